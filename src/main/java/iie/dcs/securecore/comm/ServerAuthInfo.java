/*
 * Holds four string settings (app id, app secret, key id, device id) together with a list of
 * ServerInfo host and port entries. getServerListString and setServerListString convert that list
 * to and from text shaped "host:port,host:port,", so the output of one parses back through the
 * other.
 */
package iie.dcs.securecore.comm;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/////////////////////////////////////////////////////////////////////////////////////////////////////
// ServerAuthInfo //
///////////////////////////////////////////////////////////////////////////////////////////////////
public class ServerAuthInfo
{
///////////////////////////////////////////////////////////////////////////////////////////////////
// context //
///////////////////////////////////////////////////////////////////////////////////////////////////
	public ServerAuthInfo()
	{
		// Every field starts non-null, as an empty string or an empty list, so getters return null
		// only after a setter is given null.
		mServerList = new ArrayList<>();

		mAppID = "";
		mAppSecret = "";
		mKeyID = "";
		mDeviceID = "";
	}

///////////////////////////////////////////////////////////////////////////////////////////////////
// interface //
///////////////////////////////////////////////////////////////////////////////////////////////////
	public String getAppID()
	{
		return mAppID;
	}
	public String getAppSecret()
	{
		return mAppSecret;
	}
	public String getDeviceID()
	{
		return mDeviceID;
	}
	public String getKeyID()
	{
		return mKeyID;
	}
	public List getServerList()
	{
		return mServerList;
	}
	public String getServerListString()
	{
		String listString = "";
		
		if(mServerList != null) {
			for(int index = 0; index < mServerList.size(); index += 1) {
				// Each element is cast to ServerInfo, so a list given to setServerList with other
				// element types throws ClassCastException here.
				ServerInfo serverInfo = (ServerInfo)mServerList.get(index);
				// Every entry, the last included, ends in a comma, e.g. "a:1,b:2,"; String.split
				// drops the trailing empty piece, so this text parses back to the same entries.
				listString += serverInfo.getIP() + ":" + serverInfo.getPort() + ",";
			}
		}
		
		return listString;
	}
	public void setAppID(String appID)
	{
		mAppID = appID;
	}
	public void setAppSecret(String appSecret)
	{
		mAppSecret = appSecret;
	}
	public void setDeviceID(String deviceID)
	{
		mDeviceID = deviceID;
	}
	public void setKeyID(String keyID)
	{
		mKeyID = keyID;
	}
	public void setServerList(List serverList)
	{
		mServerList = serverList;
	}
	public void setServerListString(@NonNull String serverList)
	{
		List list = new ArrayList();
		
		// Only the whole string is trimmed, so "a:1, b:2" gives host " b". An empty string yields
		// one empty piece, which has no colon, so the result is an empty list.
		String[] pairArray = serverList.trim().split(",");
		for(int pairIndex = 0; pairIndex < pairArray.length; pairIndex += 1) {
			String pair = pairArray[pairIndex];
			
			ServerInfo serverInfo = new ServerInfo();
			
			// Splits at the first colon: "a:b:1" gives host "a" and port text "b:1", which fails
			// parsing, so that entry is skipped.
			int spliter = pair.indexOf(":");
			if(-1 == spliter) {
				continue;
			}

			String ip = new String(pair.substring(0, spliter));
			
			String pairPort = new String(pair.substring(spliter + 1));
			
			int port = 0;
			try {
				// Any int that parseInt accepts is kept, negatives included, and a space such as
				// in "b: 2" makes it throw. A failure skips only that entry, never the whole
				// parse.
				port = Integer.parseInt(pairPort);
			} catch (Exception exception) {
				continue;
			}
			
			serverInfo.setIP(ip);
			serverInfo.setPort(port);
			
			list.add(serverInfo);
		}
		
		mServerList = list;
	}

///////////////////////////////////////////////////////////////////////////////////////////////////
// detail ///
///////////////////////////////////////////////////////////////////////////////////////////////////
// field
///////////////////////////////////////////////////////////////////////////////////////////////////
	private List mServerList;
	
	private String mAppID;
	private String mAppSecret;
	private String mKeyID;
	private String mDeviceID;
}
