package com.melvinix.securecore.interfaces;

import com.melvinix.securecore.bean.PINInfo;
import com.melvinix.securecore.bean.PLong;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;

import java.util.List;

/**
 * 应用操作接口
 */
public interface ILocalApplication {

    //获取应用程序名称，应用程序句柄
    String getName();

    //关闭应用程序句柄
    ResultCode SKF_CloseApplication();

    //创建容器：（在指定的应用程序中创建指定的容器，并返回服务器上容器句柄）：容器名称
    ILocalContainer SKF_CreateContainer(String strContainerName);

    //打开容器：（在指定的应用程序中打开指定的容器，并返回服务器上容器句柄）：容器名称
    ILocalContainer SKF_OpenContainer(String ContainerName) throws SecureCoreException;

    /**
     * 列举应用程序下的容器名称列表
     * @param vContainerNames 出参，用于存放应用程序下的容器名称列表。
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode SKF_EnumContainer(List<String> vContainerNames);

    /**
     * 删除应用程序下指定的容器
     * @param strContainerName 容器名称。
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode SKF_DeleteContainer(String strContainerName);

    /**
     * 验证PIN码。
     * @param u32PINType 权限类型，可以为SKF_USER_TYPE或SKF_ADMIN_TYPE。
     * @param strPIN 密码字符串
     * @param pu32RemainCount 出参，用于接收校验PIN码后，返回错误的重试次数。
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode SKF_VerifyPIN(long u32PINType, String strPIN, PLong pu32RemainCount);

    /**
     * 修改密码
     * @param u32PINType 权限类型，可以为SKF_USER_TYPE或SKF_ADMIN_TYPE。
     * @param strOldPin 原PIN码。
     * @param strNewPin 新PIN码。
     * @param pu32RemainCount 出参，用于接收校验PIN码后，返回错误的重试次数。
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode SKF_ChangePIN(long u32PINType, String strOldPin, String strNewPin, PLong pu32RemainCount);

    /**
     * 获取PIN码信息
     * @param u32PINType PIN码类型，可以为SKF_USER_TYPE，或SKF_ADMIN_TYPE。
     * @param pPinInfo 要获取的PIN码信息。
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode SKF_GetPINInfo(long u32PINType, PINInfo pPinInfo);

    /**
     * 清除安全状态
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode SKF_ClearSecureState();

    /**
     * 解锁PIN接口
     * @param szAdminPIN 管理员PIN码。
     * @param szNewUserPIN 新的用户PIN码。
     * @param pulRetryCount 用于接收操作失败后允许重试的次数，该参数仅当管理员PIN码错误时（即返回ＳＡＲ_ＰＩＮ＿ＩＮＣＯＲＲＥＣＴ时）有效，当管理员PIN码错误时，如果还允许重试的话，该参数将被设定为允许重试的次数；如果管理员PIN码错误，并且不允许再重试的话，该参数将被设定为0，此时表示应用的管理员已被锁死，只有将设备发回设备厂商通过专用工具才能解锁通过该参数返回错误。
     * @return 成功：SAR_OK 或针对不通过的原因返回错误代码。其中，当由于管理员PIN码错误时，如果还允许重试则返回：SAR_PIN_INCORRECT；如果管理员PIN码错误，但是已经不允许再重试了，则会返回：SAR_PIN_LOCKED，通过pulRetryCount返回０。
     *
     */
    ResultCode SKF_UnblockPIN(String szAdminPIN, String szNewUserPIN, PLong pulRetryCount);

}
