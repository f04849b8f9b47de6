/*
 * Shows a fixed user-agreement screen. The generated binding class fills the three view fields and
 * routes taps on the back row to setRlBack, which closes the screen. initViews puts a title and a
 * hardcoded agreement text into those views. The other lifecycle hooks are left empty.
 */
package com.ali.zw.biz.common.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {
    /**
     * These fields are package-visible because the binding class assigns them directly, and it
     * fails if the layout lacks any of these ids.
     */
    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;
    /**
     * Unlike the title and back ids, this id comes from the usercenter module's R class, so the
     * agreement layout must define it there.
     */
    @BindView(com.alibaba.gov.android.usercenter.R.id.tv_content)
    TextView tvContent;

    /**
     * The binding wraps this in a debouncing listener, so a burst of taps runs finish only once.
     */
    @OnClick(com.ali.zw.router.R.id.rl_back)
    void setRlBack() {
        finish();
    }

    /**
     * Left empty because the binding class sets the view fields instead of looking them up here.
     */
    @Override
    public void findViews() {
    }

    @Override
    public void initViews() {
        tvTitle.setText("用户协议");
        // The whole agreement is one literal joined with "\n" breaks, and any change to its
        // wording is made in this string.
        tvContent.setText("欢迎您在“浙江政务服务网”注册，本网站注册用户，适用于“浙江省政府门户网站”。\n" +
                "\n" +
                "1. 服务内容\n" +
                "\n" +
                "1.1服务的具体内容由浙江政务服务网根据实际情况提供。浙江政务服务网保留随时变更、中断或终止部分或全部网络服务的权利。目前为注册用户提供以下服务：\n" +
                "如果您未满18周岁，请在法定监护人的陪同下阅读本协议及其他上述协议。\n" +
                "（一）统一申报：您可以登录本站进行审批项目的在线申报，并可查询审批过程信息。\n" +
                "（二）统一互动：在您提交咨询和投诉时，您注册的相关信息会自动填写，并且可以随时查询您提交问题的办理情况。\n" +
                "（三）网上支付：为注册用户提供相关办事事项的在线收费渠道，可调用第三方支付平台接口（支付宝等）实现网上支付。\n" +
                "（四）用户中心：提供与个人相关的个性化服务，包括网上办件的状态查看、内容检索和用户关联，以及热点事项推荐、我的积分、我的收藏、我的挂号、我的缴费等功能。\n" +
                "\n" +
                "2. 使用规则\n" +
                "\n" +
                "2.1 用户在浙江政务服务网注册时，需提供准确的个人资料，如个人资料有任何变动，请及时更新。\n" +
                "\n" +
                "2.2 用户注册成功后，浙江政务服务网将给予每个用户一个用户帐号及相应的密码，该用户帐号和密码由用户负责保管；用户应当对以其用户帐号进行的所有活动和事件负法律责任。\n" +
                "\n" +
                "2.3 用户在浙江政务服务网注册后，必须遵循以下原则：\n" +
                "(a) 遵守中国有关的法律和法规；\n" +
                "(b) 不得为任何非法目的而使用网络服务系统；\n" +
                "(c) 遵守所有与网络服务有关的网络协议、规定和程序；\n" +
                "(d) 不得利用浙江政务服务网进行任何可能对互联网的正常运转造成不利影响的行为；\n" +
                "(e) 不得利用浙江政务服务网传输任何骚扰性的、中伤他人的、辱骂性的、恐吓性的、庸俗淫秽的或其他任何非法的信息资料；\n" +
                "(f) 不得利用浙江政务服务网进行任何不利于浙江政务服务网的行为；\n" +
                "(g) 如发现任何非法使用用户帐号或帐号出现安全漏洞的情况，应立即通告浙江政务服务网。\n" +
                "\n" +
                "3. 内容所有权\n" +
                "\n" +
                "4.1 保护用户隐私是浙江政务服务网的一项基本政策，浙江政务服务网保证不对外公开或向第三方提供用户注册资料及用户在使用网络服务时存储在浙江政务服务网的非公开内容，但下列情况除外：\n" +
                "(a) 事先获得用户的明确授权；\n" +
                "(b) 根据有关的法律法规要求；\n" +
                "(c) 按照相关政府主管部门的要求；\n" +
                "(d) 为维护社会公众的利益；\n" +
                "(e) 为维护浙江政务服务网的合法权益。\n" +
                "\n" +
                "5. 免责声明\n" +
                "\n" +
                "5.1 用户明确同意其使用浙江政务服务网网络服务所存在的风险将完全由其自己承担；因其使用浙江政务服务网网络服务而产生的一切后果也由其自己承担，浙江政务服务网对用户不承担任何责任。\n" +
                "\n" +
                "5.2 浙江政务服务网不担保网络服务一定能满足用户的要求，也不担保网络服务不会中断，对网络服务的及时性、安全性、准确性也都不作担保。\n");
    }

    /**
     * The agreement needs no intent extras, so there is nothing to read.
     */
    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        // This layout must contain rl_back, tv_title and tv_content, or building the binding
        // throws.
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_agreement;
    }

    @Override
    public void addListeners() {

    }
}
