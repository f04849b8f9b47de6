/*
 * A header view with image shortcuts for filtering by hot spot, department and topic, each opening
 * a filter activity. The constructors chain into init, which inflates the layout and finds the
 * views. updateView must then be called to set the images, the visibility and the click handlers
 * for either the personal or the other service mode.
 */
package com.ali.zw.biz.workservice.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ali.zw.biz.workservice.activity.WorkFilterActivity;
import com.ali.zw.biz.workservice.activity.WorkFilterByHotSpotActivity;
import com.eldero.android.zhejiang.activity.R;

public class WorkServiceHeaderView extends FrameLayout {

    private ImageView mIvHotSpot;
    private ImageView mIvDepartment;
    private ImageView mIvTopic;
    private View mDivider;
    private OnItemClickListener mListener;

    public WorkServiceHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public WorkServiceHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkServiceHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_service_index_header, this);
        mIvHotSpot = findViewById(R.id.iv_hotspot);
        mIvDepartment = findViewById(R.id.iv_department);
        mIvTopic = findViewById(R.id.iv_topic);
        mDivider = findViewById(com.midanor.alibabalib.R.id.divider);
    }

    /**
     * The click handlers capture forPerson, so calling this again with another mode replaces them.
     * The hot spot entry shows only in personal mode. The department and topic entries choose
     * between two image sets and open WorkFilterActivity with the mode and an index of 0 for
     * departments or 1 for topics.
     */
    public void updateView(final boolean forPerson){
        mIvHotSpot.setVisibility(forPerson ? VISIBLE : GONE);
        mIvHotSpot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(WorkFilterByHotSpotActivity.intentFor(getContext()));
            }
        });
        mIvDepartment.setImageResource(forPerson ? R.drawable.img_filter_by_department : R.drawable.img_filter_by_department_old);
        mIvDepartment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(WorkFilterActivity.intentFor(getContext(), forPerson, 0));
            }
        });
        mIvTopic.setImageResource(forPerson ? R.drawable.img_filter_by_topic : R.drawable.img_filter_by_topic_old);
        mIvTopic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(WorkFilterActivity.intentFor(getContext(), forPerson, 1));
            }
        });
        // INVISIBLE hides the divider but keeps its space in the layout.
        mDivider.setVisibility(View.INVISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * One callback for each header entry: hot spots, departments and topics.
     * setOnItemClickListener stores the implementation.
     */
    public interface OnItemClickListener {
        void openSpots();

        void openDepartments();

        void openTopics();
    }
}
