/*
 * Holds one transfer report row: member and beneficiary details, amount, bank references, order
 * ids, status, creation date and a receipt link, each behind a getter and setter. Only Id and
 * Amount are numeric; every other value is stored as text without checks.
 */
package com.ObneRa.Beans;

public class ExpressDmrReportBean {

    /**
     * A primitive int, so an unset id reads as 0 rather than null and cannot be told apart from a
     * real id of 0.
     */
    private int Id;
    private String MemberID;
    private String BeneAC;
    private String Ifsc;
    /**
     * Held as a double, so decimal amounts are binary approximations; for example, 0.1 + 0.2 gives
     * 0.30000000000000004, so displaying an amount needs explicit rounding.
     */
    private double Amount;
    private String RRNNO;
    private String BankTxnId;
    private String AgentOrderId;
    private String EzulixorderId;
    private String Status;
    private String Createdate;
    /**
     * statusCode is kept apart from Status, and the two are set independently, so they may
     * disagree.
     */
    private String statusCode;
    private String ReceiptLink;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getBeneAC() {
        return BeneAC;
    }

    public void setBeneAC(String beneAC) {
        BeneAC = beneAC;
    }

    public String getIfsc() {
        return Ifsc;
    }

    public void setIfsc(String ifsc) {
        Ifsc = ifsc;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getRRNNO() {
        return RRNNO;
    }

    public void setRRNNO(String RRNNO) {
        this.RRNNO = RRNNO;
    }

    public String getBankTxnId() {
        return BankTxnId;
    }

    public void setBankTxnId(String bankTxnId) {
        BankTxnId = bankTxnId;
    }

    public String getAgentOrderId() {
        return AgentOrderId;
    }

    public void setAgentOrderId(String agentOrderId) {
        AgentOrderId = agentOrderId;
    }

    public String getEzulixorderId() {
        return EzulixorderId;
    }

    public void setEzulixorderId(String ezulixorderId) {
        EzulixorderId = ezulixorderId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCreatedate() {
        return Createdate;
    }

    public void setCreatedate(String createdate) {
        Createdate = createdate;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getReceiptLink() {
        return ReceiptLink;
    }

    public void setReceiptLink(String receiptLink) {
        ReceiptLink = receiptLink;
    }
}
