/*
 * Stand-in for Realm Java's runtime, which needs an Android native library and so can't run on a
 * JVM. Migration callback type accepted by RealmConfiguration.Builder.
 */
package io.realm;

/**
 * Schema migration hook. The in-memory stand-in never calls it: a store starts empty in every
 * process, so there is never an older schema to migrate.
 */
public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
