/*
 * Requests a code with the same six string parameters as SignUpContract.getCode. The result goes
 * to getCodeSus together with a msg string.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.SignUpCodeBean;

public interface UpdatePwdContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getCode(Context context, String phone, String country, String language, String area, String signUp);

    }

    interface View extends BaseContract.BaseView {

        void getCodeSus(SignUpCodeBean model, String msg);

    }

}
