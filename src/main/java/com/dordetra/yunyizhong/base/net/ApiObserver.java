package com.dordetra.yunyizhong.base.net;

import android.app.Activity;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsDialog;
import com.dordetra.yunyizhong.base.appInit.MyApp;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import java.lang.reflect.Field;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * The subscriber of every request to the server. An answer with code 200 reaches onSuccess; the
 * server's answer for a user token that is no longer valid logs the user out, asks for a new login
 * and reaches onRelogin; any other code, and a failed request, reach onFailure with a code and a
 * message. Calls made with showLoading show the loading dialog until the answer arrives. An answer
 * that arrives after the screen of the presenter that asked is gone is dropped.
 */
public abstract class ApiObserver<T> implements Observer<T> {

    public static final int CODE_SUCCESS = 200;
    /** The server's code for a user token that is no longer valid. */
    public static final int CODE_TOKEN_INVALID = 401;
    /** The code passed to onFailure when the request itself failed. */
    public static final int CODE_NETWORK_ERROR = -1;

    private final boolean showLoading;
    /** The presenter that made the call (the observers are written inside the presenters), or null. */
    private final BasePresenter<?, ?> presenter = presenterOf(this);

    protected ApiObserver(boolean showLoading) {
        this.showLoading = showLoading;
    }

    protected abstract void onSuccess(T data);

    protected void onFailure(int code, String msg) {
    }

    protected void onRelogin() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        Activity top = UtilsActivity.getTopActivity();
        if (showLoading && top != null && !top.isFinishing()) {
            UtilsDialog.showLoading(top);
        }
    }

    @Override
    public void onNext(T data) {
        if (screenGone()) {
            return;
        }
        dismissLoading();
        int code = data instanceof BaseModel ? ((BaseModel) data).getCode() : CODE_SUCCESS;
        if (code == CODE_SUCCESS) {
            onSuccess(data);
        } else if (code == CODE_TOKEN_INVALID) {
            UtilsSPLogin.clearLoginInfo();
            MyApp.showLoginDialog(UtilsActivity.getTopActivity(), true);
            onRelogin();
        } else {
            onFailure(code, ((BaseModel) data).getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (screenGone()) {
            return;
        }
        dismissLoading();
        if (e instanceof HttpException) {
            onFailure(((HttpException) e).code(), e.getMessage());
        } else {
            onFailure(CODE_NETWORK_ERROR, "网络连接失败，请稍后再试");
        }
    }

    @Override
    public void onComplete() {
        if (!screenGone()) {
            dismissLoading();
        }
    }

    /** Whether the presenter's screen is destroyed: its answer then touches neither it nor another screen. */
    private boolean screenGone() {
        return presenter != null && presenter.isDetached();
    }

    /** The presenter an observer is written in: its enclosing instance, or that one's. */
    private static BasePresenter<?, ?> presenterOf(Object inner) {
        for (Field outer : inner.getClass().getDeclaredFields()) {
            if (outer.isSynthetic() && outer.getName().startsWith("this$")) {
                try {
                    outer.setAccessible(true);
                    Object enclosing = outer.get(inner);
                    return enclosing instanceof BasePresenter ? (BasePresenter<?, ?>) enclosing : presenterOf(enclosing);
                } catch (IllegalAccessException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private void dismissLoading() {
        if (showLoading) {
            UtilsDialog.dismissLoading();
        }
    }
}
