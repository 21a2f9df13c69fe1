/*
 * Drives Login, MPinActivity and PanReport through Robolectric against a fresh StubServer for each
 * test. Each test then checks up to three results: the screen started next, the toast, snackbar or
 * field error shown, and what ended up in the LoginPrefs preferences or in the server's live data.
 * Helpers seed a stored login before the MPIN and report screens are built, fill the login form,
 * and poll the main looper for work the app posts back from other threads.
 */
package com.ObneRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ObneRa.Activity.Home;
import com.ObneRa.Activity.Login;
import com.ObneRa.Activity.MPinActivity;
import com.ObneRa.Activity.PanReport;
import com.goodiebag.pinview.Pinview;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in jobs through the real screens: log in, sign up, forgot password, MPIN unlock,
 * forgot MPIN, log out and the PAN card report.
 */
public class SignInTest extends WithStandIn {

    /**
     * Robolectric gives each test a fresh application, so this file starts empty, and the
     * empty-value assertions below rely on that.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Writes the three keys that loginStoresMemberAndOpensMpin expects a successful login to
     * store, so later screens can be opened without logging in first.
     */
    private static void storeLogin(String memberid, String msrno, String mpin) {
        prefs().edit().putString("Memberid", memberid).putString("Msrno", msrno).putString("Mpin", mpin).commit();
    }

    /**
     * Nothing is sent here; a request only goes out when the caller clicks a button through
     * click().
     */
    private static Login login(String email, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        return login;
    }

