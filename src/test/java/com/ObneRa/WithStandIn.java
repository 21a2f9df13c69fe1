package com.ObneRa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ObneRa.Utills.ApiConstants;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/**
 * Runs each test against a fresh stand-in server, with the app's addresses pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithStandIn {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        ApiConstants.BaseUrl = server.url() + "/PayApp/PayApp.aspx";
        ApiConstants.PancardUrl = server.url() + "/PayApp/PayApp_Pancard.aspx";
        ApiConstants.BusApiUrl = server.url() + "/App/BusApi/";
        ApiConstants.BusServiceUrl = server.url() + "/BusApi/";
        ApiConstants.FlightApiUrl = server.url() + "/App/FlightApi/";
    }

    /**
     * Clicks a view that ButterKnife bound. Its click debouncer re-enables itself through a Handler
     * made once per class loader, on the main looper of the first test; Robolectric gives every
     * test a fresh one, so the debouncer is re-enabled here as the app's own looper would.
     */
    public static void click(View view) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    /** The next screen of this app the activity started, skipping permission requests; or null. */
    public static Intent nextScreen(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null && intent.getComponent() == null) {
        }
        return intent;
    }

    /** Waits until the activity starts a screen of this app and gives its intent. */
    public static Intent waitForScreen(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextScreen(activity)) != null);
        return started[0];
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until condition holds, as the app's worker threads post back to it. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the snackbar the activity shows, or null. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
