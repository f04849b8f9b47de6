/*
 * Groups one enterprise's search result: its credit code and name, plus two ReceivedListBean
 * lists, one for certificates already received and one for those that can still be received.
 * Unlike ReceivedListBean, these getters return the fields as stored, so an unset name or list
 * comes back null. The lists are handed over by reference, so a caller's changes show up in the
 * bean.
 */
package icinfo.eztcertsdk.modul.search;

import java.io.Serializable;
import java.util.List;

/**
 * 查询信息实体类
 */

public class SearchEntityBean implements Serializable {
    private String uniscid;//企业统一社会信用代码
    private String entName;//企业名称
    private List<ReceivedListBean> alreadyReceived;//已领证书信息
    private List<ReceivedListBean> canReceived;//可领证书信息

    public String getUniscid() {
        return uniscid;
    }

    public void setUniscid(String uniscid) {
        this.uniscid = uniscid;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public List<ReceivedListBean> getAlreadyReceived() {
        return alreadyReceived;
    }

    public void setAlreadyReceived(List<ReceivedListBean> alreadyReceived) {
        this.alreadyReceived = alreadyReceived;
    }

    public List<ReceivedListBean> getCanReceived() {
        return canReceived;
    }

    public void setCanReceived(List<ReceivedListBean> canReceived) {
        this.canReceived = canReceived;
    }
}
