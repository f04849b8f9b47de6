package com.ali.zw.framework.tools

/**
 * 定位到的信息，国标码，城市等
 */
object RegionUtil {

    /**
     * 对应 SP Key 为 org_code
     *
     *
     * 区域编码，目前仅限应用市场使用，地区没找到时，使用浙江本级码：001003999
     */
    val orgCode: String
        get() = SpUtilKT.getString("org_code", "001003999")

    /**
     * 对应 SP Key 为 city_location
     * 定位成功后的市县级编码
     */
    @JvmStatic
    fun getAppRegionCode(): String = SpUtilKT.getString("city_location")

    @JvmStatic
    fun setAppRegionCode(value: String) {
        SpUtilKT.update { putString("city_location", value) }
    }

    /**
     * 对应 SP Key 为 city_code
     * 市县编码，通过定位得到的编码
     */
    @JvmStatic
    fun getGpsCityCode(): String = SpUtilKT.getString("city_code")

    /**
     * 对应 SP Key 为 latitude_from_gaode
     * 通过高德定位得到纬度
     */
    @JvmStatic
    fun getGpsLatitude(): Double = SpUtilKT.getString("latitude_from_gaode", "0").toDouble()

    /**
     * 对应 SP Key 为 longitude_from_gaode
     * 通过高德定位得到经度
     */
    @JvmStatic
    fun getGpsLongitude(): Double = SpUtilKT.getString("longitude_from_gaode", "0").toDouble()

    /**
     * 格式化区域编码，不以 00 或 99 结尾时补上 999，默认使用 city_location 中的编码
     */
    @JvmStatic
    fun getFormattedAppRegionCode(code: String = getAppRegionCode()): () -> String {
        return {
            if (code.endsWith("00") || code.endsWith("99")) {
                code
            } else {
                code + "999"
            }
        }
    }

    /**
     * 对应 SP Key 为 gd_lbs
     * 定位得到的城市名称
     */
    @JvmStatic
    fun getGdLbs(): String = SpUtilKT.getString("gd_lbs", "浙江省")

    @JvmStatic
    fun setGdLbs(value: String) {
        SpUtilKT.update { putString("gd_lbs", value) }
    }

    /**
     * 对应 SP Key 为 city_name
     * 定位得到的城市名称
     */
    @JvmStatic
    fun getAppRegionCity(): String = SpUtilKT.getString("city_name", "浙江省本级")

    /**
     * 对应 SP Key 为 city_location_name
     * 定位得到的区县名称
     */
    @JvmStatic
    fun getAppRegionCounty(): String = SpUtilKT.getString("city_location_name")
}
