/*
 * Shows the details of one activity record, whose id comes from the fragment arguments, and lets
 * the user share a picture of it. onCreateView inflates the layout, binds the views and calls
 * getDatas, which requests the record over Retrofit while a loading dialog is shown. On a "_0000"
 * response, dealData fills both the visible details and a separate share panel, then sets
 * isCanShare. A tap on the share area turns that panel into a Bitmap and hands it to the host
 * through OnFragmentObjectCallBack. onAttach checks that the host implements both callback
 * interfaces.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.GetActivityRecordsDetail;
import com.quanomex.coconut.api.bean.GetActivityRecordsDetailBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.inter.OnFragmentObjectCallBack;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.ImageLoaderUtil;
import com.quanomex.coconut.util.QuikClickUtil;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 活动记录--详情页面
 * 参数：record_id
 */
public class ActivityRecordsDetailsFragment extends AppFragment implements View.OnClickListener{
    /**
     * Key under which newInstance stores record_id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "record_id";
    /**
     * Stays null when the fragment has no arguments; it is then sent to the server as it is.
     */
    private String record_id;
    private OnFragmentInteractionListener mListener;   //界面交互监听
    private String TAG = getClass().getSimpleName();
    private Context mContext;
    private Resources resources;

    /**
     * Action code sent with 39 to mListener when the back area is tapped.
     */
    private int ACTION_BACK = 0;

    private RelativeLayout rela_back_title_bar,rela_share_invitation;
    private ImageView iv_activity_records_details;
    private TextView tv_award_activity_records_details,tv_numbering_activity_records_details,tv_time_activity_records_details
    ,tv_event_name_activity_records_details,tv_redemption_status_activity_records_details,
            tv_title_title_bar,tv_invite_code_activity_records_details;
    /**
     * Panel that is rendered to a Bitmap for sharing; dealData fills its image, award name and
     * invite code.
     */
    private RelativeLayout rela_share_picture_activity_records_details;
    private ImageView iv_share_activity_records_details;
    private TextView tv_i_win_activity_records_details,tv_award_share_activity_records_details;
    /**
     * Share taps do nothing while this is false. It turns true only at the end of a successful
     * dealData and is reset in onCreateView, so a rebuilt view cannot share before its own data
     * arrives.
     */
    private boolean isCanShare = false;

    private OnFragmentObjectCallBack callBack;   //界面之间传递对象

    /**
     * Puts record_id in the arguments Bundle so onCreate can read it back when the framework
     * recreates the fragment.
     */
    public static ActivityRecordsDetailsFragment newInstance(String record_id) {
        ActivityRecordsDetailsFragment fragment = new ActivityRecordsDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, record_id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            record_id = getArguments().getString(ARG_PARAM1);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Application context, kept for resources, toasts and stored user values used later by the
        // request callbacks.
        mContext = this.getActivity().getApplicationContext();
        resources = mContext.getResources();
        View view = inflater.inflate(R.layout.fragment_activity_records_details, container, false);
        initViews(view);
        isCanShare = false;
        getDatas();
        return view;
    }

