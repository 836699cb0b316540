/*
 * Holds typed references to the minimised app-password copy layout: a FrameLayout root, a text
 * view with the long-press copy prompt, and a watch-again button. Both inflate overloads end in
 * bind, which finds the text and then the button by id. A holder is built only when both are
 * present; otherwise a NullPointerException names the first missing id.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

@SuppressWarnings("NullableProblems")
public final class FragmentMinimisedAppPassCopyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView longPressCopyAppPassText;

  @NonNull
  public final Button watchAgainAppPassCopyProcessFromMinimisedView;

  /**
   * Private; only bind creates instances, after both views are found.
   */
  private FragmentMinimisedAppPassCopyViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView longPressCopyAppPassText,
      @NonNull Button watchAgainAppPassCopyProcessFromMinimisedView) {
    this.rootView = rootView;
    this.longPressCopyAppPassText = longPressCopyAppPassText;
    this.watchAgainAppPassCopyProcessFromMinimisedView = watchAgainAppPassCopyProcessFromMinimisedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinimisedAppPassCopyViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinimisedAppPassCopyViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only for layout params; when
    // attachToParent is true, addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_minimised_app_pass_copy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinimisedAppPassCopyViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The text view is checked before the button, so if both are missing the error names
    // longPressCopyAppPassText.
    missingId: {
      id = R.id.longPressCopyAppPassText;
      TextView longPressCopyAppPassText = rootView.findViewById(id);
      if (longPressCopyAppPassText == null) {
        break missingId;
      }

      id = R.id.watch_again_app_pass_copy_process_from_minimised_view;
      Button watchAgainAppPassCopyProcessFromMinimisedView = rootView.findViewById(id);
      if (watchAgainAppPassCopyProcessFromMinimisedView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException here.
      return new FragmentMinimisedAppPassCopyViewBinding((FrameLayout) rootView,
          longPressCopyAppPassText, watchAgainAppPassCopyProcessFromMinimisedView);
    }
    // The id held from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
