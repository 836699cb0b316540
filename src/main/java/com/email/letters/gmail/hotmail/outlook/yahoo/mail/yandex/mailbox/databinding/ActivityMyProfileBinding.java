/*
 * Binds the activity_my_profile layout: resolves its divider, layouts, text views and image once
 * and exposes them as final fields. inflate inflates the layout and passes the root to bind. bind
 * performs the lookups in a fixed order, and either constructs the binding with every view or
 * throws for the first one missing.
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

/**
 * Every public field is set from a successful lookup, since bind only reaches the private
 * constructor after all checks pass.
 */
public final class ActivityMyProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View devider;

  @NonNull
  public final LinearLayout editProfileLayout;

  @NonNull
  public final TextView emailId;

  @NonNull
  public final TextView nameInImageInMyProfilePage;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final LinearLayout removeAccount;

  @NonNull
  public final LinearLayout signatureLayout;

  @NonNull
  public final ImageView userImageInMyProfilePage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPicShow;

  /**
   * Stores references as given; the guarantee that none is null comes from bind.
   */
  private ActivityMyProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View devider,
      @NonNull LinearLayout editProfileLayout, @NonNull TextView emailId,
      @NonNull TextView nameInImageInMyProfilePage, @NonNull LinearLayout profileLayout,
      @NonNull LinearLayout removeAccount, @NonNull LinearLayout signatureLayout,
      @NonNull ImageView userImageInMyProfilePage, @NonNull TextView userName,
      @NonNull TextView userPicShow) {
    this.rootView = rootView;
    this.devider = devider;
    this.editProfileLayout = editProfileLayout;
    this.emailId = emailId;
    this.nameInImageInMyProfilePage = nameInImageInMyProfilePage;
    this.profileLayout = profileLayout;
    this.removeAccount = removeAccount;
    this.signatureLayout = signatureLayout;
    this.userImageInMyProfilePage = userImageInMyProfilePage;
    this.userName = userName;
    this.userPicShow = userPicShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, and attaching is done by addView, so bind
   * gets the inflated root rather than the parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks devider first and userPicShow last. Example: if userName is missing, devider through
   * userImageInMyProfilePage have already been found, userPicShow is never looked up, and the
   * message names the resource ending in id/userName.
   */
  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.devider;
      View devider = rootView.findViewById(id);
      if (devider == null) {
        break missingId;
      }

      id = R.id.editProfileLayout;
      LinearLayout editProfileLayout = rootView.findViewById(id);
      if (editProfileLayout == null) {
        break missingId;
      }

      id = R.id.emailId;
      TextView emailId = rootView.findViewById(id);
      if (emailId == null) {
        break missingId;
      }

      id = R.id.nameInImageInMyProfilePage;
      TextView nameInImageInMyProfilePage = rootView.findViewById(id);
      if (nameInImageInMyProfilePage == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      LinearLayout profileLayout = rootView.findViewById(id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.removeAccount;
      LinearLayout removeAccount = rootView.findViewById(id);
      if (removeAccount == null) {
        break missingId;
      }

      id = R.id.signatureLayout;
      LinearLayout signatureLayout = rootView.findViewById(id);
      if (signatureLayout == null) {
        break missingId;
      }

      id = R.id.userImageInMyProfilePage;
      ImageView userImageInMyProfilePage = rootView.findViewById(id);
      if (userImageInMyProfilePage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPicShow;
      TextView userPicShow = rootView.findViewById(id);
      if (userPicShow == null) {
        break missingId;
      }

      // Runs only when all ten views were found. The cast requires a ConstraintLayout root,
      // otherwise ClassCastException is thrown.
      return new ActivityMyProfileBinding((ConstraintLayout) rootView, devider, editProfileLayout,
          emailId, nameInImageInMyProfilePage, profileLayout, removeAccount, signatureLayout,
          userImageInMyProfilePage, userName, userPicShow);
    }
    // Uses the id left in place by the failing check to build a readable package:type/entry name
    // for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
