package com.telsarel.honghelogistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import dataapi.DataApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against the stub server, started in-process at server.url on the test data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected DataApiServer server;

    @Before
    public void startServer() throws Exception {
        File dir = Files.createTempDirectory("dataapi").toFile();
        File data = new File(dir, "data.json");
        Files.copy(getClass().getResourceAsStream("/test-data.json"), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        server = DataApiServer.start(URI.create(System.getProperty("server.url")).getPort(), data);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, as the app's network replies come in. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Starts the activity that the given one asked for. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) fail("expected " + type + " but was " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
