/*
 * Runs the compose, draft, forward and attachment screens end to end against GmailServer, then
 * checks what the server holds per address and folder. signedIn resets, signs in, syncs and
 * prepares permissions and FileProvider, and GmailTestSupport.follow moves from one started
 * activity to the next. Sent and saved mail is checked on the server with find, which matches by
 * subject. Opening a received attachment goes through MediaStoreDownloads, a registered output
 * stream and the app's FileProvider, so the written file and the VIEW intent can both be
 * inspected.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport.ALEX;
import static com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport.DEMO;
import static com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport.DEMO_PASSWORD;
import static com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.AppTestRunner;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeMessage;
import stubs.gmail.GmailServer;

/** Compose and send, a forward, drafts (job 15) and opening a received attachment (job 16), on the real screens. */
@RunWith(AppTestRunner.class)
public class ComposeJobsTest {
    /**
     * Recipient of the forward test.
     */
    private static final String JORDAN = "jordan.lee.mail@gmail.com";

    @Test
    @SuppressWarnings("unchecked")
    public void composeChecksRecipientsSendsWithSignatureAndAttachmentSavesAndReopensDrafts() throws Exception {
        // The signature and company details are saved, and SIGNATURE_USE is switched on so compose
        // shows the signature.
        Application app = signedIn();
        SetDatas.addSignatureDataToDb(app, "Demo Tester", "Engineer");
        SetDatas.addCompanyDetailsInSignatureDataToDb(app, "Acme", "Street 1", "acme.example");
        SharePreferanceUtility.setBooleanValueInSharedPreference(app, SharePreferanceUtility.SIGNATURE_USE, true);
        AllInboxList inbox = GmailTestSupport.openInbox();

        inbox.findViewById(R.id.compose_mail_button).performClick();
        Activity compose = GmailTestSupport.follow(inbox, ComposeMail.class);
        assertEquals(View.VISIBLE, compose.findViewById(R.id.signatureLayout).getVisibility());
        // Text that is not an address: sending is refused with a toast and nothing goes out.
        type(compose, R.id.to_mail, "alex at gmail");
        compose.findViewById(R.id.buttonSend).performClick();
        assertEquals("Add at least one recipient", ShadowToast.getTextOfLatestToast());

        File agenda = new File(app.getFilesDir(), "agenda.txt");
        byte[] agendaText = "1. Budget".getBytes(StandardCharsets.UTF_8);
        Files.write(agenda.toPath(), agendaText);
        // The attachment button starts a picker; the test answers it by passing the intent taken
        // with next(compose) to receiveResult, together with a FileProvider Uri.
        compose.findViewById(R.id.attachments).performClick();
        // A picked document: the FileProvider answers its name and size.
        Uri picked = FileProvider.getUriForFile(app, app.getPackageName() + ".provider", agenda);
        shadowOf(compose).receiveResult(next(compose), Activity.RESULT_OK, new Intent().setData(picked));
        TextView count = compose.findViewById(R.id.attachment_count);
        // The count label starts with "1 " once the picked file has been read.
        await("attachment added", 10, () -> count.getText().toString().startsWith("1 "));
        type(compose, R.id.to_mail, "Alex <" + ALEX + ">");
        type(compose, R.id.subject_input, "Agenda");
        type(compose, R.id.body_input, "See the agenda.");
        compose.findViewById(R.id.buttonSend).performClick();
        // GmailServer keeps delivered messages per address and folder, so the sent mail is looked
        // for in the recipient's INBOX.
        await("mail arrives", 15, () -> find(ALEX, "INBOX", "Agenda") != null);
        Multipart sent = (Multipart) find(ALEX, "INBOX", "Agenda").getContent();
        // Body text, then three line breaks, "Regards," and the name, designation and company
        // lines; carriage returns are dropped because MIME lines end in CRLF.
        assertEquals("See the agenda.\n\n\nRegards,\nDemo Tester\nEngineer\nAcme", sent.getBodyPart(0).getContent().toString().replace("\r", ""));
        Part attached = sent.getBodyPart(1);
        assertEquals("agenda.txt", attached.getFileName());
        assertEquals("1. Budget", attached.getContent().toString());
        await("compose closes", 5, compose::isFinishing);

        inbox.findViewById(R.id.compose_mail_button).performClick();
        Activity draft = GmailTestSupport.follow(inbox, ComposeMail.class);
        type(draft, R.id.to_mail, ALEX);
        type(draft, R.id.subject_input, "Later");
        // Saving stores the mail in the demo account's Drafts folder on the server and sends
        // nothing, as the next assertion shows.
        draft.findViewById(R.id.saveButton).performClick();
        await("draft saved", 15, () -> find(DEMO, "[Gmail]/Drafts", "Later") != null);
        assertEquals(null, find(ALEX, "INBOX", "Later"));

        // The Drafts folder from the side menu, its draft tapped.
        inbox.<TabLayout>findViewById(R.id.tabLayout).getTabAt(0).view.performClick();
        // Tab 0 opens the side menu; the await also needs the list to be idle before the Drafts
        // row is tapped.
        await("the side menu", 10, () -> MailListJobsTest.idled() && MailListJobsTest.folderRow(inbox, "Drafts") != null);
        MailListJobsTest.folderRow(inbox, "Drafts").performClick();
        AllInboxList drafts = GmailTestSupport.follow(inbox, AllInboxList.class);
        // The Drafts list shows one row; tapping the draft reopens compose with recipient, subject
        // and body filled in.
        await("the Drafts list", 10, () -> MailListJobsTest.idled() && ((RecyclerView) drafts.findViewById(R.id.mainListItem)).getChildCount() == 1);
        ConversationJobsTest.row(drafts.findViewById(R.id.mainListItem), "Quarterly plan").performClick();
        Activity reopened = GmailTestSupport.follow(drafts, ComposeMail.class);
        assertEquals("Jordan Lee <jordan.lee.mail@gmail.com>", text(reopened.findViewById(R.id.to_mail)));
        assertEquals("Quarterly plan", text(reopened.findViewById(R.id.subject_input)));
        assertTrue(text(reopened.findViewById(R.id.body_input)).startsWith("Hi Jordan, here is a first outline"));
    }

