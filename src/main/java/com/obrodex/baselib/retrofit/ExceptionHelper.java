/*
 * Maps a failed request's exception to a message string for the user, printing the stack trace
 * first. Timeouts, refused connections and unknown hosts share one network message, and the JSON
 * parser errors share one parse message. For server errors it also shows the message as a short
 * toast unless it is the no-data text.
 */
package com.obrodex.baselib.retrofit;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.obrodex.baselib.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class ExceptionHelper {

    public static String handleException(Throwable e) {
        String error;
        e.printStackTrace();//打印完整异常信息
        if (e instanceof SocketTimeoutException) {//请求超时
            error = "网络连接异常";
        } else if (e instanceof ConnectException) {//网络连接超时
            error = "网络连接异常";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //解析错误
            error = "数据解析异常";
        } else if (e instanceof ApiException) {//服务返回异常
            // Server errors carry their text in the cause rather than in the exception itself, so
            // the cause must be non-null here.
            error = e.getCause().getMessage();
            if (!"暂无数据".equals(error))//不提示暂无数据
                ToastUtils.showShortToast(error);
        } else if (e instanceof UnknownHostException) {
            error = "网络连接异常";
        } else if (e instanceof IllegalArgumentException) {
            error = "下载文件已存在";
        } else {
            error = "错误";
        }
        return error;
    }
}
