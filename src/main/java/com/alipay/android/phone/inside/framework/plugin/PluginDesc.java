/*
 * Holds one plugin entry: a lookup name and the name of the class that implements it.
 */
package com.alipay.android.phone.inside.framework.plugin;

public class PluginDesc {
	public PluginDesc(String name, String value){
		this.mName = name;
		this.mValue = value;
	}
	
	public String mName;
	public String mValue;
}
