/*
 * Wraps the date_row layout, a ConstraintLayout root with a TextView (conversion_date) and a
 * LinearLayout (conversion_info_view). inflate creates the view and passes it to bind, which
 * checks the two children in that order. bind throws naming the first one missing, or else builds
 * the instance.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class DateRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conversionDate;

  @NonNull
  public final LinearLayout conversionInfoView;

  private DateRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView conversionDate,
      @NonNull LinearLayout conversionInfoView) {
    this.rootView = rootView;
    this.conversionDate = conversionDate;
    this.conversionInfoView = conversionInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; the addView below attaches the view only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.date_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Setting id first means a missing conversion_date stops here with id pointing to it, and
      // conversion_info_view is never searched.
      id = R.id.conversion_date;
      TextView conversionDate = rootView.findViewById(id);
      if (conversionDate == null) {
        break missingId;
      }

      id = R.id.conversion_info_view;
      LinearLayout conversionInfoView = rootView.findViewById(id);
      if (conversionInfoView == null) {
        break missingId;
      }

      // Reached only with both views found; the root cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DateRowBinding((ConstraintLayout) rootView, conversionDate, conversionInfoView);
    }
    // id is either R.id.conversion_date or R.id.conversion_info_view at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
