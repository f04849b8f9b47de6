/*
 * Holds a list of cities, each a sub scene code paired with its name; getCities returns the stored
 * list itself.
 */
package com.midanor.zhengwuwang.ddhybridengine.bean.busCode;

import java.util.List;

public class CitiesBean {
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }

    /**
     * City is an inner, non-static class, so under Java rules its constructor needs an enclosing
     * CitiesBean instance.
     */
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
