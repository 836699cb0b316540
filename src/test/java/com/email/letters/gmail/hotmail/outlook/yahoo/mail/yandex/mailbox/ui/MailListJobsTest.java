/*
 * Tests the mail list screen, AllInboxList, reached from SplashActivity or openInbox. The tests
 * cover the first load behind a loader, one row per sender or per thread, new mail pushed while
 * the list watches over IDLE, moving to the Sent folder, and back handling. The tests reach into
 * app and server internals with ReflectionHelpers: a swipe listener, the server's capability
 * string and its session list. Asynchronous work is advanced by idled(), which runs a second of
 * main-looper time and returns true so it can lead await conditions. rows() reads each visible row
 * as a "sender|subject|preview" string for exact comparison.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import static com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.AppTestRunner;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login.ProfilePicAdd;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.backgroundservices.StoreMetaDataOfMailInBackground;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stubs.gmail.GmailServer;

/** Jobs 7-10 from the launcher on: the mail list of a folder, new mail over IDLE, switching folder, sorting. */
@RunWith(AppTestRunner.class)
public class MailListJobsTest {
    /**
     * A raw message with LF line endings and no Date header. Delivering it adds a fourth sender to
     * the inbox.
     */
    private static final String SHORT_MAIL = "From: Sam Park <sam.park@mail.example>\nTo: " + DEMO
            + "\nSubject: Quick note\nMessage-ID: <quick-1@mail.example>\n\nSee you at five.\n";

