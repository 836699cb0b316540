/*
 * Wraps the full-page loader layout, whose FrameLayout root doubles as the loader container and
 * holds a progress bar. inflate produces the view tree and passes it to bind, which finds the
 * progress bar by id and reuses the root for both the private root field and the public mainLoader
 * field. The only lookup that can fail is the progress bar, so that is the only id an error can
 * name.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

@SuppressWarnings("NullableProblems")
public final class FragmentFullPageLoaderShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar appPassGeneratingProgressBar;

  /**
   * Refers to the same object as rootView, so changes made through mainLoader affect the view
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout mainLoader;

  /**
   * Private; bind is the only caller and passes the root twice.
   */
  private FragmentFullPageLoaderShowBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar appPassGeneratingProgressBar, @NonNull FrameLayout mainLoader) {
    this.rootView = rootView;
    this.appPassGeneratingProgressBar = appPassGeneratingProgressBar;
    this.mainLoader = mainLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullPageLoaderShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullPageLoaderShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the addView below attaches it when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_full_page_loader_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullPageLoaderShowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Only one lookup can break out of this block, so reaching the throw always means the progress
    // bar was missing.
    missingId: {
      id = R.id.appPassGeneratingProgressBar;
      ProgressBar appPassGeneratingProgressBar = rootView.findViewById(id);
      if (appPassGeneratingProgressBar == null) {
        break missingId;
      }

      // The root view itself is the main loader.
      FrameLayout mainLoader = (FrameLayout) rootView;

      // Passing the cast root as both arguments keeps getRoot and mainLoader pointing at one view.
      return new FragmentFullPageLoaderShowBinding(mainLoader,
          appPassGeneratingProgressBar, mainLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
