/*
 * Runs a guided question-and-answer page. It loads a tree of question and answer nodes, turns it
 * into Ultron render data, re-renders after each selection, and finally posts the chosen answers.
 * The load response (381) is walked into mQueue. From the queue, getData fills mAllDataItemObj
 * (code to type and fields), and getHierarchy fills mAllStructureObj (each node's full child
 * codes) and mShowStructureObj (the child codes currently shown, with "root" as the top-level
 * list). Selection events tagged "sceneGuide" edit these maps in place, sometimes only after a
 * server condition check (401), and getCacheUltronData re-renders from them. Submitting (391)
 * collects the selected answers of each shown question and routes to the next page on success.
 */
package com.ali.zw.biz.affair.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.biz.affair.AffairConstants;
import com.ali.zw.biz.affair.bean.AffairBundle;
import com.ali.zw.biz.affair.bean.AffairForm;
import com.ali.zw.biz.affair.bean.BaseMatter;
import com.ali.zw.biz.affair.event.DataInputDoneEvent;
import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.ali.zw.biz.affair.event.OnlySelectOneItemEvent;
import com.ali.zw.biz.affair.utils.AffairNetworkUtils;
import com.ali.zw.biz.affair.utils.AffairPageRouteUtils;
import com.ali.zw.biz.affair.utils.TesseractRegistUtils;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.android.ultron.container.vfw.instance.UltronInstance;
import com.alibaba.android.ultron.container.vfw.instance.UltronInstanceConfig;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each request pairs a success and a failure status code that callback switches on: 381/-381 for
 * loading the tree, 391/-391 for submitting, and 401/-401 for the condition check.
 */
public class AffairSceneGuideActivity extends AffairBaseActivity {
    private static final String TAG = AffairBaseActivity.class.getName();
    /**
     * The Ultron module name; the event handlers compare an event's tag with it, so only events
     * from this form change the selection.
     */
    private static final String MODULE_NAME = "sceneGuide";
    private UltronInstance mUltronInstance;
    private TextView mSubmitTv;
    /**
     * Nodes of the loaded tree in traversal order. getData, getHierarchy and modifyAndRefreshPage
     * all iterate it, so convert2UltronData must fill it before any selection is handled.
     */
    private Queue<JSONObject> mQueue = new LinkedList<>();
    /**
     * Maps a code to the child codes currently displayed. Its "root" entry is the top-level list
     * that selections append follow-up nodes to and remove them from.
     */
    private JSONObject mShowStructureObj = new JSONObject();//页面展示用数据结构
    /**
     * Maps each loaded code to its full child codes. It is edited after loading only through its
     * "root" entry, which is the same array instance as the shown root list.
     */
    private JSONObject mAllStructureObj = new JSONObject();//所有数据结构
    /**
     * Maps a code to {type, fields}, where fields is a copy of the node's JSON plus a boolean
     * "selected"; all selection state lives here.
     */
    private JSONObject mAllDataItemObj = new JSONObject();//所有节点数据集合
    private JSONObject mActionListObj = new JSONObject();//所有actionList集合
    private JSONArray mActionList;//所有actionList集合
    /**
     * Codes from the response's rootList; these nodes start out as the top-level list.
     */
    private List<String> mInitRootCodeList = new ArrayList<>();

    private AffairForm mAffairForm;
    /**
     * The next three fields hold a selection while its condition check is in flight, so
     * handleAcceptCriteria can apply it when the 401 response arrives; a newer selection
     * overwrites them.
     */
    private String mCurrentCheckAcceptCriteriaCode;
    private JSONObject mCurrentCheckAcceptCriteriaItem;
    private boolean mOnlySelectOnItem;//单选or多选
    private String mFalseHint;
    private JSONArray mQuestionAndAnswerData;

    @Override
    protected int getLayout() {
        return R.layout.activity_affair_scene_guide;
    }

    @Override
    protected String pageTitle() {
        return "情形选择";
    }

    @Override
    public void initViews() {
        super.initViews();
        mSubmitTv = findViewByIdWithAutoCast(R.id.tv_submit);
        initUltron();
    }