    private void initViews(View view){

        tv_title_title_bar = (TextView)view.findViewById(R.id.tv_title_title_bar_has_right);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_activity_record_destils_me));

        rela_back_title_bar = (RelativeLayout)view.findViewById(R.id.rela_back_title_bar_has_right);
        rela_share_invitation = (RelativeLayout)view.findViewById(R.id.rela_share_invitation);

        iv_activity_records_details = (ImageView)view.findViewById(R.id.iv_activity_records_details);

        tv_award_activity_records_details = (TextView)view.findViewById(R.id.tv_award_activity_records_details);
        tv_numbering_activity_records_details = (TextView)view.findViewById(R.id.tv_numbering_activity_records_details);
        tv_time_activity_records_details = (TextView)view.findViewById(R.id.tv_time_activity_records_details);
        tv_event_name_activity_records_details = (TextView)view.findViewById(R.id.tv_event_name_activity_records_details);
        tv_redemption_status_activity_records_details = (TextView)view.findViewById(R.id.tv_redemption_status_activity_records_details);

        rela_share_picture_activity_records_details = (RelativeLayout)view.findViewById(R.id.rela_share_picture_activity_records_details);
        tv_invite_code_activity_records_details = (TextView)view.findViewById(R.id.tv_invite_code_activity_records_details);
        iv_share_activity_records_details = (ImageView)view.findViewById(R.id.iv_share_activity_records_details);
        tv_i_win_activity_records_details = (TextView)view.findViewById(R.id.tv_i_win_activity_records_details);
        tv_award_share_activity_records_details = (TextView)view.findViewById(R.id.tv_award_share_activity_records_details);

        rela_back_title_bar.setOnClickListener(this);
        rela_share_invitation.setOnClickListener(this);

    }

    /**
     * Both callbacks dismiss the loading dialog, so it closes whether the request succeeds,
     * returns an error code or fails.
     */
    private void getDatas(){
        LoadingDialog.showLoadingDialog(getActivity());
        RetrofitCreateHelper.createApi(GetActivityRecordsDetail.class).
                commit("2","3.12",Constants.APPLanguage, SaveUserInfo.getUserToken(mContext),record_id).enqueue(new Callback<GetActivityRecordsDetailBean>() {
            @Override
            public void onResponse(Call<GetActivityRecordsDetailBean> call, Response<GetActivityRecordsDetailBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                // Retrofit leaves body() null for non-2xx responses, so those end here with the
                // generic failure toast.
                if(response.body() == null){
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                String code = response.body().getCode();
                // Only "_0000" leads to dealData; any other code shows the server's own message
                // and leaves isCanShare false.
                if(code.equals("_0000")){
                    GetActivityRecordsDetailBean.DataBean dataBean = response.body().getData();
                    dealData(dataBean);
                }else{
                    ToastUtils.centerToastShort(mContext,response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetActivityRecordsDetailBean> call, Throwable t) {
                ToastUtils.showRequestFailToast(mContext);
                LoadingDialog.dissmissLoadingDialog();
            }
        });
    }

    /**
     * Fills the main details and the share panel from one DataBean. A null DataBean returns early,
     * so sharing stays disabled.
     */
    private void dealData(GetActivityRecordsDetailBean.DataBean dataBean){
        if(dataBean == null){
            return;
        }

        ImageLoader.getInstance().displayImage(dataBean.getIcon_big(),iv_activity_records_details,ImageLoaderUtil.getOptions());
        ImageLoader.getInstance().loadImage(dataBean.getIcon_big(),ImageLoaderUtil.getOptions(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {}
            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {}
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            }
            @Override
            public void onLoadingCancelled(String s, View view) {}
        });
        tv_award_activity_records_details.setText(dataBean.getPrize_name());
        tv_numbering_activity_records_details.setText(dataBean.getPrize_sn());
        // The pattern puts the clock time before the day, month and year.
        tv_time_activity_records_details.setText(Util.getFormatTime_SelfDefine(dataBean.getCreate_time(),"HH:mm:ss dd-MM-yyyy"));
        tv_event_name_activity_records_details.setText(dataBean.getPromotion_name());

        String status = dataBean.getStatus();
        // Only "0", after trimming, counts as not redeemed and is shown in orange. For example, "
        // 0 " is orange, while "1" or a null status is shown as redeemed in black.
        if(status != null && status.trim().equals("0")){    //未兑奖
            tv_redemption_status_activity_records_details.setTextColor(resources.getColor(R.color.colorOrange));
            tv_redemption_status_activity_records_details.setText(resources.getString(R.string.tv_no_redemption));
        }else{
            tv_redemption_status_activity_records_details.setTextColor(resources.getColor(R.color.colorBlack_32));
            tv_redemption_status_activity_records_details.setText(resources.getString(R.string.tv_redeemed));
        }

        isCanShare = true;
        tv_award_share_activity_records_details.setText(dataBean.getPrize_name());
        ImageLoader.getInstance().displayImage(dataBean.getIcon_big(),iv_share_activity_records_details,ImageLoaderUtil.getOptions());

        // Concatenating with "" turns a null uid into the four-letter text "null", which the loop
        // then spaces out.
        String uid = SaveUserInfo.getUID(mContext);
        String uid_space = "";
        uid = uid+"";
        // Puts a space between characters, e.g. "12345" becomes "1 2 3 4 5". A one-character uid
        // stays as it is, e.g. "7" stays "7". An
        // empty uid gives "".
        for(int i=0;i < uid.length();i++){
            // At the last index, substring(uid.length()-1) is the same one character as
            // substring(i,i+1). For "123": i=0 gives "1", i=1 gives "1 2", and i=2 gives "1 2 3".
            if(i > 0 && i==(uid.length()-1)){
                uid_space = uid_space+" "+uid.substring(uid.length()-1);
            }else if(i == 0){
                uid_space = uid_space+uid.substring(i,i+1);
            }
            else{
                uid_space = uid_space+" "+uid.substring(i,i+1);
            }
        }
        tv_invite_code_activity_records_details.setText(uid_space);


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rela_back_title_bar_has_right:
                mListener.onFragmentInteraction(39, ACTION_BACK);
                break;
            case R.id.rela_share_invitation:
                // The rest of the share handling runs only when QuikClickUtil.isQuikClick(2000)
                // returns true; otherwise the tap is ignored without a message.
                if(!QuikClickUtil.isQuikClick(2000)){
                    return;
                }
                // The package check comes before the isCanShare check, so a missing app shows its
                // toast even before the record has loaded.
                boolean isCan = Util.isPkgInstalled(getActivity(), "com.facebook.katana");
                if(!isCan){
                    String message = getResources().getString(R.string.toast_uninstall_fb);
                    ToastUtils.centerToastShort(getActivity(),message);
                    return;
                }
                if(!isCanShare){
                    return;
                }
                View view_share = rela_share_picture_activity_records_details;
                // The drawing cache must be enabled and built before getDrawingCache returns the
                // panel's rendered pixels, which createBitmap then wraps.
                view_share.setDrawingCacheEnabled(true);
                view_share.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(view_share.getDrawingCache());
                // Uses the same code, 39, that the back action sends to mListener.
                callBack.onFragmentCallBack(39,bitmap);
                break;
        }
    }

    /**
     * A host that lacks either interface fails here with a RuntimeException, so onClick can call
     * mListener and callBack without null checks while the fragment is attached.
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

        if(context instanceof OnFragmentObjectCallBack){
            callBack = (OnFragmentObjectCallBack) context;
        }else{
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Drops both host references so the detached fragment no longer points at the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        callBack = null;
    }

}
