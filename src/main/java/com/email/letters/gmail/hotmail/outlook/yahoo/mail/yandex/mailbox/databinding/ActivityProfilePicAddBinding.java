/*
 * Binds the five child views of the activity_profile_pic_add layout (a button, an image view and
 * three text views) to final fields of a binding rooted at a ConstraintLayout. An inflate overload
 * creates the layout and passes its root to bind. bind looks each child up by ID in a set order
 * and throws a NullPointerException naming the first absent ID; otherwise it builds the binding
 * through the private constructor.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class ActivityProfilePicAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button imageTakenNextButton;

  @NonNull
  public final TextView picDisplayInfo;

  @NonNull
  public final TextView skipImage;

  @NonNull
  public final ImageView takeImage;

  @NonNull
  public final TextView uploadProfilePicText;

  private ActivityProfilePicAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button imageTakenNextButton, @NonNull TextView picDisplayInfo,
      @NonNull TextView skipImage, @NonNull ImageView takeImage,
      @NonNull TextView uploadProfilePicText) {
    this.rootView = rootView;
    this.imageTakenNextButton = imageTakenNextButton;
    this.picDisplayInfo = picDisplayInfo;
    this.skipImage = skipImage;
    this.takeImage = takeImage;
    this.uploadProfilePicText = uploadProfilePicText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilePicAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilePicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false regardless of the flag, so bind receives the inflated root and not the
    // parent. A true flag then adds the root with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile_pic_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfilePicAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Order decides the error: with skipImage and takeImage both missing, id is skipImage when
      // the block is left, so only that name appears.
      id = R.id.imageTaken_next_button;
      Button imageTakenNextButton = rootView.findViewById(id);
      if (imageTakenNextButton == null) {
        break missingId;
      }

      id = R.id.pic_displayInfo;
      TextView picDisplayInfo = rootView.findViewById(id);
      if (picDisplayInfo == null) {
        break missingId;
      }

      id = R.id.skipImage;
      TextView skipImage = rootView.findViewById(id);
      if (skipImage == null) {
        break missingId;
      }

      id = R.id.takeImage;
      ImageView takeImage = rootView.findViewById(id);
      if (takeImage == null) {
        break missingId;
      }

      id = R.id.upload_profile_pic_text;
      TextView uploadProfilePicText = rootView.findViewById(id);
      if (uploadProfilePicText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is handed a root that is not a
      // ConstraintLayout.
      return new ActivityProfilePicAddBinding((ConstraintLayout) rootView, imageTakenNextButton,
          picDisplayInfo, skipImage, takeImage, uploadProfilePicText);
    }
    // Converts the ID that failed into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
