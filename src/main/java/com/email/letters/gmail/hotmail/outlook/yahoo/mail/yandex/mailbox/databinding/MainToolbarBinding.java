/*
 * Binds main_toolbar, whose root is a material AppBarLayout containing an AppCompat Toolbar and a
 * Button. inflate builds the tree and calls bind, which casts the root and then looks up the two
 * children, throwing a NullPointerException with the resource name of the first one missing. The
 * root doubles as the appbar field.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.google.android.material.appbar.AppBarLayout;

public final class MainToolbarBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    /**
     * Identical to the root returned by getRoot; it is not found by ID.
     */
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final Toolbar mainToolbar;

    @NonNull
    public final Button rightActionBtn;

    private MainToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull Toolbar mainToolbar, @NonNull Button rightActionBtn) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.mainToolbar = mainToolbar;
        this.rightActionBtn = rightActionBtn;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params; attaching happens through addView below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.main_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup and before id is assigned, so a root of the wrong type throws
            // ClassCastException rather than the missing-ID exception.
            AppBarLayout appbar = (AppBarLayout) rootView;

            id = R.id.main_toolbar;
            Toolbar mainToolbar = rootView.findViewById(id);
            if (mainToolbar == null) {
                break missingId;
            }

            id = R.id.rightActionBtn;
            // Ordered after the Toolbar lookup, so when both are missing the message names
            // main_toolbar.
            Button rightActionBtn = rootView.findViewById(id);
            if (rightActionBtn == null) {
                break missingId;
            }

            // appbar fills both the rootView and appbar slots.
            return new MainToolbarBinding(appbar, appbar, mainToolbar,
                    rightActionBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
