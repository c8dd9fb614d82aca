/*
 * Presenter for ChatActivity that only forwards the activity to BasePresenter and issues no
 * requests of its own.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.mine.activity.ChatActivity;

public class ChatPresenter extends BasePresenter<ChatActivity, IView> {

    public ChatPresenter(ChatActivity activity) {
        super(activity);
    }

}
