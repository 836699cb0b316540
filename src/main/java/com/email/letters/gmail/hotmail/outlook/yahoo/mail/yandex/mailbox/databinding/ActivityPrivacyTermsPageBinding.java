/*
 * Binds the views of the activity_privacy_terms_page layout to typed, final fields. Callers reach
 * a check box, a button, two text views, two guidelines, a linear layout and a nested toolbar
 * binding without repeated lookups. Either inflate overload builds the layout and hands its root
 * to bind. bind looks up each child by ID in a fixed order, then either constructs the binding or
 * throws, naming the first ID it could not find. getRoot returns the ConstraintLayout that bind
 * received.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class ActivityPrivacyTermsPageBinding implements ViewBinding {
  /**
   * Set from bind's argument after a cast, so a root that is not a ConstraintLayout makes bind
   * throw ClassCastException instead of building the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox acceptCheck;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Guideline horGuideline1;

  @NonNull
  public final Guideline horGuideline2;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * Holds a nested binding rather than a View, so the included toolbar's own children are reached
   * through this object.
   */
  @NonNull
  public final MainToolbarBinding privacyToolbar;

  @NonNull
  public final TextView termsOfServices;

  private ActivityPrivacyTermsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox acceptCheck, @NonNull LinearLayout bottomLinear,
      @NonNull Button continueButton, @NonNull Guideline horGuideline1,
      @NonNull Guideline horGuideline2, @NonNull TextView privacyPolicy,
      @NonNull MainToolbarBinding privacyToolbar, @NonNull TextView termsOfServices) {
    this.rootView = rootView;
    this.acceptCheck = acceptCheck;
    this.bottomLinear = bottomLinear;
    this.continueButton = continueButton;
    this.horGuideline1 = horGuideline1;
    this.horGuideline2 = horGuideline2;
    this.privacyPolicy = privacyPolicy;
    this.privacyToolbar = privacyToolbar;
    this.termsOfServices = termsOfServices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyTermsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated detached, and the caller must place
    // getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyTermsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, so the call returns the
    // layout's own root for bind rather than the parent. The parent, when given, still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_privacy_terms_page, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyTermsPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in this order and id keeps the last one tried, so when several views are
      // absent only the first is named. For example, with both continue_button and privacy_policy
      // missing, the message cites continue_button.
      id = R.id.acceptCheck;
      CheckBox acceptCheck = rootView.findViewById(id);
      if (acceptCheck == null) {
        break missingId;
      }

      id = R.id.bottom_linear;
      LinearLayout bottomLinear = rootView.findViewById(id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.horGuideline1;
      Guideline horGuideline1 = rootView.findViewById(id);
      if (horGuideline1 == null) {
        break missingId;
      }

      id = R.id.horGuideline2;
      Guideline horGuideline2 = rootView.findViewById(id);
      if (horGuideline2 == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacy_toolbar;
      View privacyToolbar = rootView.findViewById(id);
      if (privacyToolbar == null) {
        break missingId;
      }
      // Built right after its view is found and before terms_of_services is checked, so anything
      // this call throws comes ahead of a later missing-view error.
      MainToolbarBinding binding_privacyToolbar = MainToolbarBinding.bind(privacyToolbar);

      id = R.id.terms_of_services;
      TextView termsOfServices = rootView.findViewById(id);
      if (termsOfServices == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ActivityPrivacyTermsPageBinding((ConstraintLayout) rootView, acceptCheck,
          bottomLinear, continueButton, horGuideline1, horGuideline2, privacyPolicy,
          binding_privacyToolbar, termsOfServices);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
