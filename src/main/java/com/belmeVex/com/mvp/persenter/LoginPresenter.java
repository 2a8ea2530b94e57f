/*
 * Empty presenter: it binds LoginContract's view through RxPresenter and adds no requests.
 */
package com.belmeVex.com.mvp.persenter;

import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.LoginContract;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

}
