/*
 * Holds one cancellation charge and its policy text as strings, filled through its two setters;
 * being Serializable, it can be passed in an Intent or Bundle.
 */
package com.ObneRa.Beans;

import java.io.Serializable;

/**
 * One cancellation policy entry of a searched bus.
 */
public class Searchbustbeanscancel implements Serializable {
    private String CancellationCharge;
    private String PolicyString;

    public void setCancellationCharge(String cancellationCharge) {
        CancellationCharge = cancellationCharge;
    }

    public void setPolicyString(String policyString) {
        PolicyString = policyString;
    }
}
