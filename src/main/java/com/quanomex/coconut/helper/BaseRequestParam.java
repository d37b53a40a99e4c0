/*
 * Builds a new mutable map on every call, so callers can add their own fields before passing it
 * on, for example to RetrofitRequest.sendPostRequest.
 */
package com.quanomex.coconut.helper;

import android.content.Context;

import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.sharepref.SaveUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个请求都带的参数：phone(设备类型 2)、ver(版本 3.12)、lang、token
 */
public class BaseRequestParam {

    public static Map<String, String> getBaseParam(Context context) {
        Map<String, String> param = new HashMap<>();
        param.put("phone", "2");
        param.put("ver", "3.12");
        param.put("lang", Constants.APPLanguage);
        // The token is read on each call, so a token saved by AutoLogin applies to the next
        // request.
        param.put("token", SaveUserInfo.getUserToken(context));
        return param;
    }
}
