/*
 * Stand-in for Realm Java's runtime, which needs an Android native library and so can't run on a
 * JVM. Sort order for RealmQuery.sort.
 */
package io.realm;

/**
 * Sort order of a query. Nulls come first in ascending order and last in descending order.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
