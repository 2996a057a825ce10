/*
 * Holds a reply with a String code, a size count, a message and a list of ListBean entries. Every
 * member is a plain field with a getter and setter, and nothing keeps the fields consistent with
 * each other.
 */
package com.obrodex.feifei.male.user.bean;

import java.util.List;

public class InformationBean {

    /**
     * A String code, so compare it with equals rather than ==.
     */
    private String code;
    /**
     * setSize and setList are independent, so size can differ from list.size(). Code that walks
     * the rows should use the list's own length.
     */
    private int size;
    private String message;
    /**
     * Stays null until set, so check for null before iterating.
     */
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Unset int fields default to 0, which cannot be told apart from a real value of 0.
         */
        private int tiId;
        private int tiCataId;
        private String tiTitle;
        private String tiContent;
        /**
         * Declared Object, so the runtime type is whatever the setter was given. Check with
         * instanceof or cast before use.
         */
        private Object tiPhoto;
        private int tiAddPreson;
        /**
         * Held as a long so that values beyond the int range still fit.
         */
        private long tiAddDate;
        private int tiStatus;
        /**
         * tiViewCount is an Object, not a number, so arithmetic on it needs a cast or parse first.
         */
        private Object tiViewCount;
        private Object tiKeywords;
        private Object tiDetailPhoto;
        private Object tiLianjie;
        private Object tiPaixu;

        public int getTiId() {
            return tiId;
        }

        public void setTiId(int tiId) {
            this.tiId = tiId;
        }

        public int getTiCataId() {
            return tiCataId;
        }

        public void setTiCataId(int tiCataId) {
            this.tiCataId = tiCataId;
        }

        public String getTiTitle() {
            return tiTitle;
        }

        public void setTiTitle(String tiTitle) {
            this.tiTitle = tiTitle;
        }

        public String getTiContent() {
            return tiContent;
        }

        public void setTiContent(String tiContent) {
            this.tiContent = tiContent;
        }

        /**
         * Returns the raw Object, so the caller handles both null and the actual runtime type.
         */
        public Object getTiPhoto() {
            return tiPhoto;
        }

        public void setTiPhoto(Object tiPhoto) {
            this.tiPhoto = tiPhoto;
        }

        public int getTiAddPreson() {
            return tiAddPreson;
        }

        public void setTiAddPreson(int tiAddPreson) {
            this.tiAddPreson = tiAddPreson;
        }

        public long getTiAddDate() {
            return tiAddDate;
        }

        public void setTiAddDate(long tiAddDate) {
            this.tiAddDate = tiAddDate;
        }

        public int getTiStatus() {
            return tiStatus;
        }

        public void setTiStatus(int tiStatus) {
            this.tiStatus = tiStatus;
        }

        public Object getTiViewCount() {
            return tiViewCount;
        }

        public void setTiViewCount(Object tiViewCount) {
            this.tiViewCount = tiViewCount;
        }

        public Object getTiKeywords() {
            return tiKeywords;
        }

        public void setTiKeywords(Object tiKeywords) {
            this.tiKeywords = tiKeywords;
        }

        public Object getTiDetailPhoto() {
            return tiDetailPhoto;
        }

        public void setTiDetailPhoto(Object tiDetailPhoto) {
            this.tiDetailPhoto = tiDetailPhoto;
        }

        public Object getTiLianjie() {
            return tiLianjie;
        }

        public void setTiLianjie(Object tiLianjie) {
            this.tiLianjie = tiLianjie;
        }

        public Object getTiPaixu() {
            return tiPaixu;
        }

        public void setTiPaixu(Object tiPaixu) {
            this.tiPaixu = tiPaixu;
        }
    }
}
