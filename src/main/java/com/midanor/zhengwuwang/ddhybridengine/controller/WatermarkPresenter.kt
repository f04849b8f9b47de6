/*
 * Builds watermark text for a photo and uploads the photo with it. getMarkTime reformats a time
 * string into timeFormat. getMarkLocation asks AMap for a reverse-geocoded address, and the answer
 * comes back later through a callback, trimmed by accuracyLevel. The caller gathers both values
 * and then passes them to upload, which sends the file through ChoreRepo and returns the stored
 * image's address on the main thread.
 */
package com.midanor.zhengwuwang.ddhybridengine.controller

import android.content.Context
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo
import com.ali.zw.framework.tools.LogUtil
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

class WatermarkPresenter(appContext: Context) {
    private val repo: ChoreRepo = ChoreRepo.getInstance()
    private var mAppContext: Context = appContext
    /**
     * Holds only the search from the latest getMarkLocation call; each call replaces it.
     */
    private var geocodeSearch: GeocodeSearch? = null

    /**
     * 时间格式。
     */
    var timeFormat = "yyyy-MM-dd HH:mm:ss"

    /**
     * 位置精度, 1 为精确到门牌号, 2 为精确街道, 其他值不返回位置。
     */
    var accuracyLevel = 1

    fun getMarkTime(originTime: String): String {
        // The input must use colons in the date part; parse throws ParseException when it does not
        // match.
        val originFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss")
        val date = originFormat.parse(originTime)
        val format = SimpleDateFormat(timeFormat)
        return format.format(date)
    }

    fun getMarkLocation(latLong: DoubleArray, callback: (String?) -> Unit) {
        // Index 0 is latitude and index 1 is longitude; an array shorter than two throws.
        val latLonPoint = LatLonPoint(latLong[0], latLong[1])
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        val query = RegeocodeQuery(latLonPoint, 1000f, "gps")
        val search = GeocodeSearch(mAppContext)
        geocodeSearch = search
        // Each call creates its own GeocodeSearch, with a listener bound to this call's callback.
        search.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onGeocodeSearched(result: GeocodeResult?, code: Int) {
                //地理编码查询回调
            }

            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult, rCode: Int) {
                // 1000 is the success code; any other code sends null to the callback and logs the
                // code.
                if (rCode == 1000) {
                    val address = regeocodeResult.regeocodeAddress.let {
                        return@let "${it.province}${it.city}${it.district}${it.township}"
                    }
                    val streetNumber = regeocodeResult.regeocodeAddress.streetNumber.let {
                        // The distance is rounded to whole metres, so 12.6 becomes 13米.
                        return@let "${it.street}${it.number}${it.direction}${it.distance.roundToInt()}米"
                    }
                    // Level 1 joins the area and street parts, level 2 gives the area only, and
                    // any other level gives null even on success.
                    when (accuracyLevel) {
                        1 -> callback(address + streetNumber)
                        2 -> callback(address)
                        else -> callback(null)
                    }
                } else {
                    callback(null)
                    LogUtil.i("反地理编码失败, 结果码: $rCode ")
                }
            }

        })
        search.getFromLocationAsyn(query)
    }

    fun upload(imageFile: File, markTime: String?, markLocation: String?): Single<String> {
        // A null value turns into the text "null", so only two empty strings give null; for
        // example, ("t", null) gives "t,null".
        val markerText = "$markTime,$markLocation"
        return repo.uploadMarkImg(imageFile, if (markerText == ",") null else markerText).doOnSuccess {
            // The Single emits the same address string that is logged here.
            LogUtil.v("图片下载地址: $it")
        }.observeOn(AndroidSchedulers.mainThread())
    }
}
