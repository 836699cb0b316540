/*
 * Wraps the generate_app_password_popup layout, whose root is a LinearLayout with no children
 * looked up by ID, so the binding holds only the root. Both inflate overloads funnel into bind,
 * which checks the view and casts it.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public final class GenerateAppPasswordPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private GenerateAppPasswordPopupBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenerateAppPasswordPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenerateAppPasswordPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.generate_app_password_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenerateAppPasswordPopupBinding bind(@NonNull View rootView) {
        // With no child lookups to dereference rootView, this explicit check is what rejects null,
        // throwing a NullPointerException whose message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type makes this cast throw ClassCastException.
        return new GenerateAppPasswordPopupBinding((LinearLayout) rootView);
    }
}
