/*
 * Runs SearchFlightActivity under Robolectric for one adult from DEL in cabin class 2. The tests
 * vary journey type, destination and return date, and check the rows, the return section and the
 * Intent a tap opens. Results arrive asynchronously, so list reads first wait for an adapter and a
 * child. The meals test builds MealsAdapter directly on a plain ListView and checks one row's
 * texts and the listener call.
 */
package com.ObneRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ObneRa.Activity.BookingDetails;
import com.ObneRa.Activity.MealsAdapter;
import com.ObneRa.Activity.SearchFlightActivity;
import com.ObneRa.Beans.Mealsbeansclass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The flight jobs through the real search screen, and the meals list.
 */
public class FlightTest extends WithStandIn {

    private static SearchFlightActivity search(String journeyType, String destination, String returnDate) {
        // Going by the test names, JourneyType 1 is one-way and 2 is round trip.
        // PreferredArrivalTime carries the return date and equals the departure date for one-way
        // searches.
        Intent intent = new Intent().putExtra("AdultCount", "1").putExtra("ChildCount", "0").putExtra("InfantCount", "0")
                .putExtra("JourneyType", journeyType).putExtra("TokenId", "token-9").putExtra("Origin", "DEL")
                .putExtra("Destination", destination).putExtra("FlightCabinClass", "2")
                .putExtra("PreferredDepartureTime", "2026-12-20").putExtra("PreferredArrivalTime", returnDate);
        return Robolectric.buildActivity(SearchFlightActivity.class, intent).setup().get();
    }

    private static RecyclerView flights(SearchFlightActivity activity) {
        RecyclerView list = activity.findViewById(R.id.getsearchflight);
        // Waits for an adapter and a laid-out child, because rows appear only after the reply;
        // without a child, getChildAt would return null.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void oneWaySearchListsDirectAndOneStopFlights() {
        RecyclerView list = flights(search("1", "BOM", "2026-12-20"));

        assertEquals(2, list.getAdapter().getItemCount());
        View direct = list.getChildAt(0);
        assertEquals("Air India", text(direct, R.id.txt_airline));
        assertEquals("101", text(direct, R.id.txt_flight_number));
        assertEquals("DEL", text(direct, R.id.txt_origin));
        assertEquals("BOM", text(direct, R.id.txt_destination));
        // Departure shows as day, short month, year and time with seconds. Duration shows as hours
        // and minutes, so 135 minutes reads 2h, 15m.
        assertEquals("20 Dec 2026 06:00:00", text(direct, R.id.txt_dep_time));
        assertEquals("2h, 15m", text(direct, R.id.txt_duration));
        assertEquals("INR 5200.00", text(direct, R.id.txt_fare));
        // One-way rows hide the return section.
        assertEquals(View.GONE, direct.findViewById(R.id.return_layout).getVisibility());

        View oneStop = list.getChildAt(1);
        // A one-stop flight stacks its legs one per line, DEL to JAI then JAI to BOM, in both the
        // origin and the destination views.
        assertEquals("DEL\nJAI", text(oneStop, R.id.txt_origin));
        assertEquals("JAI\nBOM", text(oneStop, R.id.txt_destination));
        assertEquals("20 Dec 2026 05:50:00", text(oneStop, R.id.txt_arr_time));
        assertEquals("3h, 50m", text(oneStop, R.id.txt_duration));
    }

    @Test
    public void roundTripRowsShowTheReturnFlight() {
        View row = flights(search("2", "BOM", "2026-12-24")).getChildAt(0);

        // Round-trip rows show the return section: flight 102 from BOM on the return date, with
        // its own fare INR 5420.00.
        assertEquals(View.VISIBLE, row.findViewById(R.id.return_layout).getVisibility());
        assertEquals("102", text(row, R.id.txt_rt_flight_number));
        assertEquals("BOM", text(row, R.id.txt_rt_origin));
        assertEquals("24 Dec 2026 07:00:00", text(row, R.id.txt_rt_dep_time));
        assertEquals("2h, 10m", text(row, R.id.txt_rt_duration));
        assertEquals("INR 5420.00", text(row, R.id.txt_rt_fare));
    }

    @Test
    public void tappingFlightOpensBookingDetails() {
        SearchFlightActivity activity = search("1", "BOM", "2026-12-20");
        // Taps the second row, the one-stop flight, whose extras must carry ResultIndex OB2 and
        // its LCC and GST flags as the string true.
        flights(activity).getChildAt(1).performClick();

        Intent booking = nextScreen(activity);
        assertEquals(BookingDetails.class.getName(), booking.getComponent().getClassName());
        assertEquals("token-9", booking.getStringExtra("TokenId"));
        // TraceId is checked only by its 36-character length.
        assertEquals(36, booking.getStringExtra("TraceId").length());
        assertEquals("1", booking.getStringExtra("AdultCount"));
        assertEquals("OB2", booking.getStringExtra("ResultIndex"));
        assertEquals("true", booking.getStringExtra("isLCC"));
        assertEquals("true", booking.getStringExtra("IsGSTMandatory"));
    }

    @Test
    public void routeWithoutFlightShowsNoResult() {
        SearchFlightActivity activity = search("1", "JAI", "2026-12-20");

        // DEL to JAI lists no flights, so a snackbar reports No Result Found and no adapter is
        // ever set.
        waitFor(() -> "No Result Found".equals(snackbar(activity)));
        assertNull(((RecyclerView) activity.findViewById(R.id.getsearchflight)).getAdapter());
    }

    @Test
    public void mealsRowsShowMealsAndReportTaps() {
        List<Mealsbeansclass> meals = new ArrayList<>();
        for (String[] m : new String[][]{{"VGML", "Vegetarian meal"}, {"NVML", "Chicken meal"}}) {
            Mealsbeansclass meal = new Mealsbeansclass();
            meal.setCode(m[0]);
            meal.setDescription(m[1]);
            meals.add(meal);
        }
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        MealsAdapter adapter = new MealsAdapter(RuntimeEnvironment.getApplication(), meals);
        list.setAdapter(adapter);
        List<Object> taps = new ArrayList<>();
        // The listener records the position and the list it received, so one list comparison
        // checks both.
        adapter.setListInteractionListener((position, tapped) -> taps.addAll(Arrays.asList(position, tapped)));

        // getView with a null convertView builds row 1 fresh, so its texts and click listener come
        // from the adapter alone.
        View row = adapter.getView(1, null, list);
        assertEquals("NVML", text(row, R.id.codelist));
        assertEquals("Chicken meal", text(row, R.id.descriptionlist));
        row.findViewById(R.id.mainlayoutlinear).performClick();
        // The click reports position 1 together with the whole meals list, not just the tapped
        // meal.
        assertEquals(Arrays.asList(1, meals), taps);
    }
}
