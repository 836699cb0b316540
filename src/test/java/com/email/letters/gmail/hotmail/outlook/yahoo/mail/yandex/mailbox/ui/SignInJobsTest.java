/*
 * Walks the sign-in screens from the launcher with Robolectric: routing, the address check, the
 * terms page, the in-app account web pages that lead to an app password, and manual sign-in with
 * an app password. The helpers chain screens: started asserts which screen was started and
 * consumes that start, and next builds the screen from it, so calls must follow the app's own
 * screen order. The account pages are never fetched. Instead, open hands the screen's own
 * WebViewClient a proxied request for a chosen URL and then reports the page as finished.
 * JavaScript results are fed to the last evaluated callback, and the tests use await to poll until
 * sign-in queues the next screen.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui;

import static com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.GmailTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.AppTestRunner;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login.*;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.GetDatas;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.Settings.PrivacyPolicy;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.Settings.TermsCondition;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

/** Jobs 1-5 from the launcher on: route, enter the address, accept the terms, Gmail and manual sign-in. */
@RunWith(AppTestRunner.class)
public class SignInJobsTest {

    private static Context app() {
        // Every preference read and write here goes through this application context.
        return RuntimeEnvironment.getApplication();
    }

    /** The intent of the screen started next, which must be the given one. */
    private static Intent started(Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so each started call consumes
        // exactly one start, and a later call sees the next one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T next(Class<T> screen) {
        // Building the screen from its own start intent passes on extras such as EMAIL.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static EnterEmailActivity enterEmail() {
        // After freshStart no login flags are set, so the launcher stays put and its
        // google_sign_in button opens EnterEmailActivity.
        launch().findViewById(R.id.google_sign_in).performClick();
        return next(EnterEmailActivity.class);
    }

    /** Launcher, sign-in entry, the address and Next: the terms page. */
    private static PrivacyTermsPage terms(String address) {
        EnterEmailActivity enter = enterEmail();
        ((EditText) enter.findViewById(R.id.email)).setText(address);
        enter.findViewById(R.id.next).performClick();
        return next(PrivacyTermsPage.class);
    }

    /** The terms ticked and Continue clicked for this address. */
    private static void continueWith(String address) {
        PrivacyTermsPage terms = terms(address);
        // Continue stays disabled until acceptCheck is ticked, as the terms test shows, so the
        // tick must come first.
        terms.binding.acceptCheck.performClick();
        terms.binding.continueButton.performClick();
    }

    @Test
    public void launcherShowsTheSignInEntryOrRoutesASignedInUser() throws Exception {
        freshStart();
        SplashActivity splash = launch();
        // Idling four seconds of looper time covers any delayed routing; a fresh start must queue
        // no screen and leave the entry button fully opaque.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertEquals(1f, splash.findViewById(R.id.google_sign_in).getAlpha(), 0.01f);
        splash.findViewById(R.id.google_sign_in).performClick();
        started(EnterEmailActivity.class);
        // Opening the address entry leaves the launcher running, unlike the routed cases below.
        assertFalse(splash.isFinishing());

        // A routed user leaves the launcher for good: Back does not return to its sign-in entry.
        SharePreferanceUtility.setBooleanValueInSharedPreference(app(), "LOGGEDIN", true);
        // With LOGGEDIN and EMAIL stored, the launcher routes instead of showing its entry.
        SharePreferanceUtility.setStringValueInSharedPreference(app(), "EMAIL", ALEX);
        // Opening each profile screen once moves the route along: after UserProfileSetUp it leads
        // there, and after ProfilePicAdd it leads there instead.
        Robolectric.buildActivity(UserProfileSetUp.class).setup();
        assertTrue(launch().isFinishing());
        started(UserProfileSetUp.class);
        Robolectric.buildActivity(ProfilePicAdd.class).setup();
        assertTrue(launch().isFinishing());
        started(ProfilePicAdd.class);
        // USER_IN_INSIDE_PAGE takes precedence over the profile steps, and the inbox start carries
        // the stored EMAIL as an extra.
        SharePreferanceUtility.setBooleanValueInSharedPreference(app(), "USER_IN_INSIDE_PAGE", true);
        assertTrue(launch().isFinishing());
        assertEquals(ALEX, started(AllInboxList.class).getStringExtra("EMAIL"));
    }

    @Test
    public void enterEmailRejectsEmptyAndMalformedAddresses() throws Exception {
        freshStart();
        EnterEmailActivity enter = enterEmail();
        EditText email = enter.findViewById(R.id.email);
        // An empty field draws the first toast, and an address with nothing after the @ draws the
        // second.
        enter.findViewById(R.id.next).performClick();
        assertEquals("Please enter your email id", ShadowToast.getTextOfLatestToast());
        email.setText("alex.rivera.mail@");
        enter.findViewById(R.id.next).performClick();
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity does not consume, so this confirms that neither bad address
        // started a screen without disturbing later checks.
        assertNull(shadowOf(enter).peekNextStartedActivity());
        email.setText(ALEX);
        enter.findViewById(R.id.next).performClick();
        // The accepted address reaches the terms page's email field.
        assertEquals(ALEX, next(PrivacyTermsPage.class).email);
    }

