/*
 * Defines the numeric result codes used across the library as enum constants, each holding one int
 * code in the 0x0A prefix family, plus zero for success. Each constant stores its code at class
 * initialisation, and value() returns it. ErrorCode turns a raw long status into a constant by
 * coarse ranges rather than an exact lookup. toString goes the other way, switching on the stored
 * int to return a fixed Chinese message.
 */
package com.melvinix.securecore.bean;

import com.melvinix.securecore.utils.ResultCodeUtils;

/**
 * Constants are grouped by the third and fourth hex digits: 0x0A000xxx for general device errors,
 * 0x0A001xxx for extended client errors, 0x0A002xxx for server and socket errors, and higher
 * blocks for backup, threading, server interface and key errors.
 */
public enum ResultCode {
	/* 协议返回的错误码 */
	SAR_OK(0x00000000), // 成功
	SAR_FAIL(0x0A000001), // 失败
	SAR_UNKNOWNERR(0x0A000002), // 未知错误
	SAR_NOTSUPPORTYETERR(0x0A000003), // 不支持的类型
	SAR_FILEERR(0x0A000004), // 文件错误
	SAR_INVALIDHANDLEERR(0x0A000005), // 无效的句柄
	SAR_INVALIDPARAMERR(0x0A000006), // 无效的参数
	SAR_READFILEERR(0x0A000007), // 读文件错误
	SAR_WRITEFILEERR(0x0A000008), // 写文件错误
	SAR_NAMELENERR(0x0A000009), // 名称长度错误
	SAR_KEYUSAGEERR(0x0A00000A), // 密钥用法错误
	SAR_MODULUSLENERR(0x0A00000B), // 模数长度错误
	SAR_NOTINITIALIZEERR(0x0A00000C), // 未初始化
	SAR_OBJERR(0x0A00000D), // 对象错误
	SAR_MEMORYERR(0x0A00000E), // 内存错误
	SAR_TIMEOUTERR(0x0A00000F), // 超时错误
	SAR_INDATALENERR(0x0A000010), // 输入数据长度错误
	SAR_INDATAERR(0x0A000011), // 输入数据错误
	SAR_GENRANDERR(0x0A000012), // 生成随机数错误
	SAR_HASHOBJERR(0x0A000013), // HASH对象错误
	SAR_HASHERR(0x0A000014), // HASH错误
	SAR_GENRSAKEYERR(0x0A000015), // RSA密钥生成错误
	SAR_RSAMODULUSLENERR(0x0A000016), // RSA模数长度错误
	SAR_CSPIMPORTPUBKEYERR(0x0A000017), // 导入公钥错误
	SAR_RSAENCERR(0x0A000018), // RSA加密错误
	SAR_RSADECERR(0x0A000019), // RSA解密错误
	SAR_HASHNOTEQUALERR(0x0A00001A), // HASH结果不一致
	SAR_KEYNOTFOUNDERR(0x0A00001B), // 密钥不存在
	SAR_CERTNOTFOUNDERR(0x0A00001C), // 证书不存在
	SAR_NOTEXPORTERR(0x0A00001D), // 未导出
	SAR_DECRYPTPADERR(0x0A00001E), // 解密填充部分时错误
	SAR_MACLENERR(0x0A00001F), // MAC长度错误
	SAR_BUFFERTOOSMALL(0x0A000020), // 缓冲区长度不足
	SAR_KEYINFOTYPEERR(0x0A000021), // 密钥信息类型错误
	SAR_NOTEVENTERR(0x0A000022), // 非事件错误
	SAR_DEVICEREMOVEDERR(0x0A000023), // 设备已经移除
	SAR_PININCORRECT(0x0A000024), // PIN码错误
	SAR_PINLOCKED(0x0A000025), // PIN码已经锁定
	SAR_PININVALID(0x0A000026), // PIN码非法
	SAR_PINLENRANGE(0x0A000027), // PIN码长度范围错误
	SAR_USERALREADYLOGGEDIN(0x0A000028), // 用户已经登录
	SAR_USERPINNOTINITIALIZED(0x0A000029), // 尚未初始化用户PIN码
	SAR_USERTYPEINVALID(0x0A00002A), // 用户类型不合法
	SAR_APPLICATIONNAMEINVALID(0x0A00002B), // 应用名称不合法
	SAR_APPLICATIONEXISTS(0x0A00002C), // 应用已经存在
	SAR_USERNOTLOGGEDIN(0x0A00002D), // 用户尚未登录
	SAR_APPLICATIONNOTEXISTS(0x0A00002E), // 应用不存在
	SAR_FILEALREADYEXISTS(0x0A00002F), // 文件已经存在
	SAR_NOROOM(0x0A000030), // 空间不足
	SAR_FILENOTEXISTS(0x0A000031), // 文件不存在
	SAR_REACHMAXCONTAINERCOUNT(0x0A000032), // 容器数目达到上限

