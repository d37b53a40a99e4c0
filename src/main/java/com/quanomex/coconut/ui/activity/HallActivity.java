/*
 * Hosts the 2D betting flow in one container, with a fragment for each step. onCreate reads the
 * session, play method and quick play method from the intent extras. On a fresh start it adds
 * Bet2DFragment. onFragmentInteraction then switches fragments by source code (8, 9, 22, 23) and
 * action. Forward steps use replace with the back stack, so back returns to the bet screen. When
 * the back stack is empty, both back paths open IssueList_235Activity and finish.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.bean.SessionBaseInfoBean;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveShopCarDatas;
import com.quanomex.coconut.ui.fragment.Bet2DFragment;
import com.quanomex.coconut.ui.fragment.HowToPlayFragment;
import com.quanomex.coconut.ui.fragment.ShopCarFragment;
import com.quanomex.coconut.ui.fragment.SubmitOrdersFragment;

/**
 * 2D购彩大厅
 */
public class HallActivity extends BaseActivity implements OnFragmentInteractionListener {
    private String TAG = this.getClass().getSimpleName();
    //存数据
    public static String PARAM_SESSION_INFO = "sessionInfo";
    //存游戏玩法
    public static String PARAM_PLAY_METHOD = "play_method";
    public static String PARAM_PLAY_METHOD_QUICK = "play_method_quick";

    private Bet2DFragment bet2DFragment;            //2d下注界面
    /**
     * Taken in onCreate. The back handlers read its back-stack count to decide between popping a
     * fragment and leaving.
     */
    private FragmentManager manager;
    private ShopCarFragment shopCarFragment;        //购物车
    private HowToPlayFragment howToPlayFragment;    //怎么玩

    /**
     * Passed with the two play-method ints into Bet2DFragment.newInstance. All three keep their
     * defaults (null or 0) when the intent has no extras.
     */
    private SessionBaseInfoBean session;            //当前期数据
    private int play_method = 0;
    private int playMethod_quick = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hall);

        Bundle bundle = getIntent().getExtras();
        // Reset so that a missing extra or a caught exception leaves the quick play method at 0.
        playMethod_quick = 0;
        if (bundle != null) {
            session = bundle.getParcelable(PARAM_SESSION_INFO);
            play_method = bundle.getInt(PARAM_PLAY_METHOD);
            try {
                playMethod_quick = bundle.getInt(PARAM_PLAY_METHOD_QUICK);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        manager = getSupportFragmentManager();

        // Added only on a fresh start. After recreation the fragment manager restores its
        // fragments, so adding again would stack a second bet screen.
        if (savedInstanceState == null) {
            // 动态方式初始化 2D界面
            bet2DFragment = Bet2DFragment.newInstance(session, play_method, playMethod_quick);
            FragmentTransaction transaction = manager.beginTransaction();
            // The four animations are used for enter, exit, pop-enter and pop-exit, so a back pop
            // slides the other way.
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
            transaction.add(R.id.root_hall_activity, bet2DFragment, "");
            transaction.commit();
        }
    }

    @Override
    public void onFragmentInteraction(int from, int action) {
        if (from == 8) {                 //关于2D投注界面的操作
            if (action == Bet2DFragment.ACTION_BET) {               //投注 跳转到购物车
                shopCarFragment = ShopCarFragment.newInstance(null, null);
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
                // replace plus addToBackStack means popping this entry brings back the bet screen
                // with the reverse animation.
                transaction.replace(R.id.root_hall_activity, shopCarFragment, "");
                transaction.addToBackStack("Bet2DFragment");
                transaction.commit();

            } else if (action == bet2DFragment.ACTION_BACK) {       //返回
                // This goes through the onBackPress override below, so with an empty back stack
                // the issue list opens.
                onBackPress();
            } else if (action == bet2DFragment.ACTION_GO_HOW_TO_PLAY) {            //怎么玩
                howToPlayFragment = HowToPlayFragment.newInstance();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
                transaction.replace(R.id.root_hall_activity, howToPlayFragment, "");
                transaction.addToBackStack("Bet2DFragment");
                transaction.commit();
            }
        } else if (from == 9) {        //关于购物车界面的操作
            // Action 0 from the cart source is the only action handled for it.
            if (action == 0) {                                      //返回
                onBackPress();
            }

        } else if (from == 22) {       //关于提交订单界面的操作
            if (action == SubmitOrdersFragment.ACTION_BACK) {      //返回
                onBackPress();
            } else if (action == SubmitOrdersFragment.ACTION_SUMIT_SUCCESS) {       //提交下注，回到期号列表

                // After a successful submit the issue list opens and this activity finishes,
                // discarding its back stack.
                startActivity(new Intent(HallActivity.this, IssueList_235Activity.class));
                finish();
            }
        }else if (from == 23){
            // For source 23, only HowToPlayFragment's ACTION_BACK is acted on.
            if (action == howToPlayFragment.ACTION_BACK) {   //返回按钮
                onBackPress();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With no pushed fragments, system back opens the issue list instead of only closing the
        // hall.
        if (manager.getBackStackEntryCount() == 0) {
            startActivity(new Intent(HallActivity.this, IssueList_235Activity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onBackPress() {
        // This is the same rule for the in-app back path that the fragments trigger through
        // onFragmentInteraction.
        if (manager.getBackStackEntryCount() == 0) {
            startActivity(new Intent(HallActivity.this, IssueList_235Activity.class));
            finish();
        } else {
            super.onBackPress();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Saved cart data is cleared when the hall closes. A recreation after a configuration
        // change keeps it for the new hall.
        if (isFinishing()) {
            SaveShopCarDatas.clearDatas();
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to BaseActivity.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
