package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midanor.zhengwuwang.bean.PwdQuestionListInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

/**
 * The older screens' copy of the live question picker adapter, over their question beans: lists the
 * questions to pick from and reports the tapped row's id and title to the listener.
 */
public class PwdQuestionAdapter extends BaseAdapter {
    private List<PwdQuestionListInfo.DataBean> mData;
    private Context mContent;
    private ChooseQuestionListener mChooseQuestionListener;

    public void setChooseQuestionListener(ChooseQuestionListener chooseQuestionListener) {
        mChooseQuestionListener = chooseQuestionListener;
    }

    public PwdQuestionAdapter(Context context, List<PwdQuestionListInfo.DataBean> data) {
        this.mContent = context;
        // Keeps the caller's list rather than a copy. The caller changes it and then calls
        // notifyDataSetChanged.
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the row position as the id. With this scheme, ids are not stable across list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Recycled rows keep their ViewHolder in the view tag, so the title view is looked up only
        // once per inflated row.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContent).inflate(R.layout.item_pwd_question, null);
            holder.mTitle = (TextView) view.findViewById(R.id.tv_question_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PwdQuestionListInfo.DataBean question = mData.get(i);
        holder.mTitle.setText(question.getTitle());
        // Rebound on every call because a recycled row must report its current item, not the one
        // it showed before.
        holder.mTitle.setOnClickListener(v -> {
            // A tap before setChooseQuestionListener is called is ignored.
            if (mChooseQuestionListener != null) {
                mChooseQuestionListener.ChooseQuestionClick(question.getQuestionId(), question.getTitle());
            }
        });
        return view;
    }

    public interface ChooseQuestionListener {
        void ChooseQuestionClick(String questionId, String questionTitle);
    }


    class ViewHolder {
        TextView mTitle;
    }
}
