/*
 * Edits one profile field (nickname, age, height, weight, waist or daily water intake) chosen by
 * the "flag" extra. initData sets the title, hint and starting text from that flag and limits the
 * numeric fields to unsigned decimal input. On the complete button, onViewClicked picks the branch
 * by reading back the title text rather than the flag, so the two sets of label strings must match
 * exactly. Each branch checks the length where it has a rule, passes the value to the presenter in
 * that field's argument slot, returns it to the caller under the same label key with result code
 * 0x1001, and finishes.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.mine.presenter.NicknamePresenter;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

/**
 * 昵称界面
 */
public class NicknameActivity extends BaseMVPActivity<NicknameActivity, IView, NicknamePresenter> {

    /**
     * Besides showing the heading, this view's text is the only state the save step uses to know
     * which field is being edited.
     */
    @BindView(R.id.tvTitle_nickname_activity) TextView   mTvTitle;
    @BindView(R.id.editNickname_nickname_activity) EditText mEditNickname;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    protected NicknamePresenter createPresenter() {
        return new NicknamePresenter(this);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        String flag = intent.getStringExtra("flag");
        // The flag extra must be present because equals is called on it directly. Any value
        // outside the six labels leaves the views as the layout defines them, and then no save
        // branch matches.
        if (flag.equals("姓名")){
            mTvTitle.setText("昵称");
            mEditNickname.setHint("填写新昵称");
            // The starting value is read from an extra whose key is the same label as the flag, so
            // the caller must send both.
            mEditNickname.setText(intent.getStringExtra("姓名"));
        }else if (flag.equals("年龄")){
            // DigitsKeyListener(false, true) allows digits and a decimal point but no sign, so
            // "-5" cannot be typed while "2.5" can.
            mEditNickname.setKeyListener(new DigitsKeyListener(false, true));
            mTvTitle.setText("年龄");
            mEditNickname.setHint("填写年龄");
            mEditNickname.setText(intent.getStringExtra("年龄"));
        }else if (flag.equals("身高")){
            mEditNickname.setKeyListener(new DigitsKeyListener(false, true));
            mTvTitle.setText("身高");
            mEditNickname.setHint("填写身高(cm)");
            mEditNickname.setText(intent.getStringExtra("身高"));
        }else if (flag.equals("体重")){
            mEditNickname.setKeyListener(new DigitsKeyListener(false, true));
            mTvTitle.setText("体重");
            mEditNickname.setHint("填写体重(kg)");
            mEditNickname.setText(intent.getStringExtra("体重"));
        }else if (flag.equals("腰围")){
            mEditNickname.setKeyListener(new DigitsKeyListener(false, true));
            mTvTitle.setText("腰围");
            mEditNickname.setHint("填写腰围（cm）");
            mEditNickname.setText(intent.getStringExtra("腰围"));
        }else if (flag.equals("日饮水量")){
            mEditNickname.setKeyListener(new DigitsKeyListener(false, true));
            mTvTitle.setText("日饮水量");
            mEditNickname.setHint("填写日饮水量（L）");
            mEditNickname.setText(intent.getStringExtra("日饮水量"));
        }
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    @Override
    public void onBackPressed() {
        // No result is set before finishing, so the caller receives the default cancelled result
        // and keeps its old value.
        finish();
        UtilsActivity.overrideSlideOutTransition(NicknameActivity.this);
    }


    /**
     * All three views send their clicks to this one method, which branches on the view id.
     */
    @OnClick({  R.id.ivBack_nickname_activity, R.id.tvClear_nickname_activity,R.id.butComplete_nickname_activity})
    public void onViewClicked( View view ) {
        switch ( view.getId() ) {
            case R.id.ivBack_nickname_activity:
                // The back icon reuses onBackPressed, so it also leaves without a result.
                onBackPressed();
                break;
            case R.id.butComplete_nickname_activity:
                //点击完成按钮，保存编辑框内输入的内容
                if (mTvTitle.getText().toString().equals("昵称")){

                    // The nickname is stored locally under "user_nickname" as well as being sent
                    // through the presenter.
                    UtilsSPLogin.putValue("user_nickname", mEditNickname.getText().toString());

                    // saveUserInfo takes eleven positional strings: the nickname goes first, age
                    // fourth, height fifth, weight sixth, waist seventh and water intake eighth,
                    // with empty strings in every other slot.
                    getPresenter().saveUserInfo(mEditNickname.getText().toString(),"","","","","","","","","","");

                    UtilsSPLogin.putValue("user_nickname", mEditNickname.getText().toString());
                    Intent intent = new Intent(NicknameActivity.this, PersonalInformationActivity.class);
                    // The returned value is trimmed, while the value passed to the presenter is
                    // the raw text.
                    intent.putExtra("姓名",mEditNickname.getText().toString().trim());
                    // Every successful save branch returns the same code, 0x1001, with the value
                    // under its label key.
                    setResult(0x1001,intent);
                    finish();
                }else if (mTvTitle.getText().toString().equals("年龄")){
                    // The length counts every character, including a decimal point: "99" passes,
                    // while "100" and "2.5" (three characters) are rejected.
                    if (mEditNickname.length()>=3){
                        UtilsToast.show("年龄不符合，请重新输入");
                    }else {
                        getPresenter().saveUserInfo("","","",mEditNickname.getText().toString(),"","","","","","","");
                        Intent intent = new Intent(NicknameActivity.this, PersonalInformationActivity.class);
                        intent.putExtra("年龄",mEditNickname.getText().toString().trim());
                        setResult(0x1001,intent);
                        finish();
                    }

                }
                else if (mTvTitle.getText().toString().equals("身高")){
                    // At most three characters: "180" passes, while "1800" and "175.5" (five
                    // characters) are rejected.
                    if (mEditNickname.length()>=4){
                        UtilsToast.show("身高不符合，请重新输入");
                    }else {
                        getPresenter().saveUserInfo("","","","",mEditNickname.getText().toString(),"","","","","","");
                        Intent intent = new Intent(NicknameActivity.this, PersonalInformationActivity.class);
                        intent.putExtra("身高",mEditNickname.getText().toString().trim());
                        setResult(0x1001,intent);
                        finish();
                    }

                }
                else if (mTvTitle.getText().toString().equals("体重")){
                    // Weight allows up to three digits before the decimal point: "100" and "75.5"
                    // pass, "1000" is rejected.
                    String weight = mEditNickname.getText().toString();
                    // Digits after the point are not counted, so ".5" (point at index 0) and an
                    // empty field (length 0) both pass.
                    if ((weight.indexOf('.') < 0 ? weight.length() : weight.indexOf('.'))>=4){
                        UtilsToast.show("体重不符合，请重新输入");
                    }else {
                        getPresenter().saveUserInfo("","","","","",mEditNickname.getText().toString(),"","","","","");
                        Intent intent = new Intent(NicknameActivity.this, PersonalInformationActivity.class);
                        intent.putExtra("体重",mEditNickname.getText().toString().trim());
                        setResult(0x1001,intent);
                        finish();
                    }
                }
                else if (mTvTitle.getText().toString().equals("腰围")){
                    // Same three-character limit as height: "85" and "100" pass, "85.5" is
                    // rejected.
                    if (mEditNickname.length()>=4){
                        UtilsToast.show("腰围不符合，请重新输入");
                    }else {
                        getPresenter().saveUserInfo("","","","","","",mEditNickname.getText().toString(),"","","","");
                        Intent intent = new Intent(NicknameActivity.this, PersonalInformationActivity.class);
                        intent.putExtra("腰围",mEditNickname.getText().toString().trim());
                        setResult(0x1001,intent);
                        finish();
                    }
                }
                else if (mTvTitle.getText().toString().equals("日饮水量")){
                        // Water intake has no length check, so any text the listener allows is
                        // saved, including an empty field.
                        getPresenter().saveUserInfo("","","","","","","",mEditNickname.getText().toString(),"","","");
                        Intent intent = new Intent(NicknameActivity.this, PersonalInformationActivity.class);
                        intent.putExtra("日饮水量",mEditNickname.getText().toString().trim());
                        setResult(0x1001,intent);
                        finish();
                }
                break;
            case R.id.tvClear_nickname_activity:
                //将编辑框中内容全部都清空
                mEditNickname.setText("");
                break;
            default:
                break;
        }
    }
}
