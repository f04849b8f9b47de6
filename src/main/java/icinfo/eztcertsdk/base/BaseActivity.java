/*
 * Serves as the base for the SDK's screens. onCreate inflates the layout from getLayout, creates
 * and attaches the presenter, and runs initView and then initEventAndData. Only after those steps
 * does it build the alert dialog and paint the status bar white. Subclasses supply those four
 * hooks and reuse the shared helpers for the toolbar, a back-home confirmation, slide-animated
 * navigation and a toast shared by every instance. attachView in onCreate and detachView in
 * onDestroy bracket the presenter's link to the activity.
 */
package icinfo.eztcertsdk.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import icinfo.eztcertsdk.R;
import icinfo.eztcertsdk.widgets.StatusBarHelper;
import icinfo.eztcertsdk.widgets.customdialog.CustomAlertDialog;

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    /**
     * Holds this activity itself, typed as the base class so helpers and anonymous listeners can
     * pass it wherever a Context is needed.
     */
    protected BaseActivity<T> mContext; // 上下文
    /**
     * Null when createPresenter returns null; every use in this class checks for that before
     * calling into it.
     */
    public T mPresenter; // presenter
    /**
     * Still null while initView and initEventAndData run, so those hooks must not call
     * showBackHomeDialog; the reference is dropped again in onDestroy.
     */
    protected CustomAlertDialog mAlertDialog; // 提示对话框
    /**
     * One static Toast is shared by all activities so a new message replaces the one on screen
     * instead of queueing; it is built on the application context so no activity is retained.
     */
    private static Toast toast;

    /**
     * 获取资源文件id
     */
    protected abstract int getLayout();

    /**
     * 实例化presenter
     */
    protected abstract T createPresenter();

    /**
     * 初始化事件
     */
    protected abstract void initEventAndData();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化基本信息
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView so subclasses can look up their views.
        setContentView(getLayout());
        mContext = this;

        // The presenter is created and attached before the init hooks run, so those hooks may
        // already call into it.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        initView();
        initEventAndData();

        // 初始化提示对话框
        mAlertDialog = new CustomAlertDialog(mContext);

        //设置状态栏白色
        StatusBarHelper.setColor(this, Color.WHITE);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attach in onCreate; skipped when no presenter was created.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mAlertDialog != null) {
            mAlertDialog = null;
        }
    }

    /**
     * 设置Activity动画
     */
    public enum TransitionMode {
        /**
         * The navigation helpers below pass fixed slide animations directly rather than a value of
         * this enum.
         */
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
    }

    /**
     * 统一设置toolBar
     */

    protected void setToolBar(Toolbar toolbar, String titleStr) {

        ((TextView) toolbar.findViewById(R.id.scanner_toolbar_title)).setText(titleStr);
        ((TextView) toolbar.findViewById(R.id.scan_local)).setVisibility(View.GONE);
        ((LinearLayout) toolbar.findViewById(R.id.scanner_toolbar_back)).setOnClickListener(new View.OnClickListener() {
            // Tapping the back area finishes only this activity. The toolbar must contain the
            // scanner_toolbar_title, scan_local and scanner_toolbar_back ids, or the casts above
            // get null views.
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 返回主页
     */
    protected void showBackHomeDialog(){
        // Confirming finishes only this activity, so the screen shown next is whatever lies below
        // it in the task. The cancel listener adds no action of its own.
        mAlertDialog
                .builder()
                .setTitle("确认返回首页")
                .setMsg(null)
                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * 设置数据传递
     */
    public void setIntentClass(Class<?> cls) {
        // Plain launch with no extras; the new screen slides in from the right while this one
        // slides out to the left.
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void toastLong(String msg) {
        // The gravity is fixed when the shared Toast is first created; later calls change the
        // text and set the duration, so a long toast after a short one shows for the long time.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
            toast.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Mirrors toastLong with the short duration, and also re-applies center gravity when reusing
     * the shared Toast.
     */
    public void toastShort(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
            toast.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 设置数据传递
     */
    public void setIntentClass(Class<?> cls, Bundle bundle, String name) {
        // The Bundle is nested under the key name, so the target reads it with
        // getBundleExtra(name), not from its top-level extras. For example, DownloadCertActivity
        // receives its Bundle under "businessManage".
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, cls);
        intent.putExtra(name, bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void setIntentClassClearTop(Class<?> cls, Bundle bundle, String name) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, cls);
        intent.putExtra(name, bundle);
        // NEW_TASK combined with CLEAR_TASK removes every activity in the task before starting
        // cls, so cls becomes the root and back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


}
