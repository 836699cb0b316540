/*
 * Holds typed references to the views of the activity_general_settings layout under a
 * ConstraintLayout root. These are four LinearLayout rows (app_info_layout, openLinkWith,
 * privacy_policy_layout, terms_of_services_layout) and two TextView headers (browserHeaderText,
 * readmeTextHeader). Both inflate methods end in bind, which checks the six ids in order and
 * builds the object only when every one is found. Fields are final and set once by the private
 * constructor.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class ActivityGeneralSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id app_info_layout. privacyPolicyLayout and termsOfServicesLayout are
   * likewise looked up by underscore ids.
   */
  @NonNull
  public final LinearLayout appInfoLayout;

  @NonNull
  public final TextView browserHeaderText;

  @NonNull
  public final LinearLayout openLinkWith;

  @NonNull
  public final LinearLayout privacyPolicyLayout;

  @NonNull
  public final TextView readmeTextHeader;

  @NonNull
  public final LinearLayout termsOfServicesLayout;

  /**
   * Private, so bind is the only way to build one. The argument order must match the call at the
   * end of bind.
   */
  private ActivityGeneralSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appInfoLayout, @NonNull TextView browserHeaderText,
      @NonNull LinearLayout openLinkWith, @NonNull LinearLayout privacyPolicyLayout,
      @NonNull TextView readmeTextHeader, @NonNull LinearLayout termsOfServicesLayout) {
    this.rootView = rootView;
    this.appInfoLayout = appInfoLayout;
    this.browserHeaderText = browserHeaderText;
    this.openLinkWith = openLinkWith;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.readmeTextHeader = readmeTextHeader;
    this.termsOfServicesLayout = termsOfServicesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would otherwise return the parent. That
    // parent would then fail the ConstraintLayout cast in bind.
    View root = inflater.inflate(R.layout.activity_general_settings, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Setting id before every lookup lets the code after the block report exactly which view was
      // missing. A view with the right id but the wrong class throws ClassCastException here
      // instead.
      id = R.id.app_info_layout;
      LinearLayout appInfoLayout = rootView.findViewById(id);
      if (appInfoLayout == null) {
        break missingId;
      }

      id = R.id.browserHeaderText;
      TextView browserHeaderText = rootView.findViewById(id);
      if (browserHeaderText == null) {
        break missingId;
      }

      id = R.id.openLinkWith;
      LinearLayout openLinkWith = rootView.findViewById(id);
      if (openLinkWith == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      LinearLayout privacyPolicyLayout = rootView.findViewById(id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.readmeTextHeader;
      TextView readmeTextHeader = rootView.findViewById(id);
      if (readmeTextHeader == null) {
        break missingId;
      }

      id = R.id.terms_of_services_layout;
      LinearLayout termsOfServicesLayout = rootView.findViewById(id);
      if (termsOfServicesLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ActivityGeneralSettingsBinding((ConstraintLayout) rootView, appInfoLayout,
          browserHeaderText, openLinkWith, privacyPolicyLayout, readmeTextHeader,
          termsOfServicesLayout);
    }
    // Example: if openLinkWith and readmeTextHeader are both absent, the checks stop at
    // openLinkWith and only its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
