/*
 * Stores one dropping point as four strings (time, location, index and name), each with a getter
 * and setter, and can be written with Java serialization.
 */
package com.ObneRa.Beans;

import java.io.Serializable;

public class DroppingPointsDetailsbean implements Serializable {
    private String CityPointTime;
    private String CityPointLocation;
    private String CityPointIndex;
    private String CityPointName;

    /**
     * The time is kept as raw text and never parsed, so it comes back in whatever format the
     * setter received.
     */
    public String getCityPointTime() {
        return CityPointTime;
    }

    public void setCityPointTime(String cityPointTime) {
        CityPointTime = cityPointTime;
    }

    public String getCityPointLocation() {
        return CityPointLocation;
    }

    public void setCityPointLocation(String cityPointLocation) {
        CityPointLocation = cityPointLocation;
    }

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
