/*
 * Binds the activity_privacy_policy layout, whose only referenced view is a toolbar exposed as a
 * nested MainToolbarBinding. inflate inflates the layout and passes it to bind. bind finds
 * header_toolbar, wraps it, and returns the binding, or throws if that id is absent.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Reached as a nested binding, so the toolbar's children are accessed through this object's
   * fields.
   */
  @NonNull
  public final MainToolbarBinding headerToolbar;

  private ActivityPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainToolbarBinding headerToolbar) {
    this.rootView = rootView;
    this.headerToolbar = headerToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and calls addView only when asked, which needs a non-null parent.
   */
  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.header_toolbar;
      // The single lookup: if it returns null, the exception names the resource ending in
      // id/header_toolbar.
      View headerToolbar = rootView.findViewById(id);
      if (headerToolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found; anything it throws passes straight out of
      // bind.
      MainToolbarBinding binding_headerToolbar = MainToolbarBinding.bind(headerToolbar);

      return new ActivityPrivacyPolicyBinding((ConstraintLayout) rootView, binding_headerToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
