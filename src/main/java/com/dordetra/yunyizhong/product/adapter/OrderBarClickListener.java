/*
 * Handles clicks on a product list's sort bar and on its list style button. A click on one of the
 * three order layouts goes to selectOrder. selectOrder reads the current order code from
 * IProductListContext, updates the icons and text colours to match, and asks the context to reload
 * with the new code. A click on the style button switches the product adapter between single and
 * double column. Every click then logs the tag of the clicked view's parent.
 */
package com.dordetra.yunyizhong.product.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvimex.library.util.UtilsLog;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.utils.views.RecyclerViewAdapterWithHeaderAndFooter;

/**
 * 点击排序栏的通用监听器
 */

public class OrderBarClickListener implements View.OnClickListener {

    /**
     * Used only to look up the gray and red colour resources.
     */
    private Context context;
    
    /**
     * Supplies the current order code and the product adapter, and performs the reload.
     */
    private IProductListContext listContext;
    
    private ImageView orderOneIcon;
    
    private ImageView orderTwoIcon;
    
    private ImageView orderThreeIcon;
    
    private TextView orderOneText;
    
    private TextView orderTwoText;
    
    private TextView orderThreeText;
    
    private ImageView listStyleIcon;
    
    public OrderBarClickListener(Context context, IProductListContext listContext,
            ImageView orderOneIcon, ImageView orderTwoIcon, ImageView orderThreeIcon,
            TextView orderOneText, TextView orderTwoText, TextView orderThreeText,
            LinearLayout orderOneLayout, LinearLayout orderTwoLayout, 
            LinearLayout orderThreeLayout,
            ImageView listStyleIcon) {
        this.context = context;
        this.listContext = listContext;
        this.orderOneIcon = orderOneIcon;
        this.orderTwoIcon = orderTwoIcon;
        this.orderThreeIcon = orderThreeIcon;
        this.orderOneText = orderOneText;
        this.orderTwoText = orderTwoText;
        this.orderThreeText = orderThreeText;
        this.listStyleIcon = listStyleIcon;
    }
    
    /**
     * Order codes are 0 for item one, 1 or 2 for item two, and 3 or 4 for item three. A first
     * click on item two or three starts at its lower code. Clicking the item that is already
     * selected flips within its pair: current 3 with item three clicked gives 4. Clicking a
     * different item takes the reset branch: current 3 with item two clicked gives 1.
     */
    void selectOrder(int viewId) {
        int currentOrder = listContext.getOrderType();
        
        // Stays 0 for item one and for a viewId that matches no item. In the second case every
        // item is reset and none is highlighted.
        int order = 0;
        // 已选中第一个排序项时再次点击它，保持不变
        if (currentOrder == 0 && R.id.llytOrderOne == viewId){  
        } else if (currentOrder == 1 && R.id.llytOrderTwo == viewId){   // 向上排序
            orderTwoIcon.setImageResource(R.mipmap.order_select_down);
            order = 2;
        } else if (currentOrder == 2 && R.id.llytOrderTwo == viewId){   // 向下排序
            orderTwoIcon.setImageResource(R.mipmap.order_select_up);
            order = 1;
        } else if (currentOrder == 3 && R.id.llytOrderThree == viewId){ // 向上排序
            orderThreeIcon.setImageResource(R.mipmap.order_select_down);
            order = 4;
        } else if (currentOrder == 4 && R.id.llytOrderThree == viewId){ // 向下排序
            orderThreeIcon.setImageResource(R.mipmap.order_select_up);
            order = 3;
        } else {
            // 重置所有可选项为未选中状态
            orderOneIcon.setImageResource(R.mipmap.order_noseelct_down);
            orderTwoIcon.setImageResource(R.mipmap.order_noselect);
            orderThreeIcon.setImageResource(R.mipmap.order_noselect);
            orderOneText.setTextColor(context.getResources().getColor(R.color.gray));
            orderTwoText.setTextColor(context.getResources().getColor(R.color.gray));
            orderThreeText.setTextColor(context.getResources().getColor(R.color.gray));
            // 高亮点击的排序项
            if (R.id.llytOrderOne == viewId){
                orderOneIcon.setImageResource(R.mipmap.order_select_down_just);
                orderOneText.setTextColor(context.getResources().getColor(R.color.red));
            } else if (R.id.llytOrderTwo == viewId){
                orderTwoIcon.setImageResource(R.mipmap.order_select_up);
                order = 1;
                orderTwoText.setTextColor(context.getResources().getColor(R.color.red));
            } else if (R.id.llytOrderThree == viewId){
                orderThreeIcon.setImageResource(R.mipmap.order_select_up);
                order = 3;
                orderThreeText.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
        
        // Reloads on every call, even when the order code did not change. true is passed for
        // reload, and null for both category ids and for the search text.
        listContext.reloadProducts(order, true, null, null, null);
    }
    
    @Override
    public void onClick(View v) {
        // Only these four ids have cases; a click on any other view skips the switch and is only
        // logged.
        switch (v.getId()) {
            case R.id.llytOrderOne:
                selectOrder(R.id.llytOrderOne);
                break;
            case R.id.llytOrderTwo:
                selectOrder(R.id.llytOrderTwo);
                break;
            case R.id.llytOrderThree:
                selectOrder(R.id.llytOrderThree);
                break;
            case R.id.ivListStyleSetting:
                // 当前是双列，点击切换到单列
                if (listContext.getProductAdapter().getColumnMode()
                        == RecyclerViewAdapterWithHeaderAndFooter.ColumnMode.DOUBLE_COLUMN) {
                    listStyleIcon.setImageResource(R.mipmap.list_style_one);
                    listContext.getProductAdapter().setSingleColumn();
                } else {
                    listStyleIcon.setImageResource(R.mipmap.list_style_two);
                    listContext.getProductAdapter().setDoubleColumn();
                }
                break;
        }
        // The clicked view's parent must be a LinearLayout whose tag is a String or null; any
        // other type throws ClassCastException at these casts.
        LinearLayout view = (LinearLayout)v.getParent();
        String tag = (String) view.getTag();
        UtilsLog.log("点击id=" + tag);
    }
}
