/*
 * Extends the shared status with an SDResultData payload plus two extra string values, each with
 * its own getter and setter.
 */
package cn.fenvilin.kx.bean;

/**
 *  返回参数实体类
 **/
public class SDQRResultData extends SDBaseHttpResponse {
   private SDResultData data;
   /**
    * The underscored names are kept in the accessors, so the bean property names are extra_qrData
    * and extra_netVoucherCode exactly.
    */
   private String extra_qrData;
   private String extra_netVoucherCode;

    public String getExtra_qrData() {
        return extra_qrData;
    }

    public void setExtra_qrData(String extra_qrData) {
        this.extra_qrData = extra_qrData;
    }

    public String getExtra_netVoucherCode() {
        return extra_netVoucherCode;
    }

    public void setExtra_netVoucherCode(String extra_netVoucherCode) {
        this.extra_netVoucherCode = extra_netVoucherCode;
    }

    public SDResultData getData() {
        return data;
    }

    public void setData(SDResultData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the payload; the two extra values and the inherited status are left out.
        return "QRResultData{" +
                "data=" + data +
                '}';
    }
}
