/*
 * Drives the account screens through Robolectric, from the inbox's account popup to My profile,
 * the signature pages, general settings and log out. openInbox signs in and syncs the demo
 * account, saves a user name and opens the inbox. accountPopupRow then shows the popup and taps
 * one row, and GmailTestSupport.follow turns each started intent into the next activity. The
 * checks cover the screens and also what is stored: the Signature record, the preference flags,
 * scheduled jobs, and which IMAP watches (idling) stay connected for each address. The log-out
 * test also signs in a second account and makes sure no mail for the old address is stored
 * afterwards.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import static com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.AppTestRunner;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login.GmailLogin;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login.ProfilePicAdd;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login.UserProfileSetUp;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.SetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.MailData;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Signature;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.ListItemExpandedView;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView.DetailsMailList;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.Settings.*;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.SignatureAdd.*;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import io.realm.Realm;
import stubs.gmail.GmailServer;

/** Jobs 17 to 20: the account popup, My profile, signatures, general settings and log out. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {
    /**
     * Application context used for the preference, package manager and JobScheduler checks.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Signs in as DEMO with a finished profile, launches the splash and follows its route to the inbox. */
    private AllInboxList openInbox() throws Exception {
        freshStart();
        signInAndSync(DEMO, DEMO_PASSWORD);
        // A saved user name marks the profile as finished, which sends the splash route on to the
        // inbox.
        SetDatas.addUserName("Demo Tester", "1990");
        AllInboxList inbox = GmailTestSupport.openInbox();
        // Advances the main looper clock by one second so delayed work posted while the inbox
        // starts has run before the first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return inbox;
    }

    /** Taps the avatar's initial and then one row of the account popup. */
    private static void accountPopupRow(AllInboxList inbox, int row) {
        // The popup is a DialogFragment added under the tag "ContentValues"; idling the main
        // looper commits it before the lookup.
        inbox.findViewById(R.id.nameInImage).performClick();
        ShadowLooper.idleMainLooper();
        View popup = ((DialogFragment) inbox.getSupportFragmentManager().findFragmentByTag("ContentValues")).requireView();
        assertEquals("Demo Tester", text(popup, R.id.userNameText));
        assertEquals(DEMO, text(popup, R.id.emailIdShow));
        // After the row click the looper is idled again so the activity start it triggers is
        // recorded for follow.
        popup.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * idAndText alternates view id and text, e.g. (R.id.a, "x", R.id.b, "y") fills two EditTexts;
     * an odd count throws on the missing text. Every save must leave the page's add toggle checked
     * and finish the page.
     */
    private static <T extends Activity> void fillAndSave(Activity signatures, int row, Class<T> page, int save, Object... idAndText) {
        signatures.findViewById(row).performClick();
        T activity = follow(signatures, page);
        for (int i = 0; i < idAndText.length; i += 2)
            ((EditText) activity.findViewById((Integer) idAndText[i])).setText((String) idAndText[i + 1]);
        activity.findViewById(save).performClick();
        assertTrue(((CompoundButton) activity.findViewById(R.id.toggleAddSignature)).isChecked());
        assertTrue(page.getSimpleName() + " saved and closed", activity.isFinishing());
    }

    @Test
    public void accountPopupOpensMyProfileAndGeneralSettingsWithItsFourPages() throws Exception {
        AllInboxList inbox = openInbox();
        accountPopupRow(inbox, R.id.profileLayout);
        MyProfile profile = follow(inbox, MyProfile.class);
        assertEquals("Demo Tester", text(profile.getWindow().getDecorView(), R.id.userName));
        assertEquals(DEMO, text(profile.getWindow().getDecorView(), R.id.emailId));
        assertEquals("D", text(profile.getWindow().getDecorView(), R.id.nameInImageInMyProfilePage));
        profile.findViewById(R.id.editProfileLayout).performClick();
        follow(profile, UserProfileSetUp.class);
        profile.findViewById(R.id.userPicShow).performClick();
        follow(profile, ProfilePicAdd.class);

        accountPopupRow(inbox, R.id.generalSettingsLayout);
        GeneralSettings settings = follow(inbox, GeneralSettings.class);
        // rows and pages are parallel arrays: row i must open page i.
        int[] rows = {R.id.openLinkWith, R.id.app_info_layout, R.id.privacy_policy_layout, R.id.terms_of_services_layout};
        Class<?>[] pages = {OpenLinkWith.class, AboutUs.class, PrivacyPolicy.class, TermsCondition.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            follow(settings, pages[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void signatureDetailsAreSavedAndComposeAddsTheSignature() throws Exception {
        AllInboxList inbox = openInbox();
        accountPopupRow(inbox, R.id.profileLayout);
        MyProfile profile = follow(inbox, MyProfile.class);
        profile.findViewById(R.id.signatureLayout).performClick();
        SignatureActivity signatures = follow(profile, SignatureActivity.class);
        // The four pages save into the one Signature record for DEMO, which is read back below as
        // a single joined string, and each page's save turns on its own use flag.
        fillAndSave(signatures, R.id.personalDetailsLayout, PersonalDetails.class, R.id.saveSignatureButton,
                R.id.inputNameInSignature, "Demo Tester", R.id.inputDesignationInSignature, "Engineer");
        fillAndSave(signatures, R.id.contactDetailsLayout, ContactDetailsAdd.class, R.id.saveContactDetailsButton,
                R.id.phoneNo1InSignature, "555 0100", R.id.inputEmailIdInSignature, "work@acme.example");
        fillAndSave(signatures, R.id.companyDetailsLayout, CompanyDetailsAdd.class, R.id.saveCompanyDetailsButton,
                R.id.inputCompanyNameInSignature, "Acme", R.id.inputCompanyWebSiteInSignature, "acme.example");
        fillAndSave(signatures, R.id.socialDetailsLayout, SocialLinkAdd.class, R.id.saveSocialLinkButton,
                R.id.LinkedinInSignature, "in/demo");

        Signature s = GetDatas.getSignatureByEmailId(DEMO);
        assertEquals("Engineer|555 0100|work@acme.example|Acme|in/demo", String.join("|", s.getDesignation(),
                s.getPhoneNo1(), s.getSignatureEmailShow(), s.getCompanyName(), s.getLinkedinLink()));
        assertTrue(SharePreferanceUtility.isSignatureNeedToUse(app) && SharePreferanceUtility.isContactDetailsNeedToUse(app)
                && SharePreferanceUtility.isCompanyDetailsNeedToUse(app) && SharePreferanceUtility.isSocialLinkNeedToUse(app));

        // With the signature flags on, compose shows the signature block carrying the saved name.
        inbox.findViewById(R.id.compose_mail_button).performClick();
        ComposeMail compose = follow(inbox, ComposeMail.class);
        assertEquals(View.VISIBLE, compose.findViewById(R.id.signatureLayout).getVisibility());
        assertEquals("Demo Tester", text(compose.getWindow().getDecorView(), R.id.signatureName));
    }

    @Test
    public void openLinkWithKeepsTheSavedChoiceWhichOpensLinksInMails() throws Exception {
        AllInboxList inbox = openInbox();
        accountPopupRow(inbox, R.id.generalSettingsLayout);
        GeneralSettings settings = follow(inbox, GeneralSettings.class);
        settings.findViewById(R.id.openLinkWith).performClick();
        OpenLinkWith first = follow(settings, OpenLinkWith.class);
        // With no pick made yet, the Chrome flag already reads true.
        assertTrue("Chrome is the choice before any pick", SharePreferanceUtility.isUserSelectedChromeBrowserOpen(app));
        // The other switch is chosen and the page finished, then opened again, so the checks read
        // the stored choice rather than the live view.
        first.findViewById(R.id.switchToFirefox).performClick();
        first.finish();

        settings.findViewById(R.id.openLinkWith).performClick();
        OpenLinkWith again = follow(settings, OpenLinkWith.class);
        assertTrue(((CompoundButton) again.findViewById(R.id.switchToFirefox)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.switchToChrome)).isChecked());

        // A link tapped in a mail: in any browser while Firefox is not installed, then in Firefox.
        ListItemExpandedView digest = ConversationJobsTest.fullMail(inbox, "Mail Weekly", "Your weekly digest");
        // While no installed activity answers the chosen browser's package, the link intent
        // carries no package and any browser may open it.
        assertNull(tapLink(digest).getPackage());
        ComponentName firefox = new ComponentName("org.mozilla.firefox", "org.mozilla.firefox.App");
        // A VIEW filter for https links in the default category, registered on that activity so
        // the package manager can resolve links to it; after that the link intent names its
        // package.
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(firefox);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(firefox, links);
        assertEquals("org.mozilla.firefox", tapLink(digest).getPackage());
    }

    private static Intent tapLink(Activity mail) {
        WebView body = mail.findViewById(R.id.body_show_content_html);
        // True means the app handled the URL itself by starting an activity, which is then taken
        // from the shadow.
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "https://weekly.example/tips"));
        Intent link = shadowOf(mail).getNextStartedActivity();
        // Action and URL are joined so a failure shows both.
        assertEquals(Intent.ACTION_VIEW + " https://weekly.example/tips", link.getAction() + " " + link.getDataString());
        return link;
    }

    @Test
    public void logoutEndsTheOldAccountWipesItsDataAndSigningInWithAnotherWorks() throws Exception {
        AllInboxList inbox = openInbox();
        ConversationJobsTest.row(inbox.findViewById(R.id.mainListItem), "Jordan Lee").performClick();
        follow(inbox, DetailsMailList.class);
        // Opening the conversation adds its watch, so the demo account holds at least 8 idling
        // connections: seven for the list's folders and one for the conversation.
        await("the list's watch on seven folders and the conversation's", 20, () -> idling(DEMO).size() >= 8);
        accountPopupRow(inbox, R.id.profileLayout);
        MyProfile profile = follow(inbox, MyProfile.class);
        profile.findViewById(R.id.removeAccount).performClick();
        // Confirms the remove-account dialog; log out then finishes the profile page.
        ShadowDialog.getLatestDialog().findViewById(R.id.exitButton).performClick();
        await("log out", 20, profile::isFinishing);

        await("data wiped", 10, () -> Realm.getDefaultInstance().where(MailData.class).findAll().isEmpty()
                && GetDatas.getUser().isEmpty() && SharePreferanceUtility.getSharedPreference(app).getAll().isEmpty());
        // Log out cancels every scheduled job, including the sync jobs 101 and 102.
        assertTrue("sync jobs cancelled", app.getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());
        SplashActivity splash = follow(profile, SplashActivity.class);
        // With no user stored, the splash starts no activity.
        assertNull("a signed-out user stays on the start screen", shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.google_sign_in).performClick();
        EnterEmailActivity enter = follow(splash, EnterEmailActivity.class);
        ((EditText) enter.findViewById(R.id.email)).setText(ALEX);
        enter.findViewById(R.id.next).performClick();
        PrivacyTermsPage terms = follow(enter, PrivacyTermsPage.class);
        terms.binding.acceptCheck.performClick();
        terms.binding.continueButton.performClick();
        follow(terms, GmailLogin.class);
        signInAndSync(ALEX, ALEX_PASSWORD);
        // Moves the main looper 21 seconds ahead so any watch waiting to reconnect would try now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));   // the watches' reconnect delay
        // A new mail for the old address, used to show that nothing for that account is stored
        // after log out.
        GmailServer.deliver("From: Casey Morgan <casey.morgan@mail.example>\nTo: " + DEMO
                + "\nSubject: For Dana\nMessage-ID: <dana-1@mail.example>\n\nThis is Dana's mail.\n");
        await("the old account's watches to end", 20, () -> idling(DEMO).isEmpty());
        // Reconnects run off the main looper, so real time is allowed to pass before the final
        // checks.
        Thread.sleep(2000);   // time for a reconnected watch to idle
        assertEquals(ALEX, GetDatas.getUserEmail());
        assertNotNull(Realm.getDefaultInstance().where(MailData.class).equalTo("userEmail", ALEX).findFirst());
        // The mail sent to the old address after log out was not stored.
        assertNull(Realm.getDefaultInstance().where(MailData.class).equalTo("messageId", "<dana-1@mail.example>").findFirst());
        // List.of() is empty: the new account has no idling watch left from the old account's
        // reconnect attempts.
        assertEquals("no watch reconnected for the new account", List.of(), idling(ALEX));
    }
}
