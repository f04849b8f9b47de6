/*
 * A single callback that receives a download size as an int.
 */
package com.ellaza.controller.listener;

/**
 * @description 异步下载接口
 * 
 */
public interface DownloadListener {

	public void onDownload(int downloadSize);
}
