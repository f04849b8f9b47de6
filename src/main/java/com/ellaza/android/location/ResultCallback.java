/*
 * Handles a network-location response for one NetworkLocator. It drops responses older than the
 * last sequence seen, parses the body into the locator's location, and posts NETWORK_AVAILABLE and
 * then NETWORK_LOCATION_CHANGED to the locator's handler. At the end it removes the newest pending
 * request if that request's tag matches this callback's tag.
 */
package com.ellaza.android.location;

import android.os.SystemClock;

public class ResultCallback {

	public ResultCallback(NetworkLocator owner,String tag) {
		this.owner = owner;
		this.tag = tag;
	}

	public final NetworkLocator owner;
	public final String tag;

	public void onResponse(NetworkResponse2 resp, Object obj) {

		if (obj instanceof String) {
			/** String测试 */
			DebugLog.logSize(((String) obj).getBytes().length);
		}

		{
			int timeInterval = resp.getSequence();
			// A response with an equal sequence is still processed. With a last sequence of 5, a
			// response of 4 is dropped and 5 goes through.
			if (timeInterval < NetworkLocator.getLastSequence(owner)) {
				return;
			}

			NetworkLocator.setLastSequence(owner, timeInterval);
		}

		NetworkLocator.setLocation(owner, NetworkLocator.parseLocation(owner, (String) obj));

		try {
			// Only apps whose package starts with "com.ellaza." get the lockey extra; failures
			// here, such as a null location, are swallowed.
			if(NetworkLocator.getContext(owner).getPackageName().startsWith("com.ellaza.")){
				NetworkLocator.getLocation(owner).getExtras()
				.putString("lockey", resp.locKey);
			}
		} catch (Exception e) {
		}

		if (NetworkLocator.getLocation(owner) != null) {
			if (DebugLog.enabled) {
				DebugLog.log("");
			}
			NetworkLocator.getHandler(owner).sendEmptyMessage(
					LocationType.NETWORK_AVAILABLE);

			// The location time is stamped before the change message, so the handler sees the new
			// time.
			NetworkLocator.setLocationTime(owner, SystemClock.elapsedRealtime());
			NetworkLocator.getHandler(owner).sendEmptyMessage(
					LocationType.NETWORK_LOCATION_CHANGED);
		}
		try {
			int len = NetworkLocator.getPendingRequests(owner).size();
			if(len > 0){
				// Only the last pending entry is checked; a matching tag deeper in the list stays.
				if(this.tag.equals(((PendingRequest) NetworkLocator.getPendingRequests(owner).get(len - 1)).tag)){
					NetworkLocator.getPendingRequests(owner).remove(len - 1);
				}
			}
		}
		catch (Exception e) {
		}
	}
}
