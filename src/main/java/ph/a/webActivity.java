/*
 * An Activity that hosts a bridged WebView page and relays the page's messages to another
 * activity. It is started with appData, url and acceptActivity extras, checks that all three are
 * non-empty, and then counts granted permissions. Once all three permissions are counted,
 * beginLicence sets up loadPage with type "1" and an inner listener, and loads the URL with the
 * data attached. The listener handles messages by businesstype: 201 updates the title and back
 * behaviour, a few codes are dropped, and every other message is forwarded to the activity named
 * by acceptActivity. The back button and every key press go through backActivity. Image picks
 * returning to onActivityResult are wrapped as a 203 JSON message for callSafe.
 */
package ph.a;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.phcx.businessmodule.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ph.b.SafeCoreListen;
import ph.c.ImgUtil;

public class webActivity extends Activity {
    BridgeWebView webView;
    String url;
    String appData;
    String acceptActivity;
    TextView titleview;
    /**
     * Matches the code loadPage.init uses, so permission results from either request land in the
     * same switch case.
     */
    private final int REQUEST_CODE_CONTACT = 101;
    /**
     * Adds up across requestPermission and onRequestPermissionsResult and is never reset;
     * beginLicence runs once it exceeds 2, meaning all three permissions have been counted.
     */
    private int permissionNum = 0;

    loadPage loadPages = new loadPage();
    String title = null;
    /**
     * Set only by a 201 message. Null or "1" makes back close the activity; any other value lets
     * back step through WebView history first.
     */
    String rank = null;

