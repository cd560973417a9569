/*
 * Records, for a user and a match, the id of the last chat message, as a Realm object made of
 * three ints. Reads and writes pass through the realmGet$ and realmSet$ methods, so a
 * RealmObjectProxy subclass can back them with the database.
 */
package com.quadevik.scala.data.entities.realm;

import io.realm.RealmObject;
import io.realm.com_quadevik_scala_data_entities_realm_LastChatMessageRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Last Chat message.
 */
public class LastChatMessageRealm extends RealmObject implements com_quadevik_scala_data_entities_realm_LastChatMessageRealmRealmProxyInterface {

    /**
     * Has no public getter or setter. It is set only by the three-argument constructor or by
     * realmSet$userId.
     */
    private int userId;
    private int matchId;
    private int messageId;

    public LastChatMessageRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The context injection runs before the three writes, so when this object is a proxy they go
     * through an already set-up proxy.
     */
    public LastChatMessageRealm(int userId, int matchId, int messageId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$userId(userId);
        realmSet$matchId(matchId);
        realmSet$messageId(messageId);
    }

    public int getMatchId() {
        return realmGet$matchId();
    }

    public int getMessageId() {
        return realmGet$messageId();
    }

    @Override
    public int realmGet$matchId() {
        return this.matchId;
    }

    @Override
    public int realmGet$messageId() {
        return this.messageId;
    }

    @Override
    public int realmGet$userId() {
        return this.userId;
    }

    public void realmSet$matchId(int matchId) {
        this.matchId = matchId;
    }

    public void realmSet$messageId(int messageId) {
        this.messageId = messageId;
    }

    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    public void setMatchId(int matchId) {
        realmSet$matchId(matchId);
    }

    public void setMessageId(int messageId) {
        realmSet$messageId(messageId);
    }
}
