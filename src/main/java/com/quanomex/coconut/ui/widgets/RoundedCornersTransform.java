/*
 * Glide BitmapTransformation that centre-crops to the requested size and rounds the chosen corners
 * with one radius. Equality, the hash and the disk-cache key all combine the radius with a
 * four-bit corner mask, so different radius or corner choices give different cache keys.
 */
package com.quanomex.coconut.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the image to the target size and rounds the corners chosen
 * with setNeedCorner (none until it is called) by the given radius in pixels.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.quanomex.coconut.ui.widgets.RoundedCornersTransform";

    private final int radius;
    private boolean leftTop, rightTop, leftBottom, rightBottom;

    public RoundedCornersTransform(Context context, int radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Glide's roundedCorners takes top-left, top-right, bottom-right, bottom-left, which is
        // why rightBottom is passed before leftBottom; a corner that is not chosen gets radius 0.
        return TransformationUtils.roundedCorners(pool, cropped, leftTop ? radius : 0, rightTop ? radius : 0,
                rightBottom ? radius : 0, leftBottom ? radius : 0);
    }

    private int corners() {
        // Bit mask of the chosen corners: left-top 8, right-top 4, left-bottom 2, right-bottom 1,
        // so left-top together with right-bottom gives 9.
        return (leftTop ? 8 : 0) | (rightTop ? 4 : 0) | (leftBottom ? 2 : 0) | (rightBottom ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius
                && ((RoundedCornersTransform) o).corners() == corners();
    }

    @Override
    public int hashCode() {
        // corners() stays below 16, so radius * 16 + corners() differs for any two distinct
        // settings that have a non-negative radius.
        return ID.hashCode() * 31 + radius * 16 + corners();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Eight bytes follow the id: four for the radius and four for the corner mask.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(corners()).array());
    }
}
