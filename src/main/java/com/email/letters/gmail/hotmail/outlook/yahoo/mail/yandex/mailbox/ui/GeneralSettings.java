/*
 * Settings menu activity. onCreate inflates the layout, sets up the toolbar, then binds each of
 * four rows to start a separate screen with an explicit Intent. No result is read back from those
 * screens. The toolbar's back arrow calls onBackPressed, like the system back.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding.ActivityGeneralSettingsBinding;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.Settings.AboutUs;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.Settings.OpenLinkWith;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.Settings.PrivacyPolicy;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.Settings.TermsCondition;

/**
 * General settings: each row opens its own screen (open links with, app info, privacy policy,
 * terms of services).
 */
public class GeneralSettings extends AppCompatActivity {
    ActivityGeneralSettingsBinding binding;
    /**
     * Set by setToolbarView; null when the layout has no main_toolbar.
     */
    Toolbar toolbarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGeneralSettingsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setToolbarView(view);
        // Each row starts its screen with an explicit Intent that carries no extras, and this
        // activity stays on the back stack below it.
        binding.openLinkWith.setOnClickListener(v -> startActivity(new Intent(this, OpenLinkWith.class)));
        binding.appInfoLayout.setOnClickListener(v -> startActivity(new Intent(this, AboutUs.class)));
        binding.privacyPolicyLayout.setOnClickListener(v -> startActivity(new Intent(this, PrivacyPolicy.class)));
        binding.termsOfServicesLayout.setOnClickListener(v -> startActivity(new Intent(this, TermsCondition.class)));
    }

    /**
     * Without a main_toolbar in the layout the action bar is left unconfigured.
     */
    private void setToolbarView(View v) {
        toolbarView = v.findViewById(R.id.main_toolbar);
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarView.setTitle("General settings");
            // Replaces the default up arrow with the app's back drawable; the navigation listener
            // set next sends a tap to onBackPressed.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            toolbarView.setNavigationOnClickListener(v2 -> onBackPressed());
        }
    }
}
