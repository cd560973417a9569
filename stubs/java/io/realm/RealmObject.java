package io.realm;

/**
 * Stand-in for Realm's RealmObject (see io.realm.Realm for why): the base class of the objects the
 * store keeps.
 */
public abstract class RealmObject {
}
