/*
 * Runs a flight search for the trip details passed in the starting intent and shows the offers in
 * a RecyclerView. onCreate copies the intent extras into a JSON request body, then setBodyUI
 * starts executeGetFlightSearch, whose background step posts that body to the FlightSearch
 * endpoint through executePostFlightSearch. When a reply line has StatusCode "400" and
 * ResponseStatus "1", a separate worker thread turns Results into Searchfightbeans for outbound
 * offers and, for any JourneyType other than "1", into Returnsearchfightbeans for return offers.
 * It then attaches a SearchFlightAdapter on the UI thread. A tap reported back through
 * onItemOnClick opens BookingDetails with the chosen outbound offer and the TraceId taken from the
 * reply.
 */
package com.ObneRa.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ObneRa.Adapter.SearchFlightAdapter;
import com.ObneRa.Beans.Returnsearchfightbeans;
import com.ObneRa.Beans.Searchfightbeans;
import com.ObneRa.Demo;
import com.ObneRa.R;
import com.ObneRa.Utills.ApiConstants;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's InteractionListener, so row taps come back to onItemOnClick with the
 * adapter's own lists and the tapped position.
 */
public class SearchFlightActivity extends AppCompatActivity implements SearchFlightAdapter.InteractionListener {
    /**
     * Assigned in setBodyUI before the search task starts. The timeout and JSON error handlers in
     * executePostFlightSearch call showDialog on it from the UI thread, so it must exist before
     * the post begins.
     */
    Demo demo = null;
    String PassengerCount, PassengerType;
    /**
     * Copied from the intent in onCreate and sent unchanged as strings. JourneyType also picks the
     * parse path: "1" reads only outbound results, and any other value also reads return results.
     * It is passed on to the adapter as well.
     */
    String AdultCount, ChildCount, InfantCount, JourneyType, OneStopFlight;
    private String PreferredDepartureTime, PreferredArrivalTime;
    /**
     * Filled by the parsing worker thread, one bean per outbound offer in result order, and handed
     * to the adapter by reference.
     */
    private ArrayList<Searchfightbeans> searchfightbeans;
    /**
     * Holds return-leg offers. It stays empty when JourneyType is "1", because that path never
     * reads Results[1].
     */
    private ArrayList<Returnsearchfightbeans> returnsearchfightbeans;
    TextView Departuretext, Arrivaltext, Durationtime, Pubpricetext, Islccttext;
    private SearchFlightAdapter searchFlightAdapter;
    /**
     * Reassigned for every response line read in executePostFlightSearch, so only the most
     * recently parsed line is kept here.
     */
    private JSONObject jObj = null;
    RecyclerView FightsearchgrecyclerView, FightsearchgrecyclerViewround;
    LinearLayout linearLayout;
    private String onewayservice_name;
    Context context = this;
    /**
     * LoginIp starts as the Wi-Fi address and is then replaced by the EndUserIp extra. TraceId
     * starts from the intent, is replaced by the value in a successful reply, and is later
     * forwarded to BookingDetails.
     */
    String LoginIp, Accumate_txt, tokenid, TraceId, DirectFlight, ResultIndex;
    /**
     * Origin is also overwritten from the reply's Response object on success. The request body
     * keeps the value read from the intent, because the body is built before the post.
     */
    private String Origin, Destination, FlightCabinClass;
    Button bookingbutton;
    JsonObject jsonObject;
    /**
     * memberid is read from shared preferences with an empty default and appended to the search
     * URL's query string.
     */
    private String todate, memberid, msrno, resOperators;
    private WifiManager wm;
    /**
     * Request body for the search. It is built once in onCreate, before setBodyUI starts the task
     * that posts it.
     */
    JSONObject jsonObjectMain;
    SharedPreferences settings;
    Toolbar toolbar;
    /**
     * Refers to this same activity. It is passed to the adapter and to demo.showDialog from the
     * worker and UI-thread callbacks.
     */
    private Context activity;

