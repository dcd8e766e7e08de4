/*
 * Stand-in for the Realm database (io.realm), whose real library needs Android-only native code
 * that a desktop JVM cannot load. A small working replacement, kept in memory: one store per
 * application, so what one screen saves another reads. As in Realm, getDefaultInstance hands out
 * one shared instance and counts its users; the last close() closes it, and the rows stay in the
 * store for the next one. Only what this app calls is here.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static Context application;
    private static Map<Class<?>, List<?>> store;
    private static Realm defaultInstance;
    private final Map<Class<?>, List<?>> tables;
    private int users;

    private Realm(Map<Class<?>, List<?>> tables) {
        this.tables = tables;
    }

    public static void init(Context context) {
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            store = new HashMap<>();
            defaultInstance = null;
        }
    }

    public static Realm getDefaultInstance() {
        if (store == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        if (defaultInstance == null) {
            defaultInstance = new Realm(store);
        }
        defaultInstance.users++;
        return defaultInstance;
    }

    public void close() {
        if (--users == 0 && defaultInstance == this) {
            defaultInstance = null;
        }
    }

    @SuppressWarnings("unchecked")
    <E> List<E> table(Class<E> clazz) {
        if (users <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
        return (List<E>) tables.computeIfAbsent(clazz, c -> new ArrayList<E>());
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(table(clazz));
    }

    /** Creates a row whose @PrimaryKey field holds primaryKeyValue. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    field.set(object, primaryKeyValue);
                }
            }
            table(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " can't be created", e);
        }
    }

    /** Changes apply at once in memory, so a transaction only marks where one begins and ends. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
