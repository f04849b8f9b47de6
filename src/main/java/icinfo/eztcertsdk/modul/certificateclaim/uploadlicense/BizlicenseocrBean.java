package icinfo.eztcertsdk.modul.certificateclaim.uploadlicense;

/**
 * 图片识别中的 经营范围详情
 */
public class BizlicenseocrBean {
    /**
     * itemconf is the recognition confidence for item; 0 when the field was not filled.
     */
    public String item;       //经营范围名称
    public float itemconf;    //经营范围可信度
    public String itemstring; //经营范围解释

}
