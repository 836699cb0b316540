/*
 * Builds typed access to one row of the attachmens_list_item_view_holder layout: two TextViews, a
 * ProgressBar, a LinearLayout and an ImageView under a ConstraintLayout root. inflate creates the
 * row, optionally adds it to a parent, and passes it to bind. bind looks up the five IDs in a
 * fixed order and stops at the first one absent, so callers get either a complete binding or an
 * exception.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class AttachmensListItemViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView completeFileName;

  @NonNull
  public final ProgressBar downloadAttachmentProgressbar;

  @NonNull
  public final TextView extensionOfFile;

  @NonNull
  public final LinearLayout mainAttachmentLayout;

  @NonNull
  public final ImageView removeAttachment;

  private AttachmensListItemViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView completeFileName, @NonNull ProgressBar downloadAttachmentProgressbar,
      @NonNull TextView extensionOfFile, @NonNull LinearLayout mainAttachmentLayout,
      @NonNull ImageView removeAttachment) {
    this.rootView = rootView;
    this.completeFileName = completeFileName;
    this.downloadAttachmentProgressbar = downloadAttachmentProgressbar;
    this.extensionOfFile = extensionOfFile;
    this.mainAttachmentLayout = mainAttachmentLayout;
    this.removeAttachment = removeAttachment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmensListItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmensListItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout parameters even though the root is not attached here. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.attachmens_list_item_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmensListItemViewHolderBinding bind(@NonNull View rootView) {
    // The block label missingId and the String missingId declared after the block do not clash,
    // because Java keeps labels and local variables in separate namespaces.
    int id;
    missingId: {
      id = R.id.completeFileName;
      TextView completeFileName = rootView.findViewById(id);
      if (completeFileName == null) {
        break missingId;
      }

      id = R.id.download_attachment_progressbar;
      ProgressBar downloadAttachmentProgressbar = rootView.findViewById(id);
      if (downloadAttachmentProgressbar == null) {
        break missingId;
      }

      id = R.id.extensionOfFile;
      TextView extensionOfFile = rootView.findViewById(id);
      if (extensionOfFile == null) {
        break missingId;
      }

      id = R.id.mainAttachmentLayout;
      LinearLayout mainAttachmentLayout = rootView.findViewById(id);
      if (mainAttachmentLayout == null) {
        break missingId;
      }

      id = R.id.removeAttachment;
      ImageView removeAttachment = rootView.findViewById(id);
      if (removeAttachment == null) {
        break missingId;
      }

      // At this point all five lookups have succeeded, and the constructor stores them with the
      // root in parameter order.
      return new AttachmensListItemViewHolderBinding((ConstraintLayout) rootView, completeFileName,
          downloadAttachmentProgressbar, extensionOfFile, mainAttachmentLayout, removeAttachment);
    }
    // If only removeAttachment is absent, the four earlier lookups succeed and id is left at
    // R.id.removeAttachment, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
