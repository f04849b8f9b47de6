/*
 * Singleton that runs offline map data downloads and reports progress to one listener. init
 * records the context and listener, creates the app directory and a cached thread pool, then loads
 * initial data from DownloadDB and JSON. start, pause, update and remove act on the per-dataId
 * Async task in Constant.mapTask when one exists, and on the database record otherwise. Each
 * reports through the listener with Event and Error codes. Those four need a successful init
 * first, because db and the executor are assigned there. onDestroy pauses tasks and resets the
 * init flag.
 */
package com.ellaza.offlinednload;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ellaza.controller.data.DBDataItem;
import com.ellaza.controller.data.DBRoot;
import com.ellaza.controller.dataDB.DownloadDB;
import com.ellaza.controller.task.Async;
import com.ellaza.controller.utils.Constant;
import com.ellaza.controller.utils.JsonDataFactory;
import com.ellaza.controller.utils.Tools;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.LogUtils;

/**
 * 下载manager
 *
 */
public class OfflineDataManager {

	/**使用单例模式，该类为该成员变量*/
    private static OfflineDataManager instance;
    
    /**
     * Replaced by init and addOfflineDataListener. Both also attach it to every task already in
     * Constant.mapTask.
     */
    private OfflineDataListener listener;
    
    /**
     * Created only when init gets a non-empty appPath. start runs new tasks on it.
     */
    private ExecutorService FULL_TASK_EXECUTOR;
    
    private Context mContext;
    
    /**
     * Assigned in getInitData only on a first or post-onDestroy init.
     */
    private DownloadDB db;
    
    /**
     * At most one logging timer exists. start cancels the previous one before creating another.
     */
    private Timer timer;
    
    /**
     * 是否初始化成功
     */
    private boolean isInit = false;
    
    /**
     * 实例存在则返回之前创建的，否则创建新实例
     * @return OfflineDataManager 的实例
     */
    public static OfflineDataManager getInstance(){
    	// Created on the first call and reused afterwards.
    	if(instance == null){
    		instance = new OfflineDataManager();
    	}
    	return instance;
    }
    
    /**
     * 初始化
     * @param context: 上下文
     * @param listener: 回调
     * @param appPath: 软件的app路径
     * @return OfflineDataManager 的实例对象
     */
    public OfflineDataManager init(Context context, OfflineDataListener listener, String appPath){
    	mContext = context;
    	this.listener = listener;
    	// A null or empty path reports event -1 (Event.FAIL) with error 4 (Error.APPPATH_ERROR).
    	// It skips the executor and data loading, yet still returns the instance.
    	if(TextUtils.isEmpty(appPath)){
    		listener.onOfflineDataEvent(-1, 4, null);
    	}else{
    		// Stored globally before the directory is created.
    		Constant.APPPATH = appPath;
    		File f = new File(Constant.APPPATH);
    		f.mkdirs();
    		FULL_TASK_EXECUTOR = Executors.newCachedThreadPool();
    		// Passes the current flag. After a successful init, a second call only re-attaches the
    		// listener and reports Event.INIT.
    		getInitData(isInit);
    	}
    	// Returns the static instance, which is this object when it was obtained through
    	// getInstance.
    	return instance;
    }
    
    /**
     * Also replaces the listener on every existing task, so later events go to the new one.
     */
    public void addOfflineDataListener(OfflineDataListener _listener) {
    	listener = _listener;
    	Tools.addListenerToAsync(Constant.mapTask, listener);
    }
    
    public void onDestroy() {
    	// Tasks are paused but kept in Constant.mapTask, so a later start resumes them through
    	// continued(). Clearing isInit makes the next init reload the database.
    	for(Async task : Constant.mapTask.values()){
    		task.pause();
    	}
    	if(timer != null){
    		timer.cancel();
    		timer = null;
    	}
    	isInit = false;
    }
    
    private void getInitData(boolean isInit){
    	// Runs in both branches, so existing tasks always report to the current listener.
    	Tools.addListenerToAsync(Constant.mapTask, listener);
    	if (isInit) {
    		listener.onOfflineDataEvent(OfflineDataManager.Event.INIT, OfflineDataManager.Error.NONE, null);
		} else {
			db = DownloadDB.getInstance(mContext);
			// Any record still in START status is switched to PAUSE before data is loaded.
			db.updateDownloadStatusByStauts(Status.START, Status.PAUSE);
			String sdcard = Environment.getExternalStorageState();
			// JSON data is loaded only when external storage is mounted, otherwise FAIL with
			// SDCARD_ERROR is reported. isInit becomes true either way.
			if(sdcard.equals(Environment.MEDIA_MOUNTED)){
				JsonDataFactory.initJsonData(mContext, listener);
			}else{
				listener.onOfflineDataEvent(OfflineDataManager.Event.FAIL, 
						OfflineDataManager.Error.SDCARD_ERROR, null);
			}
			this.isInit = true;
		}
    }
    
