/*
 * Collects the pick count and the GIF flag through chained setters. start then packs them into the
 * intent extras that EasyPhotosActivity reads. The photos come back under RESULT_PHOTOS to
 * whichever of the fragment or the activity launched the request.
 */
package com.cyvidex.selectpic.easyphotos;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cyvidex.selectpic.easyphotos.engine.ImageEngine;

/**
 * Stand-in for the EasyPhotos album picker, whose gallery screen no served package provides.
 * createAlbum(...)...start(requestCode) opens EasyPhotosActivity, which lets the system picker
 * choose the pictures and returns at most setCount of them as Photo entries under RESULT_PHOTOS,
 * the way the callers read them. It has no gallery of its own, so the camera cell, the width
 * option, the puzzle and clean menus and the image engine are not used.
 */
public class EasyPhotos {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    static final String EXTRA_COUNT = "keyOfEasyPhotosCount";
    static final String EXTRA_GIF = "keyOfEasyPhotosGif";

    private final Activity activity;
    private final Fragment fragment;
    /**
     * The defaults are one picture and no GIFs.
     */
    private int count = 1;
    private boolean gif = false;

    private EasyPhotos(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static EasyPhotos createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        // The camera, width and engine arguments are dropped; only the activity is kept.
        return new EasyPhotos(activity, null);
    }

    /**
     * The result goes to the fragment's onActivityResult.
     */
    public static EasyPhotos createAlbum(Fragment fragment, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        // The fragment must be attached, because its activity is the context the intent is built
        // from.
        return new EasyPhotos(fragment.getActivity(), fragment);
    }

    /**
     * The most pictures that can be chosen; more are refused.
     */
    public EasyPhotos setCount(int count) {
        this.count = count;
        return this;
    }

    public EasyPhotos setGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public EasyPhotos setPuzzleMenu(boolean show) {
        // Ignores the flag and returns this, so the chain can go on.
        return this;
    }

    public EasyPhotos setCleanMenu(boolean show) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(activity, EasyPhotosActivity.class)
                .putExtra(EXTRA_COUNT, count)
                .putExtra(EXTRA_GIF, gif);
        // Without a fragment the activity launches, and its onActivityResult gets the result under
        // the same request code.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
