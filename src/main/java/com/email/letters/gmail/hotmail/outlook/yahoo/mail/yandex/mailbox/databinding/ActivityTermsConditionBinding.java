/*
 * Inflates the activity_terms_condition layout, or wraps a view tree that is already inflated, and
 * exposes its root ConstraintLayout and a nested MainToolbarBinding. The nested binding is built
 * from the view with ID main_terms_layout. Both inflate overloads end in bind, which checks that
 * this child exists before calling the private constructor, so every instance holds non-null
 * references.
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

public final class ActivityTermsConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainToolbarBinding mainTermsLayout;

  private ActivityTermsConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainToolbarBinding mainTermsLayout) {
    this.rootView = rootView;
    this.mainTermsLayout = mainTermsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters from parent without being
    // added to it. Attaching happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_terms_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsConditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_terms_layout;
      View mainTermsLayout = rootView.findViewById(id);
      // The label lets a missing child skip the constructor and reach the exception code, with id
      // still set to the ID that was not found.
      if (mainTermsLayout == null) {
        break missingId;
      }
      MainToolbarBinding binding_mainTermsLayout = MainToolbarBinding.bind(mainTermsLayout);

      return new ActivityTermsConditionBinding((ConstraintLayout) rootView,
          binding_mainTermsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
