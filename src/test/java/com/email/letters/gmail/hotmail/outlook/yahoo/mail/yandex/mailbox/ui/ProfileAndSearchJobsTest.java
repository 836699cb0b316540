/*
 * Drives the app from its launcher with Robolectric to check the profile set-up steps and the mail
 * search screen, against a stub mail server and the app's Realm store. Each test calls
 * GmailTestSupport.freshStart and signs in and syncs the demo account before touching any screen.
 * Screens are built one at a time from the intent the previous screen started, which is read off
 * the shadow application after the main looper is idled. The profile test checks the saved fields
 * on the first Realm User. The search tests type a query into the search fragment's SearchView and
 * read the rows that firstRow lays out.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.AppTestRunner;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login.ProfilePicAdd;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login.UserProfileSetUp;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter.ChatAdapter;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.User;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.ChatModelObject;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.DetailsMailList;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import io.realm.Realm;
import stubs.gmail.GmailServer;

/** Jobs 6 (profile set-up: name, year of birth, picture or skip) and 11 (search mails), from the launcher on. */
@RunWith(AppTestRunner.class)
public class ProfileAndSearchJobsTest {
    /** Launches the launcher activity and returns the screen it routes to. */
    private static Intent launchSplash() {
        // setup() runs create, start and resume, so the launcher has made its routing choice
        // before nextStarted reads the intent.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return nextStarted();
    }

    private static Intent nextStarted() {
        // Idling first lets work posted to the main looper, such as a start the screen queued
        // rather than made at once, run before the started intent is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so successive calls yield starts
        // in order and null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static User user() {
        // Reads the first User row from the default Realm; these tests treat that row as the
        // signed-in demo account.
        return Realm.getDefaultInstance().where(User.class).findFirst();
    }