    @Test
    public void termsContinueOnlyWhenTickedAndOpenTheirPages() throws Exception {
        freshStart();
        PrivacyTermsPage terms = terms(ALEX);
        // Both links open their pages before anything is ticked; next consumes each start, so the
        // Continue start is the only one left.
        terms.binding.termsOfServices.performClick();
        next(TermsCondition.class);
        terms.binding.privacyPolicy.performClick();
        next(PrivacyPolicy.class);
        assertFalse(terms.binding.continueButton.isEnabled());
        // Ticking, unticking and ticking again shows that Continue follows the check box's current
        // state and does not stay enabled once set.
        terms.binding.acceptCheck.performClick();
        assertTrue(terms.binding.continueButton.isEnabled());
        terms.binding.acceptCheck.performClick();
        assertFalse(terms.binding.continueButton.isEnabled());
        terms.binding.acceptCheck.performClick();
        terms.binding.continueButton.performClick();
        // For this address Continue opens GmailLogin with EMAIL; for DEMO the manual test sees
        // MainActivity instead.
        assertEquals(ALEX, started(GmailLogin.class).getStringExtra("EMAIL"));
    }

    /** The account page at this URL is reached and finishes loading, through the screen's own WebViewClient. */
    private static void open(WebView web, String url) {
        // Using the client the screen installed runs its own URL matching and page-finished
        // handling.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // WebResourceRequest is an interface, so a dynamic proxy answers getUrl with the chosen
        // URL and returns null for every other method.
        client.shouldOverrideUrlLoading(web, (WebResourceRequest) Proxy.newProxyInstance(
                SignInJobsTest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null));
        // onPageFinished is passed the last URL the shadow recorded as loaded, so a page the
        // client loaded itself is the one it is told has finished.
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Idling commits any fragment the client added in response.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gmailSignInTakesTheCopiedAppPasswordToProfileSetUp() throws Exception {
        freshStart();
        continueWith(ALEX);
        GmailLogin login = next(GmailLogin.class);
        WebView web = login.gmailLoginWebView;
        // A two-step settings URL makes the screen show TwoStepPageConfirmation in popupFragment.
        open(web, "https://myaccount.google.com/u/0/signinoptions/two-step-verification?pmr=1&rapt=r1");
        Fragment choice = login.getSupportFragmentManager().findFragmentById(R.id.popupFragment);
        assertTrue(choice instanceof TwoStepPageConfirmation);
        // The learn-more link opens a child bottom dialog tagged ActionBottomDialog inside the
        // choice fragment.
        choice.requireView().findViewById(R.id.learnMoreAboutAppPass).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(choice.getChildFragmentManager().findFragmentByTag("ActionBottomDialog") instanceof LearnMoreBottomDialog);
        // The manual choice loads an app passwords URL into the WebView.
        choice.requireView().findViewById(R.id.create_app_pass_manual).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://myaccount.google.com/u/1/apppasswords"));
        // The password challenge followed by the app passwords page brings up
        // AppPasswordCreateGifShow.
        open(web, "https://accounts.google.com/signin/v2/challenge/pwd?continue=https://myaccount.google.com");
        open(web, "https://myaccount.google.com/u/0/apppasswords?rapt=r2");
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.popupFragment) instanceof AppPasswordCreateGifShow);

