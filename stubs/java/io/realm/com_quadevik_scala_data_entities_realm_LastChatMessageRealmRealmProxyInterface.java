package io.realm;

/**
 * Stand-in for the interface that Realm's annotation processor generates for LastChatMessageRealm (see
 * io.realm.Realm for why Realm itself cannot run here): the field getters the entity overrides.
 */
public interface com_quadevik_scala_data_entities_realm_LastChatMessageRealmRealmProxyInterface {
    int realmGet$matchId();
    int realmGet$messageId();
    int realmGet$userId();
}
