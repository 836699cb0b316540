/*
 * Signs a user into a Gmail account over IMAP and downloads single message bodies and attachment
 * names into the local database. It keeps one shared store, folder and message array in static
 * fields of SharePreferanceUtility. isLogin closes any old store, then storeConnect connects and
 * openFolder opens the folder and, unless in listener mode, loads and prefetches its messages.
 * downloadEmailByMessageId finds the cached MailData for a Message-ID, reads the live message at
 * its stored number, and saves plain text, body and attachment names through SetDatas. A
 * successful login also saves the folder list and schedules a periodic background job.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.backgroundservices.StoreMetaDataOfMailInBackground;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.DataStoreProcess.AllMetaDataGetInBackground;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.DataStoreProcess.ImapDataGet;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.DataStoreProcess.MailsBodyItemStoreInBackground;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;
import com.sun.mail.gimap.GmailFolder;
import com.sun.mail.gimap.GmailMessage;

import jakarta.mail.FetchProfile;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ImapOrPop3EmailReceiver implements MailReceiverOperations {


    /**
     * Job id passed to JobScheduler. Scheduling again with the same id replaces the existing
     * periodic job instead of adding a second one.
     */
    private final static int DOWNLOAD_JOB_KEY = 101;

    /**
     * Reconnects only when the passed store is missing or closed. Opens the folder only when the
     * passed folder is missing, closed or another folder, which is then closed. True means the
     * folder was opened in this call, so an already open folder gives false. Any exception is
     * swallowed, clears messages and also gives false.
     */
    public static boolean storeConnect(String userName, String password, String folderName, Context context, boolean isListener, Store store, Folder folderInbox) {
        boolean connect = false;
        try {
            if (store == null || !store.isConnected()) {
                // Always builds a gimap session for imap.gmail.com on port 993, whatever protocol,
                // host and port the caller was given. The new session replaces the static one.
                SharePreferanceUtility.session = Session.getInstance(ImapDataGet.getServerProperties("gimap", "imap.gmail.com", "993"));
                SharePreferanceUtility.store = SharePreferanceUtility.session.getStore("gimap");
                // Throws on bad credentials or no network, and the catch below turns that into
                // false.
                SharePreferanceUtility.store.connect(userName, password);
            }
            // A different full name also forces a reopen, so switching folders closes the old one
            // first. Closing with false keeps messages flagged deleted instead of expunging them.
            if (folderInbox == null || !folderInbox.isOpen() || !folderInbox.getFullName().equals(folderName)) {
                if (folderInbox != null && folderInbox.isOpen())
                    folderInbox.close(false);
                // Only openFolder decides the result; a new store connection on its own never
                // makes this method return true.
                connect = openFolder(context, folderName, isListener);
            }

        } catch (Exception e) {
            // A null messages array tells later readers that no folder content is loaded.
            SharePreferanceUtility.messages = null;
            e.printStackTrace();
        }
        return connect;
    }

    /**
     * An empty folder name resolves to the cached "All_Mails" preference first, then to a server
     * lookup. A null name throws inside the try and returns false. On failure, folderInbox may
     * already point at the new, unopened folder, and messages is cleared.
     */
    public static boolean openFolder(Context context, String folderName, boolean isListener) {
        boolean isFOpen = false;
        try {
            // Example: "" with no cached All_Mails value triggers a folder scan, and if no folder
            // carries the All attribute the name becomes "All Mails".
            if (folderName.equals("")) {
                folderName = SharePreferanceUtility.getSharedPreference(context).getString("All_Mails", "");
                if (folderName.equals(""))
                    folderName = getDefaultLocalisedAllFolderName(context);

            }
            SharePreferanceUtility.folderInbox = SharePreferanceUtility.store.getFolder(folderName);
            // Opened READ_WRITE so flag changes can be written back to the server.
            SharePreferanceUtility.folderInbox.open(Folder.READ_WRITE);
            // Listener callers only need the open folder. All other callers get every message
            // loaded and prefetched in one batch with the fields from the fetch profile, so later
            // reads need fewer server round trips.
            if (!isListener) {
                // The cast to GmailFolder throws on a non-gimap store, and the method then returns
                // false.
                SharePreferanceUtility.messages = ((GmailFolder) SharePreferanceUtility.folderInbox).getMessages();
                FetchProfile fp = AllMetaDataGetInBackground.fetchProfileConfiguration();
                ((GmailFolder) SharePreferanceUtility.folderInbox).fetch(SharePreferanceUtility.messages, fp);
            }
            isFOpen = true;
        } catch (Exception e) {
            isFOpen = false;
            SharePreferanceUtility.messages = null;
            e.printStackTrace();
        }
        return isFOpen;
    }

    public static String getDefaultLocalisedAllFolderName(Context context) {
        String folderName = "All Mails";
        try {
            // The pattern "*" lists every folder at every depth under the root.
            Folder[] folders = SharePreferanceUtility.store.getDefaultFolder().list("*");
            for (Folder folder : folders) {
                // Each folder has its own try, so one failing cast or attribute read does not stop
                // the scan of the rest.
                try {
                    GmailFolder gmailFolder = (GmailFolder) folder;
                    for (String attribute : gmailFolder.getAttributes()) {
                        // Skips the "[Gmail]" container and non-selectable entries. Backslashes
                        // are stripped so that "\All" compares equal to "All".
                        if (!gmailFolder.getName().equals("[Gmail]") && !attribute.contains("\\Noselect")) {
                            attribute = attribute.replace("\\", "");
                            if (!attribute.contains("HasNoChildren")) {
                                // The folder flagged All is cached under All_Mails so openFolder
                                // can skip this scan next time. If several folders match, the last
                                // one listed wins.
                                if (attribute.equals("All")) {
                                    folderName = gmailFolder.getFullName();
                                    SharePreferanceUtility.setStringValueInSharedPreference(context, "All_Mails", folderName);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gives "All Mails" when no folder carries the All attribute or the listing fails.
        return folderName;
    }

    @Override
    public MailData downloadEmailByMessageId(Context context, String protocol, String host, String port, String userName, String password, String msgId, String folderName) {
        MailData chatMessage = null;
        try {
            // The return value is not checked. A failed connection shows up as an exception from
            // the folder calls below, which the surrounding handlers catch.
            storeConnect(userName, password, folderName, context, false, SharePreferanceUtility.store, SharePreferanceUtility.folderInbox);
            try {
                // Without a locally cached entry for this Message-ID and folder, nothing is
                // downloaded and null is returned.
                chatMessage = GetDatas.getMailsFromMsgId(msgId, folderName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (chatMessage != null) {
                try {
                    // Uses the message number saved with the cached entry, so that number must
                    // still point to the same message in the open folder.
                    Message serverMessage = SharePreferanceUtility.folderInbox.getMessage(chatMessage.getMessageNumber());
                    StringBuilder attachmentName = new StringBuilder();
                    // All From addresses are rendered as one string, which becomes part of the
                    // storage key.
                    String originatorAdd = InternetAddress.toUnicodeString(serverMessage.getFrom());
                    Date receivedDate = serverMessage.getReceivedDate();
                    StringBuilder plainTextData = new StringBuilder();
                    String htmlData = "";
                    String messId = "";
                    String id = "";
                    try {
                        GmailMessage gmailMessage = (GmailMessage) serverMessage;
                        // Storage key for the body and attachments: received date, sender, folder
                        // name and Message-ID joined without separators. If the cast or text
                        // extraction fails, id and messId stay empty.
                        id = receivedDate + originatorAdd + folderName + gmailMessage.getMessageID();
                        messId = gmailMessage.getMessageID();
                        // Index 0 of the returned list is read as plain text and index 1 as HTML.
                        List<Object> arrayList = MailsBodyItemStoreInBackground.getTextFromMessage(serverMessage);
                        plainTextData = new StringBuilder(arrayList.get(0).toString());
                        htmlData = arrayList.get(1).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The content type picks the path below: multipart content is walked part by
                    // part, while plain or HTML content is read whole.
                    String mimeType = serverMessage.getContentType();
                    String messageBody = "";
                    MimeMessage message = new MimeMessage((MimeMessage) serverMessage);
                    if (mimeType.contains("multipart")) {
                        try {
                            MailsBodyItemStoreInBackground.mimeMultiPartCastingSetup();
                            Multipart multiPart = (Multipart) message.getContent();
                            int numberOfParts = multiPart.getCount();
                            for (int partCount = 0; partCount < numberOfParts; partCount++) {
                                MimeBodyPart part = (MimeBodyPart) multiPart.getBodyPart(partCount);
                                // Only parts with disposition "attachment" count as attachments.
                                // Every other text or multipart part passes through the body
                                // branch, so the last such part sets messageBody.
                                if ("attachment".equalsIgnoreCase(part.getDisposition())) {
                                    // this part is attachment
                                    String fileName = part.getFileName();
                                    // Each name is followed by ", ", and the trailing separator is
                                    // trimmed after the loop.
                                    attachmentName.append(fileName).append(", ");
                                } else if (part.isMimeType("text/*") || part.isMimeType("multipart/*")) {
                                    // this part may be the message content
                                    messageBody = part.getContent().toString();
                                    if (!TextUtils.isEmpty(messageBody) && !messageBody.equals("")) {
                                        // A nested multipart prints as its class name rather than
                                        // as text, so the HTML from getTextFromMessage is used
                                        // instead.
                                        if (messageBody.contains("jakarta.mail.internet.MimeMultipart")) {
                                            messageBody = htmlData;
                                        }
                                    }
                                    // Plain text from getTextFromMessage takes priority. Only when
                                    // it is empty is the body's markup stripped with Jsoup to get
                                    // text.
                                    if (plainTextData.toString().equals("")) {
                                        Document docSoup = Jsoup.parse(messageBody);
                                        plainTextData = new StringBuilder(docSoup.text());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Single-part messages of any other type leave messageBody empty, so the
                        // HTML fallback further down applies.
                        if (mimeType.contains("text/plain") || mimeType.contains("text/html")) {
                            try {
                                Object content = message.getContent();
                                if (content != null) {
                                    messageBody = content.toString();
                                    if (!TextUtils.isEmpty(messageBody) && !messageBody.equals("")) {
                                        if (messageBody.contains("jakarta.mail.internet.MimeMultipart")) {
                                            messageBody = htmlData;
                                        }
                                    }
                                    if (plainTextData.toString().equals("")) {
                                        Document docSoup = Jsoup.parse(messageBody);
                                        plainTextData = new StringBuilder(docSoup.text());
                                    }
                                }
                            } catch (Exception ex) {
                                // This placeholder is stored as the body, because the HTML
                                // fallback below only replaces an empty body.
                                messageBody = "[Error downloading content]";
                                ex.printStackTrace();
                            }
                        }
                    }
                    // Drops the trailing ", " left by the loop. Example: "a.pdf, b.png, " becomes
                    // "a.pdf, b.png".
                    if (attachmentName.length() > 1) {
                        attachmentName = new StringBuilder(attachmentName.substring(0, attachmentName.length() - 2));
                    }
                    if (!attachmentName.toString().equals("")) {
                        if (attachmentName.length() > 1) {
                            try {
                                // Splits on the ", " the names are joined with. A file name that
                                // contains ", " is split into several entries.
                                String[] attachmentNames = attachmentName.toString().split(", ");
                                for (String name : attachmentNames) {
                                    SetDatas.addNewAttachmentNames(id, messId, name);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (!attachmentName.toString().equals("")) {
                            // Reached only when the trimmed list is exactly one character long,
                            // for example "a, " trimmed to "a".
                            SetDatas.addNewAttachmentNames(id, messId, attachmentName.toString());
                        }
                    }

                    // When no part yielded a body, the HTML from getTextFromMessage is stored
                    // instead.
                    if (messageBody.equals("") && !htmlData.equals("")) {
                        messageBody = htmlData;
                    }
                    // Saves both text forms, keyed by id and Message-ID, together with the live
                    // message number and the folder name.
                    SetDatas.addBodyToDb(id, serverMessage.getMessageNumber(), messId, plainTextData.toString(), messageBody, folderName);
                } catch (MessagingException ex) {
                    ex.printStackTrace();
                }

            }
        } catch (Exception e) {
            System.out.println("Error is: "+e);
            e.printStackTrace();
        }
        // Returns the cached entry found earlier. The downloaded body is written to the database
        // and not put into this object.
        return chatMessage;
    }

    /**
     * True only for a "multipart/mixed" message with more than one part. A body that cannot be
     * read counts as zero parts.
     */
    private boolean hasAttachments(Message msg) throws MessagingException {

        boolean hasAttachments = false;
        if (msg.isMimeType("multipart/mixed")) {
            Multipart multipart = null;
            try {
                multipart = (Multipart) new MimeMessage((MimeMessage) msg).getContent();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Example: a mixed message with a text part and one file has 2 parts and gives true.
            // One with text alone has 1 part and gives false.
            int parts =0;
            if (multipart != null) {
                parts = multipart.getCount();
            }
            if (parts > 1)
                hasAttachments = true;
        }
        return hasAttachments;
    }

    @Override
    public boolean isLogin(String protocol, String host, String port, String userName, String password, Context context) {
        // storeConnect replaces this session with its own gimap session. After a successful
        // login, a failure while listing folders still counts as logged in.
        SharePreferanceUtility.session = Session.getDefaultInstance(ImapDataGet.getServerProperties(protocol, host, port));
        boolean isLogin = false;
        try {
            // A store still connected, for this or another account, is closed first, so that
            // these credentials are checked on a new connection.
            if (SharePreferanceUtility.store != null)
                SharePreferanceUtility.store.close();
            // The empty folder name resolves to the All folder. True here means the login worked
            // and a folder opened, and only then is the account saved and the background job
            // scheduled.
            if (storeConnect(userName, password, "", context, false, SharePreferanceUtility.store, SharePreferanceUtility.folderInbox)) {
                SetDatas.addUser(userName, password);
                SharePreferanceUtility.setBooleanValueInSharedPreference(context, "SHOW_MAIL_LIST_PEOPLE_WISE", true);
                startServiceInBackground(context);
                try {
                    // Saves each folder in the account, at every depth, under this user name.
                    Folder[] folders = SharePreferanceUtility.store.getDefaultFolder().list("*");
                    for (Folder folder : folders) {
                        storeFoldersInDb(folder, userName);
                    }
                } catch (MessagingException e) {
                    e.printStackTrace();
                }
                isLogin = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLogin;
    }

    /**
     * addFolder runs once for each attribute that passes the checks. Example: "[Gmail]/Sent Mail"
     * with \HasNoChildren and \Sent is saved once with "Sent". A label "Work" with only
     * \HasNoChildren is saved once with "".
     */
    private void storeFoldersInDb(Folder listedFolder, String username) {
        try {
            GmailFolder folder = (GmailFolder) listedFolder;
            for (String attribute : folder.getAttributes()) {
                if (!folder.getName().equals("[Gmail]") && !attribute.contains("\\Noselect")) {
                    attribute = attribute.replace("\\", "");
                    // Folders under "[Gmail]/" keep their special-use attribute, and their
                    // child-marker attributes are skipped.
                    if (folder.getFullName().contains("[Gmail]/")) {
                        if (!attribute.contains("HasNoChildren")) {
                            SetDatas.addFolder(folder.getName(), attribute, folder.getMessageCount(), username, folder.getFullName());
                        }
                    } else {
                        try {
                            // For other folders the child markers are blanked instead of skipped,
                            // so each such folder still gets a row with an empty attribute.
                            if (attribute.contains("HasChildren") || attribute.contains("HasNoChildren")) {
                                attribute = "";
                            }
                            SetDatas.addFolder(folder.getName(), attribute, folder.getMessageCount(), username, folder.getFullName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules StoreMetaDataOfMailInBackground as a periodic job that needs any network. Because
     * the job is persisted, it survives a device reboot.
     */
    public static void startServiceInBackground(Context context) {
        ComponentName serviceName = new ComponentName(context, StoreMetaDataOfMailInBackground.class);
        JobInfo.Builder jobBuilder = new JobInfo.Builder(DOWNLOAD_JOB_KEY, serviceName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true);

        // The overload that takes a flex interval exists only from API 24 (N) on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            jobBuilder.setPeriodic(900000, 1800000);  // schedule the job every 15 mins with a 30 min flex window
        } else {
            jobBuilder.setPeriodic(900000); // schedule the job to run every 15 mins
        }
        JobScheduler jobSched = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobSched.schedule(jobBuilder.build());
    }

    @Override
    public void logout(Context context) {
        // Only preferences are reset and the sync jobs (101, 102) cancelled here. The open store
        // and folder statics and the stored Realm user remain.
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancelAll();
        SharePreferanceUtility.getEditableSharedPreference(context).putBoolean("LOGGEDIN", false).apply();
        // Storing null removes the key, so later reads get their default value.
        SharePreferanceUtility.getEditableSharedPreference(context).putString("EMAIL", null).apply();
        SharePreferanceUtility.getEditableSharedPreference(context).putString("PASSWORD", null).apply();
        SharePreferanceUtility.getEditableSharedPreference(context).putBoolean("USER_PROFILE_SETUP1", false).apply();
        SharePreferanceUtility.getEditableSharedPreference(context).putBoolean("USER_PROFILE_SETUP2", false).apply();
    }
}
