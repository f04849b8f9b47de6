/*
 * Converts a PageInfoEntity into a new InfoListEntity by copying eight fields one to one.
 */
package com.eldero.android.zhejiang.util;

import com.eldero.android.zhejiang.application.model.entity.InfoListEntity;
import com.eldero.android.zhejiang.application.model.entity.PageInfoEntity;

public class EntityChangeUtil {
	
	/**
	 * Despite the name, nothing here replaces null: each value passes through as its getter
	 * returns it, and a null argument throws NullPointerException.
	 */
	public  static  InfoListEntity changNullToString(PageInfoEntity pageInfoEntity){
		InfoListEntity listEntity = new InfoListEntity();
		listEntity.setTime(pageInfoEntity.getTime());
		listEntity.setImageurl(pageInfoEntity.getImageurl());
		listEntity.setInfoId(pageInfoEntity.getInfoid());
		listEntity.setColumnId(pageInfoEntity.getColumnId());
		listEntity.setTitle(pageInfoEntity.getTitle());
		listEntity.setWebid(pageInfoEntity.getWebid());
		listEntity.setSource(pageInfoEntity.getSource());
		listEntity.setVideourl(pageInfoEntity.getVideourl());
		return  listEntity;
	}
}
