/*
 * Static helper that turns a LoginInfo.DataBean into a PersonalSettingInfo. The conversion is
 * native and runs only after the static block has executed on the class's first use.
 */
package com.midanor.hzzwfw.home;

import com.midanor.zhengwuwang.bean.LoginInfo;
import com.midanor.zhengwuwang.bean.PersonalSettingInfo;
import com.j2c.enhance.SoLoad371662184;

/**
 * 将登录的数据统一转换成一个数据类型
 */


public class UserInfoTransformUtil {

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", UserInfoTransformUtil.class);
    }

    /**
     * 将登录成功返回的数据转换成另一个数据格式
     * @param data 服务器接口返回的数据
     * @return 转换后的数据
     */
    public static native PersonalSettingInfo transform(LoginInfo.DataBean data) ;
}
