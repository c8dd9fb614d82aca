/*
 * Daily sign-in screen with seven date slots, each a radio button and a label, plus a list area
 * and buttons for back, sign-in and share. initData asks SignInPresenter to load the list and
 * fills the seven labels. The presenter reports back through showSignInDays, which fills the list
 * and marks the first four slots from the sign-in flags, and through showSignInResult, which marks
 * slot four after a successful sign-in and reloads. Slot n matches dateLabels index n-1.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsDate;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.CouponAllCanUseBean;
import com.dordetra.yunyizhong.base.model.SignInLogBean;
import com.dordetra.yunyizhong.mine.adapter.SignInAdapter;
import com.dordetra.yunyizhong.mine.presenter.SignInPresenter;
import com.dordetra.yunyizhong.utils.UtilsWxShare;
import com.dordetra.yunyizhong.base.net.ApiObserver;

import java.util.ArrayList;
import java.util.List;

public class SignInActivity extends BaseMVPActivity<SignInActivity, IView, SignInPresenter> {


    @BindView(R.id.radioButton1_sign_in_activity)
    RadioButton mRadioButton1;
    @BindView(R.id.tvText1_sign_in_activity)
    TextView mTvText1;
    @BindView(R.id.radioButton2_sign_in_activity)
    RadioButton mRadioButton2;
    @BindView(R.id.tvText2_sign_in_activity)
    TextView mTvText2;
    @BindView(R.id.radioButton3_sign_in_activity)
    RadioButton mRadioButton3;
    @BindView(R.id.tvText3_sign_in_activity)
    TextView mTvText3;
    @BindView(R.id.radioButton4_sign_in_activity)
    RadioButton mRadioButton4;
    @BindView(R.id.tvText4_sign_in_activity)
    TextView mTvText4;
    @BindView(R.id.radioButton5_sign_in_activity)
    RadioButton mRadioButton5;
    @BindView(R.id.tvText5_sign_in_activity)
    TextView mTvText5;
    @BindView(R.id.radioButton6_sign_in_activity)
    RadioButton mRadioButton6;
    @BindView(R.id.tvText6_sign_in_activity)
    TextView mTvText6;
    @BindView(R.id.radioButton7_sign_in_activity)
    RadioButton mRadioButton7;
    @BindView(R.id.tvText7_sign_in_activity)
    TextView mTvText7;
    @BindView(R.id.view1_sign_in_activity)
    View mView1;
    @BindView(R.id.view2_sign_in_activity)
    View mView2;
    @BindView(R.id.view3_sign_in_activity)
    View mView3;
    @BindView(R.id.view4_sign_in_activity)
    View mView4;
    @BindView(R.id.view5_sign_in_activity)
    View mView5;
    @BindView(R.id.view6_sign_in_activity)
    View mView6;
    @BindView(R.id.recyclerView_sign_in_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.llytNoData_sign_in_activity)
    LinearLayout mLlytNoData;
    /**
     * The empty list is only an initial value; initData replaces it with the result of
     * getRecentDates.
     */
    List<String> dateLabels = new ArrayList<>();


    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getPresenter().loadCouponList();
        // getRecentDates must return a list that can be changed and holds at least seven entries,
        // or the set and get calls below throw. Positions 3 and 4 are replaced with fixed strings,
        // so slots 4 and 5 show those strings and not a date.
        dateLabels = UtilsDate.getRecentDates(false);
        dateLabels.set(3, "\u4eca\u5929");
        dateLabels.set(4, "\u660e\u5929");

        mTvText1.setText(dateLabels.get(0));
        mTvText2.setText(dateLabels.get(1));
        mTvText3.setText(dateLabels.get(2));
        mTvText4.setText(dateLabels.get(3));
        mTvText5.setText(dateLabels.get(4));
        mTvText6.setText(dateLabels.get(5));
        mTvText7.setText(dateLabels.get(6));
    }

    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @OnClick({R.id.ivBack_sign_in_activity, R.id.tvSignIn_sign_in_activity, R.id.tvShare_sign_in_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_sign_in_activity: //返回
                onBackPressed();
                break;
            case R.id.tvSignIn_sign_in_activity: //签到
                // The outcome of this request comes back through showSignInResult.
                getPresenter().signIn();
                break;
            case R.id.tvShare_sign_in_activity: //分享
                // Sharing goes through UtilsWxShare with this activity as the context.
                UtilsWxShare.openInviteFans(this);
                break;
        }
    }


    @Override
    protected SignInPresenter createPresenter() {
        return new SignInPresenter(this);
    }


    public void showSignInResult(SignInLogBean signInLogBean) {

        // Only a code equal to ApiObserver.CODE_SUCCESS changes anything: slot 4 is checked, its
        // label is set to #fffbfa9d, and the list is loaded again so the list and the flags
        // refresh. Any other code leaves the screen unchanged and shows nothing.
        if (signInLogBean.getCode() == ApiObserver.CODE_SUCCESS) {
            mRadioButton4.setChecked(true);
            mTvText4.setTextColor(Color.parseColor("#fffbfa9d"));
            getPresenter().loadCouponList();
        }

    }

    public void showSignInDays(CouponAllCanUseBean couponAllCanUseBean) {
        // The list is shown only when data, its list and at least one entry are all present.
        // Otherwise the RecyclerView is hidden and the no-data layout is shown.
        if (couponAllCanUseBean.getData() != null && couponAllCanUseBean.getData().getList() != null
                && couponAllCanUseBean.getData().getList().size() != 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlytNoData.setVisibility(View.GONE);
            // Each call builds a new adapter and a new layout manager, so a reload after signing
            // in replaces the previous list completely.
            SignInAdapter adapter = new SignInAdapter(this, couponAllCanUseBean.getData().getList());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLlytNoData.setVisibility(View.VISIBLE);
        }
        // With no data the method stops here, after the no-data layout is shown and before the
        // flags are read.
        if (couponAllCanUseBean.getData() == null) {
            return;
        }
        // Only the first four entries are read, for slots 1 to 4, so slots 5 to 7 are never
        // marked. The list must exist with at least four entries, and each must have a non-null
        // have_sign.
        List<CouponAllCanUseBean.DataBean.SignDaysBean> signDaysBeans = couponAllCanUseBean.getData().getSign_days();

        // "yes" checks the slot and sets its label to #fffbfa9d, and "no" unchecks it and sets the
        // label to #ffffff. Any other value leaves the slot as it was.
        if (signDaysBeans.get(0).getHave_sign().equals("yes")) {
            mRadioButton1.setChecked(true);
            mTvText1.setTextColor(Color.parseColor("#fffbfa9d"));
        } else if (signDaysBeans.get(0).getHave_sign().equals("no")) {
            mRadioButton1.setChecked(false);
            mTvText1.setTextColor(Color.parseColor("#ffffff"));
        }
        if (signDaysBeans.get(1).getHave_sign().equals("yes")) {
            mRadioButton2.setChecked(true);
            mTvText2.setTextColor(Color.parseColor("#fffbfa9d"));
        } else if (signDaysBeans.get(1).getHave_sign().equals("no")) {
            mRadioButton2.setChecked(false);
            mTvText2.setTextColor(Color.parseColor("#ffffff"));
        }
        if (signDaysBeans.get(2).getHave_sign().equals("yes")) {
            mRadioButton3.setChecked(true);
            mTvText3.setTextColor(Color.parseColor("#fffbfa9d"));
        } else if (signDaysBeans.get(2).getHave_sign().equals("no")) {
            mRadioButton3.setChecked(false);
            mTvText3.setTextColor(Color.parseColor("#ffffff"));
        }
        // This is the same slot that showSignInResult marks, so a reload that reports "no" for
        // index 3 unchecks it again.
        if (signDaysBeans.get(3).getHave_sign().equals("yes")) {
            mRadioButton4.setChecked(true);
            mTvText4.setTextColor(Color.parseColor("#fffbfa9d"));
        } else if (signDaysBeans.get(3).getHave_sign().equals("no")) {
            mRadioButton4.setChecked(false);
            mTvText4.setTextColor(Color.parseColor("#ffffff"));
        }

    }
}
