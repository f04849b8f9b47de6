/*
 * Drives a multi-step affair form page whose content is rendered by an Ultron instance into a
 * RecyclerView. getIntentData reads the AffairBundle and builds the shared request params, and
 * initViews wires the error view, the loading dialog, the Ultron instance and a WebView JS engine.
 * requestOnCreate registers on EventBus and hands the encoded params to the subclass header
 * request. handleHeaderResponse then starts the body request, stores the matter, draws the step
 * header and sets isFinalPage. handleBodyResponse builds the AffairForm and controllers and
 * renders it, and submit results either route to the next page or show per-field tips. The
 * remaining helpers turn matter data into standard material, logistics and sign JSON, and turn
 * that JSON into Ultron hierarchy/data JSON.
 */
package com.ali.zw.biz.affair.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.affair.bean.AffairBundle;
import com.ali.zw.biz.affair.bean.AffairForm;
import com.ali.zw.biz.affair.bean.BaseMatter;
import com.ali.zw.biz.affair.controller.RequestProtocolController;
import com.ali.zw.biz.affair.controller.RulesProtocolController;
import com.ali.zw.biz.affair.event.ActivityFinishEvent;
import com.ali.zw.biz.affair.utils.AffairNetworkUtils;
import com.ali.zw.biz.affair.utils.AffairPageConfigUtils;
import com.ali.zw.biz.affair.utils.AffairPageRouteUtils;
import com.ali.zw.biz.affair.utils.TesseractRegistUtils;
import com.ali.zw.biz.affair.view.HorizontalStepNodeView;
import com.ali.zw.biz.affair.view.NetworkErrorView;
import com.ali.zw.biz.certificate.util.AppDialog;
import com.alibaba.android.ultron.container.engine.js.UltronWebViewJsEngine;
import com.alibaba.android.ultron.container.vfw.instance.UltronInstance;
import com.alibaba.android.ultron.container.vfw.instance.UltronInstanceConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Ultron 框架的通用基类  处理各类信息录入公共逻辑
 */

public abstract class AffairUltronBaseActivity extends BaseActivity implements IFormActivity, View.OnClickListener, NetworkErrorView.OnReloadListener{

    /**
     * Log tag used when showing the loading dialog throws.
     */
    private final static String TAG = "AffairUltronActivity";

    //公共业务相关 Params
    protected Map<String, Object> mUnifyRequestParams;//网络请求公共参数
    /**
     * Looked up from the bundle's viewId in getIntentData, then shown in the toolbar and as the
     * current node of the step header.
     */
    protected String mCurTitle;//当前页面标题
    /**
     * Read from the launching intent. handleHeaderResponse and handleRemoteFormCheck write the
     * matter and sequence number into it, and gotoNextPage clones it for the next page.
     */
    protected AffairBundle mAffairBundle;
    /**
     * Created once in initViews and shown by requestData and onReload before each request.
     */
    protected Dialog mLoadingDialog;

    //UI
    protected Button mBottomBtnRight;
    /**
     * renderHeaderView adds the step node view here, and it is hidden together with the bottom bar
     * while the error view is shown.
     */
    protected RelativeLayout mHeadStatusRL;//卡片头部流程view
    protected RelativeLayout mBottomRl;//底部视图

    //Ultron框架
    protected AffairForm mAffairForm;
    /**
     * Created in initUltron and bound to the form RecyclerView. refreshPage renders through it and
     * onDestroy destroys it.
     */
    protected UltronInstance mUltronInstance;
    /**
     * Both controllers are created only when a successful body response arrives, so they stay null
     * until then; onDestroy null-checks them for that reason.
     */
    protected RequestProtocolController mRequestController;
    protected RulesProtocolController mRulesController;
    /**
     * WebView-based JS engine loaded from a bundled asset page and handed to collaborators through
     * getJSEngine.
     */
    protected UltronWebViewJsEngine mUltronJSEngine;
    /**
     * Holds the NetworkErrorView and is toggled by showErrorView and hideErrorView.
     */
    private FrameLayout mErrorViewLayout;

    /** 每个页面需要重写的抽象方法*/
    protected abstract String getModuleName();//返回Ultron框架中配置的moduleName

    /**
     * Receives the encoded common params from requestData. The body request is issued only from
     * handleHeaderResponse and requestAgain, not here.
     */
    protected abstract void requestHeaderData(String params);

    /**
     * Called from handleHeaderResponse and requestAgain, each time with params encoded from
     * mUnifyRequestParams.
     */
    protected abstract void requestBodyData(String params);

    /**
     * Invoked from onClick for the right bottom button. gotoNextPage and getSubmitParams are the
     * base helpers available to an implementation.
     */
    protected abstract void handleNextBtnClick();

