/*
 * Shows a blank intermediate layout, then after a 200 ms delay opens MainActivity and finishes
 * itself.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.quanomex.coconut.R;
import com.quanomex.coconut.base.BaseActivity;

public class SwitchLanguageTempActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_language_temp);

        final Handler handler = new Handler();
        final Runnable runnable = new Runnable(){
            public void run() {
                Intent intent = new Intent(SwitchLanguageTempActivity.this,MainActivity.class);
                SwitchLanguageTempActivity.this.startActivity(intent);
                SwitchLanguageTempActivity.this.finish();
            }
        };
        // The Handler is created on the main thread, so the runnable runs there. finish() removes
        // this screen, so back from MainActivity does not return here.
        handler.postDelayed(runnable, 200);//延迟200ms执行

    }
}
