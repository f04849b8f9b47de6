/*
 * Checked exception carrying an int error code plus text; toString joins them directly, so code 5
 * with message x prints 5x.
 */
package com.melvinix.securecore.exception;

public class SecureCoreException extends Exception {
	public SecureCoreException(int error)
	{
		super();
		mError = error;
	}
	public SecureCoreException(int error, String msg)
	{
		mError=error;
		message=msg;
	}
	public int getError()
	{
		return mError;
	}
	public String toString(){return Integer.toString(mError)+message;}
	public int mError = 0;
	public String message="";
}
