/*
 * Stand-in for Realm Java's runtime, which needs an Android native library and so can't run on a
 * JVM. Marks the primary-key field of a model; the in-memory store finds it by reflection.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotated field holds the model's primary key; a store keeps at most one object per value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
