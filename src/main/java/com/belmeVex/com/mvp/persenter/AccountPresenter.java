/*
 * Sends the user's avatar and nickname changes to the server and reports each outcome to the view
 * through mView. Both public methods build a request, run it on the io scheduler, deliver results
 * on the Android main thread, and pass the response through a BaseConsumer whose accept treats
 * code "0000" as success. On success the returned LoginBean is written as Gson JSON to the default
 * MMKV store under "user". getBase64StringParams reads that same key back, so an avatar upload
 * only goes out once a user with non-null data is stored there. Rejected or malformed responses
 * reach showError with -2, and transport or BaseConsumer errors with -4.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.belmeVex.com.R;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.AccountContract;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AccountPresenter extends RxPresenter<AccountContract.View> implements AccountContract.Presenter {

    @Override
    public void updateUserHeader(final Context context, final String mid, final String photo) {
        // With no HTTP service the method returns before subscribing, so the view gets no callback
        // at all.
        if (HttpManager.getHttpService() == null) return;
        // Resolved once on the calling thread so every callback below can reuse the same localized
        // text.
        final String errorToast = context.getResources().getString(R.string.systemError);
        // The request body is built inside an Observable subscribed on io because it reads and
        // compresses the image file. flatMap then chains the upload onto that body.
        addSubscribe(getBase64StringParams(mid, photo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<RequestBody, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(RequestBody requestBody) throws Exception {
                        // getBase64StringParams emits at most one body, so this runs at most one
                        // upload per call.
                        return HttpManager.getHttpService().updateUserHeader(requestBody);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<LoginBean>() {
                               @Override
                               public void accept(LoginBean data) throws Exception {
                                   // BaseConsumer's own accept runs before the checks below.
                                   super.accept(data);
                                   // A null response and a null code both fall back to the generic
                                   // system-error text with -2.
                                   if (data == null) {
                                       // 提示系统错误
                                       mView.showError(-2, errorToast);
                                       return;
                                   }
                                   if (data.getCode() == null) {
                                       // 提示系统错误
                                       mView.showError(-2, errorToast);
                                       return;
                                   }
                                   if (data.getCode().equals("0000")) {
                                       Gson gson = new Gson();
                                       // Replaces the stored user with the whole response, so the
                                       // next avatar upload reads this newer LoginBean.
                                       MMKVHelper.getInstance().getDefault().encode("user", gson.toJson(data));
                                       mView.updateUserHeaderSus(data);
                                   } else {
                                       // A rejection without a message shows the generic text;
                                       // otherwise the server's own message is shown unchanged.
                                       if (data.getMessage() == null) {
                                           // 提示系统错误
                                           mView.showError(-2, errorToast);
                                           return;
                                       }
                                       mView.showError(-2, data.getMessage());
                                   }
                               }

                               @Override
                               public void tokenError() {
                                   // The view is told about the token problem first, and only then
                                   // is cancelCurrent called.
                                   mView.inTokenError();
                                   cancelCurrent();
                               }

                               @Override
                               public void otherError(String errorCode) {
                                   // StringUtil.getErrorInfo turns the code into display text
                                   // using the context.
                                   mView.showError(-4, StringUtil.getErrorInfo(context, errorCode));
                               }
                           }
                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // getMessage can be null, which the concatenation prints as
                                // "null---".
                                Log.e("tang", throwable.getMessage() + "---");
                                // Only ConnectException gets the network message. Every other
                                // failure, including an unreadable image signalled by
                                // getBase64StringParams (for example a missing file), shows
                                // server_internal_error.
                                if (throwable instanceof ConnectException) {
                                    mView.showError(-4, context.getString(R.string.net_connect_exception));
                                } else {
                                    mView.showError(-4, context.getString(R.string.server_internal_error));
                                }
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        }));
    }

    @Override
    public void updateUerInfo(final Context context, String mid, String name) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mid", mid);
        jsonObject.addProperty("nickname", name);
        // OkHttp's create(String, MediaType) overload, so the body is the JSON text {"mid":...,
        // "nickname":...} in UTF-8.
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        final String errorToast = context.getResources().getString(R.string.systemError);
        // The body is built on the calling thread; only the network call itself runs on io.
        addSubscribe(HttpManager.getHttpService().updateUserName(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<LoginBean>() {
                               @Override
                               public void accept(LoginBean data) throws Exception {
                                   super.accept(data);
                                   if (data == null) {
                                       // 提示系统错误
                                       mView.showError(-2, errorToast);
                                       return;
                                   }
                                   if (data.getCode() == null) {
                                       // 提示系统错误
                                       mView.showError(-2, errorToast);
                                       return;
                                   }
                                   if (data.getCode().equals("0000")) {
                                       Gson gson = new Gson();
                                       // Same "user" key that updateUserHeader writes and
                                       // getBase64StringParams reads.
                                       MMKVHelper.getInstance().getDefault().encode("user", gson.toJson(data));
                                       mView.updateUserInfoSus(data);
                                   } else {
                                       if (data.getMessage() == null) {
                                           // 提示系统错误
                                           mView.showError(-2, errorToast);
                                           return;
                                       }
                                       mView.showError(-2, data.getMessage());
                                   }
                               }

                               @Override
                               public void tokenError() {
                                   mView.inTokenError();
                                   cancelCurrent();
                               }

                               @Override
                               public void otherError(String errorCode) {
                                   mView.showError(-4, StringUtil.getErrorInfo(context, errorCode));
                               }
                           }
                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("tang", throwable.getMessage() + "---");
                                if (throwable instanceof ConnectException) {
                                    mView.showError(-4, context.getString(R.string.net_connect_exception));
                                } else {
                                    mView.showError(-4, context.getString(R.string.server_internal_error));
                                }
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        }));
    }

    /**
     * Emits at most one RequestBody and never signals completion. If the image can't be read or
     * compressed, an error is signalled. If the path is empty or no stored user with non-null data
     * exists, nothing is emitted. The upload is then never called and the view gets no callback.
     */
    private Observable<RequestBody> getBase64StringParams(final String mid, final String photoPath) {
        return Observable.create(new ObservableOnSubscribe<RequestBody>() {
            @Override
            public void subscribe(ObservableEmitter<RequestBody> emitter) throws Exception {
                if (TextUtils.isEmpty(photoPath)) return;
                // Worked out before the file is read, because the uploaded name is built from it.
                String fileType = getFileExtra(photoPath);
                String imageBase64 = null;
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(new File(photoPath));
                    // The decoded bitmap is recompressed at quality 30, so the uploaded bytes are
                    // not the original file's bytes.
                    byte[] bytes = ImageUtils.compressByQuality(
                            ImageUtils.getBitmap(fis), 30);
                    // Base64.DEFAULT wraps its output with line breaks, and those end up inside
                    // the JSON string.
                    imageBase64 = Base64.encodeToString(
                            bytes, 0, bytes.length, Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                    // onError does not end this method: imageBase64 stays null, and the check
                    // after the finally block returns before anything else is emitted.
                    emitter.onError(e);
                } finally {
                    // The stream is closed on both the success and the failure path; a close
                    // failure is only printed.
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Covers the error path above and the case where encoding produced nothing.
                if (imageBase64 == null) return;
                JsonObject jsonObject = new JsonObject();
                JsonObject contentJsonObject = new JsonObject();
                // For example, mid "42" and path ".../cat.jpg" give the name "Vam_android_42.jpg".
                contentJsonObject.addProperty("name", "Vam_android_" + mid + fileType);
                contentJsonObject.addProperty("content", imageBase64);
                JsonArray jsonElements = new JsonArray();
                jsonElements.add(contentJsonObject);

                // The stored user is only checked for presence; none of its fields go into the
                // request.
                String userStr = MMKVHelper.getInstance().getDefault().decodeString("user");
                Gson gson = new Gson();
                LoginBean loginBean = gson.fromJson(userStr, LoginBean.class);
                if (loginBean == null) return;
                if (loginBean.data == null) return;
                jsonObject.addProperty("mid", mid);
                // picture is the array serialized to a string, so the JSON holds a string value
                // such as "[{\"name\":...,\"content\":...}]", not a nested array.
                jsonObject.addProperty("picture", gson.toJson(jsonElements));
                // The logged params include the full base64 image content.
                Log.d("TAG", "@@, update avatar request params = " + jsonObject);
                RequestBody body = RequestBody.create(gson.toJson(jsonObject),
                        MediaType.parse("application/json; charset=utf-8"));
                // No onComplete follows, so the empty completion Action in updateUserHeader never
                // runs.
                emitter.onNext(body);
            }
        });
    }

    /**
     * The file's extension with its dot ("dog.jpg" gives ".jpg"); ".png" when the name has none.
     */
    private String getFileExtra(String photoPath) {
        // Splits the file name, not the whole path, on literal dots. "a.b.png" gives ".png",
        // ".hidden" gives ".hidden", and "img." gives ".png" because split drops the trailing
        // empty piece.
        String[] strings = new File(photoPath).getName().split("\\.");
        if (strings.length > 1) {
            return "." + strings[strings.length - 1];
        }
        return ".png";
    }
}
