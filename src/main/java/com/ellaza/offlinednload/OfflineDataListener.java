package com.ellaza.offlinednload;

/**
 * 下载manager的监听事件
 *
 */
public interface OfflineDataListener
{
	/**
	 * 事件的回调
	 * @param event: 事件的类型 1,开始；2,更新；3,暂停；4,删除; 
	 * @param error: 事件的错误类型
	 * @param info: 返回信息详见OfflineRecordInfo
	 */
    public void onOfflineDataEvent(final int event, final int error, final Object info);
    
}
