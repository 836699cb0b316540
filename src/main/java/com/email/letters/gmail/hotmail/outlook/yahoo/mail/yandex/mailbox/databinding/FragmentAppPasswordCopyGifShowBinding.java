/*
 * Wraps the fragment_app_password_copy_gif_show layout, a FrameLayout root holding an ImageView, a
 * TextView and two Buttons, and exposes them as fields. inflate creates the view and hands it to
 * bind, which looks up each child in order. bind throws naming the first one missing, or else
 * builds the instance. No other state is kept.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class FragmentAppPasswordCopyGifShowBinding implements ViewBinding {
  /**
   * Returned by getRoot; obtained by casting the view given to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appPasswordCopyGIF;

  @NonNull
  public final TextView followCopyAppPassInstructionText;

  @NonNull
  public final Button gotItInCopy;

  @NonNull
  public final Button watchAgainInCopy;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private FragmentAppPasswordCopyGifShowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView appPasswordCopyGIF, @NonNull TextView followCopyAppPassInstructionText,
      @NonNull Button gotItInCopy, @NonNull Button watchAgainInCopy) {
    this.rootView = rootView;
    this.appPasswordCopyGIF = appPasswordCopyGIF;
    this.followCopyAppPassInstructionText = followCopyAppPassInstructionText;
    this.gotItInCopy = gotItInCopy;
    this.watchAgainInCopy = watchAgainInCopy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppPasswordCopyGifShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppPasswordCopyGifShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attaching stays with the explicit addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_password_copy_gif_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppPasswordCopyGifShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appPasswordCopyGIF;
      ImageView appPasswordCopyGIF = rootView.findViewById(id);
      if (appPasswordCopyGIF == null) {
        break missingId;
      }

      id = R.id.followCopyAppPassInstructionText;
      TextView followCopyAppPassInstructionText = rootView.findViewById(id);
      if (followCopyAppPassInstructionText == null) {
        break missingId;
      }

      // The layout ids got_it_in_copy and watch_again_in_copy differ from their field names; the
      // lookup uses the id, and that id is what a failure reports.
      id = R.id.got_it_in_copy;
      Button gotItInCopy = rootView.findViewById(id);
      if (gotItInCopy == null) {
        break missingId;
      }

      id = R.id.watch_again_in_copy;
      Button watchAgainInCopy = rootView.findViewById(id);
      if (watchAgainInCopy == null) {
        break missingId;
      }

      // Reached only with all four views present; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentAppPasswordCopyGifShowBinding((FrameLayout) rootView, appPasswordCopyGIF,
          followCopyAppPassInstructionText, gotItInCopy, watchAgainInCopy);
    }
    // E.g. if watch_again_in_copy alone is missing, the three earlier lookups pass and the message
    // names R.id.watch_again_in_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
