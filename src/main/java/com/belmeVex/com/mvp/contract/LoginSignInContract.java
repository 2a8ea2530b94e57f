/*
 * Logs in by phone and area and delivers the LoginBean to loginSus. It has the same shape as
 * SignInContract.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.LoginBean;

public interface LoginSignInContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void login(Context context, String phone, String area);

    }

    interface View extends BaseContract.BaseView {

        void loginSus(LoginBean model);

    }

}
