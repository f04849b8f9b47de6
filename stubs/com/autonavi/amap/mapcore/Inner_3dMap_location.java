// Stand-in for the AMap 3D map SDK's location type (closed SDK, not served by any registry): a platform
// Location that the map's positioning reports, with the address parts the SDK adds.
package com.autonavi.amap.mapcore;

import android.location.Location;

public class Inner_3dMap_location extends Location {
    private String province;
    private String city;
    private String district;
    private String adCode;

    public Inner_3dMap_location(String provider) {
        super(provider);
    }

    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
}
