/*
 * Lets the user choose how links are opened by keeping three preference flags
 * (OPEN_LINK_WITH_CHROME, OPEN_LINK_WITH_IN_APP, OPEN_LINK_WITH_FIREFOX) in step with three
 * switches. onCreate inflates the binding, sets up the toolbar, seeds the Chrome flag and wires
 * the switches, then shows the view. Every click writes all three flags with exactly one of them
 * true. It then redraws all three switches from the stored values, so the preferences decide what
 * is shown, not the switch's own toggle.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.Settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding.ActivityOpenLinkWithBinding;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

public class OpenLinkWith extends AppCompatActivity {
    ActivityOpenLinkWithBinding activityOpenLinkWithBinding;
    Toolbar toolbarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityOpenLinkWithBinding = ActivityOpenLinkWithBinding.inflate(getLayoutInflater());
        View openLinkWithView = activityOpenLinkWithBinding.getRoot();
        setToolbarView(openLinkWithView);
        setBrowserSelection();
        setContentView(openLinkWithView);
    }

    /**
     * The starting switch states come from the SharePreferanceUtility readers rather than from the
     * layout, so reopening the screen shows the last saved choice.
     */
    private void setBrowserSelection() {
        // The Chrome switch's inflated default (checked) is stored only while no choice is saved.
        SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(),"OPEN_LINK_WITH_CHROME",SharePreferanceUtility.getSharedPreference(getApplicationContext()).getBoolean("OPEN_LINK_WITH_CHROME", activityOpenLinkWithBinding.switchToChrome.isChecked()));
        activityOpenLinkWithBinding.switchToChrome.setChecked(SharePreferanceUtility.isUserSelectedChromeBrowserOpen(getApplicationContext()));
        activityOpenLinkWithBinding.switchToOpera.setChecked(SharePreferanceUtility.isUserSelectedOperaBrowserOpen(getApplicationContext()));
        activityOpenLinkWithBinding.switchToFirefox.setChecked(SharePreferanceUtility.isUserSelectedFirefoxBrowserOpen(getApplicationContext()));
        // A tap on Chrome always selects Chrome. A Switch toggles itself before its click listener
        // runs, so tapping a Chrome switch that is already on turns it off, and the re-read below
        // puts it back on. Chrome cannot be deselected by tapping it.
        activityOpenLinkWithBinding.switchToChrome.setOnClickListener((v) -> {
            SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_CHROME", true);
            SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_IN_APP", false);
            SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_FIREFOX", false);
            // Without this re-read, the Chrome switch would stay in whatever state its own toggle
            // left it.
            activityOpenLinkWithBinding.switchToChrome.setChecked(SharePreferanceUtility.isUserSelectedChromeBrowserOpen(getApplicationContext()));
            activityOpenLinkWithBinding.switchToOpera.setChecked(SharePreferanceUtility.isUserSelectedOperaBrowserOpen(getApplicationContext()));
            activityOpenLinkWithBinding.switchToFirefox.setChecked(SharePreferanceUtility.isUserSelectedFirefoxBrowserOpen(getApplicationContext()));
        });
        // The Opera switch acts as a toggle. The check reads the stored state before this click
        // writes anything. If Opera is already selected, the choice falls back to Chrome.
        // Otherwise OPEN_LINK_WITH_IN_APP becomes the only true flag.
        activityOpenLinkWithBinding.switchToOpera.setOnClickListener((v) -> {
            if (SharePreferanceUtility.isUserSelectedOperaBrowserOpen(getApplicationContext())) {
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_CHROME", true);
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_IN_APP", false);
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_FIREFOX", false);
            } else {
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_CHROME", false);
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_IN_APP", true);
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_FIREFOX", false);
            }
            // All three switches are redrawn, not just the one tapped, because the branch above
            // may have changed the other two flags as well.
            activityOpenLinkWithBinding.switchToChrome.setChecked(SharePreferanceUtility.isUserSelectedChromeBrowserOpen(getApplicationContext()));
            activityOpenLinkWithBinding.switchToOpera.setChecked(SharePreferanceUtility.isUserSelectedOperaBrowserOpen(getApplicationContext()));
            activityOpenLinkWithBinding.switchToFirefox.setChecked(SharePreferanceUtility.isUserSelectedFirefoxBrowserOpen(getApplicationContext()));
        });
        // Firefox follows the same toggle pattern: a second tap on a selected Firefox falls back
        // to Chrome, otherwise OPEN_LINK_WITH_FIREFOX becomes the only true flag.
        activityOpenLinkWithBinding.switchToFirefox.setOnClickListener((v) -> {
            if (SharePreferanceUtility.isUserSelectedFirefoxBrowserOpen(getApplicationContext())) {
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_CHROME", true);
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_IN_APP", false);
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_FIREFOX", false);
            } else {
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_CHROME", false);
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_IN_APP", false);
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "OPEN_LINK_WITH_FIREFOX", true);
            }
            activityOpenLinkWithBinding.switchToChrome.setChecked(SharePreferanceUtility.isUserSelectedChromeBrowserOpen(getApplicationContext()));
            activityOpenLinkWithBinding.switchToOpera.setChecked(SharePreferanceUtility.isUserSelectedOperaBrowserOpen(getApplicationContext()));
            activityOpenLinkWithBinding.switchToFirefox.setChecked(SharePreferanceUtility.isUserSelectedFirefoxBrowserOpen(getApplicationContext()));
        });
    }

    /**
     * Looks up settings_toolbar in the inflated root rather than in the activity, because it runs
     * before setContentView, when the activity has no content yet.
     */
    private void setToolbarView(View v) {
        toolbarView = v.findViewById(R.id.settings_toolbar);
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarView.setTitle(R.string.open_links_with);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            toolbarView.setNavigationOnClickListener(v2 -> onBackPressed());
        }
    }
}
