package com.ObneRa.Utills;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts one form to the server and gives its reply text through execute().get(). key and value are
 * parallel lists: value 0 is the address (key "url"), every other pair is a form field. The reply
 * is null when the server could not be reached or answered with an error status.
 */
public class GetResponce extends AsyncTask<Void, Void, String> {
    private final ArrayList<String> key;
    private final ArrayList<String> value;

    public GetResponce(Context context, ArrayList<String> key, ArrayList<String> value) {
        this.key = key;
        this.value = value;
    }

    @Override
    protected String doInBackground(Void... voids) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 1; i < key.size(); i++) {
            fields.put(key.get(i), value.get(i));
        }
        try {
            return postForm(value.get(0), fields);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends fields as an application/x-www-form-urlencoded POST and returns the whole reply text.
     */
    public static String postForm(String address, Map<String, String> fields) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setConnectTimeout(65000);
            connection.setReadTimeout(65000);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
                return reply.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
