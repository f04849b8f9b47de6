package com.midanor.zhengwuwang.bean;

import java.util.List;

/**
 * Gson-mapped holder for a list of code strings; the list is null, not empty, when the key is
 * absent.
 */
public class NationCodeInfo {

    /**
     * nationCode : ["E6861569-982B-4319-8B1A-7E78778D95B2"]
     */

    private List<String> nationCode;

    public List<String> getNationCode() {
        return nationCode;
    }

    public void setNationCode(List<String> nationCode) {
        this.nationCode = nationCode;
    }
}
