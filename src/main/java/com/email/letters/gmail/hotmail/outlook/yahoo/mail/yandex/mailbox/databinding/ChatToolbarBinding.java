/*
 * Wraps the chat_toolbar layout, whose root is itself a Toolbar, and exposes the back and search
 * icons and the three sender text views as fields. inflate builds the view and hands it to bind,
 * which checks each child by id in turn. bind throws naming the first one absent, or else builds
 * the instance.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class ChatToolbarBinding implements ViewBinding {
  /**
   * Same object as chatToolbar; both are set from the one cast in bind.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Toolbar chatToolbar;

  @NonNull
  public final ImageView searchChatItems;

  @NonNull
  public final TextView senderEmailId;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView senderNameFirstLatter;

  private ChatToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView backButton,
      @NonNull Toolbar chatToolbar, @NonNull ImageView searchChatItems,
      @NonNull TextView senderEmailId, @NonNull TextView senderName,
      @NonNull TextView senderNameFirstLatter) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.chatToolbar = chatToolbar;
    this.searchChatItems = searchChatItems;
    this.senderEmailId = senderEmailId;
    this.senderName = senderName;
    this.senderNameFirstLatter = senderNameFirstLatter;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching is done only by the explicit addView below; a
    // null parent with attachToParent true fails at that addView.
    View root = inflater.inflate(R.layout.chat_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // The root doubles as chatToolbar, so it is cast rather than looked up and no id is recorded
      // for it; a root that is not a Toolbar throws ClassCastException here, before any later
      // lookup.
      Toolbar chatToolbar = (Toolbar) rootView;

      id = R.id.searchChatItems;
      ImageView searchChatItems = rootView.findViewById(id);
      if (searchChatItems == null) {
        break missingId;
      }

      id = R.id.senderEmailId;
      TextView senderEmailId = rootView.findViewById(id);
      if (senderEmailId == null) {
        break missingId;
      }

      id = R.id.senderName;
      TextView senderName = rootView.findViewById(id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.senderNameFirstLatter;
      TextView senderNameFirstLatter = rootView.findViewById(id);
      if (senderNameFirstLatter == null) {
        break missingId;
      }

      // chatToolbar is passed twice, once as the root and once as the chatToolbar field.
      return new ChatToolbarBinding(chatToolbar, backButton, chatToolbar, searchChatItems,
          senderEmailId, senderName, senderNameFirstLatter);
    }
    // id holds the last value set before the break, e.g. R.id.senderName when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
