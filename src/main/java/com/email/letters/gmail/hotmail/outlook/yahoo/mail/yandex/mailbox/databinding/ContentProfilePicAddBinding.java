/*
 * Wraps the content_profile_pic_add layout and exposes only its ConstraintLayout root; there are
 * no child views to look up, so bind just checks for null and casts.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class ContentProfilePicAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentProfilePicAddBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfilePicAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfilePicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView below only when asked, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_profile_pic_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfilePicAddBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is reported by the parameter
    // name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ContentProfilePicAddBinding((ConstraintLayout) rootView);
  }
}
