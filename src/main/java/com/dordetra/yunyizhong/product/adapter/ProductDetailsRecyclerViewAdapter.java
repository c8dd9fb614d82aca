/*
 * Builds the list shown on a product-detail screen: one header row with the product's summary,
 * followed by one image row per description-image URL. The constructor fills the base adapter's
 * headers and items lists from the product data. createHeaderViewHolder and
 * createSingleColumnViewHolder inflate the two row layouts, and the bind methods read the stored
 * data back out of headers.get(0) and items.get(position). The header binding also reads state
 * from the owning ProductDetailsActivity, such as the group-buy flags and the current SKU text,
 * and its click handlers call back into that activity.
 */
package com.dordetra.yunyizhong.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvimex.library.base.views.ImageViewAdvertisement;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsImage;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.product.activity.EvaluateListActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.utils.views.RecyclerViewAdapterWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with exactly one header and zero or more single-column image items; footer and
 * double-column rows are never added, so their create and bind methods do nothing.
 */
public class ProductDetailsRecyclerViewAdapter extends RecyclerViewAdapterWithHeaderAndFooter {
    /**
     * Set only when the context passed to the constructor is a ProductDetailsActivity; every
     * create and bind method dereferences it.
     */
    public ProductDetailsActivity activity;
    /**
     * Holds the most recently created header holder, so code outside the adapter can reach the
     * header views, for example through showSelected.
     */
    public HeaderViewHolder headerViewHolder;

    public ProductDetailsRecyclerViewAdapter(IProductDetailContext context, RecyclerView recyclerView,
                                             final ProductDetailBean.DataBean data) {
        super(recyclerView);
        if (context instanceof ProductDetailsActivity) {
            this.activity = (ProductDetailsActivity) context;
        }
        // Header and image rows are added only when goods info is present; with a null product or
        // null goods info the list stays empty.
        if (data != null && data.getGoods_info() != null) {//防止出错误
            addHeader(data);
        ProductDetailBean.DataBean.GoodsInfoBean goodsInfo = data.getGoods_info();
        // Each description-image URL becomes one item, in list order, so item position N maps to
        // the Nth URL in bindSingleColumnViewHolder.
        List<String> logos = goodsInfo.getGoods_desc_logos();
        for (String s : logos) {
            addItem(s);
        }
        }
    }

