package zalvalin.pingan.ai.request.biap.bean;

/**
 * Body of the encrypted photo check: the AES-encrypted request as "businessData".
 */
public class CheckPhotoKeyBean {
    private String businessData;

    public String getBusinessData() {
        return businessData;
    }

    public void setBusinessData(String businessData) {
        this.businessData = businessData;
    }
}
