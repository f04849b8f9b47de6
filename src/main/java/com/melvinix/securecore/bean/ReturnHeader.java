/*
 * Holds four string status values, Buss_id, ErrorCode, ErrorInfo and Version, and the no-argument
 * constructor leaves all of them null. The fields are public, so the getters and setters are
 * optional ways to reach them.
 */
package com.melvinix.securecore.bean;

public class ReturnHeader {
    public String Buss_id;
    public String ErrorCode;
    public String ErrorInfo;
    public String Version;

    public  ReturnHeader(){

    }

    public String  getBuss_id(){
        return Buss_id;
    }
    public String  getErrorCode(){
        return ErrorCode;
    }
    public String  getErrorInfo(){
        return ErrorInfo;
    }
    public String  getVersion(){
        return Version;
    }

    public void setBuss_id(String buss_id) {
        this.Buss_id = buss_id;
    }

    public void setErrorCode(String errorCode) {
        this.ErrorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.ErrorInfo = errorInfo;
    }

    public void setVersion(String version) {
        this.Version = version;
    }

    /**
     * Overrides Object.toString without the annotation and labels the values in the order Buss_id,
     * version, ErrorCode, ErrorInfo; for example, with only Buss_id set to "a" this gives
     * Buss_id:a version:null ErrorCode:null ErrorInfo:null.
     */
    public String toString(){
        StringBuilder mess=new StringBuilder();
        mess.append("Buss_id:");
        mess.append(Buss_id);
        mess.append(" version:");
        mess.append(Version);
        mess.append(" ErrorCode:");
        mess.append(ErrorCode);
        mess.append(" ErrorInfo:");
        mess.append(ErrorInfo);
        return  mess.toString();
    }

}
