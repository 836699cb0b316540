/*
 * Binds the try_again_app_password_generate_popup layout to typed references for its twelve child
 * views and its ConstraintLayout root. Both inflate methods end in bind, which can also be called
 * directly on a view inflated elsewhere. bind looks the children up in a fixed order and
 * constructs the instance only when every one is present; otherwise it throws a
 * NullPointerException naming the first absent id. The private constructor stores the references
 * unchanged, and the final fields are never reassigned.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class TryAgainAppPasswordGeneratePopupBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, which returns this same ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar appPassGeneratingProgressBar;

    @NonNull
    public final TextView boldGenerateText;

    @NonNull
    public final TextView boldGeneratingNextText;

    @NonNull
    public final TextView boldGeneratingText;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final TextView forthText;

    @NonNull
    public final LinearLayout generatingLinearLayout;

    @NonNull
    public final TextView learnMoreAboutAppPass;

    @NonNull
    public final Button manualButton;

    @NonNull
    public final TextView processingText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final Button tryAgainButton;

    /**
     * Accepts only references that bind has already confirmed are non-null; it does no checking of
     * its own.
     */
    private TryAgainAppPasswordGeneratePopupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar appPassGeneratingProgressBar, @NonNull TextView boldGenerateText,
            @NonNull TextView boldGeneratingNextText, @NonNull TextView boldGeneratingText,
            @NonNull LinearLayout buttonsLayout, @NonNull TextView forthText,
            @NonNull LinearLayout generatingLinearLayout, @NonNull TextView learnMoreAboutAppPass,
            @NonNull Button manualButton, @NonNull TextView processingText,
            @NonNull TextView thirdText, @NonNull Button tryAgainButton) {
        this.rootView = rootView;
        this.appPassGeneratingProgressBar = appPassGeneratingProgressBar;
        this.boldGenerateText = boldGenerateText;
        this.boldGeneratingNextText = boldGeneratingNextText;
        this.boldGeneratingText = boldGeneratingText;
        this.buttonsLayout = buttonsLayout;
        this.forthText = forthText;
        this.generatingLinearLayout = generatingLinearLayout;
        this.learnMoreAboutAppPass = learnMoreAboutAppPass;
        this.manualButton = manualButton;
        this.processingText = processingText;
        this.thirdText = thirdText;
        this.tryAgainButton = tryAgainButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root has no parent-derived layout params and is not
     * attached to anything.
     */
    @NonNull
    public static TryAgainAppPasswordGeneratePopupBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TryAgainAppPasswordGeneratePopupBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attach is false, so the inflater returns the
        // popup's own root, and attachment, if requested, happens below. Passing attachToParent as
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.try_again_app_password_generate_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TryAgainAppPasswordGeneratePopupBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Labeled block: the return at its end runs only if all twelve lookups succeed, and each
        // break jumps past it with id still set to the failing lookup. For example, if the first
        // five views are found but forthText is not, id equals R.id.forthText, and only that name
        // reaches the message, whatever else is also absent.
        missingId: {
            id = R.id.appPassGeneratingProgressBar;
            ProgressBar appPassGeneratingProgressBar = rootView.findViewById(id);
            if (appPassGeneratingProgressBar == null) {
                break missingId;
            }

            id = R.id.boldGenerateText;
            TextView boldGenerateText = rootView.findViewById(id);
            if (boldGenerateText == null) {
                break missingId;
            }

            id = R.id.boldGeneratingNextText;
            TextView boldGeneratingNextText = rootView.findViewById(id);
            if (boldGeneratingNextText == null) {
                break missingId;
            }

            id = R.id.boldGeneratingText;
            TextView boldGeneratingText = rootView.findViewById(id);
            if (boldGeneratingText == null) {
                break missingId;
            }

            id = R.id.buttons_layout;
            LinearLayout buttonsLayout = rootView.findViewById(id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.forthText;
            TextView forthText = rootView.findViewById(id);
            if (forthText == null) {
                break missingId;
            }

            id = R.id.generating_linear_layout;
            LinearLayout generatingLinearLayout = rootView.findViewById(id);
            if (generatingLinearLayout == null) {
                break missingId;
            }

            id = R.id.learnMoreAboutAppPass;
            TextView learnMoreAboutAppPass = rootView.findViewById(id);
            if (learnMoreAboutAppPass == null) {
                break missingId;
            }

            id = R.id.manual_button;
            Button manualButton = rootView.findViewById(id);
            if (manualButton == null) {
                break missingId;
            }

            id = R.id.processingText;
            TextView processingText = rootView.findViewById(id);
            if (processingText == null) {
                break missingId;
            }

            id = R.id.thirdText;
            TextView thirdText = rootView.findViewById(id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.try_again_button;
            Button tryAgainButton = rootView.findViewById(id);
            if (tryAgainButton == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a layout whose root is not a
            // ConstraintLayout fails here with ClassCastException.
            return new TryAgainAppPasswordGeneratePopupBinding((ConstraintLayout) rootView,
                    appPassGeneratingProgressBar, boldGenerateText, boldGeneratingNextText,
                    boldGeneratingText, buttonsLayout, forthText, generatingLinearLayout,
                    learnMoreAboutAppPass, manualButton, processingText, thirdText, tryAgainButton);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
