/*
 * Changes no schema: when Realm calls migrate, it builds a configuration at schema version 1 with
 * a no-op migration and UI-thread reads and writes allowed, and installs that as the default
 * configuration.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

public class LettersRealmMigration implements RealmMigration {

    public static final int CURRENT_VERSION = 1;

    @Override
    public void migrate(final DynamicRealm realm, long oldVersion, long newVersion) {
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(CURRENT_VERSION)
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .migration((realm1, oldVersion1, newVersion1) -> {
                })
                .build();

        Realm.setDefaultConfiguration(config);
    }
}
