/*
 * Shows and edits a user's health profile, with four numeric rows (height, weight, waistline,
 * daily water intake) and three rated rows (mood, sleep, spirit). initData asks the presenter to
 * load user info, and showHealthInfo fills every row from the returned bean. Numeric rows open
 * NicknameActivity for a result tagged with a request code, and onActivityResult writes the
 * returned text into both the row and a field that seeds the next edit. Rated rows open a bottom
 * popup whose choice is shown at once and sent through the presenter's saveUserInfo.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.UserInfoBean;
import com.dordetra.yunyizhong.mine.presenter.HealthStatusPresenter;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

/**
 * 健康状况
 */
public class HealthStatusActivity extends BaseMVPActivity<HealthStatusActivity, IView, HealthStatusPresenter> {

    /**
     * Intent extra name under which each edit request tells NicknameActivity which field it is
     * editing, given as the Chinese label; the current value travels under a second extra named by
     * that same label.
     */
    public String extraKey = "flag";

    @BindView(R.id.tvHeight_health_status_activity)
    TextView mTvHeight;
    @BindView(R.id.tvWeight_health_status_activity)
    TextView mTvWeight;
    @BindView(R.id.tvWaistline_health_status_activity)
    TextView mTvWaistline;
    @BindView(R.id.tvDaily_water_intake_health_status_activity)
    TextView mTvDaily_water_intake;
    @BindView(R.id.tvMood_health_status_activity)
    TextView mTvMood;
    @BindView(R.id.tvSleep_health_status_activity)
    TextView mTvSleep;
    @BindView(R.id.tvSpirit_health_status_activity)
    TextView mTvSpirit;
    @BindView(R.id.lin_activity)
    LinearLayout mLin_activity;
    private Intent nicknameIntent;
    /**
     * Values returned by the edit screen, kept as entered without units. Each stays null until its
     * field has been edited once, and until then onViewClicked falls back to healthData.
     */
    private String height,weight,waistline,waterIntake;
    /**
     * Set by showHealthInfo. The height, weight, waistline and water-intake edit screens take
     * their starting values from it until a value has been edited.
     */
    private UserInfoBean.DataBean healthData;
    /**
     * Each popup is built on first use and reused afterwards. The View fields hold the inflated
     * content, and the click handlers read the PopupWindow fields, which are assigned before any
     * handler can run.
     */
    private View moodPopupView,spiritPopupView,sleepPopupView;
    private PopupWindow moodPopup,sleepPopup,spiritPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_status;
    }


    /**
     * Builds the mood popup once, wiring three choices that set the row to 优, 良 or 差. Each choice
     * passes that text as the ninth of saveUserInfo's eleven arguments, with every other argument
     * an empty string, and then dismisses. A tap on the outside view only dismisses, without
     * saving. Later calls skip construction and just show the popup again.
     */
    void showMoodPopup() {
        if (moodPopup == null) {
            moodPopupView = View.inflate(this, R.layout.popup_health_status_activity, null);
            moodPopupView.findViewById(R.id.tvExcellent_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvMood.setText("优");
                    getPresenter().saveUserInfo("","","","","","","","",mTvMood.getText().toString(),"","");
                    moodPopup.dismiss();
                }
            });
            moodPopupView.findViewById(R.id.tvGood_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvMood.setText("良");
                    getPresenter().saveUserInfo("","","","","","","","",mTvMood.getText().toString(),"","");
                    moodPopup.dismiss();
                }
            });
            moodPopupView.findViewById(R.id.tvDifference_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvMood.setText("差");
                    getPresenter().saveUserInfo("","","","","","","","",mTvMood.getText().toString(),"","");
                    moodPopup.dismiss();
                }
            });
            moodPopupView.findViewById(R.id.viewOutside_pop_health_status).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moodPopup.dismiss();
                }
            });
            // Full width, with height sized to the three options; focusable so the popup takes
            // input focus while shown.
            moodPopup = new PopupWindow(moodPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            moodPopup.setFocusable(true);
            moodPopup.update();
        }
        // Anchored at the bottom of the window that holds mLin_activity, with no offset.
        moodPopup.showAtLocation(mLin_activity, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Built like the mood popup, but the chosen label goes in the tenth argument of saveUserInfo,
     * and the popup uses popwin_anim_style. Its dismiss listener does nothing.
     */
    void showSleepPopup() {
        if (sleepPopup == null) {
            sleepPopupView = View.inflate(this, R.layout.popup_health_status_activity, null);
            sleepPopupView.findViewById(R.id.tvExcellent_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvSleep.setText("优");
                    getPresenter().saveUserInfo("","","","","","","","","",mTvSleep.getText().toString(),"");
                    sleepPopup.dismiss();
                }
            });
            sleepPopupView.findViewById(R.id.tvGood_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvSleep.setText("良");
                    getPresenter().saveUserInfo("","","","","","","","","",mTvSleep.getText().toString(),"");
                    sleepPopup.dismiss();
                }
            });
            sleepPopupView.findViewById(R.id.tvDifference_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvSleep.setText("差");
                    getPresenter().saveUserInfo("","","","","","","","","",mTvSleep.getText().toString(),"");
                    sleepPopup.dismiss();
                }
            });
            sleepPopupView.findViewById(R.id.viewOutside_pop_health_status).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sleepPopup.dismiss();
                }
            });
            sleepPopup = new PopupWindow(sleepPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sleepPopup.setFocusable(true);
            // Set before the popup is first shown, so the style applies from the first showing.
            sleepPopup.setAnimationStyle(R.style.popwin_anim_style);
            sleepPopup.update();
            sleepPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        sleepPopup.showAtLocation(mLin_activity, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Spirit variant: the chosen label goes in the eleventh and last argument of saveUserInfo, and
     * the popup is reused the same way as the other two.
     */
    void showSpiritPopup() {
        if (spiritPopup == null) {
            spiritPopupView = View.inflate(this, R.layout.popup_health_status_activity, null);
            spiritPopupView.findViewById(R.id.tvExcellent_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvSpirit.setText("优");
                    getPresenter().saveUserInfo("","","","","","","","","","",mTvSpirit.getText().toString());
                    spiritPopup.dismiss();
                }
            });
            spiritPopupView.findViewById(R.id.tvGood_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvSpirit.setText("良");
                    getPresenter().saveUserInfo("","","","","","","","","","",mTvSpirit.getText().toString());
                    spiritPopup.dismiss();
                }
            });
            spiritPopupView.findViewById(R.id.tvDifference_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvSpirit.setText("差");
                    getPresenter().saveUserInfo("","","","","","","","","","",mTvSpirit.getText().toString());
                    spiritPopup.dismiss();
                }
            });
            spiritPopupView.findViewById(R.id.viewOutside_pop_health_status).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spiritPopup.dismiss();
                }
            });
            spiritPopup = new PopupWindow(spiritPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            spiritPopup.setFocusable(true);
            spiritPopup.setAnimationStyle(R.style.popwin_anim_style);
            spiritPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        spiritPopup.showAtLocation(mLin_activity, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Accepts a result only when the request code matches one sent from onViewClicked and the
     * result code is 4097; any other pair, including a cancelled edit, leaves the rows unchanged.
     * Example: weight edited to "62" comes back with request 4112, so weight becomes "62" and the
     * row shows "62 kg".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4105 && resultCode == 4097) {//身高
            // The reply carries the new value under the same label extra that was sent. It is
            // stored raw so the next edit starts from it, while the row gets a unit suffix.
            height = data.getStringExtra("身高");
            mTvHeight.setText(height + " cm");
        } else if (requestCode == 4112 && resultCode == 4097) {//体重
            weight = data.getStringExtra("体重");
            mTvWeight.setText(weight + " kg");
        }else if (requestCode == 4119 && resultCode == 4097) {//腰围
            waistline = data.getStringExtra("腰围");
            mTvWaistline.setText(waistline + " cm");
        }else if (requestCode == 4120 && resultCode == 4097) {//日饮水量
            waterIntake = data.getStringExtra("日饮水量");
            mTvDaily_water_intake.setText(waterIntake + " L");
        }
    }

    /**
     * Finishes first, then asks UtilsActivity for the slide-out transition to use for the closing
     * screen.
     */
    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    /**
     * All eight bound views route here, and the switch picks the action by view id.
     */
    @OnClick({R.id.ivBack_health_status_activity,R.id.relWeight_health_status_activity,
            R.id.relHeight_health_status_activity,R.id.relWaistline_health_status_activity,
            R.id.relDaily_water_intake_health_status_activity,
    R.id.relMood_health_status_activity,R.id.relSleep_health_status_activity,R.id.relSpirit_health_status_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relWeight_health_status_activity://体重
                // Edit rows do nothing until showHealthInfo has stored healthData, because the
                // fallback starting value comes from it.
                if (healthData == null) {
                    break;
                }
                // Each edit row sends the field label under extraKey and the starting value under
                // the label itself, preferring a value edited in this session. Example: a loaded
                // weight of 60 followed by an edit to 62 means the next tap sends 62. The request
                // code is what onActivityResult later matches.
                nicknameIntent = new Intent(HealthStatusActivity.this, NicknameActivity.class);
                nicknameIntent.putExtra(extraKey, "体重");
                nicknameIntent.putExtra("体重", weight != null ? weight : healthData.getHealth_weight());
                UtilsActivity.startActivityForResult(HealthStatusActivity.this, nicknameIntent, 4112);
                break;
            case R.id.relHeight_health_status_activity://身高
                if (healthData == null) {
                    break;
                }
                nicknameIntent = new Intent(HealthStatusActivity.this, NicknameActivity.class);
                nicknameIntent.putExtra(extraKey, "身高");
                nicknameIntent.putExtra("身高", height != null ? height : healthData.getHealth_tall());
                UtilsActivity.startActivityForResult(HealthStatusActivity.this, nicknameIntent, 4105);
                break;
            case R.id.relWaistline_health_status_activity://腰围
                if (healthData == null) {
                    break;
                }
                nicknameIntent = new Intent(HealthStatusActivity.this, NicknameActivity.class);
                nicknameIntent.putExtra(extraKey, "腰围");
                nicknameIntent.putExtra("腰围", waistline != null ? waistline : healthData.getHealth_waist());
                UtilsActivity.startActivityForResult(HealthStatusActivity.this, nicknameIntent, 4119);
                break;
            case R.id.relDaily_water_intake_health_status_activity://日饮水量
                if (healthData == null) {
                    break;
                }
                nicknameIntent = new Intent(HealthStatusActivity.this, NicknameActivity.class);
                nicknameIntent.putExtra(extraKey, "日饮水量");
                nicknameIntent.putExtra("日饮水量", waterIntake != null ? waterIntake : healthData.getHealth_drink());
                UtilsActivity.startActivityForResult(HealthStatusActivity.this, nicknameIntent, 4120);
                break;
            case R.id.relMood_health_status_activity://心情
                // Rated rows need no loaded data; their popups are created on the first tap.
                showMoodPopup();
                break;
            case R.id.relSleep_health_status_activity://睡眠质量
                showSleepPopup();
                break;
            case R.id.relSpirit_health_status_activity://精神状态
                showSpiritPopup();
                break;
            case R.id.ivBack_health_status_activity:
                onBackPressed();
                break;
            default:
                break;
        }

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the user info load through the presenter; nothing here waits for it.
        getPresenter().loadUserInfo();
    }

    @Override
    protected HealthStatusPresenter createPresenter() {
        return new HealthStatusPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    /**
     * Fills every row from the user's data bean and stores the bean as healthData, which enables
     * the four edit rows. Numeric values get unit suffixes, while mood, sleep and spirit are shown
     * as stored. It does not reset the edited-value fields, so values edited earlier still win as
     * starting values. It also saves the bean's pid under "pid" through UtilsSPLogin.
     */
    public void showHealthInfo(UserInfoBean userInfo) {
        healthData = userInfo.getData();
        mTvHeight.setText(healthData.getHealth_tall() + " cm");
        mTvWeight.setText(healthData.getHealth_weight() + " kg");
        mTvWaistline.setText(healthData.getHealth_waist() + " cm");
        mTvDaily_water_intake.setText(healthData.getHealth_drink() + " L");
        mTvMood.setText(healthData.getHealth_mood());
        mTvSleep.setText(healthData.getHealth_sleep());
        mTvSpirit.setText(healthData.getHealth_spirit());
        UtilsSPLogin.putValue("pid", userInfo.getData().getPid());
    }
}
