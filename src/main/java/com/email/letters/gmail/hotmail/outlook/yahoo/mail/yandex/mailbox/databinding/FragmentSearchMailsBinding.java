/*
 * Holds typed references to the mail search layout: a FrameLayout root with a back image, a search
 * field, two recycler views, two text views and a linear layout for other contacts. inflate
 * creates the view tree and passes it to bind, which resolves the seven children by id one after
 * another. The holder is built only when all seven lookups succeed, so every public field is
 * non-null on a returned instance. If any view is absent, bind throws a NullPointerException
 * naming the first id in lookup order that was not found.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

@SuppressWarnings("NullableProblems")
public final class FragmentSearchMailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backFromSearch;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final RecyclerView chatsList;

  @NonNull
  public final TextView noDataAvailableText;

  @NonNull
  public final RecyclerView otherChatsList;

  @NonNull
  public final LinearLayout otherContactsLayout;

  /**
   * This is the AppCompat SearchView, not the platform one, so the layout must declare that class
   * for the lookup's assignment to succeed.
   */
  @NonNull
  public final SearchView searchMails;

  /**
   * Private; bind is the only caller and passes the views in field order.
   */
  private FragmentSearchMailsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backFromSearch, @NonNull TextView chatText,
      @NonNull RecyclerView chatsList, @NonNull TextView noDataAvailableText,
      @NonNull RecyclerView otherChatsList, @NonNull LinearLayout otherContactsLayout,
      @NonNull SearchView searchMails) {
    this.rootView = rootView;
    this.backFromSearch = backFromSearch;
    this.chatText = chatText;
    this.chatsList = chatsList;
    this.noDataAvailableText = noDataAvailableText;
    this.otherChatsList = otherChatsList;
    this.otherContactsLayout = otherContactsLayout;
    this.searchMails = searchMails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; addView below attaches the root
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_mails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMailsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups follow the order below, and each failure breaks to the throw; for example, if both
    // chats_list and searchMails are missing, only chats_list is named.
    missingId: {
      id = R.id.backFromSearch;
      ImageView backFromSearch = rootView.findViewById(id);
      if (backFromSearch == null) {
        break missingId;
      }

      id = R.id.chatText;
      TextView chatText = rootView.findViewById(id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.chats_list;
      RecyclerView chatsList = rootView.findViewById(id);
      if (chatsList == null) {
        break missingId;
      }

      id = R.id.noDataAvailableText;
      TextView noDataAvailableText = rootView.findViewById(id);
      if (noDataAvailableText == null) {
        break missingId;
      }

      id = R.id.other_chats_list;
      RecyclerView otherChatsList = rootView.findViewById(id);
      if (otherChatsList == null) {
        break missingId;
      }

      id = R.id.other_contacts_layout;
      LinearLayout otherContactsLayout = rootView.findViewById(id);
      if (otherContactsLayout == null) {
        break missingId;
      }

      id = R.id.searchMails;
      // findViewById is generic, so a view with this id of an incompatible class fails with
      // ClassCastException at this assignment, not with the missing-view error.
      SearchView searchMails = rootView.findViewById(id);
      if (searchMails == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentSearchMailsBinding((FrameLayout) rootView, backFromSearch, chatText,
          chatsList, noDataAvailableText, otherChatsList, otherContactsLayout, searchMails);
    }
    // getResourceName turns the id kept from the failed lookup into its full resource name, and
    // throws Resources.NotFoundException if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
