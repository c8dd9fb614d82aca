/*
 * Shows a shipment's tracking number and courier name, taken from the WULIU_NUMBER and WULIU_NAME
 * extras of the launching Intent. The user can copy the number to the clipboard. A presenter is
 * created, but initViews makes no call to it, so all shown data comes from the Intent.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.mine.presenter.LookLogisticsPresenter;

public class LookLogisticsActivity extends BaseMVPActivity<LookLogisticsActivity, IView, LookLogisticsPresenter> {
    @BindView(R.id.tvCode_look_logistics)
    TextView mTvWuLiuCode;
    @BindView(R.id.tvName_look_logistics)
    TextView mTvWuLiuName;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing number extra gives null, which TextView shows as empty text. A missing name
        // instead appears as "null" after the label, because of string concatenation.
        mTvWuLiuCode.setText(getIntent().getStringExtra("WULIU_NUMBER"));
        mTvWuLiuName.setText("快递名称：" + getIntent().getStringExtra("WULIU_NAME"));
    }

    @Override
    protected LookLogisticsPresenter createPresenter() {
        return new LookLogisticsPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_look_logistics;
    }

    @Override
    protected void onEventMessage(EventBusMessage message) {
    }

    @OnClick({R.id.ivBack_look_logistics_activity, R.id.tvCopyCode_look_logistics_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_look_logistics_activity:
                onBackPressed();
                break;
            case R.id.tvCopyCode_look_logistics_activity:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text currently shown, which is the WULIU_NUMBER value set in
                // initViews.
                cm.setText(mTvWuLiuCode.getText().toString());
                UtilsToast.showTip("复制成功");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes, then applies the slide-out transition.
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }
}
