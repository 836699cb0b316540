/*
 * Edits the company name, address and website used in the current user's email signature. onCreate
 * binds the toolbar and its on/off switch, then attaches the text watchers and the save handler.
 * Only after that does it fill the fields from the stored Signature, so the watchers react to the
 * loaded text. The save button's background tracks whether any field has text. Saving persists the
 * three values through SetDatas, turns the COMPANY_DETAILS_USE flag on, and closes the screen when
 * the write succeeds. The toolbar switch separately writes COMPANY_DETAILS_USE on every change.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.SignatureAdd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding.ActivityCompanyDetailsAddBinding;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Signature;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

public class CompanyDetailsAdd extends AppCompatActivity {

    ActivityCompanyDetailsAddBinding activityCompanyDetailsAddBinding;
    Toolbar toolbarView;
    /**
     * The toolbar switch for COMPANY_DETAILS_USE. It is assigned in setToolbarView and used again
     * by the save handler.
     */
    Switch toggleButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCompanyDetailsAddBinding  = ActivityCompanyDetailsAddBinding.inflate(getLayoutInflater());
        View companyDetailsView = activityCompanyDetailsAddBinding.getRoot();
        setToolbarView(companyDetailsView);
        validateAndProcessToSave();
        // Runs after the watchers are attached, so loading a stored value such as a company name
        // fires afterTextChanged and switches the save button to its active background.
        setDataFromDbIfAvailable();
        setContentView(companyDetailsView);
    }

    /**
     * Looks up the Signature stored for the current user's email. A null result means nothing is
     * saved yet, and the fields keep their inflated contents. Empty stored values are skipped, so
     * they never replace what a field already shows.
     */
    private void setDataFromDbIfAvailable() {
        Signature signature = GetDatas.getSignatureByEmailId(GetDatas.getUserEmail());
        if (signature!=null) {
            if (!TextUtils.isEmpty(signature.getCompanyName())){
                activityCompanyDetailsAddBinding.inputCompanyNameInSignature.setText(signature.getCompanyName());
            }
            if (!TextUtils.isEmpty(signature.getCompanyAddress())){
                activityCompanyDetailsAddBinding.inputCompanyAddressInSignature.setText(signature.getCompanyAddress());
            }
            if (!TextUtils.isEmpty(signature.getCompanyWebSite())){
                activityCompanyDetailsAddBinding.inputCompanyWebSiteInSignature.setText(signature.getCompanyWebSite());
            }
        }
    }

    private void validateAndProcessToSave() {
        checkOnTextChange(activityCompanyDetailsAddBinding.inputCompanyNameInSignature);
        checkOnTextChange(activityCompanyDetailsAddBinding.inputCompanyAddressInSignature);
        checkOnTextChange(activityCompanyDetailsAddBinding.inputCompanyWebSiteInSignature);
        saveCompanyDetailsToDb();
    }

    /**
     * One watcher is shared by all three fields. Only afterTextChanged does any work, recolouring
     * the save button after each edit.
     */
    private void checkOnTextChange(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the edited field has text, the button is active whatever the others hold. If
                // that field is now empty, the button goes inactive only when all three are empty.
                // For example, clearing the address while the name still holds text lands in the
                // last branch and keeps the button active.
                if (s.length() != 0) {
                    activityCompanyDetailsAddBinding.saveCompanyDetailsButton.setBackground(ContextCompat.getDrawable(CompanyDetailsAdd.this, R.drawable.smooth_background_button));
                } else if (activityCompanyDetailsAddBinding.inputCompanyNameInSignature.getText().toString().equals("") && activityCompanyDetailsAddBinding.inputCompanyAddressInSignature.getText().toString().equals("") && activityCompanyDetailsAddBinding.inputCompanyWebSiteInSignature.getText().toString().equals("")) {
                    activityCompanyDetailsAddBinding.saveCompanyDetailsButton.setBackground(ContextCompat.getDrawable(CompanyDetailsAdd.this, R.drawable.signature_button_background));
                } else {
                    activityCompanyDetailsAddBinding.saveCompanyDetailsButton.setBackground(ContextCompat.getDrawable(CompanyDetailsAdd.this, R.drawable.smooth_background_button));
                }
            }
        });
    }

    private void saveCompanyDetailsToDb() {
        // Each field is read at click time. A blank field stays as the empty string, so SetDatas
        // receives empty strings rather than skipped values.
        activityCompanyDetailsAddBinding.saveCompanyDetailsButton.setOnClickListener(v -> {
            String companyName = "",companyAddress = "", companyWebSite = "";
            if (!TextUtils.isEmpty(activityCompanyDetailsAddBinding.inputCompanyNameInSignature.getText().toString())) {
                companyName = activityCompanyDetailsAddBinding.inputCompanyNameInSignature.getText().toString();
            }
            if (!TextUtils.isEmpty(activityCompanyDetailsAddBinding.inputCompanyAddressInSignature.getText().toString())) {
                companyAddress = activityCompanyDetailsAddBinding.inputCompanyAddressInSignature.getText().toString();
            }

            if (!TextUtils.isEmpty(activityCompanyDetailsAddBinding.inputCompanyWebSiteInSignature.getText().toString())) {
                companyWebSite = activityCompanyDetailsAddBinding.inputCompanyWebSiteInSignature.getText().toString();
            }

            // When all three fields are blank, nothing is saved, a toast asks for input, and the
            // screen stays open.
            if (companyName.equals("") && companyAddress.equals("") && companyWebSite.equals("")) {
                Toast.makeText(CompanyDetailsAdd.this, "Please fill the above field to save.", Toast.LENGTH_LONG).show();
            } else {
                // If the switch was off, setChecked(true) fires its listener, which already stores
                // COMPANY_DETAILS_USE as true. The next line writes the flag anyway, so it is set
                // even when the switch was already on.
                toggleButton.setChecked(true);
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "COMPANY_DETAILS_USE", true);
                // The screen closes only when SetDatas reports success. On false it stays open
                // with the entered text, although the flag above has already been set.
                if (SetDatas.addCompanyDetailsInSignatureDataToDb(this, companyName, companyAddress, companyWebSite)){finish();}
            }
        });
    }

    /**
     * Runs before setContentView, so both views are found on the inflated root passed in.
     */
    private void setToolbarView(View v) {
        toolbarView = v.findViewById(R.id.settings_toolbar);
        toggleButton = v.findViewById(R.id.toggleAddSignature);
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarView.setTitle(R.string.company_details);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            toolbarView.setNavigationOnClickListener(v2 -> onBackPressed());
            toggleButton.setVisibility(View.VISIBLE);
            // The starting state is set before the listener is attached, so opening the screen
            // does not write the preference back.
            toggleButton.setChecked(SharePreferanceUtility.isCompanyDetailsNeedToUse(getApplicationContext()));
            toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(),"COMPANY_DETAILS_USE",isChecked));
        }
    }

}
