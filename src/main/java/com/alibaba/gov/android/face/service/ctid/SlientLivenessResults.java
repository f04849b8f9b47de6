/*
 * Turns an integer result code into a Chinese message for the user. It is a stateless static
 * lookup.
 */
package com.alibaba.gov.android.face.service.ctid;

public class SlientLivenessResults {

    public static String getErrorMsg(int resultCode) {
        // Starts empty, so any code with no case (for example 1, 13, 16, negatives or anything
        // above 18) returns an empty string, never null.
        String msg = "";
        switch (resultCode) {
            case 2:
                msg = "权限检查失败，请检测应用权限设置";
                break;
            case 3:
                msg = "权限检测失败，请检查应用权限设置";
                break;
            case 4:
                msg = "授权文件不存在";
                break;
            case 5:
                msg = "错误的方法状态调用";
                break;
            case 6:
                msg = "授权文件过期";
                break;
            case 7:
                msg = "绑定包名错误";
                break;
            // Codes 8, 17 and 18 fall through to one shared message about failing authorization.
            case 8:
            case 17:
            case 18:
                msg = "未通过授权验证";
                break;
            case 9:
                msg = "检测超时，请重试一次";
                break;
            case 10:
                msg = "模型文件错误";
                break;
            case 11:
                msg = "模型文件不存在";
                break;
            case 12:
                msg = "APK_KEY 或 API_SECRET 错误";
                break;
            case 14:
                msg = "服务器访问错误";
                break;
            case 15:
                msg = "未通过活体检测";
                break;
            // Code 0 means the check was cancelled, so it gets a message too.
            case 0:
                msg = "活体检测已取消";
                break;
            default:
        }
        return msg;
    }



}
