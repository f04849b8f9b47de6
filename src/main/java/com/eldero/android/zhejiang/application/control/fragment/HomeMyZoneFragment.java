/*
 * Shows the signed-in user's personal area: name, verification level, points and avatar, plus rows
 * that open lists, settings and in-app web pages. findViewById needs rootView from getInflatView,
 * and initData needs pull_layout and the other views that findViewById binds, so those three must
 * run in that order. initData creates a Handler and gives it to UserBlf, which both holds the
 * current user and sends request results back as messages. Every message that reaches the handler
 * closes the wait dialog and ends pull-to-refresh. showdata repaints the header from UserBlf's
 * user and starts login and count requests; it runs at start-up, on each pull and on resume, and
 * onResume also shows or hides the appointment and address rows by the stored webid.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import com.eldero.android.zhejiang.activity.BuildConfig;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.materialdialogs.Theme;
import com.eldero.android.platform.thirdgit.pullToRefresh.PullRefreshLayout;
import com.eldero.android.platform.thirdgit.pullToRefresh.SmartisanDrawable;
import com.eldero.android.platform.utils.ImageLoadUtil;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import de.hdodenhof.circleimageview.CircleImageView;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.activity.CollectListActivity;
import com.eldero.android.zhejiang.application.control.activity.FRUserMessageActivity;
import com.eldero.android.zhejiang.application.control.activity.LettersListActivity;
import com.eldero.android.zhejiang.application.control.activity.MessageListViewActivity;
import com.eldero.android.zhejiang.application.control.activity.MyDosActivity;
import com.eldero.android.zhejiang.application.control.activity.UserSettingActivity;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.DosCountEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.base.BaseFragment;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.config.BaseRequestUrl;
import com.eldero.android.zhejiang.util.AESUtil;
import com.eldero.android.zhejiang.util.jssdk.intent.TitleWebview;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 首页-我的我的Fragment. <br/>
 */
