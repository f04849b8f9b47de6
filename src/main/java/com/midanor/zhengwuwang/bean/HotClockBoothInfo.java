package com.midanor.zhengwuwang.bean;

import java.util.List;

public class HotClockBoothInfo {
    private List<HotClockBoothInfo.DataBean> data;

    public List<HotClockBoothInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<HotClockBoothInfo.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int serviceId;

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }
    }
}
