/*
 * Drives the bus booking screens under Robolectric. Each test builds BusSearchActivity or
 * BusSeatLayout from an Intent with the extras a caller would pass, then clicks views and reads
 * texts, extras and dialogs. Replies arrive asynchronously, so tests wait on a condition before
 * asserting. Seat tests chain from a search: openFirstBus taps the first listed bus, and
 * BusSeatLayout is built from the Intent that tap produced, so every layout test also depends on
 * the search working. The expected names, fares and counts depend on the replies for these route
 * ids and dates.
 */
package com.ObneRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ObneRa.Activity.BusBookingDetails;
import com.ObneRa.Activity.BusSearchActivity;
import com.ObneRa.Activity.BusSeatLayout;
import com.ObneRa.Beans.BusSeatBean;
import com.ObneRa.Beans.Searchbustbeans;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bus jobs through the real screens: search, open a bus, pick seats and points, continue.
 */
public class BusTest extends WithStandIn {

    /**
     * Route 230 to 9573 is the default pair; only the date changes between these searches.
     */
    private static BusSearchActivity search(String date) {
        return search("230", "9573", date);
    }

    private static BusSearchActivity search(String from, String to, String date) {
        // The extras are the ones BusSearchActivity reads on start. TokenId token-1 is later
        // checked to reach the seat layout and booking intents unchanged.
        Intent intent = new Intent().putExtra("originId", from).putExtra("destinationId", to)
                .putExtra("dateOfJourney", date).putExtra("TokenId", "token-1");
        // setup() takes the activity through create, start and resume, so the screen is live
        // before any assertion.
        return Robolectric.buildActivity(BusSearchActivity.class, intent).setup().get();
    }