    /**
     * 开始下载，初始化可以完成的数据
     * @param dataId
     */
    public void start(final String dataId){
    	LogUtils.i("start()");
    	// The timer task captures this item, so the logged size follows that object's down_size.
    	final DBDataItem item = db.queryDBDataItemByDataId(dataId);
    	// Logs down_size/1024 every 1000 ms until the next start or onDestroy. For example, 2,097,152 bytes logs 2048.
    	if(timer != null){
    		timer.cancel();
    	}
    	timer = new Timer();
    	timer.schedule(new TimerTask() {
			@Override
			public void run() {
				LogUtils.e("已下载KB===" + item.getDown_size() / 1024);
			}
		}, 0, 1000);
    	// The first start creates a task, registers it before execution, and runs it with the item
    	// URL without sending an event here. Later starts reuse the task, set START on the item
    	// and its info, resume it, and report START at once.
    	if(!Constant.mapTask.containsKey(dataId)){
			Async as = new Async();
			as.setItem(item);
			as.setContext(mContext);
			as.setListener(listener);
			Constant.mapTask.put(dataId, as);
			as.executeOnExecutor(FULL_TASK_EXECUTOR, item.getUrl());
		}else{
			Async task = Constant.mapTask.get(dataId);
			DBDataItem it =task.getItem();
			it.setDown_status(Status.START);
			it.getInfo().setStatus(Status.START);
			task.continued();
			listener.onOfflineDataEvent(OfflineDataManager.Event.START, OfflineDataManager.Error.NONE, task.getItem().getInfo());
		}
    }
    
    /**
     * 暂停该任务
     * @param dataId
     */
    public void pause(final String dataId){
    	LogUtils.i("pause()");
    	if(Constant.mapTask.containsKey(dataId)){
    		DBDataItem item = Constant.mapTask.get(dataId).getItem();
    		// A finished download, whose down_size equals zip_size (for example 5000 of 5000),
    		// ignores pause and sends no event.
    		if(item.getDown_size() == item.getZip_size()){
    			return;
    		}else{
    			OfflineRecordInfo info = item.getInfo();
    			Constant.mapTask.get(dataId).pause();
    			info.setStatus(Status.PAUSE);
    			listener.onOfflineDataEvent(OfflineDataManager.Event.PAUSE, OfflineDataManager.Error.NONE, info);
    		}
    	}else{
    		// Without a task, only the in-memory info changes to PAUSE and the event is sent. The
    		// database status is not written here.
    		DBDataItem item = db.queryDBDataItemByDataId(dataId);
    		if(item.getDown_size() == item.getZip_size()){
    			return;
    		}else{
    			OfflineRecordInfo info = item.getInfo();
    			info.setStatus(Status.PAUSE);
    			listener.onOfflineDataEvent(OfflineDataManager.Event.PAUSE, OfflineDataManager.Error.NONE, info);
    		}
    	}
    }
    
    /**
     * 更新,如果当前已下载该文件或者正在下载，则删除当前文件，再次下载；
     * @param dataId
     */
    public void update(String dataId){
    	LogUtils.i("update()");
    	DBDataItem item = db.queryDBDataItemByDataId(dataId);
    	// Read before the item is changed, because it decides the JSON refresh below.
    	boolean update_status = item.getInfo().isUpdate();
    	//如果正在下载，则停下下载，并更新is_update和down_size
    	if (Constant.mapTask.containsKey(dataId)) {
			// For a running task, is_update is cleared and the fresh item handed to the task
			// before remove() stops it.
			Async task = Constant.mapTask.get(dataId);
			item.setIs_update(0);
			task.setItem(item);
			task.remove();
		}//如果未下载或者下载完则直接操作：删除文件，并更新down_size和status
    	else
		{
			// With no task, files are deleted and only the in-memory size and status are reset.
			Tools.removeFile(item, db.queryDataItemAttrByDataId(item.getDataid()));
			item.setDown_size(0);
			item.setDown_status(Status.INIT);
		}
    	// The JSON bean is refreshed from the stored root, using the other JSON content for CAMERA
    	// data. Then the info is re-read from the database.
    	if (update_status) {
			DBRoot root = db.queryRoot();
			if (item.getInfo().getType() != OfflineDataManager.DataType.CAMERA) {
				JsonDataFactory.updateBaseAndProvinceDataBean(root.getJson_content(), dataId, true);
			} else {
				JsonDataFactory.updateCameraDataBean(root.getOther_json_content(), true);
			}
			item.setInfo(db.queryOfflineRecordInfoByDataId(dataId));
		}
    	// The reported info is the database copy when the update flag was set, and the item's own
    	// info otherwise.
    	listener.onOfflineDataEvent(OfflineDataManager.Event.UPDATE, OfflineDataManager.Error.NONE, item.getInfo());
    }
    
