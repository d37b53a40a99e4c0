package com.quanomex.coconut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.ActivityStackManager;
import com.quanomex.coconut.server.StandInServer;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.LaunchActivity;
import com.quanomex.coconut.ui.activity.MainActivity;
import com.quanomex.coconut.util.DoubleClickHelper;
import com.quanomex.coconut.util.DoubleClickUtil;
import com.quanomex.coconut.util.MD5Util;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the job tests share: the server's stand-in, the main looper run with real time, views by text. */
public abstract class AppTestSupport {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(Constants.KEY_BASE_URL, "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test starts as a new process would: the statics that the app keeps for its process (the
     * cached preferences, the last click times, the activity stack bound to the Application) are reset,
     * since Robolectric gives each test a new Application and new preferences in the same JVM.
     */
    @Before
    public void freshProcess() throws Exception {
        controllers.clear();
        reset(SPUtils.class, "sp", null);
        reset(DoubleClickHelper.class, "lastClickTime", 0L);
        reset(DoubleClickUtil.class, "lastClickTime", 0L);
        reset(ActivityStackManager.class, "sInstance", null);
        ActivityStackManager.getInstance().init(RuntimeEnvironment.getApplication());
        // the manifest's normal permissions, which Android grants at install and Robolectric does not
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    private static void reset(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Posts a form to the stand-in as the app does (phone, ver, lang first) and returns its JSON reply. */
    protected static JsonObject post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder("phone=2&ver=3.12&lang=en");
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.getBaseUrl() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Registers an account on the stand-in and keeps its login as the app does after signing in; returns the token. */
    protected static String signIn(String mobile, String username, String password) throws Exception {
        String tump = post("login/register").get("tump_token").getAsString();
        post("login/getPhoneCaptcha", "tump_token", tump, "mobile_number", mobile);
        post("login/checkPhoneCaptcha", "tump_token", tump, "mobile_number", mobile, "captcha", server.smsCode(mobile), "inviter_number", "");
        JsonObject data = post("login/registerEnd", "tump_token", tump, "username", username, "password", MD5Util.encrypt(password))
                .getAsJsonObject("data");
        SaveUserInfo.saveInfo(RuntimeEnvironment.getApplication(), mobile, data.get("uid").getAsString(), username, "0",
                data.get("token").getAsString(), data.get("wallet").getAsString(), data.get("bonus").getAsString(), "");
        SaveUserInfo.saveInfo_pwd(RuntimeEnvironment.getApplication(), MD5Util.encrypt(password));
        SaveLoginStatus.saveLoginStatus_login(RuntimeEnvironment.getApplication());
        return data.get("token").getAsString();
    }

    /** Pays an amount into the account of the token through the stand-in's top-up page. */
    protected static void topUp(String token, long amount) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.getBaseUrl() + "/frontend/topup/index?token=" + token).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("amount=" + amount).getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new AssertionError("top-up refused: " + c.getResponseCode());
    }

    /** The page the stand-in serves at url, as a web view loads it. */
    protected static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper for the given time, letting the server's replies arrive. */
    protected static void run(long millis) {
        for (long ms = 0; ms < millis; ms += 50) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The controller that started each activity, to take it through pause and resume as Android does. */
    protected static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        T activity = controller.get();
        controllers.put(activity, controller);
        run(1500);
        return activity;
    }

    /** The next activity the app started, started in turn. */
    protected static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(type, next);
    }

    /** The activity that the launcher's intent resolves to from the manifest (the launch screen), started. */
    protected static Activity launchFromLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        assertEquals(LaunchActivity.class.getName(), info.name);
        return launch(LaunchActivity.class, launcher.setClassName(info.packageName, info.name));
    }

    /** Starts the app from the launcher's intent: the launch screen (its other/init call), the privacy dialog agreed; returns the main screen. */
    protected static MainActivity fromLauncher() throws ClassNotFoundException {
        Activity launch = launchFromLauncher();
        run(10000);
        if (dialog() != null) { // the privacy dialog, in any language
            dialog().findViewById(R.id.btn_agree_privacy).performClick();
            run(1500);
        }
        return (MainActivity) follow(launch);
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible view whose text is the given text, or null. */
    protected static View byText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equalsIgnoreCase(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void click(View root, String text) {
        View view = byText(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" shown in " + texts(root));
        view.performClick();
        run(1500);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        run(1500);
    }

    /** The visible texts under root, in order. */
    protected static List<String> texts(View root) {
        List<String> into = new ArrayList<>();
        collect(root, into);
        return into;
    }

    private static void collect(View view, List<String> into) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
