/*
 * Builds a Retrofit with fixed timeouts, RxJava2 calls and String or Gson conversion, and can
 * point any URL at another server named by a system property.
 */
package com.obrodex.baselib.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit of an API.
 */
public class BaseApi {

    public Retrofit init(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Scalars is added before Gson, so String and primitive bodies are handled as plain text
        // and Gson gets the rest.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Replaces the scheme, host and port of url with the system property fft.server
     * (e.g. "http://127.0.0.1:8080/") when it is set.
     */
    public static String server(String url) {
        String server = System.getProperty("fft.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        int slash = url.indexOf('/', start < 0 ? 0 : start + 3);
        String path = slash < 0 ? "" : url.substring(slash + 1);
        return (server.endsWith("/") ? server : server + "/") + path;
    }
}
