package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox;

import android.app.Application;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.LettersRealmMigration;

import io.realm.Realm;

/**
 * Sets up Realm before any screen or job opens the default instance.
 */
public class LettersApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        // migrate installs the default configuration (schema version, UI-thread queries and
        // writes); it changes no schema, so it needs no DynamicRealm.
        new LettersRealmMigration().migrate(null, 0, LettersRealmMigration.CURRENT_VERSION);
    }
}