    @Override
    public RecyclerView.ViewHolder createSingleColumnViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity as the context and with attachToRoot false, so the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_shop_details, parent, false);
        GeneralViewHolder holder = new GeneralViewHolder(view);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_product_details_header, parent, false);
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
        // Saves the new holder in the field before returning it, so the field tracks the holder
        // the RecyclerView is currently using.
        this.headerViewHolder = headerViewHolder;
        return headerViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        // No footer is ever added, so no footer holder is needed.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createDoubleColumnViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void bindSingleColumnViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GeneralViewHolder generalViewHolder = (GeneralViewHolder) viewHolder;
        Context applicationContext = activity.getApplicationContext();
        // The cast is valid because the constructor adds only description-image URL strings as
        // items.
        String imgUrl = (String) items.get(position).getData();
        ImageView centerImageView = generalViewHolder.image;
        // The same ImageView is passed twice to the library loader; the image is loaded with the
        // application context rather than the activity.
        UtilsImage.loadImage(applicationContext, imgUrl, centerImageView, centerImageView);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        // The single header entry holds the whole DataBean added by the constructor, so the mail
        // rules, evaluation and group-buy data are all read from it.
        ProductDetailBean.DataBean data = (ProductDetailBean.DataBean) headers.get(0).getData();
        ProductDetailBean.DataBean.GoodsInfoBean goodsInfo = data.getGoods_info();
        headerViewHolder.banner.setData(((ArrayList<String>) goodsInfo.getGoods_logos()),
                null, null, false, false, false);
        // A ratio of 1 makes the banner square, with its height matched to its width.
        headerViewHolder.banner.setHeightByRatio(1);
        headerViewHolder.title.setText(goodsInfo.getGoods_name());
        headerViewHolder.price.setText("￥" + UtilsData.formatCentsText(goodsInfo.getCurrent_price()));
        // The strike-through flag is added to the existing paint flags, keeping them.
        headerViewHolder.historyPrice.getPaint().setFlags(headerViewHolder.historyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        headerViewHolder.historyPrice.setText("￥" + UtilsData.formatCentsText(goodsInfo.getOld_price()));
        // While the user is starting or joining a group buy, the member price is cleared and
        // hidden.
        if (activity.isStartTuan || activity.isJoinTuan) {
            headerViewHolder.vipPrice.setText("");
            headerViewHolder.vipPrice.setVisibility(View.GONE);
        } else {
            headerViewHolder.vipPrice.setText("益粉价 ￥" + UtilsData.formatCentsText(goodsInfo.getVip_price()));
        }
        String firstFee = data.getMail_rule_info().getFirst_fee();
        // An empty or null first fee is treated as "0", which the check below shows as free
        // shipping; for example, "" becomes "0" and the label reads 包邮.
        if (firstFee == null || firstFee.length() == 0) {
            firstFee = "0";
        }
        String addOneFee = data.getMail_rule_info().getAdd_one_fee();
        addOneFee = addOneFee == null || addOneFee.length() == 0 ? "0" : addOneFee;
        if (firstFee.equals("0")) {//是包邮
            headerViewHolder.deliveryPrice.setText("快递费：包邮");
        } else {
            headerViewHolder.deliveryPrice.setText("快递费：￥" + UtilsData.formatCentsText(firstFee));
        }
        // Tapping the selection row opens the add-to-cart popup and tells the activity the request
        // came from the selection bar.
        headerViewHolder.selectedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showAddCartPopup(ProductDetailsActivity.FromType.FromSelectionBar);
            }
        });
        // The description line is hidden for a null or empty description and shown otherwise, so a
        // recycled header never keeps stale visibility.
        if (TextUtils.isEmpty(goodsInfo.getDesc())) {
            headerViewHolder.desc.setVisibility(View.GONE);
        } else {
            headerViewHolder.desc.setVisibility(View.VISIBLE);
            headerViewHolder.desc.setText(goodsInfo.getDesc());
        }
        //已选信息
        String skuText = activity.productDetail.getGoods_info().getSkuText();
        // Blank or whitespace-only SKU text leaves the selection row with whatever text the layout
        // or an earlier bind gave it.
        if (skuText != null && skuText.trim().length() >= 1) {
            headerViewHolder.selectedTitle.setText("已选");
            headerViewHolder.selectedContent.setText(skuText);
        }
        //商品评价
        if (data.getGoods_evaluate_info() != null
                && data.getGoods_evaluate_info().getEvaluate_msg() != null) {
            ProductDetailBean.DataBean.GoodsEvaluateInfoBean goodsEvaluateInfo = data.getGoods_evaluate_info();
            headerViewHolder.evaluateLayout.setVisibility(View.VISIBLE);
            headerViewHolder.noEvaluateText.setVisibility(View.GONE);
            headerViewHolder.userName.setText(goodsEvaluateInfo.getNickname());
            headerViewHolder.evaluateContent.setText(goodsEvaluateInfo.getEvaluate_msg());
            headerViewHolder.shopEvaluateCount.setText("商品评价（" + goodsEvaluateInfo.getCount() + "）");
            // The reviewer avatar is cropped to a circle, with default_head as the fallback image.
            UtilsGlide.loadImage(activity, goodsEvaluateInfo.getLogo(), headerViewHolder.userLogo,
                    UtilsGlide.ScaleType.circleCrop, R.mipmap.default_head);
            headerViewHolder.lookAllEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full review list for this product, passing its goods id under
                    // EvaluateListActivity.goodsIdKey.
                    UtilsActivity.startActivitySafely(new Intent(activity, EvaluateListActivity.class)
                            .putExtra(EvaluateListActivity.goodsIdKey, data.getGoods_info().getGoods_id()));
                }
            });
        } else {
            headerViewHolder.evaluateLayout.setVisibility(View.GONE);
            headerViewHolder.noEvaluateText.setVisibility(View.VISIBLE);
        }
        //团购相关
        if (activity.isStartTuan) {
            headerViewHolder.percentLayout.setVisibility(View.VISIBLE);
            List<ProductDetailBean.DataBean.SkuGroupBean> skuGroupBeans = data.getSku_group();
            int leftStock = 0;
            int haveSales = 0;
            // Sums the remaining stock and the actual sales over every SKU group; both values
            // arrive as decimal strings.
            for (int j = 0; j < skuGroupBeans.size(); j++) {
                ProductDetailBean.DataBean.SkuGroupBean skuGroupBean = skuGroupBeans.get(j);
                String stock = skuGroupBean.getStock();
                String sales_actual = skuGroupBean.getSales_actual();
                leftStock += Integer.parseInt(stock);
                haveSales += Integer.parseInt(sales_actual);
            }
            // Total equals remaining plus sold, so the bar shows the share still left, not the
            // share sold.
            int totalStock = leftStock + haveSales;
            headerViewHolder.leftCount.setText("还剩" + (leftStock) + "件");
            headerViewHolder.totalCount.setText("共" + (totalStock) + "件");
            headerViewHolder.intro.setText("提示：满" + data.getGoods_info().getMax_groupbuy_num() + "件就自动发货");
            // The long cast stops leftStock × max from overflowing int, and a zero total gives 0
            // instead of dividing by zero. For example, 30 left and 70 sold with a max of 100
            // gives 30.
            headerViewHolder.progressBar.setProgress(totalStock == 0 ? 0
                    : (int) ((long) leftStock * headerViewHolder.progressBar.getMax() / totalStock));
        } else {
            headerViewHolder.percentLayout.setVisibility(View.GONE);
        }
        //服务、快递
        ProductDetailBean.DataBean.GoodsInfoBean goodsInfoBean = data.getGoods_info();
        // Shows up to the first three guarantee entries; a null or empty list hides the whole row,
        // and any entries after the third are ignored.
        if (goodsInfoBean == null || goodsInfoBean.getGuarantee() == null
                || goodsInfoBean.getGuarantee().size() == 0) {
            headerViewHolder.container.setVisibility(View.GONE);
        } else {
            headerViewHolder.container.setVisibility(View.VISIBLE);
            headerViewHolder.text1.setText(goodsInfoBean.getGuarantee().get(0));
            // With exactly two entries, the second slot shows the second entry and the third logo
            // and text are hidden.
            if (goodsInfoBean.getGuarantee().size() >= 2) {
                headerViewHolder.text2.setText(goodsInfoBean.getGuarantee().get(1));
                headerViewHolder.logo2.setVisibility(View.VISIBLE);
                headerViewHolder.text2.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.logo2.setVisibility(View.GONE);
                headerViewHolder.text2.setVisibility(View.GONE);
            }
            if (goodsInfoBean.getGuarantee().size() >= 3) {
                headerViewHolder.text3.setText(goodsInfoBean.getGuarantee().get(2));
                headerViewHolder.logo3.setVisibility(View.VISIBLE);
                headerViewHolder.text3.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.logo3.setVisibility(View.GONE);
                headerViewHolder.text3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public void bindDoubleColumnViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    /**
     * Looks up every header view once, in the constructor, so binding only sets text, visibility
     * and listeners.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title, historyPrice, vipPrice;
        public TextView price, selectedTitle, selectedContent, deliveryPrice;
        RelativeLayout selectedLayout;
        ImageViewAdvertisement banner;
        private TextView noEvaluateText, shopEvaluateCount, lookAllEvaluate, userName, evaluateContent;
        private ImageView userLogo;
        private LinearLayout evaluateLayout;
        private TextView intro, totalCount, leftCount;
        private ProgressBar progressBar;
        private RelativeLayout percentLayout;
        public TextView desc;
        private LinearLayout container;
        private ImageView logo2, logo3;
        private TextView text1, text2, text3;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.ivBanner_product_details_activity);
            title = itemView.findViewById(R.id.tvTitle_product_details_activity);
            vipPrice = itemView.findViewById(R.id.tvVipPrice_product_details_activity);
            price = itemView.findViewById(R.id.tvPrice_product_details_activity);
            historyPrice = itemView.findViewById(R.id.tvHistoryPrice_product_details_activity);
            selectedLayout = itemView.findViewById(R.id.rlSelected_product_details_activity);
            selectedTitle = itemView.findViewById(R.id.tvTitleSelected_product_details_activity);
            selectedContent = itemView.findViewById(R.id.tvContentSelect_product_details_activity);
            evaluateLayout = itemView.findViewById(R.id.linEvaluateAll);
            noEvaluateText = itemView.findViewById(R.id.tvNoEvaluate_product_details_activity);
            shopEvaluateCount = itemView.findViewById(R.id.tvShopEvaluateNum_product_details_activity);
            lookAllEvaluate = itemView.findViewById(R.id.tvLookAllEvaluate_product_details_activity);
            userLogo = itemView.findViewById(R.id.ivUserLogo_product_details_activity);
            userName = itemView.findViewById(R.id.tvUserName_product_details_activity);
            evaluateContent = itemView.findViewById(R.id.tvEvaluateContent_product_details_activity);
            totalCount = itemView.findViewById(R.id.tvTotalCount_product_details_activity);
            leftCount = itemView.findViewById(R.id.tvLeftCount_product_details_activity);
            intro = itemView.findViewById(R.id.tvIntro_product_details_activity);
            progressBar = itemView.findViewById(R.id.pbProgress_product_details_activity);
            percentLayout = itemView.findViewById(R.id.rlPercent_product_details_activity);
            deliveryPrice = itemView.findViewById(R.id.tvDeliveryPrice_product_details_activity);
            desc = itemView.findViewById(R.id.tv_desc);
            ImageView logo1 = itemView.findViewById(R.id.ivLogo1_banner_main_activity);
            logo2 = itemView.findViewById(R.id.ivLogo2_banner_main_activity);
            logo3 = itemView.findViewById(R.id.ivLogo3_banner_main_activity);
            text1 = itemView.findViewById(R.id.tvText1_banner_main_activity);
            text2 = itemView.findViewById(R.id.tvText2_banner_main_activity);
            text3 = itemView.findViewById(R.id.tvText3_banner_main_activity);
            container = itemView.findViewById(R.id.llytContainer_banner_main_activity);
        }

        /**
         * Sets the same "已选" title and content that bindHeaderViewHolder sets for non-blank SKU
         * text, without rebinding the whole header.
         */
        public void showSelected(String content) {
            selectedTitle.setText("已选");
            selectedContent.setText(content);
        }
    }

    /**
     * Holds the single ImageView of a description-image row.
     */
    private static class GeneralViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public GeneralViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivImage_item_shop_details);
        }
    }
}
