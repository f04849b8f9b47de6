/*
 * Handler that takes NetworkLocator messages on the thread that created it. Network status codes
 * go to NetworkLocator.handleStatus. A location-changed message passes the locator's current
 * location to notifyLocation, but only when the locator is not paused and has a location.
 */
package com.ellaza.android.location;

import android.os.Handler;
import android.os.Message;

final class LocationHandler extends Handler {

	private NetworkLocator owner;

	LocationHandler(NetworkLocator networkLocator) {
		super();
		this.owner = networkLocator;

	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case LocationType.NETWORK_AVAILABLE:
		case LocationType.NETWORK_INIT_NETWORK_REF_FAIL:
		case LocationType.NETWORK_ERROR:
		case LocationType.NETWORK_SERVER_ERROR:
			NetworkLocator.handleStatus(owner, msg.what);
			break;
		case LocationType.NETWORK_LOCATION_CHANGED:
			if (!owner.paused) {
				if (NetworkLocator.getLocation(owner) != null) {
					owner.notifyLocation(NetworkLocator
							.getLocation(owner));
				}
			}
			break;

		default:
			break;
		}
	}
}
