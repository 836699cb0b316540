/*
 * Binds the learn_more_bottom_popup layout: a ConstraintLayout root holding IMAP and app-password
 * header and body TextViews plus a bar icon view. inflate creates the view tree and defers to
 * bind, which fetches the five children in a fixed order and stops at the first one absent,
 * reporting its resource name in a NullPointerException. The root is exposed twice, through
 * getRoot and the learnMoreBottomPopupLayout field, both pointing at the same object.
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

public final class LearnMoreBottomPopupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView appPasswordBody;

    @NonNull
    public final TextView appPasswordHeader;

    /**
     * Typed as plain View, so bind only checks that a view with this ID exists, not its class.
     */
    @NonNull
    public final View barIcon;

    @NonNull
    public final TextView imapBody;

    @NonNull
    public final TextView imapHeader;

    /**
     * Not looked up by ID: bind stores the root itself here, so this field and getRoot return the
     * same instance.
     */
    @NonNull
    public final ConstraintLayout learnMoreBottomPopupLayout;

    private LearnMoreBottomPopupBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView appPasswordBody, @NonNull TextView appPasswordHeader,
            @NonNull View barIcon, @NonNull TextView imapBody, @NonNull TextView imapHeader,
            @NonNull ConstraintLayout learnMoreBottomPopupLayout) {
        this.rootView = rootView;
        this.appPasswordBody = appPasswordBody;
        this.appPasswordHeader = appPasswordHeader;
        this.barIcon = barIcon;
        this.imapBody = imapBody;
        this.imapHeader = imapHeader;
        this.learnMoreBottomPopupLayout = learnMoreBottomPopupLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LearnMoreBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LearnMoreBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; attachToParent true requires a non-null parent
        // because addView is called on it.
        View root = inflater.inflate(R.layout.learn_more_bottom_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LearnMoreBottomPopupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appPasswordBody;
            // Assigning findViewById's result to a TextView casts it, so a view with this ID of
            // another class throws ClassCastException instead of reaching the missing-ID path.
            TextView appPasswordBody = rootView.findViewById(id);
            if (appPasswordBody == null) {
                break missingId;
            }

            id = R.id.appPasswordHeader;
            TextView appPasswordHeader = rootView.findViewById(id);
            if (appPasswordHeader == null) {
                break missingId;
            }

            id = R.id.barIcon;
            View barIcon = rootView.findViewById(id);
            if (barIcon == null) {
                break missingId;
            }

            id = R.id.imapBody;
            TextView imapBody = rootView.findViewById(id);
            if (imapBody == null) {
                break missingId;
            }

            id = R.id.imapHeader;
            TextView imapHeader = rootView.findViewById(id);
            if (imapHeader == null) {
                break missingId;
            }

            // Cast after all five lookups succeed, so a root that is not a ConstraintLayout only
            // fails here, with ClassCastException.
            ConstraintLayout learnMoreBottomPopupLayout = (ConstraintLayout) rootView;

            return new LearnMoreBottomPopupBinding(learnMoreBottomPopupLayout, appPasswordBody,
                    appPasswordHeader, barIcon, imapBody, imapHeader, learnMoreBottomPopupLayout);
        }
        // getResourceName yields the full name in package:type/entry form, so a missing imapBody
        // produces a message ending in id/imapBody.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
