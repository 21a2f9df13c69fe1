/*
 * Runs the launcher screen's login, sign-up and forgot-password requests. onCreate binds the views
 * and reads the device's Wi-Fi IP and ANDROID_ID once. Every click goes through onViewClicked,
 * which checks the fields and the network before calling serverRequest. serverRequest builds
 * matching key and value lists, waits for GetResponce on a background thread, and takes the first
 * object from the array named after the operation. It hands that object to onAnswer on the UI
 * thread. The progress dialog is shown when a request starts and dismissed when its thread ends,
 * on success or failure.
 */
package com.ObneRa.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObneRa.Demo;
import com.ObneRa.R;
import com.ObneRa.Utills.ApiConstants;
import com.ObneRa.Utills.GetResponce;
import com.ObneRa.Utills.GoogleProgressDialog;
import com.ObneRa.Utills.NetworkCheck;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher screen. Logs in with email and password, asks for a forgotten password and signs
 * up. A successful login stores Memberid, Msrno and Mpin in the login preferences and opens
 * MPinActivity.
 */
public class Login extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills these views, so they stay null until that call.
     */
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.txt_forgot)
    TextView txtForgot;
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;
    @BindView(R.id.txt_signUp)
    TextView txtSignUp;
    /**
     * Toasts, dialogs, the Intent and GetResponce all use this context, including from the
     * background thread.
     */
    private Context context = this;
    private GoogleProgressDialog progressDialog;
    /**
     * onCreate opens this preferences file under the name in R.string.sharedlogin, and a
     * successful login writes to it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Both values are read once in onCreate and sent with every request as deviceid and loginip.
     */
    private String devip, deviceid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences(getString(R.string.sharedlogin), MODE_PRIVATE);
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        devip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        progressDialog = new GoogleProgressDialog(context);
    }

    @OnClick({R.id.txt_forgot, R.id.btn_login, R.id.txt_signUp})
    public void onViewClicked(View view) {
        // Forgot password needs only the email, while login and sign-up also need the password.
        boolean needsPassword = view.getId() != R.id.txt_forgot;
        // The checks run in order (email, password, network) and the first one that fails stops
        // the request. The email is trimmed but the password is not, so a password of only spaces
        // passes.
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            etEmail.setError(getString(R.string.please_enter_email));
            etEmail.requestFocus();
        } else if (needsPassword && TextUtils.isEmpty(etPassword.getText().toString())) {
            etPassword.setError(getString(R.string.please_enter_password));
            etPassword.requestFocus();
        } else if (!NetworkCheck.isConnected(context)) {
            Toast.makeText(context, getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.btn_login) {
            serverRequest("login", true);
        } else if (view.getId() == R.id.txt_signUp) {
            serverRequest("signup", true);
        } else {
            // The click binding covers only three ids, so only txt_forgot reaches this branch.
            serverRequest("forgotpassword", false);
        }
    }

    /**
     * Sends operation with the entered email (and password) and hands the first entry of the
     * reply's array of the same name to onAnswer on the UI thread.
     */
    private void serverRequest(final String operation, boolean withPassword) {
        progressDialog.show();
        // The two lists are parallel: entry n of key names entry n of value, so every add must
        // keep them in step. For login the keys are url, OperationName, email, password, deviceid,
        // loginip; forgotpassword sends the same keys without password.
        final ArrayList<String> key = new ArrayList<String>();
        final ArrayList<String> value = new ArrayList<String>();
        value.add(ApiConstants.BaseUrl);
        value.add(operation);
        value.add(etEmail.getText().toString().trim());
        key.add("url");
        key.add("OperationName");
        key.add("email");
        if (withPassword) {
            value.add(etPassword.getText().toString());
            key.add("password");
        }
        value.add(deviceid);
        value.add(devip);
        key.add("deviceid");
        key.add("loginip");

        // execute().get() blocks until the reply arrives, so the call runs on its own thread, and
        // the UI work is posted back with runOnUiThread.
        new Thread() {
            public void run() {
                GetResponce getResponce = new GetResponce(context, key, value);
                try {
                    String responce = getResponce.execute().get();
                    // The reply must be an object holding an array named exactly after the
                    // operation, such as {"login":[{...}]}, and only its first entry is read. A
                    // missing key or an empty array throws and falls into the catch below.
                    final JSONObject answer = new JSONObject(responce).getJSONArray(operation).getJSONObject(0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onAnswer(operation, answer);
                        }
                    });
                } catch (Exception e) {
                    // Any failure (network, a null reply, bad JSON) ends in the Demo dialog
                    // instead of onAnswer.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new Demo().showDialog(context);
                        }
                    });
                }
                // The catch does not rethrow, so the dialog is dismissed after either path.
                progressDialog.dismiss();
            }
        }.start();
    }

    /**
     * Only a login whose ResponseCode is "1" counts as success. Sign-up and forgot-password
     * answers always show ResponseStatus as a toast, even when their code is "1".
     */
    private void onAnswer(String operation, JSONObject answer) {
        try {
            if (operation.equals("login") && answer.getString("ResponseCode").equals("1")) {
                // apply updates the in-memory preferences at once and writes to disk later, so
                // MPinActivity can read the three values right away.
                sharedPreferences.edit()
                        .putString("Memberid", answer.getString("Memberid"))
                        .putString("Msrno", answer.getString("Msrno"))
                        .putString("Mpin", answer.getString("Mpin"))
                        .apply();
                startActivity(new Intent(context, MPinActivity.class));
                // finish takes Login off the back stack, so pressing back from MPinActivity does
                // not return to it.
                finish();
            } else {
                Toast.makeText(context, answer.getString("ResponseStatus"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // This is reached when the answer lacks a field it reads, for example a failed reply
            // without ResponseStatus.
            new Demo().showDialog(context);
        }
    }
}
