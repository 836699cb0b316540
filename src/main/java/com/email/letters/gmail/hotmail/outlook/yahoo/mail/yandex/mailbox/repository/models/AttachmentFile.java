package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An attachment: either a name stored for a downloaded mail (linked by msgDbUniqueId) or a file
 * picked for a mail being composed (uri and local path). Queries match msgDbUniqueId and uri by
 * name.
 */
public class AttachmentFile extends RealmObject {

    /**
     * A random UUID per record, so two attachments with the same name on one mail both keep
     * their own record.
     */
    @PrimaryKey
    String id;
    String msgDbUniqueId;
    String gmailMessageId;
    String fileName;
    String uri;
    String path;

    public AttachmentFile() {
    }

    /**
     * A picked file for the compose screen; uri is the picked Uri's text and path the local file.
     */
    public AttachmentFile(String id, String fileName, String uri, String path) {
        this.id = id;
        this.fileName = fileName;
        this.uri = uri;
        this.path = path;
    }

    public void setMsgDbUniqueId(String msgDbUniqueId) {
        this.msgDbUniqueId = msgDbUniqueId;
    }

    public String getGmailMessageId() {
        return gmailMessageId;
    }

    public void setGmailMessageId(String gmailMessageId) {
        this.gmailMessageId = gmailMessageId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }
}
