/*
 * Shows two message lists, announcements and private letters, each in its own pull-to-refresh
 * list, and switches between them with two tabs and a sliding indicator bar. onCreate and every
 * refresh, load-more and tab click check the same three values (switch_info, is_google_review and
 * ipInCambodia) to decide which server list to request. When any of them selects private letters,
 * the first layout loads private letters instead of announcements. Each request method enqueues a
 * Retrofit call whose callback stops the spinners and passes the page to a show method, which
 * replaces the list on a null cursor or appends to it otherwise, creating the adapter only once.
 * Opening a private letter either starts a detail activity or puts a fragment into an overlay
 * frame, which both back paths close before leaving.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.AnnouncenmentRVAdapter;
import com.quanomex.coconut.adapter.PrivateLetterRVAdapter;
import com.quanomex.coconut.api.GetAnnouncementList;
import com.quanomex.coconut.api.GetPrivateMessageList;
import com.quanomex.coconut.api.bean.GetAnnouncementListBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.fragment.PrivateMsgContentFragment;
import com.quanomex.coconut.ui.widgets.DividerItemDecoration;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息模块
 */
public class MessageActivity extends BaseActivity implements OnFragmentInteractionListener, View.OnClickListener {


    private String TAG = this.getClass().getSimpleName();

    private RelativeLayout rela_top_title_bar, rela_back_title_bar;
    private TextView tv_title_title_bar;
    private ConstraintLayout rela_bar_message;
    private TextView tv_bar_message, tv_announcement_message, tv_private_letter_message;
    private FrameLayout frame_message_activity;
    private RecyclerView recyclerview_announcement_message, recyclerview_private_letter_message;


    private AnnouncenmentRVAdapter announcenmentRVAdapter;
    private PrivateLetterRVAdapter privateLetterRVAdapter;

    /**
     * Backing list given to the announcement adapter; it is created on the first response and then
     * changed in place, so the adapter keeps seeing the same instance.
     */
    private ArrayList<GetAnnouncementListBean.DataBean> announcementList;
    /**
     * Private letters, typed as announcement beans because the private-message API also answers
     * with GetAnnouncementListBean; the last element's id is the load-more cursor.
     */
    private ArrayList<GetAnnouncementListBean.DataBean> privateMsgList;

    /**
     * Fetched lazily when the first letter is opened as a fragment; each opened letter starts a
     * new transaction.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;

    private PullRefreshLayout swipeRefreshLayout_messsage, swipeRefreshLayout_private_letter_messsage;


    private Resources resources;


    private int flag_message_type = 0;   // 0-公告  1-私信
    private String limit = null;

    /**
     * True while the letter content frame is visible; both back handlers use up one back press to
     * hide it.
     */
    private boolean isShowMsgContent = false;

    private boolean is_google_review = true;
    private String switch_info = "";

