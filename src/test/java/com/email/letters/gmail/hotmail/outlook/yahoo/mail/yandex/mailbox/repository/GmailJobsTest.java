/*
 * Exercises the repository's IMAP sign-in, the two background sync jobs and the on-demand body
 * fetch against GmailServer, then checks what ends up in the Realm store (read through GetDatas),
 * in the JobScheduler and in shared preferences. Each test resets with
 * GmailTestSupport.freshStart() and signs in as the demo account. Job 101 is then run to store
 * mail headers and folder contents, and only after it job 102, which fills in bodies and
 * attachments for mails the first job already stored. Server-side state such as open IMAP sessions
 * is read by reflection, so a job can be shown to have closed its own connection.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository;

import static com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport.DEMO;
import static com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport.DEMO_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobScheduler;

import androidx.lifecycle.MutableLiveData;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.AppTestRunner;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.DataBaseOperationsImpl;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Folders;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network.ImapOrPop3EmailReceiver;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network.NetworkOperationsImpl;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.viewmodels.MailDetailViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubs.gmail.GmailServer;

/** Sign-in over IMAP, the sync jobs 101 and 102, and reading one mail, against the stand-in Gmail server. */
@RunWith(AppTestRunner.class)
public class GmailJobsTest {
    /**
     * Full name of Gmail's All Mail folder; sign-in saves it under the "All_Mails" preference key,
     * and most mail lookups below are filed under it.
     */
    private static final String ALL = "[Gmail]/All Mail";

    private static boolean signIn(String password) {
        return signIn(DEMO, password);
    }

    /**
     * Each call builds a new RepoServices with its own database and network layers, so sign-ins
     * share no connection; the result is isLogin's answer for the fixed host and port 993 with the
     * given address and password.
     */
    private static boolean signIn(String address, String password) {
        return new RepoServices(new DataBaseOperationsImpl(), new NetworkOperationsImpl(new ImapOrPop3EmailReceiver()))
                .isLogin("gimap", "imap.gmail.com", "993", address, password, RuntimeEnvironment.getApplication());
    }

    /** The stand-in server's IMAP connections signed in as the demo address. */
    private static int demoConnections() {
        int count = 0;
        // Walks the server's static imapSessions collection by reflection; sessions with no
        // account are skipped, and only those whose account address equals DEMO are counted.
        for (Object session : ReflectionHelpers.<Iterable<?>>getStaticField(GmailServer.class, "imapSessions")) {
            Object account = ReflectionHelpers.getField(session, "account");
            if (account != null && DEMO.equals(ReflectionHelpers.getField(account, "address"))) count++;
        }
        return count;
    }

    private static Folders folder(String fullName) {
        // Linear scan over every stored folder; returns null when no full name matches, which is
        // what the folder await in the first test polls on.
        for (Folders folder : GetDatas.getFolders()) {
            if (folder.getFullFolderName().equals(fullName)) return folder;
        }
        return null;
    }

    @Test
    public void signInChecksTheAppPasswordAndStoresAccountFoldersAndSyncJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GmailTestSupport.freshStart();
        // A rejected password must leave no trace: no user row is stored and job 101 is never
        // scheduled.
        assertFalse(signIn("wrongwrongwrongw"));
        assertTrue(GetDatas.getUser().isEmpty());
        assertNull(app.getSystemService(JobScheduler.class).getPendingJob(101));

