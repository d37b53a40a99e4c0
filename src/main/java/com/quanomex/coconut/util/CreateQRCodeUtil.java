/*
 * Builds a square QR code Bitmap from text with an app drawable as its logo, and holds two public
 * separator strings for splitting QR content.
 */
package com.quanomex.coconut.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.uuzuche.lib_zxing.activity.CodeUtils;

public class CreateQRCodeUtil {

    /**
     * 用于分割 二维码内容的时候的 分割标记
     */
    public static  String QRStrSeparateFlag = "%&heheHORIZONhehe&%";

    /**
     * 用于分割 二维码的内容数组的时候的 分割标记
     */
    public static  String SeparateFlag="%HORIZON%";

    public static Bitmap getQRImage(Context context, int logoIcon, String content){

        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), logoIcon);
        // logoIcon is a drawable resource id; the result is always 800 by 800 pixels, whatever the
        // content length.
        Bitmap qrCodeBitmap = CodeUtils.createImage(content, 800, 800, logoBitmap);
        return qrCodeBitmap;

    }

}
