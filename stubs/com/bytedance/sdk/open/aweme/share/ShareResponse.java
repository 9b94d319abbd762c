package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.common.model.BaseResponse;

/** Stand-in for the Douyin open SDK (no registry serves it): the answer to a share. */
public class ShareResponse extends BaseResponse {
    @Override
    public int getType() {
        return 4;
    }
}
