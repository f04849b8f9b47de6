package ph.c;

import com.eldero.android.zhejiang.activity.BuildConfig;

/**
 * 相关路径配置类
 */
public class BasePath {
	/**
	 * h5 访问路径
	 */
	public static String H5IP = BuildConfig.PORTAL_HOST + "Lis/ebl/serve.do";

	/**
	 * 版本号
	 */
	public static String Version = "3";
}
