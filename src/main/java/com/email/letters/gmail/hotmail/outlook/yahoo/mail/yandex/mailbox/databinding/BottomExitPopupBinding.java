/*
 * Wraps the bottom_exit_popup layout: a ConstraintLayout root holding a plain View, two Buttons,
 * two TextViews and a LinearLayout. The inflate overloads create the tree and call bind, which
 * finds each of the six children by ID. bind aborts with a NullPointerException naming the first
 * absent ID; otherwise it passes all six to the private constructor. The fields are final and set
 * once, so a binding keeps referring to the same views for its whole lifetime.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class BottomExitPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class under ID barIcon satisfies the lookup.
   */
  @NonNull
  public final View barIcon;

  @NonNull
  public final Button cancelExitButton;

  @NonNull
  public final Button exitButton;

  @NonNull
  public final TextView exitPopupTextBody;

  @NonNull
  public final TextView exitPopupTextHeader;

  @NonNull
  public final LinearLayout mainButtonLayout;

  private BottomExitPopupBinding(@NonNull ConstraintLayout rootView, @NonNull View barIcon,
      @NonNull Button cancelExitButton, @NonNull Button exitButton,
      @NonNull TextView exitPopupTextBody, @NonNull TextView exitPopupTextHeader,
      @NonNull LinearLayout mainButtonLayout) {
    this.rootView = rootView;
    this.barIcon = barIcon;
    this.cancelExitButton = cancelExitButton;
    this.exitButton = exitButton;
    this.exitPopupTextBody = exitPopupTextBody;
    this.exitPopupTextHeader = exitPopupTextHeader;
    this.mainButtonLayout = mainButtonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomExitPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout parameters come only from the layout
    // resource itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomExitPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, parent must be non-null for addView
    // to succeed.
    View root = inflater.inflate(R.layout.bottom_exit_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomExitPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barIcon;
      View barIcon = rootView.findViewById(id);
      if (barIcon == null) {
        break missingId;
      }

      id = R.id.cancelExitButton;
      Button cancelExitButton = rootView.findViewById(id);
      if (cancelExitButton == null) {
        break missingId;
      }

      id = R.id.exitButton;
      // A view found under this ID that is not a Button raises ClassCastException here rather than
      // reaching the missing-ID path.
      Button exitButton = rootView.findViewById(id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.exitPopupTextBody;
      TextView exitPopupTextBody = rootView.findViewById(id);
      if (exitPopupTextBody == null) {
        break missingId;
      }

      id = R.id.exitPopupTextHeader;
      TextView exitPopupTextHeader = rootView.findViewById(id);
      if (exitPopupTextHeader == null) {
        break missingId;
      }

      id = R.id.mainButtonLayout;
      LinearLayout mainButtonLayout = rootView.findViewById(id);
      if (mainButtonLayout == null) {
        break missingId;
      }

      return new BottomExitPopupBinding((ConstraintLayout) rootView, barIcon, cancelExitButton,
          exitButton, exitPopupTextBody, exitPopupTextHeader, mainButtonLayout);
    }
    // Runs only after a break, so a successful bind does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
