/*
 * Presenter for YiZhongFamilyFragment that adds nothing beyond passing the fragment to
 * BasePresenter.
 */
package com.dordetra.yunyizhong.yizhongfamily;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;

public class YiZhongFamilyPresenter extends BasePresenter<YiZhongFamilyFragment, IView> {

    public YiZhongFamilyPresenter(YiZhongFamilyFragment view) {
        super(view);
    }
}
