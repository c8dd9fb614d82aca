/*
 * Builds the list for a VIP product detail screen on top of a header-and-footer RecyclerView base
 * class. The constructor registers one header built from the product detail bean, one
 * single-column image row per description image URL, and one footer carrying a list of related
 * products. The base class then calls the matching create and bind methods for each entry, and the
 * header, item and footer binds read their data back from the inherited headers, items and footers
 * lists. The header bind fills the banner, prices, delivery fee, description, the first evaluation
 * and up to three guarantee labels, then calls the owning activity to refresh its selected-spec
 * display. The footer bind builds a nested two-column grid whose cells open the product detail
 * screen.
 */
package com.dordetra.yunyizhong.product.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvimex.library.base.views.ImageViewAdvertisement;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsImage;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.base.model.ProductListBean;
import com.dordetra.yunyizhong.product.activity.EvaluateListActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetails4VIPActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.utils.views.RecyclerViewAdapterWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsRecycler4VIPViewAdapter extends RecyclerViewAdapterWithHeaderAndFooter {
    /**
     * Set only when the constructor's context is a ProductDetails4VIPActivity, otherwise it stays
     * null; every create method inflates with it, and the header and item binds use it for image
     * loading and for the spec-selection callback.
     */
    public ProductDetails4VIPActivity activity;//activity的上下文

    /**
     * Overwritten each time createHeaderViewHolder runs, so it always points at the most recently
     * created header holder; public, like several of that holder's TextViews, so it can be read
     * from outside the adapter.
     */
    public HeaderViewHolder headerHolder;

    /**
     * Entries are registered in a fixed order: header, then items, then footer. The header is
     * added only when goods info exists, and one item is added per description logo URL, so three
     * URLs give three image rows in list order. The footer is added unconditionally, even when
     * data is null or empty.
     */
    public ProductDetailsRecycler4VIPViewAdapter(IProductDetail4VIPContext context, RecyclerView recyclerView,
                                                 ProductDetailBean.DataBean dataBean,
                                                 List<ProductListBean.DataBean.ProductSimpleBean> data) {
        super(recyclerView);

        if (context instanceof ProductDetails4VIPActivity)
            this.activity = (ProductDetails4VIPActivity) context;

        //添加header
        if (dataBean != null && dataBean.getGoods_info() != null) {
            addHeader(dataBean);
        }
        //添加Items
        if (dataBean != null && dataBean.getGoods_info() != null && dataBean.getGoods_info().getGoods_desc_logos() != null) {
            for (String imageUrl : dataBean.getGoods_info().getGoods_desc_logos()) {
                addItem(imageUrl);
            }
        }
        //添加footer
        addFooter(data);
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false takes layout params from the RecyclerView
        // while leaving the attaching to it.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_product_details_footer_4_vip, parent, false);
        FooterViewHolder viewHolder = new FooterViewHolder(view);
        return viewHolder;
    }

    /**
     * Holds only the nested RecyclerView that bindFooterViewHolder fills with a fresh grid adapter
     * on every bind.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView productList;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.productList = (RecyclerView) itemView.findViewById(R.id.rvListProductDetails);
        }
    }

    @Override
    public RecyclerView.ViewHolder createDoubleColumnViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createSingleColumnViewHolder(ViewGroup parent, int viewType) {
        // Each single-column entry is one image row from item_shop_details, whose ImageView
        // GeneralViewHolder keeps.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_shop_details, parent, false);
        GeneralViewHolder viewHolder = new GeneralViewHolder(view);
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_product_details_header, parent, false);
        // The new holder is stored in the field as well as returned, replacing any earlier
        // reference.
        headerHolder = new HeaderViewHolder(view);
        return headerHolder;
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
        // Only the first footer is read; the constructor adds exactly one footer, whose data is
        // the related-product list it was given, hence the unchecked cast.
        List<ProductListBean.DataBean.ProductSimpleBean> data = (List<ProductListBean.DataBean.ProductSimpleBean>) footers.get(0).getData();
        // A new adapter is built on every bind, so rebinding the footer replaces the nested list's
        // adapter and layout manager rather than updating them in place.
        BaseQuickAdapter<ProductListBean.DataBean.ProductSimpleBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<ProductListBean.DataBean.ProductSimpleBean, BaseViewHolder>(R.layout.item_list_table1, data) {
            @Override
            protected void convert(BaseViewHolder helper, final ProductListBean.DataBean.ProductSimpleBean item) {
                //设置背景
                helper.getView(R.id.rlytContainer).setBackgroundColor(mContext.getResources().getColor(R.color.bg4vip));

                helper.getView(R.id.rlytContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The goods id is turned into a String by concatenating with "", so an id
                        // of 42 is sent as "42" under the PRODUCTID extra.
                        UtilsActivity.startActivitySafely(new Intent(mContext, ProductDetailsActivity.class).putExtra("PRODUCTID", item.getGoods_id() + ""));
                    }
                });

                //显示标题
                ((TextView) helper.getView(R.id.tvTitle_list_table1)).setText(item.getName());
                //现价
                ((TextView) helper.getView(R.id.tvPrice_list_table1)).setText(UtilsData.formatCentsText(item.getCurrent_price()));
                //原价
                ((TextView) helper.getView(R.id.tvHistoryPrice_list_table1)).getPaint().setStrikeThruText(true);
                ((TextView) helper.getView(R.id.tvHistoryPrice_list_table1)).setText("￥" + UtilsData.formatCentsText(item.getOld_price()));
                ((TextView) helper.getView(R.id.tvVipPrice_list_table1)).setText("益粉价 ￥" + UtilsData.formatCentsText(item.getVip_price()));

                //载入图片
                if(mContext != null)
                    UtilsGlide.loadImage(mContext, item.getLogo(), (ImageView) helper.getView(R.id.ivLogo_list_table1));
            }
        };
        // Two columns, so related products are laid out in pairs, row by row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        footerHolder.productList.setLayoutManager(mLayoutManager);
        footerHolder.productList.setAdapter(mAdapter);
    }

    @Override
    public void bindDoubleColumnViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void bindSingleColumnViewHolder(RecyclerView.ViewHolder holder, int position) {
        GeneralViewHolder generalHolder = (GeneralViewHolder) holder;
        // The position is used directly as an index into items, and the value is cast to String
        // because the constructor stored each description image URL as an item's data. The
        // application context is used for loading, and the same ImageView is passed in both image
        // arguments.
        UtilsImage.loadImage(activity.getApplicationContext(), (String) items.get(position).getData(),generalHolder.image,generalHolder.image);
    }

    private static class GeneralViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public GeneralViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivImage_item_shop_details);
        }
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // The header data is the bean given to the constructor, which only adds a header when
        // getGoods_info() is non-null, so baseInfo below comes from that same checked call.
        final ProductDetailBean.DataBean data = (ProductDetailBean.DataBean) headers.get(0).getData();

        //基本信息部分
        ProductDetailBean.DataBean.GoodsInfoBean baseInfo = data.getGoods_info();
        headerHolder.bannerView.setData((ArrayList<String>) baseInfo.getGoods_logos(),
                null, null, false, false, false);
        headerHolder.bannerView.setHeightByRatio(1.0);
        headerHolder.titleText.setText(baseInfo.getGoods_name());
        headerHolder.priceText.setText("￥" + UtilsData.formatCentsText(baseInfo.getCurrent_price()));
        headerHolder.historyPriceText.getPaint().setStrikeThruText(true);
        headerHolder.historyPriceText.setText("￥" + UtilsData.formatCentsText(baseInfo.getOld_price()));
        // Both prices get text but are hidden with INVISIBLE rather than GONE, so they still take
        // up their space in the layout.
        headerHolder.historyPriceText.setVisibility(View.INVISIBLE);
        headerHolder.vipPriceText.setVisibility(View.INVISIBLE);

        // 本商品的快递费
        String fee = data.getMail_rule_info().getFirst_fee();
        // A null or empty first fee becomes "0", and only the exact string "0" shows the
        // free-shipping label: "" becomes "0" and shows 快递费：包邮, while any other value such as
        // "1000" is passed to formatCentsText and shown after "快递费：￥".
        if (fee == null || fee.length() == 0) {
            fee = "0";
        }
        //加件费为空时按0处理
        String add_fee = data.getMail_rule_info().getAdd_one_fee();
        if (add_fee == null || add_fee.length() == 0) {
            add_fee = "0";
        }

        if (fee.equals("0")) {
            headerHolder.deliveryPriceText.setText("快递费：包邮");
        } else {
            headerHolder.deliveryPriceText.setText("快递费：￥" + UtilsData.formatCentsText(fee));
        }

        // TextUtils.isEmpty treats both null and "" as empty, and either one removes the
        // description with GONE.
        if (TextUtils.isEmpty(baseInfo.getDesc())) {
            headerHolder.descText.setVisibility(View.GONE);
        } else {
            headerHolder.descText.setVisibility(View.VISIBLE);
            headerHolder.descText.setText(baseInfo.getDesc());
        }

        //商品评价
        if (data.getGoods_evaluate_info() != null && data.getGoods_evaluate_info().getEvaluate_msg() != null) {
            ProductDetailBean.DataBean.GoodsEvaluateInfoBean evaluateInfo = data.getGoods_evaluate_info();
            headerHolder.evaluateLayout.setVisibility(View.VISIBLE);
            headerHolder.noEvaluateText.setVisibility(View.GONE);
            headerHolder.userNameText.setText(evaluateInfo.getNickname());
            headerHolder.evaluateContentText.setText(evaluateInfo.getEvaluate_msg());
            // The count is placed between full-width brackets, so a count of 12 shows 商品评价（12）.
            headerHolder.shopEvaluateNumText.setText("商品评价（" + evaluateInfo.getCount() + "）");
            // Loads the reviewer's avatar circle-cropped, passing R.mipmap.default_head as the
            // default image.
            UtilsGlide.loadImage(activity, evaluateInfo.getLogo(), headerHolder.userLogoView, UtilsGlide.ScaleType.circleCrop, R.mipmap.default_head);

            headerHolder.lookAllEvaluateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The goods id is read from the captured data when the link is tapped, not
                    // when the header is bound.
                    UtilsActivity.startActivitySafely(new Intent(activity, EvaluateListActivity.class)
                            .putExtra(EvaluateListActivity.goodsIdKey, data.getGoods_info().getGoods_id()));
                }
            });
        } else {
            headerHolder.evaluateLayout.setVisibility(View.GONE);
            headerHolder.noEvaluateText.setVisibility(View.VISIBLE);
        }

        //设置特色服务
        ProductDetailBean.DataBean.GoodsInfoBean goods_info = data.getGoods_info();
        // The first guarantee is shown whenever the list is non-empty, the second with at least
        // two entries and the third with at least three; a missing one hides its slot.
        if (goods_info != null && goods_info.getGuarantee() != null && goods_info.getGuarantee().size() != 0) {
            // Only the container's visibility is toggled for the first slot; text1View is always
            // filled once the list is non-empty.
            headerHolder.containerLayout.setVisibility(View.VISIBLE);
            headerHolder.text1View.setText(goods_info.getGuarantee().get(0));
            if (goods_info.getGuarantee().size() >= 2) {
                headerHolder.text2View.setText(goods_info.getGuarantee().get(1));
                headerHolder.logo2View.setVisibility(View.VISIBLE);
                headerHolder.text2View.setVisibility(View.VISIBLE);
            } else {
                headerHolder.logo2View.setVisibility(View.GONE);
                headerHolder.text2View.setVisibility(View.GONE);
            }
            if (goods_info.getGuarantee().size() >= 3) {
                headerHolder.text3View.setText(goods_info.getGuarantee().get(2));
                headerHolder.logo3View.setVisibility(View.VISIBLE);
                headerHolder.text3View.setVisibility(View.VISIBLE);
            } else {
                headerHolder.logo3View.setVisibility(View.GONE);
                headerHolder.text3View.setVisibility(View.GONE);
            }
        } else {
            headerHolder.containerLayout.setVisibility(View.GONE);
        }

        //规格选择重置
        activity.updateSelectedInfo();
    }

    /**
     * View references for the header, looked up once in the constructor so binds do not repeat
     * findViewById. priceText, selectedTitleText, selectedContentText, deliveryPriceText and
     * descText are public, while the evaluation and guarantee views stay private to this file.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageViewAdvertisement bannerView;

        TextView titleText;
        TextView vipPriceText;
        public TextView priceText;
        TextView historyPriceText;
        public TextView selectedTitleText;
        public TextView selectedContentText;
        private LinearLayout evaluateLayout;
        private TextView noEvaluateText;
        private TextView shopEvaluateNumText;
        private TextView lookAllEvaluateText;
        private ImageView userLogoView;
        private TextView userNameText;
        private TextView evaluateContentText;
        public TextView deliveryPriceText;
        public TextView descText;

        private ImageView logo2View;
        private ImageView logo3View;
        private TextView text1View;
        private TextView text2View;
        private TextView text3View;
        private LinearLayout containerLayout;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            //获取基本信息的view
            bannerView = (ImageViewAdvertisement) itemView.findViewById(R.id.ivBanner_product_details_activity);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle_product_details_activity);
            vipPriceText = (TextView) itemView.findViewById(R.id.tvVipPrice_product_details_activity);
            priceText = (TextView) itemView.findViewById(R.id.tvPrice_product_details_activity);
            historyPriceText = (TextView) itemView.findViewById(R.id.tvHistoryPrice_product_details_activity);
            RelativeLayout selectedLayout = (RelativeLayout) itemView.findViewById(R.id.rlSelected_product_details_activity);
            selectedTitleText = (TextView) itemView.findViewById(R.id.tvTitleSelected_product_details_activity);
            selectedContentText = (TextView) itemView.findViewById(R.id.tvContentSelect_product_details_activity);
            //评价部分
            evaluateLayout = (LinearLayout) itemView.findViewById(R.id.linEvaluateAll);
            noEvaluateText = (TextView) itemView.findViewById(R.id.tvNoEvaluate_product_details_activity);
            shopEvaluateNumText = (TextView) itemView.findViewById(R.id.tvShopEvaluateNum_product_details_activity);
            lookAllEvaluateText = (TextView) itemView.findViewById(R.id.tvLookAllEvaluate_product_details_activity);
            userLogoView = (ImageView) itemView.findViewById(R.id.ivUserLogo_product_details_activity);
            userNameText = (TextView) itemView.findViewById(R.id.tvUserName_product_details_activity);
            evaluateContentText = (TextView) itemView.findViewById(R.id.tvEvaluateContent_product_details_activity);
            TextView totalCountView = (TextView) itemView.findViewById(R.id.tvTotalCount_product_details_activity);
            TextView leftCountView = (TextView) itemView.findViewById(R.id.tvLeftCount_product_details_activity);
            TextView introView = (TextView) itemView.findViewById(R.id.tvIntro_product_details_activity);
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.pbProgress_product_details_activity);
            RelativeLayout percentLayout = (RelativeLayout) itemView.findViewById(R.id.rlPercent_product_details_activity);
            //快递费
            deliveryPriceText = (TextView) itemView.findViewById(R.id.tvDeliveryPrice_product_details_activity);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);

            //特色服务
            ImageView logo1View = (ImageView) itemView.findViewById(R.id.ivLogo1_banner_main_activity);
            logo2View = (ImageView) itemView.findViewById(R.id.ivLogo2_banner_main_activity);
            logo3View = (ImageView) itemView.findViewById(R.id.ivLogo3_banner_main_activity);
            text1View = (TextView) itemView.findViewById(R.id.tvText1_banner_main_activity);
            text2View = (TextView) itemView.findViewById(R.id.tvText2_banner_main_activity);
            text3View = (TextView) itemView.findViewById(R.id.tvText3_banner_main_activity);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.llytContainer_banner_main_activity);
        }
    }
}
