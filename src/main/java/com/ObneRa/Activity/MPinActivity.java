/*
 * Gates the app behind a PIN saved in the LoginPrefs preferences. Once the PIN matches, it posts
 * the device IP, GPS coordinates and member ids to the server and opens Home. Identity data
 * (member id, Msr number, Android id, Wi-Fi IP) and the location are read once in onCreate into
 * fields that both network requests use later. A forgot-PIN dialog sends a mobile number to the
 * server's changempin operation and starts Login when the reply carries a success code. Each
 * request runs on its own thread and blocks on GetResponce for the reply; runOnUiThread is used
 * for toasts and for opening Home.
 */
package com.ObneRa.Activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ObneRa.GpsTracker;
import com.ObneRa.R;
import com.ObneRa.Utills.ApiConstants;
import com.ObneRa.Utills.CommonUtils;
import com.ObneRa.Utills.GetResponce;
import com.ObneRa.Utills.GoogleProgressDialog;
import com.ObneRa.Utills.NetworkCheck;
import com.goodiebag.pinview.Pinview;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MPinActivity extends AppCompatActivity {

    /**
     * Shown during the forgot-PIN request; the location request creates its own ProgressDialog
     * instead.
     */
    public GoogleProgressDialog progressDialog;
    FloatingActionButton btn_mpin;
    LocationManager locationManager;
    /**
     * Coordinates kept as strings and assigned only in getLocation when the tracker can get a fix;
     * they become the Lat and Long request fields.
     */
    String latitude, longitude;
    Context context = this;
    private WifiManager wm;
    private Dialog dialog;
    private EditText mobileNumber;
    private TextView send,cancel;
    public static final String AUTH_API_TAG = "auth";
    private GpsTracker gpsTracker;


    /**
     * Request inputs filled in onCreate: devip from Wi-Fi, deviceid from the Android id, and
     * memberid and msr from LoginPrefs, with an empty string when a key is absent.
     */
    private String devip, deviceid, memberid, msr;
    TextView txt_forgot_pin;
    private SharedPreferences sharedPreferences;
    @BindView(R.id.et_pin)
    Pinview et_pin;
    @BindView(R.id.Logout)
    LinearLayout Logout;
    private static final int REQUEST_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Slide-in transition for this screen; onBackPressed and onSupportNavigateUp use the
        // mirrored pair.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpin);
        // From KitKat on, the translucent status flag is cleared and the status bar is drawn white
        // with dark icons; older versions go fullscreen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            WindowManager.LayoutParams attrs = w.getAttributes();
            attrs.flags &= ~(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setAttributes(attrs);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.colorWhite));

        } else {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Must come after setContentView, because binding looks up et_pin and Logout in the
        // inflated layout.
        ButterKnife.bind(MPinActivity.this);
        context = this;
        btn_mpin = findViewById(R.id.btn_mpin);
        txt_forgot_pin = findViewById(R.id.txt_forgot_pin);

        sharedPreferences = getSharedPreferences("LoginPrefs",
                MODE_PRIVATE);
        wm = (WifiManager) context.getSystemService(WIFI_SERVICE);

        progressDialog = new GoogleProgressDialog(context);
        devip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        memberid = sharedPreferences.getString("Memberid", "");
        msr = sharedPreferences.getString("Msrno", "");
        deviceid = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Asks for fine location once with request code 1. The check below asks again with code
        // 101 if the grant is still missing at that point.
        ActivityCompat.requestPermissions(MPinActivity.this,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {

            int grant = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (grant != PackageManager.PERMISSION_GRANTED) {
                String[] permission_list = new String[1];
                permission_list[0] = Manifest.permission.ACCESS_FINE_LOCATION;
                ActivityCompat.requestPermissions(this, permission_list, 101);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
        btn_mpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and the first match wins: a missing permission triggers
                // a request, then an empty PIN, then fewer than 4 characters, then a comparison
                // with the stored Mpin. With a stored PIN of 1234, entering 123 shows the
                // valid-PIN message, 1243 shows the wrong-PIN message and clears the field, and
                // 1234 sends the location.
                try {
                    int grant = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);

                     if (grant != PackageManager.PERMISSION_GRANTED) {

                        String[] permission_list = new String[1];

                        permission_list[0] = Manifest.permission.ACCESS_FINE_LOCATION;

                        ActivityCompat.requestPermissions(MPinActivity.this, permission_list, 101);
                    }
                    else if (TextUtils.isEmpty(et_pin.getValue())) {
                        Snackbar snackbar=Snackbar.make(findViewById(android.R.id.content), "please enter your PIN", Snackbar.LENGTH_SHORT);
                        snackbar.setActionTextColor(getResources().getColor(R.color.color_status_bar));
                        // The empty action only adds a colored marker to the Snackbar.
                        snackbar.setAction("!", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.show();
                    }
                    else if ((et_pin.getValue().length() < 4)) {
                        Snackbar snackbar=Snackbar.make(findViewById(android.R.id.content), "please enter valid PIN", Snackbar.LENGTH_SHORT);
                        snackbar.setActionTextColor(getResources().getColor(R.color.color_status_bar));
                        snackbar.setAction("!", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.show();
                    }
                    else if (et_pin.getValue().equalsIgnoreCase(sharedPreferences.getString("Mpin", ""))) {

                        CommonUtils.hideSoftKeyboard(MPinActivity.this);
                          serverRequestForSendLocation();
                    }
                    else {
                        Snackbar snackbar=Snackbar.make(findViewById(android.R.id.content), "your PIN is wrong!", Snackbar.LENGTH_SHORT);
                        snackbar.setActionTextColor(getResources().getColor(R.color.color_status_bar));
                        snackbar.setAction("?", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.show();
                        // Clears the pin view so the next attempt starts empty.
                        et_pin.setValue("");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        txt_forgot_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotMPINDialog();
            }
        });

        getLocation();
        setBodyUI();
    }

    /**
     * Builds a new non-cancelable dialog each time it opens, replacing the dialog and input views
     * held in the activity fields.
     */
    private void forgotMPINDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.forgot_mpin_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mobileNumber = dialog.findViewById(R.id.mobile);
        send = dialog.findViewById(R.id.send);
        cancel = dialog.findViewById(R.id.cancel);
        RelativeLayout relativeLayout=dialog.findViewById(R.id.forgot_main);

        dialog.show();
        dialog.setCancelable(false);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check uses the untrimmed text, so input made only of spaces passes it
                // and is then caught by the trimmed length check. For example, 98765 fails with
                // length 5.
                if (TextUtils.isEmpty(mobileNumber.getText().toString())) {
                    mobileNumber.setError(getResources().getString(R.string.please_enter_email));
                    mobileNumber.setFocusable(true);
                }
                else if (mobileNumber.getText().toString().trim().length() < 10) {
                    mobileNumber.setError(getResources().getString(R.string.please_enter_valid_email));
                    mobileNumber.setFocusable(true);
                }
                else {
                    // The dialog closes only when a request is actually started; when offline it
                    // stays open and a toast is shown.
                    if (NetworkCheck.isConnected(context)) {
                        forgetMPIN();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the trimmed mobile number to the changempin operation. key and value are parallel
     * lists: each entry in key names the value at the same index, so url pairs with the base URL
     * and OPERATIONNAME with changempin. Both lists must therefore be filled in the same order.
     */
    private void forgetMPIN() {
        progressDialog.show();
        final ArrayList<String> key = new ArrayList<String>();
        final ArrayList<String> value = new ArrayList<String>();

        value.add(ApiConstants.BaseUrl);
        value.add("changempin");

        value.add(mobileNumber.getText().toString().trim());
        value.add(deviceid);
        value.add(devip);
        key.add("url");
        key.add("OPERATIONNAME");
        key.add("mobile");
        key.add("deviceid");
        key.add("loginip");
        Log.d("new-", value.toString());
        new Thread() {
            public void run() {
                // Runs on a worker thread because get() blocks until the reply arrives.
                GetResponce getResponce = new GetResponce(context, key, value);
                try {
                    String responce = getResponce.execute().get().toString();
                     // Expects a JSON object whose changempin array holds, at index 0, a result
                     // object with ResponseCode and ResponseStatus.
                     JSONArray changempin = new JSONObject(responce).getJSONArray("changempin");
                    JSONObject result = changempin.getJSONObject(0);
                    // This is a substring test, so a code of either 1 or 10 counts as success.
                    if (result.getString("ResponseCode").contains("1")) {
                        // The leading "Toast " marks the message for display by showToast.
                        showToast("Toast " + result.getString("ResponseStatus"));
                        startActivity(new Intent(context, Login.class));
                    } else {
                        progressDialog.dismiss();
                        showToast("Toast " + result.getString("ResponseStatus"));
                    }
                } catch (InterruptedException e) {
                    showToast("Toast InterruptedException");
                } catch (ExecutionException e) {
                    showToast("Toast ExecutionException");
                } catch (JSONException e) {
                    showToast("Toast JSONException");
                }
                // Dismisses the progress dialog after the success path, the failure path and the
                // caught exceptions.
                progressDialog.dismiss();
            }
        }.start();
    }

    /**
     * Posts to the UI thread. A message containing Toast is shown from its first space onward, so
     * "Toast Invalid mobile" displays " Invalid mobile" with a leading space; any other message
     * goes only to the log under the tag result.
     */
    public void showToast(final String toast) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (toast.contains("Toast")) {
                    String subTost = toast.substring(toast.indexOf(' '));
                    Toast.makeText(context, subTost, Toast.LENGTH_SHORT).show();
                } else
                    Log.d("result", toast);
            }
        });
    }

    /**
     * Reads one fix from GpsTracker. When it cannot get a location, it shows the tracker's
     * settings prompt and leaves latitude and longitude unchanged.
     */
    public void getLocation() {
        gpsTracker = new GpsTracker(this);
        if (gpsTracker.canGetLocation())
        {
            latitude=String.valueOf(gpsTracker.getLatitude());
            longitude=String.valueOf(gpsTracker.getLongitude());
        }
        else
        {
            gpsTracker.showSettingsAlert();
        }
    }

    /**
     * Reopens LoginPrefs and wires the Logout row to CommonUtils.logout.
     */
    private void setBodyUI() {

        sharedPreferences = getSharedPreferences("LoginPrefs",
                MODE_PRIVATE);
        Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.logout(MPinActivity.this);
            }
        });
    }

    /**
     * Called only after the PIN matches. Posts the LocationData operation with the Msr number,
     * member id, IP and coordinates, paired by index as in forgetMPIN. On any non-null reply it
     * opens Home and finishes this activity, so Back does not return to the PIN screen.
     */
    private void serverRequestForSendLocation() {


        // A non-cancelable dialog keeps the user from pressing the PIN button again while the
        // request runs.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("loading");
        pd.show();
        pd.setCancelable(false);
        final ArrayList<String> key = new ArrayList<String>();
        final ArrayList<String> value = new ArrayList<String>();
        value.add(ApiConstants.BaseUrl);
        value.add("LocationData");
        value.add(msr);
        value.add(memberid);
        value.add(devip);
        value.add(latitude);
        value.add(longitude);
        key.add("url");
        key.add("OperationName");
        key.add("MsrNo");
        key.add("MemberId");
        key.add("LoginIP");
        key.add("Lat");
        key.add("Long");


        new Thread() {
            public void run() {
                GetResponce getResponce = new GetResponce(context, key, value);

                try {
                    String responce = getResponce.execute().get().toString();
                    Log.d("response", responce);
                    pd.cancel();
                    if (responce!=null){

                        // Navigation is posted to the UI thread because this code runs on the
                        // worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(MPinActivity.this, Home.class);
                                startActivity(i);
                                finish();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                } finally {
                    // The finally block also closes the dialog when the request or a later step
                    // throws.
                    pd.cancel();
                }
            }
        }.start();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Reverse slide, mirroring the transition set in onCreate.
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
