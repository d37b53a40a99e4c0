/*
 * Shows the details of one scratch-card record and lets the user share it as an image, call a
 * hotline or go back. The record arrives as a Serializable argument through newInstance and is
 * read back in onCreate. onCreateView then binds it into the views through initViews, so the
 * fragment must be built through newInstance before its view is created. One onClick routes every
 * tap: back and share events go to the host activity, and hotline taps go to call. onAttach
 * requires the host to implement both callback interfaces, and onDetach drops those references
 * again.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.GetScratchCardRecordListBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.inter.OnFragmentObjectCallBack;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.util.QuikClickUtil;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

public class TicketsRecordDetailsFragment extends AppFragment implements View.OnClickListener{
    /**
     * Bundle key under which newInstance stores the record and onCreate reads it back.
     */
    private static String PARAM = "param";
    private OnFragmentInteractionListener mListener;
    private OnFragmentObjectCallBack callBack;
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar;
    /**
     * Record being displayed; set only in onCreate from the arguments and read by initViews.
     */
    private GetScratchCardRecordListBean.DataBean.ListBean dataBean;
    /**
     * Action value sent together with code 39 when the back bar is tapped.
     */
    private int ACTION_BACK = 0;
    private TextView tv_product_name_tickets_record_details,tv_serial_num_tickets_record_details,tv_security_code_tickets_record_details,tv_prize_level_tickets_record_details,tv_bonus_amount_tickets_record_details,
            tv_status_tickets_record_details,tv_redemption_time_tickets_record_details,tv_prompt_tickets_record_deails,tv_hot_line1_tickets_record_details,tv_hot_line2_tickets_record_details;
    private LinearLayout ll_prompt;
    private RelativeLayout rela_share_tickets_record_details,rela_share_picture_tickets_records_details;
    private ImageView iv_tickets_record_details;
    private TextView tv_invite_code_activity_records_details,tv_award_share_activity_records_details;

    public TicketsRecordDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * The record goes into the fragment arguments rather than a field, so Android restores it when
     * it recreates the fragment.
     */
    public static TicketsRecordDetailsFragment newInstance(GetScratchCardRecordListBean.DataBean.ListBean param) {
        TicketsRecordDetailsFragment fragment = new TicketsRecordDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataBean = (GetScratchCardRecordListBean.DataBean.ListBean) getArguments().getSerializable(PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tickets_record_details, container, false);
        initViews(view);
        return view;
    }

    /**
     * Looks up every view and fills it from dataBean and the stored user id. It then registers
     * this fragment as the click listener for the back bar, the share bar and both hotline texts.
     * dataBean must already have been set by onCreate.
     */
    private void initViews(View view) {
        tv_title_title_bar = (TextView) view.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(getResources().getString(R.string.tv_tickets_reccord_details));
        rela_back_title_bar = (RelativeLayout) view.findViewById(R.id.rela_back_title_bar);
        tv_product_name_tickets_record_details = (TextView) view.findViewById(R.id.tv_product_name_tickets_record_details);
        tv_serial_num_tickets_record_details = (TextView) view.findViewById(R.id.tv_serial_num_tickets_record_details);
        tv_security_code_tickets_record_details = (TextView) view.findViewById(R.id.tv_security_code_tickets_record_details);
        tv_prize_level_tickets_record_details = (TextView) view.findViewById(R.id.tv_prize_level_tickets_record_details);
        tv_bonus_amount_tickets_record_details = (TextView) view.findViewById(R.id.tv_bonus_amount_tickets_record_details);
        tv_status_tickets_record_details = (TextView) view.findViewById(R.id.tv_status_tickets_record_details);
        tv_redemption_time_tickets_record_details = (TextView) view.findViewById(R.id.tv_redemption_time_tickets_record_details);
        tv_prompt_tickets_record_deails = (TextView) view.findViewById(R.id.tv_prompt_tickets_record_deails);
        tv_hot_line1_tickets_record_details = (TextView) view.findViewById(R.id.tv_hot_line1_tickets_record_details);
        tv_hot_line2_tickets_record_details = (TextView) view.findViewById(R.id.tv_hot_line2_tickets_record_details);
        ll_prompt = (LinearLayout) view.findViewById(R.id.ll_prompt);
        iv_tickets_record_details = (ImageView) view.findViewById(R.id.iv_tickets_record_details);
        rela_share_tickets_record_details = (RelativeLayout) view.findViewById(R.id.rela_share_tickets_record_details);
        rela_share_picture_tickets_records_details = (RelativeLayout) view.findViewById(R.id.rela_share_picture_tickets_records_details);
        tv_invite_code_activity_records_details = (TextView) view.findViewById(R.id.tv_invite_code_activity_records_details);
        tv_award_share_activity_records_details = (TextView) view.findViewById(R.id.tv_award_share_activity_records_details);
        tv_product_name_tickets_record_details.setText(dataBean.getS_name());
        tv_serial_num_tickets_record_details.setText(dataBean.getS_serial_num());
        tv_security_code_tickets_record_details.setText(dataBean.getS_safe_code());
        // The prize level gets a "Lv" prefix, so level 3 shows as "Lv3". The amount is passed
        // through Util.qianweifenge and then prefixed with "KHR ".
        tv_prize_level_tickets_record_details.setText("Lv"+dataBean.getLevel());
        tv_bonus_amount_tickets_record_details.setText("KHR "+Util.qianweifenge(dataBean.getAmount()));
        // The cash status picks both the label and the prompt row. "2" and "0" hide the prompt,
        // and "1" shows it. Any other value matches no branch, so the status text and the prompt
        // visibility stay as the layout defined them.
        String status = dataBean.getCash_status();
        if (status.equals("2")){
            tv_status_tickets_record_details.setText(getContext().getResources().getString(R.string.paid));
            ll_prompt.setVisibility(View.GONE);
        }else if (status.equals("0")){
            tv_status_tickets_record_details.setText(getContext().getResources().getString(R.string.unpaid));
            ll_prompt.setVisibility(View.GONE);
        }else if (status.equals("1")){
            tv_status_tickets_record_details.setText(getContext().getResources().getString(R.string.verified_not_payout));
            ll_prompt.setVisibility(View.VISIBLE);
        }

        // The redemption time is formatted with the pattern hours:minutes:seconds followed by
        // day-month-year.
        tv_redemption_time_tickets_record_details.setText(Util.getFormatTime_SelfDefine(dataBean.getCash_time(),"HH:mm:ss dd-MM-yyyy"));

        // The share picture repeats the bonus amount with the same "KHR " formatting used in the
        // details block.
        tv_award_share_activity_records_details.setText("KHR "+Util.qianweifenge(dataBean.getAmount()));
        String userId = SaveUserInfo.getUID(getContext());
        String str = "";
        str = str+userId;
        String userId_temp = "";
        // Builds the invite code by putting a space between the characters of the user id. For
        // example, "1234" becomes "1 2 3 4", and an empty id stays empty. A one-character id such
        // as "7" hits the last-character branch first and becomes " 7".
        for (int i = 0;i<str.length();i++){
            if (i == str.length()-1){
                userId_temp = userId_temp+ " " +str.substring(str.length()-1);
            }else {
                if (i == 0){
                    userId_temp = userId_temp+str.substring(i,i+1);
                }else {
                     userId_temp = userId_temp+ " " +str.substring(i,i+1);
                }
            }
        }
        tv_invite_code_activity_records_details.setText(userId_temp);

        rela_back_title_bar.setOnClickListener(this);
        rela_share_tickets_record_details.setOnClickListener(this);
        tv_hot_line1_tickets_record_details.setOnClickListener(this);
        tv_hot_line2_tickets_record_details.setOnClickListener(this);
    }

    /**
     * Dispatches on the view id. Back reports (39, ACTION_BACK) to the interaction listener, and
     * share hands a rendered image to the object callback. Each hotline text dials the number it
     * currently displays.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rela_back_title_bar){
            mListener.onFragmentInteraction(39,ACTION_BACK);
        }else if (view.getId() == R.id.rela_share_tickets_record_details){
            // The share action continues only when isQuikClick(2000) returns true; otherwise the
            // tap is ignored.
            if (!QuikClickUtil.isQuikClick(2000)){
                return;
            }

            // If the required app package is not installed, a toast is shown and no image is
            // captured or sent.
            if (!Util.isPkgInstalled(getActivity(),"com.facebook.katana")){
                ToastUtils.centerToastShort(getActivity(),getResources().getString(R.string.toast_uninstall_fb));
                return;
            }

            RelativeLayout view1 = rela_share_picture_tickets_records_details;
            /**
             * 简单的方法做到屏幕截图
             */
            view1.setDrawingCacheEnabled(true);
            // Builds the drawing cache of the share-picture layout, including the invite code and
            // amount set in initViews. That cache becomes the bitmap passed to the host with code
            // 39.
            view1.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(view1.getDrawingCache());

            callBack.onFragmentCallBack(39,bitmap);
        }else if (view.getId() == R.id.tv_hot_line1_tickets_record_details){
            call(tv_hot_line1_tickets_record_details.getText().toString());
        }else if (view.getId() == R.id.tv_hot_line2_tickets_record_details){
            call(tv_hot_line2_tickets_record_details.getText().toString());
        }
    }

    /**
     * Starts a direct-dial intent for "tel:" followed by the given text. Any exception from
     * building or starting it, such as a missing call permission or no matching handler, is caught
     * and reported with a toast instead of crashing.
     */
    private void call(String num) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + num);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.centerToastShort(getContext(),getContext().getResources().getString(R.string.tv_no_permission_me));
            e.printStackTrace();
        }
    }

    /**
     * Both checks must pass: a host that lacks either interface makes attaching throw. The
     * fragment can therefore only live in an activity that implements both.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof OnFragmentObjectCallBack) {
            callBack = (OnFragmentObjectCallBack) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Clears both host references, so the fragment holds no activity after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        callBack = null;
    }
}
