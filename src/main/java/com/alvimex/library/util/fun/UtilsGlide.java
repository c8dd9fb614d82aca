package com.alvimex.library.util.fun;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 * <p>
 * The context may be an Activity, a Fragment's getActivity() or the application context. Glide
 * refuses to start a load for a destroyed Activity (and for a null context), so such calls are
 * skipped and the view is left as it is.
 */
public final class UtilsGlide {

    private UtilsGlide() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 图片的裁剪方式
     */
    public enum ScaleType {
        /** 裁剪成圆形 */
        circleCrop,
        /** 等比缩小到完全显示在控件内 */
        centerInside
    }

    /**
     * 加载图片（网络地址或本地路径），按ImageView自身的scaleType显示
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Same as {@link #loadImage(Context, String, ImageView)}.
     */
    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, ScaleType scaleType) {
        loadWithOptions(context, url, imageView, transformOf(scaleType));
    }

    /**
     * @param placeholderRes shown while loading, and also when the url is null or the load fails
     */
    public static void loadImage(Context context, String url, ImageView imageView, ScaleType scaleType, int placeholderRes) {
        loadWithOptions(context, url, imageView, transformOf(scaleType).placeholder(placeholderRes));
    }

    /**
     * @param placeholderRes shown while loading, and also when the url is null or the load fails
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        loadWithOptions(context, url, imageView, RequestOptions.placeholderOf(placeholderRes));
    }

    /**
     * Loads the image as a {@link BitmapDrawable} and reports it to the listener before it is set;
     * a listener returning false lets Glide set the image (or the failure) on the view as usual.
     * The view is wrapped in a DrawableImageViewTarget.
     */
    @SuppressWarnings("unchecked")
    public static void loadImage(Context context, String url, ImageView imageView, RequestListener<? super BitmapDrawable> listener) {
        if (!canLoad(context)) return;
        Glide.with(context)
                .as(BitmapDrawable.class)
                .load(url)
                .listener((RequestListener<BitmapDrawable>) listener)
                .into(imageView);
    }

    /**
     * Shows a drawable through Glide, so that a load still pending on the view does not replace it
     * later.
     */
    public static void showDrawable(Context context, Drawable drawable, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(drawable).into(imageView);
    }

    private static void loadWithOptions(Context context, String url, ImageView imageView, RequestOptions options) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    private static RequestOptions transformOf(ScaleType scaleType) {
        return scaleType == ScaleType.circleCrop
                ? RequestOptions.circleCropTransform()
                : RequestOptions.centerInsideTransform();
    }

    /**
     * False for a null context or a destroyed Activity, for which Glide.with throws.
     */
    private static boolean canLoad(Context context) {
        if (context == null) return false;
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }
}
