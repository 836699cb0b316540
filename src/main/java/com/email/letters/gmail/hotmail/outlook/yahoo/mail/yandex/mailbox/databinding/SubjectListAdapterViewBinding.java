/*
 * Binds the subject_list_adapter_view layout to typed references for its two text views and its
 * root ConstraintLayout. inflate builds the view and delegates to bind, which checks the children
 * by id and throws a NullPointerException naming the first one not found.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class SubjectListAdapterViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView lastConversationTime;

    /**
     * Same object as rootView: bind uses the root itself for this field instead of looking it up
     * by id.
     */
    @NonNull
    public final ConstraintLayout subjectListLayout;

    @NonNull
    public final TextView subjectName;

    private SubjectListAdapterViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView lastConversationTime,
            @NonNull ConstraintLayout subjectListLayout,
            @NonNull TextView subjectName) {
        this.rootView = rootView;
        this.lastConversationTime = lastConversationTime;
        this.subjectListLayout = subjectListLayout;
        this.subjectName = subjectName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubjectListAdapterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubjectListAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is always deferred to the addView call below; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.subject_list_adapter_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubjectListAdapterViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.lastConversationTime;
            TextView lastConversationTime = rootView.findViewById(id);
            if (lastConversationTime == null) {
                break missingId;
            }

            // The root is cast here, after lastConversationTime was found. A missing
            // lastConversationTime is therefore reported by name before a root of the wrong type
            // could raise ClassCastException. No id is assigned for this step, so it can never be
            // the one reported.
            ConstraintLayout subjectListLayout = (ConstraintLayout) rootView;

            id = R.id.subjectName;
            TextView subjectName = rootView.findViewById(id);
            if (subjectName == null) {
                break missingId;
            }

            return new SubjectListAdapterViewBinding(subjectListLayout,
                    lastConversationTime, subjectListLayout, subjectName);
        }
        // For example, if lastConversationTime is present but subjectName is not, id holds
        // R.id.subjectName, and the message ends with that id's full package:type/entry resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
