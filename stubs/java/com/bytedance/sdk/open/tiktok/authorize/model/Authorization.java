// Stand-in for the TikTok open SDK, which no registry serves: an authorization request.
package com.bytedance.sdk.open.tiktok.authorize.model;

public class Authorization {

    public static class Request {
        public String scope;
        public String state;
    }
}
