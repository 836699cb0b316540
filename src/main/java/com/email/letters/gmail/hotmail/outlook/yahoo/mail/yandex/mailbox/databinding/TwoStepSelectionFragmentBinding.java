/*
 * Binds the two_step_selection_fragment layout to typed references for ten child views and its
 * ConstraintLayout root. The inflate methods create the view and pass it to bind, which resolves
 * each id in a fixed order and builds the instance only when all ten exist. Otherwise bind throws
 * a NullPointerException that names the first absent one. The fields are final and assigned once
 * by the private constructor.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class TwoStepSelectionFragmentBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; it is bind's input view, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView boldGenerateText;

    @NonNull
    public final Button createAppPassAutomatic;

    @NonNull
    public final Button createAppPassManual;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView forthText;

    @NonNull
    public final TextView learnMoreAboutAppPass;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final LinearLayout successMsgShowLayout;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final ImageView tickIcon;

    /**
     * Only bind calls this, after every argument has been checked against null.
     */
    private TwoStepSelectionFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView boldGenerateText, @NonNull Button createAppPassAutomatic,
            @NonNull Button createAppPassManual, @NonNull TextView firstText,
            @NonNull TextView forthText, @NonNull TextView learnMoreAboutAppPass,
            @NonNull TextView secondText, @NonNull LinearLayout successMsgShowLayout,
            @NonNull TextView thirdText, @NonNull ImageView tickIcon) {
        this.rootView = rootView;
        this.boldGenerateText = boldGenerateText;
        this.createAppPassAutomatic = createAppPassAutomatic;
        this.createAppPassManual = createAppPassManual;
        this.firstText = firstText;
        this.forthText = forthText;
        this.learnMoreAboutAppPass = learnMoreAboutAppPass;
        this.secondText = secondText;
        this.successMsgShowLayout = successMsgShowLayout;
        this.thirdText = thirdText;
        this.tickIcon = tickIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root gets no parent-derived layout params and stays unattached.
     */
    @NonNull
    public static TwoStepSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoStepSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the inflater returns this layout's own root. The addView below
        // attaches it only when asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.two_step_selection_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoStepSelectionFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Lookups run in declaration order; the first null breaks out of the block with id holding
        // that lookup's value, so views after it are never checked. For example, if
        // boldGenerateText and create_app_pass_automatic resolve but create_app_pass_manual does
        // not, the message names create_app_pass_manual.
        missingId: {
            id = R.id.boldGenerateText;
            TextView boldGenerateText = rootView.findViewById(id);
            if (boldGenerateText == null) {
                break missingId;
            }

            id = R.id.create_app_pass_automatic;
            Button createAppPassAutomatic = rootView.findViewById(id);
            if (createAppPassAutomatic == null) {
                break missingId;
            }

            id = R.id.create_app_pass_manual;
            Button createAppPassManual = rootView.findViewById(id);
            if (createAppPassManual == null) {
                break missingId;
            }

            id = R.id.firstText;
            TextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.forthText;
            TextView forthText = rootView.findViewById(id);
            if (forthText == null) {
                break missingId;
            }

            id = R.id.learnMoreAboutAppPass;
            TextView learnMoreAboutAppPass = rootView.findViewById(id);
            if (learnMoreAboutAppPass == null) {
                break missingId;
            }

            id = R.id.secondText;
            TextView secondText = rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.success_msg_show_layout;
            LinearLayout successMsgShowLayout = rootView.findViewById(id);
            if (successMsgShowLayout == null) {
                break missingId;
            }

            id = R.id.thirdText;
            TextView thirdText = rootView.findViewById(id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.tickIcon;
            ImageView tickIcon = rootView.findViewById(id);
            if (tickIcon == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new TwoStepSelectionFragmentBinding((ConstraintLayout) rootView, boldGenerateText,
                    createAppPassAutomatic, createAppPassManual, firstText, forthText,
                    learnMoreAboutAppPass, secondText, successMsgShowLayout, thirdText, tickIcon);
        }
        // getResourceName expands the numeric id to its package:type/entry name, so the exception
        // text identifies the view by its layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
