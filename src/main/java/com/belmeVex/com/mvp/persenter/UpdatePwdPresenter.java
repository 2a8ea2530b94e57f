/*
 * Runs the verification-code step of the password reset. getCode picks the email or phone account
 * from the mode, then checks that the account exists by sending a login request with a fixed
 * password digest over the cookie-less service. handleAccountCheckResponse reads the returned code
 * and either continues or reports an error to the view. For email mode,
 * requestVerifyCodeAfterCheck asks the server to send a code; for phone mode it only tells the
 * view to go on. confirmCode posts the account and code it is given and reports the result through
 * a CompletableFuture. Every request goes through addSubscribe, runs on the io scheduler and
 * delivers its result on the Android main thread, so every mView call runs on the main thread.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belmeVex.com.R;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.HttpService;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.UpdatePwdContract;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.SignUpCodeBean;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class UpdatePwdPresenter extends RxPresenter<UpdatePwdContract.View> implements UpdatePwdContract.Presenter {

    private static final String TAG = "UpdatePwdPresenter";
    /**
     * A fixed marker that is hashed into the probe password, so every existence check sends the
     * same digest for every account; the marker itself is logged as passwordTag.
     */
    private static final String RESET_PWD_ACCOUNT_CHECK_PASSWORD = "RESET_PWD_ACCOUNT_CHECK";

    /**
     * Both fields are public and not final, and getCode and requestVerifyCodeAfterCheck compare
     * the mode argument against them, so assigning either one changes how later calls are routed.
     */
    public static String SIGN_UP_MODE_EMAIL = "email";
    public static String SIGN_UP_MODE_PHONE = "phone";

    /**
     * Starts in email mode; the shown methods read their mode argument and never this field.
     */
    public String signUpMode = SIGN_UP_MODE_EMAIL;

    @Override
    public void getCode(Context context, String phone, String email, String mode, String type, String countryCode) {
        // Only the exact string "email" selects the email address; any other value, including an
        // unknown one, selects the phone. A null mode throws NullPointerException here, because
        // equals is called on it.
        String account = mode.equals(SIGN_UP_MODE_EMAIL) ? email : phone;
        Log.i(TAG, "getCode request: mode=" + mode + ", account=" + account + ", area=" + countryCode
                + ", vendor=meijia, checkApi=authorized/login, withCookie=false");
        // This cookie-less service is passed down the whole chain, so the existence probe and the
        // email code request both use it.
        HttpService service = HttpManager.getHttpServiceWithoutCookie();
        if (service == null) {
            Log.w(TAG, "getCode abort: httpServiceWithoutCookie is null");
            // The method returns without calling the view, so the screen gets neither an error nor
            // a success callback.
            return;
        }

        checkAccountExistsByLogin(context, service, account, mode, countryCode);
    }

    // Probes whether the account exists by attempting a login with a fixed dummy password.
    private void checkAccountExistsByLogin(Context context,
                                           HttpService service,
                                           String account,
                                           String mode,
                                           String countryCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountnumber", account);
        // The digest is built only from constants, so it is the same value on every call.
        jsonObject.addProperty("password", EncryptUtils.encryptMD5ToString(RESET_PWD_ACCOUNT_CHECK_PASSWORD, "YOUR_PASSWORD_SALT"));
        String userType = DeviceTypeUtils.getGlobalSelectedDeviceType();
        jsonObject.addProperty("userType", userType);
        Log.i(TAG, "checkAccountExistsByLogin requestBody: mode=" + mode + ", account=" + account + ", userType=" + userType
                + ", passwordTag=" + RESET_PWD_ACCOUNT_CHECK_PASSWORD);

        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        // A response of any HTTP status goes to handleAccountCheckResponse on the main thread; a
        // thrown error always reaches the view as -4, with a network message only for
        // ConnectException and a server-error message for everything else.
        addSubscribe(service.login(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleAccountCheckResponse(context, service, account, mode, countryCode, response), throwable -> {
                    Log.e(TAG, "checkAccountExistsByLogin throwable: mode=" + mode + ", account=" + account + ", message=" + throwable.getMessage(), throwable);
                    if (throwable instanceof ConnectException) {
                        mView.showError(-4, context.getString(R.string.net_connect_exception));
                    } else {
                        mView.showError(-4, context.getString(R.string.server_internal_error));
                    }
                }));
    }

    private void handleAccountCheckResponse(Context context,
                                            HttpService service,
                                            String account,
                                            String mode,
                                            String countryCode,
                                            Response<LoginBean> response) {
        // Retrofit returns a null body for responses that are not successful, so HTTP error
        // statuses end in the "Server error" branch with -1.
        LoginBean loginBean = response.body();
        Log.i(TAG, "checkAccountExistsByLogin response: mode=" + mode + ", account=" + account + ", body=" + new Gson().toJson(loginBean));
        if (loginBean == null || loginBean.getCode() == null) {
            Log.w(TAG, "checkAccountExistsByLogin invalidResponse: mode=" + mode + ", account=" + account + ", body=" + (loginBean == null ? "null" : new Gson().toJson(loginBean)));
            mView.showError(-1, "Server error");
            return;
        }

        String code = loginBean.getCode();
        // The mapped message is computed before the branching so it can be logged and then reused
        // as the message for an unexpected code.
        String mappedMessage = StringUtil.getErrorInfo(context, code);
        Log.i(TAG, "checkAccountExistsByLogin parsed: mode=" + mode + ", account=" + account
                + ", code=" + code + ", message=" + loginBean.getMessage()
                + ", mappedMessage=" + mappedMessage + ", rawBody=" + new Gson().toJson(loginBean));

        // Either code is taken to mean the account is registered, as the log line records, so the
        // flow goes on to send a code.
        if ("0000".equals(code) || "5215".equals(code)) {
            Log.i(TAG, "checkAccountExistsByLogin result: mode=" + mode + ", account=" + account
                    + ", registered=true, continueSendCode=true");
            requestVerifyCodeAfterCheck(context, service, account, mode, countryCode);
            return;
        }

        // These two codes are taken to mean the account is not registered; the view gets
        // account_not_found with -2, and no code request is made.
        if ("5214".equals(code) || "5212".equals(code)) {
            Log.i(TAG, "checkAccountExistsByLogin result: mode=" + mode + ", account=" + account
                    + ", registered=false, blockSendCode=true");
            mView.showError(-2, context.getString(R.string.account_not_found));
            return;
        }

        Log.w(TAG, "checkAccountExistsByLogin unexpectedCode: mode=" + mode + ", account=" + account
                + ", code=" + code + ", message=" + loginBean.getMessage()
                + ", mappedMessage=" + mappedMessage);
        // For any other code, an empty mapped string falls back to the server's own message. For
        // example, a code that getErrorInfo leaves unmapped, so it returns "", shows
        // loginBean.getMessage().
        mView.showError(-2, "".equals(mappedMessage) ? loginBean.getMessage() : mappedMessage);
    }

    private void requestVerifyCodeAfterCheck(Context context,
                                             HttpService service,
                                             String account,
                                             String mode,
                                             String countryCode) {
        // Phone mode makes no request here and passes a null bean to getCodeSus, so the view has
        // to accept null and deal with delivering the code itself.
        if (SIGN_UP_MODE_PHONE.equals(mode)) {
            Log.i(TAG, "requestVerifyCodeAfterCheck: mode=phone, account=" + account + ", nextStep=SMSSDK");
            mView.getCodeSus(null, mode);
            return;
        }

        Log.i(TAG, "requestVerifyCodeAfterCheck: mode=email, account=" + account + ", api=authorized/code, withCookie=false");
        // Email mode only: the account goes out together with countryCode, which the probe request
        // did not send.
        addSubscribe(service.getSignUpCode(account, countryCode, "tatatu")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<SignUpCodeBean>() {
                    @Override
                    public void accept(SignUpCodeBean signUpCodeBean) throws Exception {
                        super.accept(signUpCodeBean);
                        Log.i(TAG, "getCode response: mode=" + mode + ", account=" + account + ", body=" + new Gson().toJson(signUpCodeBean));
                        // Both the code 0000 and the exact message "success" are needed. A 0000
                        // response with any other message goes to showError, with that message and
                        // -2.
                        if ("0000".equals(signUpCodeBean.getCode()) && Objects.equals(signUpCodeBean.getMessage(), "success")) {
                            Log.i(TAG, "requestVerifyCodeAfterCheck success: mode=" + mode + ", account=" + account + ", continueUi=true");
                            mView.getCodeSus(signUpCodeBean, mode);
                        } else {
                            Log.w(TAG, "requestVerifyCodeAfterCheck businessFail: mode=" + mode + ", account=" + account
                                    + ", code=" + signUpCodeBean.getCode() + ", message=" + signUpCodeBean.getMessage());
                            mView.showError(-2, signUpCodeBean.getMessage());
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        // After a token error, the presenter's cancelCurrent runs once the view
                        // has been told.
                        UpdatePwdPresenter.this.cancelCurrent();
                    }

                    @Override
                    public void otherError(String code) {
                        Log.w(TAG, "getCode otherError: mode=" + mode + ", account=" + account + ", errorCode=" + code
                                + ", mappedMessage=" + StringUtil.getErrorInfo(context, code));
                        // The error code is mapped through getErrorInfo before it is shown, unlike
                        // confirmCode's otherError, which shows the raw code.
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
                    }
                }, throwable -> {
                    Log.e(TAG, "getCode throwable: mode=" + mode + ", account=" + account + ", message=" + throwable.getMessage(), throwable);
                    if (throwable instanceof ConnectException) {
                        mView.showError(-4, context.getString(R.string.net_connect_exception));
                    } else {
                        mView.showError(-4, context.getString(R.string.server_internal_error));
                    }
                }));
    }

    /**
     * On API 24 and above, the returned future completes exactly once, with true only on a 0000
     * code and "success" message, and with false on every other path. Below API 24 the method
     * returns null, and only the error paths call the view.
     */
    public CompletableFuture<Boolean> confirmCode(String account, String code) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("account", account);
        jsonObject.addProperty("code", code);
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        // Unlike the reset probe, this request uses the service returned by
        // HttpManager.getHttpService rather than the cookie-less one.
        HttpService httpService = HttpManager.getHttpService();
        if (httpService == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return CompletableFuture.completedFuture(false);
            } else {
                return null;
            }
        }
        CompletableFuture<Boolean> finalFuture = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            finalFuture = new CompletableFuture<>();
        }

        // This copy is effectively final, so the anonymous consumer and the lambda can capture it;
        // finalFuture itself is assigned twice.
        CompletableFuture<Boolean> finalFuture1 = finalFuture;
        addSubscribe(httpService.comfirmCode(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<SignUpCodeBean>() {
                    @Override
                    public void accept(SignUpCodeBean bean) throws Exception {
                        // A null body or null code gives -1 with "Server error", matching how the
                        // account check treats an invalid response.
                        if (bean == null || bean.getCode() == null) {
                            mView.showError(-1, "Server error");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                finalFuture1.complete(false);
                            }
                        } else if ("0000".equals(bean.getCode()) && Objects.equals(bean.getMessage(), "success")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                finalFuture1.complete(true);
                            }
                        } else {
                            mView.showError(-2, bean.getMessage());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                finalFuture1.complete(false);
                            }
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            finalFuture1.complete(false);
                        }
                    }

                    @Override
                    public void otherError(String code) {
                        // The raw error code is shown as the message, with no mapping.
                        mView.showError(-2, code);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            finalFuture1.complete(false);
                        }
                    }
                }, throwable -> {
                    Log.e(TAG, "confirmCode throwable: " + throwable.getMessage(), throwable);
                    // Every throwable, ConnectException included, shows its own message with -4
                    // here, unlike the fixed string resources used in getCode.
                    mView.showError(-4, throwable.getMessage());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        finalFuture1.complete(false);
                    }
                }));

        return finalFuture;
    }
}
