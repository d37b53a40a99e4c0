package com.quanomex.coconut.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 把图片存到相册，文件名带时间戳
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        return SavePictureToCamera.saveBitmap(context, bitmap, "IMG_" + System.currentTimeMillis());
    }
}
