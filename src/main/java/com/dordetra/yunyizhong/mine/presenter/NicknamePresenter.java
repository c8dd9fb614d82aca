/*
 * Sends the signed-in user's profile fields to editUserInfo from NicknameActivity. It shows a
 * success toast when the reply carries data and makes no call on the activity in either case.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.base.model.EditUserInfoBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.NicknameActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class NicknamePresenter extends BasePresenter<NicknameActivity,IView>{
    public NicknamePresenter(NicknameActivity context) {
        super(context);
    }
    /**
     * All eleven profile fields are sent on every call, in the order nickname, logo, sex, age,
     * height, weight, waist, drink, mood, sleep, spirit. A caller that changes only the nickname
     * still has to pass values for the rest.
     */
    public void saveUserInfo(String nickname, String logo,String sex,String age,String height,String weight,String waist,String drink,String mood,String sleep, String spirit){
        OberServables.getInstance().editUserInfo(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken(),nickname,logo,sex,age,height,weight,waist,drink,mood,sleep,spirit)
                .subscribe(new ApiObserver<EditUserInfoBean>(true) {
                    @Override
                    protected void onSuccess(EditUserInfoBean bean) {
                        // When the reply has no body or no data, the method returns without a
                        // toast, so the user sees nothing.
                        if(bean==null||bean.getData()==null){
                            return;
                        }
                        // The toast is the only feedback on success, and the activity gets no
                        // callback.
                        UtilsToast.show("保存成功");
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int code, String message) {

                    }
                });
    }

}
