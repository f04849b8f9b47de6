/*
 * Defines the set of result codes, each tying one constant to a fixed 32-bit integer and a Chinese
 * description. Each constant's integer goes through the private constructor into the field value,
 * which callers read directly or through value(). toString switches on the constant itself, not on
 * the integer, to pick a fixed description. The integers are grouped in separate hexadecimal
 * blocks, all sharing the 0x0A prefix except SAR_OK, which is zero. No method here maps a raw
 * integer back to a constant, so a caller holding an int must compare it with value() itself.
 */
package iie.dcs.securecore.data;

/**
 * DCS ResultCode<br/>
 * 结果码及其对应的错误描述<br/>
 */
public enum ResultCode {

    /**
     * @brief 成功
     */
    SAR_OK(0x00000000),
    /**
     * Failure codes in this first block run from 0x0A000001 up to 0x0A000032 at
     * SAR_REACHMAXCONTAINERCOUNT, rising by one for each constant. Every value in the whole list
     * is below 2^31, so each one is a positive Java int.
     */
    SAR_FAIL(0x0A000001),// 定义操作失败的类型
    SAR_UNKNOWNERR(0x0A000002),//定义异常错误的类型
    SAR_NOTSUPPORTYETERR(0x0A000003),//定义不支持的类型

    /**
     * @brief 文件操作错误
     */
    SAR_FILEERR(0x0A000004),//文件操作错误
    /**
     * Values are written as int literals in hexadecimal; for example 0x0A000006 here equals
     * 167772160 + 6 = 167772166 in decimal.
     */
    SAR_INVALIDHANDLEERR(0x0A000005),//定义无效的句柄错误
    SAR_INVALIDPARAMERR(0x0A000006),//定义无效的参数错误
    SAR_READFILEERR(0x0A000007),//定义读文件错误
    SAR_WRITEFILEERR(0x0A000008),//定义写文件错误

    /**
     * @brief 名称长度错误
     */
    SAR_NAMELENERR(0x0A000009),

    /**
     * @brief 密钥用法错误
     */
    SAR_KEYUSAGEERR(0x0A00000A),

    /**
     * @brief 模的长度错误
     */
    SAR_MODULUSLENERR(0x0A00000B),

    /**
     * @brief 未初始化
     */
    SAR_NOTINITIALIZEERR(0x0A00000C),

    /**
     * @brief 对象错误
     */
    SAR_OBJERR(0x0A00000D),

    /**
     * @brief 内存错误
     */
    SAR_MEMORYERR(0x0A00000E),

    /**
     * @brief 超时
     */
    SAR_TIMEOUTERR(0x0A00000F),

    /**
     * @brief 输入数据长度错误
     */
    SAR_INDATALENERR(0x0A000010),

    /**
     * @brief 输入数据错误
     */
    SAR_INDATAERR(0x0A000011),

    /**
     * @brief 生成随机数错误
     */
    SAR_GENRANDERR(0x0A000012),

    /**
     * @brief Hash 对象错误
     */
    SAR_HASHOBJERR(0x0A000013),

    /**
     * @brief Hash错误
     */
    SAR_HASHERR(0x0A000014),

    /**
     * @brief 产生RSA密钥错误
     */
    SAR_GENRSAKEYERR(0x0A000015),

    /**
     * @brief 模长度错误
     */
    SAR_RSAMODULUSLENERR(0x0A000016),

    /**
     * @brief CSP 导入公钥错误
     */
    SAR_CSPIMPORTPUBKEYERR(0x0A000017),

    /**
     * @brief RSA加密错误
     */
    SAR_RSAENCERR(0x0A000018),

    /**
     * @brief RSA解密错误
     */
    SAR_RSADECERR(0x0A000019),

    /**
     * @brief HASH值不相等
     */
    SAR_HASHNOTEQUALERR(0x0A00001A),

    /**
     * @brief 密钥未发现
     */
    SAR_KEYNOTFOUNDERR(0x0A00001B),

