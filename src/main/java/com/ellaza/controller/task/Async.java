/*
 * Runs one resumable HTTP download for a DBDataItem on a background thread, writing into a ".mb"
 * temp file from the item's saved offset and recording size and status in DownloadDB as it goes.
 * When the stream completes at the expected size, the temp file is swapped into place, with the
 * previous copy held as ".old" until the optional unzip step ends. Progress and state changes are
 * posted to two Handlers, which turn them into OfflineDataListener events on the Handlers' thread.
 * The caller steers the loop through the volatile paused and remove flags, and must call setItem,
 * setListener and setContext before execute, because doInBackground and the handlers use them
 * without checks.
 */
package com.ellaza.controller.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ellaza.controller.data.DBDataItem;
import com.ellaza.controller.data.DBDataItemAttr;
import com.ellaza.controller.dataDB.DownloadDB;
import com.ellaza.controller.utils.Constant;
import com.ellaza.controller.utils.Tools;
import com.ellaza.offlinednload.OfflineDataListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import utils.LogUtils;

public class Async extends AsyncTask<String, Integer, String> {
	private Context context;
	private DownloadDB db;
	private OfflineDataListener listener;
	private DBDataItem item = null;
	private String strUrl;
	/**
	 * Volatile because pause, continued and remove write these flags from the caller's thread
	 * while the download loop reads them between chunks.
	 */
	private volatile boolean paused = false;
	private volatile boolean remove = false;
	private boolean finish = false;
	/**
	 * Bytes written so far; it starts at startPosition and is saved to the database after every
	 * chunk, so a later task can resume from it.
	 */
	private long curSize = 0;
	private long length = 0;
	private long startPosition = 0;
	private File outFile;

