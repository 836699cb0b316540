/*
 * Binds profile_details: a ConstraintLayout root with two LinearLayouts, two EditTexts and a save
 * Button. Inflating through either overload leads to bind, which resolves the five children in a
 * fixed order, casts the root, and returns a holder whose fields are all non-null. When a child is
 * missing, the first absent ID's resource name goes into a NullPointerException and nothing is
 * returned.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class ProfileDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by ID like the other children rather than reusing the root; the view under this ID
     * must be a LinearLayout or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout designationInputLayout;

    @NonNull
    public final EditText inputDesignationInSignature;

    @NonNull
    public final EditText inputNameInSignature;

    @NonNull
    public final LinearLayout nameInputLayout;

    @NonNull
    public final Button saveSignatureButton;

    /**
     * Only bind calls this, passing views it has already checked for null.
     */
    private ProfileDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout designationInputLayout,
            @NonNull EditText inputDesignationInSignature,
            @NonNull EditText inputNameInSignature, @NonNull LinearLayout nameInputLayout,
            @NonNull Button saveSignatureButton) {
        this.rootView = rootView;
        this.designationInputLayout = designationInputLayout;
        this.inputDesignationInSignature = inputDesignationInSignature;
        this.inputNameInSignature = inputNameInSignature;
        this.nameInputLayout = nameInputLayout;
        this.saveSignatureButton = saveSignatureButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is invoked on it directly.
        View root = inflater.inflate(R.layout.profile_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is designation layout, designation input, name input, name layout,
            // button; the first null breaks out, so with both EditTexts missing only
            // inputDesignationInSignature is reported.
            id = R.id.designation_input_layout;
            LinearLayout designationInputLayout = rootView.findViewById(id);
            if (designationInputLayout == null) {
                break missingId;
            }

            id = R.id.inputDesignationInSignature;
            EditText inputDesignationInSignature = rootView.findViewById(id);
            if (inputDesignationInSignature == null) {
                break missingId;
            }

            id = R.id.inputNameInSignature;
            EditText inputNameInSignature = rootView.findViewById(id);
            if (inputNameInSignature == null) {
                break missingId;
            }

            id = R.id.nameInputLayout;
            LinearLayout nameInputLayout = rootView.findViewById(id);
            if (nameInputLayout == null) {
                break missingId;
            }

            id = R.id.saveSignatureButton;
            Button saveSignatureButton = rootView.findViewById(id);
            if (saveSignatureButton == null) {
                break missingId;
            }

            // Casting happens after all lookups, so a root that is not a ConstraintLayout only
            // fails here.
            return new ProfileDetailsBinding((ConstraintLayout) rootView, designationInputLayout,
                    inputDesignationInSignature, inputNameInSignature, nameInputLayout,
                    saveSignatureButton);
        }
        // id still holds the value set before the failed lookup; getResourceName turns it into
        // package:id/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
