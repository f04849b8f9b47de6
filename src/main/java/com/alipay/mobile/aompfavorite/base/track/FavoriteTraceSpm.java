/*
 * Reports favourite events through TinyAppLoggerUtils.markSpmExpose, each under its own SPM id,
 * and only when the flag given at construction is true. The events cover RPC failures, the scene
 * in which local storage is used, and a comparison of server and local favourite lists. The nested
 * FavouriteLocalStorageUsageScene derives scenes from a cache time and a query action. Each list
 * is flattened into a string of top ids and normal ids joined by "&".
 */
package com.alipay.mobile.aompfavorite.base.track;

import android.content.Context;

import com.alipay.mobile.aompfavorite.common.FavoriteQueryAllAction;
import com.alipay.mobile.aompfavorite.model.TinyAppFavoriteBean;
import com.alipay.mobile.aompfavorite.model.TinyAppFavoriteInfo;
import com.alipay.mobile.aompfavorite.service.TinyAppFavoriteService;
import com.alipay.mobile.nebulaappproxy.utils.TinyAppLoggerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Favorite 的 SPM 埋点逻辑。
 */
public class FavoriteTraceSpm {
	
	/**
	 * Set once in the constructor; when false, every public method returns without logging.
	 */
	private boolean isUseFavoriteSPM = false;
	
	
	public FavoriteTraceSpm(boolean isUseFavoriteSPM) {
		this.isUseFavoriteSPM = isUseFavoriteSPM;
	}
	
	// favorite 访问 RPC 失败报错
	public void favouriteRPCError(Context context, String rpcMethod, Integer errorCode, String errMsg) {
		if (isUseFavoriteSPM) {
			Map<String, String> extraMap = new HashMap<String, String>();
			// Null arguments are replaced by placeholders so that no map value is null; a null
			// errorCode is sent as "0".
			extraMap.put("action", rpcMethod != null ? rpcMethod : "unknown");
			extraMap.put("error", errorCode != null ? errorCode.toString() : "0");
			extraMap.put("errorMsg", errMsg != null ? errMsg : "unknown");
			TinyAppLoggerUtils.markSpmExpose(context, "a192.b9397.c22766.d42167", extraMap);
		}
    }
    
    // 本地存储数据使用场景
	public void favouriteLocalStorageSceneCheck(Context context, String scene) {
		// A null scene sends nothing. The overload below never passes null, because
		// CheckFavouriteLocalStorageUsageScene falls back to "unknown".
		if (isUseFavoriteSPM && scene != null) {
			TinyAppLoggerUtils.markSpmExpose(context, "a192.b9397.c22766.d42169", "scene", scene);
		}
	}
	
	public void favouriteLocalStorageSceneCheck(Context context, TinyAppFavoriteService.CacheTime cacheTime, FavoriteQueryAllAction queryAction) {
		if (isUseFavoriteSPM) {
			// For example, WRITE_CACHE with ADD_TO_FAVOURITE yields the scene "a5.1".
			String scene = FavouriteLocalStorageUsageScene.CheckFavouriteLocalStorageUsageScene(cacheTime, queryAction);
			favouriteLocalStorageSceneCheck(context, scene);
		}
	}
    
    // 一有数据时，对比 RPC 数据和本地数据 
    // 埋点: scene, server, local
    public void favouriteLocalStorageDataCheck(Context context, List<TinyAppFavoriteBean> serverData, List<TinyAppFavoriteInfo> localData, 
			TinyAppFavoriteService.CacheTime cacheTime, FavoriteQueryAllAction queryAction) {
    	if (isUseFavoriteSPM) {
    		
    		String scene = FavouriteLocalStorageUsageScene.CheckFavouriteLocalStorageUsageScene(cacheTime, queryAction);
    		
    		Map<String, String> extraMap = new HashMap<String, String>();
    		extraMap.put("scene", scene);
    		// Example: a server list [A top, B, C top, D] becomes "C,A&D,B", while the same local
    		// list becomes "A,C&B,D". A null or empty list becomes an empty string.
    		extraMap.put("server", convertFavoriteBeanToString(serverData));
    		extraMap.put("local", convertFavoriteInfoToString(localData));
    		TinyAppLoggerUtils.markSpmExpose(context, "a192.b9397.c22766.d42168", extraMap);
    	}
    }
    
