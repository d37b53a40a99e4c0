/*
 * Screen that scans a QR code with a CaptureFragment placed in fl_scan_region, sends the decoded
 * text to the server and shows one of three result panels. Camera setup reports back through a
 * callback: the first failure asks for the camera permission, and a later failure shows a dialog
 * that closes the screen. The server reply picks the panel: showResult fills in the prize details,
 * while showNotWinRegion and showErrorRegion show the other two. Each of these methods that runs
 * to the end leaves exactly one panel visible. Clicks handle back, the flash toggle and two
 * hotline numbers, which are dialled directly.
 */
package com.quanomex.coconut.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.ScanToCash;
import com.quanomex.coconut.api.bean.ScanToCashBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.TextDrawable;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 扫码兑奖页面
 */

public class ScanActivity extends BaseActivity implements View.OnClickListener{
    private String TAG = getClass().getSimpleName();

    private LinearLayout root_sccan;
    private RelativeLayout rl_back_scan;
    private TextDrawable tv_lamp_scan;
    private ScrollView scrollview_scan_result;
    private LinearLayout ll_prompt;
    private TextView tv_product_name_tickets_record_details;
    private TextView tv_serial_num_tickets_record_details;
    private TextView tv_security_code_tickets_record_details;
    private TextView tv_prize_level_tickets_record_details;
    private TextView tv_bonus_amount_tickets_record_details;
    private TextView tv_status_tickets_record_details;
    private TextView tv_redemption_time_tickets_record_details;
    private TextView tv_hot_line2_scan;
    private TextView tv_hot_line1_scan;
    private LinearLayout ll_lose_ticket_scan;
    private LinearLayout ll_result_error_region_scan;
    private LinearLayout ll_payout_result_scan;
    private TextView tv_error_info_scan;



    //闪光灯状态
    private int FLAG_LAMP = 0;

    /**
     * Created in initScan; this same instance receives both the decode callback and the
     * camera-init callback.
     */
    private CaptureFragment captureFragment;

    //是否已经申请过权限
    private boolean isHasRequestPermission = false;
    //申请访问手机摄像头权限code码
    private int REQUEST_CODE_CAMERA = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Views are bound before initScan, so the panels already exist when a scan result arrives.
        initViews();

