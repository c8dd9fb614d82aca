/*
 * Lets list helpers such as OrderBarClickListener read the current order code, reach the product
 * adapter and request a reload.
 */
package com.dordetra.yunyizhong.product.adapter;

/**
 * 商品列表页面上下文
 */

public interface IProductListContext {
    
    ProductListRecyclerViewAdapter getProductAdapter();
    
    void reloadProducts(int orderType, boolean reload, String newCategoryId,
            String categoryId, String searchText);
    
    int getOrderType();
        
}
