/*
 * Holds typed references to the four views of the activity_gmail_login layout under a
 * ConstraintLayout root: two FrameLayouts (bottomPopupFragment and popupFragment), a WebView named
 * gmailLoginWebview, and a TextView bound from the id info_text. Both inflate methods end in bind,
 * which checks the ids in that order and builds the object only when all four are found.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class ActivityGmailLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as FrameLayout; nothing here places content inside it.
   */
  @NonNull
  public final FrameLayout bottomPopupFragment;

  @NonNull
  public final WebView gmailLoginWebview;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final FrameLayout popupFragment;

  /**
   * Private, so bind is the only way to build one, after all four views have passed the null
   * checks.
   */
  private ActivityGmailLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomPopupFragment, @NonNull WebView gmailLoginWebview,
      @NonNull TextView infoText, @NonNull FrameLayout popupFragment) {
    this.rootView = rootView;
    this.bottomPopupFragment = bottomPopupFragment;
    this.gmailLoginWebview = gmailLoginWebview;
    this.infoText = infoText;
    this.popupFragment = popupFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout's own root. A true attachToParent then
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_gmail_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGmailLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottomPopupFragment;
      FrameLayout bottomPopupFragment = rootView.findViewById(id);
      if (bottomPopupFragment == null) {
        break missingId;
      }

      id = R.id.gmailLoginWebview;
      WebView gmailLoginWebview = rootView.findViewById(id);
      if (gmailLoginWebview == null) {
        break missingId;
      }

      // Looked up by the underscore id info_text and stored in infoText.
      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.popupFragment;
      FrameLayout popupFragment = rootView.findViewById(id);
      if (popupFragment == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ActivityGmailLoginBinding((ConstraintLayout) rootView, bottomPopupFragment,
          gmailLoginWebview, infoText, popupFragment);
    }
    // Only reached through a break. A layout lacking both gmailLoginWebview and popupFragment
    // reports only gmailLoginWebview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