    /**
     * Binds an Ultron instance for the "sceneGuide" module to the form recycler view and registers
     * the common views and events before any data is rendered.
     */
    private void initUltron() {
        UltronInstanceConfig config = new UltronInstanceConfig().moduleName(MODULE_NAME);
        mUltronInstance = UltronInstance.createUltronInstance(config, this);
        mUltronInstance.initView(null, findViewByIdWithAutoCast(R.id.affair_form_recycler), null);
        TesseractRegistUtils.registCommonViewAndEvent(mUltronInstance);
    }

    @Override
    public void addListeners() {
        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
    }

    /**
     * Nothing is sent, and no loading indicator is shown, when getQuestionAndAnswerData returns
     * null, that is, when some shown question has no selected answer.
     */
    private void doSubmit() {
        mQuestionAndAnswerData = getQuestionAndAnswerData();
        if (mQuestionAndAnswerData != null) {
            showLoading();
            VolleyRequestUtil.RequestPostWithHeader(
                    AffairConstants.HOST_AFFAIR_USE + "/api/reception/execute",
                    TAG,
                    AffairNetworkUtils.buildHeader(),
                    getSubmitParams(),
                    391,
                    -391);
        }
    }

    /**
     * Wraps the answer list under "selectedList"; doSubmit assigns mQuestionAndAnswerData before
     * the request parameters are built.
     */
    @Override
    protected JSONObject getSubmitData() {
        JSONObject submitData = new JSONObject();
        submitData.put("selectedList", mQuestionAndAnswerData);
        return submitData;
    }

