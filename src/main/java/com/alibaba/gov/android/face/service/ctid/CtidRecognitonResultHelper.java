/*
 * Maps integer liveness result codes to user-facing messages. Codes 8, 17 and 18 share one
 * message, and any code not listed returns an empty string.
 */
package com.alibaba.gov.android.face.service.ctid;

public class CtidRecognitonResultHelper {


    public static String getMessage(int resultCode){
        String message = "";
        // Example: getMessage(9) returns the timeout retry message. getMessage(13) or
        // getMessage(-1) has no case, so it falls to default and returns the empty message.
        switch (resultCode){
            case 0:
                message = "活体检测已取消";
                break;
            case 2:
                message = "权限检查失败，请检测应用权限设置";
                break;
            case 3:
                message = "权限检测失败，请检查应用权限设置";
                break;
            case 4:
                message = "授权文件不存在";
                break;
            case 5:
                message = "错误的方法状态调用";
                break;
            case 6:
                message = "授权文件过期";
                break;
            case 7:
                message = "绑定包名错误";
                break;
            case 8:
            case 17:
            case 18:
                message = "未通过授权验证";
                break;
            case 9:
                message = "检测超时，请重试一次";
                break;
            case 10:
                message = "模型文件错误";
                break;
            case 11:
                message = "模型文件不存在";
                break;
            case 12:
                message = "APK_KEY 或 API_SECRET 错误";
                break;
            case 14:
                message = "服务器访问错误";
                break;
            case 15:
                message = "未通过活体检测";
                break;
            default:
        }
        return message;
    }
}
