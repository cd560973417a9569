package io.realm.internal;

/**
 * Stand-in for Realm's RealmObjectProxy (see io.realm.Realm for why). Realm implements it in the
 * managed subclasses it generates; the in-memory store keeps plain copies, so no object implements it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
