/*
 * A chat screen that binds a message list and an input field and creates a ChatPresenter. Back
 * press closes it with the slide-out transition, and the back arrow closes it through finish()
 * alone.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.mine.presenter.ChatPresenter;

public class ChatActivity extends BaseMVPActivity<ChatActivity, IView, ChatPresenter> {

    @BindView(R.id.recyclerView_chat_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.editChat_chat_activity)
    EditText editChat;

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onBackPressed() {
        // The transition override follows finish(); the back arrow below calls finish() without
        // it, so that path closes with the default animation.
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @OnClick({R.id.ivBack_chat_activity, R.id.tvSend_chat_activity})
    public void onViewClicked(View view) {
        // Both bound ids arrive here from the click listeners and are told apart by view id.
        switch (view.getId()) {
            case R.id.ivBack_chat_activity:
                finish();
                break;
            case R.id.tvSend_chat_activity:
                break;
        }
    }
}
