package com.misarel.everisk.core.loaderUtils;

import android.content.Context;
import android.os.Build;

import com.misarel.andJni.JniLib1562072802;
import com.misarel.everisk.core.gateway.CustomProtocolGateWay;
import com.misarel.everisk.core.loader.ContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 与服务器进行的http通信的工具类
 */
public class HttpComm {

    private boolean retryEnabled = false;
    /** 连接超时时间 */
    private int timeoutMillis = 1000 * FileUtils2.retryCount;
    private String hostName;
    /**证书信任管理器 */
    private TrustManager[] trustManagers = {new HttpTrustManager(this)};
    /**上下文 */
    private Context context;
    /** httpComm单例 */
    private volatile static HttpComm sharedInstance = null;
    
    /**判断网络连接是否可用
     * @return boolean true 可用 false 不可用
     */
    private static boolean isNetworkAvailable(Context context) {
    	return JniLib1562072802.cZ(context, 74);
    }
    
    /**获取httpComm单例
     * @return HttpComm  httpComm实例
     */
    public static synchronized HttpComm getInstance() {
    	return (HttpComm) JniLib1562072802.cL(75);
    }
    
    /**构造方法
     * @param timeout 连接超时
     * @param context 上下文
     */
    private HttpComm(int timeout, Context context) {
        this.timeoutMillis = timeout * 1000;
        this.context = context;
    }
    
    /**释放http单例
     */
    public final void release() {
    	JniLib1562072802.cV(this, 70);
    }
    
    /**post请求
     * @param data 请求体
     * @param cb Object类型
     * @return boolean true 成功 false 失败
     */
    public boolean post(String url,byte[] data, Object cb) {
    	return JniLib1562072802.cZ(this, url, data, cb, 71);
    }

    /**执行post请求,并返回响应体
     * @param data 请求体
     * @return byte[]  响应体
     */
    public byte[] post(String url,byte[] data) {
    	return (byte[]) JniLib1562072802.cL(this, url, data, 72);
    }

    /**执行http请求(GET或POST),并返回响应数据
     * @param url 请求地址
     * @param data 请求数据
     * @param isPost true 为POST请求 false 为GET请求
     * @return byte[]  响应数据,失败时为null
     */
    private byte[] sendRequest(String url, byte[] data, boolean isPost) {
        byte[] ret = null;
        InputStream inStream = null;
        OutputStream outStream = null;
        HttpURLConnection httpConn = null;

        try {
        	String rMethod = "GET";
        	if (isPost) {
                rMethod = "POST";
            } else {
                rMethod = "GET";
            }

            new StringBuilder("hash url is: ").append(url).append(" data:[").append(rMethod).append("] timeout:").append(timeoutMillis/1000);
            //检测网络是否可用
            if(!isNetworkAvailable(context)) {
            	LogS.logInfo(ErrorCodes.CODE_ERROR_11001);
            	FileUtils2.reportCodeMessage(-101113, "network issue, no network connection.errno:[" + RxNetUtils.getNetWorkTypeName(ContextHolder.getInstance().context) + "].");
            }
            System.setProperty("sun.net.client.defaultConnectTimeout", String.valueOf(timeoutMillis));// （单位：毫秒）  
            System.setProperty("sun.net.client.defaultReadTimeout", String.valueOf(timeoutMillis)); // （单位：毫秒）
            
            try {
                URL url1 = new URL(url);
                httpConn = (HttpURLConnection) url1.openConnection();
            } catch (MalformedURLException e) {
            	FileUtils2.reportCodeMessage(-101114, "parse URL error:[" + e.getMessage() + "].");
            } catch (IOException e) {
            	FileUtils2.reportCodeMessage(-101115, "create connection error:[" + e.getMessage() + "].");
            }

            if (httpConn instanceof HttpsURLConnection) {
                SSLSocketFactory socketFactory = null;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    socketFactory = new TrustSocketFactory(this, trustManagers);
                } else {
                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, trustManagers, new SecureRandom());
                    socketFactory = sslContext.getSocketFactory();
                }

                ((HttpsURLConnection) httpConn).setSSLSocketFactory(socketFactory);
                ((HttpsURLConnection) httpConn).setHostnameVerifier(new HttpHostnameVerifier(this));
            }

            httpConn.setDoInput(true); // 允许读取响应

            // 设置请求头
            httpConn.setUseCaches(false);
            httpConn.setConnectTimeout(timeoutMillis);
            httpConn.setReadTimeout(timeoutMillis);
            httpConn.setRequestProperty("Connection", "close");

            try {
                if (!isPost) { //get
                	httpConn.setRequestMethod("GET");
                } else { //post
                    httpConn.setDoOutput(true);
                    httpConn.setRequestMethod("POST");
                    httpConn.setRequestProperty("Content-Length", "" + data.length);
                    httpConn.setRequestProperty("Content-Type",
                            CustomProtocolGateWay.useFormUrlEncoded() ? "application/x-www-form-urlencoded" : "application/text");
                    httpConn.setRequestProperty("Charset", "UTF-8");
                    outStream = httpConn.getOutputStream();
                    outStream.write(data);
                }

                if (HttpURLConnection.HTTP_OK != httpConn.getResponseCode()) {
                	FileUtils2.reportCodeMessage(-101116, "error code from server side:[" + httpConn.getResponseCode() + "].");
                }

                // 首先用ByteArrayOutputStream将读取的字节存放到输出流中，读完后再用toByteArray方法转成字节数组返回。
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                //获取服务器返回的响应输入流
                inStream = httpConn.getInputStream();
                // 设置读取缓冲区大小为1K
                byte[] buf = new byte[1024];
                int count = 0;

                // 当count=-1时，表明所有数据都读取完毕
                while ((count = inStream.read(buf, 0, buf.length)) != (-1))
                    out.write(buf, 0, count);
                // 转成字节数组
                ret = out.toByteArray();
            } catch (ProtocolException e) {
            	FileUtils2.reportCodeMessage(-101117, "setup http Method error,error msg:[" + e.getMessage() + "].");
            } catch (IOException e) {
            	FileUtils2.reportCodeMessage(-101118, "detect I/O issue,error msg:[" + e.getMessage() + "].");
            }

        } catch (Exception e) {
            new StringBuilder("description error mesg:").append(e.getMessage());
        } finally {
        	try {
                if (outStream != null) {
                    outStream.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
                if (httpConn != null) {
                	new StringBuilder("#######===============ResponseCode:").append(httpConn.getResponseCode());
                    if (httpConn.getResponseCode() != 200) {
                        LogS.logInfo(ErrorCodes.CODE_ERROR_11000 + "-" + httpConn.getResponseCode());
                    }
                }
        	} catch (IOException e) {
        	}
        	
        }
        return ret;
    }
    
    /**设置http配置项
     * @param timeout  超时时间
     */
    public void setTimeout(int timeout) {
    	JniLib1562072802.cV(this, timeout, 73);
    }
}
