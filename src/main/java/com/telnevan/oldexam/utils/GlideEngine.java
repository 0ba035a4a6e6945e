/*
 * An image engine for PictureSelector that loads images through Glide, kept as one shared
 * instance. There are four loaders: a plain load, a preview load that switches to a tiled view for
 * long images, a 180 px folder cover and a 200 px grid thumbnail. Both thumbnail loaders crop to
 * the centre.
 */
package com.telnevan.oldexam.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载引擎（Glide）。
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created lazily by createGlideEngine and then reused for every call.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * The second null check inside the lock stops two threads from each creating an instance.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览大图：高度超过宽度 3 倍的长图交给 longImageView 分块显示
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loading into a CustomTarget as a Bitmap lets the code check the size before choosing
        // which view shows it.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (callback != null) {
                    // The loading indicator shows when the load starts and hides on both failure
                    // and success.
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // The ratio must be strictly greater: 1000×3001 counts as long, 1000×3000 does
                // not.
                boolean longImage = longImageView != null && resource.getHeight() > resource.getWidth() * 3;
                if (longImage) {
                    // Only one of the two views is visible at a time, so a view reused from an
                    // earlier image never shows stale content.
                    imageView.setVisibility(View.GONE);
                    longImageView.setVisibility(View.VISIBLE);
                    longImageView.setImage(ImageSource.bitmap(resource));
                } else {
                    // Without a long-image view, every bitmap goes to the normal ImageView.
                    if (longImageView != null) {
                        longImageView.setVisibility(View.GONE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap makes an animated image show as a single still frame.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Without asBitmap, Glide picks the decoded type, so animated images can play in the grid.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
