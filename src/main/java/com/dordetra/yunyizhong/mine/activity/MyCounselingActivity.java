/*
 * Lists the user's past consultation chats and opens a private RongIM chat with a chosen doctor.
 * initData asks the presenter for the history, and showChatLog, handleRestTime and goToPay take
 * the loaded beans. startConsult stores the doctor's id, name and avatar in fields so that
 * handleRestTime, onActivityResult and onResume can open the chat after an asynchronous step. When
 * a guest has no time left, a popup offers either the VIP screen or a one-off paid chat, and the
 * paid chat goes through goToPay and PayActivity. Order, payment and chat-target data pass to
 * other screens through static fields on MyDeliverData.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.dordetra.yunyizhong.base.model.MyHistoryChatLogBean;
import com.dordetra.yunyizhong.base.model.RestTimeBean;
import com.dordetra.yunyizhong.mine.adapter.MyCounselingAdapter;
import com.dordetra.yunyizhong.mine.presenter.MyCounselingPresenter;
import com.dordetra.yunyizhong.pay.PayActivity;
import com.dordetra.yunyizhong.rongcloud.RongIMUtils;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import io.rong.imkit.RongIM;

import java.util.Timer;

public class MyCounselingActivity extends BaseMVPActivity<MyCounselingActivity, IView, MyCounselingPresenter> {

    @BindView(R.id.recyclerView_my_counseling_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.lin_my_counseling_activity)
    LinearLayout mLin;

    /**
     * Doctor chosen in startConsult; these stay null until it runs and are read by the later
     * callbacks that open the chat.
     */
    private String doctorId;
    private String doctorName;
    private String doctorAvatar;
    private View popupView;
    private PopupWindow popupWindow;
    private Timer timer;
    /**
     * Set only by the VIP button in the charge popup; onResume reads it on the next resume and
     * then always clears it.
     */
    private boolean awaitingVipReturn = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_counseling;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getPresenter().loadHistoryChatLog();
    }

    /**
     * The empty-state layout mLin replaces the list when data is null, the list is null or the
     * list is empty; otherwise a new adapter is built over the list on each call.
     */
    public void showChatLog(MyHistoryChatLogBean bean) {
        if (bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mLin.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLin.setVisibility(View.GONE);
            MyCounselingAdapter adapter = new MyCounselingAdapter(this, bean.getData().getList());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @OnClick({R.id.ivBack_my_counseling_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_my_counseling_activity:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @Override
    protected MyCounselingPresenter createPresenter() {
        return new MyCounselingPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    /**
     * Dismisses and drops any popup already open, so repeated calls leave only one popup showing.
     */
    void showChargePopup(final String doctorId, String doctorName) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupView = View.inflate(this, R.layout.popup_chat_novip, null);
        TextView tv = (TextView) popupView.findViewById(R.id.tvDoctor);
        tv.setText("充值卡：本次充值仅能咨询" + doctorName + "一次。并有时间限制。");
        // The VIP button sets awaitingVipReturn before leaving, so onResume can open the chat if
        // the user is no longer a guest on return.
        popupView.findViewById(R.id.tvVipCart_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                awaitingVipReturn = true;
                startActivity(new Intent(MyCounselingActivity.this, VipCenterToBeActivity.class));
            }
        });
        // The charge button asks the presenter to buy a single chat with this doctor; goToPay then
        // takes the resulting order to payment.
        popupView.findViewById(R.id.tvChargeCard_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadBuyOneChat(doctorId);
                popupWindow.dismiss();
            }
        });
        // A full-screen, focusable popup with a translucent black background that is
        // outside-touchable, so touches outside its content close it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0xB0000000);
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.update();
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Guests get a loading dialog and a remaining-time request with isFromEnter true, so
     * handleRestTime may open the chat; any other user goes straight to startChat with 0.
     */
    public void startConsult(String doctor_id, String doctor_name, String photo_url) {
        this.doctorId = doctor_id;
        this.doctorName = doctor_name;
        this.doctorAvatar = photo_url;
        if (UtilsSPLogin.isGuest()) {
            UtilsDialog.showLoading(this);
            getPresenter().loadRestTime(doctor_id, true);
        } else {
            startChat(doctor_id, doctor_name, photo_url, 0L);
        }
    }

    /**
     * Hands the order number and the fee, formatted by UtilsData.formatCentsText, to PayActivity
     * through MyDeliverData, and uses request code 4119 so onActivityResult can open the chat
     * after a successful payment.
     */
    public void goToPay(BuyOneChatBean bean) {
        MyDeliverData.orderCode = bean.getData().getOrder_num();
        MyDeliverData.payAmount = UtilsData.formatCentsText(bean.getData().getFee_actual());
        UtilsActivity.startActivityForResult(this, new Intent(this, PayActivity.class), 4119);
    }

    public void startChat(String doctorId, String doctorName, String doctorAvatar, long time) {
        // The chat target is the doctor id with a "doctor_" prefix, e.g. id 42 gives "doctor_42";
        // it is stored in MyDeliverData.receiverId, and the name and avatar are registered with
        // RongIMUtils before the private chat opens.
        String targetId = "doctor_" + doctorId;
        MyDeliverData.receiverId = targetId;
        RongIMUtils.refreshUserInfo(targetId, doctorName, Uri.parse(doctorAvatar));
        RongIM.getInstance().startPrivateChat(MyCounselingActivity.this, targetId, doctorName);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 4119: result of the PayActivity started in goToPay
        if (requestCode == 4119 && resultCode == 4097) {
            // A paid single chat passes 30 * 60 = 1800 as the time.
            startChat(doctorId, doctorName, doctorAvatar, 30 * 60L);
        } else if (requestCode == 4098) {
            if (resultCode == 4097) {
                UtilsSPLogin.putValue("user_level", "1");
                startChat(doctorId, doctorName, doctorAvatar, 0);
            } else {
                UtilsToast.show("购买失败");
            }
        }
    }

    /**
     * Called with the remaining consultation time; isFromEnter decides whether a positive time
     * also opens the chat.
     */
    public void handleRestTime(RestTimeBean bean, boolean isFromEnter) {
        String time_long = bean.getData().getTime_long();
        // no remaining consultation time: offer to buy one
        if (time_long == null || time_long.trim().length() == 0) {
            showChargePopup(doctorId, doctorName);
        } else {
            // A non-numeric value makes Long.parseLong throw NumberFormatException; a value below
            // 1 is treated like a blank one and shows the popup, and e.g. "5" with isFromEnter
            // false does nothing.
            long time_long_int = Long.parseLong(time_long);
            if (time_long_int < 1) {
                showChargePopup(doctorId, doctorName);
            } else {
                if (isFromEnter) {
                    startChat(doctorId, doctorName, doctorAvatar, time_long_int);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a return from the VIP screen, a user who is no longer a guest is recorded as
        // user_level "1" and taken into the chat; clearing the flag on every resume keeps a later
        // resume from repeating this.
        if (awaitingVipReturn && !UtilsSPLogin.isGuest()) {
            UtilsSPLogin.putValue("user_level", "1");
            startChat(doctorId, doctorName, doctorAvatar, 0L);
        }
        awaitingVipReturn = false;
    }
}
