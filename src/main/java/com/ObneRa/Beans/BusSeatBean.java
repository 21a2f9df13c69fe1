/*
 * Describes one bus seat: its layout position and size, ladies, male and upper-berth flags, status
 * and type, plus a detailed fare breakdown with GST and cess parts. Every value except isSelected
 * and pos is a String, so flags and amounts arrive and leave as text and are never parsed or
 * summed here. The two non-String fields sit beside the seat data and default to false and 0.
 */
package com.ObneRa.Beans;

import java.io.Serializable;

/**
 * Implements Serializable, so a seat can be written with Java serialization; since no field is
 * transient, isSelected and pos are part of that form too.
 */
public class BusSeatBean implements Serializable {
    private String ColumnNo;
    private String Height;
    /**
     * The seat flags are Strings, not booleans, so a test must compare text against whatever the
     * source sends; calling equals on a literal also handles null.
     */
    private  String IsLadiesSeat;
    private String  IsMalesSeat;
    private String  IsUpper;
    private String  RowNo;
    /**
     * The fare and every price, tax and commission field below are Strings, so this bean does no
     * sum or rounding; "100" + "18" gives "10018", not 118.
     */
    private String  SeatFare;
    private String  SeatIndex;
    private String  SeatName;
    private String  Width;
    private String  CurrencyCode;
    private String  BasePrice;
    private String  Tax;
    private String  OtherCharges;
    private String  Discount;
    private String  PublishedPrice;
    private String  PublishedPriceRoundedOff;
    private String  OfferedPrice;
    private String  OfferedPriceRoundedOff;
    private String  AgentCommission;
    private String  AgentMarkUp;
    private String  TDS;
    /**
     * The GST and cess rate and amount pairs are independent; setting a rate never recomputes its
     * amount, so the two can disagree if only one is updated.
     */
    private String  IGSTRate;
    private String  CGSTAmount;
    private String  CGSTRate;
    private String  IGSTAmount;
    private String  SGSTAmount;
    private String  SGSTRate;
    private String  TaxableAmount;
    private String  SeatStatus;
    private String  SeatType;
    private String  CessAmount;
    private String  CessRate;
    /**
     * Defaults to false; callers change it through setSelected.
     */
    private boolean isSelected;
    /**
     * pos is public, so it can be written directly as well as through setPos; both paths store the
     * same int, which defaults to 0.
     */
    public int pos;



    /**
     * Returns the int last stored in pos, whether it was written by setPos or by direct field
     * access.
     */
    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getColumnNo() {
        return ColumnNo;
    }

    public void setColumnNo(String columnNo) {
        ColumnNo = columnNo;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getIsLadiesSeat() {
        return IsLadiesSeat;
    }

    public void setIsLadiesSeat(String isLadiesSeat) {
        IsLadiesSeat = isLadiesSeat;
    }

    public String getIsMalesSeat() {
        return IsMalesSeat;
    }

    public void setIsMalesSeat(String isMalesSeat) {
        IsMalesSeat = isMalesSeat;
    }

    public String getIsUpper() {
        return IsUpper;
    }

    public void setIsUpper(String isUpper) {
        IsUpper = isUpper;
    }

    /**
     * Row and column numbers are text, so parse them before using them as grid indexes; as
     * strings, "10" sorts before "2".
     */
    public String getRowNo() {
        return RowNo;
    }

    public void setRowNo(String rowNo) {
        RowNo = rowNo;
    }

    public String getSeatFare() {
        return SeatFare;
    }

    public void setSeatFare(String seatFare) {
        SeatFare = seatFare;
    }

    public String getSeatIndex() {
        return SeatIndex;
    }

    public void setSeatIndex(String seatIndex) {
        SeatIndex = seatIndex;
    }

    public String getSeatName() {
        return SeatName;
    }

    public void setSeatName(String seatName) {
        SeatName = seatName;
    }

    public String getWidth() {
        return Width;
    }

    public void setWidth(String width) {
        Width = width;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public String getBasePrice() {
        return BasePrice;
    }

    public void setBasePrice(String basePrice) {
        BasePrice = basePrice;
    }

    public String getTax() {
        return Tax;
    }

    public void setTax(String tax) {
        Tax = tax;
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

    /**
     * The rounded-off prices are stored beside the exact ones and are not derived from them; each
     * must be set on its own.
     */
    public String getPublishedPriceRoundedOff() {
        return PublishedPriceRoundedOff;
    }

    public void setPublishedPriceRoundedOff(String publishedPriceRoundedOff) {
        PublishedPriceRoundedOff = publishedPriceRoundedOff;
    }

    public String getOfferedPrice() {
        return OfferedPrice;
    }

    public void setOfferedPrice(String offeredPrice) {
        OfferedPrice = offeredPrice;
    }

    public String getOfferedPriceRoundedOff() {
        return OfferedPriceRoundedOff;
    }

    public void setOfferedPriceRoundedOff(String offeredPriceRoundedOff) {
        OfferedPriceRoundedOff = offeredPriceRoundedOff;
    }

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

    public String getTDS() {
        return TDS;
    }

    public void setTDS(String TDS) {
        this.TDS = TDS;
    }

    public String getIGSTRate() {
        return IGSTRate;
    }

    public void setIGSTRate(String IGSTRate) {
        this.IGSTRate = IGSTRate;
    }

    public String getCGSTAmount() {
        return CGSTAmount;
    }

    public void setCGSTAmount(String CGSTAmount) {
        this.CGSTAmount = CGSTAmount;
    }

    public String getCGSTRate() {
        return CGSTRate;
    }

    public void setCGSTRate(String CGSTRate) {
        this.CGSTRate = CGSTRate;
    }

    public String getIGSTAmount() {
        return IGSTAmount;
    }

    public void setIGSTAmount(String IGSTAmount) {
        this.IGSTAmount = IGSTAmount;
    }

    public String getSGSTAmount() {
        return SGSTAmount;
    }

    public void setSGSTAmount(String SGSTAmount) {
        this.SGSTAmount = SGSTAmount;
    }

    public String getSGSTRate() {
        return SGSTRate;
    }

    public void setSGSTRate(String SGSTRate) {
        this.SGSTRate = SGSTRate;
    }

    public String getTaxableAmount() {
        return TaxableAmount;
    }

    public void setTaxableAmount(String taxableAmount) {
        TaxableAmount = taxableAmount;
    }

    public String getSeatStatus() {
        return SeatStatus;
    }

    public void setSeatStatus(String seatStatus) {
        SeatStatus = seatStatus;
    }

    public String getSeatType() {
        return SeatType;
    }

    public void setSeatType(String seatType) {
        SeatType = seatType;
    }

    public String getCessAmount() {
        return CessAmount;
    }

    public void setCessAmount(String cessAmount) {
        CessAmount = cessAmount;
    }

    public String getCessRate() {
        return CessRate;
    }

    public void setCessRate(String cessRate) {
        CessRate = cessRate;
    }

    /**
     * Named isSelected rather than getIsSelected, following the JavaBeans boolean convention, so
     * bean tools see a property called selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Stores the flag that isSelected reads; no other field changes with it.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