    @Test
    public void listLoadsAfterFirstLoginShowsOneRowPerSenderRefreshesAndLeavesOnSecondBack() throws Exception {
        freshStart();
        signInAndSync(DEMO, DEMO_PASSWORD);
        GmailServer.deliver(SHORT_MAIL);
        // With this flag set, the splash is expected to start ProfilePicAdd, which follow
        // requires.
        SharePreferanceUtility.setBooleanValueInSharedPreference(RuntimeEnvironment.getApplication(), "USER_PROFILE_SETUP2", true);
        ProfilePicAdd profile = follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), ProfilePicAdd.class);
        profile.findViewById(R.id.skipImage).performClick();
        // The header sync (job 101) is still running when the inbox opens: held in AsyncTask's queue.
        CompletableFuture<Void> hold = new CompletableFuture<>();
        // SERIAL_EXECUTOR runs one task at a time. Blocking it on an unfinished future keeps any
        // AsyncTask queued behind it from running until hold completes, so the loader stays on
        // screen.
        AsyncTask.SERIAL_EXECUTOR.execute(hold::join);
        // Starts the metadata job directly. Its JobParameters are null.
        Robolectric.buildService(StoreMetaDataOfMailInBackground.class).create().get().onStartJob(null);
        AllInboxList inbox = follow(profile, AllInboxList.class);
        assertTrue(inbox.getSupportFragmentManager().findFragmentById(R.id.search_items_frame) instanceof FullPageLoaderShow);
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.search_items_frame).getVisibility());
        // Releasing the executor lets the queued work finish. The wait then needs the frame hidden
        // and its fragment removed.
        hold.complete(null);
        await("the loader to go", 30, () -> idled() && inbox.findViewById(R.id.search_items_frame).getVisibility() != View.VISIBLE
                && inbox.getSupportFragmentManager().findFragmentById(R.id.search_items_frame) == null);
        await("one row per sender", 10, () -> idled() && count(inbox) == 4);
        // Before the bodies are fetched, the preview reads "Not Available" and the subject is
        // hidden, which leaves the middle field empty.
        assertEquals("Sam Park||Not Available", rows(inbox).get(0));
        runJob(102);
        SwipeRefreshLayout swipe = inbox.findViewById(R.id.swipeContainer);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        await("the refreshed preview", 10, () -> idled() && rows(inbox).get(0).equals("Sam Park||See you at five."));
        assertFalse(swipe.isRefreshing());
        // The first back press only shows a toast and keeps the activity. The second one finishes
        // it.
        inbox.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(inbox.isFinishing());
        inbox.onBackPressed();
        assertTrue(inbox.isFinishing());
    }

    @Test
    public void mailArrivingWhileTheListIsOpenAppears() throws Exception {
        freshStart();
        signInAndSync(DEMO, DEMO_PASSWORD);
        AllInboxList inbox = openInbox();
        // The app is waited on until it is idling on INBOX, so the mail delivered next is pushed
        // rather than picked up when the list opens.
        await("the app to idle on INBOX", 20, () -> idled() && idling(DEMO).contains("INBOX"));
        GmailServer.deliver(SHORT_MAIL);
        await("the new mail in the list", 20, () -> idled() && count(inbox) == 4 && rows(inbox).get(0).startsWith("Sam Park|"));
    }

    @Test
    public void sideMenuOpensTheSentFolder() throws Exception {
        freshStart();
        signInAndSync(DEMO, DEMO_PASSWORD);
        AllInboxList inbox = openInbox();
        inbox.<TabLayout>findViewById(R.id.tabLayout).getTabAt(0).view.performClick();
        await("the side menu", 10, () -> idled() && folderRow(inbox, "Sent Mail") != null);
        folderRow(inbox, "Sent Mail").performClick();
        AllInboxList sent = follow(inbox, AllInboxList.class);
        await("the Sent list", 10, () -> idled() && count(sent) == 1);
        assertEquals("Alex Rivera|Re: Project kickoff|Yes, 10:00 works for me. I'll ...", rows(sent).get(0));
        // The Sent list hides the more-options control that the inbox uses to open the sorting
        // popup.
        assertEquals(View.GONE, sent.findViewById(R.id.moreOptions).getVisibility());
    }

    @Test
    public void sortPopupShowsTheUserAndSwitchesToOneRowPerThread() throws Exception {
        freshStart();
        GmailServer.deliver(SHORT_MAIL);
        signInAndSync(DEMO, DEMO_PASSWORD);
        // Stores the name that the sorting popup's header shows next to the account address.
        SetDatas.addUserName("Demo Tester", "1990");
        AllInboxList inbox = openInbox();
        await("one row per sender", 10, () -> idled() && count(inbox) == 4);
        // A second "Quick note" whose INBOX copy came over IDLE before its All Mail copy: its preview
        // is the latest All Mail body with that subject.
        SetDatas.addMailToDb("quick-2", 8, "<quick-2@mail.example>", "Sam Park <sam.park@mail.example>", DEMO, "",
                "Quick note", new Date(), new Date(), "INBOX", false, false, "", false, 42L, DEMO);
        inbox.findViewById(R.id.moreOptions).performClick();
        ShadowLooper.idleMainLooper();
        View sheet = inbox.getSupportFragmentManager().findFragmentByTag("BottomListSortingPopup").requireView();
        assertEquals("Demo Tester", text(sheet, R.id.userNameText));
        assertEquals(DEMO, text(sheet, R.id.emailIdShow));
        // People-wise is the preselected grouping, shown by which tick is visible.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.people_wise_select_tick).getVisibility());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.subject_wise_select_tick).getVisibility());
        sheet.findViewById(R.id.subjectWiseView).performClick();
        assertFalse(SharePreferanceUtility.isShowingMailPeopleWise(inbox));
        // Seven rows in thread mode include both Quick note mails, and both show the same body as
        // their preview.
        await("one row per thread", 10, () -> idled() && count(inbox) == 7);
        assertEquals("Sam Park|Quick note|See you at five.", rows(inbox).get(0));
        assertEquals("Sam Park|Quick note|See you at five.", rows(inbox).get(1));
        assertEquals("Jordan Lee|Lunch on Friday?|Are you free for lunch on Frid...", rows(inbox).get(2));
    }

    @Test
    public void peopleWiseGivesOneRowPerAddressWhateverNameComesWithIt() throws Exception {
        freshStart();
        signInAndSync(DEMO, DEMO_PASSWORD);
        // An older mail from Alex's address without his name; Jordan's mail is the newest.
        Date march4 = new GregorianCalendar(2025, Calendar.MARCH, 4).getTime();
        SetDatas.addMailToDb("alex-plain", 9, "<alex-plain@mail.example>", ALEX, DEMO, "",
                "Tickets", march4, march4, "INBOX", false, false, "", false, 43L, DEMO);
        AllInboxList inbox = openInbox();
        // Three rows, not four, because the nameless mail from a known address joins that sender's
        // existing row.
        await("one row per sender", 10, () -> idled() && count(inbox) == 3);
    }

    @Test
    public void aClosedListStopsRefreshing() throws Exception {
        freshStart();
        signInAndSync(DEMO, DEMO_PASSWORD);
        // The body sync is still running, so the list refreshes once more when it ends.
        SharePreferanceUtility.setBooleanValueInSharedPreference(RuntimeEnvironment.getApplication(), SharePreferanceUtility.IS_BODY_CONTENT_STORING_IN_PROCESS, true);
        // With this flag set, the splash starts AllInboxList directly. Its intent is taken from
        // the application shadow.
        SharePreferanceUtility.setBooleanValueInSharedPreference(RuntimeEnvironment.getApplication(), "USER_IN_INSIDE_PAGE", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<AllInboxList> inbox = Robolectric.buildActivity(AllInboxList.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        await("the list", 10, () -> idled() && count(inbox.get()) == 3);
        RecyclerView list = inbox.get().findViewById(R.id.mainListItem);
        RecyclerView.Adapter<?> shown = list.getAdapter();
        inbox.pause().stop().destroy();
        // Clearing the flag marks the body sync as finished after the list has been destroyed.
        SharePreferanceUtility.setBooleanValueInSharedPreference(RuntimeEnvironment.getApplication(), SharePreferanceUtility.IS_BODY_CONTENT_STORING_IN_PROCESS, false);
        // Two calls run two seconds of posted work. assertSame then shows that no refresh replaced
        // the closed list's adapter.
        idled();
        idled();
        assertSame(shown, list.getAdapter());
    }

    @Test
    public void aServerWithoutIdleIsNotPolledInALoop() throws Exception {
        freshStart();
        signInAndSync(DEMO, DEMO_PASSWORD);
        // The server session class is loaded by name, and " IDLE" is removed from its static
        // capability string so IDLE is no longer offered. The finally block restores the string
        // for later tests.
        Class<?> imap = Class.forName("stubs.gmail.ImapSession");
        String capabilities = ReflectionHelpers.getStaticField(imap, "CAPABILITIES");
        ReflectionHelpers.setStaticField(imap, "CAPABILITIES", capabilities.replace(" IDLE", ""));
        try {
            // Baseline count of sessions with a folder selected, so the wait can tell when the
            // watch has opened its folders.
            int opened = opened();
            openInbox();
            // The new-mail watch starts a second after the list; its folders open, IDLE is refused.
            await("the watched folders to open", 20, () -> idled() && opened() > opened);
            // A real-time pause lets background threads post to the main queue. Fewer than 100
            // pending messages is taken to mean that the refused IDLE did not start a tight retry
            // loop.
            Thread.sleep(500);
            ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
            assertTrue(queue.internalGetSize() + " messages queued", queue.internalGetSize() < 100);
        } finally {
            ReflectionHelpers.setStaticField(imap, "CAPABILITIES", capabilities);
        }
    }

    /** The stand-in server's IMAP sessions that have a folder open. */
    private static int opened() {
        int n = 0;
        for (Object session : ReflectionHelpers.<Iterable<?>>getStaticField(GmailServer.class, "imapSessions")) {
            // A session counts when its selected field is non-null.
            if (ReflectionHelpers.getField(session, "selected") != null) n++;
        }
        return n;
    }

    /** Lets a second of the app's timers and posted work run. */
    static boolean idled() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Always true, so it can head an && inside an await condition.
        return true;
    }

    private static int count(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.mainListItem);
        // Gives -1 when the activity has no list view, so a count comparison fails instead of
        // throwing.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The mail list's rows on screen, each as "sender|subject|preview" (a hidden subject gives ""). */
    private static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.mainListItem);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean subject = row.findViewById(R.id.subjectLineText).getVisibility() == View.VISIBLE;
            // Sender and preview are trimmed and the subject is not. A hidden subject contributes
            // "".
            rows.add(text(row, R.id.SenderName).trim() + "|" + (subject ? text(row, R.id.subjectLineText) : "")
                    + "|" + text(row, R.id.bodyFirstLineText).trim());
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View folderRow(Activity activity, String name) {
        RecyclerView folders = activity.findViewById(R.id.other_system_folder_list_show);
        for (int i = 0; folders != null && i < folders.getChildCount(); i++) {
            // Returns the row's inner itemLinearLayout, which is the part that takes the click.
            // The method returns null while the list is absent or the name is not shown yet, so it
            // can be polled.
            if (text(folders.getChildAt(i), R.id.folderName).equals(name)) return folders.getChildAt(i).findViewById(R.id.itemLinearLayout);
        }
        return null;
    }
}
