package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the WeChat open SDK (no registry serves it): the WeChat app's answer to a request. */
public abstract class BaseResp {
    public int errCode;
    public String transaction;
    public String openId;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
    }
}
