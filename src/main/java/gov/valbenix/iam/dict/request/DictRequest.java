/*
 * Serializable request holding a key type and a dictionary name. checkDictParams checks only that
 * the dictionary name is present, and throws rather than returning false.
 */
package gov.valbenix.iam.dict.request;

import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.exception.TacsException;

import java.io.Serializable;

/**
 * tacs字典基础对象
 */
public class DictRequest implements Serializable {

    private static final long serialVersionUID = -5549539842426937041L;

    /**
     * 密钥名称
     */
    private String keyType;

    /**
     * 字典的名称
     */
    private String dictType;

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public String getDictType() {
        return dictType;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    /**
     * Returns true or throws; it never returns false, so it works as a guard before a lookup.
     */
    public boolean checkDictParams() throws TacsException {
        if(StringUtils.isEmpty(dictType)){
            throw new TacsException("字典索引为空");
        }
        return true;
    }
}
