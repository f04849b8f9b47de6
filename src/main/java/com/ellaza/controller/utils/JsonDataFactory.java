/*
 * Fetches the server's data catalogue and records it in the local download database. initJsonData
 * checks connectivity, starts a MyHandlerThread and runs a JsonDataAsync whose results are handled
 * on that thread, which parses the reply and calls mainJsonDataResolve. That method imports or
 * flags data names, items and file attributes through the helpers, then posts a status code to
 * mHandlers, which passes it to the listener. The static db, mListener and mContext are set only
 * by initJsonData, so it must run before the other public methods.
 */
package com.ellaza.controller.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.ellaza.controller.data.DBDataItem;
import com.ellaza.controller.data.DBDataItemAttr;
import com.ellaza.controller.data.DBDataName;
import com.ellaza.controller.data.DBRoot;
import com.ellaza.controller.dataDB.DownloadDB;
import com.ellaza.controller.task.ConnectedReceiver;
import com.ellaza.controller.task.JsonDataAsync;
import com.ellaza.offlinednload.OfflineDataListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category json数据存储工厂
 */
public class JsonDataFactory {
	private static DownloadDB db;
	/**
	 * Relays status codes to the listener: 0 becomes (0, 0), 1 a network error (-1, 1) and 5 a bad
	 * or non-200 reply (-1, 5); any other code, including the 2 posted on timeout, is dropped.
	 */
	private static Handler mHandlers = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://json数据处理完成
				mListener.onOfflineDataEvent(0, 0, null);
				break;
			case 1://访问错误
				mListener.onOfflineDataEvent(-1, 1, null);
				break;
			case 5://服务器返回码不是200，或返回数据有误
				mListener.onOfflineDataEvent(-1, 5, null);
				break;
			default:
				break;
			}
		}
	};
	private static OfflineDataListener mListener;
	private static Context mContext;
	
	
	public static  void initJsonData(Context context , OfflineDataListener listener) {
		JsonDataFactory.mListener = listener;
		JsonDataFactory.mContext = context;
		db = DownloadDB.getInstance(mContext);
		// Without an active network the listener gets (-1, 1) at once, and no thread or request is
		// started.
		if(ConnectedReceiver.getInstance(mContext).getConnectivityManager().getActiveNetworkInfo() == null){
			listener.onOfflineDataEvent(-1, 1, null);
			return;
		}
		MyHandlerThread thread = new MyHandlerThread("database",mHandlers);
        thread.start();  
        
        // thread.start() has to come first, since getLooper waits for the thread's looper; this
        // Handler runs MyHandlerThread.handleMessage on that thread, so parsing and database
        // writes stay off the caller's thread.
        Handler mHandler = new Handler(thread.getLooper(),thread);
        DBRoot root = db.queryRoot();
        JsonDataAsync mAsync = new JsonDataAsync(mHandler,1);
		String url = Constant.SERVER_DATA_JSON_ROOT_URL;
		// The first request carries no timestamps; later ones append each non-empty stored value,
		// e.g. other_ut "A" and json_ut "B" give the root URL plus "&_other_ut=A&_json_ut=B".
		if(root==null){
			mAsync.execute(url);
		}else{
			if(!TextUtils.isEmpty(root.getOther_ut())){
				url = url + "&" + Constant.SERVER_DATA_JSON_ROOT_URL_OTHER_UT_PARAM + "=" + root.getOther_ut();
			}
			if(!TextUtils.isEmpty(root.getJson_ut())){
				url = url + "&" + Constant.SERVER_DATA_JSON_ROOT_URL_JSON_UT_PARAM + "=" + root.getJson_ut();
			}
			mAsync.execute(url);
		}
	}
	
	/**
	 * A reply whose _code is not "200" posts 5, as does any exception thrown here; otherwise 0 is
	 * posted, even when an import helper caught its own error and returned false.
	 */
	public static void mainJsonDataResolve(JSONObject j,Context context){
		boolean boo = false;
		try {
			if(!"200".equals(j.getString("_code"))){
				mHandlers.sendEmptyMessage(5);
				return;
			}
			DBRoot root = db.queryRoot();
			// boo is true only when a root exists and holds both timestamps, i.e. a full import
			// has already happened; then entries are flagged instead of imported again.
			if(root!=null){
				if(TextUtils.isEmpty(root.getJson_ut()) || TextUtils.isEmpty(root.getOther_ut())){
					boo = false;
				}else{
					boo= true;
				}
			}else{
				// The local root stays null after this call, so the first run always takes the
				// import branch below, whatever _state says.
				addRootVersion();
			}
			String _state = j.has("_state")?j.getString("_state"):null;
			// With an existing root, a non-empty _state skips both sections and only reports
			// success.
			if(TextUtils.isEmpty(_state) || root==null){
				String json = j.getString("_json");
				// A section is processed only when its payload is not the literal "ok"; its
				// version and timestamp are then saved into the root after the import or flagging.
				if(!"ok".equals(json)){//json分套更新文件
					double json_version = j.getDouble("_json_data_version");
					String json_ut = j.getString("_json_ut");
					if(boo){//之前就更新过
						// Flags existing entries for update in the database; the camera section
						// below passes "4", the item type importCameraDataBean assigns.
						db.updateItemInfoUpdateStatue(1, "1,2,3");
					}else{//之前没有更新过
						//导入数据
						importBaseAndProvinceDataBean( json,boo );
					}
					//更新root中的json版本、时间
					db.updateRootJsonVersion(json ,json_version ,json_ut);
				}
				String other_json = j.getString("_other_json");
				if(!"ok".equals(other_json)){//其他json数据
					double other_data_version = j.getDouble("_other_data_version");
					String other_data_json = j.getString("_other_ut");
					if(boo){//之前就更新过
						db.updateItemInfoUpdateStatue(1, "4");
					}else{				
						//导入增强版电子眼json数据
						importCameraDataBean(other_json, boo);
					}
					//更新root中的other版本，时间
					db.updateRootOtherVersion(other_json, other_data_version,other_data_json);
				}
			}
			mHandlers.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
			mHandlers.sendEmptyMessage(5);
		}	
	}
	
	
	//创建root，以当前时间作为记录id
	private static boolean addRootVersion() {
		boolean bool = false;
		try {
			DBRoot root = new DBRoot();
			root.setId(String.valueOf(System.currentTimeMillis()));
			db.addRoot(root);
			bool = true;
		} catch (Exception e) {
			bool = false;
			e.printStackTrace();
		}
		return bool;
	}
	
	//4.没有分套更新导入增强版电子眼jsonbean
	private static boolean importCameraDataBean(String other_json , boolean boo){
		// Expects an object whose "data" array holds named groups; only the first group named as
		// the enhanced camera data is used, stored as a type-3 data name with its entries passed
		// to downInfoResolve as type-4 items. Empty input returns true without touching the
		// database, and a parse error returns false.
		boolean bool = false;
		try {
			if(!TextUtils.isEmpty(other_json)){
				JSONObject root = new JSONObject(other_json);
				JSONArray others = new JSONArray(root.getString("data"));
				JSONObject other;
				JSONObject dataname;
				DBDataName name;
				String data_name;
				for (int i = 0; i < others.length(); i++) {
					other = others.getJSONObject(i);
					data_name = other.getString("name");
					name = new DBDataName();
					// Tools.trans gives the MD5 of the name, so the same group name always maps to
					// the same id.
					name.setId(Tools.trans(data_name));
					if("增强版电子眼".equals(data_name)){
						name.setData_name(data_name);
						name.setType(3);
						if(!boo)db.addDataName(name);
						// others is reused for the inner array, and the break below ends the outer
						// loop so it never carries on over the wrong array.
						others = new JSONArray(other.getString("data"));
						for (int j = 0; j < others.length(); j++) {
							dataname = others.getJSONObject(j);
							downInfoResolve(dataname , name , 4 , boo);
						}
						break;
					}
				}	
			}
			bool = true;
		} catch (Exception e) {
			e.printStackTrace();
			bool = false;
		} 
		return bool;
	}
	
	//5.没有分套更新,导入基础数据和省份数据
	private static boolean importBaseAndProvinceDataBean(String json_data , boolean boo) {
		// The base-data group becomes a type-1 name with type-1 items; any other group becomes a
		// type-2 name whose items get type 2 plus their index, e.g. a group's third entry gets
		// type 4. Each name is added after its items, and only when boo is false.
		boolean bool = false;
		try {
			if(!TextUtils.isEmpty(json_data)){
				JSONObject root = new JSONObject(json_data);
				JSONObject json;
				JSONArray jsons = new JSONArray(root.getString("data"));
				JSONArray items;
				JSONObject json_dataname;
				String data_name;
				DBDataName name;
				for (int i = 0; i < jsons.length(); i++) {
					json = jsons.getJSONObject(i);
					data_name = json.getString("name");
					name = new DBDataName();
					name.setId(Tools.trans(data_name));
					
					if("基础数据".equals(data_name)){
						name.setData_name(data_name);
						name.setType(1);
						
						items = new JSONArray(json.getString("data"));
						for (int j = 0; j < items.length(); j++) {
							json_dataname = items.getJSONObject(j);
							downInfoResolve(json_dataname , name , 1 , boo);
						}
					}else{
						name.setData_name(data_name);
						name.setType(2);
						items = new JSONArray(json.getString("data"));
						for (int j = 0; j < items.length(); j++) {
							json_dataname = items.getJSONObject(j);
							downInfoResolve(json_dataname , name , 2+j , boo);
						}
					}
					if(!boo)db.addDataName(name);
				}
				bool = true;
			}else{
				bool = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			bool = false;
		}
		return bool;
	}
	
	/**
	 * With boo true, items and attributes are updated by dataid instead of inserted.
	 */
	public static boolean updateCameraDataBean(String other_json , boolean boo){
		return importCameraDataBean(other_json, boo);
	}
	
	/**
	 * Refreshes only the item whose dataid, with dots removed, equals the dataid argument, e.g.
	 * "1.2.3" matches "123"; each group stops at its first match, and no data name rows are
	 * written. A match at index j of a non-base group gets type 2+j, as in the import.
	 */
	public static boolean  updateBaseAndProvinceDataBean(String json_data, String dataid , boolean boo){
		boolean bool = false;
		try {
			if(!TextUtils.isEmpty(json_data)){
				JSONObject root = new JSONObject(json_data);
				JSONObject json;
				JSONArray jsons = new JSONArray(root.getString("data"));
				JSONArray items;
				JSONObject json_dataname;
				String data_name;
				DBDataName name;
				for (int i = 0; i < jsons.length(); i++) {
					json = jsons.getJSONObject(i);
					data_name = json.getString("name");
					name = new DBDataName();
					name.setId(Tools.trans(data_name));
					name.setData_name(data_name);
					items = new JSONArray(json.getString("data"));
					if("基础数据".equals(data_name)){
						name.setType(1);
						for (int j = 0; j < items.length(); j++) {
							json_dataname = items.getJSONObject(j);
							String did = json_dataname.getString("dataid").replaceAll("[.]", "");
							if(did.equals(dataid)){
								downInfoResolve(json_dataname , name , 1 , boo);
								break;
							}
						}
					}else{
						name.setType(2);
						for (int j = 0; j < items.length(); j++) {
							json_dataname = items.getJSONObject(j);
							String did = json_dataname.getString("dataid").replaceAll("[.]", "");
							if(did.equals(dataid)){
								downInfoResolve(json_dataname , name , 2+j , boo);
								break;
							}
						}
					}
				}
				bool = true;
			}else{
				bool = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			bool = false;
		}
		return bool;
	}
	
	/**
	 * 地图数据信息
	 * */
	private static boolean downInfoResolve(JSONObject info , DBDataName name , int type , boolean boo){
		// Builds one DBDataItem under the given name plus its per-file attribute rows, inserting
		// both when boo is false or updating them by dataid when true. A missing key makes it
		// return false, but attribute rows written before the error remain.
		boolean bool = true;
		DBDataItem item = new DBDataItem();
		item.setId(String.valueOf(System.currentTimeMillis()));
		item.setParentid(name.getId());
		try {
			String dir = info.getString("dir");
			double item_date_version = info.getDouble("version");
			String url = info.getString("url");
			long size = info.getLong("size");
			long zip_size = info.getLong("zip_size");
			boolean unzip = info.getBoolean("unzip");
			String dataid = info.getString("dataid").replaceAll("[.]", "");
			String item_data_description = info.getString("dataDescription");
			
			
			//files，md5s，mapbarVersions按下标一一对应
			JSONArray files = new JSONArray(info.getString("files"));
			JSONArray md5s = new JSONArray(info.getString("md5s"));
			JSONArray mapbarversions = new JSONArray(info.getString("mapbarVersions"));
			// One attribute object is overwritten on every pass, so each write carries only the
			// current file's name, MD5 and version; md5s and mapbarVersions need at least as many
			// entries as files, or getString throws.
			DBDataItemAttr item_info_attr = new DBDataItemAttr();
			item_info_attr.setData_item_dataid(dataid);
			for (int i = 0; i < files.length(); i++) {
				item_info_attr.setId(String.valueOf(System.currentTimeMillis()));
				item_info_attr.setFile(files.getString(i));
				item_info_attr.setMd5(md5s.getString(i));
				item_info_attr.setVersion(mapbarversions.getString(i));
				if(boo){
					db.updateItemAttr(dataid, item_info_attr);
				}else{
					db.addDataItemAttr(item_info_attr);
				}
			}
			
			item.setDataid(dataid);
			item.setType(type);
			item.setDir(dir);
			item.setDate_version(item_date_version);
			item.setData_description(item_data_description);
			item.setUrl(url);
			item.setSize(size);
			item.setZip_size(zip_size);
			// A true unzip flag is stored as 0 and false as 1.
			item.setUnzip(unzip ? 0 : 1);
			// A new or refreshed item starts with nothing downloaded, status 0 and no pending
			// update; Tools treats status 4 as a finished download.
			item.setDown_size(0L);
			item.setDown_status(0);
			item.setIs_update(0);
			if(boo){
				db.updateItemInfo(dataid, item);
			}else{
				db.addDataItem(item);
			}
		} catch (Exception e) {
			bool = false;
			e.printStackTrace();
		}
		return bool;
	}
	
	
	
    /**
     * Background thread that is also the Callback of a Handler on its own looper, reporting back
     * through the handler it was given, here mHandlers.
     */
    private static class MyHandlerThread extends HandlerThread implements Handler.Callback{  
    	
    	private Handler mHandler;
    	
        public MyHandlerThread(String name, Handler mHandler) {    
            super(name);  
            this.mHandler = mHandler;
        }  
  
        @Override
        public boolean handleMessage(Message msg) {
        	
        	try {
				// Only what 1 is handled: arg1 0 carries the reply text in obj, while 1 and 2 are
				// forwarded as status codes 1 and 2.
				if(msg.what==1){
					switch (msg.arg1) {
					case 0://存储
						
						if(!TextUtils.isEmpty(String.valueOf(msg.obj))){
							
							JsonDataFactory.mainJsonDataResolve(new JSONObject(msg.obj.toString()), mContext);
							
						}else{//返回数据为空
							mHandler.sendEmptyMessage(5);
						}
						
						break;
					case 1://访问错误
						
						mHandler.sendEmptyMessage(1);
						
						break;
					case 2://超时
						
						mHandler.sendEmptyMessage(2);
						
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(5);
			} 
    		// Returning true keeps the Handler from also calling its own handleMessage.
    		return true;
		}  
    } 

}
