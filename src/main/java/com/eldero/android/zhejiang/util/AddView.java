/*
 * Builds one inflated card per category: a title plus a two-column grid of the entries whose
 * category id matches. It filters those entries from the full list and pads them with blank
 * HotApplyEntity objects until the rows are full, then hands them to HotApplyMoreAdapter. The
 * returned view has no parent; the caller places it.
 */
package com.eldero.android.zhejiang.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.HotApplyMoreAdapter;
import com.eldero.android.zhejiang.application.model.entity.HotApplyClassEntity;
import com.eldero.android.zhejiang.application.model.entity.HotApplyEntity;
import com.eldero.android.zhejiang.application.view.MyGridView;

import java.util.ArrayList;

public class AddView {
	private Activity activity;
	public  AddView(Activity activity){
		this.activity = activity;
	}

	public  View LifeAddGradView(HotApplyClassEntity classentity, ArrayList<HotApplyEntity> entities, final String from, final String webids, final String userid) {
	    //动态加载布局
		View convertView = LayoutInflater.from(activity).inflate(R.layout.grade_view, null);
		TextView tv = (TextView) convertView.findViewById(R.id.class_title);
		String myid = classentity.getCategoryid();//分类的id

        tv.setText(classentity.getName());

		//当前分类下的条目
		ArrayList<HotApplyEntity> moreEntities = new ArrayList<>();
		for (int i = 0 ; i < entities.size(); i++) {
			// Calls equals on each entry's category id, so every entry needs a non-null id; a null
			// classentity id just matches nothing.
			if (entities.get(i).getCategoryid().equals(myid)){
				moreEntities.add(entities.get(i));
			}
		}
        //每行列数
        int wu=2 ;

        //计算是否有空缺
        int number = moreEntities.size()%wu;
        // Padding example: 5 matches gives 5 % 2 = 1, so 2 − 1 = 1 blank is added for 6 items,
        // three full rows; 4 matches adds none. The same blank instance is reused for every pad.
        if (number != 0){
            //补空
            HotApplyEntity nullchild = new HotApplyEntity();
            for (int i = 0 ; i < wu - number ;i++){
				moreEntities.add(nullchild);
			}

        }
		//初始化gridview
		MyGridView gn_gridview = (MyGridView) convertView.findViewById(R.id.apply_grid_view);
		HotApplyMoreAdapter gridAdapter = new HotApplyMoreAdapter(moreEntities,activity);
		gn_gridview.setAdapter(gridAdapter);

		gn_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		return convertView;
	}


}