    static class FavouriteRPCShorty {
        
        static final String QUERY_ALL = "qa";
        static final String QUERY_SINGLE = "qs";
        
        static final String ADD_FAVOURITE = "af";
        static final String REMOVE_FAVOURITE = "rf";
        static final String ADD_TOP = "at";
        static final String REMOVE_TOP = "rt";
        
    }
    
    /**
     * Splits server beans into top and normal groups by isIs_top, reverses each group, and joins
     * the app ids as top&normal. For a non-empty list the "&" is always written, even when one
     * side has no ids.
     */
    private String convertFavoriteBeanToString(List<TinyAppFavoriteBean> favoriteList) {
    	
    	String ret = "";
    	
    	if (favoriteList != null && favoriteList.size() != 0) {
    		
    		List<TinyAppFavoriteBean> normalAppIDList = new ArrayList<TinyAppFavoriteBean>();
    		List<TinyAppFavoriteBean> topAppIDList = new ArrayList<TinyAppFavoriteBean>();
    		for (int i = 0; i < favoriteList.size(); i++) {
    			TinyAppFavoriteBean tinyAppFavoriteBean = favoriteList.get(i);
    			if (tinyAppFavoriteBean.isIs_top()) {
    				topAppIDList.add(tinyAppFavoriteBean);
    			} else {
    				normalAppIDList.add(tinyAppFavoriteBean);
    			}
    		}
    		
    		// Each group keeps its members but in inverted order, so normal beans [A, B, D] are
    		// written as D,B,A.
    		Collections.reverse(normalAppIDList);
    		Collections.reverse(topAppIDList);
    		
    		StringBuffer stringBuffer = new StringBuffer();
    		// 先添加置顶应用，跳过仅存在于本地的记录
    		for (int i = 0; i < topAppIDList.size(); i++) {
    			TinyAppFavoriteBean info = topAppIDList.get(i);
    			// Records that exist only locally are skipped, and a comma is written only between
    			// ids that are kept.
    			if (info == null || info.isIs_favorite_local() || info.isIs_top_local()) {
    				continue;
    			}
    			if (stringBuffer.length() > 0) {
					stringBuffer.append(",");
				}
    			stringBuffer.append(info.getApp_id());
			}
    		
    		stringBuffer.append("&");
    		// normalStart marks where the normal ids begin, so the comma test ignores the top
    		// part. Testing length() > 0 here would put a comma right after "&".
    		int normalStart = stringBuffer.length();
    		
    		for (int i = 0; i < normalAppIDList.size(); i++) {
    			TinyAppFavoriteBean info = normalAppIDList.get(i);
    			if (info == null || info.isIs_favorite_local() || info.isIs_top_local()) {
    				continue;
                }
				if (stringBuffer.length() > normalStart) {
					stringBuffer.append(",");
				}
    			stringBuffer.append(info.getApp_id());
			}
    		
    		ret = stringBuffer.toString();
    	}
    	
    	return ret;
    }
    
    /**
     * Unlike the server conversion, this one drops null entries, keeps the given order and checks
     * no local-only flags. Commas are placed by index because every kept entry is written.
     */
    private String convertFavoriteInfoToString(List<TinyAppFavoriteInfo> favoriteList) {
    	String ret = "";
        if (favoriteList != null && favoriteList.size() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            List<TinyAppFavoriteInfo> toppedFavoriteList = new ArrayList<>();
            List<TinyAppFavoriteInfo> normalAppIDList = new ArrayList<>();
            for (int i = 0; i < favoriteList.size(); i++) {
            	TinyAppFavoriteInfo tinyAppFavoriteBean = favoriteList.get(i);
                if (tinyAppFavoriteBean != null) {
                    if (tinyAppFavoriteBean.isTop()) {
                        toppedFavoriteList.add(tinyAppFavoriteBean);
                    } else {
                        normalAppIDList.add(tinyAppFavoriteBean);
                    }
                }
            }
            for (int i = 0; i < toppedFavoriteList.size(); i++) {
            	TinyAppFavoriteInfo info = toppedFavoriteList.get(i);
                stringBuffer.append(info.getAppId());
                if (i < toppedFavoriteList.size() - 1) {
                    stringBuffer.append(",");
                }
            }
            stringBuffer.append("&");
            for (int i = 0; i < normalAppIDList.size(); i++) {
            	TinyAppFavoriteInfo info = normalAppIDList.get(i);
                stringBuffer.append(info.getAppId());
                if (i < normalAppIDList.size() - 1) {
                    stringBuffer.append(",");
                }
            }
            ret = stringBuffer.toString();
        }
        return ret;
    }
    
