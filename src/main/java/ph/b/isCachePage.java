/*
 * Checks whether a saved page version is out of date and reports the result through a CallHandle.
 * isCache stores the activity and callback, then either answers at once or calls begin. begin
 * reads the last saved version from licenceVer.txt and posts a JSON request on a background
 * thread. When that request ends, successfully or not, judgVersion compares the server version
 * with the saved one and saves any newer version. It calls back "0" when the version changed or
 * could not be checked, and "1" otherwise, usually off the UI thread.
 */
package ph.b;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ph.c.BasePath;
import ph.c.PHlog;

public class isCachePage {
    private String content;
    private Activity activity;
    private boolean isChange = false;
    /**
     * Static, so every instance shares one FileAction, which holds no state.
     */
    private static FileAction fileAction=new FileAction();
    private CallHandle callHandle;
    /**
     * Returns at once. A new thread collects the response body into sbuff and hands it to
     * judgVersion.
     */
    public void httpPost(final String url, final String reqJson) {
        new Thread(new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                OutputStream out = null;
                OutputStreamWriter outWrite = null;
                PrintWriter printWriter = null;
                InputStream is = null;
                InputStreamReader isReader = null;
                BufferedReader bReader = null;
                StringBuffer sbuff = new StringBuffer();
                try {
                    PHlog.i("星桥打印，开始获取版本号:",url+","+reqJson);
                    URL httpurl = new URL(url);
                    conn = (HttpURLConnection) httpurl.openConnection();
                    conn.setRequestProperty("accept", "*/*");
                    conn.setRequestProperty("connection", "Keep-Alive");
                    conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    // Each timeout is 300000 ms, which is five minutes.
                    conn.setConnectTimeout(300000);
                    conn.setReadTimeout(300000);
                    out = conn.getOutputStream();
                    outWrite = new OutputStreamWriter(out, "utf-8");
                    printWriter = new PrintWriter(outWrite);
                    printWriter.print(reqJson);
                    printWriter.flush();
                    is = conn.getInputStream();
                    isReader = new InputStreamReader(is, "utf-8");
                    bReader = new BufferedReader(isReader);
                    String strReadLine = "";
                    sbuff.setLength(0);
                    // readLine drops line breaks, so a multi-line body is joined into one string
                    // before parsing.
                    while ((strReadLine = bReader.readLine()) != null) {
                        sbuff.append(strReadLine);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    PHlog.i("星桥打印，获取版本号异常:",e.getMessage());
                    PHlog.d(
                            "-------------------------------------------------访问版本异常----------------------------");
                } finally {
                    try {
                        if (printWriter != null) {
                            printWriter.close();
                        }
                        if (outWrite != null) {
                            outWrite.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                        if (bReader != null) {
                            bReader.close();
                        }
                        if (isReader != null) {
                            isReader.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }finally{
                        if (conn != null) {
                            conn.disconnect();
                        }
                        PHlog.i("星桥打印，获取版本号结果",sbuff.toString());
                        // This sits in the innermost finally, so it runs after every attempt.
                        // After a failure sbuff is usually empty, parsing then throws, and the
                        // caller gets "0".
                        judgVersion(sbuff.toString());
                    }

                }
            }
        }).start();
    }

    /**
     * The expected body looks like
     * {"message_hearder":{"errorCode":"0"},"message_content":{"version":"5"}}. With a saved
     * version of "3", 5 is greater, so "5" is written to licenceVer.txt and the callback gets "0".
     * A server version of "3" gives "1" instead.
     */
    public  void judgVersion(String jsonObjec){
        isChange=false;
        try{
            PHlog.d("获取版本号返回数据："+jsonObjec);
            JSONObject jsonObj=null;
            String version=null;
            JSONTokener jsonTokener = new JSONTokener(jsonObjec);
            // A value that is not an object, such as an array, fails the cast and lands in the
            // catch below.
            jsonObj = (JSONObject)jsonTokener.nextValue();
            String errorCode=jsonObj.getJSONObject("message_hearder").getString("errorCode");
            PHlog.d("读取到文件的信息为："+content);
            PHlog.i("星桥打印，对比版本号:",content+","+jsonObjec);
            if(errorCode.equals("0")){
                version=jsonObj.getJSONObject("message_content").getString("version");
            }
            // An empty or null saved version counts as a change, so no comparison is made.
            if(content==null||content.equals("")){
                isChange=true;
            }else{
                // A non-zero errorCode leaves isChange false, so the callback gets "1". Versions
                // compare as integers, so "10" beats "9", and a non-numeric value throws into the
                // catch.
                if(errorCode.equals("0")){
                    int v=Integer.parseInt(version);
                    int vh=Integer.parseInt(content);
                    if(v>vh){
                        isChange=true;
                    }
                }
            }
            // isChange is reset at the start of each call, so only this response decides the result.
            if(isChange==true){
                PHlog.d("------版本需要更新-------新版本："+version);
                // Saving the new version here makes the next begin compare against it.
                fileAction.writer(activity,"licenceVer.txt",version);
                callHandle.callBack("0");
            }else
                callHandle.callBack("1");
        }catch (Exception e){
            // Any failure, including bad JSON or a missing key, is reported the same as a changed
            // version.
            callHandle.callBack("0");
        }
    }

    /**
     * A missing file yields an empty string, which judgVersion treats as a change. A read failure
     * is ignored and leaves content as it was.
     */
    public void begin(String name){
        try{
            content=fileAction.reader(activity,name);
        }catch (Exception e){

        }
        JSONObject reqObj=new JSONObject();
        try {
            reqObj.put("buss_id","1001");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // The request body is {"buss_id":"1001"}.
        httpPost(BasePath.H5IP,reqObj.toString());
    }

    public interface CallHandle{
        void callBack(String status);
    }

    /**
     * This must run before begin or judgVersion, because both use the activity and callback stored
     * here.
     */
    public void isCache(Activity ac, String transNum, CallHandle call){
        callHandle=call;
        activity=ac;
        PHlog.d("type:"+transNum);
        // "0" reports "0" at once with no request, and "1" starts the version check. Any other
        // value never calls back, and a null transNum throws.
        if(transNum.equals("0")){
            call.callBack("0");
        }else if(transNum.equals("1")){
            begin("licenceVer.txt");
        }
    }
}
