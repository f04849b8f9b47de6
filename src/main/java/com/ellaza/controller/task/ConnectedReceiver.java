/*
 * Keeps one process-wide receiver for connectivity changes and forwards each broadcast to
 * whichever ConnectionListener is currently set. It also requests and releases the mobile "wap"
 * network feature through ConnectivityManager, with isStartFeature tracking whether a request is
 * outstanding. startUsingNetworkFeature registers the receiver on first use, destroy unregisters
 * it and releases the feature, and a later start registers it again.
 */
package com.ellaza.controller.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ellaza.controller.listener.ConnectionListener;

public class ConnectedReceiver {
	private IntentFilter mNetworkStateChangedFilter;
	private BroadcastReceiver mNetworkStateIntentReceiver;
	private ConnectivityManager mConnMgr;
	private static ConnectedReceiver mConnectedReceiver;
	private Context mContext;
	private ConnectionListener mConnectionListener;
	private boolean isStartFeature = false;
	private boolean isReceiverRun = false;

	private ConnectedReceiver(Context context) {
		this.mContext = context;
		mConnMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Not synchronized; the context from the first call is kept and later contexts are ignored.
	 */
	public static ConnectedReceiver getInstance(Context context) {
		if (mConnectedReceiver == null)
			mConnectedReceiver = new ConnectedReceiver(context);
		return mConnectedReceiver;
	}

	public void setConnectionListener(ConnectionListener connectionListener) {
		mConnectionListener = null;
		this.mConnectionListener = connectionListener;
	}

	public boolean isStartFeature() {
		return isStartFeature;
	}

	public ConnectivityManager getConnectivityManager() {
		return mConnMgr;
	}

	/**
	 * Releases any outstanding request first, so repeated calls leave only one active.
	 */
	public void startUsingNetworkFeature() {
		if (isReceiverRun == false) {
			isReceiverRun = true;
			registerReceiver();
		}
		stopUsingNetworkFeature();
		isStartFeature = true;
		mConnMgr.startUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "wap");
	}

	public void stopUsingNetworkFeature() {
		if (isStartFeature == true) {
			isStartFeature = false;
			mConnMgr.stopUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "wap");
		}
	}

	/**
	 * The anonymous receiver reads mConnectionListener on each broadcast, so a listener set later
	 * still receives events.
	 */
	private void registerReceiver() {
		if (mContext == null) {
			return;
		}
		mNetworkStateChangedFilter = new IntentFilter();
		mNetworkStateChangedFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mNetworkStateIntentReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (mConnectionListener != null) {
					mConnectionListener.onReceive(context, intent);
				}
			}
		};
		mContext.registerReceiver(mNetworkStateIntentReceiver, mNetworkStateChangedFilter);
	}

	/**
	 * Unregister errors are caught and printed so that the feature release below still runs.
	 */
	public void destroy() {
		if (isReceiverRun) {
			isReceiverRun = false;
			try {
				if (mContext != null)
					mContext.unregisterReceiver(mNetworkStateIntentReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		stopUsingNetworkFeature();
	}
}