    /**
     * @brief 证书未发现
     */
    SAR_CERTNOTFOUNDERR(0x0A00001C),

    /**
     * @brief 对象未导出
     */
    SAR_NOTEXPORTERR(0x0A00001D),

    /**
     * @brief 解密填充错误
     */
    SAR_DECRYPTPADERR(0x0A00001E),

    /**
     * @brief MAC长度错误
     */
    SAR_MACLENERR(0x0A00001F),

    /**
     * @brief 缓冲区不足
     */
    SAR_BUFFERTOOSMALL(0x0A000020),

    /**
     * @brief 密钥信息类型错误
     */
    SAR_KEYINFOTYPEERR(0x0A000021),

    /**
     * @brief 没有事件错误
     */
    SAR_NOTEVENTERR(0x0A000022),

    /**
     * @brief 设备已经移除
     */
    SAR_DEVICEREMOVEDERR(0x0A000023),

    /**
     * @brief PIN错误
     */
    SAR_PININCORRECT(0x0A000024),

    /**
     * @brief PIN已经锁定
     */
    SAR_PINLOCKED(0x0A000025),

    /**
     * @brief PIN非法
     */
    SAR_PININVALID(0x0A000026),

    /**
     * @brief PIN长度范围错误
     */
    SAR_PINLENRANGE(0x0A000027),

    /**
     * @brief 用户已经登录
     */
    SAR_USERALREADYLOGGEDIN(0x0A000028),

    /**
     * @brief 没有初始化用户口令
     */
    SAR_USERPINNOTINITIALIZED(0x0A000029),

    /**
     * @brief 用户类型不合法
     */
    SAR_USERTYPEINVALID(0x0A00002A),

    /**
     * @brief 应用名称错误
     */
    SAR_APPLICATIONNAMEINVALID(0x0A00002B),

    /**
     * @brief 应用已经存在
     */
    SAR_APPLICATIONEXISTS(0x0A00002C),

    /**
     * @brief 用户没有登录
     */
    SAR_USERNOTLOGGEDIN(0x0A00002D),

    /**
     * @brief 应用不存在
     */
    SAR_APPLICATIONNOTEXISTS(0x0A00002E),

    /**
     * @brief 文件已经存在
     */
    SAR_FILEALREADYEXISTS(0x0A00002F),

    /**
     * @brief 空间不足
     */
    SAR_NOROOM(0x0A000030),

    /**
     * @brief 文件不存在
     */
    SAR_FILENOTEXISTS(0x0A000031),

    /**
     * This constant closes the first block. The next constant does not continue at 0x0A000033 but
     * jumps to a new block starting at 0x0A001001.
     */
    SAR_REACHMAXCONTAINERCOUNT(0x0A000032),//已经达到最大的容器个数



    /**
     * Second block. 0x0A001002 and 0x0A001003 have no constant, so the values are not contiguous
     * and the next constant is 0x0A001004. Code that walks values by stepping the integer would
     * hit gaps here.
     */
    SAR_DEVICENOTEXIST(0x0A001001),//设备不存在

    SAR_CONTAINERNOTEXIST(0x0A001004),//容器不存在
    SAR_CONTAINERALREADYEXIST(0x0A001005),//容器已经存在
    SAR_PINERR(0x0A001006),// PIN码错误
    SAR_USERCANCELERR(0x0A001007),//用户请求取消
    SAR_APPLICATIONALREADYOPENED(0x0A001008),//应用已经打开
    SAR_CONTAINERALREADYOPENED(0x0A001009),//容器已经打开
    SAR_ENCRYPTERR(0x0A00100A),//加密失败
    SAR_ENCRYPTPADERR(0x0A00100B),//加密填充失败
    SAR_DECRYPTERR(0x0A00100C),//解密失败
    SAR_PARSEERR(0x0A00100D),//解析内容失败
    SAR_GENROOTERR(0x0A00100E),//根密钥生成及计算失败

