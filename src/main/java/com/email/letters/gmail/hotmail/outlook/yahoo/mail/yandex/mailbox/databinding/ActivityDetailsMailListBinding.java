/*
 * Holds typed references to the views of the activity_details_mail_list layout under a
 * ConstraintLayout root. These are a RecyclerView named chatMails, an included toolbar wrapped in
 * its own ChatToolbarBinding, a ProgressBar, and the reply-area views around the instant_type_text
 * field, the send icon and the subject row. Both inflate methods end in bind, which checks each id
 * in turn, hands the toolbar view to ChatToolbarBinding.bind, and builds the object only when all
 * fifteen lookups succeed. All fields are final and set once by the private constructor.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

/**
 * Every field besides rootView is public final, so callers read views directly and cannot swap one
 * out after binding.
 */
public final class ActivityDetailsMailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addImageFromCameraLayout;

  @NonNull
  public final LinearLayout attachmentAddLayout;

  /**
   * Looked up by the id bottom_instant_reply_layout, not a camel-case id, so search the layout
   * file for the underscore form.
   */
  @NonNull
  public final LinearLayout bottomInstantReplyLayout;

  @NonNull
  public final RecyclerView chatMails;

  /**
   * Unlike the other fields, this is a nested binding rather than a View. It is built by
   * ChatToolbarBinding.bind from the view found under the id chat_toolbar, and the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final ChatToolbarBinding chatToolbar;

  @NonNull
  public final ImageView expandMailToComposeMail;

  @NonNull
  public final TextView instantReplyResponseShow;

  /**
   * Looked up by the id instant_type_text. It must be an EditText or a subclass, or the lookup
   * throws ClassCastException.
   */
  @NonNull
  public final EditText instantTypeText;

  @NonNull
  public final LinearLayout messageSendResponseFloatingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final LinearLayout sendInstantMailLayout;

  @NonNull
  public final ImageView showSubjectListIcon;

  @NonNull
  public final LinearLayout subjectNameShowInInstantMailReply;

  @NonNull
  public final TextView subjectTextShowInInstantReply;

  /**
   * Private, so instances come only from bind. The argument order must match the call at the end
   * of bind, including the nested binding in sixth place.
   */
  private ActivityDetailsMailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addImageFromCameraLayout, @NonNull LinearLayout attachmentAddLayout,
      @NonNull LinearLayout bottomInstantReplyLayout, @NonNull RecyclerView chatMails,
      @NonNull ChatToolbarBinding chatToolbar, @NonNull ImageView expandMailToComposeMail,
      @NonNull TextView instantReplyResponseShow, @NonNull EditText instantTypeText,
      @NonNull LinearLayout messageSendResponseFloatingView, @NonNull ProgressBar progressBar,
      @NonNull ImageView sendIcon, @NonNull LinearLayout sendInstantMailLayout,
      @NonNull ImageView showSubjectListIcon,
      @NonNull LinearLayout subjectNameShowInInstantMailReply,
      @NonNull TextView subjectTextShowInInstantReply) {
    this.rootView = rootView;
    this.addImageFromCameraLayout = addImageFromCameraLayout;
    this.attachmentAddLayout = attachmentAddLayout;
    this.bottomInstantReplyLayout = bottomInstantReplyLayout;
    this.chatMails = chatMails;
    this.chatToolbar = chatToolbar;
    this.expandMailToComposeMail = expandMailToComposeMail;
    this.instantReplyResponseShow = instantReplyResponseShow;
    this.instantTypeText = instantTypeText;
    this.messageSendResponseFloatingView = messageSendResponseFloatingView;
    this.progressBar = progressBar;
    this.sendIcon = sendIcon;
    this.sendInstantMailLayout = sendInstantMailLayout;
    this.showSubjectListIcon = showSubjectListIcon;
    this.subjectNameShowInInstantMailReply = subjectNameShowInInstantMailReply;
    this.subjectTextShowInInstantReply = subjectTextShowInInstantReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityDetailsMailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsMailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. If it did, it would return the parent instead of the layout's
    // root, and bind would then cast the parent to ConstraintLayout. The parent is only used here
    // to build layout parameters.
    View root = inflater.inflate(R.layout.activity_details_mail_list, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate call funnels into bind, so validation happens in one place.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsMailListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id that failed. findViewById
      // also searches descendants of rootView, so these views need not be direct children of the
      // root.
      id = R.id.addImageFromCameraLayout;
      LinearLayout addImageFromCameraLayout = rootView.findViewById(id);
      if (addImageFromCameraLayout == null) {
        break missingId;
      }

      id = R.id.attachmentAddLayout;
      LinearLayout attachmentAddLayout = rootView.findViewById(id);
      if (attachmentAddLayout == null) {
        break missingId;
      }

      // The underscore id maps to the bottomInstantReplyLayout field.
      id = R.id.bottom_instant_reply_layout;
      LinearLayout bottomInstantReplyLayout = rootView.findViewById(id);
      if (bottomInstantReplyLayout == null) {
        break missingId;
      }

      id = R.id.chatMails;
      RecyclerView chatMails = rootView.findViewById(id);
      if (chatMails == null) {
        break missingId;
      }

      id = R.id.chat_toolbar;
      // Fetched as a plain View because only its presence is checked here. Its class and children
      // are left to ChatToolbarBinding.bind.
      View chatToolbar = rootView.findViewById(id);
      if (chatToolbar == null) {
        break missingId;
      }
      // The toolbar is bound in the middle of the sequence. If this call throws, later ids such as
      // expandMailToComposeMail are never checked, and the reported failure comes from the toolbar
      // binding.
      ChatToolbarBinding binding_chatToolbar = ChatToolbarBinding.bind(chatToolbar);

      id = R.id.expandMailToComposeMail;
      ImageView expandMailToComposeMail = rootView.findViewById(id);
      if (expandMailToComposeMail == null) {
        break missingId;
      }

      id = R.id.instantReplyResponseShow;
      TextView instantReplyResponseShow = rootView.findViewById(id);
      if (instantReplyResponseShow == null) {
        break missingId;
      }

      id = R.id.instant_type_text;
      EditText instantTypeText = rootView.findViewById(id);
      if (instantTypeText == null) {
        break missingId;
      }

      id = R.id.messageSendResponseFloatingView;
      LinearLayout messageSendResponseFloatingView = rootView.findViewById(id);
      if (messageSendResponseFloatingView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sendIcon;
      ImageView sendIcon = rootView.findViewById(id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.sendInstantMailLayout;
      LinearLayout sendInstantMailLayout = rootView.findViewById(id);
      if (sendInstantMailLayout == null) {
        break missingId;
      }

      id = R.id.showSubjectListIcon;
      ImageView showSubjectListIcon = rootView.findViewById(id);
      if (showSubjectListIcon == null) {
        break missingId;
      }

      id = R.id.subjectNameShowInInstantMailReply;
      LinearLayout subjectNameShowInInstantMailReply = rootView.findViewById(id);
      if (subjectNameShowInInstantMailReply == null) {
        break missingId;
      }

      id = R.id.subjectTextShowInInstantReply;
      TextView subjectTextShowInInstantReply = rootView.findViewById(id);
      if (subjectTextShowInInstantReply == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view and the toolbar binding completed.
      return new ActivityDetailsMailListBinding((ConstraintLayout) rootView,
          addImageFromCameraLayout, attachmentAddLayout, bottomInstantReplyLayout, chatMails,
          binding_chatToolbar, expandMailToComposeMail, instantReplyResponseShow, instantTypeText,
          messageSendResponseFloatingView, progressBar, sendIcon, sendInstantMailLayout,
          showSubjectListIcon, subjectNameShowInInstantMailReply, subjectTextShowInInstantReply);
    }
    // Only reached through a break, with id naming the first missing view. A layout lacking both
    // chatMails and sendIcon reports only chatMails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
