/*
 * Stand-in for Realm Java's runtime, which needs an Android native library and so can't run on a
 * JVM. The read-only list of stored objects a query returns.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Query results: the stored objects themselves, in query order. Like Realm's results the list
 * can't be modified (add, set, remove and sort throw UnsupportedOperationException); unlike them
 * it is a snapshot that does not follow later writes, except deleteAllFromRealm.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = new ArrayList<>(objects);
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * Removes these objects from the store and empties this list. Returns whether there was
     * anything to remove.
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = !objects.isEmpty();
        realm.remove(objects);
        objects.clear();
        return deleted;
    }
}
