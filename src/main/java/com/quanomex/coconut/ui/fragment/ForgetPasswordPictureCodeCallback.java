/*
 * Handles the reply to a picture-code request for ForgetPasswordFragment1. It closes the loading
 * dialog, decodes the body into a bitmap and shows it in the fragment's image view. It reads and
 * sets the fragment's flag_auto_get_picture_code, so a failed decode or an unsuccessful status
 * triggers at most one automatic getPictureCode call.
 */
package com.quanomex.coconut.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quanomex.coconut.R;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.ToastUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ForgetPasswordPictureCodeCallback implements Callback<ResponseBody> {
    final ForgetPasswordFragment1 fragment;

    /**
     * Keeps the fragment so the reply can reach its flag, context and image view.
     */
    ForgetPasswordPictureCodeCallback(ForgetPasswordFragment1 fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        LoadingDialog.dissmissLoadingDialog();
        if (response.isSuccessful()){
            // decodeStream returns null when the bytes cannot be decoded as an image, which leads
            // to the retry-or-toast branch below.
            Bitmap bitmap= BitmapFactory.decodeStream(response.body().byteStream());
            if (bitmap==null) {
                // retry once before reporting the failure
                if (fragment.flag_auto_get_picture_code<1) {
                    fragment.flag_auto_get_picture_code = 1;
                    fragment.getPictureCode();
                }else
                    ToastUtils.centerToastShort(fragment.mContext,fragment.mContext.getResources().getString(R.string.toast_fail_get_picture_code));
            }
            fragment.imgv_picturecode_forget1.setImageBitmap(bitmap);
        }else{
            // An unsuccessful status also uses the single retry, and once the flag is 1 this
            // branch shows nothing.
            if (fragment.flag_auto_get_picture_code<1) {
                fragment.flag_auto_get_picture_code = 1;
                fragment.getPictureCode();
            }
        }
    }
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A transport failure gets a generic toast and no retry.
        LoadingDialog.dissmissLoadingDialog();
        ToastUtils.showRequestFailToast(fragment.mContext);
    }
}
