package com.bytedance.sdk.open.aweme.common.model;

/** Stand-in for the Douyin open SDK (no registry serves it): a request to the Douyin app. */
public abstract class BaseRequest {
    public abstract int getType();
}
