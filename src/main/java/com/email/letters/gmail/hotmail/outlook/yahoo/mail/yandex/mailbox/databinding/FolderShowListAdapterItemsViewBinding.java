/*
 * Wraps the folder_show_list_adapter_items_view layout, whose ConstraintLayout root holds an
 * ImageView, two TextViews and a LinearLayout, and exposes each as a field. inflate builds the
 * view and passes it to bind, which checks the four children in order. bind throws naming the
 * first one absent, or else constructs the instance through the private constructor. The object
 * holds only these references, each set once.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class FolderShowListAdapterItemsViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the four child views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView folderImage;

  @NonNull
  public final TextView folderItemCount;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final LinearLayout itemLinearLayout;

  /**
   * Private, so every instance comes from bind with each reference already checked.
   */
  private FolderShowListAdapterItemsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView folderImage, @NonNull TextView folderItemCount,
      @NonNull TextView folderName, @NonNull LinearLayout itemLinearLayout) {
    this.rootView = rootView;
    this.folderImage = folderImage;
    this.folderItemCount = folderItemCount;
    this.folderName = folderName;
    this.itemLinearLayout = itemLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderShowListAdapterItemsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderShowListAdapterItemsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a parent, if given, supplies layout params only.
    View root = inflater.inflate(R.layout.folder_show_list_adapter_items_view, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderShowListAdapterItemsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so the failure path can name the view; e.g. with folderName
      // missing, the break leaves id at R.id.folderName.
      id = R.id.folderImage;
      ImageView folderImage = rootView.findViewById(id);
      if (folderImage == null) {
        break missingId;
      }

      id = R.id.folderItemCount;
      TextView folderItemCount = rootView.findViewById(id);
      if (folderItemCount == null) {
        break missingId;
      }

      id = R.id.folderName;
      TextView folderName = rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.itemLinearLayout;
      LinearLayout itemLinearLayout = rootView.findViewById(id);
      if (itemLinearLayout == null) {
        break missingId;
      }

      return new FolderShowListAdapterItemsViewBinding((ConstraintLayout) rootView, folderImage,
          folderItemCount, folderName, itemLinearLayout);
    }
    // getResourceName turns the stored int id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
