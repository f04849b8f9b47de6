package cn.com.lanvirel.clickstatistics;

/**
 * 常量类
 */
public final class Constant {

    /**
     * 统计页面时间URL
     */
    public static final String URL_TIME = "https://server.report.example/report/act/ClickTime_insertUsetime_savelog";

    /**
     * 获取IP、位置URL
     */
    public static final String URL_IP = "https://server.report.example/report/act/ClickTime_getIp";

    /**
     * 上传点击统计URL
     */
    public static final String URL = "https://server.report.example/report/act/ClickTime_insertClickTime_savelog";

    /**
     * 数据库常量
     */
    public static final class SqliteConstant {

        /**
         * 版本号
         */
        public static final int VERSION = 3;

        /**
         * 数据库名称
         */
        public static final String SQLITE_NAME = "click_statistice_table.db";

        /**
         * 数据库表名
         */
        public static final String TABLE_NAME = "click_statistice_table";

        /**
         * Row key column. SqliteHelpUtil orders rows by it and deletes them in ranges up to a
         * given value.
         */
        public static final String _ID = "_id";

        /**
         * 终端唯一标识
         */
        public static final String DEVICEID = "deviceId";

        /**
         * 登录用户
         */
        public static final String LOGINNAME = "loginName";

        /**
         * 用户点击那个按钮的名称
         */
        public static final String EVENTNAME = "eventName";

        /**
         * 用户点击那个按钮ID
         */
        public static final String EVENTID = "eventId";

        /**
         * 屏幕像素：640*960
         */
        public static final String RESOLUTION = "resolution";

        /**
         * IP
         */
        public static final String IP = "ip";

        /**
         * 终端型号
         */
        public static final String MOBILEMODEL = "mobileModel";

        /**
         * 终端系统版本号
         */
        public static final String MOBILEVERSION = "mobileVersion";

        /**
         * app版本号
         */
        public static final String APPVERSION = "appVersion";

        /**
         * 终端网络类型
         */
        public static final String NETWORKMODEL = "networkModel";

        /**
         * 终端运营商
         */
        public static final String OPERATOR = "operator";

        /**
         * 创建记录时间
         */
        public static final String CREATETIME = "createTime";

        /**
         * 渠道（预留字段，用于统一管理各个版本）
         */
        public static final String CHANNEL = "channel";

    }
}