        // Copying the password to the clipboard is what starts sign-in; await polls with 20 as its
        // limit until a next screen is queued.
        app().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("app password", ALEX_PASSWORD));
        await("profile set-up", 20, () -> shadowOf(login).peekNextStartedActivity() != null);
        started(UserProfileSetUp.class);
        assertTrue(SharePreferanceUtility.isUserLoggedIn(app()));
        // A later, unrelated copy must start nothing, leave PASSWORD unchanged and add no second
        // user.
        app().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("note", "TRACKING12345678"));
        Thread.sleep(2000);   // time for a sign-in the copy would start
        assertNull("a later copy signs nobody in", shadowOf(login).peekNextStartedActivity());
        assertEquals(ALEX_PASSWORD, SharePreferanceUtility.getSharedPreference(app()).getString("PASSWORD", ""));
        assertEquals(1, GetDatas.getUser().size());

        // Back shows ExitActionBottomDialog, and its exit button returns to EnterEmailActivity
        // with the address still filled in.
        login.onBackPressed();
        ShadowLooper.idleMainLooper();
        Fragment exit = login.getSupportFragmentManager().findFragmentByTag("ExitActionBottomDialog");
        exit.requireView().findViewById(R.id.exitButton).performClick();
        EnterEmailActivity enter = next(EnterEmailActivity.class);
        assertEquals(ALEX, ((EditText) enter.findViewById(R.id.email)).getText().toString());
        enter.findViewById(R.id.next).performClick();
        PrivacyTermsPage terms = next(PrivacyTermsPage.class);
        terms.binding.acceptCheck.performClick();
        terms.binding.continueButton.performClick();
        WebView again = next(GmailLogin.class).gmailLoginWebView;
        // On the identifier page the screen loads a script URL that sets identifierId to the
        // address, which the check reads from the last loaded URL.
        open(again, "https://accounts.google.com/v3/signin/identifier?continue=https://myaccount.google.com");
        assertTrue("the address is filled in again", shadowOf(again).getLastLoadedUrl().contains("'identifierId').value=\"" + ALEX));
    }

    /** A new visit's account pages, from a two-step page in a language to the app password page, generating it. */
    private static ActivityController<GmailLogin> generating() {
        // Builds a new GmailLogin from the pending start and returns the controller, so that
        // callers can drive pause, stop and resume.
        ActivityController<GmailLogin> visit = Robolectric.buildActivity(GmailLogin.class, started(GmailLogin.class)).setup();
        GmailLogin login = visit.get();
        // The hl=en-GB parameter checks that a two-step URL carrying a language is still
        // recognised.
        open(login.gmailLoginWebView, "https://myaccount.google.com/u/0/signinoptions/two-step-verification?pmr=1&hl=en-GB&rapt=r1");
        Fragment choice = login.getSupportFragmentManager().findFragmentById(R.id.popupFragment);
        assertTrue("the two-step page in a language is known", choice instanceof TwoStepPageConfirmation);
        // The automatic choice makes the app passwords page run the screen's generating scripts.
        choice.requireView().findViewById(R.id.create_app_pass_automatic).performClick();
        ShadowLooper.idleMainLooper();
        open(login.gmailLoginWebView, "https://accounts.google.com/signin/v2/challenge/pwd?continue=https://myaccount.google.com");
        open(login.gmailLoginWebView, "https://myaccount.google.com/u/0/apppasswords?rapt=r2");
        return visit;
    }

    @Test
    public void generatedAppPasswordSignsInAndALaterVisitOffersManualSetUpWhenGeneratingFails() throws Exception {
        freshStart();
        continueWith(ALEX);
        GmailLogin login = generating().get();
        // Each answer goes to the callback of the most recently evaluated script: three "ok"
        // steps, then the password, all quoted as the JSON strings evaluateJavascript delivers.
        for (String answer : new String[]{"\"ok\"", "\"ok\"", "\"ok\"", "\"" + ALEX_PASSWORD + "\""}) { // the page's four steps
            // Idling a second before each answer lets the screen evaluate its next script, so the
            // right callback is the last one.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            shadowOf(login.gmailLoginWebView).getLastEvaluatedJavascriptCallback().onReceiveValue(answer);
        }
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        await("profile set-up", 20, () -> shadowOf(login).peekNextStartedActivity() != null);
        started(UserProfileSetUp.class);

        // Leaving returns to EnterEmailActivity, where the kept address lets Next go on without
        // retyping.
        login.exitFromLoginProcess();
        next(EnterEmailActivity.class).findViewById(R.id.next).performClick();
        PrivacyTermsPage terms = next(PrivacyTermsPage.class);
        terms.binding.acceptCheck.performClick();
        terms.binding.continueButton.performClick();
        ActivityController<GmailLogin> again = generating();
        again.pause().stop(); // the user looks at another app while no password comes from the page
        // No script answers are fed this time, so after 20 s stopped and 20 s resumed the popup
        // must offer try again or manual set-up.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        again.start().resume();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        View popup = again.get().getSupportFragmentManager().findFragmentById(R.id.popupFragment).requireView();
        assertEquals("try again or set up manually", View.VISIBLE, popup.findViewById(R.id.buttons_layout).getVisibility());
        // Try again is pressed, and then the visit is left and destroyed.
        popup.findViewById(R.id.try_again_button).performClick();
        again.get().exitFromLoginProcess();
        again.pause().stop().destroy();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS); // the next check finds the screen gone
    }

    @Test
    public void manualSignInChecksTheAppPasswordOverImap() throws Exception {
        freshStart();
        // For DEMO the terms page leads to MainActivity, the manual screen, with the address
        // already filled in.
        continueWith(DEMO);
        MainActivity main = next(MainActivity.class);
        assertEquals(DEMO, main.binding.emailEntry.getText().toString());
        main.binding.login.performClick();
        // An empty password is refused with a toast.
        assertEquals("Please enter your app password", ShadowToast.getTextOfLatestToast());

        // A wrong 16-letter password fails the server check; await waits for the try-again button,
        // and no login is recorded.
        main.binding.passwordEntry.setText("abcdefghijklmnop");
        main.binding.login.performClick();
        await("failure", 20, () -> main.binding.tryAgainButtonMainPage.getVisibility() == View.VISIBLE);
        assertTrue(main.binding.connectingText.getText().toString().startsWith("Login failed"));
        assertFalse(SharePreferanceUtility.isUserLoggedIn(app()));

        // Retrying with the demo password signs in, goes on to UserProfileSetUp and stores EMAIL.
        main.binding.passwordEntry.setText(DEMO_PASSWORD);
        main.binding.tryAgainButtonMainPage.performClick();
        await("profile set-up", 20, () -> shadowOf(main).peekNextStartedActivity() != null);
        started(UserProfileSetUp.class);
        assertEquals(DEMO, SharePreferanceUtility.getSharedPreference(app()).getString("EMAIL", ""));
    }
}
