/*
 * Password change: the presenter takes the new password plus a msg string, and the view receives
 * the resulting LoginBean.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.LoginBean;

public interface ChangePwdContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void changePwd(Context context, String pwd, String msg);

    }

    interface View extends BaseContract.BaseView {

        void changePwdSus(LoginBean model);

    }

}
