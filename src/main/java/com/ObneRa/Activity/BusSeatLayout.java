/*
 * Shows a bus seat map and collects the rider's seat, boarding-point and dropping-point choices
 * before booking. setBodyUI reads the seat-layout JSON from the launching intent and splits each
 * seat into a lower-deck or upper-deck list by its IsUpper flag. It then builds the lower-deck
 * grid and starts a background request for the boarding and dropping points. Each deck grid pads
 * gaps in the layout with blank beans, and showDelete recounts the selected seats and the fare
 * from the unpadded lists. The static fields counter, selectedSeats and busSeatBeans_after keep
 * their values across instances, and validbtn forwards the choices and the intent's tokens to
 * BusBookingDetails.
 */
package com.ObneRa.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ObneRa.Adapter.BusseatbordingPointListAdapter;
import com.ObneRa.Adapter.BusseatdropingPointListAdapter;
import com.ObneRa.Adapter.BusseatviewAdapter;
import com.ObneRa.Beans.BusSeatBean;
import com.ObneRa.Demo;
import com.ObneRa.R;
import com.ObneRa.Utills.ApiConstants;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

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
 * The two point-list listener interfaces each declare an onItemOnClick, and the two overloads
 * below are told apart by their third parameter type: List for boarding and ArrayList for
 * dropping.
 */
public class BusSeatLayout extends AppCompatActivity  implements View.OnClickListener, BusseatbordingPointListAdapter.InteractionListener, BusseatdropingPointListAdapter.InteractionListener {
    GridView gridView;

    Button lowerSeats, upperSeats, btnDone;
    TextView seats, totalFare;

    /**
     * TokenId, ResultIndex and TraceId come from the intent, and resultbusseat holds its raw "res"
     * JSON. row_data and col_data hold NoOfRows and NoOfColumns as text until the deck builders
     * parse them. bordingid and dropid hold the CityPointIndex picked in the dialogs, and
     * busmaincount holds counter as text for the next screen.
     */
    String row_data, col_data, resultbusseat, TokenId, ResultIndex, TraceId, bordingpoint, droppoint, CityPointIndexcount, bordingid, dropid, position, busmaincount;

    private BusseatviewAdapter busseatviewAdapter;
    LinearLayout ll_main_seat_lower, ll_main_seat_upper;

    /**
     * setBodyUI replaces both field initializers, so these lists always start empty for each new
     * activity instance.
     */
    List<BusSeatBean> upperBirthList = new ArrayList<BusSeatBean>();
    List<BusSeatBean> lowerBirthList = new ArrayList<BusSeatBean>();

    /**
     * These are grid-ordered copies with one entry per (column,row) cell. Each entry is either the
     * real seat bean at that cell or a blank bean that fills a gap.
     */
    List<BusSeatBean> XlowerBirthList, XupperBirthList;
    /**
     * Parallel to bordingspinnerstr, so the same position gives both the CityPointIndex and the
     * visible name. Index 0 is a placeholder entry.
     */
    List<String> bordingbusindexId;
    /**
     * Because this list is static, it outlives the activity instance. onCreate clears it, and
     * validbtn sends it as "selected_details".
     */
    public static ArrayList<BusSeatBean> busSeatBeans_after = new ArrayList<BusSeatBean>();

    ArrayList<String> dropspinnerstr, bordingspinnerstr;


    /**
     * Static count of selected seats. showDelete recomputes it, and onBackPressed resets it to
     * zero.
     */
    public static int counter;

