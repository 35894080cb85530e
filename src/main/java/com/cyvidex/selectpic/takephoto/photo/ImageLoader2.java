package com.cyvidex.selectpic.takephoto.photo;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * description 图片加载
 */
public class ImageLoader2 {
    /**
     * Loads into imageView through Glide, bound to the lifecycle of mContext, with options centerCrop() and
     * disk cache strategy ALL.
     */
    public static void loadImage(Context mContext,
                                 String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop();
        Glide.with(mContext).load(url)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
