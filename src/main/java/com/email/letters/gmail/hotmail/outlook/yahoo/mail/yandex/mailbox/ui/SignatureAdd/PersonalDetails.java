/*
 * Edits the personal part of the email signature, a name and a designation, and both must be
 * filled to save. onCreate looks up the views, registers one watcher per field and wires the save
 * click. It then loads any saved signature for the current user's email and finally sets up the
 * toolbar with a switch bound to the SIGNATURE_USE preference. Because the watchers exist before
 * loading, saved values already make the save button look active. A successful save turns the
 * preference on and closes the screen.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.SignatureAdd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Signature;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

public class PersonalDetails extends AppCompatActivity {
    /**
     * Both fields are required, and their lengths drive both the save button's look and the save
     * check.
     */
    EditText name, designation;
    Button saveSignature;
    Toolbar toolbarView;
    Switch toggleButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_details);
        itemInitialization();
        validateNameInput();
        validateDesignationInput();
        saveButtonClick();
        // Runs after the watchers are registered, so setText on both fields switches the button to
        // the active background when both saved values are present.
        setDataFromDbIfAvailable();
        setToolbarView();
    }

    /**
     * Copies only non-empty saved values; an empty or missing value, or no signature at all,
     * leaves the field as laid out.
     */
    private void setDataFromDbIfAvailable() {
        Signature signature = GetDatas.getSignatureByEmailId(GetDatas.getUserEmail());
        if (signature != null) {
            if (!TextUtils.isEmpty(signature.getName())) {
                name.setText(signature.getName());
            }
            if (!TextUtils.isEmpty(signature.getDesignation())) {
                designation.setText(signature.getDesignation());
            }
        }
    }

    private void itemInitialization() {
        name = findViewById(R.id.inputNameInSignature);
        saveSignature = findViewById(R.id.saveSignatureButton);
        designation = findViewById(R.id.inputDesignationInSignature);
        toolbarView = findViewById(R.id.settings_toolbar);
        toggleButton = findViewById(R.id.toggleAddSignature);
    }

    private void validateNameInput() {
        name.setFocusable(true);
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button looks active only when both this field and designation are non-empty.
                // Example: name "Ann" with an empty designation gives the inactive background, and
                // typing into designation then lets its own watcher switch it to active.
                if (s.length() != 0) {
                    if (designation.length() != 0) {
                        saveSignature.setBackground(ContextCompat.getDrawable(PersonalDetails.this, R.drawable.smooth_background_button));
                    } else {
                        saveSignature.setBackground(ContextCompat.getDrawable(PersonalDetails.this, R.drawable.signature_button_background));
                    }
                } else {
                    saveSignature.setBackground(ContextCompat.getDrawable(PersonalDetails.this, R.drawable.signature_button_background));
                }
            }
        });

    }

    private void validateDesignationInput() {
        designation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the name watcher: the button is active only when both fields have
                // text.
                if (s.length() != 0) {
                    if (name.length() != 0) {
                        saveSignature.setBackground(ContextCompat.getDrawable(PersonalDetails.this, R.drawable.smooth_background_button));
                    } else {
                        saveSignature.setBackground(ContextCompat.getDrawable(PersonalDetails.this, R.drawable.signature_button_background));
                    }
                } else {
                    saveSignature.setBackground(ContextCompat.getDrawable(PersonalDetails.this, R.drawable.signature_button_background));
                }
            }
        });
    }

    private void saveButtonClick() {
        saveSignature.setOnClickListener(view -> {
            // Lengths count raw characters, so a field of spaces passes, and the text is saved as
            // typed.
            if ((name.length() != 0) && (designation.length() != 0)) {
                // Fires the switch's listener if setToolbarView attached one; the explicit
                // preference write below covers the case where it did not.
                toggleButton.setChecked(true);
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "SIGNATURE_USE", true);
                // The screen closes only when the write reports success; otherwise it stays open
                // with no message.
                if (SetDatas.addSignatureDataToDb(this, name.getText().toString(), designation.getText().toString())) {
                    finish();
                }
            } else {
                Toast.makeText(this, "Please fill up all the field and then save.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setToolbarView() {
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarView.setTitle(R.string.personal_details);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            toolbarView.setNavigationOnClickListener(v -> onBackPressed());
            toggleButton.setVisibility(View.VISIBLE);
            // Set before the listener is attached, so restoring the stored state does not trigger
            // a write.
            toggleButton.setChecked(SharePreferanceUtility.isSignatureNeedToUse(getApplicationContext()));
            toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "SIGNATURE_USE", isChecked));
        }
    }
}
