/*
 * Shows hot games in a three-column grid and opens a tapped game in X5WebViewActivity. onCreate
 * connects the adapter to the shared gameList, sets the refresh and load-more listeners, and loads
 * the list. getGame calls HotGameApi and, on "_0000", replaces the whole list. A tap calls
 * getGameTargetUrl, which requests the game's URL and display options and forwards them as extras.
 * Code "_3013" shows a dialog that leads to MainActivity, and other codes go to AutoLogin.login.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.GameListAdapter;
import com.quanomex.coconut.api.GetGameUrl;
import com.quanomex.coconut.api.HotGameApi;
import com.quanomex.coconut.api.bean.GetGameUrlBean;
import com.quanomex.coconut.api.bean.HotGameBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.CustomDecoration;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.dialog.VipCloseTipsDialog;
import com.quanomex.coconut.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotGameActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private GameListAdapter gameListAdapter;
    /**
     * The same list object is given to the adapter. getGame clears and refills it in place, so the
     * adapter and the click handler both index the current rows.
     */
    private List<HotGameBean.DataBean> gameList;
    private ImageView ivBack;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_game);
        ivBack = findViewById(R.id.iv_back);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        gameList = new ArrayList<>();
        gameListAdapter = new GameListAdapter(HotGameActivity.this, gameList);
        // Three games per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(HotGameActivity.this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new CustomDecoration(10, 10, 0, 0));
        recyclerView.setAdapter(gameListAdapter);
        gameListAdapter.setListener(new GameListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                HotGameBean.DataBean dataBean = gameList.get(position);
                // The tapped row's game id is sent, with an empty platform type.
                getGameTargetUrl(dataBean.getGame_id(), "");
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more sends the same request as refresh, and the response replaces the list
                // rather than appending to it.
                getGame(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getGame(true);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getGame(true);
    }

    private void getGame(boolean isFirst) {
        // Shown on every load, including pull gestures, and dismissed in both callbacks.
        LoadingDialog.showLoadingDialog(HotGameActivity.this);
        // The fixed "2" and "3.12" values, the app language and the user token are the arguments
        // of HotGameApi.commit.
        RetrofitCreateHelper.createApi(HotGameApi.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(HotGameActivity.this)).enqueue(new Callback<HotGameBean>() {
            @Override
            public void onResponse(Call<HotGameBean> call, Response<HotGameBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                // Both indicators are finished because the request may have come from either
                // gesture.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Retrofit gives a null body for an unsuccessful HTTP response, and that case only
                // shows the failure toast.
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(HotGameActivity.this);
                    return;
                }
                if (response.body().getCode().equals("_0000")) {
                    HotGameBean gamBean = response.body();
                    // Clearing first makes the result a full replacement of the rows. The adapter
                    // is then told to redraw everything.
                    gameList.clear();
                    gameList.addAll(gamBean.getData());
                    gameListAdapter.notifyDataSetChanged();
                } else if (response.body().getCode().equals("_3013")) {
                    // The dialog shows the configured "contact_number" value. Its listener opens
                    // MainActivity with WILL_SHOW_PAGE 0 and is_vip_close true, then finishes this
                    // screen.
                    new VipCloseTipsDialog.Builder(HotGameActivity.this).setContent(SaveAppConfigureInfo.getValueByKey(HotGameActivity.this, "contact_number")).setListener(() -> {
                        Intent intent = new Intent(HotGameActivity.this, MainActivity.class);
                        intent.putExtra("WILL_SHOW_PAGE", 0);
                        intent.putExtra("is_vip_close", true);
                        startActivity(intent);
                        finish();
                    }).show();
                } else {
                    AutoLogin.login(HotGameActivity.this, response.body().getCode(), response.body().getMessage(), null, true);
                }
            }

            @Override
            public void onFailure(Call<HotGameBean> call, Throwable t) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(HotGameActivity.this);
            }
        });
    }

    private void getGameTargetUrl(String game_id, String platType) {
        LoadingDialog.showLoadingDialog(HotGameActivity.this);
        RetrofitCreateHelper.createApi(GetGameUrl.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(HotGameActivity.this), game_id, platType).enqueue(new Callback<GetGameUrlBean>() {
            @Override
            public void onResponse(Call<GetGameUrlBean> call, Response<GetGameUrlBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                // A null body shows the failure toast, and no game opens.
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(HotGameActivity.this);
                    return;
                }
                if (response.body().getCode().equals("_0000")) {
                    // A null or blank URL ends here without opening anything or showing a message.
                    if (response.body().getUrl() == null || response.body().getUrl().trim().length() == 0) {

                        return;
                    }
                    // Every launch option from the response is passed to the web view unchanged,
                    // together with the game id that was requested.
                    Intent intent = new Intent(HotGameActivity.this, X5WebViewActivity.class);
                    intent.putExtra(X5WebViewActivity.PARAME_URL, response.body().getUrl());
                    intent.putExtra(X5WebViewActivity.PARAME_IS_GAME, true);
                    intent.putExtra(X5WebViewActivity.PARAME_ID_GAME, game_id);
                    intent.putExtra(X5WebViewActivity.PARAME_SCREEN, response.body().getScreen());
                    intent.putExtra(X5WebViewActivity.PARAME_BACK_BTN, response.body().getIf_btn());
                    intent.putExtra(X5WebViewActivity.PARAME_GAME_TYPE, response.body().getIf_call());
                    intent.putExtra(X5WebViewActivity.PARAME_LOGOUT_URL, response.body().getLogout_url());
                    intent.putExtra(X5WebViewActivity.PARAME_STATUS_BAR, response.body().getStatus_bar());
                    intent.putExtra(X5WebViewActivity.PARAME_SCREEN_ROTATION, response.body().getScreen_rotation());
                    startActivity(intent);
                } else {
                    // Any code other than "_0000" goes to AutoLogin.login with the server's code
                    // and message.
                    AutoLogin.login(HotGameActivity.this, response.body().getCode(), response.body().getMessage(), null, true);
                }
            }

            @Override
            public void onFailure(Call<GetGameUrlBean> call, Throwable t) {
                // On failure the dialog is closed and a toast is shown, and the user stays on the
                // grid.
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(HotGameActivity.this);

            }
        });
    }
}
