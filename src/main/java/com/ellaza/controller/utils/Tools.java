/*
 * Handles the files of downloaded data items. It copies a single file or unpacks a zip into
 * targets named by the item's DBDataItemAttr entries and checks each result by size and MD5. It
 * also deletes an item's temporary, downloaded and unpacked files under Constant.APPPATH. Target
 * names with a ".." segment are refused before any path is built from them.
 */
package com.ellaza.controller.utils;

import com.ellaza.controller.data.DBDataItem;
import com.ellaza.controller.data.DBDataItemAttr;
import com.ellaza.controller.task.Async;
import com.ellaza.offlinednload.OfflineDataListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import utils.LogUtils;

public class Tools {
	/**
	 * 给正在下载数据的监听类工厂发送监听器
	 * @param map					新建存储下载类对象的map
	 * @param listener				要设置的监听器
	 */
	public static void addListenerToAsync(
			Map<String, Async> map, OfflineDataListener listener) {
		// A null map is ignored; otherwise every task in it gets the same listener.
		if(map==null || map.size()<0){
			return;
		}
		for(Async tasks:map.values()){
			tasks.setListener(listener);
		}
	}
	
	
	/**
	 * MD5 string of the text via MD5Util, used as the id of data names.
	 */
	public static final String trans(String ss){
		return MD5Util.getMD5String(ss);
	}
	

	/**
	 * Only attrs[0] names the target, outPath plus that name. The copy must then match the item's
	 * zip_size exactly and its MD5 before src is deleted and true returned. A missing src, a ".."
	 * segment, a failed check or an IO error returns false, and a rejected copy is left in place.
	 */
	public static boolean copyFile(File src,String outPath,DBDataItem item,DBDataItemAttr[] attrs){
		File each = null;
		DBDataItemAttr attr = attrs[0];
		if(!hasNoParentSegment(attr.getFile())){
			return false;
		}
		each = new File( outPath + attr.getFile());
		InputStream input = null;
		FileOutputStream out = null;
		try {
			if (src.exists()) {
				input = new FileInputStream(src);
				out = new FileOutputStream(each);
				
				byte[] buf = new byte[1444];
				int len;
				int total = 0;
				while((len=input.read(buf))!=-1){
					total+=len;
					LogUtils.i(total);
					out.write(buf, 0, len);
				}
				// Streams are closed before the check so the file is complete on disk; the
				// closeQuietly calls in finally matter when an exception skips these closes.
				input.close();
				out.close();
				
				//校验
				boolean isChecked = validateDataFile(false,item.getZip_size(),attr.getMd5(),each);
				if(isChecked){
					src.delete();
					return true;
				}else {
					return false;
				}
			}
		} catch (Exception e) {
			LogUtils.i("复制文件操作出错");
			e.printStackTrace();
			return false;
		} finally {
			closeQuietly(input);
			closeQuietly(out);
		}
		return false;
		
	}
	
