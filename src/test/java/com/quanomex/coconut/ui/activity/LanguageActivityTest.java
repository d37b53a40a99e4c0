package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.sharepref.SaveUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The language switch: each choice on the picker restarts the app with its screens (the main tabs, the Me
 * tab, Settings) in that language; the picker names each language in its own.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest extends AppTestSupport {

    /** The Me tab, then its Settings. */
    private Activity settings(Activity main) throws Exception {
        tap(main, R.id.linear_me_main);
        tap(main, R.id.rela_setting_me);
        return follow(main);
    }

    /** Settings → Language → the named row: the main screen the app restarts with. */
    private Activity choose(Activity setting, String language) throws Exception {
        tap(setting, R.id.rela_language_setting);
        Activity picker = follow(setting);
        for (String name : new String[]{"English", "中文", "ភាសាខ្មែរ"}) {
            assertNotNull(name, byText(picker.getWindow().getDecorView(), name));
        }
        ((View) byText(picker.getWindow().getDecorView(), language).getParent()).performClick();
        run(1500);
        assertTrue(picker.isFinishing());
        Activity main = follow(picker);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    private static void shows(Activity activity, String... texts) {
        View root = activity.getWindow().getDecorView();
        for (String text : texts) {
            assertNotNull("no \"" + text + "\" in " + texts(root), byText(root, text));
        }
    }

    @Test
    public void eachChoiceRestartsTheAppInIt() throws Exception {
        signIn("012351001", "polyglot", "secret1");
        String uid = SaveUserInfo.getUID(RuntimeEnvironment.getApplication());
        Activity setting = settings(fromLauncher());
        shows(setting, "Settings", "About us", "Version");

        Activity main = choose(setting, "中文");
        setting = settings(main);
        shows(main, "首页", "开奖", "发现", "我的", "ID： " + uid);
        shows(setting, "设置", "语言", "关于我们", "版本", "返回");

        main = choose(setting, "ភាសាខ្មែរ");
        setting = settings(main);
        shows(main, "ទំព័រដើម", "លទ្ធផល", "ខ្ញុំ", "ID៖ " + uid);
        shows(setting, "ការកំណត់", "ភាសា", "អំពីយើង", "កំណែ");

        main = choose(setting, "English");
        setting = settings(main);
        shows(main, "Home", "Results", "Me", "ID: " + uid);
        shows(setting, "Settings", "Language", "About us", "Version", "Back");
    }

    /** On the first launch the app takes the system's language (km, zh, else English). */
    @Test
    @Config(qualifiers = "km")
    public void firstLaunchTakesTheSystemLanguage() throws Exception {
        shows(settings(fromLauncher()), "ការកំណត់", "អំពីយើង");
    }
}
