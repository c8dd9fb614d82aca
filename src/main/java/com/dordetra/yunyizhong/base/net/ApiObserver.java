package com.dordetra.yunyizhong.base.net;

import android.app.Activity;

import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsDialog;
import com.dordetra.yunyizhong.base.appInit.MyApp;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * The subscriber of every request to the server. An answer with code 200 reaches onSuccess; the
 * server's answer for a user token that is no longer valid logs the user out, asks for a new login
 * and reaches onRelogin; any other code, and a failed request, reach onFailure with a code and a
 * message. Calls made with showLoading show the loading dialog until the answer arrives.
 */
public abstract class ApiObserver<T> implements Observer<T> {

    public static final int CODE_SUCCESS = 200;
    /** The server's code for a user token that is no longer valid. */
    public static final int CODE_TOKEN_INVALID = 401;
    /** The code passed to onFailure when the request itself failed. */
    public static final int CODE_NETWORK_ERROR = -1;

    private final boolean showLoading;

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
        dismissLoading();
        if (e instanceof HttpException) {
            onFailure(((HttpException) e).code(), e.getMessage());
        } else {
            onFailure(CODE_NETWORK_ERROR, "网络连接失败，请稍后再试");
        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (showLoading) {
            UtilsDialog.dismissLoading();
        }
    }
}
