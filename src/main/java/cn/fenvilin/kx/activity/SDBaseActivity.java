/*
 * Base activity: onCreate inflates the layout the subclass names through getLayoutResId, stores
 * the context, then calls the init hook, so subclasses can find views and show dialogs inside
 * init. It keeps a list of presenters that are detached in onDestroy, a single reusable progress
 * dialog that onStop hides, and a CompositeDisposable created on first use. The showDialog
 * overloads only toast their message.
 */
package cn.fenvilin.kx.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import cn.fenvilin.kx.R;
import cn.fenvilin.kx.ipresenter.SDAbsPresenterImp;
import cn.fenvilin.kx.util.SDToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类activity
 */
public abstract class SDBaseActivity extends AppCompatActivity {
    /**
     * Created on the first addDisposable call.
     */
    protected CompositeDisposable mCompositeDisposable;
    public Context context;

    public abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Must be set before init, because showProgressDialog builds its dialog from this field.
        context = this;
        init(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Empty hook that subclasses override; it runs after the layout is set.
     */
    public void init(Bundle bundle) {

    }

    /**
     * presenter用来处理业务
     */
    public List<SDAbsPresenterImp> iPresenterImps;

    /**
     * Synchronized so concurrent adds cannot corrupt the list; the list is created lazily, and
     * null or already-present presenters (checked with equals) are ignored.
     */
    public final synchronized void addPresenter(SDAbsPresenterImp iPresenterImp) {
        if (iPresenterImps == null) {
            iPresenterImps = new ArrayList<>();
        }
        if (iPresenterImp != null) {
            if (!iPresenterImps.contains(iPresenterImp)) {
                iPresenterImps.add(iPresenterImp);
            }
        }
    }

    /**
     * 退出后解绑presenter
     */
    @Override
    protected void onDestroy() {
        // Presenters are detached before super.onDestroy, so none reports back to an activity
        // being destroyed.
        if (iPresenterImps != null) {
            for (SDAbsPresenterImp mvpImp : iPresenterImps) {
                mvpImp.detachView();
            }
        }
        super.onDestroy();
    }

    /**
     * 以Toast提示消息
     *
     * @param title
     * @param msg
     * @param plBtn
     * @param neBtn
     */
    public void showDialog(String title, String msg, DialogInterface.OnClickListener
            plBtn, DialogInterface.OnClickListener neBtn) {
        // Title and both listeners are ignored; only msg is toasted.
        SDToastUtil.showToast(msg);
    }

    /**
     * 以Toast提示消息
     *
     * @param msg
     * @param plBtn
     * @param neBtn
     */
    public void showDialog(String msg, DialogInterface.OnClickListener plBtn, DialogInterface
            .OnClickListener neBtn) {
        SDToastUtil.showToast(msg);
    }

    /**
     * 弹窗
     *
     * @param msg
     * @param plBtn
     * @param neBtn
     */
    public void showAlertDialog(String msg, DialogInterface.OnClickListener plBtn,
                                DialogInterface.OnClickListener neBtn) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", plBtn);
        builder.setNegativeButton("取消", neBtn);
        // show() builds the dialog and displays it in one step.
        builder.show();
    }

    /**
     * 每个activity基本都会用到 放基类
     */
    public ProgressDialog progressDialog;

    /**
     * 以Toast显示消息
     *
     * @param msg
     */
    public void showDialog(String msg) {
        SDToastUtil.showToast(msg);
    }

    @Override
    protected void onStop() {
        // Hiding the loader on stop keeps it from staying up while the screen is not visible.
        dismissProgressDialog();
        super.onStop();
    }

    /**
     * 显示加载弹窗
     *
     * @param msg
     */
    public void showProgressDialog(String msg) {
        // A single dialog is reused: its message is replaced each call, and show runs only if it
        // is hidden, so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 默认弹窗
     */
    public void showProgressDialog() {
        showProgressDialog(getString(R.string.progress_load_dialog_default_text));
    }

    /**
     * 隐藏加载框
     */
    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
}
