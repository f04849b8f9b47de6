package com.alibaba.ariver.tools.core;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.tools.biz.apm.task.IApmTaskManager;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.permission.Role;
import com.alibaba.ariver.tools.message.OperationRequest;

import org.jetbrains.annotations.NotNull;

/**
 * 小程序对象管理类，负责小程序工具的初始化和反初始化
 */
@DefaultImpl(value = "com.alibaba.ariver.tools.core.DefaultRVToolsManagerImpl")
@Keep
public interface RVToolsManager extends Proxiable {
    /**
     * 安装并初始化工具
     * @param rvToolsStartParam 启动参数
     *
     * @return RVToolsManager 对象
     */
    RVToolsManager install(RVToolsStartParam rvToolsStartParam);

    /**
     * 绑定 App 对象
     * @param app
     * @return RVToolsManager 对象
     */
    RVToolsManager bindApp(App app);

    /**
     * 绑定 Activity 对象
     * @param activity
     * @return RVToolsManager 对象
     */
    RVToolsManager bindActivity(Activity activity);

    /**
     * 获取绑定的 App 对象
     * @return bindApp
     */
    App getBindApp();

    /**
     * 获取绑定的 Activity 对象
     * @return bindActivity
     */
    Activity getBindActivity();

    /**
     * 反初始化
     */
    void uninstall();

    /**
     * 分发指令
     * @param operationRequest
     */
    void dispatchOperationMessage(OperationRequest operationRequest);

    /**
     * 延迟|立即 分发指令
     * @param operationRequest
     * @param delayTimeInMills
     */
    void dispatchOperationMessage(OperationRequest operationRequest, long delayTimeInMills);

    /**
     * 获取 RVToolsContext
     * @return RVToolsContext
     */
    RVToolsContext getContext();

    /**
     * 获取 WebSocketWrapper
     * @return WebSocketWrapper
     */
    WebSocketWrapper getWebSocketWrapper();

    /**
     * 获取启动模式
     * @return StartMode
     */
    RVToolsStartMode getStartMode();

    /**
     * 获取开发者工具的角色(第三方使用时为：THIRD_PART_USER)
     * @return Role
     */
    Role getRole();

    /**
     * 获取小程序 AppId
     * @return App Id
     */
    String getCurrentAppId();

    /**
     * 获取当前页面 Page
     * @return Page
     */
    @Nullable
    Page getCurrentPage();

    /**
     * 获取当前页面URL
     * @return URL
     */
    @NotNull
    String getCurrentPageUrl();

    /**
     * 指定页面Page
     * @param page
     */
    void setPage(Page page);

    /**
     * 重启小程序
     */
    void restartApp();

    /**
     * 获取App生命周期管理器
     * @return App生命周期管理器
     */
    RVToolsAppLifeCycleManager getAppLifeCycleManager();

    /**
     * 获取 APM 监控管理器
     * @return ApmMonitorTaskManager
     */
    IApmTaskManager getApmMonitorTaskManager();
}
