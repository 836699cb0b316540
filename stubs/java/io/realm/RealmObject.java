/*
 * Stand-in for Realm Java's runtime, which needs an Android native library and so can't run on a
 * JVM. Base class of the models; the in-memory store keeps model objects themselves.
 */
package io.realm;

/**
 * Base class of stored models. A model needs a no-argument constructor, and a @PrimaryKey field
 * to be created with Realm.createObject.
 */
public abstract class RealmObject {
}
