package io.realm;

/**
 * Stand-in for the interface that Realm's annotation processor generates for DataSyncTime (see
 * io.realm.Realm for why Realm itself cannot run here): the field getters the entity overrides.
 */
public interface com_quadevik_scala_data_entities_realm_DataSyncTimeRealmProxyInterface {
    String realmGet$createdAt();
    String realmGet$id();
    String realmGet$lastUpdateTime();
    long realmGet$lastUpdateTimeMs();
    String realmGet$type();
    int realmGet$typeId();
    String realmGet$updatedAt();
    int realmGet$userId();
}
