/*
 * Lists the coupons sold for points in a grid and opens a purchase screen for the one tapped.
 * getDatas posts to "points/GetMallInfo" with the base request parameters. On success the callback
 * replaces the contents of datas and notifies MallAdapter, which reads the same list for each
 * cell. A tap replaces the activity's root_point_mall_activity container with
 * PointMallShopcarFragment for that item and records the step on the back stack.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.GetIntegralMallInfoBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.BaseRequestParam;
import com.quanomex.coconut.helper.ResultHandler;
import com.quanomex.coconut.helper.RetrofitRequest;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城: the coupons sold for points; a tap opens PointMallShopcarFragment to buy one
 */
public class PointMallFragment extends AppFragment implements View.OnClickListener {

    public static final int ACTION_BACK = 0;
    // play_type 1..5: 大小, 奇偶, 3D, 5D, 通用
    private static final int[] PLAY_TYPES = {R.string.tv_2d_daxiao_integral_mall, R.string.tv_2d_jiou_integral_mall,
            R.string.tv_3d_integral_mall, R.string.tv_5d_5dplus_integral_mall, R.string.tv_general_integral_mall};
    private OnFragmentInteractionListener mListener;
    private Context mContext;
    /**
     * Shared by the request callback, the adapter and the click handler; grid positions are
     * indices into this list.
     */
    private final List<GetIntegralMallInfoBean.DataBean> datas = new ArrayList<>();
    private MallAdapter adapter;

    public static PointMallFragment newInstance() {
        return new PointMallFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_integral_mall, container, false);
        view.findViewById(R.id.rela_back_title_bar).setOnClickListener(this);
        GridView gv_integral_mall = (GridView) view.findViewById(R.id.gv_integral_mall);
        adapter = new MallAdapter();
        gv_integral_mall.setAdapter(adapter);
        gv_integral_mall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The four animations are enter and exit for the forward step, then pop enter and
                // pop exit, which run when Back undoes it.
                transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                        R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
                // The tapped item is read from datas by its position at the moment of the tap.
                transaction.replace(R.id.root_point_mall_activity, PointMallShopcarFragment.newInstance(datas.get(position), null));
                // Adding the step to the back stack lets Back undo the replace and show the grid
                // again.
                transaction.addToBackStack(PointMallShopcarFragment.class.getSimpleName());
                transaction.commit();
            }
        });
        // Requested after the adapter is attached, so the callback's notifyDataSetChanged reaches
        // the grid.
        getDatas();
        return view;
    }

    private void getDatas() {
        LoadingDialog.showLoadingDialog(getActivity());
        RetrofitRequest.sendPostRequest("points/GetMallInfo", BaseRequestParam.getBaseParam(mContext), GetIntegralMallInfoBean.class,
                new ResultHandler<GetIntegralMallInfoBean>(mContext) {
                    @Override
                    public void onBeforeResult() {
                        // Closes the dialog opened in getDatas; onAfterFailure does the same on
                        // the failure path.
                        LoadingDialog.dissmissLoadingDialog();
                    }

                    @Override
                    public void onResult(GetIntegralMallInfoBean result) {
                        if (result.getCode().equals("_0000")) {
                            // Clearing first makes a reload replace the list instead of adding to
                            // it, and a null data field leaves the grid empty.
                            datas.clear();
                            if (result.getData() != null) {
                                datas.addAll(result.getData());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any code other than "_0000" goes to AutoLogin.login with the
                            // server's code and message, and the list stays as it was.
                            AutoLogin.login(getActivity(), result.getCode(), result.getMessage(), null, true);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        LoadingDialog.dissmissLoadingDialog();
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }

    private class MallAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A view is inflated only when there is none to reuse; every field below is then
            // overwritten, so a recycled cell keeps nothing from its previous item.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_gridview_integral_mall, parent, false);
            }
            GetIntegralMallInfoBean.DataBean bean = datas.get(position);
            // Play type 1..5 indexes PLAY_TYPES at play_type - 1, so 3 shows the 3D label; 0 or
            // any value outside 1..5 shows an empty label.
            int play_type = 0;
            try {
                // The value becomes a string first, so null turns into "null", fails to parse and
                // leaves play_type at 0.
                play_type = Integer.parseInt(("" + bean.getPlay_type()).trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            ((TextView) convertView.findViewById(R.id.tv_suit_play_method_gv_integral_mall))
                    .setText(play_type >= 1 && play_type <= PLAY_TYPES.length ? mContext.getString(PLAY_TYPES[play_type - 1]) : "");
            // "-1" shows the tv_many_times_level text, and any other value is shown as it is.
            String times = ("" + bean.getTimes()).trim();
            ((TextView) convertView.findViewById(R.id.tv_use_times_gv_integral_mall))
                    .setText(times.equals("-1") ? mContext.getString(R.string.tv_many_times_level) : times);
            // Validity is the value followed by a day word: "1" gets tv_day_level and anything
            // else gets tv_days_level, so "7" is shown as 7 plus tv_days_level.
            String date = ("" + bean.getDate()).trim();
            ((TextView) convertView.findViewById(R.id.tv_validity_date_gv_integral_mall))
                    .setText(date + mContext.getString(date.equals("1") ? R.string.tv_day_level : R.string.tv_days_level));
            ((TextView) convertView.findViewById(R.id.tv_word_integral_gv_integral_mall)).setText(bean.getPoints());
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {
            // Back reports 29 with ACTION_BACK to the host.
            mListener.onFragmentInteraction(29, ACTION_BACK);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
