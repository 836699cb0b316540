/*
 * Stand-in for Realm Java's runtime, which needs an Android native library and so can't run on a
 * JVM. A Realm is a handle on an in-memory object store: one store per realm file, each a map from
 * model class to the stored objects, guarded by the store's own lock. deleteRealm refuses, as Realm
 * does, while the realm is in use: here, while a write transaction on it is running.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handle on the store of one configuration. Queries hand out the stored objects themselves, so a
 * setter called on one changes what later queries see. Nothing is persisted across processes.
 */
public class Realm implements Closeable {

    /** Stores by realm file name. */
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private static volatile RealmConfiguration defaultConfiguration;
    /** Write transactions running, by realm file name. */
    private static final Map<String, Integer> TRANSACTIONS = new ConcurrentHashMap<>();

    private final RealmConfiguration configuration;
    /** The objects of each model class; every access synchronizes on this map. */
    final Map<Class<?>, List<RealmObject>> store;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = storeOf(configuration);
    }

    /**
     * Work run inside a write transaction.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Installs a default configuration with default settings; the context is not used.
     */
    public static void init(Context context) {
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Throws IllegalStateException when neither init nor setDefaultConfiguration has been called.
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    /**
     * Empties the store of this configuration. Realm throws IllegalStateException unless every
     * instance on the file is closed; as close() here does nothing, the stand-in throws it while a
     * write transaction on the file is running.
     */
    public static void deleteRealm(RealmConfiguration configuration) {
        if (TRANSACTIONS.getOrDefault(configuration.fileName, 0) > 0) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm: "
                    + configuration.fileName);
        }
        Map<Class<?>, List<RealmObject>> store = storeOf(configuration);
        synchronized (store) {
            store.clear();
        }
    }

    private static Map<Class<?>, List<RealmObject>> storeOf(RealmConfiguration configuration) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(configuration.fileName, name -> new HashMap<>());
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the transaction on the calling thread while holding the store's lock, so writers run
     * one at a time. If it throws, the objects added or removed are put back as they were (changes
     * made through setters stay) and the exception is rethrown.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            Map<Class<?>, List<RealmObject>> before = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : store.entrySet()) {
                before.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
            TRANSACTIONS.merge(configuration.fileName, 1, Integer::sum);
            try {
                transaction.execute(this);
            } catch (Throwable e) {
                store.clear();
                store.putAll(before);
                throw e;
            } finally {
                TRANSACTIONS.merge(configuration.fileName, -1, Integer::sum);
            }
        }
    }

    /**
     * Runs the transaction at once, exactly as executeTransaction does, so its writes are visible
     * (and its exception thrown) when this returns.
     */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    /**
     * Creates an object through the class's no-argument constructor with its @PrimaryKey field set
     * to primaryKeyValue, and stores it. Throws IllegalArgumentException if the class has no
     * primary key or an object with that value is already stored.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field key = primaryKeyField(clazz);
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key defined");
        }
        synchronized (store) {
            List<RealmObject> table = table(clazz);
            if (indexOf(table, key, primaryKeyValue) >= 0) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
            E object = newInstance(clazz);
            write(key, object, primaryKeyValue);
            table.add(object);
            return object;
        }
    }

    /**
     * Stores each object itself, replacing the stored object of the same class with the same
     * primary key value, or adding it when there is none (or the class has no primary key).
     */
    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        synchronized (store) {
            for (RealmObject object : objects) {
                List<RealmObject> table = table(object.getClass());
                Field key = primaryKeyField(object.getClass());
                int index = key == null ? -1 : indexOf(table, key, read(key, object));
                if (index >= 0) {
                    table.set(index, object);
                } else {
                    table.add(object);
                }
            }
        }
    }

    /**
     * Returns a detached copy of a stored object: its fields are copied, and the objects in its
     * RealmList fields are copied the same way, so changes to the copy never reach the store.
     */
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        synchronized (store) {
            return copy(realmObject);
        }
    }

    /** Detached copies, in order, of the given stored objects, each made as copyFromRealm(E) does. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        synchronized (store) {
            for (E realmObject : realmObjects) {
                copies.add(copy(realmObject));
            }
        }
        return copies;
    }

    /** Removes every stored object of every class. */
    public void deleteAll() {
        synchronized (store) {
            store.clear();
        }
    }

    /**
     * Does nothing: the instance stays usable, as the app uses some instances after closing them.
     */
    @Override
    public void close() {
    }

    /** Removes these objects (compared by identity) from the store. */
    void remove(Collection<? extends RealmObject> objects) {
        synchronized (store) {
            for (RealmObject object : objects) {
                List<RealmObject> table = store.get(object.getClass());
                if (table != null) {
                    table.removeIf(stored -> stored == object);
                }
            }
        }
    }

    /** The stored objects of clazz; callers hold the store's lock. */
    List<RealmObject> table(Class<?> clazz) {
        return store.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private static int indexOf(List<RealmObject> table, Field key, Object value) {
        for (int i = 0; i < table.size(); i++) {
            if (sameValue(read(key, table.get(i)), value)) {
                return i;
            }
        }
        return -1;
    }

    /** Equality for field values; integral numbers of different boxed types compare by value. */
    static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    /**
     * The field named fieldName, declared by clazz or a superclass. Throws
     * IllegalArgumentException when there is none.
     */
    static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        E copy = newInstance((Class<E>) object.getClass());
        for (Class<?> c = object.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = read(field, object);
                if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object element : (RealmList<?>) value) {
                        list.add(element instanceof RealmObject ? copy(element) : element);
                    }
                    value = list;
                }
                write(field, copy, value);
            }
        }
        return copy;
    }
}
