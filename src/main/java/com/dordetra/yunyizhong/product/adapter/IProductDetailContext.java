package com.dordetra.yunyizhong.product.adapter;

/**
 * 产品详情页面上下文
 */

public interface IProductDetailContext {
}
