package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox;

import static org.junit.Assert.fail;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
}
