package com.dordetra.yunyizhong.product.adapter;

/**
 * VIP产品详情页面上下文
 */

public interface IProductDetail4VIPContext {
}
