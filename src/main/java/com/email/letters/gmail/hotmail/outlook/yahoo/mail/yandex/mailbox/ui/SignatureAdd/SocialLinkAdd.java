/*
 * Lets the user enter up to four profile links for the signature of the signed-in account, and
 * save them. onCreate attaches the text watchers and the save click handler to the bound views,
 * then wires the toolbar and its switch, then pre-fills the fields from the stored Signature, and
 * only then sets the content view. The save button's background shows whether any field holds
 * text. The toolbar switch and the SOCIAL_LINK_USE preference are kept in step both ways.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding.ActivitySocialLinkAddBinding;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Signature;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

public class SocialLinkAdd extends AppCompatActivity {

    /**
     * View binding inflated in onCreate; every field and button here is reached through it.
     */
    ActivitySocialLinkAddBinding activitySocialLinkAddBinding ;
    Toolbar toolbarView ;
    /**
     * The switch in the toolbar, assigned in setToolbarView; the save handler turns it on after a
     * valid save.
     */
    Switch toggleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySocialLinkAddBinding = ActivitySocialLinkAddBinding.inflate(getLayoutInflater());
        ConstraintLayout constraintLayout = activitySocialLinkAddBinding.getRoot();
        // The watchers are attached before the fields are pre-filled, so filling stored links
        // fires afterTextChanged and gives the button its active background.
        validateAndProcessToSave();
        setToolbarView(constraintLayout);
        setDataFromDbIfAvailable();
        setContentView(constraintLayout);
    }

    private void setDataFromDbIfAvailable() {
        // Looks up the signature stored for the current user's email; null means none is stored
        // yet. A field is only set when its stored link is non-empty, so empty links leave the
        // field untouched.
        Signature signature = GetDatas.getSignatureByEmailId(GetDatas.getUserEmail());
        if(signature != null){
            if(!TextUtils.isEmpty(signature.getLinkedinLink())){
                activitySocialLinkAddBinding.LinkedinInSignature.setText(signature.getLinkedinLink());
            }
            if(!TextUtils.isEmpty(signature.getTwitterLink())){
                activitySocialLinkAddBinding.twitterInSignature.setText(signature.getTwitterLink());
            }
            if(!TextUtils.isEmpty(signature.getFacebookLink())){
                activitySocialLinkAddBinding.facebookInSignature.setText(signature.getFacebookLink());
            }
            if(!TextUtils.isEmpty(signature.getInstagramLink())){
                activitySocialLinkAddBinding.instagramInSignature.setText(signature.getInstagramLink());
            }
        }
    }

    private void validateAndProcessToSave() {
        checkOnTextChange(activitySocialLinkAddBinding.LinkedinInSignature);
        checkOnTextChange(activitySocialLinkAddBinding.twitterInSignature);
        checkOnTextChange(activitySocialLinkAddBinding.instagramInSignature);
        checkOnTextChange(activitySocialLinkAddBinding.facebookInSignature);
        saveLinksToDb();
    }

    /**
     * Every field gets the same watcher, so any edit re-evaluates the button state across all four
     * fields.
     */
    private void checkOnTextChange(EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // If the edited field now has text, the button is active. Only when it was
                    // emptied are all four checked: clearing one field while another still has
                    // text keeps the button active.
                    if (editable.length() != 0){
                        activitySocialLinkAddBinding.saveSocialLinkButton.setBackground(ContextCompat.getDrawable(SocialLinkAdd.this, R.drawable.smooth_background_button));
                    } else {
                        if (activitySocialLinkAddBinding.LinkedinInSignature.getText().toString().equals("")
                                && activitySocialLinkAddBinding.twitterInSignature.getText().toString().equals("")
                                && activitySocialLinkAddBinding.instagramInSignature.getText().toString().equals("")
                                && activitySocialLinkAddBinding.facebookInSignature.getText().toString().equals("")){
                            activitySocialLinkAddBinding.saveSocialLinkButton.setBackground(ContextCompat.getDrawable(SocialLinkAdd.this, R.drawable.signature_button_background));
                        } else {
                            activitySocialLinkAddBinding.saveSocialLinkButton.setBackground(ContextCompat.getDrawable(SocialLinkAdd.this, R.drawable.smooth_background_button));
                        }
                    }
                }
            });
    }


    private void saveLinksToDb() {
        // The handler only runs on a click, after onCreate has finished, so toggleButton has
        // already been looked up by then.
        activitySocialLinkAddBinding.saveSocialLinkButton.setOnClickListener(view -> {
           String linkedIn,twitter,instagram,facebook;
            // getText().toString() is never null here, so each value is the raw text, or "" when
            // the field is empty. Text is not trimmed, so a field holding only spaces counts as
            // filled.
            linkedIn = TextUtils.isEmpty(activitySocialLinkAddBinding.LinkedinInSignature.getText().toString()) ? "" :  activitySocialLinkAddBinding.LinkedinInSignature.getText().toString();
            twitter = TextUtils.isEmpty(activitySocialLinkAddBinding.twitterInSignature.getText().toString()) ? "" :  activitySocialLinkAddBinding.twitterInSignature.getText().toString();
            instagram = TextUtils.isEmpty(activitySocialLinkAddBinding.instagramInSignature.getText().toString()) ? "" :  activitySocialLinkAddBinding.instagramInSignature.getText().toString();
            facebook = TextUtils.isEmpty(activitySocialLinkAddBinding.facebookInSignature.getText().toString()) ? "" :  activitySocialLinkAddBinding.facebookInSignature.getText().toString();

            // At least one link is required; with all four empty, the handler only shows a toast
            // and nothing is stored.
            if (linkedIn.equals("") && twitter.equals("") && instagram.equals("") && facebook.equals("")){
                Toast.makeText(this, "Please fill the above field to save.", Toast.LENGTH_LONG).show();
            } else {
                // Checking the switch fires its listener, which stores true, but only if the
                // switch was off. The explicit write below also covers the case where it was
                // already on.
                toggleButton.setChecked(true);
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext() , SharePreferanceUtility.SOCIAL_LINK_USE , true);
                boolean isSaved = SetDatas.addSocialLinksInSignatureDataToDb(this,linkedIn,twitter,instagram,facebook);
                // If the save reports failure, the screen stays open, but the switch and
                // preference are already true.
                if (isSaved)
                    finish();
            }
        });
    }

    private void setToolbarView(View view) {
        // Both views are found by id under the root view; if the toolbar is missing, the switch
        // gets neither its state nor its listener.
        toolbarView = view.findViewById(R.id.settings_toolbar);
        toggleButton = view.findViewById(R.id.toggleAddSignature);
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarView.setTitle(R.string.social_links);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            // The toolbar's navigation icon acts like the back button.
            toolbarView.setNavigationOnClickListener(v -> onBackPressed());
            toggleButton.setVisibility(View.VISIBLE);
            // The switch starts from the stored flag, which is false when it was never set.
            toggleButton.setChecked(SharePreferanceUtility.isSocialLinkNeedToUse(getApplicationContext()));
            toggleButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext() , SharePreferanceUtility.SOCIAL_LINK_USE , isChecked);
            });
        }
    }
}
