/*
 * Commits a new password and can then log in. commitPwdSus gets the Base result of the commit, and
 * loginSus gets the LoginBean from login.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginBean;

public interface CommitNewPwdContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void commitNewPwd(Context context, String pwd, String msg);

        /**
         * The argument order here is msg then pwd, the reverse of commitNewPwd.
         */
        void login(Context context, String msg, String pwd);

    }

    interface View extends BaseContract.BaseView {

        void commitPwdSus(Base model);

        void loginSus(LoginBean model);
    }

}
