package com.jt.hanyong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/**
 * The backend stand-in for tests, on the address of the app's api_base_url setting, and a way to
 * wait for the app's HTTP replies, which xUtils hands to the main looper from its own threads.
 */
public final class Backend {

    /**
     * One external storage for the whole run, as a device has: the app keeps paths under it in
     * static state (DownloadPath.DIR, the file provider's roots), which outlives a test.
     */
    private static File externalStorage;

    private Backend() {
    }

    public static BackendServer start() throws Exception {
        if (externalStorage == null) {
            externalStorage = Files.createTempDirectory("external-storage").toFile();
        }
        ShadowEnvironment.setExternalStorageDirectory(externalStorage.toPath());
        BackendServer server = new BackendServer(Integer.getInteger("backend.port", 8765));
        server.start();
        return server;
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
