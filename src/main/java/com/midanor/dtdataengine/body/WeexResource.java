/*
 * Holds a cityCode and moduleCode pair, both strings with plain getters and setters.
 */
package com.midanor.dtdataengine.body;

public class WeexResource {

    /**
     * cityCode : 330100
     * moduleCode : SY
     */

    private String cityCode;
    /**
     * Both values are kept as strings, so a city code keeps any leading zeros exactly as given.
     */
    private String moduleCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }
}
