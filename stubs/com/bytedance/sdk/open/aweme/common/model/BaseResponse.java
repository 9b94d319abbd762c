package com.bytedance.sdk.open.aweme.common.model;

/** Stand-in for the Douyin open SDK (no registry serves it): the Douyin app's answer (type 2 sign-in, 4 share). */
public abstract class BaseResponse {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();
}
