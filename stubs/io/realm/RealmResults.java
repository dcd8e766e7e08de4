/* Stand-in for io.realm.RealmResults: rows found by a RealmQuery (see Realm). */
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> implements Iterable<E> {

    private final List<E> table;
    private final List<E> rows;

    RealmResults(List<E> table, List<E> rows) {
        this.table = table;
        this.rows = rows;
    }

    public int size() {
        return rows.size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows.iterator();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> byField = Comparator.comparing(row -> (Comparable) RealmQuery.valueOf(row, fieldName));
        List<E> sorted = new ArrayList<>(rows);
        sorted.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        return new RealmResults<>(table, sorted);
    }

    /**
     * Rows are removed with no transaction check, unlike Realm, which throws when this runs
     * outside a write transaction.
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = table.removeAll(rows);
        rows.clear();
        return deleted;
    }
}
