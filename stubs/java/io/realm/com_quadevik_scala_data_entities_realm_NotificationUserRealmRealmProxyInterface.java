package io.realm;

/**
 * Stand-in for the interface that Realm's annotation processor generates for NotificationUserRealm (see
 * io.realm.Realm for why Realm itself cannot run here): the field getters the entity overrides.
 */
public interface com_quadevik_scala_data_entities_realm_NotificationUserRealmRealmProxyInterface {
    String realmGet$avatarUrl();
    String realmGet$avatarUrlThumb();
    String realmGet$bio();
    String realmGet$birthDate();
    String realmGet$email();
    String realmGet$firstName();
    String realmGet$gender();
    int realmGet$id();
    String realmGet$lastName();
    int realmGet$notificationId();
    Double realmGet$padelRating();
    Double realmGet$tennisDoubleRating();
    Double realmGet$tennisRating();
}
