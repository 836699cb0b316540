/*
 * Binds the settings_toolbar layout, whose root is itself an AppBarLayout, to typed references for
 * the toolbar and the signature switch. The inflate methods create the view and hand it to bind,
 * which checks both children by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.google.android.material.appbar.AppBarLayout;

public final class SettingsToolbarBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the root twice; the root gets no
     * separate id lookup.
     */
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final Toolbar settingsToolbar;

    @NonNull
    public final Switch toggleAddSignature;

    private SettingsToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull Toolbar settingsToolbar, @NonNull Switch toggleAddSignature) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.settingsToolbar = settingsToolbar;
        this.toggleAddSignature = toggleAddSignature;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below, so the returned view stays the AppBarLayout. Passing
        // attachToParent as true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.settings_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsToolbarBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        AppBarLayout appbar = (AppBarLayout) rootView;
        // The cast above runs before any lookup, so a root that is not an AppBarLayout fails with
        // ClassCastException rather than with a missing-id error.
        int id;
        missingId: {
            id = R.id.settings_toolbar;
            Toolbar settingsToolbar = rootView.findViewById(id);
            if (settingsToolbar == null) {
                break missingId;
            }

            // Reached only when settings_toolbar was found. If toggleAddSignature is absent, id
            // now holds its value, and that name is the one reported.
            id = R.id.toggleAddSignature;
            Switch toggleAddSignature = rootView.findViewById(id);
            if (toggleAddSignature == null) {
                break missingId;
            }

            return new SettingsToolbarBinding(appbar, appbar, settingsToolbar,
                    toggleAddSignature);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
