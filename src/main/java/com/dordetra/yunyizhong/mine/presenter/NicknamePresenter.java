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
     * Every profile field is sent on each save, not only the nickname. The argument order must
     * match editUserInfo.
     */
    public void saveUserInfo(String nick_name, String mobile,String city,String sex,String birthday,String maxim,String height,String weight,String sar_history,String med_history, String family_history){
        OberServables.getInstance().editUserInfo(UtilsSPLogin.getUserId(),UtilsSPLogin.getUserToken(),nick_name,mobile,city,sex,birthday,maxim,height,weight,sar_history,med_history,family_history)
                .subscribe(new ApiObserver<EditUserInfoBean>(true) {
                    @Override
                    protected void onSuccess(EditUserInfoBean bean) {
                        // The success toast appears only when data is present. Otherwise nothing
                        // is shown and the view is not called.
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
