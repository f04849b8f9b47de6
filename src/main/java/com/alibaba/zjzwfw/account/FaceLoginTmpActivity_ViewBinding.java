/*
 * Binds the face login screen's views: the constructor finds four views in source by id, checks
 * their types, and writes them into the target's fields. unbind clears those fields and the target
 * reference; a second call finds the target null and throws IllegalStateException.
 */
package com.alibaba.zjzwfw.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;

public class FaceLoginTmpActivity_ViewBinding<T extends FaceLoginTmpActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FaceLoginTmpActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or the
        // view has another type.
        target.faceLoginButton = Utils.findRequiredViewAsType(source, R.id.btn_face_login, "field 'faceLoginButton'", Button.class);
        target.changeWayTextView = Utils.findRequiredViewAsType(source, R.id.tv_change_login_way, "field 'changeWayTextView'", TextView.class);
        target.accountTextView = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'accountTextView'", TextView.class);
        target.defaultAvatarImageView = Utils.findRequiredViewAsType(source, R.id.iv_default_avatar, "field 'defaultAvatarImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.faceLoginButton = null;
        target.changeWayTextView = null;
        target.accountTextView = null;
        target.defaultAvatarImageView = null;

        this.target = null;
    }
}
