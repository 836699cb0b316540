/*
 * Writes the mail client's local Realm cache: mail headers and bodies, attachment records, the
 * user profile, mail folders and per-account signatures. The database methods open the default
 * Realm, make their changes inside a transaction, and most of them print any exception and report
 * success through a boolean return. Mail rows are keyed by a caller-supplied unique id, and
 * headers and bodies arrive on separate paths (addMailToDb or storeMails for headers, addBodyToDb
 * for bodies), each leaving the other's fields in place. The signature methods all key their row
 * on the account email stored under "EMAIL" in shared preferences, so several calls fill in one
 * row piece by piece, while the user methods act on whichever User row the query finds first.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.AttachmentFile;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Folders;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Signature;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.User;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import io.realm.Realm;
import io.realm.RealmList;
import io.sentry.Sentry;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Holds only static helpers and no fields; each call gets and closes its own Realm, so nothing is
 * shared between calls except the database itself.
 */
public class SetDatas {

    /**
     * add a mail entry into DB, or update the headers of the stored one; a stored mail keeps its body
     */
    public static void addMailToDb(final String msgDbUniqueId, final int messageNumber, final String gmailMessageId, final String from, final String to, final String cc, final String subject, final Date sentData, final Date receiveDate, final String folderName, final boolean isRead, final boolean isStarred, final String bcc, final boolean isAttachmentAvailable, final long threadId, final String email) {
        // The outer try closes the Realm. The inner catch handles a failed transaction, which
        // Realm cancels before rethrowing, so a failure leaves no half-written mail row.
        try (Realm realm = Realm.getDefaultInstance()) {
            try {
                realm.executeTransaction(realm1 -> {
                    MailData stored = realm1.where(MailData.class).equalTo("id", msgDbUniqueId).findFirst();
                    // Looks the mail up by primary key and reuses it if present, so a repeated
                    // call updates the row rather than failing on a duplicate key in createObject.
                    MailData mailData = stored != null ? stored : realm1.createObject(MailData.class, msgDbUniqueId);
                    mailData.setFrom(from);
                    mailData.setTo(to);
                    mailData.setMessageNumber(messageNumber);
                    mailData.setMessageId(gmailMessageId);
                    mailData.setCc(cc);
                    mailData.setBcc(bcc);
                    mailData.setFolderName(folderName);
                    mailData.setRead(isRead);
                    mailData.setStarred(isStarred);
                    mailData.setAttachmentAvailable(isAttachmentAvailable);
                    mailData.setSubject(subject);
                    mailData.setReceiveDate(receiveDate);
                    mailData.setSendDate(sentData);
                    mailData.setThreadId(threadId);
                    mailData.setUserEmail(email);
                    // Only a newly created row gets an empty body; a row that addBodyToDb already
                    // filled keeps its text, HTML and attachments while its headers are refreshed.
                    if (stored == null) mailData.setBodyText("");
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * insert or update a list of mails in DB; a stored mail keeps its body, HTML and attachments
     * when it comes again without a body
     */
    public static void storeMails(final List<MailData> mails) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // All mails go in one transaction, and there is no catch here, so any exception
            // reaches the caller and none of the list is written.
            realm.executeTransaction(realm1 -> {
                for (MailData mail : mails) {
                    MailData stored = realm1.where(MailData.class).equalTo("id", mail.getId()).findFirst();
                    // A mail arriving with a null body is taken to carry headers only. Its body,
                    // HTML and attachment links are copied from the stored row so the write below
                    // does not blank them. A mail that brings a non-null body, even an empty one,
                    // replaces the stored body.
                    if (stored != null && mail.getBodyText() == null) {
                        mail.setBodyText(stored.getBodyText());
                        mail.setBodyHtml(stored.getBodyHtml());
                        mail.setAttachments(stored.getAttachments());
                    }
                }
                // insertOrUpdate overwrites every field of a row with the same primary key, which
                // is why the copying above has to happen first.
                realm1.insertOrUpdate(mails);
            });

        }
    }

    /**
     * insert or update the email body and its attachments
     */
    public static void addBodyToDb(final String msgDbUniqueId, final int messageNumber, final String gmailMessageId, final String bodyText, final String bodyHtml, final String folderName) {
        try (Realm realm = Realm.getDefaultInstance()) {
            try {
                // The attachment records for this id are gathered outside the transaction and then
                // linked to the mail in either branch.
                List<AttachmentFile> list = GetDatas.getAttachmentsByDbUniqueId(msgDbUniqueId, realm);
                MailData mailData = GetDatas.getMailByMsgId(msgDbUniqueId, folderName, true, realm);
                // If the mail's headers are already stored, only the ids, body and attachments are
                // changed; headers such as subject and dates stay as they were.
                if (mailData != null) {
                    realm.executeTransaction(realm1 -> {
                        mailData.setMessageNumber(messageNumber);
                        mailData.setMessageId(gmailMessageId);
                        mailData.setBodyText(bodyText);
                        mailData.setBodyHtml(bodyHtml);
                        // The mail's attachment list is replaced as a whole with the records just
                        // read, so links not in that list are dropped from this mail.
                        mailData.setAttachments(new RealmList<AttachmentFile>(list.toArray(new AttachmentFile[list.size()])));
                    });
                } else {
                    try {
                        realm.executeTransaction(realm1 -> {
                            // Without a stored mail, a new row is created holding only ids, body
                            // and attachments. A later addMailToDb finds it by id, fills in the
                            // headers and keeps this body.
                            MailData newMail = realm1.createObject(MailData.class, msgDbUniqueId);
                            newMail.setMessageNumber(messageNumber);
                            newMail.setMessageId(gmailMessageId);
                            newMail.setBodyText(bodyText);
                            newMail.setBodyHtml(bodyHtml);
                            newMail.setAttachments(new RealmList<AttachmentFile>(list.toArray(new AttachmentFile[list.size()])));

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * add an attachment name into DB
     */
    public static boolean addNewAttachmentNames(final String msgDbUniqueId, final String gmailMessageId, final String attachmentName) {
        // This Realm is not in a try-with-resources; the finally block below is what closes it,
        // including on the early return.
        Realm realm = Realm.getDefaultInstance();
        // A one-element array lets the transaction lambda report success, since a lambda cannot
        // assign a local variable.
        final boolean[] isNewAttachmentsSaved = {false};
        String id = UUID.randomUUID().toString();
        try {
            // An attachment with the same message id and file name makes the call return false
            // without writing, so repeated syncs do not add duplicate names.
            if (realm.where(AttachmentFile.class).equalTo("msgDbUniqueId", msgDbUniqueId)
                    .equalTo("fileName", attachmentName).findFirst() != null) return false;
            // Each record gets a random UUID key, so uniqueness rests only on the check above.
            realm.executeTransaction(realm1 -> {
                AttachmentFile file = realm1.createObject(AttachmentFile.class, id);
                file.setMsgDbUniqueId(msgDbUniqueId);
                file.setGmailMessageId(gmailMessageId);
                file.setFileName(attachmentName);
                isNewAttachmentsSaved[0] = true;
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If the commit throws after the flag was set inside the lambda, the flag is reset so
            // the caller sees false.
            isNewAttachmentsSaved[0] = false;
        } finally {
            realm.close();
        }
        return isNewAttachmentsSaved[0];
    }

    /**
     * add user's credentials into DB
     */
    public static boolean addUser(final String email, final String pwd) {
        final boolean[] isUserSaved = {false};
        try (Realm realm = Realm.getDefaultInstance()) {
            String id = UUID.randomUUID().toString();
            try {
                // Every call creates a new User with a random key; existing users are not searched
                // by email first.
                realm.executeTransaction(realm1 -> {
                    User user = realm1.createObject(User.class, id);
                    user.setEmail(email);
                    user.setPassword(pwd);
                    isUserSaved[0] = true;
                });
            } catch (Exception e) {
                e.printStackTrace();
                isUserSaved[0] = false;
            } finally {
                realm.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUserSaved[0];
    }

    /**
     * add user's photo into DB
     */
    public static boolean addUserImage(final Bitmap userImage) {
        boolean isImageSaved = false;
        try (Realm realm = Realm.getDefaultInstance()) {
            // The image is turned into bytes before any database work.
            byte[] imageInByte = covertBitmapToByte(userImage);
            try {
                // The photo goes to the first User row found.
                User user = realm.where(User.class).findFirst();
                realm.executeTransaction(realm1 -> {
                    user.setImage(imageInByte);
                });
                // True is reached only when the transaction committed; any exception skips it and
                // returns false.
                isImageSaved = true;
                realm.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isImageSaved;
    }

    /**
     * add user's name and year of birth
     */
    public static boolean addUserName(final String name, final String YOB) {
        boolean isStatusChanged = false;
        try (Realm realm = Realm.getDefaultInstance()) {
            User user = realm.where(User.class).findFirst();
            try {

                // With no User stored, the transaction runs empty and commits.
                realm.executeTransaction(realm1 -> {
                    if (user != null) {
                        user.setYob(YOB);
                        user.setName(name);
                    }
                });
                // Success means a user existed and was updated, so with no user the method returns
                // false.
                isStatusChanged = user != null;
            } catch (Exception e) {
                // Failures here go to Sentry rather than only the log.
                Sentry.captureException(e);
            } finally {
                realm.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isStatusChanged;
    }

    private static byte[] covertBitmapToByte(Bitmap imageInBitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output; the whole
        // bitmap is encoded.
        imageInBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * add mail folder into DB
     */
    public static void addFolder(final String mainLocalisedFolderName, final String actualFolderName, final Integer mailcount, final String emailId, final String mailBoxName) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The key joins folder name, mailbox name and count, e.g. "Inbox", "INBOX" and 12 give
            // "InboxINBOX12". The same folder with another count gets a different key and a new
            // row, while the same three values again collide on the primary key.
            String folderId = actualFolderName + mailBoxName + mailcount;
            // The write runs in the background and this method returns before it finishes; errors
            // thrown inside it are not seen by the catch below.
            realm.executeTransactionAsync(realm1 -> {
                Folders folders = realm1.createObject(Folders.class, folderId);
                folders.setMainLocalisedFolderName(mainLocalisedFolderName);
                folders.setActualFolderName(actualFolderName);
                folders.setFolderItemCount(mailcount);
                folders.setEmail(emailId);
                folders.setFullFolderName(mailBoxName);

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * update the folder item count in DB
     */
    public static void updateFolderData(final String fullFolderName, int newItemCount) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The folder is matched on fullFolderName, the value addFolder stores from
            // mailBoxName; only the first match is updated, and a missing folder is skipped
            // without error.
            Folders folders = realm.where(Folders.class).equalTo("fullFolderName", fullFolderName).findFirst();
            if (folders != null) {
                realm.executeTransaction(realm1 -> folders.setFolderItemCount(newItemCount));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * to check if user's name is set or not
     */
    public static Boolean isUserNameAvailable() {
        boolean isDataAvailable = false;
        boolean isUserDetailsAvailable;

        try (Realm realm = Realm.getDefaultInstance()) {
            try {
                User user = realm.where(User.class).findFirst();
                // With no User stored, user is null and getName throws; the catch turns that into
                // a false result.
                isUserDetailsAvailable = (user.getName() != null);
                if (!isUserDetailsAvailable) {
                    isDataAvailable = false;
                } else {
                    isDataAvailable = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDataAvailable;
    }

    /**
     * to check if user's photo is set or not
     */
    public static Boolean isUserImageAvailable() {
        boolean isUserImageAvailable = false;
        boolean isImageAvailable;
        try (Realm realm = Realm.getDefaultInstance()) {
            try {
                User user = realm.where(User.class).findFirst();
                // As in isUserNameAvailable, no stored User ends in the catch and returns false,
                // the same as a user without a photo.
                isImageAvailable = (user.getImage() != null);
                if (!isImageAvailable) {
                    isUserImageAvailable = false;
                } else {
                    isUserImageAvailable = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUserImageAvailable;
    }


    /**
     * Saves name and designation into the signature row of the account whose email is in shared
     * preferences, creating the row if the account has none. Returns true once either branch
     * commits.
     */
    public static boolean addSignatureDataToDb(Context context, String name, String designation) {
        boolean status = false;
        try (Realm realm = Realm.getDefaultInstance()) {
            String id = UUID.randomUUID().toString();
            // The account email from shared preferences is the row's lookup key; an unset value
            // makes the key the empty string, so its signature is stored under that key.
            String signatureEmailId = SharePreferanceUtility
                    .getSharedPreference(context)
                    .getString("EMAIL", "");
            try {

                // Only one signature row is kept per account email: create when absent, update
                // when present.
                Signature signature = GetDatas.getSignatureByEmailId(signatureEmailId);
                if (signature == null) {
                    realm.executeTransaction(realm1 -> {
                        // A new row gets a random UUID primary key and the account email as
                        // emailId.
                        Signature signature1 = realm1.createObject(Signature.class, id);
                        signature1.setEmailId(signatureEmailId);
                        signature1.setName(name);
                        signature1.setDesignation(designation);

                    });
                } else {
                    // The existing row is fetched again through this method's own Realm, the
                    // instance whose transaction then modifies it.
                    Signature signature1 = realm.where(Signature.class).equalTo("emailId", signatureEmailId).findFirst();
                    realm.executeTransaction(realm1 -> {
                        signature1.setName(name);
                        signature1.setDesignation(designation);
                    });
                }
                status = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Saves social profile links into the account's signature row, using the same create-or-update
     * scheme as addSignatureDataToDb.
     */
    public static boolean addSocialLinksInSignatureDataToDb(Context context, String linkedInLink, String twitterLink, String instagramlink, String facebookLink) {
        boolean status = false;
        try (Realm realm = Realm.getDefaultInstance()) {
            String id = UUID.randomUUID().toString();
            String signatureEmailId = SharePreferanceUtility
                    .getSharedPreference(context)
                    .getString("EMAIL", "");
            try {
                Signature signature = GetDatas.getSignatureByEmailId(signatureEmailId);
                if (signature == null) {
                    realm.executeTransaction(realm1 -> {
                        Signature signature1 = realm1.createObject(Signature.class, id);
                        signature1.setEmailId(signatureEmailId);
                        // A link is written only when it is non-null and non-empty, so a blank
                        // field leaves the stored value as it is, or at its default in a new row.
                        if (!TextUtils.isEmpty(linkedInLink) && !linkedInLink.equals("")) {
                            signature1.setLinkedinLink(linkedInLink);
                        }
                        if (!TextUtils.isEmpty(twitterLink) && !twitterLink.equals("")) {
                            signature1.setTwitterLink(twitterLink);
                        }
                        if (!TextUtils.isEmpty(facebookLink) && !facebookLink.equals("")) {
                            signature1.setFacebookLink(facebookLink);
                        }
                        if (!TextUtils.isEmpty(instagramlink) && !instagramlink.equals("")) {
                            signature1.setInstagramLink(instagramlink);
                        }

                    });
                } else {
                    Signature signature1 = realm.where(Signature.class).equalTo("emailId", signatureEmailId).findFirst();
                    realm.executeTransaction(realm1 -> {

                        // On update the same rule means blank inputs cannot clear a saved link;
                        // only non-blank values replace one.
                        if (!TextUtils.isEmpty(linkedInLink) && !linkedInLink.equals("")) {
                            signature1.setLinkedinLink(linkedInLink);
                        }
                        if (!TextUtils.isEmpty(twitterLink) && !twitterLink.equals("")) {
                            signature1.setTwitterLink(twitterLink);
                        }
                        if (!TextUtils.isEmpty(facebookLink) && !facebookLink.equals("")) {
                            signature1.setFacebookLink(facebookLink);
                        }
                        if (!TextUtils.isEmpty(instagramlink) && !instagramlink.equals("")) {
                            signature1.setInstagramLink(instagramlink);
                        }
                    });
                }
                status = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * The last parameter is only the address shown in the signature. The row itself is keyed by
     * the account email read from shared preferences.
     */
    public static boolean addContactDetailsInSignatureDataToDb(Context context, String phoneNo1, String phoneNo2, String phoneNo3, String signatureEmailId) {
        boolean status = false;
        try (Realm realm = Realm.getDefaultInstance()) {
            String id = UUID.randomUUID().toString();
            String signatureEmail = SharePreferanceUtility
                    .getSharedPreference(context)
                    .getString("EMAIL", "");
            try {


                Signature signature = GetDatas.getSignatureByEmailId(signatureEmail);
                if (signature == null) {
                    realm.executeTransaction(realm1 -> {
                        Signature signature1 = realm1.createObject(Signature.class, id);
                        signature1.setEmailId(signatureEmail);
                        // Each phone number is stored only when non-blank, so callers can send
                        // just the numbers they want to change.
                        if (!TextUtils.isEmpty(phoneNo1) && !phoneNo1.equals("")) {
                            signature1.setPhoneNo1(phoneNo1);
                        }
                        if (!TextUtils.isEmpty(phoneNo2) && !phoneNo2.equals("")) {
                            signature1.setPhoneNo2(phoneNo2);
                        }
                        if (!TextUtils.isEmpty(phoneNo3) && !phoneNo3.equals("")) {
                            signature1.setPhoneNo3(phoneNo3);
                        }

                        // The shown address is set only when given, so it can differ from the
                        // account email used as the key.
                        if (!TextUtils.isEmpty(signatureEmailId) && !signatureEmailId.equals("")) {
                            signature1.setSignatureEmailShow(signatureEmailId);
                        }


                    });
                } else {
                    Signature signature1 = realm.where(Signature.class).equalTo("emailId", signatureEmail).findFirst();
                    realm.executeTransaction(realm1 -> {
                        if (!TextUtils.isEmpty(phoneNo1) && !phoneNo1.equals("")) {
                            signature1.setPhoneNo1(phoneNo1);
                        }
                        if (!TextUtils.isEmpty(phoneNo2) && !phoneNo2.equals("")) {
                            signature1.setPhoneNo2(phoneNo2);
                        }
                        if (!TextUtils.isEmpty(phoneNo3) && !phoneNo3.equals("")) {
                            signature1.setPhoneNo3(phoneNo3);
                        }
                        // On update, a blank shown address keeps the one already stored.
                        if (!TextUtils.isEmpty(signatureEmailId) && !signatureEmailId.equals("")) {
                            signature1.setSignatureEmailShow(signatureEmailId);
                        }
                    });
                }
                status = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }


    /**
     * Saves company name, address and website into the account's signature row, following the same
     * create-or-update scheme and blank-value rule as the other signature methods.
     */
    public static boolean addCompanyDetailsInSignatureDataToDb(Context context, String companyName, String companyAddress, String companyWebSite) {
        boolean status = false;
        try (Realm realm = Realm.getDefaultInstance()) {
            String id = UUID.randomUUID().toString();
            String signatureEmailId = SharePreferanceUtility
                    .getSharedPreference(context)
                    .getString("EMAIL", "");
            try {
                Signature signature = GetDatas.getSignatureByEmailId(signatureEmailId);
                if (signature == null) {
                    realm.executeTransaction(realm1 -> {
                        Signature signature1 = realm1.createObject(Signature.class, id);
                        signature1.setEmailId(signatureEmailId);
                        // Only non-blank company fields are written; the rest keep their stored or
                        // default values.
                        if (!TextUtils.isEmpty(companyName) && !companyName.equals("")) {
                            signature1.setCompanyName(companyName);
                        }
                        if (!TextUtils.isEmpty(companyAddress) && !companyAddress.equals("")) {
                            signature1.setCompanyAddress(companyAddress);
                        }
                        if (!TextUtils.isEmpty(companyWebSite) && !companyWebSite.equals("")) {
                            signature1.setCompanyWebSite(companyWebSite);
                        }

                    });
                } else {
                    Signature signature1 = realm.where(Signature.class).equalTo("emailId", signatureEmailId).findFirst();
                    realm.executeTransaction(realm1 -> {

                        if (!TextUtils.isEmpty(companyName) && !companyName.equals("")) {
                            signature1.setCompanyName(companyName);
                        }
                        if (!TextUtils.isEmpty(companyAddress) && !companyAddress.equals("")) {
                            signature1.setCompanyAddress(companyAddress);
                        }
                        if (!TextUtils.isEmpty(companyWebSite) && !companyWebSite.equals("")) {
                            signature1.setCompanyWebSite(companyWebSite);
                        }
                    });
                }
                status = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Derives an int from a random UUID string. Its hashCode is taken and any minus sign is
     * removed before parsing, e.g. a hash of -1523 becomes "1523" and then 1523, so typical
     * results are non-negative.
     */
    public static int generateUniqueId() {
        UUID idOne = UUID.randomUUID();
        String str = "" + idOne;
        int uid = str.hashCode();
        String filterStr = "" + uid;
        str = filterStr.replaceAll("-", "");
        return Integer.parseInt(str);
    }

    /**
     * Stores a file name and URI under a random UUID key; no message id is set, so the record is
     * not linked to any mail.
     */
    public static boolean addAttachmentsToDB(String fileName, String fileUri) {
        boolean result = false;
        try (Realm realm = Realm.getDefaultInstance()) {
            String id = UUID.randomUUID().toString();
            try {

                realm.executeTransaction(realm1 -> {
                    AttachmentFile attachmentFile = realm1.createObject(AttachmentFile.class, id);
                    attachmentFile.setFileName(fileName);
                    attachmentFile.setUri(fileUri);
                });
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean removeAttachmentFromDB(String fileUri) {
        boolean result = false;
        try (Realm realm = Realm.getDefaultInstance()) {
            // Deletes every attachment record with this URI, so duplicates added for the same file
            // are all removed.
            realm.executeTransaction(realm1 -> realm1.where(AttachmentFile.class)
                    .equalTo("uri", fileUri)
                    .findAll().deleteAllFromRealm());
            // True means the transaction committed, including when no record matched the URI.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
