/*
 * Binds the inbox screen layout, whose root is a drawer, and exposes its tab bar, pager,
 * navigation panel, search and compose controls as non-null fields. inflate builds the tree from
 * the layout resource and defers to bind. bind checks each child in a fixed order and stops at the
 * first one it cannot find, reporting that id. Callers keep the returned object and reach views
 * through its fields and getRoot.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAllInboxListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FloatingActionButton composeMailButton;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both constructor
   * parameters. The drawer is therefore exposed under its own name as well as through getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout mailPageTabBarLayout;

  @NonNull
  public final CoordinatorLayout mainCoordinatorLayout;

  @NonNull
  public final ImageView moreOptions;

  @NonNull
  public final TextView nameInImage;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final FrameLayout searchItemsFrame;

  @NonNull
  public final ImageView searchMails;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityAllInboxListBinding(@NonNull DrawerLayout rootView,
      @NonNull FloatingActionButton composeMailButton, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout mailPageTabBarLayout,
      @NonNull CoordinatorLayout mainCoordinatorLayout, @NonNull ImageView moreOptions,
      @NonNull TextView nameInImage, @NonNull NavigationView navView,
      @NonNull FrameLayout searchItemsFrame, @NonNull ImageView searchMails,
      @NonNull TabLayout tabLayout, @NonNull ImageView userImage,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.composeMailButton = composeMailButton;
    this.drawerLayout = drawerLayout;
    this.mailPageTabBarLayout = mailPageTabBarLayout;
    this.mainCoordinatorLayout = mainCoordinatorLayout;
    this.moreOptions = moreOptions;
    this.nameInImage = nameInImage;
    this.navView = navView;
    this.searchItemsFrame = searchItemsFrame;
    this.searchMails = searchMails;
    this.tabLayout = tabLayout;
    this.userImage = userImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllInboxListBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attaching. The inflated root gets no layout parameters from a
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllInboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The final false keeps LayoutInflater from attaching, so attachment, when wanted, happens
    // through addView and the same bind call runs in both cases. Passing attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_all_inbox_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllInboxListBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still names the view whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.compose_mail_button;
      FloatingActionButton composeMailButton = rootView.findViewById(id);
      if (composeMailButton == null) {
        break missingId;
      }

      // No lookup is done here because the root itself is the drawer. The cast comes after the
      // compose button check, so a root of another type surfaces as a ClassCastException only once
      // that child has been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.mailPageTabBarLayout;
      LinearLayout mailPageTabBarLayout = rootView.findViewById(id);
      if (mailPageTabBarLayout == null) {
        break missingId;
      }

      id = R.id.main_coordinator_layout;
      CoordinatorLayout mainCoordinatorLayout = rootView.findViewById(id);
      if (mainCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.moreOptions;
      ImageView moreOptions = rootView.findViewById(id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.nameInImage;
      TextView nameInImage = rootView.findViewById(id);
      if (nameInImage == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.search_items_frame;
      FrameLayout searchItemsFrame = rootView.findViewById(id);
      if (searchItemsFrame == null) {
        break missingId;
      }

      id = R.id.searchMails;
      ImageView searchMails = rootView.findViewById(id);
      if (searchMails == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and drawerLayout receive the same drawerLayout reference, in the order the
      // constructor signature expects.
      return new ActivityAllInboxListBinding(drawerLayout, composeMailButton,
          drawerLayout, mailPageTabBarLayout, mainCoordinatorLayout, moreOptions, nameInImage,
          navView, searchItemsFrame, searchMails, tabLayout, userImage, viewPager);
    }
    // Example: if every child through nameInImage exists but nav_view does not, id is left at
    // R.id.nav_view. The message then names that resource and not any later missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