	/**
	 * The second block starts at 0x0A001001 and then jumps to 0x0A001004, so 0x0A001002 and
	 * 0x0A001003 belong to no constant.
	 */
	SAR_DEVICENOTEXIST(0x0A001001), // 设备不存在
	SAR_CONTAINERNOTEXIST(0x0A001004), // 容器不存在
	SAR_CONTAINERALREADYEXIST(0x0A001005), // 容器已经存在
	SAR_PINERR(0x0A001006), // PIN码错误
	SAR_USERCANCELERR(0x0A001007), // 用户退出
	SAR_APPLICATIONALREADYOPENED(0x0A001008), // 应用已经打开
	SAR_CONTAINERALREADYOPENED(0x0A001009), // 容器已经打开
	SAR_ENCRYPTERR(0x0A00100A), // 加密失败
	SAR_ENCRYPTPADERR(0x0A00100B), // 加密填充失败
	SAR_DECRYPTERR(0x0A00100C), // 解密失败
	SAR_PARSEERR(0x0A00100D), // 解析内容失败
	SAR_GENROOTERR(0x0A00100E), // 根密钥生成计算失败
	SAR_COMPUTEERR(0x0A00100F), // 计算失败
	SAR_HARDWAREERR(0x0A001010), // 获取硬件信息失败
	SAR_DATAKEYERR(0x0A001011), // 本地数据密钥错误
	SAR_NOTAUTHORIZED(0x0A001012), // 第三方应用尚未认证
	SAR_NOTSUPPORTALG(0x0A001013), // 不支持的算法
	SAR_CONTAINERTYPEERR(0x0A001014), // 请求的操作与容器类型不一致
	SAR_KEYALREADYEXISTS(0x0A001015), // 密钥对已经存在
	SAR_ALREADYCLOSED(0x0A001016), // 对象已经关闭
	SAR_MAXOPENEDCIPHEROBJCOUNT(0x0A001017),// 打开的密码对象数量已经达到允许的最大值

	/* 协议端错误码 */
	SAR_SERVERCOMMERR(0x0A002000), // 与协作端通信出错
	SAR_SERVERPARAMMISSING(0x0A002001), // 客户端请求中参数错误
	SAR_SERVERFAILEDSPECIFIED(0x0A002002), // 协作端发生内部错误
	SAR_SERVERITEMNOTFOUND(0x0A002003), // 客户端所请求对象不存在
	SAR_SERVERNOMORESERVICE(0x0A002004), // 协作端不能提供更多服务
	SAR_SERVERNOLOGINAUTH(0x0A002005), // 客户端未登录或未认证
	SAR_SERVERDBERROR(0x0A002006), // 协作端数据库错误
	/**
	 * 0x0A002007 is skipped here, so a raw status with that value has no matching constant.
	 */
	SAR_SERVERVERSIONERROR(0x0A002008), // 客户端请求的版本号错误
	SAR_SERVEROPCODEERROR(0x0A002009), // 客户端请求的操作码错误
	SAR_SERVERUNKNOWNERROR(0x0A00200A), // 协作端未知错误

