/*
 * Shows the subject activity list in a vertical RecyclerView. initView builds the controllers and
 * the adapter, and updateView asks SubjectController for the default city's subjects.
 * SubjectController then calls back into setSubjectData to refill the adapter. The
 * BrowseVolumeController is not used here directly but is handed to the adapter.
 */
package com.midanor.dtsubject.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.framework.base.BaseFragment;
import com.midanor.dtbase.common.GlobalConstant;
import com.midanor.dtdataengine.bean.SubjectInfo;
import com.midanor.dtsubject.R;
import com.midanor.dtsubject.adapter.SubjectListAdapter;
import com.midanor.dtsubject.controller.BrowseVolumeController;
import com.midanor.dtsubject.controller.SubjectController;
import com.midanor.dtsubject.decoration.SubjectDecoration;

import java.util.List;

public class SubjectFragment extends BaseFragment {
    private RecyclerView mRvSubject;
    private TextView mTvTitle;
    private ImageView mIvLeft;
    private SubjectListAdapter mSubjectListAdapter;
    private BrowseVolumeController mBrowseVolumeController;
    private SubjectController mSubjectController;

    @Override
    public int initLayout() {
        return R.layout.dtsubject_fragment_subject;
    }

    @Override
    public void findView(View rootView) {
        mIvLeft = rootView.findViewById(R.id.iv_left);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mRvSubject = rootView.findViewById(R.id.rv_subject);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // INVISIBLE rather than GONE keeps the left icon's space in the title bar.
        mIvLeft.setVisibility(View.INVISIBLE);
        mTvTitle.setText("专题活动");
        mBrowseVolumeController = new BrowseVolumeController(this);
        mSubjectController = new SubjectController(this);
        // The adapter receives the BrowseVolumeController instance created just above, so that
        // controller must exist before this line runs.
        mSubjectListAdapter = new SubjectListAdapter(mActivity, mBrowseVolumeController);
        mRvSubject.addItemDecoration(new SubjectDecoration());
        mRvSubject.setLayoutManager(new LinearLayoutManager(mActivity));//这里用线性显示
        mRvSubject.setAdapter(mSubjectListAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void updateView() {
        // Skips the request when the controller has not yet been created by initView, or when the
        // fragment has no activity.
        if (mActivity != null && mSubjectController != null) {
            mSubjectController.fetchSubjectList(GlobalConstant.DEFAULT_CITY_CODE);
        }
    }

    /**
     * Replaces the adapter's list and redraws every row. It relies on initView having already
     * created the adapter.
     */
    public void setSubjectData(List<SubjectInfo.DataBean> data) {
        mSubjectListAdapter.setSubjectList(data);
        mSubjectListAdapter.notifyDataSetChanged();
    }

}
