/* Stand-in for io.realm.RealmQuery: filters the in-memory rows of one class (see Realm). */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {

    private final List<E> table;
    private final List<E> matches;

    RealmQuery(List<E> table) {
        this.table = table;
        // Matches are copied once and filtered right away, so findAll gives a fixed list, unlike
        // Realm, whose RealmResults update as the table changes.
        this.matches = new ArrayList<>(table);
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        matches.removeIf(row -> !Objects.equals(value, valueOf(row, fieldName)));
        return this;
    }

    public long count() {
        return matches.size();
    }

    /** The largest value of the field, or null when nothing matches. */
    public Number max(String fieldName) {
        Number max = null;
        for (E row : matches) {
            Number value = (Number) valueOf(row, fieldName);
            if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value;
            }
        }
        return max;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(table, matches);
    }

    static Object valueOf(Object row, String fieldName) {
        try {
            Field field = row.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + row.getClass().getName(), e);
        }
    }
}
