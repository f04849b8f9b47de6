/*
 * Adds an SDApplyData payload to the shared code and message.
 */
package cn.fenvilin.kx.bean;

/**
 * 申请二维码返回参数实体类
 */
public class SDQRApplyData extends SDBaseHttpResponse{
   private  SDApplyData data;

    public SDApplyData getData() {
        return data;
    }

    public void setData(SDApplyData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Shows only the payload and leaves out the inherited code and message.
        return "QRApplyData{" +
                "data=" + data +
                '}';
    }
}
