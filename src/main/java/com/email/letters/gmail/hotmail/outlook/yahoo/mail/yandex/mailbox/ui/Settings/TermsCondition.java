/*
 * Shows the static terms-and-conditions screen from its layout and turns its toolbar into the
 * action bar, with a back arrow that returns to the previous screen.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.Settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public class TermsCondition extends AppCompatActivity {
    Toolbar toolbarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        setToolbarView();
    }

    /**
     * Runs after setContentView, because main_toolbar is looked up in the activity's own view
     * tree. If the layout lacks that id, the whole toolbar setup is skipped.
     */
    private void setToolbarView() {
        toolbarView = findViewById(R.id.main_toolbar);
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarView.setTitle(R.string.terms_conditions);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            toolbarView.setNavigationOnClickListener(v -> onBackPressed());
        }
    }
}
