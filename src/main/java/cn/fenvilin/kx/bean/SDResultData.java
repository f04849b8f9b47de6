package cn.fenvilin.kx.bean;

import java.io.Serializable;

/**
 * A QR code as the qrcode service returns it: imgStream is the Base64 of the code's bit matrix
 * (one bit a module, rows padded to whole bytes) and width its side in modules.
 */
public class SDResultData implements Serializable {
    private String imgStream;
    private int width;

    public String getImgStream() {
        return imgStream;
    }

    public void setImgStream(String imgStream) {
        this.imgStream = imgStream;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "ResultData{width=" + width + '}';
    }
}
