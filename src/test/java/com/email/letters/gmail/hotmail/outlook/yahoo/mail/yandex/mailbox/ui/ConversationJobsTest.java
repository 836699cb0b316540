/*
 * Drives the conversation screens from start to finish under Robolectric. Each test resets state,
 * signs the demo account in and syncs it from GmailServer, and opens the inbox. It then clicks a
 * sender's row and follows the started activity into DetailsMailList, and from there into
 * ListItemExpandedView or ComposeMail. Some tests first rewrite a stored MailData body through
 * Realm, or add a mail through SetDatas, so that a body is missing or is plain text. Rows get view
 * holders only once laid out, so helpers force a full layout before finding rows by their visible
 * text. Asynchronous fetches are waited on by idling the main looper inside GmailTestSupport.await
 * polls, and results are checked on views, toasts and the messages the server received.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import static com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport.follow;
import static com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport.openInbox;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.AppTestRunner;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.BottomSheetSubjectList;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.DetailsMailList;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.ListItemExpandedView;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import jakarta.mail.internet.MimeMessage;
import stubs.gmail.GmailServer;

/** Jobs 12-14: a conversation opened from the mail list, its quick reply, and the full mail view. */
@RunWith(AppTestRunner.class)
public class ConversationJobsTest {

    @Test
    public void conversationShowsBubblesByDayAndFetchesAMissingBody() throws Exception {
        // Every test begins with freshStart before signing in, so no account, preference or stored
        // mail is carried over from an earlier test.
        GmailTestSupport.freshStart();
        GmailTestSupport.signInAndSync(GmailTestSupport.DEMO, GmailTestSupport.DEMO_PASSWORD);
        storeLunchBody(null, null);   // its body not stored yet, as the metadata sync leaves it

        AllInboxList inbox = openInbox();
        // row() only searches children that are already attached, and it clicks the first row
        // whose text contains the sender's name.
        row(inbox.findViewById(R.id.mainListItem), "Jordan Lee").performClick();
        DetailsMailList chat = follow(inbox, DetailsMailList.class);
        // The forced tall layout gives every bubble a view holder. Without it, at() would get a
        // null holder for any position off screen.
        RecyclerView bubbles = layOut(chat.findViewById(R.id.chatMails));
        StringBuilder kinds = new StringBuilder();
        // Builds the holder class names in adapter order, separated by spaces. The expected string
        // has a date header before each of the three bubbles: two received on the left, then one
        // sent on the right.
        for (int i = 0; i < bubbles.getAdapter().getItemCount(); i++) {
            kinds.append(bubbles.getChildViewHolder(at(bubbles, i)).getClass().getSimpleName()).append(' ');
        }
        assertEquals("DateViewHolder ChatLeftViewHolder DateViewHolder ChatLeftViewHolder DateViewHolder ChatRightViewHolder ",
                kinds.toString());
        assertTrue(texts(at(bubbles, 0)).startsWith("Conversation started at "));
        assertTrue(texts(at(bubbles, 1)).contains("Invoice March"));
        assertTrue(texts(at(bubbles, 5)).contains("Quarterly plan"));

        // Adapter position 3 is the second received bubble, which is the lunch mail whose body was
        // cleared above.
        View lunchRow = at(bubbles, 3);
        TextView body = lunchRow.findViewById(R.id.body_show_left);
        assertEquals("", body.getText().toString());
        View load = lunchRow.findViewById(R.id.refresh_layout_left);
        assertEquals(View.VISIBLE, load.getVisibility());
        // The observer count is taken before the click so the test can check afterwards that the
        // fetch's lifecycle observer was removed. A leftover observer would leave the count one
        // higher.
        int observers = ((LifecycleRegistry) chat.getLifecycle()).getObserverCount();
        load.performClick();
        // Each poll runs 100 ms of main-looper time, so results posted back from the fetch can
        // reach the TextView before the condition is checked.
        GmailTestSupport.await("the fetched body", 20, () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return body.getText().toString().startsWith("Are you free for lunch on Friday?");
        });
        // The row's watch on the fetch ended with it.
        assertEquals(observers, ((LifecycleRegistry) chat.getLifecycle()).getObserverCount());
    }

    @Test
    public void aLeftConversationIsNoLongerReloaded() throws Exception {
        GmailTestSupport.freshStart();
        GmailTestSupport.signInAndSync(GmailTestSupport.DEMO, GmailTestSupport.DEMO_PASSWORD);
        AllInboxList inbox = openInbox();
        row(inbox.findViewById(R.id.mainListItem), "Jordan Lee").performClick();
        // The activity is built through an ActivityController, not follow, so the test can drive
        // pause, stop and destroy itself. It uses the intent that the inbox click started.
        ActivityController<DetailsMailList> chat = Robolectric.buildActivity(DetailsMailList.class,
                Shadows.shadowOf(inbox).getNextStartedActivity()).setup();
        RecyclerView bubbles = chat.get().findViewById(R.id.chatMails);
        // The adapter is kept so its identity can be compared later, because a reload would
        // install a different adapter.
        RecyclerView.Adapter<?> shown = bubbles.getAdapter();
        chat.pause().stop().destroy();
        // A new mail reported after leaving, as the screen's new-mail watch reports it.
        ReflectionHelpers.setField(chat.get(), "isNewMailArrived", true);
        // Runs 11 seconds of delayed main-looper work. assertSame then shows that nothing replaced
        // the adapter once the screen was gone.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertSame(shown, bubbles.getAdapter());
    }

    @Test
    public void quickReplySendsWithThePickedSubjectInItsThreadButNotToNoReplySenders() throws Exception {
        GmailTestSupport.freshStart();
        // The no-reply mail is delivered before the sync so that it is listed in the inbox. Its
        // header lines end in CRLF.
        GmailServer.deliver("From: Parcel Service <no-reply@parcels.example>\r\nTo: " + GmailTestSupport.DEMO
                + "\r\nSubject: Your parcel\r\nDate: Sat, 15 Mar 2025 08:00:00 +0000\r\n"
                + "Message-ID: <parcel-1@parcels.example>\r\n\r\nYour parcel is on its way.\r\n");
        GmailTestSupport.signInAndSync(GmailTestSupport.DEMO, GmailTestSupport.DEMO_PASSWORD);
        AllInboxList inbox = openInbox();
        RecyclerView list = inbox.findViewById(R.id.mainListItem);

        row(list, "Parcel Service").performClick();
        DetailsMailList noReply = follow(inbox, DetailsMailList.class);
        ((EditText) noReply.findViewById(R.id.instant_type_text)).setText("Thanks");
        // With text typed, the no-reply conversation keeps the plain ic_send drawable, while the
        // ordinary conversation below switches to ic_send_active.
        assertEquals(R.drawable.ic_send, sendIcon(noReply));
        noReply.findViewById(R.id.sendInstantMailLayout).performClick();
        assertEquals("This is a no reply mail!", ShadowToast.getTextOfLatestToast());

        row(list, "Alex Rivera").performClick();
        DetailsMailList chat = follow(inbox, DetailsMailList.class);
        ((EditText) chat.findViewById(R.id.instant_type_text)).setText("See you there");
        assertEquals(R.drawable.ic_send_active, sendIcon(chat));
        // Opens the subject picker. Idling the main looper lets the fragment transaction commit so
        // that findFragmentByTag can find the sheet.
        chat.findViewById(R.id.subjectNameShowInInstantMailReply).performClick();
        ShadowLooper.idleMainLooper();
        BottomSheetSubjectList sheet = (BottomSheetSubjectList) chat.getSupportFragmentManager()
                .findFragmentByTag(" AccountDetailsSettingsBottomDialog");
        // The sheet's list is laid out first so that row() can see every subject row.
        row(layOut(sheet.requireView().findViewById(R.id.subjectItemsList)), "Re: Project kickoff").performClick();
        assertEquals("Re: Project kickoff", text(chat, R.id.subjectTextShowInInstantReply));
        chat.findViewById(R.id.sendInstantMailLayout).performClick();
        // The first wait is for the message to reach the recipient's INBOX on the server. Only
        // after that does the test wait for the on-screen banner.
        GmailTestSupport.await("the reply in Alex's inbox", 20, () -> arrived("Re: Project kickoff", "See you there") != null);
        GmailTestSupport.await("the sent banner", 10, () -> "Message Sent".equals(text(chat, R.id.instantReplyResponseShow)));
        // It answers the newest mail with that subject, in its thread.
        MimeMessage reply = arrived("Re: Project kickoff", "See you there");
        // In-Reply-To names the newest kickoff message. References lists the thread's three ids
        // separated by spaces, in the order shown.
        assertEquals("<kickoff-3@mail.gmail.com>", reply.getHeader("In-Reply-To", null));
        assertEquals("<kickoff-1@mail.gmail.com> <kickoff-2@mail.example> <kickoff-3@mail.gmail.com>",
                reply.getHeader("References", null));
    }

    @Test
    public void quickReplyWithoutALoadedMailSaysSoInsteadOfSending() throws Exception {
        GmailTestSupport.freshStart();
        GmailTestSupport.signInAndSync(GmailTestSupport.DEMO, GmailTestSupport.DEMO_PASSWORD);
        // Its INBOX copy came over IDLE; its All Mail copy, which a thread is read from, is not synced yet.
        SetDatas.addMailToDb("quick-2", 8, "<quick-2@mail.example>", "Sam Park <sam.park@mail.example>", GmailTestSupport.DEMO, "",
                "Quick note", new Date(), new Date(), "INBOX", false, false, "", false, 42L, GmailTestSupport.DEMO);
        AllInboxList inbox = openInbox();
        // Switches the list to one row per subject through the sorting popup, so the INBOX-only
        // mail gets its own row to click.
        inbox.findViewById(R.id.moreOptions).performClick();
        ShadowLooper.idleMainLooper();
        inbox.getSupportFragmentManager().findFragmentByTag("BottomListSortingPopup").requireView()
                .findViewById(R.id.subjectWiseView).performClick();
        // idled() always returns true. As the first operand of && it only advances the looper one
        // second on each poll.
        GmailTestSupport.await("one row per thread", 10, () -> MailListJobsTest.idled()
                && texts(inbox.findViewById(R.id.mainListItem)).contains("Quick note"));
        row(inbox.findViewById(R.id.mainListItem), "Quick note").performClick();
        DetailsMailList chat = follow(inbox, DetailsMailList.class);
        ((EditText) chat.findViewById(R.id.instant_type_text)).setText("Thanks");
        // Counting toasts before the click proves that exactly one toast was shown, with the text
        // checked next.
        int toasts = ShadowToast.shownToastCount();
        chat.findViewById(R.id.sendInstantMailLayout).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Something went wrong. Please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSentConversationIsWithItsRecipient() throws Exception {
        GmailTestSupport.freshStart();
        GmailTestSupport.signInAndSync(GmailTestSupport.DEMO, GmailTestSupport.DEMO_PASSWORD);
        AllInboxList inbox = openInbox();
        // Tab 0 opens the side menu. Its folder list fills in asynchronously, which is why the
        // next line waits for folderRow.
        inbox.<TabLayout>findViewById(R.id.tabLayout).getTabAt(0).view.performClick();
        GmailTestSupport.await("the side menu", 10, () -> MailListJobsTest.idled() && MailListJobsTest.folderRow(inbox, "Sent Mail") != null);
        MailListJobsTest.folderRow(inbox, "Sent Mail").performClick();
        AllInboxList sent = follow(inbox, AllInboxList.class);
        GmailTestSupport.await("the Sent list", 10, () -> MailListJobsTest.idled()
                && texts(sent.findViewById(R.id.mainListItem)).contains("Alex Rivera"));
        row(sent.findViewById(R.id.mainListItem), "Alex Rivera").performClick();
        DetailsMailList chat = follow(sent, DetailsMailList.class);
        // The expand control hands the quick reply over to ComposeMail. The assertion checks that
        // its To field holds the conversation's recipient, not the signed-in account.
        chat.findViewById(R.id.expandMailToComposeMail).performClick();
        assertEquals(GmailTestSupport.ALEX, text(follow(chat, ComposeMail.class), R.id.to_mail));
    }

    @Test
    public void quickReplyPreselectsTheNewestSubjectByDateNotByWeekdayName() throws Exception {
        GmailTestSupport.freshStart();
        GmailTestSupport.signInAndSync(GmailTestSupport.DEMO, GmailTestSupport.DEMO_PASSWORD);
        AllInboxList inbox = openInbox();
        row(inbox.findViewById(R.id.mainListItem), "Alex Rivera").performClick();
        // Thu 13 March's "Travel itinerary" is newer than Wed 5 March's "Meeting notes".
        assertEquals("Travel itinerary", text(follow(inbox, DetailsMailList.class), R.id.subjectTextShowInInstantReply));
    }

    @Test
    public void fullMailViewShowsTheMailAndOpensReplyAndForward() throws Exception {
        GmailTestSupport.freshStart();
        GmailTestSupport.signInAndSync(GmailTestSupport.DEMO, GmailTestSupport.DEMO_PASSWORD);
        ListItemExpandedView full = fullMail(openInbox(), "Mail Weekly", "Your weekly digest");
        assertEquals("Your weekly digest", text(full, R.id.header_text));
        assertEquals("Mail Weekly <news@weekly.example>", text(full, R.id.from_mail_view));
        WebView page = full.findViewById(R.id.body_show_content_html);
        // The WebView shadow records the last loadData call. Its data is Base64, so it is decoded
        // before the test searches for the heading.
        String shown = Shadows.shadowOf(page).getLastLoadData().data;
        assertTrue(new String(Base64.decode(shown, Base64.DEFAULT)).contains("<h1>This week</h1>"));
        // The sender's scripts do not run.
        assertFalse(page.getSettings().getJavaScriptEnabled());
        // Both settings being off means that markup in the loaded body cannot run scripts or open
        // windows on its own.
        assertFalse(page.getSettings().getJavaScriptCanOpenWindowsAutomatically());

        full.findViewById(R.id.replyBtn).performClick();
        ComposeMail reply = follow(full, ComposeMail.class);
        // fromForward travels as the string "false" or "true", not as a boolean extra.
        assertEquals("false", reply.getIntent().getStringExtra("fromForward"));
        assertEquals("Re: Your weekly digest", text(reply, R.id.subject_input));
        assertEquals("Mail Weekly <news@weekly.example>", text(reply, R.id.to_mail));

        full.findViewById(R.id.forwardBtn).performClick();
        ComposeMail forward = follow(full, ComposeMail.class);
        assertEquals("true", forward.getIntent().getStringExtra("fromForward"));
        assertTrue(forward.getIntent().getStringExtra("forwarded_mail_body").contains("<h1>This week</h1>"));
        assertEquals("Fwd: Your weekly digest", text(forward, R.id.subject_input));
        // A forward starts with an empty recipient, and the next line checks that the
        // forwarded-mail block is shown.
        assertEquals("", text(forward, R.id.to_mail));
        assertEquals(View.VISIBLE, forward.findViewById(R.id.forwardMailLayout).getVisibility());
    }

    @Test
    public void fullMailViewShowsATextBodyWholeAsText() throws Exception {
        GmailTestSupport.freshStart();
        GmailTestSupport.signInAndSync(GmailTestSupport.DEMO, GmailTestSupport.DEMO_PASSWORD);
        // The text holds #, % and < characters, and the HTML is an empty string rather than null.
        // This is unlike storeLunchBody(null, null), which leaves both null.
        storeLunchBody("Table #4 at 12:30, 20% off <b>", "");   // a body stored as text alone
        ListItemExpandedView full = fullMail(openInbox(), "Jordan Lee", "Lunch on Friday?");
        ShadowWebView.LoadData shown = Shadows.shadowOf((WebView) full.findViewById(R.id.body_show_content_html)).getLastLoadData();
        assertEquals("text/plain; charset=utf-8", shown.mimeType);
        // The decoded bytes equal the stored text exactly, so nothing was escaped, dropped or cut
        // while it was loaded as text/plain.
        assertEquals("Table #4 at 12:30, 20% off <b>", new String(Base64.decode(shown.data, Base64.DEFAULT)));
    }

    @Test
    public void fullMailViewOffersTheFetchAgainWhenItBringsNoBody() throws Exception {
        GmailTestSupport.freshStart();
        GmailTestSupport.signInAndSync(GmailTestSupport.DEMO, GmailTestSupport.DEMO_PASSWORD);
        storeLunchBody(null, null);
        GmailServer.stop();   // offline before any screen connects, so no connection outlives the stop
        ListItemExpandedView full = fullMail(openInbox(), "Jordan Lee", "Lunch on Friday?");
        View refresh = full.findViewById(R.id.refresh_layout);
        WebView page = full.findViewById(R.id.body_show_content_html);
        // The first click happens while the server is stopped. The wait ends when the refresh
        // control is visible again, and assertNull shows that no page was loaded.
        refresh.performClick();
        GmailTestSupport.await("the refresh offered again", 20, () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return refresh.getVisibility() == View.VISIBLE;
        });
        assertNull(Shadows.shadowOf(page).getLastLoadData());
        // With the server running again, a second click on the same control fetches the body and
        // loads it into the WebView.
        GmailServer.start();
        refresh.performClick();
        GmailTestSupport.await("the fetched body", 20, () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return Shadows.shadowOf(page).getLastLoadData() != null;
        });
        assertTrue(new String(Base64.decode(Shadows.shadowOf(page).getLastLoadData().data, Base64.DEFAULT))
                .contains("Are you free for lunch on Friday?"));
    }

    @Test
    public void replyToOnesOwnMailGoesToTheOtherParty() throws Exception {
        GmailTestSupport.freshStart();
        GmailTestSupport.signInAndSync(GmailTestSupport.DEMO, GmailTestSupport.DEMO_PASSWORD);
        // Opens the account's own sent reply inside the conversation, so the From line shows the
        // demo account.
        ListItemExpandedView own = fullMail(openInbox(), "Alex Rivera", "Yes, 10:00 works for me.");
        assertEquals("Demo Tester <demo.tester@mail.example>", text(own, R.id.from_mail_view));
        own.findViewById(R.id.replyBtn).performClick();
        assertEquals("Alex Rivera <alex.rivera.mail@gmail.com>", text(follow(own, ComposeMail.class), R.id.to_mail));
    }

    /** From the inbox: the sender's conversation, then the mail whose bubble shows the text, in full. */
    static ListItemExpandedView fullMail(AllInboxList inbox, String sender, String text) {
        row(inbox.findViewById(R.id.mainListItem), sender).performClick();
        DetailsMailList chat = follow(inbox, DetailsMailList.class);
        // The bubble is found by its text in the laid-out chat list. The click goes to its inner
        // mainChatListLayout, which opens the full view.
        row(layOut(chat.findViewById(R.id.chatMails)), text).findViewById(R.id.mainChatListLayout).performClick();
        return follow(chat, ListItemExpandedView.class);
    }

    /** Stores the given body for the All Mail copy of Jordan's "Lunch on Friday?". */
    private static void storeLunchBody(String text, String html) {
        // The All Mail folder name is read from the "All_Mails" preference. Matching on both
        // messageId and that folder changes only the All Mail copy and leaves the INBOX copy as it
        // was.
        String allMail = SharePreferanceUtility.getSharedPreference(RuntimeEnvironment.getApplication()).getString("All_Mails", "");
        Realm.getDefaultInstance().executeTransaction(realm -> {
            MailData lunch = realm.where(MailData.class).equalTo("messageId", "<lunch-1@mail.gmail.com>")
                    .equalTo("folderName", allMail).findFirst();
            // The mail must already exist after the sync, because findFirst gives null when no row
            // matches.
            lunch.setBodyText(text);
            lunch.setBodyHtml(html);
        });
    }

    /** Lays every row out, as on a screen tall enough for the whole list. */
    static RecyclerView layOut(RecyclerView list) {
        // EXACTLY 1080 by 20000 pixels is tall enough for the RecyclerView to bind a child for
        // every adapter item in these lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static View at(RecyclerView list, int position) {
        // Requires the position to be laid out. Otherwise the holder is null and the call throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(RecyclerView list, String text) {
        // Only attached children are scanned, in layout order. The first one whose combined text
        // contains the substring is returned, and an AssertionError naming the text is thrown when
        // none matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    private static String texts(View view) {
        // Concatenates TextView texts depth first with no separators. A search string can
        // therefore match across two neighbouring views.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int sendIcon(Activity chat) {
        // The shadow drawable remembers the resource id it was created from, which is compared
        // with R.drawable ids.
        return Shadows.shadowOf(chat.findViewById(R.id.sendIcon).getBackground()).getCreatedFromResId();
    }

    private static MimeMessage arrived(String subject, String text) {
        try {
            for (MimeMessage m : GmailServer.messages(GmailTestSupport.ALEX, "INBOX")) {
                // A message matches when its subject is equal, its first From address equals the
                // demo account, and its decoded content contains the text. null means nothing has
                // arrived yet, which await keeps polling on.
                if (subject.equals(m.getSubject()) && GmailTestSupport.DEMO.equals(m.getFrom()[0].toString())
                        && new String(m.getInputStream().readAllBytes()).contains(text)) return m;
            }
            return null;
        } catch (Exception e) {
            // Checked mail exceptions are rethrown unchecked so the method can be called inside
            // await lambdas.
            throw new AssertionError(e);
        }
    }
}
