/*
 * Binds the activity_main layout: looks up its progress bar, texts, two EditText entries, image
 * and two buttons once, then keeps them as final fields. Both inflate overloads inflate and then
 * delegate to bind. bind checks the ids in order and builds the instance only when all were found;
 * otherwise it throws, naming the first missing id.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

/**
 * Instances exist only through bind, so every public field refers to a view found under the root
 * at bind time.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar connectingProgressBar;

  @NonNull
  public final TextView connectingText;

  @NonNull
  public final EditText emailEntry;

  @NonNull
  public final TextView firstTextMainPage;

  @NonNull
  public final TextView forthTextMainPage;

  @NonNull
  public final Button login;

  @NonNull
  public final EditText passwordEntry;

  @NonNull
  public final TextView secondTextMainPage;

  @NonNull
  public final TextView thirdTextMainPage;

  @NonNull
  public final ImageView tickIcon;

  @NonNull
  public final Button tryAgainButtonMainPage;

  /**
   * Private, and does no checks of its own; bind is the only caller and passes only non-null
   * lookups.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar connectingProgressBar, @NonNull TextView connectingText,
      @NonNull EditText emailEntry, @NonNull TextView firstTextMainPage,
      @NonNull TextView forthTextMainPage, @NonNull Button login, @NonNull EditText passwordEntry,
      @NonNull TextView secondTextMainPage, @NonNull TextView thirdTextMainPage,
      @NonNull ImageView tickIcon, @NonNull Button tryAgainButtonMainPage) {
    this.rootView = rootView;
    this.connectingProgressBar = connectingProgressBar;
    this.connectingText = connectingText;
    this.emailEntry = emailEntry;
    this.firstTextMainPage = firstTextMainPage;
    this.forthTextMainPage = forthTextMainPage;
    this.login = login;
    this.passwordEntry = passwordEntry;
    this.secondTextMainPage = secondTextMainPage;
    this.thirdTextMainPage = thirdTextMainPage;
    this.tickIcon = tickIcon;
    this.tryAgainButtonMainPage = tryAgainButtonMainPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached with no parent for LayoutParams, equivalent to the three-argument
   * form with null and false.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; attaching is done by addView afterwards, so bind
   * always receives the layout root. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids from connectingProgressBar to try_again_button_main_page in order. If, say,
   * password_entry is absent, the lookups before it have succeeded, the later ones are skipped,
   * and the exception names the resource ending in id/password_entry.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.connectingProgressBar;
      ProgressBar connectingProgressBar = rootView.findViewById(id);
      if (connectingProgressBar == null) {
        break missingId;
      }

      id = R.id.connectingText;
      TextView connectingText = rootView.findViewById(id);
      if (connectingText == null) {
        break missingId;
      }

      id = R.id.email_entry;
      EditText emailEntry = rootView.findViewById(id);
      if (emailEntry == null) {
        break missingId;
      }

      id = R.id.firstTextMainPage;
      TextView firstTextMainPage = rootView.findViewById(id);
      if (firstTextMainPage == null) {
        break missingId;
      }

      id = R.id.forthTextMainPage;
      TextView forthTextMainPage = rootView.findViewById(id);
      if (forthTextMainPage == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password_entry;
      EditText passwordEntry = rootView.findViewById(id);
      if (passwordEntry == null) {
        break missingId;
      }

      id = R.id.secondTextMainPage;
      TextView secondTextMainPage = rootView.findViewById(id);
      if (secondTextMainPage == null) {
        break missingId;
      }

      id = R.id.thirdTextMainPage;
      TextView thirdTextMainPage = rootView.findViewById(id);
      if (thirdTextMainPage == null) {
        break missingId;
      }

      id = R.id.tickIcon;
      ImageView tickIcon = rootView.findViewById(id);
      if (tickIcon == null) {
        break missingId;
      }

      id = R.id.try_again_button_main_page;
      Button tryAgainButtonMainPage = rootView.findViewById(id);
      if (tryAgainButtonMainPage == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout, or a ClassCastException is thrown instead of the missing-view error.
      return new ActivityMainBinding((ConstraintLayout) rootView, connectingProgressBar,
          connectingText, emailEntry, firstTextMainPage, forthTextMainPage, login, passwordEntry,
          secondTextMainPage, thirdTextMainPage, tickIcon, tryAgainButtonMainPage);
    }
    // Converts the id held when the block was left into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException at bind time, not later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
