/*
 * Unlike Realm, which keeps its data in a file on disk, the stores live only in the STORES map, so
 * data is lost when the process ends, and instances have no thread check.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import io.realm.exceptions.RealmException;

/**
 * Stand-in for Realm (io.realm:realm-android-library). The registry serves it, but its store is a
 * native library built for Android devices (it links liblog and libandroid), which cannot load on
 * this machine's JVM under Robolectric. This is a small in-memory store: one store per database
 * file (the configuration's name in the app's files folder), kept while the process lives. Objects
 * are copied into it; a write transaction holds the store's write lock, and cancelling it puts back
 * what the store held when it began.
 */
public class Realm implements Closeable {

    private static final Map<String, Store> STORES = new HashMap<>();
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    private Map<Class<?>, List<RealmObject>> snapshot;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        // Unlike Realm, whose init also sets a default configuration, this sets none, so
        // getDefaultInstance throws until setDefaultConfiguration is called.
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    /** Opens the store of this file; a new schema version empties it if the configuration allows, else fails. */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Store store = STORES.get(configuration.path);
        if (store != null && store.schemaVersion != configuration.schemaVersion) {
            if (!configuration.deleteRealmIfMigrationNeeded) {
                // Realm throws RealmMigrationNeededException here; this stub throws
                // IllegalStateException and compares only version numbers, never the fields of the
                // stored classes.
                throw new IllegalStateException("Migration is required: schema version " + store.schemaVersion
                        + " on file, " + configuration.schemaVersion + " asked for: " + configuration.path);
            }
            store = null;
        }
        if (store == null) {
            store = new Store(configuration.schemaVersion);
            STORES.put(configuration.path, store);
        }
        return new Realm(store);
    }

    public void beginTransaction() {
        checkOpen();
        if (snapshot != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.acquireUninterruptibly();
        synchronized (store) {
            snapshot = copyTables(store.tables);
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshot = null;
        store.writeLock.release();
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (store) {
            store.tables = snapshot;
        }
        snapshot = null;
        store.writeLock.release();
    }

    /** A transaction still open when the instance closes is cancelled. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (snapshot != null) {
            cancelTransaction();
        }
        closed = true;
    }

    /** Stores a copy of the object (and of the objects it links) and returns the stored one. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        // Unlike Realm, no primary key is checked, so a duplicate key is added as a second row;
        // the returned object is a plain one whose fields can be set outside a transaction, where
        // Realm would throw.
        E copy = copy(object);
        synchronized (store) {
            table(object.getClass()).add(copy);
        }
        return copy;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        synchronized (store) {
            store.tables.remove(clazz);
        }
    }

    @SuppressWarnings("unchecked")
    <E> List<E> objects(Class<E> clazz) {
        checkOpen();
        synchronized (store) {
            return new ArrayList<>((List<E>) (List<?>) table(clazz));
        }
    }

    void remove(Class<?> clazz, List<?> objects) {
        checkInTransaction();
        synchronized (store) {
            table(clazz).removeIf(stored -> objects.stream().anyMatch(o -> o == stored));
        }
    }

    private List<RealmObject> table(Class<?> clazz) {
        return store.tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (snapshot == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static Map<Class<?>, List<RealmObject>> copyTables(Map<Class<?>, List<RealmObject>> tables) {
        Map<Class<?>, List<RealmObject>> copy = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            List<RealmObject> rows = new ArrayList<>();
            for (RealmObject row : table.getValue()) {
                rows.add(copy(row));
            }
            copy.put(table.getKey(), rows);
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(object);
                    field.set(copy, value instanceof RealmObject ? copy(value) : value);
                }
            }
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot copy an object of " + object.getClass().getName(), e);
        }
    }

    private static final class Store {
        final long schemaVersion;
        final Semaphore writeLock = new Semaphore(1);
        Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

        Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }
    }
}
