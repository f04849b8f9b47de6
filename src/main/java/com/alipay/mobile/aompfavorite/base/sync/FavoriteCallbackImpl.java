/*
 * Handles favourite messages pushed over the long-link sync channel: each message is logged, then
 * a background task acknowledges it to the sync service and forces a rebuild of the local
 * favourites database, tagged as a sync trigger. Commands are ignored.
 */
package com.alipay.mobile.aompfavorite.base.sync;

import com.alipay.mobile.aompfavorite.common.FavoriteQueryAllAction;
import com.alipay.mobile.aompfavorite.service.TinyAppFavoriteService;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;

public class FavoriteCallbackImpl implements ISyncCallback {
	
	private static final String TAG = "FavoriteCallbackImpl";
	
	private LongLinkSyncService mSyncService;
	
	
    public FavoriteCallbackImpl(LongLinkSyncService service) {
    	mSyncService = service;
	}
    
    @Override
    public void onReceiveMessage(SyncMessage sMessage) {
        // The message fields are copied into final locals because the anonymous Runnable below
        // captures them.
        final String userID = sMessage.userId;
        String message = sMessage.msgData;
        final String biz = sMessage.biz;
        final String id = sMessage.id;
        
        H5Log.d(TAG, "receive message favorite sync callback " + userID + " ," + biz + " ," + id + " ," + message);
        
        // The acknowledgement and the refresh run as one task on the NORMAL executor, so the
        // refresh starts only after reportMsgReceived returns. FORCE with SYNC maps to scene "a6"
        // in CheckFavouriteLocalStorageUsageScene.
        H5Utils.getExecutor("NORMAL").execute(new Runnable() {
			
			@Override
			public void run() {
				// 1 ACK
				mSyncService.reportMsgReceived(userID, biz, id);
				// 2 update database
				TinyAppFavoriteService.getInstance().needUpdateSQLiteDatabase(
						TinyAppFavoriteService.CacheTime.FORCE, FavoriteQueryAllAction.SYNC);
			}
		});
    }

    @Override
    public void onReceiveCommand(SyncCommand sCommand) {
        
    }
}