    /**
     * The latest toast starts each test as null, so the first non-null text belongs to this test.
     * The wait is bounded by waitFor's 15 seconds.
     */
    private static String waitForToast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast().trim();
    }

    /**
     * Reads the server's live data, so a test sees what its requests changed. Index 0 is the
     * member whose Msrno is 501, the one the MPIN tests seed.
     */
    private JsonObject member(int i) {
        return server.data().getAsJsonArray("members").get(i).getAsJsonObject();
    }

    @Test
    public void loginStoresMemberAndOpensMpin() throws Exception {
        Login login = login("asha@example.com", "asha123");
        click(login.findViewById(R.id.btn_login));

        // waitForScreen keeps idling the looper until the login answer has arrived and a screen of
        // this app is started.
        assertEquals(MPinActivity.class.getName(), waitForScreen(login).getComponent().getClassName());
        assertEquals("M1001", prefs().getString("Memberid", ""));
        assertEquals("501", prefs().getString("Msrno", ""));
        assertEquals("1234", prefs().getString("Mpin", ""));
    }

    @Test
    public void loginWithWrongPasswordShowsServerStatus() throws Exception {
        Login login = login("asha@example.com", "wrong");
        click(login.findViewById(R.id.btn_login));

        // The toast carries the server's ResponseStatus text unchanged.
        assertEquals("Invalid email or password", waitForToast());
        assertNull(nextScreen(login));
        // Msrno still empty shows that a refused login stores nothing.
        assertEquals("", prefs().getString("Msrno", ""));
    }

    @Test
    public void emptyFieldsSetErrorsAndSendNothing() throws Exception {
        Login login = login("", "asha123");
        click(login.findViewById(R.id.btn_login));
        // The error is set synchronously on the click, so no wait is needed before reading it.
        assertEquals(login.getString(R.string.please_enter_email), ((EditText) login.findViewById(R.id.et_email)).getError().toString());

        ((EditText) login.findViewById(R.id.et_email)).setText("new@example.com");
        ((EditText) login.findViewById(R.id.et_password)).setText("");
        // The email is now filled, so this checks that sign-up also validates the password.
        click(login.findViewById(R.id.txt_signUp));
        assertEquals(login.getString(R.string.please_enter_password), ((EditText) login.findViewById(R.id.et_password)).getError().toString());

        // One idle lets anything the clicks posted run before the absence of a toast and the
        // member count are checked.
        waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Two members exist before any sign-up, so an unchanged count shows no signup request
        // reached the server.
        assertEquals(2, server.data().getAsJsonArray("members").size());
    }

    @Test
    public void signUpRegistersMemberWhoCanThenLogIn() throws Exception {
        Login login = login("new@example.com", "secret1");
        click(login.findViewById(R.id.txt_signUp));
        assertEquals("Registered new@example.com, you can log in now", waitForToast());

        // The same fields now log in because the server added the new member, password included,
        // to its live data.
        click(login.findViewById(R.id.btn_login));
        assertEquals(MPinActivity.class.getName(), waitForScreen(login).getComponent().getClassName());
        // The server numbers a new member from the list size: with 2 members it gives "M" + (1001
        // + 2) = M1003 and Msrno 501 + 2 = 503.
        assertEquals("M1003", prefs().getString("Memberid", ""));
    }

    @Test
    public void forgotPasswordShowsServerAnswer() throws Exception {
        // The password is left empty because the forgot action is expected to need only the email.
        Login login = login("nobody@example.com", "");
        click(login.findViewById(R.id.txt_forgot));
        assertEquals("No member with email nobody@example.com", waitForToast());

        ((EditText) login.findViewById(R.id.et_email)).setText("asha@example.com");
        click(login.findViewById(R.id.txt_forgot));
        // Polling until the text matches also lets the first click's toast be replaced by the
        // second answer.
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("sent to asha@example.com"));
    }

    /**
     * The fine location permission is granted in both cases, and with withLocation a GPS fix is
     * set on the shadow LocationManager before the activity is built.
     */
    private MPinActivity mpinScreen(boolean withLocation) {
        storeLogin("M1001", "501", "1234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (withLocation) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(26.9124);
            location.setLongitude(75.7873);
            location.setTime(System.currentTimeMillis());
            LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(manager).simulateLocation(location);
        }
        return Robolectric.buildActivity(MPinActivity.class).setup().get();
    }

    @Test
    public void unlockWithStoredMpinSendsLocationAndOpensHome() throws Exception {
        MPinActivity mpin = mpinScreen(true);
        ((Pinview) mpin.findViewById(R.id.et_pin)).setValue("1234");
        mpin.findViewById(R.id.btn_mpin).performClick();

        assertEquals(Home.class.getName(), waitForScreen(mpin).getComponent().getClassName());
        // The server records a location only when both Msrno and MemberId match one member. A
        // first entry under member 0 therefore shows that the app sent the seeded 501 and M1001
        // together with these coordinates, which the server stores as the strings sent.
        JsonObject location = member(0).getAsJsonArray("locations").get(0).getAsJsonObject();
        assertEquals("26.9124", location.get("Lat").getAsString());
        assertEquals("75.7873", location.get("Long").getAsString());
    }

    @Test
    public void unlockWithoutServerClosesLoadingDialog() throws Exception {
        MPinActivity mpin = mpinScreen(true);
        // Stopping the server before the click makes the request fail. The test then needs only
        // the loading dialog to close and no screen to start.
        server.stop();
        ((Pinview) mpin.findViewById(R.id.et_pin)).setValue("1234");
        mpin.findViewById(R.id.btn_mpin).performClick();

        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextScreen(mpin));
    }

    @Test
    public void emptyShortOrWrongPinShowsSnackbarAndSendsNothing() throws Exception {
        MPinActivity mpin = mpinScreen(true);
        Pinview pin = mpin.findViewById(R.id.et_pin);
        // The three cases are an empty PIN, one shorter than four digits, and four digits that
        // differ from the seeded 1234.
        String[][] cases = {{"", "please enter your PIN"}, {"12", "please enter valid PIN"}, {"9999", "your PIN is wrong!"}};
        for (String[] c : cases) {
            pin.setValue(c[0]);
            mpin.findViewById(R.id.btn_mpin).performClick();
            assertEquals(c[1], snackbar(mpin));
        }
        // The last case set 9999, so an empty value shows the screen cleared the field after the
        // wrong PIN.
        assertEquals("", pin.getValue());
        // One idle lets posted work run. No new screen and no recorded location then show that
        // none of the three checks sent a request.
        waitFor(() -> true);
        assertNull(nextScreen(mpin));
        assertEquals(0, member(0).getAsJsonArray("locations").size());
    }

    /**
     * The field is returned so the caller can read the error the dialog set on it.
     */
    private EditText forgotMpinDialog(MPinActivity mpin, String mobile) {
        mpin.findViewById(R.id.txt_forgot_pin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.mobile);
        field.setText(mobile);
        dialog.findViewById(R.id.send).performClick();
        return field;
    }

    @Test
    public void forgotMpinSetsNewMpinAndOpensLogin() throws Exception {
        MPinActivity mpin = mpinScreen(false);
        // The server finds the member by mobile, so this number must belong to the member whose
        // stored MPIN is 1234.
        forgotMpinDialog(mpin, "9876543210");

        assertEquals("A new MPIN has been sent to 9876543210", waitForToast());
        assertEquals(Login.class.getName(), waitForScreen(mpin).getComponent().getClassName());
        // The server's newMpin repeats its draw until the value differs from the old one, so the
        // stored MPIN can never stay 1234.
        assertTrue(!member(0).get("Mpin").getAsString().equals("1234"));
    }

    @Test
    public void forgotMpinRefusesUnknownAndShortMobile() throws Exception {
        MPinActivity mpin = mpinScreen(false);
        // Five digits are refused before sending: the field gets an error and the dialog stays
        // open.
        EditText field = forgotMpinDialog(mpin, "98765");
        assertEquals(mpin.getString(R.string.please_enter_valid_email), field.getError().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Ten digits pass the length check, but no member has this number, so the server answers
        // with ResponseCode 0.
        forgotMpinDialog(mpin, "9000000000");
        assertEquals("Mobile 9000000000 is not registered", waitForToast());
        assertNull(nextScreen(mpin));
        // An unchanged MPIN shows that neither attempt altered the member.
        assertEquals("1234", member(0).get("Mpin").getAsString());
    }

    @Test
    public void logoutClearsLoginAndOpensLogin() throws Exception {
        MPinActivity mpin = mpinScreen(false);
        // No wait is needed here; nextScreen idles the looper once before the started intent is
        // read.
        mpin.findViewById(R.id.Logout).performClick();

        Intent started = nextScreen(mpin);
        assertEquals(Login.class.getName(), started.getComponent().getClassName());
        // Empty rather than just missing the three keys: every stored value must be cleared.
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void panReportListsMembersRows() throws Exception {
        // The report is expected to ask for the rows the server keeps under Msrno 501.
        storeLogin("M1001", "501", "1234");
        PanReport report = Robolectric.buildActivity(PanReport.class).setup().get();
        ListView list = report.findViewById(R.id.list_search);
        // The adapter appears only after the answer has been handled, so polling for it waits out
        // the request.
        waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row for position 1, the second of
        // the two.
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("Name: Kiran Verma", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Status: Pending", ((TextView) row.findViewById(R.id.txt_status)).getText().toString());
        assertEquals("Txn id: PAN7002", ((TextView) row.findViewById(R.id.txt_txnid)).getText().toString());
    }

    @Test
    public void panReportWithoutRowsShowsToastAndNoAdapter() throws Exception {
        // The server has no PAN rows under Msrno 502, so it answers with an empty row array.
        storeLogin("M1002", "502", "4321");
        PanReport report = Robolectric.buildActivity(PanReport.class).setup().get();

        assertEquals("No Data found!", waitForToast());
        // With no rows, no adapter is set on the list.
        assertNull(((ListView) report.findViewById(R.id.list_search)).getAdapter());
    }
}