    @Test
    public void tappingAReceivedAttachmentDownloadsItAndOpensItThroughTheFileProvider() throws Exception {
        Application app = signedIn();
        // A mail with two attachments arrives, and the next sync (jobs 101 and 102) stores it.
        GmailServer.deliver("From: Alex Rivera <" + GmailTestSupport.ALEX + ">\nTo: " + DEMO
                + "\nSubject: Budget figures\nMessage-ID: <budget-1@mail.gmail.com>\nMIME-Version: 1.0"
                + "\nContent-Type: multipart/mixed; boundary=b\n\n--b\nContent-Type: text/plain\n\nFigures attached."
                + "\n--b\nContent-Type: text/csv\nContent-Disposition: attachment; filename=budget.csv\n\nitem,cost"
                + "\n--b\nContent-Type: image/png\nContent-Disposition: attachment; filename=chart.png\n\nchart\n--b--\n");
        // Header job first, then the body job, so the mail's two attachments are stored before it
        // is opened.
        GmailTestSupport.runJob(101);
        GmailTestSupport.runJob(102);
        // As on a device, Downloads lies inside external storage (the FileProvider's external-path root).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Registers MediaStoreDownloads under the MediaStore authority, so the app's insert into
        // Downloads gets an answer.
        Robolectric.setupContentProvider(MediaStoreDownloads.class, MediaStore.AUTHORITY);
        File chart = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "chart.png");
        // Writes to the Downloads content Uri for chart.png go to this real file, which is read
        // back at the end.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(
                Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "chart.png"), () -> output(chart));
        // From the launcher: the inbox, Alex's conversation, then the "Budget figures" mail in full.
        Activity mail = ConversationJobsTest.fullMail(GmailTestSupport.openInbox(), "Alex Rivera", "Budget figures");
        RecyclerView attachments = mail.findViewById(R.id.attachmentList_view_page);
        // Both attachments are listed, and index 1 is the second one, chart.png.
        await("attachments listed", 5, () -> attachments.getChildCount() == 2);
        assertEquals("chart.png", text(attachments.getChildAt(1).findViewById(R.id.completeFileName)));

        attachments.getChildAt(1).findViewById(R.id.mainAttachmentLayout).performClick();
        // Download and open happen off the test thread; peek does not consume the intent, so next
        // still returns it.
        await("attachment opened", 15, () -> shadowOf(mail).peekNextStartedActivity() != null);
        Intent open = next(mail);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The open intent points through the app's FileProvider at downloads/chart.png and carries
        // the image's MIME type.
        assertEquals("content://" + app.getPackageName() + ".provider/downloads/chart.png", open.getDataString());
        assertEquals("image/png", open.getType());
        // trim drops the line break that ends the MIME part.
        assertEquals("chart", new String(Files.readAllBytes(chart.toPath()), StandardCharsets.UTF_8).trim());
    }

    @Test
    public void aForwardCarriesTheOriginalsAttachment() throws Exception {
        signedIn();
        Activity mail = ConversationJobsTest.fullMail(GmailTestSupport.openInbox(), "Alex Rivera", "Meeting notes");
        mail.findViewById(R.id.forwardBtn).performClick();
        Activity forward = GmailTestSupport.follow(mail, ComposeMail.class);
        type(forward, R.id.to_mail, JORDAN);
        forward.findViewById(R.id.buttonSend).performClick();
        await("forward arrives", 15, () -> find(JORDAN, "INBOX", "Fwd: Meeting notes") != null);
        // Part 0 is the forward's text; part 1 is the original's attachment carried over.
        Part attached = ((Multipart) find(JORDAN, "INBOX", "Fwd: Meeting notes").getContent()).getBodyPart(1);
        assertEquals("notes.txt", attached.getFileName());
        assertTrue(attached.getContent().toString().startsWith("Meeting notes - 5 March"));
    }

    private static Application signedIn() throws Exception {
        GmailTestSupport.freshStart();
        GmailTestSupport.signInAndSync(DEMO, DEMO_PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        SharePreferanceUtility.setBooleanValueInSharedPreference(app, SharePreferanceUtility.USER_IN_INSIDE_PAGE, true);
        // Granted before any screen opens, so the permission check in the attachment flows passes.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        // FileProvider keeps the roots it resolved in a static cache; each test has new storage directories.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return app;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Returns the first message with that subject, or null when none matches; a MessagingException
     * becomes an AssertionError so the test fails with its cause.
     */
    private static MimeMessage find(String address, String folder, String subject) {
        try {
            for (MimeMessage message : GmailServer.messages(address, folder)) {
                if (subject.equals(message.getSubject())) return message;
            }
            return null;
        } catch (MessagingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Wraps the checked exception because the stream supplier lambda cannot throw it.
     */
    private static FileOutputStream output(File file) {
        try {
            return new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Stands in for the device's MediaStore: an insert into Downloads gives the file's Uri (its stream is registered). */
    public static class MediaStoreDownloads extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the inserted DISPLAY_NAME, e.g. the Downloads content Uri plus "/chart.png",
            // which matches the Uri whose stream the attachment test registered.
            return uri.buildUpon().appendPath(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).build();
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
