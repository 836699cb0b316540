/*
 * Stand-in for Realm Java's runtime, which needs an Android native library and so can't run on a
 * JVM. Names the in-memory store a Realm instance opens and carries the builder's settings.
 */
package io.realm;

/**
 * Settings of a realm. Every configuration names the file "default.realm", as Realm does when no
 * name is given, so all configurations share one store. The stand-in allows queries and writes on
 * any thread and never runs the migration, whatever the settings say.
 */
public class RealmConfiguration {

    final String fileName;
    final long schemaVersion;
    final boolean allowQueriesOnUiThread;
    final boolean allowWritesOnUiThread;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.fileName = "default.realm";
        this.schemaVersion = builder.schemaVersion;
        this.allowQueriesOnUiThread = builder.allowQueriesOnUiThread;
        this.allowWritesOnUiThread = builder.allowWritesOnUiThread;
        this.migration = builder.migration;
    }

    public static class Builder {
        private long schemaVersion;
        private boolean allowQueriesOnUiThread = true;
        private boolean allowWritesOnUiThread;
        private RealmMigration migration;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allowQueriesOnUiThread) {
            this.allowQueriesOnUiThread = allowQueriesOnUiThread;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            this.allowWritesOnUiThread = allowWritesOnUiThread;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
