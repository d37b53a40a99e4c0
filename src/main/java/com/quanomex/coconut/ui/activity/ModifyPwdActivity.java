/*
 * Runs a two-step password change screen inside one container view. A fresh launch adds the
 * first-step fragment. Both steps report user actions through onFragmentInteraction as a callback
 * code plus an action. The activity answers by going back, by swapping the container to the second
 * step through startTransaction, or by finishing once the second step confirms.
 */
package com.quanomex.coconut.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanomex.coconut.R;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.ui.fragment.ModifyPWDFragment1;
import com.quanomex.coconut.ui.fragment.ModifyPWDFragment2;

/**
 * 修改密码
 *
 */
public class ModifyPwdActivity extends BaseActivity implements OnFragmentInteractionListener {

    private FragmentManager manager;

    private ModifyPWDFragment1 modifyPWDFragment1;
    private ModifyPWDFragment2 modifyPWDFragment2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        manager = getSupportFragmentManager();
        // The first step is added only on a fresh launch; after recreation the fragment manager
        // restores whatever fragment was showing, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            modifyPWDFragment1 = ModifyPWDFragment1.newInstance();
            FragmentTransaction transaction = manager.beginTransaction();
            // The four animations are the enter and exit for forward navigation, then the enter
            // and exit used when the back stack is popped.
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
            // The fragment is added without a back stack entry, so it stays as the base of the
            // flow and a back press from it is not handled by popping a fragment.
            transaction.add(R.id.root_modify_activity, modifyPWDFragment1, "");
            transaction.commit();
        }
    }

    /**
     * 底层Fragment跳转到另外一个Fragment
     *
     * @param fragment 要显示的Fragment
     */
    private void startTransaction(Fragment fragment) {
        if (manager == null) {
            manager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
        transaction.replace(R.id.root_modify_activity, fragment);
        // The back stack entry, named after the fragment class, lets a back press pop the second
        // step and bring the first step back with the pop animations.
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * 接口回调实现
     */
    @Override
    public void onFragmentInteraction(int callbackCode, int action) {
        //12: 第一步页面的回调, 13: 第二步页面的回调
        if (callbackCode == 12) {
            if (action == modifyPWDFragment1.ACTION_BACK) {
                onBackPress();
            } else if (action == modifyPWDFragment1.ACTION_GOTO_NETXT) {
                // The second step is built once and reused if the user moves forward again after
                // coming back.
                if (modifyPWDFragment2 == null) {
                    modifyPWDFragment2 = ModifyPWDFragment2.newInstance();
                }
                startTransaction(modifyPWDFragment2);
            }
        } else if (callbackCode == 13) {
            if (action == modifyPWDFragment1.ACTION_BACK) {
                onBackPress();
            } else if (action == modifyPWDFragment2.ACTION_GOTO_CONFIRM) {
                // Confirming the second step closes the whole activity and both steps with it.
                finish();
            }
        }
    }
}
