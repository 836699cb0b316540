/*
 * Binds the form layout for entering a company name, address and web site, giving typed access to
 * three headers, three input rows, three text fields and the save button. The layout is inflated
 * into a ConstraintLayout root, and bind then resolves every child by id in declaration order. An
 * instance is built only when all ten are found; otherwise a NullPointerException names the first
 * missing id.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class ActivityCompanyDetailsAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressHeader;

  @NonNull
  public final LinearLayout addressInputLayout;

  @NonNull
  public final TextView companyNameHeader;

  @NonNull
  public final LinearLayout companyNameInputLayout;

  @NonNull
  public final TextView companyWebSiteHeader;

  @NonNull
  public final LinearLayout companyWebSiteInputLayout;

  @NonNull
  public final EditText inputCompanyAddressInSignature;

  @NonNull
  public final EditText inputCompanyNameInSignature;

  @NonNull
  public final EditText inputCompanyWebSiteInSignature;

  @NonNull
  public final Button saveCompanyDetailsButton;

  private ActivityCompanyDetailsAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressHeader, @NonNull LinearLayout addressInputLayout,
      @NonNull TextView companyNameHeader, @NonNull LinearLayout companyNameInputLayout,
      @NonNull TextView companyWebSiteHeader, @NonNull LinearLayout companyWebSiteInputLayout,
      @NonNull EditText inputCompanyAddressInSignature,
      @NonNull EditText inputCompanyNameInSignature,
      @NonNull EditText inputCompanyWebSiteInSignature, @NonNull Button saveCompanyDetailsButton) {
    this.rootView = rootView;
    this.addressHeader = addressHeader;
    this.addressInputLayout = addressInputLayout;
    this.companyNameHeader = companyNameHeader;
    this.companyNameInputLayout = companyNameInputLayout;
    this.companyWebSiteHeader = companyWebSiteHeader;
    this.companyWebSiteInputLayout = companyWebSiteInputLayout;
    this.inputCompanyAddressInSignature = inputCompanyAddressInSignature;
    this.inputCompanyNameInSignature = inputCompanyNameInSignature;
    this.inputCompanyWebSiteInSignature = inputCompanyWebSiteInSignature;
    this.saveCompanyDetailsButton = saveCompanyDetailsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false. No container layout parameters
   * are applied and nothing is attached.
   */
  @NonNull
  public static ActivityCompanyDetailsAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyDetailsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is never asked to attach here. When attachToParent is true, the root is added
    // afterwards by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_company_details_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyDetailsAddBinding bind(@NonNull View rootView) {
    // Each lookup writes its id into this variable before calling findViewById, so its last value
    // is the one that failed.
    int id;
    missingId: {
      // findViewById also matches the root itself and searches its descendants. The first null
      // result leaves the block through break.
      id = R.id.addressHeader;
      TextView addressHeader = rootView.findViewById(id);
      if (addressHeader == null) {
        break missingId;
      }

      id = R.id.address_input_layout;
      LinearLayout addressInputLayout = rootView.findViewById(id);
      if (addressInputLayout == null) {
        break missingId;
      }

      id = R.id.companyNameHeader;
      TextView companyNameHeader = rootView.findViewById(id);
      if (companyNameHeader == null) {
        break missingId;
      }

      id = R.id.companyNameInputLayout;
      LinearLayout companyNameInputLayout = rootView.findViewById(id);
      if (companyNameInputLayout == null) {
        break missingId;
      }

      id = R.id.companyWebSiteHeader;
      TextView companyWebSiteHeader = rootView.findViewById(id);
      if (companyWebSiteHeader == null) {
        break missingId;
      }

      id = R.id.companyWebSiteInputLayout;
      LinearLayout companyWebSiteInputLayout = rootView.findViewById(id);
      if (companyWebSiteInputLayout == null) {
        break missingId;
      }

      id = R.id.inputCompanyAddressInSignature;
      EditText inputCompanyAddressInSignature = rootView.findViewById(id);
      if (inputCompanyAddressInSignature == null) {
        break missingId;
      }

      id = R.id.inputCompanyNameInSignature;
      EditText inputCompanyNameInSignature = rootView.findViewById(id);
      if (inputCompanyNameInSignature == null) {
        break missingId;
      }

      id = R.id.inputCompanyWebSiteInSignature;
      EditText inputCompanyWebSiteInSignature = rootView.findViewById(id);
      if (inputCompanyWebSiteInSignature == null) {
        break missingId;
      }

      id = R.id.saveCompanyDetailsButton;
      Button saveCompanyDetailsButton = rootView.findViewById(id);
      if (saveCompanyDetailsButton == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass. A root that is not a ConstraintLayout
      // therefore throws ClassCastException instead of the missing-view error.
      return new ActivityCompanyDetailsAddBinding((ConstraintLayout) rootView, addressHeader,
          addressInputLayout, companyNameHeader, companyNameInputLayout, companyWebSiteHeader,
          companyWebSiteInputLayout, inputCompanyAddressInSignature, inputCompanyNameInSignature,
          inputCompanyWebSiteInSignature, saveCompanyDetailsButton);
    }
    // Example: if addressHeader, address_input_layout and companyNameHeader are found but
    // companyNameInputLayout is not, id equals R.id.companyNameInputLayout here and the message
    // ends with id/companyNameInputLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a partly bound
    // object and never need to null-check the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
