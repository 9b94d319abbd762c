/*
 * Holds the values for one WeChat Pay transfer: a batch id, a merchant batch number, the recipient
 * openid, a detail number, an int amount and a remark. Field names mix camelCase and snake_case,
 * which matters if the object is converted to or from keys by field name.
 */
package com.symevik.kevenflyair.bean;

public class WXTransferAccountsBean {

    public String batchId;

    public String outBatchNo;

    public String openid;

    public String out_detail_no;

    /**
     * An int whose unit this class does not fix; it is stored exactly as given.
     */
    public int transfer_amount;

    public String transfer_remark;

    public String getBatchId() {
        return batchId;
    }

    public String getOpenid() {
        return openid;
    }

    public String getOut_detail_no() {
        return out_detail_no;
    }

    public int getTransfer_amount() {
        return transfer_amount;
    }

    public String getTransfer_remark() {
        return transfer_remark;
    }

    public String getOutBatchNo() {
        return outBatchNo;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOut_detail_no(String out_detail_no) {
        this.out_detail_no = out_detail_no;
    }

    public void setTransfer_amount(int transfer_amount) {
        this.transfer_amount = transfer_amount;
    }

    public void setTransfer_remark(String transfer_remark) {
        this.transfer_remark = transfer_remark;
    }

    public void setOutBatchNo(String outBatchNo) {
        this.outBatchNo = outBatchNo;
    }
}
