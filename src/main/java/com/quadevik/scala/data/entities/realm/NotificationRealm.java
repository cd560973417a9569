/*
 * Stores a notification for one user in Realm and turns it back into a Notification for the app.
 * The Notification constructor copies the incoming values and adds the owner's userId. When a
 * sender is present, it also stores the sender's id and a NotificationUserRealm snapshot tied to
 * this notification's id. convert goes the other way, reading every value through its realmGet$
 * method so a RealmObjectProxy subclass can serve it from the database, and it rebuilds the sender
 * from that snapshot.
 */
package com.quadevik.scala.data.entities.realm;

import com.quadevik.scala.data.entities.app.Notification;

import io.realm.RealmObject;
import io.realm.com_quadevik_scala_data_entities_realm_NotificationRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import app.mapping.dto.SportsMappers;

/**
 * A notification.
 */
public class NotificationRealm extends RealmObject implements com_quadevik_scala_data_entities_realm_NotificationRealmRealmProxyInterface {

    public NotificationRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    /**
     * Sets only the id and the owner; every other field keeps its default of 0, false or null
     * until it is set.
     */
    public NotificationRealm(int id, int userId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$userId(userId);
    }

    /**
     * The fields are public, but the getters, setters and convert reach them only through
     * realmGet$ and realmSet$. Reading or writing a field directly skips that path.
     */
    public int id;
    public int userId;
    public String type;
    public int objectId;
    /**
     * Stays 0 when the source notification has no sender, and convert does not copy it back.
     */
    public int fromUserId;
    public int sportId;
    public String title;
    public String body;
    public String response;
    public String createdAt;
    public String updatedAt;
    public boolean actionable;
    /**
     * Because the field is named isRead, its accessors are realmGet$isRead and realmSet$isRead,
     * while the public pair is isRead and setRead.
     */
    public boolean isRead;
    /**
     * Snapshot of the sender, taken when this notification was built; it is null when there was no
     * sender.
     */
    public NotificationUserRealm fromUser;

    /**
     * n must be non-null, but a null sender is allowed and leaves fromUserId at 0 and fromUser
     * null.
     */
    public NotificationRealm(int userId, Notification n) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(n.getId());
        realmSet$userId(userId);
        realmSet$type(n.getType());
        realmSet$objectId(n.getObjectId());
        // This check and the one before the snapshot use the same condition, so this constructor
        // sets either both fromUserId and fromUser or neither.
        if (n.getFromUser() != null) {
            realmSet$fromUserId(n.getFromUser().getId());
        }
        realmSet$sportId(n.getSportId());
        realmSet$title(n.getTitle());
        realmSet$body(n.getBody());
        realmSet$actionable(n.isActionable());
        realmSet$isRead(n.isRead());
        realmSet$response(n.getResponse());
        realmSet$createdAt(n.getCreatedAt());
        realmSet$updatedAt(n.getUpdatedAt());

        if (n.getFromUser() != null) {
            // The snapshot takes this notification's id as its notificationId. For example, one
            // sender stored with notifications 7 and 8 yields two snapshots, with notificationId 7
            // and 8.
            realmSet$fromUser(new NotificationUserRealm(n.getFromUser(), n.getId()));
        }
    }

    /**
     * Builds a plain Notification from the stored values. userId and fromUserId are not copied
     * back; the sender is rebuilt only from fromUser, through SportsMappers.DtoMapper.
     */
    public Notification convert() {
        Notification n = new Notification();

        n.setId(realmGet$id());
        n.setType(realmGet$type());
        n.setObjectId(realmGet$objectId());
        n.setSportId(realmGet$sportId());
        n.setTitle(realmGet$title());
        n.setBody(realmGet$body());
        n.setActionable(realmGet$actionable());
        n.setRead(realmGet$isRead());
        n.setResponse(realmGet$response());
        n.setCreatedAt(realmGet$createdAt());
        n.setUpdatedAt(realmGet$updatedAt());
        // A null fromUser leaves the Notification's sender unset rather than passing null to the
        // mapper.
        if (realmGet$fromUser() != null) {
            n.setFromUser(SportsMappers.DtoMapper.toUser(realmGet$fromUser()));
        }
        return n;
    }

    public String getBody() {
        return realmGet$body();
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public int getFromUserId() {
        return realmGet$fromUserId();
    }

    public int getId() {
        return realmGet$id();
    }

    public int getObjectId() {
        return realmGet$objectId();
    }

    public String getResponse() {
        return realmGet$response();
    }

    public int getSportId() {
        return realmGet$sportId();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getType() {
        return realmGet$type();
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public boolean isActionable() {
        return realmGet$actionable();
    }

    public boolean isRead() {
        return realmGet$isRead();
    }

    @Override
    public boolean realmGet$actionable() {
        return this.actionable;
    }

    @Override
    public String realmGet$body() {
        return this.body;
    }

    @Override
    public String realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public NotificationUserRealm realmGet$fromUser() {
        return this.fromUser;
    }

    @Override
    public int realmGet$fromUserId() {
        return this.fromUserId;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public boolean realmGet$isRead() {
        return this.isRead;
    }

    @Override
    public int realmGet$objectId() {
        return this.objectId;
    }

    @Override
    public String realmGet$response() {
        return this.response;
    }

    @Override
    public int realmGet$sportId() {
        return this.sportId;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public String realmGet$updatedAt() {
        return this.updatedAt;
    }

    @Override
    public int realmGet$userId() {
        return this.userId;
    }

    public void realmSet$actionable(boolean actionable) {
        this.actionable = actionable;
    }

    public void realmSet$body(String body) {
        this.body = body;
    }

    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void realmSet$fromUser(NotificationUserRealm fromUser) {
        this.fromUser = fromUser;
    }

    public void realmSet$fromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void realmSet$objectId(int objectId) {
        this.objectId = objectId;
    }

    public void realmSet$response(String response) {
        this.response = response;
    }

    public void realmSet$sportId(int sportId) {
        this.sportId = sportId;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    public void setActionable(boolean actionable) {
        realmSet$actionable(actionable);
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setFromUserId(int fromUserId) {
        realmSet$fromUserId(fromUserId);
    }

    public void setObjectId(int objectId) {
        realmSet$objectId(objectId);
    }

    /**
     * Writes the isRead field, which convert later hands to Notification.setRead.
     */
    public void setRead(boolean read) {
        realmSet$isRead(read);
    }

    public void setResponse(String response) {
        realmSet$response(response);
    }

    public void setSportId(int sportId) {
        realmSet$sportId(sportId);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }
}