        // Resets again so the successful sign-in starts from an empty store rather than from what
        // the failed attempt left.
        GmailTestSupport.freshStart();
        assertTrue(signIn(DEMO_PASSWORD));
        assertEquals(DEMO, GetDatas.getUser().get(0).getEmail());
        assertEquals(DEMO_PASSWORD, GetDatas.getUser().get(0).getPassword());
        assertEquals(ALL, SharePreferanceUtility.getSharedPreference(app).getString("All_Mails", ""));
        // Folders are stored after isLogin has returned, so the test polls until Sent Mail appears
        // before reading any folder.
        GmailTestSupport.await("folders", 10, () -> folder("[Gmail]/Sent Mail") != null);
        // INBOX is stored with an empty actual name, while Gmail's special folders get short names
        // such as "All" and "Sent"; item counts come from the server (6 in INBOX, 1 in Sent Mail).
        assertEquals("", folder("INBOX").getActualFolderName());
        assertEquals(Integer.valueOf(6), folder("INBOX").getFolderItemCount());
        assertEquals("All", folder(ALL).getActualFolderName());
        assertEquals("Sent", folder("[Gmail]/Sent Mail").getActualFolderName());
        assertEquals(Integer.valueOf(1), folder("[Gmail]/Sent Mail").getFolderItemCount());
        // Only a successful sign-in leaves job 101 pending.
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(101));

        // Another account's sign-in is checked on its own connection, not on the one still open.
        assertFalse(signIn(GmailTestSupport.ALEX, "wrongwrongwrongw"));
    }

    @Test
    public void syncJobsStoreMailsThenBodiesAndAttachments() throws Exception {
        GmailTestSupport.freshStart();
        assertTrue(signIn(DEMO_PASSWORD));
        // One run of job 101 fills every folder: 6 mails in INBOX, 1 in Sent Mail, 9 in All Mail,
        // and a starred one reachable through [Gmail]/Starred.
        GmailTestSupport.runJob(101);
        assertEquals(6, GetDatas.getAllMails("INBOX").size());
        assertEquals(1, GetDatas.getAllMails("[Gmail]/Sent Mail").size());
        assertEquals("Travel itinerary", GetDatas.getAllMails("[Gmail]/Starred").get(0).getSubject());
        List<MailData> all = GetDatas.getAllMails(ALL);
        assertEquals(9, all.size());
        // All Mail comes back newest first, so index 0 is the latest mail.
        assertEquals("Quarterly plan", all.get(0).getSubject());
        // Read and starred follow the seen and flagged flags; a mixed multipart has attachments.
        MailData travel = GetDatas.getMailsFromMsgId("<travel-1@mail.gmail.com>", ALL);
        assertFalse(travel.isRead());
        assertTrue(ReflectionHelpers.<Boolean>getField(travel, "isStarred"));
        MailData draft = GetDatas.getMailsFromMsgId("<draft-1@mail.example>", ALL);
        assertTrue(draft.isRead());
        assertFalse(ReflectionHelpers.<Boolean>getField(draft, "isStarred"));
        assertTrue(ReflectionHelpers.<Boolean>getField(GetDatas.getMailsFromMsgId("<invoice-1@mail.gmail.com>", ALL), "isAttachmentAvailable"));
        // After the header job the digest has no HTML body yet; bodies are only written by job
        // 102.
        assertNull(GetDatas.getMailsFromMsgId("<digest-10@weekly.example>", ALL).getBodyHtml());
        // Once headers are stored, the body job 102 is pending as well.
        assertNotNull(RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getPendingJob(102));

        // Taken before job 102 so the await below can show the job's own connection closed, with
        // the count back at or under this value.
        int connections = demoConnections();
        GmailTestSupport.runJob(102);
        GmailTestSupport.await("the body job's connection to close", 10, () -> demoConnections() <= connections);
        MailData digest = GetDatas.getMailsFromMsgId("<digest-10@weekly.example>", ALL);
        // The HTML body keeps its tags while the text body holds the same words without them; the
        // first argument prints the stored HTML if the check fails.
        assertTrue(digest.getBodyHtml(), digest.getBodyHtml().contains("Three new <b>tips</b>"));
        assertTrue(digest.getBodyText().contains("Three new tips"));
        MailData invoice = GetDatas.getMailsFromMsgId("<invoice-1@mail.gmail.com>", ALL);
        assertTrue(invoice.getBodyText().contains("March invoice attached"));
        // Job 102 also stores the attachment list, named from the MIME part's file name.
        assertEquals("invoice-march.pdf", invoice.getAttachments().get(0).getFileName());

        // The periodic runs that follow keep every body and store no second copy of an attachment.
        GmailTestSupport.runJob(101);
        // A later header run must not overwrite stored bodies with null; each failure message is
        // the subject of the mail that lost its body.
        for (MailData mail : GetDatas.getAllMails(ALL)) assertNotNull(mail.getSubject(), mail.getBodyText());
        GmailTestSupport.runJob(102);
        // Running the body job a second time must not add a second attachment row, so the invoice
        // still has exactly one.
        assertEquals(1, GetDatas.getMailsFromMsgId("<invoice-1@mail.gmail.com>", ALL).getAttachments().size());
    }

    @Test
    public void aSyncThatLosesTheServerAsksForARetryAndStoresNoOtherFoldersMail() throws Exception {
        GmailTestSupport.freshStart();
        assertTrue(signIn(DEMO_PASSWORD));
        // With the server stopped, job 101 cannot connect; the service returned by runJob must
        // report that it asked to be rescheduled.
        GmailServer.stop();
        try {
            assertTrue(Shadows.shadowOf(GmailTestSupport.runJob(101)).getIsRescheduleNeeded());
        } finally {
            // Restarted in finally so later steps and tests still have a server even if the
            // assertion above fails.
            GmailServer.start();
        }
        // The failed run stored nothing, so INBOX is still empty until a run with the server back
        // stores all 6 mails.
        assertEquals(0, GetDatas.getAllMails("INBOX").size());
        GmailTestSupport.runJob(101);
        assertEquals(6, GetDatas.getAllMails("INBOX").size());
        GmailServer.stop();
        try {
            // Job 102 behaves the same way when the server is gone: it asks for a retry.
            assertTrue(Shadows.shadowOf(GmailTestSupport.runJob(102)).getIsRescheduleNeeded());
        } finally {
            GmailServer.start();
        }
    }

    @Test
    public void openingAMailFetchesItsBodyOnDemand() throws Exception {
        GmailTestSupport.freshStart();
        // A multipart/mixed mail whose text part comes before an inline base64 image part, used
        // for the last section of the test.
        GmailServer.deliver("From: Jordan Lee <jordan.lee.mail@gmail.com>\nTo: " + DEMO + "\nSubject: Chart\n"
                + "Message-ID: <chart-1@mail.gmail.com>\nMIME-Version: 1.0\nContent-Type: multipart/mixed; boundary=\"b\"\n\n"
                + "--b\nContent-Type: text/plain\n\nThe chart is below.\n--b\nContent-Type: image/png\n"
                + "Content-Disposition: inline\nContent-Transfer-Encoding: base64\n\niVBORw0KGgo=\n--b--\n");
        assertTrue(signIn(DEMO_PASSWORD));
        GmailTestSupport.runJob(101);
        // Reads back the All Mail name that sign-in wrote, rather than using the ALL constant.
        String folderName = SharePreferanceUtility.getSharedPreference(RuntimeEnvironment.getApplication())
                .getString("All_Mails", "");
        // The header job stored this mail without a text body, so opening it has to fetch the
        // body.
        assertNull(GetDatas.getMailsFromMsgId("<lunch-1@mail.gmail.com>", folderName).getBodyText());

        // getDetailsOfTheMail returns its LiveData at once and sets the value later, hence the
        // polling await.
        MutableLiveData<MailData> live = new MailDetailViewModel()
                .getDetailsOfTheMail(RuntimeEnvironment.getApplication(), "<lunch-1@mail.gmail.com>", folderName);
        GmailTestSupport.await("the mail", 20, () -> live.getValue() != null);
        // The fetched body is also written to the store, and it is read back from there by message
        // id and folder.
        MailData lunch = GetDatas.getBodyContentFromAllMailsByMessageId("<lunch-1@mail.gmail.com>", folderName);
        assertTrue(lunch.getBodyText().startsWith("Are you free for lunch on Friday?"));

        // The same mail in another folder is read from that folder, not from the one left open.
        MutableLiveData<MailData> inInbox = new MailDetailViewModel()
                .getDetailsOfTheMail(RuntimeEnvironment.getApplication(), "<lunch-1@mail.gmail.com>", "INBOX");
        GmailTestSupport.await("the mail in INBOX", 20, () -> inInbox.getValue() != null);
        lunch = GetDatas.getBodyContentFromAllMailsByMessageId("<lunch-1@mail.gmail.com>", "INBOX");
        assertTrue(lunch.getBodyText().startsWith("Are you free for lunch on Friday?"));

        // An inline image after the text does not take the body's place, on demand or in the body job.
        MutableLiveData<MailData> chart = new MailDetailViewModel()
                .getDetailsOfTheMail(RuntimeEnvironment.getApplication(), "<chart-1@mail.gmail.com>", "INBOX");
        GmailTestSupport.await("the chart mail", 20, () -> chart.getValue() != null);
        // The stored HTML body is the text part, not the inline image. It is checked first after
        // an on-demand fetch in INBOX and then after job 102 in All Mail, trimmed of surrounding
        // line breaks.
        assertEquals("The chart is below.", GetDatas.getBodyContentFromAllMailsByMessageId("<chart-1@mail.gmail.com>", "INBOX").getBodyHtml().trim());
        GmailTestSupport.runJob(102);
        assertEquals("The chart is below.", GetDatas.getBodyContentFromAllMailsByMessageId("<chart-1@mail.gmail.com>", folderName).getBodyHtml().trim());
    }
}
