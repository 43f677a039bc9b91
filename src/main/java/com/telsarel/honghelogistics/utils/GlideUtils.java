/*
 * Loads images from a URL into an ImageView with Glide, using the application context from
 * UIUtils. One method shows the image as is, with the launcher icon while loading and on error.
 * The other crops it to a circle.
 */
package com.telsarel.honghelogistics.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.telsarel.honghelogistics.R;

/**
 * @描述 Glide封装类
 */
public class GlideUtils {
    /**
     * 设置默认长方形的图片
     *
     * @param url
     * @param imageView
     */
    public static void setImageView(String url, ImageView imageView) {
        Glide.with(UIUtils.getContext())
                .load(url)
                .placeholder(R.mipmap.ic_launcher) //图片显示之前的占位图
                .error(R.mipmap.ic_launcher)  //图片加载失败时候的占位图
                .into(imageView);
    }

    /**
     * 设置圆形的图片
     *
     * @param url
     * @param imageView
     */
    public static void setCenterImageView(String url, final ImageView imageView) {
        // The image already in the view serves as the placeholder and error image, so it stays
        // visible during the load. The default drawable is used only when the view is empty.
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            drawable = UIUtils.getDrawable(R.drawable.tx);
        }
        // asBitmap is needed because the custom target takes a Bitmap to build the rounded
        // drawable.
        Glide.with(UIUtils.getContext())
                .load(url)
                .asBitmap()//必须
                .centerCrop()
                .placeholder(drawable)
                .error(drawable)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource replaces the plain bitmap with a circular
                        // drawable made from the centre-cropped result.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(UIUtils.getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
}
