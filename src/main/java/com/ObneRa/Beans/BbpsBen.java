/*
 * Holds a single biller category string behind a plain getter and setter, and can be written with
 * Java serialization.
 */
package com.ObneRa.Beans;

import java.io.Serializable;

public class BbpsBen implements Serializable {
    private String biller_category;

    public String getBiller_category() {
        return biller_category;
    }

    public void setBiller_category(String biller_category) {
        this.biller_category = biller_category;
    }
}
