package com.obrodex.feifei.male.user.bean;

import java.util.List;

/**
 * Region responses: provinces, the cities of a province and the counties of a city. Each entry is an
 * id (oid) and a name (oname); code is an int here, 100 on success.
 */
public class AddressBean {

    public static class ProvinceBean extends RegionBean {
    }

    public static class CityBean extends RegionBean {
    }

    public static class AreaBean extends RegionBean {
    }

    public static class RegionBean {

        private int code;
        private String message;
        private List<ListBean> list;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int oid;
            private String oname;

            public int getOid() {
                return oid;
            }

            public String getOname() {
                return oname;
            }
        }
    }
}
