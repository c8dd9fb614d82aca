/*
 * Builds the order-confirmation list: one header with the delivery address, one row per product,
 * and one footer with totals, coupon and a remarks field. Rows hold either a single product detail
 * (a direct purchase) or shopping-cart entries. Binding reads prices and shop data from them,
 * while the header picks an address and checks each item's delivery provinces, writing the result
 * into the activity's inDeliveryRange. The last bound header and footer holders are kept so the
 * activity can later refresh the footer through bindFooterViews and read the remark through
 * getRemark. The footer only displays totals held by the activity, and the adapter asks the
 * activity to recompute them once every row has been bound.
 */
package com.dordetra.yunyizhong.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsToast;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.AddressListBean;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.base.model.ShopCarListBean;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;
import com.dordetra.yunyizhong.utils.views.RecyclerViewAdapterWithHeaderAndFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderRecyclerViewAdapter extends RecyclerViewAdapterWithHeaderAndFooter {
    ConfirmOrderActivity activity;
    private MyFooterViewHolder footerHolder;
    private MyHeaderViewHolder headerHolder;
    /**
     * Bound row holders, keyed by their position as a string. Rebinding a position replaces its
     * entry, so the size counts distinct positions and is compared with the item count.
     */
    private Map<String, MyGeneralViewHolder> itemHolders = new HashMap<>();
    /**
     * Set to the user_address_id of the address shown each time the header binds with a non-empty
     * address list; null until then.
     */
    public String addressId;
    public String couponId;


    /**
     * Registers exactly one header carrying the address data, then one footer whose data is the
     * value 1, then one item per element of itemList in order. Binding casts each element to
     * ProductDetailBean.DataBean or ShopCarListBean.DataBean.ListBean.
     */
    public ConfirmOrderRecyclerViewAdapter(ConfirmOrderActivity activity, RecyclerView recyclerView, List itemList, AddressListBean.DataBean address) {
        super(recyclerView);
        this.activity = activity;
        addHeader(address);
        addFooter(1);
        for (Object object : itemList) {
            addItem(object);
        }


    }

    /**
     * Replaces only the list inside the header's existing address object, not the header entry.
     * The full redraw makes bindHeaderViewHolder choose an address and run the delivery-range
     * check again.
     */
    public void setAddressList(AddressListBean.DataBean addressList) {
        ((AddressListBean.DataBean) headers.get(0).getData()).setList(addressList.getList());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createSingleColumnViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(activity).inflate(R.layout.item_confirm_order, parent, false);
        MyGeneralViewHolder holder = new MyGeneralViewHolder(convertView);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(activity).inflate(R.layout.item_confirm_order_header, parent, false);
        MyHeaderViewHolder holder = new MyHeaderViewHolder(convertView);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder createDoubleColumnViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Returns an empty string until the footer has been bound. After that it returns the current
     * text of the remarks field.
     */
    public String getRemark() {
        String remark = "";
        if (footerHolder != null && footerHolder.remarksEdit != null)
            remark = footerHolder.remarksEdit.getText().toString();
        return remark;
    }

    /**
     * Copies the activity's totalPrice, shippingFee, couponDiscount and totalCount into the
     * footer, with amounts formatted by UtilsData.formatCents. It does nothing before the footer
     * is first bound, so the activity may call it whenever those fields change.
     */
    public void bindFooterViews() {

        if (footerHolder != null) {
            footerHolder.totalMoneyView.setText("￥" + UtilsData.formatCents(activity.totalPrice));
            footerHolder.couponView.setText("0");
            // A shipping fee of zero or less shows the free-shipping text instead of an amount.
            if (activity.shippingFee > 0) {
                footerHolder.deliverMoneyView.setText("快递费：" + UtilsData.formatCents(activity.shippingFee));
            } else {
                footerHolder.deliverMoneyView.setText("快递 包邮");
            }
            // A discount of zero or less shows the no-coupon text.
            if (activity.couponDiscount > 0) {
                footerHolder.couponView.setText(UtilsData.formatCents(activity.couponDiscount) + "元优惠券");
            } else {
                footerHolder.couponView.setText("未使用优惠券");
            }
            // Tapping the coupon line opens the activity's coupon picker.
            footerHolder.couponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.showCouponPopup();
                }
            });
            footerHolder.numView.setText("共计" + activity.totalCount + "件商品");
        }
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(activity).inflate(R.layout.item_confirm_order_footer, parent, false);
        MyFooterViewHolder holder = new MyFooterViewHolder(convertView);
        return holder;
    }

    @Override
    public void bindSingleColumnViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        MyGeneralViewHolder holder = (MyGeneralViewHolder) viewHolder;
        Object data = items.get(position).getData();
        // Direct purchase. The unit price is current_price for guests or SKU orders, otherwise
        // vip_price, plus the SKU increment. For example, vip_price "1990" and skuIncrement "10"
        // give 2000. These strings must parse as integers, or parseInt throws
        // NumberFormatException.
        if (data instanceof ProductDetailBean.DataBean) {
            ProductDetailBean.DataBean bean = (ProductDetailBean.DataBean) data;

            holder.shopNameView.setText(bean.getGoods_info().getShop_name());
            holder.titleView.setText(bean.getGoods_info().getGoods_name());
            int price = 0;
            if (UtilsSPLogin.isGuest() || activity.isSkuOrder == true) {
                price = Integer.parseInt(bean.getGoods_info().getCurrent_price());
                price = price + Integer.parseInt(bean.getGoods_info().getSkuIncrement());
            } else {
                price = Integer.parseInt(bean.getGoods_info().getVip_price());
                price = price + Integer.parseInt(bean.getGoods_info().getSkuIncrement());
            }

            holder.moneyView.setText(UtilsData.formatCents(price));
            holder.selectTextView.setText("已选：" + bean.getGoods_info().getSkuText());
            // Only the first logo is shown, so the logo list must have at least one entry.
            UtilsGlide.loadImage(activity, bean.getGoods_info().getGoods_logos().get(0), holder.logoView);
            holder.numTextView.setText("x" + bean.getGoods_info().getSkuNums());
        } else {
            // Any data that is not a product detail is cast to a cart entry.
            ShopCarListBean.DataBean.ListBean bean = (ShopCarListBean.DataBean.ListBean) data;

            holder.shopNameView.setText(bean.getShop_name());
            holder.titleView.setText(bean.getGoods_name());
            holder.moneyView.setText(UtilsData.formatCentsText(bean.getPrice()));
            holder.selectTextView.setText("已选：" + bean.getValues_str());
            UtilsGlide.loadImage(activity, bean.getGoods_logo(), holder.logoView);
            holder.numTextView.setText("x" + bean.getCount());

            // the shop title bar is shown only for the first item of each shop
            if (position >= 1) {
                // For consecutive rows with shop ids A, A, B, the bar is visible on rows 0 and 2
                // only. The previous row is also cast to a cart entry, and getShop_id must be
                // non-null for equals.
                ShopCarListBean.DataBean.ListBean lastBean = (ShopCarListBean.DataBean.ListBean) items.get(position - 1).getData();
                if (bean.getShop_id().equals(lastBean.getShop_id())) {
                    holder.titleBar.setVisibility(View.GONE);
                } else {
                    holder.titleBar.setVisibility(View.VISIBLE);
                }
            } else {
                holder.titleBar.setVisibility(View.VISIBLE);
            }
        }

        itemHolders.put(position + "", holder);
        // once every item has been bound, let the activity recalculate the totals
        if (itemHolders.size() == items.size()) {
            // Once the map's size has reached the item count it stays there, so every later bind
            // or rebind calls updateTotalPrice again.
            activity.updateTotalPrice();
        }
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        headerHolder = (MyHeaderViewHolder) viewHolder;
        List<AddressListBean.DataBean.ListBean> addressList = ((AddressListBean.DataBean) headers.get(0).getData()).getList();
        if (addressList != null && addressList.size() != 0) {
            AddressListBean.DataBean.ListBean bean = null;
            // Takes the first address whose is_default is exactly "yes". If there is none, it
            // falls back to the first entry.
            for (AddressListBean.DataBean.ListBean addressBean : addressList) {
                if ("yes".equals(addressBean.getIs_default())) {
                    bean = addressBean;
                    break;
                }
            }
            if (bean == null) bean = addressList.get(0);
            headerHolder.addAddressLayout.setVisibility(View.GONE);
            headerHolder.changeAddressLayout.setVisibility(View.VISIBLE);
            headerHolder.nameView.setText(bean.getName());
            headerHolder.phoneView.setText(bean.getPhone());
            // Province, city, region and details are joined with no separators.
            headerHolder.addressView.setText(bean.getProvince_name() + bean.getCity_name() + bean.getRegion_name() + bean.getDetails());
            addressId = bean.getUser_address_id();

            // The flag starts true and is cleared if any item's mail rule does not list the
            // address's province id.
            activity.inDeliveryRange = true;
            // A single product-detail item means a direct purchase; otherwise every item is cast
            // to a cart entry. province_ids is comma-separated, so "11,12,31" splits into three
            // ids for containsItem to search.
            if (items.size() == 1 && items.get(0).getData() instanceof ProductDetailBean.DataBean) {
                ProductDetailBean.DataBean dataBean = (ProductDetailBean.DataBean) items.get(0).getData();
                String[] provinceIds = dataBean.getMail_rule_info().getProvince_ids().split(",");
                if (!UtilsData.containsItem(bean.getProvince_id(), provinceIds)) {
                    UtilsToast.show("所选地址不在配送范围内");
                    activity.inDeliveryRange = false;
                }
            } else {
                for (RecyclerViewAdapterWithHeaderAndFooter.DataBean dataBean : items) {
                    ShopCarListBean.DataBean.ListBean listBean = (ShopCarListBean.DataBean.ListBean) dataBean.getData();
                    String[] provinceIds = listBean.getMail_rule_info().getProvince_ids().split(",");
                    if (!UtilsData.containsItem(bean.getProvince_id(), provinceIds)) {
                        UtilsToast.show("所选地址不在配送范围内");
                        activity.inDeliveryRange = false;
                        // Stops at the first undeliverable item, so the toast appears once per
                        // bind.
                        break;
                    }
                }
            }
        } else {
            // With no addresses, asks the activity to load them and shows the add-address layout.
            // inDeliveryRange is left unchanged.
            activity.loadAddressIfNeeded(true);
            headerHolder.addAddressLayout.setVisibility(View.VISIBLE);
            headerHolder.changeAddressLayout.setVisibility(View.GONE);
        }
        // The same listener opens the address manager whether the user is adding or changing an
        // address.
        headerHolder.nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.openAddressManager();
            }
        });
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Kept so bindFooterViews and getRemark can reach the footer later.
        footerHolder = (MyFooterViewHolder) viewHolder;
        bindFooterViews();
    }

    @Override
    public void bindDoubleColumnViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private static class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout addAddressLayout;
        RelativeLayout changeAddressLayout;
        TextView addressView;
        TextView nameView;
        TextView phoneView;
        RelativeLayout nextLayout;

        public MyHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            addAddressLayout = itemView.findViewById(R.id.relAddAddress_comfirm_order_header_item);
            changeAddressLayout = itemView.findViewById(R.id.relChangeAddress_comfirm_order_header_item);
            nameView = itemView.findViewById(R.id.tvName_comfirm_order_header_item);
            addressView = itemView.findViewById(R.id.tvAddress_comfirm_order_header_item);
            phoneView = itemView.findViewById(R.id.tvPhone_comfirm_order_header_item);
            ImageView nextImageView = itemView.findViewById(R.id.ivNext_item_confirm_order_header);
            nextLayout = itemView.findViewById(R.id.rel_next);
            TextView addAddressTextView = itemView.findViewById(R.id.tvToAddAddress_comfirm_order_header_item);
        }
    }


    /**
     * remarksEdit may be null if the layout lacks that id, which is why getRemark checks it.
     */
    private static class MyFooterViewHolder extends RecyclerView.ViewHolder {
        TextView deliverMoneyView, totalMoneyView, couponView, numView;
        EditText remarksEdit;

        public MyFooterViewHolder(@NonNull View itemView) {
            super(itemView);
            totalMoneyView = itemView.findViewById(R.id.tvTotalMoney_confirm_order_footer_item);
            remarksEdit = itemView.findViewById(R.id.editRemarks_confirm_order_activity);
            deliverMoneyView = itemView.findViewById(R.id.tvDeliverMoney_confirm_order_footer_item);
            couponView = itemView.findViewById(R.id.tvUseCompon_confirm_order_footer_item);
            numView = itemView.findViewById(R.id.tvNum_confirm_order_footer_item);
        }
    }

    /**
     * titleBar is the shop-name bar, hidden on rows that follow a row from the same shop.
     */
    private static class MyGeneralViewHolder extends RecyclerView.ViewHolder {

        LinearLayout titleBar;
        ImageView logoView;
        TextView shopNameView;
        TextView titleView, selectTextView, moneyView, numTextView;

        public MyGeneralViewHolder(@NonNull View itemView) {
            super(itemView);
            titleBar = itemView.findViewById(R.id.llytTittleBar_item_confirm_order);
            logoView = itemView.findViewById(R.id.ivLogo_item_confirm_order);
            titleView = itemView.findViewById(R.id.tvTittle_item_confirm_order);
            selectTextView = itemView.findViewById(R.id.tvSelectText_item_confirm_order);
            moneyView = itemView.findViewById(R.id.tvMoney_item_confirm_order);
            numTextView = itemView.findViewById(R.id.tvNumText_item_confirm_order);
            shopNameView = itemView.findViewById(R.id.tvShopName_item_confirm_order);
        }
    }
}
