/*
 * Stores and loads small text files in the app's private files directory by file name. The writer
 * replaces a file's whole contents with a string. The reader returns the whole file decoded as
 * UTF-8, or an empty string when the file does not exist.
 */
package ph.b;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileAction {

	public void writer(Context cont,String fname,String s_config)throws IOException{
		FileOutputStream fout = null;
		try { 
		String fpath = cont.getFilesDir().getAbsolutePath()+File.separator+fname;
		File fobj = new File(fpath);
		if(!fobj.exists()){
			fobj.createNewFile();
		}
			fout = new FileOutputStream(fpath);
			// getBytes() encodes with the platform default charset, while the reader decodes as
			// UTF-8.
			fout.write(s_config.getBytes());
		} catch (Exception e) {
			throw e;
		}finally{
			if(fout!=null){
				fout.close();
			}
		}
	}
	public String reader(Context cont,String fname)throws IOException{
		String s_config = "";
		FileInputStream fis = null;
		StringBuffer sbuff = new StringBuffer();
		try {
			byte[] buff = new byte[1024];
			int i = 0;
			String fpath = cont.getFilesDir().getAbsolutePath()+File.separator+fname;
			File fobj = new File(fpath);
			if(!fobj.exists()){
				return s_config;
			}
			fis = new FileInputStream(fpath);
			i = fis.read(buff);
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			// read returns -1 at end of file, which ends the loop. All chunks are gathered before
			// decoding, so a character split across two 1024-byte reads still decodes whole.
			while(i>0){
				bout.write(buff,0,i);
				i = fis.read(buff);
			}
			sbuff.append(new String(bout.toByteArray(),"utf-8"));
			s_config = sbuff.toString();	
		} catch (Exception e) {
				throw e;
		}finally{
			if(fis!=null){
				fis.close();
			}
		}
		return s_config;
	}
}
