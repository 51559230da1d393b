/*
 * Sends an image as a multipart form POST. Both public methods start a MultipartBody.Builder, and
 * send adds the file part and fires the request.
 */
package com.belnofen.shopbuy.api;

import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.okhttputils.request.OtherRequest;
import com.belnofen.shopbuy.preference.AccountPreferenceHelper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadApi {

    /**
     * 上传头像，uid 为当前登录的账号
     */
    public static void upload(String filePath, BaseCallback<Result<String>> callback) {
        send(NetConstants.UPLOAD_PORTRAIT_URL, new MultipartBody.Builder()
                .addFormDataPart("uid", new AccountPreferenceHelper().getAccountId()), filePath, callback);
    }

    public static void uploadSharePics(String path, BaseCallback<Result> callback) {
        // No uid part is added for share pictures; the body holds only the file.
        send(NetConstants.UPLOAD_SHARE_URL, new MultipartBody.Builder(), path, callback);
    }

    private static void send(String url, MultipartBody.Builder body, String path, BaseCallback<?> callback) {
        File file = new File(path);
        body.setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        // The file is not read here; OkHttp's file body reads it when the request is written.
        new OtherRequest(body.build(), null, "POST", url, null, null, null).build().execute(callback);
    }
}
