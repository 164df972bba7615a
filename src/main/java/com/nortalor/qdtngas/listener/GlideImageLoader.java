/*
 * Loads banner images into an ImageView with Glide, using one drawable resource as both the
 * placeholder and the error image.
 */
package com.nortalor.qdtngas.listener;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 *       Description: 自定义图片加载类。
 */
public class GlideImageLoader extends ImageLoader {

    private int defaultPicRes = 0;
    public GlideImageLoader(int defaultPicRes){
        this.defaultPicRes = defaultPicRes;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(defaultPicRes);
        options.error(defaultPicRes);

        // The image is decoded to fit inside 720x1280, skips the memory cache and appears without
        // a fade. A preview at 0.1 of full size loads first.
        options.override(720, 1280)
                .centerInside()
                .skipMemoryCache(true)
                .dontAnimate();

        Glide.with(context).load(path).thumbnail(0.1f).apply(options).into(imageView);

    }
}