    private static RecyclerView busList(BusSearchActivity activity) {
        RecyclerView list = activity.findViewById(R.id.getsearchbus);
        // Waits for both an adapter and at least one laid-out child, because the list fills only
        // after the reply. Without a child, getChildAt(0) would return null.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** Searches, taps the first bus and gives the intent that opens its seat layout. */
    private static Intent openFirstBus() {
        BusSearchActivity activity = search("2026-12-20");
        // The tapped bus opens its next screen only after a request returns, since the Intent
        // carries that reply in res. That is why the next line waits for the screen instead of
        // reading it at once.
        busList(activity).getChildAt(0).performClick();
        return waitForScreen(activity);
    }

    @Test
    public void searchListsTheRoutesBuses() {
        RecyclerView list = busList(search("2026-12-20"));

        // This route and date give two buses. The first row is checked field by field, including
        // the INR prefix and the two-decimal fare.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Pink City Travels", ((TextView) first.findViewById(R.id.txt_travel_name)).getText().toString());
        assertEquals("6 seats available", ((TextView) first.findViewById(R.id.txt_seats)).getText().toString());
        assertEquals("INR 735.00", ((TextView) first.findViewById(R.id.txt_price)).getText().toString());
    }

    @Test
    public void searchListsBusWithoutDroppingPoints() {
        // The reverse route on another date returns a bus that has no dropping points. It must
        // still be listed, not skipped.
        RecyclerView list = busList(search("9573", "230", "2026-12-22"));

        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void searchWithoutBusShowsNoResult() {
        BusSearchActivity activity = search("2026-12-25");

        waitFor(() -> "No Result Found".equals(snackbar(activity)));
        // With no buses the screen reports through a snackbar and never sets an adapter, so
        // getAdapter stays null.
        assertNull(((RecyclerView) activity.findViewById(R.id.getsearchbus)).getAdapter());
    }

    @Test
    public void tappingBusOpensItsSeatLayout() throws Exception {
        Intent intent = openFirstBus();

        assertEquals(BusSeatLayout.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("ResultIndex"));
        assertEquals("token-1", intent.getStringExtra("TokenId"));
        // TraceId is checked only by its 36-character length, so any value of that length passes.
        assertEquals(36, intent.getStringExtra("TraceId").length());
        // res holds the raw seat-layout reply, so the test looks for seat L1's JSON inside it.
        assertTrue(intent.getStringExtra("res").contains("\"SeatName\":\"L1\""));
    }

    @Test
    public void openingBusTheSearchDidNotListShowsServerError() {
        BusSearchActivity activity = search("2026-12-20");
        busList(activity);
        Searchbustbeans unknown = new Searchbustbeans();
        unknown.setResultIndex("3");
        // Calls the click handler directly with a bean whose ResultIndex 3 the search never
        // listed. The screen must show the server's error snackbar and start no next screen.
        activity.onItemOnClick(0, Arrays.asList(unknown));

        waitFor(() -> snackbar(activity) != null && snackbar(activity).startsWith("Unknown resultIndex 3 or traceId"));
        assertNull(nextScreen(activity));
    }

    private static BusSeatLayout seatLayout() {
        // Built from the real Intent of openFirstBus, so each layout test first runs a full search
        // and a bus tap.
        return Robolectric.buildActivity(BusSeatLayout.class, openFirstBus()).setup().get();
    }

    /** The grid cell of the seat with this name in a deck's container. */
    private static View seat(LinearLayout deck, String name) {
        // Child 2 of each deck container is its GridView.
        GridView grid = (GridView) deck.getChildAt(2);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((BusSeatBean) grid.getAdapter().getItem(i)).getSeatName())) {
                // getView with a null convertView builds a fresh cell for that position. Tests
                // click that cell, not one attached to the grid.
                return grid.getAdapter().getView(i, null, grid);
            }
        }
        // Fails the test outright when no cell carries that seat name.
        throw new AssertionError("no seat " + name);
    }

    @Test
    public void pickingSeatsUpdatesSelectionFareAndDecks() {
        BusSeatLayout layout = seatLayout();
        LinearLayout lower = layout.findViewById(R.id.ll_main_seat_Lower);
        LinearLayout upper = layout.findViewById(R.id.ll_main_seat_Upper);
        TextView seats = layout.findViewById(R.id.seats);
        TextView fare = layout.findViewById(R.id.totalFare);
        View done = layout.findViewById(R.id.btnDone);
        assertEquals(View.VISIBLE, lower.getVisibility());
        assertEquals(View.GONE, done.getVisibility());

        seat(lower, "L1").performClick();
        seat(lower, "L2").performClick();
        // After clicks on L1 and L2 the selection reads only L1 with fare 840.0, so the L2 click
        // added no seat.
        assertEquals("L1", seats.getText().toString());
        assertEquals("840.0", fare.getText().toString());
        assertEquals(View.VISIBLE, done.getVisibility());

        layout.findViewById(R.id.upperSeats).performClick();
        // Switching to the upper deck hides the lower container and shows the upper one.
        assertEquals(View.GONE, lower.getVisibility());
        assertEquals(View.VISIBLE, upper.getVisibility());
        seat(upper, "U1").performClick();
        assertEquals("L1, U1", seats.getText().toString());
        // Adding U1 moves the fare from 840.0 to 1890.0, so U1 costs 1050.0. Seat names are joined
        // with a comma and a space.
        assertEquals("1890.0", fare.getText().toString());

        seat(upper, "U1").performClick();
        layout.findViewById(R.id.lowerSeats).performClick();
        seat(lower, "L1").performClick();
        // Clicking U1 and L1 again deselects them. This empties busSeatBeans_after and hides Done
        // again. The list is static, so its contents outlive the activity.
        assertEquals(0, BusSeatLayout.busSeatBeans_after.size());
        assertEquals(View.GONE, done.getVisibility());
    }

    @Test
    public void seatGridPlacesSeatsByRowAndColumn() {
        BusSeatLayout layout = seatLayout();
        LinearLayout lower = layout.findViewById(R.id.ll_main_seat_Lower);
        layout.findViewById(R.id.lowerSeats).performClick();
        GridView grid = (GridView) lower.getChildAt(2);

        // The lower grid has 9 cells. Positions without a seat hold a bean with a null name and
        // render INVISIBLE, so seats keep their row-and-column places: L3 at position 2, a gap at
        // 4, L4 at 6.
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("L3", ((BusSeatBean) grid.getAdapter().getItem(2)).getSeatName());
        assertNull(((BusSeatBean) grid.getAdapter().getItem(4)).getSeatName());
        assertEquals(View.INVISIBLE, grid.getAdapter().getView(4, null, grid).getVisibility());
        assertEquals("L4", ((BusSeatBean) grid.getAdapter().getItem(6)).getSeatName());
    }

    @Test
    public void upperDeckWithoutSeatLayoutShowsNoSeats() {
        // A reply with only ResponseStatus 2 and no seat details. Opening the upper deck must show
        // a toast instead of failing.
        Intent intent = new Intent().putExtra("res", "{\"GetBusSeatLayOutResult\":{\"ResponseStatus\":2}}");
        BusSeatLayout layout = Robolectric.buildActivity(BusSeatLayout.class, intent).setup().get();
        layout.findViewById(R.id.upperSeats).performClick();

        assertEquals("No seats found", ShadowToast.getTextOfLatestToast());
    }

    private static void pick(BusSeatLayout layout, int button, int list, int position) {
        // Reopens the point dialog until its list holds more than position entries. Each dialog
        // that is too short is dismissed, so only one stays open.
        waitFor(() -> {
            layout.findViewById(button).performClick();
            ListView points = ShadowDialog.getLatestDialog().findViewById(list);
            if (points.getAdapter().getCount() > position) {
                return true;
            }
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        ListView points = ShadowDialog.getLatestDialog().findViewById(list);
        // Clicking the row picks that point. The next test checks that this also sets the button
        // text and closes the dialog.
        points.getAdapter().getView(position, null, points).performClick();
    }

    @Test
    public void boardingAndDroppingPointsComeFromTheRoute() {
        BusSeatLayout layout = seatLayout();
        pick(layout, R.id.lisbtn, R.id.busseatbordingList, 2);
        pick(layout, R.id.lisbtn2, R.id.busseatdropingList, 1);

        // Boarding row 2 is Dhaula Kuan and dropping row 1 is Sindhi Camp.
        assertEquals("Dhaula Kuan", ((Button) layout.findViewById(R.id.lisbtn)).getText().toString());
        assertEquals("Sindhi Camp", ((Button) layout.findViewById(R.id.lisbtn2)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void continueNeedsBoardingPointThenOpensBooking() {
        BusSeatLayout layout = seatLayout();
        seat((LinearLayout) layout.findViewById(R.id.ll_main_seat_Lower), "L4").performClick();
        layout.findViewById(R.id.btnDone).performClick();
        // A seat picked without a boarding point must block Continue with a snackbar and open
        // nothing.
        assertEquals("Select the BordingPiont", snackbar(layout));
        assertNull(nextScreen(layout));

        pick(layout, R.id.lisbtn, R.id.busseatbordingList, 1);
        pick(layout, R.id.lisbtn2, R.id.busseatdropingList, 2);
        layout.findViewById(R.id.btnDone).performClick();

        Intent booking = nextScreen(layout);
        assertEquals(BusBookingDetails.class.getName(), booking.getComponent().getClassName());
        assertEquals("1", booking.getStringExtra("Buscounter"));
        // Boarding row 1 and dropping row 2 arrive as point ids 11 and 22. Fare 945.0 is L4 alone,
        // and Buscounter 1 counts that one seat.
        assertEquals("11", booking.getStringExtra("bordingpoint"));
        assertEquals("22", booking.getStringExtra("droppoint"));
        assertEquals("945.0", booking.getStringExtra("totalFare"));
        assertEquals("token-1", booking.getStringExtra("TokenId"));
        assertEquals("1", booking.getStringExtra("ResultIndex"));
        // selected_details carries the picked beans as a Serializable ArrayList, hence the
        // unchecked cast.
        ArrayList<BusSeatBean> picked = (ArrayList<BusSeatBean>) booking.getSerializableExtra("selected_details");
        assertEquals("L4", picked.get(0).getSeatName());
    }
}
