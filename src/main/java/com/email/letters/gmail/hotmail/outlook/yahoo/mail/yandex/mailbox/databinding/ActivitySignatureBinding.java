/*
 * Binds the activity_signature layout to final fields of a binding rooted at a ConstraintLayout:
 * four linear layouts and four text views. Either inflate overload inflates the layout and passes
 * its root to bind. bind resolves the eight children by ID in a fixed order and stops at the first
 * absent one, reporting its resource name through a NullPointerException. Only when all eight are
 * found does it call the private constructor, so every field of a returned binding refers to a
 * real view.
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

public final class ActivitySignatureBinding implements ViewBinding {
  /**
   * Keeps the exact root passed to bind, cast to ConstraintLayout, and getRoot hands back this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout companyDetailsLayout;

  @NonNull
  public final TextView companyNameAddressText;

  @NonNull
  public final LinearLayout contactDetailsLayout;

  @NonNull
  public final TextView mobileNoEmailText;

  @NonNull
  public final TextView nameDesignationText;

  @NonNull
  public final LinearLayout personalDetailsLayout;

  @NonNull
  public final LinearLayout socialDetailsLayout;

  @NonNull
  public final TextView socialDetailsText;

  /**
   * Reachable only from bind, which supplies each argument after its null check.
   */
  private ActivitySignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout companyDetailsLayout, @NonNull TextView companyNameAddressText,
      @NonNull LinearLayout contactDetailsLayout, @NonNull TextView mobileNoEmailText,
      @NonNull TextView nameDesignationText, @NonNull LinearLayout personalDetailsLayout,
      @NonNull LinearLayout socialDetailsLayout, @NonNull TextView socialDetailsText) {
    this.rootView = rootView;
    this.companyDetailsLayout = companyDetailsLayout;
    this.companyNameAddressText = companyNameAddressText;
    this.contactDetailsLayout = contactDetailsLayout;
    this.mobileNoEmailText = mobileNoEmailText;
    this.nameDesignationText = nameDesignationText;
    this.personalDetailsLayout = personalDetailsLayout;
    this.socialDetailsLayout = socialDetailsLayout;
    this.socialDetailsText = socialDetailsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a root that belongs to no hierarchy until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false whatever the flag, so the returned view is the layout root that
    // bind expects rather than the parent.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    // A true flag requires a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The id variable is overwritten before each lookup, so after a break it names the view that
      // failed. With personalDetailsLayout and social_details_text both missing, the message cites
      // personalDetailsLayout, which is looked up earlier.
      id = R.id.companyDetailsLayout;
      LinearLayout companyDetailsLayout = rootView.findViewById(id);
      if (companyDetailsLayout == null) {
        break missingId;
      }

      id = R.id.company_name_address_text;
      TextView companyNameAddressText = rootView.findViewById(id);
      if (companyNameAddressText == null) {
        break missingId;
      }

      id = R.id.contactDetailsLayout;
      LinearLayout contactDetailsLayout = rootView.findViewById(id);
      if (contactDetailsLayout == null) {
        break missingId;
      }

      id = R.id.mobileNo_email_text;
      TextView mobileNoEmailText = rootView.findViewById(id);
      if (mobileNoEmailText == null) {
        break missingId;
      }

      id = R.id.name_designation_text;
      TextView nameDesignationText = rootView.findViewById(id);
      if (nameDesignationText == null) {
        break missingId;
      }

      id = R.id.personalDetailsLayout;
      LinearLayout personalDetailsLayout = rootView.findViewById(id);
      if (personalDetailsLayout == null) {
        break missingId;
      }

      id = R.id.socialDetailsLayout;
      LinearLayout socialDetailsLayout = rootView.findViewById(id);
      if (socialDetailsLayout == null) {
        break missingId;
      }

      id = R.id.social_details_text;
      TextView socialDetailsText = rootView.findViewById(id);
      if (socialDetailsText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivitySignatureBinding((ConstraintLayout) rootView, companyDetailsLayout,
          companyNameAddressText, contactDetailsLayout, mobileNoEmailText, nameDesignationText,
          personalDetailsLayout, socialDetailsLayout, socialDetailsText);
    }
    // Resolves the failing id to its package:type/entry resource name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
