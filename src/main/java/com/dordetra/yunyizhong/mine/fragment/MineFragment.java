/*
 * Drives the personal center screen: every resume and every pull-to-refresh asks MinePresenter to
 * load center info, and the presenter hands the result back to showMyCenterInfo, which fills in
 * profile, earnings, VIP badge, banner and invite code. Taps are dispatched by onViewClicked to
 * activities, to web pages opened through SchemaUtils (often with the stored user id and token in
 * the query), or to a customer service chat. Users whose stored pid is "0" get an invitation-code
 * popup instead of the store page; the code is submitted through the presenter and the answer
 * arrives in onInvitationCodeResult, which needs the popup to exist already.
 */
package com.dordetra.yunyizhong.mine.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvimex.library.base.app.init.AppConstant;
import com.alvimex.library.base.mvp.BaseMVPFragment;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsToast;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.MyCenterInfoBean;
import com.dordetra.yunyizhong.mine.activity.DynamicManagementActivity;
import com.dordetra.yunyizhong.mine.activity.HealthStatusActivity;
import com.dordetra.yunyizhong.mine.activity.MyBonusActivity;
import com.dordetra.yunyizhong.mine.activity.MyCounselingActivity;
import com.dordetra.yunyizhong.mine.activity.MyFansFirstLevelActivity;
import com.dordetra.yunyizhong.mine.activity.PersonalInformationActivity;
import com.dordetra.yunyizhong.mine.activity.SettingActivity;
import com.dordetra.yunyizhong.mine.activity.WalletActivity;
import com.dordetra.yunyizhong.mine.presenter.MinePresenter;
import com.dordetra.yunyizhong.order.OrderListActivity;
import com.dordetra.yunyizhong.rongcloud.RongIMUtils;
import com.dordetra.yunyizhong.schema.SchemaUtils;
import com.dordetra.yunyizhong.utils.UtilsAnim;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;
import com.dordetra.yunyizhong.utils.UtilsWxShare;
import com.dordetra.yunyizhong.base.net.ApiObserver;

import io.rong.imkit.RongIM;

/**
 * Fragment half of the MVP pair; the presenter created in createPresenter calls back into
 * showMyCenterInfo and onInvitationCodeResult.
 */
