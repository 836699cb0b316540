/*
 * Inflates or wraps the bottom_sorting_mail_listing_popup layout and keeps typed references to its
 * ConstraintLayout root and ten child views, so callers reach them as fields instead of repeated
 * lookups. Both inflate overloads end in bind. bind looks each child up by id, stops at the first
 * one absent and reports it by resource name. The private constructor is called only when every
 * lookup succeeds, and the fields never change after construction.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class BottomSortingMailListingPopupBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind obtains it by casting the passed view, so
   * that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barIcon;

  @NonNull
  public final View devider;

  @NonNull
  public final TextView emailIdShow;

  @NonNull
  public final ImageView peopleWiseSelectTick;

  @NonNull
  public final LinearLayout peopleWiseView;

  @NonNull
  public final TextView subjectDetailsText;

  @NonNull
  public final TextView subjectHeaderText;

  @NonNull
  public final ImageView subjectWiseSelectTick;

  @NonNull
  public final LinearLayout subjectWiseView;

  @NonNull
  public final TextView userNameText;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private BottomSortingMailListingPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View barIcon, @NonNull View devider, @NonNull TextView emailIdShow,
      @NonNull ImageView peopleWiseSelectTick, @NonNull LinearLayout peopleWiseView,
      @NonNull TextView subjectDetailsText, @NonNull TextView subjectHeaderText,
      @NonNull ImageView subjectWiseSelectTick, @NonNull LinearLayout subjectWiseView,
      @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.barIcon = barIcon;
    this.devider = devider;
    this.emailIdShow = emailIdShow;
    this.peopleWiseSelectTick = peopleWiseSelectTick;
    this.peopleWiseView = peopleWiseView;
    this.subjectDetailsText = subjectDetailsText;
    this.subjectHeaderText = subjectHeaderText;
    this.subjectWiseSelectTick = subjectWiseSelectTick;
    this.subjectWiseView = subjectWiseView;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is built without a parent, so it gets no
   * parent-derived layout params and is not attached anywhere.
   */
  @NonNull
  public static BottomSortingMailListingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSortingMailListingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself; the parent, when given, only
    // supplies layout params, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.bottom_sorting_mail_listing_popup, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSortingMailListingPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup so that, on a break, it still names the view that
      // failed; e.g. if people_wise_select_tick is absent, the break leaves id equal to
      // R.id.people_wise_select_tick and the later lookups never run.
      id = R.id.barIcon;
      View barIcon = rootView.findViewById(id);
      if (barIcon == null) {
        break missingId;
      }

      id = R.id.devider;
      View devider = rootView.findViewById(id);
      if (devider == null) {
        break missingId;
      }

      id = R.id.emailIdShow;
      TextView emailIdShow = rootView.findViewById(id);
      if (emailIdShow == null) {
        break missingId;
      }

      id = R.id.people_wise_select_tick;
      ImageView peopleWiseSelectTick = rootView.findViewById(id);
      if (peopleWiseSelectTick == null) {
        break missingId;
      }

      id = R.id.peopleWiseView;
      LinearLayout peopleWiseView = rootView.findViewById(id);
      if (peopleWiseView == null) {
        break missingId;
      }

      id = R.id.subjectDetailsText;
      TextView subjectDetailsText = rootView.findViewById(id);
      if (subjectDetailsText == null) {
        break missingId;
      }

      id = R.id.subjectHeaderText;
      TextView subjectHeaderText = rootView.findViewById(id);
      if (subjectHeaderText == null) {
        break missingId;
      }

      id = R.id.subject_wise_select_tick;
      ImageView subjectWiseSelectTick = rootView.findViewById(id);
      if (subjectWiseSelectTick == null) {
        break missingId;
      }

      id = R.id.subjectWiseView;
      LinearLayout subjectWiseView = rootView.findViewById(id);
      if (subjectWiseView == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      // The checks run in declaration order, so this point is reached only with all ten views
      // non-null; the cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BottomSortingMailListingPopupBinding((ConstraintLayout) rootView, barIcon, devider,
          emailIdShow, peopleWiseSelectTick, peopleWiseView, subjectDetailsText, subjectHeaderText,
          subjectWiseSelectTick, subjectWiseView, userNameText);
    }
    // Converts the numeric id into its full resource name so the exception message names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
