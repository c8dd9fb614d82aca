/*
 * Renders a shareable product card from the product detail left in MyDeliverData, captures the
 * card as an image, saves it, shares it through UtilsWxShare and closes. Intent extras decide the
 * price label, which server QR-code endpoint is used, and whether the invite code and the
 * free-shipping tag appear. The capture waits for Glide to deliver the first product image. It
 * then resizes the image view to the picture's ratio after a 500 ms delay, re-lays out the page
 * and snapshots it. If that image fails to load, the screen simply closes, and a loading dialog
 * covers the whole process.
 */
package com.dordetra.yunyizhong.product.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.alvimex.library.base.app.init.AppConstant;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsDialog;
import com.alvimex.library.util.UtilsFile;
import com.alvimex.library.util.UtilsImage;
import com.alvimex.library.util.UtilsSize;
import com.alvimex.library.util.UtilsString;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;
import com.dordetra.yunyizhong.utils.UtilsWxShare;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareProductActivity extends BaseMVPActivity<ShareProductActivity, IView, ShareProductPresenter> {
    @BindView(R.id.ivImage_share_product_activity)
    ImageView mIvImage;
    @BindView(R.id.ivBarcode_share_product_activity)
    ImageView mIvBarcode;
    @BindView(R.id.tvContent_share_product_activity)
    TextView mTvTittle;
    @BindView(R.id.tvPrice_share_product_activity)
    TextView mTvPrice;
    @BindView(R.id.tvTitlePrice_share_product_activity)
    TextView mTvPriceTittle;
    @BindView(R.id.tvBaoyou_share_product_activity)
    TextView mTvBaoyou;
    @BindView(R.id.tvShareCode_share_product_activity)
    TextView mTvShareCode;


    /**
     * Filled from MyDeliverData at the start of initData and read throughout the rest of that
     * method.
     */
    public ProductDetailBean.DataBean product = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_product;
    }

    @Override
    protected ShareProductPresenter createPresenter() {
        return new ShareProductPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The dialog is dismissed only inside the Glide callbacks below.
        UtilsDialog.showLoading(this);

        product = MyDeliverData.productDetail;
        // The shared slot is cleared right after it is read, so it must be set again before each
        // launch of this screen.
        MyDeliverData.productDetail = null;
        String productType = getIntent().getStringExtra("PRODUCT_TYPE");
        String isBaoyou = getIntent().getStringExtra("PRODUCT_ISBAOYOU");
        String isVip4 = getIntent().getStringExtra("PRODUCT_ISVIP4");
        String hasPid = getIntent().getStringExtra("PRODUCT_HasPid");
        // A value of "1" hides the tag. INVISIBLE keeps its space, so the rest of the card does
        // not shift.
        if (isBaoyou != null && "1".equals(isBaoyou))
            mTvBaoyou.setVisibility(View.INVISIBLE);
        String qrCodeUrl;
        // Type "1" selects the group-buy endpoint and type "2" the bargain endpoint, each with its
        // own label. Any other value, including null, takes the regular branch.
        if (productType != null && productType.equals("1")) {
            mTvPriceTittle.setText("团购价");
            qrCodeUrl = AppConstant.baseUrl + "/index.php/api/v1_0_0.goodsqrcode/get_goods_groupbuy_qrcode?" +
                    "user_id=" + UtilsSPLogin.getUserId() +
                    "&user_token=" + UtilsSPLogin.getUserToken() +
                    "&goods_id=" + product.getGoods_info().getGoods_id();
        } else if (productType != null && productType.equals("2")) {
            mTvPriceTittle.setText("惊爆价");
            qrCodeUrl = AppConstant.baseUrl + "/index.php/api/v1_0_0.goodsqrcode/get_goods_bargain_qrcode?" +
                    "user_id=" + UtilsSPLogin.getUserId() +
                    "&user_token=" + UtilsSPLogin.getUserToken() +
                    "&goods_id=" + product.getGoods_info().getGoods_id();
        } else {
            // Any non-empty isVip4 value selects the first label; null or empty selects the
            // second.
            if (!UtilsString.isEmpty(isVip4)) {
                mTvPriceTittle.setText("创客专享");
            } else {
                mTvPriceTittle.setText("益粉价");
            }
            // The invite-code line is set up only in the regular branch.
            if ("1".equals(hasPid)) {
                mTvShareCode.setText("邀请码：" + UtilsWxShare.getInviteCode());
                mTvShareCode.setVisibility(View.VISIBLE);
            } else {
                mTvShareCode.setVisibility(View.GONE);
            }
            // The QR image URL carries the user id, token and goods id as query parameters.
            qrCodeUrl = AppConstant.baseUrl + "/index.php/api/v1_0_0.goodsqrcode/get_goods_qrcode?" +
                    "user_id=" + UtilsSPLogin.getUserId() +
                    "&user_token=" + UtilsSPLogin.getUserToken() +
                    "&goods_id=" + product.getGoods_info().getGoods_id();
            // Overwrites the current price with the vip price, so the price text set near the end
            // of initData shows the vip price in this branch.
            product.getGoods_info().setCurrent_price(product.getGoods_info().getVip_price());
        }

        UtilsGlide.loadImage(this, qrCodeUrl, mIvBarcode);
        // The first logo image is what drives the capture. Its listener decides when to snapshot
        // the page or to give up.
        UtilsGlide.loadImage(this, product.getGoods_info().getGoods_logos().get(0), mIvImage, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                UtilsDialog.dismissLoading();
                finish();
                // Returning false lets Glide go on with its own failure handling after the screen
                // starts closing.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The decoded bitmap supplies the width-to-height ratio used for resizing.
                final Bitmap sourceBitmap = ((BitmapDrawable) resource).getBitmap();
                final ImageView imageView = ((DrawableImageViewTarget) target).getView();
                //延迟后按图片比例调整尺寸，再截取页面并分享
                imageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.width = UtilsSize.dp2px(287);
                        // Keeps the picture's aspect ratio with integer division. For example, an
                        // 800x600 bitmap with a width of 861 px gives a height of 861*600/800 =
                        // 645.
                        lp.height = lp.width * sourceBitmap.getHeight() / sourceBitmap.getWidth();
                        imageView.setLayoutParams(lp);
                        // Measures at the content view's current exact size and then lays it out
                        // at the same bounds, so the new image height takes effect before the
                        // drawing cache is built.
                        contentView.measure(View.MeasureSpec.makeMeasureSpec(contentView.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(contentView.getHeight(), View.MeasureSpec.EXACTLY));
                        contentView.layout(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());

                        contentView.buildDrawingCache();
                        // Crops the cached page, starting 60 px below its top and trimming its
                        // left offset from both sides and 120 px from the height. For example, a
                        // 1080x1920 view at 0,0 yields a 1080x1800 image starting at y=60.
                        Bitmap originalImage = Bitmap.createBitmap(contentView.getDrawingCache(),
                                contentView.getLeft(), contentView.getTop() + 60, contentView.getWidth() - contentView.getLeft() * 2, contentView.getHeight() - 120 - contentView.getTop() * 2);

                        // The JPEG file is named after the current time down to milliseconds,
                        // inside the app directory.
                        UtilsImage.saveBitmapToPath(originalImage, UtilsFile.getAppDir()
                                + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".jpg", Bitmap.CompressFormat.JPEG);

                        UtilsWxShare.shareImage(ShareProductActivity.this, originalImage, null, "云益众分享");
                        UtilsDialog.dismissLoading();
                        finish();
                    }
                }, 500);
                // Returning false still lets Glide place the drawable into mIvImage.
                return false;
            }
        });
        // These texts are set synchronously, before the delayed capture runs.
        mTvPrice.setText(UtilsData.formatCentsText(product.getGoods_info().getCurrent_price()));
        mTvTittle.setText(product.getGoods_info().getGoods_name());
    }
}
