/*
 * Holds typed references to the views of the app-password GIF layout: the root frame, the GIF
 * image, the instruction text and two buttons. Both inflate overloads end in bind, and bind can
 * also be called directly on a view tree inflated elsewhere. bind looks the four children up by id
 * in a fixed order and builds the holder only when every lookup succeeds; otherwise it throws
 * naming the first id that was not found.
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

@SuppressWarnings("NullableProblems")
public final class FragmentAppPasswordCreateGifShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appPasswordCreateGIF;

  @NonNull
  public final TextView followCreateAppPassInstructionText;

  @NonNull
  public final Button gotIt;

  @NonNull
  public final Button watchAgain;

  /**
   * Private, so an instance exists only once bind has found every view.
   */
  private FragmentAppPasswordCreateGifShowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView appPasswordCreateGIF,
      @NonNull TextView followCreateAppPassInstructionText, @NonNull Button gotIt,
      @NonNull Button watchAgain) {
    this.rootView = rootView;
    this.appPasswordCreateGIF = appPasswordCreateGIF;
    this.followCreateAppPassInstructionText = followCreateAppPassInstructionText;
    this.gotIt = gotIt;
    this.watchAgain = watchAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppPasswordCreateGifShowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppPasswordCreateGifShowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's layout params for
    // that parent without adding it; the addView below does the attaching and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_password_create_gif_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppPasswordCreateGifShowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw after this block, so when several views are missing only
    // the earliest one in this order is named.
    missingId: {
      id = R.id.appPasswordCreateGIF;
      ImageView appPasswordCreateGIF = rootView.findViewById(id);
      if (appPasswordCreateGIF == null) {
        break missingId;
      }

      id = R.id.followCreateAppPassInstructionText;
      TextView followCreateAppPassInstructionText = rootView.findViewById(id);
      if (followCreateAppPassInstructionText == null) {
        break missingId;
      }

      id = R.id.got_it;
      Button gotIt = rootView.findViewById(id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.watch_again;
      Button watchAgain = rootView.findViewById(id);
      if (watchAgain == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentAppPasswordCreateGifShowBinding((FrameLayout) rootView, appPasswordCreateGIF,
          followCreateAppPassInstructionText, gotIt, watchAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
