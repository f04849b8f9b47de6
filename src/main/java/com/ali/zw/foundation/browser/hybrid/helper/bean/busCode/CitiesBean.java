/*
 * JSON model of a city list, where each city has a sub-scene code and its display name.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean.busCode;

import java.util.List;

@SuppressWarnings("unused")// fields for H5
public class CitiesBean {
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }

    // fields for H5
    class City {
        private String subSceneCode;
        private String subCodeName;
        public City(String subSceneCode, String subCodeName) {
            this.subSceneCode = subSceneCode;
            this.subCodeName = subCodeName;
        }
        public String getSubSceneCode() {
            return subSceneCode;
        }
        public String getSubCodeName() {
            return subCodeName;
        }
    }

}
