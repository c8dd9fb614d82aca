/*
 * Presenter bound to EvaluateOrderActivity through the base presenter; publishEvaluation receives
 * the order goods number, review text, picture list string, three score strings and anonymity
 * flag.
 */
package com.alvimex.library.util.fun.comment;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;

public class EvaluateOrderPresenter extends BasePresenter<EvaluateOrderActivity, IView> {

    public EvaluateOrderPresenter(EvaluateOrderActivity context) {
        super(context);
    }

    //发表评价
    public void publishEvaluation(String orderGoodsNum, String content, String pictures, String scrope1, String scrope2, String scrope3, String anonymity2) {
    }

}
