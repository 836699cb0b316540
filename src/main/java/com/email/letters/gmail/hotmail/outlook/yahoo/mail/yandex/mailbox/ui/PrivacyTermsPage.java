/*
 * Shows a consent page with links to the privacy policy and terms screens, plus a checkbox that
 * enables or disables the continue button. The email received in the "EMAIL" extra is forwarded on
 * continue. One fixed address goes to MainActivity, and every other value goes to the activity
 * imported from the Login package.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login.GmailLogin;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding.ActivityPrivacyTermsPageBinding;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.Settings.PrivacyPolicy;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.Settings.TermsCondition;

public class PrivacyTermsPage extends AppCompatActivity {
    ActivityPrivacyTermsPageBinding binding;
    Toolbar toolbarView;
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyTermsPageBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        toolbarView = view.findViewById(R.id.main_toolbar);
        // The action bar is set up only if the layout has main_toolbar. The up arrow uses ic_back
        // and is handled in onOptionsItemSelected.
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            toolbarView.setTitle(R.string.privacy_policy);
        }
        // This is null when the extra is missing.
        email = getIntent().getStringExtra("EMAIL");
        setCheckBoxWithTextClick();
    }

    private void setCheckBoxWithTextClick() {
        binding.termsOfServices.setOnClickListener(view -> {
            openTermsConditionPage();
        });
        binding.privacyPolicy.setOnClickListener(view -> {
            openPrivacyPolicyPage();
        });
        // Each check change enables or disables continue to match. The button's state before any
        // change comes from the layout.
        binding.acceptCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.continueButton.setEnabled(isChecked);
        });
        binding.continueButton.setOnClickListener(view -> {
            // The email is trimmed only for this comparison, and both targets receive the
            // untrimmed value. This page is not finished, so going back returns here.
            if(!email.trim().equals("demo.tester@mail.example")){
                Intent i = new Intent(getApplicationContext(), GmailLogin.class);
                i.putExtra("EMAIL", email);
                startActivity(i);
            }else{
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.putExtra("EMAIL", email);
                startActivity(i);
            }

        });
    }

    /**
     * Opens an in-app activity. If no activity is found, a toast asks the user to install a
     * browser.
     */
    private void openPrivacyPolicyPage() {
        try {
            Intent i = new Intent(this, PrivacyPolicy.class);
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast
                    .makeText(this, getString(R.string.no_application_can_handle) + getString(R.string.please_install_webbrowser), Toast.LENGTH_LONG)
                    .show();
            e.printStackTrace();
        }
    }

    private void openTermsConditionPage() {
        try {
            Intent i = new Intent(this, TermsCondition.class);
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast
                    .makeText(this, getString(R.string.no_application_can_handle) + getString(R.string.please_install_webbrowser), Toast.LENGTH_LONG)
                    .show();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, so all selections count as handled. Only home does anything,
        // and it acts like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
