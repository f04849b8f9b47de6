/*
 * Result model for the hall lookup: BaseResult fields plus a data object holding one hall's name,
 * statuses, address, phone, hours, codes and a raw feature map.
 */
package com.ali.zw.biz.search.api.model;

import com.alibaba.zjzwfw.account.legallogin.data.BaseResult;

import java.util.Map;

public class GetHallByIdEntity extends BaseResult {
    public class HallEntity {
        public String hallName;
        public String draftStatus;
        public String hallStatus;
        public String hallAddress;
        public String phoneNumber;
        public String serviceTime;
        public Map feature;
        public String outHallCode;
        public String hallCode;
    }
    public HallEntity data;


}
