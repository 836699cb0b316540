/*
 * Wipes local app state: every object in the default Realm and a fixed list of named
 * SharedPreferences files. deleteUserInfoFromDB forwards to deleteAllInfoFromDB, which hands the
 * work to a one-off worker thread and blocks until it finishes. On that thread the Realm
 * transaction runs first, and the preference files are emptied only after it commits, so a failed
 * transaction leaves preferences untouched. The boolean result is true only when both steps ran
 * without an exception.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache;

import android.content.Context;

import io.realm.Realm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ClearDatabase {
    private static final String TAG = "Delete mail";

    /**
     * Blocks its caller for the whole wipe, so a call from the main thread stalls the UI until the
     * Realm work ends.
     */
    public static boolean deleteUserInfoFromDB(Context context) {
        return deleteAllInfoFromDB(context);
    }

    /**
     * Each named file is opened with MODE_PRIVATE and emptied. apply() writes to disk
     * asynchronously, so the files may still hold data right after this returns.
     */
    public static void deleteSharePreferences(Context mContext) {
        mContext.getSharedPreferences("All_Mails", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("Letters Shared Preference", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("LOGGEDIN", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("LOGGEDIN", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("APP_LAUNCHED", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("CHAT_VIEW", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("IS_APP_REOPENED_AFTER_LOGIN", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("USER_IN_INSIDE_PAGE", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("USER_PROFILE_SETUP1", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("SHOW_MAIL_LIST_PEOPLE_WISE", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("SHOW_FULL_PAGE_LOADER_AFTER_LOGIN", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("IS_INDIVIDUAL_MAIL_STORE_IN_PROGRESS", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("USER_PROFILE_SETUP2", Context.MODE_PRIVATE).edit().clear().apply();

        // The EMAIL and PASSWORD files are emptied along with the session flags above.
        mContext.getSharedPreferences("EMAIL", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("PASSWORD", Context.MODE_PRIVATE).edit().clear().apply();

        mContext.getSharedPreferences("DEVICEINFO", Context.MODE_PRIVATE).edit().clear().apply();

        // Once these in-progress flags are emptied, later readers get whatever default they pass
        // to the getter.
        mContext.getSharedPreferences("IS_DATA_STORING_IN_PROCESS", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("IS_INBOX_META_DATA_STORING_IN_PROCESS", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("IS_BODY_CONTENT_STORING_IN_PROCESS", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("IS_OTHER_FOLDER_BODY_CONTENT_STORING_IN_PROCESS", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("ON_SCROLL_DATA_LOADING", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("SIGNATURE_USE", Context.MODE_PRIVATE).edit().clear().apply();

        mContext.getSharedPreferences("SOCIAL_LINK_USE", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("CONTACT_DETAILS_USE", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("COMPANY_DETAILS_USE", Context.MODE_PRIVATE).edit().clear().apply();

        mContext.getSharedPreferences("OPEN_LINK_WITH_IN_APP", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("OPEN_LINK_WITH_CHROME", Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("OPEN_LINK_WITH_FIREFOX", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * The Realm work runs on a new single-thread executor, not on the caller's thread; the caller
     * waits for it to finish.
     */
    public static boolean deleteAllInfoFromDB(Context context) {

        // A one-element array because the lambda may only capture effectively final locals; the
        // worker writes slot 0 and the caller reads it after the wait.
        boolean[] isMailDeleteSuccessfully = {false};
        // A fresh executor per call, shut down below, so its thread ends once the wipe is done.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            // Opened inside the task because a Realm instance is confined to the thread that
            // opened it; try-with-resources closes it on that same thread.
            try (Realm realm = Realm.getDefaultInstance()) {
                // executeTransaction commits on normal return and cancels on an exception, which
                // then reaches the catch below with the flag still false.
                realm.executeTransaction(mRealm -> {
                    mRealm.deleteAll();
                    System.out.println("File deleting here 1");
                });
                deleteSharePreferences(context);
                isMailDeleteSuccessfully[0] = true;
            } catch (Exception e) {
                System.out.println("File deleting here "+0 +" exception: " + e.getMessage()
                );
                e.printStackTrace();
            }
        });
        // shutdown() lets the queued task run to the end but rejects new tasks; the wait below
        // blocks the caller until it has, so the flag holds the outcome.
        executorService.shutdown();
        try {
            executorService.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt status; the method then returns the flag as it stands, which
            // may be false while the task is still running.
            Thread.currentThread().interrupt();
        }

        return isMailDeleteSuccessfully[0];
    }
}
