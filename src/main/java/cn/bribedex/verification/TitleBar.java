/*
 * Builds a title bar view from R.layout.ctid_identify_layout_titlebar for an Activity and its
 * container. It caches the left icon and title views and, when SessionManager already has a
 * holder, that holder's config. The TitleBarActions methods a() and b(), plus c() and d(), are
 * native and work on this cached state.
 */
package cn.bribedex.verification;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.anxin.teeidentify_lib.R;
import com.tfd.sdk.LF8bOvWP4;

public class TitleBar implements TitleBarActions {

    private Activity activity;
    private ViewGroup container;
    private TitleBarView titleBarView;
    private ImageView leftIcon;
    private TextView titleText;
    private SessionConfig config;


    public TitleBar(Activity activity, ViewGroup container) {
        // Both the activity and the container go through ContextUtil.requireNonNull before being
        // stored.
        this.activity = ContextUtil.requireNonNull(activity);
        this.container = ContextUtil.requireNonNull(container);
        titleBarView = new TitleBarView(activity, R.layout.ctid_identify_layout_titlebar);
        // findViewById returns null when the layout lacks left_icon or title, and the casts assume
        // an ImageView and a TextView.
        leftIcon = (ImageView) titleBarView.findViewById(R.id.left_icon);
        titleText = (TextView) titleBarView.findViewById(R.id.title);
        // Without a holder at construction time, config stays null for this instance, because
        // nothing in Java sets it later.
        if (SessionManager.getInstance().holder != null) {
            this.config = SessionManager.getInstance().holder.getConfig();
        }
    }




    /**
     * 以下是native 方法
     *
     */
    static native Activity access$3700(TitleBar titleBar);


    @Override
    public native void a();


    @Override
    public native void b();



    public native void c();


    public native void d();

    static {
        // 指定需要链接的.so的名字
        System.loadLibrary("jade2_LF8bOvWP4");
        LF8bOvWP4.interfaceV(223);
    }
}
