/*
 * Wraps the dialog_layout layout, a RelativeLayout root with two nested RelativeLayouts, a
 * ProgressBar and a TextView, and exposes them as fields. bind looks the four children up in
 * declaration order and throws with the resource name of the first one absent. Otherwise it builds
 * the instance, whose fields never change afterwards.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class DialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dotRel;

  @NonNull
  public final RelativeLayout loadContent;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final TextView percentText;

  private DialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dotRel,
      @NonNull RelativeLayout loadContent, @NonNull ProgressBar mProgressBar,
      @NonNull TextView percentText) {
    this.rootView = rootView;
    this.dotRel = dotRel;
    this.loadContent = loadContent;
    this.mProgressBar = mProgressBar;
    this.percentText = percentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below attaches it on request, and a null
    // parent then fails there.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: if both dotRel and percentText are
      // missing, the message names dotRel.
      id = R.id.dotRel;
      RelativeLayout dotRel = rootView.findViewById(id);
      if (dotRel == null) {
        break missingId;
      }

      id = R.id.loadContent;
      RelativeLayout loadContent = rootView.findViewById(id);
      if (loadContent == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = rootView.findViewById(id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.percentText;
      TextView percentText = rootView.findViewById(id);
      if (percentText == null) {
        break missingId;
      }

      // All four lookups succeeded; a root of any type other than RelativeLayout throws
      // ClassCastException in the cast.
      return new DialogLayoutBinding((RelativeLayout) rootView, dotRel, loadContent, mProgressBar,
          percentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
