/*
 * Binds the activity_show_file layout to final fields of a binding rooted at a ConstraintLayout: a
 * header made of an image view, a text view and their linear layout, plus a WebView. inflate
 * creates the layout and hands the root to bind. bind finds the four children by ID in a fixed
 * order, then either constructs the binding or throws a NullPointerException naming the first
 * missing ID.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class ActivityShowFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtnFromViewFile;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final WebView showFilesInAppWebView;

  /**
   * Private, so instances exist only after bind has confirmed that all four views are present.
   */
  private ActivityShowFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtnFromViewFile, @NonNull TextView fileName,
      @NonNull LinearLayout headerLayout, @NonNull WebView showFilesInAppWebView) {
    this.rootView = rootView;
    this.backBtnFromViewFile = backBtnFromViewFile;
    this.fileName = fileName;
    this.headerLayout = headerLayout;
    this.showFilesInAppWebView = showFilesInAppWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller gets a detached root and must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, reaches bind. A true flag then
    // relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_show_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Checked first, so if this view and the WebView are both absent, the message names
      // backBtnFromViewFile.
      id = R.id.backBtnFromViewFile;
      ImageView backBtnFromViewFile = rootView.findViewById(id);
      if (backBtnFromViewFile == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.showFilesInAppWebView;
      WebView showFilesInAppWebView = rootView.findViewById(id);
      if (showFilesInAppWebView == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityShowFileBinding((ConstraintLayout) rootView, backBtnFromViewFile, fileName,
          headerLayout, showFilesInAppWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
