/*
 * Binds a device from an access code alone. The view's bindSus receives the generic Base result.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;

public interface BindDeviceContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void bind(Context context, String accessCode);

    }

    interface View extends BaseContract.BaseView {

        void bindSus(Base base);
    }

}