    /**
     * 删除该下载记录
     * @param dataId
     */
    public void remove(String dataId){
    	LogUtils.i("remove()");
    	OfflineRecordInfo info;
    	DBDataItem item;
    	// With a task, file removal is left to task.remove(). Without one, files are deleted here
    	// and size 0 with status INIT is written to the database.
    	if (Constant.mapTask.containsKey(dataId)) {
    		Async  task = Constant.mapTask.get(dataId);
			task.remove();
			item = task.getItem();
			info = item.getInfo();
			item.setDown_size(0);
		}else {
			item = db.queryDBDataItemByDataId(dataId);
			Tools.removeFile(item, db.queryDataItemAttrByDataId(item.getDataid()));
			db.updateDownloadAllSizeAndStatus(dataId, 0, Status.INIT);
			info = item.getInfo();
			item.setDown_size(0);
		}
    	// Both branches reset the reported info to INIT and size 0 before REMOVE is sent.
    	info.setStatus(Status.INIT);
    	info.setDownSize(0);
    	listener.onOfflineDataEvent(OfflineDataManager.Event.REMOVE, 
    			OfflineDataManager.Error.NONE, info);
    }
    
    /**
     * 得到所有的RecordInfo
     * @return
     */
    public OfflineRecord[] getOfflineRecords(){
    	// Uses DownloadDB.getInstance directly, so unlike the other queries it does not need the
    	// db field set by init.
    	return DownloadDB.getInstance(mContext).queryOfflineRecords();
    }

    /**
     * 得到该Id下所有的二级目录的info
     * @param id: RecordInfo的id值，如"riid=100, dataId=1"传id=100
     * @return
     */
    public OfflineRecordInfo[] getOfflineRecordInfos(String id){
    	// Depends on db, so init must have run first.
    	return db.queryOfflineRecordInfosByRIid(id);
    }
    
    /**
     * 根据id得到二级目录的信息
     * @param dataId
     * @return
     */
    public OfflineRecordInfo getOfflineRecordInfo(String dataId){
    	return db.queryOfflineRecordInfoByDataId(dataId);
    }
    
    //****定义当前队列的状态****
    public class Status{
    	/**
    	 * 初始状态
    	 */
    	public final static int INIT = 0;
    	
    	/**
    	 * 开始状态
    	 */
    	public final static int START = 1;
    	
    	/**
    	 *  暂停状态
    	 */
    	public final static int PAUSE = 2;
    	
    	/**
    	 * 已完成状态
    	 */
    	public final static int COMPLETED = 4;
    	
    	/**
    	 * 失败状态
    	 */
    	public final static int FAIL = 3;
    }
    
    //******类型*******
    public class DataType{
    	/**
    	 * 基础数据
    	 */
    	public final static int BASE = 1;
    	/**
    	 * 省下载的地图包
    	 */
    	public final static int MAP = 2;
    	/**
    	 * 省下载的导航数据包
    	 */
    	public final static int NAVI = 3;
    	/**
    	 * 超速提醒包
    	 */
    	public final static int CAMERA = 4;
    }
    
    /**
     * Codes passed as the error argument of onOfflineDataEvent. APPPATH_ERROR (4) matches the
     * literal used in init.
     */
    public static class Error {
    	/** The Constant NONE. */
    	public final static int NONE = 0;
		/** The Constant NET_ERROR. */
		public final static int NET_ERROR = 1;
		/** The Constant SDCARD_ERROR. */
		public final static int SDCARD_ERROR = 2;
		/** The Constant VALIDATA_ERROR. */
		public final static int VALIDATA_ERROR = 3;
		/** The Constant APPPATH_ERROR. */
		public final static int APPPATH_ERROR = 4;
		/** The Constant OTHER_ERROR. */
		public final static int OTHER_ERROR = 5;
    }
    
    /**
     * Codes passed as the event argument. FAIL (-1) matches the literal used in init.
     */
    public static class Event {
    	/** The Constant FAIL. */
		public final static int FAIL = -1;
    	/** The Constant INIT. */
    	public final static int INIT = 0;
		/** The Constant START. */
		public final static int START = 1;
		/** The Constant UPDATE. */
		public final static int UPDATE = 2;
		/** The Constant PAUSE. */
		public final static int PAUSE = 3;
		/** The Constant REMOVE. */
		public final static int REMOVE = 4;
		/** The Constant TRACKING. */
		public final static int TRACKING = 10;
    }
    
}
