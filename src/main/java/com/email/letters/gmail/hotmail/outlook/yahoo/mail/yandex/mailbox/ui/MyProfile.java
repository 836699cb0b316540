/*
 * Shows the signed-in user's header and sends taps on its rows to the edit, picture and signature
 * screens, or to a logout confirmation. onCreate wires the rows, and onResume rebuilds the header
 * from GetDatas on each return. Removing the account goes through a bottom sheet whose exit button
 * calls logout. Logout closes the mail connections held in static fields of SharePreferanceUtility
 * and MailList on a background thread. It then clears them and the stored data, and only after
 * that switches to the UI thread to restart at the splash screen.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login.ProfilePicAdd;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login.UserProfileSetUp;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding.ActivityMyProfileBinding;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.databinding.BottomLogoutConfirmationPopupBinding;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.RepoServices;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.ClearDatabase;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.DataBaseOperationsImpl;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network.ImapOrPop3EmailReceiver;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network.NetworkOperationsImpl;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.MainTabViewAdapterItem.MailList;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.SignatureAdd.SignatureActivity;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.BitmapScaler;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;
import com.google.android.material.bottomsheet.BottomSheetDialog;


import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The signed-in user's name, address and picture, with rows to edit the profile, manage
 * signatures and remove the account.
 */
public class MyProfile extends AppCompatActivity {
    /**
     * Set in onCreate, which always runs before onResume, so headerItemSetUp and the click
     * handlers can use it without a null check.
     */
    ActivityMyProfileBinding binding;
    Toolbar toolbarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set as content before setToolbarView, which looks up main_toolbar inside
        // this inflated root.
        binding = ActivityMyProfileBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setToolbarView(view);
        // These screens open on top of this one, so returning from them passes through onResume
        // and redraws the header.
        binding.editProfileLayout.setOnClickListener(v -> startActivity(new Intent(this, UserProfileSetUp.class)));
        binding.userPicShow.setOnClickListener(v -> startActivity(new Intent(this, ProfilePicAdd.class)));
        binding.signatureLayout.setOnClickListener(v -> startActivity(new Intent(this, SignatureActivity.class)));
        // Nothing is removed on this tap; only the sheet's exit button reaches logout.
        binding.removeAccount.setOnClickListener(v -> showLogoutConfirmation());
    }

    /**
     * Runs on every resume, so a change made in the profile set-up shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        headerItemSetUp();
    }

    /**
     * Same as AllInboxList's header: the stored photo, or the first letter or digit of the name.
     */
    private void headerItemSetUp() {
        try {
            binding.userName.setText(GetDatas.getUserName());
            binding.emailId.setText(GetDatas.getUserEmail());
            byte[] imageBytes = GetDatas.getUserImage();
            if (imageBytes != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                binding.userImageInMyProfilePage.setVisibility(View.VISIBLE);
                binding.nameInImageInMyProfilePage.setVisibility(View.GONE);
                // The picture is forced to a 100x100 square first, so the cropped circle is the
                // full 100-pixel disc.
                bitmap = BitmapScaler.strechToFill(bitmap, 100, 100);
                bitmap = BitmapScaler.getCroppedBitmap(bitmap);
                binding.userImageInMyProfilePage.setImageBitmap(bitmap);
            } else {
                binding.userImageInMyProfilePage.setVisibility(View.GONE);
                binding.nameInImageInMyProfilePage.setVisibility(View.VISIBLE);
                String name = GetDatas.getUserName();
                // Example: a name of "@jo.ann" becomes "joann" and shows "J". An empty name, or
                // one with only symbols, makes charAt(0) throw; the catch below then leaves the
                // initial with whatever text it had.
                name = name.replaceAll("[^A-Za-z0-9]", "");
                String userFirstLetter = String.valueOf(name.charAt(0));
                userFirstLetter = userFirstLetter.toUpperCase();
                binding.nameInImageInMyProfilePage.setText(userFirstLetter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLogoutConfirmation() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        BottomLogoutConfirmationPopupBinding popupBinding = BottomLogoutConfirmationPopupBinding.inflate(getLayoutInflater());
        dialog.setContentView(popupBinding.getRoot());
        // Cancel only closes the sheet, so the account and its data stay as they were.
        popupBinding.cancelExitButton.setOnClickListener(v -> dialog.dismiss());
        popupBinding.exitButton.setOnClickListener(v -> {
            // The sheet is closed before logout starts, so it is not left attached to an activity
            // that logout will finish.
            dialog.dismiss();
            logout();
        });
        dialog.show();
    }

    /**
     * Logs out and closes the shared mail connection and the mail list's new-mail watch on a
     * background thread, has ClearDatabase wipe the Realm data and preferences, then opens the
     * start screen.
     */
    private void logout() {
        // The application context is used because the background task keeps running while this
        // activity is being finished.
        Context context = getApplicationContext();
        // Logging out and closing mail stores use the network, which Android does not allow on the
        // main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                new RepoServices(new DataBaseOperationsImpl(), new NetworkOperationsImpl(new ImapOrPop3EmailReceiver())).logoutFromEmailServer(context);
                // The stores are closed one by one. If one throws, the later closes are skipped,
                // but the fields are still set to null below. close(false) closes the inbox
                // without expunging messages marked deleted.
                if (SharePreferanceUtility.folderInbox != null && SharePreferanceUtility.folderInbox.isOpen())
                    SharePreferanceUtility.folderInbox.close(false);
                if (SharePreferanceUtility.store != null)
                    SharePreferanceUtility.store.close();
                if (MailList.idleStore != null)
                    MailList.idleStore.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A connected store or an open folder left here would make the next isLogin fail.
            SharePreferanceUtility.folderInbox = null;
            SharePreferanceUtility.store = null;
            SharePreferanceUtility.messages = null;
            // Stored data is wiped only after the connections are closed, so the next sign-in
            // starts with no account data left.
            ClearDatabase.deleteAllInfoFromDB(context);
            // Starting the activity and finishing this one must happen on the UI thread, after the
            // wipe has finished.
            runOnUiThread(() -> {
                Intent i = new Intent(context, SplashActivity.class);
                // Clearing the task removes this screen and the inbox beneath it, so Back from the
                // splash cannot return to the signed-out account.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            });
        });
        // shutdown does not stop the task already submitted; the single thread ends once logout's
        // work is done.
        executor.shutdown();
    }

    /**
     * Without a main_toolbar in the layout the action bar is left unconfigured.
     */
    private void setToolbarView(View v) {
        toolbarView = v.findViewById(R.id.main_toolbar);
        // Only a layout that has main_toolbar gets the back arrow and title.
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarView.setTitle("My profile");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            // The arrow acts exactly like the system Back button.
            toolbarView.setNavigationOnClickListener(v2 -> onBackPressed());
        }
    }
}
