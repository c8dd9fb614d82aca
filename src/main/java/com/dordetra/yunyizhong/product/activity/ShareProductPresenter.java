/*
 * Package-private presenter for ShareProductActivity that only passes the activity to
 * BasePresenter.
 */
package com.dordetra.yunyizhong.product.activity;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;

class ShareProductPresenter extends BasePresenter<ShareProductActivity, IView> {
    public ShareProductPresenter(ShareProductActivity context) {
        super(context);
    }
}
