/*
 * Builds full web page URLs from ZjMedicalHttp's current webUrl, so they follow setEnvironment.
 */
package cn.com.norronix.zjmpay.network;

public class ZjMedicalPage {
    /**
     * 获取已支付订单页面
     */
    public static String getPaidOrder() {
        return ZjMedicalHttp.webUrl + "orderList?deploy=ticket,channelNo,signNo";
    }

    public static String getPayCode(){
        return  ZjMedicalHttp.webUrl + "paycode";
    }
}
