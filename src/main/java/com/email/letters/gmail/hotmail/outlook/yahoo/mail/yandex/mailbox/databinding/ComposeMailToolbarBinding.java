/*
 * Wraps the compose_mail_toolbar layout, an AppBarLayout root holding a Toolbar and discard and
 * save buttons, and exposes them as fields. bind checks the three children by id in order and
 * throws naming the first absent one. The root itself is cast, not looked up.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ComposeMailToolbarBinding implements ViewBinding {
  /**
   * Same object as appbar; getRoot returns it.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button discardButton;

  @NonNull
  public final Toolbar mainComposeToolbar;

  @NonNull
  public final Button saveButton;

  private ComposeMailToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Button discardButton, @NonNull Toolbar mainComposeToolbar,
      @NonNull Button saveButton) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.discardButton = discardButton;
    this.mainComposeToolbar = mainComposeToolbar;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeMailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeMailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here; attaching happens in the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.compose_mail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeMailToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any id is set, but no break can occur until id is assigned, so the
      // failure path always has an id to report; a root that is not an AppBarLayout throws
      // ClassCastException instead.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.discardButton;
      Button discardButton = rootView.findViewById(id);
      if (discardButton == null) {
        break missingId;
      }

      id = R.id.main_compose_toolbar;
      Toolbar mainComposeToolbar = rootView.findViewById(id);
      if (mainComposeToolbar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // appbar fills both the root and the appbar field.
      return new ComposeMailToolbarBinding(appbar, appbar, discardButton,
          mainComposeToolbar, saveButton);
    }
    // E.g. with saveButton missing but the other two present, id is R.id.saveButton and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
