/*
 * Adapter that feeds a RecyclerView with an optional header built from one tab's data, followed by
 * product cards in either a two-column or a single-column layout. The constructor resolves a
 * Context from the IProductListContext (a fragment's activity or the activity itself), adds the
 * header and the first page of products to the base class, then precomputes pixel sizes from the
 * screen width. Header binding fills two banner carousels and up to ten sub-tab icons, each tagged
 * with its data, then shows either a title or an order bar whose clicks go to an
 * OrderBarClickListener. Product cards open ProductDetailsActivity with the goods id, and
 * refreshProducts replaces or appends products before a full redraw.
 */
package com.dordetra.yunyizhong.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvimex.library.base.views.ImageViewAdvertisement;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsScreen;
import com.alvimex.library.util.UtilsSize;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.HomeBean;
import com.dordetra.yunyizhong.base.model.ProductListBean;
import com.dordetra.yunyizhong.home.HomeTabFragment;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.product.activity.ProductListActivity;
import com.dordetra.yunyizhong.schema.SchemaUtils;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;
import com.dordetra.yunyizhong.utils.views.RecyclerViewAdapterWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class keeps the header and product rows in its headers and items lists; this subclass
 * supplies the view holders for each row kind and binds them by reading each entry's getData() and
 * casting it to the bean type that was added.
 */
public class ProductListRecyclerViewAdapter extends RecyclerViewAdapterWithHeaderAndFooter {
    /**
     * Pixel sizes computed once in the constructor from the screen width and reused for every view
     * holder, so a later change of screen width is not picked up by this adapter.
     */
    private int imageSize;
    private int itemWidth;
    private int subTabSize;
    /**
     * Context used for inflating, image loading and starting activities; when built from a
     * Fragment it is whatever getActivity() returned, which is null if the fragment was not
     * attached at that moment.
     */
    public Context activity;
    /**
     * Kept as given so the order bar listener can reach the screen that owns the product list.
     */
    public IProductListContext productListContext;
    /**
     * Set only when the context is a HomeTabFragment, otherwise null; header binding reads its tab
     * name, and the sub-tab listener uses it for the invitation popup.
     */
    public HomeTabFragment homeTabFragment;

    public ProductListRecyclerViewAdapter(IProductListContext context, RecyclerView recyclerView, HomeBean.DataBean.TabBean tabBean, List<ProductListBean.DataBean.ProductSimpleBean> productSimpleBeanList) {
        super(recyclerView);
        productListContext = context;
        // A Fragment supplies its host activity; any other context is cast to Activity, so an
        // IProductListContext that is neither a Fragment nor an Activity throws ClassCastException
        // here.
        if (productListContext instanceof Fragment) {
            activity = ((Fragment) productListContext).getActivity();
            if (productListContext instanceof HomeTabFragment) {
                homeTabFragment = (HomeTabFragment) productListContext;
            }
        } else {
            activity = (Activity) productListContext;
        }

        // A header exists only when tab data is given; bindHeaderViewHolder returns early when the
        // headers list is empty.
        if (tabBean != null) {
            addHeader(tabBean);
        }
        setDoubleColumn();
        // The product list must be non-null, since the enhanced for loop throws
        // NullPointerException on null; an empty list just yields a header-only adapter.
        for (ProductListBean.DataBean.ProductSimpleBean simpleBean : productSimpleBeanList) {
            addItem(simpleBean);
        }

        // Example: a 1080 px screen where dpToPx(6) gives 18 makes itemWidth (1080 - 18) / 2 =
        // 531, and with dpToPx(10) giving 30 imageSize is 501; integer division drops any odd
        // pixel.
        int screenWidth = UtilsScreen.getScreenWidth();
        itemWidth = (screenWidth - UtilsSize.dpToPx(6.0F)) / 2;
        imageSize = itemWidth - UtilsSize.dpToPx(10.0F);
        //⬇ 5个Tab(小图标)的宽度
        subTabSize = (screenWidth / 5) - UtilsSize.dpToPx(28.0F);
    }