    /**
     * initViews runs before any request because the response callbacks stop the spinners of the
     * layouts it looks up. The first load passes a null cursor and shows the dialog. When
     * switch_info is "0", the review flag is set or ipInCambodia is false, private letters are
     * fetched even though flag_message_type starts at 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        resources = getResources();
        initViews();

        switch_info = SaveAppConfigureInfo.getConfigureInfo_switch_info(this);
        is_google_review = SaveAppConfigureInfo.isGoogleReview(this);
        if ("0".equals(switch_info) || is_google_review || !SaveAppConfigureInfo.ipInCambodia(this)) {
            getPrivateMsgListDatas(null, limit, false);
        } else {
            getAnnouncementListDatas(null, limit, false);
        }
    }


    /**
     * Requests one page of announcements after id. A null id asks for the first page and later
     * makes showAnnouncementDatas replace the list instead of appending. isSwipeRefresh true means
     * the layout already shows its own spinner, so the modal loading dialog is skipped.
     */
    private void getAnnouncementListDatas(String id, String limit, boolean isSwipeRefresh) {

        // Captured as final so the callback can pass it on as the replace-or-append switch.
        final String last_id = id;

        if (!isSwipeRefresh) {
            LoadingDialog.showLoadingDialog(this);
        }

        Call<GetAnnouncementListBean> getAnnouncementListBeanCall = RetrofitCreateHelper.createApi(GetAnnouncementList.class).commit("2", "3.12", Constants.APPLanguage, last_id, limit, SaveUserInfo.getUserToken(this));

        getAnnouncementListBeanCall.enqueue(new Callback<GetAnnouncementListBean>() {
            @Override
            public void onResponse(Call<GetAnnouncementListBean> call, Response<GetAnnouncementListBean> response) {

                LoadingDialog.dissmissLoadingDialog();
                // Both the refresh and load states are reset on every outcome, because the same
                // call serves pull-down and pull-up.
                swipeRefreshLayout_messsage.setRefreshing(false);
                swipeRefreshLayout_messsage.setLoading(false);

                // An empty body shows the generic failure toast and leaves the list unchanged.
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(MessageActivity.this);
                    return;
                }
                // Only the code "_0000" is treated as success; any other code shows the server
                // message as a toast.
                if (response.body().getCode().equals("_0000")) {
                    showAnnouncementDatas(response.body().getData(), last_id);
                } else {
                    ToastUtils.centerToastShort(MessageActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetAnnouncementListBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(MessageActivity.this);
                swipeRefreshLayout_messsage.setRefreshing(false);
                swipeRefreshLayout_messsage.setLoading(false);
            }
        });

    }


    /**
     * Merges a page into announcementList: a null start clears the list first (refresh), a
     * non-null start appends (load more). Example: with 20 items loaded, a load-more with the 20th
     * id that returns 10 gives 30, while a refresh that returns 10 leaves 10. The adapter and its
     * click listener are made once; later pages only notify it.
     */
    private void showAnnouncementDatas(List<GetAnnouncementListBean.DataBean> list, String start) {

        if (announcementList == null) {
            announcementList = new ArrayList<>();
        }
        if (start == null) {
            announcementList.clear();
        }
        // Each element is appended in the order the server returned it.
        for (int i = 0; i < list.size(); i++) {
            announcementList.add(list.get(i));
        }
        if (announcenmentRVAdapter == null) {
            announcenmentRVAdapter = new AnnouncenmentRVAdapter(MessageActivity.this, announcementList);
            recyclerview_announcement_message.setAdapter(announcenmentRVAdapter);
            announcenmentRVAdapter.setOnItemClickLitener(new AnnouncenmentRVAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Reads from announcementList at click time, so the position matches the
                    // current, possibly refreshed, contents.
                    String id = announcementList.get(position).getId();
                    // Opens the announcement in WebViewActivity at a content URL built from the
                    // base URL, the app language and the item id.
                    String url = Constants.getBaseUrl() + "/frontend/message/getAnnouncementContent" + "?lang=" + Constants.APPLanguage + "&id=" + id;
                    Intent intent = new Intent(MessageActivity.this, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.PARAME_URL, url);
                    startActivity(intent);
                }
            });
        } else {
            announcenmentRVAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Same paging contract as getAnnouncementListDatas, but for private letters. The callback
     * stops the spinners on both layouts because, depending on configuration, the first layout may
     * also be showing private letters.
     */
    private void getPrivateMsgListDatas(String id, String limit, boolean isSwipeRefresh) {

        final String last_id = id;

        if (!isSwipeRefresh) {
            LoadingDialog.showLoadingDialog(this);
        }

        Call<GetAnnouncementListBean> getPrivateMessageListBeanCall = RetrofitCreateHelper.createApi(GetPrivateMessageList.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(this), last_id, limit);

        getPrivateMessageListBeanCall.enqueue(new Callback<GetAnnouncementListBean>() {
            @Override
            public void onResponse(Call<GetAnnouncementListBean> call, Response<GetAnnouncementListBean> response) {

                LoadingDialog.dissmissLoadingDialog();
                swipeRefreshLayout_private_letter_messsage.setRefreshing(false);
                swipeRefreshLayout_private_letter_messsage.setLoading(false);
                swipeRefreshLayout_messsage.setRefreshing(false);
                swipeRefreshLayout_messsage.setLoading(false);

                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(MessageActivity.this);
                    return;
                }
                // Codes other than success go to AutoLogin.login with the code and message rather
                // than to a plain toast.
                if (response.body().getCode().equals("_0000")) {
                    showPrivateMsgDatas(response.body().getData(), last_id);
                } else {
                    AutoLogin.login(MessageActivity.this, response.body().getCode(), response.body().getMessage(), null, true);
                }
            }

            @Override
            public void onFailure(Call<GetAnnouncementListBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(MessageActivity.this);
                swipeRefreshLayout_private_letter_messsage.setRefreshing(false);
                swipeRefreshLayout_private_letter_messsage.setLoading(false);
                swipeRefreshLayout_messsage.setRefreshing(false);
                swipeRefreshLayout_messsage.setLoading(false);
            }
        });

    }

