/*
 * Stand-in for Realm Java's runtime, which needs an Android native library and so can't run on a
 * JVM. A model's to-many field: a plain mutable list of the objects it links to.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * List field of a model. Holds the linked objects themselves, so a stored model sees later
 * changes made to them.
 */
public class RealmList<E> extends ArrayList<E> {

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