public class MineFragment extends BaseMVPFragment<MineFragment, IView, MinePresenter> {
    @BindView(R.id.ivSet_mine_fragment)
    ImageView mIvSet;
    @BindView(R.id.ivMessage_mine_fragment)
    ImageView mIvMessage;
    @BindView(R.id.ivMyLogo_mine_fragment)
    ImageView mIvLogo;
    @BindView(R.id.tvMonthMoney_mine_fragment)
    TextView mTvMonthMoney;
    @BindView(R.id.tvDayMoney_mine_fragment)
    TextView mTvDayMoney;
    @BindView(R.id.tvName_mine_fragment)
    TextView mTvName;
    @BindView(R.id.tvFansNum_mine_fragment)
    TextView mTvFansNum;
    @BindView(R.id.scmartRefreshLayout_fragment_mine)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tvLastMoney_mine_fragment)
    TextView mTvLastMoney;
    @BindView(R.id.tvVip_mine_fragment)
    TextView mTvVip;
    @BindView(R.id.ivVip_mine_fragment)
    ImageView mIvVip;
    @BindView(R.id.img_view)
    ImageView mImg_view;
    @BindView(R.id.viewLookVIP_fragment_mine)
    TextView mTvToLookVIP;
    @BindView(R.id.tvCopyInviteCode)
    TextView mTvCopyInviteCode;
    @BindView(R.id.tvInviteCode)
    TextView mTvInviteCode;
    @BindView(R.id.linInviteCode)
    LinearLayout mLinInviteCode;

    /**
     * Banner target, null until a load returns a non-empty ad list; it keeps its last value when a
     * later list is empty.
     */
    private String targetUrl;

    /**
     * Built lazily on the first showInvitationPopup call and reused afterwards, so invitationView
     * and its listeners are created only once.
     */
    private PopupWindow popupWindow;
    private View invitationView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine,container,false);
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    /**
     * Shows the full-screen invitation-code dialog; confirming sends the typed text to the
     * presenter, and the popup stays open until onInvitationCodeResult sees a success code or the
     * user cancels.
     */
    void showInvitationPopup(){
        if (popupWindow==null){
            invitationView = View.inflate(getActivity(), R.layout.popup_invitation_code, null);
            invitationView.findViewById(R.id.tvDetermine_popup).setOnClickListener(view -> {
                // The EditText is looked up at click time so the current text is read, including
                // an empty string if nothing was typed.
                EditText editInvitationCode = (EditText)invitationView.findViewById(R.id.editInvitationCode_popup);
                getPresenter().submitInvitationCode(editInvitationCode.getText().toString());
            });
            invitationView.findViewById(R.id.tvCancel_popup).setOnClickListener(view -> popupWindow.dismiss());

            // MATCH_PARENT in both directions lets the translucent background cover the whole
            // screen behind the dialog content.
            popupWindow = new PopupWindow(invitationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置可以获得焦点
            popupWindow.setFocusable(true);
            // 半透明背景
            ColorDrawable cd = new ColorDrawable(0xb0000000);
            popupWindow. setBackgroundDrawable(cd);
            popupWindow.setOutsideTouchable(true);
            popupWindow .setAnimationStyle(R.style.popwin_anim_style);

            // Applies the focus, background, outside-touch and animation settings made above to
            // the popup before it is shown.
            popupWindow.update();
        }
        //弹窗居中显示
        popupWindow.showAtLocation(mIvLogo, Gravity.CENTER, 0, 0);
    }

    /**
     * Reloads center info on each return to the fragment, so data changed in the activities
     * launched from here shows up without a manual refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().loadMyCenterInfo();
        // Stores the user's pid through the presenter; the "become member" entry later reads it
        // back to decide between the popup and the store page.
        getPresenter().saveUserPid();
    }

    @OnClick({R.id.ivSet_mine_fragment,R.id.ivMessage_mine_fragment,R.id.ivMyLogo_mine_fragment,R.id.linDayBonus_mine_fragment,
              R.id.linMonthBonus_mine_fragment,R.id.viewLookVIP_fragment_mine,R.id.img_view,R.id.lin_order,R.id.lin_money,R.id.lin_fans,R.id.lin_customer_service,R.id.lin_vip_contre,
              R.id.lin_advice,R.id.lin_management,R.id.lin_health,R.id.lin_about_me,R.id.but_look_detailed,R.id.lin_new_guide,R.id.lin_data_show,
              R.id.lin_Invite_fans})
    public void onViewClicked(View view) {
        // Several entries (month bonus, day bonus, accumulated bonus, look detailed) all open
        // MyBonusActivity; the message icon and dynamic management both open
        // DynamicManagementActivity.
        switch(view.getId()){
            case R.id.ivSet_mine_fragment://设置
                UtilsActivity.startActivitySafely(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.ivMessage_mine_fragment://消息
                UtilsActivity.startActivitySafely(new Intent(getContext(), DynamicManagementActivity.class));
                break;
            case R.id.ivMyLogo_mine_fragment://头像
                UtilsActivity.startActivitySafely(new Intent(getContext(), PersonalInformationActivity.class));
                break;
            case R.id.linMonthBonus_mine_fragment://本月积分
                UtilsActivity.startActivitySafely(new Intent(getContext(), MyBonusActivity.class));
                break;
            case R.id.linDayBonus_mine_fragment://当日积分
                UtilsActivity.startActivitySafely(new Intent(getContext(), MyBonusActivity.class));
                break;
            case R.id.relBonus_mine_fragment://累计积分
                UtilsActivity.startActivitySafely(new Intent(getContext(), MyBonusActivity.class));
                break;
            case R.id.viewLookVIP_fragment_mine://查看VIP
                // Guests are only shown a toast; other users get the growth page with their id and
                // token in the query.
                if(UtilsSPLogin.isGuest()){
                    UtilsToast.show("Sorry，您还不是益粉~");
                }else SchemaUtils.openLink(getActivity(), AppConstant.baseUrl + "/index.php/h5/my/grow?user_id=" + UtilsSPLogin.getUserId() + "&user_token="+ UtilsSPLogin.getUserToken(), true);
                break;
            case R.id.but_look_detailed://查看收益数据
                UtilsActivity.startActivitySafely(new Intent(getContext(), MyBonusActivity.class));
                break;
            case R.id.img_view://banner
                // Guarded because targetUrl stays null until an ad banner has been loaded.
                if (targetUrl != null) SchemaUtils.openLink(getActivity(),targetUrl, false);//banner图
                break;
            case R.id.lin_order://订单
                UtilsActivity.startActivitySafely(new Intent(getContext(), OrderListActivity.class));
                break;
            case R.id.lin_money://钱包
                UtilsActivity.startActivitySafely(new Intent(getContext(), WalletActivity.class));
                break;
            case R.id.lin_fans://粉丝
                if(!UtilsSPLogin.isGuest()) {
                    UtilsActivity.startActivitySafely(new Intent(getContext(), MyFansFirstLevelActivity.class));
                }else {
                    UtilsToast.show("仅益粉才可以查看粉丝");
                }
                break;

            case R.id.lin_customer_service://客服
                // Fixed system account id and title for the customer service chat; the empty
                // avatar string is parsed into an empty Uri.
                openPrivateChat("sys_1","专属客服","");
                break;

            case R.id.lin_vip_contre://成为益粉 ->便利店
                // A pid of "0" is treated as having no inviter, so an invitation code is requested
                // before the store page is opened.
                if("0".equals(UtilsSPLogin.getPid())){
                    showInvitationPopup();
                }else {
                    SchemaUtils.openLink(getActivity(), AppConstant.baseUrl + "/index.php/h5/v3goods/index?user_id=" + UtilsSPLogin.getUserId() + "&user_token=" + UtilsSPLogin.getUserToken()
                            + "&is_check=1", true);
                }
                break;

            case R.id.lin_Invite_fans://立即邀粉
                UtilsWxShare.openInviteFans(getActivity());
                break;
            case R.id.lin_advice://建议反馈->我的咨询
                UtilsActivity.startActivitySafely(new Intent(getContext(), MyCounselingActivity.class));
                break;

            case R.id.lin_management://动态管理
                UtilsActivity.startActivitySafely(new Intent(getContext(), DynamicManagementActivity.class));
                break;

            case R.id.lin_health://健康状况
                UtilsActivity.startActivitySafely(new Intent(getContext(), HealthStatusActivity.class));
                break;

            case R.id.lin_about_me://关于我们
                SchemaUtils.openLink(getActivity(), AppConstant.baseUrl + "/index.php/h5/my/about_us", false);//关于我们
                break;

            case R.id.lin_new_guide://新手攻略
                SchemaUtils.openLink(getActivity(), AppConstant.baseUrl + "/index.php/h5/my/novice_strategy_list", false);
                break;
            case R.id.lin_data_show:
                SchemaUtils.openLink(getActivity(), AppConstant.baseUrl + "/index.php/h5/my/show_ziliao", false);
                break;
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        UtilsAnim.setupRefresh(getActivity(), mRefreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh header after a fixed 1050 ms delay regardless of when or
                // whether the reload finishes.
                mRefreshLayout.finishRefresh(1050);
                getPresenter().loadMyCenterInfo();
            }
        }, false);
    }

    @Override
    protected void handleMessage(EventBusMessage eventBusMessage) {

    }

    /**
     * Presenter callback with freshly loaded center data; the user level is written to preferences
     * before the view check so it is saved even when the views are gone.
     */
    public void showMyCenterInfo(MyCenterInfoBean myCenterInfoBean) {
        MyCenterInfoBean.DataBean data = myCenterInfoBean.getData();
        UtilsSPLogin.putValue("user_level",data.getUser_level());
        String user_nickname = data.getUser_nickname();
        String user_logo = data.getUser_logo();
        // Blank or null nickname and avatar from the server fall back to the values stored at
        // login.
        if(user_nickname == null || user_nickname.trim().length() == 0){
            user_nickname = UtilsSPLogin.getNickname();
        }
        if(user_logo == null || user_logo.trim().length() == 0){
            user_logo = UtilsSPLogin.getHeadImgUrl();
        }
        // Stops here when the bound views are null, so a late network result does not touch an
        // unbound layout.
        if (mTvName==null)return;
        mTvName.setText(UtilsData.truncateToWidth(user_nickname,14));
        UtilsGlide.loadImage(getActivity(),user_logo.trim(),mIvLogo, UtilsGlide.ScaleType.circleCrop, R.mipmap.default_head);
        mTvFansNum.setText("粉丝 " + data.getFans_count());
        mTvVip.setText(data.getUser_level_name());
        // Level "0" hides both the VIP icon and label; any other level shows them with the level
        // name.
        if(data.getUser_level().equals("0")){
            mIvVip.setVisibility(View.GONE);
            mTvVip.setVisibility(View.GONE);
        }else{
            mIvVip.setVisibility(View.VISIBLE);
            mTvVip.setVisibility(View.VISIBLE);
            mTvVip.setText(data.getUser_level_name());
        }
        // Last month, current month and current day amounts are each passed through
        // UtilsData.formatCentsText and prefixed with a yuan sign.
        mTvLastMoney.setText("¥"+UtilsData.formatCentsText(data.getLast_month_money_expect()));
        mTvMonthMoney.setText("¥"+UtilsData.formatCentsText(data.getCurrent_month_money_expect()));
        mTvDayMoney.setText("¥"+UtilsData.formatCentsText(data.getCurrent_day_money_expect()));
        // Only the first ad entry is shown; its target gets the user's credentials appended only
        // when isAppHost matches the app's own base host.
        if (!data.getAd_list().isEmpty()) {
            UtilsGlide.loadImage(getActivity(), data.getAd_list().get(0).getBanner_url(), mImg_view);
            targetUrl = data.getAd_list().get(0).getTarget_url();
            if (isAppHost(targetUrl)) {
                // A target without a query gets "?user_id=…&user_token=…"; one that already has a
                // query gets "&user_id=…&user_token=…" so existing parameters are kept.
                if (!targetUrl.contains("?")) {
                    targetUrl = targetUrl + "?user_id=" + UtilsSPLogin.getUserId() + "&user_token=" + UtilsSPLogin.getUserToken();
                } else {
                    targetUrl = targetUrl + "&user_id=" + UtilsSPLogin.getUserId() + "&user_token=" + UtilsSPLogin.getUserToken();
                }
            }
        }
        // Guests get the invite block made INVISIBLE (keeping its layout space) and the VIP link
        // removed with GONE.
        if(UtilsSPLogin.isGuest()){
            mLinInviteCode.setVisibility(View.INVISIBLE);
            mTvToLookVIP.setVisibility(View.GONE);
        }else{
            mLinInviteCode.setVisibility(View.VISIBLE);
            // Invite code is derived from the numeric user id plus 99, e.g. user id 1 gives 100
            // before the hex conversion; the stored id must be a decimal integer string, otherwise
            // parseInt throws NumberFormatException.
            int inviteNumber = 99 + Integer.parseInt(UtilsSPLogin.getUserId());
            String inviteCode = UtilsData.toHex(inviteNumber);
            mTvInviteCode.setText(inviteCode);
            // The copy listener is replaced on every load and copies whatever code text is
            // currently displayed.
            mTvCopyInviteCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(mTvInviteCode.getText());
                    UtilsToast.show("复制成功");
                }
            });
        }
    }

    /**
     * Compares only hosts, case-insensitively; a null URL, or a URL or base URL that parses
     * without a host, yields false so no credentials are appended.
     */
    private static boolean isAppHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        String baseHost = Uri.parse(AppConstant.baseUrl).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
    }

    /**
     * Success dismisses the popup and opens the same store page used by the "become member" entry;
     * any other code leaves the popup open with no feedback from this method.
     */
    public void onInvitationCodeResult(BaseModel baseModel) {
        if (baseModel.getCode() == ApiObserver.CODE_SUCCESS) {
            popupWindow.dismiss();
            SchemaUtils.openLink(getActivity(), AppConstant.baseUrl + "/index.php/h5/v3goods/index?user_id=" + UtilsSPLogin.getUserId() + "&user_token=" + UtilsSPLogin.getUserToken()
                    + "&is_check=1", true);
        }
    }

    public void openPrivateChat(String id,String title,String uri){
        // Records the chat partner in the shared static MyDeliverData.receiverId before the chat
        // starts, then refreshes the partner's display info so the conversation shows the given
        // title.
        MyDeliverData.receiverId = id;
        RongIMUtils.refreshUserInfo(id,title,Uri.parse(uri));
        RongIM.getInstance().startPrivateChat(getActivity(), id,title);
    }
}
