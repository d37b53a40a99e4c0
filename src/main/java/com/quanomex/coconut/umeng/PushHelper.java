/*
 * Wires the Umeng push and analytics SDKs into the app in two steps that share the appkey, message
 * secret and channel from Constants. preInit sets up PushAgent, configures the ACCS client under
 * the tag "default" and calls UMConfigure.preInit. init then calls UMConfigure.init, switches page
 * collection to manual, installs the message and click handlers through pushSetting and registers
 * the device. A successful registration stores the returned device token through SaveDeviceToken.
 * A notification click carrying a game id opens X5WebViewActivity in place of the default app
 * launch.
 */
package com.quanomex.coconut.umeng;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.sharepref.SaveDeviceToken;
import com.quanomex.coconut.ui.activity.X5WebViewActivity;
import com.quanomex.coconut.util.Logger;

import java.util.HashMap;

public class PushHelper {

    private static final String TAG = PushHelper.class.getSimpleName();

    public static void preInit(Context activity) {
        UMConfigure.setLogEnabled(true);
        // 参数1:上下文，必须的参数，不能为空
        // 参数2:Appkey
        // 参数3:Message Secret
        PushAgent.setup(activity, Constants.appkey, Constants.pushScretkey);

        // ACCS setup failures are caught and only printed, so UMConfigure.preInit below still
        // runs. The ACCS app key is the Umeng appkey prefixed with "umeng:", and the same tag is
        // set on both the client config and TaobaoRegister.
        try {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            builder.setAppKey("umeng:" + Constants.appkey);
            builder.setAppSecret(Constants.pushScretkey);
            builder.setTag("default");
            ACCSClient.init(activity, builder.build());
            TaobaoRegister.setAccsConfigTag(activity, "default");
        } catch (Exception e) {
            e.printStackTrace();
        }

        UMConfigure.preInit(activity, Constants.appkey, Constants.channel);
    }

    public static void init(Context activity) {
        Logger.print(TAG,"------>初始化友盟");
        // 参数3:设备类型:UMConfigure.DEVICE_TYPE_PHONE为手机；UMConfigure.DEVICE_TYPE_BOX为盒子
        // 参数4:Message Secret
        UMConfigure.init(activity, Constants.appkey, Constants.channel, UMConfigure.DEVICE_TYPE_PHONE, Constants.pushScretkey);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        //获取消息推送代理类
        PushAgent mPushAgent = PushAgent.getInstance(activity);
        // 设置消息推送
        pushSetting(mPushAgent, activity);

        // 注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                // 注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Logger.print(TAG, "注册成功：deviceToken：-------->  " + deviceToken);
                // The token is saved with the Context given to init, which this callback captures;
                // each successful callback calls saveDVToken again.
                SaveDeviceToken.saveDVToken(activity,deviceToken);

            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // A failure is only logged: no token is saved and no retry is made here.
                Logger.print(TAG, "注册失败：-------->  " + "errCode:" + errCode + ",errDesc:" + errDesc);
            }
        });
    }


    private static void pushSetting(PushAgent mPushAgent, Context context) {
        // 多条推送时通知栏折叠显示，最多显示1条
        mPushAgent.setDisplayNotificationNumber(1);

        // The notification and custom-message overrides call the SDK's default behaviour first and
        // only add logging of the raw message, so display and handling stay as the library does
        // them.
        UmengMessageHandler handler = new UmengMessageHandler() {

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                Logger.print(TAG, "notification receiver:" + msg.getRaw().toString());
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                return super.getNotification(context, msg);
            }

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);

                Logger.print(TAG, "custom receiver:" + msg.getRaw().toString());
            }
        };
        mPushAgent.setMessageHandler(handler);

        // 推送自定义消息处理后，点击消息或通知后的行为。
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            // 消息被当前用户选中时触发该回调
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                super.dealWithCustomAction(context, msg);

                Logger.print(TAG, "dealWithCustomAction: " + msg.getRaw().toString());

            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Logger.print(TAG, "click openActivity: " + msg.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                Logger.print(TAG, "click launchApp: " + msg.getRaw().toString());

                // The extras map is cast to HashMap. A missing game_id key, or a value that is
                // null, empty or whitespace, falls back to the default launch. Example: extras
                // {game_id: "12", produce_id: "7"} open X5WebViewActivity with game id "12" and
                // product id "7", while {game_id: " "} launches the app normally.
                HashMap<String, String> params = (HashMap<String, String>) msg.extra;
                if (params.containsKey("game_id")) { // 含有跳转的游戏参数

                    String gameID = params.get("game_id");
                    if (gameID == null || gameID.trim().isEmpty()) {
                        super.launchApp(context, msg);
                        return;
                    }

                    // The product id is read from the key "produce_id" and is put on the intent
                    // even when that key is absent, so the activity can receive null for it.
                    String product_id = params.get("produce_id");
                    Intent intent = new Intent(context, X5WebViewActivity.class);
                    intent.putExtra(X5WebViewActivity.PARAME_IS_PUSH_NOTIFICATION, true);
                    intent.putExtra(X5WebViewActivity.PARAME_ID_GAME, gameID);
                    intent.putExtra(X5WebViewActivity.PARAME_PRODUCT_ID, product_id);
                    // Limiting the intent to this app's package keeps it from resolving to another
                    // app's activity.
                    intent.setPackage(context.getPackageName());
                    // NEW_TASK is needed because the callback's Context need not be an Activity.
                    // CLEAR_TOP clears any activities above an existing X5WebViewActivity in its
                    // task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intent);

                } else {
                    super.launchApp(context, msg);
                }
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                Logger.print(TAG, "click dismissNotification: " + msg.getRaw().toString());
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

}
