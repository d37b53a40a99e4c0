/*
 * Shows the details of one points-mall item, lets the user pick a quantity and buys it with points
 * after a confirmation. newInstance stores the item bean in the arguments, onCreate reads it back,
 * and onCreateView runs initViews, which fills the labels from the bean's codes and sets up the
 * quantity input. The fields buyNumber, point and isCanInputNumber are shared by initViews, the
 * text watcher, setTotalPoint and the buy path. The buy button opens a confirm dialog that is
 * given the handler, and the handler calls buyCoupon on message 0. On a success code, buyCoupon
 * swaps in BuySuccessFragment. The host activity must implement OnFragmentInteractionListener.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.BuyCoupon;
import com.quanomex.coconut.api.bean.GetIntegralMallInfoBean;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.ConfirmAlertDialog;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 积分商城商品详情界面
 */
public class PointMallShopcarFragment extends AppFragment implements View.OnClickListener {

    private String TAG = getClass().getSimpleName();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Item being shown, read from the arguments in onCreate; initViews and buyCoupon dereference
     * it without a check, so the fragment has to be built through newInstance with a non-null
     * bean.
     */
    private GetIntegralMallInfoBean.DataBean bean;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    private Context mContext;

    private RelativeLayout rela_top_title_bar;

    private TextView tv_title_title_bar;

    private RelativeLayout rela_back_title_bar;

    private TextView tv_suit_play_method_shopcar_integral_mall;
    private TextView tv_favourable_content_shopcar_integral_mall;
    private TextView tv_use_times_shopcar_integral_mall;
    private TextView tv_validity_date_shopcar_integral_mall;
    private TextView tv_integral_shopcar_integral_mall;
    private TextView tv_decrease_shopcar_integral_mall;
    private EditText edt_shopcar_integral_mall;
    private TextView tv_add_shopcar_integral_mall;
    private TextView tv_buy_shopcar_integral_mall;
    private LinearLayout linear_input_region_shopcar_integral_mall;
    private Resources resources;
    private TextView tv_total_point_integral_mall_shopcar;
    private LinearLayout linear_total_point_integral_mall_shopcar;


