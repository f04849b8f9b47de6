/*
 * Runs the service filter flow in one activity, reused across four modes chosen by an int extra.
 * Modes 0 and 1 show the department or topic picker fragment. When a picker reports a choice
 * through a listener callback, the activity starts a new instance of itself in mode 4 or 3,
 * carrying the city and the chosen item. That instance logs an analytics event and shows the
 * result fragment. The static intent builders write the extras and resolveIntent reads them back,
 * so keys and modes must stay in step between them.
 */
package com.ali.zw.biz.workservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ali.zw.biz.rxdatasource.model.work.DepartmentBean;
import com.ali.zw.biz.rxdatasource.model.work.TopicBean;
import com.ali.zw.biz.workservice.fragment.TopicFragment;
import com.ali.zw.biz.workservice.fragment.WorkFilterFragment;
import com.ali.zw.biz.workservice.fragment.WorkFilterResultFragment;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.eldero.android.zhejiang.activity.R;

/**
 * 按部门筛选，按主题筛选
 */
public class WorkFilterActivity extends FragmentActivity implements WorkFilterFragment.OnFilterListener, TopicFragment.OnTopicListener {

    // 默认按部门筛选
    public static final int FILTER_BY_DEPARTMENT = 0;
    /**
     * Values 0 and 1 are the picker modes accepted by intentFor, and its range check relies on
     * them being adjacent.
     */
    public static final int FILTER_BY_TOPIC = 1;

    /**
     * Result modes, set only by the select intent builders; they lie outside 0..1, so intentFor
     * never produces them.
     */
    public static final int SELECT_DEPARTMENT = 4;
    public static final int SELECT_TOPIC = 3;

    private static final String ORG_CODE = "orgCode";
    private static final String ORG_NAME = "orgName";
    private static final String TOPIC_ID= "topicId";
    private static final String TOPIC_NAME= "topicName";
    private static final String CITY_CODE = "cityCode";
    private static final String CITY_NAME = "cityName";

    /**
     * Keys for the person flag and the mode; the keys above carry the chosen department, topic and
     * city into a result-mode instance.
     */
    private static final String FOR_PERSON = "for person";
    private static final String FILTER_TYPE = "filter type";

    // 是否面向个人
    private boolean mForPerson;
    private int mFilterType = FILTER_BY_DEPARTMENT;

    // 部门选择信息
    private String orgCode;
    private String orgName;
    // 主题选择信息
    private String topicId;
    private String topicName;

