/*
 * Loads pages of feed records and deletes single records for the bound view. getFeedRecords
 * prefers the member id from the LoginBean JSON stored in MMKV under "user", which
 * LoginSignInPresenter writes after a successful login, and otherwise uses the passed mid. Both
 * requests run on the IO scheduler, deliver on the main thread and register with addSubscribe. A
 * missing response or code is reported with Constants.ERROR_CODE_NULL_DATA. A non-"0000" code is
 * reported with Constants.ERROR_CODE_LOGIC and the server message. Network failures show -4.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belmeVex.com.Constants;
import com.belmeVex.com.R;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.FeedRecordsContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.FeedRecordBean;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedRecordsPresenter extends RxPresenter<FeedRecordsContract.View> implements FeedRecordsContract.Presenter {
    @Override
    public void getFeedRecords( final Context context, String mid, int page, int size, boolean isLoadMore) {
        String jsonString = MMKVHelper.getInstance().getDefault().decodeString("user");
        // Gson returns null for a null or empty string, so a user who has never logged in keeps
        // the passed mid.
        LoginBean  loginBean = new Gson().fromJson( jsonString ,LoginBean.class );
        String memberId = mid;
        // The stored id wins over the argument. With a stored mid "m1" and an argument "m2", the
        // request uses "m1".
        if ( loginBean!= null && loginBean.data != null){
            memberId = loginBean.data.mid;
        }

        // With no usable id the request is skipped, and the view gets no callback.
        if ( memberId == null || memberId.isEmpty() ){
            return;
        }

        JsonObject object = new JsonObject();
        object.addProperty("mid", memberId );
        // page and size are sent unchanged; no range is checked here.
        object.addProperty("page", page);
        object.addProperty("size", size);
        Log.i("tang", "sign in params: " + object);
        RequestBody body = RequestBody.create(object.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        if (HttpManager.getHttpService() == null) {
            return;
        }

        final String errorToast = context.getResources().getString(R.string.systemError);
        addSubscribe(HttpManager.getHttpService()
                .getFeedRecords(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<FeedRecordBean>() {
                    @Override
                    public void accept(FeedRecordBean data) throws Exception {
                        super.accept(data);

                        if ( data == null){
                            mView.showError(Constants.ERROR_CODE_NULL_DATA, "服务器异常");
                            return;
                        }

                        if ( data.getCode() == null) {
                            mView.showError(Constants.ERROR_CODE_NULL_DATA, "服务器异常");
                            return;
                        }

                        if ("0000".equals(data.getCode())) {
                            // isLoadMore is captured from the call. Each response therefore goes
                            // to the append callback or the first-page callback according to the
                            // request that produced it.
                            if ( isLoadMore ){
                                mView.onLoadMoreRecords(data);
                            }else{
                                mView.getFeedRecordsSus(data);
                            }
                        } else {
                            if (data.getMessage() == null) {
                                // A failed code with no message falls back to the systemError text
                                // with -3. deleteRecords handles the same case with
                                // ERROR_CODE_LOGIC and a fixed "Server error".
                                mView.showError(-3, errorToast);
                                return;
                            }
                            mView.showError(Constants.ERROR_CODE_LOGIC, data.getMessage());
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String err) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, err));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("tang", throwable.getMessage() + "---");
                        if (throwable instanceof ConnectException) {
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        } else {
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }

    @Override
    public void deleteRecords( final Context context, String id) {
        if (HttpManager.getHttpService() == null) {
            return;
        }

        // deleteRecord receives the raw id string, and no JSON body is built for this call.
        addSubscribe(HttpManager.getHttpService()
                .deleteRecord(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>() {
                    @Override
                    public void accept(Base data) throws Exception {
                        super.accept(data);

                        if ( data == null){
                            mView.showError(Constants.ERROR_CODE_NULL_DATA, "服务器异常");
                            return;
                        }

                        if ( data.getCode() == null){
                            mView.showError(Constants.ERROR_CODE_NULL_DATA, "服务器异常");
                            return;
                        }

                        if ("0000".equals(data.getCode())) {
                            // The deleted id is passed back with the response, so the view knows
                            // which record the success refers to.
                            mView.deleteSus(data ,id );
                        } else {
                            if (data.getMessage() == null) {
                                mView.showError(Constants.ERROR_CODE_LOGIC, "Server error");
                                return;
                            }
                            mView.showError(Constants.ERROR_CODE_LOGIC, data.getMessage());
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String err) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, err));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("tang", throwable.getMessage() + "---");
                        // Network failures are split the same way as in getFeedRecords:
                        // ConnectException gets the connection message and anything else gets the
                        // server-internal-error text.
                        if (throwable instanceof ConnectException) {
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        } else {
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }

}
