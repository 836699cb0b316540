/*
 * Hub screen for building the email signature. Each of four rows starts a separate editor activity
 * for personal, company, contact or social details, and the toolbar's back arrow calls
 * onBackPressed. Each editor handles its own loading and saving, so this class keeps no signature
 * data.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.SignatureAdd;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public class SignatureActivity extends AppCompatActivity {
    LinearLayout personalDetails, contactDetails, companyDetails, socialDetails;
    Toolbar toolbarView;
    Switch toggleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        itemInitialization();
        // Runs after itemInitialization but does its own lookups of the toolbar and switch.
        setToolbarView();
        onClickPersonalDetails();
        onClickCompanyDetails();
        onClickContactDetails();
        onClickSocialMediaDetails();
    }

    private void onClickPersonalDetails() {
        // Every tap starts the editor with a plain intent that carries no extras; the personal and
        // contact editors look up the current user's email themselves.
        personalDetails.setOnClickListener(view -> startActivity(new Intent(this, PersonalDetails.class)));
    }

    private void onClickContactDetails() {
        contactDetails.setOnClickListener(view -> startActivity(new Intent(this, ContactDetailsAdd.class)));
    }

    private void onClickCompanyDetails() {
        companyDetails.setOnClickListener(view -> startActivity(new Intent(this, CompanyDetailsAdd.class)));
    }

    private void onClickSocialMediaDetails() {
        socialDetails.setOnClickListener(view -> startActivity(new Intent(this, SocialLinkAdd.class)));
    }

    private void itemInitialization() {
        personalDetails = findViewById(R.id.personalDetailsLayout);
        contactDetails = findViewById(R.id.contactDetailsLayout);
        companyDetails = findViewById(R.id.companyDetailsLayout);
        socialDetails = findViewById(R.id.socialDetailsLayout);
    }

    private void setToolbarView() {
        toolbarView = findViewById(R.id.settings_toolbar);
        toggleButton = findViewById(R.id.toggleAddSignature);
        // Without the toolbar none of the action bar setup or back-arrow handling runs.
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarView.setTitle(R.string.add_signature);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            toolbarView.setNavigationOnClickListener(v -> onBackPressed());
        }
    }
}
