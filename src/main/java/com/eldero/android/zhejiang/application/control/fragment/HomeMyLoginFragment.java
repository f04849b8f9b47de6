/*
 * Shows a login prompt whose only button passes the tap to an OnLoginListener supplied by the
 * host; the other lifecycle overrides add nothing to the base class.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.base.BaseFragment;

/*
 * 用户登录界面
 */
public class HomeMyLoginFragment extends BaseFragment implements View.OnClickListener {
    private View root;
    private Button user_to_login;
    private OnLoginListener loginListener;

    /**
     * Has to be called before the button is tapped; with no listener set, a tap throws
     * NullPointerException in onClick.
     */
    public void setLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    protected View getInflatView(LayoutInflater inflater, ViewGroup container) {
        root = inflater.inflate(R.layout.register_login_user, container, false);
        return root;
    }

    @Override
    protected void findViewById() {
        user_to_login = (Button) root.findViewById(R.id.user_to_login);
        user_to_login.setOnClickListener(this);
    }

    @Override
    protected void prepareParams() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_to_login:
                loginListener.login();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Callback the host supplies; login is invoked once for each tap of the button.
     */
    public interface OnLoginListener {
        void login();
    }

}
