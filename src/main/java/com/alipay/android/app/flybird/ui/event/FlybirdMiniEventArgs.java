/*
 * Holds one FlybirdActionType and returns it through getEventType; getDataByKey returns null for
 * every key whatever that object holds.
 */
package com.alipay.android.app.flybird.ui.event;

public class FlybirdMiniEventArgs {
	
    private FlybirdActionType mType;

    public FlybirdMiniEventArgs(FlybirdActionType eventType) {
        this.mType = eventType;
    }

    public FlybirdActionType getEventType() {
        return mType;
    }
    
    /**
     * 获取某个字段的数据
     */
    public String getDataByKey(String key) {
        if (mType == null) {}
        
        return null;
    }
}
