/*
 * Binds invite cards in a card pager; each card shows a background image, a barcode image and
 * share text taken from an InviteFansItem. Once the background image loads, the card is resized to
 * keep that image's aspect ratio. The barcode is made a square as wide as the share text view.
 */
package com.dordetra.yunyizhong.mine.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alvimex.library.base.views.viewpager.carditem.CardPagerAdapter;
import com.alvimex.library.util.UtilsImage;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;

public class InviteFansPagerAdapter extends CardPagerAdapter<InviteFansItem> {
    private Context context;

    public InviteFansPagerAdapter(Context context, int contentLayoutId, int cardViewId) {
        super(contentLayoutId, cardViewId);
        this.context = context;
    }

    @Override
    public void bindView(InviteFansItem item, View view) {

        ImageView imageViewBarCode = view.findViewById(R.id.ivBarCode_invite_fan_item);

        ImageView imageViewBackground = view.findViewById(R.id.ivImage_invite_fan_item);

        // The listener returns false in both callbacks, so Glide still handles the loaded image or
        // the error itself.
        UtilsGlide.loadImage(context, item.getImageUrl(), imageViewBackground, new RequestListener<BitmapDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<BitmapDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(BitmapDrawable resource, Object model, Target<BitmapDrawable> target, DataSource dataSource, boolean isFirstResource) {

                // Size the card to the loaded image's aspect ratio
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // This runs in a posted Runnable, so it executes after layout, when
                        // getMeasuredWidth is set. Height = width × bitmapHeight ÷ bitmapWidth in
                        // integer math, multiplying first: a width of 600 and a 1080×1920 bitmap
                        // give 600 × 1920 / 1080 = 1066.
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.width = view.getMeasuredWidth();
                        layoutParams.height = layoutParams.width * resource.getBitmap().getHeight() / resource.getBitmap().getWidth();
                        view.requestLayout();
                    }
                });
                return false;
            }
        });
        UtilsImage.loadImage(context, item.getImageUrl(), imageViewBackground, view);

        TextView textViewName = view.findViewById(R.id.tvShare_invite_fan_item);

        UtilsGlide.loadImage(context, item.getBarCodeUrl(), imageViewBarCode);

        // Posted so it runs after layout, when the text view's left and right edges are known. The
        // barcode side becomes the text view's width; for example, left 40 and right 340 give a
        // 300×300 barcode.
        imageViewBarCode.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = imageViewBarCode.getLayoutParams();
                layoutParams.width = layoutParams.height = textViewName.getRight() - textViewName.getLeft();
                imageViewBarCode.requestLayout();
            }
        });

        textViewName.setText(item.getShareText());
    }


}
