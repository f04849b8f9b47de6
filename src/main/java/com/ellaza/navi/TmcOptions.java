/*
 * Plain mutable holder for three traffic-based rerouting settings: an on/off switch and two
 * intervals in seconds. toString renders the settings for logging.
 */
package com.ellaza.navi;

/**
 * 实时换路配置选项..
 */
public class TmcOptions {
	
	/** 
	 * 是否打开"实时路况"功能.
	 */
	public boolean enableTmcReroute;
	
	/** 
	 * 路况检查间隔，单位：秒 
	 */
	public int rerouteCheckInterval;
	
	/**
	 * 路径上路况颜色的更新间隔，单位：秒
	 */
	public int routeColorUpdateInterval;
	
	/**
	 * 构造函数.
	 *
	 * @param enableTmcReroute 是否打开"实时路况"功能
	 * @param rerouteCheckInterval 路况检查间隔，单位：秒
	 * @param routeColorUpdateInterval 路径上路况颜色的更新间隔，单位：秒
	 */
	public TmcOptions(boolean enableTmcReroute,
			int rerouteCheckInterval,
			int routeColorUpdateInterval) {
		// Stored as given with no range check, so zero or negative intervals pass through.
		this.enableTmcReroute = enableTmcReroute;
		this.rerouteCheckInterval = rerouteCheckInterval;
		this.routeColorUpdateInterval = routeColorUpdateInterval;
	}
	
	@Override
	public String toString() {
		// For example (true, 60, 30) gives "TmcOptions [enableTmcReroute=true,
		// rerouteCheckInterval=60, routeColorUpdateInterval=30]".
		StringBuilder builder = new StringBuilder();
		builder.append("TmcOptions [enableTmcReroute=");
		builder.append(enableTmcReroute);
		builder.append(", rerouteCheckInterval=");
		builder.append(rerouteCheckInterval);
		builder.append(", routeColorUpdateInterval=");
		builder.append(routeColorUpdateInterval);
		builder.append("]");
		return builder.toString();
	}
}
