/*
 * Screen showing one information item, with fields for a video player, a WebView, a share button
 * and a network-error view with reload. prepareParams, onCreate, initWidget, initData,
 * handleMessage, onClick, onResume, onStop, onDestroy, content rendering, share-content building,
 * user loading and image saving are all declared native, so their behavior is provided by native
 * code rather than Java. The Java side holds the state those methods share, such as the item id,
 * title, webid, user and the loaded MessageContentEntity, while infoListEntity and imagePath are
 * package-private so SaveImageThread can read them.
 */
package com.eldero.android.zhejiang.application.control.activity;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.zhejiang.application.model.blf.MessageBlf;
import com.eldero.android.zhejiang.application.model.entity.InfoListEntity;
import com.eldero.android.zhejiang.application.model.entity.MessageContentEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class InfoContentActivity extends BaseActivity implements
        View.OnClickListener {

    private TextView top_title_txt;

    private RelativeLayout top_back_rl;

    private Button btn_reload;

    private RelativeLayout content_topvideo;

    private JCVideoPlayerStandard videoview;

    private WebView webview;

    private MessageBlf blf;

    private String id;

    private String title;

    private String content;

    private String from;

    private LinearLayout ll_net_bad;

    private MessageContentEntity mEntity;

    private UserEntity user;

    private String webid;

    private String webids;

    private String userid;

    private MaterialDialog md;

    private RelativeLayout top_btn_rl;

    private ImageView share;

    /**
     * Read by SaveImageThread on its own thread; it must be non-null before that thread starts,
     * since run calls getImageurl on it.
     */
    InfoListEntity infoListEntity;

    private String columnId;

    private String videourl;

    private String videoimgurl;

    private String defaultImgPath;

    // 注册由原生代码实现的方法
    static {
        // Runs once at class load, before any instance can call its native methods.
        fixHelper.fixfunc(new int[]{1635, 1636, 1637, 1638, 1639, 1640, 1641, 1642, 1643, 1644, 1645, 1646, 1647, 1648,
                1649});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    @Override
    public native void prepareParams();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native String getShareContent(String getAbstractcontent, String i);


    @Override
    public native void initWidget();

    @Override
    public native void handleMessage(Message msg);

    @Override
    public native void initData();

    @Override
    public native void onClick(View v);

    @Override
    protected native void onDestroy();

    @Override
    protected native void onStop();

    @Override
    protected native void onResume();

    private native String showcontent(MessageContentEntity mEntity);

    private native void getUserMsg();

    private native void saveDefaultImage(); //保存缺省的分享图片

    /**
     * Target passed to BitmapUtil.savePicByBitmap by SaveImageThread.
     */
    String imagePath; //保存图片的地址

    private native void saveImage(); //保存需要的分享图片
}
