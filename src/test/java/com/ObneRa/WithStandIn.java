package com.ObneRa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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
