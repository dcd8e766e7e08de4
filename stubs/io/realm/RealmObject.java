/* Stand-in for io.realm.RealmObject: the base of the classes stored by the in-memory Realm. */
package io.realm;

public abstract class RealmObject {
}
