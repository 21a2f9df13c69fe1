/*
 * Runs one form POST per execute() call. The caller fills query through putQurry and must call
 * setBaseRequestData before execute, because the address and every delegate callback take it.
 * execute checks connectivity on the calling thread. A new thread then posts the form through
 * GetResponce.postForm, and the reply text or the IOException message goes back through a
 * main-looper Handler, so the delegate always runs on the main thread.
 */
package com.ObneRa.ServerRequest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ObneRa.Utills.GetResponce;
import com.ObneRa.Utills.NetworkCheck;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts the queried fields to baseUrl + the request's web service off the main thread and answers
 * the delegate on the main thread.
 */
public class RequestedServiceDataModel {
    private final String baseUrl;
    private final Context context;
    private final ResponseDelegate delegate;
    /**
     * LinkedHashMap keeps the fields in insertion order in the encoded body. Putting a key again
     * replaces its value but keeps its first position.
     */
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String webServiceType;
    private String user;
    private BaseRequestData baseRequestData;

    public RequestedServiceDataModel(String baseUrl, Context context, ResponseDelegate delegate) {
        this.baseUrl = baseUrl;
        this.context = context;
        this.delegate = delegate;
    }

    public void setWebServiceType(String webServiceType) {
        this.webServiceType = webServiceType;
    }

    public void putQurry(String key, String value) {
        query.put(key, value);
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setBaseRequestData(BaseRequestData baseRequestData) {
        this.baseRequestData = baseRequestData;
    }

    public void execute() {
        if (!NetworkCheck.isConnected(context)) {
            // The no-network case reaches the delegate at once, on the caller's thread, and no
            // worker thread is started.
            delegate.onNoNetwork("No network", baseRequestData);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If baseRequestData is unset, getWebservice throws a NullPointerException on
                    // this worker thread. Only IOException is caught below.
                    final String result = GetResponce.postForm(baseUrl + baseRequestData.getWebservice(), query);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            delegate.onSuccess(result, baseRequestData);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // String.valueOf turns a null exception message into the text "null",
                            // so the delegate never receives a null error.
                            delegate.onFailure(String.valueOf(e.getMessage()), baseRequestData);
                        }
                    });
                }
            }
        }).start();
    }
}
