/*
 * Holds typed references to the mail-list layout: a FrameLayout root that is also exposed as
 * mailFrameLayout, a swipe-refresh container, a recycler view for the items and a progress bar.
 * inflate creates the view tree and passes it to bind, which casts the root first and then finds
 * the three children by id in order. Only when all are found does it build the holder; the first
 * missing id is reported in a NullPointerException.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

@SuppressWarnings("NullableProblems")
public final class FragmentMailListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout mailFrameLayout;

  @NonNull
  public final RecyclerView mainListItem;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so callers go through bind and receive fully resolved views.
   */
  private FragmentMailListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mailFrameLayout, @NonNull RecyclerView mainListItem,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.mailFrameLayout = mailFrameLayout;
    this.mainListItem = mainListItem;
    this.progressBar = progressBar;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params; the explicit addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root view itself is the mail frame layout.
      FrameLayout mailFrameLayout = (FrameLayout) rootView;

      // Lookups go in this order; the first null result skips the rest and names that id in the
      // error.
      id = R.id.mainListItem;
      RecyclerView mainListItem = rootView.findViewById(id);
      if (mainListItem == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root appears twice so that getRoot and mailFrameLayout return the same view.
      return new FragmentMailListBinding(mailFrameLayout, mailFrameLayout, mainListItem,
          progressBar, swipeContainer);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
