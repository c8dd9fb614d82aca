/*
 * Shows doctors in a two-column grid, with a picture header and the doctor entries both loaded
 * through the presenter in initData, and opens a private RongIM chat with a chosen doctor. For
 * guests, the presenter first checks the remaining chat time. If none remains, a popup offers
 * either the VIP card page or a single paid chat. Paying for a single chat, or coming back from
 * the VIP page as a non-guest, leads into startChat. The pending doctor's id, name and avatar are
 * kept in fields so the chat can open once a purchase finishes.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsDialog;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.BuyOneChatBean;
import com.dordetra.yunyizhong.base.model.DoctorListBean;
import com.dordetra.yunyizhong.base.model.DoctorListPicBean;
import com.dordetra.yunyizhong.base.model.RestTimeBean;
import com.dordetra.yunyizhong.mine.adapter.HealthCounseRecyclerViewAdapter;
import com.dordetra.yunyizhong.mine.presenter.HealthCounselingPresenter;
import com.dordetra.yunyizhong.pay.PayActivity;
import com.dordetra.yunyizhong.rongcloud.RongIMUtils;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import io.rong.imkit.RongIM;

public class HealthCounselingActivity extends BaseMVPActivity<HealthCounselingActivity, IView, HealthCounselingPresenter> {


    @BindView(R.id.recyclerView_health_counseling_acitvity)
    RecyclerView mRecyclerView;
    /**
     * Created by whichever of showDoctorPics or showDoctors runs first, since both loads are
     * started together.
     */
    HealthCounseRecyclerViewAdapter adapter;
    /**
     * Set by startConsultation and read by the later callbacks (rest-time result, payment result,
     * return from the VIP page) so they open the same chat.
     */
    private String doctorId;
    private String doctorName;
    private String avatarUrl;
    /**
     * 是否正在等待会员页面的返回
     */
    private boolean awaitingVipReturn = false;


    /**
     * 开始聊天（会判断是否是会员）
     */
    public void startConsultation(String doctorId, String doctorName, String avatarUrl) {
        // The doctor is stored before branching because the guest path finishes later in
        // handleRestTime or the purchase callbacks, which read these fields.
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.avatarUrl = avatarUrl;
        // Non-guests open the chat at once; guests go through the remaining-time check with start
        // set to true, so a positive balance opens the chat.
        if (UtilsSPLogin.isGuest()) {
            UtilsDialog.showLoading(this);
            getPresenter().loadRestTime(doctorId, true);//获取剩余次数
        } else {
            startChat(doctorId, doctorName, avatarUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 4119 is the request code startPay uses; result 4097 means the single chat was paid, so
        // the chat opens without changing user_level.
        if (requestCode == 4119 && resultCode == 4097) {
            UtilsDialog.showLoading(this);
            startChat(doctorId, doctorName, avatarUrl);
            UtilsToast.showSuccess("购买成功，即将进入聊天页面");
            UtilsDialog.dismissLoading();
        } else if (requestCode == 4098) {
            // For request 4098, result 4097 stores user_level as "1" before opening the chat; any
            // other result shows a failure toast.
            if (resultCode == 4097) {//支付成功
                UtilsDialog.showLoading(this);
                UtilsSPLogin.putValue("user_level", "1");
                UtilsToast.showSuccess("购买成功，即将进入聊天页面");
                startChat(doctorId, doctorName, avatarUrl);
            } else {//支付失败
                UtilsToast.showError("购买失败");
            }
        }
    }

    @Override
    protected HealthCounselingPresenter createPresenter() {
        return new HealthCounselingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_counseling;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both loads start together, and either result may arrive first.
        getPresenter().loadDoctorListPic();
        getPresenter().loadDoctorList();
    }

    public void showDoctorPics(DoctorListPicBean bean) {
        if (adapter == null) {
            adapter = new HealthCounseRecyclerViewAdapter(this, mRecyclerView);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            mRecyclerView.setAdapter(adapter);
        }
        adapter.updateHeader(bean.getData());
    }

    public void showDoctors(DoctorListBean bean) {
        if (adapter == null) {
            adapter = new HealthCounseRecyclerViewAdapter(this, mRecyclerView);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            mRecyclerView.setAdapter(adapter);
        }
        adapter.addDoctors(bean.getData().getList());
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @OnClick(R.id.ivBack_health_counseling_activity)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_health_counseling_activity:
                onBackPressed();
                break;
        }
    }

    private PopupWindow popupWindow;
    private View popupView;

    /**
     * Built on the first call and kept afterwards, so the listeners and window settings are set up
     * once and later calls only show it centred. The charge-card button reads the doctorId field
     * set by startConsultation.
     */
    void showNoVipPopup(final String doctorId) {
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.popup_chat_novip, null);
            popupView.findViewById(R.id.tvVipCart_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//VIP会员卡
                    // onResume checks this flag when the user comes back from the VIP page; the
                    // popup is dismissed right after the launch.
                    awaitingVipReturn = true;
                    startActivity(new Intent(HealthCounselingActivity.this, VipCenterToBeActivity.class));
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.tvChargeCard_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//单次收费卡
                    getPresenter().buyOneChat(HealthCounselingActivity.this.doctorId);
                    popupWindow.dismiss();
                }
            });
            // A full-screen, focusable window with a dimmed background that closes on touches
            // outside it.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);
            popupWindow.update();
        }
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    public void startPay(BuyOneChatBean bean) {//单次收费卡
        // The order number and amount go to PayActivity through static MyDeliverData fields rather
        // than the intent; the result comes back to onActivityResult under 4119.
        MyDeliverData.orderCode = bean.getData().getOrder_num();
        MyDeliverData.payAmount = UtilsData.formatCentsText(bean.getData().getFee_actual());
        Intent intent = new Intent(this, PayActivity.class);
        UtilsActivity.startActivityForResult(this, intent, 4119);
    }

    public void startChat(String doctorId, String doctorName, String avatarUrl) {
        // The chat target is the doctor id prefixed with "doctor_", e.g. id 42 gives "doctor_42".
        // It is also stored in MyDeliverData.receiverId, and the user info is refreshed before the
        // chat opens.
        String targetId = "doctor_" + doctorId;
        MyDeliverData.receiverId = targetId;
        RongIMUtils.refreshUserInfo(targetId, doctorName, Uri.parse(avatarUrl));//更新聊天界面用户信息
        RongIM.getInstance().startPrivateChat(this, targetId, doctorName);
    }

    /**
     * time_long is parsed as a whole number. A blank value or anything below 1 (e.g. "0") shows
     * the popup, while "3" opens the chat only when start is true; with start false a positive
     * balance does nothing.
     */
    public void handleRestTime(RestTimeBean bean, boolean start) {
        String restTime = bean.getData().getTime_long();
        if (restTime == null || restTime.trim().length() == 0) {
            showNoVipPopup(doctorId);
            return;
        }
        long time = Long.parseLong(restTime);
        if (time >= 1) {
            if (start) {
                startChat(doctorId, doctorName, avatarUrl);
            }
        } else {
            showNoVipPopup(doctorId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts as a purchase only on a return from the VIP page that leaves the user no longer a
        // guest. The flag is cleared on every resume, so each VIP launch is checked once.
        if (awaitingVipReturn && !UtilsSPLogin.isGuest()) {
            UtilsDialog.showLoading(this);
            UtilsSPLogin.putValue("user_level", "1");
            UtilsToast.showSuccess("购买成功，即将进入聊天页面");
            startChat(doctorId, doctorName, avatarUrl);
            UtilsDialog.dismissLoading();
        }
        awaitingVipReturn = false;
    }
}