    /**
     * Applies a page of private letters only when switch_info is not "0", the review flag is off
     * and ipInCambodia returns true; otherwise the page is not stored and no adapter is created.
     * Inside that branch, the null-start clear and the append rule match showAnnouncementDatas.
     */
    private void showPrivateMsgDatas(List<GetAnnouncementListBean.DataBean> list, String start) {

        if (!"0".equals(switch_info) && !is_google_review && SaveAppConfigureInfo.ipInCambodia(this)) {
            if (privateMsgList == null) {
                privateMsgList = new ArrayList<>();
            }
            if (start == null) {
                privateMsgList.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                privateMsgList.add(list.get(i));
            }

            if (privateLetterRVAdapter == null) {
                privateLetterRVAdapter = new PrivateLetterRVAdapter(this, privateMsgList);
                recyclerview_private_letter_message.setAdapter(privateLetterRVAdapter);
                privateLetterRVAdapter.setOnItemClickLitener(new PrivateLetterRVAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Marks the tapped letter as read and writes it back at the same index
                        // before redrawing, so the adapter shows the read state.
                        GetAnnouncementListBean.DataBean dataBean = privateMsgList.get(position);
                        dataBean.setIs_read("1");
                        privateMsgList.remove(position);
                        privateMsgList.add(position, dataBean);
                        privateLetterRVAdapter.notifyDataSetChanged();


                        // A news_cate of "1" opens VipMessageDetailActivity with the id; every
                        // other category is shown in the overlay frame.
                        if ("1".equals(dataBean.getNews_cate())) {
                            Intent intent = new Intent(MessageActivity.this, VipMessageDetailActivity.class);
                            intent.putExtra("id", dataBean.getId());
                            startActivity(intent);
                        } else {
                            String id = privateMsgList.get(position).getId();
                            // Set before the frame is shown so the next back press hides the frame
                            // instead of finishing the activity.
                            isShowMsgContent = true;
                            frame_message_activity.setVisibility(View.VISIBLE);
                            if (manager == null) {
                                manager = getSupportFragmentManager();
                            }
                            transaction = manager.beginTransaction();
                            // replace keeps at most one content fragment in the frame, so opening
                            // another letter swaps it.
                            transaction.replace(R.id.frame_message_activity, PrivateMsgContentFragment.newInstance(id, null));
                            transaction.commit();
                        }
                    }
                });

            } else {
                privateLetterRVAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 初始化
     */
    private void initViews() {

        rela_top_title_bar = (RelativeLayout) findViewById(R.id.rela_top_title_bar);

        tv_title_title_bar = (TextView) findViewById(R.id.tv_title_title_bar);
        String title = resources.getString(R.string.tv_title_message);
        tv_title_title_bar.setText(title);

        tv_announcement_message = (TextView) findViewById(R.id.tv_announcement_message);
        tv_private_letter_message = (TextView) findViewById(R.id.tv_private_letter_message);

        rela_back_title_bar = (RelativeLayout) findViewById(R.id.rela_back_title_bar);

        rela_bar_message = (ConstraintLayout) findViewById(R.id.rela_bar_message);
        tv_bar_message = (TextView) findViewById(R.id.tv_bar_message);

        frame_message_activity = (FrameLayout) findViewById(R.id.frame_message_activity);

        recyclerview_announcement_message = (RecyclerView) findViewById(R.id.recyclerview_announcement_message);
        recyclerview_private_letter_message = (RecyclerView) findViewById(R.id.recyclerview_private_letter_message);

        recyclerview_announcement_message.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_private_letter_message.setLayoutManager(new LinearLayoutManager(this));

        recyclerview_private_letter_message.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerview_announcement_message.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerview_announcement_message.setItemAnimator(new DefaultItemAnimator());
        recyclerview_private_letter_message.setItemAnimator(new DefaultItemAnimator());


        swipeRefreshLayout_messsage = (PullRefreshLayout) findViewById(R.id.swipeRefreshLayout_messsage);
        swipeRefreshLayout_messsage.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Pull-down uses the same configuration test as onCreate and requests the first
                // page with a null cursor.
                if ("0".equals(switch_info) || is_google_review || !SaveAppConfigureInfo.ipInCambodia(MessageActivity.this)) {
                    getPrivateMsgListDatas(null, limit, true);
                } else {
                    getAnnouncementListDatas(null, limit, true);
                }

            }
        });
        swipeRefreshLayout_messsage.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {

                if ("0".equals(switch_info) || is_google_review || !SaveAppConfigureInfo.ipInCambodia(MessageActivity.this)) {
                    // Pull-up passes the id of the last loaded item as the cursor. When nothing is
                    // loaded yet it passes null, which turns the request into a first-page load
                    // that clears the list.
                    getPrivateMsgListDatas(privateMsgList == null || privateMsgList.isEmpty() ? null : privateMsgList.get(privateMsgList.size() - 1).getId(), limit, true);
                } else {
                    getAnnouncementListDatas(announcementList == null || announcementList.isEmpty() ? null : announcementList.get(announcementList.size() - 1).getId(), limit, true);
                }

            }
        });

        swipeRefreshLayout_private_letter_messsage = (PullRefreshLayout) findViewById(R.id.swipeRefreshLayout_private_letter_messsage);
        swipeRefreshLayout_private_letter_messsage.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // This layout always reloads private letters, whatever the configuration test
                // says.
                getPrivateMsgListDatas(null, limit, true);
            }
        });
        swipeRefreshLayout_private_letter_messsage.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {

                getPrivateMsgListDatas(privateMsgList == null || privateMsgList.isEmpty() ? null : privateMsgList.get(privateMsgList.size() - 1).getId(), limit, true);
            }
        });

        // All three clickable views route to onClick in this activity.
        setListener(tv_announcement_message);
        setListener(tv_private_letter_message);
        setListener(rela_back_title_bar);

    }


    private void setListener(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onFragmentInteraction(int requestCode, int resultCode) {
        if (requestCode == 24 && resultCode == 0) {
            onBackPress();
        }
    }


    TranslateAnimation animation = null;
    /**
     * When the slide ends, the bar's temporary translation is cleared and its final place is set
     * with margins, since the animation does not move the view's layout. Example: for a bar 180 by
     * 6 in a 48-high container, tab 1 gives left 180, top 42, right 0, and tab 0 gives left 0, top
     * 42, right 180.
     */
    Animation.AnimationListener animationListen = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            tv_bar_message.clearAnimation();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tv_bar_message.getWidth(), tv_bar_message.getHeight());
            if (flag_message_type == 1) {
                lp.setMargins(tv_bar_message.getWidth(), rela_bar_message.getHeight() - tv_bar_message.getHeight(), 0, 0);
            } else if (flag_message_type == 0) {
                lp.setMargins(0, rela_bar_message.getHeight() - tv_bar_message.getHeight(), tv_bar_message.getWidth(), 0);
            }
            tv_bar_message.setLayoutParams(lp);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };


    /**
     * A tab click acts only when the tab changes, so tapping the current tab neither animates nor
     * reloads.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {
            onBackPress();
        } else if (v.getId() == R.id.tv_announcement_message) {
            if (flag_message_type != 0) {
                flag_message_type = 0;
                animation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_bar_to_l_message);
                animation.setAnimationListener(animationListen);
                tv_bar_message.startAnimation(animation);

                swipeRefreshLayout_messsage.setVisibility(View.VISIBLE);
                swipeRefreshLayout_private_letter_messsage.setVisibility(View.GONE);

                // In the private-letter configuration the announcement tab always reloads with the
                // dialog; otherwise announcements load only when none are stored.
                if ("0".equals(switch_info) || is_google_review || !SaveAppConfigureInfo.ipInCambodia(this)) {
                    getPrivateMsgListDatas(null, limit, false);
                } else {
                    if (announcementList == null || announcementList.size() == 0) {
                        getAnnouncementListDatas(null, limit, false);
                    }
                }

            }
        } else if (v.getId() == R.id.tv_private_letter_message) {
            if (flag_message_type != 1) {
                flag_message_type = 1;
                animation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_bar_to_r_message);
                animation.setAnimationListener(animationListen);
                tv_bar_message.startAnimation(animation);

                swipeRefreshLayout_messsage.setVisibility(View.GONE);
                swipeRefreshLayout_private_letter_messsage.setVisibility(View.VISIBLE);

                // Private letters reload only when the list is empty, so switching back keeps the
                // pages already loaded.
                if (privateMsgList == null || privateMsgList.size() == 0) {
                    getPrivateMsgListDatas(null, limit, false);
                }

            }
        }
    }


    /**
     * The system back key hides an open letter frame first; the fragment stays in the frame and
     * only the frame is hidden.
     */
    @Override
    public void onBackPressed() {
        if (isShowMsgContent) {
            isShowMsgContent = false;
            frame_message_activity.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Same rule for the title-bar back button and the fragment callback, deferring to
     * BaseActivity's onBackPress otherwise.
     */
    @Override
    protected void onBackPress() {
        if (isShowMsgContent) {
            isShowMsgContent = false;
            frame_message_activity.setVisibility(View.GONE);
        } else {
            super.onBackPress();
        }
    }

}
