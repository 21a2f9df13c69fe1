/*
 * Holds one PAN card report row as nine strings. PanCarddapter shows every field except ID, each
 * behind a label, in its list rows. Being Serializable, a row can be put in an Intent or Bundle.
 */
package com.ObneRa.Beans;

import java.io.Serializable;

/**
 * One row of the PAN card report, as the server sends it.
 */
public class PancardBean implements Serializable {
    private String ID;
    private String name;
    private String father;
    private String aadhar;
    /**
     * Kept as text and shown unformatted, for example "Amount: 107".
     */
    private String Amount;
    private String txnid;
    /**
     * The row's status, read through getStatu and shown after "Status: ".
     */
    private String statu;
    private String email;
    private String mobile;

    /**
     * ID is set like the other fields but is not shown in the list.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFather() {
        return father;
    }

    public void setFather(String father) {
        this.father = father;
    }

    public String getAadhar() {
        return aadhar;
    }

    public void setAadhar(String aadhar) {
        this.aadhar = aadhar;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getTxnid() {
        return txnid;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
