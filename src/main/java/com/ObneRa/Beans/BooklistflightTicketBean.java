/*
 * Holds the string fields of one booked flight ticket record, such as ticket, PNR and booking
 * identifiers, fee, status, timestamps and the client IP, each behind a getter and setter. Nothing
 * is parsed or checked, so every value, including the fee and dates, stays as the text that was
 * set. Unset fields read as null.
 */
package com.ObneRa.Beans;

import java.io.Serializable;

public class BooklistflightTicketBean implements Serializable {
    /**
     * All eleven fields are declared on one private line, so a field added here is unreachable
     * from outside until it gets its own getter and setter.
     */
    private String TicketId,PNR,BookingId,
            AirPublishFee,FlightStatus,amountstatus,id,addedon,
            EndUserIp,SourceNumber,Air_TokenId;

    public String getTicketId() {
        return TicketId;
    }

    public void setTicketId(String ticketId) {
        TicketId = ticketId;
    }

    public String getPNR() {
        return PNR;
    }

    public void setPNR(String PNR) {
        this.PNR = PNR;
    }

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    /**
     * The fee is a String, so convert it before summing: "10" + "5" concatenates to "105".
     */
    public String getAirPublishFee() {
        return AirPublishFee;
    }

    public void setAirPublishFee(String airPublishFee) {
        AirPublishFee = airPublishFee;
    }

    public String getFlightStatus() {
        return FlightStatus;
    }

    public void setFlightStatus(String flightStatus) {
        FlightStatus = flightStatus;
    }

    public String getAmountstatus() {
        return amountstatus;
    }

    public void setAmountstatus(String amountstatus) {
        this.amountstatus = amountstatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddedon() {
        return addedon;
    }

    public void setAddedon(String addedon) {
        this.addedon = addedon;
    }

    public String getEndUserIp() {
        return EndUserIp;
    }

    public void setEndUserIp(String endUserIp) {
        EndUserIp = endUserIp;
    }

    public String getSourceNumber() {
        return SourceNumber;
    }

    public void setSourceNumber(String sourceNumber) {
        SourceNumber = sourceNumber;
    }

    public String getAir_TokenId() {
        return Air_TokenId;
    }

    public void setAir_TokenId(String air_TokenId) {
        Air_TokenId = air_TokenId;
    }
}
