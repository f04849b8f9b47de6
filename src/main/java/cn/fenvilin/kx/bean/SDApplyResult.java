package cn.fenvilin.kx.bean;

/**
 * Answer of a download or SMS-code apply: the random number the CTID data is built on and the
 * business serial that the following calls carry.
 */
public class SDApplyResult {
    private String randomNumber;
    private String businessSerialNumber;

    public String getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(String randomNumber) {
        this.randomNumber = randomNumber;
    }

    public String getBusinessSerialNumber() {
        return businessSerialNumber;
    }

    public void setBusinessSerialNumber(String businessSerialNumber) {
        this.businessSerialNumber = businessSerialNumber;
    }
}
