/*
 * Downloads message metadata for one mail folder and turns each message into a MailData: sender,
 * recipients, subject, dates, seen and flagged flags, whether it has attachments and, on Gmail,
 * the thread id and Message-ID. downloadAllMail connects through ImapOrPop3EmailReceiver, then
 * reads the message array and the open folder from static fields of SharePreferanceUtility, so
 * that connect call must leave them filled for the requested folder. Each message goes through
 * downloadAllContentFromEachEmails, which calls hasAttachments; for new-mail events that same
 * method also writes the row to the database itself. The body download code prefetches with
 * fetchProfileConfiguration.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.DataStoreProcess;

import android.content.Context;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network.ImapOrPop3EmailReceiver;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;
import com.sun.mail.gimap.GmailFolder;
import com.sun.mail.gimap.GmailMessage;

import jakarta.mail.FetchProfile;
import jakarta.mail.Flags;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.UIDFolder;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AllMetaDataGetInBackground {
    //region ::  FETCH DATA FROM EMAIL SERVER

    public List<MailData> downloadAllMail(Context context, String UserEmail, String UserPassword,
                                          String folderName) {
        List<MailData> mailData = new ArrayList<>();

        int start, end;

        ImapOrPop3EmailReceiver.storeConnect(UserEmail, UserPassword, folderName, context,
                false, SharePreferanceUtility.store, SharePreferanceUtility.folderInbox);

        try {
            // start is the highest index; an empty array gives -1, which the else loop breaks on
            // at once, so an empty list is returned.
            start = SharePreferanceUtility.messages.length - 1;

            // Large folders: only the newest messages (from start down to start - 1000) are read
            if (start > 1000) {
                // Example: 1500 messages give start 1499 and end 499, so 1001 messages are read,
                // indices 1499 down to 499; end is always positive here, so the i >= 0 guard never
                // fires in this branch.
                end = start - 1000;
                for (int i = start; i >= end; i--) {
                    if (i >= 0) {
                        mailData.add(downloadAllContentFromEachEmails(UserEmail, folderName,
                                SharePreferanceUtility.messages[i], false));
                    } else {
                        break;
                    }
                }
            } else {
                // The condition i <= start holds for every i reached, so only the i >= 0 break
                // ends this loop, after index 0 has been read.
                for (int i = start; i <= start; i--) {
                    if (i >= 0) {
                        mailData.add(downloadAllContentFromEachEmails(UserEmail, folderName,
                                SharePreferanceUtility.messages[i], false));
                    } else {
                        break;
                    }
                }
            }
            // Closes without expunging; it is reached only if no exception escapes the loops,
            // otherwise the folder is left open.
            SharePreferanceUtility.folderInbox.close(false);
        } catch (Exception e) {
            // Any failure returns the messages collected so far. Entries may be null where a
            // single message failed. A lost connection is passed on, so the sync job retries.
            System.out.println("No provider for protocol: " + e);
            e.printStackTrace();
            if (!SharePreferanceUtility.store.isConnected())
                throw new RuntimeException(e);
        }

        return mailData;
    }

    //endregion

    //region :: HELPER METHOD

    // Setting up the fetch profile configuration
    public static FetchProfile fetchProfileConfiguration() {
        // Items are prefetched together before the messages are read; the plain strings are added
        // as header names to fetch, and THRID loads the Gmail thread id that getThrId later
        // returns.
        FetchProfile fp = new FetchProfile();
        fp.add(FetchProfile.Item.ENVELOPE);
        fp.add(UIDFolder.FetchProfileItem.FLAGS);
        fp.add(UIDFolder.FetchProfileItem.CONTENT_INFO);
        fp.add(GmailFolder.FetchProfileItem.THRID);
        fp.add("rfc822.text");
        fp.add("rfc5322.text");
        fp.add("X-mailer");
        return fp;
    }

    /**
     * Checks message object for attachments.
     * Works on mime messages.
     *
     * @param msg email message object
     * @return true if message has attachments otherwise false
     */
    public static boolean hasAttachments(Message msg) throws MessagingException {
        // Only multipart/mixed is checked, so any other type, multipart/alternative and
        // multipart/related included, returns false.
        try {
            // A mixed multipart, whatever its parameters, counts as having attachments only with
            // more than one part, so a lone body part returns false.
            if (msg.isMimeType("multipart/mixed")) {
                Multipart multipart = null;
                try {
                    // Content is read from a MimeMessage copy of msg; an IOException leaves
                    // multipart null, which counts as no attachments.
                    multipart = (Multipart) new MimeMessage((MimeMessage) msg).getContent();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return multipart != null && (multipart.getCount() > 1);
            }
        } catch (Exception me) {
            // The fallback is used only for a MimeMessage whose server failed to return
            // BODYSTRUCTURE; every other exception is rethrown to the caller.
            if (!(msg instanceof MimeMessage)
                    || !"Unable to load BODYSTRUCTURE".equalsIgnoreCase(me.getMessage())) {
                throw me;
            }
            // The copy constructor reads the whole raw message, so the type and the parts come
            // from the local copy rather than from the server's structure.
            MimeMessage mimeMsg = new MimeMessage((MimeMessage) msg);
            if (mimeMsg.isMimeType("multipart/mixed")) {
                Multipart multipart = null;
                try {
                    multipart = (Multipart) mimeMsg.getContent();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return multipart != null && (multipart.getCount() > 1);
            }
        }
        return false;
    }

    public static MailData downloadAllContentFromEachEmails(String userName, String folderName,
                                                            Message msg,
                                                            boolean isNewMailArrivedFromIdle) {
        // Stays 0 when msg is not a GmailMessage.
        long messageThreadId = 0;

        try {
            String nativeId = "", messageFrom = InternetAddress.toUnicodeString(msg.getFrom()), messageId = "";

            String subject = msg.getSubject();
            String to = InternetAddress.toUnicodeString(msg.getRecipients(Message.RecipientType.TO));
            String cc = InternetAddress.toUnicodeString(msg.getRecipients(Message.RecipientType.CC));
            String bcc = InternetAddress.toUnicodeString(msg.getRecipients(Message.RecipientType.BCC));
            Date receivedDate = msg.getReceivedDate();
            Date sentDate = msg.getSentDate();
            boolean hasAttachment = false;

            // A failed attachment check is logged and treated as no attachment, so the message is
            // still returned.
            try {
                hasAttachment = hasAttachments(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Read from the seen flag, starred from the flagged flag
            boolean isRead = msg.isSet(Flags.Flag.SEEN), isStarred = msg.isSet(Flags.Flag.FLAGGED);

            // GMAIL ONLY FETCH
            try {
                // On a non-Gmail message the cast throws ClassCastException, caught below, leaving
                // the thread id 0 and both ids empty.
                messageThreadId = ((GmailMessage) msg).getThrId();
                // The key joins Date.toString of the received date, the sender text, the folder
                // name and the Message-ID header; MailsBodyItemStoreInBackground builds msgUid the
                // same way, so the metadata and body rows of one message share it.
                nativeId = receivedDate + messageFrom + folderName + ((GmailMessage) msg).getMessageID();

                messageId = ((GmailMessage) msg).getMessageID();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // GMAIL ONLY FETCH end

            if (isNewMailArrivedFromIdle)
                SetDatas.addMailToDb(nativeId, msg.getMessageNumber(), messageId, messageFrom, to, cc,
                        subject, sentDate, receivedDate, folderName, isRead, isStarred,
                        bcc, hasAttachment, messageThreadId, userName);

            // getMessageNumber is the message's position in the open folder, not a lasting id.
            return new MailData(nativeId, msg.getMessageNumber(), messageId, messageFrom, to, cc,
                    subject, sentDate, receivedDate, folderName, isRead, isStarred,
                    bcc, hasAttachment, messageThreadId, userName);
        } catch (MessagingException e) {
            e.printStackTrace();
        }
        // Null when a MessagingException interrupts reading; downloadAllMail adds it to its list
        // as it is.
        return null;
    }

    //endregion
}
