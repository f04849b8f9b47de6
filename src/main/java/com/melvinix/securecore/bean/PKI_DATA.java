package com.melvinix.securecore.bean;

import java.io.UnsupportedEncodingException;

/**
 * class PKI_DATA是一个数据结构类，数据结构如下：
 * 
 * int size;
 *       unsigned char *value;
 */
public class PKI_DATA
{
	public byte[] value;
	public int size;
	public byte[] stringByteUtf8;
	public byte[] bttemp;
	
	public PKI_DATA()
	{
		value=null;
		size=0;
	}

	@Override
	public boolean equals(Object obj) {
		try
		{
			// Two empty instances are equal whatever their buffers hold, since emptiness depends
			// only on size.
			if(isEmpty() && obj instanceof PKI_DATA)
			{
				return ((PKI_DATA)obj).isEmpty();
			}
			else if(obj instanceof PKI_DATA)
			{
				if(this.getSize()!=((PKI_DATA)obj).getSize())
					return false;
				byte[] value1=this.getValue();
				byte[] value2=((PKI_DATA)obj).getValue();
				// Compares only the first size bytes; anything in the buffers past size does not
				// affect equality.
				for(int m=0;m<this.getSize();m++)
				{
					if(value1[m]==value2[m])
						continue;
					else return false;
				}
				return true;
			}
			else return false;
		}
		catch(Exception exp)
		{
			// A buffer shorter than size, or a null buffer, lands here and makes the two objects
			// unequal.
			return false;
		}
	}

	
	/** 
	 * 获取数据类的长度
	 * @return 数据类的长度
	 */
	public int getSize()
	{
		return size;
	}
	public  byte[]  getStringByteUtf8()
	{
		return stringByteUtf8;
	}

	/** 
	 * 以字节为单位返回
	 * @return 返回字节数组形式的数据结构值
	 */
	public byte[] getValue()
	{
		return value;
	}
	
	/** 
	 * 以字符串为单位返回
	 * @return 返回字符串形式的数据结构值
	 */
	public String getValueString()
	{
		// Returns an empty string when size is zero, even if value holds bytes.
		if(size==0) 
			return new String("");
		// Decodes the whole buffer with the platform charset, not just size bytes, and then trims
		// surrounding whitespace.
		return new String(value).trim();
	}
	
	/** 
	 * 以字符串为单位返回
	 * @return 返回字符串形式的数据结构值
	 */
	public String getValueStringOrg()
	{
		if(size==0)
			return new String("");
		return new String(value);	
		
	}
	/** 
	 * 设置value数据
	 * @param value 设置byte[]数据
	 */
	public void setValue(byte[] value)
	{
		this.value=value;
	}
	
	/** 
	 * 设置value数据
	 * @param value 设置字符串
	 */
	public void setValueString(String value)
	{
		// Replaces the buffer but leaves size alone, so the caller must update size separately.
		this.value=value.getBytes();
	}
	
	/** 
	 * 设置value某一个字节的数据
	 * @param value 设置字节
	 * @param position 设置位置
	 */
	public void setValue(byte value,int position)
	{
		this.value[position]=value;
	}
	
	public boolean isEmpty() {
		return size == 0;
	}
	
	/** 
	 * 设置value长度
	 * @param size 长度大小
	 */
	public void setSize(int size)
	{
		this.size=size;
	}
	
	/** 
	 * 构造器，根据字符串构造
	 * @param pvalue 字符串
	 * @param length 字符串长度
	 */
	public PKI_DATA(String pvalue, int length)
	{
		this.size=length;
		// The buffer uses the platform charset while size is the length the caller passes in, so
		// the two can differ for non-ASCII text.
		this.value=pvalue.getBytes();
		try {
			stringByteUtf8=pvalue.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/** 
	 * 构造器，根据字节数组构造
	 * @param pvalue 字节数据
	 * @param length 字节长度
	 */
	public PKI_DATA(byte[] pvalue, int length)
	{
		this.size=length;
		this.value=pvalue;
	}
	
	/** 
	 * 构造器，根据字节数组构造
	 * @param bytes
	 */
	public PKI_DATA(byte[] bytes){
		this.size = bytes.length;
		this.value = bytes;
	}
	
	/** 
	 * 构造器，根据字符和长度构造
	 * @param pvalue 字符
	 * @param length 长度
	 */
	public PKI_DATA(char pvalue, int length)
	{
		String tempvalue=new String();
		for(int m=0;m<length;m++)
		{
			tempvalue=tempvalue.concat(new Character(pvalue).toString());
		}
		this.value=tempvalue.getBytes();
		// size counts chars; with a multi-byte character the buffer is longer than size.
		this.size=length;
	}
	
	/** 
	 * 构造器，根据字符串构造
	 * @param pvalue 字符串
	 */
	public PKI_DATA(String pvalue)
	{
		try {
			stringByteUtf8=pvalue.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		bttemp=pvalue.getBytes();
		this.value=bttemp;
		// size follows the platform-charset bytes, not the UTF-8 copy.
		this.size=bttemp.length;
	}
}
