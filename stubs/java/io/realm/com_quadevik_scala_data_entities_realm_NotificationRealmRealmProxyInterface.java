package io.realm;

/**
 * Stand-in for the interface that Realm's annotation processor generates for NotificationRealm (see
 * io.realm.Realm for why Realm itself cannot run here): the field getters the entity overrides. A linked
 * object is typed by its base class, RealmObject.
 */
public interface com_quadevik_scala_data_entities_realm_NotificationRealmRealmProxyInterface {
    boolean realmGet$actionable();
    String realmGet$body();
    String realmGet$createdAt();
    RealmObject realmGet$fromUser();
    int realmGet$fromUserId();
    int realmGet$id();
    boolean realmGet$isRead();
    int realmGet$objectId();
    String realmGet$response();
    int realmGet$sportId();
    String realmGet$title();
    String realmGet$type();
    String realmGet$updatedAt();
    int realmGet$userId();
}
