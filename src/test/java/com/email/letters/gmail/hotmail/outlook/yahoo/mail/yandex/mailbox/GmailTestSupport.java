package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.RepoServices;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.cache.DataBaseOperationsImpl;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network.ImapOrPop3EmailReceiver;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.network.NetworkOperationsImpl;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.AllInboxList;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.SplashActivity;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import stubs.gmail.GmailServer;

/** What the tests that reach the stand-in Gmail server share: a fresh mailbox and app state, and waiting. */
public final class GmailTestSupport {
    public static final String DEMO = "demo.tester@mail.example";
    public static final String DEMO_PASSWORD = "qwhtnvbzkdpmelsa";
    public static final String ALEX = "alex.rivera.mail@gmail.com";
    public static final String ALEX_PASSWORD = "rfjxkwyuoqnzabtc";

    private GmailTestSupport() {
    }

    /** Starts the server with its seed mail, and forgets the app's store, folder, Realm data and preferences. */
    public static void freshStart() throws Exception {
        GmailServer.start();
        GmailServer.reset();
        SharePreferanceUtility.session = null;
        SharePreferanceUtility.store = null;
        SharePreferanceUtility.folderInbox = null;
        SharePreferanceUtility.messages = null;
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
        SharePreferanceUtility.getEditableSharedPreference(RuntimeEnvironment.getApplication()).clear().commit();
    }

    /** Runs the main looper until the condition holds, failing after the given seconds. */
    public static void await(String what, int seconds, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Signs in as GmailLogin.goToLogin does, then runs the sync jobs it schedules (101, then 102) to their end. */
    public static void signInAndSync(String address, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(new RepoServices(new DataBaseOperationsImpl(), new NetworkOperationsImpl(new ImapOrPop3EmailReceiver()))
                .isLogin("gimap", "imap.gmail.com", "993", address, password, app));
        SharePreferanceUtility.setBooleanValueInSharedPreference(app, "LOGGEDIN", true);
        SharePreferanceUtility.setStringValueInSharedPreference(app, "EMAIL", address);
        SharePreferanceUtility.setStringValueInSharedPreference(app, "PASSWORD", password);
        runJob(101);
        runJob(102);
    }

    /** Starts the pending job with this id the way the scheduler would, waits until it calls jobFinished, and returns it. */
    public static JobService runJob(int id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(id);
        assertNotNull("job " + id + " is scheduled", job);
        JobService service = (JobService) Robolectric.buildService(
                Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create().get();
        service.onStartJob(null);
        await("job " + id, 30, () -> Shadows.shadowOf(service).getIsJobFinished());
        return service;
    }

    /** The folders that the stand-in server's IMAP sessions signed in as this address idle in. */
    public static List<String> idling(String address) {
        List<String> folders = new ArrayList<>();
        for (Object session : ReflectionHelpers.<Iterable<?>>getStaticField(GmailServer.class, "imapSessions")) {
            Object account = ReflectionHelpers.getField(session, "account"), folder = ReflectionHelpers.getField(session, "selected");
            if (ReflectionHelpers.<Boolean>getField(session, "idling") && folder != null && address.equals(ReflectionHelpers.getField(account, "address")))
                folders.add(ReflectionHelpers.getField(folder, "name"));
        }
        return folders;
    }

    /** Starts the activity the given one asked for, checking that it is of the expected class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The launcher, which routes a signed-in user who has reached the inbox before to AllInboxList. */
    public static AllInboxList openInbox() {
        SharePreferanceUtility.setBooleanValueInSharedPreference(RuntimeEnvironment.getApplication(), "USER_IN_INSIDE_PAGE", true);
        AllInboxList inbox = follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), AllInboxList.class);
        ShadowLooper.idleMainLooper();
        return inbox;
    }
}
