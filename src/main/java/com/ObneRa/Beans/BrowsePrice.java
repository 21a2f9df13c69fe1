/*
 * Keeps one static TextView shared by all callers; setId must run before setPrice writes amount
 * text into it.
 */
package com.ObneRa.Beans;

import android.widget.TextView;

public class BrowsePrice {
    String price;
    static TextView amount_field;

    public static void setId(TextView tv){
        amount_field =tv;

    }

    public static void setPrice(String amount){
            amount_field.setText(amount);
    }
}