    /**
     * Order matters here: the request body and memberid must be complete before setBodyUI runs,
     * because that call starts the background post at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchflightactivity);
        linearLayout = findViewById(R.id.linearclick);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Flight Ticket Details");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FightsearchgrecyclerView = findViewById(R.id.getsearchflight);
        // On API 23 and above, clears the translucent status flag, lays the content out behind the
        // status bar and tints the bar with colorPrimary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
        }
        // The Wi-Fi address is formatted from WifiInfo's int into dotted text. It survives only
        // when there is no intent, because the EndUserIp extra overwrites it.
        wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        LoginIp = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        Intent intent = getIntent();
        if (intent != null) {
            AdultCount = intent.getStringExtra("AdultCount");
            ChildCount = intent.getStringExtra("ChildCount");
            InfantCount = intent.getStringExtra("InfantCount");
            JourneyType = intent.getStringExtra("JourneyType");
            DirectFlight = intent.getStringExtra("DirectFlight");
            OneStopFlight = intent.getStringExtra("OneStopFlight");
            tokenid = intent.getStringExtra("TokenId");
            // getStringExtra returns null when an extra is absent, so a missing EndUserIp leaves
            // LoginIp null rather than keeping the Wi-Fi address.
            LoginIp = intent.getStringExtra("EndUserIp");
            TraceId = intent.getStringExtra("TraceId");
            Origin = intent.getStringExtra("Origin");
            Destination = intent.getStringExtra("Destination");
            FlightCabinClass = intent.getStringExtra("FlightCabinClass");
            PreferredDepartureTime = intent.getStringExtra("PreferredDepartureTime");
            PreferredArrivalTime = intent.getStringExtra("PreferredArrivalTime");
        }
        activity = SearchFlightActivity.this;

        // Both lists are created before the task starts. This way the parsing thread always has
        // lists to append to, and the adapter never receives null.
        searchfightbeans = new ArrayList<>();
        returnsearchfightbeans = new ArrayList<>();
        try {
            jsonObjectMain = new JSONObject();
            // JSONObject.put with a null value removes the key, so any extra missing from the
            // intent is simply left out of the posted body instead of being sent as null.
            jsonObjectMain.put("EndUserIp", LoginIp);
            jsonObjectMain.put("TokenId", tokenid);
            jsonObjectMain.put("AdultCount", AdultCount);
            jsonObjectMain.put("ChildCount", ChildCount);
            jsonObjectMain.put("InfantCount", InfantCount);
            jsonObjectMain.put("JourneyType", JourneyType);
            jsonObjectMain.put("DirectFlight", DirectFlight);
            jsonObjectMain.put("OneStopFlight", OneStopFlight);
            jsonObjectMain.put("TraceId", TraceId);
            // Exactly one segment object is sent whatever the JourneyType. Only the JourneyType
            // field at the top level differs between request shapes.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjects = new JSONObject();
            jsonObjects.put("Origin", Origin);
            jsonObjects.put("Destination", Destination);
            jsonObjects.put("FlightCabinClass", FlightCabinClass);
            // The dates arrive without a time part and are sent at midnight: a yyyy-MM-dd value
            // becomes yyyy-MM-ddT00:00:00. Because of string concatenation, a null extra becomes
            // the text nullT00:00:00 rather than being dropped.
            jsonObjects.put("PreferredDepartureTime", PreferredDepartureTime + "T00:00:00");
            jsonObjects.put("PreferredArrivalTime", PreferredArrivalTime + "T00:00:00");
            jsonArray.put(jsonObjects);
            jsonObjectMain.put("Segments", jsonArray);
            Log.d("jsonarray", String.valueOf(jsonArray));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Login details come from the private preferences file named by R.string.sharedlogin. A
        // missing Memberid yields an empty memberid in the URL.
        settings = getSharedPreferences(getString(R.string.sharedlogin), Context.MODE_PRIVATE);
        memberid = settings.getString("Memberid", "");
        jsonObject = new JsonObject();
        jsonObject.addProperty("Memberid", memberid);
        // Called last so the task it starts sees the finished jsonObjectMain and memberid.
        setBodyUI();
    }

    private void setBodyUI() {

        // Created before the task is executed so the error handlers in executePostFlightSearch can
        // always reach showDialog. The override only delegates to the parent.
        demo = new Demo() {
            @Override
            public void showDialog(Context context) {
                super.showDialog(context);
            }
        };

        // A vertical, non-reversed list. The adapter is attached later from the parsing thread
        // through runOnUiThread.
        LinearLayoutManager layoutManager = new LinearLayoutManager(SearchFlightActivity.this, LinearLayoutManager.VERTICAL, false);
        FightsearchgrecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter content changes do not alter its own size, which
        // lets it skip relayout on item updates.
        FightsearchgrecyclerView.setHasFixedSize(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // AsyncTask.execute must be called on the UI thread. That holds here because setBodyUI
        // runs from onCreate.
        new executeGetFlightSearch().execute();
    }

    /**
     * Converts the reply's yyyy-MM-ddTHH:mm:ss text into a display form with the month as a short
     * name in the default locale. The output uses a 12-hour hh with no am/pm field, so 14:30:00 is
     * printed as 02:30:00.
     */
    public String changeDateFormatFromAnother(String dateToBeFormatted) {
        DateFormat orignalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy hh:mm:ss");
        String s = "";
        try {
            Date date = orignalFormat.parse(dateToBeFormatted);
            s = targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Posts jsonData to targetURL, reads the reply line by line, and on a successful reply
     * triggers the bean parsing and adapter setup as a side effect. It returns the reply text with
     * a carriage return after each line, or null on any caught failure. Errors are reported
     * through demo dialogs or logs, never rethrown, and the method runs on the AsyncTask's
     * background thread.
     */
    public String executePostFlightSearch(String targetURL, String jsonData) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(targetURL);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            // Declares a JSON body with a Content-Length computed from the body's bytes. Caching
            // is disabled, and both directions are enabled because a body is written and a reply
            // read.
            urlConnection.setRequestProperty("Content-Type",
                    "application/json");
            urlConnection.setRequestProperty("Content-Length",
                    Integer.toString(jsonData.getBytes().length));
            urlConnection.setRequestProperty("Content-Language", "en-US");
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            // Allows 65000 ms for connecting and for each read. When either runs out, control
            // reaches the SocketTimeoutException handler, which shows the demo dialog.
            urlConnection.setConnectTimeout(65000);
            urlConnection.setReadTimeout(65000);

            // Writing and closing the output stream sends the request. getInputStream then waits
            // for the reply, and it throws an IOException when the HTTP status is an error.
            DataOutputStream senddata = new DataOutputStream(urlConnection.getOutputStream());
            senddata.writeBytes(jsonData);
            senddata.flush();
            senddata.close();
            InputStream instr = urlConnection.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(instr));
            StringBuffer res = new StringBuffer();
            Log.d("res", String.valueOf(res));
            String line;
            // Each line is treated as a complete JSON document, so the reply must carry one object
            // per line. A line that is not valid JSON throws JSONException, which ends the loop
            // and shows the demo dialog.
            while ((line = reader.readLine()) != null) {
                res.append(line);

                jObj = new JSONObject(line);
                // getString throws when StatusCode is missing. It also returns numbers as text, so
                // a numeric 400 in the reply matches just like the string "400".
                String StatusCode = jObj.getString("StatusCode");
                // Any other StatusCode skips parsing and shows no message, but the line is still
                // added to the returned text.
                if (StatusCode.equalsIgnoreCase("400")) {
                    JSONObject resultObject = jObj.getJSONObject("Result");
                    JSONObject Responsejsonobj = resultObject.getJSONObject("Response");

                    String sts = Responsejsonobj.getString("ResponseStatus");
                    // ResponseStatus "1" starts parsing. Any other value under a "400" StatusCode
                    // shows the No Result Found snackbar instead.
                    if (sts.equalsIgnoreCase("1")) {
                        // These replace the values that came from the intent. onItemOnClick
                        // forwards this TraceId to BookingDetails.
                        TraceId = Responsejsonobj.getString("TraceId");
                        Origin = Responsejsonobj.getString("Origin");
                        // The UI-thread hop only starts another worker thread, so the JSON walk
                        // runs off the UI thread. Meanwhile this method returns and onPostExecute
                        // closes the progress dialog, which can happen before the list is filled.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread thread = new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                JSONArray jsonArray;
                                                // getJSONArray throws rather than returning null
                                                // when Results is absent. A missing key therefore
                                                // goes to the JSONException handler at the end of
                                                // this thread, not to the null check below.
                                                JSONArray Results = Responsejsonobj.getJSONArray("Results");

                                                if (Results == null) {
                                                    return;
                                                }

                                                // One-way journeys read only the first group of
                                                // Results. Every other JourneyType value goes to the
                                                // round-trip branch.
                                                if (JourneyType.equalsIgnoreCase("1")) {
                                                    jsonArray = Results.getJSONArray(0);
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        JSONObject linkitem = jsonArray.getJSONObject(i);

                                                        Searchfightbeans sourcebeans = new Searchfightbeans();
                                                        // The source airport name is the first leg's origin
                                                        // airport, reached through Segments[0][0]. An offer
                                                        // with no legs throws here.
                                                        String sourcename = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Origin").getJSONObject("Airport").getString("AirportName");

                                                        sourcebeans.setSourceName(sourcename);
                                                        JSONArray legsArray = linkitem.getJSONArray("Segments").getJSONArray(0);
                                                        Log.d("flightArr", "" + legsArray);
                                                        StringBuilder originname = new StringBuilder();
                                                        StringBuilder Desitnationname = new StringBuilder();
                                                        String DepTime = null, Arrtime = null;
                                                        // DepTime comes from the first leg's Origin and
                                                        // Arrtime from the last leg's Destination, so a
                                                        // connecting offer shows its overall departure and
                                                        // arrival. Airport codes are collected one per leg,
                                                        // each followed by a newline: legs AAA to BBB and
                                                        // BBB to CCC give origin "AAA\nBBB\n" and
                                                        // destination "BBB\nCCC\n".
                                                        for (int j = 0; j < legsArray.length(); j++) {
                                                            JSONObject leg = legsArray.getJSONObject(j);

                                                            if (j == 0) {
                                                                DepTime = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Origin").getString("DepTime");
                                                            }
                                                            if (j == legsArray.length() - 1) {
                                                                Arrtime = leg.getJSONObject("Destination").getString("ArrTime");
                                                            }

                                                            String originCode = leg.getJSONObject("Origin").getJSONObject("Airport").getString("AirportCode");

                                                            String destinationCode = leg.getJSONObject("Destination")
                                                                    .getJSONObject("Airport").getString("AirportCode");

                                                            originname.append(originCode + "\n");
                                                            Desitnationname.append(destinationCode + "\n");
                                                        }
                                                        sourcebeans.setOrigin(originname.toString());
                                                        sourcebeans.setDestination(Desitnationname.toString());
                                                        sourcebeans.setDepTime(changeDateFormatFromAnother(DepTime));
                                                        sourcebeans.setArrTime(changeDateFormatFromAnother(Arrtime));

                                                        // a single segment carries its own duration, connections carry the accumulated one
                                                        int AccumulatedDuration = 0;
                                                        // With one leg, the value is that leg's Duration.
                                                        // With several legs, the loop keeps the
                                                        // AccumulatedDuration of the last leg that has the
                                                        // key. If no leg has the key, the value stays 0 and
                                                        // is shown as 0m.
                                                        if (legsArray.length() == 1) {
                                                            for (int accu = 0; accu < legsArray.length(); accu++) {
                                                                JSONObject jsonObject = legsArray.getJSONObject(accu);
                                                                if (jsonObject.has("Duration")) {
                                                                    // The number is treated as whole minutes by the hour
                                                                    // and minute formatting that follows.
                                                                    AccumulatedDuration = Integer.parseInt(jsonObject.getString("Duration"));

                                                                }
                                                                jsonObject.getString("Duration");

                                                            }
                                                        } else {
                                                            for (int accu = 0; accu < legsArray.length(); accu++) {
                                                                JSONObject jsonObject = legsArray.getJSONObject(accu);
                                                                if (jsonObject.has("AccumulatedDuration")) {
                                                                    AccumulatedDuration = Integer.parseInt(jsonObject.getString("AccumulatedDuration"));
                                                                }

                                                                jsonObject.getString("Duration");

                                                            }
                                                        }
                                                        // Splits the minutes into hours and a remainder. For
                                                        // example, 135 gives left 15, time 2 and rem 15,
                                                        // shown as "2h, 15m"; 120 gives "2h"; 45 gives
                                                        // "45m".
                                                        int left = (AccumulatedDuration % 60);
                                                        int time = (AccumulatedDuration - left) / 60;
                                                        int rem = AccumulatedDuration - (60 * time);
                                                        String Duration = "";
                                                        if (time > 0) {
                                                            if (rem > 0)
                                                                Duration = ((time + "h") + ", " + (rem + "m"));
                                                            else
                                                                Duration = (time + "h");
                                                        } else {
                                                            Duration = rem + "m";
                                                        }
                                                        sourcebeans.setDuration(Duration);

                                                        // Airline name, code, flight number and fare class
                                                        // are all read from the first leg only, so a
                                                        // connecting offer shows its first carrier's
                                                        // details.
                                                        String Name = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Airline").getString("AirlineName");
                                                        sourcebeans.setAirlineName(Name);

                                                        String AirLineCodes = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Airline").getString("AirlineCode");

                                                        sourcebeans.setAirlineCode(AirLineCodes);
                                                        String FlightNumber = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Airline").getString("FlightNumber");

                                                        sourcebeans.setFlightNumber(FlightNumber);

                                                        String FareClass = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Airline").getString("FareClass");

                                                        sourcebeans.setFareClass(FareClass);

                                                        // PublishedFare and BaseFare go to separate fields.
                                                        // The currency comes from the first FareBreakdown
                                                        // entry, so an empty FareBreakdown throws and ends
                                                        // the parse for every remaining offer.
                                                        JSONObject PublishedFareobj = linkitem.getJSONObject("Fare");
                                                        sourcebeans.setPublishedFare(PublishedFareobj.getString("PublishedFare"));
                                                        sourcebeans.setPrice(PublishedFareobj.getString("BaseFare"));
                                                        JSONArray CurrencyArray = linkitem.getJSONArray("FareBreakdown");
                                                        JSONObject CurrencyObj = CurrencyArray.getJSONObject(0);
                                                        String Currency = CurrencyObj.getString("Currency");
                                                        sourcebeans.setCurrency(Currency);
                                                        // These flags and ResultIndex are kept as text.
                                                        // onItemOnClick later passes them unchanged to
                                                        // BookingDetails.
                                                        sourcebeans.setIslcc(linkitem.getString("IsLCC"));
                                                        sourcebeans.setGSTAllowed(linkitem.getString("GSTAllowed"));
                                                        sourcebeans.setIsGSTMandatory(linkitem.getString("IsGSTMandatory"));
                                                        sourcebeans.setResultIndex(linkitem.getString("ResultIndex"));
                                                        // The airline image field uses the offer-level
                                                        // AirlineCode, not the first leg's Airline object
                                                        // read above.
                                                        sourcebeans.setAirimges(linkitem.getString("AirlineCode"));
                                                        // Beans are appended in the order the reply lists
                                                        // the offers, and that is the order the adapter
                                                        // shows them.
                                                        searchfightbeans.add(sourcebeans);
                                                    }
                                                } else {
                                                    // Results[0] holds the outbound flights, Results[1] the return flights
                                                    jsonArray = Results.getJSONArray(0);

                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        JSONObject linkitem = jsonArray.getJSONObject(i);

                                                        // Outbound offers of a round trip are mapped exactly
                                                        // like one-way offers, with the same first-leg,
                                                        // last-leg and duration rules.
                                                        Searchfightbeans sourcebeans = new Searchfightbeans();
                                                        String sourcename = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Origin").getJSONObject("Airport").getString("AirportName");
                                                        sourcebeans.setSourceName(sourcename);

                                                        JSONArray legsArray = linkitem.getJSONArray("Segments").getJSONArray(0);
                                                        Log.d("flightArr", "" + legsArray);
                                                        StringBuilder originname = new StringBuilder();
                                                        StringBuilder Desitnationname = new StringBuilder();

                                                        String DepTime = null, Arrtime = null;
                                                        for (int j = 0; j < legsArray.length(); j++) {
                                                            JSONObject leg = legsArray.getJSONObject(j);
                                                            if (j == 0) {
                                                                DepTime = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Origin").getString("DepTime");
                                                            }
                                                            if (j == legsArray.length() - 1) {
                                                                Arrtime = leg.getJSONObject("Destination").getString("ArrTime");
                                                            }

                                                            String originCode = leg.getJSONObject("Origin").getJSONObject("Airport").getString("AirportCode");

                                                            String destinationCode = leg.getJSONObject("Destination")
                                                                    .getJSONObject("Airport").getString("AirportCode");

                                                            originname.append(originCode + "\n");

                                                            Desitnationname.append(destinationCode + "\n");

                                                        }

                                                        sourcebeans.setOrigin(originname.toString());
                                                        sourcebeans.setDestination(Desitnationname.toString());
                                                        sourcebeans.setDepTime(changeDateFormatFromAnother(DepTime));
                                                        sourcebeans.setArrTime(changeDateFormatFromAnother(Arrtime));

                                                        int AccumulatedDuration = 0;
                                                        // The same duration rule as the one-way path: a
                                                        // single leg's Duration, otherwise the last
                                                        // AccumulatedDuration found across the legs.
                                                        if (legsArray.length() == 1) {
                                                            for (int accu = 0; accu < legsArray.length(); accu++) {
                                                                JSONObject jsonObject = legsArray.getJSONObject(accu);
                                                                if (jsonObject.has("Duration")) {
                                                                    AccumulatedDuration = Integer.parseInt(jsonObject.getString("Duration"));

                                                                }
                                                                jsonObject.getString("Duration");

                                                            }
                                                        } else {
                                                            for (int accu = 0; accu < legsArray.length(); accu++) {
                                                                JSONObject jsonObject = legsArray.getJSONObject(accu);
                                                                if (jsonObject.has("AccumulatedDuration")) {
                                                                    AccumulatedDuration = Integer.parseInt(jsonObject.getString("AccumulatedDuration"));
                                                                }
                                                                jsonObject.getString("Duration");

                                                            }

                                                        }
                                                        // For example, 75 minutes gives time 1 and rem 15,
                                                        // which is shown as "1h, 15m".
                                                        int left = (AccumulatedDuration % 60);
                                                        int time = (AccumulatedDuration - left) / 60;
                                                        int rem = AccumulatedDuration - (60 * time);
                                                        String Duration = "";
                                                        if (time > 0) {
                                                            if (rem > 0)
                                                                Duration = ((time + "h") + ", " + (rem + "m"));
                                                            else
                                                                Duration = (time + "h");
                                                        } else {
                                                            Duration = rem + "m";
                                                        }
                                                        sourcebeans.setDuration(Duration);
                                                        String Name = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Airline").getString("AirlineName");
                                                        sourcebeans.setAirlineName(Name);
                                                        String AirLineCodes = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Airline").getString("AirlineCode");

                                                        sourcebeans.setAirlineCode(AirLineCodes);
                                                        String FlightNumber = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Airline").getString("FlightNumber");

                                                        sourcebeans.setFlightNumber(FlightNumber);

                                                        String FareClass = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Airline").getString("FareClass");


                                                        sourcebeans.setFareClass(FareClass);

                                                        JSONObject PublishedFareobj = linkitem.getJSONObject("Fare");
                                                        sourcebeans.setPublishedFare(PublishedFareobj.getString("PublishedFare"));
                                                        sourcebeans.setPrice(PublishedFareobj.getString("BaseFare"));

                                                        JSONArray CurrencyArray = linkitem.getJSONArray("FareBreakdown");
                                                        JSONObject CurrencyObj = CurrencyArray.getJSONObject(0);
                                                        String Currency = CurrencyObj.getString("Currency");

                                                        sourcebeans.setCurrency(Currency);
                                                        sourcebeans.setIslcc(linkitem.getString("IsLCC"));

                                                        sourcebeans.setGSTAllowed(linkitem.getString("GSTAllowed"));
                                                        sourcebeans.setIsGSTMandatory(linkitem.getString("IsGSTMandatory"));
                                                        sourcebeans.setResultIndex(linkitem.getString("ResultIndex"));
                                                        sourcebeans.setAirimges(linkitem.getString("AirlineCode"));

                                                        searchfightbeans.add(sourcebeans);
                                                    }


                                                    // Results[1] must exist for a round trip. If it is
                                                    // absent, getJSONArray throws, the adapter is never
                                                    // set, and the outbound beans already parsed are not
                                                    // displayed.
                                                    JSONArray returnArray = Results.getJSONArray(1);

                                                    for (int i = 0; i < returnArray.length(); i++) {
                                                        JSONObject linkitem = returnArray.getJSONObject(i);

                                                        // Return offers get the same fields as outbound
                                                        // ones, written through the RT-prefixed setters into
                                                        // a Returnsearchfightbeans.
                                                        Returnsearchfightbeans sourcebeans = new Returnsearchfightbeans();
                                                        String sourcename = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Origin").getJSONObject("Airport").getString("AirportName");
                                                        sourcebeans.setRTsourceName(sourcename);

                                                        JSONArray legsArray = linkitem.getJSONArray("Segments").getJSONArray(0);
                                                        Log.d("flightArr", "" + legsArray);
                                                        StringBuilder originname = new StringBuilder();
                                                        StringBuilder Desitnationname = new StringBuilder();

                                                        String DepTime = null, Arrtime = null;
                                                        // As for outbound offers, departure is taken from
                                                        // the first leg and arrival from the last leg, with
                                                        // airport codes joined one per line.
                                                        for (int j = 0; j < legsArray.length(); j++) {
                                                            JSONObject leg = legsArray.getJSONObject(j);

                                                            if (j == 0) {
                                                                DepTime = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Origin").getString("DepTime");
                                                            }
                                                            if (j == legsArray.length() - 1) {
                                                                Arrtime = leg.getJSONObject("Destination").getString("ArrTime");
                                                            }
                                                            String originCode = leg.getJSONObject("Origin").getJSONObject("Airport").getString("AirportCode");

                                                            String destinationCode = leg.getJSONObject("Destination")
                                                                    .getJSONObject("Airport").getString("AirportCode");

                                                            originname.append(originCode + "\n");
                                                            Desitnationname.append(destinationCode + "\n");
                                                        }
                                                        sourcebeans.setRTOrigin(originname.toString());
                                                        sourcebeans.setRTDestination(Desitnationname.toString());

                                                        sourcebeans.setRTDepTime(changeDateFormatFromAnother(DepTime));
                                                        sourcebeans.setRTArrTime(changeDateFormatFromAnother(Arrtime));

                                                        // The same duration rule again: the single leg's
                                                        // Duration, or the last AccumulatedDuration present
                                                        // when there are several legs.
                                                        int AccumulatedDuration = 0;

                                                        if (legsArray.length() == 1) {
                                                            for (int accu = 0; accu < legsArray.length(); accu++) {
                                                                JSONObject jsonObject = legsArray.getJSONObject(accu);
                                                                if (jsonObject.has("Duration")) {
                                                                    AccumulatedDuration = Integer.parseInt(jsonObject.getString("Duration"));
                                                                }
                                                                jsonObject.getString("Duration");

                                                            }
                                                        } else {
                                                            for (int accu = 0; accu < legsArray.length(); accu++) {
                                                                JSONObject jsonObject = legsArray.getJSONObject(accu);
                                                                if (jsonObject.has("AccumulatedDuration")) {
                                                                    AccumulatedDuration = Integer.parseInt(jsonObject.getString("AccumulatedDuration"));
                                                                }
                                                                jsonObject.getString("Duration");

                                                            }
                                                        }
                                                        // For example, 60 minutes gives time 1 and rem 0,
                                                        // which is shown as "1h" with no minutes part.
                                                        int left = (AccumulatedDuration % 60);
                                                        int time = (AccumulatedDuration - left) / 60;
                                                        int rem = AccumulatedDuration - (60 * time);
                                                        String Duration = "";
                                                        if (time > 0) {
                                                            if (rem > 0)
                                                                Duration = ((time + "h") + ", " + (rem + "m"));
                                                            else
                                                                Duration = (time + "h");
                                                        } else {
                                                            Duration = rem + "m";
                                                        }
                                                        sourcebeans.setRTduration(Duration);


                                                        String Name = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Airline").getString("AirlineName");

                                                        sourcebeans.setRTairlineName(Name);

                                                        String AirLineCodes = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Airline").getString("AirlineCode");
                                                        sourcebeans.setRTAirlineCode(AirLineCodes);

                                                        String FlightNumber = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Airline").getString("FlightNumber");
                                                        sourcebeans.setRTFlightNumber(FlightNumber);

                                                        String FareClass = linkitem.getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getJSONObject("Airline").getString("FareClass");
                                                        sourcebeans.setRTFareClass(FareClass);

                                                        JSONObject PublishedFareobj = linkitem.getJSONObject("Fare");
                                                        sourcebeans.setRTPublishedFare(PublishedFareobj.getString("PublishedFare"));
                                                        sourcebeans.setRTprice(PublishedFareobj.getString("BaseFare"));

                                                        JSONArray CurrencyArray = linkitem.getJSONArray("FareBreakdown");
                                                        JSONObject CurrencyObj = CurrencyArray.getJSONObject(0);
                                                        String Currency = CurrencyObj.getString("Currency");

                                                        sourcebeans.setRTCurrency(Currency);
                                                        sourcebeans.setRTislcc(linkitem.getString("IsLCC"));
                                                        sourcebeans.setRTGSTAllowed(linkitem.getString("GSTAllowed"));

                                                        sourcebeans.setRTIsGSTMandatory(linkitem.getString("IsGSTMandatory"));
                                                        sourcebeans.setRTResultIndex(linkitem.getString("ResultIndex"));

                                                        sourcebeans.setRTAirimges(linkitem.getString("AirlineCode"));
                                                        // Return beans land in their own list, which the
                                                        // adapter receives next to the outbound list.
                                                        returnsearchfightbeans.add(sourcebeans);
                                                    }
                                                }

                                                // Built on the worker thread only after both lists
                                                // are complete. JourneyType tells the adapter
                                                // whether the return list applies.
                                                searchFlightAdapter = new SearchFlightAdapter(activity, searchfightbeans, returnsearchfightbeans, JourneyType);
                                                // Registers this activity so that row taps reach
                                                // onItemOnClick.
                                                searchFlightAdapter.setListInteractionListener(SearchFlightActivity.this);

                                                // Only setAdapter is posted to the UI thread,
                                                // because views may be touched only from there.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        FightsearchgrecyclerView.setAdapter(searchFlightAdapter);

                                                    }
                                                });
                                            } catch (JSONException e) {
                                                // A JSONException anywhere in the walk stops the
                                                // parse before the adapter is set, so the list stays
                                                // empty and no message is shown.
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    thread.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The snackbar is anchored on the content root. It must run on
                                    // the UI thread because this code is executing in
                                    // doInBackground.
                                    Snackbar.make(findViewById(android.R.id.content), "No Result Found", Snackbar.LENGTH_SHORT).show();

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                        });
                    }
                }
                // Each line in the returned text is followed by a carriage return, so a one-line
                // reply comes back as that line plus "\r".
                res.append('\r');
            }
            reader.close();

            // The caller in doInBackground discards this value; results reach the screen only
            // through the parsing thread.
            return res.toString();
        } catch (SocketTimeoutException e) {
            // Connect or read timeouts land here. The dialog is posted to the UI thread because
            // this handler runs on the background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    demo.showDialog(activity);
                    e.printStackTrace();

                }
            });

        } catch (MalformedURLException ex) {

            // A malformed targetURL is logged at SEVERE level, and the method then returns null.
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
        } catch (UnknownHostException e) {
            e.printStackTrace();

        } catch (IOException ex) {

            // Covers IO failures not caught above, including an HTTP error status raised by
            // getInputStream. Java requires the subclass clauses above to come before this one.
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
        } catch (JSONException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Invalid JSON in a reply line, or a missing StatusCode, Result or Response
                    // key, ends up here and shows the same dialog as a timeout.
                    demo.showDialog(activity);
                    e.printStackTrace();

                }
            });
        } catch (final Exception i) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    i.printStackTrace();
                }
            });
        } finally {
            // Runs on every path, including the early return, so the connection is released
            // whether or not the reply was fully read.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // Reached after any caught failure.
        return null;
    }

    /**
     * Up navigation reuses the back behaviour and returns true to mark the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is applied after the activity finishes, replacing the default
        // transition.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Only the outbound bean at position supplies ResultIndex and the flags, and the return list
     * argument is not read here. position must be a valid index into searchfightbeans, or get
     * throws. InfantCounts is always "0", while InfantCount carries the value searched for.
     */
    @Override
    public void onItemOnClick(int position, List<Searchfightbeans> searchfightbeans, List<Returnsearchfightbeans> returnsearchfightbeans) {

        Intent intent = new Intent(SearchFlightActivity.this, BookingDetails.class);
        intent.putExtra("TokenId", tokenid);
        intent.putExtra("TraceId", TraceId);
        intent.putExtra("AdultCount", AdultCount);
        intent.putExtra("ChildCount", ChildCount);
        intent.putExtra("InfantCount", InfantCount);
        intent.putExtra("InfantCounts", "0");
        intent.putExtra("ResultIndex", searchfightbeans.get(position).getResultIndex());
        intent.putExtra("isLCC", searchfightbeans.get(position).getIslcc());
        intent.putExtra("GSTAllowed", searchfightbeans.get(position).getGSTAllowed());
        intent.putExtra("IsGSTMandatory", searchfightbeans.get(position).getIsGSTMandatory());

        startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Shows a non-cancelable progress dialog, runs the search post off the UI thread, and closes
     * the dialog when the post returns.
     */
    class executeGetFlightSearch extends AsyncTask<Void, Void, Void> {
        /**
         * Created when the task object is constructed, which happens on the UI thread in
         * setBodyUI.
         */
        final ProgressDialog pd =
                new ProgressDialog(SearchFlightActivity.this);

        @Override
        protected void onPreExecute() {

            // Made non-cancelable so the back key and outside taps cannot close the dialog while
            // the post is running.
            pd.setMessage("Wait loading....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
        }


        protected Void doInBackground(Void... unused) {

            // memberid is concatenated into the query without URL encoding, so it must already be
            // URL-safe. The body is the text form of jsonObjectMain, which onCreate always
            // creates.
            executePostFlightSearch(ApiConstants.FlightApiUrl + "FlightSearch.aspx?memberid=" + memberid, String.valueOf(jsonObjectMain));
            return null;
        }


        protected void onPostExecute(Void y) {
            // Runs when the HTTP call returns, not when the separate parsing thread finishes, so
            // the dialog can close before the list appears.
            pd.cancel();
            super.onPostExecute(y);
        }
    }
}
