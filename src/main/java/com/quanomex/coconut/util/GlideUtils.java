/*
 * Wraps Glide requests that load images into ImageView targets through one eagerly created shared
 * instance. Every method uses the same loading placeholder and error drawable and first shows a
 * thumbnail at a tenth of full size. The methods differ in source type, caching and shape. showPic
 * caches in memory and on disk, the circle and rounded variants skip the memory cache, and the
 * resource-id circle variant caches nowhere.
 */
package com.quanomex.coconut.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.quanomex.coconut.R;

public class GlideUtils {

    /**
     * The instance is created at class load, so getInstance never returns null and needs no
     * locking.
     */
    private static GlideUtils glideUtils = new GlideUtils();

    private GlideUtils() {

    }


    public void showPic(Context context, String URL, final ImageView imageView) {


        // DiskCacheStrategy.ALL keeps both the downloaded data and the resized result, so a repeat
        // load of the same URL at the same size needs no network.
        Glide.with(context)
                .load(URL)
                .skipMemoryCache(false) //使用Glide内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL) //设置磁盘缓存，将原始数据以及转换后的资源保存磁盘
                .placeholder(R.drawable.placeholder_trans)
                .error(R.drawable.ic_load_error)
                .thumbnail(0.1f)
                .into(imageView);

    }

    public void showCirclePic(Context context, int URL, ImageView imageView){

        // The int argument is a drawable resource id; with no memory or disk caching it is decoded
        // again on every call.
        Glide.with(context)
                .load(URL)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.placeholder_trans)
                .error(R.drawable.ic_load_error)
                .circleCrop()
                .thumbnail(0.1f)
                .into(imageView);
    }

    public void showCirclePic(Context context, Uri uri,ImageView imageView){

        Glide.with(context)
                .load(uri)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.placeholder_trans)
                .error(R.drawable.ic_load_error)
                .circleCrop()
                .thumbnail(0.1f)
                .into(imageView);
    }

    public void showCirclePic(Context context, String URL,ImageView imageView){

        Glide.with(context)
                .load(URL)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.placeholder_trans)
                .error(R.drawable.ic_load_error)
                .circleCrop()
                .thumbnail(0.1f)
                .into(imageView);
    }
    public void showRoundedPic(Context context, String URL,ImageView imageView,int cornerRadius){

        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image that
        // fills the view. cornerRadius is in pixels.
        Glide.with(context)
                .load(URL)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.placeholder_trans)
                .error(R.drawable.ic_load_error)
                .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                .thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * 单例模式
     */
    public static GlideUtils getInstance(){
        return glideUtils;
    }


}
