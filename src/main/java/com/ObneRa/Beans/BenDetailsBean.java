/*
 * Gathers strings about a person, a beneficiary account, a transfer and the calling device into
 * one mutable object, with one plain getter and setter pair per field. No method validates, trims
 * or converts, so null, empty or malformed text is stored and returned exactly as given. Each
 * field reads as null until its setter runs.
 */
package com.ObneRa.Beans;

/**
 * Unlike several sibling beans, this class does not implement Serializable, so Java object
 * serialization would reject an instance of it.
 */
public class BenDetailsBean {

  /**
   * These fields have package access, so any class in com.ObneRa.Beans can read or write
   * them directly. Logic added to a setter will not see those direct writes.
   */
  String bankname,id,name,mobile,accnt_nmber,ifsc_code,verification_status,amount,remit_nmbr,
          remitid,mode,beniname,beniac,beniifsc,beniid,loginip,deviceid;

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    /**
     * The login IP and the device id are stored as received; no address or identifier format is
     * checked here.
     */
    public String getLoginip() {
        return loginip;
    }

    public void setLoginip(String loginip) {
        this.loginip = loginip;
    }

    public String getBeniid() {
        return beniid;
    }

    public void setBeniid(String beniid) {
        this.beniid = beniid;
    }

    public String getBeniifsc() {
        return beniifsc;
    }

    public void setBeniifsc(String beniifsc) {
        this.beniifsc = beniifsc;
    }

    public String getBeniac() {
        return beniac;
    }

    public void setBeniac(String beniac) {
        this.beniac = beniac;
    }

    public String getBeniname() {
        return beniname;
    }

    public void setBeniname(String beniname) {
        this.beniname = beniname;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * The amount is kept as text, so callers must parse it before doing arithmetic; a value such
     * as "100.50" or "abc" is stored unchanged.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemitid() {
        return remitid;
    }

    public void setRemitid(String remitid) {
        this.remitid = remitid;
    }

    public String getRemit_nmbr() {
        return remit_nmbr;
    }

    public void setRemit_nmbr(String remit_nmbr) {
        this.remit_nmbr = remit_nmbr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccnt_nmber() {
        return accnt_nmber;
    }

    public void setAccnt_nmber(String accnt_nmber) {
        this.accnt_nmber = accnt_nmber;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public void setIfsc_code(String ifsc_code) {
        this.ifsc_code = ifsc_code;
    }

    /**
     * Returns whatever status text was last set; the bean defines no allowed values, and the
     * default is null.
     */
    public String getVerification_status() {
        return verification_status;
    }

    public void setVerification_status(String verification_status) {
        this.verification_status = verification_status;
    }
}