    /**
     * Scene codes for the local-storage logs. The four write codes extend "a5" with a suffix; for
     * example, FAVOURITE_ADD is "a5.1".
     */
    public static class FavouriteLocalStorageUsageScene {
    	
    	public final static String USE_LOCAL_STORAGE_QUERY_ALL = "a0"; // 使用本地化数据的 query all
    	public final static String USE_LOCAL_STORAGE_QUERY_SINGLE = "b0"; // 使用本地化数据的 query single
    	
    	// 本地存储过期后查询
		static final String LOCAL_STORAGE_EXPIRED = "a1"; 
		// 客户端初始化创建数据库
    	static final String CREATE_LOCAL_STORAGE = "a2"; 
    	static final String PRE_CREATE_LOCAL_STORAGE = "a3"; 
    	static final String RPC_TO_LOCAL_STORAGE = "a4"; 
    	// 因为对喜欢 置顶和取消置顶操作而写数据
    	static final String FAVOURITE_WRITE = "a5"; 
    	// 同步消息触发
    	static final String FAVOURITE_SYNC = "a6";
    	
    	static final String FAVOURITE_ADD = FAVOURITE_WRITE + ".1"; 
    	static final String FAVOURITE_REMOVE = FAVOURITE_WRITE + ".2"; 
    	static final String FAVOURITE_ADD_TO_TOP = FAVOURITE_WRITE + ".3"; 
    	static final String FAVOURITE_REMOVE_FROM_TOP = FAVOURITE_WRITE + ".4"; 
    	
    	
    	/**
    	 * Chooses by cacheTime first, then by queryAction. cacheTime must not be null, since
    	 * switching on a null enum throws NullPointerException. Pairs not covered keep "unknown"
    	 * (for example FORCE with INIT), and WRITE_CACHE with a non-write action keeps plain "a5".
    	 */
    	static String CheckFavouriteLocalStorageUsageScene(TinyAppFavoriteService.CacheTime cacheTime, FavoriteQueryAllAction queryAction) {
    		String scene = "unknown";
    		
    		switch (cacheTime) {
			case QUERY_CACHE:
				// QUERY_CACHE with INIT gives "a2"; any other action, including null, gives "a1".
				if (queryAction == FavoriteQueryAllAction.INIT) {
					scene = CREATE_LOCAL_STORAGE;
				} else {
					scene = LOCAL_STORAGE_EXPIRED;
				}
				break;
			case FORCE:
				// Actions are compared with ==, so a null queryAction simply matches no branch.
				if (queryAction == FavoriteQueryAllAction.QUERY_ALL) {
					scene = RPC_TO_LOCAL_STORAGE;
				} else if (queryAction == FavoriteQueryAllAction.SYNC) {
					scene = FAVOURITE_SYNC;
				}
				break;
			case IGNORE:
				scene = PRE_CREATE_LOCAL_STORAGE;
				break;
			case WRITE_CACHE:
				scene = FAVOURITE_WRITE;
				if (queryAction == FavoriteQueryAllAction.ADD_TO_FAVOURITE) {
					scene = FAVOURITE_ADD;
				} else if (queryAction == FavoriteQueryAllAction.REMOVE_FROM_FAVOURITE) {
					scene = FAVOURITE_REMOVE;
				} else if (queryAction == FavoriteQueryAllAction.TOP_TO_FAVOURITE) {
					scene = FAVOURITE_ADD_TO_TOP;
				} else if (queryAction == FavoriteQueryAllAction.REMOVE_TOP_FROM_FAVOURITE) {
					scene = FAVOURITE_REMOVE_FROM_TOP;
				}
				break;
			default:
				break;
    		}
    		
    		return scene;
    	}
    }
}
