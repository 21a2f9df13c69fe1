/*
 * Holds one hotel booking record as strings: status, invoice, confirmation and reference numbers,
 * booking and member ids, creation date, amount and transaction id, each with a getter and setter.
 * It is serializable, and no value is parsed or checked.
 */
package com.ObneRa.Beans;

import java.io.Serializable;

public class HotelBookingsBean implements Serializable {

  /**
   * All nine fields share one private declaration, so each starts as null until its setter runs.
   */
  private  String HotelBookingStatus,InvoiceNumber,   ConfirmationNo,
            BookingRefNo,
    BookingId,
            MemberId,
            createdate,
            Amount,
    TXNId;

    public String getHotelBookingStatus() {
        return HotelBookingStatus;
    }

    public void setHotelBookingStatus(String hotelBookingStatus) {
        HotelBookingStatus = hotelBookingStatus;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        InvoiceNumber = invoiceNumber;
    }

    public String getConfirmationNo() {
        return ConfirmationNo;
    }

    public void setConfirmationNo(String confirmationNo) {
        ConfirmationNo = confirmationNo;
    }

    public String getBookingRefNo() {
        return BookingRefNo;
    }

    public void setBookingRefNo(String bookingRefNo) {
        BookingRefNo = bookingRefNo;
    }

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    /**
     * The amount is text, so parse it before adding bookings together; string + joins "200" and
     * "50" into "20050".
     */
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getTXNId() {
        return TXNId;
    }

    public void setTXNId(String TXNId) {
        this.TXNId = TXNId;
    }
}