	@Override
	protected String doInBackground(String... params) {
		LogUtils.i("=====================================doInBackground()");
		db = DownloadDB.getInstance(context);
		strUrl = params[0];
		HttpURLConnection urlConn = null;
		InputStream inputStream = null;
		RandomAccessFile accessFile = null;

		// The saved size serves as both the resume offset and, compared with zip_size, the
		// completion test; for example, 0 of 0 counts as already complete.
		startPosition = item.getDown_size();
		length = item.getZip_size();

		if (startPosition == length) {
			item.setDown_status(4);
			db.updateDownloadStatus(item.getDataid(), 4);
			// 4 * 2 + 2 evaluates to 10, which the normal handler forwards as event 10 unless the
			// task is paused or removed.
			mNormalHandler.sendEmptyMessage(4 * 2 + 2);
			return item.getDataid();
		}

		db.updateDownloadStatus(item.getDataid(), 1);
		item.setDown_status(1);
		mNormalHandler.sendEmptyMessage(1);

		String parent = Constant.APPPATH;
		// A dir of "." places files directly under APPPATH.
		if (!".".equals(item.getDir())) {
			parent = Constant.APPPATH + item.getDir();
		}
		// area keeps the leading slash, so for a URL ending in /a.zip the target becomes parent +
		// "/a.zip".
		String area = strUrl.substring(strUrl.lastIndexOf('/'));
		File fileOld = new File(parent + area);
		// Rejects a dir or URL name that resolves outside APPPATH, such as one containing "..",
		// before anything is written, and reports error 3.
		if (!isWithin(new File(Constant.APPPATH), new File(parent))
				|| !isWithin(new File(parent), fileOld)) {
			item.setDown_status(3);
			db.updateDownloadStatus(item.getDataid(), 3);
			mErrorHandler.sendEmptyMessage(3);
			return item.getDataid();
		}
		// file holds the partial download and fileold holds the previous complete copy during the
		// swap, so a leftover .old from an earlier run is discarded first.
		File file = new File(parent + area + ".mb");
		File fileold = new File(parent + area + ".old");
		if (fileold.exists()) {
			fileold.delete();
		}
		File filetemp = new File(parent);
		filetemp.mkdirs();
		try {
			URL url = new URL(strUrl);
			urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setAllowUserInteraction(true);
			urlConn.setRequestMethod("GET");
			urlConn.setRequestProperty("User-Agent", "NetFox");
			// Asks the server to send only the bytes after the saved offset.
			urlConn.setRequestProperty("Range", "bytes=" + startPosition + "-");
			inputStream = urlConn.getInputStream();
			// A server that ignores Range sends the whole body, so it is written from the start.
			if (startPosition > 0 && urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				startPosition = 0;
			}
			outFile = file;
			accessFile = new RandomAccessFile(outFile, "rw");
			// Seeking to the offset continues the existing partial file instead of rewriting it
			// from the start.
			accessFile.seek(startPosition);
			// Reads at most 102400 bytes per chunk, and each chunk costs one database write and
			// one progress message.
			byte[] buffer = new byte[1024 * 100];
			int bytes = 0;
			curSize = startPosition;
			// The flags are checked before each read, so pause or remove takes effect after the
			// current chunk is written.
			while ((paused == false)
					&& (remove == false)
					&& (bytes = inputStream.read(buffer)) != -1) {
				accessFile.write(buffer, 0, bytes);
				curSize += bytes;
				db.updateDownloadSize(item.getDataid(), curSize);
				item.setDown_size(curSize);

				mNormalHandler.sendEmptyMessage(4 * 2 + 2);
			}
			// Only end of stream sets finish; leaving through a flag keeps bytes at the last chunk
			// length, or 0 if no read happened.
			if (bytes == -1) {
				LogUtils.i(curSize + "=" + item.getZip_size());
				finish = true;
			}

			inputStream.close();
			accessFile.close();
			urlConn.disconnect();

			// A pause only records status 2 and sends no event; the partial .mb file and the saved
			// size stay for a later resume.
			if (paused == true) {
				db.updateDownloadStatus(item.getDataid(), 2);
				item.setDown_status(2);
			}
			// Repeats the cleanup already done in remove(), resetting size and status to 0.
			if (remove == true) {
				DBDataItemAttr[] attrs = db.queryDataItemAttrByDataId(item
						.getDataid());
				Tools.removeFile(item, attrs);
				db.updateDownloadAllSizeAndStatus(item.getDataid(), 0, 0);
				item.setDown_size(0);
				item.setDown_status(0);
			}

			// A stream that ends at a size other than zip_size skips this block, so the data stays
			// in the .mb file and the status stays 1.
			if (finish == true && curSize == length) {
				// The current complete file becomes .old, then the .mb file takes its name.
				if (fileold.exists())
					fileold.delete();
				if (fileOld.exists())
					fileOld.renameTo(fileold);
				file.renameTo(fileOld);
				outFile = fileOld;

				boolean isFinish = true;
				DBDataItemAttr[] attrs = db.queryDataItemAttrByDataId(item
						.getDataid());
				// When unzip is 0, files from a previous extraction listed in the item's
				// attributes are deleted, then the archive is extracted into APPPATH or its dir
				// subfolder.
				if (item.getUnzip() == 0) {
					// 删除旧的解压文件
					for (DBDataItemAttr attr : attrs) {
						String path = Constant.APPPATH + attr.getFile();
						File f = new File(path);
						if (isWithin(new File(Constant.APPPATH), f) && f.exists()) {
							f.delete();
						}
					}
					if (".".equals(item.getDir())) {
						isFinish = Tools.upZipFile(outFile, Constant.APPPATH, item, attrs);
					} else {
						isFinish = Tools.upZipFile(outFile, Constant.APPPATH + item.getDir() + '/', item, attrs);
					}
				}
				item.setDown_size(curSize);
				db.updateDownloadSize(item.getDataid(), curSize);
				// Both outcomes save the full size; only the unzip result decides between status 4
				// with message 10 and status 3 with error 3.
				if (isFinish) {
					item.setDown_status(4);
					db.updateDownloadStatus(item.getDataid(), 4);
					
					mNormalHandler.sendEmptyMessage(4 * 2 + 2);
				} else {
					item.setDown_status(3);
					db.updateDownloadStatus(item.getDataid(), 3);
					mErrorHandler.sendEmptyMessage(3);
				}
				if (fileold.exists()) {
					fileold.delete();
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			item.setDown_status(3);
			db.updateDownloadStatus(item.getDataid(), 3);
			mErrorHandler.sendEmptyMessage(5);
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.i("网络超时");
			item.setDown_status(3);
			db.updateDownloadStatus(item.getDataid(), 3);
			mErrorHandler.sendEmptyMessage(1);
		} finally {
			// Covers exception paths that skipped the closes inside the try.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (accessFile != null) {
					accessFile.close();
				}
				if (urlConn != null) {
					urlConn.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return item.getDataid();
	}

	/**
	 * Compares canonical paths, so links and ".." are resolved; the separator is added before the
	 * prefix test, so base /data/app does not contain /data/app2. Any I/O error counts as outside.
	 */
	private static boolean isWithin(File base, File target) {
		try {
			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			return targetPath.equals(basePath)
					|| targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public void pause() {
		LogUtils.i("==========pause()");
		paused = true;
	}

	/**
	 * Only clears the flags and does not restart a task whose loop has already exited.
	 */
	public void continued() {
		LogUtils.i("==========continued()");
		paused = false;
		remove = false;
	}

	/**
	 * db is assigned only when doInBackground starts, so this relies on the task already running;
	 * the loop then sees the flag and repeats the same cleanup.
	 */
	public void remove() {
		LogUtils.i("==========remove()");
		remove = true;
		DBDataItemAttr[] attrs = db.queryDataItemAttrByDataId(item.getDataid());
		Tools.removeFile(item, attrs);
		db.updateDownloadAllSizeAndStatus(item.getDataid(), 0, 0);
	}

	@Override
	protected void onCancelled() {
		LogUtils.i("==========coCancelled()");
		paused = true;
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			LogUtils.i("==========onPostExecute()");
			if (Constant.mapTask.containsKey(item.getDataid()))
				Constant.mapTask.remove(item.getDataid());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	public boolean isPaused() {
		return paused;
	}

	public boolean isRemove() {
		return remove;
	}

	public void setRemove(boolean remove) {
		this.remove = remove;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public DBDataItem getItem() {
		return item;
	}

	public void setItem(DBDataItem item) {
		this.item = item;
	}

	public OfflineDataListener getListener() {
		return listener;
	}

	public void setListener(OfflineDataListener listener) {
		this.listener = listener;
	}

	/**
	 * Because they use the no-argument constructor, both handlers bind to the looper of the thread
	 * that constructs this task, and listener events are delivered there.
	 */
	private Handler mNormalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what values 1 to 4 are forwarded as the same event code with detail 0; what 10 is
			// dropped while paused or removed, so queued progress is discarded after either.
			switch (msg.what) {
			case 1:
				listener.onOfflineDataEvent(1, 0, item.getInfo());
				break;
			case 2:
				listener.onOfflineDataEvent(2, 0, item.getInfo());
				break;
			case 3:
				listener.onOfflineDataEvent(3, 0, item.getInfo());
				break;
			case 4:
				listener.onOfflineDataEvent(4, 0, item.getInfo());
				break;
			case 10:
				if ((paused == false) && (remove == false)) {
					listener.onOfflineDataEvent(10, 0, item.getInfo());
				}
				break;

			}
		}
	};
	private Handler mErrorHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Maps each error code to event 10 with the code as detail; for example, an
			// IOException sends what 1, which becomes (10, 1, info).
			switch (msg.what) {
			case 1:
				listener.onOfflineDataEvent(10, 1, item.getInfo());
				break;
			case 3:
				listener.onOfflineDataEvent(10, 3, item.getInfo());
				break;
			case 5:
				listener.onOfflineDataEvent(10, 5, item.getInfo());
				break;
			}
		}
	};
}
