/*
 * Static read helpers over Realm for mails, users, folders, signatures and attachments, mostly
 * filtering MailData by folderName and ordering by receiveDate. Methods differ in how long the
 * Realm lives: some open the default instance, return live results and leave it open so those
 * results stay valid on the calling thread; some close it in finally and return detached copies or
 * plain values; a few public ones take the caller's Realm and never close it. Where nothing
 * matches, several lookups return a fixed value such as 1, 0, an empty string, "Not available" or
 * "Unknown" rather than null.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache;

import android.text.TextUtils;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.AttachmentFile;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Folders;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Signature;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.User;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GetDatas {
    /**
     * Live results, newest first; the default instance stays open so the list remains usable on
     * this thread.
     */
    public static List<MailData> getAllMails(String folderName){
        return Realm.getDefaultInstance().where(MailData.class).equalTo("folderName", folderName).sort("receiveDate", Sort.DESCENDING).findAll();
    }
    /**
     * Every stored mail across all folders, newest first, as live results.
     */
    public static List<MailData> getAllMailList(){
        return Realm.getDefaultInstance().where(MailData.class).sort("receiveDate", Sort.DESCENDING).findAll();
    }
    /**
     * Keeps mails whose bodyText is not the empty string, newest first.
     */
    public static List<MailData> getAllMailsWhoHasBody(String folderName){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(MailData.class).equalTo("folderName", folderName).notEqualTo("bodyText", "").sort("receiveDate", Sort.DESCENDING).findAll();
    }
    /**
     * Message number of the newest mail in the folder whose bodyText is empty, or 1 when there is
     * none or the query throws.
     */
    public static int getLatestMailsSequenceNumberWhoHasNoBody(String folderName){
        Realm realm = Realm.getDefaultInstance();
        int sequenceNumber=1;
        try {
            MailData mailData= realm.where(MailData.class).equalTo("folderName", folderName).equalTo("bodyText", "").sort("receiveDate", Sort.DESCENDING).findFirst();
            if (mailData != null) {
                // For example, if the newest bodiless mail has number 42, 42 is returned even when
                // older bodiless mails exist.
                sequenceNumber = mailData.getMessageNumber();
            }
        }catch (Exception e){
            e.printStackTrace();

        }finally {
            realm.close();
        }
        return sequenceNumber;
    }

    /**
     * Despite the name this sorts by receiveDate, not subject; the query matches
     * getAllMailsWhoHasBody.
     */
    public static List<MailData> getAllSortedMailsBySubject(String folderName){
        return Realm.getDefaultInstance().where(MailData.class).equalTo("folderName", folderName).notEqualTo("bodyText", "").sort("receiveDate", Sort.DESCENDING).findAll();
    }

    /**
     * Message number of the newest mail in any folder, or 1 when the store is empty or a query
     * throws.
     */
    public static int getLatestMailMsgID(){
        Realm realm = Realm.getDefaultInstance();
        int msgId=1;
        try {
            // The emptiness check goes through getAllMailList and its own separate default
            // instance; the list read below uses this method's instance, which is closed in
            // finally.
            if(GetDatas.getAllMailList().size() != 0) {
                List<MailData> allMails = realm.where(MailData.class).sort("receiveDate", Sort.DESCENDING).findAll();
                if (allMails != null && allMails.size() != 0) {
                    msgId = allMails.get(0).getMessageNumber();
                }
            }
        }catch (Exception e){
            e.printStackTrace();

        }finally {
            realm.close();
        }

        return msgId;
    }

    /**
     * Returns the messageNumber of the mail with this messageId in the folder; a miss yields 1
     * from the helper, not an exception.
     */
    public static int getMessageNumberByMessageId(String msgId, String folderName) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return getMessageNumberById(realm, msgId, folderName);
        }catch (Exception e){
            // Retry with a freshly built configuration if the default instance fails
            Realm realm = Realm.getInstance(new RealmConfiguration.Builder().build());
            return getMessageNumberById(realm, msgId, folderName);
        }
    }

    /**
     * Closes the Realm it is given in every path. When findFirst finds nothing, the dereference
     * throws, is caught, and 1 is returned.
     */
    private static int getMessageNumberById(Realm realm, String msgId, String folderName) {
        try {
            MailData mailData = realm.where(MailData.class).equalTo("messageId", msgId).equalTo("folderName",folderName).findFirst();
            return mailData.getMessageNumber();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            realm.close();
        }
        return 1;
    }

    /**
     * Returns an unmanaged copy, or null when nothing matches. The empty MailData created below is
     * returned only if the query throws.
     */
    public static MailData getBodyContentFromAllMailsByMessageId(String msgId, String folderName) {
        Realm realm = Realm.getDefaultInstance();
        MailData mailData= new MailData();
        try {
            mailData= realm.where(MailData.class).equalTo("messageId", msgId).equalTo("folderName",folderName).findFirst();
            // Copied before the close in finally so the caller gets a detached object.
            if (mailData != null) mailData = realm.copyFromRealm(mailData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            realm.close();
        }
        return mailData;
    }
    /**
     * Returns one thread as unmanaged copies, oldest first. The seed mail is looked up by messageId
     * in any folder, but members are limited to folderName. An unknown messageId gives an empty
     * list.
     */
    public static List<MailData> getAllThreadMailsFromMsgId(String msgId,String folderName) {

        Realm realm = Realm.getDefaultInstance();

        List<MailData> allMails= new ArrayList<>();
        // 0 means no thread id, so a seed stored with threadId 0 is grouped by subject below.
        long threadId=0;
        MailData seedMail=null;
        try {
            // A failing lookup is caught here and leaves threadId at 0.
            try {
                seedMail= realm.where(MailData.class).equalTo("messageId", msgId).findFirst();
                threadId = seedMail != null ? seedMail.getThreadId() : 0L;
                System.out.println("Check msg id : thread id : "+threadId);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Without a thread id, group the mails by subject instead
            if (threadId == 0) {
                if (seedMail != null) {
                    // Subjects must match exactly: a seed titled "Re: Plan" gathers only mails
                    // titled "Re: Plan", not "Plan".
                    allMails = realm.copyFromRealm(realm.where(MailData.class).equalTo("subject", seedMail.getSubject()).equalTo("folderName",folderName).sort("receiveDate", Sort.ASCENDING).findAll());
                }
            }
            else {
                // Thread members come only from folderName, oldest first, copied so they outlive
                // the close below.
                allMails = realm.copyFromRealm(realm.where(MailData.class).equalTo("threadId", threadId).equalTo("folderName",folderName).sort("receiveDate", Sort.ASCENDING).findAll());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            realm.close();
        }
        return allMails;

    }
    /**
     * Date text of the newest mail with this exact subject in the folder, or "Not available" when
     * none exists.
     */
    public static String getLatestMailReceiveDateBySubject(String subjectName,String folderName){
        List<MailData> allMails = Realm.getDefaultInstance().where(MailData.class).equalTo("subject", subjectName).equalTo("folderName",folderName).sort("receiveDate", Sort.DESCENDING).findAll();
        return allMails.size()!=0 ? allMails.get(0).getReceiveDate().toString():"Not available";
    }
    /**
     * Body of the newest mail with this subject: bodyText, or bodyHtml when the text is null or
     * empty; "Not available" when nothing matches.
     */
    public static String getLatestMailReceiveBodyBySubject(String subjectName,String folderName){
        String lastBody="Not available";
        Realm realm = Realm.getDefaultInstance();

        List<MailData> allMails = realm.where(MailData.class).equalTo("subject", subjectName).equalTo("folderName",folderName).sort("receiveDate", Sort.DESCENDING).findAll();
        try {
            if (allMails.size() != 0) {
                String bodyText = Objects.requireNonNull(allMails.get(0)).getBodyText();
                if (TextUtils.isEmpty(bodyText)) {
                    lastBody = Objects.requireNonNull(allMails.get(0)).getBodyHtml();
                } else {
                    lastBody = bodyText;
                }
            }
        }catch (Exception e){
            e.printStackTrace();

        }finally {
            realm.close();
        }
        return lastBody;
    }

    /**
     * Detached copy of the mail with this messageId in the folder, or null when none matches.
     */
    public static MailData getMailsFromMsgId(String msgId, String folderName) {
        Realm realm = Realm.getDefaultInstance();
        MailData mailData = realm.where(MailData.class).equalTo("folderName",folderName).equalTo("messageId", msgId).findFirst();
        if (mailData != null) {
            try{
                // Copied before the close so the returned object stays readable.
                mailData = realm.copyFromRealm(mailData);
                realm.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return mailData;
    }
    /**
     * Live object matching folder, messageId and an exact from value; null when any of them
     * differs.
     */
    public static MailData getMailsFromMsgIdAndFromMail(String msgId,String fromEmail, String folderName) {
        return Realm.getDefaultInstance().where(MailData.class).equalTo("folderName",folderName).equalTo("messageId", msgId).equalTo("from",fromEmail).findFirst();
    }
    /**
     * contains does substring matching, so a fragment such as a domain matches every sender whose
     * from text includes it; oldest first, live results.
     */
    public static List<MailData> getAllMailsByFromEmailIdFromMsgId(String senderEmailIdText,String folderName) {
        return Realm.getDefaultInstance().where(MailData.class).equalTo("folderName",folderName).contains("from", senderEmailIdText).sort("receiveDate", Sort.ASCENDING).findAll();
    }
    /**
     * Same substring match as above, applied to the to field.
     */
    public static List<MailData> getAllMailsByToEmailIdFromMsgId(String recipientEmailIdText,String folderName) {
        return Realm.getDefaultInstance().where(MailData.class).equalTo("folderName",folderName).contains("to", recipientEmailIdText).sort("receiveDate", Sort.ASCENDING).findAll();
    }

    /**
     * Matches the id field, not messageId; checkFolderName decides whether the folder filter
     * applies. Uses the caller's Realm without closing it, so the result is live in that instance;
     * null on a miss or an exception.
     */
    public static MailData getMailByMsgId(String msgId,String folderName,boolean checkFolderName, Realm realm) {
        MailData mailData = null;
        try {
            if (checkFolderName)
                mailData = realm.where(MailData.class).equalTo("folderName", folderName).equalTo("id", msgId).findFirst();
            else
                mailData = realm.where(MailData.class).equalTo("id", msgId).findFirst();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
        return mailData;
    }
    /**
     * Attachments whose msgDbUniqueId equals the given id, live in the caller's Realm; an empty
     * ArrayList if the query throws.
     */
    public static List<AttachmentFile> getAttachmentsByDbUniqueId(String id, Realm writeRealm) {
        List<AttachmentFile> attachmentFiles = new ArrayList<>();
        try {
            attachmentFiles = writeRealm.where(AttachmentFile.class).equalTo("msgDbUniqueId", id).findAll();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
        return attachmentFiles;
    }

    /**
     * The number is compared with messageNumber, not messageId.
     */
    public static MailData getMailByMsgIdAndFolderName(Integer messageNumber,String folderName) {
        // Left open so the returned managed object stays valid on this thread.
        Realm realm = Realm.getDefaultInstance();
        MailData mailData = null;
        try {
            mailData = realm.where(MailData.class).equalTo("messageNumber",messageNumber).equalTo("folderName",folderName).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mailData;
    }

    /**
     * Unmanaged copies; each threadId appears at most once and results are ordered newest first.
     * Errors are reported to Sentry and give an empty list.
     */
    public static List<MailData> getSubjectWiseMailByUserEmailId(String userEmail,String folderName) {
        Realm realm = Realm.getDefaultInstance();
        List<MailData> subjectMailList = new ArrayList<>();
        try {
            // distinct is applied before sort here; getPeopleWiseMailByUserEmailId sorts first.
            subjectMailList = realm.copyFromRealm(realm.where(MailData.class).equalTo("folderName",folderName).equalTo("userEmail", userEmail).distinct("threadId").sort("receiveDate", Sort.DESCENDING).findAll());

        } catch (Exception e) {
            Sentry.captureException(e);
        }finally {
            realm.close();
        }
        return subjectMailList;
    }
    /**
     * Live Folders object whose fullFolderName matches, or null.
     */
    public static Folders getFolderByFolderName(String folderName) {
        return Realm.getDefaultInstance().where(Folders.class).equalTo("fullFolderName", folderName).findFirst();
    }

    /**
     * Unmanaged copies; each from address appears at most once. Returns null when the query throws.
     */
    public static List<MailData> getPeopleWiseMailByUserEmailId(String userEmail,String folderName) {
        List<MailData> peopleMailList = null;
        Realm realm = Realm.getDefaultInstance();

        try {
            // Sort runs before distinct on from, the reverse order of the thread-wise query.
            peopleMailList=  realm.copyFromRealm(realm.where(MailData.class).equalTo("folderName",folderName).equalTo("userEmail", userEmail).sort("receiveDate", Sort.DESCENDING).distinct("from").findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            realm.close();
        }

        return peopleMailList;
    }
    /**
     * First mail with exactly this subject in any folder; no sort is applied, so which match comes
     * back is not fixed by this query.
     */
    public static MailData getMailBySubject(String subject) {
        return Realm.getDefaultInstance().where(MailData.class).equalTo("subject", subject).findFirst();
    }
    /**
     * All stored users as live results.
     */
    public static List<User> getUser() {
        return Realm.getDefaultInstance().where(User.class).findAll();
    }
    /**
     * Assumes at least one stored User and reads the first one's image.
     */
    public static byte[] getUserImage(){
        return Realm.getDefaultInstance().where(User.class).findFirst().getImage();
    }
    /**
     * Falls back to "Unknown" when no user is stored or the first user's name is null.
     */
    public static String getUserName(){
        User user = Realm.getDefaultInstance().where(User.class).findFirst();
        return user != null && user.getName() != null ?  user.getName() : "Unknown";
    }
    /**
     * Assumes at least one stored User, like getUserImage.
     */
    public static String getUserEmail(){
        return Realm.getDefaultInstance().where(User.class).findFirst().getEmail();
    }
    /**
     * Password of the user with exactly this email, or an empty string when none is stored, since
     * the null dereference is caught.
     */
    public static String getPasswordByEmailId(String emailId){
        Realm realm = Realm.getDefaultInstance();
        String password="";
        try {
             password = realm.where(User.class).equalTo("email", emailId).findFirst().getPassword();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            realm.close();
        }
        return password;
    }
    /**
     * Live Signature for this emailId, or null.
     */
    public static Signature getSignatureByEmailId(String emailId){
        return Realm.getDefaultInstance().where(Signature.class).equalTo("emailId",emailId).findFirst();
    }
    /**
     * All folders as live results; the instance stays open so they remain valid, and an empty
     * ArrayList comes back if the query throws.
     */
    public static List<Folders> getFolders(){
        List<Folders> folders = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            folders = realm.where(Folders.class).findAll();
        }catch (Exception e){
            e.printStackTrace();

        }
        return folders;
    }
    /**
     * folderItemCount of the folder with this fullFolderName, read through the caller's Realm; 0
     * when the folder is missing or the query throws.
     */
    public static Integer getCountOfEmailFromFolder(String findFolderName,Realm realm){
        Integer count = 0;
        Folders folders = null;
        try {
            folders = realm.where(Folders.class).equalTo("fullFolderName", findFolderName).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(folders != null) {
            count = folders.getFolderItemCount();
        }

        return count;
    }
    /**
     * Localised folder name via the caller's Realm, or an empty string when the folder is missing
     * or either step throws.
     */
    public static String getLocalisedFolderName(String findFolderName,Realm realm){
        String localisedFolderName = "";
        Folders folders = null;
        try {
            folders = realm.where(Folders.class).equalTo("fullFolderName", findFolderName).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if(folders != null) {
                localisedFolderName = folders.getMainLocalisedFolderName();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return localisedFolderName;
    }
}
