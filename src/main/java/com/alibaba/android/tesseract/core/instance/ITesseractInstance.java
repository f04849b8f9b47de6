package com.alibaba.android.tesseract.core.instance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator;
import com.alibaba.android.tesseract.core.event.base.CustomLoadRenderParser;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.datamodel.IDMContext;
import com.alibaba.android.ultron.sdk.message.MessageManager;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.List;
import java.util.Map;

/**
 * Tesseract 实例
 */
public interface ITesseractInstance {
    /**
     * 重新由数据拼装Component
     *
     * @param index 插入的位置
     */
    void rebuild(int index);

    /**
     * 用于交给容器进行刷新
     *
     * @param msgType 消息类型
     */
    void refresh(int msgType);

    /**
     * Refreshes the container currently attached to this instance, as opposed to refresh, which is
     * driven by a message type.
     */
    void refreshCurrentContainer();

    /**
     * 滚动到指定的位置
     *
     * @param position 位置
     */
    void scrollToPosition(int position);

    /**
     * 滚动到指定的组件
     *
     * @param component component
     */
    void scrollToPosition(IDMComponent component);

    /**
     * 直接刷新component
     */
    void refreshComponents(List<IDMComponent> components);

    /**
     * 获取rootview，用于获取当前window的屏幕，因为有些场景无法获取到正常的id
     *
     * @return view
     */
    View getRootView();

    /**
     * get extra data
     */
    Map<String, Object> getExtraMap();

    /**
     * 获取父RecyclerView
     *
     * @return RecyclerView
     */
    RecyclerView getRecyclerView();

    /**
     * 获取对应的上下文
     *
     * @return context
     */
    Context getContext();

    /**
     * 获取消息管理器
     *
     * @return MessageManager
     */
    MessageManager getMessageManager();

    /**
     * 获取数据管理器
     */
    IDMContext getDataContext();

    /**
     * 获取事件处理类
     */
    TesseractEventHandler getEventHandler();

    /**
     * 通过关联的组件获取parser
     *
     * @param key 关联的关键字
     * @return parser解析器
     */
    CustomLoadRenderParser getCustomLoadRenderParser(String key);

    /***
     * 渲染数据的时候使用，这个主要是给外层调用
     *
     * @param data 数据
     */
    void renderData(JSONObject data);

    /**
     * 渲染数据的时候使用，这个主要是给外层调用
     * 可以通过这里获取到最新的dm数据，用于外层获取
     *
     * @param data          内容获取
     * @param dataProcessor 数据处理对象
     */
    void renderData(JSONObject data, IProcessor dataProcessor);

    /**
     * Renders the data and tells the callback when the page is rebuilt.
     */
    void renderData(JSONObject data, IRequestCallback callback);

    /**
     * The last page data rendered (not counting load-more data), or null before any render.
     */
    JSONObject getRenderData();

    /***
     * 用于通过连动进行调用 -- 传入连动的点击组件
     *
     * @param sourceDmComponent 数据
     */
    void respondToLinkage(IDMComponent sourceDmComponent);

    /**
     * 用于通过连动进行调用 -- 传入连动的点击组件和对应事件
     *
     * @param sourceDmComponent 数据
     * @param event             事件
     */
    void respondToLinkage(IDMComponent sourceDmComponent, TesseractEvent event);

    /**
     * 当然当前的数据源是否可以加载更多
     *
     * @return 判断结果
     */
    boolean canLoadMore();

    /**
     * 主动触发加载更多数据
     */
    void loadMore(JSONObject param);

    /***
     * 渲染远端数据，提供默认的header，公共逻辑和post拼装逻辑
     *
     * @param url                远端的url
     * @param requestCallBackDMData 回调获取dmData
     */
    void renderRemoteData(String url, IRequestCallback requestCallBackDMData);

    /**
     * 渲染远端数据，处理非post请求，不处理公共参数的处理，需要调用者进行处理，默认以get方式请求
     *
     * @param params                参数
     * @param headers               头部
     * @param requestCallBackDMData 回调获取dmData
     */
    void renderRemoteData(Map<String, String> params, Map<String, String> headers, IRequestCallback requestCallBackDMData);

    /**
     * 渲染远端数据，提供默认的header，公共逻辑和post拼装逻辑
     *
     * @param url                远端的url
     * @param headers            自定义的请求头
     * @param requestCallBackDMData 回调获取dmData
     */
    void renderRemoteData(String url, Map<String, String> headers, IRequestCallback requestCallBackDMData);

    /**
     * 渲染远端数据，提供默认的header，公共逻辑和post拼装逻辑
     *
     * @param url                远端的url
     * @param headers            自定义的请求头
     * @param data               post请求的数据
     * @param requestCallBackDMData 回调获取dmData
     */
    void renderRemoteDataWithPost(String url, Map<String, String> headers, JSONObject data,
                                  IRequestCallback requestCallBackDMData);

    /**
     * 使用之前一定要先注册view，id一样的注册会被覆盖
     * 接入通知一定要在基础框架初始化后注册，否则会注册失败
     */
    void registDXView(long id, @NonNull IDXBuilderWidgetNode dxBuilderWidgetNode);

    /**
     * 使用之前一定要先注册事件，
     * 接入通知一定要在基础框架初始化后注册，否则会注册失败
     */
    void registDXEventHanlder(long id, @NonNull IDXEventHandler dxEventHanlder);

    /**
     * 使用之前一定要先注册事件，
     * 接入通知一定要在基础框架初始化后注册，否则会注册失败
     */
    void registDXDataParser(long id, @NonNull IDXDataParser dxDataParser);

    /**
     * 使用之前一定要先注册原生控件构建，
     * 接入通知一定要在基础框架初始化后注册，否则会注册失败
     */
    void registNativeViewHolderCreator(String type, IViewHolderCreator creator);

    /**
     * 显示loading的提示对话框
     *
     * @param message 提示内容
     */
    void showLoading(String message);

    /**
     * 隐藏loading的提示对话框
     */
    void hideLoading();

    /**
     * 释放次业务相关的所有资源
     */
    void destroy();

    /**
     * The business name of this instance, used to tell its data apart from that of other
     * instances.
     */
    String getBizName();

    /**
     * 管理插入组件的insert，用户可解析insert后返回需要插入的数据
     * @param component 组件
     * @return null表示不需要插入，否则返回的是需要插入的数据
     */
    List<IDMComponent> parseExtraInsertComponent(JSONObject component);
}
