/*
 * Runs a StubServer over a JUnit temporary folder, so each test serves only the files it writes.
 * JUnit calls before to create the folder and then the server on it. It calls after to stop the
 * server before the folder is deleted. await drives Robolectric's main looper so background loads
 * can post their results.
 */
package com.torralix.android.loterias;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.rules.TemporaryFolder;

import stubserver.StubServer;

/** Runs the replacement server on a data folder that each test fills with its own draws. */
public class LocalServer extends TemporaryFolder {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        // The folder must exist before the server is given its root.
        super.before();
        server = new StubServer(getRoot());
    }

    @Override
    protected void after() {
        // The server is stopped first so that it no longer uses the folder when super.after
        // deletes it.
        server.stop();
        super.after();
    }

    /** Writes a data file, UTF-8 for XML and ISO-8859-1 for text, as the feeds send them. */
    public void put(String path, String content) throws Exception {
        File file = new File(getRoot(), path);
        // Nested paths such as results/13/20110306.xml need their parent folders created.
        file.getParentFile().mkdirs();
        Charset charset = path.endsWith(".xml") ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1;
        Files.write(file.toPath(), content.getBytes(charset));
    }

    /** Lets background loads and the main looper run until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The loop allows at most 300 rounds of 20 ms sleep, about six seconds plus the idling
        // time, before it fails. Each round idles the main looper so posted view updates run
        // before the condition is checked.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