	/* SOCKET通信失败 */
	SAR_SERVERCREATESOCKETERR(0x0A002101), // 创建SOCKET失败，无法连接协作端
	SAR_SERVERCONNECTERR(0x0A002102), // 连接协作端失败
	SAR_SERVERSENDERR(0x0A002103), // 向协作端发送数据失败
	SAR_SERVERRECVERR(0x0A002104), // 从协作端收取数据失败
	SAR_SERVERRELEASESOCKETERR(0x0A002105), // 释放与协作端的连接失败
	SAR_SERVERLISTEMPTY(0x0A002106), // 可选择的协作端列表为空
	SAR_SERVERNOTAVAILABLE(0x0A002107), // 无法连接到可用的协作端
	SAR_SERVERMAKEREQUESTERR(0x0A002108), // 生成请求消息失败
	SAR_SERVERPARSERESPONSEERR(0x0A002109), // 解析协作端响应消息失败

	/* 密钥备份与恢复 */
	SAR_KEYBACKUPDATAERR(0x0A003001), // 备份的密钥数据错误
	SAR_ROOTKEYALREADYEXIST(0x0A003002), // 根密钥已经存在
	SAR_ROOTKEYBACKUPNONEXIST(0x0A003003), // 根密钥没有备份
	/**
	 * This value opens its own 0x0A004000 block even though it is listed with the backup codes.
	 */
	SAR_THREADSYNCHRONIZEERR(0x0A004000), // 线程同步发生错误

	/* 协作端的接口返回值 */
	SAR_SERVER_INVALIDPARAMERR(0x0A005001), // 协作端参数错误
    SAR_SERVER_NO_RECORD(0x0A005002), //协作端找不到对应记录
    SAR_SERVER_ENCRYPT_ERR(0x0A005003), //协作端加密失败
    SAR_SERVER_GEN_RANDOM(0x0A005004), //协作端随机数生成失败
    SAR_SERVER_HASH_ERR(0x0A005005), //协作端哈希失败
    SAR_SERVER_BASE64_ERR(0x0A005006), //协作端Base64编码失败
    SAR_SERVER_DECRYPT_ERR(0x0A005007), //协作端解密失败
    SAR_SERVER_PININCORRECT(0x0A005008), //协作端Pin码校验失败
    SAR_SERVER_MAX_PINID(0x0A005009), //协作端PIN_ID已到最大值
    /**
     * The values are hex, so 0x0A005010 follows 0x0A005009 directly, and 0x0A00500A through
     * 0x0A00500F are unassigned.
     */
    SAR_SERVER_GENKEY_ERR(0x0A005010), //协作端生成密钥失败
    SAR_SERVER_SIGN_ERR(0x0A005011), //协作端签名失败
    SAR_SERVER_PKISERVER_ERR(0x0A005012), //协作端签名失败
    SAR_SERVER_DB_ERR(0x0A005013), //协作端密码机运算错误
    SAR_SERVER_UNKNOWNERR(0x0A005014), //协作端其它未知错误
    SAR_SERVER_VERIFY_RR(0x0A005015), //协作端其它未知错误

	SAR_GENKEYERR(0x0A006001), // 密钥生成错误
	SAR_SM2_COMPUTEERR(0x0A006002), 				// SM2计算失败
	/**
	 * There is no inline note for this constant. toString gives it the text for a maximum number
	 * of attempts.
	 */
	SAR_MAX_TIME(0x0A006003),
	SAR_VERIFY_SIGN(0x0A006004), 					// SM2验证失败
	/**
	 * This constant and the two after it have no case in toString, so printing them yields the
	 * generic unknown-code text.
	 */
	SAR_CLIENT_ERR(0x0A006005),
	SAR_ROOT_ERR(0x0A006006),
	SAR_IMPORTKEY_ERR(0x0A006007);