        //初始化扫码
        initScan();
    }

    /**
     * 初始化二维码扫描控件以及二维码扫描实例
     */
    private void initScan() {
        //二维码扫描控件
         captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera_scan);
        //设置扫描后回调接口
        captureFragment.setAnalyzeCallback(analyzeCallback);

        //添加一个碎片
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_scan_region,captureFragment).commit();

        captureFragment.setCameraInitCallBack(new CaptureFragment.CameraInitCallBack() {
            @Override
            public void callBack(Exception e) {
                // A null e means the camera opened; any exception is treated as missing
                // permission.
                if (e == null) {
                    Logger.print("TAG", "正常打开相机进行扫描");
                } else {
                    Logger.print("TAG", "callBack: 没有权限");
                    // On the first failure, CAMERA is requested once with REQUEST_CODE_CAMERA
                    // (12). The flag stops a second request, so a later failure falls through to
                    // the dialog.
                    if (!isHasRequestPermission) {
                        isHasRequestPermission = true;
                        //申请权限
                        ActivityCompat.requestPermissions(ScanActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
                    } else if (isHasRequestPermission) {
                        // The no-argument Handler posts to the current thread's looper, and the
                        // dialog appears 500 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showDialog();
                            }
                        }, 500);
                    }
                }
            }
        });
    }

    //扫码后解析出二维码地址回调并发送给服务器
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // The decoded text is passed unchanged to the server; the bitmap is not used.
            sendResultToServer(result);
        }
        @Override
        public void onAnalyzeFailed() {
            // A failed decode only shows a long toast, and the result panels stay as they were.
            ToastUtils.centerToastLong(ScanActivity.this, getResources().getString(R.string.scan_fail_qrcode));
        }
    };

    /**
     * 没有权限，提示用户权限的作用
     */
    private void showDialog() {
        // Built by hand from layout_normal_alert_dialog rather than as a stock alert, with the
        // title bar removed.
        final Dialog normalDialogs = new Dialog(this);
        normalDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogViews = LayoutInflater.from(this).inflate(R.layout.layout_normal_alert_dialog, null);
        RelativeLayout root_normal_alert_dialog = (RelativeLayout) dialogViews.findViewById(R.id.root_normal_alert_dialog);
        // Width is 95% of the screen: for example, 1080 px gives 1080*95/100 = 1026 px. Height is
        // 160 dp converted to pixels. Multiplying before dividing avoids losing the fraction in
        // integer division.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Util.getScreenWidth(this) * 95 / 100, Util.dp2px(this, 160));
        root_normal_alert_dialog.setLayoutParams(params);
        normalDialogs.setContentView(dialogViews);
        // Neither back nor an outside tap closes the dialog, so the confirm button is the only way
        // out, and it also finishes the screen.
        normalDialogs.setCancelable(false);
        normalDialogs.setCanceledOnTouchOutside(false);
        normalDialogs.show();
        TextView tv_message_normal_alert_dialog = (TextView) dialogViews.findViewById(R.id.tv_message_normal_alert_dialog);
        TextView tv_confirm_nomral_alert_dialog = (TextView) dialogViews.findViewById(R.id.tv_confirm_nomral_alert_dialog);
        tv_message_normal_alert_dialog.setText(getResources().getString(R.string.alert_content_no_permission_qrcode));

        tv_confirm_nomral_alert_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消；退出当前页面
                normalDialogs.dismiss();
                finish();
            }
        });
    }

    /**
     * 解析后的二维码地址发送给服务器
     * @param qrCodeResult
     */
    private void sendResultToServer(String qrCodeResult) {
        // The scan text goes with the saved token to ScanToCash.commit, and every callback path
        // dismisses the loading dialog first.
        LoadingDialog.showLoadingDialog(this);
        RetrofitCreateHelper.createApi(ScanToCash.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(this),qrCodeResult)
                .enqueue(new Callback<ScanToCashBean>() {
                    @Override
                    public void onResponse(Call<ScanToCashBean> call, Response<ScanToCashBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        // A null body shows the generic failure toast and leaves the panels
                        // untouched.
                        if(response.body()==null){
                            ToastUtils.showRequestFailToast(ScanActivity.this);
                            return;
                        }
                        // "_0000" fills the prize panel; any code not matched by the branches
                        // below goes to the error panel with the server's message.
                        if(response.body().getCode().equals("_0000")){
                            showResult(response.body());
                        }else if(response.body().getCode().equals("_5005")){
                            //未中奖的提示
                            showNotWinRegion();
                        }else if(response.body().getCode().equals("_3003")){
                            //交给自动登录处理
                            AutoLogin.login(ScanActivity.this,response.body().getCode(),response.body().getMessage(),null,true);
                        }else{
                            showErrorRegion(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<ScanToCashBean> call, Throwable t) {
                        LoadingDialog.dissmissLoadingDialog();
                        ToastUtils.showRequestFailToast(ScanActivity.this);
                    }
                });
    }

    /**
     * 出现错误
     * @param body
     */
    private void showErrorRegion(ScanToCashBean body) {
        // Each show method sets all three panels, so an earlier result is hidden when a new one is
        // shown.
        ll_result_error_region_scan.setVisibility(View.VISIBLE);
        ll_lose_ticket_scan.setVisibility(View.GONE);
        ll_payout_result_scan.setVisibility(View.GONE);

        tv_error_info_scan.setText(body.getMessage());
    }

    /**
     * 未中奖回调布局
     */
    private void showNotWinRegion() {
        ll_result_error_region_scan.setVisibility(View.GONE);
        ll_lose_ticket_scan.setVisibility(View.VISIBLE);
        ll_payout_result_scan.setVisibility(View.GONE);
    }

    /**
     * 赋值
     * @param body
     */
    private void showResult(ScanToCashBean body) {
        // Without data the method returns before touching visibility, so whichever panel was shown
        // before stays on screen.
        if(body.getData()==null){
            return;
        }
        ll_result_error_region_scan.setVisibility(View.GONE);
        ll_lose_ticket_scan.setVisibility(View.GONE);
        ll_payout_result_scan.setVisibility(View.VISIBLE);

        tv_product_name_tickets_record_details.setText(body.getData().getS_name());
        tv_serial_num_tickets_record_details.setText(body.getData().getS_serial_num());
        tv_security_code_tickets_record_details.setText(body.getData().getS_safe_code());
        // The level is shown with an "Lv" prefix; for example, level 2 becomes "Lv2".
        tv_prize_level_tickets_record_details.setText("Lv"+body.getData().getLevel());
        // The amount is turned into a string, formatted by Util.qianweifenge and prefixed with
        // "KHR ".
        tv_bonus_amount_tickets_record_details.setText("KHR "+Util.qianweifenge(""+body.getData().getAmount()));
        // Status 1 shows the prompt block, while 2 and 0 hide it; any other value leaves the
        // previous status text and prompt visibility in place.
        if(1==body.getData().getCash_status()){
            tv_status_tickets_record_details.setText(getResources().getString(R.string.verified_not_payout));
            ll_prompt.setVisibility(View.VISIBLE);
        }else if(2==body.getData().getCash_status()){
            tv_status_tickets_record_details.setText(getResources().getString(R.string.paid));
            ll_prompt.setVisibility(View.GONE);
        }else if(body.getData().getCash_status()==0){
            tv_status_tickets_record_details.setText(getResources().getString(R.string.unpaid));
            ll_prompt.setVisibility(View.GONE);
        }
        //兑奖时间
        tv_redemption_time_tickets_record_details.setText(Util.getFormatTime_SelfDefine(""+body.getData().getCash_time(),"HH:mm:ss dd-MM-yyyy"));
    }

    /**
     * Binds the views by id and registers this activity as the click listener for back, flash and
     * the two hotline labels.
     */
    private void initViews() {
        root_sccan = (LinearLayout)findViewById(R.id.root_sccan);
        rl_back_scan = (RelativeLayout)findViewById(R.id.rl_back_scan);
        tv_lamp_scan = (TextDrawable)findViewById(R.id.tv_lamp_scan);


        scrollview_scan_result = (ScrollView)findViewById(R.id.scrollview_scan_result);
        ll_prompt = (LinearLayout)findViewById(R.id.ll_prompt);
        tv_product_name_tickets_record_details = (TextView)findViewById(R.id.tv_product_name_tickets_record_details);
        tv_serial_num_tickets_record_details = (TextView)findViewById(R.id.tv_serial_num_tickets_record_details);
        tv_security_code_tickets_record_details = (TextView)findViewById(R.id.tv_security_code_tickets_record_details);
        tv_prize_level_tickets_record_details = (TextView)findViewById(R.id.tv_prize_level_tickets_record_details);
        tv_bonus_amount_tickets_record_details = (TextView)findViewById(R.id.tv_bonus_amount_tickets_record_details);
        tv_status_tickets_record_details = (TextView)findViewById(R.id.tv_status_tickets_record_details);
        tv_redemption_time_tickets_record_details = (TextView)findViewById(R.id.tv_redemption_time_tickets_record_details);
        tv_hot_line2_scan = (TextView)findViewById(R.id.tv_hot_line2_scan);
        tv_hot_line1_scan = (TextView)findViewById(R.id.tv_hot_line1_scan);
        ll_lose_ticket_scan = (LinearLayout)findViewById(R.id.ll_lose_ticket_scan);
        ll_result_error_region_scan = (LinearLayout)findViewById(R.id.ll_result_error_region_scan);
        ll_payout_result_scan= (LinearLayout)findViewById(R.id.ll_payout_result_scan);
        tv_error_info_scan = (TextView)findViewById(R.id.tv_error_info_scan);



        //back
        rl_back_scan.setOnClickListener(this);
        //flash
        tv_lamp_scan.setOnClickListener(this);

        tv_hot_line1_scan.setOnClickListener(this);
        tv_hot_line2_scan.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Each hotline is dialled with whatever text its label currently shows.
        if(v.getId() == R.id.tv_hot_line1_scan){
            //呼叫热线1 直呼电话
            call(tv_hot_line1_scan.getText().toString());
        }else if(v.getId() == R.id.tv_hot_line2_scan){
            call(tv_hot_line2_scan.getText().toString());
        }else if(v.getId() == R.id.rl_back_scan){
            //返回
            onBackPress();
        }else if(v.getId() == R.id.tv_lamp_scan){
            // FLAG_LAMP toggles between 0 and 1. Each tap switches the torch through CodeUtils and
            // swaps the icon and hint to match the new state.
            if(FLAG_LAMP==0){
                FLAG_LAMP = 1;
                //打开闪光灯
                CodeUtils.isLightEnable(true);
                tv_lamp_scan.setDrawableTop(R.drawable.scan_lamp_on);
                tv_lamp_scan.setText(getResources().getString(R.string.tv_touch_to_off));
            }else{
                FLAG_LAMP = 0;
                //关闭闪光灯
                CodeUtils.isLightEnable(false);
                tv_lamp_scan.setDrawableTop(R.drawable.scan_lamp_off);
                tv_lamp_scan.setText(getResources().getString(R.string.tv_touch_to_on));
            }
        }
    }

    /**
     * 直接拨打电话，失败时提示没有权限
     */
    private void call(String mobile) {
        try {
            // ACTION_CALL dials straight away and needs the CALL_PHONE permission; without it
            // startActivity throws a SecurityException, which the catch turns into a toast.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.centerToastShort(this,getResources().getString(R.string.tv_no_permission_me));
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //将重新申请权限置为false
        isHasRequestPermission = false;
    }
}
