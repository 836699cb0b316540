/*
 * Wraps the about-us screen layout so its root and its two child views are reached through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each required child and then either builds the object or throws an exception
 * that names the first absent id.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutLettersHeader;

  @NonNull
  public final ImageView aboutUsLogo;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutLettersHeader, @NonNull ImageView aboutUsLogo) {
    this.rootView = rootView;
    this.aboutLettersHeader = aboutLettersHeader;
    this.aboutUsLogo = aboutUsLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that a given parent only supplies layout parameters.
    // Attaching happens through the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.about_letters_header;
      TextView aboutLettersHeader = rootView.findViewById(id);
      if (aboutLettersHeader == null) {
        break missingId;
      }

      id = R.id.aboutUsLogo;
      ImageView aboutUsLogo = rootView.findViewById(id);
      if (aboutUsLogo == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((ConstraintLayout) rootView, aboutLettersHeader,
          aboutUsLogo);
    }
    // Reached only through a break, so id still holds the lookup that failed. For a tree that
    // lacks aboutUsLogo, the message ends in id/aboutUsLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
