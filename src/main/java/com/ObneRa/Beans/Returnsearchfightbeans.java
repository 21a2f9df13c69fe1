/*
 * Holds one return flight as strings, in the RT-prefixed form of the outbound bean.
 * SearchFlightAdapter pairs it by index with the outbound flight at the same position. It reads
 * the origin, destination, times, duration, airline name, flight number, currency and published
 * fare. Values are never parsed, so times and fares appear exactly as the server sent them.
 */
package com.ObneRa.Beans;

import java.io.Serializable;

/**
 * One return flight of a round-trip search result, in the same form as Searchfightbeans.
 */
public class Returnsearchfightbeans implements Serializable {
    private String RTsourceName;
    /**
     * The adapter trims origin and destination before display, so surrounding spaces from the
     * server do not show.
     */
    private String RTOrigin;
    private String RTDestination;
    /**
     * Departure and arrival times are kept as plain text and shown without parsing or
     * reformatting.
     */
    private String RTDepTime;
    private String RTArrTime;
    /**
     * Shown as given in the row's return duration field.
     */
    private String RTduration;
    /**
     * RTairlineName fills the return airline text; the separate RTAirlineCode holds the code.
     */
    private String RTairlineName;
    private String RTAirlineCode;
    private String RTFlightNumber;
    private String RTFareClass;
    /**
     * Joined with RTCurrency as "currency fare", for example "INR 5200", in the row's return fare
     * text.
     */
    private String RTPublishedFare;
    private String RTprice;
    private String RTCurrency;
    private String RTislcc;
    private String RTGSTAllowed;
    private String RTIsGSTMandatory;
    private String RTResultIndex;
    private String RTAirimges;

    /**
     * The setters take lower-case parameters, such as rTOrigin, and assign them to the RT-prefixed
     * fields.
     */
    public void setRTsourceName(String rTsourceName) {
        RTsourceName = rTsourceName;
    }

    public String getRTOrigin() {
        return RTOrigin;
    }

    public void setRTOrigin(String rTOrigin) {
        RTOrigin = rTOrigin;
    }

    public String getRTDestination() {
        return RTDestination;
    }

    public void setRTDestination(String rTDestination) {
        RTDestination = rTDestination;
    }

    public String getRTDepTime() {
        return RTDepTime;
    }

    public void setRTDepTime(String rTDepTime) {
        RTDepTime = rTDepTime;
    }

    public String getRTArrTime() {
        return RTArrTime;
    }

    public void setRTArrTime(String rTArrTime) {
        RTArrTime = rTArrTime;
    }

    public String getRTduration() {
        return RTduration;
    }

    public void setRTduration(String rTduration) {
        RTduration = rTduration;
    }

    public String getRTairlineName() {
        return RTairlineName;
    }

    public void setRTairlineName(String rTairlineName) {
        RTairlineName = rTairlineName;
    }

    public void setRTAirlineCode(String rTAirlineCode) {
        RTAirlineCode = rTAirlineCode;
    }

    public String getRTFlightNumber() {
        return RTFlightNumber;
    }

    public void setRTFlightNumber(String rTFlightNumber) {
        RTFlightNumber = rTFlightNumber;
    }

    public void setRTFareClass(String rTFareClass) {
        RTFareClass = rTFareClass;
    }

    public String getRTPublishedFare() {
        return RTPublishedFare;
    }

    public void setRTPublishedFare(String rTPublishedFare) {
        RTPublishedFare = rTPublishedFare;
    }

    public void setRTprice(String rTprice) {
        RTprice = rTprice;
    }

    public String getRTCurrency() {
        return RTCurrency;
    }

    public void setRTCurrency(String rTCurrency) {
        RTCurrency = rTCurrency;
    }

    public void setRTislcc(String rTislcc) {
        RTislcc = rTislcc;
    }

    public void setRTGSTAllowed(String rTGSTAllowed) {
        RTGSTAllowed = rTGSTAllowed;
    }

    public void setRTIsGSTMandatory(String rTIsGSTMandatory) {
        RTIsGSTMandatory = rTIsGSTMandatory;
    }

    public void setRTResultIndex(String rTResultIndex) {
        RTResultIndex = rTResultIndex;
    }

    public void setRTAirimges(String rTAirimges) {
        RTAirimges = rTAirimges;
    }
}
