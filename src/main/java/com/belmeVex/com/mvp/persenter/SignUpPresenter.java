/*
 * Drives account registration for a sign-up screen in three network steps. getCode picks the email
 * or phone number as the account and sends a login probe with a fixed check password through a
 * cookie-less service. The probe's response code decides whether the account counts as free, and
 * only then does requestVerifyCodeAfterCheck either hand phone sign-up straight back to the view
 * or ask the server to email a code. signUp posts the registration and, on code 0000, calls login
 * with the same password, which stores the Authorization cookie and the user JSON in MMKV before
 * reporting success. Results reach the view on the main thread through getCodeSus, loginSus or
 * showError with a numeric kind.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belmeVex.com.R;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.HttpService;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.SignUpContract;
import com.belmeVex.com.mvp.model.SignUpCodeBean;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SignUpPresenter extends RxPresenter<SignUpContract.View> implements SignUpContract.Presenter {
    private static final String TAG = "SignUpPresenter";
    /**
     * getCode picks the email only when mode equals SIGN_UP_MODE_EMAIL.
     * requestVerifyCodeAfterCheck takes the phone branch only when mode equals SIGN_UP_MODE_PHONE.
     */
    public static String SIGN_UP_MODE_EMAIL = "email";
    public static String SIGN_UP_MODE_PHONE = "phone";

    /**
     * Plain password used only by the registration probe. It is hashed with the same salt as real
     * passwords, so the probe body has the same form as a normal login body.
     */
    private static final String SIGN_UP_ACCOUNT_CHECK_PASSWORD = "SIGN_UP_ACCOUNT_CHECK";
    /**
     * Salt for every password hash in this class: probe, signUp and login. signUp and login share
     * it, so the password registered by signUp matches the hash login sends right after.
     */
    private static final String PUMPKII_PASSWORD_SALT = "PASSWORD_SALT_PLACEHOLDER";
    public String signUpMode = SIGN_UP_MODE_EMAIL;

    /**
     * Entry point for requesting a verification code. mode must be non-null because mode.equals is
     * called on it, and nothing is sent when the cookie-less HTTP service is unavailable.
     */
    @Override
    public void getCode(Context context, String mobile, String email, String mode, String device, String area) {
        String account;
        if (mode.equals(SIGN_UP_MODE_EMAIL)) {
            account = email;
        } else {
            account = mobile;
        }
        Log.i(TAG, "getCode request: mode=" + mode
                + ", account=" + account
                + ", area=" + area
                + ", vendor=meijia"
                + ", checkApi=authorized/login, withCookie=false");
        // This one cookie-less service instance is passed down and reused for both the probe and
        // the email code request.
        HttpService httpService = HttpManager.getHttpServiceWithoutCookie();
        if (httpService == null) {
            Log.w(TAG, "getCode abort: httpServiceWithoutCookie is null");
            return;
        }

        checkAccountNotRegistered(context, httpService, account, mode, area);
    }

    // Tries a login with a fixed password: an auth/password failure means the account exists check passed (not registered)
    private void checkAccountNotRegistered(Context context, HttpService httpService, String
            account, String mode, String countryCode) {
        // Uses the same JSON fields that login sends (accountnumber, hashed password, userType),
        // so the server answers as it would for a real login attempt.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountnumber", account);
        jsonObject.addProperty("password", EncryptUtils.encryptMD5ToString(SIGN_UP_ACCOUNT_CHECK_PASSWORD, PUMPKII_PASSWORD_SALT));
        String userType = DeviceTypeUtils.getGlobalSelectedDeviceType();
        jsonObject.addProperty("userType", userType);
        Log.i(TAG, "checkAccountNotRegistered requestBody: mode=" + mode
                + ", account=" + account
                + ", userType=" + userType
                + ", passwordTag=" + SIGN_UP_ACCOUNT_CHECK_PASSWORD);
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        // Work runs on the IO scheduler and callbacks on the main thread, which is why mView is
        // called directly inside them.
        addSubscribe(httpService.login(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A missing body or code cannot be classified, so the flow stops with kind -1
                    // and no code is requested.
                    if (response.body() == null || response.body().getCode() == null) {
                        Log.w(TAG, "checkAccountNotRegistered invalidResponse: mode=" + mode
                                + ", account=" + account
                                + ", body=" + (response.body() == null ? "null" : new Gson().toJson(response.body())));
                        mView.showError(-1, context.getString(R.string.systemError));
                        return;
                    }
                    String code = response.body().getCode();
                    // Localized text for the code. Below, it is only used when it is non-empty.
                    String mappedMessage = StringUtil.getErrorInfo(context, code);
                    Log.i(TAG, "checkAccountNotRegistered parsed: mode=" + mode
                            + ", account=" + account
                            + ", code=" + code
                            + ", message=" + response.body().getMessage()
                            + ", mappedMessage=" + mappedMessage
                            + ", rawBody=" + new Gson().toJson(response.body()));
                    // Only 5214 or 5212 count as not registered and let the flow continue. For
                    // example, a reply of 5212 leads to requestVerifyCodeAfterCheck, while 0000 or
                    // 5215 is reported as an existing account.
                    if ("5214".equals(code) || "5212".equals(code)) {
                        Log.i(TAG, "checkAccountNotRegistered result: mode=" + mode
                                + ", account=" + account
                                + ", registered=false, continueSendCode=true");
                        requestVerifyCodeAfterCheck(context, httpService, account, mode, countryCode);
                    } else if ("0000".equals(code) || "5215".equals(code)) {
                        Log.i(TAG, "checkAccountNotRegistered result: mode=" + mode
                                + ", account=" + account
                                + ", registered=true, blockSendCode=true");
                        // Kind -2 with the already-registered text; no code request follows.
                        mView.showError(-2, context.getString(R.string.account_already_registered));
                    } else {
                        Log.w(TAG, "checkAccountNotRegistered unexpectedCode: mode=" + mode
                                + ", account=" + account
                                + ", code=" + code
                                + ", message=" + response.body().getMessage()
                                + ", mappedMessage=" + mappedMessage);
                        // Any other code shows the server's own message when StringUtil has no
                        // mapping for it.
                        mView.showError(-2, TextUtils.isEmpty(mappedMessage) ? response.body().getMessage() : mappedMessage);
                    }
                }, throwable -> {
                    Log.e(TAG, "checkAccountNotRegistered throwable: " + throwable.getMessage(), throwable);
                    // Transport failures are only split into ConnectException versus everything
                    // else, and both use kind -4.
                    if (throwable instanceof ConnectException) {
                        mView.showError(-4, context.getString(R.string.net_connect_exception));
                    } else {
                        mView.showError(-4, context.getString(R.string.server_internal_error));
                    }
                }, () -> {
                }));
    }

    /**
     * Runs only after the probe accepted the account. Phone mode makes no server call here:
     * getCodeSus receives a null bean, so the view must handle a null bean in phone mode.
     */
    private void requestVerifyCodeAfterCheck(Context context, HttpService httpService, String account, String mode, String countryCode) {
        if (SIGN_UP_MODE_PHONE.equals(mode)) {
            Log.i(TAG, "requestVerifyCodeAfterCheck: mode=phone"
                    + ", account=" + account
                    + ", nextStep=SMSSDK");
            mView.getCodeSus(null, mode);
            return;
        }
        Log.i(TAG, "requestVerifyCodeAfterCheck: mode=email"
                + ", account=" + account
                + ", api=authorized/code, withCookie=false");
        // The email code request sends the account, the area value that getCode received, and a
        // fixed literal.
        addSubscribe(httpService.getSignUpCode(account, countryCode, "tatatu")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<SignUpCodeBean>() {
                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        // The qualified call makes clear that the presenter's cancelCurrent runs,
                        // not a member of the anonymous consumer. It runs after the view has been
                        // told about the token error.
                        SignUpPresenter.this.cancelCurrent();
                    }

                    @Override
                    public void otherError(String errorCode) {
                        Log.w(TAG, "requestVerifyCodeAfterCheck otherError: mode=" + mode
                                + ", account=" + account
                                + ", errorCode=" + errorCode
                                + ", mappedMessage=" + StringUtil.getErrorInfo(context, errorCode));
                        // Shows the localized text for the error code with kind -4.
                        mView.showError(-4, StringUtil.getErrorInfo(context, errorCode));
                    }

                    @Override
                    public void accept(SignUpCodeBean signUpCodeBean) throws Exception {
                        // super.accept runs before the checks below, so whatever BaseConsumer does
                        // with the bean happens first.
                        super.accept(signUpCodeBean);
                        Log.i(TAG, "requestVerifyCodeAfterCheck response: mode=" + mode
                                + ", account=" + account
                                + ", rawBody=" + new Gson().toJson(signUpCodeBean));
                        // Success needs both code 0000 and a message of exactly "success". A 0000
                        // reply with any other message is shown as a -2 error carrying that
                        // message.
                        if ("0000".equals(signUpCodeBean.getCode()) && Objects.equals(signUpCodeBean.getMessage(), "success")) {
                            Log.i(TAG, "requestVerifyCodeAfterCheck success: mode=" + mode
                                    + ", account=" + account
                                    + ", continueUi=true");
                            mView.getCodeSus(signUpCodeBean, mode);
                        } else {
                            Log.w(TAG, "requestVerifyCodeAfterCheck businessFail: mode=" + mode
                                    + ", account=" + account
                                    + ", code=" + signUpCodeBean.getCode()
                                    + ", message=" + signUpCodeBean.getMessage());
                            mView.showError(-2, signUpCodeBean.getMessage());
                        }
                    }
                }, throwable -> {
                    Log.e(TAG, "requestVerifyCodeAfterCheck throwable: " + throwable.getMessage(), throwable);
                    if (throwable instanceof ConnectException) {
                        mView.showError(-4, context.getString(R.string.net_connect_exception));
                    } else {
                        mView.showError(-4, context.getString(R.string.server_internal_error));
                    }
                }, () -> {
                }));
    }

    /**
     * Registers the account with the verification code and nickname, then logs in with the same
     * plain password. Unlike the probe, this uses the cookie-carrying service. The body is built
     * before the null check, but nothing is sent when the service is missing.
     */
    @Override
    public void signUp(Context context, String account, String code, String mode, String
            password, String username) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountnumber", account);
        jsonObject.addProperty("mode", mode);
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("nickName", username);
        jsonObject.addProperty("password", EncryptUtils.encryptMD5ToString(password, PUMPKII_PASSWORD_SALT));
        jsonObject.addProperty("userType", DeviceTypeUtils.getGlobalSelectedDeviceType());
        RequestBody requestBody = RequestBody.create(jsonObject.toString()
                , MediaType.parse("application/json; charset=utf-8"));
        HttpService httpService = HttpManager.getHttpService();
        if (httpService == null) {
            return;
        }
        // Read on the calling thread before subscribing, so the callbacks only need the finished
        // string.
        String errorToast = context.getResources().getString(R.string.systemError);
        Log.i(TAG, "signUp request: account=" + account
                + ", mode=" + mode
                + ", api=authorized/register, withCookie=true");
        addSubscribe(httpService
                .signUp(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    // A null result or a null code falls to the -3 system error at the end.
                    if (data != null && data.getCode() != null) {
                        if ("0000".equals(data.getCode())) {
                            // Passes the raw password because login hashes it itself with the same
                            // salt. A pre-hashed value here would be hashed twice and not match.
                            login(context, account, password);
                        } else {
                            if (data.getMessage() == null) {
                                mView.showError(-3, errorToast);
                                return;
                            }
                            String message = data.getMessage();
                            // Code 5211 is replaced by the local already-registered text. Other
                            // codes show the server message as-is, with kind -2.
                            if ("5211".equals(data.getCode())) {
                                message = context.getString(R.string.account_already_registered);
                            }
                            mView.showError(-2, message);
                        }
                    } else {
                        mView.showError(-3, errorToast);
                    }
                }, throwable -> {
                    Log.e(TAG, "signUp throwable: " + throwable.getMessage(), throwable);
                    if (throwable instanceof ConnectException) {
                        mView.showError(-4, context.getString(R.string.net_connect_exception));
                    } else {
                        mView.showError(-4, context.getString(R.string.server_internal_error));
                    }
                }, () -> {
                }));
    }

    /**
     * Logs in through the cookie-carrying service and saves the session on success. Kinds: -1 for
     * no body; -3 for a missing code, message or cookie; -2 for a server message on a non-0000
     * code; -4 for transport failures.
     */
    @Override
    public void login(Context context, String account, String password) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountnumber", account);
        jsonObject.addProperty("password", EncryptUtils.encryptMD5ToString(password, PUMPKII_PASSWORD_SALT));
        jsonObject.addProperty("userType", DeviceTypeUtils.getGlobalSelectedDeviceType());
        RequestBody requestBody =
                RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; " + "charset=utf-8"));
        HttpService httpService = HttpManager.getHttpService();
        if (httpService == null) {
            return;
        }
        String errorToast = context.getResources().getString(R.string.systemError);
        Log.i(TAG, "login request: account=" + account
                + ", api=authorized/login, withCookie=true");
        addSubscribe(httpService.login(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((response) -> {
            if (response.body() == null) {
                mView.showError(-1, errorToast);
            } else if (response.body().getCode() == null) {
                mView.showError(-3, errorToast);
            } else if (!"0000".equals(response.body().getCode())) {
                if (response.body().getMessage() == null) {
                    mView.showError(-3, errorToast);
                } else {
                    mView.showError(-2, response.body().getMessage());
                }
            } else {
                // All Set-Cookie values are joined with ";" and split again, so each name=value
                // pair and attribute becomes one piece. For example, headers "Authorization=abc;
                // Path=/" and "x=1" yield "Authorization=abc", " Path=/" and "x=1".
                String setCookie = TextUtils.join(";", response.headers().values("Set-Cookie"));
                if (TextUtils.isEmpty(setCookie)) {
                    // A 0000 reply without any Set-Cookie header is treated as a failure, and
                    // nothing is stored.
                    mView.showError(-3, errorToast);
                } else {
                    String[] cookies = setCookie.split(";");
                    for (String cookie : cookies) {
                        // Only pieces beginning exactly with "Authorization=" match, so one with a
                        // leading space does not. The whole piece, name included, is stored under
                        // "token", and a later match overwrites an earlier one.
                        if (cookie.startsWith("Authorization=")) {
                            MMKVHelper.getInstance().getDefault().encode("token", cookie);
                        }
                    }
                    Gson gson = new Gson();
                    // The full response body is saved as JSON under "user" before loginSus is
                    // called, so the stored copy already exists when the view is notified.
                    MMKVHelper.getInstance().getDefault().encode("user", gson.toJson(response.body()));
                    mView.loginSus(response.body());
                }
            }
        }, (throwable) -> {
            Log.e(TAG, "login throwable: " + throwable.getMessage(), throwable);
            if (throwable instanceof ConnectException) {
                mView.showError(-4, context.getString(R.string.net_connect_exception));
            } else {
                mView.showError(-4, context.getString(R.string.server_internal_error));
            }
        }, () -> {
        }));
    }
}
