package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models;

import java.util.Date;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted mail record: headers from the metadata sync, body and attachments from the body
 * download. Queries read the fields by name (folderName, receiveDate, bodyText, messageId, id,
 * subject, threadId, from, to, messageNumber, userEmail), so those names must not change.
 */
public class MailData extends RealmObject {

    /**
     * The database-unique id built by the sync as receiveDate + from + folderName + Gmail message
     * id. It includes the folder, so the same message stored from two folders gives two records.
     */
    @PrimaryKey
    String id;
    int messageNumber;
    String messageId;
    String from;
    String to;
    String cc;
    String bcc;
    String subject;
    Date sendDate;
    Date receiveDate;
    String folderName;
    boolean isRead;
    boolean isStarred;
    boolean isAttachmentAvailable;
    long threadId;
    String userEmail;
    String bodyText;
    String bodyHtml;
    /**
     * Never null, as on a managed Realm object; empty until the body download links attachments.
     */
    RealmList<AttachmentFile> attachments = new RealmList<>();

    public MailData() {
    }

    /**
     * A header-only mail from the metadata sync: no body until the body download, or the
     * conversation's on-demand fetch, fills it in.
     */
    public MailData(String id, int messageNumber, String messageId, String from, String to, String cc,
                    String subject, Date sendDate, Date receiveDate, String folderName, boolean isRead,
                    boolean isStarred, String bcc, boolean isAttachmentAvailable, long threadId,
                    String userEmail) {
        this.id = id;
        this.messageNumber = messageNumber;
        this.messageId = messageId;
        this.from = from;
        this.to = to;
        this.cc = cc;
        this.subject = subject;
        this.sendDate = sendDate;
        this.receiveDate = receiveDate;
        this.folderName = folderName;
        this.isRead = isRead;
        this.isStarred = isStarred;
        this.bcc = bcc;
        this.isAttachmentAvailable = isAttachmentAvailable;
        this.threadId = threadId;
        this.userEmail = userEmail;
    }

    public String getId() {
        return id;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getBcc() {
        return bcc;
    }

    public void setBcc(String bcc) {
        this.bcc = bcc;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Date getSendDate() {
        return sendDate;
    }

    public void setSendDate(Date sendDate) {
        this.sendDate = sendDate;
    }

    public Date getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(Date receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setStarred(boolean starred) {
        isStarred = starred;
    }

    public void setAttachmentAvailable(boolean attachmentAvailable) {
        isAttachmentAvailable = attachmentAvailable;
    }

    public long getThreadId() {
        return threadId;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getBodyText() {
        return bodyText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public String getBodyHtml() {
        return bodyHtml;
    }

    public void setBodyHtml(String bodyHtml) {
        this.bodyHtml = bodyHtml;
    }

    public RealmList<AttachmentFile> getAttachments() {
        return attachments;
    }

    public void setAttachments(RealmList<AttachmentFile> attachments) {
        this.attachments = attachments;
    }
}
