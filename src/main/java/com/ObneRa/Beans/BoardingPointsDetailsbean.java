/*
 * Stores one boarding point as four strings (location, time, index and name), each behind a getter
 * and setter, and can be written with Java serialization.
 */
package com.ObneRa.Beans;

import java.io.Serializable;

public class BoardingPointsDetailsbean implements Serializable {
    private String CityPointLocation;
    private String CityPointTime;
    private String CityPointIndex;
    private String CityPointName;

    public String getCityPointLocation() {
        return CityPointLocation;
    }

    public void setCityPointLocation(String cityPointLocation) {
        CityPointLocation = cityPointLocation;
    }

    /**
     * The time is text with no parsing, so its format is whatever the setter was given.
     */
    public String getCityPointTime() {
        return CityPointTime;
    }

    public void setCityPointTime(String cityPointTime) {
        CityPointTime = cityPointTime;
    }

    /**
     * The index is a String, so ordering by it is lexical: "10" sorts before "9" unless it is
     * parsed first.
     */
    public String getCityPointIndex() {
        return CityPointIndex;
    }

    public void setCityPointIndex(String cityPointIndex) {
        CityPointIndex = cityPointIndex;
    }

    public String getCityPointName() {
        return CityPointName;
    }

    public void setCityPointName(String cityPointName) {
        CityPointName = cityPointName;
    }
}
