/*
 * Gallery screen that pages through a list of pictures in a GalleryViewPager, with a title, a page
 * count, text, and buttons for download, original text, comments, share and collect. The static
 * key constants name the Bundle entries for the title, text, picture list and starting position.
 * View fields are injected through @BindView, and the fragment is itself the click listener type
 * for its buttons. MyHandler reaches the fragment only through a weak reference, so a queued
 * message does not keep the fragment reachable.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.fixHelper;
import com.eldero.android.platform.thirdgit.photoView.galleryWidget.GalleryViewPager;
import com.eldero.android.platform.thirdgit.photoView.galleryWidget.UrlPagerAdapter;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.entity.InfoListEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 图集页面
 */


public class PhotoFragment extends Fragment implements View.OnClickListener{

    /**
     * Static, so it is shared by every PhotoFragment instance, and a value assigned by one
     * fragment is seen by all.
     */
    public static GestureDetector detector;
    private View root;

    public static final String PICTITLE = "picture_title";//图集标题
    public static final String PICTTEXT = "picture_text";//图集信息
    public static final String PICS = "pic_imgs";//图片集合
    public static final String CUR_POSITION = "curPos"; //定位第几张图

    private ArrayList<String> picsPath;
    private int curPosition;
    private boolean isCollection;
    private UrlPagerAdapter adapter;
    /**
     * Its messages go to MyHandler.handleMessage, which reaches this fragment only through a
     * WeakReference.
     */
    private MyHandler handler;

    @BindView(R.id.picture_viewPager)
    GalleryViewPager viewPager;
    @BindView(R.id.picture_back)
    RelativeLayout picture_back;
    @BindView(R.id.commentr1)
    RelativeLayout commentr1;
    @BindView(R.id.picture_top)
    RelativeLayout picture_top;
    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;
    @BindView(R.id.picture_title)
    TextView picture_title;
    @BindView(R.id.picture_count)
    TextView picture_count;
    @BindView(R.id.picture_text)
    TextView picture_text;
    @BindView(R.id.picture_down)
    Button picture_down;
    @BindView(R.id.picture_oritext)
    Button picture_oritext;
    @BindView(R.id.picture_comment)
    Button picture_comment;
    @BindView(R.id.picture_share)
    Button picture_share;
    @BindView(R.id.picture_collect)
    Button picture_collect;
    @BindView(R.id.picture_bottom)
    RelativeLayout picbuttom;

    private String title;
    private String titleid;
    private String resourceid;
    private String subContent;
    private String url;
    private InfoListEntity infoListEntity;

    // Method bodies are supplied natively through the hot-fix helper
    static {
        fixHelper.fixfunc(new int[]{308, 309, 310, 311, 312, 313, 314, 315, 316, 317, 318, 319, 320, 321});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }


    @Override
    public  native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) ;

    @Override
    public  native void onActivityCreated(Bundle savedInstanceState);

    @SuppressLint("HandlerLeak")
    protected  native void initView() ;

    private  native String getShareContent(String title, String shareInfo);

    public  native void initViewpage();

    protected  native void findViewById() ;

    @Override
    public native void onResume();

    private GestureDetector.SimpleOnGestureListener mGestureListener;

    private native void prapareParms();

    public native void handleMessage(Message msg) ;

    @Override
    public native void onDestroy();

    public native void onBackPressed();

    @Override
    public native void onClick(View v);

    /**
     * Package-private, so the threads and listeners in this package that hold a PhotoFragment can
     * read and set it.
     */
    boolean isDownload;

    /**
     * Being static, it holds no implicit reference to the outer fragment. Together with the weak
     * reference, this lets the fragment be garbage-collected while messages are still queued.
     */
    public static class MyHandler extends Handler {

        /**
         * The garbage collector clears it once the fragment is otherwise unreachable, so get() can
         * return null.
         */
        public WeakReference<PhotoFragment> mFragment;

        static {
            fixHelper.fixfunc(new int[]{11801, 11802});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * The no-argument Handler constructor binds this handler to the looper of the thread that
         * creates it.
         */
        public MyHandler(PhotoFragment fragment) {
            mFragment = new WeakReference<PhotoFragment>(fragment);
        }

        @Override
        public native void handleMessage(Message msg);
    }

    /**
     * Takes the same URL, file name and directory triple that ImageSaveThread stores.
     */
    public native void saveImage(String fileURL, String fileName, String mSavePath);
}
