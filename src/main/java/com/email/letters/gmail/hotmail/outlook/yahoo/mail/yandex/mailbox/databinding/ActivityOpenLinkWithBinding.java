/*
 * Binds the activity_open_link_with layout, exposing three LinearLayouts and three RadioButtons as
 * final fields. Each inflate overload inflates the layout and delegates to bind. bind resolves
 * each id in order and returns a binding only when all six views exist, otherwise it throws with
 * the name of the first missing one.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

/**
 * Built only by bind, so the six public fields are never null on an instance.
 */
public final class ActivityOpenLinkWithBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chromeLayout;

  @NonNull
  public final LinearLayout openLinkWithFireFox;

  @NonNull
  public final LinearLayout openLinkWithOperaLayout;

  @NonNull
  public final RadioButton switchToChrome;

  @NonNull
  public final RadioButton switchToFirefox;

  @NonNull
  public final RadioButton switchToOpera;

  /**
   * No validation here; bind checks each argument before calling.
   */
  private ActivityOpenLinkWithBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chromeLayout, @NonNull LinearLayout openLinkWithFireFox,
      @NonNull LinearLayout openLinkWithOperaLayout, @NonNull RadioButton switchToChrome,
      @NonNull RadioButton switchToFirefox, @NonNull RadioButton switchToOpera) {
    this.rootView = rootView;
    this.chromeLayout = chromeLayout;
    this.openLinkWithFireFox = openLinkWithFireFox;
    this.openLinkWithOperaLayout = openLinkWithOperaLayout;
    this.switchToChrome = switchToChrome;
    this.switchToFirefox = switchToFirefox;
    this.switchToOpera = switchToOpera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenLinkWithBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and attaching happens through addView, so bind receives
   * the layout root. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityOpenLinkWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_link_with, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is chromeLayout, openLinkWithFireFox, openLinkWithOperaLayout, then the three
   * RadioButtons. If switchToFirefox is absent, the first four lookups succeeded, switchToOpera is
   * skipped, and the message names the resource ending in id/switchToFirefox.
   */
  @NonNull
  public static ActivityOpenLinkWithBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.chromeLayout;
      LinearLayout chromeLayout = rootView.findViewById(id);
      if (chromeLayout == null) {
        break missingId;
      }

      id = R.id.openLinkWithFireFox;
      LinearLayout openLinkWithFireFox = rootView.findViewById(id);
      if (openLinkWithFireFox == null) {
        break missingId;
      }

      id = R.id.openLinkWithOperaLayout;
      LinearLayout openLinkWithOperaLayout = rootView.findViewById(id);
      if (openLinkWithOperaLayout == null) {
        break missingId;
      }

      id = R.id.switchToChrome;
      RadioButton switchToChrome = rootView.findViewById(id);
      if (switchToChrome == null) {
        break missingId;
      }

      id = R.id.switchToFirefox;
      RadioButton switchToFirefox = rootView.findViewById(id);
      if (switchToFirefox == null) {
        break missingId;
      }

      id = R.id.switchToOpera;
      RadioButton switchToOpera = rootView.findViewById(id);
      if (switchToOpera == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views; the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ActivityOpenLinkWithBinding((ConstraintLayout) rootView, chromeLayout,
          openLinkWithFireFox, openLinkWithOperaLayout, switchToChrome, switchToFirefox,
          switchToOpera);
    }
    // Resolves the failing id to its package:type/entry name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
