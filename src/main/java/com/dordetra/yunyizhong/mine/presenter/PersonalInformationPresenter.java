/*
 * Loads and saves the signed-in user's profile for PersonalInformationActivity. loadUserInfo sends
 * the fetched bean, or null, to showUserInfo. saveUserInfo sends the same eleven fields as
 * NicknamePresenter and only shows a success toast; it does not reload the profile. To show the
 * saved values, a caller must call loadUserInfo again. The two requests run independently, so
 * their replies can arrive in either order.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.base.model.EditUserInfoBean;
import com.dordetra.yunyizhong.base.model.UserInfoBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.PersonalInformationActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class PersonalInformationPresenter extends BasePresenter<PersonalInformationActivity,IView>{
    public PersonalInformationPresenter(PersonalInformationActivity context) {
        super(context);
    }
    public void loadUserInfo(){
        OberServables.getInstance().getUserInfo(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken())
                .subscribe(new ApiObserver<UserInfoBean>(false) {
                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        // Null means the body or its data was missing, so showUserInfo must accept
                        // null.
                        if(bean==null||bean.getData()==null){
                            getView().showUserInfo(null);
                            return;
                        }
                        getView().showUserInfo(bean);
                    }

                    @Override
                    protected void onRelogin() {

                    }

                    @Override
                    protected void onFailure(int code, String message) {

                    }
                });
    }
    /**
     * Same request and handling as NicknamePresenter.saveUserInfo; the arguments go one to one
     * onto editUserInfo after the user id and token.
     */
    public void saveUserInfo(String nickname, String logo,String sex,String age,String height,String weight,String waist,String drink,String mood,String sleep, String spirit){
        OberServables.getInstance().editUserInfo(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken(),nickname,logo,sex,age,height,weight,waist,drink,mood,sleep,spirit)
        .subscribe(new ApiObserver<EditUserInfoBean>(true) {
            @Override
            protected void onSuccess(EditUserInfoBean bean) {
                // A reply with no data ends here without a toast or any view call.
                if(bean==null||bean.getData()==null){
                    return;
                }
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