	/**
	 * 将zip压缩包文件解压缩至指定文件夹outpath中
	 * @param zipFile
	 * @param outpath
	 * @return
	 */
	public static boolean upZipFile(File zipFile,String outpath,DBDataItem item,DBDataItemAttr[] attrs) {
		// Pairs zip entries with attrs by position, not by name: the i-th file entry is written to
		// the path of attrs[i] and checked by MD5 alone, with no length check. The first failed
		// check returns false and leaves earlier files and the zip in place, while a full pass
		// deletes the zip. Any exception, including more file entries than attrs, returns false.
		File temp = null;
		// 创建一个新的输出流
		OutputStream out = null;
		InputStream input = null;
		// 创建一个ZIP文件，可以使用URL、File将他实例化
		ZipFile f = null;
		try {
			f = new ZipFile(zipFile);
			// 取得所有压缩的实体对象的枚举
			Enumeration<? extends ZipEntry> e = f.entries();
			// 循环取出每个文件的实体对象并输出
			byte[] buf = new byte[1024];
			int len;
			int i=0;
			while (e.hasMoreElements()) {
				ZipEntry ze = e.nextElement();
				if (ze.isDirectory()) {// 表示ze文件是一个目录
					LogUtils.i("upZipFile ze.getName() = " + ze.getName());
					// A directory entry with a ".." segment is skipped, while a file whose attr
					// name has one stops the whole unpack.
					if(!hasNoParentSegment(ze.getName())){
						continue;
					}
					String str = outpath + ze.getName();
					// Takes the name's bytes as ISO-8859-1 and decodes them as GB2312, so names
					// stored in that encoding come out as the intended characters.
					str = new String(str.getBytes("8859_1"), "GB2312");
					LogUtils.i("upZipFile str = " + str);
					new File(str).mkdirs();
				} else {
					LogUtils.i("upZipFile ze.getName() = " + ze.getName());
					// 根据attrs中的文件名得到文件的输出路径
					if(!hasNoParentSegment(attrs[i].getFile())){
						f.close();
						return false;
					}
					temp = getRealFileName(outpath, attrs[i].getFile());
					// 实例化一个文件输出流，将文件中内容写到磁盘中
					out = new BufferedOutputStream(new FileOutputStream(temp));
					input = new BufferedInputStream(f.getInputStream(ze));
					// 循环将输入流中的内容输出到文件中
					while ((len = input.read(buf, 0, 1024)) != -1) {
						out.write(buf, 0, len);
					}
					input.close();
					out.close();
					//检测该文件是否通过校验
					boolean isChecked = validateDataFile(true,item.getZip_size(),attrs[i].getMd5(),getRealFileName(outpath, attrs[i].getFile()));
					if(!isChecked){
						return false;
					}else {
						i++;
					}
				}
			}
			f.close();
			LogUtils.i("upZipFile finish");
			zipFile.delete();
		} catch (Exception e1) {
			e1.printStackTrace();
			return false;
		} finally {
			closeQuietly(input);
			closeQuietly(out);
			if (f != null) {
				try {
					f.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}
		return true;
	}
	
	
	 /** 
     * 给定根目录，返回一个相对路径所对应的实际文件名. 
     * @param baseDir     指定的根目录 
     * @param absFileName 相对路径名 
     * @return java.io.File 实际的文件 
     */  
    private static File getRealFileName(String baseDir, String absFileName) {  
        // Splits the relative name on "/", decodes each part as upZipFile does, creates any
        // missing parent directories and returns the file under them, e.g. base "R" and
        // "maps/a.dat" create R/maps and return R/maps/a.dat.
        String[] dirs = absFileName.split("/");  
        File ret = new File(baseDir);  
  
        String substr = null;  
        if (dirs.length > 1) {  
            for (int i = 0; i < dirs.length - 1; i++) {
            	try {
            		substr = dirs[i];
            		substr = new String(substr.getBytes("8859_1"), "GB2312");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
                ret = new File(ret, substr);  
            }  
            LogUtils.i("upZipFile 1ret = " + ret);  
            if (!ret.exists()) 
                ret.mkdirs();
            substr = dirs[dirs.length - 1];
    		try {
				substr = new String(substr.getBytes("8859_1"), "GB2312");
				LogUtils.i("upZipFile substr = " + substr); 
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
            ret = new File(ret, substr);  
            LogUtils.i("upZipFile 2ret = " + ret);
            return ret;  
        }  
        return ret;  
    }  
	

	/**
	 * 判断相对路径中不含有指向上级目录的部分
	 * @param name
	 * @return
	 */
	private static boolean hasNoParentSegment(String name) {
		// Splits on both "/" and "\"; null and "a/../b" are refused, while "a..b" passes because
		// only a whole ".." segment counts.
		if (name == null) {
			return false;
		}
		for (String part : name.split("[/\\\\]")) {
			if ("..".equals(part)) {
				return false;
			}
		}
		return true;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 校验文件的正确性,比较文件的大小和文件的MD5值,之后返回校验结果,true表示通过校验,false表示校验失败
	 * <P>
	 * 文件小于200byte利用md5文件获取整个文件内容,大于200byte的利用文件的前100byte和后100byte作为校验对比
	 * @param isdata
	 * @param codeLength
	 * @param codeMD5String
	 * @param codeFile
	 * @return
	 */
	private static boolean validateDataFile(boolean isdata,long codeLength,String codeMD5String,File codeFile){
		// With isdata false the length must first equal codeLength; with true it is not checked.
		// Files under 200 bytes are hashed whole; larger ones are hashed by their first 100 bytes
		// followed by their last 100, e.g. bytes 0–99 then 900–999 of a 1000-byte file, so
		// codeMD5String must be made the same way.
		long length = codeFile.length();
		if(isdata || (length == codeLength)){	//Length校验成功
			if(length < 200){	//文件大小小于200byte
				try {
					//用系统自带MD5加密方式加密文件,同codeMD5String进行比对
					String md5file = MD5Util.getFileMD5String(codeFile);
					if(md5file.equals(codeMD5String)){
						return true;
					}else {
						LogUtils.i("------MD5不一致------");
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else {
				//用自己的MD5加密方式加密文件,同codeMD5String进行比对
				byte[] bufile = getFileByte(codeFile);
				if(MD5Util.getMD5String(bufile).equals(codeMD5String)){
					return true;
				}else {
					LogUtils.i("------MD5不一致------");
				}
			}
		}else {
			LogUtils.i("------长度不一致------");
		}
		return false;
	}
	
	/**
	 * 获得文件的前100byte和后100byte中的内容并返回
	 * @param file
	 * @return
	 */
	private static byte[] getFileByte(File file){
		RandomAccessFile rafIn = null;
		try {
			rafIn = new RandomAccessFile(file, "r");
			//随机读文件，读出文件首尾各100byte的内容
			rafIn.skipBytes((int) (rafIn.length() - 100));	//文件指针移到倒数100byte处
			byte[] endfiles = new byte[100];
			rafIn.read(endfiles, 0, 100);
			rafIn.seek(0);
			byte[] topfiles = new byte[100];
			rafIn.read(topfiles);
			byte[] md5file = getMergeBytes(topfiles,endfiles);
			rafIn.close();
			return md5file;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(rafIn!=null){
				try {
					rafIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * 将两个byte数组合并
	 * @param topbytes
	 * @param endbytes
	 * @return
	 */
	public static byte[] getMergeBytes(byte[] topbytes,byte[] endbytes){
		int firstLen = topbytes.length;
		int secondLen = endbytes.length;
		byte[] allbytes = new byte[firstLen + secondLen];
		for (int i = 0; i < firstLen; i++) {
			allbytes[i] = topbytes[i];
		}
		for (int i = 0; i < secondLen; i++) {
			allbytes[firstLen + i] = endbytes[i];
		}
		return allbytes;
	}
	
	/********************************************************************************/
	
	public static void removeFile(DBDataItem item,DBDataItemAttr[] attrs){
		//分开删除.mb文件，.zip(.mb)文件，和正式文件
		String path = getPath(item);
		File downTempFile = getFileName(item, path, item.getUrl().substring(item.getUrl().lastIndexOf('/')));
		deleteFile(downTempFile);
		//删除已完成并已解压的文件
		deleteUnpackFile(item, attrs);
	}

	/**
	 * 判断文件是否存在，存在就删除
	 * @param file
	 */
	private static void deleteFile(File file) {
		if(file.exists()){
			file.delete();
		}
	}
	
	/**
	 * 返回文件存放路径
	 * @param item
	 * @return
	 */
	private static String getPath(DBDataItem item) {
		String path;
		// An item whose dir is "." is a zip kept directly under APPPATH; other items sit under
		// APPPATH plus dir.
		if(isZip(item)){//压缩包直接存放在应用文件夹下
			path = Constant.APPPATH;
		}else{
			path = Constant.APPPATH + item.getDir();
		}
		return path;
	}

	/**
	 * 返回文件
	 * @param item
	 * @param path
	 * @return
	 */
	private static File getFileName(DBDataItem item, String path ,String urlName) {
		File filename;
		// Status 4 means finished, with the final name; any other status still has the ".mb" temp
		// suffix.
		if(getDownStatus(item)){
			filename = new File(path + urlName);
		}else{
			filename = new File(path + urlName + Constant.DOWNLOAD_TMP_FILE_FUFFIX);
		}
		return filename;
	}
	
	/**
	 * 删除已完成并已解压的文件
	 * @param item
	 * @param attrs
	 */
	private static void deleteUnpackFile(DBDataItem item,DBDataItemAttr[] attrs){
		// Only a finished zip has unpacked files; each attr name without ".." is deleted from
		// APPPATH plus that name if it exists.
		if(!getDownStatus(item))return;
		if(!isZip(item))return;//只处理压缩包
		for (DBDataItemAttr attr : attrs) {
			if(!hasNoParentSegment(attr.getFile())){
				continue;
			}
			String path = Constant.APPPATH+attr.getFile();
			File file = new File(path);
			if(file.exists()){
				file.delete();
				LogUtils.i("目标文件已删除："+path);
			}
		}
		
	}

	/**
	 * 判断是否是压缩包
	 * @param item
	 * @return
	 */
	private static boolean isZip(DBDataItem item) {
		return (".").equals(item.getDir());
	}

	/**
	 * 判断是否下载完成
	 * @param item
	 * @return
	 */
	private static boolean getDownStatus(DBDataItem item) {
		return item.getDown_status().intValue() == 4;
	}
	
}
