/*
 * Lets the user pick one of three app languages. On open it ticks the box for the stored language.
 * A tap on another row ticks that box and asks MultiLanguages to switch the app locale. When the
 * switch succeeds, it rebuilds the app by finishing the activity stack and starting MainActivity
 * with a fade. A locale listener, registered while the views are built, only logs app and system
 * locale changes and is cleared in onDestroy.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.language.MultiLanguages;
import com.hjq.language.OnLanguageListener;
import com.quanomex.coconut.R;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.helper.ActivityStackManager;
import com.quanomex.coconut.sharepref.SaveLanguageInfo;
import com.quanomex.coconut.util.Logger;

import java.util.Locale;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = getClass().getSimpleName();
    private RelativeLayout rela_back_language;
    private RelativeLayout rela_chinese_language;
    private TextView tv_title_title_bar;
    private RelativeLayout rela_english_language;
    private CheckBox cb_chinese_language;
    private CheckBox cb_english_language;
    private Configuration configuration;
    /**
     * Read once in initViews to tick the starting box; onClick does not use it and reads
     * SaveLanguageInfo again instead.
     */
    private int curLanguage = 0;

    /**
     * 跳转而来的 标志
     */
    public static String INTENT_FROM = "from";
    public static int flag_switch_language_animation = 0;
    /**
     * 代表是由哪里跳转而来的
     */
    private int flag_from = 0;
    private RelativeLayout rela_cambodia_language;
    private CheckBox cb_cambodia_language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        Intent intent = getIntent();
        if (intent!=null){
            // Stays 0 when the launching intent carries no extra under INTENT_FROM.
            flag_from = intent.getIntExtra(INTENT_FROM, 0);
        }
        initViews();
    }

    private void initViews() {
        rela_back_language = (RelativeLayout) findViewById(R.id.rela_back_title_bar);
        rela_chinese_language = (RelativeLayout) findViewById(R.id.rela_chinese_language);
        rela_english_language = (RelativeLayout) findViewById(R.id.rela_english_language);
        rela_cambodia_language  = (RelativeLayout) findViewById(R.id.rela_cambodia_language);
        tv_title_title_bar = (TextView) findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(getResources().getString(R.string.tv_title_language));
        cb_chinese_language = (CheckBox) findViewById(R.id.cb_chinese_language);
        cb_english_language = (CheckBox) findViewById(R.id.cb_english_language);
        cb_cambodia_language  = (CheckBox) findViewById(R.id.cb_cambodia_language);
        // The three branches keep exactly one box ticked: 2 ticks Chinese, 3 ticks Cambodia, and
        // any other stored value, 0 included, falls through to English.
        curLanguage = SaveLanguageInfo.getLanguage(this);
        if (curLanguage == 2) {
            cb_english_language.setChecked(false);
            cb_chinese_language.setChecked(true);
            cb_cambodia_language.setChecked(false);
        } else if (curLanguage == 3) {
            cb_english_language.setChecked(false);
            cb_chinese_language.setChecked(false);
            cb_cambodia_language.setChecked(true);
        } else {//英文
            cb_english_language.setChecked(true);
            cb_chinese_language.setChecked(false);
            cb_cambodia_language.setChecked(false);
        }
        /*
        设置事件
         */
        setListener(rela_back_language);
        setListener(rela_chinese_language);
        setListener(rela_english_language);
        setListener(rela_cambodia_language);

        // The listener only logs, and isSystemLanguage in the system-change message reports
        // whether the app follows the system language at that moment.
        MultiLanguages.setOnLanguageListener(new OnLanguageListener() {

            @Override
            public void onAppLocaleChange(Locale oldLocale, Locale newLocale) {
                Logger.print("MultiLanguages", "监听到应用切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale);
            }

            @Override
            public void onSystemLocaleChange(Locale oldLocale, Locale newLocale) {
                Logger.print("MultiLanguages", "监听到系统切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale +
                        "，是否跟随系统：" + MultiLanguages.isSystemLanguage(getApplicationContext()));
            }
        });

    }

    /**
     * Sends every row's clicks to onClick, which tells the rows apart by view id.
     */
    private void setListener(View view) {
        view.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so MultiLanguages no longer holds the anonymous listener,
        // which keeps a reference to this activity.
        MultiLanguages.setOnLanguageListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {
            onBackPress();
        } else if (v.getId() == R.id.rela_chinese_language) {
            // Tapping the row of the language already stored returns at once, so no locale change
            // or restart happens.
            if (SaveLanguageInfo.getLanguage(this) == SaveLanguageInfo.CHINESE){
                return;
            }
            cb_english_language.setChecked(false);
            cb_cambodia_language.setChecked(false);
            cb_chinese_language.setChecked(true);
            // The boxes are ticked before the call; restart runs only when setAppLanguage returns
            // true, because screens already created keep the strings of the old locale.
            boolean success = MultiLanguages.setAppLanguage(this, new Locale("zh"));
            if (success) {
                restart();
            }
        } else if (v.getId() == R.id.rela_english_language) {
            if (SaveLanguageInfo.getLanguage(this) == SaveLanguageInfo.ENGLISH){
                return;
            }
            cb_chinese_language.setChecked(false);
            cb_cambodia_language.setChecked(false);
            cb_english_language.setChecked(true);
            boolean success = MultiLanguages.setAppLanguage(this, new Locale("en"));
            if (success) {
                restart();
            }
        }else if (v.getId() == R.id.rela_cambodia_language) {
            // Khmer is requested with the language code km for the Cambodia row.
            if (SaveLanguageInfo.getLanguage(this) == SaveLanguageInfo.KHMER){
                return;
            }
            cb_english_language.setChecked(false);
            cb_chinese_language.setChecked(false);
            cb_cambodia_language.setChecked(true);
            boolean success = MultiLanguages.setAppLanguage(this, new Locale("km"));
            if (success) {
                restart();
            }
        }
    }

    /**
     * Order matters here: the other screens are finished first, then MainActivity starts. The fade
     * pair applies to that start because overridePendingTransition must follow startActivity or
     * finish, and this screen closes last.
     */
    private void restart() {
        /*
        销毁之前的activity,启动一个新的主activity
         */

        ActivityStackManager.getInstance().finishAllActivities();
        startActivity(new Intent(this,MainActivity.class));
        overridePendingTransition(R.anim.activity_alpha_in,R.anim.activity_alpha_out);
        finish();
    }


}
