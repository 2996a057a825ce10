package com.obrodex.baselib.base;

/**
 * 上传图片: the answer to an upload, with the file's url relative to the image server.
 */
public class UpLoadBean extends BaseJsonBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
