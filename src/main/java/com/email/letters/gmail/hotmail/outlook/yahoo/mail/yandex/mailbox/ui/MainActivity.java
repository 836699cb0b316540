/*
 * Sign-in screen that checks two text fields, then tests the credentials against Gmail's IMAP
 * server on a background thread. login trims and checks the inputs and switches the UI to its
 * connecting state. goToLogin runs RepoServices.isLogin off the main thread and posts the outcome
 * back with runOnUiThread. On success it stores a logged-in flag, the address and the password in
 * shared preferences, then picks the next screen from the profile steps already done. On failure
 * it shows an error text and a retry button, and both buttons call the same login method.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login.ProfilePicAdd;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login.UserProfileSetUp;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding.ActivityMainBinding;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.RepoServices;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.DataBaseOperationsImpl;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network.ImapOrPop3EmailReceiver;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network.NetworkOperationsImpl;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Manual sign-in with an address and an app password, checked over IMAP. The "EMAIL" and
 * "PASSWORD" extras prefill the fields.
 */
public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getStringExtra returns null when the extra is absent, and setText(null) leaves the field
        // empty.
        binding.emailEntry.setText(getIntent().getStringExtra("EMAIL"));
        binding.passwordEntry.setText(getIntent().getStringExtra("PASSWORD"));
        // The screen starts with only the form shown; the progress row, tick and retry button
        // appear as a login attempt proceeds.
        showConnecting(false);
        binding.tickIcon.setVisibility(View.GONE);
        binding.tryAgainButtonMainPage.setVisibility(View.GONE);
        binding.login.setOnClickListener(view -> login());
        binding.tryAgainButtonMainPage.setOnClickListener(view -> login());
    }

    private void showConnecting(boolean connecting) {
        binding.connectingProgressBar.setVisibility(connecting ? View.VISIBLE : View.GONE);
        binding.connectingText.setVisibility(connecting ? View.VISIBLE : View.GONE);
    }

    private void login() {
        // Both values are trimmed, so a field of spaces counts as empty and is refused below; the
        // trimmed password is also the one tested and stored.
        String emailId = binding.emailEntry.getText().toString().trim();
        String password = binding.passwordEntry.getText().toString().trim();
        if (TextUtils.isEmpty(emailId)) {
            Toast.makeText(this, "Please enter your email id", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "Please enter your app password", Toast.LENGTH_LONG).show();
            return;
        }
        binding.tryAgainButtonMainPage.setVisibility(View.GONE);
        // Disabling the button stops a second tap from starting another check while one runs; both
        // outcomes enable it again.
        binding.login.setEnabled(false);
        binding.connectingText.setText("Connecting...");
        showConnecting(true);
        goToLogin(emailId, password);
    }

    /**
     * Same steps as GmailLogin's goToLogin: the IMAP check runs on its own thread, and a success
     * stores the login and opens the first unfinished profile step, or the inbox.
     */
    private void goToLogin(String emailId, String password) {
        // A new single-thread executor for each attempt; calling shutdown right after execute lets
        // the queued task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            RepoServices services = new RepoServices(new DataBaseOperationsImpl(), new NetworkOperationsImpl(new ImapOrPop3EmailReceiver()));
            // The protocol, host and port are fixed to gimap, imap.gmail.com and 993, whatever
            // domain the entered address has.
            if (services.isLogin("gimap", "imap.gmail.com", "993", emailId, password, MainActivity.this)) {
                // All three values are written on the worker thread, before the next screen is
                // chosen and before any view changes.
                SharePreferanceUtility.setBooleanValueInSharedPreference(getApplicationContext(), "LOGGEDIN", true);
                SharePreferanceUtility.setStringValueInSharedPreference(getApplicationContext(), "EMAIL", emailId);
                SharePreferanceUtility.setStringValueInSharedPreference(getApplicationContext(), "PASSWORD", password);
                // The steps are checked in order. With no user name stored the next screen is
                // UserProfileSetUp. With a name but no image it is ProfilePicAdd. Otherwise it is
                // AllInboxList.
                Class<?> next;
                if (!SetDatas.isUserNameAvailable())
                    next = UserProfileSetUp.class;
                else if (!SetDatas.isUserImageAvailable())
                    next = ProfilePicAdd.class;
                else
                    next = AllInboxList.class;
                // Views may only be changed on the main thread, so both outcomes are posted with
                // runOnUiThread.
                runOnUiThread(() -> {
                    showConnecting(false);
                    binding.tickIcon.setVisibility(View.VISIBLE);
                    binding.login.setEnabled(true);
                    // No finish call and no intent flags, so going back from the next screen
                    // returns to this form.
                    startActivity(new Intent(getApplicationContext(), next));
                });
            } else {
                runOnUiThread(() -> {
                    // Only the progress bar is hidden; connectingText stays visible to show the
                    // failure message.
                    binding.connectingProgressBar.setVisibility(View.GONE);
                    binding.connectingText.setText("Login failed. Please check your email id and app password.");
                    binding.login.setEnabled(true);
                    binding.tryAgainButtonMainPage.setVisibility(View.VISIBLE);
                });
            }
        });
        executor.shutdown();
    }
}
