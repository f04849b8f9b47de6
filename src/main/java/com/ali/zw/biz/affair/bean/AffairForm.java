/*
 * Holds an Ultron-style form response (data, container, hierarchy, global, linkage, endPoint) for
 * an affair page and edits it in place. After construction, dealUltronData does three things in
 * order: it fills missing top-level sections from the local page config, replays saved instance
 * values through modifyFieldsData, then adds license rules and expands every Card component into
 * numbered, repeatable items. The templates for those items live in the private Card state. Later
 * UI calls change fields, add or delete card items and run validationCheck. getFieldValue then
 * flattens the data map, card items, image uploads, logistics choices and the signature into one
 * JSON string. Any field write that changes data posts an AffairRuleEvent on the default EventBus.
 */
package com.ali.zw.biz.affair.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ali.zw.biz.affair.event.AffairRuleEvent;
import com.ali.zw.biz.affair.utils.AffairPageConfigUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AffairForm {
    private static final String TAG = "AffairForm";

    /**
     * Per-card bookkeeping built once by makeCard and read by every card operation. Every map is
     * keyed by the raw card's key in the data map. footer holds a {key, value} pair for the
     * generated footer component, and itemStructureTemplate holds the card's own entry from
     * hierarchy.structure.
     */
    private static class Card {
        //Ultron数据组件对应所有的卡片数据模板，HashMap中key代表字段名称，value代表JSONObject化的模板字段对象
        public HashMap<String, JSONObject> dataTemplate = new HashMap<String, JSONObject>();
        //Ultron布局组件对应所有的卡片，HashMap中key代表字段名称，value代表JSONObject化的布局字段对象
        public HashMap<String, JSONObject> groupStructure = new HashMap<String, JSONObject>();
        public HashMap<String, JSONObject> footer;
        public HashMap<String, JSONObject> itemStructureTemplate;
        public HashMap<String, Integer> maxNumber = new HashMap<String, Integer>();
        /**
         * Next numeric suffix to hand out for a card. It starts at 1 and grows by one per
         * successful copyCardItem, so the items created so far carry suffixes 1 to currentIndex -
         * 1, which is the range setCardItemVisible and getFieldValue walk.
         */
        public HashMap<String, Integer> currentIndex = new HashMap<String, Integer>();

        public Card() {
        }
    }

    /**
     * Stays null until initCardList finds at least one Card component in the data map.
     */
    private Card card;

    /**
     * Map from component key to DataValue, the mutable model behind every field, button and layout
     * of the form.
     */
    public static class Data {
        private Map<String, DataValue> dataMap = new HashMap<String, DataValue>();

        public Data(JSONObject dataJson) {
            if (dataJson != null) {
                // Each entry value is cast to JSONObject, so a non-object value in the data
                // section makes the constructor throw.
                for(Map.Entry<String, Object> entry : dataJson.entrySet()) {
                    dataMap.put(entry.getKey(), new DataValue((JSONObject)entry.getValue()));
                }
            }
        }

        /**
         * Single-select across the whole map: sets selected true on the entry whose key equals
         * fieldId and false on every other entry that has fields. It returns true only when
         * fieldId was found with fields. For example, with keys a, b and c and fieldId b, b
         * becomes selected and a and c are cleared; an unknown id clears all of them and returns
         * false.
         */
        boolean updateItemSelectStatus(String fieldId) {
            boolean change = false;
            if (dataMap == null) {
                return change;
            }
            for(Map.Entry<String, DataValue> entry : dataMap.entrySet()) {
                String key = entry.getKey();

                if (entry.getValue() == null) {
                    continue;
                }
                DataValue dataValue = entry.getValue();
                if (dataValue.getFields() == null) {
                    continue;
                }

                if (TextUtils.equals(key, fieldId)) {
                    dataValue.getFields().put("selected", true);
                    change = true;
                } else {
                    dataValue.getFields().put("selected", false);
                }
            }

            return change;
        }

        /**
         * Applies each key of jsonObject to the fields of fieldId and returns true if anything was
         * written. Keys may be dotted paths: "a.b.c" walks fields.a then .b and writes c, so every
         * intermediate object must already exist. Null values are skipped, and values whose string
         * form equals the stored one are left alone, so a repeated write reports no change and
         * posts no event upstream.
         */
        boolean setFieldValue(String fieldId, JSONObject jsonObject) {
            boolean change = false;
            if (dataMap == null) {
                return change;
            }
            DataValue dataValue = dataMap.get(fieldId);
            if (dataValue == null) {
                return change;
            }

            JSONObject fields = dataValue.getFields();
            if (fields == null) {
                return change;
            }

            for(Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }

                // A key without a dot gives a one-element array, so the walk below does not run
                // and the write lands on the top-level fields.
                String[] keyArray = entry.getKey().split("\\.");
                fields = dataValue.getFields();
                for (int i  = 0; i < keyArray.length - 1; i++) {
                    fields = fields.getJSONObject(keyArray[i]);
                }

                // For arrays, an empty array always overwrites and counts as a change. A non-empty
                // array is stored as a clone, and only if its text differs from the stored value.
                if (value instanceof JSONArray) {
                    if (((JSONArray) value).size() == 0) {
                        fields.put(keyArray[keyArray.length - 1], value);
                        change = true;
                        continue;
                    }
                    String rawStr = fields.getString(keyArray[keyArray.length - 1]);
                    if (rawStr == null || !TextUtils.equals(rawStr, value.toString()))  {
                        fields.put(keyArray[keyArray.length - 1], ((JSONArray) value).clone());
                        change = true;
                    }
                    //如果value字段为option数组长度为1, 同时赋值value
                    if (TextUtils.equals("options", keyArray[keyArray.length - 1]) && ((JSONArray)value).size() == 1) {
                        // The single option's string form is parsed into an object and set as the
                        // top-level value, even when the options text itself did not change.
                        dataValue.getFields().put("value", JSONObject.parseObject(((JSONArray) value).getString(0)));
                    }
                    continue;
                }

                String valueStr = value.toString();
                // Only a fraction of exactly one zero is stripped, and the value then becomes a
                // String. So 12.0 becomes "12", while 12.00 and 12.50 are kept as they are.
                if (value instanceof BigDecimal && valueStr.contains(".")) {
                    String[] arr = valueStr.split("\\.");
                    if (TextUtils.equals("0", arr[1])) {
                        value = valueStr = arr[0];
                    }
                }

                // Comparison is by string form, so a stored number 12 and an incoming string "12"
                // count as equal and cause no write.
                String rawStr = fields.getString(keyArray[keyArray.length - 1]);
                if (rawStr != null && TextUtils.equals(rawStr, valueStr)) {
                    continue;
                }

                // A clone of an object value is stored rather than the caller's object, so later
                // changes to the argument do not reach the form.
                if (value instanceof JSONObject) {
                    fields.put(keyArray[keyArray.length - 1], ((JSONObject) value).clone());
                } else {
                    fields.put(keyArray[keyArray.length - 1], value);
                }

                change = true;

            }

            return change;
        }

        /**
         * Puts the DataValue beans themselves into the result; fastjson turns them into objects
         * through their getters when the JSON is serialised.
         */
        public JSONObject toJSON() {
            JSONObject json = new JSONObject();
            json.putAll(dataMap);
            return json;
        }
    }

    /**
     * One component of the data section: its identity, type, status, the tip message written by
     * validation and modifyFieldsData, and its fields object. fields is parsed from the string
     * form of the source fields, so it is a separate object from the incoming JSON.
     */
    public static class DataValue {
        private String id;
        private String type;
        private String status;
        private String message;
        private String componentName;
        private JSONObject fields;

        public DataValue(JSONObject dataValueJson) {
            if (dataValueJson != null) {
                this.id = dataValueJson.getString("id");
                this.type = dataValueJson.getString("type");
                this.status = dataValueJson.getString("status");
                this.componentName = dataValueJson.getString("componentName");
                this.fields = JSON.parseObject(dataValueJson.getString("fields"));
                this.message = dataValueJson.getString("message");
            }
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getComponentName() {
            return componentName;
        }

        public void setComponentName(String componentName) {
            this.componentName = componentName;
        }

        public JSONObject getFields() {
            return fields;
        }

        public void setFields(JSONObject fields) {
            this.fields = fields;
        }
    }

    /**
     * Inner class holding the six top-level sections of the payload plus the reload flag. Data
     * wraps the component map, while the other sections stay raw JSONObjects that AffairForm edits
     * in place.
     */
    public class AffairUltron {
        public boolean isReload() {
            return reload;
        }

        public void setReload(boolean reload) {
            this.reload = reload;
        }

        /**
         * Defaults to true. completeUltronData overwrites it from the local config's reload value
         * whenever a config exists.
         */
        private boolean reload = true;
        private Data data;
        private JSONObject container;
        private JSONObject hierarchy;
        private JSONObject global;
        private JSONObject linkage;
        private JSONObject endPoint;

        /**
         * A null argument leaves every section null, and isDataEmpty then treats the form as
         * empty.
         */
        public AffairUltron(JSONObject affairUltronJson) {
            if (affairUltronJson != null) {
                this.data = new Data(affairUltronJson.getJSONObject("data"));
                this.container = affairUltronJson.getJSONObject("container");
                this.hierarchy = affairUltronJson.getJSONObject("hierarchy");
                this.global = affairUltronJson.getJSONObject("global");
                this.linkage = affairUltronJson.getJSONObject("linkage");
                this.endPoint = affairUltronJson.getJSONObject("endPoint");
            }
        }

        /**
         * Missing sections are written as empty objects, so the output always carries every key.
         */
        public JSONObject toJSON() {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", (this.data != null) ? this.data.toJSON() : new JSONObject());
            jsonObject.put("container", (this.container != null) ? this.container : new JSONObject());
            jsonObject.put("hierarchy", (this.hierarchy != null) ? this.hierarchy : new JSONObject());
            jsonObject.put("global", (this.global != null) ? this.global : new JSONObject());
            jsonObject.put("linkage", (this.linkage != null) ? this.linkage : new JSONObject());
            jsonObject.put("endPoint", (this.endPoint != null) ? this.endPoint : new JSONObject());
            jsonObject.put("reload", this.reload);
            return jsonObject;
        }

        public Data getData() {
            return this.data;
        }

        public JSONObject getContainer() {
            return this.container;
        }

        public void setContainer(JSONObject container) {
            this.container = container;
        }

        public JSONObject getHierarchy() {
            return hierarchy;
        }

        public void setHierarchy(JSONObject hierarchy) {
            this.hierarchy = hierarchy;
        }

        public JSONObject getGlobal() {
            return global;
        }

        public void setGlobal(JSONObject global) {
            this.global = global;
        }

        public JSONObject getLinkage() {
            return linkage;
        }

        public void setLinkage(JSONObject linkage) {
            this.linkage = linkage;
        }

        public JSONObject getEndPoint() {
            return endPoint;
        }

        public void setEndPoint(JSONObject endPoint) {
            this.endPoint = endPoint;
        }
    }

    private AffairUltron data;
    /**
     * Taken from the response's success flag; it stays false when formJson is null or has no such
     * flag.
     */
    private boolean success = false;
    private Context mContext;

    /**
     * A null formJson leaves data, success and the context unset, so every later call sees empty
     * data.
     */
    public AffairForm(Context context, JSONObject formJson) {
        if (formJson != null) {
            this.mContext = context;
            this.data = new AffairUltron(formJson.getJSONObject("data"));
            this.success = formJson.getBooleanValue("success");
        }
    }

    /**
     * Order matters. Defaults must exist before instance values are merged, and card expansion
     * runs last, so the templates makeCard snapshots from the data map already carry merged values
     * and license rules.
     */
    public void dealUltronData() {
        completeUltronData();
        mergeInstanceData();
        extraDeal();
    }

    //针对特殊组件以及字段，进行前端特殊处理
    private void extraDeal() {
        // License handling runs before card expansion, so License fields inside a card template
        // are copied with the extra rules already in place.
        dealLicense();
        dealCard();
    }

    /**
     * For each License component, appends a license regex rule and a capital rule to an existing
     * validation array, unless a license rule is already there. It then presets
     * fields.license.area from the defaultChecked province and city options. When several options
     * are marked, the last one wins. A missing data source throws, and the single catch ends
     * processing of all remaining entries.
     */
    private void dealLicense() {
        try {
            for (Map.Entry<String, DataValue> entry : data.getData().dataMap.entrySet()) {
                if (TextUtils.equals("License", entry.getValue().type)) {
                    JSONObject fields = entry.getValue().getFields();
                    JSONArray validation = fields.getJSONArray("validation");
                    if (validation != null) {
                        boolean addValidationItem = true;
                        for (int i = 0; i < validation.size(); i++) {
                            if (TextUtils.equals("license", validation.getJSONObject(i).getString("type"))) {
                                addValidationItem = false;
                            }
                        }

                        if (addValidationItem) {
                            JSONObject regexObject = new JSONObject();
                            regexObject.put("type", "license");
                            regexObject.put("message", "车牌输入错误!");
                            regexObject.put("param", "(^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}(([0-9]{5}[DF])|(DF[0-9]{4}))$)|(^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]{1}$)");

                            JSONObject captObject = new JSONObject();
                            captObject.put("type", "capital");

                            validation.add(regexObject);
                            validation.add(captObject);
                        }
                    }

                    String province = null;
                    String city = null;

                    JSONArray provinceOptions = fields.getJSONObject("provinceDataSource").getJSONArray("options");
                    for(int i = 0; i < provinceOptions.size(); i++){
                        JSONObject item = provinceOptions.getJSONObject(i);
                        if (item.getBooleanValue("defaultChecked")) {
                            province = item.getString("value");
                        }
                    }

                    JSONArray cityOptions = fields.getJSONObject("cityDataSource").getJSONArray("options");
                    for(int i = 0; i < cityOptions.size(); i++){
                        JSONObject item = cityOptions.getJSONObject(i);
                        if (item.getBooleanValue("defaultChecked")) {
                            city = item.getString("value");
                        }
                    }

                    // Both defaults are needed: if either list has no defaultChecked option,
                    // license is left untouched. Province value P and city value C give area "PC".
                    if (province != null && city != null) {
                        JSONObject areaObject = new JSONObject();
                        areaObject.put("area", province + city);
                        fields.put("license", areaObject);
                    }

                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Applies value to every created item of the card for suffix i from 1 to currentIndex - 1. For
     * each i it writes the key fieldId+i and each template field key+i. Unless hideFooter is set,
     * the footer receives only the visible value, once per item. Every write goes through
     * modifyFieldsData, so items already holding the value post no event.
     */
    public void setCardItemVisible(boolean hideFooter, String fieldId, JSONObject value) {
        int curNum = card.currentIndex.get(fieldId);
        for (int i = 1; i < curNum; i++) {
            modifyFieldsData(fieldId + i, value);
            JSONObject dataItem = card.dataTemplate.get(fieldId);
            for (Map.Entry<String, Object> entry: dataItem.entrySet()) {
                modifyFieldsData(entry.getKey() + i, value);
            }
            JSONObject json = new JSONObject();
            json.put("visible", value.getString("visible"));
            if (!hideFooter) {
                modifyFieldsData(fieldId + "_FOOTER", json);
            }
        }
    }

    //判断是否卡片组件
    public boolean isCard(String fieldId) {
        boolean result = false;
        try {
            // Before any card was found, card is null; the resulting exception is caught, so the
            // answer is false.
            if (card.groupStructure.containsKey(fieldId)) {
                result = true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    //判断还能否添加卡片组件，已达到最大个数时返回最大个数，否则返回-1
    public int canAddCardItem(String rawCardKey) {
        // Counts the entries of the group array that holds this card, minus one. After expansion
        // that array carries the item keys and the footer, so in a group with nothing else, three
        // items plus the footer give 3. The limit is returned only when the count equals it
        // exactly, otherwise -1.
        int currentSize = card.groupStructure.get(rawCardKey).getJSONArray("value").size() - 1;
        int max = card.maxNumber.get(rawCardKey);
        if (currentSize != max) {
            max = -1;
        }
        return max;
    }

    //删除某个卡片组件
    public void deleteCardItem(String cardKey, String headerFieldId) {
        if (TextUtils.isEmpty(headerFieldId) || isDataEmpty()) {
            return;
        }
        String rawCardKey = cardKey;
        String headerIndex = headerFieldId.replaceAll("^.*?(\\d+)$", "$1");
        JSONObject dataTemplate = card.dataTemplate.get(rawCardKey);
        //删除data中对应的字段
        for(Map.Entry<String, Object> entry : dataTemplate.entrySet()) {
            String key = entry.getKey();
            key += headerIndex;
            data.getData().dataMap.remove(key);
        }

        //删除groupStructure中对应字段
        JSONArray groupStructure = card.groupStructure.get(rawCardKey).getJSONArray("value");
        String keyToDelete = rawCardKey + headerIndex;
        groupStructure.remove(keyToDelete);
        data.getHierarchy().getJSONObject("structure").put(card.groupStructure.get(rawCardKey).getString("key"), card.groupStructure.get(rawCardKey).get("value"));
    }

    /**
     * Finds the Card components and expands them; with none found, card stays null.
     */
    private void dealCard() {
        List<JSONObject> rawCardList = getRawCardData();
        initCardList(rawCardList);
    }

    //对原始卡片列表进行处理，完善卡片信息
    private void initCardList(List<JSONObject> rawCardList) {
        if (!rawCardList.isEmpty()) {
            card = makeCard(rawCardList);

            //将只存在与dataTemplate中的字段剔除
            cleanRawCardData();

            for (int i = 0; i < rawCardList.size(); i++) {
                JSONObject rawCard = rawCardList.get(i);
                String rawCardKey = rawCard.getString("key");
                JSONArray values = rawCard.getJSONObject("value").getJSONObject("fields").getJSONArray("value");
                if (values != null && !values.isEmpty()) {
                    for (int j = 0; j < values.size(); j++) {
                        JSONObject valueItem = values.getJSONObject(j);
                        if (valueItem != null && !valueItem.isEmpty()) {
                            // Numeric item values that contain a decimal point become strings
                            // before copying. A fraction of exactly "0" is dropped, so 3.0 becomes
                            // "3" and 3.5 becomes "3.5"; values without a point stay BigDecimal.
                            HashMap<String, String> decimalValues = new HashMap<>();
                            for (Map.Entry<String, Object> entry : valueItem.entrySet()) {
                                if (entry != null && entry.getValue() instanceof BigDecimal) {
                                    decimalValues.put(entry.getKey(), entry.getValue().toString());
                                }
                            }
                            if (!decimalValues.isEmpty()) {
                                for (Map.Entry<String, String> decimalEntry : decimalValues.entrySet()) {
                                    String value = decimalEntry.getValue();
                                    if (value != null && value.contains(".")) {
                                        String[] arr = value.split("\\.");
                                        if (TextUtils.equals("0", arr[1])) {
                                            value = arr[0];
                                        }
                                        valueItem.put(decimalEntry.getKey(), value);
                                    }
                                }
                            }
                            copyCardItem(rawCardKey, valueItem, false);
                        }

                    }
                } else {
                    //初始化未材料信息
                    copyCardItem(rawCardKey, null, false);
                }
                //将卡片对应footer字段添加到data数据集中
                data.getData().dataMap.put(card.footer.get(rawCardKey).getString("key"), new DataValue(card.footer.get(rawCardKey).getJSONObject("value")));
            }
        }
        
    }

    //添加个卡片组件
    public void addCardItem(String cardKey) {
        String rawCardKey =cardKey;
        copyCardItem(rawCardKey, null, true);
    }

    //将最初的卡片数据干掉
    private void cleanRawCardData() {
        for (Map.Entry<String, JSONObject> entry : card.dataTemplate.entrySet()) {
            JSONObject templateItem = entry.getValue();
            for(Map.Entry<String, Object> fieldEntry : templateItem.entrySet()) {
                data.getData().dataMap.remove(fieldEntry.getKey());
            }
            card.groupStructure.get(entry.getKey()).getJSONArray("value").remove(entry.getKey());
        }
    }

    //卡片数据的新建以及删除操作的最细粒度操作
    private void copyCardItem(String rawCardKey, JSONObject defaultValue, boolean showDeleteBtn) {
        if (card.itemStructureTemplate.get(rawCardKey) == null || card.dataTemplate.get(rawCardKey) == null) {
            return;
        }
        try {
            JSONObject dateTemplate = card.dataTemplate.get(rawCardKey);
            for (Map.Entry<String, Object> entry : dateTemplate.entrySet()) {
                String rawKey = entry.getKey();
                String newKey = rawKey + card.currentIndex.get(rawCardKey);
                JSONObject value = (JSONObject)entry.getValue();
                data.getData().dataMap.put(newKey, new DataValue(value));
                JSONObject fields = data.getData().dataMap.get(newKey).getFields();
                fields.put("fieldId", newKey);
                if (defaultValue != null && !defaultValue.isEmpty()) {
                    //更新默认值
                    fields.put("value", defaultValue.get(rawKey));
                }
                //更新材料信息显示顺序
                if (newKey.contains("_HEADER")) {
                    // The title is read from the fresh copy of the template, so numbers do not
                    // pile up. A header titled T in item 2 shows T2.
                    fields.put("title", fields.getString("title") + String.valueOf(card.currentIndex.get(rawCardKey)));
                    fields.put("showDeleteButon", showDeleteBtn);
                }
            }
            JSONObject structure = data.getHierarchy().getJSONObject("structure");
            String key = card.itemStructureTemplate.get(rawCardKey).getString("key") + card.currentIndex.get(rawCardKey);
            //添加结构关系
            JSONArray array = card.itemStructureTemplate.get(rawCardKey).getJSONArray("value");
            JSONArray newArray = new JSONArray();
            // Child keys get the same suffix as the item key, matching the data entries created
            // above.
            for (int i = 0; i < array.size(); i++) {
                newArray.add(array.getString(i) + String.valueOf(card.currentIndex.get(rawCardKey)));
            }
            structure.put(key, newArray);

            //更新布局
            JSONArray groupStructure = card.groupStructure.get(rawCardKey).getJSONArray("value");
            String footerKey = card.footer.get(rawCardKey).getString("key");
            // The item takes the footer's old slot and the footer moves one place right, keeping
            // it after the card's items. If the footer is absent, indexOf gives -1 and the insert
            // throws into the catch.
            int index = groupStructure.indexOf(footerKey);
            groupStructure.remove(footerKey);
            groupStructure.add(index, key);
            groupStructure.add(index + 1, footerKey);

            // Written back under the group's own key; the array is the same object already held in
            // card.groupStructure.
            structure.put(card.groupStructure.get(rawCardKey).getString("key"), card.groupStructure.get(rawCardKey).get("value"));

            int curIndex = card.currentIndex.get(rawCardKey) + 1;
            card.currentIndex.put(rawCardKey, curIndex);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /*
       Card保存主要字段: dataTemplate, groupStructure, maxNumber, currentIndex
       1. dataTemplate  data内容模板
       2. groupStructure 卡片对应structure对象
       3. 每个卡片的最大个数
       4. 当前创建的卡片长度
     */
    private Card makeCard(List<JSONObject> rawCardList) {
        // For each card, the template is built from the current data of the card's child keys, the
        // raw card and its generated header. The header key is prepended to the child array, which
        // is the hierarchy's own array, edited in place. The footer key is inserted right after
        // the card key in the parent group. An exception for one card is swallowed, leaving that
        // card with partial or no entries.
        Card card = new Card();

        HashMap<String, JSONObject> headerMap = makeCardHeader(rawCardList);
        card.footer = makeCardFooter(rawCardList);
        card.itemStructureTemplate = getRawCardItemStructure(rawCardList);

        for (int i = 0; i < rawCardList.size(); i++) {
            try {
                JSONObject rawCard = rawCardList.get(i);
                String rawCardkey = rawCard.getString("key");
                JSONObject itemObject = new JSONObject();
                JSONArray itemArray = card.itemStructureTemplate.get(rawCardkey).getJSONArray("value");
                for (int j = 0; j < itemArray.size(); j++) {
                    String itemKey = itemArray.getString(j);
                    // JSONObject.toJSON turns the DataValue bean into a JSON object through its
                    // getters: id, type, status, message, componentName and fields.
                    itemObject.put(itemKey, JSONObject.toJSON(data.getData().dataMap.get(itemKey)));
                }

                //dataTemplate添加rawCard项
                itemObject.put(rawCard.getString("key"), rawCard.get("value"));

                //添加headerKey字段
                itemObject.put(headerMap.get(rawCardkey).getString("key"), headerMap.get(rawCardkey).get("value"));

                card.dataTemplate.put(rawCardkey, itemObject);
                //itemArray中添加headerKey
                itemArray.add(0, headerMap.get(rawCardkey).getString("key"));

                JSONObject rawCardGroyupStructure = getRawCardGroupStructure(rawCardkey);
                JSONArray array = rawCardGroyupStructure.getJSONArray("value");
                int index = array.indexOf(rawCardkey) + 1;
                array.add(index, card.footer.get(rawCardkey).getString("key"));
                card.groupStructure.put(rawCardkey, rawCardGroyupStructure);

                // The limit falls back to 5 when the card value has no fields object. If fields exist
                // but lack listNum, the limit becomes 0.
                card.maxNumber.put(rawCardkey, rawCard.getJSONObject("value").getJSONObject("fields") != null ? rawCard.getJSONObject("value").getJSONObject("fields").getIntValue("listNum") : 5);

                // Numbering starts at 1, so the first item's keys end in 1.
                card.currentIndex.put(rawCardkey, 1);

            } catch (Exception e) {

            }
        }
        return card;
    }

    //从data.data中获取所有CardLayout组件数据，rawCardList是data中card对应的value字段,key代表卡片key值，value代表卡片详细信息
    private List<JSONObject> getRawCardData() {
        List<JSONObject> rawCardList = new ArrayList<JSONObject>();
        if (!isDataEmpty()) {
            for(Map.Entry<String, DataValue> entry : data.getData().dataMap.entrySet()) {
                //1.筛选原始数据中type为Card的元素
                if (entry.getValue() != null && TextUtils.equals("Card", entry.getValue().type)) {
                    JSONObject rawCard = new JSONObject();
                    rawCard.put("key", entry.getKey());
                    // Serialised through the bean getters, so value.fields.value holds the saved
                    // item rows that initCardList reads.
                    rawCard.put("value", JSONObject.toJSON(entry.getValue()));
                    rawCardList.add(rawCard);
                }
            }
        }
        return rawCardList;
    }

    /**
     * Returns, for each card key that also has an entry in hierarchy.structure, that entry wrapped
     * as {key, value}. The value is the structure's own array, so edits made through the template
     * also change the hierarchy.
     */
    private HashMap<String, JSONObject> getRawCardItemStructure(List<JSONObject> rawCardList) {
        List<String> rawCardKeyList = new ArrayList<String>();
        for (int i = 0; i < rawCardList.size(); i++) {
            rawCardKeyList.add(rawCardList.get(i).getString("key"));
        }


        HashMap<String, JSONObject> cardItemStructureMap = new HashMap<String, JSONObject>();
        //从原始结构中获取卡片结构部分，作为data字段复制模板
        JSONObject structure = data.getHierarchy().getJSONObject("structure");
        if (structure != null && !structure.isEmpty()) {
            for (Map.Entry<String, Object> entry : structure.entrySet()) {
                if (rawCardKeyList.contains(entry.getKey())) {
                    JSONObject rawCardItemStructure = new JSONObject();
                    rawCardItemStructure.put("key", entry.getKey());
                    rawCardItemStructure.put("value", entry.getValue());
                    cardItemStructureMap.put(entry.getKey(), rawCardItemStructure);
                }
            }
        }
        return cardItemStructureMap;
    }
    //根据cardKey获取card对应的布局Structure，返回的JSONObject中key代表布局名称，value代表布局数组，数组中的字段代表卡片项key名称
    private JSONObject getRawCardGroupStructure(String cardKey) {
        // Returns the first structure array, in iteration order, that contains cardKey. It returns
        // null when none contains it, and makeCard then fails for that card inside its catch.
        JSONObject rawCardGroup = null;
        //从原始结构中获取布局结构部分
        JSONObject structure = data.getHierarchy().getJSONObject("structure");
        if (structure != null && !structure.isEmpty()) {
            for (Map.Entry<String, Object> entry : structure.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof JSONArray) {
                    for(int i = 0; i < ((JSONArray) value).size(); i++) {
                        if (TextUtils.equals(cardKey, ((JSONArray) value ).getString(i))) {
                            rawCardGroup = new JSONObject();
                            rawCardGroup.put("key", entry.getKey());
                            rawCardGroup.put("value", value);
                            return rawCardGroup;
                        }
                    }
                }
            }
        }
        return rawCardGroup;
    }
    /**
     * Builds one CardFooter component per card with key rawKey_FOOTER and a title from
     * buttonName.zh_CN or the default text. visible is false only when listNum is exactly 1, so a
     * missing listNum (read as 0) shows it. The view id uses the second dot-separated part of a
     * dotted key; key a.b gives self_b_FOOTER_view_id.
     */
    private HashMap<String, JSONObject> makeCardFooter(List<JSONObject> rawCardList) {
        HashMap<String, JSONObject> footerMap = new HashMap<String, JSONObject>();
        for (int i = 0; i < rawCardList.size(); i++) {
            JSONObject rawCard = rawCardList.get(i);
            String title = "新增一条记录";
            //最大值为1，前端间button（不展示，仅控制增加数量），最大值不为1，展示button
            boolean visible = true;
            if (rawCard.getJSONObject("value") != null && rawCard.getJSONObject("value").getJSONObject("fields") != null) {
                JSONObject rawfields = rawCard.getJSONObject("value").getJSONObject("fields");
                JSONObject titleJson = rawfields.getJSONObject("buttonName");
                if (titleJson != null) {
                    title = titleJson.getString("zh_CN");
                }

                if (rawfields.getIntValue("listNum") != 1) {
                    visible = true;
                } else {
                    visible = false;
                }
            }
            String rawFieldId = rawCard.getString("key");
            JSONObject newfields = new JSONObject();
            newfields.put("title", title);
            newfields.put("visible", visible);
            newfields.put("fieldId", rawFieldId + "_FOOTER");
            JSONObject fotterContent = new JSONObject();
            fotterContent.put("fields", newfields);
            fotterContent.put("id", "self_" + (rawFieldId.contains(".") ? rawFieldId.split("\\.")[1] : rawFieldId) + "_FOOTER_view_id");
            fotterContent.put("type", "CardFooter");
            JSONObject footer = new JSONObject();
            footer.put("key", newfields.getString("fieldId"));
            footer.put("value", fotterContent);
            footerMap.put(rawFieldId, footer);
        }

        return footerMap;
    }
    //生成card头部信息，使用hashMap存储card元素编号以及存储到data中的key,以[对应rawCardKey, {"key": 该元素在data中的key值, "value":header内容}]方式返回
    private HashMap<String, JSONObject> makeCardHeader(List<JSONObject> rawCardList) {
        HashMap<String, JSONObject> headerMap = new HashMap<String, JSONObject>();
        for (int i = 0; i < rawCardList.size(); i++) {
            JSONObject rawCard = rawCardList.get(i);
            String title = "标题";
            String btnTitle = "删除";
            // The title falls back to the default text when label is empty. The delete text comes
            // from deleteButtonName.zh_CN only when that is non-empty.
            if (rawCard.getJSONObject("value") != null && rawCard.getJSONObject("value").getJSONObject("fields") != null) {
                JSONObject rawfields = rawCard.getJSONObject("value").getJSONObject("fields");
                if (TextUtils.isEmpty(rawfields.getString("label"))) {
                    title = "标题";
                } else {
                    title = rawfields.getString("label");
                }
                JSONObject btnJson = rawfields.getJSONObject("deleteButtonName");
                if (btnJson != null && !TextUtils.isEmpty(btnJson.getString("zh_CN"))) {
                    btnTitle = btnJson.getString("zh_CN");
                }
            }
            String rawFieldId = rawCard.getString("key");
            JSONObject newfields = new JSONObject();
            newfields.put("buttonTitle", btnTitle);
            newfields.put("title", title);
            newfields.put("fieldId", rawFieldId + "_HEADER");
            newfields.put("visible", true);
            // Every header starts with the delete button hidden; copyCardItem sets the flag per
            // item.
            newfields.put("showDeleteButon", false);
            JSONObject headerContent = new JSONObject();
            headerContent.put("fields", newfields);
            headerContent.put("id", "self_" + (rawFieldId.contains(".") ? rawFieldId.split("\\.")[1] : rawFieldId) + "_HEADER_view_id");
            headerContent.put("type", "CardHeader");
            JSONObject header = new JSONObject();
            header.put("key", newfields.getString("fieldId"));
            header.put("value", headerContent);
            headerMap.put(rawFieldId, header);
        }

        return headerMap;
    }

    //根据事项办理的情况记录，使用浏览记录数据，$.data.global.instanceData.formData
    private void mergeInstanceData() {
        // Each saved entry supplies a fieldId and a fieldData object, applied through
        // modifyFieldsData. Saved errors therefore set tip messages, and real changes post rule
        // events. A missing instanceData or formData throws and is only logged, leaving the form
        // as received.
        try {
            JSONArray instanceArray = data.getGlobal().getJSONObject("instanceData").getJSONArray("formData");
            for (int i = 0; i < instanceArray.size(); i++) {
                modifyFieldsData(instanceArray.getJSONObject(i).getString("fieldId"), instanceArray.getJSONObject(i).getJSONObject("fieldData"));
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    //通过接口返回的Ultron数据可能有缺省，根据事项本地配置补上缺省部分
    private void completeUltronData() {
        // Nothing happens when the page config is absent. Only null sections are filled, except
        // reload, which is always replaced by the config's value and becomes false when the config
        // has none.
        if (data != null && AffairPageConfigUtils.getUltronConfig() != null) {
            JSONObject localUltronData = AffairPageConfigUtils.getUltronConfig().getJSONObject("data");
            if (data.getContainer() == null) {
                data.setContainer(localUltronData.getJSONObject("container"));
            }
            if (data.getEndPoint() == null) {
                data.setEndPoint(localUltronData.getJSONObject("endpoint"));
            }
            if (data.getLinkage() == null) {
                data.setLinkage(localUltronData.getJSONObject("linkage"));
            }
            if (data.getGlobal() == null) {
                data.setGlobal(new JSONObject());
            }
            data.setReload(localUltronData.getBooleanValue("reload"));
        }
    }

    //合并材料包内可展示数据到Ultron中
    public void mergeToUltronData(JSONObject material, String title) {
        // Grafts another payload under this form's root. The other root component becomes a
        // GroupLayout titled with title, and all its data components are added, replacing entries
        // that share a key. Its structure entries are copied over, and its root key is appended to
        // this root's children. Without a root key on either side, nothing changes.
        if (material == null || material.isEmpty() || isDataEmpty() || 
                data.getHierarchy() == null || data.getHierarchy().isEmpty()) {
            return;
        }
        //data，hierarchy
        JSONObject newData = material.getJSONObject("data");
        if (newData != null) {
            JSONObject newHierarchy = newData.getJSONObject("hierarchy");
            if (newHierarchy != null) {
                String rootKey = data.getHierarchy().getString("root");
                String newRootKey = newHierarchy.getString("root");
                if (TextUtils.isEmpty(rootKey) || TextUtils.isEmpty(newRootKey)) {
                    return;
                }
                JSONObject newDataData = newData.getJSONObject("data");
                if (newDataData != null) {
                    //修改rootkey对应的type为GroupLayout
                    JSONObject newRootObj = newDataData.getJSONObject(newRootKey);
                    newRootObj.put("type", "GroupLayout");
                    JSONObject titleJson = new JSONObject();
                    titleJson.put("zh_CN", title);
                    titleJson.put("type", "i18n");
                    JSONObject rootFields = new JSONObject();
                    rootFields.put("title", titleJson);
                    newRootObj.put("fields", rootFields);
                    for (Map.Entry<String, Object> entry : newDataData.entrySet()) {
                        data.getData().dataMap.put(entry.getKey(), new DataValue((JSONObject)entry.getValue()));
                    }

                    JSONObject structure = data.getHierarchy().getJSONObject("structure");
                    JSONObject newStructure = newHierarchy.getJSONObject("structure");
                    if (structure != null && newStructure != null) {
                        for (Map.Entry<String, Object> entry : newStructure.entrySet()) {
                            structure.put(entry.getKey(), entry.getValue());
                        }
                        // Appending the new root key makes the grafted group the last child in
                        // this root's structure list.
                        structure.getJSONArray(rootKey).add(newRootKey);
                    }
                }
            }
        }
    }

    //修改签名数据
    public void updateSignInfo(String signImgUrl) {
        // Writes into the fixed Root_upload_0 component; validationCheck and getFieldValue read
        // imageUrl from the same entry.
        getData().getData().dataMap.get("Root_upload_0").getFields().put("imageUrl", signImgUrl);
    }

    //修改指定字段的选中状态,true表示成功, false表示失败
    public boolean modifyItemSelectStatus(String fieldId) {
        // Returns false without touching data when the form has no data or fieldId is empty.
        return data != null && data.getData() != null && !TextUtils.isEmpty(fieldId) ? data.getData().updateItemSelectStatus(fieldId) : false;
    }

    //修改指定字段下的内容,true表示成功, false表示失败
    public boolean modifyFieldsData(String fieldId, JSONObject jsonObject) {
        boolean modifySuccess = false;

        if (data == null || data.getData() == null || TextUtils.isEmpty(fieldId) || jsonObject == null || jsonObject.isEmpty()) {
            return modifySuccess;
        }

        // An update with hasError true only sets errorMsg as the field's tip and reports success
        // without writing any value. Otherwise the tip is cleared first and the values are
        // written. An event carrying the context's simple class name (or an empty string) and the
        // field id is posted only when a value actually changed.
        if (jsonObject.getBooleanValue("hasError")) {
            //设置错误
            setTipMessage(fieldId, jsonObject.getString("errorMsg"));
            modifySuccess = true;
        } else  {
            setTipMessage(fieldId, "");
            modifySuccess = data.getData().setFieldValue(fieldId, jsonObject);

            if (modifySuccess) {
                EventBus.getDefault().post(
                        new AffairRuleEvent(mContext != null ? mContext.getClass().getSimpleName() : "", fieldId));
            }
        }
        return modifySuccess;
    }

    //所有子项不可编辑
    public void allItemReadonly() {
        if (isDataEmpty()) {
            return;
        }
        // Every component gets readonly true, and CardFooter components also get visible false.
        for (Map.Entry<String, DataValue> entry : data.getData().dataMap.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                DataValue value = entry.getValue();
                JSONObject jsonObject = value.getFields();
                if (jsonObject != null) {
                    jsonObject.put("readonly", true);
                    if (TextUtils.equals("CardFooter", value.getType())) {
                        jsonObject.put("visible", false);
                    }
                }
            }
        }
    }

    public boolean isDetailPage() {
        // Detail mode is signalled by global.detail equal to "1"; getString also turns a number 1
        // into "1".
        return data != null && data.getGlobal() != null && TextUtils.equals("1", data.getGlobal().getString("detail"));
    }

    //校验
    public boolean validationCheck() {
        // Returns true for empty data. Image uploads are grouped by key prefix. A required field
        // with an empty value fails and gets the rule's message or a default. A non-empty value is
        // matched against each idCard, mobile and license rule that has a param, unless it
        // contains *. Messages are written back to each DataValue, and a failure in one entry is
        // logged without stopping the others.
        boolean checkResult = true;
        if (isDataEmpty()) {
            return checkResult;
        }

        //创建一个对象，记录每一项中,imageUpLoad类型的字段，每组材料默认上传一个附件
        Map<String, Object> imageNotEmptyMap = new HashMap<String, Object>();
        Map<String, Object> imageEmptyMap = new HashMap<String, Object>();

        for (Map.Entry<String, DataValue> entry : data.getData().dataMap.entrySet()) {
            try {
                DataValue dataValue = entry.getValue();
                if (TextUtils.equals("imageUpLoad", dataValue.getType())) {
                    String key = entry.getKey();
                    JSONArray images = dataValue.getFields().getJSONArray("attachments");
                    //截取倒数第一个'_'之前的字符串
                    String groupKey = key.substring(0, key.lastIndexOf("_"));
                    if (images == null || images.isEmpty()) {
                        imageEmptyMap.put(groupKey, groupKey);
                    } else {
                        imageNotEmptyMap.put(groupKey, groupKey);
                    }
                    continue;
                }
                JSONArray validateArray = dataValue.getFields().getJSONArray("validation");
                // Components without rules, and Card or CardHeader components, take no part in
                // value checks.
                if (validateArray == null || validateArray.isEmpty() || 
                    TextUtils.equals("Card", dataValue.getType()) || TextUtils.equals("CardHeader", dataValue.getType())) {
                    continue;
                }
                String fieldValue = dataValue.getFields().getString("value");
                if (TextUtils.isEmpty(fieldValue)) {
                    for(int i = 0; i < validateArray.size(); i++) {
                        //将该checkResult设置为false
                        JSONObject obj = validateArray.getJSONObject(i);
                        if (obj == null) {
                            continue;
                        }
                        if (TextUtils.equals("required", obj.getString("type"))) {
                            dataValue.setMessage(TextUtils.isEmpty(obj.getString("message")) ? "请正确输入" : obj.getString("message"));
                            checkResult = false;
                            break;
                        }
                    }
                } else {
                    //validationArray中的校验规则种类有type(required, idCard, mobile, license), param, message
                    dataValue.setMessage("");
                    for(int i = 0; i < validateArray.size(); i++) {
                        JSONObject obj = validateArray.getJSONObject(i);
                        if (obj == null) {
                            continue;
                        }
                        if ((TextUtils.equals("idCard", obj.getString("type")) || TextUtils.equals("mobile", obj.getString("type")) || TextUtils.equals("license", obj.getString("type")))
                                && !fieldValue.contains("*") && !TextUtils.isEmpty(obj.getString("param")) && !Pattern.matches(obj.getString("param"), fieldValue)) {
                            checkResult = false;
                            dataValue.setMessage(obj.getString("message") != null ? obj.getString("message"): "请正确输入");
                        }
                    }

                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        //签名存在时以签名图片是否为空作为结果
        if (data.getData().dataMap.get("Root_upload_0") != null) {
            JSONObject fields = data.getData().dataMap.get("Root_upload_0").getFields();
            if (!TextUtils.isEmpty(fields.getString("imageUrl"))) {
                checkResult = true;
            } else {
                checkResult = false;
            }
        }

        // A group fails only when none of its uploads has attachments. For example, Mat_1_a empty
        // with Mat_1_b filled passes, while both empty fails.
        for(Map.Entry<String, Object> entry : imageEmptyMap.entrySet()) {
            if (!imageNotEmptyMap.containsKey(entry.getKey())) {
                checkResult = false;
                break;
            }
        }

        return checkResult;
    }

    private boolean isDataEmpty() {
        if (data == null || data.getData() == null || data.getData().dataMap == null || data.getData().dataMap.isEmpty()) {
            return true;
        }
        return false;
    }

    public void setTipMessage(String fieldId, String message) {
        try {
            // An unknown field id makes get return null; the exception is caught and logged, so
            // callers need no check.
            data.getData().dataMap.get(fieldId).setMessage(message);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public AffairUltron getData() {
        return data;
    }

    //根据fieldId获取对应字段的type值
    public String getItemType(String fieldId) {
        // Returns an empty string when the data or the field is missing; a field present without a
        // type gives null.
        String type = "";
        if (!isDataEmpty()) {
            DataValue dataValue = data.getData().dataMap.get(fieldId);
            if (dataValue != null) {
                type = dataValue.getType();
            }
        }

        return type;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", (this.data != null) ? this.data.toJSON() : new JSONObject());
        jsonObject.put("success", this.success);
        return jsonObject;
    }

    /**
     * Flattens the form into submission JSON. Each card key maps to an array of item objects,
     * built from the visible non-header fields of suffixes 1 to currentIndex - 1. Other components
     * put fields.value under their own key. Image uploads are gathered into items with a running
     * index, logistics into matterPickups, and the signature URL into attachment.
     */
    public String getFieldValue() {
        JSONObject dataJson = new JSONObject();
        if (isDataEmpty()) {
            return dataJson.toString();
        }

        //处理卡片数据
        JSONArray filterKey = new JSONArray();
        if (card != null && card.itemStructureTemplate != null && !card.itemStructureTemplate.isEmpty()) {
            for (Map.Entry<String, JSONObject> entry : card.itemStructureTemplate.entrySet()) {
                String rawCardKey = entry.getKey();
                JSONObject itemStructure = entry.getValue();
                if (itemStructure != null && !itemStructure.isEmpty()) {
                    JSONArray valueArray = itemStructure.getJSONArray("value");
                    if (valueArray == null || valueArray.isEmpty()) {
                        continue;
                    }

                    //创建列表,收集已添加的每个card
                    int curIndex = card.currentIndex.get(rawCardKey);
                    JSONArray cardArray = new JSONArray();
                    // A deleted item's keys are missing, so each lookup throws and is skipped. An
                    // item with no visible values is left out, so the array has no gaps.
                    for (int i = 1; i < curIndex; i++) {
                        JSONObject cardValue = new JSONObject();
                        for (int j = 0; j < valueArray.size(); j++) {
                            try {
                                String key = valueArray.getString(j);
                                String newKey = key + i;
                                //只有非headerKey字段添加到cardValue对象中
                                if (!key.endsWith("HEADER")) {
                                    JSONObject fields = data.getData().dataMap.get(newKey).getFields();
                                    if (fields != null && !fields.isEmpty() && fields.getBooleanValue("visible")) {
                                        cardValue.put(key, fields.get("value"));
                                    }
                                }
                                // Every suffixed key found, headers included, is recorded so the
                                // flat pass below does not repeat card fields at the top level.
                                filterKey.add(newKey);
                            } catch (Exception e) {
                                //转Json异常时，忽略当前异常
                                Log.e(TAG, e.getMessage());
                            }
                        }
                        if (!cardValue.isEmpty()) {
                            cardArray.add(cardValue);
                        }
                    }
                    dataJson.put(rawCardKey, cardArray);
                }
            }
        }

        JSONArray images = new JSONArray();

        for (Map.Entry<String, DataValue> entry : data.getData().dataMap.entrySet()) {
            try {
                String key = entry.getKey();
                DataValue value = entry.getValue();
                JSONObject fields = value.getFields();
                if (fields != null) {
                    String type = value.getType();
                    if (TextUtils.equals("imageUpLoad", type)) {
                        // The clone lets index be added and fieldId and showTitle removed without
                        // changing the stored fields. index follows map iteration order.
                        JSONObject fieldsClone = fields.clone();
                        fieldsClone.put("index", images.size());
                        fieldsClone.remove("fieldId");
                        fieldsClone.remove("showTitle");
                        images.add(fieldsClone);
                    }
                    else if (!TextUtils.equals("Card", value.getType()) && !filterKey.contains(key)) {
                        dataJson.put(entry.getKey(), fields.get("value"));
                    }
                }
            } catch (Exception e) {
                //转Json异常时，置空
                dataJson.put(entry.getKey(), "");
            }
        }

        JSONArray logisticsValue = getLogisticsValue();
        if (!logisticsValue.isEmpty()) {
            dataJson.put("matterPickups", logisticsValue);
        }

        if (!images.isEmpty()) {
            dataJson.put("items", images);
        }
        //Root_upload_0中字段信息
        if (data.getData().dataMap.get("Root_upload_0") != null) {
            JSONObject fields = data.getData().dataMap.get("Root_upload_0").getFields();
            if (fields != null && !TextUtils.isEmpty(fields.getString("imageUrl"))) {
                dataJson.put("attachment", fields.getString("imageUrl"));
            }
        }

        return dataJson.toJSONString();
    }

    /**
     * Builds one object per child of the structure entry root_logistics. Each takes matterName and
     * matterCode from that matter's fields, adds MaterialName children to materialPickups without
     * materialTitle, and adds selected PickupMethod children to paperMaterialPickupMethods. A
     * matter without its own structure entry is left out. A missing component throws, and the
     * catch returns the objects collected so far.
     */
    private JSONArray getLogisticsValue() {
        JSONArray logisticsArray = new JSONArray();
        if (isDataEmpty()) {
            return logisticsArray;
        }
        try {
            JSONObject structure = data.getHierarchy().getJSONObject("structure");
            if (structure != null && !structure.isEmpty()) {
                JSONArray rootArray = structure.getJSONArray("root_logistics");
                if (rootArray != null && !rootArray.isEmpty()) {
                    for(int i = 0; i < rootArray.size(); i++) {
                        JSONObject logisticsItem = new JSONObject();
                        String matterKey = rootArray.getString(i);
                        JSONObject matterPickupsFields = data.getData().dataMap.get(matterKey).getFields();
                        if (matterPickupsFields != null && !matterPickupsFields.isEmpty()) {
                            logisticsItem.put("matterName", matterPickupsFields.getString("matterName"));
                            logisticsItem.put("matterCode", matterPickupsFields.getString("matterCode"));
                        }
                        JSONArray structureAray = structure.getJSONArray(matterKey);
                        if (structureAray != null && !structureAray.isEmpty()) {
                            for(int j = 0; j< structureAray.size(); j++) {
                                String materialKey = structureAray.getString(j);
                                DataValue material = data.getData().dataMap.get(materialKey);
                                if (TextUtils.equals("MaterialName", material.getType())) {
                                    JSONArray array = logisticsItem.containsKey("materialPickups") ? logisticsItem.getJSONArray("materialPickups") : new JSONArray();
                                    if (material.getFields() != null) {
                                        JSONObject fieldsClone = material.getFields().clone();
                                        fieldsClone.remove("materialTitle");
                                        array.add(fieldsClone);
                                        logisticsItem.put("materialPickups", array);
                                    }
                                } else if (TextUtils.equals("PickupMethod", material.getType()) && material.getFields().getBooleanValue("selected")) {
                                    JSONArray array = logisticsItem.containsKey("paperMaterialPickupMethods") ? logisticsItem.getJSONArray("paperMaterialPickupMethods") : new JSONArray();
                                    // Method fields are added as they are, not cloned like the
                                    // material fields above.
                                    array.add(material.getFields());
                                    logisticsItem.put("paperMaterialPickupMethods", array);
                                }
                            }
                            logisticsArray.add(logisticsItem);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return logisticsArray;
    }
}