    /**
     * The second block continues without a gap from 0x0A00100F up to 0x0A001017.
     */
    SAR_COMPUTEERR(0x0A00100F),//计算失败
    SAR_HARDWAREERR(0x0A001010),//获取本地硬件信息失败
    SAR_DATAKEYERR(0x0A001011),//本地数据密钥错误
    SAR_NOTAUTHORIZED(0x0A001012),//第三方应用尚未认证
    SAR_NOTSUPPORTALG(0x0A001013),//不支持的算法
    SAR_CONTAINERTYPEERR(0x0A001014),//请求的操作与容器类型不一致
    SAR_KEYALREADYEXISTS(0x0A001015),//密钥对已经存在
    SAR_ALREADYCLOSED(0x0A001016),//对象已经关闭
    SAR_MAXOPENEDCIPHEROBJCOUNT(0x0A001017),//打开的密码对象数量已经达到允许的最大值

    /**
     * Third block, 0x0A002000 to 0x0A00200C, covering failures reported by the cooperating side or
     * about the client's request to it.
     */
    SAR_SERVERCOMMERR(0x0A002000),//与协作端通信出错
    SAR_SERVERPARAMMISSING(0x0A002001),//客户端请求中参数错误
    SAR_SERVERFAILEDSPECIFIED(0x0A002002),//协作端发生内部错误
    SAR_SERVERITEMNOTFOUND(0x0A002003),//客户端所请求对象不存在
    SAR_SERVERNOMORESERVICE(0x0A002004),//协作端不能提供更多服务
    SAR_SERVERNOLOGINAUTH(0x0A002005),//客户端未登录或未认证
    SAR_SERVERDBERROR(0x0A002006),//协作端数据库错误
    SAR_SERVERITEMEXISTS(0x0A002007),//客户端所发送要添加的对象已经存在
    SAR_SERVERVERSIONERROR(0x0A002008),//客户端请求的版本号错误
    SAR_SERVEROPCODEERROR(0x0A002009),//客户端请求的操作码错误
    SAR_SERVERKEYHANGUP(0x0A00200A),//协作分割密钥异常
    SAR_SERVERTEMPUNAVAIL(0x0A00200B),//协作端暂时无法提供服务
    SAR_SERVERUNKNOWNERROR(0x0A00200C),//协作端未知错误

    /**
     * Fourth block starts at 0x0A002101 rather than continuing from 0x0A00200D. It covers failures
     * on the client's own connection and message handling, up to 0x0A002109.
     */
    SAR_SERVERCREATESOCKETERR(0x0A002101),//创建SOCKET失败，无法连接协作端
    SAR_SERVERCONNECTERR(0x0A002102),//连接协作端失败
    SAR_SERVERSENDERR(0x0A002103),//向协作端发送数据失败
    SAR_SERVERRECVERR(0x0A002104),//从协作端收取数据失败
    SAR_SERVERRELEASESOCKETERR(0x0A002105),//释放与协作端的连接失败
    SAR_SERVERLISTEMPTY(0x0A002106),//可选择的协作端列表为空
    SAR_SERVERNOTAVAILABLE(0x0A002107),//无法连接到可用的协作端
    SAR_SERVERMAKEREQUESTERR(0x0A002108),//生成请求消息失败
    SAR_SERVERPARSERESPONSEERR(0x0A002109),//解析协作端响应消息失败


    /**
     * Fifth block, 0x0A003001 to 0x0A003003, for root and backup key data.
     */
    SAR_KEYBACKUPDATAERR(0x0A003001),//备份的密钥数据错误
    SAR_ROOTKEYALREADYEXIST(0x0A003002),//根密钥已经存在
    SAR_ROOTKEYBACKUPNONEXIST(0x0A003003),//根密钥没有备份

