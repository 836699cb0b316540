/*
 * Stand-in for Realm Java's runtime, which needs an Android native library and so can't run on a
 * JVM. A query over one model class of the in-memory store, reading fields by name through
 * reflection.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * Conditions are ANDed. sort and distinct apply after filtering, in the order they were added.
 * A field name unknown to the class throws IllegalArgumentException when the call is made.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<UnaryOperator<List<E>>> descriptors = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Case-sensitive string equality. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, fieldValue -> Realm.sameValue(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, fieldValue -> Realm.sameValue(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, fieldValue -> Realm.sameValue(fieldValue, value));
    }

    /** Matches a null field too when value is not null. */
    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return condition(fieldName, fieldValue -> !Realm.sameValue(fieldValue, value));
    }

    /** Case-sensitive substring match; a null field never matches. */
    public RealmQuery<E> contains(String fieldName, String value) {
        return condition(fieldName, fieldValue -> fieldValue != null && ((String) fieldValue).contains(value));
    }

    /** Stable sort by the field's Comparable value; nulls are smallest. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = Realm.field(clazz, fieldName);
        Comparator<Object> byValue = Comparator.nullsFirst((a, b) -> ((Comparable) a).compareTo(b));
        Comparator<E> comparator = (a, b) -> byValue.compare(Realm.read(field, a), Realm.read(field, b));
        Comparator<E> ordered = sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator;
        descriptors.add(objects -> {
            objects.sort(ordered);
            return objects;
        });
        return this;
    }

    /** Keeps the first object for each value of the field, in the current order. */
    public RealmQuery<E> distinct(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        descriptors.add(objects -> {
            Set<Object> seen = new HashSet<>();
            List<E> kept = new ArrayList<>();
            for (E object : objects) {
                if (seen.add(Realm.read(field, object))) {
                    kept.add(object);
                }
            }
            return kept;
        });
        return this;
    }

    /**
     * Returns a snapshot of the matching stored objects; later writes do not change its contents.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        synchronized (realm.store) {
            for (RealmObject object : realm.store.getOrDefault(clazz, new ArrayList<>())) {
                if (matches(object)) {
                    found.add(clazz.cast(object));
                }
            }
            for (UnaryOperator<List<E>> descriptor : descriptors) {
                found = descriptor.apply(found);
            }
        }
        return new RealmResults<>(realm, found);
    }

    /** The first object findAll would return, or null when none matches. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(object -> test.test(Realm.read(field, object)));
        return this;
    }

    private boolean matches(Object object) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(object)) {
                return false;
            }
        }
        return true;
    }
}
