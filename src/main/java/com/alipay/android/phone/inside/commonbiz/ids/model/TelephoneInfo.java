/*
 * Gathers cellular state: connection, type and SIM operator strings, a list of GsmModel and one
 * CdmaModel. The constructor turns empty cell parts into null, so isVerifySuccess can test them
 * with plain null checks.
 */
package com.alipay.android.phone.inside.commonbiz.ids.model;

import android.text.TextUtils;

import java.util.List;

public class TelephoneInfo {
    private String cellConn;

    private String cellType;

    private List<GsmModel> gsmModels;

    private CdmaModel cdmaModel;

    private String simOperator;

    public TelephoneInfo() {
    }

    public TelephoneInfo(String cellConn, String cellType, List<GsmModel> gsmModels, CdmaModel cdmaModel, String simOperator) {
        this.cellConn = cellConn;
        this.cellType = cellType;
        // An empty list is stored as null, so getGsmModels returns either null or a non-empty
        // list.
        if (null != gsmModels && !gsmModels.isEmpty()) {
            this.gsmModels = gsmModels;
        }
        // A CdmaModel whose four fields are all empty is dropped and stays null.
        if (null != cdmaModel && cdmaModel.isValidate()) {
            this.cdmaModel = cdmaModel;
        }
        this.simOperator = simOperator;
    }

    public String getCellConn() {
        return cellConn;
    }

    public String getCellType() {
        return cellType;
    }

    public List<GsmModel> getGsmModels() {
        return gsmModels;
    }

    public CdmaModel getCdmaModel() {
        return cdmaModel;
    }

    public String getSimOperator() {
        return simOperator;
    }

    /**
     * For example, simOperator "" and cellConn null with one GsmModel in the list still returns
     * true.
     */
    public boolean isVerifySuccess() {
        return !TextUtils.isEmpty(simOperator)
               || !TextUtils.isEmpty(cellConn)
               || !TextUtils.isEmpty(cellType)
               || gsmModels != null
               || cdmaModel != null;
    }
}
