/*
 * Shows the static app-info screen from its layout and turns its toolbar into the action bar, with
 * a back arrow that returns to the previous screen.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.Settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;

public class AboutUs extends AppCompatActivity {
    Toolbar toolbarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setToolbarView();
    }

    /**
     * Runs after setContentView, because the toolbar is looked up in the activity's own view tree.
     * A layout without main_toolbar simply gets no action bar setup.
     */
    private void setToolbarView() {
        toolbarView = findViewById(R.id.main_toolbar);
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarView.setTitle(R.string.app_info);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            toolbarView.setNavigationOnClickListener(v -> onBackPressed());
        }
    }
}