    private String cityCode;
    private String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_filter);

        // Must run before the switch, because it fills the mode, person flag, city and department
        // fields that the branches use.
        resolveIntent();

        switch (mFilterType) {
            case FILTER_BY_DEPARTMENT:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_container, WorkFilterFragment.newInstance(mForPerson, null, null))
                        .commitAllowingStateLoss();
                break;
            case FILTER_BY_TOPIC:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_container, TopicFragment.newInstance(mForPerson, null, null))
                        .commitAllowingStateLoss();
                break;
            // Topic extras are read here rather than in resolveIntent; if the intent carried no
            // TopicBean they are null, and the result fragment gets a null id and name.
            case SELECT_TOPIC:
                topicId = getIntent().getStringExtra(TOPIC_ID);
                topicName = getIntent().getStringExtra(TOPIC_NAME);
                showTopicSelect(cityCode, cityName, new TopicBean(topicId, topicName));
                break;
            case SELECT_DEPARTMENT:
                // Unlike the topic branch, the city name read from the intent is not passed on
                // here.
                showDepartmentSelect(cityCode, new DepartmentBean(orgName, orgCode));
                break;
            default:
                break;
        }
    }


    /**
     * 解析start参数
     */
    private void resolveIntent() {
        mForPerson = getIntent().getBooleanExtra(FOR_PERSON, false);
        mFilterType = getIntent().getIntExtra(FILTER_TYPE, FILTER_BY_DEPARTMENT);

        // City extras are read only outside modes 0 and 1; in the picker modes cityCode and
        // cityName stay null.
        if (mFilterType != FILTER_BY_TOPIC && mFilterType != FILTER_BY_DEPARTMENT) {
            // 若是通过按主题或者按部门获取的行政区域必定为空
            cityCode = getIntent().getStringExtra(CITY_CODE);
            cityName = getIntent().getStringExtra(CITY_NAME);
        }
        orgCode = getIntent().getStringExtra(ORG_CODE);
        orgName = getIntent().getStringExtra(ORG_NAME);
    }

    /**
     * Logs the click under the same event name as the topic path, then swaps in a result fragment
     * filtered by city code and department.
     */
    private void showDepartmentSelect(String cityCode, DepartmentBean departmentBean) {
        // 埋点
        final Bundle bundle = new Bundle();
        bundle.putString("_itemName", departmentBean.getOrgName());
        bundle.putString("_regionCode", cityCode);
        bundle.putBoolean("_forPerson", mForPerson);
        DataAnalysisHelper.logEventWithBundle("_topicClickInWorkGuide", bundle);

        WorkFilterResultFragment fragment = WorkFilterResultFragment.newInstanceForDepartment(cityCode, departmentBean.getOrgCode(), departmentBean.getOrgName(), mForPerson);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Rather than replacing the fragment, it starts a fresh activity in topic result mode, so
     * pressing back from the results returns to this picker screen.
     */
    @Override
    public void onTopicSelect(String cityCode, String cityName, TopicBean topicBean) {
        startActivity(intentForTopicSelect(this, mForPerson, cityCode, cityName, topicBean));
    }

    @Override
    public void onDepartmentSelect(String cityCode, String cityName, DepartmentBean departmentBean) {
        startActivity(intentForDepartmentSelect(this, mForPerson, cityCode, cityName, departmentBean));
    }

    /**
     * Logs the event with the topic name and city code, then replaces the container with a topic
     * result fragment that also gets the city name.
     */
    private void showTopicSelect(String cityCode, String cityName, TopicBean topicBean) {
        //埋点
        final Bundle bundle = new Bundle();
        bundle.putBoolean("_forPerson", mForPerson);
        bundle.putString("_itemName", topicBean.getTopicName());
        bundle.putString("_regionCode", cityCode);
        DataAnalysisHelper.logEventWithBundle("_topicClickInWorkGuide", bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container,
                        WorkFilterResultFragment.newInstanceForTopic(cityCode, cityName,
                                topicBean.getTopicId(), topicBean.getTopicName(), mForPerson))
                .commitAllowingStateLoss();
    }

    // 按部门或按主题筛选入口
    public static Intent intentFor(Context context, boolean forPerson, int filterType) {
        Intent intent = new Intent(context, WorkFilterActivity.class);
        intent.putExtra(FOR_PERSON, forPerson);

        // Only 0 and 1 pass; any other type, including 3 or 4, is logged and replaced with the
        // department picker. For example, filterType 3 yields mode 0.
        if (filterType >= FILTER_BY_DEPARTMENT && filterType <= FILTER_BY_TOPIC) {
            intent.putExtra(FILTER_TYPE, filterType);
        } else {
            LogUtil.w("不支持该筛选类型, 参数有误");
            intent.putExtra(FILTER_TYPE, FILTER_BY_DEPARTMENT);
        }
        return intent;
    }

    // 按主题筛选入口
    public static Intent intentForTopicSelect(Context context, boolean forPerson, String cityCode, String cityName, TopicBean topicBean) {
        Intent intent = new Intent(context, WorkFilterActivity.class);
        intent.putExtra(FILTER_TYPE, SELECT_TOPIC);
        intent.putExtra(FOR_PERSON, forPerson);
        intent.putExtra(CITY_CODE, cityCode);
        intent.putExtra(CITY_NAME, cityName);
        // A null bean leaves the topic extras unset, so onCreate later reads a null id and name.
        if (topicBean != null) {
            intent.putExtra(TOPIC_ID, topicBean.getTopicId());
            intent.putExtra(TOPIC_NAME, topicBean.getTopicName());
        }
        return intent;
    }

    // 按部门筛选入口
    public static Intent intentForDepartmentSelect(Context context, boolean forPerson,
                                                   String cityCode, String cityName, DepartmentBean departmentBean) {
        Intent intent = new Intent(context, WorkFilterActivity.class);
        intent.putExtra(FOR_PERSON, forPerson);
        intent.putExtra(FILTER_TYPE, SELECT_DEPARTMENT);
        intent.putExtra(CITY_CODE, cityCode);
        intent.putExtra(CITY_NAME, cityName);
        if (departmentBean != null) {
            intent.putExtra(ORG_CODE, departmentBean.getOrgCode());
            intent.putExtra(ORG_NAME, departmentBean.getOrgName());
        }
        return intent;
    }
}
