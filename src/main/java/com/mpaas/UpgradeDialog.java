/*
 * Two-button dialog built on DialogView. The one-argument constructor uses R.layout.layout_dialog,
 * and onLoadLayout routes both buttons to this class's onClick. Chained setters change the title,
 * the content and the button text or visibility by looking the views up by id in the inherited
 * mContentView. A click on either button is passed to the optional OnDialogViewClickListener and
 * then always dismisses the dialog.
 */
package com.mpaas;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class UpgradeDialog extends DialogView implements View.OnClickListener {
    /**
     * May remain null; clicks then only dismiss the dialog.
     */
    private OnDialogViewClickListener dialogViewClick;
    public UpgradeDialog(Activity activity) {
        // Default layout; any other layout passed in must contain the same view ids, or the
        // setters below fail.
        this(activity,R.layout.layout_dialog);
    }


    public UpgradeDialog(Activity mContext, int layoutResId) {
        super(mContext, layoutResId);
    }


    /**
     * 加载弹框布局
     */
    @Override
    protected void onLoadLayout(View mDialogView) {
        //设置按钮监听
        View btnDialogLeft = mDialogView.findViewById(R.id.btn_dialog_left);
        // Both buttons share this one listener; onClick tells them apart by view id.
        View btnDialogRight = mDialogView.findViewById(R.id.btn_dialog_right);
        btnDialogLeft.setOnClickListener(this);
        btnDialogRight.setOnClickListener(this);
    }

    /**
     * 设置弹框标题
     *
     * @param title
     * @return
     */
    public UpgradeDialog setTitleText(String title) {
        // Looks the view up again on each call instead of caching it; it must be a TextView in the
        // loaded layout for the cast to hold.
        TextView tvDialogTitle = (TextView) mContentView.findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setText(title);
        return this;
    }

    /**
     * The int overload passes a string resource id to TextView.setText, not a number to display.
     */
    public UpgradeDialog setTitleText(int title) {
        TextView tvDialogTitle = (TextView) mContentView.findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setText(title);
        return this;
    }

    /**
     * 设置弹框内容
     *
     * @param content
     * @return
     */
    public UpgradeDialog setContentText(String content) {
        TextView tvDialogContent = (TextView) mContentView.findViewById(R.id.tv_dialog_content);
        tvDialogContent.setText(content);
        return this;
    }

    public UpgradeDialog setContentText(int content) {
        TextView tvDialogContent = (TextView) mContentView.findViewById(R.id.tv_dialog_content);
        tvDialogContent.setText(content);
        return this;
    }

    /**
     * 设置左边按钮文字
     *
     * @param text
     * @return
     */
    public UpgradeDialog setLeftButtonText(String text) {
        TextView tvDialogLeft = (TextView) mContentView.findViewById(R.id.btn_dialog_left);
        tvDialogLeft.setText(text);
        return this;
    }

    public UpgradeDialog setRightButtonText(String text) {
        // Although the local variable is named for the left side, this looks up and changes the
        // right button.
        TextView tvDialogLeft = (TextView) mContentView.findViewById(R.id.btn_dialog_right);
        tvDialogLeft.setText(text);
        return this;
    }

    /**
     * 设置左边按钮文字
     *
     * @param text
     * @return
     */
    public UpgradeDialog setLeftButtonText(int text) {
        TextView tvDialogLeft = (TextView) mContentView.findViewById(R.id.btn_dialog_left);
        tvDialogLeft.setText(text);
        return this;
    }

    /**
     * x goes straight to View.setVisibility, so it should be View.VISIBLE, View.INVISIBLE or
     * View.GONE; GONE removes the button from the layout as well as hiding it.
     */
    public UpgradeDialog setLeftButtonVisibility(int x){
        View tvDialogLeft = mContentView.findViewById(R.id.btn_dialog_left);
        tvDialogLeft.setVisibility(x);
        return this;
    }

    public UpgradeDialog setRightButtonVisibility(int x){
        View tvDialogLeft = mContentView.findViewById(R.id.btn_dialog_right);
        tvDialogLeft.setVisibility(x);
        return this;
    }

    /**
     * 设置右边按钮文字
     *
     * @param text
     * @return
     */
    public UpgradeDialog setRightButtonText(int text) {
        TextView tvDialogRight = (TextView) mContentView.findViewById(R.id.btn_dialog_right);
        tvDialogRight.setText(text);
        return this;
    }


    @Override
    public void onClick(View v) {

        // Ids other than the two buttons skip both branches but still reach the dismiss below.
        if (v.getId() == R.id.btn_dialog_left) {
            if (null != dialogViewClick) {
                dialogViewClick.onLeftButtonClick();
            }
        } else if (v.getId() == R.id.btn_dialog_right) {
            if (null != dialogViewClick) {
                dialogViewClick.onRightButtonClick();
            }
        }
        // Dismisses after the listener returns, so the listener runs while the dialog is still
        // showing.
        disMissDialog();
    }

    /**
     * Returns this so it can be chained with the setters; passing null removes an earlier
     * listener.
     */
    public UpgradeDialog setOnDialogViewClickListener(OnDialogViewClickListener dialogViewClick) {
        this.dialogViewClick = dialogViewClick;
        return this;
    }

    public interface OnDialogViewClickListener {
        void onLeftButtonClick();
        void onRightButtonClick();
    }
}
