/*
 * Wraps the activity_user_profile_set_up layout and gives typed access to nine of its children: an
 * AppBarLayout, a Toolbar, an EditText, a LinearLayout, a Button and four TextViews. Either
 * inflate overload creates the view tree and hands it to bind. bind resolves each ID in turn, and
 * the private constructor stores the results in final fields, so a binding exists only when all
 * nine views were found.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityUserProfileSetUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView dateOfBirthHeader;

  @NonNull
  public final TextView dobShow;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView nameHeader;

  @NonNull
  public final LinearLayout pickDateOfBirth;

  @NonNull
  public final Button profileSetUpNextButton;

  @NonNull
  public final TextView subTextOfNameDisplay;

  private ActivityUserProfileSetUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView dateOfBirthHeader,
      @NonNull TextView dobShow, @NonNull EditText inputName, @NonNull Toolbar mainToolbar,
      @NonNull TextView nameHeader, @NonNull LinearLayout pickDateOfBirth,
      @NonNull Button profileSetUpNextButton, @NonNull TextView subTextOfNameDisplay) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.dateOfBirthHeader = dateOfBirthHeader;
    this.dobShow = dobShow;
    this.inputName = inputName;
    this.mainToolbar = mainToolbar;
    this.nameHeader = nameHeader;
    this.pickDateOfBirth = pickDateOfBirth;
    this.profileSetUpNextButton = profileSetUpNextButton;
    this.subTextOfNameDisplay = subTextOfNameDisplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. With attachToParent true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_user_profile_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileSetUpBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed and can be turned into a name for the exception.
    int id;
    missingId: {
      id = R.id.appbar;
      // Each step assigns id first, then searches the root and its descendants. The generic
      // findViewById casts to the declared type, so a view of the wrong class raises
      // ClassCastException instead of breaking out.
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.dateOfBirthHeader;
      TextView dateOfBirthHeader = rootView.findViewById(id);
      if (dateOfBirthHeader == null) {
        break missingId;
      }

      id = R.id.dobShow;
      TextView dobShow = rootView.findViewById(id);
      if (dobShow == null) {
        break missingId;
      }

      id = R.id.inputName;
      EditText inputName = rootView.findViewById(id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.nameHeader;
      TextView nameHeader = rootView.findViewById(id);
      if (nameHeader == null) {
        break missingId;
      }

      id = R.id.pickDateOfBirth;
      LinearLayout pickDateOfBirth = rootView.findViewById(id);
      if (pickDateOfBirth == null) {
        break missingId;
      }

      id = R.id.profileSetUpNextButton;
      Button profileSetUpNextButton = rootView.findViewById(id);
      if (profileSetUpNextButton == null) {
        break missingId;
      }

      id = R.id.subTextOfNameDisplay;
      TextView subTextOfNameDisplay = rootView.findViewById(id);
      if (subTextOfNameDisplay == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups returned null. The cast requires the layout's
      // root to be a ConstraintLayout.
      return new ActivityUserProfileSetUpBinding((ConstraintLayout) rootView, appbar,
          dateOfBirthHeader, dobShow, inputName, mainToolbar, nameHeader, pickDateOfBirth,
          profileSetUpNextButton, subTextOfNameDisplay);
    }
    // getResourceName turns the failing integer ID into its package:type/name form. For example,
    // if only dobShow is missing, the message ends in ":id/dobShow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
