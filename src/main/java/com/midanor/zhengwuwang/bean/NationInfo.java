package com.midanor.zhengwuwang.bean;

import java.util.List;

public class NationInfo {
    private List<String> nation;

    public List<String> getNation() {
        return nation;
    }

    public void setNation(List<String> nation) {
        this.nation = nation;
    }
}
