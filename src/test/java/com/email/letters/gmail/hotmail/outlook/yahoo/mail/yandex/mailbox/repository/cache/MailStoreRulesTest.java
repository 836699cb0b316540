/*
 * Checks store rules of SetDatas, GetDatas, DataBaseOperationsImpl and ClearDatabase directly
 * against the default Realm, with no server involved. Each test starts from an empty Realm, writes
 * rows through the setters and reads them back through the getters or a plain Realm query. The
 * mail helper derives the sequence number and both dates from one time value, so every ordering
 * asserted below follows from the times passed in. Where helpers read the signed-in address from
 * shared preferences, tests write the "EMAIL" key first.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Signature;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import org.junit.Before;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Date;
import java.util.List;

import io.realm.Realm;

/**
 * The store rules the mail list, profile, signature and log-out screens rest on, through SetDatas,
 * GetDatas and ClearDatabase.
 */
@RunWith(AppTestRunner.class)
public class MailStoreRulesTest {
    /**
     * Used both as the recipient and as the owning user of every stored mail, so per-user queries
     * find them.
     */
    private static final String ME = "me@gmail.com";

    @Before
    public void emptyStore() {
        // Deletes every Realm object before each test, so counts such as two mails in INBOX ignore
        // rows left by earlier tests.
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
    }

    /**
     * Stores message id "<id>" with sequence number time cast to int, both dates set to time, the
     * given folder and thread, user ME and the remaining flags false; times here stay at or under
     * 4000, far inside int range.
     */
    private static void mail(String id, String from, String subject, long thread, String folder, long time) {
        SetDatas.addMailToDb(id, (int) time, "<" + id + ">", from, ME, "", subject, new Date(time), new Date(time),
                folder, false, false, "", false, thread, ME);
    }

    @Test
    public void mailsAreKeptPerFolderNewestFirstAndBodiesFilledLater() {
        mail("a", "ann@x.com", "Plans", 1, "INBOX", 1000);
        mail("b", "bob@x.com", "Lunch", 2, "INBOX", 3000);
        mail("a-all", "ann@x.com", "Plans", 1, "[Gmail]/All Mail", 1000);
        List<MailData> inbox = GetDatas.getAllMails("INBOX");
        assertEquals(2, inbox.size());
        // Newest first: "b" at time 3000 comes before "a" at 1000, and the All Mail copy of "a" is
        // not listed because lists are per folder.
        assertEquals("<b>", inbox.get(0).getMessageId());
        // Lookup here is by sequence number, which for "b" is 3000 through the (int) time cast.
        assertEquals("<b>", new DataBaseOperationsImpl().getMailByMessageId(3000).getMessageId());
        assertTrue(GetDatas.getAllMailsWhoHasBody("INBOX").isEmpty());
        // With no bodies stored yet, the latest body-less sequence number in INBOX is the highest
        // one, 3000.
        assertEquals(3000, GetDatas.getLatestMailsSequenceNumberWhoHasNoBody("INBOX"));

        // The body goes only to the INBOX row of "a"; its All Mail copy keeps an empty text body.
        SetDatas.addBodyToDb("a", 1000, "<a>", "hello", "<p>hello</p>", "INBOX");
        List<MailData> withBody = GetDatas.getAllMailsWhoHasBody("INBOX");
        assertEquals(1, withBody.size());
        assertEquals("<p>hello</p>", withBody.get(0).getBodyHtml());
        assertEquals("", GetDatas.getMailByMsgId("a-all", "[Gmail]/All Mail", true, Realm.getDefaultInstance()).getBodyText());
    }

    @Test
    public void peopleWiseKeepsOneRowPerSenderAndSubjectWiseOnePerThread() {
        mail("1", "ann@x.com", "Plans", 7, "INBOX", 1000);
        mail("2", "ann@x.com", "Re: Plans", 7, "INBOX", 2000);
        mail("3", "bob@x.com", "Lunch", 8, "INBOX", 3000);
        mail("4", "bob@x.com", "Other", 9, "Sent", 4000);
        // People-wise gives one row per sender, newest first: the sender of mail 3 (time 3000)
        // leads, and the sender of mails 1 and 2 is shown by the later one, "<2>". Mail 4 lies in
        // Sent and is left out.
        List<MailData> people = GetDatas.getPeopleWiseMailByUserEmailId(ME, "INBOX");
        assertEquals(2, people.size());
        assertEquals("bob@x.com", people.get(0).getFrom());
        assertEquals("<2>", people.get(1).getMessageId());
        // Subject-wise groups by thread: threads 7 and 8 give two rows, and thread 9 is in another
        // folder.
        assertEquals(2, GetDatas.getSubjectWiseMailByUserEmailId(ME, "INBOX").size());
        // By-sender lists every mail from that address in the folder, so both mails of thread 7
        // appear.
        assertEquals(2, GetDatas.getAllMailsByFromEmailIdFromMsgId("ann@x.com", "INBOX").size());
    }

