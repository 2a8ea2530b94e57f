/*
 * Registration flow: request a code, sign up with phone, password and code, and log in with phone
 * and password. Each step has its own success callback.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.SignUpBean;
import com.belmeVex.com.mvp.model.SignUpCodeBean;

public interface SignUpContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * Takes six strings: phone, country, language, area and a signUp value.
         */
        void getCode(Context context, String phone, String country, String language, String area, String signUp);

        void login(Context context, String phone, String pwd);

        void signUp(Context context, String phone, String pwd, String code, String language, String type);

    }

    interface View extends BaseContract.BaseView {

        /**
         * A msg string arrives next to the SignUpCodeBean.
         */
        void getCodeSus(SignUpCodeBean model, String msg);

        void loginSus(LoginBean model);

        void signUpSus(SignUpBean model);

    }

}
