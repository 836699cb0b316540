/*
 * Stand-in for Realm Java's runtime, which needs an Android native library and so can't run on a
 * JVM. Only the type named by RealmMigration.migrate.
 */
package io.realm;

/**
 * The realm handed to a migration. Never created, since migrations never run in the stand-in.
 */
public final class DynamicRealm {

    private DynamicRealm() {
    }
}
