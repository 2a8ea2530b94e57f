/*
 * Logs off the account for a user id. The view learns of the Base result through logoffSus.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;

public interface LogoffContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void logoff(Context context, String userId);

    }

    interface View extends BaseContract.BaseView {

        void logoffSus(Base model);

    }

}
