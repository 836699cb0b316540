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

import java.util.List;

/** Sign-in over IMAP, the sync jobs 101 and 102, and reading one mail, against the stand-in Gmail server. */
@RunWith(AppTestRunner.class)
public class GmailJobsTest {
    private static final String ALL = "[Gmail]/All Mail";

    private static boolean signIn(String password) {
        return new RepoServices(new DataBaseOperationsImpl(), new NetworkOperationsImpl(new ImapOrPop3EmailReceiver()))
                .isLogin("gimap", "imap.gmail.com", "993", DEMO, password, RuntimeEnvironment.getApplication());
    }

    private static Folders folder(String fullName) {
        for (Folders folder : GetDatas.getFolders()) {
            if (folder.getFullFolderName().equals(fullName)) return folder;
        }
        return null;
    }

    @Test
    public void signInChecksTheAppPasswordAndStoresAccountFoldersAndSyncJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GmailTestSupport.freshStart();
        assertFalse(signIn("wrongwrongwrongw"));
        assertTrue(GetDatas.getUser().isEmpty());
        assertNull(app.getSystemService(JobScheduler.class).getPendingJob(101));

        GmailTestSupport.freshStart();
        assertTrue(signIn(DEMO_PASSWORD));
        assertEquals(DEMO, GetDatas.getUser().get(0).getEmail());
        assertEquals(DEMO_PASSWORD, GetDatas.getUser().get(0).getPassword());
        assertEquals(ALL, SharePreferanceUtility.getSharedPreference(app).getString("All_Mails", ""));
        GmailTestSupport.await("folders", 10, () -> folder("[Gmail]/Sent Mail") != null);
        assertEquals("", folder("INBOX").getActualFolderName());
        assertEquals(Integer.valueOf(6), folder("INBOX").getFolderItemCount());
        assertEquals("All", folder(ALL).getActualFolderName());
        assertEquals("Sent", folder("[Gmail]/Sent Mail").getActualFolderName());
        assertEquals(Integer.valueOf(1), folder("[Gmail]/Sent Mail").getFolderItemCount());
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(101));
    }

    @Test
    public void syncJobsStoreMailsThenBodiesAndAttachments() throws Exception {
        GmailTestSupport.freshStart();
        assertTrue(signIn(DEMO_PASSWORD));
        GmailTestSupport.runJob(101);
        assertEquals(6, GetDatas.getAllMails("INBOX").size());
        assertEquals(1, GetDatas.getAllMails("[Gmail]/Sent Mail").size());
        assertEquals("Travel itinerary", GetDatas.getAllMails("[Gmail]/Starred").get(0).getSubject());
        List<MailData> all = GetDatas.getAllMails(ALL);
        assertEquals(9, all.size());
        assertEquals("Quarterly plan", all.get(0).getSubject());
        assertNull(GetDatas.getMailsFromMsgId("<digest-10@weekly.example>", ALL).getBodyHtml());
        assertNotNull(RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getPendingJob(102));

        GmailTestSupport.runJob(102);
        MailData digest = GetDatas.getMailsFromMsgId("<digest-10@weekly.example>", ALL);
        assertTrue(digest.getBodyHtml(), digest.getBodyHtml().contains("Three new <b>tips</b>"));
        assertTrue(digest.getBodyText().contains("Three new tips"));
        MailData invoice = GetDatas.getMailsFromMsgId("<invoice-1@mail.gmail.com>", ALL);
        assertTrue(invoice.getBodyText().contains("March invoice attached"));
        assertEquals("invoice-march.pdf", invoice.getAttachments().get(0).getFileName());

        // The periodic runs that follow keep every body and store no second copy of an attachment.
        GmailTestSupport.runJob(101);
        for (MailData mail : GetDatas.getAllMails(ALL)) assertNotNull(mail.getSubject(), mail.getBodyText());
        GmailTestSupport.runJob(102);
        assertEquals(1, GetDatas.getMailsFromMsgId("<invoice-1@mail.gmail.com>", ALL).getAttachments().size());
    }

    @Test
    public void openingAMailFetchesItsBodyOnDemand() throws Exception {
        GmailTestSupport.freshStart();
        assertTrue(signIn(DEMO_PASSWORD));
        GmailTestSupport.runJob(101);
        String folderName = SharePreferanceUtility.getSharedPreference(RuntimeEnvironment.getApplication())
                .getString("All_Mails", "");
        assertNull(GetDatas.getMailsFromMsgId("<lunch-1@mail.gmail.com>", folderName).getBodyText());

        MutableLiveData<MailData> live = new MailDetailViewModel()
                .getDetailsOfTheMail(RuntimeEnvironment.getApplication(), "<lunch-1@mail.gmail.com>", folderName);
        GmailTestSupport.await("the mail", 20, () -> live.getValue() != null);
        MailData lunch = GetDatas.getBodyContentFromAllMailsByMessageId("<lunch-1@mail.gmail.com>", folderName);
        assertTrue(lunch.getBodyText().startsWith("Are you free for lunch on Friday?"));
    }
}
