/*
 * Bundles a user id, count, state, paging values and a date range, all set once by the constructor
 * and not reachable afterwards.
 */
package com.midanor.dtdataengine.body;

public class Apas {

    private String userId;
    private int count;
    private int state;
    private int pageSize;
    private int page;
    private String starDate;
    private String endDate;

    /**
     * starDate and endDate are plain strings, so neither their format nor their order is checked.
     */
    public Apas(String userId, int count, int state, int pageSize, int page, String starDate, String endDate) {
        this.userId = userId;
        this.count = count;
        this.state = state;
        this.pageSize = pageSize;
        this.page = page;
        this.starDate = starDate;
        this.endDate = endDate;
    }
}
