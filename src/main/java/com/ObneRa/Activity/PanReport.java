/*
 * Shows the signed-in user's PAN card records in a list. onCreate inflates the layout, binds the
 * views and styles the status bar. setBodyUI then sets up the toolbar, progress dialog and
 * preferences, and hands off to initialize, which reads the stored Msrno and calls getPanReport.
 * getPanReport fetches the report on a background thread, parses each JSON entry into a
 * PancardBean in the shared pancardBeans list, and switches to the UI thread to attach a
 * PanCarddapter to listSearch. onSuccess is a second parsing path for responses that arrive
 * through the ResponseDelegate callbacks, and it fills the same list and adapter.
 */
package com.ObneRa.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ObneRa.Adapter.PanCarddapter;
import com.ObneRa.Beans.PancardBean;
import com.ObneRa.Demo;
import com.ObneRa.R;
import com.ObneRa.ServerRequest.BaseRequestData;
import com.ObneRa.ServerRequest.RequestedServiceDataModel;
import com.ObneRa.ServerRequest.ResponseDelegate;
import com.ObneRa.Utills.ApiConstants;
import com.ObneRa.Utills.GetResponce;
import com.ObneRa.Utills.GoogleProgressDialog;
import com.ObneRa.Utills.Util;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PanReport extends AppCompatActivity implements View.OnClickListener , ResponseDelegate, PanCarddapter.InteractionListener {
    Demo demo=null;
    private SharedPreferences sharedPreferences;
    private String devip;
    JSONObject jsonObject1;
    private String resOperators;
    private RequestedServiceDataModel requestedServiceDataModel;
    private PanCarddapter panCarddapter;
    private WifiManager wm;
    private GoogleProgressDialog progressDialog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.list_search)
    ListView listSearch;
    /**
     * Rows backing the adapter. They are filled on a worker thread and handed to the adapter only
     * after filling finishes.
     */
    private List<PancardBean> pancardBeans;
    @BindView(R.id.norecord)
    RelativeLayout norecord;
    LinearLayout lll;
    /**
     * Member number read from the login preferences and sent as the msrno query value.
     */
    private String msrno;
    private Context activity;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        setContentView(R.layout.activity_panreport);
        // Binding must follow setContentView because it looks up the annotated views in the
        // inflated layout; before that, the required lookups would fail.
        ButterKnife.bind(this);

        // On Android 6 and later, clears translucent status, lays the content out behind the
        // status bar, then paints the bar with colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            }
        }
        // activity must be set before setBodyUI, which uses it for the Wi-Fi service and the
        // progress dialog.
        activity = this;
        setBodyUI();
    }

    private void setBodyUI(){

        jsonObject1 = new JSONObject();
        pancardBeans = new ArrayList<>();

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("PanCard Report");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        wm = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        // Turns the Wi-Fi IPv4 address, held as an int, into dotted text form.
        devip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        progressDialog = new GoogleProgressDialog(activity);
        // The file name must match the one used when Msrno was saved at login.
        sharedPreferences = getSharedPreferences(getString(R.string.sharedlogin), MODE_PRIVATE);
        initialize();
    }

    private void initialize() {
        // Depends on sharedPreferences having been set in setBodyUI, which calls this method only
        // after that assignment.
        msrno = sharedPreferences.getString("Msrno", "");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        demo = new Demo() {
            @Override
            public void showDialog(Context context) {
                super.showDialog(context);
            }
        };
        getPanReport();
    }

    private void getPanReport() {
        // key and value are paired by index, so url, OperationName and msrno must be added in the
        // same order to both lists.
        ArrayList<String> key =new ArrayList<>();
        ArrayList<String> value =new ArrayList<>();
        value.add(ApiConstants.PancardUrl);
        value.add("pancardreport");
        value.add(msrno);
        key.add("url");
        key.add("OperationName");
        key.add("msrno");

        // Runs on its own thread because execute().get() blocks until the request finishes, which
        // would freeze the screen if done on the UI thread.
        new Thread(){
            @Override
            public void run() {
                GetResponce ob=new GetResponce(activity,key,value);

                try {
                    String Response = ob.execute().get();
                    Log.d("response",Response);
                    JSONObject jsonObject = new JSONObject(Response);
                    // getJSONArray throws if the pancardreport key is absent; the JSONException
                    // catch below then ends the fetch with only a stack trace.
                    JSONArray jsonArray = jsonObject.getJSONArray("pancardreport");
                    if (jsonArray!=null){
                        if (jsonArray.length()>0){
                            for (int i = 0; i < jsonArray.length(); i++){
                                // Each getString throws on a missing field, which abandons the
                                // loop; entries already added stay in pancardBeans, but no adapter
                                // is set.
                                JSONObject jb=jsonArray.getJSONObject(i);
                                PancardBean pancardBean=new PancardBean();
                                pancardBean.setFather(jb.getString("father"));
                                pancardBean.setName(jb.getString("name"));
                                pancardBean.setAadhar(jb.getString("aadhar"));
                                pancardBean.setAmount(jb.getString("Amount"));
                                pancardBean.setTxnid(jb.getString("txnid"));
                                pancardBean.setStatu(jb.getString("statu"));
                                pancardBean.setEmail(jb.getString("email"));
                                pancardBean.setMobile(jb.getString("mobile"));
                                pancardBeans.add(pancardBean);
                            }

                            // Views may only be touched on the UI thread, so the adapter is
                            // created and attached there after the whole list is built.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    panCarddapter = new PanCarddapter(PanReport.this, pancardBeans);
                                    listSearch.setAdapter(panCarddapter);
                                    panCarddapter.setListInteractionListener(PanReport.this);
                                }
                            });
                        }else {
                            // An empty array only produces a toast, and the list is left without
                            // an adapter.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PanReport.this, "No Data found!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ss){
                    ss.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Another request path. When online, it sends the same pancardreport operation through
     * RequestedServiceDataModel, and the result comes back to onSuccess with tag 140. When
     * offline, it only shows a toast.
     */
    private void serverRequestForPanReport() {
        if (Util.isOnline(this)) {
            requestedServiceDataModel = new RequestedServiceDataModel("https://payments.example/PayApp/", this, this);
            BaseRequestData baseRequestData = new BaseRequestData();
            baseRequestData.setWebservice("PayApp_Pancard.aspx");
            baseRequestData.setTag(140);
            baseRequestData.setServiceType(2);
            requestedServiceDataModel.setWebServiceType("");

            requestedServiceDataModel.putQurry("OperationName", "pancardreport");
            requestedServiceDataModel.putQurry("msrno", msrno);
            requestedServiceDataModel.setUser("PayApp");

            requestedServiceDataModel.setBaseRequestData(baseRequestData);
            requestedServiceDataModel.execute();
        } else {
            Toast.makeText(this, "Please Check Your Internet Connection!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onSuccess(String result, BaseRequestData requestedData) {
        // Only tag 140, which serverRequestForPanReport sets, is handled here; other tags are
        // ignored.
        if (requestedData.getTag() == 140) {
            try {
                // The body can arrive as a quoted string whose array is also quoted. For example,
                // "{"pancardreport":"[{...}]"}" first loses its outer quotes, then "[ becomes [
                // and ]" becomes ], giving {"pancardreport":[{...}]}, which JSONObject can parse.
                result = result.replaceAll("^\"+|\"+$", "");
                resOperators = result.replaceAll("\"\\[", "[").replaceAll("\\]\"", "]");
                // A parse failure here jumps to the outer catch, which only prints the stack trace
                // on the UI thread.
                final JSONObject object = new JSONObject(resOperators);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONArray jsonArray = object.getJSONArray("pancardreport");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each entry has its own try, so an entry missing a
                                            // field is skipped and the rest still load. This path
                                            // reads ID rather than father, email and mobile.
                                            try {
                                                JSONObject jobj = jsonArray.getJSONObject(i);
                                                PancardBean pancardBean = new PancardBean();
                                                pancardBean.setID(jobj.getString("ID"));
                                                pancardBean.setName(jobj.getString("name"));
                                                pancardBean.setAadhar(jobj.getString("aadhar"));
                                                pancardBean.setAmount(jobj.getString("Amount"));
                                                pancardBean.setTxnid(jobj.getString("txnid"));
                                                pancardBean.setStatu(jobj.getString("statu"));
                                                pancardBeans.add(pancardBean);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Once the list is complete, the adapter is attached on
                                        // the UI thread, the same as in getPanReport.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                panCarddapter = new PanCarddapter(PanReport.this, pancardBeans);
                                                listSearch.setAdapter(panCarddapter);
                                                panCarddapter.setListInteractionListener(PanReport.this);
                                            }
                                        });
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

            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    @Override
    public void onFailure(String error, BaseRequestData requestedData) {
        // Any request failure shows this toast, whatever the error text is.
        Toast.makeText(this, "No Data Plans found!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Reuses the back handling so the toolbar up arrow and the device back key leave the
        // screen the same way.
        onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the finishing activity slides out with the reverse
        // of the entry animation set in onCreate.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onNoNetwork(String error, BaseRequestData requestedData) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Called for list item taps; it takes no action.
     */
    @Override
    public void onItemOnClick(int position, List<PancardBean> list) {

    }
}
