/*
 * Lets a user swipe through invitation cards and share the one in view as an image. initData
 * derives the invite code from the logged-in user id and asks the presenter for background images.
 * showInviteData builds one card per background, each with the shared QR code URL and the code,
 * and installs the cards in the ViewPager. Sharing snapshots the current card into a bitmap, saves
 * it as a JPEG and passes it to UtilsWxShare, while shareEnabled blocks a second share until the
 * first completes.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.base.views.viewpager.carditem.ShadowTransformer;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsDialog;
import com.alvimex.library.util.UtilsFile;
import com.alvimex.library.util.UtilsImage;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.InviteCodeBackgroundsBean;
import com.dordetra.yunyizhong.mine.adapter.InviteFansItem;
import com.dordetra.yunyizhong.mine.adapter.InviteFansPagerAdapter;
import com.dordetra.yunyizhong.mine.presenter.InviteFansPresenter;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;
import com.dordetra.yunyizhong.utils.UtilsWxShare;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 邀请粉丝
 */
public class InviteFansActivity extends BaseMVPActivity<InviteFansActivity,IView,InviteFansPresenter> {

    @BindView(R.id.vpPager_invite_fans_activitiy)
    ViewPager mViewPager;


    private InviteFansPagerAdapter pagerAdapter;
    private ShadowTransformer shadowTransformer;
    private String inviteCode;
    /**
     * Guards the share button. It is false from the tap until the delayed task finishes, and it is
     * reset on both of that task's exit paths.
     */
    private boolean shareEnabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_fans;
    }


    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @OnClick({R.id.ivBack_invite_fans_activity, R.id.tvShare_invite_fans_activitiy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_invite_fans_activity://返回
                onBackPressed();
                break;
            case R.id.tvShare_invite_fans_activitiy://分享
                if (shareEnabled) {
                    shareEnabled = false;
                    UtilsDialog.showLoading(this);
                    // The snapshot is taken 500 ms later on the main thread, after the loading
                    // dialog has been shown. Taps made in the meantime only show a wait message.
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // No cards have arrived yet, so there is nothing to capture; the
                            // dialog is closed and the button is re-enabled.
                            if (pagerAdapter == null) {
                                UtilsDialog.dismissLoading();
                                shareEnabled = true;
                                return;
                            }
                            View currentView = pagerAdapter.getCardView(mViewPager.getCurrentItem());
                            currentView.buildDrawingCache();
                            Bitmap drawingCache = currentView.getDrawingCache();
                            int left = currentView.getLeft();
                            int top = currentView.getTop();
                            int width = currentView.getWidth();
                            int height = currentView.getHeight();
                            // Crops the view's cache by the view's left offset on both sides and
                            // by its top offset at top and bottom. Example: left 20, top 30, width
                            // 600 and height 900 give a 560 x 840 region starting at (20, 30).
                            Bitmap bitmap = Bitmap.createBitmap(drawingCache, left, top,
                                    width - left * 2, height - top * 2);
                            // Names the file with a millisecond timestamp, so shares made in
                            // different milliseconds write different files.
                            String path = UtilsFile.getAppDir() + "aaa" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".jpg";
                            UtilsImage.saveBitmapToPath(bitmap, path, Bitmap.CompressFormat.JPEG);
                            UtilsWxShare.shareImage(InviteFansActivity.this, bitmap, null, "示例应用分享");
                            UtilsDialog.dismissLoading();
                            shareEnabled = true;
                        }
                    }, 500);
                } else {
                    UtilsToast.showMessage("分享中，请稍等~~");
                }
                break;
        }
    }

    @Override
    protected InviteFansPresenter createPresenter() {
        return new InviteFansPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Parses the stored user id as an int, adds 99 and converts the sum with UtilsData.toHex;
        // for id "5" the input is 104. A non-numeric id throws NumberFormatException here.
        inviteCode = UtilsData.toHex(Integer.parseInt(UtilsSPLogin.getUserId()) + 99);
        // Clears any receiver name left in the shared MyDeliverData state on entry to this screen.
        if (MyDeliverData.receiverName != null)
            MyDeliverData.receiverName = null;
        getPresenter().loadInviteCodeBackgrounds();
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    /**
     * Replaces any previous adapter with one card per background, in list order. An empty list
     * yields an empty pager.
     */
    public void showInviteData(InviteCodeBackgroundsBean backgroundsBean) {
        pagerAdapter = new InviteFansPagerAdapter(this, R.layout.item_invite_fan, R.id.cardView_invite_fan_item);
        String qrcodeUrl = backgroundsBean.getData().getQrcode_url();
        List<InviteCodeBackgroundsBean.DataBean.ListBean> backgroundUrls = backgroundsBean.getData().getList();
        for (InviteCodeBackgroundsBean.DataBean.ListBean backgroundUrl : backgroundUrls) {
            InviteFansItem fanItem = new InviteFansItem(backgroundUrl.getBanner_url(), qrcodeUrl, inviteCode);
            pagerAdapter.addItem(fanItem);
        }

        shadowTransformer = new ShadowTransformer(mViewPager, pagerAdapter);
        shadowTransformer.setScaled(true);

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPageTransformer(false, shadowTransformer);
        // Keeps up to three pages on each side of the current one alive, so nearby cards keep
        // their views.
        mViewPager.setOffscreenPageLimit(3);
    }
}
