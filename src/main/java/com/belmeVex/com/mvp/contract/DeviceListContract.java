/*
 * Bind and unbind for the device list. Bind results arrive as VamAIProBean and unbind results as
 * Base, each with a Context.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.VamAIProBean;

public interface DeviceListContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void bind(Context context, String userId, String accessCode);

        /**
         * The second argument is named accessCode here, while the other unbind declarations take a
         * deviceId.
         */
        void unbind(Context context, String userId, String accessCode);

    }

    interface View extends BaseContract.BaseView {

        void bindSus(Context context, VamAIProBean model);

        void unbindSus(Context context, Base model);
    }

}
