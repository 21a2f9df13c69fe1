/*
 * Holds one flight search result as plain strings, with no parsing, checking or formatting, so
 * times, fares and flags keep whatever text the caller set. Being Serializable with only String
 * fields, an instance can be put in an Intent extra or a Bundle whole.
 */
package com.ObneRa.Beans;

import java.io.Serializable;

/**
 * One outbound flight of a flight search result. Origin and Destination hold one airport code per leg,
 * each followed by a newline.
 */
public class Searchfightbeans implements Serializable {
    /**
     * Every field starts null and stays null until its setter runs, so a getter returns null for
     * any value never set.
     */
    private String SourceName;
    private String Origin;
    private String Destination;
    /**
     * Times are stored as the text given, so ordering or comparing them needs a parse first.
     */
    private String DepTime;
    private String ArrTime;
    private String Duration;
    private String AirlineName;
    private String AirlineCode;
    private String FlightNumber;
    private String FareClass;
    /**
     * Fares are strings, so arithmetic on them needs a parse, and malformed text fails at that
     * parse, not when it is set here.
     */
    private String PublishedFare;
    private String Price;
    private String Currency;
    /**
     * The flags are kept as text rather than boolean, so callers test them by string comparison,
     * and a null flag is not the same as "false".
     */
    private String Islcc;
    private String GSTAllowed;
    private String IsGSTMandatory;
    /**
     * Kept as a String, so an index that is not a number passes through unchanged.
     */
    private String ResultIndex;
    private String Airimges;

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public String getDepTime() {
        return DepTime;
    }

    public void setDepTime(String depTime) {
        DepTime = depTime;
    }

    public String getArrTime() {
        return ArrTime;
    }

    public void setArrTime(String arrTime) {
        ArrTime = arrTime;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getAirlineName() {
        return AirlineName;
    }

    public void setAirlineName(String airlineName) {
        AirlineName = airlineName;
    }

    public void setAirlineCode(String airlineCode) {
        AirlineCode = airlineCode;
    }

    public String getFlightNumber() {
        return FlightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        FlightNumber = flightNumber;
    }

    public void setFareClass(String fareClass) {
        FareClass = fareClass;
    }

    public String getPublishedFare() {
        return PublishedFare;
    }

    public void setPublishedFare(String publishedFare) {
        PublishedFare = publishedFare;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getIslcc() {
        return Islcc;
    }

    public void setIslcc(String islcc) {
        Islcc = islcc;
    }

    public String getGSTAllowed() {
        return GSTAllowed;
    }

    public void setGSTAllowed(String gSTAllowed) {
        GSTAllowed = gSTAllowed;
    }

    public String getIsGSTMandatory() {
        return IsGSTMandatory;
    }

    public void setIsGSTMandatory(String isGSTMandatory) {
        IsGSTMandatory = isGSTMandatory;
    }

    public String getResultIndex() {
        return ResultIndex;
    }

    public void setResultIndex(String resultIndex) {
        ResultIndex = resultIndex;
    }

    public void setAirimges(String airimges) {
        Airimges = airimges;
    }
}