    /**
     * Last constant; the semicolon ends the constant list so the field and methods can follow.
     * Constants are declared in strictly ascending value order, so compareTo and ordinal order
     * agree with numeric order of value. A new constant inserted out of order would break that
     * agreement.
     */
    SAR_THREADSYNCHRONIZEERR(0x0A004000);//线程同步发生错误

    /**
     * Holds the integer passed to the constructor. The initializer 0 is always overwritten,
     * because every constant supplies an argument.
     */
    public int value = 0;

    /**
     * Private, as enum constructors must be; it runs only once for each constant, during class
     * initialization.
     */
    private ResultCode(int value) {
        this.value = value;
    }


    /**
     * Because toString returns the description, string concatenation and logging of a constant
     * print Chinese text rather than the identifier. name() still gives the identifier, and only
     * the identifier is accepted by ResultCode.valueOf(String).
     */
    @Override
    public final String toString() {
        // Each case assigns ret exactly once and breaks, so there is a single return point after
        // the switch.
        String ret;
        // Only constants listed in a case get their own text. A newly added constant gets the
        // default text unless a case is added for it.
        switch (this) {
            // Success maps to its own text, "成功", even though it sits outside the 0x0A ranges with
            // value 0.
            case SAR_OK:
                ret = "成功";
                break;
            case SAR_FAIL:
                ret = "失败";
                break;
            // The text here, "未知错误", differs from the default text "未知错误码". A message can
            // therefore tell SAR_UNKNOWNERR apart from a constant that has no case.
            case SAR_UNKNOWNERR:
                ret = "未知错误";
                break;
            case SAR_NOTSUPPORTYETERR:
                ret = "不支持的类型";
                break;
            case SAR_FILEERR:
                ret = "文件错误";
                break;
            case SAR_INVALIDHANDLEERR:
                ret = "对象句柄不存在";
                break;
            case SAR_INVALIDPARAMERR:
                ret = "输入、请求中的参数错误";
                break;
            case SAR_READFILEERR:
                ret = "读文件错误";
                break;
            case SAR_WRITEFILEERR:
                ret = "写文件错误";
                break;
            case SAR_NAMELENERR:
                ret = "名称长度不合法";
                break;
            case SAR_KEYUSAGEERR:
                ret = "密钥用法错误";
                break;
            case SAR_MODULUSLENERR:
                ret = "模数长度错误";
                break;
            case SAR_NOTINITIALIZEERR:
                ret = "未初始化";
                break;
            // The description adds that a parameter is empty, which the constant's own doc comment
            // does not mention.
            case SAR_OBJERR:
                ret = "对象错误，参数为空";
                break;
            case SAR_MEMORYERR:
                ret = "内存分配错误";
                break;
            case SAR_TIMEOUTERR:
                ret = "超时";
                break;
            case SAR_INDATALENERR:
                ret = "输入数据长度错误";
                break;
            case SAR_INDATAERR:
                ret = "输入数据错误";
                break;
            case SAR_GENRANDERR:
                ret = "生成随机数错误";
                break;
            case SAR_HASHOBJERR:
                ret = "HASH对象错误";
                break;
            case SAR_HASHERR:
                ret = "HASH错误";
                break;
            case SAR_GENRSAKEYERR:
                ret = "RSA密钥生成错误";
                break;
            case SAR_RSAMODULUSLENERR:
                ret = "RSA模数长度错误";
                break;
            case SAR_CSPIMPORTPUBKEYERR:
                ret = "导入公钥错误";
                break;
            case SAR_RSAENCERR:
                ret = "RSA加密错误";
                break;
            case SAR_RSADECERR:
                ret = "RSA解密错误";
                break;
            case SAR_HASHNOTEQUALERR:
                ret = "HASH结果不一致";
                break;
            case SAR_KEYNOTFOUNDERR:
                ret = "密钥不存在";
                break;
            case SAR_CERTNOTFOUNDERR:
                ret = "证书不存在";
                break;
            case SAR_NOTEXPORTERR:
                ret = "未导出";
                break;
            case SAR_DECRYPTPADERR:
                ret = "解密填充部分时错误";
                break;
            case SAR_MACLENERR:
                ret = "MAC长度错误";
                break;
            case SAR_BUFFERTOOSMALL:
                ret = "缓冲区长度不足";
                break;
            case SAR_KEYINFOTYPEERR:
                ret = "密钥信息类型错误";
                break;
            case SAR_NOTEVENTERR:
                ret = "非事件错误";
                break;
            case SAR_DEVICEREMOVEDERR:
                ret = "设备已经移除";
                break;
            // SAR_PININCORRECT (0x0A000024) and SAR_PINERR (0x0A001006) both produce "PIN码错误". The
            // text alone cannot tell which code occurred; compare the constant or value() instead.
            case SAR_PININCORRECT:
                ret = "PIN码错误";
                break;
            case SAR_PINLOCKED:
                ret = "PIN码已经锁定";
                break;
            case SAR_PININVALID:
                ret = "PIN码非法";
                break;
            case SAR_PINLENRANGE:
                ret = "PIN码长度范围错误";
                break;
            case SAR_USERALREADYLOGGEDIN:
                ret = "用户已经登录";
                break;
            case SAR_USERPINNOTINITIALIZED:
                ret = "尚未初始化用户PIN码";
                break;
            case SAR_USERTYPEINVALID:
                ret = "用户类型不合法";
                break;
            case SAR_APPLICATIONNAMEINVALID:
                ret = "应用名称不合法";
                break;
            case SAR_APPLICATIONEXISTS:
                ret = "应用已经存在";
                break;
            case SAR_USERNOTLOGGEDIN:
                ret = "用户尚未登录";
                break;
            case SAR_APPLICATIONNOTEXISTS:
                ret = "应用不存在";
                break;
            case SAR_FILEALREADYEXISTS:
                ret = "文件已经存在";
                break;
            case SAR_NOROOM:
                ret = "空间不足";
                break;
            case SAR_FILENOTEXISTS:
                ret = "文件不存在";
                break;
            // From this case on, the cases follow the same order as the declarations, and each
            // declared constant has exactly one case.
            case SAR_REACHMAXCONTAINERCOUNT:
                ret = "容器数目达到上限";
                break;
            // First case for the second block; its text matches the inline comment on the
            // declaration.
            case SAR_DEVICENOTEXIST:
                ret = "设备不存在";
                break;
            case SAR_CONTAINERNOTEXIST:
                ret = "容器不存在";
                break;
            case SAR_CONTAINERALREADYEXIST:
                ret = "容器已经存在";
                break;
            case SAR_PINERR:
                ret = "PIN码错误";
                break;
            case SAR_USERCANCELERR:
                ret = "用户退出";
                break;
            case SAR_APPLICATIONALREADYOPENED:
                ret = "应用已经打开";
                break;
            case SAR_CONTAINERALREADYOPENED:
                ret = "容器已经打开";
                break;
            case SAR_ENCRYPTERR:
                ret = "加密失败";
                break;
            case SAR_ENCRYPTPADERR:
                ret = "加密填充失败";
                break;
            case SAR_DECRYPTERR:
                ret = "解密失败";
                break;
            case SAR_PARSEERR:
                ret = "解析内容失败";
                break;
            case SAR_GENROOTERR:
                ret = "根密钥生成计算失败";
                break;
            case SAR_COMPUTEERR:
                ret = "计算失败";
                break;
            case SAR_HARDWAREERR:
                ret = "获取硬件信息失败";
                break;
            case SAR_DATAKEYERR:
                ret = "本地数据密钥错误";
                break;
            case SAR_NOTAUTHORIZED:
                ret = "第三方应用尚未认证";
                break;
            case SAR_NOTSUPPORTALG:
                ret = "不支持的算法";
                break;
            case SAR_CONTAINERTYPEERR:
                ret = "请求的操作与容器类型不一致";
                break;
            case SAR_KEYALREADYEXISTS:
                ret = "密钥对已经存在";
                break;
            case SAR_ALREADYCLOSED:
                ret = "对象已经关闭";
                break;
            case SAR_MAXOPENEDCIPHEROBJCOUNT:
                ret = "打开的密码对象数量已经达到允许的最大值";
                break;
            // The server-side texts repeat the inline comments on their declarations word for
            // word. If one is changed, the other has to be edited separately.
            case SAR_SERVERCOMMERR:
                ret = "与协作端通信出错";
                break;
            case SAR_SERVERPARAMMISSING:
                ret = "客户端请求中参数错误";
                break;
            case SAR_SERVERFAILEDSPECIFIED:
                ret = "协作端发生内部错误";
                break;
            case SAR_SERVERITEMNOTFOUND:
                ret = "客户端所请求对象不存在";
                break;
            case SAR_SERVERNOMORESERVICE:
                ret = "协作端不能提供更多服务";
                break;
            case SAR_SERVERNOLOGINAUTH:
                ret = "客户端未登录或未认证";
                break;
            case SAR_SERVERDBERROR:
                ret = "协作端数据库错误";
                break;
            case SAR_SERVERITEMEXISTS:
                ret = "客户端所发送要添加的对象已经存在";
                break;
            case SAR_SERVERVERSIONERROR:
                ret = "客户端请求的版本号错误";
                break;
            case SAR_SERVEROPCODEERROR:
                ret = "客户端请求的操作码错误";
                break;
            case SAR_SERVERKEYHANGUP:
                ret = "协作分割密钥异常";
                break;
            case SAR_SERVERTEMPUNAVAIL:
                ret = "协作端暂时无法提供服务";
                break;
            case SAR_SERVERUNKNOWNERROR:
                ret = "协作端未知错误";
                break;
            // Cases for the connection block 0x0A002101 to 0x0A002109 begin here.
            case SAR_SERVERCREATESOCKETERR:
                ret = "创建SOCKET失败，无法连接协作端";
                break;
            case SAR_SERVERCONNECTERR:
                ret = "连接协作端失败";
                break;
            case SAR_SERVERSENDERR:
                ret = "向协作端发送数据失败";
                break;
            case SAR_SERVERRECVERR:
                ret = "从协作端收取数据失败";
                break;
            case SAR_SERVERRELEASESOCKETERR:
                ret = "释放与协作端的连接失败";
                break;
            case SAR_SERVERLISTEMPTY:
                ret = "可选择的协作端列表为空";
                break;
            case SAR_SERVERNOTAVAILABLE:
                ret = "无法连接到可用的协作端";
                break;
            case SAR_SERVERMAKEREQUESTERR:
                ret = "生成请求消息失败";
                break;
            case SAR_SERVERPARSERESPONSEERR:
                ret = "解析协作端响应消息失败";
                break;
            case SAR_KEYBACKUPDATAERR:
                ret = "备份的密钥数据错误";
                break;
            case SAR_ROOTKEYALREADYEXIST:
                ret = "根密钥已经存在";
                break;
            case SAR_ROOTKEYBACKUPNONEXIST:
                ret = "根密钥没有备份";
                break;
            // Last declared constant. Checked one by one against the declarations, every current
            // constant has a case above.
            case SAR_THREADSYNCHRONIZEERR:
                ret = "线程同步发生错误";
                break;
            // No current constant reaches this branch. It only gives a fallback string for a
            // constant added to the list without a matching case.
            default:
                ret = "未知错误码";
                break;
        }
        // Never null, since every path through the switch, including the default, assigns ret.
        return ret;
    }

    /**
     * Returns the same number stored in the field; for example SAR_OK.value() is 0, and
     * SAR_INVALIDPARAMERR.value() is 0x0A000006, which is 167772166. Declared final, so a constant
     * cannot supply its own override.
     */
    public final int value() {
        return this.value;
    }
}