	/**
	 * Holds the protocol code for this constant. It is assigned once in the constructor, and
	 * value() returns the same number.
	 */
	public int value = 0;
	/**
	 * Every constant carries its own copy of this string, all with the same text.
	 */
	public String TAG = "ResultCode";
	/**
	 * Enum constructors are implicitly private. This one runs once per constant when the enum
	 * class initialises, copying the literal from the constant list.
	 */
	private ResultCode(int value) {
		this.value = value;
	}

	/**
	 * Classifies a raw status by range only. Zero gives SAR_OK, any other value below 20000 gives
	 * SAR_SERVER_INVALIDPARAMERR, and everything else gives SAR_COMPUTEERR. Because the check is a
	 * plain less-than, negative inputs also land in the second branch. Example: 0x0A000024 is
	 * 167772196, which is at least 20000, so the result is SAR_COMPUTEERR rather than
	 * SAR_PININCORRECT. Callers that need the exact constant cannot rely on this method.
	 */
	public static ResultCode ErrorCode(long error_code){
		// SAR_COMPUTEERR is the default and stays the result for any nonzero input of 20000 or
		// more.
		ResultCode result = SAR_COMPUTEERR;
		try {
			if (error_code !=0){
				// The threshold 20000 is decimal, not hex, so it sits far below every
				// 0x0A-prefixed code.
				if (error_code < 20000){
					result = SAR_SERVER_INVALIDPARAMERR;
				}
			}else {
				result = SAR_OK;
			}
		}catch (Exception e){
			e.printStackTrace();
			result = SAR_COMPUTEERR;
		}
		return result;
	}

