/*
 * Holds one searched bus as eight strings. SearchBusAdapter shows every field except ResultIndex
 * in a row, adding labels such as "Departs " and " seats available". Being Serializable, a bus can
 * travel in an Intent or Bundle.
 */
package com.ObneRa.Beans;

import java.io.Serializable;

/**
 * One bus of a bus search result, with its lowest fare.
 */
public class Searchbustbeans implements Serializable {
    private String TravelName;
    private String BusType;
    private String DepartureTime;
    private String ArrivalTime;
    /**
     * Kept as text and never counted, so "12" shows as "12 seats available".
     */
    private String AvailableSeats;
    /**
     * The only field that SearchBusAdapter does not display.
     */
    private String ResultIndex;
    private String CurrencyCode;
    /**
     * Shown after CurrencyCode with a single space between them, for example "INR 850".
     */
    private String PublishedPrice;

    public String getTravelName() {
        return TravelName;
    }

    public void setTravelName(String travelName) {
        TravelName = travelName;
    }

    public String getBusType() {
        return BusType;
    }

    public void setBusType(String busType) {
        BusType = busType;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(String departureTime) {
        DepartureTime = departureTime;
    }

    public String getArrivalTime() {
        return ArrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        ArrivalTime = arrivalTime;
    }

    public String getAvailableSeats() {
        return AvailableSeats;
    }

    public void setAvailableSeats(String availableSeats) {
        AvailableSeats = availableSeats;
    }

    public String getResultIndex() {
        return ResultIndex;
    }

    public void setResultIndex(String resultIndex) {
        ResultIndex = resultIndex;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public String getPublishedPrice() {
        return PublishedPrice;
    }

    public void setPublishedPrice(String publishedPrice) {
        PublishedPrice = publishedPrice;
    }
}
