/*
 * Shows two rankings in one RecyclerView, one by product and one by downline, switched by two tab
 * labels. currentSearch records the active tab and starts on products, which are requested as soon
 * as the view is created. Each request posts the base parameters, and when the code matches it
 * builds a fresh adapter that replaces the one in the list. Fetched lists and adapters are kept in
 * fields, so a tab switch can reattach them instead of requesting again. Tapping a downline row
 * asks the host, which must implement SwitchFragmentListener, to open that user's details. Resume
 * and pause report page start and end to MobclickAgent.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.Rank_DownlineRVAdapter;
import com.quanomex.coconut.adapter.Rank_ProductRVAdapter;
import com.quanomex.coconut.api.bean.GetDownlineBetRankBean;
import com.quanomex.coconut.api.bean.GetDownlineProductRankBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.BaseRequestParam;
import com.quanomex.coconut.helper.ResultHandler;
import com.quanomex.coconut.helper.RetrofitRequest;
import com.quanomex.coconut.inter.OnItemClickListener_RV;
import com.quanomex.coconut.inter.SwitchFragmentListener;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends AppFragment implements View.OnClickListener {
    private Context mContext;
    private String TAG=getClass().getSimpleName();
    private ConstraintLayout rela_top_title_bar;
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar;
    private LinearLayout ll_title_downline_rank;
    private RecyclerView rv_rank;
    private TextView tv_downline_rank;
    private TextView tv_product_rank;
    private Rank_ProductRVAdapter rank_productRVAdapter;
    /**
     * Cached product rows. onClick reuses them when the list is non-empty instead of calling
     * getProductRank again.
     */
    private ArrayList<GetDownlineProductRankBean.DataBean> adapterDatas_Product;
    private int currentSearch=0;//0：产品，1：代理
    private Rank_DownlineRVAdapter rank_downlineRVAdapter;
    /**
     * Cached downline rows. They stay null until the first switch to the downline tab triggers
     * getBetRank.
     */
    private ArrayList<GetDownlineBetRankBean.DataBean> adapterDatas_Downline;
    private LinearLayout ll_title_product_rank;
    private SwitchFragmentListener mListener;

    public RankFragment() {
    }

    public static RankFragment newInstance() {
        RankFragment fragment = new RankFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext must be set before initViews, which reads string and color resources from it,
        // and before the first request.
        mContext=getActivity().getApplicationContext();
        View rootView=inflater.inflate(R.layout.fragment_rank, container, false);
        initViews(rootView);

        // Only the product ranking is loaded at the start, which matches currentSearch's initial
        // value of 0. The downline ranking waits until its tab is chosen.
        getProductRank();
        return rootView;
    }

    private void getProductRank() {
        LoadingDialog.showLoadingDialog(getActivity());
        // Dismissal lives in onBeforeResult and onAfterFailure, not in onResult, so neither branch
        // of onResult has to close the dialog.
        RetrofitRequest.sendPostRequest("offline/product", BaseRequestParam.getBaseParam(mContext),GetDownlineProductRankBean.class,new ResultHandler<GetDownlineProductRankBean>(mContext)
        {
            @Override
            public void onBeforeResult() {
                LoadingDialog.dissmissLoadingDialog();
            }

            @Override
            public void onResult(GetDownlineProductRankBean response) {
                if(response.getCode().equals("_0000"))
                {
                    dealProductDatas(response.getData());
                }else
                {
                    // Any code other than the compared one is passed to AutoLogin along with the
                    // server message.
                    AutoLogin.login(getActivity(),response.getCode(),response.getMessage(),null,true);
                }
            }

            @Override
            public void onAfterFailure() {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    private void dealProductDatas(List<GetDownlineProductRankBean.DataBean> list) {
        // A new list and a new adapter are built for every response, so a repeated fetch replaces
        // the previous rows instead of appending to them.
        adapterDatas_Product=new ArrayList<>();
        adapterDatas_Product.addAll(list);
        rank_productRVAdapter = new Rank_ProductRVAdapter(mContext, adapterDatas_Product);
        rv_rank.removeAllViews();
        rv_rank.setAdapter(rank_productRVAdapter);
    }

    private void getBetRank() {
        LoadingDialog.showLoadingDialog(getActivity());
        RetrofitRequest.sendPostRequest("offline/downline", BaseRequestParam.getBaseParam(mContext),GetDownlineBetRankBean.class,new ResultHandler<GetDownlineBetRankBean>(mContext)
        {
            @Override
            public void onBeforeResult() {
                LoadingDialog.dissmissLoadingDialog();
            }

            @Override
            public void onResult(GetDownlineBetRankBean response) {
                if(response.getCode().equals("_0000"))
                {
                    dealBetDatas(response.getData());
                }else
                {
                    AutoLogin.login(getActivity(),response.getCode(),response.getMessage(),null,true);
                }
            }

            @Override
            public void onAfterFailure() {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    /**
     * Same flow as dealProductDatas, and in addition each row gets a click handler.
     */
    private void dealBetDatas(List<GetDownlineBetRankBean.DataBean> list) {
        adapterDatas_Downline=new ArrayList<>();
        adapterDatas_Downline.addAll(list);
        rank_downlineRVAdapter = new Rank_DownlineRVAdapter(mContext, adapterDatas_Downline);
        rank_downlineRVAdapter.setOnItemClickListener(new OnItemClickListener_RV() {
            @Override
            public void itemClick(View view, int position) {
                // The row at the clicked position supplies the id for MyUsersDetailsFragment, and
                // the host performs the switch through mListener.
                GetDownlineBetRankBean.DataBean item = rank_downlineRVAdapter.getItem(position);
                mListener.switchFragment(MyUsersDetailsFragment.newInstance(item.getId()));
            }
        });
        rv_rank.removeAllViews();
        rv_rank.setAdapter(rank_downlineRVAdapter);
    }

    private void initViews(View rootView) {
        rela_top_title_bar=rootView.findViewById(R.id.top_title_bar);
        rela_top_title_bar.setBackgroundResource(R.drawable.share_link_bg_title_bar);

        tv_title_title_bar=rootView.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.rank_this_month));

        rela_back_title_bar=rootView.findViewById(R.id.rela_back_title_bar);
        ll_title_downline_rank=rootView.findViewById(R.id.ll_title_downline_rank);
        ll_title_product_rank=rootView.findViewById(R.id.ll_title_product_rank);
        rv_rank=rootView.findViewById(R.id.rv_rank);
        tv_product_rank=rootView.findViewById(R.id.tv_product_rank);
        tv_downline_rank=rootView.findViewById(R.id.tv_downline_rank);
        // The vertical LinearLayoutManager is set only once, here. Later tab switches only swap
        // adapters.
        rv_rank.setLayoutManager(new LinearLayoutManager(mContext));
        setListener();
    }

    private void setListener() {
        rela_back_title_bar.setOnClickListener(this);
        tv_product_rank.setOnClickListener(this);
        tv_downline_rank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rela_back_title_bar)
        {
            triggerBackPress();
        }else if(v.getId()==R.id.tv_downline_rank)
        {
            // Tapping the tab that is already active returns early, so it neither restyles the
            // tabs nor fetches again.
            if(currentSearch==1)
            {
                return;
            }else
            {
                currentSearch=1;
                // The chosen tab gets the red solid frame and white text, and the other tab loses
                // its background and turns dark. The matching header row is shown and the other
                // one is hidden.
                tv_downline_rank.setBackgroundResource(R.drawable.shape_rank_red_solid_frame);
                tv_downline_rank.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tv_product_rank.setBackground(null);
                tv_product_rank.setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                ll_title_downline_rank.setVisibility(View.VISIBLE);
                ll_title_product_rank.setVisibility(View.GONE);

                // Worked case. After the initial product load, the first tap on the downline tab
                // finds adapterDatas_Downline null and calls getBetRank. A later tap on products
                // finds the cached product list non-empty and reattaches its adapter without a
                // request. Going back to downlines reuses that cache as well. A list that came
                // back empty is fetched again on every switch.
                if(adapterDatas_Downline!=null&&rank_downlineRVAdapter!=null&&adapterDatas_Downline.size()!=0)
                {
                    rv_rank.removeAllViews();
                    rv_rank.setAdapter(rank_downlineRVAdapter);
                }else
                {
                    getBetRank();
                }

            }
        }else if(v.getId()==R.id.tv_product_rank)
        {
            if(currentSearch==0)
            {
                return;
            }else
            {
                currentSearch=0;
                tv_product_rank.setBackgroundResource(R.drawable.shape_rank_red_solid_frame);
                tv_product_rank.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tv_downline_rank.setBackground(null);
                tv_downline_rank.setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                ll_title_downline_rank.setVisibility(View.GONE);
                ll_title_product_rank.setVisibility(View.VISIBLE);

                // Same caching rule as the downline branch, but the check here is only whether the
                // product list exists and is non-empty.
                if(adapterDatas_Product!=null&&adapterDatas_Product.size()!=0)
                {
                    rv_rank.removeAllViews();
                    rv_rank.setAdapter(rank_productRVAdapter);
                }else
                {
                    getProductRank();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Row clicks open the details page through this listener, so attaching to a host that
        // lacks it throws.
        if (context instanceof SwitchFragmentListener) {
            mListener = (SwitchFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment no longer holds the host activity.
        mListener = null;
    }

    @Override
    public void onResume() {
        // Page start here and page end in onPause mark the span during which this page is visible,
        // as counted by MobclickAgent.
        super.onResume();

        //友盟统计
        MobclickAgent.onPageStart("代理排行榜页");

    }

    @Override
    public void onPause() {
        // Ends the page session that onResume opened with the same page name.
        super.onPause();

        //友盟统计
        MobclickAgent.onPageEnd("代理排行榜页");
    }
}