    @Test
    public void profileSetUpSavesNameYearAndPictureThenOpensTheInbox() throws Exception {
        GmailTestSupport.freshStart();
        GmailTestSupport.signInAndSync(GmailTestSupport.DEMO, GmailTestSupport.DEMO_PASSWORD);
        // Sign-in opened the first profile step (which sets this flag) and the app was closed there.
        SharePreferanceUtility.setBooleanValueInSharedPreference(RuntimeEnvironment.getApplication(), "USER_PROFILE_SETUP1", true);
        // With that flag set, the launcher must route to UserProfileSetUp rather than to the
        // sign-in entry, which the next assertion checks.
        Intent setUp = launchSplash();
        assertEquals(UserProfileSetUp.class.getName(), setUp.getComponent().getClassName());

        Activity step1 = Robolectric.buildActivity(UserProfileSetUp.class, setUp).setup().get();
        ((EditText) step1.findViewById(R.id.inputName)).setText("Ann Tester");
        step1.findViewById(R.id.pickDateOfBirth).performClick();
        // The date-of-birth picker is an AlertDialog whose custom view holds the year NumberPicker
        // as its first child.
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker year = (NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
        // The year picker opens 28 years before the current calendar year, so an untouched picker
        // would submit that year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 28, year.getValue());
        year.setValue(1990);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handling finish before dobShow is read.
        ShadowLooper.idleMainLooper();
        assertEquals("1990", ((TextView) step1.findViewById(R.id.dobShow)).getText().toString());
        step1.findViewById(R.id.profileSetUpNextButton).performClick();
        Intent step2 = nextStarted();
        assertEquals(ProfilePicAdd.class.getName(), step2.getComponent().getClassName());
        // await polls the condition with 10 as its limit, because the saved name is not assumed to
        // be in Realm yet when the next screen starts.
        GmailTestSupport.await("name saved", 10, () -> "Ann Tester".equals(user().getName()));
        assertEquals("1990", user().getYob());

        // The skip path must go straight to the inbox and leave the picture unset.
        Activity skipping = Robolectric.buildActivity(ProfilePicAdd.class, step2).setup().get();
        skipping.findViewById(R.id.skipImage).performClick();
        assertEquals(AllInboxList.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(user().getImage());

        // A small PNG written to the cache directory gives the pick result a real file Uri that
        // the screen can read.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        // A second ProfilePicAdd is built from the same step2 intent, so the picture path starts
        // from the same extras as the skip path.
        Activity picking = Robolectric.buildActivity(ProfilePicAdd.class, step2).setup().get();
        picking.findViewById(R.id.takeImage).performClick();
        // The take-image button starts an ACTION_PICK request for a result; receiveResult hands
        // back the file Uri as if a picture had been chosen.
        Intent pick = shadowOf(picking).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(picking).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        picking.findViewById(R.id.imageTaken_next_button).performClick();
        assertEquals(AllInboxList.class.getName(), nextStarted().getComponent().getClassName());
        // The picture is polled for like the name, since it may still be saving after the inbox
        // start.
        GmailTestSupport.await("picture saved", 10, () -> user().getImage() != null);
        assertFalse(SharePreferanceUtility.isUserProfileSetup2(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void searchFindsTheSenderAndOpensOnlyThatSendersConversation() throws Exception {
        GmailTestSupport.freshStart();
        GmailTestSupport.signInAndSync(GmailTestSupport.DEMO, GmailTestSupport.DEMO_PASSWORD);
        // The profile steps are done: the user has been on the inbox before.
        AllInboxList inbox = GmailTestSupport.openInbox();
        // Clicking the search button adds the fragment tagged "Search"; idling commits that
        // transaction before findFragmentByTag looks it up.
        inbox.findViewById(R.id.searchMails).performClick();
        ShadowLooper.idleMainLooper();
        Fragment search = inbox.getSupportFragmentManager().findFragmentByTag("Search");
        ((SearchView) search.getView().findViewById(R.id.searchMails)).setQuery("Jordan", false);
        RecyclerView senders = search.getView().findViewById(R.id.other_chats_list);
        // In the demo data "Jordan" matches two rows, and the first must be Jordan Lee.
        assertEquals(2, senders.getAdapter().getItemCount());
        assertEquals("Jordan Lee", ((TextView) firstRow(senders).findViewById(R.id.SenderName)).getText().toString().trim());

        // Under the default people-wise view, the row opens a DetailsMailList meant to show only
        // mails that name this sender in From or To.
        firstRow(senders).performClick();
        DetailsMailList peopleWise = Robolectric.buildActivity(DetailsMailList.class, nextStarted()).setup().get();
        ChatAdapter chat = (ChatAdapter) ((RecyclerView) peopleWise.findViewById(R.id.chatMails)).getAdapter();
        // The chat adapter mixes ChatModelObject rows with other item kinds; only mail rows are
        // checked and counted.
        int shown = 0;
        for (int i = 0; i < chat.getItemCount(); i++) {
            if (!(chat.getItem(i) instanceof ChatModelObject)) continue;
            MailData mail = ((ChatModelObject) chat.getItem(i)).getChatModel();
            assertTrue(mail.getFrom() + " -> " + mail.getTo(), (mail.getFrom() + mail.getTo()).contains("jordan.lee.mail@gmail.com"));
            shown++;
        }
        // Requiring at least two mails keeps the loop's checks from passing on an empty list.
        assertTrue(shown >= 2);

        inbox.showMailsSubjectWise(); // what the sort popup's subject-wise choice calls
        // After the switch to subject-wise, the same first row opens a DetailsMailList headed by a
        // mail's subject rather than by the sender.
        firstRow(senders).performClick();
        DetailsMailList subjectWise = Robolectric.buildActivity(DetailsMailList.class, nextStarted()).setup().get();
        assertEquals("Lunch on Friday?", ((TextView) subjectWise.findViewById(R.id.senderName)).getText().toString());
    }

    @Test
    public void searchListsSendersWithANonLatinNameOrNoName() throws Exception {
        GmailTestSupport.freshStart();
        // "Ivan Petrov" in Cyrillic, as mail carries it; and a sender given by address alone.
        GmailServer.deliver("From: =?UTF-8?B?0JjQstCw0L0g0J/QtdGC0YDQvtCy?= <ivan.petrov@mail.example>\nTo: "
                + GmailTestSupport.DEMO + "\nSubject: Privet\nMessage-ID: <privet-1@mail.example>\n\nHello.\n");
        // This From header is a bare address with no display name.
        GmailServer.deliver("From: kim.lee@mail.example\nTo: " + GmailTestSupport.DEMO
                + "\nSubject: Hello\nMessage-ID: <hello-1@mail.example>\n\nHello.\n");
        // Signing in after both deliveries lets the first sync bring both mails in.
        GmailTestSupport.signInAndSync(GmailTestSupport.DEMO, GmailTestSupport.DEMO_PASSWORD);
        AllInboxList inbox = GmailTestSupport.openInbox();
        inbox.findViewById(R.id.searchMails).performClick();
        ShadowLooper.idleMainLooper();
        Fragment search = inbox.getSupportFragmentManager().findFragmentByTag("Search");
        ((SearchView) search.getView().findViewById(R.id.searchMails)).setQuery("mail.example", false);
        RecyclerView senders = search.getView().findViewById(R.id.other_chats_list);
        // Called only for its measure and layout, so that the list has bound child rows to read.
        firstRow(senders);
        List<String> addresses = new ArrayList<>(), names = new ArrayList<>();
        // Reads the laid-out child views rather than adapter items, since the text is checked as
        // the rows display it.
        for (int i = 0; i < senders.getChildCount(); i++) {
            addresses.add(((TextView) senders.getChildAt(i).findViewById(R.id.bodyFirstLineText)).getText().toString());
            names.add(((TextView) senders.getChildAt(i).findViewById(R.id.SenderName)).getText().toString());
        }
        // sort(null) uses natural String order, so the check does not depend on the order in which
        // the rows appear.
        addresses.sort(null);
        assertEquals(Arrays.asList("ivan.petrov@mail.example", "kim.lee@mail.example"), addresses);
        assertTrue(names.toString(), names.toString().contains("\u0418\u0432\u0430\u043d \u041f\u0435\u0442\u0440\u043e\u0432"));   // the name itself, not its encoded form
    }

    /** The list's first row, laid out on a tall screen (the list sits below a 650 px one). */
    private static View firstRow(RecyclerView list) {
        // An unattached RecyclerView under Robolectric has no size and binds no rows; an exact 480
        // by 2000 measure leaves room for rows below the 650 px area.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Returns null when the adapter has no items.
        return list.getChildAt(0);
    }
}