	/**
	 * Overrides Enum.toString, so string concatenation and logging print the Chinese message
	 * instead of the constant name. Being final, no constant body can change it. Use name() when
	 * the identifier is needed.
	 */
	@Override
	public final String toString() {
		// This fallback text is returned for any value without a case below.
		String result = "未知错误码";
		new ResultCodeUtils();
		// The lookup goes by the stored int rather than by constant identity. The messages here
		// are their own table and can differ from the inline notes; for example, 0x0A000005 is
		// described here as a missing object handle.
		switch (value()) {
		case 0x0000005E:
			result = "根密钥没有备份";
			break;
		case 0x0000005F:
			result = "线程同步发生错误";
			break;
		// SAR_OK resolves here, so its text is the success message.
		case 0x00000000:
			result = "成功";
			break;
		case 0x0A000001:
			result = "失败";
			break;
		case 0x0A000002:
			result = "未知错误";
			break;
		case 0x0A000003:
			result = "不支持的类型";
			break;
		case 0x0A000004:
			result = "文件错误";
			break;
		case 0x0A000005:
			result = "对象句柄不存在";
			break;
		case 0x0A000006:
			result = "输入、请求中的参数错误";
			break;
		case 0x0A000007:
			result = "读文件错误";
			break;
		case 0x0A000008:
			result = "写文件错误";
			break;
		case 0x0A000009:
			result = "名称长度不合法";
			break;
		case 0x0A00000A:
			result = "密钥用法错误";
			break;
		case 0x0A00000B:
			result = "模数长度错误";
			break;
		case 0x0A00000C:
			result = "未初始化";
			break;
		case 0x0A00000D:
			result = "对象错误，参数为空";
			break;
		case 0x0A00000E:
			result = "内存分配错误";
			break;
		case 0x0A00000F:
			result = "超时";
			break;
		case 0x0A000010:
			result = "输入数据长度错误";
			break;
		case 0x0A000011:
			result = "输入数据错误";
			break;
		case 0x0A000012:
			result = "生成随机数错误";
			break;
		case 0x0A000013:
			result = "HASH对象错误";
			break;
		case 0x0A000014:
			result = "HASH错误";
			break;
		case 0x0A000015:
			result = "RSA密钥生成错误";
			break;
		case 0x0A000016:
			result = "RSA模数长度错误";
			break;
		case 0x0A000017:
			result = "导入公钥错误";
			break;
		case 0x0A000018:
			result = "RSA加密错误";
			break;
		case 0x0A000019:
			result = "RSA解密错误";
			break;
		case 0x0A00001A:
			result = "HASH结果不一致";
			break;
		case 0x0A00001B:
			result = "密钥不存在";
			break;
		case 0x0A00001C:
			result = "证书不存在";
			break;
		case 0x0A00001D:
			result = "未导出";
			break;
		case 0x0A00001E:
			result = "解密填充部分时错误";
			break;
		case 0x0A00001F:
			result = "MAC长度错误";
			break;
		case 0x0A000020:
			result = "缓冲区长度不足";
			break;
		case 0x0A000021:
			result = "密钥信息类型错误";
			break;
		case 0x0A000022:
			result = "非事件错误";
			break;
		case 0x0A000023:
			result = "设备已经移除";
			break;
		case 0x0A000024:
			result = "PIN码错误";
			break;
		case 0x0A000025:
			result = "PIN码已经锁定";
			break;
		case 0x0A000026:
			result = "PIN码非法";
			break;
		case 0x0A000027:
			result = "PIN码长度范围错误";
			break;
		case 0x0A000028:
			result = "用户已经登录";
			break;
		case 0x0A000029:
			result = "尚未初始化用户PIN码";
			break;
		case 0x0A00002A:
			result = "用户类型不合法";
			break;
		case 0x0A00002B:
			result = "应用名称不合法";
			break;
		case 0x0A00002C:
			result = "应用已经存在";
			break;
		case 0x0A00002D:
			result = "用户尚未登录";
			break;
		case 0x0A00002E:
			result = "应用不存在";
			break;
		case 0x0A00002F:
			result = "文件已经存在";
			break;
		case 0x0A000030:
			result = "空间不足";
			break;
		case 0x0A000031:
			result = "文件不存在";
			break;
		case 0x0A000032:
			result = "容器数目达到上限";
			break;
		// From here, the cases follow the 0x0A001xxx block in the same order as the constant list.
		case 0x0A001001:
			result = "设备不存在";
			break;
		case 0x0A001004:
			result = "容器不存在";
			break;
		case 0x0A001005:
			result = "容器已经存在";
			break;
		case 0x0A001006:
			result = "PIN码错误";
			break;
		case 0x0A001007:
			result = "用户退出";
			break;
		case 0x0A001008:
			result = "应用已经打开";
			break;
		case 0x0A001009:
			result = "容器已经打开";
			break;
		case 0x0A00100A:
			result = "加密失败";
			break;
		case 0x0A00100B:
			result = "加密填充失败";
			break;
		case 0x0A00100C:
			result = "解密失败";
			break;
		case 0x0A00100D:
			result = "解析内容失败";
			break;
		case 0x0A00100E:
			result = "根密钥生成计算失败";
			break;
		case 0x0A00100F:
			result = "计算失败";
			break;
		case 0x0A001010:
			result = "获取硬件信息失败";
			break;
		case 0x0A001011:
			result = "本地数据密钥错误";
			break;
		case 0x0A001012:
			result = "第三方应用尚未认证";
			break;
		case 0x0A001013:
			result = "不支持的算法";
			break;
		case 0x0A001014:
			result = "请求的操作与容器类型不一致";
			break;
		case 0x0A001015:
			result = "密钥对已经存在";
			break;
		case 0x0A001016:
			result = "对象已经关闭";
			break;
		case 0x0A001017:
			result = "打开的密码对象数量已经达到允许的最大值";
			break;
		// The server communication cases start here, in the same order as the constant list.
		case 0x0A002000:
			result = "与协作端通信出错";
			break;
		case 0x0A002001:
			result = "客户端请求中参数错误";
			break;
		case 0x0A002002:
			result = "协作端发生内部错误";
			break;
		case 0x0A002003:
			result = "客户端所请求对象不存在";
			break;
		case 0x0A002004:
			result = "协作端不能提供更多服务";
			break;
		case 0x0A002005:
			result = "客户端未登录或未认证";
			break;
		case 0x0A002006:
			result = "协作端数据库错误";
			break;
		case 0x0A002008:
			result = "客户端请求的版本号错误";
			break;
		case 0x0A002009:
			result = "客户端请求的操作码错误";
			break;
		case 0x0A00200A:
			result = "协作端未知错误";
			break;
		case 0x0A002101:
			result = "创建SOCKET失败，无法连接协作端";
			break;
		case 0x0A002102:
			result = "连接协作端失败";
			break;
		case 0x0A002103:
			result = "向协作端发送数据失败";
			break;
		case 0x0A002104:
			result = "从协作端收取数据失败";
			break;
		case 0x0A002105:
			result = "释放与协作端的连接失败";
			break;
		case 0x0A002106:
			result = "可选择的协作端列表为空";
			break;
		case 0x0A002107:
			result = "无法连接到可用的协作端";
			break;
		case 0x0A002108:
			result = "生成请求消息失败";
			break;
		case 0x0A002109:
			result = "解析协作端响应消息失败";
			break;
		case 0x0A003001:
			result = "备份的密钥数据错误";
			break;
		case 0x0A003002:
			result = "根密钥已经存在";
			break;
		case 0x0A003003:
			result = "根密钥没有备份";
			break;
		case 0x0A004000:
			result = "线程同步发生错误";
			break;
		case 0x0A005001:
			result = "协作端参数错误";
			break;
		case 0x0A005002:
			result = "协作端找不到对应记录";
			break;
		case 0x0A005003:
			result = "协作端加密失败";
			break;
		case 0x0A005004:
			result = "协作端随机数生成失败";
			break;
		case 0x0A005005:
			result = "协作端哈希失败";
			break;
		case 0x0A005006:
			result = "协作端Base64编码失败";
			break;
		case 0x0A005007:
			result = "协作端解密失败";
			break;
		case 0x0A005008:
			result = "协作端Pin码校验失败";
			break;
		case 0x0A005009:
			result = "协作端PIN_ID已到最大值";
			break;
		case 0x0A005010:
			result = "协作端生成密钥失败";
			break;
		// This case and the next one return the same signature-failure text, so the message alone
		// cannot tell SAR_SERVER_SIGN_ERR from SAR_SERVER_PKISERVER_ERR. Compare value() instead.
		case 0x0A005011:
			result = "协作端签名失败";
			break;
		case 0x0A005012:
			result = "协作端签名失败";
			break;
		case 0x0A005013:
			result = "协作端密码机运算错误";
			break;
		// This case and the next also share one text, the generic unknown server error.
		case 0x0A005014:
			result = "协作端其它未知错误";
			break;
		case 0x0A005015:
			result = "协作端其它未知错误";
			break;

		// The cases for the 0x0A006xxx block stop at 0x0A006004. Values 0x0A006005 through
		// 0x0A006007 drop out of the switch and keep the fallback text.
		case 0x0A006001:
			result = "密钥生成错误";
			break;
		case 0x0A006002:
			result = "SM2计算失败";
			break;
		// This case supplies the message for SAR_MAX_TIME, which has no inline note in the
		// constant list.
		case 0x0A006003:
			result = "最大尝试次数";
			break;
		case 0x0A006004:
			result = "SM2验证失败";
			break;
		}
		// The returned string is one of the literals above. No formatting or code number is added
		// to it.
		return result;
	}

	/**
	 * Public accessor for the stored code. It returns the same number as the field and is what
	 * toString switches on.
	 */
	public final int value() {
		return this.value;
	}


}
