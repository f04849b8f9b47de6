package com.ellaza.navi;

/**
 * 路况播报项.
 */
public class TmcReportItem {
	
	/** 
	 * 类型
	 */
	public int type;
	
	/** 名称 */
	public String roadName;
	
	/** 状态 */
	public String roadStatus;
	
	/** 方向 */
	public String roadDirection;
	
	/**
	 * 构造函数.
	 *
	 * @param type 类型
	 * @param roadName 名称
	 * @param roadStatus 状态
	 * @param roadDirection 方向
	 */
	private TmcReportItem(int type, String roadName, String roadStatus, String roadDirection) {
		// The constructor is private, so callers outside this class cannot create items. The
		// fields stay public and mutable.
		this.type = type;
		this.roadName = roadName;
		this.roadStatus = roadStatus;
		this.roadDirection = roadDirection;
	}

	/**
	 * Null strings are printed as "null" by StringBuilder.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TmcReportItem [type=");
		builder.append(type);
		builder.append(", roadName=");
		builder.append(roadName);
		builder.append(", roadStatus=");
		builder.append(roadStatus);
		builder.append(", roadDirection=");
		builder.append(roadDirection);
		builder.append("]");
		return builder.toString();
	}
}
