/*
 * Holds typed references to the views of the activity_contact_details_add layout, all under a
 * ConstraintLayout root. These are an email row (header, input field, wrapping layout), three
 * phone rows with the same three-view shape, a LinearLayout named addMorePhoneNoButton, and a save
 * Button. Both inflate methods end in bind, which looks up every id in a fixed order and builds
 * the object only when all fourteen views are found. The fields are final, so the references
 * cannot change once bind returns.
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

public final class ActivityContactDetailsAddBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the root it is given to
   * ConstraintLayout, so a layout whose top element is another class fails with ClassCastException
   * before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a LinearLayout, not a Button. The element with this id must be a LinearLayout or a
   * subclass, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout addMorePhoneNoButton;

  @NonNull
  public final TextView emailIdHeader;

  @NonNull
  public final LinearLayout emailIdInputLayout;

  @NonNull
  public final EditText inputEmailIdInSignature;

  @NonNull
  public final TextView phoneNo1Header;

  @NonNull
  public final EditText phoneNo1InSignature;

  @NonNull
  public final LinearLayout phoneNo1InputLayout;

  @NonNull
  public final TextView phoneNo2Header;

  @NonNull
  public final EditText phoneNo2InSignature;

  @NonNull
  public final LinearLayout phoneNo2InputLayout;

  @NonNull
  public final TextView phoneNo3Header;

  @NonNull
  public final EditText phoneNo3InSignature;

  @NonNull
  public final LinearLayout phoneNo3InputLayout;

  @NonNull
  public final Button saveContactDetailsButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the constructor call at the end of bind.
   */
  private ActivityContactDetailsAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addMorePhoneNoButton, @NonNull TextView emailIdHeader,
      @NonNull LinearLayout emailIdInputLayout, @NonNull EditText inputEmailIdInSignature,
      @NonNull TextView phoneNo1Header, @NonNull EditText phoneNo1InSignature,
      @NonNull LinearLayout phoneNo1InputLayout, @NonNull TextView phoneNo2Header,
      @NonNull EditText phoneNo2InSignature, @NonNull LinearLayout phoneNo2InputLayout,
      @NonNull TextView phoneNo3Header, @NonNull EditText phoneNo3InSignature,
      @NonNull LinearLayout phoneNo3InputLayout, @NonNull Button saveContactDetailsButton) {
    this.rootView = rootView;
    this.addMorePhoneNoButton = addMorePhoneNoButton;
    this.emailIdHeader = emailIdHeader;
    this.emailIdInputLayout = emailIdInputLayout;
    this.inputEmailIdInSignature = inputEmailIdInSignature;
    this.phoneNo1Header = phoneNo1Header;
    this.phoneNo1InSignature = phoneNo1InSignature;
    this.phoneNo1InputLayout = phoneNo1InputLayout;
    this.phoneNo2Header = phoneNo2Header;
    this.phoneNo2InSignature = phoneNo2InSignature;
    this.phoneNo2InputLayout = phoneNo2InputLayout;
    this.phoneNo3Header = phoneNo3Header;
    this.phoneNo3InSignature = phoneNo3InSignature;
    this.phoneNo3InputLayout = phoneNo3InputLayout;
    this.saveContactDetailsButton = saveContactDetailsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout the binding was built from; this is the view to attach to
    // the screen or to a container.
    return rootView;
  }

  @NonNull
  public static ActivityContactDetailsAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDetailsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With a parent, it still builds layout parameters
    // for the root from that parent. Attaching is done by hand below, so bind receives the
    // layout's own root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_contact_details_add, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a missing view fails the same way as when bind is called on
    // a tree inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityContactDetailsAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so id always names the view being checked when
      // the block is left. findViewById searches rootView and its descendants. The result is cast
      // to the declared type, so a view with this id but the wrong class throws ClassCastException
      // instead of reaching the null check.
      id = R.id.addMorePhoneNoButton;
      LinearLayout addMorePhoneNoButton = rootView.findViewById(id);
      if (addMorePhoneNoButton == null) {
        break missingId;
      }

      id = R.id.emailIdHeader;
      TextView emailIdHeader = rootView.findViewById(id);
      if (emailIdHeader == null) {
        break missingId;
      }

      id = R.id.emailIdInputLayout;
      LinearLayout emailIdInputLayout = rootView.findViewById(id);
      if (emailIdInputLayout == null) {
        break missingId;
      }

      id = R.id.inputEmailIdInSignature;
      EditText inputEmailIdInSignature = rootView.findViewById(id);
      if (inputEmailIdInSignature == null) {
        break missingId;
      }

      id = R.id.phoneNo1Header;
      TextView phoneNo1Header = rootView.findViewById(id);
      if (phoneNo1Header == null) {
        break missingId;
      }

      id = R.id.phoneNo1InSignature;
      EditText phoneNo1InSignature = rootView.findViewById(id);
      if (phoneNo1InSignature == null) {
        break missingId;
      }

      id = R.id.phoneNo1InputLayout;
      LinearLayout phoneNo1InputLayout = rootView.findViewById(id);
      if (phoneNo1InputLayout == null) {
        break missingId;
      }

      id = R.id.phoneNo2Header;
      TextView phoneNo2Header = rootView.findViewById(id);
      if (phoneNo2Header == null) {
        break missingId;
      }

      id = R.id.phoneNo2InSignature;
      EditText phoneNo2InSignature = rootView.findViewById(id);
      if (phoneNo2InSignature == null) {
        break missingId;
      }

      id = R.id.phoneNo2InputLayout;
      LinearLayout phoneNo2InputLayout = rootView.findViewById(id);
      if (phoneNo2InputLayout == null) {
        break missingId;
      }

      id = R.id.phoneNo3Header;
      TextView phoneNo3Header = rootView.findViewById(id);
      if (phoneNo3Header == null) {
        break missingId;
      }

      id = R.id.phoneNo3InSignature;
      EditText phoneNo3InSignature = rootView.findViewById(id);
      if (phoneNo3InSignature == null) {
        break missingId;
      }

      id = R.id.phoneNo3InputLayout;
      LinearLayout phoneNo3InputLayout = rootView.findViewById(id);
      if (phoneNo3InputLayout == null) {
        break missingId;
      }

      id = R.id.saveContactDetailsButton;
      Button saveContactDetailsButton = rootView.findViewById(id);
      if (saveContactDetailsButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ActivityContactDetailsAddBinding((ConstraintLayout) rootView, addMorePhoneNoButton,
          emailIdHeader, emailIdInputLayout, inputEmailIdInSignature, phoneNo1Header,
          phoneNo1InSignature, phoneNo1InputLayout, phoneNo2Header, phoneNo2InSignature,
          phoneNo2InputLayout, phoneNo3Header, phoneNo3InSignature, phoneNo3InputLayout,
          saveContactDetailsButton);
    }
    // Runs only after a break. Example: if phoneNo2Header and saveContactDetailsButton are both
    // absent, the checks stop at phoneNo2Header, and only that resource name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException even though nothing was dereferenced, so code
    // that handles a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
