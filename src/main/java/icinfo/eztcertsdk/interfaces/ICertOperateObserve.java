/*
 * Callback that receives a certificate operation's outcome as a key-value map.
 */
package icinfo.eztcertsdk.interfaces;

import java.util.Map;

/**
 * @Description 证书操作结果返回
 */
public interface ICertOperateObserve {

    void operateResult(Map<String,Object> resultDatas);
}