    /**
     * With isRefresh true the old products are removed first, so the list is replaced; with false
     * the new page is appended after the existing ones. The header is left in place either way.
     */
    public void refreshProducts(boolean isRefresh, List<ProductListBean.DataBean.ProductSimpleBean> productSimpleBeanList) {
        if (isRefresh)
            clearItems();

        for (ProductListBean.DataBean.ProductSimpleBean simpleBean : productSimpleBeanList) {
            addItem(simpleBean);
        }
        // A full data-set change rebinds every row, including the header, so banners and sub-tabs
        // are set up again after each refresh.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createDoubleColumnViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the root view layout params, which
        // the next line needs so it can overwrite the width.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_list_table1, parent, false);
        // Each card is fixed to half the usable screen width so two cards fit side by side.
        view.getLayoutParams().width = itemWidth;
        ImageView logoImage = view.findViewById(R.id.ivLogo_list_table1);
        ViewGroup.LayoutParams layoutParams = logoImage.getLayoutParams();
        // Fallback for an image that came without layout params, so the square size below has an
        // object to write to.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(null);
            logoImage.setLayoutParams(layoutParams);
        }
        // The logo is square, imageSize on both sides, which leaves 10 dp of the card width for
        // padding around it.
        layoutParams.width = layoutParams.height = imageSize;
        return new GeneralViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createSingleColumnViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_list_table2, parent, false);
        ImageView logoImage = view.findViewById(R.id.ivLogo_list_table2);

        ViewGroup.LayoutParams layoutParams = logoImage.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(null);
            logoImage.setLayoutParams(layoutParams);
        }
        // Unlike the two-column card, the single-column logo has a fixed 125 dp square size that
        // does not depend on the screen width.
        layoutParams.width = UtilsSize.dpToPx(125.0F);
        layoutParams.height = layoutParams.width;

        return new GeneralViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // The header layout holds the banners, the sub-tab grid, the order bar and the title that
        // bindHeaderViewHolder fills.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_home_tab_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof HeaderViewHolder) {
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // No header was added (tab data was null at construction), so there is nothing to bind.
        if (headers.size() == 0)
            return;

        final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        final ImageViewAdvertisement bannerTopAdvertisement = headerViewHolder.bannerTopAdvertisement;
        final ImageViewAdvertisement bannerSecondAdvertisement = headerViewHolder.bannerSecondAdvertisement;

        // One listener is shared by all ten sub-tab images; it does not know which slot was tapped
        // and instead reads the SubBean stored as the tag of the tapped image's parent.
        HeaderViewHolder.SubTabClickListener onClickListener = new HeaderViewHolder.SubTabClickListener(activity, homeTabFragment);

        // Only the first header is used, and its data must be the TabBean added by the
        // constructor, otherwise the cast fails.
        final HomeBean.DataBean.TabBean headerData = (HomeBean.DataBean.TabBean) headers.get(0).getData();
        ArrayList<String> imgUrls = new ArrayList<>();
        ArrayList<String> linkUrls = new ArrayList<>();
        // The first banner list is iterated without a null check, so it must be non-null, unlike
        // the second list checked below. Image and link URLs are built as parallel lists, so index
        // i of each belongs to the same banner.
        for (HomeBean.DataBean.TabBean.BannerBean bannerBean1 : headerData.getBanners1()) {
            imgUrls.add(bannerBean1.getBanner_url());
            linkUrls.add(bannerBean1.getTarget_url());
        }
        headerViewHolder.bannerTopAdvertisement.setData(imgUrls, linkUrls, null, true, true, true);
        headerViewHolder.bannerTopAdvertisement.setOnViewClickListener(new ImageViewAdvertisement.OnImageViewClickListener() {
            @Override
            public void onImageClick(int index, String imgUrl, String linkUrl) {
                // A tapped banner's target URL is handed to SchemaUtils with the adapter's
                // context; the index and image URL are not used.
                SchemaUtils.openLink(activity, linkUrl, false);
            }
        });


        // With no second banners the whole banner container is hidden instead of showing an empty
        // carousel.
        if (headerData.getBanners2() == null || headerData.getBanners2().size() == 0) {
            headerViewHolder.bannerLayout.setVisibility(View.GONE);
        } else {
            headerViewHolder.bannerLayout.setVisibility(View.VISIBLE);
            imgUrls = new ArrayList<>();
            linkUrls = new ArrayList<>();
            // Parallel image and link lists for the second carousel, built the same way as for the
            // top one.
            for (HomeBean.DataBean.TabBean.BannerBean bannerBean1 : headerData.getBanners2()) {
                imgUrls.add(bannerBean1.getBanner_url());
                linkUrls.add(bannerBean1.getTarget_url());
            }

            // The second carousel is given false for the three flags where the top one is given
            // true, so the two carousels are set up differently.
            headerViewHolder.bannerSecondAdvertisement.setData(imgUrls, linkUrls, null, false, false, false);
            headerViewHolder.bannerSecondAdvertisement.setOnViewClickListener(new ImageViewAdvertisement.OnImageViewClickListener() {
                @Override
                public void onImageClick(int index, String imgUrl, String linkUrl) {
                    SchemaUtils.openLink(activity, linkUrl, false);
                }
            });

        }

        List<HomeBean.DataBean.TabBean.SubBean> subData = headerData.getSub();
        if (subData == null || subData.size() == 0) {
            headerViewHolder.subTabsLayout.setVisibility(View.GONE);
        } else {
            headerViewHolder.subTabsLayout.setVisibility(View.VISIBLE);
            // The grid has two rows of five slots. Example: seven sub-tabs make the second row
            // visible and fill slots 1 to 7, while slots 8 to 10 get no data; entries past the
            // tenth are ignored.
            if (subData.size() <= 5) {
                headerViewHolder.subTabsRowSecondLayout.setVisibility(View.GONE);
            } else {
                headerViewHolder.subTabsRowSecondLayout.setVisibility(View.VISIBLE);
            }

            // Slot 1 is filled without a size check because the list is known to be non-empty
            // here. The parent of each image is cast to LinearLayout, so the layout must keep
            // every sub-tab image directly inside a LinearLayout.
            UtilsGlide.loadImage(activity, subData.get(0).getTypeimg(), headerViewHolder.subTabImage1, UtilsGlide.ScaleType.circleCrop);
            headerViewHolder.subTabText1.setText(subData.get(0).getTypename());
            ((LinearLayout) headerViewHolder.subTabImage1.getParent()).setTag(subData.get(0));

            // Every sub-tab icon is forced to the same square size, subTabSize, which the
            // constructor derives from a fifth of the screen width.
            setViewSize(headerViewHolder.subTabImage1, subTabSize);
            headerViewHolder.subTabImage1.setOnClickListener(onClickListener);
            //region 1--5
            if (subData.size() >= 2) {
                UtilsGlide.loadImage(activity, subData.get(1).getTypeimg(), headerViewHolder.subTabImage2, UtilsGlide.ScaleType.circleCrop);
                headerViewHolder.subTabText2.setText(subData.get(1).getTypename());
                ((LinearLayout) headerViewHolder.subTabImage2.getParent()).setTag(subData.get(1));
                headerViewHolder.subTabImage2.setOnClickListener(onClickListener);
                setViewSize(headerViewHolder.subTabImage2, subTabSize);
            }

            if (subData.size() >= 3) {
                UtilsGlide.loadImage(activity, subData.get(2).getTypeimg(), headerViewHolder.subTabImage3, UtilsGlide.ScaleType.circleCrop);
                headerViewHolder.subTabText3.setText(subData.get(2).getTypename());
                ((LinearLayout) headerViewHolder.subTabImage3.getParent()).setTag(subData.get(2));
                headerViewHolder.subTabImage3.setOnClickListener(onClickListener);
                setViewSize(headerViewHolder.subTabImage3, subTabSize);
            }

            if (subData.size() >= 4) {
                UtilsGlide.loadImage(activity, subData.get(3).getTypeimg(), headerViewHolder.subTabImage4, UtilsGlide.ScaleType.circleCrop);
                headerViewHolder.subTabText4.setText(subData.get(3).getTypename());
                ((LinearLayout) headerViewHolder.subTabImage4.getParent()).setTag(subData.get(3));
                headerViewHolder.subTabImage4.setOnClickListener(onClickListener);
                setViewSize(headerViewHolder.subTabImage4, subTabSize);
            }

            if (subData.size() >= 5) {
                UtilsGlide.loadImage(activity, subData.get(4).getTypeimg(), headerViewHolder.subTabImage5, UtilsGlide.ScaleType.circleCrop);
                headerViewHolder.subTabText5.setText(subData.get(4).getTypename());
                ((LinearLayout) headerViewHolder.subTabImage5.getParent()).setTag(subData.get(4));
                headerViewHolder.subTabImage5.setOnClickListener(onClickListener);
                setViewSize(headerViewHolder.subTabImage5, subTabSize);
            }
            //endregion

            //region 6--10
            if (subData.size() >= 6) {
                UtilsGlide.loadImage(activity, subData.get(5).getTypeimg(), headerViewHolder.subTabImage6, UtilsGlide.ScaleType.circleCrop);
                headerViewHolder.subTabText6.setText(subData.get(5).getTypename());
                ((LinearLayout) headerViewHolder.subTabImage6.getParent()).setTag(subData.get(5));
                headerViewHolder.subTabImage6.setOnClickListener(onClickListener);
                setViewSize(headerViewHolder.subTabImage6, subTabSize);
            }

            if (subData.size() >= 7) {
                UtilsGlide.loadImage(activity, subData.get(6).getTypeimg(), headerViewHolder.subTabImage7, UtilsGlide.ScaleType.circleCrop);
                headerViewHolder.subTabText7.setText(subData.get(6).getTypename());
                ((LinearLayout) headerViewHolder.subTabImage7.getParent()).setTag(subData.get(6));
                headerViewHolder.subTabImage7.setOnClickListener(onClickListener);
                setViewSize(headerViewHolder.subTabImage7, subTabSize);
            }

            if (subData.size() >= 8) {
                UtilsGlide.loadImage(activity, subData.get(7).getTypeimg(), headerViewHolder.subTabImage8, UtilsGlide.ScaleType.circleCrop);
                headerViewHolder.subTabText8.setText(subData.get(7).getTypename());
                ((LinearLayout) headerViewHolder.subTabImage8.getParent()).setTag(subData.get(7));
                headerViewHolder.subTabImage8.setOnClickListener(onClickListener);
                setViewSize(headerViewHolder.subTabImage8, subTabSize);
            }

            if (subData.size() >= 9) {
                UtilsGlide.loadImage(activity, subData.get(8).getTypeimg(), headerViewHolder.subTabImage9, UtilsGlide.ScaleType.circleCrop);
                headerViewHolder.subTabText9.setText(subData.get(8).getTypename());
                ((LinearLayout) headerViewHolder.subTabImage9.getParent()).setTag(subData.get(8));
                headerViewHolder.subTabImage9.setOnClickListener(onClickListener);
                setViewSize(headerViewHolder.subTabImage9, subTabSize);
            }

            if (subData.size() >= 10) {
                UtilsGlide.loadImage(activity, subData.get(9).getTypeimg(), headerViewHolder.subTabImage10, UtilsGlide.ScaleType.circleCrop);
                headerViewHolder.subTabText10.setText(subData.get(9).getTypename());
                ((LinearLayout) headerViewHolder.subTabImage10.getParent()).setTag(subData.get(9));
                headerViewHolder.subTabImage10.setOnClickListener(onClickListener);
                setViewSize(headerViewHolder.subTabImage10, subTabSize);
            }
            //endregion

        }

        // The title-only variant appears only for a HomeTabFragment whose tab type name equals
        // this fixed label; any other tab, and any context that is not a HomeTabFragment, gets the
        // order bar. The fragment's tab and its type name must be non-null when this check runs.
        if (homeTabFragment != null && homeTabFragment.tab.getTypename().equals("推荐")) {
            headerViewHolder.orderBarLayout.setVisibility(View.GONE);
            headerViewHolder.titleText.setVisibility(View.VISIBLE);
            headerViewHolder.titleBarLine.setVisibility(View.GONE);
        } else {
            headerViewHolder.titleBarLine.setVisibility(View.VISIBLE);
            headerViewHolder.orderBarLayout.setVisibility(View.VISIBLE);
            headerViewHolder.titleText.setVisibility(View.GONE);

            // A new listener is made on each bind and given all three order images, texts and
            // layouts plus the list-style image, together with the product-list context; the same
            // listener is attached to the four controls below.
            OrderBarClickListener listener = new OrderBarClickListener(activity, productListContext, headerViewHolder.orderOneImage, headerViewHolder.orderTwoImage, headerViewHolder.orderThreeImage, headerViewHolder.orderOneText, headerViewHolder.orderTwoText, headerViewHolder.orderThreeText, headerViewHolder.orderOneLayout, headerViewHolder.orderTwoLayout, headerViewHolder.orderThreeLayout, headerViewHolder.listStyleImage);
            headerViewHolder.orderOneLayout.setOnClickListener(listener);
            headerViewHolder.orderTwoLayout.setOnClickListener(listener);
            headerViewHolder.orderThreeLayout.setOnClickListener(listener);
            headerViewHolder.listStyleImage.setOnClickListener(listener);
        }
    }

    /**
     * Makes an image square at newSize pixels by writing its layout params, creating params first
     * if the view has none; nothing here requests a layout, so the size is applied on the next
     * layout pass.
     */
    void setViewSize(ImageView view, int newSize) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(null);
            view.setLayoutParams(layoutParams);
        }

        layoutParams.width = newSize;
        layoutParams.height = newSize;
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void bindSingleColumnViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position is passed straight to items, so this relies on the base class giving the
        // position within the product list and not within the whole adapter.
        GeneralViewHolder viewHolder = (GeneralViewHolder) holder;
        final ProductListBean.DataBean.ProductSimpleBean product = (ProductListBean.DataBean.ProductSimpleBean) items.get(position).getData();
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods id is turned into a string by concatenation, so an id of 1024 travels
                // as "1024" under the key PRODUCTID.
                Intent intent = new Intent(activity, ProductDetailsActivity.class);
                intent.putExtra("PRODUCTID", "" + product.getGoods_id());
                UtilsActivity.startActivitySafely(intent);
            }
        });
        viewHolder.titleText.setText(product.getName());
        viewHolder.contentText.setText(product.getDesc());
        // All three prices go through UtilsData.formatCentsText; the old and VIP prices get a
        // yuan-sign prefix here (the VIP one after a fixed label), while the current price is set
        // without one.
        viewHolder.priceText.setText(UtilsData.formatCentsText(product.getCurrent_price()));
        // The old price is struck through. The strike-through flag is added to the paint's
        // existing flags.
        viewHolder.historyPriceText.setPaintFlags(viewHolder.historyPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.historyPriceText.setText("￥" + UtilsData.formatCentsText(product.getOld_price()));
        viewHolder.vipPriceText.setText("益粉价 ￥" + UtilsData.formatCentsText(product.getVip_price()));

        // The single-column logo loads with centerInside scaling, unlike the two-column card,
        // which uses the overload without a scale type.
        UtilsGlide.loadImage(activity, product.getLogo(), viewHolder.logoImage, UtilsGlide.ScaleType.centerInside);
    }

    @Override
    public void bindDoubleColumnViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds the same product bean as the single-column row, but into the small views found in
        // the two-column layout; there is no description text in this variant.
        GeneralViewHolder viewHolder = (GeneralViewHolder) holder;
        final ProductListBean.DataBean.ProductSimpleBean product = (ProductListBean.DataBean.ProductSimpleBean) items.get(position).getData();
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ProductDetailsActivity.class);
                intent.putExtra("PRODUCTID", "" + product.getGoods_id());
                UtilsActivity.startActivitySafely(intent);
            }
        });

        viewHolder.smallTitleText.setText(product.getName());
        viewHolder.smallPriceText.setText(UtilsData.formatCentsText(product.getCurrent_price()));
        viewHolder.smallHistoryPriceText.setPaintFlags(viewHolder.smallHistoryPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.smallHistoryPriceText.setText("￥" + UtilsData.formatCentsText(product.getOld_price()));
        viewHolder.smallVipPriceText.setText("益粉价 ￥" + UtilsData.formatCentsText(product.getVip_price()));

        // Loading is skipped when there is no context (a fragment that was not attached at
        // construction), so the card still shows its texts, just without the logo image.
        if (activity != null) {
            UtilsGlide.loadImage(activity, product.getLogo(), viewHolder.smallLogoImage);
        }
    }

    /**
     * One holder class serves both product layouts: it looks up the ids of both, and since
     * findViewById returns null for an id absent from the inflated layout, only one of the two
     * field sets is non-null for a given holder.
     */
    private static class GeneralViewHolder extends RecyclerView.ViewHolder {
        private TextView priceText;
        private TextView contentText;
        private TextView titleText;
        private TextView historyPriceText;
        private TextView vipPriceText;
        private ImageView logoImage;

        /**
         * Fields for the two-column layout; the ones above belong to the single-column layout.
         */
        private ImageView smallLogoImage;
        private TextView smallPriceText;
        private TextView smallTitleText;
        private TextView smallHistoryPriceText;
        private TextView smallVipPriceText;

        public GeneralViewHolder(@NonNull View view) {
            super(view);
            logoImage = (ImageView) view.findViewById(R.id.ivLogo_list_table2);
            titleText = (TextView) view.findViewById(R.id.tvTitle_list_table2);
            contentText = (TextView) view.findViewById(R.id.tvContent_list_table2);
            priceText = (TextView) view.findViewById(R.id.tvPrice_list_table2);
            historyPriceText = (TextView) view.findViewById(R.id.tvHistoryPrice_list_table2);
            vipPriceText = (TextView) view.findViewById(R.id.tvVipPrice_list_table2);

            smallLogoImage = (ImageView) view.findViewById(R.id.ivLogo_list_table1);
            smallTitleText = (TextView) view.findViewById(R.id.tvTitle_list_table1);
            smallPriceText = (TextView) view.findViewById(R.id.tvPrice_list_table1);
            smallHistoryPriceText = (TextView) view.findViewById(R.id.tvHistoryPrice_list_table1);
            smallVipPriceText = (TextView) view.findViewById(R.id.tvVipPrice_list_table1);
        }
    }

    /**
     * Caches every header view once per holder so bindHeaderViewHolder can reach the banners, the
     * ten fixed sub-tab slots, the order bar and the title without lookups.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout bannerLayout;
        private ImageViewAdvertisement bannerTopAdvertisement;
        private ImageViewAdvertisement bannerSecondAdvertisement;
        private LinearLayout subTabsLayout;
        private LinearLayout orderOneLayout;
        private LinearLayout orderTwoLayout;
        private LinearLayout orderThreeLayout;
        private LinearLayout subTabsRowSecondLayout;

        private ImageView orderOneImage, orderTwoImage, orderThreeImage;
        private ImageView subTabImage1, subTabImage2, subTabImage3, subTabImage4, subTabImage5, subTabImage6, subTabImage7, subTabImage8, subTabImage9, subTabImage10;
        private TextView subTabText1, subTabText2, subTabText3, subTabText4, subTabText5, subTabText6, subTabText7, subTabText8, subTabText9, subTabText10;
        private TextView orderOneText, orderTwoText, orderThreeText;
        private ImageView listStyleImage;

        private LinearLayout orderBarLayout;
        private TextView titleText;
        private View titleBarLine;

        public HeaderViewHolder(@NonNull View view) {
            super(view);
            bannerLayout = (LinearLayout) view.findViewById(R.id.lin_banner);
            bannerTopAdvertisement = (ImageViewAdvertisement) view.findViewById(R.id.ivBannerTop_home_tab_fragment);
            bannerSecondAdvertisement = (ImageViewAdvertisement) view.findViewById(R.id.ivBannerSecond_home_tab_fragment);

            subTabsLayout = (LinearLayout) view.findViewById(R.id.tbSubTabs_home_tab_fragment);
            subTabsRowSecondLayout = (LinearLayout) view.findViewById(R.id.llytSubTabsRowSecond_home_tab_fragment);

            subTabImage1 = (ImageView) view.findViewById(R.id.ivSubTab1_home_tab_fragment);
            subTabImage2 = (ImageView) view.findViewById(R.id.ivSubTab2_home_tab_fragment);
            subTabImage3 = (ImageView) view.findViewById(R.id.ivSubTab3_home_tab_fragment);
            subTabImage4 = (ImageView) view.findViewById(R.id.ivSubTab4_home_tab_fragment);
            subTabImage5 = (ImageView) view.findViewById(R.id.ivSubTab5_home_tab_fragment);
            subTabImage6 = (ImageView) view.findViewById(R.id.ivSubTab6_home_tab_fragment);
            subTabImage7 = (ImageView) view.findViewById(R.id.ivSubTab7_home_tab_fragment);
            subTabImage8 = (ImageView) view.findViewById(R.id.ivSubTab8_home_tab_fragment);
            subTabImage9 = (ImageView) view.findViewById(R.id.ivSubTab9_home_tab_fragment);
            subTabImage10 = (ImageView) view.findViewById(R.id.ivSubTab10_home_tab_fragment);

            subTabText1 = (TextView) view.findViewById(R.id.tvSubTab1_home_tab_fragment);
            subTabText2 = (TextView) view.findViewById(R.id.tvSubTab2_home_tab_fragment);
            subTabText3 = (TextView) view.findViewById(R.id.tvSubTab3_home_tab_fragment);
            subTabText4 = (TextView) view.findViewById(R.id.tvSubTab4_home_tab_fragment);
            subTabText5 = (TextView) view.findViewById(R.id.tvSubTab5_home_tab_fragment);
            subTabText6 = (TextView) view.findViewById(R.id.tvSubTab6_home_tab_fragment);
            subTabText7 = (TextView) view.findViewById(R.id.tvSubTab7_home_tab_fragment);
            subTabText8 = (TextView) view.findViewById(R.id.tvSubTab8_home_tab_fragment);
            subTabText9 = (TextView) view.findViewById(R.id.tvSubTab9_home_tab_fragment);
            subTabText10 = (TextView) view.findViewById(R.id.tvSubTab10_home_tab_fragment);

            orderOneImage = (ImageView) view.findViewById(R.id.ivOrderOne);
            orderTwoImage = (ImageView) view.findViewById(R.id.ivOrderTwo);
            orderThreeImage = view.findViewById(R.id.ivOrderThree);
            orderOneText = view.findViewById(R.id.tvOrderOne);
            orderTwoText = (TextView) view.findViewById(R.id.tvOrderTwo);

            orderBarLayout = (LinearLayout) view.findViewById(R.id.llytOrderBar);
            orderThreeText = view.findViewById(R.id.tvOrderThree);
            orderOneLayout = (LinearLayout) view.findViewById(R.id.llytOrderOne);
            orderTwoLayout = view.findViewById(R.id.llytOrderTwo);
            orderThreeLayout = view.findViewById(R.id.llytOrderThree);
            // itemView is the view passed to super, so these lookups search the same header layout
            // as the ones above.
            listStyleImage = (ImageView) itemView.findViewById(R.id.ivListStyleSetting);
            titleText = (TextView) itemView.findViewById(R.id.tvTittleText_home_tab_fragment);
            titleBarLine = itemView.findViewById(R.id.lineTittleBar_home_tab_fragment);
        }

        /**
         * Static nested listener with no reference to the adapter; the context and fragment it
         * needs are passed in, and the tapped sub-tab's data comes from the view hierarchy.
         */
        static class SubTabClickListener implements View.OnClickListener {
            private Context context;
            private HomeTabFragment homeTabFragment;

            public SubTabClickListener(Context context, HomeTabFragment homeTabFragment) {
                this.context = context;
                this.homeTabFragment = homeTabFragment;
            }

            @Override
            public void onClick(View view) {
                // The tag was set on the image's parent LinearLayout during header binding; a
                // parent with no tag is ignored by the null check below.
                LinearLayout layout = (LinearLayout) view.getParent();
                HomeBean.DataBean.TabBean.SubBean bean = (HomeBean.DataBean.TabBean.SubBean) layout.getTag();
                if (bean != null) {
                    String targetUrl = bean.getTarget_url();
                    // A missing or whitespace-only target URL opens the product list for that
                    // sub-tab, passing its type id and name as extras.
                    if (targetUrl == null || targetUrl.trim().length() == 0) {
                        Intent intent = new Intent(context, ProductListActivity.class);
                        intent.putExtra("ProductTypeId", bean.getType_id());
                        intent.putExtra("ProductText", bean.getTypename());
                        UtilsActivity.startActivitySafely(intent);
                    } else {
                        String pid = UtilsSPLogin.getPid();
                        // A target URL containing this fixed page marker, while the stored pid
                        // equals "0", shows the fragment's invitation popup instead of opening the
                        // link; the fragment must be non-null in that case, since the adapter only
                        // sets it for a HomeTabFragment context.
                        if (targetUrl.contains("page=yifencenter") && "0".equals(pid)) {
                            homeTabFragment.showInvitationPopup(targetUrl, false);
                        } else {
                            // Any other non-blank target is opened through SchemaUtils with the
                            // listener's context.
                            SchemaUtils.openLink(context, targetUrl, false);
                        }
                    }
                }
            }
        }
    }
}
