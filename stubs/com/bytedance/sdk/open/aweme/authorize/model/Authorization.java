package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseRequest;
import com.bytedance.sdk.open.aweme.common.model.BaseResponse;

/** Stand-in for the Douyin open SDK (no registry serves it): sign-in request and its answer (an auth code). */
public class Authorization {

    public static class Request extends BaseRequest {
        public String scope;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Response extends BaseResponse {
        public String authCode;

        @Override
        public int getType() {
            return 2;
        }
    }
}
