/*
 * Throttles a per-phone-number action to once every 60 seconds, keeping each number's last start
 * time in milliseconds in an unsynchronized in-memory map.
 */
package com.alibaba.gov.android.login.util;

import java.util.HashMap;

public class CountDownHelper {

    /**
     * 60,000 ms, the length of one countdown.
     */
    private static final long COUNTDOWN_TIME = 1000 * 60;

    private HashMap<String, Long> countDownTimeMap;

    public CountDownHelper() {
        countDownTimeMap = new HashMap<>();
    }

    /**
     * 开始倒计时
     * @param phoneNum  被计时的手机号码
     * @return  true 表示开始倒计时，false表示倒计时中
     */
    public boolean startCountDown(String phoneNum) {

        boolean success = true;

        Long lastStartTime = countDownTimeMap.get(phoneNum);
        if (lastStartTime == null) {
            countDownTimeMap.put(phoneNum, System.currentTimeMillis());
            success = true;
        } else {
            // Example: started at 10,000 and checked at 50,000 gives 40,000 ms elapsed, which is
            // under 60,000, so the call is refused and the stored start time is kept.
            if ((System.currentTimeMillis() - lastStartTime) < COUNTDOWN_TIME) {
                success = false;
            } else {
                countDownTimeMap.put(phoneNum, System.currentTimeMillis());
            }
        }

        return success;
    }

    /**
     * 查询验证码是否是可获取状态
     */
    public boolean isCountDownFinish(String phoneNum) {
        // Uses a 59,900 ms threshold, so it can report finished up to 100 ms before startCountDown
        // would accept a restart.
        return countDownTimeMap.get(phoneNum) == null
                || (System.currentTimeMillis() - countDownTimeMap.get(phoneNum)) > COUNTDOWN_TIME - 100;
    }

    public Long getStartCountDownTime(String phoneNum) {
        return countDownTimeMap.get(phoneNum);
    }

    public Long getEndCountDownTime(String phoneNum) {
        Long time = countDownTimeMap.get(phoneNum);
        if (time == null) {
            return null;
        }
        // The reported end is the start plus 59,000 ms, one second before the full period ends.
        return time + COUNTDOWN_TIME - 1000;
    }

}