public class HomeMyZoneFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private UserEntity user;
    /**
     * Starts empty and is set by showdata; onClick appends it to the consult page URL, so before
     * the first showdata that query value is empty.
     */
    private String userId = "";
    private CircleImageView img_uesr_head;
    private PullRefreshLayout pull_layout;
    private RelativeLayout rlMyAppointment, rlReceiveAddress, rlMessage, rlCollect, rlMyDos, rlPay, rlConsult, rlComplaint, rlSetting,
            user_message, rl_user_level;
    private View viewAppointmentDivider;
    private ImageView user_avatar_default;
    private TextView user_name, user_level, tv_msg_03, user_jifen;
    private MaterialDialog loadingDialog;
    private OnLoginOutListener loginOutListener;
    /**
     * showdata reads this from the user; "g" selects the points and level layout and
     * requestLoginPerson, while any other value selects the other layout, requestLoginFR and
     * FRUserMessageActivity.
     */
    private String userType = "g";// g 个人
    /**
     * onResume loads this from the APP_MSG preferences with "1" as the fallback; only "66" shows
     * the appointment and address rows.
     */
    private String webid = "";
    @SuppressWarnings("unused")
    private DosCountEntity dosCountEntity;

    public SharedPrefsUtil prefsUtil; // 首选项工具类

    private UserBlf userBlf;
    /**
     * Created in initData and passed to UserBlf so request results come back here; handleMessage
     * runs for any message, so a reply that arrives while no dialog is open still stops the
     * refresh spinner.
     */
    private Handler handler;

    @Override
    protected View getInflatView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.zj_home_myzone, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        ClickStatisticsTask.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClickStatisticsTask.destory();
    }

    @Override
    protected void prepareParams() {

    }

    @Override
    protected void findViewById() {
        pull_layout = (PullRefreshLayout) rootView.findViewById(R.id.pull_layout);
        // The same main color is passed four times, so every phase of the refresh animation uses
        // one color.
        pull_layout.setColorSchemeColors(getResources().getColor(R.color.zj_main_color), getResources()
                        .getColor(R.color.zj_main_color), getResources().getColor(R.color.zj_main_color),
                getResources().getColor(R.color.zj_main_color));
        pull_layout.setRefreshDrawable(new SmartisanDrawable(getActivity(), pull_layout));
        pull_layout.setRefreshStyle(3);
        img_uesr_head = (CircleImageView) rootView.findViewById(R.id.img_uesr_head);
        user_avatar_default = (ImageView) rootView.findViewById(R.id.user_avatar_default);
        user_name = (TextView) rootView.findViewById(R.id.user_name);
        tv_msg_03 = (TextView) rootView.findViewById(R.id.tv_msg_03);
        user_jifen = (TextView) rootView.findViewById(R.id.user_jifen);
        user_level = (TextView) rootView.findViewById(R.id.user_level);


        viewAppointmentDivider = (View) rootView.findViewById(R.id.View_000);
        rlMyAppointment = (RelativeLayout) rootView.findViewById(R.id.rl_00);
        rlReceiveAddress = (RelativeLayout) rootView.findViewById(R.id.rl_000);
        rlMessage = (RelativeLayout) rootView.findViewById(R.id.rl_01);
        rlCollect = (RelativeLayout) rootView.findViewById(R.id.rl_02);
        rlMyDos = (RelativeLayout) rootView.findViewById(R.id.rl_03);
        rlPay = (RelativeLayout) rootView.findViewById(R.id.rl_04);
        rlConsult = (RelativeLayout) rootView.findViewById(R.id.rl_05);
        rlComplaint = (RelativeLayout) rootView.findViewById(R.id.rl_06);
        rlSetting = (RelativeLayout) rootView.findViewById(R.id.rl_07);
        rl_user_level = (RelativeLayout) rootView.findViewById(R.id.rl_user_level);
        user_message = (RelativeLayout) rootView.findViewById(R.id.user_message);

        // rl_user_level gets no listener, so tapping the level badge does nothing; only the ten
        // views set here are handled in onClick.
        rlMyAppointment.setOnClickListener(this);
        rlReceiveAddress.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        rlCollect.setOnClickListener(this);
        rlMyDos.setOnClickListener(this);
        rlPay.setOnClickListener(this);
        rlConsult.setOnClickListener(this);
        rlComplaint.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        user_message.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A Handler built without a Looper argument binds to the thread running initData, so
        // handleMessage updates the views on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 请求结束：关闭等待框并停止下拉刷新
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // This runs even when no pull was in progress, which leaves the layout idle.
                pull_layout.setRefreshing(false);
                if (msg.obj instanceof DosCountEntity) {
                    dosCountEntity = (DosCountEntity) msg.obj;
                }
            }
        };
        userBlf = new UserBlf(getActivity(), handler);
        // Paints the header once at creation; showdata needs userBlf to already hold a user,
        // because its first steps read that user's id and type.
        showdata();
        // Each pull re-runs showdata, which sends the login and count requests again; the handler
        // ends the spinner when a reply message arrives.
        pull_layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showdata();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One Intent is built per click and only the matching case starts it; an id with no case
        // falls through the switch and nothing opens.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_00:
                intent.setClass(getActivity(), TitleWebview.class);
                intent.putExtra("cordovawebviewtitle", "我的预约");
                // Web pages open in TitleWebview, which receives its title and target URL through
                // the cordovawebviewtitle and webviewurl extras.
                intent.putExtra("webviewurl", BuildConfig.PORTAL_SERVER + "/jmportal/resources/yw/apps/OfficeHall/view/MyOrderList.html");
                startActivity(intent);
                break;
            case R.id.rl_000:
                intent.setClass(getActivity(), TitleWebview.class);
                intent.putExtra("cordovawebviewtitle", "我的收货地址");
                intent.putExtra("webviewurl", BuildConfig.PORTAL_SERVER + "/jmportal/resources/yw/apps/mycenter/view/addresslist.html");
                startActivity(intent);
                break;
            case R.id.rl_01:
                intent.setClass(getActivity(), MessageListViewActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_02:
                intent.setClass(getActivity(), CollectListActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
                break;
            case R.id.rl_03:
                intent.setClass(getActivity(), MyDosActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_04:
                String payurl = BaseRequestUrl.getInstance().getUserPayH5();
                intent.putExtra("cordovawebviewtitle", "我的支付");
                intent.putExtra("webviewurl", payurl);
                intent.setClass(getActivity(), TitleWebview.class);
                startActivity(intent);
                break;
            case R.id.rl_05:
                intent.setClass(getActivity(), TitleWebview.class);
                // userId comes from the most recent showdata, so the page is opened for the user
                // shown in the header.
                intent.putExtra("webviewurl", BuildConfig.PORTAL_SERVER + "/zhejiang/m/items.json?item=7&user_id=" + userId);
                intent.putExtra("cordovawebviewtitle", "咨询投诉举报建议");
                startActivity(intent);
                break;
            case R.id.rl_06:
                intent.putExtra("title", "我的投诉");
                intent.putExtra("user", user);
                intent.putExtra("type", "1");
                intent.setClass(getActivity(), LettersListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_07:
                intent.setClass(getActivity(), UserSettingActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
                break;
            case R.id.user_message:
                // A personal user ("g") gets no screen straight away: the stored password is
                // decrypted, UserBlf is asked for ticket info, and a wait dialog shows until the
                // handler closes it on the next message.
                if (userType.equals("g")) {
                    String strPass = "";
                    try {
                        // If decryption throws, the stack trace is printed and the request goes
                        // out with the empty string.
                        strPass = AESUtil.Decrypt(user.getLoginPass(), BaseConfig.KEY);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    userBlf.requestTicketInfo(user.getLoginName(), strPass);
                    // The dialog reference is replaced on every tap, so the handler only dismisses
                    // the newest one.
                    loadingDialog = new MaterialDialog.Builder(getActivity()).theme(Theme.LIGHT).content(R.string.please_wait)
                            .progress(true, 0).progressIndeterminateStyle(false).show();
                } else {
                    intent.setClass(getActivity(), FRUserMessageActivity.class);
                    intent.putExtra("user", user);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Worked cases: with no user and a listener set, loginOut fires once and the listener is
        // cleared. A later resume with no user then enters the else branch, finds user null and
        // returns early, skipping the webid check below. With a user, the header is repainted and
        // a dose count request is sent before the rows are adjusted.
        if(userBlf.getUser() == null && loginOutListener != null){
            loginOutListener.loginOut();
            loginOutListener = null;
        }else {
            user = userBlf.getUser();
            if(user == null){
                return;
            }
            showdata();
            userBlf.requestDosCount(user.getUserid());
        }
        // A fresh helper is stored on each resume, while the lookup below goes through the static
        // get.
        prefsUtil = new SharedPrefsUtil();
        webid = (String) SharedPrefsUtil.get(BaseConfig.APP_MSG, getActivity(), "webid", "1");
        // Example: webid "66" shows both rows and their divider; the default "1" or any other
        // value hides all three.
        if ("66".equals(webid)) {
            rlMyAppointment.setVisibility(View.VISIBLE);
            rlReceiveAddress.setVisibility(View.VISIBLE);
            viewAppointmentDivider.setVisibility(View.VISIBLE);
        } else {
            rlMyAppointment.setVisibility(View.GONE);
            rlReceiveAddress.setVisibility(View.GONE);
            viewAppointmentDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is used at most once, because onResume clears it after calling loginOut.
     */
    public void setLoginOutListener(OnLoginOutListener loginOutListener){
        this.loginOutListener = loginOutListener;
    }
    private void showdata() {
        // The cached user, id and type are refreshed first, so onClick and the consult URL use the
        // latest values.
        user = userBlf.getUser();
        userId = user.getUserid();
        userType = user.getUserType();
        if (userType.equals("g")){
            rl_user_level.setVisibility(View.VISIBLE);
            user_jifen.setVisibility(View.VISIBLE);
            user_jifen.setText("积分："+user.getTotalcount());

            // authlevel "1" shows the login name, and "2" or "3" shows the user name with the
            // verified background. Any other value leaves the level text, name and background as
            // they were.
            if (user.getAuthlevel().equals("1")) {
                user_level.setText("非实名用户");
                user_name.setText(user.getLoginName());
                rl_user_level.setBackgroundResource(R.drawable.no_shiming_user);
            } else if (user.getAuthlevel().equals("2")) {
                user_level.setText("初级实名用户");
                user_name.setText(user.getUserName());
                rl_user_level.setBackgroundResource(R.drawable.have_shiming_user);
            } else if (user.getAuthlevel().equals("3")) {
                user_level.setText("高级实名用户");
                user_name.setText(user.getUserName());
                rl_user_level.setBackgroundResource(R.drawable.have_shiming_user);
            }
            String strPass = "";
            try {
                // A decryption failure is only logged; the login request then goes out with the
                // empty string.
                strPass = AESUtil.Decrypt(user.getLoginPass(), BaseConfig.KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            userBlf.requestLoginPerson(user.getLoginName(), strPass);
            if (!TextUtils.isEmpty(user.getHeadpicture())){
                // The network image is first loaded into the default avatar view, and on
                // completion the same bitmap is copied into the round head view. If loading fails,
                // img_uesr_head keeps whatever it showed before.
                ImageLoadUtil.loadNetImage(user.getHeadpicture(),user_avatar_default,new SimpleImageLoadingListener(){
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        img_uesr_head.setImageBitmap(loadedImage);
                    }
                });
            }else {
                img_uesr_head.setImageResource(R.drawable.userimg_default);
            }
        }else{
            rl_user_level.setVisibility(View.GONE);
            user_jifen.setVisibility(View.GONE);
            // Unlike the personal branch, this starts as null, so a failed decryption sends null
            // as the password to requestLoginFR.
            String strPass = null;
            try {
                strPass = AESUtil.Decrypt(user.getLoginPass(), BaseConfig.KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            userBlf.requestLoginFR(user.getLoginName(), strPass);
            // This branch always uses the fixed head image and shows getAppConEntName instead of a
            // login or user name.
            img_uesr_head.setImageResource(R.drawable.fr_head_img);
            user_name.setText(user.getAppConEntName());
        }
        // This runs for both user types, after the type-specific login request.
        userBlf.requestDosCount(user.getUserid());
    }

    /**
     * 退出登录监听
     */
    public interface OnLoginOutListener{
        /**
         * onResume calls this when userBlf no longer holds a user, so the host can react to the
         * logout.
         */
        void loginOut();
    }

}
