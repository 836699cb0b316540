/*
 * Exposes eight children of the bottom_settings_popup layout: two plain Views, two LinearLayouts,
 * an ImageView and three TextViews, under a ConstraintLayout root. inflate builds the tree and
 * delegates to bind. bind resolves the IDs from barIcon through userPicShow in order and stops at
 * the first one absent with a NullPointerException carrying its resource name. Only after all
 * eight are found does the private constructor store them in final fields.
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

public final class BottomSettingsPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barIcon;

  /**
   * Declared as View, so the lookup accepts any view class under ID devider.
   */
  @NonNull
  public final View devider;

  @NonNull
  public final TextView emailIdShow;

  @NonNull
  public final LinearLayout generalSettingsLayout;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userNameText;

  /**
   * userPicShow is a TextView, not an image view; the lookup casts to TextView, so any other class
   * under that ID raises ClassCastException.
   */
  @NonNull
  public final TextView userPicShow;

  private BottomSettingsPopupBinding(@NonNull ConstraintLayout rootView, @NonNull View barIcon,
      @NonNull View devider, @NonNull TextView emailIdShow,
      @NonNull LinearLayout generalSettingsLayout, @NonNull LinearLayout profileLayout,
      @NonNull ImageView userImage, @NonNull TextView userNameText,
      @NonNull TextView userPicShow) {
    this.rootView = rootView;
    this.barIcon = barIcon;
    this.devider = devider;
    this.emailIdShow = emailIdShow;
    this.generalSettingsLayout = generalSettingsLayout;
    this.profileLayout = profileLayout;
    this.userImage = userImage;
    this.userNameText = userNameText;
    this.userPicShow = userPicShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSettingsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSettingsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; with attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.bottom_settings_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSettingsPopupBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that follows sets id first, so a break leaves the failing ID ready for the
    // exception after the block.
    missingId: {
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

      id = R.id.generalSettingsLayout;
      LinearLayout generalSettingsLayout = rootView.findViewById(id);
      if (generalSettingsLayout == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      LinearLayout profileLayout = rootView.findViewById(id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.userPicShow;
      TextView userPicShow = rootView.findViewById(id);
      if (userPicShow == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views; the root itself must be a
      // ConstraintLayout for the cast to succeed.
      return new BottomSettingsPopupBinding((ConstraintLayout) rootView, barIcon, devider,
          emailIdShow, generalSettingsLayout, profileLayout, userImage, userNameText, userPicShow);
    }
    // If userImage is the only missing view, the first five lookups succeed, id stays at
    // R.id.userImage, and the message ends in ":id/userImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
