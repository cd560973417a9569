/*
 * Holds, for one user and one data type, the last time that data was synced, as a Realm object
 * keyed by a string built from both ids. Every public getter and setter goes through the matching
 * realmGet$ or realmSet$ method. That lets a RealmObjectProxy subclass serve the values from the
 * database, while an unmanaged instance simply uses its own fields. The two-argument constructor
 * and setId build the id in the same way, so they must stay in step with each other.
 */
package com.quadevik.scala.data.entities.realm;

import io.realm.RealmObject;
import io.realm.com_quadevik_scala_data_entities_realm_DataSyncTimeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Data Sync Time
 */
public class DataSyncTime extends RealmObject implements com_quadevik_scala_data_entities_realm_DataSyncTimeRealmProxyInterface {

    /**
     * Composite key made of userId, an underscore, then typeId. For userId 42 and typeId 3 it is
     * "42_3"; a negative id keeps its sign, as in "-1_3".
     */
    private String id; //UserId_TypeId

    /**
     * Kept beside lastUpdateTimeMs as a separate value. The two setters are independent, so
     * nothing here keeps the text and the millisecond value in agreement.
     */
    private String lastUpdateTime;
    private long lastUpdateTimeMs;

    private String createdAt;
    private String updatedAt;

    private String type;
    private int typeId;
    private int userId;

    public DataSyncTime() {
        // Only a proxy instance gets its object context injected. A plain new DataSyncTime skips
        // this and keeps its values in its own fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public DataSyncTime(int typeId, int userId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The id puts userId first even though the constructor takes typeId first.
        realmSet$id(userId + "_" + typeId);
        realmSet$typeId(typeId);
        realmSet$userId(userId);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getLastUpdateTime() {
        return realmGet$lastUpdateTime();
    }

    public long getLastUpdateTimeMs() {
        return realmGet$lastUpdateTimeMs();
    }

    public String getType() {
        return realmGet$type();
    }

    public int getTypeId() {
        return realmGet$typeId();
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public int getUserId() {
        return realmGet$userId();
    }

    @Override
    public String realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$lastUpdateTime() {
        return this.lastUpdateTime;
    }

    @Override
    public long realmGet$lastUpdateTimeMs() {
        return this.lastUpdateTimeMs;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public int realmGet$typeId() {
        return this.typeId;
    }

    @Override
    public String realmGet$updatedAt() {
        return this.updatedAt;
    }

    @Override
    public int realmGet$userId() {
        return this.userId;
    }

    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$lastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void realmSet$lastUpdateTimeMs(long lastUpdateTimeMs) {
        this.lastUpdateTimeMs = lastUpdateTimeMs;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public void realmSet$typeId(int typeId) {
        this.typeId = typeId;
    }

    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    /**
     * Rebuilds only the id and leaves the typeId and userId fields as they were. Calling it with
     * other ids therefore leaves the key and those fields out of step unless setTypeId and
     * setUserId are called too.
     */
    public void setId(int typeId, int userId) {
        realmSet$id(userId + "_" + typeId);
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        realmSet$lastUpdateTime(lastUpdateTime);
    }

    public void setLastUpdateTimeMs(long lastUpdateTimeMs) {
        realmSet$lastUpdateTimeMs(lastUpdateTimeMs);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setTypeId(int typeId) {
        realmSet$typeId(typeId);
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }
}
