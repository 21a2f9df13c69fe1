/*
 * Shows bus search results for the journey passed in by the launching intent, and fetches a tapped
 * bus's seat layout before opening the next screen. onCreate builds a JSON request from intent
 * extras, and initView starts an AsyncTask that POSTs it. A worker thread turns each bus result
 * into beans in four flat lists that feed a SearchBusAdapter. Taps come back through
 * onItemOnClick, which records ResultIndex and starts a second task that sends ResultIndex and
 * TraceId in the query string. A search must succeed before any seat request, because only the
 * search response sets TraceId.
 */
package com.ObneRa.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ObneRa.Adapter.SearchBusAdapter;
import com.ObneRa.Beans.BoardingPointsDetailsbean;
import com.ObneRa.Beans.DroppingPointsDetailsbean;
import com.ObneRa.Beans.Searchbustbeans;
import com.ObneRa.Beans.Searchbustbeanscancel;
import com.ObneRa.Demo;
import com.ObneRa.R;
import com.ObneRa.Utills.ApiConstants;
import com.google.android.material.snackbar.Snackbar;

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
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with the adapter as the tap listener, so each row click reaches onItemOnClick
 * on this instance.
 */
public class BusSearchActivity extends AppCompatActivity implements SearchBusAdapter.InteractionListener {
    /**
     * TraceId stays null until a search response with ResponseStatus "1" sets it. ResultIndex is
     * set only by onItemOnClick. The seat layout URL reads both fields.
     */
    String DateOfJourney,Destination,Origin,preferredCurrency,TraceId,TokenId,ResultIndex;
    /**
     * Holds the raw seat layout response line, which is handed to BusSeatLayout under the "res"
     * extra.
     */
    private String resultbusseat;
    /**
     * Set to this activity in onCreate, and passed to the adapter and to demo's showDialog from
     * the worker and callback threads.
     */
    private Context activity;
    /**
     * Only jsonObjectBusSearchMain is ever filled. It is serialized with String.valueOf and used
     * as the whole search request body.
     */
    JSONObject jsonObjectBusSearchMain,jsonObjectGetBusSeat;
    /**
     * The result lists are created empty in initView and filled only by the parsing thread. The
     * adapter receives these same list objects.
     */
    private ArrayList<Searchbustbeans> searchbustbeans;
    /**
     * Boarding points from every bus go into this one list in response order, with nothing
     * grouping them by bus. For example, two buses with three boarding points each give six
     * entries here.
     */
    private ArrayList<BoardingPointsDetailsbean> boardingPointsDetailsbeans;
    private ArrayList<DroppingPointsDetailsbean> droppingPointsDetailsbeans;
    /**
     * Cancellation policies are flattened the same way: each bus adds one entry per policy, in the
     * order the buses arrive.
     */
    private ArrayList<Searchbustbeanscancel> cancellationpoliciesbeans;
    private SearchBusAdapter searchbusAdapter;
    RecyclerView bussearchgrecyclerView;
    /**
     * Created in initView. Its showDialog is called on the UI thread when a request times out or
     * its response cannot be parsed as JSON.
     */
    Demo demo=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Bus Search Activity");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = this;
        // From API 23 on, clears the translucent status flag, lets content draw behind the status
        // bar with a stable layout, and colours the bar with colorPrimary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(layoutParams);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
        }

        // Any missing extra comes back as null from getStringExtra and leaves its field null.
        Intent intent=getIntent();
        if (intent!=null) {
            DateOfJourney = intent.getStringExtra("dateOfJourney");
            Destination = intent.getStringExtra("destinationId");
            Origin = intent.getStringExtra("originId");
            preferredCurrency = intent.getStringExtra("preferredCurrency");
            TokenId=intent.getStringExtra("TokenId");
        }

        // TraceId has not been assigned yet, and Android's org.json put removes a key when the
        // value is null. Any null field here is therefore left out of the request body rather than
        // sent as JSON null.
        try {
            jsonObjectBusSearchMain = new JSONObject();
            jsonObjectBusSearchMain.put("dateOfJourney",DateOfJourney);
            jsonObjectBusSearchMain.put("destinationId",Destination);
            jsonObjectBusSearchMain.put("originId",Origin);
            jsonObjectBusSearchMain.put("preferredCurrency",preferredCurrency);
            jsonObjectBusSearchMain.put("TraceId",TraceId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // initView runs after the request body is built, because the search task it starts
        // serializes jsonObjectBusSearchMain.
        initView();
    }

    /**
     * Resets the four result lists, sets up a vertical RecyclerView, relaxes the main thread's
     * StrictMode policy, and starts the search task. The lists must exist before the task, because
     * the parsing thread appends to them.
     */
    private void initView() {
        searchbustbeans=new ArrayList<>();
        boardingPointsDetailsbeans=new ArrayList<>();
        droppingPointsDetailsbeans=new ArrayList<>();
        cancellationpoliciesbeans=new ArrayList<>();
        // The anonymous subclass only delegates showDialog to Demo.
        demo=new Demo(){
            @Override
            public void showDialog(Context context) {
                super.showDialog(context);
            }
        };
        bussearchgrecyclerView=findViewById(R.id.getsearchbus);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        bussearchgrecyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that adapter content changes do not alter the view's
        // own size, so it can skip re-measuring.
        bussearchgrecyclerView.setHasFixedSize(true);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // permitAll lifts every StrictMode thread check for the thread that runs this code,
            // here the main thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        new executeGetBusSearch().execute();
    }


    /**
     * POSTs jsonString to targetURL and reads the reply one line at a time, treating each line as
     * a complete JSON object with a BusSearchResult member. It returns the lines joined with '\r'
     * after each, or null when any caught exception ends it early. A response object split across
     * several lines fails the first parse and ends in the JSONException branch.
     */
    public String executePostBusSearch(String targetURL, String jsonString){
        HttpURLConnection connection  =null;
        try {
            URL url = new URL(targetURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            // Sends the body as JSON, with the length taken from the byte count of jsonString in
            // the platform's default charset.
            connection.setRequestProperty("Content-Type",
                    "application/json");
            connection.setRequestProperty("Content-Length",
                    Integer.toString(jsonString.getBytes().length));
            connection.setRequestProperty("Content-Language", "en-US");

            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // Connect and read timeouts are in milliseconds. Hitting either throws
            // SocketTimeoutException, which is handled below by showing demo's dialog.
            connection.setConnectTimeout(65000);
            connection.setReadTimeout(65000);


            // The body is fully written and the stream closed before getInputStream, which is what
            // sends the request and waits for the reply.
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(jsonString);
            wr.flush();
            wr.close();

            InputStream is = connection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            String res = String.valueOf(sb);
            Log.d("res", res);
            String line;
            while ((line = rd.readLine()) != null) {
                sb.append(line);
                // getJSONObject throws JSONException when the line has no BusSearchResult object,
                // which skips the remaining lines.
                final JSONObject BusSearchResult=new JSONObject(line).getJSONObject("BusSearchResult");
                // Only the string "1", in any case, counts as success. Any other status shows a
                // "No Result Found" snackbar and parses no buses.
                if (BusSearchResult.getString("ResponseStatus").equalsIgnoreCase("1")) {
                    // Overwrites the fields from the response, so TraceId comes from the server
                    // and is what the later seat layout call sends.
                    Destination=BusSearchResult.getString("Destination");
                    Origin=BusSearchResult.getString("Origin");
                    TraceId=BusSearchResult.getString("TraceId");
                    // Runs on the UI thread, but at once starts a plain Thread, so bean parsing
                    // happens off both the UI thread and the AsyncTask thread. The AsyncTask can
                    // therefore finish and close its dialog before the list appears.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // For each bus, fills a Searchbustbeans from its
                                            // top-level fields and the nested BusPrice. It then
                                            // appends its cancellation policies, boarding points
                                            // and any dropping points to the shared flat lists. A
                                            // missing required key throws JSONException, which is
                                            // printed, and then no adapter is set.
                                            JSONArray busResultsArray=BusSearchResult.getJSONArray("BusResults");
                                            if (busResultsArray!=null) {
                                                for (int i=0;i<busResultsArray.length();i++) {
                                                    JSONObject busResultsObject=busResultsArray.getJSONObject(i);
                                                    Searchbustbeans searchbustbeansobject=new Searchbustbeans();
                                                    searchbustbeansobject.setArrivalTime(busResultsObject.getString("ArrivalTime"));
                                                    searchbustbeansobject.setDepartureTime(busResultsObject.getString("DepartureTime"));
                                                    searchbustbeansobject.setBusType(busResultsObject.getString("BusType"));
                                                    searchbustbeansobject.setTravelName(busResultsObject.getString("TravelName"));
                                                    searchbustbeansobject.setAvailableSeats(busResultsObject.getString("AvailableSeats"));
                                                    searchbustbeansobject.setResultIndex(busResultsObject.getString("ResultIndex"));
                                                    JSONObject busPrice= busResultsObject.getJSONObject("BusPrice");
                                                    searchbustbeansobject.setCurrencyCode(busPrice.getString("CurrencyCode"));
                                                    searchbustbeansobject.setPublishedPrice(busPrice.getString("PublishedPrice"));
                                                    searchbustbeans.add(searchbustbeansobject);
                                                    JSONArray CancellationPoliciesArray=busResultsObject.getJSONArray("CancellationPolicies");
                                                    for (int j=0;j<CancellationPoliciesArray.length();j++) {
                                                        JSONObject CancellationPoliciesobject=CancellationPoliciesArray.getJSONObject(j);
                                                        Searchbustbeanscancel searchbustbeanscancel=new Searchbustbeanscancel();
                                                        // Optional fields are copied only when the key
                                                        // exists and its string is not empty. Otherwise the
                                                        // setter is not called and the bean keeps its
                                                        // default.
                                                        if (CancellationPoliciesobject.has("CancellationCharge")) {
                                                            if (!CancellationPoliciesobject.getString("CancellationCharge").isEmpty()) {
                                                                searchbustbeanscancel.setCancellationCharge(CancellationPoliciesobject.getString("CancellationCharge"));
                                                            }
                                                        }
                                                        if (CancellationPoliciesobject.has("PolicyString")) {
                                                            if (!CancellationPoliciesobject.getString("PolicyString").isEmpty()) {
                                                                searchbustbeanscancel.setPolicyString(CancellationPoliciesobject.getString("PolicyString"));
                                                            }
                                                        }
                                                        cancellationpoliciesbeans.add(searchbustbeanscancel);
                                                    }

                                                    // Unlike DroppingPointsDetails, this key is read
                                                    // without a has check, so getJSONArray throws if a
                                                    // bus lacks it.
                                                    JSONArray BoardingPointsDetailsArray=busResultsObject.getJSONArray("BoardingPointsDetails");
                                                    for (int k=0;k<BoardingPointsDetailsArray.length();k++) {
                                                        JSONObject BoardingPointsDetailsobject=BoardingPointsDetailsArray.getJSONObject(k);
                                                        BoardingPointsDetailsbean boardingPointsDetailsbean=new BoardingPointsDetailsbean();
                                                        if (BoardingPointsDetailsobject.has("CityPointLocation")) {
                                                            if (!BoardingPointsDetailsobject.getString("CityPointLocation").isEmpty()) {
                                                                boardingPointsDetailsbean.setCityPointLocation(BoardingPointsDetailsobject.getString("CityPointLocation"));
                                                            }
                                                        }
                                                        if (BoardingPointsDetailsobject.has("CityPointTime")) {
                                                            if (!BoardingPointsDetailsobject.getString("CityPointTime").isEmpty()) {
                                                                boardingPointsDetailsbean.setCityPointTime(BoardingPointsDetailsobject.getString("CityPointTime"));

                                                            }
                                                        }
                                                        if (BoardingPointsDetailsobject.has("CityPointIndex")) {
                                                            if (!BoardingPointsDetailsobject.getString("CityPointIndex").isEmpty()) {
                                                                boardingPointsDetailsbean.setCityPointIndex(BoardingPointsDetailsobject.getString("CityPointIndex"));
                                                            }
                                                        }
                                                        if (BoardingPointsDetailsobject.has("CityPointName")) {
                                                            if (!BoardingPointsDetailsobject.getString("CityPointName").isEmpty()) {
                                                                boardingPointsDetailsbean.setCityPointName(BoardingPointsDetailsobject.getString("CityPointName"));
                                                            }
                                                        }
                                                        boardingPointsDetailsbeans.add(boardingPointsDetailsbean);

                                                    }

                                                    if (busResultsObject.has("DroppingPointsDetails")) {
                                                        // org.json's getString returns "null" for a JSON
                                                        // null, so this skips buses whose dropping points
                                                        // are explicitly null.
                                                        if (!busResultsObject.getString("DroppingPointsDetails").equalsIgnoreCase("null")) {
                                                            JSONArray  DroppingPointsDetailsArray=busResultsObject.getJSONArray("DroppingPointsDetails");
                                                            for (int l=0;l<DroppingPointsDetailsArray.length();l++) {
                                                                JSONObject DroppingPointsDetailsobject=DroppingPointsDetailsArray.getJSONObject(l);
                                                                DroppingPointsDetailsbean droppingPointsDetailsbean=new DroppingPointsDetailsbean();
                                                                if (DroppingPointsDetailsobject.has("CityPointLocation")) {
                                                                    if (!DroppingPointsDetailsobject.getString("CityPointLocation").isEmpty()) {
                                                                        droppingPointsDetailsbean.setCityPointLocation(DroppingPointsDetailsobject.getString("CityPointLocation"));
                                                                    }
                                                                }
                                                                if (DroppingPointsDetailsobject.has("CityPointTime")) {
                                                                    if (!DroppingPointsDetailsobject.getString("CityPointTime").isEmpty()) {
                                                                        droppingPointsDetailsbean.setCityPointTime(DroppingPointsDetailsobject.getString("CityPointTime"));
                                                                    }
                                                                }
                                                                if (DroppingPointsDetailsobject.has("CityPointIndex")) {
                                                                    if (!DroppingPointsDetailsobject.getString("CityPointIndex").isEmpty()) {
                                                                        droppingPointsDetailsbean.setCityPointIndex(DroppingPointsDetailsobject.getString("CityPointIndex"));
                                                                    }
                                                                }
                                                                if (DroppingPointsDetailsobject.has("CityPointName")) {
                                                                    if (!DroppingPointsDetailsobject.getString("CityPointName").isEmpty()) {
                                                                        droppingPointsDetailsbean.setCityPointName(DroppingPointsDetailsobject.getString("CityPointName"));
                                                                    }
                                                                }
                                                                droppingPointsDetailsbeans.add(droppingPointsDetailsbean);

                                                            }
                                                        }
                                                    }else {
                                                        // Without the key the bus has no dropping points.
                                                        JSONArray  DroppingPointsDetailsArray=new JSONArray();
                                                        for (int l=0;l<DroppingPointsDetailsArray.length();l++) {
                                                            JSONObject DroppingPointsDetailsobject=DroppingPointsDetailsArray.getJSONObject(l);
                                                            DroppingPointsDetailsbean droppingPointsDetailsbean=new DroppingPointsDetailsbean();
                                                            if (DroppingPointsDetailsobject.has("CityPointLocation")) {
                                                                if (!DroppingPointsDetailsobject.getString("CityPointLocation").isEmpty()) {
                                                                    droppingPointsDetailsbean.setCityPointLocation(DroppingPointsDetailsobject.getString("CityPointLocation"));
                                                                }
                                                            }
                                                            if (DroppingPointsDetailsobject.has("CityPointTime")) {
                                                                if (!DroppingPointsDetailsobject.getString("CityPointTime").isEmpty()) {
                                                                    droppingPointsDetailsbean.setCityPointTime(DroppingPointsDetailsobject.getString("CityPointTime"));
                                                                }
                                                            }
                                                            if (DroppingPointsDetailsobject.has("CityPointIndex")) {
                                                                if (!DroppingPointsDetailsobject.getString("CityPointIndex").isEmpty()) {
                                                                    droppingPointsDetailsbean.setCityPointIndex(DroppingPointsDetailsobject.getString("CityPointIndex"));
                                                                }
                                                            }
                                                            if (DroppingPointsDetailsobject.has("CityPointName")) {
                                                                if (!DroppingPointsDetailsobject.getString("CityPointName").isEmpty()) {
                                                                    droppingPointsDetailsbean.setCityPointName(DroppingPointsDetailsobject.getString("CityPointName"));
                                                                }
                                                            }
                                                            droppingPointsDetailsbeans.add(droppingPointsDetailsbean);

                                                        }
                                                    }
                                                }
                                            }

                                            // The adapter is built once, after every bus has been
                                            // parsed. It gets the same list instances, and their
                                            // order matches the response.
                                            searchbusAdapter = new SearchBusAdapter(activity,searchbustbeans,cancellationpoliciesbeans,boardingPointsDetailsbeans,droppingPointsDetailsbeans);
                                            searchbusAdapter.setListInteractionListener(BusSearchActivity.this);
                                            // setAdapter touches the view hierarchy, so it is
                                            // posted back to the UI thread from the worker thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    bussearchgrecyclerView.setAdapter(searchbusAdapter);
                                                }
                                            });

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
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
                }else {
                    // Snackbar needs a view. android.R.id.content is the root of this activity's
                    // content.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Snackbar.make(findViewById(android.R.id.content), "No Result Found", Snackbar.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // Every line, success or not, ends with '\r' in the returned string.
                sb.append('\r');
            }
            rd.close();

            return sb.toString();
        }
        catch (final SocketTimeoutException e) {
            // Timeouts are reported to the user through demo's dialog on the UI thread. The method
            // then falls through to return null.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    demo.showDialog(activity);
                    e.printStackTrace();
                }
            });
        } catch (final MalformedURLException e) {
            // MalformedURLException and UnknownHostException are subclasses of IOException, so
            // they have to be caught before it to have their own branches.
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, e);
        } catch (final UnknownHostException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, e);
        } catch (final JSONException e) {
            // Covers a response line that is not valid JSON, or one without the expected keys. It
            // shows the same dialog as a timeout.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    demo.showDialog(activity);
                    e.printStackTrace();
                }
            });
        } catch (final Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    e.printStackTrace();
                }
            });
        } finally {
            // The connection is released on every path, including success and each handled
            // exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Shows a non-cancelable progress dialog, runs the search POST off the main thread, and closes
     * the dialog when that call returns.
     */
    class executeGetBusSearch extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is created with the activity as its context when the task object is created,
         * which is on the thread that calls new.
         */
        final ProgressDialog pd = new ProgressDialog(BusSearchActivity.this);

        @Override
        protected void onPreExecute() {
            pd.setMessage("Wait loading....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The endpoint is BusSearch.aspx under ApiConstants.BusApiUrl. The String return value
            // is not used here.
            executePostBusSearch(ApiConstants.BusApiUrl + "BusSearch.aspx",String.valueOf(jsonObjectBusSearchMain));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // cancel dismisses the dialog. This runs on the UI thread after doInBackground
            // returns, whether or not the request succeeded.
            pd.cancel();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Called by the adapter with the tapped position and its data list. The position must be a
     * valid index into data, or get throws.
     */
    @Override
    public void onItemOnClick(int bookView, List<Searchbustbeans> data) {
        ResultIndex = data.get(bookView).getResultIndex();
        // The task reads ResultIndex and TraceId when its background step builds the URL, so the
        // field is set before execute.
        new executeBusSeatlayoutApi().execute();
    }

    /**
     * Sends an empty POST to targetURL, and parses each reply line as an object with a
     * GetBusSeatLayOutResult member. On ResponseStatus "1" it opens BusSeatLayout with the raw
     * line and the identifiers. Otherwise it shows the server's ErrorMessage. Its exception
     * handling matches executePostBusSearch, and it returns null on any caught exception.
     */
    public String executeBusSeatlayoutApi(String targetURL){
        StringBuffer sb = null;
        HttpURLConnection connection  =null;
        try {
            URL url = new URL(targetURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type",
                    "application/json");
            connection.setRequestProperty("Content-Language", "en-US");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // These timeouts are longer than the search call's, again in milliseconds.
            connection.setConnectTimeout(95000);
            connection.setReadTimeout(95000);


            // Empty body; the parameters travel in the query string
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.flush();
            wr.close();

            InputStream is = connection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            sb = new StringBuffer();
            String res = String.valueOf(sb);
            Log.d("res", res);
            String line;
            while ((line = rd.readLine()) != null) {
                sb.append(line);
                // Stored in a field, because the Intent is built later on another thread and reads
                // the line from there.
                resultbusseat=line;
                sb.append('\r');
                // Each line gets a '\r' before parsing and another at the end of the loop, so each
                // line is followed by two '\r' in the returned string.
                final JSONObject GetBusSeatLayOutResult=new JSONObject(line).getJSONObject("GetBusSeatLayOutResult");
                if (GetBusSeatLayOutResult.getString("ResponseStatus").equalsIgnoreCase("1")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Passes the seat layout JSON line, TraceId,
                                            // ResultIndex and the TokenId from the launching
                                            // intent to BusSeatLayout.
                                            Intent intent=new Intent(BusSearchActivity.this,BusSeatLayout.class);
                                            intent.putExtra("res",resultbusseat);
                                            intent.putExtra("TraceId",TraceId);
                                            intent.putExtra("ResultIndex",ResultIndex);
                                            intent.putExtra("TokenId",TokenId);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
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
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // If the response has no Error object or ErrorMessage, the
                                // JSONException is caught just below and no snackbar appears.
                                Snackbar.make(findViewById(android.R.id.content),GetBusSeatLayOutResult.getJSONObject("Error").getString("ErrorMessage"), Snackbar.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                sb.append('\r');
            }
            rd.close();

            // Returns the accumulated lines. An exception before this point returns null from the
            // end of the method.
            return sb.toString();
        }
        catch (final SocketTimeoutException e) {
            // On a read or connect timeout, demo's dialog is shown on the UI thread, as for the
            // search call.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    demo.showDialog(activity);
                    e.printStackTrace();
                }
            });
        } catch (final MalformedURLException e) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, e);
        } catch (final UnknownHostException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, e);
        } catch (final JSONException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    demo.showDialog(activity);
                    e.printStackTrace();
                }
            });
        } catch (final Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    e.printStackTrace();
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Same dialog handling as executeGetBusSearch, around the seat layout request.
     */
    class executeBusSeatlayoutApi extends AsyncTask<Void, Void, Void> {
        final ProgressDialog pd = new ProgressDialog(BusSearchActivity.this);

        @Override
        protected void onPreExecute() {
            pd.setMessage("Wait loading....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // resultIndex and traceId are concatenated into the query string as they are, without
            // encoding. If TraceId is still null, the text "null" is sent.
            executeBusSeatlayoutApi(ApiConstants.BusApiUrl + "GetBusSeatLayOut.aspx?resultIndex="+ResultIndex+"&traceId="+TraceId);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The dialog closes once the HTTP call returns. BusSeatLayout is started from a
            // separate thread, so it may open after this.
            pd.cancel();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * The toolbar's up arrow acts as back. Returning true reports the navigation as handled.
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
        // Applies the slide animations as the activity finishes, for both the system back and the
        // toolbar up arrow.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

    }
}
