/*
 * Downloads message bodies from a Gmail folder and stores, for each message, its plain text, HTML
 * or raw body content and its attachment file names through SetDatas. downloadMailBodyContents
 * opens its own SSL IMAP session with the gimap provider, prefetches with
 * AllMetaDataGetInBackground's fetch profile, and passes the messages to mailBodyStoreWithinRange.
 * That method walks them from the highest index down, then clears two in-process flags in shared
 * preferences. downloadAllBodyContentFromEachEmails combines a recursive walk of the MIME tree
 * with its own loop over the top-level parts; the recursive helpers return a list with text first
 * and HTML second. The two mailcap methods register content handlers on the process-wide default
 * CommandMap before getContent results are cast.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.DataStoreProcess;

import android.content.Context;
import android.text.TextUtils;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;
import com.sun.mail.gimap.GmailFolder;
import com.sun.mail.gimap.GmailMessage;

import jakarta.activation.CommandMap;
import jakarta.activation.MailcapCommandMap;
import jakarta.mail.BodyPart;
import jakarta.mail.FetchProfile;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class MailsBodyItemStoreInBackground {

    public void downloadMailBodyContents(Context context, String UserEmail, String UserPassword,
                                         String folderName) {
        Store store = null;
        try {
            Properties props = new Properties();
            // Gmail is reached over SSL on port 993; setting fallback to false stops the socket
            // factory from falling back to a plain socket.
            props.put(String.format("mail.%s.host", "gimap"), "imap.gmail.com");
            props.put(String.format("mail.%s.port", "gimap"), "993");
            props.setProperty(String.format("mail.%s.socketFactory.class", "gimap"), "javax.net.ssl.SSLSocketFactory");
            props.setProperty(String.format("mail.%s.socketFactory.fallback", "gimap"), "false");
            props.setProperty(String.format("mail.%s.socketFactory.port", "gimap"), "993");
            // The gimap fetch chunk size in bytes, about 3 MB per request.
            props.put("mail.gimap.fetchsize", "3000000");

            Session session = Session.getInstance(props);

            store = session.getStore("gimap");
            store.connect(UserEmail, UserPassword);
            Folder folderInbox = store.getFolder(folderName);
            // Opened read-only, so reading bodies does not by itself mark messages seen on the
            // server.
            folderInbox.open(Folder.READ_ONLY);

            // The casts require the gimap store; any other folder type throws ClassCastException,
            // which is rethrown below as a RuntimeException.
            Message[] messages = ((GmailFolder) folderInbox).getMessages();
            FetchProfile fp = AllMetaDataGetInBackground.fetchProfileConfiguration();

            ((GmailFolder) folderInbox).fetch(messages, fp);

            int start = messages.length - 1;
            // Reads at most 201 messages, from the highest index down.
            mailBodyStoreWithinRange(context, start, 200, folderName, messages);
            folderInbox.close(false);

        } catch (Exception e) {
            // A failure before mailBodyStoreWithinRange leaves both in-process flags as they were,
            // and is passed on, so the body job retries.
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                System.out.println("First time data add: body part msg number error " + ex.getMessage());
                ex.printStackTrace();
            }
            // Wrapping the exception in a RuntimeException lets the checked exception leave a
            // method that has no throws clause.
            throw new RuntimeException(e);
        } finally {
            // Closing the store also closes the folder when a failure left it open.
            try {
                if (store != null) store.close();
            } catch (MessagingException e) {
                e.printStackTrace();
            }
        }
    }

    public void mailBodyStoreWithinRange(Context context, int start, int scanUpToCount, String folderName,
                                         Message[] messages) {
        // Example: start 350 with scanUpToCount 200 gives end 150, so indices 350 down to 150, 201
        // messages, are read; with start 120 the else branch reads all 121.
        if (start > scanUpToCount) {
            // Reads from start down to start - scanUpToCount
            int end = start - scanUpToCount;
            for (int i = start; i >= end; i--) {
                if (i >= 0) {
                    downloadAllBodyContentFromEachEmails(folderName, messages[i]);
                } else {
                    break;
                }
            }
        } else {
            // i <= start is true for every i reached, so the loop ends only at the i >= 0 break,
            // after index 0.
            for (int i = start; i <= start; i--) {
                if (i >= 0) {
                    downloadAllBodyContentFromEachEmails(folderName, messages[i]);
                } else {
                    break;
                }
            }
        }
        // Both flags are cleared whichever folder was scanned; they stay set if an unchecked
        // exception escapes a per-message call, since that method catches only MessagingException.
        SharePreferanceUtility.setBooleanValueInSharedPreference(context,
                "IS_BODY_CONTENT_STORING_IN_PROCESS", false);
        SharePreferanceUtility.setBooleanValueInSharedPreference(context,
                "IS_OTHER_FOLDER_BODY_CONTENT_STORING_IN_PROCESS", false);
    }

    // region :: body content fetch

    public static void downloadAllBodyContentFromEachEmails(String folderName, Message msg) {
        try {
            // Both stay empty for non-Gmail messages, and the body row is still stored with these
            // empty keys.
            String msgUid = "", gmailMessageId = "";

            String messageFrom = InternetAddress.toUnicodeString(msg.getFrom());
            Date receivedDate = msg.getReceivedDate();

            String content = "", text = "";

            // GMAIL ONLY FETCH, then text and html of the message
            try {
                // Uses the same formula as nativeId in AllMetaDataGetInBackground, so the body and
                // metadata rows of one message share this key.
                msgUid = receivedDate + messageFrom + folderName + ((GmailMessage) msg).getMessageID();
                gmailMessageId = ((GmailMessage) msg).getMessageID();

                // text takes index 0 and content index 1; a text/plain message gives its body and
                // an empty string, and an unhandled type gives an empty list, so get(0) throws and
                // both stay empty.
                List<Object> objectList = getTextFromMessage(msg);
                text = objectList.get(0).toString();
                content = objectList.get(1).toString();
            } catch (Exception ex) {
                System.out.println("Check the msg where body crashed: folderName " + folderName
                        + " msg sub: " + msg.getSubject() + " Date: " + msg.getReceivedDate());
                ex.printStackTrace();
            }

            // Create a StringBuilder to collect the names of the attachments
            StringBuilder attachmentNames = new StringBuilder();

            String contentType = msg.getContentType();
            // A copy of the whole raw message, used for getContent below; if msg is not a
            // MimeMessage, the cast throws ClassCastException, which escapes this method.
            MimeMessage mimeMsg = new MimeMessage((MimeMessage) msg);
            // Body content saved to the DB
            String bodyContent = "";

            // contains matches any type string holding the word, such as multipart/mixed or
            // multipart/alternative.
            if (contentType.contains("multipart")) {

                Multipart multiPart = null;

                try {
                    MimeBodyPart part;
                    // The handlers are registered before getContent so that its result can be cast
                    // to Multipart.
                    mimeMultiPartCastingSetup();
                    multiPart = (Multipart) mimeMsg.getContent();
                    int numberOfParts = multiPart.getCount();
                    for (int i = 0; i < numberOfParts; i++) {
                        // Only top-level parts are seen here; parts nested inside a sub-multipart
                        // are not checked for attachments.
                        part = (MimeBodyPart) multiPart.getBodyPart(i);

                        // An attachment disposition or any non-blank file name marks an
                        // attachment, so inline parts that have file names are listed too.
                        if ("attachment".equalsIgnoreCase(part.getDisposition())
                                || StringUtils.isNotBlank(part.getFileName())) {
                            attachmentNames.append(part.getFileName()).append(", ");
                        } else if (part.isMimeType("text/*") || part.isMimeType("multipart/*")) {
                            // For a nested multipart part, toString gives the object's class name
                            // rather than its text, which the check below detects.
                            String plainTextBody = part.getContent().toString();

                            // Nested multipart parts fall back to the html extracted above
                            if (!TextUtils.isEmpty(plainTextBody)
                                    && !plainTextBody.equals("")
                                    && plainTextBody.contains("jakarta.mail.internet.MimeMultipart")) {
                                plainTextBody = content;
                            }

                            // Jsoup text is used only when the MIME walk above gave no text.
                            if (text.equals("")) {
                                text = Jsoup.parse(plainTextBody).text();
                            }

                            // Each text or multipart part overwrites the previous one, so the
                            // last one wins.
                            bodyContent = plainTextBody;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Example: "a.pdf, b.png, " becomes "a.pdf, b.png"; every non-empty list ends with
                // the two-character separator, so the trim removes exactly that.
                if (attachmentNames.length() > 1) {
                    // Remove the last comma and space
                    attachmentNames = new StringBuilder(attachmentNames.substring
                            (0, attachmentNames.length() - 2));
                }
            }
            // Text/html messages
            else if (contentType.contains("text/plain")
                    || contentType.contains("text/html")) {
                try {
                    Object objectValue = mimeMsg.getContent();

                    if (objectValue != null) {
                        String plainTextBody = objectValue.toString();

                        // The body replaces content when it is empty, when content is still empty,
                        // or when it is real text rather than a multipart's class name; a
                        // text/plain message arrives with empty content, so content becomes the
                        // plain body.
                        if (TextUtils.isEmpty(plainTextBody)
                                || plainTextBody.equals("")
                                || !plainTextBody.contains("jakarta.mail.internet.MimeMultipart")
                                || content.equals("")) {
                            content = plainTextBody;
                        }

                        if (text.equals("")) {
                            // Parses content, not plainTextBody; the two are equal here unless the
                            // body string was a multipart's class name.
                            text = Jsoup.parse(content).text();
                        }
                    } else {
                        content = "";
                    }

                    bodyContent = content;

                } catch (Exception e) {
                    e.printStackTrace();
                    // This placeholder is stored as the body when reading the content fails.
                    bodyContent = "[Error downloading content]";
                }
            }

            if (!attachmentNames.toString().equals("")) {
                // A one-character list is stored whole; a longer one is split.
                if (attachmentNames.length() > 1) {
                    try {
                        // Splits on the ", " the names are joined with.
                        String[] attachmentNameArray = attachmentNames.toString().split(", ");
                        for (String attachName : attachmentNameArray) {
                            SetDatas.addNewAttachmentNames(msgUid, gmailMessageId, attachName);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else SetDatas.addNewAttachmentNames(msgUid, gmailMessageId,
                        attachmentNames.toString());
            }

            // Runs for every message that gets this far, even when text and bodyContent are empty;
            // a content type that is none of multipart, text/plain or text/html stores an empty
            // bodyContent.
            SetDatas.addBodyToDb(msgUid, msg.getMessageNumber(), gmailMessageId, text,
                    bodyContent, folderName);

        } catch (MessagingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns text first and HTML second: text/plain gives the body and an empty string, text/html
     * gives its Jsoup text and the raw HTML, and multipart delegates. Any other type, or an
     * exception, returns an empty list, so callers that index it must allow for that. Lists from
     * Arrays.asList are fixed-size.
     */
    public static List<Object> getTextFromMessage(Message mainMessage) {
        List<Object> objectList = new ArrayList<>();
        String result = "", text = "", content = "";

        try {
            if (mainMessage.isMimeType("text/plain")) {
                content = mainMessage.getContent().toString();

                result = content;
                objectList = Arrays.asList(result, text);

            } else if (mainMessage.isMimeType("multipart/*")) {

                mimeMultiPartCastingSetup();

                MimeMultipart mimeMultipart = (MimeMultipart) mainMessage.getContent();
                objectList = getTextFromMimeMultipart(mimeMultipart);
            } else if (mainMessage.isMimeType("text/html")) {

                // Replaces the default CommandMap before the result is cast to String.
                mimeTextHtmlPartCastingSetUp();

                content = (String) mainMessage.getContent();

                Document doc = Jsoup.parse(content);

                result = doc.text();
                objectList = Arrays.asList(result, content);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return objectList;
    }

    /**
     * Builds a new MailcapCommandMap holding only these five entries and installs it as the
     * process-wide default, dropping whatever the previous default held.
     */
    public static void mimeTextHtmlPartCastingSetUp() {
        MailcapCommandMap mcap = new MailcapCommandMap();
        mcap.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
        mcap.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
        mcap.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
        mcap.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
        mcap.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
        CommandMap.setDefaultCommandMap(mcap);
    }

    /**
     * Adds the same five entries to the current default instead of replacing it; if the default is
     * not a MailcapCommandMap, the cast fails and the error is only logged.
     */
    public static void mimeMultiPartCastingSetup() {
        try {
            MailcapCommandMap mc = (MailcapCommandMap) CommandMap.getDefaultCommandMap();
            mc.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
            mc.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
            mc.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
            mc.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
            mc.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
            CommandMap.setDefaultCommandMap(mc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<Object> getTextFromMimeMultipart(
            MimeMultipart mimeMultipart) throws MessagingException {

        String content = "";
        int count = mimeMultipart.getCount();
        // An empty multipart throws; getTextFromMessage and the per-part catches of a parent call
        // catch it.
        if (count == 0)
            throw new MessagingException("Multipart with no body parts not supported.");
        ContentType con = new ContentType(mimeMultipart.getContentType());


        // Under the MIME standard, alternatives are listed from plainest to richest, so only the
        // last part, usually the HTML one, is read.
        if (con.match("multipart/alternative")) {
            String htmlText = "";

            List<Object> objectList = new ArrayList<>();
            try {
                //Get the last child item from list
                BodyPart bodyPart = mimeMultipart.getBodyPart(count - 1);

                objectList = getTextFromBodyPart(bodyPart);

                // getTextFromBodyPart returns either two items or none, so a last part that is
                // neither HTML nor multipart leaves both strings empty.
                if (objectList.size() == 2) {
                    content = String.valueOf(objectList.get(0));
                    htmlText = String.valueOf(objectList.get(1));
                } else if (objectList.size() == 1) {
                    content = String.valueOf(objectList.get(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
                htmlText = "";
            }
            return Arrays.asList(content, htmlText);


        }


        // Other multipart types join the text and the HTML of every part in order; parts that are
        // neither HTML nor multipart, such as text/plain or attachments, add nothing.
        StringBuilder textSB = new StringBuilder();
        StringBuilder htmlSB = new StringBuilder();

        for (int i = 0; i < count; i++) {
            BodyPart bodyPart = mimeMultipart.getBodyPart(i);
            List<Object> objectList = new ArrayList<>();
            try {
                objectList = getTextFromBodyPart(bodyPart);

                if (objectList.size() == 2) {
                    textSB.append(String.valueOf(objectList.get(0)));
                    htmlSB.append(String.valueOf(objectList.get(1)));
                } else if (objectList.size() == 1) {
                    textSB.append(String.valueOf(objectList.get(0)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Returns the builders themselves; callers turn them into strings with toString or
        // String.valueOf.
        return Arrays.asList(textSB, htmlSB);
    }

    public static List<Object> getTextFromBodyPart(BodyPart bodyPart) throws IOException, MessagingException {

        String result = "";
        String htmlContent = "";
        List<Object> objectList = new ArrayList<>();

        // Throws ClassCastException for a part that is not a MimeBodyPart; the per-part catches in
        // getTextFromMimeMultipart handle it.
        MimeBodyPart mp = (MimeBodyPart) bodyPart;
        if (mp.isMimeType("text/html")) {
            htmlContent = (String) mp.getContent();

            Document doc = Jsoup.parse(htmlContent);
            result = doc.text();
            objectList = Arrays.asList(result, htmlContent);
        } else if (mp.getContent() instanceof MimeMultipart) {
            objectList = getTextFromMimeMultipart((MimeMultipart) mp.getContent());
            return objectList;
        }

        // Empty for any other part type, text/plain included.
        return objectList;
    }

    // endregion

}
