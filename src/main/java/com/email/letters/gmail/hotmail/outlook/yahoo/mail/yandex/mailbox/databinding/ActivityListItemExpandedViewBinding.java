/*
 * Holds typed references to the views of the activity_list_item_expanded_view layout, so callers
 * reach each widget without repeated lookups. Either inflate overload inflates the layout and then
 * hands the tree to bind. A caller that already has a tree can call bind directly. bind resolves
 * every required id under the root and only then calls the private constructor, so each public
 * field of a built instance points at a view that was present at bind time. The toolbar area is
 * exposed as a nested MainToolbarBinding rather than as a plain view.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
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
 * All references are final and fixed to the tree passed to bind, so a layout inflated again needs
 * a new binding.
 */
public final class ActivityListItemExpandedViewBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that type; getRoot
   * is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachmentCountViewPage;

  @NonNull
  public final RecyclerView attachmentListViewPage;

  @NonNull
  public final LinearLayout attachmentsLineLayoutViewPage;

  @NonNull
  public final LinearLayout bccLayout;

  @NonNull
  public final TextView bccMailView;

  @NonNull
  public final TextView bodyShowContent;

  @NonNull
  public final WebView bodyShowContentHtml;

  @NonNull
  public final LinearLayout ccLayout;

  @NonNull
  public final TextView ccMailView;

  @NonNull
  public final TextView dateMailView;

  /**
   * Nested binding over the view found at detailed_chat_item_toolbar, so the toolbar's own
   * children are reached through that object, not through fields here.
   */
  @NonNull
  public final MainToolbarBinding detailedChatItemToolbar;

  @NonNull
  public final LinearLayout forwardBtn;

  @NonNull
  public final TextView fromMailView;

  @NonNull
  public final View fstDivider;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final LinearLayout reminderBtn;

  @NonNull
  public final LinearLayout replyBtn;

  @NonNull
  public final LinearLayout showSenderLayout;

  @NonNull
  public final View sndDivider;

  @NonNull
  public final LinearLayout starredBtn;

  @NonNull
  public final TextView toMailView;

  @NonNull
  public final Button viewConversationBtn;

  /**
   * Only stores references and does no checks, so the non-null state of the fields depends on bind
   * being the sole caller.
   */
  private ActivityListItemExpandedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachmentCountViewPage, @NonNull RecyclerView attachmentListViewPage,
      @NonNull LinearLayout attachmentsLineLayoutViewPage, @NonNull LinearLayout bccLayout,
      @NonNull TextView bccMailView, @NonNull TextView bodyShowContent,
      @NonNull WebView bodyShowContentHtml, @NonNull LinearLayout ccLayout,
      @NonNull TextView ccMailView, @NonNull TextView dateMailView,
      @NonNull MainToolbarBinding detailedChatItemToolbar, @NonNull LinearLayout forwardBtn,
      @NonNull TextView fromMailView, @NonNull View fstDivider, @NonNull TextView headerText,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout refreshLayout,
      @NonNull LinearLayout reminderBtn, @NonNull LinearLayout replyBtn,
      @NonNull LinearLayout showSenderLayout, @NonNull View sndDivider,
      @NonNull LinearLayout starredBtn, @NonNull TextView toMailView, @NonNull Button viewConversationBtn) {
    this.rootView = rootView;
    this.attachmentCountViewPage = attachmentCountViewPage;
    this.attachmentListViewPage = attachmentListViewPage;
    this.attachmentsLineLayoutViewPage = attachmentsLineLayoutViewPage;
    this.bccLayout = bccLayout;
    this.bccMailView = bccMailView;
    this.bodyShowContent = bodyShowContent;
    this.bodyShowContentHtml = bodyShowContentHtml;
    this.ccLayout = ccLayout;
    this.ccMailView = ccMailView;
    this.dateMailView = dateMailView;
    this.detailedChatItemToolbar = detailedChatItemToolbar;
    this.forwardBtn = forwardBtn;
    this.fromMailView = fromMailView;
    this.fstDivider = fstDivider;
    this.headerText = headerText;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.reminderBtn = reminderBtn;
    this.replyBtn = replyBtn;
    this.showSenderLayout = showSenderLayout;
    this.sndDivider = sndDivider;
    this.starredBtn = starredBtn;
    this.toMailView = toMailView;
    this.viewConversationBtn = viewConversationBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, the top of the bound tree.
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from, and the result is left detached.
   */
  @NonNull
  public static ActivityListItemExpandedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards by hand. That way the view
   * passed to bind is the inflated layout itself rather than the parent. The parent is still given
   * to the inflater so the root gets LayoutParams of the parent's type. When attachToParent is
   * true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityListItemExpandedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_item_expanded_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id with findViewById, which searches rootView and its descendants, in a fixed
   * order, and stops at the first null. For example, if every view up to date_mail_view is found
   * but detailed_chat_item_toolbar is absent, no later id is tried. The thrown message then names
   * the package-qualified resource ending in id/detailed_chat_item_toolbar.
   */
  @NonNull
  public static ActivityListItemExpandedViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.attachment_count_view_page;
      TextView attachmentCountViewPage = rootView.findViewById(id);
      if (attachmentCountViewPage == null) {
        break missingId;
      }

      id = R.id.attachmentList_view_page;
      RecyclerView attachmentListViewPage = rootView.findViewById(id);
      if (attachmentListViewPage == null) {
        break missingId;
      }

      id = R.id.attachments_line_layout_view_page;
      LinearLayout attachmentsLineLayoutViewPage = rootView.findViewById(id);
      if (attachmentsLineLayoutViewPage == null) {
        break missingId;
      }

      id = R.id.bcc_layout;
      LinearLayout bccLayout = rootView.findViewById(id);
      if (bccLayout == null) {
        break missingId;
      }

      id = R.id.bcc_mail_view;
      TextView bccMailView = rootView.findViewById(id);
      if (bccMailView == null) {
        break missingId;
      }

      id = R.id.body_show_content;
      TextView bodyShowContent = rootView.findViewById(id);
      if (bodyShowContent == null) {
        break missingId;
      }

      id = R.id.body_show_content_html;
      WebView bodyShowContentHtml = rootView.findViewById(id);
      if (bodyShowContentHtml == null) {
        break missingId;
      }

      id = R.id.cc_layout;
      LinearLayout ccLayout = rootView.findViewById(id);
      if (ccLayout == null) {
        break missingId;
      }

      id = R.id.cc_mail_view;
      TextView ccMailView = rootView.findViewById(id);
      if (ccMailView == null) {
        break missingId;
      }

      id = R.id.date_mail_view;
      TextView dateMailView = rootView.findViewById(id);
      if (dateMailView == null) {
        break missingId;
      }

      id = R.id.detailed_chat_item_toolbar;
      // Only its presence is checked as a plain View here; it is then wrapped into a nested
      // binding.
      View detailedChatItemToolbar = rootView.findViewById(id);
      if (detailedChatItemToolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found and before the remaining lookups. Anything
      // MainToolbarBinding.bind throws leaves this method unchanged, since nothing here catches
      // it.
      MainToolbarBinding binding_detailedChatItemToolbar = MainToolbarBinding.bind(detailedChatItemToolbar);

      id = R.id.forwardBtn;
      LinearLayout forwardBtn = rootView.findViewById(id);
      if (forwardBtn == null) {
        break missingId;
      }

      id = R.id.from_mail_view;
      TextView fromMailView = rootView.findViewById(id);
      if (fromMailView == null) {
        break missingId;
      }

      id = R.id.fst_divider;
      View fstDivider = rootView.findViewById(id);
      if (fstDivider == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LinearLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reminder_btn;
      LinearLayout reminderBtn = rootView.findViewById(id);
      if (reminderBtn == null) {
        break missingId;
      }

      id = R.id.replyBtn;
      LinearLayout replyBtn = rootView.findViewById(id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.show_sender_layout;
      LinearLayout showSenderLayout = rootView.findViewById(id);
      if (showSenderLayout == null) {
        break missingId;
      }

      id = R.id.snd_divider;
      View sndDivider = rootView.findViewById(id);
      if (sndDivider == null) {
        break missingId;
      }

      id = R.id.starredBtn;
      LinearLayout starredBtn = rootView.findViewById(id);
      if (starredBtn == null) {
        break missingId;
      }

      id = R.id.to_mail_view;
      TextView toMailView = rootView.findViewById(id);
      if (toMailView == null) {
        break missingId;
      }

      id = R.id.view_conversation_btn;
      Button viewConversationBtn = rootView.findViewById(id);
      if (viewConversationBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's root element is a
      // ConstraintLayout; a root of another type fails here with ClassCastException rather than
      // with the missing-view error.
      return new ActivityListItemExpandedViewBinding((ConstraintLayout) rootView,
          attachmentCountViewPage, attachmentListViewPage, attachmentsLineLayoutViewPage,
          bccLayout, bccMailView, bodyShowContent, bodyShowContentHtml, ccLayout, ccMailView,
          dateMailView, binding_detailedChatItemToolbar, forwardBtn, fromMailView, fstDivider,
          headerText, progressBar, refreshLayout, reminderBtn, replyBtn, showSenderLayout,
          sndDivider, starredBtn, toMailView, viewConversationBtn);
    }
    // getResourceName turns the numeric id left by the failed check into its package:type/entry
    // form, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // With bcc_mail_view as the first absent view, the message reads Missing required view with
    // ID: followed by the package-qualified name ending in id/bcc_mail_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