    /**
     * Walks each shown entry except "root" and keeps question nodes (nodeType "0") that have a
     * non-empty shown child list. For each one it emits {questionCode, optionList} holding the
     * bizCodes of its selected answers. Example: question bizCode q1 showing answer A (selected,
     * bizCode a1) and answer B (unselected) gives [{questionCode:q1, optionList:[a1]}]. After a
     * toast, it returns null at the first such question with no selected answer, so a partial list
     * is never returned.
     */
    private JSONArray getQuestionAndAnswerData() {
        Set<Map.Entry<String, Object>> set = mShowStructureObj.entrySet();
        Iterator<Map.Entry<String, Object>> iterator = set.iterator();
        JSONArray selectedList = new JSONArray();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> currentNode = iterator.next();
            String code = currentNode.getKey();
            if ("root".equals(code)) {
                continue;
            }
            JSONObject dataObj = mAllDataItemObj.getJSONObject(code);
            JSONObject fields = dataObj.getJSONObject("fields");
            String nodeType = fields.getString("nodeType");
            if (!isQuestion(nodeType)) {
                continue;
            }
            String questionBizCode = fields.getString("bizCode");
            JSONArray answerArr = mShowStructureObj.getJSONArray(code);
            if (answerArr == null || answerArr.size() == 0) {
                continue;
            }
            JSONObject selectedItem = new JSONObject();
            selectedItem.put("questionCode", questionBizCode);
            JSONArray optionList = new JSONArray();
            boolean hasSelectedAnswer = false;
            for (int i = 0; i < answerArr.size(); i++) {
                String answerCode = answerArr.getString(i);
                JSONObject answerObj = mAllDataItemObj.getJSONObject(answerCode);
                JSONObject answerFields = answerObj.getJSONObject("fields");
                if (answerFields.getBoolean("selected")) {
                    String answerBizCode = answerFields.getString("bizCode");
                    optionList.add(answerBizCode);
                    hasSelectedAnswer = true;
                }
            }
            if (!hasSelectedAnswer) {
                Tools.showToastNormally("请完善答案~");
                selectedList = null;
                break;
            }
            selectedItem.put("optionList", optionList);
            selectedList.add(selectedItem);
        }
        return selectedList;
    }

    private boolean isAnswer(String nodeType) {
        return "1".equals(nodeType);
    }

    private boolean isQuestion(String nodeType) {
        return "0".equals(nodeType);
    }

    /**
     * Loads the scene tree, with the bundle's parameters as a query string; the reply reaches
     * callback as 381 or -381.
     */
    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        showLoading();
        VolleyRequestUtil.RequestGetWithHeader(
                AffairConstants.HOST_AFFAIR_USE + "/matter/reception" + AffairNetworkUtils.buildStringParams(mAffairBundle),
                TAG,
                AffairNetworkUtils.buildHeader(),
                381,
                -381);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        hideLoading();
        switch (message.getmStatusCode()) {
            case 381:
                // BaseMatter is used only to check success and the presence of data; the tree
                // itself is read again from the raw text at data.data.
                BaseMatter response = JSONObject.parseObject(message.getmMessage(), BaseMatter.class);
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    AffairNetworkUtils.netError(AffairSceneGuideActivity.this, response != null ? response.getErrorMsg() : "");
                    break;
                }
                JSONObject content = JSONObject.parseObject(message.getmMessage()).getJSONObject("data").getJSONObject("data");
                handleUltronResponse(convert2UltronData(content));
                break;
            case -381:
                AffairNetworkUtils.netError(AffairSceneGuideActivity.this, message.getmMessage());
                // A failed tree load closes the page, while a failed submit or condition check
                // only reports the error.
                finish();
                break;
            case 401://事项接待-条件检测
                handleAcceptCriteria(message.getmMessage());
                break;
            case -391:
            case -401:
                AffairNetworkUtils.netError(AffairSceneGuideActivity.this, message.getmMessage());
                break;
            case 391:
                handleSubmitResponse(message.getmMessage());
                break;
            default:
                break;
        }
    }

    /**
     * On success, routes to the next page with a clone of the current bundle whose view id comes
     * from the response. When success is false, the response's errorMsg is shown and the page
     * stays.
     */
    private void handleSubmitResponse(String content) {
        if (content == null) {
            AffairNetworkUtils.netError(AffairSceneGuideActivity.this, "");
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(content);
        if (!jsonObject.getBoolean("success")) {
            Tools.showToastNormally(jsonObject.getString("errorMsg"));
            return;
        }
        BaseMatter.Matter submitResponse = JSONObject.parseObject(content, BaseMatter.Matter.class);
        if (submitResponse != null) {
            AffairBundle nextBundle = mAffairBundle.cloneBundle();
            nextBundle.setViewId(AffairPageRouteUtils.getNextViewId(submitResponse));
            AffairPageRouteUtils.gotoNextPage(this, nextBundle);
        }
    }

    /**
     * Renders only when the Ultron instance exists, the JSON is non-null and AffairForm reports
     * success. A null result from convert2UltronData, for an empty rootList, therefore renders
     * nothing.
     */
    private void handleUltronResponse(JSONObject ultronJson) {
        if (mUltronInstance != null && ultronJson != null) {
            mAffairForm = new AffairForm(this, ultronJson);
            if (mAffairForm.isSuccess()) {
                mAffairForm.dealUltronData();
                if (mUltronInstance != null) {
                    mUltronInstance.renderData(mAffairForm.toJSON(), null);
                }
            }
        }
    }

    /**
     * Rebuilds the queue from rootList and returns the envelope {data:{global, data, hierarchy},
     * success:true}, or null when rootList is missing or empty. Top-level nodes are queued first,
     * duplicates skipped, so they precede all descendants.
     */
    private JSONObject convert2UltronData(JSONObject dataJson) {
        mQueue.clear();
        mInitRootCodeList.clear();
        JSONArray rootChildren = dataJson.getJSONArray("rootList");
        if (rootChildren == null || rootChildren.size() == 0) {
            return null;
        }
        for (int i = 0; i < rootChildren.size(); i++) {
            JSONObject rootChild = rootChildren.getJSONObject(i);
            if (rootChild != null) {
                if (!mQueue.contains(rootChild)) {
                    mQueue.add(rootChild);
                }
                if (!mInitRootCodeList.contains(rootChild.getString("code"))) {
                    mInitRootCodeList.add(rootChild.getString("code"));
                }
            }
        }
        for (int i = 0; i < rootChildren.size(); i++) {
            JSONObject rootChild = rootChildren.getJSONObject(i);
            parseData(rootChild);
        }
        JSONObject ultronObj = new JSONObject();
        ultronObj.put("global", getGlobal(dataJson));
        // getData must run before getHierarchy, because updateOtherSelectedItem inside
        // getHierarchy reads the selected flags that getData writes.
        ultronObj.put("data", getData());
        ultronObj.put("hierarchy", getHierarchy());
        JSONObject dataObj = new JSONObject();
        dataObj.put("data", ultronObj);
        dataObj.put("success", true);
        return dataObj;
    }

    /**
     * Appends the node if it is absent, then appends all its children before descending into each
     * child. Example: root A with children B and C, where B has child D, yields A, B, C, D.
     * Children are appended without a duplicate check; the recursive call then finds each one
     * already present.
     */
    private void parseData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        if (!mQueue.contains(jsonObject)) {
            mQueue.add(jsonObject);
        }
        JSONArray children = jsonObject.getJSONArray("children");
        if (children == null || children.size() == 0) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            JSONObject childJSONObj = children.getJSONObject(i);
            if (childJSONObj != null) {
                mQueue.add(childJSONObj);
            }
        }
        for (int i = 0; i < children.size(); i++) {
            JSONObject childJSONObj = children.getJSONObject(i);
            if (childJSONObj != null) {
                parseData(childJSONObj);
            }
        }
    }

    /**
     * Builds both structure maps from the queue and returns {root:"root", structure: shown map}.
     * Each top-level code gets a shown entry with its child codes. Each code gets a full entry,
     * which is an empty array for a leaf.
     */
    private JSONObject getHierarchy() {
        if (mQueue.size() == 0) {
            return null;
        }
        JSONArray rootJsonArr = new JSONArray();
        for (JSONObject jsonObject : mQueue) {
            String code = jsonObject.getString("code");
            if (mInitRootCodeList.contains(code)) {
                rootJsonArr.add(code);//生成根节点下的数组
                JSONArray rootChildren = jsonObject.getJSONArray("children");
                JSONArray rootChildJsonArr = new JSONArray();
                if (rootChildren != null && rootChildren.size() != 0) {
                    for (int i = 0; i < rootChildren.size(); i++) {
                        String childCode = rootChildren.getJSONObject(i).getString("code");
                        rootChildJsonArr.add(childCode);//生成根节点下第2层的数组
                    }
                }
                mShowStructureObj.put(code, rootChildJsonArr);//生成showStructureObj的第2层的每个数组
            }
            JSONArray children = jsonObject.getJSONArray("children");
            JSONArray childJsonArray = new JSONArray();
            if (children != null && children.size() != 0) {
                for (int i = 0; i < children.size(); i++) {
                    String childCode = children.getJSONObject(i).getString("code");
                    childJsonArray.add(childCode);//生成child的数组
                }
            }
            mAllStructureObj.put(code, childJsonArray);//生成allStructureObj的每个数组
        }
        mShowStructureObj.put("root", rootJsonArr);//生成showStructureObj下root数组
        mAllStructureObj.put("root", rootJsonArr);//生成allStructureObj下root数组
        // Lifts the follow-up nodes of nodes that arrive already selected into the top-level list;
        // the empty string is passed as the code to skip.
        updateOtherSelectedItem(rootJsonArr, "");
        JSONObject hierarchy = new JSONObject();
        hierarchy.put("root", "root");
        hierarchy.put("structure", getShowStructureObj());
        return hierarchy;
    }

    /**
     * Turns each queued node into {type, fields} keyed by code; a later node with the same code
     * replaces an earlier one.
     */
    private JSONObject getData() {
        if (mQueue.size() == 0) {
            return null;
        }
        for (JSONObject item : mQueue) {
            JSONObject valObj = new JSONObject();
            // A missing optionType counts as "1" only for choosing the component type; fields
            // keeps the raw value.
            String type = getNodeType(item.getString("nodeType"), item.getString("optionType") == null ? "1" : item.getString("optionType"), item.getString("componentType"));
            // selectedType "0" means selected; any other or missing value means unselected. The
            // flag is written before the node is copied, so fields carries it.
            item.put("selected", "0".equals(item.getString("selectedType")));// 0：选中
            valObj.put("type", type);
            // Reparsing the text gives fields its own copy, so selection edits in mAllDataItemObj
            // do not reach the queued node.
            valObj.put("fields", JSONObject.parseObject(item.toString()));
            mAllDataItemObj.put(item.getString("code"), valObj);
        }
        return mAllDataItemObj;
    }

    /**
     * Rebuilds the render envelope from the in-memory maps without reloading; passing
     * mActionListObj to getGlobal reads back the same actionList.
     */
    private JSONObject getCacheUltronData() {
        JSONObject ultronObj = new JSONObject();
        ultronObj.put("global", getGlobal(mActionListObj));
        ultronObj.put("data", mAllDataItemObj);
        JSONObject hierarchy = new JSONObject();
        hierarchy.put("root", "root");
        hierarchy.put("structure", getShowStructureObj());
        ultronObj.put("hierarchy", hierarchy);
        JSONObject dataObj = new JSONObject();
        dataObj.put("data", ultronObj);
        dataObj.put("success", true);
        return dataObj;
    }

    private JSONObject getShowStructureObj() {
        return mShowStructureObj;
    }

    /**
     * Also replaces mActionList, which executeAction uses, with this object's actionList.
     */
    private JSONObject getGlobal(JSONObject data) {
        mActionList = data.getJSONArray("actionList");
        mActionListObj.put("actionList", mActionList);
        return mActionListObj;
    }

    /**
     * OnlySelectOneItemEvent passes true, so sibling selections are cleared. The other two events
     * pass false, so siblings keep their selection and other selected nodes are re-expanded.
     */
    @Subscribe
    public void onDataInputDoneEvent(DataInputDoneEvent event) {
        if (MODULE_NAME.equals(event.getTag())) {
            modifyAndRefreshPage(event.getFieldId(), false);
        }
    }

    @Subscribe
    public void OnOnlySelectOneItemEvent(OnlySelectOneItemEvent event) {
        if (MODULE_NAME.equals(event.getTag())) {
            modifyAndRefreshPage(event.getFieldId(), true);
        }
    }

    @Subscribe
    public void modifyDataEvent(ModifyDataEvent event) {
        if (MODULE_NAME.equals(event.getTag())) {
            modifyAndRefreshPage(event.getFieldId(), false);
        }
    }

    /**
     * Ignores empty codes and any event before the tree is loaded. Each queued node goes to
     * updateData, which acts only on a matching code. The page is re-rendered even when the change
     * is waiting on a condition check.
     */
    private void modifyAndRefreshPage(String code, boolean onlySelectOnItem) {
        if (TextUtils.isEmpty(code) || mQueue.size() <= 0) {
            return;
        }
        for (JSONObject item : mQueue) {
            updateData(code, item, onlySelectOnItem);
        }
        handleUltronResponse(getCacheUltronData());
    }

    /**
     * Stores the selection as pending before checking, so a check response can resume it; when no
     * check request is sent, the change is applied at once.
     */
    private void updateData(String code, JSONObject item, boolean onlySelectOnItem) {
        if (code.equals(item.getString("code"))) {
            mCurrentCheckAcceptCriteriaCode = code;
            mCurrentCheckAcceptCriteriaItem = item;
            mOnlySelectOnItem = onlySelectOnItem;
            if (!checkAcceptCriteria(code)) {
                updateDataAfterCheckAcceptCriteria(code, item, onlySelectOnItem);
            }
        }
    }

    /**
     * Order matters. refactorPageStruct shows the node's follow-ups and drops its siblings'
     * subtrees. updateBrotherAndChildNode then clears sibling selections, including this node in
     * single mode, and only after that is the node marked selected. In multi mode, other selected
     * nodes are then re-expanded, restoring follow-ups the sibling cleanup removed.
     */
    private void updateDataAfterCheckAcceptCriteria(String code, JSONObject item, boolean onlySelectOnItem) {
        refactorPageStruct(code, item, onlySelectOnItem);
        updateBrotherAndChildNode(code, onlySelectOnItem);
        setCurrentItemSelected(code);
        if (!onlySelectOnItem) {
            updateOtherSelectedItem(mShowStructureObj.getJSONArray("root"), code);
        }
    }

    /**
     * Returns true only when a check request was sent. Only the first acceptCriteria entry is
     * used; having none, or needGatherFields being true, means no check. The request carries
     * actionCode SceneGuideConditionCheck, the bundle's viewId and the criterion's type as
     * checkRuleCode.
     */
    private boolean checkAcceptCriteria(String code) {
        boolean requested = false;
        mFalseHint = null;
        JSONObject fields = mAllDataItemObj.getJSONObject(code).getJSONObject("fields");
        if (fields == null) {
            return requested;
        }
        JSONArray acceptCriteriaArr = fields.getJSONArray("acceptCriteria");
        if (acceptCriteriaArr == null || acceptCriteriaArr.size() <= 0) {
            return requested;
        }
        JSONObject acceptCriteria = acceptCriteriaArr.getJSONObject(0);
        boolean needGatherFields = acceptCriteria.getBoolean("needGatherFields");
        if (needGatherFields) {
            return requested;
        }
        int type = acceptCriteria.getInteger("type");
        mFalseHint = acceptCriteria.getString("falseHint");
        // Extra keys go into a new HashMap copy, leaving the map returned by buildMapParams
        // unchanged.
        Map<String, Object> params = new HashMap<>(AffairNetworkUtils.buildMapParams(mAffairBundle));
        params.put("actionCode", "SceneGuideConditionCheck");
        params.put("viewId", mAffairBundle.getViewId());
        JSONObject data = new JSONObject();
        data.put("checkRuleCode", type);
        params.put("data", data);
        VolleyRequestUtil.RequestPostWithHeader(
                AffairConstants.HOST_AFFAIR_USE + "/api/reception/execute",
                TAG,
                AffairNetworkUtils.buildHeader(),
                params,
                401,
                -401);
        requested = true;
        return requested;
    }

    /**
     * A missing data object or checkSuccess false shows the saved hint and leaves the pending
     * selection unapplied. Otherwise the pending selection is applied and the page re-rendered. A
     * null parse result does nothing.
     */
    private void handleAcceptCriteria(String response) {
        JSONObject jsonObject = JSONObject.parseObject(response);
        if (jsonObject == null) {
            return;
        }
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null || !data.getBoolean("checkSuccess")) {
            Tools.showToastNormally(mFalseHint);
            return;
        }
        updateDataAfterCheckAcceptCriteria(mCurrentCheckAcceptCriteriaCode, mCurrentCheckAcceptCriteriaItem, mOnlySelectOnItem);
        handleUltronResponse(getCacheUltronData());
    }

    /**
     * optionType "1" always sets selected, "2" toggles it, and any other value leaves it
     * unchanged. A node with optionType "2" that turns off has its whole subtree removed from the
     * top-level list and the shown map. Linkage actions run in every case, even when the code has
     * no data node.
     */
    private void setCurrentItemSelected(String code) {
        JSONObject jsonObject = mAllDataItemObj.getJSONObject(code);
        if (jsonObject == null || jsonObject.getJSONObject("fields") == null) {
            executeAction(code);
            return;
        }
        JSONObject fieldsObj = jsonObject.getJSONObject("fields");
        if (fieldsObj != null) {
            String optionType = fieldsObj.getString("optionType");
            if ("1".equals(optionType)) {   //单选
                fieldsObj.put("selected", true);
            }
            if ("2".equals(optionType)) {  //多选
                fieldsObj.put("selected", !fieldsObj.getBoolean("selected"));
                if (!fieldsObj.getBoolean("selected")) {
                    JSONArray arr = mShowStructureObj.getJSONArray("root");//从根节点顺着找
                    JSONArray childArr = mAllStructureObj.getJSONArray(code);
                    removeRecursive(arr, childArr);//递归删除子项
                }
            }
        }
        executeAction(code);
    }

    /**
     * Applies linkage rules for the code just changed. Each condition naming that code whose value
     * equals the node's current selected flag triggers all of its rule's actions; conditions on
     * other codes are ignored, not required. Each action writes its boolean value (false when
     * missing) under the given property of the target's fields. Example: once A1 is selected, rule
     * {conditions:[{code:A1,value:true}], actions:[{code:A2,property:selected,value:true}]} marks
     * A2 selected.
     */
    private void executeAction(String selectedCode) {
        if (mActionList == null) {
            return;
        }
        for (int i = 0; i < mActionList.size(); i++) {
            JSONObject item = mActionList.getJSONObject(i);
            JSONArray conditions = item.getJSONArray("conditions");
            String type = item.getString("type");
            if (conditions == null) {
                continue;
            }
            for (int j = 0; j < conditions.size(); j++) {
                JSONObject conditionItem = conditions.getJSONObject(j);
                if (conditionItem == null) {
                    continue;
                }
                if (!selectedCode.equals(conditionItem.getString("code"))) {
                    continue;
                }
                boolean currentSelected = mAllDataItemObj.getJSONObject(selectedCode).getJSONObject("fields").getBoolean("selected");
                boolean targetValue = conditionItem.getBoolean("value");
                if (currentSelected != targetValue) {
                    continue;
                }
                JSONArray actions = item.getJSONArray("actions");
                if (actions == null) {
                    continue;
                }
                for (int k = 0; k < actions.size(); k++) {
                    JSONObject actionItem = actions.getJSONObject(k);
                    String actionItemCode = actionItem.getString("code");
                    String actionItemProperty = actionItem.getString("property");
                    boolean actionValue = actionItem.getBooleanValue("value");
                    mAllDataItemObj.getJSONObject(actionItemCode).getJSONObject("fields").put(actionItemProperty, actionValue);
                    if ("selected".equals(actionItemProperty) && actionValue) {
                        //TODO:处理联动项显隐问题
                    }
                }
            }
        }
    }

    /**
     * In single mode, every child of the node's parent, the node itself included, is unselected
     * along with all its descendants; setCurrentItemSelected later reselects the node.
     */
    private void updateBrotherAndChildNode(String selectedCode, boolean onlySelectOnItem) {
        JSONObject selectedNodeObj = mAllDataItemObj.getJSONObject(selectedCode);
        if (selectedNodeObj == null || selectedNodeObj.getJSONObject("fields") == null) {
            return;
        }
        JSONObject fields = selectedNodeObj.getJSONObject("fields");
        if (onlySelectOnItem) {    //single
            String parentCode = fields.getString("parentCode");
            JSONArray brotherArr = mAllStructureObj.getJSONArray(parentCode);
            if (brotherArr == null || brotherArr.size() <= 0) {
                return;
            }
            for (int i = 0; i < brotherArr.size(); i++) {
                String brotherCode = brotherArr.getString(i);
                JSONObject brotherObj = mAllDataItemObj.getJSONObject(brotherCode);
                if (brotherObj == null || brotherObj.getJSONObject("fields") == null) {
                    continue;
                }
                JSONObject brotherFields = brotherObj.getJSONObject("fields");
                brotherFields.put("selected", false);
                setChildUnselected(brotherFields.getJSONArray("children"));
            }
        } else {   //multi
            JSONArray selectedChildren = mAllStructureObj.getJSONArray(selectedCode);
            if (selectedChildren == null || selectedChildren.size() <= 0) {
                return;
            }
        }
    }

    /**
     * Walks the shown structure depth-first from arr. Each selected node other than selectedCode
     * has its full child codes moved to the end of the top-level list and removed from its own
     * shown entry, and each child gets a fresh shown entry. The walk then visits that node's shown
     * children. Because the loop rereads arr.size(), codes appended to the top-level list are
     * visited in the same pass.
     */
    private void updateOtherSelectedItem(JSONArray arr, String selectedCode) {
        if (arr == null || arr.size() <= 0) {
            return;
        }
        for (int i = 0; i < arr.size(); i++) {
            String code = arr.getString(i);
            if (selectedCode.equals(code)) {
                continue;
            }
            JSONObject dataObj = mAllDataItemObj.getJSONObject(code);
            if (dataObj == null) {
                continue;
            }
            JSONObject fields = dataObj.getJSONObject("fields");
            if (fields != null && fields.getBoolean("selected")) {
                JSONArray targetToAddToRootArr = mAllStructureObj.getJSONArray(code);
                JSONArray rootArr = mShowStructureObj.getJSONArray("root");
                // Removing before adding moves codes already present to the end instead of
                // duplicating them.
                rootArr.removeAll(targetToAddToRootArr);
                rootArr.addAll(targetToAddToRootArr);

                JSONArray oldPosArr = mShowStructureObj.getJSONArray(code);
                if (oldPosArr != null) {
                    oldPosArr.removeAll(targetToAddToRootArr);
                }
                if (targetToAddToRootArr != null && targetToAddToRootArr.size() > 0) {
                    for (int k = 0; k < targetToAddToRootArr.size(); k++) {
                        String childCode = targetToAddToRootArr.getString(k);
                        mShowStructureObj.put(childCode, copyOf(mAllStructureObj.getJSONArray(childCode)));
                    }
                }
            }
            updateOtherSelectedItem(mShowStructureObj.getJSONArray(code), selectedCode);
        }
    }

    /**
     * Takes child JSON objects as stored in a node's fields and clears selected on each one's data
     * node, then recursively on its children.
     */
    private void setChildUnselected(JSONArray arr) {
        if (arr == null || arr.size() == 0) {
            return;
        }
        for (int i = 0; i < arr.size(); i++) {
            JSONObject child = arr.getJSONObject(i);
            if (child == null) {
                continue;
            }
            String code = child.getString("code");
            mAllDataItemObj.getJSONObject(code).getJSONObject("fields").put("selected", false);
            setChildUnselected(child.getJSONArray("children"));
        }
    }

    /**
     * Example: the top-level list is [Q1, Q3], and Q1 shows A1 and A2, where A1 has child Q2 and
     * A2 has child Q3. Selecting A1 appends Q2, giving [Q1, Q3, Q2], and gives Q2 a copy of its
     * answers. Removing A2's subtree then leaves [Q1, Q2] and deletes Q3's shown entry.
     */
    private void refactorPageStruct(String selectedCode, JSONObject item, boolean onlySelectOneItem) {
        JSONArray targetToAddToRootArr = mAllStructureObj.getJSONArray(selectedCode);
        JSONArray rootArr = mShowStructureObj.getJSONArray("root");
        rootArr.removeAll(targetToAddToRootArr);
        rootArr.addAll(targetToAddToRootArr);

        // Children shown under the node itself are taken out, so they appear only in the top-level
        // list.
        JSONArray oldPosArr = mShowStructureObj.getJSONArray(selectedCode);
        if (oldPosArr != null) {
            oldPosArr.removeAll(targetToAddToRootArr);
        }
        if (targetToAddToRootArr != null && targetToAddToRootArr.size() > 0) {
            for (int i = 0; i < targetToAddToRootArr.size(); i++) {
                String childCode = targetToAddToRootArr.getString(i);
                mShowStructureObj.put(childCode, copyOf(mAllStructureObj.getJSONArray(childCode)));
            }
        }
        String parentCode = item.getString("parentCode");
        JSONArray brotherJsonArr = mAllStructureObj.getJSONArray(parentCode);
        if (brotherJsonArr != null && brotherJsonArr.size() > 0) {
            for (int i = 0; i < brotherJsonArr.size(); i++) {
                String brotherCode = brotherJsonArr.getString(i);
                if (!brotherCode.equals(selectedCode)) {
                    JSONArray brotherChild = mAllStructureObj.getJSONArray(brotherCode);
                    removeRecursive(rootArr, brotherChild);
                }
            }
        }
    }

    /**
     * Removes each code and all its descendants from rootArr and deletes their shown entries.
     * remove drops only the first occurrence and ignores codes that are absent.
     */
    private void removeRecursive(JSONArray rootArr, JSONArray arr) {
        if (arr == null || arr.size() <= 0) {
            return;
        }
        for (int i = 0; i < arr.size(); i++) {
            String code = arr.getString(i);
            rootArr.remove(code);
            JSONArray childArr = mAllStructureObj.getJSONArray(code);
            removeRecursive(rootArr, childArr);
            mShowStructureObj.remove(code);
        }
    }

    /**
     * Shallow copy holding the same codes; null stays null.
     */
    private JSONArray copyOf(JSONArray arr) {
        return arr == null ? null : new JSONArray(new ArrayList<>(arr));
    }

    /**
     * nodeType "0" is a question title. nodeType "1" is an answer whose component depends on
     * optionType: "2" gives Guide, and "1" gives GuideSub, or GuideSubInput when componentType is
     * "Input". Anything else gives "unknown". Example: nodeType "1", optionType "1", componentType
     * "Input" gives GuideSubInput.
     */
    private String getNodeType(String nodeType, String optionType, String componentType) {
        //可以根据指定的nodeType字段来判断组件类型
        String structType = "unknown";
        if ("0".equals(nodeType)) {
            structType = "GuideTitle";
        } else {
            if ("1".equals(nodeType)) {
                return ("2".equals(optionType)) ? "Guide" : (("1".equals(optionType)) ? "Input".equals(componentType) ? "GuideSubInput" : "GuideSub" : structType);
            }
        }
        return structType;
    }

}
