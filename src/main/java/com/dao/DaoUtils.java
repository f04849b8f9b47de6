/*
 * Saves, finds, updates and deletes DoubleCertInfoBean rows through LitePal, matching on
 * serialNum, on encSerialNum, or on zwwUserId plus userType. The password field goes through
 * ApiUtils.b before insert and update. It goes through ApiUtils.a when queryByAccount and
 * queryByEncSerialNum build their JSON, but queryListByAccount returns it as stored.
 */
package com.dao;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alnerel.eztcertsdk.netapi.ApiUtils;
import com.alnerel.eztcertsdk.utils.LogUtil;
import com.litepal_n.LitePal;

import java.util.List;

/**
 * desc  数据库操作方法封装
 */
public class DaoUtils {
    public final static String KEY = "PLACEHOLDER_KEY_0000000";
    public final static String IV = "IV_PLACE";
    public final static String KEY_TYPE = "0";


    /**
     * 根据证书SN删除证书信息,删除的信息包括证书的PIN码
     */
    public static boolean deleteByCertSn(String serialNum) {
        // Returns true only when exactly one row matched. Zero rows, or two rows sharing a serial
        // number, give false even though those rows were deleted.
        int delSize = LitePal.deleteAll(DoubleCertInfoBean.class, "serialNum=?", serialNum);
        LogUtil.log(Log.DEBUG, "删除证书：" + delSize);
        return delSize == 1;
    }

    /**
     * 删除数据库中所有的证书信息
     */
    public static void deleteCert() {
        // Clears the whole table; the deleted count is logged, not returned.
        int delSize = LitePal.deleteAll(DoubleCertInfoBean.class);
        LogUtil.log(Log.DEBUG, "删除证书：" + delSize);
    }

    /**
     * 将密码加密后保存至数据库，然后保存实例化后的数据对象
     */
    public static boolean insert(DoubleCertInfoBean certInfo) {

        //将pin明文加密存入数据库
        certInfo.setPassword(ApiUtils.b(certInfo.getPassword()));
        // The caller's bean keeps the transformed password, so saving the same object again passes
        // that value through ApiUtils.b a second time.
        boolean isInsertSuccess = certInfo.save();
        LogUtil.log(Log.DEBUG, "证书实例化结果：" + isInsertSuccess);
        return isInsertSuccess;
    }

    /**
     * 根据账号查询数据库中的证书列表
     */
    public static String queryByAccount(String id, String od) {
        // expiryDate is a String column, so the descending order is text order. The password
        // change alters only these fetched objects, not the rows. No match serializes as "[]".
        List<DoubleCertInfoBean> beans = LitePal.where("zwwUserId  =? and userType =?", id, od).order("expiryDate desc").find(DoubleCertInfoBean.class);
        for (DoubleCertInfoBean voList : beans) {
            voList.setPassword(ApiUtils.a(voList.getPassword()));
        }
        return JSONObject.toJSONString(beans);
    }

    /**
     * 根据证书加密序列号查询证书实体
     */
    public static String queryByEncSerialNum(String encSerialNum) {
        List<DoubleCertInfoBean> voList = LitePal.where("encSerialNum  =?", encSerialNum).find(DoubleCertInfoBean.class);
        for (DoubleCertInfoBean info : voList) {
            info.setPassword(ApiUtils.a(info.getPassword()));
        }
        return JSONObject.toJSONString(voList);
    }


    /**
     * 根据账号查询数据库中的证书列表
     */
    public static List<DoubleCertInfoBean> queryListByAccount(String id, String od) {
        // Same query and order as queryByAccount, but passwords are not passed through ApiUtils.a.
        List<DoubleCertInfoBean> beans = LitePal.where("zwwUserId  =? and userType =?", id, od).order("expiryDate desc").find(DoubleCertInfoBean.class);
        return beans;
    }


    /**
     * 根据证书SN更新证书PIN码
     */
    public static boolean updatePinByCertSn(String pin, String serialNum) {
        DoubleCertInfoBean certInfo = new DoubleCertInfoBean();
        certInfo.setPassword(ApiUtils.b(pin));
        // The fresh bean has only password set, and LitePal's updateAll skips fields at default
        // values, so only that column is written.
        int updateSN = certInfo.updateAll("serialNum = ?", serialNum);
        return updateSN == 1;
    }

    /**
     * 根据证书SN更新所有数据表字段
     */
    public static boolean updateByCertSn(DoubleCertInfoBean certInfo, String serialNum) {
        //将pin明文加密存入数据库
        certInfo.setPassword(ApiUtils.b(certInfo.getPassword()));
        // Fields left null on certInfo keep their stored values, because updateAll skips defaults.
        int updateSN = certInfo.updateAll("serialNum = ?", serialNum);

        boolean isUpdateSuccess = updateSN == 1;
        return isUpdateSuccess;
    }

}
