package com.ObneRa.Beans;

import java.io.Serializable;

/**
 * One meal that can be added to a flight booking.
 */
public class Mealsbeansclass implements Serializable {
    private String Code;
    private String Description;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
