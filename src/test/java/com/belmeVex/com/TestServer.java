package com.belmeVex.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belmeVex.com.mvp.view.fragment.main.AccountFragment;
import com.belmeVex.com.mvp.view.fragment.main.DataFragment;
import com.belmeVex.com.mvp.view.fragment.main.DeviceFragment;
import com.blankj.utilcode.util.EncryptUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;
import standin.server.Store;

/**
 * The backend stand-in, started once per test JVM on the free port that the build reserved and
 * handed to the app as its "belmevex.server" setting (pom.xml), so the setting is in place before
 * any of the app's HTTP classes load.
 */
final class TestServer {

    private static StandInServer server;

    private TestServer() {
    }

    static synchronized StandInServer get() {
        if (server == null) {
            try {
                String setting = System.getProperty("belmevex.server", "");
                int port = setting.contains(":") ? Integer.parseInt(setting.substring(setting.indexOf(':') + 1)) : 0;
                try {
                    server = StandInServer.start(port, null);
                } catch (BindException inUse) {
                    // Taken by the server of another Robolectric sandbox (another configuration),
                    // whose app classes keep that one; this sandbox's load after the setting below.
                    server = StandInServer.start(0, null);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("belmevex.server", "127.0.0.1:" + server.port());
        }
        return server;
    }

    /**
     * The tab pages are one shared instance each (their newInstance()); a test's screens are not
     * destroyed after it, so each test that opens MainActivity starts with new pages.
     */
    static void freshTabPages() {
        for (Class<?> page : new Class<?>[] {AccountFragment.class, DataFragment.class, DeviceFragment.class}) {
            try {
                Field instance = page.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A new account with the password hashed the way the app's presenters send it. */
    static Store.Account account(String accountnumber, String password) {
        return get().store.addAccount(accountnumber,
                EncryptUtils.encryptMD5ToString(password, "PASSWORD_SALT_PLACEHOLDER"), null);
    }

    /** Runs the main looper until {@code done} holds (network replies arrive on other threads). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
