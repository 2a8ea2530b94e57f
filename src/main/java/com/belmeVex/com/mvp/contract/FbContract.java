/*
 * Submits feedback with user id, token and a msg string. The view learns of the Base result
 * through sendFbSus.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;

public interface FbContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void sendFb(Context context, String userId, String token, String fb, String msg);

    }

    interface View extends BaseContract.BaseView {

        void sendFbSus(Base base);

    }

}
