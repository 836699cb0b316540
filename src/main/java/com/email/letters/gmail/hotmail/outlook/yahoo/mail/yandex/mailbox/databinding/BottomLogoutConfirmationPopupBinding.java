/*
 * Gives typed access to the bottom_logout_confirmation_popup layout, using the same six child IDs
 * and field names as BottomExitPopupBinding. Since the IDs coincide, the layout resource each
 * inflate loads is what tells the two bindings apart. Control runs from inflate to bind to the
 * private constructor. bind checks the IDs in declaration order and throws a NullPointerException
 * naming the first missing one.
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

public final class BottomLogoutConfirmationPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private BottomLogoutConfirmationPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View barIcon, @NonNull Button cancelExitButton, @NonNull Button exitButton,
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
  public static BottomLogoutConfirmationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given a
    // container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLogoutConfirmationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only below, and only when asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.bottom_logout_confirmation_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLogoutConfirmationPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for any missing child. Each lookup sets id before
    // searching, so the exception after the block always reports the ID that failed.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child was found.
      return new BottomLogoutConfirmationPopupBinding((ConstraintLayout) rootView, barIcon,
          cancelExitButton, exitButton, exitPopupTextBody, exitPopupTextHeader, mainButtonLayout);
    }
    // For example, if cancelExitButton and exitButton are both absent, only cancelExitButton is
    // reported, because its lookup runs first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
