/*
 * Binds the activity_social_link_add layout to final fields of a binding rooted at a
 * ConstraintLayout. There are four groups of a header text view, an input field and its linear
 * layout, plus one save button. An inflate overload creates the layout and hands its root to bind.
 * bind looks up all thirteen children by ID in the order the fields are declared, and throws a
 * NullPointerException naming the first one absent. Otherwise it passes them all to the private
 * constructor.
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

public final class ActivitySocialLinkAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names mirror the layout IDs, including the capital first letter of this first group, so
   * renaming an ID means changing the matching field and lookup together.
   */
  @NonNull
  public final TextView LinkedinHeader;

  @NonNull
  public final EditText LinkedinInSignature;

  @NonNull
  public final LinearLayout LinkedinInputLayout;

  @NonNull
  public final TextView facebookHeader;

  @NonNull
  public final EditText facebookInSignature;

  @NonNull
  public final LinearLayout facebookInputLayout;

  @NonNull
  public final TextView instagramHeader;

  @NonNull
  public final EditText instagramInSignature;

  @NonNull
  public final LinearLayout instagramInputLayout;

  @NonNull
  public final Button saveSocialLinkButton;

  @NonNull
  public final TextView twitterHeader;

  @NonNull
  public final EditText twitterInSignature;

  @NonNull
  public final LinearLayout twitterInputLayout;

  /**
   * Private, with thirteen view arguments whose order must match the call in bind, because several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ActivitySocialLinkAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView LinkedinHeader, @NonNull EditText LinkedinInSignature,
      @NonNull LinearLayout LinkedinInputLayout, @NonNull TextView facebookHeader,
      @NonNull EditText facebookInSignature, @NonNull LinearLayout facebookInputLayout,
      @NonNull TextView instagramHeader, @NonNull EditText instagramInSignature,
      @NonNull LinearLayout instagramInputLayout, @NonNull Button saveSocialLinkButton,
      @NonNull TextView twitterHeader, @NonNull EditText twitterInSignature,
      @NonNull LinearLayout twitterInputLayout) {
    this.rootView = rootView;
    this.LinkedinHeader = LinkedinHeader;
    this.LinkedinInSignature = LinkedinInSignature;
    this.LinkedinInputLayout = LinkedinInputLayout;
    this.facebookHeader = facebookHeader;
    this.facebookInSignature = facebookInSignature;
    this.facebookInputLayout = facebookInputLayout;
    this.instagramHeader = instagramHeader;
    this.instagramInSignature = instagramInSignature;
    this.instagramInputLayout = instagramInputLayout;
    this.saveSocialLinkButton = saveSocialLinkButton;
    this.twitterHeader = twitterHeader;
    this.twitterInSignature = twitterInSignature;
    this.twitterInputLayout = twitterInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialLinkAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialLinkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here for either flag value, so bind receives the layout root and not the
    // parent. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_social_link_add, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialLinkAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id always holds the ID of the lookup just tried, so after a break it identifies the first
      // missing view. If the save button and the last group's linear layout are both absent, only
      // the save button is reported, since it is checked earlier.
      id = R.id.LinkedinHeader;
      TextView LinkedinHeader = rootView.findViewById(id);
      if (LinkedinHeader == null) {
        break missingId;
      }

      id = R.id.LinkedinInSignature;
      EditText LinkedinInSignature = rootView.findViewById(id);
      if (LinkedinInSignature == null) {
        break missingId;
      }

      id = R.id.LinkedinInputLayout;
      LinearLayout LinkedinInputLayout = rootView.findViewById(id);
      if (LinkedinInputLayout == null) {
        break missingId;
      }

      id = R.id.facebookHeader;
      TextView facebookHeader = rootView.findViewById(id);
      if (facebookHeader == null) {
        break missingId;
      }

      id = R.id.facebookInSignature;
      EditText facebookInSignature = rootView.findViewById(id);
      if (facebookInSignature == null) {
        break missingId;
      }

      id = R.id.facebookInputLayout;
      LinearLayout facebookInputLayout = rootView.findViewById(id);
      if (facebookInputLayout == null) {
        break missingId;
      }

      id = R.id.instagramHeader;
      TextView instagramHeader = rootView.findViewById(id);
      if (instagramHeader == null) {
        break missingId;
      }

      id = R.id.instagramInSignature;
      EditText instagramInSignature = rootView.findViewById(id);
      if (instagramInSignature == null) {
        break missingId;
      }

      id = R.id.instagramInputLayout;
      LinearLayout instagramInputLayout = rootView.findViewById(id);
      if (instagramInputLayout == null) {
        break missingId;
      }

      id = R.id.saveSocialLinkButton;
      Button saveSocialLinkButton = rootView.findViewById(id);
      if (saveSocialLinkButton == null) {
        break missingId;
      }

      id = R.id.twitterHeader;
      TextView twitterHeader = rootView.findViewById(id);
      if (twitterHeader == null) {
        break missingId;
      }

      id = R.id.twitterInSignature;
      EditText twitterInSignature = rootView.findViewById(id);
      if (twitterInSignature == null) {
        break missingId;
      }

      // Unlike its group's other two IDs, this one is written with underscores, while the field
      // keeps the camel-case pattern. Renaming it in the layout means updating this line.
      id = R.id.twitter_input_layout;
      LinearLayout twitterInputLayout = rootView.findViewById(id);
      if (twitterInputLayout == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException when
      // the root is not a ConstraintLayout.
      return new ActivitySocialLinkAddBinding((ConstraintLayout) rootView, LinkedinHeader,
          LinkedinInSignature, LinkedinInputLayout, facebookHeader, facebookInSignature,
          facebookInputLayout, instagramHeader, instagramInSignature, instagramInputLayout,
          saveSocialLinkButton, twitterHeader, twitterInSignature, twitterInputLayout);
    }
    // Turns the failing id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
