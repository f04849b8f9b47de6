/*
 * Handles the HTTP status of a network response. When first-request tracking is enabled, it
 * records the first outcome once, as success for 200 and failure otherwise. For any other code on
 * a response newer than the last processed sequence, it clears the cached location and result and
 * posts NETWORK_ERROR.
 */
package com.ellaza.android.location;

public class StatusCallback {

	public StatusCallback(NetworkLocator owner) {
		this.owner = owner;
	}

	public final NetworkLocator owner;

	public void onStatusResult(NetworkResponse2 resp, int statusCode) {
		if (NetworkLocator.isFirstRequestStatusEnabled(owner)) {
			if (NetworkLocator.isFirstRequestPending(owner)) {
				NetworkLocator.setFirstRequestPending(owner, false);
				// 200 正常
				NetworkLocator.setFirstRequestStatus(owner,
						statusCode == 200 ? LocationType.FIRST_REQUEST_SUCCESS
								: LocationType.FIRST_REQUEST_FAILURE);
			}
		}

		if (statusCode != 200) {
			// Strictly greater, so a failure carrying the same sequence as the last processed
			// response keeps the cached location.
			if (resp.getSequence() > NetworkLocator.getLastSequence(owner)) {
				NetworkLocator.setCachedLocation(owner, null);
				NetworkLocator.setCachedResult(owner, null);
				NetworkLocator.getHandler(owner).sendEmptyMessage(
						LocationType.NETWORK_ERROR);
			}
		}
	}
}
