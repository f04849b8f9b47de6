/*
 * Base presenter for login pages. It holds the page's route string and a state object whose JSON
 * form is rendered through a template parser. setState parses the template named by the page
 * config's templateUrl with the state's data. On success it renders the result and calls the
 * viewReady hook. The login service is looked up once, shared by all presenters, and used for
 * navigation.
 */
package com.alibaba.gov.android.login.page.base;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.eppbkit.EPPBKitBasePresenter;
import com.alibaba.gov.android.eppbkit.EPPBKitParser;
import com.alibaba.gov.android.eppbkit.IEPPBKitParseCallback;
import com.alibaba.gov.android.login.ILoginState;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class BaseLoginPresenter<STATE extends ILoginState> extends EPPBKitBasePresenter {
    public BaseLoginActivity mActivity;
    /**
     * Because the field is static, it is resolved when the class first loads, and the same
     * instance is passed to init in every constructor.
     */
    protected static ILoginService loginService = (ILoginService) ServiceManager.getInstance()
            .getService(ILoginService.class.getName());
    protected String pageScheme;
    protected STATE state;


    public BaseLoginPresenter(BaseLoginActivity mActivity, String pageScheme,STATE state) {
        super(mActivity);
        this.mActivity = mActivity;
        this.pageScheme = pageScheme;
        this.state = state;
        init(loginService);
    }

    public void setState(STATE state) {
        if (!autoRegister()) {
            return;
        }
        String templateUrl = mPageConfig.getString("templateUrl");
        EPPBKitParser eppbKitParser = new EPPBKitParser(mContext, templateUrl);
        // A null argument falls back to the constructor's state. A non-null argument is rendered
        // but does not replace the field.
        if (state == null) {
            state = this.state;
        }
        eppbKitParser.parse(state.toJSParserJSON(), new IEPPBKitParseCallback() {
            @Override
            public void onSuccess(JSONObject root) {
                renderData(root);
                viewReady();
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public String pageScheme() {
        return pageScheme;
    }

    public void gotoPage(String page) {
        loginService.start(page);
    }

    /**
     * Does nothing by default. Subclasses override it to receive the input events the activity
     * forwards.
     */
    public void onEvent(TransformEvent event) {

    }

    @Override
    public boolean onRefresh() {
        return false;
    }

    @Override
    public boolean onLoadMore() {
        return false;
    }

    /**
     * Hook called after each successful render.
     */
    protected void viewReady() {

    }
}
