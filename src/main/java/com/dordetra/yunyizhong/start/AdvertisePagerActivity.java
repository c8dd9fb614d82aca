/*
 * Shows the startup splash screen: a three-second countdown on a skip label, the last saved
 * startup picture, and a request for fresh picture data whose reply may replace that picture. When
 * the countdown ends or the skip label is tapped, jumpToNext cancels the timer. It then opens the
 * main screen if a user id is stored, otherwise the login screen, and finishes this activity.
 * handleInitPic is the presenter's callback. It prefers the first startup-page entry and saves its
 * image and link for the next launch, falling back to the first ad-page entry, which is shown but
 * not saved.
 */
package com.dordetra.yunyizhong.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.fun.UtilsGlide;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.InItPicBean;
import com.dordetra.yunyizhong.login.LoginActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class AdvertisePagerActivity extends BaseMVPActivity<AdvertisePagerActivity, IView, AdvertisePagerPesenter> implements View.OnClickListener {
    @BindView(R.id.iv_advertisingPager)
    ImageView mIvAdvertisingPager;

    /**
     * Skip label; the countdown rewrites its text on each tick.
     */
    private TextView jumpView;

    private CountDownTimer countDownTimer;

    /**
     * Image and link URLs taken from the first entry of the latest reply.
     */
    private String bannerUrl;
    private String targetUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertising_pager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        jumpView = (TextView) findViewById(R.id.tv_jump);
        jumpView.setOnClickListener(this);
        //倒计时
        startCountDown();
        // The saved image below is drawn right away; the reply from loadAdvertise may later
        // replace it.
        getPresenter().loadAdvertise();

        String image = UtilsSPLogin.getStartupImage();

        // A null, empty or whitespace-only saved URL is skipped, leaving the image view as the
        // layout defines it.
        if (null != image && image.trim().length() >= 1) {
            UtilsGlide.loadImage(this, image, mIvAdvertisingPager);
        }
    }

    private void startCountDown() {
        // Three seconds with one-second ticks. The label shows millisUntilFinished / 1000, and
        // integer division truncates, so 1999 ms remaining displays 1. onFinish then moves on.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                jumpView.post(new Runnable() {
                    @Override
                    public void run() {
                        jumpView.setText("跳过(" + millisUntilFinished / 1000 + ")");
                    }
                });
            }

            @Override
            public void onFinish() {
                jumpToNext();
            }
        }.start();
    }

    private void jumpToNext() {
        // Cancelling here matters for the skip tap: without it, the timer would still finish and
        // call jumpToNext a second time, starting the next screen again.
        countDownTimer.cancel();
        // A non-empty stored user id counts as logged in. Both branches finish this activity, so
        // pressing back does not return to the splash.
        if (UtilsSPLogin.getUserId().length() > 0) {
            UtilsActivity.startActivitySafely(new Intent(this, MainActivity.class));
            finish();
        } else {
            UtilsActivity.startActivitySafely(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump:
                jumpToNext();
                break;
        }
    }

    @Override
    protected AdvertisePagerPesenter createPresenter() {
        return new AdvertisePagerPesenter(this);
    }


    public void handleInitPic(InItPicBean result) {
        // the presenter passes null when the response has no data
        if (result == null) {
            return;
        }

        // Startup-page entries win, and ad-page entries are used only when there is no startup
        // entry. In both lists only the first element is read.
        if(result.getData().getQidongye() != null && result.getData().getQidongye().size() >= 1){
            bannerUrl = result.getData().getQidongye().get(0).getBanner_url();
            targetUrl = result.getData().getQidongye().get(0).getTarget_url();
            // The new image and link are stored and shown when either differs from the saved
            // ones. If neither changed, nothing is saved or reloaded.
            if (!bannerUrl.equals(UtilsSPLogin.getStartupImage()) || !targetUrl.equals(UtilsSPLogin.getStartupLink())) {
                UtilsSPLogin.putValue("IMAGE_QIDONGYE", bannerUrl);
                UtilsSPLogin.putValue("LINK_QIDONGYE", targetUrl);
                UtilsGlide.loadImage(this,bannerUrl,mIvAdvertisingPager);
            }
        }else if(result.getData().getGuanggaoye() != null && result.getData().getGuanggaoye().size() >= 1){
            bannerUrl = result.getData().getGuanggaoye().get(0).getBanner_url();
            targetUrl = result.getData().getGuanggaoye().get(0).getTarget_url();

            // Ad-page pictures are shown without being saved, so the next launch still starts with
            // the last saved startup image.
            UtilsGlide.loadImage(this,bannerUrl,mIvAdvertisingPager);
        }

    }


    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onEventBusMessage(EventBusMessage message) {

    }
}
