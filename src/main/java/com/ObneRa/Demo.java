package com.ObneRa;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The alert shown when the server did not answer in time or sent an answer that could not be read.
 * Screens subclass it anonymously and call super.
 */
public class Demo {

    public void showDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Server not responding")
                .setMessage("The server did not answer or sent an answer that could not be read. Please try again.")
                .setPositiveButton("OK", null)
                .show();
    }
}
