/*
 * Describes one hotel room offer: its names, type and rate-plan codes, description, cancellation
 * policy, amenities and index, and a full price breakdown with tax, extra guest and child charges,
 * discount, commission, markup, service tax and TDS. Every field is a private String behind a
 * getter and setter, so no value is parsed, validated or derived from another. The bean can be
 * written with Java serialization, and unset fields read as null.
 */
package com.ObneRa.Beans;

import java.io.Serializable;

public class HotelRoomsBean implements Serializable {
    private String Name;
    /**
     * Price, RoomPrice, OfferedPrice and PublishedPrice are four separate fields, and none is
     * computed from the others, so a caller that changes one must set the related ones itself.
     */
    private String Price;
    private String OfferedPrice;
    private String AvailabilityType;
    private String RoomTypeCode;
    private String RoomDescription;
    private String RoomTypeName;
    private String RatePlanCode;
    /**
     * SequenceNo and RoomIndex are text, so numeric ordering needs parsing first; as strings, "10"
     * sorts before "2".
     */
    private String SequenceNo;
    /**
     * The cancellation policy and the amenities are each a single string, so any list inside them
     * is kept as one block of text.
     */
    private String CancellationPolicy;
    private String Amenities;
    private String RoomIndex;
    private String CurrencyCode;
    private String RoomPrice;
    /**
     * Tax, ExtraGuestCharge, ChildCharge, OtherCharges and Discount are stored as given; adding
     * Strings with + concatenates them, so "100" + "20" gives "10020".
     */
    private String Tax;
    private String ExtraGuestCharge;
    private String ChildCharge;
    private String OtherCharges;
    private String Discount;
    private String PublishedPrice;
    /**
     * The rounded-off prices sit beside the exact prices and are not rounded here; each is set on
     * its own.
     */
    private String PublishedPriceRoundedOff;
    private String OfferedPriceRoundedOff;
    private String AgentCommission;
    private String AgentMarkUp;
    /**
     * ServiceTax and TDS are independent text values; nothing here checks them against the price
     * they apply to.
     */
    private String ServiceTax;
    private String TDS;

    /**
     * Returns the Price string unchanged, or null if setPrice was never called.
     */
    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOfferedPrice() {
        return OfferedPrice;
    }

    public void setOfferedPrice(String offeredPrice) {
        OfferedPrice = offeredPrice;
    }

    public String getAvailabilityType() {
        return AvailabilityType;
    }

    public void setAvailabilityType(String availabilityType) {
        AvailabilityType = availabilityType;
    }

    public String getRoomTypeCode() {
        return RoomTypeCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        RoomTypeCode = roomTypeCode;
    }

    public String getRoomDescription() {
        return RoomDescription;
    }

    public void setRoomDescription(String roomDescription) {
        RoomDescription = roomDescription;
    }

    public String getRoomTypeName() {
        return RoomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        RoomTypeName = roomTypeName;
    }

    public String getRatePlanCode() {
        return RatePlanCode;
    }

    public void setRatePlanCode(String ratePlanCode) {
        RatePlanCode = ratePlanCode;
    }

    public String getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(String sequenceNo) {
        SequenceNo = sequenceNo;
    }

    public String getCancellationPolicy() {
        return CancellationPolicy;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        CancellationPolicy = cancellationPolicy;
    }

    public String getAmenities() {
        return Amenities;
    }

    public void setAmenities(String amenities) {
        Amenities = amenities;
    }

    public String getRoomIndex() {
        return RoomIndex;
    }

    public void setRoomIndex(String roomIndex) {
        RoomIndex = roomIndex;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    /**
     * Returns RoomPrice as it was set, which may differ from Price; the bean does not reconcile
     * the two.
     */
    public String getRoomPrice() {
        return RoomPrice;
    }

    public void setRoomPrice(String roomPrice) {
        RoomPrice = roomPrice;
    }

    public String getTax() {
        return Tax;
    }

    public void setTax(String tax) {
        Tax = tax;
    }

    public String getExtraGuestCharge() {
        return ExtraGuestCharge;
    }

    public void setExtraGuestCharge(String extraGuestCharge) {
        ExtraGuestCharge = extraGuestCharge;
    }

    public String getChildCharge() {
        return ChildCharge;
    }

    public void setChildCharge(String childCharge) {
        ChildCharge = childCharge;
    }

    public String getOtherCharges() {
        return OtherCharges;
    }

    public void setOtherCharges(String otherCharges) {
        OtherCharges = otherCharges;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getPublishedPrice() {
        return PublishedPrice;
    }

    public void setPublishedPrice(String publishedPrice) {
        PublishedPrice = publishedPrice;
    }

    public String getPublishedPriceRoundedOff() {
        return PublishedPriceRoundedOff;
    }

    public void setPublishedPriceRoundedOff(String publishedPriceRoundedOff) {
        PublishedPriceRoundedOff = publishedPriceRoundedOff;
    }

    public String getOfferedPriceRoundedOff() {
        return OfferedPriceRoundedOff;
    }

    public void setOfferedPriceRoundedOff(String offeredPriceRoundedOff) {
        OfferedPriceRoundedOff = offeredPriceRoundedOff;
    }

    /**
     * Commission and markup are kept as text beside the prices; no net or gross figure is computed
     * from them.
     */
    public String getAgentCommission() {
        return AgentCommission;
    }

    public void setAgentCommission(String agentCommission) {
        AgentCommission = agentCommission;
    }

    public String getAgentMarkUp() {
        return AgentMarkUp;
    }

    public void setAgentMarkUp(String agentMarkUp) {
        AgentMarkUp = agentMarkUp;
    }

    public String getServiceTax() {
        return ServiceTax;
    }

    public void setServiceTax(String serviceTax) {
        ServiceTax = serviceTax;
    }

    public String getTDS() {
        return TDS;
    }

    public void setTDS(String TDS) {
        this.TDS = TDS;
    }
}
