/*
 * Base for models whose network requests are tagged with the model instance, so onDestroy cancels
 * every request that instance started. onDownLoadFile splits the target path into its directory
 * part and its file name, downloads the URL to that location, and reports either the saved file or
 * the failure to the listener.
 */
package com.telnevan.oldexam.base;

import com.telnevan.oldexam.listener.LoadObjectListener;
import com.telnevan.oldexam.utils.FileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class BaseModel {

    public BaseModel() {
    }

    public void onDestroy() {
        // Cancels by tag, so only requests started with .tag(this) on this instance are affected.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 下载文件通用请求
     */
    public void onDownLoadFile(String url, String path, LoadObjectListener<File> loadObjectListener) {
        // 获取文件名字
        String fileName = FileUtils.getFilename(path);
        // 获取文件路径
        String fullName = path.substring(0, path.length() - fileName.length());
        // 下载文件
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(fullName, fileName) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // A success callback without a file is still reported as a failure, with
                        // the response only.
                        if (file == null) {
                            loadObjectListener.onFail(response);
                        } else {
                            loadObjectListener.onSuccess(file);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A missing exception becomes an empty message, so the listener always
                        // receives a non-null string.
                        String message = e == null ? "" : e.getMessage();
                        loadObjectListener.onFail(response, message);
                    }
                });
    }
}
