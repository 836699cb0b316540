/*
 * Holds typed references to the navigation panel layout: a FrameLayout root with three recycler
 * views for custom, important system and other system folders. inflate builds the tree and passes
 * it to bind, which finds the three lists by id in that order. Only when all three are found does
 * bind build the holder; otherwise it throws naming the first list that was missing.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

@SuppressWarnings("NullableProblems")
public final class FragmentNavigationBarItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView customFolderListShow;

  @NonNull
  public final RecyclerView importantSystemFolderListShow;

  @NonNull
  public final RecyclerView otherSystemFolderListShow;

  /**
   * Private, so each instance comes from bind with all three lists present.
   */
  private FragmentNavigationBarItemsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView customFolderListShow,
      @NonNull RecyclerView importantSystemFolderListShow,
      @NonNull RecyclerView otherSystemFolderListShow) {
    this.rootView = rootView;
    this.customFolderListShow = customFolderListShow;
    this.importantSystemFolderListShow = importantSystemFolderListShow;
    this.otherSystemFolderListShow = otherSystemFolderListShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBarItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBarItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root matching layout params without adding
    // it; the addView below attaches it and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_navigation_bar_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBarItemsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lists are checked custom, important, other; the first null breaks out, so later lists
    // are not looked up and cannot be the reported id.
    missingId: {
      id = R.id.custom_folder_list_show;
      RecyclerView customFolderListShow = rootView.findViewById(id);
      if (customFolderListShow == null) {
        break missingId;
      }

      id = R.id.important_system_folder_list_show;
      RecyclerView importantSystemFolderListShow = rootView.findViewById(id);
      if (importantSystemFolderListShow == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under the root, so each list may sit at any depth
      // in the layout.
      id = R.id.other_system_folder_list_show;
      RecyclerView otherSystemFolderListShow = rootView.findViewById(id);
      if (otherSystemFolderListShow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails with
      // ClassCastException.
      return new FragmentNavigationBarItemsBinding((FrameLayout) rootView, customFolderListShow,
          importantSystemFolderListShow, otherSystemFolderListShow);
    }
    // getResourceName gives the full name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
