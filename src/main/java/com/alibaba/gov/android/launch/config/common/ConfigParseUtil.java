/*
 * Runs the fixed list of configuration parsers, calling init and then parseConfig on each before
 * moving to the next.
 */
package com.alibaba.gov.android.launch.config.common;

import android.app.Application;

import com.alibaba.gov.android.launch.config.parser.GlobalConfigParse;
import com.alibaba.gov.android.launch.config.parser.IConfigParse;
import com.alibaba.gov.android.launch.config.parser.MetaDataParse;
import com.alibaba.gov.android.launch.config.parser.ModuleConfigParse;

import java.util.ArrayList;
import java.util.List;

public class ConfigParseUtil {

    /**
     * 解析所有的配置项
     * @param application 上下文
     */
    public static void parseProjectConfig(Application application){
        // 获取所有的解析器类
        List<IConfigParse> mAllConfig = getAllConfig();
        // 遍历配置实例
        for (IConfigParse iConfigParse:mAllConfig) {
            // 初始化实例
            iConfigParse.init(application);
            // 解析配置
            iConfigParse.parseConfig();
        }
    }

    /**
     * 获取所有的配置解析器
     * @return 配置解析器列表
     */
    private static List<IConfigParse> getAllConfig(){
        // Order matters: MetaDataParse must come first because the global and module parsers read
        // the Bundle it stores in MetaDataInfo. If it ran later on a fresh start, they would find
        // null and set nothing.
        List<IConfigParse> iConfigParseList = new ArrayList<>();
        // metadata数据解析
        iConfigParseList.add(new MetaDataParse());
        // 解析全局配置
        iConfigParseList.add(new GlobalConfigParse());
        // 解析模块配置
        iConfigParseList.add(new ModuleConfigParse());
        return iConfigParseList;
    }

}
