/*
 * Holds the app's global settings as static fields: identifiers sent with requests, database name
 * and version, user-agent text, message and request codes, page size and server addresses. Every
 * address is built at class load from BuildConfig.PORTAL_SERVER, so the build configuration picks
 * the server. Class loading also reads the device id through TelephonyManager via
 * MyApplication.context, so that context must be set before any code first touches BaseConfig, or
 * initialization fails. Fields without final can be reassigned at run time and are shared across
 * the process. The final int codes are compile-time constants that switch statements can use as
 * case labels.
 */
package com.eldero.android.zhejiang.config;

import com.eldero.android.zhejiang.activity.BuildConfig;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.eldero.android.zhejiang.application.MyApplication;

/**
 * 里面是一些基本的全局参数
 */

public class BaseConfig {
	//获取IMEI号	
	public static String UUID = ((TelephonyManager) MyApplication.context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	/**
	 * Same value as webid below, but the two are separate fields; changing one leaves the other as
	 * it was.
	 */
	public static String SITEID = "1";//站点号
	public static String CLIENTTYPE = "3";//区分是android设备为3
    public static String VERSION = "3.4.0";
	public static String DB_NAME = "zhejiang.db"; //数据库名称
	public static int BANNER_INTERVAL = 3000; //轮播时间间隔
	/**
	 * Not final, so unlike the TYPE_ codes these cannot serve as case labels; REQUEST_BAD and
	 * REQUEST_TIME continue this run at 501 and 502.
	 */
	public static int REQUEST_FAIL = 500; //请求失败
	public static int REQUEST_SUCCESS = 200; //请求成功
	//本地数据库版本
    public static final int DB_VERSION = 11;
	//本地缓存大小
	public static final int DB_SIZE = 10;
	public static int DB_INFO = 123; //本地缓存文件大小
	public static String APP_MSG = "app_msg"; //本地轮播图
	/**
	 * Computed once at class load from VERSION declared above, giving
	 * eldero_android_zhejiang/3.4.0. Reassigning VERSION later does not change it, and moving this
	 * line above VERSION would read null there.
	 */
	public static final String GWYWebHttp = "eldero_android_zhejiang/"+BaseConfig.VERSION;//userAgent

	//加密秘钥
	public static String KEY = "YOUR_KEY_16BYTES";
	public static String FRKEY = "YOUR_FRKEY_16BYT";

	public static int APP_FLAG = 1189390767;

	//get请求
	public static final int TYPE_JINDU = 0;//开始，结束进度条
	public static final int TYPE_LOGIN_PERSON = 1; //登陆个人用户提交
	public static final int TYPE_LOGIN_GOV = 2; //登陆政府用户提交
	public static final int TYPE_LOGIN_FR = 3;//法人登录
	public static final int TYPE_DOSCOUNT = 4; //办事类别个数
	public static final int TYPE_DOSLIST = 5;
	public static final int TYPE_SEARCH = 6;  //搜索js抓取
	public static final int TYPE_SEARCHVIEW = 7; //搜索页面
	public static final int TYPE_LETTERSLIST = 8; // 信件列表
	public static final int TYPE_SEARCHQUESTION = 9;  //搜索结果列表
	public static final int TYPE_THEMS = 10;  //部门专栏
	public static final int TYPE_DEPTS = 11;  // 六大班子
	public static final int TYPE_ITEMS = 12;  // 部门专栏目录
	public static final int TYPE_CATEGORY = 14; //事项目录
	public static final int TYPE_QLLIST = 15; //事项列表
	public static final int TYPE_NEARDATELOOK = 16;  // 看一眼
	public static final int TYPE_COLLECTION = 17; //事项指南
	public static final int LocalInfo = 18;
	public static final int TYPE_COLLECT = 19; // 收藏
	public static final int TYPE_CONTENT = 20; // 事项内容
	public static final int TYPE_ITEMLIST = 21; // 事项指南列表	
	public static final int WEATHER = 22; // 天气
	public static final int TYPE_CANCLECOLLECT = 23;//取消收藏
	public static final int TYPE_LETTERSCOUNT = 24; // 信件数量
	public static final int BIANMING_SERVICE = 25; //便民服务	
	public static final int BIANMING_LIST = 26; //便民服务上面list	
	public static final int BIANMING_CONTENT = 27; //便民服务详情
	public static final int INFO_LIST = 28;
	public static final int TYPE_XZQLQDDETAIL = 29; //详情收藏等
	public static final int TYPE_SUBMITEVAL = 30; //审核
	public static final int TYPE_EVALCOUNT = 31; //审核数量
	public static final int TYPE_MESSAGECENTER = 32 ; //消息中心
	public static final int SHENGBAOCAILIAO = 33; //申报材料
	public static final int TYPE_QUANLIBUMEN = 34; // 权力部门列表
	public static final int TYPE_QUANLIFENLEI = 35; // 权力分类列表
	public static final int ALI_USER = 36; //阿里支付宝第一次登录接口
	public static final int ALI_AUTH = 37 ; // 阿里支付宝第二次登录接口
	public static final int ALI_ZJBDCX = 38 ; // 阿里支付宝第三次登录接口

	public static final int ALI_ZJBD = 39 ; // 支付宝绑定
	public static final int TICKET_CODE= 40; //得到临时票据
	public static final int TYPE_MODIFY = 41; //修改办件
	public static final int SPLASH_IMG = 42; //闪屏页图片
	public static final int MESSAGE_CONTENT = 43; //消息（服务）详情
	public static final int TYPE_DATA = 44; //时间年月日比较

	/**
	 * Falls outside the 0 to 66 run of the other codes, so it cannot clash with them.
	 */
	public static final int DoPic = 470; //我要办事 图片

	public static final int TYPE_Detail1 = 45; //详情1
	public static final int TYPE_Detail2 = 46; //详情2

	public static final int DoDetail = 47;

	public static final int LOGIN_FAIL = 50; //登录失败
	public static final int PAGE_DATA = 51;
	public static final int TYPE_ITEMS_CHILD = 52;
	public static final int PAGE_DATA_HOT = 53;
	public static final int PAGE_DATA_HOT_MORE = 54;
	/**
	 * Declared out of numeric order: 56 comes before 55 here, and 48 and 49 below fill the gap
	 * after 47.
	 */
	public static final int SPLASH_IMG_LOC = 56; //闪屏页图片
	public static final int TicketInfo = 55; //个人票据
	public static final int PwdCheck = 48; //密码校验
	public static final int PwdCheck_FAIL = 49; //密码校验

	/**
	 * STREET_LIST takes 60 even though it is declared after 61.
	 */
	public static final int STREET_SERVICE = 61; //部门专栏
	public static final int STREET_LIST = 60;
	public static final int STREET_GROUP = 62; //专家
	public static final int EEC_LIST = 63; //全省电子证照
	public static final int EEC_CONTENT = 64; //全省电子证照

	public static int REQUEST_BAD = 501; //请求无结果
	public static int REQUEST_TIME = 502; //请求超时
	/**
	 * These REQUEST_ names are aliases holding the same numbers as their TYPE_ codes; for example
	 * REQUEST_LOGIN_PERSON equals TYPE_LOGIN_PERSON equals 1. One switch therefore cannot list
	 * both names as separate cases. Only REQUEST_ADDCOLLECT gets a fresh value, 65.
	 */
	public static final int REQUEST_LOGIN_PERSON = TYPE_LOGIN_PERSON; //个人登录
	public static final int REQUEST_LOGIN_FR = TYPE_LOGIN_FR; //法人登录
	public static final int REQUEST_DOSCOUNT = TYPE_DOSCOUNT; //办事类别个数
	public static final int REQUEST_GETCOLLECTION = TYPE_COLLECT; //我的收藏
	public static final int REQUEST_ADDCOLLECT = 65; //添加收藏
	public static final int REQUEST_CNACLECOLLECT = TYPE_CANCLECOLLECT; //取消收藏
	public static final int REQUEST_SECRETARY_LETTERS_THIRD = TYPE_LETTERSCOUNT; //信件数量
	public static final int REQUEST_MODIFY_USERINFO = TYPE_MODIFY; //修改用户信息
	public static final int REQUEST_PWD_CHECK = PwdCheck; //密码校验
	public static final int REQUEST_TICKET_INFO = TicketInfo; //个人票据
	public static final int TITLE_REFRESH = 66; //城市切换后刷新标题
	/**
	 * A row count, not a message code, even though it equals TYPE_CONTENT.
	 */
	public static final int PAGESIZE = 20; //每页条数
	public static final int APP_SUPPORT = 11; //等待框所需的最低系统版本
	/**
	 * Shared mutable state that starts empty until code assigns a city name.
	 */
	public static String CityName = ""; //当前城市名

    public static final String font_size = "18px";

	//远程的WEB地址
	public static String HTTP_URL = BuildConfig.PORTAL_SERVER + "/";//互动交流地址
	/**
	 * Non-final addresses like these can be reassigned at run time; the final ones below are fixed
	 * once the class loads.
	 */
	public static String HTTP_URL_H5 = BuildConfig.PORTAL_SERVER + "/jmpzjzw/";//特色应用对应的接口前缀

	public static String getUserPayH5 = BuildConfig.PORTAL_SERVER + "/querypaylist.html";//获取个人已经支付相信息列表
	public static String ALIUSER = BuildConfig.PORTAL_SERVER + "/wfjk/interfaces/aliuser/getmessage.do";
	public static String ALI_BD = BuildConfig.PORTAL_SERVER + "/sso/usp.do";
	/**
	 * Ends with a question mark so callers append query parameters straight after it; EECUrl and
	 * LocalMap follow the same pattern.
	 */
	public static String BSJD = BuildConfig.PORTAL_SERVER + "/zjzw/app/interface/showSearchView.do?";//搜索办事的webView地址

	/**
	 * Ends with ticket= so the ticket value is appended directly.
	 */
	public static final String PJ_GET_URL =  BuildConfig.PORTAL_SERVER + "/sso/usp.do?action=wapidcard&ticket=";

	public static String QrcodeNumber = "";//二维码
	public static String webid = "1"; //站点号
	public static String channelCode = "yingyongbao"; //渠道名
	public static String areacode = "330000";
	public static String city = "";  //最小的地区名字
	public static String district = "";  //最小的地区名字

	public static final String EECUrl =  BuildConfig.PORTAL_SERVER + "/egov/ZJSWebAppLicense.action?";//全省电子证照
	//地图接口webView地址
	public static final String LocalMap = BuildConfig.PORTAL_SERVER + "/zjzw_mmap/index.html?";//地图公共地址
	public static final String WJPSW =  BuildConfig.PORTAL_SERVER + "/sso/usp.do?action=findPwd&type=1";//忘记密码
	public static final String REGISTER =  BuildConfig.PORTAL_SERVER + "/sso/usp.do?action=mobileRegisterUser&type=1";//注册
	public static final String Token =  BuildConfig.PORTAL_SERVER + "/sso/mobile.do";//获取Token
	public static final String OrderUrl =  BuildConfig.PORTAL_SERVER + "/jmportal/resources/yw/apps/OfficeHall/view/MyOrderList.html";//预约列表
	public static final String AdressUrl =  BuildConfig.PORTAL_SERVER + "/jmportal/resources/yw/apps/mycenter/view/addresslist.html";//通讯录
    public static final String SHENBAOCAILIAO_POST =  BuildConfig.PORTAL_SERVER + "";

    //动办接口地址
    public static final String DosHttp =  BuildConfig.PORTAL_SERVER + "/";


	
}