    /** 子页面可选重写的方法 */
    protected boolean isFinalPage = false;//判断当前页是否是最终页
    /**
     * Runs after dealUltronData and before the automatic request trigger and the first render, so
     * changes made here show up in that first render.
     */
    protected void afterBodyDataDeal(){}//在渲染数据之前对获取的Ultron视图进行操作 (例如，添加自定义视图，TrickBuilder,指定哪些公共视图需要不展示等操作)


    @Override
    public int initLayout() {
        return  R.layout.activity_affair_form;
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // Without an intent, mAffairBundle, mUnifyRequestParams and mCurTitle all stay null.
        if(intent != null){
            // The extra key must match the one used by the launcher. If it is absent the bundle is
            // null, buildMapParams receives null, and the title falls back to an empty string.
            mAffairBundle = (AffairBundle) getIntent().getSerializableExtra("affair_bundle");
            mUnifyRequestParams = AffairNetworkUtils.buildMapParams(mAffairBundle);//统一网络请求参数
            mCurTitle = (mAffairBundle != null ? AffairPageConfigUtils.getPageTitle(mAffairBundle.getViewId()) : "");
        }
    }

    @Override
    public void addListeners() {
        // mBottomBtnRight is assigned in initViews, so this must run after initViews.
        mBottomBtnRight.setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.affair_form_bottom_btn_left).setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        if(v != null){
            // Cancel and back both just finish the activity; ids not listed here are ignored.
            switch (v.getId()){
                case R.id.affair_form_bottom_btn_right://下一步按钮
                    handleNextBtnClick();//统一跳转下一页方法
                    break;
                case R.id.affair_form_bottom_btn_left://取消按钮
                case R.id.rl_back://返回按钮
                    finish();
                    break;
            }
        }
    }


    @Override
    public void initViews() {
        mErrorViewLayout = findViewByIdWithAutoCast(R.id.error_view);
        NetworkErrorView networkErrorView = new NetworkErrorView(this);
        networkErrorView.setReloadListener(this);
        // The error view fills its container, so it covers the form area when that container is
        // made visible.
        mErrorViewLayout.addView(networkErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHeadStatusRL = findViewByIdWithAutoCast(R.id.affair_header_status_rl);
        mBottomRl = findViewByIdWithAutoCast(R.id.affair_form_bottom);
        mBottomBtnRight = findViewByIdWithAutoCast(R.id.affair_form_bottom_btn_right);
        ((TextView)findViewByIdWithAutoCast(cn.com.norronix.zjmpay.R.id.tv_title)).setText(mCurTitle);
        // The loading dialog is built once here and reused for every request.
        mLoadingDialog = AppDialog.getInstance().loading(this);
        // Runs last because initUltron looks up the form RecyclerView, and its UI work follows the
        // other view lookups.
        initUltron();// 初始化UltronInstance等操作
    }


    /**
     * 初始化UltronInstance
     */
    private void initUltron(){
        // The subclass's module name selects which Ultron configuration the instance uses.
        UltronInstanceConfig config = new UltronInstanceConfig()
                .moduleName(getModuleName());

        mUltronInstance = UltronInstance.createUltronInstance(config, this);
        // Only the RecyclerView slot is supplied; the other two arguments are passed as null.
        mUltronInstance.initView(null,
                (RecyclerView) findViewByIdWithAutoCast(R.id.affair_form_recycler),
                null);
        // Common views and events are registered here, before any renderData call can need them.
        TesseractRegistUtils.registCommonViewAndEvent(mUltronInstance);//注册公共视图和事件
        mUltronJSEngine = new UltronWebViewJsEngine(this);
        // Entry page of the JS engine, loaded from the app's assets.
        mUltronJSEngine.initJSEngine("file:///android_asset/affair_js_entry.html");
    }

    @Override
    protected void requestOnCreate() {
        // greenrobot EventBus throws when a subscriber registers twice, so registration is
        // guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        requestData();
    }


    /**
     * 请求第一次数据 Header & Body
     * showLoading
     */
    protected void requestData(){
        // A failure to show the dialog is logged and swallowed so the request below still goes
        // out.
        try {
            mLoadingDialog.show();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        String params = AffairNetworkUtils.mapToStringParams(mUnifyRequestParams);
        /**
         * 1、请求Head数据
         * Body在head里面执行
         */
        requestHeaderData(params);
    }

    /**
     * 处理Header请求的Response
     * @param responseStr
     */
    protected void handleHeaderResponse(String responseStr) {
        /**
         * 请求Body数据
         */
        requestBodyData(AffairNetworkUtils.mapToStringParams(mUnifyRequestParams));


        /**
         * 处理header数据并渲染视图
         */
        BaseMatter responseData = JSONObject.parseObject(responseStr, BaseMatter.class);
        // The body request above has already been sent regardless of this check. Only the bundle
        // updates and header rendering depend on a successful response with non-null data.
        if(null != responseData && responseData.isSuccess() && responseData.getData() != null){
            BaseMatter.Matter matter = responseData.getData();
            // The stored matter is read later by gotoNextPage, materialToStandard,
            // needSignDataToStandard and logisticsDataToStandard. mAffairBundle must be non-null
            // at this point.
            mAffairBundle.setMatter(matter);//存入Matter数据结构
            mAffairBundle.setSequenceNo(matter.getSequenceNo());
            /**
             * 处理Header步骤视图
             * 1、循环next数组
             * 2、取出startViewId & viewId（currentId)
             * 3、keySet匹配映射viewId（currentId) -> PageName
             */
            List<String> stepContents = makeStepContent(matter.getNext(), mAffairBundle.getStartViewId());
            // Returning here also skips the isFinalPage check and setNextBtnText, so isFinalPage
            // keeps its previous value, false unless set earlier.
            if( stepContents == null || stepContents.isEmpty()){
                return;
            }

            renderHeaderView(stepContents);

            if(!TextUtils.isEmpty(matter.getData())){
                //判断当前页是否是最终（系统）页
                Object dataObj = JSON.parse(matter.getData());
                // Example: matter data {"isNeedConfirmBtn":true} gives true. A JSON array, or an
                // object without that key, gives false.
                isFinalPage = dataObj instanceof JSONObject
                        && ((JSONObject) dataObj).getBooleanValue("isNeedConfirmBtn");//isNeedConfirmBtn为true时当前页为最终页

                // Called only when the matter carries non-empty data, and after isFinalPage is
                // set, so an override can read it.
                setNextBtnText();
            }

        } else {
            // If the response cannot be parsed into a BaseMatter, an empty message is passed.
            AffairNetworkUtils.netError(this, responseData != null ? responseData.getErrorMsg() : "");
        }
    }

    protected void setNextBtnText() {
        // Default label for the right button; subclasses can override this method.
        mBottomBtnRight.setText("下一步");
    }

    /**
     * 渲染头部view
     * @param stepContents
     */
    private void renderHeaderView(List<String> stepContents) {
        // A new view is added on every call, so calling this twice stacks two step views in the
        // header.
        HorizontalStepNodeView stepNodeView = new HorizontalStepNodeView(this);
        stepNodeView.setContent(stepContents);
        stepNodeView.setCurrentText(mCurTitle);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rendered full width and centred in the header container.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);//居中显示
        mHeadStatusRL.addView(stepNodeView, params);
    }

    /**
     * 从startViewId开始列举出所有的nextViewId-->PageName
     * @param nexts
     * @return
     */
    private List<String> makeStepContent(List<BaseMatter.Next> nexts, String startViewId) {
        List<String> contents = null;
        // A null result makes handleHeaderResponse skip the header entirely.
        if(nexts == null || nexts.isEmpty() || TextUtils.isEmpty(startViewId)){
            return null;
        } else {
            contents = new ArrayList<>();
            int cursor = 0;
            // Skips entries until the one whose viewId equals startViewId. Example: viewIds [A, B,
            // C] with start B leaves cursor at 1. If the start is never found, cursor reaches size
            // and the list stays empty.
            while (cursor < nexts.size() && !TextUtils.equals(nexts.get(cursor).getViewId(), startViewId)) {
                cursor++;
            }
            while (cursor < nexts.size()){
                BaseMatter.Next item = nexts.get(cursor++);
                // The title comes from currentId, not viewId. In the example above, the list holds
                // the titles of the currentIds of entries B and C.
                contents.add(AffairPageConfigUtils.getPageTitle(item.getCurrentId()));
            }
        }
        return contents;
    }


    /**
     * 跳转下一页面
     */
    protected void gotoNextPage(){
        // The next viewId is set on the clone rather than on mAffairBundle.
        AffairBundle nextBundle = mAffairBundle.cloneBundle();
        //如果当前是最后一页（系统页面）
        if(isFinalPage){
            // A final page always routes to the "Result" view, whatever the matter's routing says.
            nextBundle.setViewId("Result");
        } else {
            // Otherwise the next view id is derived from the matter stored during the header
            // response.
            String nextViewId = AffairPageRouteUtils.getNextViewId(mAffairBundle.getMatter());
            nextBundle.setViewId(nextViewId);
        }
        AffairPageRouteUtils.gotoNextPage(this, nextBundle);
    }


    /**
     * 处理提交请求的返回结果
     * @param responseStr
     */
    protected void handleSubmitDataResponse(String responseStr) {
        JSONObject responseObj = JSONObject.parseObject(responseStr);
        // getBooleanValue returns false when "success" is missing, so a response without the flag
        // is treated as a failed check.
        if(responseObj.getBooleanValue("success")){
            gotoNextPage();
        } else {
            handleRemoteFormCheck(responseObj);
        }
    }

    /**
     * 服务端返回表单校验不通过
     * @param responseObj
     */
    private void handleRemoteFormCheck(JSONObject responseObj) {
        // The server's sequence number replaces the stored one even though the submission failed.
        mAffairBundle.setSequenceNo(responseObj.getString("sequenceNo"));
        JSONArray responseArr = responseObj.getJSONArray("extraData");
        // Without extraData there are no per-field errors, so the top-level errorMsg is shown
        // instead.
        if( responseArr == null){//如果返回一条错误信息message
            AffairNetworkUtils.netError(this, responseObj.getString("errorMsg"));
        } else {//如果返回一个错误数组
            for(int i = 0, len = responseArr.size(); i < len; i ++){
                JSONObject item = responseArr.getJSONObject(i);
                String errorMsg = item.getString("errorMsg");
                String id = item.getString("id");
                // Repeat-group errors target item ids built from the base id plus a 1-based index.
                if(item.containsKey("groupIndex") && item.containsKey("subId")){//如果是RepeatGroup类型的group
                    // Example: id "person", subId "name", groupIndex "0" gives groupIndex 1. If
                    // item "person1" is a Card, the tip goes to "name1"; otherwise it goes to
                    // "person1".
                    int groupIndex = Integer.parseInt(item.getString("groupIndex")) + 1;//说明是1，2，3，4 注意此处+1
                    String subId = item.getString("subId");

                    //判断其是否是卡片，卡片的title需要做特殊处理
                    if(TextUtils.equals("Card", mAffairForm.getItemType(id + groupIndex))){
                        mAffairForm.setTipMessage(subId + groupIndex, errorMsg);
                    } else {
                        mAffairForm.setTipMessage(id + groupIndex, errorMsg);
                    }
                } else {
                    mAffairForm.setTipMessage(id, errorMsg);
                }
            }
            // A single re-render after all tips are set makes them visible.
            refreshPage();
        }
    }


    /**
     * 将Body数据返回的数据，送入Ultron 插件进行渲染
     * @param responseObj
     */
    protected void handleBodyResponse(JSONObject responseObj) {
        // With no instance or no response, nothing happens here, including any change to the
        // views.
        if(mUltronInstance == null || responseObj == null){
            return;
        }
        // The form is replaced on every body response, including responses after a reload.
        mAffairForm = new AffairForm(this, responseObj);
        if(!mAffairForm.isSuccess()){//请求失败  显示默认view
            // The reload button leads to onReload, which requests only the body again.
            showErrorView();
            return;
        }
        /**
         * Ultron插件渲染前初始化
         */
        mRequestController = new RequestProtocolController(this);
        mRulesController = new RulesProtocolController(this);
        mAffairForm.dealUltronData();//处理Ultron数据
        afterBodyDataDeal();//页面做的差异化处理
        // Runs before refreshPage, as the existing note requires.
        mRequestController.triggleRequestAuto();//渲染前调用
        refreshPage();
    }




    /**获取提交参数*/
    protected Map<String, Object> getSubmitParams(){
        // The shared params are copied, so the per-submit keys never land in mUnifyRequestParams.
        Map<String, Object> params = new HashMap<>(mUnifyRequestParams);
        params.put("actionCode", AffairPageConfigUtils.getActionCode(mAffairBundle.getViewId()));
        // Requires mAffairForm, which exists only after a body response arrives.
        params.put("data", mAffairForm.getFieldValue());
        params.put("viewId", mAffairBundle.getViewId());
        return params;
    }


    /**工具类：将标准Material结构解析到Ultron框架*/
    protected JSONObject standardMaterialToUltron(JSONObject dataObj) {
        // Empty input returns {} without a success key.
        JSONObject resultJson = new JSONObject();
        if( dataObj ==null || dataObj.isEmpty()){
            return resultJson;
        }

        //构建hierarchy
        JSONObject structureJson = new JSONObject();
        JSONArray rootJsonArr = new JSONArray();

        JSONArray materialGroupArr = dataObj.getJSONArray("materialGroups");//json[材料分组]
        JSONArray materialCodeArr = dataObj.getJSONArray("materials");//json[材料]
        // dataJson maps each groupCode or solo materialCode to an imageUpLoadTitle item.
        JSONObject dataJson = handleRawMaterialData(materialGroupArr, materialCodeArr);
        JSONObject dataContentJson = new JSONObject();//每个材料对应的上传视图
        /**开始构建最顶层卡头**/
        for(Map.Entry<String, Object> entry : dataJson.entrySet()){
            // Every group key becomes a child of the root, even one whose materials array is
            // missing.
            rootJsonArr.add(entry.getKey());//rootJsonArr 负责存储所有的group名字
            JSONObject item = (JSONObject) entry.getValue();
            if(item == null){
                continue;
            }
            JSONObject fields = item.getJSONObject("fields");
            if(fields != null){
                JSONArray materials = fields.getJSONArray("materials");
                if(materials == null){
                    continue;
                }
                //该group在structure中对应的子项
                JSONArray structureJsonArr = new JSONArray();
                for(int index = 0, len = materials.size(); index < len; index++){
                    // Example: group "G1" with two materials yields "G1_upload_0" and
                    // "G1_upload_1". Each is listed under G1 in the structure and added as an
                    // imageUpLoad item in the data.
                    String idPrefix = entry.getKey() + "_upload_" + index;
                    structureJsonArr.add(idPrefix);
                    JSONObject uploadLayoutItem = new JSONObject();
                    // Re-parsing from the string gives a separate object, so adding fieldId does
                    // not change the material held inside the group item.
                    uploadLayoutItem.put("fields", JSON.parseObject(materials.getJSONObject(index).toString()));
                    uploadLayoutItem.getJSONObject("fields").put("fieldId", idPrefix);
                    uploadLayoutItem.put("type", "imageUpLoad");
                    dataContentJson.put(idPrefix, uploadLayoutItem);
                }
                structureJson.put(entry.getKey(), structureJsonArr);
            }
        }

        //最顶级的key
        String rootKey =  "root_material";
        // The upload items are merged only after the loop, because putting them into dataJson
        // while iterating its entry set would modify the map under iteration.
        dataJson.putAll(dataContentJson);
        structureJson.put(rootKey, rootJsonArr);

        JSONObject hierarchyJson = new JSONObject();
        hierarchyJson.put("root", rootKey);
        hierarchyJson.put("structure", structureJson);

        JSONObject body = new JSONObject();
        body.put("hierarchy", hierarchyJson);
        // The root item's type equals its key, and it has an empty title.
        dataJson.put(rootKey, JSON.parseObject("{\"type\":\""+ rootKey +"\",\"fields\":{\"title\":\"\"}}"));
        body.put("data", dataJson);
        // Resulting shape: {success:true, data:{hierarchy:{root, structure}, data:{...}}}, the
        // same shape the other standard*ToUltron builders return.
        resultJson.put("data", body);
        resultJson.put("success", true);
        return resultJson;
    }

    /**
     * 处理标准化材料，按分组构建Ultron中的上传标题视图
     * @param materialGroups
     * @param materialArr
     * @return
     */
    private JSONObject handleRawMaterialData(JSONArray materialGroups, JSONArray materialArr) {
        JSONObject itemsJson = new JSONObject();

        //按materialCode建立材料映射，已归入分组的材料会从中移除
        Map<String, JSONObject> groupMaterial = handleMaterials(materialArr);
        if(materialGroups != null){
            for(int i = 0, len = materialGroups.size(); i < len; i++){
                JSONObject item = materialGroups.getJSONObject(i);
                if(item == null){
                    continue;
                }
                JSONArray groupMaterialArr = new JSONArray();
                // A material listed in several groups goes only to the first group, because it is
                // removed from the map once claimed.
                for(Object m : item.getJSONArray("materialCodes")){
                    // Lookup uses the raw element, so a code matches only if it equals the map's
                    // string key.
                    if(groupMaterial != null && !groupMaterial.isEmpty() && groupMaterial.containsKey(m)){
                        JSONObject materialItem = groupMaterial.get(m);
                        //用true/false决定是否显示title
                        materialItem.put("showTitle", true);
                        groupMaterialArr.add(materialItem);
                        groupMaterial.remove(m);
                    }
                }
                // A group with no matching materials is dropped, and a later group with the same
                // groupCode overwrites an earlier one.
                if(!groupMaterialArr.isEmpty()){
                    item.put("materials", groupMaterialArr);
                    String key = item.getString("groupCode");
                    //开始构建data里面的数据结构
                    JSONObject itemJson = new JSONObject();
                    itemJson.put("fields", item);
                    itemJson.put("type", "imageUpLoadTitle");

                    itemsJson.put(key, itemJson);
                }

            }
        }

        //处理未归入分组的单个材料
        if(groupMaterial != null && !groupMaterial.isEmpty()){
            Iterator<Map.Entry<String, JSONObject>> iterator = groupMaterial.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry<String, JSONObject> entry = iterator.next();
                JSONObject soloMaterialItem = entry.getValue();
                //用true/false决定是否显示title
                soloMaterialItem.put("showTitle", false);
                JSONArray soloMaterialArr = new JSONArray();
                soloMaterialArr.add(soloMaterialItem);
                JSONObject fields = new JSONObject();
                fields.put("materials", soloMaterialArr);
                String title = soloMaterialItem.getString("materialName");//从材料中获取该材料的标题
                String code = soloMaterialItem.getString("materialCode");//从材料中获取该材料的Code
                fields.put("groupTitle", title == null ? "" : title);
                fields.put("groupCode", code);
                JSONArray soloMaterialCodeList = new JSONArray();
                // A null code becomes "" in materialCodes, but groupCode and the map key keep the
                // null.
                soloMaterialCodeList.add(code == null ? "" : code);
                fields.put("materialCodes",  soloMaterialCodeList);
                fields.put("type", "singleGroup");
                fields.put("required", soloMaterialItem.getBooleanValue("required"));
                // num is stored as the string "1", not as a number.
                fields.put("num", "1");
                JSONObject itemJson = new JSONObject();
                itemJson.put("type", "imageUpLoadTitle");
                itemJson.put("fields", fields);
                itemsJson.put(code, itemJson);
            }
        }

        return itemsJson;
    }

    /**
     * 按materialCode建立材料映射
     * @param materialArr
     * @return
     */
    private Map<String, JSONObject> handleMaterials(JSONArray materialArr) {
        Map<String, JSONObject> allMaterialMap = new HashMap<>();
        if(materialArr != null && !materialArr.isEmpty()){
            for(int i = 0, len = materialArr.size(); i < len; i++){
                JSONObject item = materialArr.getJSONObject(i);
                // A later material with the same code replaces the earlier one.
                allMaterialMap.put(item.getString("materialCode"), item);
            }
        }
        return allMaterialMap;
    }

    /**构建标准的寄送方式Json数组*/
    protected JSONObject standardLogisticsToUltron( JSONArray dataArr) {
        JSONObject resultJson = new JSONObject();
        if( dataArr == null || dataArr.isEmpty()){
            return resultJson;
        }
        JSONObject hierarchyItemJson = new JSONObject();//structure
        JSONArray rootItemArr = new JSONArray();//root下的所有标题key

        JSONObject dataJson = new JSONObject();
        /**
         * 对标准的包裹寄送方式对象做处理
         * 1、构建可单选的发寄方式对象 paperMaterialPickupMethods
         * 2、构建办结材料   materialPickups
         * 3、取事项名称   matterName
         */
        for(int i = 0, len = dataArr.size(); i < len; i++){
            JSONObject item = dataArr.getJSONObject(i);

            JSONArray materials = item.getJSONArray("materialPickups");
            JSONArray paperMaterialPickupMethods = item. getJSONArray("paperMaterialPickupMethods");
            /**有办结材料或纸质寄送方式时才显示标题*/
            boolean isMaterialExist = false;
            // A matter with neither pickup materials nor pickup methods still gets a title item,
            // marked hidden.
            if(  ( materials != null && materials.size() > 0  ) || (paperMaterialPickupMethods != null && paperMaterialPickupMethods.size() > 0) ){
                isMaterialExist = true;
            }
            JSONObject dataCommon = new JSONObject();
            dataCommon.put("type", "PickupsTitle");
            dataCommon.put("status", isMaterialExist ? "show":"hidden");


            JSONObject title = new JSONObject();
            title.put("matterName", item.getString("matterName"));
            title.put("matterCode", item.getString("matterCode"));
            dataCommon.put("fields", title);
            // Ids are based on position. Example: matter 0 with two materials and one method
            // yields array_0, array_0_materialPickups_0, array_0_materialPickups_1 and
            // array_0_paperMaterialPickupMethods_0.
            String fitem = "array_" + i;
            dataCommon.put("id", fitem);
            dataJson.put(fitem, dataCommon);
            rootItemArr.add(fitem);

            /**构建hierarchy_structure部分内容*/
            JSONArray arr = new JSONArray();

            /**构建数据材料信息*/
            if(materials != null && !materials.isEmpty()) {
                for (int j = 0, mLen = materials.size(); j < mLen; j++) {
                    JSONObject itemMaterial = new JSONObject();
                    itemMaterial.put("type", "MaterialName");
                    JSONObject fields = new JSONObject();
                    // The material's own keys are copied and the fixed materialTitle is added to
                    // them.
                    fields.putAll(materials.getJSONObject(j));
                    fields.put("materialTitle", "办结材料");
                    itemMaterial.put("fields", fields);
                    String nitem = "array_" + i + "_materialPickups_" + j;//array_i 对应第i个事项，j 为数组位置标识
                    itemMaterial.put("id", nitem);
                    dataJson.put(nitem, itemMaterial);

                    arr.add(nitem);
                }
            }

            /**构建数据发寄方式信息*/
            if(paperMaterialPickupMethods != null && !paperMaterialPickupMethods.isEmpty()){
                boolean selecteExist = false;
                for(int j = 0, sLen = paperMaterialPickupMethods.size(); j < sLen; j++){
                    if(paperMaterialPickupMethods.getJSONObject(j).getBooleanValue("selected")){
                        selecteExist = true;
                        break;
                    }
                }

                //若没有默认的 增加一个默认的
                if(!selecteExist){
                    // The first method in the caller's array is marked selected. Because the
                    // method objects are put into the output by reference below, the output shows
                    // that default selection.
                    paperMaterialPickupMethods.getJSONObject(0).put("selected", true);
                }

                for(int j = 0, sLen = paperMaterialPickupMethods.size(); j < sLen; j++){
                    JSONObject itemlogistics = new JSONObject();
                    itemlogistics.put("type", "PickupMethod");
                    itemlogistics.put("fields", paperMaterialPickupMethods.getJSONObject(j));
                    String nitem = "array_" + i + "_paperMaterialPickupMethods_" + j;
                    itemlogistics.put("id", nitem);
                    dataJson.put(nitem, itemlogistics);

                    arr.add(nitem);
                }
            }

            //arr里面是对应item的所有key值
            hierarchyItemJson.put("array_"+ i, arr);
        }

        /**构建二级子项*/
        //data
        String root = "root_logistics";
        JSONObject item1 = new JSONObject();
        item1.put("type", "GroupLayout");
        // Fixed title for the root group layout.
        item1.put("fields", JSON.parseObject("{\"title\":\"电子证将会在您办理成功之后发生到您的办事详情\"}"));
        dataJson.put(root, item1);

        //hierarchy
        hierarchyItemJson.put(root,  rootItemArr);
        JSONObject hierarchyJson = new JSONObject();
        hierarchyJson.put("root", root);
        hierarchyJson.put("structure", hierarchyItemJson);

        JSONObject dataContentJson = new JSONObject();
        dataContentJson.put("data", dataJson);
        dataContentJson.put("hierarchy", hierarchyJson);

        resultJson.put("data", dataContentJson);
        resultJson.put("success", true);
        return resultJson;
    }

    /**构建标准的签名视图Json*/
    protected JSONObject standardNeedSignToUltron(JSONObject dataObj){
        JSONObject resultJson = new JSONObject();
        // When needSign is false, an empty object is returned without a success key.
        boolean needSign = dataObj.getBoolean("needUserSign");
        if(needSign){
            JSONObject dataContentJson = new JSONObject();
            JSONObject dataJson = new JSONObject();
            String rootKey =  "Root";
            JSONObject hierarchyItemJson = new JSONObject();//structure
            JSONArray np = new JSONArray();
            // The structure has one fixed child, the VerifySign item below.
            np.add("Root_upload_0");
            hierarchyItemJson.put(rootKey, np);

            JSONObject hierarchyJson = new JSONObject();
            hierarchyJson.put("root", rootKey);
            hierarchyJson.put("structure", hierarchyItemJson);
            dataContentJson.put("hierarchy", hierarchyJson);

            JSONObject dataLayout = new JSONObject();
            dataLayout.put("type", "GroupLayout");
            JSONObject fields = new JSONObject();
            fields.put("title", "签名");
            dataLayout.put("fields", fields);

            JSONObject rootUpload = new JSONObject();
            JSONObject rootUploadFields= new JSONObject();
            rootUpload.put("fields", rootUploadFields);
            // The VerifySign item carries empty fields.
            rootUpload.put("type", "VerifySign");
            dataJson.put("Root_upload_0", rootUpload);
            dataJson.put(rootKey, dataLayout);
            dataContentJson.put("data", dataJson);


            resultJson.put("data", dataContentJson);
            resultJson.put("success", true);
        }
        return resultJson;
    }


    /**将当前页面的所有材料数据获取到*/
    protected JSONObject materialToStandard() {
        JSONObject resultJson = new JSONObject();
        // The matter data is a JSON string and is parsed again on every call.
        if(mAffairBundle == null || mAffairBundle.getMatter() == null || mAffairBundle.getMatter().getData() == null){
            return resultJson;
        }
        JSONArray dataArr = JSON.parseObject(mAffairBundle.getMatter().getData()). getJSONArray("material");
        if(dataArr != null && !dataArr.isEmpty()){
            JSONArray materialArr = new JSONArray();
            //先循环获取每一个材料对象
            for(int i = 0, len = dataArr.size(); i < len; i++){
                JSONObject item = dataArr.getJSONObject(i);
                Object obj = item.get("value");
                // Only entries whose value is a non-empty array of attachments become materials.
                if(obj instanceof JSONArray && !((JSONArray) obj).isEmpty()) {
                    JSONObject materialItem = new JSONObject();
                    materialItem.put("attachments", obj);
                    materialItem.put("materialCode", item.get("name"));
                    materialItem.put("desc", item.get("tip"));
                    materialItem.put("materialName", item.get("label"));
                    // An entry's detail flag becomes readonly, and a missing flag becomes false.
                    materialItem.put("readonly", item.getBooleanValue("detail"));
                    materialItem.put("required", item.get("required"));

                    materialArr.add(materialItem);
                }
            }
            // If no entry qualifies, the result has no materials key, and standardMaterialToUltron
            // then builds only groups from materialGroups.
            if(!materialArr.isEmpty()) {
                resultJson.put("materials", materialArr);
            }
        }
        return resultJson;
    }

    /**
     * Reads isNeedUserSign from the matter data into the needUserSign key that
     * standardNeedSignToUltron reads.
     */
    protected JSONObject needSignDataToStandard(){
        JSONObject resultJson = new JSONObject();
        if(mAffairBundle == null || mAffairBundle.getMatter() == null || mAffairBundle.getMatter().getData() == null){
            return resultJson;
        }
        resultJson.put("needUserSign", JSON.parseObject(mAffairBundle.getMatter().getData()).getBoolean("isNeedUserSign").booleanValue());
        return resultJson;
    }

    /**将当前页面的所有寄送方式数据获取到*/
    protected JSONArray logisticsDataToStandard(){
        JSONArray resultJson = new JSONArray();
        if(mAffairBundle == null || mAffairBundle.getMatter() == null || mAffairBundle.getMatter().getData() == null){
            return resultJson;
        }
        // Each delivery entry becomes one readonly logistics item in the shape
        // standardLogisticsToUltron consumes.
        JSONArray dataArr = JSON.parseObject(mAffairBundle.getMatter().getData()).getJSONArray("delivery");
        if(dataArr != null && !dataArr.isEmpty()){
            for(int i = 0, len = dataArr.size(); i < len; i++){
                JSONObject item = dataArr.getJSONObject(i);
                if( item != null){
                    JSONObject logisticsItem = new JSONObject();
                    logisticsItem.put("readonly", true);
                    logisticsItem.put("materialPickups", item.getJSONArray("outputMaterial") );
                    logisticsItem.put("matterName", item.getString("label") );
                    logisticsItem.put("matterCode", item.getString("name") );

                    JSONObject addressItem = item.getJSONObject( "address" );
                    JSONObject logisticsAddress = new JSONObject();
                    logisticsAddress.put("provinceName", addressItem.getString( "province" ));
                    logisticsAddress.put("cityName", addressItem.getString( "city" ));
                    // The source key is read exactly as spelled.
                    logisticsAddress.put("regionName", addressItem.getString( "distric" ));
                    logisticsAddress.put("address", addressItem.getString( "area" ));
                    logisticsAddress.put("phone", item.getString("phone")  );
                    logisticsAddress.put("name", item.getString("receiver") );

                    JSONObject method = item.getJSONObject( "pickupType" );
                    JSONObject methodItem = new JSONObject();
                    methodItem.put("address", logisticsAddress);
                    // The area string is used both as the address line and as the address
                    // description.
                    methodItem.put("addressDesc", addressItem.getString( "area" ));
                    methodItem.put("method", method.getString("value"));
                    methodItem.put("readonly", true );
                    methodItem.put("methodName", method.getString("text"));

                    JSONArray paperMaterialPickupArr = new JSONArray();
                    // Each entry carries exactly one pickup method. If that method lacks selected,
                    // standardLogisticsToUltron marks it selected.
                    paperMaterialPickupArr.add(methodItem);

                    logisticsItem.put("paperMaterialPickupMethods", paperMaterialPickupArr);

                    resultJson.add(logisticsItem);
                }
            }

        }
        return resultJson;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the bus from delivering finish events to a destroyed activity.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if(mUltronInstance != null) {
            mUltronInstance.destroy();
        }
        // The controllers exist only after a successful body response, hence the null checks.
        if(mRulesController != null){
            mRulesController.destroy();
        }
        if(mRequestController != null){
            mRequestController.destroy();
        }
    }

    @Override
    public AffairForm getAffairForm() {
        return mAffairForm;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Map<String, Object> getUnifyRequestParams() {
        return mUnifyRequestParams;
    }

    @Override
    public RequestProtocolController getRequestController() {
        return mRequestController;
    }

    @Override
    public UltronWebViewJsEngine getJSEngine() {
        return mUltronJSEngine;
    }

    @Override
    public void refreshPage() {
        if(mUltronInstance != null) {
            // Renders the whole form again from its JSON. mAffairForm must be non-null here, which
            // holds once handleBodyResponse has created it.
            mUltronInstance.renderData(mAffairForm.toJSON(), null);
        }
    }

    @Subscribe
    public void finishSubscriber(ActivityFinishEvent eventSource) {
        // Every registered page built on this base receives the event, and each one with the
        // "affair" tag finishes.
        if(TextUtils.equals("affair", eventSource.tag)){
            finish();
        }
    }

    @Override
    public void onReload() {
        // Only the body is requested again; the header and step view are not fetched again.
        hideErrorView();
        try {
            mLoadingDialog.show();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        requestAgain();
    }

    /**
     * 重新加载
     */
    protected void requestAgain() {
        // Uses the same encoded common params as the first body request.
        requestBodyData(AffairNetworkUtils.mapToStringParams(mUnifyRequestParams));
    }

    /**
     * 显示错误页面
     */
    private void showErrorView() {
        // The header and bottom bar are hidden, so only the reload view is visible.
        mErrorViewLayout.setVisibility(View.VISIBLE);
        mHeadStatusRL.setVisibility(View.GONE);
        mBottomRl.setVisibility(View.GONE);
    }

    /**
     * 隐藏错误页面
     */
    private void hideErrorView(){
        // Restores the header and bottom bar hidden by showErrorView.
        mErrorViewLayout.setVisibility(View.GONE);
        mHeadStatusRL.setVisibility(View.VISIBLE);
        mBottomRl.setVisibility(View.VISIBLE);
    }

}
