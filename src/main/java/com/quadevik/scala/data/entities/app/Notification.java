/*
 * Holds one notification's fields as plain mutable properties, with one getter and one setter for
 * each and no checks or conversions between them. A new object holds zeros, false and nulls until
 * its setters are called, so an unset id or objectId cannot be told apart from 0.
 */
package com.quadevik.scala.data.entities.app;

import com.quadevik.scala.data.entities.app_new.NUser;

/**
 * A notification in the old, plain form that NotificationRealm copies from and back to.
 */
public class Notification {
    private int id;
    private String type;
    private int objectId;
    private int sportId;
    private String title;
    private String body;
    private boolean actionable;
    /**
     * Following the JavaBean naming for booleans, isRead and setRead form the property read, and
     * isActionable and setActionable form actionable.
     */
    private boolean read;
    private String response;
    /**
     * Both timestamps stay the strings they were set to; nothing here parses, checks or compares
     * them.
     */
    private String createdAt;
    private String updatedAt;
    /**
     * setFromUser keeps a reference to the given NUser rather than a copy, so later changes to
     * that object show through getFromUser.
     */
    private NUser fromUser;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getObjectId() { return objectId; }
    public void setObjectId(int objectId) { this.objectId = objectId; }
    public int getSportId() { return sportId; }
    public void setSportId(int sportId) { this.sportId = sportId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public boolean isActionable() { return actionable; }
    public void setActionable(boolean actionable) { this.actionable = actionable; }
    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }
    public String getResponse() { return response; }
    public void setResponse(String response) { this.response = response; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public String getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }
    public NUser getFromUser() { return fromUser; }
    public void setFromUser(NUser fromUser) { this.fromUser = fromUser; }
}