    @Test
    public void userNameAndImageAreSetOnTheSignedInUser() {
        assertTrue(SetDatas.addUser(ME, "abcdabcdabcdabcd"));
        // Before a name is set, the user counts as having none and getUserName falls back to
        // "Unknown".
        assertFalse(SetDatas.isUserNameAvailable());
        assertEquals("Unknown", GetDatas.getUserName());
        assertTrue(SetDatas.addUserName("Ann", "1990"));
        assertTrue(SetDatas.isUserNameAvailable());
        assertEquals("Ann", GetDatas.getUserName());
        assertEquals("abcdabcdabcdabcd", GetDatas.getPasswordByEmailId(ME));
        // An address with no user row gives an empty password, not null.
        assertEquals("", GetDatas.getPasswordByEmailId("nobody@gmail.com"));

        assertFalse(SetDatas.isUserImageAvailable());
        // A 4 by 4 ARGB bitmap is enough to produce non-empty stored image bytes.
        assertTrue(SetDatas.addUserImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertTrue(SetDatas.isUserImageAvailable());
        assertTrue(GetDatas.getUserImage().length > 0);
    }

    @Test
    public void signatureDetailsAccumulateOnOneRecordPerAddress() {
        Context context = RuntimeEnvironment.getApplication();
        // The signature setters key on the address stored under "EMAIL", so it is written first;
        // commit writes it before the next line runs.
        SharePreferanceUtility.getSharedPreference(context).edit().putString("EMAIL", ME).commit();
        assertTrue(SetDatas.addSignatureDataToDb(context, "Ann", "Engineer"));
        assertTrue(SetDatas.addSocialLinksInSignatureDataToDb(context, "in/ann", "", "", ""));
        assertTrue(SetDatas.addCompanyDetailsInSignatureDataToDb(context, "Acme", "Street 1", "acme.com"));
        // Three separate saves update one Signature row for the address instead of adding one per
        // call; the twitter link reads back as null.
        assertEquals(1, Realm.getDefaultInstance().where(Signature.class).findAll().size());
        Signature signature = GetDatas.getSignatureByEmailId(ME);
        assertEquals("Ann", signature.getName());
        assertEquals("in/ann", signature.getLinkedinLink());
        assertEquals(null, signature.getTwitterLink());
        assertEquals("Acme", signature.getCompanyName());
    }

    @Test
    public void clearingTheDatabaseReportsTheWipeOnceItIsDone() {
        Context context = RuntimeEnvironment.getApplication();
        mail("a", "ann@x.com", "Plans", 1, "INBOX", 1000);
        SetDatas.addUser(ME, "abcdabcdabcdabcd");
        SharePreferanceUtility.getSharedPreference(context).edit().putString("EMAIL", ME).commit();
        // Returns true once the wipe is done, after which mails, users and every shared preference
        // entry are gone.
        assertTrue(ClearDatabase.deleteAllInfoFromDB(context));
        assertTrue(GetDatas.getAllMailList().isEmpty() && GetDatas.getUser().isEmpty());
        assertTrue(SharePreferanceUtility.getSharedPreference(context).getAll().isEmpty());
    }

    @Test
    public void folderCountsAreReadByFullNameAndUpdated() {
        // The last argument is the full folder name, which the count and name lookups below key
        // on.
        SetDatas.addFolder("Inbox", "INBOX", 5, ME, "INBOX");
        SetDatas.addFolder("All Mail", "All Mail", 9, ME, "[Gmail]/All Mail");
        Realm realm = Realm.getDefaultInstance();
        assertEquals(Integer.valueOf(5), GetDatas.getCountOfEmailFromFolder("INBOX", realm));
        SetDatas.updateFolderData("INBOX", 6);
        assertEquals(Integer.valueOf(6), GetDatas.getCountOfEmailFromFolder("INBOX", realm));
        // A folder name with no row gives a count of 0 rather than null.
        assertEquals(Integer.valueOf(0), GetDatas.getCountOfEmailFromFolder("Nope", realm));
        // Maps the full name back to the display name it was stored with.
        assertEquals("All Mail", GetDatas.getLocalisedFolderName("[Gmail]/All Mail", realm));
        assertEquals(2, GetDatas.getFolders().size());
    }
}
