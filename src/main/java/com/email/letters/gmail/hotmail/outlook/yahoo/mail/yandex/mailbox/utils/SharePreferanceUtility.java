/*
 * Static helpers over one app-private SharedPreferences file: string keys, boolean readers and two
 * writers. Every is* reader calls getBoolean with a default of false, so a key never written reads
 * as false. Writes go through a fresh Editor and apply(). The class also holds mail connection
 * constants and static, process-wide mail session fields that it never assigns itself.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Store;

public class SharePreferanceUtility {
    /**
     * Every reader and writer opens the file by this name; changing it leaves previously stored
     * values unreadable.
     */
    public static final String LETTERS_SHARED_PREFERENCE = "Letters Shared Preference";
    /**
     * The string value is what is stored, not the constant's name, and some differ, such as
     * "LOGGEDIN". Changing a value makes existing saved flags read as unset.
     */
    public static final String USER_LOGGED_IN = "LOGGEDIN";
    public static final String SIGNATURE_USE = "SIGNATURE_USE";
    /**
     * Written by the social-link screen on save and by its toolbar switch; read through
     * isSocialLinkNeedToUse.
     */
    public static final String SOCIAL_LINK_USE = "SOCIAL_LINK_USE";
    public static final String CONTACT_DETAILS_USE = "CONTACT_DETAILS_USE";
    public static final String COMPANY_DETAILS_USE = "COMPANY_DETAILS_USE";
    /**
     * Progress flags persist across restarts; nothing in this class resets them, so a flag stays
     * true until something writes false.
     */
    public static final String IS_DATA_STORING_IN_PROCESS = "IS_DATA_STORING_IN_PROCESS";
    public static final String IS_INDIVIDUAL_MAIL_STORE_IN_PROGRESS = "IS_INDIVIDUAL_MAIL_STORE_IN_PROGRESS";
    public static final String IS_BODY_CONTENT_STORING_IN_PROCESS = "IS_BODY_CONTENT_STORING_IN_PROCESS";
    public static final String IS_INBOX_META_DATA_STORING_IN_PROCESS = "IS_INBOX_META_DATA_STORING_IN_PROCESS";
    public static final String IS_OTHER_FOLDER_BODY_CONTENT_STORING_IN_PROCESS = "IS_OTHER_FOLDER_BODY_CONTENT_STORING_IN_PROCESS";
    public static final String APP_LAUNCHED = "APP_LAUNCHED";
    public static final String IS_CHAT_VIEW_OPENED = "CHAT_VIEW";
    public static final String IS_APP_REOPENED_AFTER_LOGIN = "IS_APP_REOPENED_AFTER_LOGIN";
    public static final String ON_SCROLL_DATA_LOADING = "ON_SCROLL_DATA_LOADING";
    public static final String SHOW_MAIL_LIST_PEOPLE_WISE = "SHOW_MAIL_LIST_PEOPLE_WISE";
    public static final String SHOW_FULL_PAGE_LOADER_AFTER_LOGIN = "SHOW_FULL_PAGE_LOADER_AFTER_LOGIN";
    public static final String USER_IN_INSIDE_PAGE = "USER_IN_INSIDE_PAGE";
    public static final String DEVICE_DETAILS_SEND = "DEVICEINFO";
    public static final String USER_PROFILE_SETUP1 = "USER_PROFILE_SETUP1";
    public static final String USER_PROFILE_SETUP2 = "USER_PROFILE_SETUP2";
    public static final String OPEN_LINK_WITH_CHROME = "OPEN_LINK_WITH_CHROME";
    public static final String OPEN_LINK_WITH_OPERA = "OPEN_LINK_WITH_IN_APP";
    public static final String OPEN_LINK_WITH_FIREFOX = "OPEN_LINK_WITH_FIREFOX";
    /**
     * Stored as strings through setStringValueInSharedPreference; this class has no string reader,
     * so callers read them through getSharedPreference.
     */
    public static final String USER_EMAIL_ID = "EMAIL";
    public static final String USER_PASSWORD = "PASSWORD";
    /**
     * Connection settings, not preference keys, although they sit beside them; the port is kept as
     * a string.
     */
    public static final String IMAP_HOST = "imap.gmail.com";
    public static final String IMAP_PROTOCOL = "gimap";
    public static final String IMAP_PORT = "993";

    public static final String defaultAllFolderName = "All_Mails";
    /**
     * Static mutable fields shared by the whole process; they stay null until some caller assigns
     * them.
     */
    public static Session session;
    public static Store store;
    public static Message[] messages = null;
    public static Folder folderInbox;

    /**
     * The boxed Boolean comes from a primitive getBoolean, so it is never null.
     */
    public static Boolean isUserLoggedIn(Context context){
        return getSharedPreference(context).getBoolean(USER_LOGGED_IN , false);
    }

    public static Boolean isSignatureNeedToUse(Context context){
        return getSharedPreference(context).getBoolean(SIGNATURE_USE , false);
    }

    public static Boolean isSocialLinkNeedToUse(Context context){
        return getSharedPreference(context).getBoolean(SOCIAL_LINK_USE , false);
    }
    public static Boolean isContactDetailsNeedToUse(Context context){
        return getSharedPreference(context).getBoolean(CONTACT_DETAILS_USE , false);
    }
    public static Boolean isCompanyDetailsNeedToUse(Context context){
        return getSharedPreference(context).getBoolean(COMPANY_DETAILS_USE , false);
    }

    public static Boolean isDataStoringInProcess(Context context){
        return getSharedPreference(context).getBoolean(IS_DATA_STORING_IN_PROCESS , false);
    }

    public static Boolean isIndividualMailLoadInProgress(Context context){
        return getSharedPreference(context).getBoolean(IS_INDIVIDUAL_MAIL_STORE_IN_PROGRESS , false);
    }

    public static Boolean isMetaDataStoringOfInboxInProcess(Context context){
        return getSharedPreference(context).getBoolean(IS_INBOX_META_DATA_STORING_IN_PROCESS , false);
    }

    public static Boolean isAppLaunched(Context context){
        return getSharedPreference(context).getBoolean(APP_LAUNCHED , false);
    }

    public static Boolean isChatViewOpened(Context context){
        return getSharedPreference(context).getBoolean(IS_CHAT_VIEW_OPENED , false);
    }

    public static Boolean isBodyContentStoringInProcess(Context context){
        return getSharedPreference(context).getBoolean(IS_BODY_CONTENT_STORING_IN_PROCESS , false);
    }

    public static Boolean isAppReopenedAfterLogin(Context context){
        return getSharedPreference(context).getBoolean(IS_APP_REOPENED_AFTER_LOGIN , false);
    }

    public static Boolean isOtherFolderBodyContentStoringInProcess(Context context){
        return getSharedPreference(context).getBoolean(IS_OTHER_FOLDER_BODY_CONTENT_STORING_IN_PROCESS , false);
    }

    public static Boolean isDataStoringInProcessOnScroll(Context context){
        return getSharedPreference(context).getBoolean(ON_SCROLL_DATA_LOADING , false);
    }

    public static Boolean isShowingMailPeopleWise(Context context){
        return getSharedPreference(context).getBoolean(SHOW_MAIL_LIST_PEOPLE_WISE , false);
    }
    public static Boolean isShowFullPageLoaderAfterLogin(Context context){
        return getSharedPreference(context).getBoolean(SHOW_FULL_PAGE_LOADER_AFTER_LOGIN , false);
    }
    public static Boolean isUserInInsidePage(Context context){
        return getSharedPreference(context).getBoolean(USER_IN_INSIDE_PAGE , false);
    }

    public static Boolean isUserProfileSetup1(Context context){
        return getSharedPreference(context).getBoolean(USER_PROFILE_SETUP1 , false);
    }

    public static Boolean isUserProfileSetup2(Context context){
        return getSharedPreference(context).getBoolean(USER_PROFILE_SETUP2 , false);
    }

    public static Boolean isUserSelectedOperaBrowserOpen(Context context){
        return getSharedPreference(context).getBoolean(OPEN_LINK_WITH_OPERA , false);
    }

    public static Boolean isUserSelectedChromeBrowserOpen(Context context){
        return getSharedPreference(context).getBoolean(OPEN_LINK_WITH_CHROME , false);
    }

    public static Boolean isUserSelectedFirefoxBrowserOpen(Context context){
        return getSharedPreference(context).getBoolean(OPEN_LINK_WITH_FIREFOX , false);
    }

    /**
     * Opens the file in MODE_PRIVATE; the platform caches one instance per name, so repeated calls
     * return the same object.
     */
    public static SharedPreferences getSharedPreference(Context context){
        return context.getSharedPreferences(LETTERS_SHARED_PREFERENCE ,
                Context.MODE_PRIVATE);
    }

    /**
     * Each call creates a new Editor, so each setter commits only its own single change.
     */
    public static SharedPreferences.Editor getEditableSharedPreference(Context context){
        return getSharedPreference(context).edit();
    }

    public static void setStringValueInSharedPreference(Context context , String key , String value){
        // apply updates the in-memory values at once and writes to disk in the background; it
        // reports no failure.
        getEditableSharedPreference(context).putString(key, value).apply();
    }

    public static void setBooleanValueInSharedPreference(Context context , String key , Boolean value){
       // putBoolean takes a primitive, so the Boolean is unboxed and must not be null, or a
       // NullPointerException is thrown.
       getEditableSharedPreference(context).putBoolean(key, value).apply();
    }
}
