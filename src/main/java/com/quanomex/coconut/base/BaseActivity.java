/*
 * Shared base for the app's screens. A static field tracks the activity last created or resumed,
 * and the static openResultHandler shows the award dialog on it after a delay. Back goes to
 * visible BackPressHandler fragments innermost first, then to fragment back stacks, then finishes,
 * with separate paths below and from API 33. It also pins font scale to 1, hides the keyboard on
 * outside touches and drops repeat starts within 500 ms.
 */
package com.quanomex.coconut.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hjq.language.MultiLanguages;
import com.quanomex.coconut.bean.LastSessionInfoBean;
import com.quanomex.coconut.helper.BackPressHandler;
import com.quanomex.coconut.helper.SystemBarHelper;
import com.quanomex.coconut.ui.activity.LanguageActivity;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.dialog.OpenAwardAniDialog;
import com.quanomex.coconut.util.JudgeHideSoftInput;

import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * 触发上次的操作时间
     */
    private long mStartActivityTime;
    /**
     * 触发上次的 Activity 数据标记
     */
    private String mStartActivityTag;

    /**
     * Holds the most recently created or resumed BaseActivity. The delayed award dialog is shown on it.
     */
    public static BaseActivity baseActivity;

    private String TAG = this.getClass().getSimpleName();
    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class. For
     * 66 and 67, obj must be a Bundle holding a LastSessionInfoBean under "result"; unknown codes
     * are ignored.
     */
    public static Handler openResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 66:
                    showOpenAwardAnimation((LastSessionInfoBean) ((Bundle) msg.obj).getSerializable("result"));
                    break;

                case 67:
                   OpenAwardAniDialog.showLotteryResult((LastSessionInfoBean) ((Bundle) msg.obj).getSerializable("result"));
                    break;

                case 68:
                    OpenAwardAniDialog.dissmissGifDialog();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The flag is read twice: 0 skips scheduling, and after 5000 ms the dialog appears only if it
     * is then exactly 1 and the current baseActivity exists and isn't finishing, since either may
     * change during the wait.
     */
    private static void showOpenAwardAnimation(final LastSessionInfoBean lastSessionInfoBean) {
        if (LanguageActivity.flag_switch_language_animation == 0) {
            return;
        }
        openResultHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LanguageActivity.flag_switch_language_animation == 1 && baseActivity != null
                        && !baseActivity.isFinishing()) {
                    OpenAwardAniDialog.showGifDialog(baseActivity, lastSessionInfoBean);
                }
            }
        }, 5 * 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Updated on every create and resume, so the static reference follows the activity in front.
        baseActivity = this;
        // 初始化沉浸式状态栏
        SystemBarHelper.init(this,true);

        // 注册返回事件回调(Android 13+)
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 back arrives through this callback instead of onBackPressed.
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                () -> {
                    onBackPress();
                });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        baseActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Clears only its own reference, so a newer activity set in onCreate or onResume is not
        // wiped.
        if (baseActivity == this) {
            baseActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT < 33) {
            onBackPress();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Below 33, unconsumed back falls to super.onBackPressed. From 33 the callback intercepts it,
     * so back stacks are popped here by hand, and the activity finishes only when none has an
     * entry.
     */
    protected void onBackPress() {
        if (Build.VERSION.SDK_INT < 33) {
            if (!dispatchBackToFragments(getSupportFragmentManager())) {
                super.onBackPressed();
            }
        } else {
            if (!dispatchBackToFragments(getSupportFragmentManager())) {
                if (!popBackStackFromFragments(getSupportFragmentManager())) {
                    finish();
                }
            }
        }
    }


    /**
     * Recursively dispatch back to fragments that implement [BackPressHandler].
     */
    private boolean dispatchBackToFragments(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Scans backwards and recurses into children before asking the fragment, so the deepest
        // visible handler wins: if visible P hosts child C whose onBackPress returns true, P is
        // never asked.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible()) {
                if (dispatchBackToFragments(fragment.getChildFragmentManager()))
                    return true;
                if (fragment instanceof BackPressHandler && ((BackPressHandler) fragment).onBackPress())
                    return true;
            }
        }
        return false;
    }

    /**
     * Nested stacks are popped before their host's, one entry per back press.
     */
    private boolean popBackStackFromFragments(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible()) {
                if (popBackStackFromFragments(fragment.getChildFragmentManager())) {
                    return true;
                }
            }
        }
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // 绑定语言
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    @Override
    public Resources getResources() {
        // 固定字体缩放比例，不随系统字体大小变化
        Resources resources = super.getResources();
        // With a system scale of 1.3, the shared configuration is reset to 1.0 before resources
        // are returned.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                if (configuration.fontScale != 1.0F) {
                    configuration.fontScale = 1.0f;
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }
            }
        }
        return resources;
    }


    /**
     * activity所有View的事件分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        //按下时若点击位置不在当前焦点输入框内则隐藏软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && JudgeHideSoftInput.isShouldHideInput(v, ev)) {
                JudgeHideSoftInput.hideSoftInput(this, v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard doesn't consume the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * startActivityForResult方法优化
     */
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // 防止短时间内重复跳转同一目标
        if (startActivitySelfCheck(intent)) {
            // Activity.startActivity goes through this method, so plain starts are filtered too; a
            // blocked start is dropped silently.
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * {@link Activity#startActivityForResult(Intent, int)}
     *
     * @param intent 用于跳转的意图对象
     * @return 检查的判断结果
     */
    protected boolean startActivitySelfCheck(Intent intent) {
        // 500毫秒内跳转到同一目标视为重复跳转
        String tag;
        // Tag is the target class name, else the action; an intent with neither always passes.
        if (intent.getComponent() != null) {
            tag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            tag = intent.getAction();
        } else {
            return true;
        }

        // Starts to one class at uptime 10000 then 10300 give 10000 >= 9800, so the second is
        // blocked; at 10600 it passes. A blocked attempt doesn't update the time.
        if (tag.equals(mStartActivityTag) &&
                mStartActivityTime >= SystemClock.uptimeMillis() - 500) {
            return false;
        }
        mStartActivityTag = tag;
        mStartActivityTime = SystemClock.uptimeMillis();
        return true;
    }


    @Override
    protected void onStop() {
        super.onStop();

        //隐藏 dialog
        LoadingDialog.dissmissLoadingDialog();

    }
}
