/*
 * Holds typed references to the views of the subject-list bottom sheet layout: an add button, a
 * bar view, a header row and the list of subject items. inflate builds the view tree, optionally
 * adds it to a parent, and hands it to bind. bind checks each child by id in turn and only then
 * builds the holder, so every public field is non-null on a returned instance.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

@SuppressWarnings("NullableProblems")
public final class FragmentBottomSheetSubjectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addNewSubBtn;

  @NonNull
  public final View barIcon;

  @NonNull
  public final RelativeLayout subjectHeaderLayout;

  @NonNull
  public final RecyclerView subjectItemsList;

  /**
   * Private, so only bind creates instances, after all four lookups have passed.
   */
  private FragmentBottomSheetSubjectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addNewSubBtn, @NonNull View barIcon,
      @NonNull RelativeLayout subjectHeaderLayout, @NonNull RecyclerView subjectItemsList) {
    this.rootView = rootView;
    this.addNewSubBtn = addNewSubBtn;
    this.barIcon = barIcon;
    this.subjectHeaderLayout = subjectHeaderLayout;
    this.subjectItemsList = subjectItemsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only supplies layout params; attaching happens
    // below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSubjectListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first one returning null jumps to the throw, and the later
    // ones are not tried.
    missingId: {
      id = R.id.addNewSubBtn;
      ImageView addNewSubBtn = rootView.findViewById(id);
      if (addNewSubBtn == null) {
        break missingId;
      }

      id = R.id.barIcon;
      // barIcon is looked up as a plain View, so any widget type with this id satisfies the check.
      View barIcon = rootView.findViewById(id);
      if (barIcon == null) {
        break missingId;
      }

      id = R.id.subjectHeaderLayout;
      RelativeLayout subjectHeaderLayout = rootView.findViewById(id);
      if (subjectHeaderLayout == null) {
        break missingId;
      }

      id = R.id.subjectItemsList;
      RecyclerView subjectItemsList = rootView.findViewById(id);
      if (subjectItemsList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, otherwise ClassCastException
      // is thrown.
      return new FragmentBottomSheetSubjectListBinding((ConstraintLayout) rootView, addNewSubBtn,
          barIcon, subjectHeaderLayout, subjectItemsList);
    }
    // getResourceName gives the full resource name of the failed id for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
