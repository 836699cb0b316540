/*
 * Lets the user edit the contact part of the email signature: up to three phone numbers and an
 * email address to show. onCreate wires the "add more" button, the text watchers and the save
 * click, then sets up the toolbar, and only then loads any saved signature for the current user's
 * email. Because of that order, loaded text passes through watchers that are already in place. The
 * second and third phone fields are made visible in steps tracked by count. Saving stores the four
 * values and turns on the CONTACT_DETAILS_USE preference.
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
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding.ActivityContactDetailsAddBinding;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Signature;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

public class ContactDetailsAdd extends AppCompatActivity {
    /**
     * Toolbar switch that mirrors the CONTACT_DETAILS_USE preference; it is assigned in
     * setToolbarView and switched on by every save that has at least one value.
     */
    Switch toggleButton;
    Toolbar toolbarView;
    /**
     * Number of "add more" clicks so far: 1 reveals the second phone field, and 2 reveals the
     * third and hides the button. Loading a saved signature drives it through the same clicks.
     */
    int count = 0;
    ActivityContactDetailsAddBinding activityContactDetailsAddBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the binding creates the views before setContentView, so the listeners below
        // can be attached to them first.
        activityContactDetailsAddBinding = ActivityContactDetailsAddBinding.inflate(getLayoutInflater());

        View rootView = activityContactDetailsAddBinding.getRoot();
        onClickAddMorePhoneNumber();
        validateAndProcessToSave();
        // Runs before setContentView, so it searches rootView rather than the activity for the
        // toolbar and switch.
        setToolbarView(rootView);
        // Called after the watchers are registered, so setting saved text also updates the save
        // button background.
        setDataFromDbIfAvailable();

        setContentView(rootView);
    }

    /**
     * Only non-empty saved fields are copied in. An empty or missing value leaves the layout's
     * default text in place. A saved second or third number also reveals its field, as the
     * "add more" clicks do.
     */
    private void setDataFromDbIfAvailable() {
        Signature signature = GetDatas.getSignatureByEmailId(GetDatas.getUserEmail());
        if (signature != null) {
            if (!TextUtils.isEmpty(signature.getPhoneNo1())) {
                activityContactDetailsAddBinding.phoneNo1InSignature.setText(signature.getPhoneNo1());
            }
            if (!TextUtils.isEmpty(signature.getPhoneNo2())) {
                activityContactDetailsAddBinding.phoneNo2InSignature.setText(signature.getPhoneNo2());
                // Simulates one "add more" click so the second field becomes visible, taking count
                // from 0 to 1.
                activityContactDetailsAddBinding.addMorePhoneNoButton.performClick();
            }
            if (!TextUtils.isEmpty(signature.getPhoneNo3())) {
                activityContactDetailsAddBinding.phoneNo3InSignature.setText(signature.getPhoneNo3());
                while (count < 2) activityContactDetailsAddBinding.addMorePhoneNoButton.performClick();
            }
            if (!TextUtils.isEmpty(signature.getSignatureEmailShow())) {
                activityContactDetailsAddBinding.inputEmailIdInSignature.setText(signature.getSignatureEmailShow());
            }
        }
    }

    private void onClickAddMorePhoneNumber() {
        // Clicks after the second only raise count, since the button is gone by then.
        activityContactDetailsAddBinding.addMorePhoneNoButton.setOnClickListener(v -> {
            count = count + 1;
            if (count == 1) {
                activityContactDetailsAddBinding.phoneNo2InputLayout.setVisibility(View.VISIBLE);
            } else if (count == 2) {
                activityContactDetailsAddBinding.phoneNo3InputLayout.setVisibility(View.VISIBLE);
                activityContactDetailsAddBinding.addMorePhoneNoButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Registers the same watcher on all four fields, then the save click handler; nothing is saved
     * here.
     */
    private void validateAndProcessToSave() {
        checkOnTextChange(activityContactDetailsAddBinding.phoneNo1InSignature);
        checkOnTextChange(activityContactDetailsAddBinding.phoneNo2InSignature);
        checkOnTextChange(activityContactDetailsAddBinding.phoneNo3InSignature);
        checkOnTextChange(activityContactDetailsAddBinding.inputEmailIdInSignature);
        saveContactDetailsToDb();
    }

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
                // Any non-empty field makes the button look active, and all four are checked only
                // when this edit empties a field. Example: phone 1 holds "555" and the email is
                // cleared, so the email is empty but phone 1 is not, and the active background
                // stays.
                if (s.length() != 0) {
                    activityContactDetailsAddBinding.saveContactDetailsButton.setBackground(ContextCompat.getDrawable(ContactDetailsAdd.this, R.drawable.smooth_background_button));
                } else {
                    if ((activityContactDetailsAddBinding.phoneNo1InSignature.getText().toString().equals(""))
                            && (activityContactDetailsAddBinding.phoneNo2InSignature.getText().toString().equals(""))
                            && (activityContactDetailsAddBinding.phoneNo3InSignature.getText().toString().equals(""))
                            && (activityContactDetailsAddBinding.inputEmailIdInSignature.getText().toString().equals(""))) {
                        // All four fields are empty, so the button takes the inactive look.
                        activityContactDetailsAddBinding.saveContactDetailsButton.setBackground(ContextCompat.getDrawable(ContactDetailsAdd.this, R.drawable.signature_button_background));
                    } else {
                        activityContactDetailsAddBinding.saveContactDetailsButton.setBackground(ContextCompat.getDrawable(ContactDetailsAdd.this, R.drawable.smooth_background_button));
                    }

                }
            }
        });
    }

    private void saveContactDetailsToDb() {
        activityContactDetailsAddBinding.saveContactDetailsButton.setOnClickListener(view -> {
            // Each value defaults to the empty string and takes the field's text unchanged when
            // non-empty. Whitespace is not trimmed, so a field of spaces counts as filled.
            String phoneNo1 = "";
            String phoneNo2 = "";
            String phoneNo3 = "";
            String showEmailId = "";
            if (!TextUtils.isEmpty(activityContactDetailsAddBinding.phoneNo1InSignature.getText().toString())) {
                phoneNo1 = activityContactDetailsAddBinding.phoneNo1InSignature.getText().toString();
            }
            if (!TextUtils.isEmpty(activityContactDetailsAddBinding.phoneNo2InSignature.getText().toString())) {
                phoneNo2 = activityContactDetailsAddBinding.phoneNo2InSignature.getText().toString();
            }
            if (!TextUtils.isEmpty(activityContactDetailsAddBinding.phoneNo3InSignature.getText().toString())) {
                phoneNo3 = activityContactDetailsAddBinding.phoneNo3InSignature.getText().toString();
            }
            if (!TextUtils.isEmpty(activityContactDetailsAddBinding.inputEmailIdInSignature.getText().toString())) {
                showEmailId = activityContactDetailsAddBinding.inputEmailIdInSignature.getText().toString();
            }

            // At least one of the four values must be non-empty to save; otherwise a toast
            // explains and nothing is written.
            if ((phoneNo1.equals(""))
                    && (phoneNo2.equals(""))
                    && (phoneNo3.equals(""))
                    && (showEmailId.equals(""))) {
                Toast.makeText(this, "Please fill the above field to save.", Toast.LENGTH_LONG).show();
            } else {
                // setChecked fires the switch's change listener, which stores the same flag. The
                // explicit write below still sets it when the toolbar was missing and no listener
                // was attached.
                toggleButton.setChecked(true);
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "CONTACT_DETAILS_USE", true);
                // The screen closes only when the write reports success; on false it stays open
                // with the entered values.
                if (SetDatas.addContactDetailsInSignatureDataToDb(this, phoneNo1, phoneNo2, phoneNo3, showEmailId)) {
                    finish();
                }
            }

        });
    }

    private void setToolbarView(View view) {
        toolbarView = view.findViewById(R.id.settings_toolbar);
        // The switch is looked up even when the toolbar is absent, but it is only shown and bound
        // to the preference inside the toolbar branch.
        toggleButton = view.findViewById(R.id.toggleAddSignature);
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarView.setTitle(R.string.Contact_details);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            toolbarView.setNavigationOnClickListener(v -> onBackPressed());
            toggleButton.setVisibility(View.VISIBLE);
            // The initial state is set before the listener is attached, so restoring the stored
            // value does not write it back.
            toggleButton.setChecked(SharePreferanceUtility.isContactDetailsNeedToUse(getApplicationContext()));
            toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "CONTACT_DETAILS_USE", isChecked));
        }
    }
}
