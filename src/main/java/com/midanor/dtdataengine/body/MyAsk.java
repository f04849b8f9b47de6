/*
 * Bundles query criteria: a userid, type, progress, paging values, a begintime–endtime range, a
 * searchkey, a datatype and a usertype.
 */
package com.midanor.dtdataengine.body;

public class MyAsk {

    private String userid;
    private int type;
    private int progress;
    private int pageid;
    private int pagenum;
    private String begintime;
    private String endtime;
    private String searchkey;
    private String datatype;
    private int usertype;

    /**
     * Takes ten positional arguments, several of the same type, so swapping two ints such as
     * pageid and pagenum still compiles.
     */
    public MyAsk(String userid, int type, int progress, int pageid, int pagenum, String begintime, String endtime, String searchkey, String datatype, int usertype) {
        this.userid = userid;
        this.type = type;
        this.progress = progress;
        this.pageid = pageid;
        this.pagenum = pagenum;
        this.begintime = begintime;
        this.endtime = endtime;
        this.searchkey = searchkey;
        this.datatype = datatype;
        this.usertype = usertype;
    }
}