    /**
     * Its dialog is shown on the UI thread when the point request times out or returns JSON that
     * cannot be parsed.
     */
    Demo demo = null;
    /**
     * Filled only with lower-deck seats, in parse order. validbtn forwards it as
     * "Allbusseatdetails".
     */
    private ArrayList<BusSeatBean> busSeatBeans;
    /**
     * Receives every upper-deck seat alongside upperBirthList.
     */
    private ArrayList<BusSeatBean> upperseat;
    private Context activity;
    /**
     * Self-reference that the seat adapters receive along with the context.
     */
    private BusSeatLayout busSeatLayout;
    private BusseatbordingPointListAdapter busseatbordingPointListAdapter;
    private BusseatdropingPointListAdapter busseatdropingPointListAdapter;
    private ArrayList<BusBordingpointBeansclass> busBordingpointBeansclasses;
    /**
     * Parallel to dropspinnerstr in the same way bordingbusindexId pairs with the boarding names.
     */
    ArrayList<String> dropingbusindexId;
    Button btnbordingpoint, btndroppoint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first, because setBodyUI looks up its views with
        // findViewById.
        setContentView(R.layout.activity_bus_seat_layout);
        activity = this;
        busSeatLayout = this;
        // This clear must happen before setBodyUI, which builds the adapters that work with
        // the selection.
        busSeatBeans_after.clear();
        setBodyUI();
    }

    @Override
    public void onClick(View v) {
        if (v == lowerSeats) {
            // Marks the lower tab as active with the blue fill and white text, restores the upper
            // tab to its inactive colours, and then shows the lower deck.
            lowerSeats.setBackgroundColor(Color.parseColor("#1c68d2"));
            lowerSeats.setTextColor(Color.WHITE);
            upperSeats.setBackgroundColor(Color.WHITE);
            upperSeats.setTextColor(Color.parseColor("#1c68d2"));
            getLowerSeats();
        }
        if (v == upperSeats) {
            // Mirrors the lower-tab styling. Unlike the lower deck, the upper deck is built only
            // on the first tap.
            upperSeats.setBackgroundColor(Color.parseColor("#1c68d2"));
            upperSeats.setTextColor(Color.WHITE);
            lowerSeats.setBackgroundColor(Color.WHITE);
            lowerSeats.setTextColor(Color.parseColor("#1c68d2"));
            getUpperSeats();
        }
        if (v == btnDone) {
            validbtn();
        }
    }
    private void validbtn(){
        // The button labels are compared as exact text, so boarding is checked before dropping,
        // and only when both differ from their prompts does the screen move on.
        if (btnbordingpoint.getText().equals("Select Bordingpoint")){
            Snackbar.make(findViewById(android.R.id.content), "Select the BordingPiont", Snackbar.LENGTH_SHORT).show();
        }else if (btndroppoint.getText().equals("Select Dropingpoint")){
            Snackbar.make(findViewById(android.R.id.content), "Select the DropingPoint", Snackbar.LENGTH_SHORT).show();
        }else {
            // For example, a counter of 3 is sent as the string "3".
            busmaincount = String.valueOf(counter);
            Intent intent = new Intent(BusSeatLayout.this, BusBookingDetails.class);
            intent.putExtra("Buscounter", busmaincount);
            // The selection list goes through the Serializable overload of putExtra, which it can
            // use because ArrayList is Serializable.
            intent.putExtra("selected_details",busSeatBeans_after);
            // A fixed "0" is sent alongside the real count.
            intent.putExtra("Buscounter2","0");
            intent.putExtra("bordingpoint",bordingid);
            intent.putExtra("droppoint",dropid);
            intent.putExtra("TokenId", TokenId);
            intent.putExtra("ResultIndex", ResultIndex);
            intent.putExtra("TraceId", TraceId);
            intent.putExtra("Allbusseatdetails", busSeatBeans);
            // The fare is forwarded exactly as displayed, for example "1250.5", not recomputed.
            intent.putExtra("totalFare",totalFare.getText().toString());
            startActivity(intent);
        }
    }
    /**************************** Select Seats and Show Details ****************************************/
    public void showDelete() {
        // The static selectedSeats list is replaced, not cleared, so any earlier reference to it
        // keeps the old contents.
        selectedSeats = new ArrayList<>();
        counter = 0;
        float fare = 0;
        for (int i = 0; i < lowerBirthList.size(); i++) {

            if (lowerBirthList.get(i).isSelected()) {
                counter++;
                selectedSeats.add(lowerBirthList.get(i).getSeatName());
                fare = fare + Float.parseFloat(lowerBirthList.get(i).getPublishedPrice());
            }

        }
        for (int i = 0; i < upperBirthList.size(); i++) {

            if (upperBirthList.get(i).isSelected()) {
                counter++;
                selectedSeats.add(upperBirthList.get(i).getSeatName());
                fare = fare + Float.parseFloat(upperBirthList.get(i).getPublishedPrice());
            }
        }

        // The Done button appears only while at least one seat is selected.
        if (counter > 0) {
            btnDone.setVisibility(View.VISIBLE);
        } else {
            btnDone.setVisibility(View.GONE);
        }
        // String.valueOf on the float gives text such as "1250.5", or "0.0" when nothing is
        // selected.
        setSeatNFare(selectedSeats, String.valueOf(fare));
    }

    /**
     * Null until showDelete first runs.
     */
    public static ArrayList<String> selectedSeats;

    /**
     * Joins the seat names with ", ", so ["L1","L4"] becomes "L1, L4". With an empty list,
     * seatsnames stays null and is passed to setText as null.
     */
    private void setSeatNFare(ArrayList<String> selectedSeats, String s) {
        String seatsnames = null;

        for (int i = 0; i < selectedSeats.size(); i++) {
            if (i == 0) {
                seatsnames = selectedSeats.get(i);
            } else {
                seatsnames = seatsnames + ", " + selectedSeats.get(i);
            }

        }
        seats.setText(seatsnames);
        totalFare.setText(s);
    }

    /**************************   show lower and upper seats ******************************************/

    private void getLowerSeats() {
        // The grid size starts from the declared NoOfColumns and NoOfRows, grows to the largest
        // ColumnNo and RowNo found among the lower seats, and then gets one added to each. For
        // example, col_data "2", row_data "3" and seats reaching column 4 and row 2 give colSize
        // 4+1=5 and rowSize 3+1=4, which makes 20 cells.
        int totalCells=0;
        int rowSize=0;
        int colSize = 0;
        // Showing the lower container, hiding the upper one and emptying the lower one here means
        // the child-count check below always passes, so the lower deck is rebuilt on every call.
        ll_main_seat_lower.setVisibility(View.VISIBLE);
        ll_main_seat_upper.setVisibility(View.GONE);
        ll_main_seat_lower.removeAllViews();

        if (lowerBirthList.size() > 0) {
            if (ll_main_seat_lower.getChildCount() == 0) {
                List<String> columnNolist= new ArrayList<String>();
                List<String> rowNolist= new ArrayList<String>();
                List<String> lowerBirthList2segment= new ArrayList<String>();
                List<String> xtra= new ArrayList<String>();
                // The padded list must be emptied before refilling, or each rebuild would append
                // another full grid of cells.
                XlowerBirthList.clear();
                 // Only reached when lower seats were parsed, which happens only after the layout
                 // JSON set row_data and col_data.
                 colSize = Integer.parseInt(col_data);
                 rowSize = Integer.parseInt(row_data);

                for (int i = 0; i < lowerBirthList.size(); i++) {
                    Log.d("mix", lowerBirthList.get(i).getColumnNo()+"*"+lowerBirthList.get(i).getRowNo());
                    columnNolist.add(lowerBirthList.get(i).getColumnNo());
                    rowNolist.add(lowerBirthList.get(i).getRowNo());
                    // Keys are rebuilt from parsed integers, so "01" and "1" produce the same key,
                    // for example "2,3".
                    lowerBirthList2segment.add(Integer.parseInt(lowerBirthList.get(i).getColumnNo())+","+Integer.parseInt(lowerBirthList.get(i).getRowNo()));

                    if (Integer.parseInt(lowerBirthList.get(i).getColumnNo())> colSize) {
                        colSize = Integer.parseInt(lowerBirthList.get(i).getColumnNo());
                        Log.d("row", ""+colSize);
                    }
                    if (Integer.parseInt(lowerBirthList.get(i).getRowNo())>rowSize) {
                        rowSize = Integer.parseInt(lowerBirthList.get(i).getRowNo());
                        Log.d("col",""+rowSize);
                    }

                }
                // The largest index is zero-based, so one is added to turn it into a count.
                colSize=colSize+1;
                rowSize=rowSize+1;
                totalCells=colSize*rowSize;
                Log.d("total", (totalCells)+"...");

                // Keys are enumerated column by column, for example "0,0","0,1",…,"0,3","1,0", and
                // that order decides where each cell appears in the grid.
                for (int i=0; i<colSize; i++){
                    for (int k=0; k<rowSize; k++){
                        xtra.add(i+","+k);
                    }
                }

                Log.d("xtraSize", xtra.size()+"");
                Log.d("lowerBirthList", lowerBirthList.size()+"");

                // Each cell key is looked up with a linear scan. If two seats share coordinates,
                // indexOf returns the first one, so only that seat appears.
                for (int i=0; i<xtra.size(); i++){
                    Log.d("ZZxtra", xtra.get(i));
                    if (lowerBirthList2segment.contains(xtra.get(i))){
                        Log.d("contains", xtra.get(i));
                        int index= lowerBirthList2segment.indexOf(xtra.get(i));
                        XlowerBirthList.add(lowerBirthList.get(index));
                    } else {
                        Log.d("containsNot", xtra.get(i));
                        // A blank bean takes the empty cell so that the real seats after it stay
                        // at their grid positions.
                        BusSeatBean dummy = new BusSeatBean();
                        XlowerBirthList.add(dummy);
                    }
                }

                Log.d("XlowerBirthList", XlowerBirthList.size()+"");
                ll_main_seat_lower.removeAllViews();
                if (XlowerBirthList!= null) {
                    ll_main_seat_lower.removeAllViews();
                    TextView textView = new TextView(BusSeatLayout.this);
                    textView.setText("Lower birth");
                    textView.setTextColor(getResources().getColor(R.color.blue));
                    LinearLayout.LayoutParams txtP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    txtP.setMargins(0, 0, 0, 20);
                    textView.setLayoutParams(txtP);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(15);
                    ll_main_seat_lower.addView(textView);


                    // A right-aligned row holding a 100×100 pixel icon that Picasso loads from a
                    // drawable resource, placed between the label and the grid.
                    LinearLayout linearLayout = new LinearLayout(BusSeatLayout.this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 20, 80, 20);
                    linearLayout.setLayoutParams(layoutParams);
                    linearLayout.setGravity(Gravity.RIGHT);

                    ImageView imageView = new ImageView(BusSeatLayout.this);
                    Picasso.with(BusSeatLayout.this).load(R.drawable.starring).into(imageView);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
                    linearLayout.addView(imageView);

                    ll_main_seat_lower.addView(linearLayout);

                    // This assigns the gridView field, so it always refers to the most recent
                    // lower-deck grid.
                    gridView = new GridView(BusSeatLayout.this);
                    LinearLayout.LayoutParams gridParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    gridView.setLayoutParams(gridParam);
                    // The number of grid columns is rowSize, so with the column-major list each
                    // visual grid row holds the cells of one ColumnNo.
                    gridView.setNumColumns(rowSize);
                    gridView.setBackground(getResources().getDrawable(R.drawable.plain));
                    gridView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    // The adapter receives this activity along with the lower-deck list padded with gaps.
                    busseatviewAdapter = new BusseatviewAdapter(activity, busSeatLayout, XlowerBirthList);
                    gridView.setAdapter(busseatviewAdapter);
                    ll_main_seat_lower.addView(gridView);

                } else {
                    Toast.makeText(BusSeatLayout.this, "No Lower Seats Found", Toast.LENGTH_SHORT).show();
                }
            }
        }else{
            // With no lower seats, only this toast appears, after the container has already been
            // emptied above.
            Toast.makeText(BusSeatLayout.this, "No seats found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the lower deck, the upper deck is built only while its container is empty. Later taps
     * only switch visibility and keep the first build. An empty upper list shows a toast, as the
     * lower deck does.
     */
    private void getUpperSeats() {
        ll_main_seat_lower.setVisibility(View.GONE);
        ll_main_seat_upper.setVisibility(View.VISIBLE);
        if (upperBirthList.size() > 0) {
            // XupperBirthList is never cleared, so this guard keeps it from being filled more than
            // once.
            if (ll_main_seat_upper.getChildCount() == 0) {
                List<String> columnNolist= new ArrayList<String>();
                List<String> rowNolist= new ArrayList<String>();
                List<String> upperBirthList2segment= new ArrayList<String>();
                List<String> xtra= new ArrayList<String>();
                ll_main_seat_upper.removeAllViews();


                // The same sizing as the lower deck applies: the declared counts act as minimums,
                // and the largest upper-seat indices can raise them before one is added to each.
                int colSize = Integer.parseInt(col_data);
                int rowSize = Integer.parseInt(row_data);
                for (int i = 0; i < upperBirthList.size(); i++) {
                    Log.d("mix", upperBirthList.get(i).getColumnNo()+"*"+upperBirthList.get(i).getRowNo());
                    columnNolist.add(upperBirthList.get(i).getColumnNo());
                    rowNolist.add(upperBirthList.get(i).getRowNo());
                    upperBirthList2segment.add(Integer.parseInt(upperBirthList.get(i).getColumnNo())+","+Integer.parseInt(upperBirthList.get(i).getRowNo()));

                    if (Integer.parseInt(upperBirthList.get(i).getColumnNo())> colSize) {
                        colSize = Integer.parseInt(upperBirthList.get(i).getColumnNo());
                        Log.d("row", ""+colSize);
                    }
                    if (Integer.parseInt(upperBirthList.get(i).getRowNo())>rowSize) {
                        rowSize = Integer.parseInt(upperBirthList.get(i).getRowNo());
                        Log.d("col",""+rowSize);
                    }

                }
                // This converts the largest zero-based index into a count, exactly as for the
                // lower deck.
                colSize=colSize+1;
                rowSize=rowSize+1;
                int totalCells=colSize*rowSize;
                Log.d("total", (totalCells)+"...");
                // The same column-major key order as the lower deck is used, so the upper grid
                // lines up the same way.
                for (int i=0; i<colSize; i++){
                    for (int k=0; k<rowSize; k++){
                        xtra.add(i+","+k);
                    }
                }

                Log.d("xtraSize", xtra.size()+"");
                Log.d("upperBirthList", upperBirthList.size()+"");

                for (int i=0; i<xtra.size(); i++){
                    Log.d("ZZxtra", xtra.get(i));
                    // Each cell key is matched against the upper seats' own coordinate keys, and
                    // the first match wins.
                    if (upperBirthList2segment.contains(xtra.get(i))){
                        Log.d("contains", xtra.get(i));
                        int index= upperBirthList2segment.indexOf(xtra.get(i));
                        XupperBirthList.add(upperBirthList.get(index));
                    } else {
                        Log.d("containsNot", xtra.get(i));
                        // A blank bean keeps the following upper seats in their correct cells.
                        BusSeatBean dummy = new BusSeatBean();
                        XupperBirthList.add(dummy);
                    }
                }

                Log.d("XupperBirthList", XupperBirthList.size()+"");
                ll_main_seat_upper.removeAllViews();
                if (XupperBirthList!= null) {
                    ll_main_seat_upper.removeAllViews();
                    TextView textView = new TextView(BusSeatLayout.this);
                    textView.setText("Upper birth");
                    textView.setTextColor(getResources().getColor(R.color.blue));
                    LinearLayout.LayoutParams txtP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The label margins differ from the lower deck's: one pixel on the left and 50
                    // pixels below.
                    txtP.setMargins(1, 0, 0, 50);
                    textView.setLayoutParams(txtP);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(15);
                    ll_main_seat_upper.addView(textView);


                    LinearLayout linearLayout = new LinearLayout(BusSeatLayout.this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 20, 80, 20);
                    linearLayout.setLayoutParams(layoutParams);
                    linearLayout.setGravity(Gravity.RIGHT);

                    ImageView imageView = new ImageView(BusSeatLayout.this);
                    Picasso.with(BusSeatLayout.this).load(R.drawable.starring).into(imageView);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
                    linearLayout.addView(imageView);

                    ll_main_seat_upper.addView(linearLayout);

                    // This is a local variable, so the gridView field keeps pointing at the
                    // lower-deck grid.
                    GridView gridView = new GridView(BusSeatLayout.this);
                    LinearLayout.LayoutParams gridParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    gridView.setLayoutParams(gridParam);
                    // The column width is set in pixels to the same value as the cell count per
                    // visual row.
                    gridView.setColumnWidth(rowSize);
                    gridView.setNumColumns(rowSize);
                    gridView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    // The upper grid is backed by XupperBirthList, which holds the same objects as
                    // upperBirthList, padded with gaps.
                    gridView.setAdapter(new BusseatviewAdapter(activity, busSeatLayout, XupperBirthList));
                    ll_main_seat_upper.addView(gridView);
                } else {
                    // This toast has the same wording as the lower deck's.
                    Toast.makeText(BusSeatLayout.this, "No Lower Seats Found", Toast.LENGTH_SHORT).show();
                }
            }
        }else{
            // Shown when the intent carried no upper seats.
            Toast.makeText(BusSeatLayout.this, "No seats found", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Binds the views, creates the working lists and registers the click listeners. It then parses
     * the intent's seat JSON into the deck lists and finally starts the point request. The lists
     * must be created before parsing, because the parse appends to them.
     */
    private void setBodyUI() {
        ll_main_seat_lower = findViewById(R.id.ll_main_seat_Lower);
        ll_main_seat_upper = findViewById(R.id.ll_main_seat_Upper);
        // These replace the field initializers, and the deck lists are filled later from the
        // intent's JSON.
        lowerBirthList = new ArrayList<>();
        upperBirthList = new ArrayList<>();
        XupperBirthList = new ArrayList<>();
        XlowerBirthList = new ArrayList<>();
        bordingbusindexId = new ArrayList<>();
        dropingbusindexId = new ArrayList<>();

        lowerSeats = findViewById(R.id.lowerSeats);
        upperSeats = findViewById(R.id.upperSeats);
        totalFare = findViewById(R.id.totalFare);
        seats = findViewById(R.id.seats);
        btnDone = findViewById(R.id.btnDone);
        btnbordingpoint = findViewById(R.id.lisbtn);
        btndroppoint = findViewById(R.id.lisbtn2);
        totalFare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        busSeatBeans = new ArrayList<BusSeatBean>();
        upperseat = new ArrayList<>();
        lowerSeats.setOnClickListener(this);
        upperSeats.setOnClickListener(this);
        btnDone.setOnClickListener(this);

        bordingspinnerstr = new ArrayList<>();
        dropspinnerstr = new ArrayList<>();

        // The anonymous subclass only delegates to the base showDialog, so demo behaves like a
        // plain Demo.
        demo = new Demo() {
            @Override
            public void showDialog(Context context_active) {
                super.showDialog(context_active);
            }
        };
        // The permitAll policy lets this thread do network and disk work without StrictMode
        // penalties. The version test passes on every API level above 9.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        btnbordingpoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BordingDailog();
            }
        });

        btndroppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DropingDailog();
            }
        });

/******************* Getting Intent Values *****************************************************/
        Intent intent = getIntent();
        if (intent != null) {
            // These three values are reused later: ResultIndex and TraceId for the point request
            // URL, and all three for the booking screen.
            TraceId = intent.getStringExtra("TraceId");
            ResultIndex = intent.getStringExtra("ResultIndex");
            resultbusseat = intent.getStringExtra("res");
            TokenId = intent.getStringExtra("TokenId");
            try {
                // The response nests as GetBusSeatLayOutResult, then SeatLayoutDetails, then
                // SeatLayout. A missing key throws a JSONException, which ends the whole parse.
                JSONObject jsonObject = new JSONObject(resultbusseat);
                JSONObject GetBusSeatLayOutResult = jsonObject.getJSONObject("GetBusSeatLayOutResult");
                // getString turns a numeric 1 into "1", so either a string or a number status
                // passes this check.
                if (GetBusSeatLayOutResult.getString("ResponseStatus").equalsIgnoreCase("1")) {
                    JSONObject SeatLayoutDetails = GetBusSeatLayOutResult.getJSONObject("SeatLayoutDetails");
                    JSONObject SeatLayout = SeatLayoutDetails.getJSONObject("SeatLayout");
                    // These are kept as strings and only parsed to int when a deck grid is built.
                    row_data = SeatLayout.getString("NoOfRows");
                    col_data = SeatLayout.getString("NoOfColumns");
                    JSONArray seatDetails = SeatLayout.getJSONArray("SeatDetails");
                    if (seatDetails != null) {
                        System.out.println("======kk bef lowerBirthList: " + lowerBirthList.size());
                        System.out.println("======kk bef upperBirthList: " + upperBirthList.size());
                        // SeatDetails is an array of seat groups, and each group is an array of
                        // seat objects.
                        for (int i = 0; i < seatDetails.length(); i++) {
                            JSONArray seatGroup = seatDetails.getJSONArray(i);
                            System.out.println("======kk seatGroup.length(): " + seatGroup.length());
                            for (int j = 0; j < seatGroup.length(); j++) {
                                JSONObject seatJson = seatGroup.getJSONObject(j);
                                BusSeatBean objSeat = new BusSeatBean();
                                objSeat.setColumnNo(seatJson.getString("ColumnNo"));
                                objSeat.setHeight(seatJson.getString("Height"));
                                objSeat.setIsLadiesSeat(seatJson.getString("IsLadiesSeat"));
                                objSeat.setIsMalesSeat(seatJson.getString("IsMalesSeat"));
                                objSeat.setIsUpper(seatJson.getString("IsUpper"));
                                objSeat.setRowNo(seatJson.getString("RowNo"));
                                // SeatFare is optional: "N/A" is stored when it is absent, while
                                // every other seat field is required.
                                if (seatJson.has("SeatFare"))
                                    objSeat.setSeatFare(seatJson.getString("SeatFare"));
                                else
                                    objSeat.setSeatFare("N/A");
                                objSeat.setSeatIndex(seatJson.getString("SeatIndex"));
                                objSeat.setSeatName(seatJson.getString("SeatName"));
                                objSeat.setSeatType(seatJson.getString("SeatType"));
                                objSeat.setSeatStatus(seatJson.getString("SeatStatus"));
                                objSeat.setWidth(seatJson.getString("Width"));
                                // The Price object and its GST child must be present. A seat
                                // missing either one throws here, so the seats after it are not
                                // parsed, while those already added stay in the lists.
                                objSeat.setCurrencyCode(seatJson.getJSONObject("Price").getString("CurrencyCode"));
                                objSeat.setBasePrice(seatJson.getJSONObject("Price").getString("BasePrice"));
                                objSeat.setTax(seatJson.getJSONObject("Price").getString("Tax"));
                                objSeat.setOtherCharges(seatJson.getJSONObject("Price").getString("OtherCharges"));
                                objSeat.setDiscount(seatJson.getJSONObject("Price").getString("Discount"));
                                objSeat.setPublishedPriceRoundedOff(seatJson.getJSONObject("Price").getString("PublishedPriceRoundedOff"));
                                objSeat.setPublishedPrice(seatJson.getJSONObject("Price").getString("PublishedPrice"));
                                objSeat.setOfferedPrice(seatJson.getJSONObject("Price").getString("OfferedPrice"));
                                objSeat.setOfferedPriceRoundedOff(seatJson.getJSONObject("Price").getString("OfferedPriceRoundedOff"));
                                objSeat.setAgentCommission(seatJson.getJSONObject("Price").getString("AgentCommission"));
                                objSeat.setAgentMarkUp(seatJson.getJSONObject("Price").getString("AgentMarkUp"));
                                objSeat.setTDS(seatJson.getJSONObject("Price").getString("TDS"));
                                objSeat.setCGSTAmount(seatJson.getJSONObject("Price").getJSONObject("GST").getString("CGSTAmount"));
                                objSeat.setCGSTRate(seatJson.getJSONObject("Price").getJSONObject("GST").getString("CGSTRate"));
                                objSeat.setCessAmount(seatJson.getJSONObject("Price").getJSONObject("GST").getString("CessAmount"));
                                objSeat.setCessRate(seatJson.getJSONObject("Price").getJSONObject("GST").getString("CessRate"));
                                objSeat.setIGSTAmount(seatJson.getJSONObject("Price").getJSONObject("GST").getString("IGSTAmount"));
                                objSeat.setIGSTRate(seatJson.getJSONObject("Price").getJSONObject("GST").getString("IGSTRate"));
                                objSeat.setSGSTAmount(seatJson.getJSONObject("Price").getJSONObject("GST").getString("SGSTAmount"));
                                objSeat.setSGSTRate(seatJson.getJSONObject("Price").getJSONObject("GST").getString("SGSTRate"));
                                objSeat.setTaxableAmount(seatJson.getJSONObject("Price").getJSONObject("GST").getString("TaxableAmount"));

                                System.out.println("======kk SeatIndex: " + seatJson.getString("SeatIndex"));
                                // getString turns a JSON boolean true into "true", and the
                                // comparison ignores case.
                                if (seatJson.getString("IsUpper").equalsIgnoreCase("true")) {
                                    upperBirthList.add(objSeat);
                                    upperseat.add(objSeat);
                                } else {
                                    lowerBirthList.add(objSeat);
                                    busSeatBeans.add(objSeat);
                                }
                            }
                            System.out.println("======kk lowerBirthList: " + lowerBirthList.size());
                            System.out.println("======kk upperBirthList: " + upperBirthList.size());

                            // This runs after each group, so the deck tabs and the lower grid end
                            // up reflecting all groups parsed so far.
                            if (lowerBirthList.size() > 0) {
                                lowerSeats.setVisibility(View.VISIBLE);
                            }
                            else {
                                lowerSeats.setVisibility(View.GONE);
                            }
                            if (upperBirthList.size() > 0) {
                                upperSeats.setVisibility(View.VISIBLE);
                            }
                            else{
                                upperSeats.setVisibility(View.GONE);
                            }
                            // The lower deck is rebuilt once per seat group, and the last rebuild
                            // shows every parsed lower seat.
                            getLowerSeats();
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only printed, so the screen keeps whatever seats were added
                // before the failure.
                e.printStackTrace();
            }
        }
        // The point request starts even if the seat JSON failed to parse.
        new executeGetBoardingPointDetailsApi().execute();
    }

    /**
     * Shows a non-cancelable progress dialog while the point request runs off the UI thread.
     * onPostExecute cancels the dialog and does nothing with the request's returned string.
     */
    class executeGetBoardingPointDetailsApi extends AsyncTask<Void, Void, Void> {
        /**
         * Created when the task object is constructed, which happens on the UI thread inside
         * setBodyUI.
         */
        final ProgressDialog pd = new ProgressDialog(BusSeatLayout.this);

        @Override
        protected void onPreExecute() {
            pd.setMessage("Wait loading....");
            pd.show();
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // ResultIndex and TraceId are concatenated without URL encoding, and a null value
            // becomes the text "null".
            String httpUrl = ApiConstants.BusServiceUrl + "GetBoardingPointDetails.aspx?resultIndex=" + ResultIndex + "&traceId=" + TraceId;

            executeGetBoardingPointDetailsApi(httpUrl);

            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            pd.cancel();
            super.onPostExecute(result);
        }
    }

    /**
     * Sends a POST with an empty body and reads the reply line by line, parsing each line as a
     * complete JSON object, so a reply split over several lines fails at its first line. On
     * success, the boarding and dropping lists are filled on a new thread started from the UI
     * thread. That filling can still be running after this method returns.
     */
    public String executeGetBoardingPointDetailsApi(String httpUrl) {
        String result=null;
        URL url = null;
        HttpURLConnection urlConnection = null;
        // SocketTimeoutException, MalformedURLException and UnknownHostException are caught before
        // IOException, which Java requires because all three extend it.
        try {

            url = new URL(httpUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Content-Language", "en-US");
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            // setDoOutput(true) allows opening the output stream below.
            urlConnection.setDoOutput(true);

            // Both the connect and read limits are 95000 ms, or 95 seconds.
            urlConnection.setConnectTimeout(95000);
            urlConnection.setReadTimeout(95000);
            // Opening and closing the stream without writing sends an empty request body.
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());

            wr.flush();
            wr.close();

            // HttpURLConnection throws an IOException here for error status codes, which lands in
            // the IOException catch below.
            InputStream is = urlConnection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));

            // The buffer collects each line followed by '\r' characters. The AsyncTask ignores the
            // string built from it.
            StringBuffer response = new StringBuffer();
            Log.d("res", String.valueOf(response));
            // result doubles as the line variable, so it is null once the loop ends.
            while ((result = rd.readLine()) != null) {
                response.append(result);
                response.append('\r');
                final JSONObject jsonObject = new JSONObject(result);
                // The route-detail object carries the status, both point arrays and, on failure,
                // an Error object.
                final JSONObject GetDropandPickupResult = jsonObject.getJSONObject("GetBusRouteDetailResult");
                if (GetDropandPickupResult.getString("ResponseStatus").equalsIgnoreCase("1")) {
                    // The UI-thread runnable only starts a plain thread, so the lists are filled
                    // off the UI thread without any locking.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                            try {
                                                // The placeholder goes to index 0 of both parallel
                                                // lists so that names and indexes stay aligned by
                                                // position.
                                                bordingspinnerstr.add(0, "Select the BoardingPoints");
                                                bordingbusindexId.add(0,"Select the BoardingPoints");
                                                JSONArray boardingPoints = GetDropandPickupResult.getJSONArray("BoardingPointsDetails");
                                                if (boardingPoints != null) {
                                                    for (int i = 0; i < boardingPoints.length(); i++) {

                                                        try {

                                                            JSONObject pointobj = boardingPoints.getJSONObject(i);
                                                            // The id and the name are appended in the same
                                                            // order, so one adapter position selects both. A
                                                            // point without a CityPointName or a CityPointIndex
                                                            // is skipped before anything is added.
                                                            String CityPointName = pointobj.getString("CityPointName");
                                                            bordingbusindexId.add(pointobj.getString("CityPointIndex"));
                                                            bordingspinnerstr.add(CityPointName);
                                                        } catch (JSONException ex) {
                                                            // One malformed point is skipped and the remaining
                                                            // points are still read.
                                                            ex.printStackTrace();
                                                        }
                                                    }
                                                }
                                                // The dropping lists get the same index-0
                                                // placeholder as the boarding lists.
                                                dropspinnerstr.add(0, "Select the DropingPoints");
                                                dropingbusindexId.add(0,"Select the DropingPoints");
                                                // If BoardingPointsDetails or DroppingPointsDetails
                                                // is missing, the outer catch ends the filling, and
                                                // the dropping list may then hold only its
                                                // placeholder or nothing at all.
                                                JSONArray droppingPoints = GetDropandPickupResult.getJSONArray("DroppingPointsDetails");
                                                if (droppingPoints != null) {
                                                    for (int i = 0; i < droppingPoints.length(); i++) {

                                                        try {

                                                            JSONObject pointobj = droppingPoints.getJSONObject(i);
                                                            String CityPointName = pointobj.getString("CityPointName");
                                                            dropingbusindexId.add(pointobj.getString("CityPointIndex"));
                                                            dropspinnerstr.add(CityPointName);
                                                        } catch (JSONException ex) {
                                                            ex.printStackTrace();
                                                        }

                                                    }
                                                }
                                            }catch (Exception e){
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
                } else {
                    // When the status is not "1", the server's Error.ErrorMessage appears in a
                    // Snackbar. If that field is missing, the exception is only printed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Snackbar.make(findViewById(android.R.id.content), GetDropandPickupResult.getJSONObject("Error").getString("ErrorMessage"), Snackbar.LENGTH_SHORT).show();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }

                response.append('\r');
            }
            rd.close();
            return response.toString();


        } catch (SocketTimeoutException e) {
            // A timeout opens the demo dialog. That must happen on the UI thread, because this
            // method runs in the background task.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    demo.showDialog(activity);
                    e.printStackTrace();

                }
            });
        } catch (
                MalformedURLException ex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
        } catch (
                UnknownHostException e) {
            e.printStackTrace();

        } catch (
                IOException ex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
        } catch (
                JSONException exception) {
            // Reply text that is not valid JSON also opens the demo dialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    demo.showDialog(activity);
                    exception.printStackTrace();
                }
            });
        } catch (
                Exception exception) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exception.printStackTrace();
                }
            });
        } finally {

            // The connection is released on every path, including after the early return on
            // success.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // Reached only when an exception was caught, so callers get null on failure.
        return null;
    }

    /**
     * Each dialog field is reassigned every time its dialog opens, and the onItemOnClick handlers
     * dismiss the most recent one.
     */
    public Dialog nagDialog,nagDialog2;

    /**
     * Builds a fresh full-screen dialog on each tap. The adapter receives the current boarding
     * lists by reference, together with this activity as its listener. Because the dialog is
     * non-cancelable, it closes only through its button or a list pick.
     */
    public void BordingDailog() {
        nagDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog);
        nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nagDialog.setCancelable(false);
        nagDialog.setContentView(R.layout.dialog_boriding_list);
        Window window = nagDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag before the attributes are applied back to the window.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // setLayout runs after setAttributes, so the dialog fills the screen in both directions.
        nagDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Button btnbordingpopint = nagDialog.findViewById(R.id.busseatbtn_BoardingPoints);
        ListView listView = nagDialog.findViewById(R.id.busseatbordingList);
        busseatbordingPointListAdapter = new BusseatbordingPointListAdapter(activity,bordingspinnerstr,bordingbusindexId);
        busseatbordingPointListAdapter.setListInteractionListener(this);
        listView.setAdapter(busseatbordingPointListAdapter);
        btnbordingpopint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nagDialog.dismiss();
            }
        });
        nagDialog.show();

    }

    /**
     * Works the same way as BordingDailog but with the dropping lists. Here the listener is
     * attached after the adapter is set on the list, which makes no difference because it is set
     * before the dialog is shown.
     */
    public void DropingDailog() {
        nagDialog2 = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog);
        nagDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nagDialog2.setCancelable(false);
        nagDialog2.setContentView(R.layout.dialog_dropingp_list);
        Window window = nagDialog2.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        nagDialog2.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Button btndroppoints = nagDialog2.findViewById(R.id.busseatbtn_boringPoints);
        ListView listView = nagDialog2.findViewById(R.id.busseatdropingList);
        busseatdropingPointListAdapter = new BusseatdropingPointListAdapter(activity,dropspinnerstr,dropingbusindexId);
        listView.setAdapter(busseatdropingPointListAdapter);
        busseatdropingPointListAdapter.setListInteractionListener(this);
        btndroppoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nagDialog2.dismiss();


            }
        });
        nagDialog2.show();
    }

    @Override
    public void onItemOnClick(int pos, List<String> bordingspinnerstr, List<String> bordingbusindexId) {
        // pos indexes both parallel lists, so the name and CityPointIndex stay paired. Position 0
        // holds the placeholder text in both lists.
        bordingid=bordingbusindexId.get(pos);
        btnbordingpoint.setText(bordingspinnerstr.get(pos));
        nagDialog.dismiss();
    }
    @Override
    public void onItemOnClick(int pos, List<String> dropspinnerstr, ArrayList<String> dropingbusindexId) {
        // This overload serves the dropping adapter and stores the picked dropping CityPointIndex
        // the same way.
        dropid=dropingbusindexId.get(pos);
        btndroppoint.setText(dropspinnerstr.get(pos));
        nagDialog2.dismiss();
    }


    @Override
    public void onBackPressed() {
        // The counter is reset after the base call, because as a static field it would otherwise
        // carry over to the next instance.
        super.onBackPressed();
        counter=0;
    }
}