    /**
     * Sets the translucent-status flag and a transparent bar, makes the first content child fit
     * system windows, and adds a View as tall as the status bar, filled with statusColor, at the
     * top of the decor view.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            //填充状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            //添加占位视图
            ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
            rootView.setFitsSystemWindows(true);
            View statusBarTintView = new View(activity);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getInternalDimensionSize(activity.getResources(), "status_bar_height"));
            mLayoutParams.gravity = Gravity.TOP;
            statusBarTintView.setLayoutParams(mLayoutParams);
            statusBarTintView.setBackgroundColor(statusColor);
            decorViewGroup.addView(statusBarTintView);
        }
    }
    /**
     * getIdentifier returns 0 for an unknown name, so a missing "status_bar_height" yields 0 and a
     * zero-height tint view.
     */
    public static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // setStatusBarColor needs API 21, which is why the method carries the LOLLIPOP annotation.
        getWindow().setStatusBarColor(getResources().getColor(R.color.BarsColor));
        ImageView backButton = (ImageView)findViewById(R.id.btn_left);
        titleview = (TextView)findViewById(R.id.textView_title);
        // The shown title is later replaced by businesstype 201 messages in ListenCallImp.
        titleview.setText(title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backActivity();
            }
        });
        // If the activity was started without extras, bundle is null. The first getString then
        // throws into the catch below, the fields stay null, and the "APP数据为空" toast follows.
        Bundle bundle = getIntent().getExtras();
        try {
            appData = bundle.getString("appData");
            url = bundle.getString("url");
            acceptActivity = bundle.getString("acceptActivity");
            try
            {
                title = bundle.getString("title");

            }catch (Exception e) {
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // Checked in order appData, url, acceptActivity; the first empty value shows its toast,
        // and no permission request or page load happens.
        if(appData!=null && !appData.equals("")) {
            if (url != null && !url.equals("")) {
                if (acceptActivity != null && !acceptActivity.equals("")) {
                    requestPermission();

                } else {
                    Toast.makeText(this, "回调页面为空", Toast.LENGTH_SHORT).show();
                }
            } else {

                Toast.makeText(this, "URL为空", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this, "APP数据为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void requestPermission(){
        if(Build.VERSION.SDK_INT>=23){
            String[]permissions={Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};
            //低于23不需要特殊授权
            ArrayList<String> array = new ArrayList<String>(Arrays.asList(permissions));
            // Granted permissions are removed from the list so only missing ones are requested.
            // For example, with camera and storage granted but phone state not, permissionNum
            // becomes 2 and only READ_PHONE_STATE is requested.
            for (String s : permissions) {
                if (checkSelfPermission(s) == PackageManager.PERMISSION_GRANTED) {
                    array.remove(s);
                    permissionNum++;
                }
            }
            permissions = array.toArray(new String[array.size()]);
            if(permissionNum>2){
                beginLicence();
            }else {
                requestPermissions(permissions,REQUEST_CODE_CONTACT);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode){
            case REQUEST_CODE_CONTACT:{
                // Each grant adds one; in the example, granting phone state raises permissionNum
                // to 3 and beginLicence runs. An empty grantResults, as in an interrupted request,
                // counts as a denial.
                for (int i = 0; i < permissions.length; i++) {
                    if(grantResults.length>0 && grantResults[i]== PackageManager.PERMISSION_GRANTED){
                        //用户同意允许权限
                        permissionNum++;
                    }else{
                        //用户拒绝授权
                        Toast.makeText(this,"请打开相关权限"+requestCode,Toast.LENGTH_SHORT).show();
                    }
                }
                if(permissionNum<3){
                    Toast.makeText(this,"请打开相关权限"+requestCode,Toast.LENGTH_SHORT).show();
                }else {
                    beginLicence();
                }
            }
            break;
        }
    }
    /**
     *开始使用营业执照
     */
    private void beginLicence()
    {
        // The view comes from the layout; text zoom is set to 100 here and again inside init.
        webView = findViewById(R.id.webView);
        webView.getSettings().setTextZoom(100);
        // The new ListenCallImp becomes loadPage's static listener, so page messages arrive in
        // received below.
        boolean isSucc = loadPages.init(this, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    // Titles containing "error" or "无法打开" appear in a toast; a duration of 1
                    // equals Toast.LENGTH_LONG.
                    if (title.toLowerCase().contains("error")  || title.toLowerCase().contains("无法打开")) {
                        Toast.makeText(webActivity.this,title.toLowerCase(),1).show();
                    }
                }
            }
        }, "1", new ListenCallImp(),webView);
        // init returns false if a permission is missing or setup threw; in that case only a toast
        // is shown and nothing loads.
        if(isSucc) {
            loadPages.loadUrlOfLicence(url, appData);
        }else {
            Toast.makeText(this,"初始化失败",Toast.LENGTH_SHORT).show();
        }
    }
    public void backActivity()
    {
        if(rank == null || rank.equals("1")){
            finish();
        }else {
            // Reached only after a 201 message has set rank, which requires beginLicence to have
            // run, so webView is assigned by then.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key code, not only BACK, is routed to backActivity, and returning true marks each
        // one as consumed.
        backActivity();
        return true;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Wraps the picked image as businesstype 203 with errorCode 0 and its Base64 text, and
        // hands the result to callSafe.
        if (requestCode == SafeBridge.REQUEST_IMAGE.intValue()) {
            String picStr = ImgUtil.getInstance().getImageBase64(this, intent);  //获取图片的Base64
            JSONObject jsonObject1Out = new JSONObject();
            try {
                jsonObject1Out.put("businesstype", "203");
                jsonObject1Out.put("errorCode", "0");
                jsonObject1Out.put("errorInfo", "获取图片成功");
                jsonObject1Out.put("imgBase64", picStr);
                jsonObject1Out.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //回调图片数据
            new ListenCallImp().callSafe(jsonObject1Out.toString());
        }
    }

    /**
     * Receives messages from the page as JSON text; a missing businesstype makes getString throw
     * JSONException, which shows "参数错误".
     */
    class ListenCallImp extends SafeCoreListen {
        @Override
        public void received(String data) {
            JSONTokener jsonParser = new JSONTokener(data);
            try {
                JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                String business = jsonObject.getString("businesstype");
                if (business.equals("201")) {
                    // A 201 message must carry both rank and title, or a JSONException is raised
                    // and handled the same way.
                    rank = jsonObject.getString("rank");
                    title = jsonObject.getString("title");
                    titleview.setText(title);
                    return;
                }else {
                    // These three codes are dropped without a reply or a forward.
                    if(business.equals("1121")||business.equals("1124")||business.equals("101")){
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(webActivity.this,"参数错误",Toast.LENGTH_SHORT).show();
                return;
            }

            // Any other businesstype is forwarded unchanged as the "acceptData" extra.
            // setClassName with this activity uses this app's package, so acceptActivity must be a
            // fully qualified class in this app.
            Intent intent2 = new Intent();// 创建Intent对象
            Bundle bundleCert = new Bundle();
            bundleCert.putString("acceptData", data);
            intent2.putExtras(bundleCert);
            intent2.setClassName(webActivity.this, acceptActivity);
            startActivity(intent2);
        }
        @Override
        public void callSafe(String data) {
            super.callSafe(data);
        }

    }
}