    /**
     * Puts the bean into the arguments Bundle as a Serializable, so it is available again when the
     * framework recreates the fragment from its arguments.
     */
    public static PointMallShopcarFragment newInstance(GetIntegralMallInfoBean.DataBean bean, String param2) {
        PointMallShopcarFragment fragment = new PointMallShopcarFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, bean);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public PointMallShopcarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bean = (GetIntegralMallInfoBean.DataBean) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Application context, used for resources, toasts and the user token lookup.
        mContext = getActivity().getApplicationContext();
        resources = mContext.getResources();
        View view = inflater.inflate(R.layout.fragment_integral_mall_shopcar, container, false);
        initViews(view);
        return view;
    }

    /**
     * Binds the views, wires the four click targets and maps the bean's coded fields to display
     * text; it must run after onCreate has set bean.
     */
    private void initViews(View v) {
        rela_top_title_bar = (RelativeLayout) v.findViewById(R.id.rela_top_title_bar);
        tv_title_title_bar = (TextView) v.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_title_integral_mall));
        rela_back_title_bar = (RelativeLayout) v.findViewById(R.id.rela_back_title_bar);

        tv_suit_play_method_shopcar_integral_mall = (TextView) v.findViewById(R.id.tv_suit_play_method_shopcar_integral_mall);
        tv_favourable_content_shopcar_integral_mall = (TextView) v.findViewById(R.id.tv_favourable_content_shopcar_integral_mall);
        tv_use_times_shopcar_integral_mall = (TextView) v.findViewById(R.id.tv_use_times_shopcar_integral_mall);
        tv_validity_date_shopcar_integral_mall = (TextView) v.findViewById(R.id.tv_validity_date_shopcar_integral_mall);
        tv_integral_shopcar_integral_mall = (TextView) v.findViewById(R.id.tv_integral_shopcar_integral_mall);
        tv_decrease_shopcar_integral_mall = (TextView) v.findViewById(R.id.tv_decrease_shopcar_integral_mall);
        edt_shopcar_integral_mall = (EditText) v.findViewById(R.id.edt_shopcar_integral_mall);
        tv_add_shopcar_integral_mall = (TextView) v.findViewById(R.id.tv_add_shopcar_integral_mall);
        tv_buy_shopcar_integral_mall = (TextView) v.findViewById(R.id.tv_buy_shopcar_integral_mall);
        linear_input_region_shopcar_integral_mall = (LinearLayout)v.findViewById(R.id.linear_input_region_shopcar_integral_mall);

        tv_total_point_integral_mall_shopcar = (TextView) v.findViewById(R.id.tv_total_point_integral_mall_shopcar);
        linear_total_point_integral_mall_shopcar = (LinearLayout)v.findViewById(R.id.linear_total_point_integral_mall_shopcar);

        rela_back_title_bar.setOnClickListener(this);
        tv_buy_shopcar_integral_mall.setOnClickListener(this);
        tv_decrease_shopcar_integral_mall.setOnClickListener(this);
        tv_add_shopcar_integral_mall.setOnClickListener(this);

        // Concatenating with "" turns the value into text before the comparison, so a null becomes
        // "null" and matches no branch; any code outside 1 to 5 leaves the layout's default text.
        String play_type = ""+ bean.getPlay_type();
        if (play_type.trim().equals("1")){//大小
            tv_suit_play_method_shopcar_integral_mall.setText(resources.getString(R.string.tv_2d_daxiao_integral_mall));
        }else if (play_type.trim().equals("2")){//奇偶
            tv_suit_play_method_shopcar_integral_mall.setText(resources.getString(R.string.tv_2d_jiou_integral_mall));
        }else if (play_type.trim().equals("3")){//3D
            tv_suit_play_method_shopcar_integral_mall.setText(resources.getString(R.string.tv_3d_integral_mall));
        }else if (play_type.trim().equals("4")){//5D
            tv_suit_play_method_shopcar_integral_mall.setText(resources.getString(R.string.tv_5d_5dplus_integral_mall));
        }else if (play_type.trim().equals("5")){//通用
            tv_suit_play_method_shopcar_integral_mall.setText(resources.getString(R.string.tv_general_integral_mall));
        }

        // Code 1 shows "full X decrease Y" with both amounts run through Util.qianweifenge, and
        // code 2 shows a rebate percentage; any other code leaves the default text.
        String type = ""+ bean.getType();
        if (type.trim().equals("1")){//满多少减多少
            tv_favourable_content_shopcar_integral_mall.setText(resources.getString(R.string.tv_full_level)+ Util.qianweifenge(bean.getMin_money()) +resources.getString(R.string.tv_decrease_level)+ Util.qianweifenge(bean.getOff_rates()) );
        }else if (type.trim().equals("2")){//返点
            String temp = ""+ bean.getOff_rates();
            float off_rates = 0.0f;
            try {
                // The rate is scaled to a percentage and then rounded to int when shown, so
                // "0.25" displays as 25%. If parsing fails, the value stays 0 and 0% is shown.
                off_rates = Float.parseFloat(temp.trim()) * 100;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The rebate label is built here only to measure its length for the padding below.
            String temp1 = resources.getString(R.string.tv_rebate_submit_orders)+Math.round(off_rates)+"%";
            //这里处理一下当点和返点对齐
            int temp1_length = temp1.length();
            int temp2_length = tv_suit_play_method_shopcar_integral_mall.getText().toString().length();
            int maxAndMinDifferentLength = 0;

            // The spaces make the rebate text at least four longer than the play-method text.
            // Example: rebate text of length 10 and play-method text of length 14 give max 14,
            // difference 4 and 8 spaces, so the result has length 18 = 14 + 4. If the rebate text
            // is longer, the difference is 0 and 4 spaces are added.
            if (temp1_length>temp2_length){
                maxAndMinDifferentLength = temp1_length;
            }else {
                maxAndMinDifferentLength = temp2_length;
            }
            int  differentLength = maxAndMinDifferentLength - temp1_length;
            String appendString = "";
            int times = 0;
            // maxAndMinDifferentLength is never smaller than temp1_length, so differentLength is
            // never negative and this branch is always taken.
            if (differentLength>=0){
                times = differentLength+4;
                for (int i = 0;i<times ;i++){
                    appendString += " ";
                }
            }
            tv_favourable_content_shopcar_integral_mall.setText(resources.getString(R.string.tv_rebate_submit_orders)+ Math.round(off_rates) +"%"+appendString);



        }

        String times = ""+ bean.getTimes();
        // "-1" means the item can be used many times: the quantity input and total are hidden and
        // isCanInputNumber is turned off, so buyCoupon always sends "1" for such items.
        if (times.trim().equals("-1")){//多次
            tv_use_times_shopcar_integral_mall.setText(resources.getString(R.string.tv_many_times_level));

            linear_input_region_shopcar_integral_mall.setVisibility(View.INVISIBLE);
            linear_total_point_integral_mall_shopcar.setVisibility(View.INVISIBLE);

            isCanInputNumber = false;
        }else {
            tv_use_times_shopcar_integral_mall.setText(times);

            // Seeds buyNumber from the edit text's initial content and point from the bean, then
            // shows the first total.
            String buyNumberStr = ""+ edt_shopcar_integral_mall.getText().toString();
            String pointStr = ""+ bean.getPoints();

            // If the field is empty or not a number, buyNumber keeps its 0 and the total shows 0.
            try {
                buyNumber = Float.parseFloat(buyNumberStr.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Integer.parseInt rejects a value with a decimal part, in which case point stays 0.
            try {
                point = Integer.parseInt(pointStr.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            setTotalPoint();

        }

        // A date of exactly "1" takes the singular day string; every other value takes the plural
        // one.
        if (bean.getDate().trim().equals("1")){
            tv_validity_date_shopcar_integral_mall.setText(bean.getDate()+resources.getString(R.string.tv_day_level));
        }else {
            tv_validity_date_shopcar_integral_mall.setText(bean.getDate()+resources.getString(R.string.tv_days_level));
        }

        tv_integral_shopcar_integral_mall.setText(bean.getPoints());

        // The watcher is attached only when the quantity is editable, and only after the initial
        // total has been computed.
        if (isCanInputNumber){
            edt_shopcar_integral_mall.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    afterTextChangedSetData(edt_shopcar_integral_mall, this, s);
                }
            });
        }

    }

    /**
     * Second argument passed with code 30 to the host when the back bar is tapped.
     */
    public int ACTION_BACK = 0;

    /**
     * Reformats the typed quantity with Util.qianweifenge_origin, moves the cursor to the end,
     * then recomputes the total. The watcher is removed first because setText would otherwise call
     * afterTextChanged again and recurse.
     */
    private void afterTextChangedSetData(EditText et, TextWatcher tw, Editable editable) {
        et.removeTextChangedListener(tw);
        String temp1 = "" + editable.toString();

        et.setText(Util.qianweifenge_origin(temp1));
        String text = et.getText().toString();
        et.setSelection(text.length());
        String amount = "" + editable.toString();
        if (amount == null || amount.length() == 0) {
            buyNumber = 0.0f;
            setTotalPoint();
        } else {
            try {
                // Commas are stripped before parsing, so "1,200" becomes 1200. An unparsable value
                // leaves the previous buyNumber in place.
                buyNumber = Float.parseFloat(amount.replace(",", ""));
                setTotalPoint();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        setTotalPoint();

        // Re-attaches the watcher so that later edits are formatted again.
        et.addTextChangedListener(tw);
    }

    /**
     * Quantity and unit price in points; their product is the total that setTotalPoint shows.
     */
    private float buyNumber = 0.0f;
    private float point = 0.0f;

    /**
     * Multiplies quantity by unit points and formats the float's string form. Example: 3 × 500
     * gives 1500.0, which is passed on as "1500.0".
     */
    private void setTotalPoint(){
        float temp = buyNumber*point;
        tv_total_point_integral_mall_shopcar.setText(Util.qianweifenge(""+temp));
    }

    /**
     * Starts true and is set to false in initViews for many-use items; it decides both whether the
     * watcher is attached and whether buyCoupon reads the edit text.
     */
    private boolean isCanInputNumber = true;

    @Override
    public void onClick(View v) {
        // Back tells the host code 30 with ACTION_BACK; buy opens the confirm dialog; add and
        // decrease adjust the quantity.
        if (v.getId() ==R.id.rela_back_title_bar){
            mListener.onFragmentInteraction(30,ACTION_BACK);
        }else if (v.getId() ==R.id.tv_buy_shopcar_integral_mall){
            String buyNumber = "1";
            if (isCanInputNumber) {
                buyNumber = edt_shopcar_integral_mall.getText().toString();
            }
            // The dialog receives handler and what 0, which is the message that the handler below
            // answers with buyCoupon.
            ConfirmAlertDialog.showDialog(getActivity(),resources.getString(R.string.tv_default_title_confirm_dialog),
                    resources.getString(R.string.tv_alert_dialog_message_integral_mall),handler,0,true);
        }else if (v.getId() ==R.id.tv_add_shopcar_integral_mall){
            changeBuyNumber(1);
        }else if (v.getId() ==R.id.tv_decrease_shopcar_integral_mall){
            changeBuyNumber(0);
        }
    }

    /**
     * Type 1 adds one and any other value subtracts one, with a floor of 1. An empty field is left
     * unchanged. Example: "1" minus one becomes 0 and is clamped back to 1; "12" plus one becomes
     * 13.0 and is written back as Util.qianweifenge("13.0"), which fires the watcher when it is
     * attached.
     */
    private void changeBuyNumber(int type){
        String temp = ""+edt_shopcar_integral_mall.getText().toString();
        if (temp.trim().length() ==0){
            return;
        }
        float buyNumber = 0.0f;
        try {
            buyNumber = Float.parseFloat(temp.replace(",",""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (type ==1){
            buyNumber = buyNumber+1;
        }else {
            if (buyNumber>0){
                buyNumber = buyNumber-1;
            }
            if (buyNumber<1){
                buyNumber= 1;
            }
        }
        edt_shopcar_integral_mall.setText(Util.qianweifenge(""+buyNumber));
    }

    /**
     * Fetched lazily from the activity on the first successful purchase and reused afterwards.
     */
    private FragmentManager manager;

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the fragment;
     * only what 0 triggers a purchase.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                buyCoupon();
            }
        }
    };


    /**
     * Sends the quantity exactly as displayed, commas included, or "1" for non-editable items. A
     * loading dialog is shown, and both callbacks dismiss it.
     */
    private void buyCoupon(){
        String buyNumber = "1";
        if (isCanInputNumber) {
            buyNumber = edt_shopcar_integral_mall.getText().toString();
        }
        LoadingDialog.showLoadingDialog(getActivity());
        RetrofitCreateHelper.createApi(BuyCoupon.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext),bean.getMall_id(),buyNumber)
                .enqueue(new Callback<GetPhoneCodeBean>() {
                    @Override
                    public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        // "_0000" is the success code: this fragment is replaced in
                        // root_point_mall_activity by BuySuccessFragment. Any other code toasts
                        // the server's message.
                        if (response.body().getCode().equals("_0000")){
                            if (manager == null) {
                                manager = getActivity().getSupportFragmentManager();
                            }
                            FragmentTransaction transaction = manager.beginTransaction();
                            BuySuccessFragment fragment = BuySuccessFragment.newInstance(null, null);
                            // The first two animations play when the new fragment enters, and the
                            // last two play when the back stack pops back to this one.
                            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                                    R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
                            transaction.replace(R.id.root_point_mall_activity, fragment);
                            // Adding to the back stack lets Back return to this item screen.
                            transaction.addToBackStack(fragment.getClass().getSimpleName());
                            transaction.commit();
                        }else {
                            ToastUtils.centerToastShort(mContext,response.body().getMessage());
                        }

                    }

                    @Override
                    public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                        LoadingDialog.dissmissLoadingDialog();
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, because onClick calls it without a null check; any
        // other host fails fast here.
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
        // Dropping the reference keeps the fragment from holding the activity after it is
        // detached.
        mListener = null;
    }
}
