/*
 * Hands out a single ApiService built from BaseApi.init with ApiService.BASE_URL, created lazily
 * through a static holder class that the JVM initializes once on first use of getInstance.
 */
package com.obrodex.feifei.male;

import com.obrodex.baselib.retrofit.BaseApi;

/**
 * @Dec 封装创建的API对象
 */
public class Api extends BaseApi {

    public static ApiService getInstance() {
        return HolderClass.apiService;
    }

    private static class HolderClass {
        public static final Api instance = new Api();
        static final ApiService apiService = instance.init(ApiService.BASE_URL).create(ApiService.class);
    }
}
