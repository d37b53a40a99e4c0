/*
 * Configures the Universal Image Loader singleton and supplies display options for it.
 * initImageLoader has to run before images are displayed through ImageLoader. Each getter builds a
 * new DisplayImageOptions on every call. All option sets cache in memory and on disk and decode to
 * RGB_565. They differ only in the drawable shown while loading and on failure, and getOptions_AD
 * sets no such drawable.
 */
package com.quanomex.coconut.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quanomex.coconut.R;

public class ImageLoaderUtil {

    private static ImageLoader imageLoader = null;

    public static void initImageLoader(Context mContext) {
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(mContext);
        // The configuration is built with debug logging switched on and passed to the shared
        // ImageLoader, which this class also keeps in a static field.
        configuration = new ImageLoaderConfiguration.Builder(mContext).writeDebugLogs().build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(configuration);
    }


    public static DisplayImageOptions getOptions() {
        // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, halving bitmap
        // memory at the cost of transparency. For example, a 400×400 image takes 320,000 bytes
        // rather than 640,000.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.picture_load_fail_2)
                .showImageOnFail(R.drawable.picture_load_fail_2)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return options;
    }

    public static DisplayImageOptions getOptions_AD() {
        // Only caching and bitmap format are set here, so no loading or failure image is assigned
        // to the view.
        DisplayImageOptions options = new DisplayImageOptions.Builder()

                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return options;
    }

    public static DisplayImageOptions getOptions_default() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_num_unselected_bet)
                .showImageOnFail(R.drawable.icon_num_unselected_bet)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return options;
    }

    public static DisplayImageOptions getOptions_head() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_heagimage)
                .showImageOnFail(R.drawable.default_heagimage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return options;
    }

    /**
     * 主页上主队的默认图
     * */
    public static DisplayImageOptions getOptions_logo_home() {
        // The home and guest variants differ only in the default drawable they use.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.home_default)
                .showImageOnFail(R.drawable.home_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return options;
    }

    /**
     * 主页上客队的默认图
     * */
    public static DisplayImageOptions getOptions_logo_guest() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.guest_default)
                .showImageOnFail(R.drawable.guest_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return options;
    }



}
