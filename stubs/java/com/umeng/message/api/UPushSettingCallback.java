// Stand-in for the Umeng push SDK, which no registry serves: the result of turning push on or off.
package com.umeng.message.api;

public interface UPushSettingCallback {

    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
