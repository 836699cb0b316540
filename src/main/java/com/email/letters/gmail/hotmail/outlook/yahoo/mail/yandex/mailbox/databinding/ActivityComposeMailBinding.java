/*
 * Binds the compose screen. It exposes recipient, cc, bcc, subject and body inputs, attachment
 * controls and a list, a signature block, forwarded-message text fields, a WebView, sender details
 * and a nested toolbar binding. inflate turns the layout resource into a view tree and passes it
 * to bind. bind resolves thirty-one children in a fixed order, and for the included toolbar it
 * hands the found view to ComposeMailToolbarBinding.bind. Either every lookup succeeds and a fully
 * populated instance is returned, or the first absent id is reported in a NullPointerException.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class ActivityComposeMailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addCCBCC;

  @NonNull
  public final TextView attachmentCount;

  @NonNull
  public final RecyclerView attachmentList;

  @NonNull
  public final ImageView attachments;

  @NonNull
  public final LinearLayout attachmentsLineLayout;

  @NonNull
  public final EditText bccMail;

  @NonNull
  public final LinearLayout bccMailLayout;

  @NonNull
  public final EditText bodyInput;

  @NonNull
  public final LinearLayout bottomLayoutView;

  @NonNull
  public final ImageView buttonSend;

  @NonNull
  public final EditText ccMail;

  @NonNull
  public final LinearLayout ccMailLayout;

  @NonNull
  public final TextView companyName;

  /**
   * Unlike the other fields, this holds a binding object and not a View: the result of binding the
   * view found under compose_tool. The toolbar's own views are reached through that object, not
   * through this class.
   */
  @NonNull
  public final ComposeMailToolbarBinding composeTool;

  @NonNull
  public final TextView dateForwardedMail;

  @NonNull
  public final TextView designationFromSignature;

  @NonNull
  public final TextView emailId;

  @NonNull
  public final LinearLayout forwardMailLayout;

  /**
   * fromForwardedMail, toForwardedMail, subjectForwardedMail and dateForwardedMail are separate
   * TextViews, each found by its own id, so a layout lacking any one of them makes bind throw.
   */
  @NonNull
  public final TextView fromForwardedMail;

  @NonNull
  public final TextView links;

  @NonNull
  public final TextView nameInImage;

  @NonNull
  public final WebView replyOrForwardMailShowWebView;

  @NonNull
  public final LinearLayout signatureLayout;

  @NonNull
  public final TextView signatureName;

  @NonNull
  public final TextView subjectForwardedMail;

  @NonNull
  public final EditText subjectInput;

  @NonNull
  public final TextView toForwardedMail;

  @NonNull
  public final EditText toMail;

  @NonNull
  public final ImageView userDropdown;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfileImage;

  /**
   * Takes every child in the same order as the fields are declared, with composeTool already
   * converted to its binding. Only bind calls it, and only after all lookups have succeeded.
   */
  private ActivityComposeMailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addCCBCC, @NonNull TextView attachmentCount,
      @NonNull RecyclerView attachmentList, @NonNull ImageView attachments,
      @NonNull LinearLayout attachmentsLineLayout, @NonNull EditText bccMail,
      @NonNull LinearLayout bccMailLayout, @NonNull EditText bodyInput,
      @NonNull LinearLayout bottomLayoutView, @NonNull ImageView buttonSend,
      @NonNull EditText ccMail, @NonNull LinearLayout ccMailLayout, @NonNull TextView companyName,
      @NonNull ComposeMailToolbarBinding composeTool, @NonNull TextView dateForwardedMail,
      @NonNull TextView designationFromSignature, @NonNull TextView emailId,
      @NonNull LinearLayout forwardMailLayout, @NonNull TextView fromForwardedMail,
      @NonNull TextView links, @NonNull TextView nameInImage,
      @NonNull WebView replyOrForwardMailShowWebView, @NonNull LinearLayout signatureLayout,
      @NonNull TextView signatureName, @NonNull TextView subjectForwardedMail,
      @NonNull EditText subjectInput, @NonNull TextView toForwardedMail,
      @NonNull EditText toMail, @NonNull ImageView userDropdown, @NonNull TextView userName,
      @NonNull ImageView userProfileImage) {
    this.rootView = rootView;
    this.addCCBCC = addCCBCC;
    this.attachmentCount = attachmentCount;
    this.attachmentList = attachmentList;
    this.attachments = attachments;
    this.attachmentsLineLayout = attachmentsLineLayout;
    this.bccMail = bccMail;
    this.bccMailLayout = bccMailLayout;
    this.bodyInput = bodyInput;
    this.bottomLayoutView = bottomLayoutView;
    this.buttonSend = buttonSend;
    this.ccMail = ccMail;
    this.ccMailLayout = ccMailLayout;
    this.companyName = companyName;
    this.composeTool = composeTool;
    this.dateForwardedMail = dateForwardedMail;
    this.designationFromSignature = designationFromSignature;
    this.emailId = emailId;
    this.forwardMailLayout = forwardMailLayout;
    this.fromForwardedMail = fromForwardedMail;
    this.links = links;
    this.nameInImage = nameInImage;
    this.replyOrForwardMailShowWebView = replyOrForwardMailShowWebView;
    this.signatureLayout = signatureLayout;
    this.signatureName = signatureName;
    this.subjectForwardedMail = subjectForwardedMail;
    this.subjectInput = subjectInput;
    this.toForwardedMail = toForwardedMail;
    this.toMail = toMail;
    this.userDropdown = userDropdown;
    this.userName = userName;
    this.userProfileImage = userProfileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeMailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root gets no container layout parameters and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; addView does that afterwards, so bind sees the
    // same tree either way. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_compose_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeMailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.addCCBCC;
      ImageView addCCBCC = rootView.findViewById(id);
      if (addCCBCC == null) {
        break missingId;
      }

      id = R.id.attachment_count;
      TextView attachmentCount = rootView.findViewById(id);
      if (attachmentCount == null) {
        break missingId;
      }

      id = R.id.attachmentList;
      RecyclerView attachmentList = rootView.findViewById(id);
      if (attachmentList == null) {
        break missingId;
      }

      id = R.id.attachments;
      ImageView attachments = rootView.findViewById(id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.attachments_line_layout;
      LinearLayout attachmentsLineLayout = rootView.findViewById(id);
      if (attachmentsLineLayout == null) {
        break missingId;
      }

      id = R.id.bcc_mail;
      EditText bccMail = rootView.findViewById(id);
      if (bccMail == null) {
        break missingId;
      }

      id = R.id.bcc_mail_layout;
      LinearLayout bccMailLayout = rootView.findViewById(id);
      if (bccMailLayout == null) {
        break missingId;
      }

      id = R.id.body_input;
      EditText bodyInput = rootView.findViewById(id);
      if (bodyInput == null) {
        break missingId;
      }

      id = R.id.bottom_layout_view;
      LinearLayout bottomLayoutView = rootView.findViewById(id);
      if (bottomLayoutView == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      ImageView buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.cc_mail;
      EditText ccMail = rootView.findViewById(id);
      if (ccMail == null) {
        break missingId;
      }

      id = R.id.cc_mail_layout;
      LinearLayout ccMailLayout = rootView.findViewById(id);
      if (ccMailLayout == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      // The included toolbar is first looked up as a plain View, so a missing include gets the
      // same missing-id message as any other child.
      id = R.id.compose_tool;
      View composeTool = rootView.findViewById(id);
      if (composeTool == null) {
        break missingId;
      }
      // Runs only after the null check above, so ComposeMailToolbarBinding.bind always receives a
      // non-null view. Any exception that call throws propagates unchanged instead of going
      // through the missing-id message below.
      ComposeMailToolbarBinding binding_composeTool = ComposeMailToolbarBinding.bind(composeTool);

      id = R.id.dateForwardedMail;
      TextView dateForwardedMail = rootView.findViewById(id);
      if (dateForwardedMail == null) {
        break missingId;
      }

      id = R.id.designationFromSignature;
      TextView designationFromSignature = rootView.findViewById(id);
      if (designationFromSignature == null) {
        break missingId;
      }

      id = R.id.emailId;
      TextView emailId = rootView.findViewById(id);
      if (emailId == null) {
        break missingId;
      }

      id = R.id.forwardMailLayout;
      LinearLayout forwardMailLayout = rootView.findViewById(id);
      if (forwardMailLayout == null) {
        break missingId;
      }

      id = R.id.fromForwardedMail;
      TextView fromForwardedMail = rootView.findViewById(id);
      if (fromForwardedMail == null) {
        break missingId;
      }

      id = R.id.links;
      TextView links = rootView.findViewById(id);
      if (links == null) {
        break missingId;
      }

      id = R.id.nameInImage;
      TextView nameInImage = rootView.findViewById(id);
      if (nameInImage == null) {
        break missingId;
      }

      // Lookups follow the same pattern. Their order only decides which id is reported when
      // several children are absent.
      id = R.id.replyOrForwardMailShowWebView;
      WebView replyOrForwardMailShowWebView = rootView.findViewById(id);
      if (replyOrForwardMailShowWebView == null) {
        break missingId;
      }

      id = R.id.signatureLayout;
      LinearLayout signatureLayout = rootView.findViewById(id);
      if (signatureLayout == null) {
        break missingId;
      }

      id = R.id.signatureName;
      TextView signatureName = rootView.findViewById(id);
      if (signatureName == null) {
        break missingId;
      }

      id = R.id.subjectForwardedMail;
      TextView subjectForwardedMail = rootView.findViewById(id);
      if (subjectForwardedMail == null) {
        break missingId;
      }

      id = R.id.subject_input;
      EditText subjectInput = rootView.findViewById(id);
      if (subjectInput == null) {
        break missingId;
      }

      id = R.id.toForwardedMail;
      TextView toForwardedMail = rootView.findViewById(id);
      if (toForwardedMail == null) {
        break missingId;
      }

      id = R.id.to_mail;
      EditText toMail = rootView.findViewById(id);
      if (toMail == null) {
        break missingId;
      }

      id = R.id.user_dropdown;
      ImageView userDropdown = rootView.findViewById(id);
      if (userDropdown == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all thirty-one children,
      // including the toolbar include, were found.
      id = R.id.userProfileImage;
      ImageView userProfileImage = rootView.findViewById(id);
      if (userProfileImage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a root of another type fails only after every
      // child lookup has passed. binding_composeTool, not the raw View, fills the composeTool
      // slot.
      return new ActivityComposeMailBinding((ConstraintLayout) rootView, addCCBCC, attachmentCount,
          attachmentList, attachments, attachmentsLineLayout, bccMail, bccMailLayout, bodyInput,
          bottomLayoutView, buttonSend, ccMail, ccMailLayout, companyName, binding_composeTool,
          dateForwardedMail, designationFromSignature, emailId, forwardMailLayout,
          fromForwardedMail, links, nameInImage, replyOrForwardMailShowWebView, signatureLayout,
          signatureName, subjectForwardedMail, subjectInput, toForwardedMail, toMail,
          userDropdown, userName, userProfileImage);
    }
    // Example: if to_mail is absent from the layout, every earlier lookup through toForwardedMail
    // succeeds and the to_mail lookup breaks. The message then reads Missing required view with
    // ID: followed by a resource name ending in id/to_mail.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName above turns the numeric id into its package:type/entry name; concat only
    // appends that name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
