/*
 * Empty presenter that binds SchemaActivity to the MVP base.
 */
package com.dordetra.yunyizhong.schema;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;

public class SchemaPresenter extends BasePresenter<SchemaActivity, IView> {
    public SchemaPresenter(SchemaActivity v) {
        super(v);
    }
}
