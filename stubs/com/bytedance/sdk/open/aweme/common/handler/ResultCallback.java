package com.bytedance.sdk.open.aweme.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.model.BaseRequest;
import com.bytedance.sdk.open.aweme.common.model.BaseResponse;

/** Stand-in for the Douyin open SDK (no registry serves it): what the app's DouYinEntryActivity implements. */
public interface ResultCallback {
    void onReq(BaseRequest request);

    void onResp(BaseResponse response);

    void onIntentError(Intent intent);
}
