package ph.c;

/**
 * 相关路径配置类
 */
public class BasePath {
	/**
	 * h5 访问路径
	 */
	public static String H5IP = "https://zzapp.gsxt.gov.cn/Lis/ebl/serve.do";

	/**
	 * 版本号
	 */
	public static String Version = "3";
}
