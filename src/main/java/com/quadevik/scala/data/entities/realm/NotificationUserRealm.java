/*
 * Stores a snapshot of the user who sent a notification, keyed to that notification, and turns it
 * back into a ScalaUser. The NUser constructor copies the profile values and the three sport
 * ratings, widening each Float rating to Double and leaving a missing rating null. convert copies
 * the identity and profile values back but not notificationId or the ratings, so those can only be
 * read through their getters. All access goes through the realmGet$ and realmSet$ methods, so a
 * RealmObjectProxy subclass can back the values with the database.
 */
package com.quadevik.scala.data.entities.realm;

import com.quadevik.scala.data.entities.app.ScalaUser;
import com.quadevik.scala.data.entities.app_new.NUser;

import io.realm.RealmObject;
import io.realm.com_quadevik_scala_data_entities_realm_NotificationUserRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A notification user.
 */
public class NotificationUserRealm extends RealmObject implements com_quadevik_scala_data_entities_realm_NotificationUserRealmRealmProxyInterface {

    /**
     * The sender's own user id. The same user can appear in many rows, each with a different
     * notificationId.
     */
    private int id;
    /**
     * Id of the notification this snapshot belongs to; NotificationRealm passes its own id here
     * when it builds the snapshot.
     */
    private int notificationId;
    private String email;
    private String firstName;
    private String lastName;
    private String bio;
    /**
     * Stored as text. The NUser constructor fills it from the gender object's toString, and
     * convert hands that string to ScalaUser.setGender.
     */
    private String gender;
    private String birthDate;
    private String avatarUrl;
    private String avatarUrlThumb;

    /**
     * Boxed Double, so a rating the user does not have can stay null rather than become 0.0.
     */
    private Double tennisRating;
    private Double tennisDoubleRating;
    private Double padelRating;

    public NotificationUserRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Sets only the two ids; the profile strings and ratings stay null.
     */
    public NotificationUserRealm(int id, int notificationId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$notificationId(notificationId);
    }

    /**
     * user must be non-null, and so must its gender, since toString is called on it. The other
     * strings are copied as given, null included.
     */
    public NotificationUserRealm(NUser user, int notificationId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(user.getId());
        realmSet$notificationId(notificationId);
        realmSet$firstName(user.getFirstName());
        realmSet$lastName(user.getLastName());
        realmSet$email(user.getEmail());
        realmSet$avatarUrl(user.getAvatarUrl());
        realmSet$avatarUrlThumb(user.getAvatarUrlThumb());
        realmSet$birthDate(user.getBirthDate());
        realmSet$gender(user.getGender().toString());
        realmSet$bio(user.getBio());

        // Widening keeps the float's binary value, so 4.5f becomes exactly 4.5 but 3.7f becomes
        // 3.700000047683716. A null rating skips the setter, and the field stays null.
        Float tennisRating = user.tennisRating();
        if (null != tennisRating) {
            realmSet$tennisRating(tennisRating.doubleValue());
        }

        // The doubles rating gets the same null check and widening.
        Float doublesRating = user.tennisDoubleRating();
        if (null != doublesRating) {
            realmSet$tennisDoubleRating(doublesRating.doubleValue());
        }

        // The padel rating gets the same null check and widening.
        Float padelRating = user.padelRating();
        if (null != padelRating) {
            realmSet$padelRating(padelRating.doubleValue());
        }
    }

    /**
     * Builds a new ScalaUser on each call. The three ratings and notificationId are not copied, so
     * a caller that needs them must read the getters on this object.
     */
    public ScalaUser convert() {
        ScalaUser user = new ScalaUser();
        user.setId(realmGet$id());
        user.setFirstName(realmGet$firstName());
        user.setLastName(realmGet$lastName());
        user.setEmail(realmGet$email());
        user.setAvatarUrl(realmGet$avatarUrl());
        user.setAvatarUrlThumb(realmGet$avatarUrlThumb());
        user.setBirthDate(realmGet$birthDate());
        user.setGender(realmGet$gender());
        user.setBio(realmGet$bio());

        return user;
    }


    public String getAvatarUrl() {
        return realmGet$avatarUrl();
    }

    public String getAvatarUrlThumb() {
        return realmGet$avatarUrlThumb();
    }

    public String getBio() {
        return realmGet$bio();
    }

    public String getBirthDate() {
        return realmGet$birthDate();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public String getGender() {
        return realmGet$gender();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public int getNotificationId() {
        return realmGet$notificationId();
    }

    /**
     * Returns null when the source user had no padel rating. The tennis rating getters below
     * behave the same way for their own ratings.
     */
    public Double getPadelRating() {
        return realmGet$padelRating();
    }

    public Double getTennisDoubleRating() {
        return realmGet$tennisDoubleRating();
    }

    public Double getTennisRating() {
        return realmGet$tennisRating();
    }

    @Override
    public String realmGet$avatarUrl() {
        return this.avatarUrl;
    }

    @Override
    public String realmGet$avatarUrlThumb() {
        return this.avatarUrlThumb;
    }

    @Override
    public String realmGet$bio() {
        return this.bio;
    }

    @Override
    public String realmGet$birthDate() {
        return this.birthDate;
    }

    @Override
    public String realmGet$email() {
        return this.email;
    }

    @Override
    public String realmGet$firstName() {
        return this.firstName;
    }

    @Override
    public String realmGet$gender() {
        return this.gender;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$lastName() {
        return this.lastName;
    }

    @Override
    public int realmGet$notificationId() {
        return this.notificationId;
    }

    @Override
    public Double realmGet$padelRating() {
        return this.padelRating;
    }

    @Override
    public Double realmGet$tennisDoubleRating() {
        return this.tennisDoubleRating;
    }

    @Override
    public Double realmGet$tennisRating() {
        return this.tennisRating;
    }

    public void realmSet$avatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void realmSet$avatarUrlThumb(String avatarUrlThumb) {
        this.avatarUrlThumb = avatarUrlThumb;
    }

    public void realmSet$bio(String bio) {
        this.bio = bio;
    }

    public void realmSet$birthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    public void realmSet$notificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void realmSet$padelRating(Double padelRating) {
        this.padelRating = padelRating;
    }

    public void realmSet$tennisDoubleRating(Double tennisDoubleRating) {
        this.tennisDoubleRating = tennisDoubleRating;
    }

    public void realmSet$tennisRating(Double tennisRating) {
        this.tennisRating = tennisRating;
    }

    public void setAvatarUrl(String avatarUrl) {
        realmSet$avatarUrl(avatarUrl);
    }

    public void setAvatarUrlThumb(String avatarUrlThumb) {
        realmSet$avatarUrlThumb(avatarUrlThumb);
    }

    public void setBio(String bio) {
        realmSet$bio(bio);
    }

    public void setBirthDate(String birthDate) {
        realmSet$birthDate(birthDate);
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public void setFirstName(String firstName) {
        realmSet$firstName(firstName);
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setLastName(String lastName) {
        realmSet$lastName(lastName);
    }

    public void setNotificationId(int notificationId) {
        realmSet$notificationId(notificationId);
    }

    public void setPadelRating(Double padelRating) {
        realmSet$padelRating(padelRating);
    }

    public void setTennisDoubleRating(Double tennisDoubleRating) {
        realmSet$tennisDoubleRating(tennisDoubleRating);
    }

    public void setTennisRating(Double tennisRating) {
        realmSet$tennisRating(tennisRating);
    }
}
