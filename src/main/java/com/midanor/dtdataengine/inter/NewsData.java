/*
 * Callback-style news operations, each taking a ParamInfo typed with the same result bean and the
 * same query arguments as one of the three NewsService requests.
 */
package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.bean.NewsInfo;
import com.midanor.dtdataengine.bean.NewsListInfo;
import com.midanor.dtdataengine.info.ParamInfo;

@Deprecated
public interface NewsData {

    void fetchNewsData(ParamInfo<NewsInfo> paramInfo,String cityCode);

    void fetchNewsList(ParamInfo<NewsListInfo> paramInfo, String categoryId,String cityCode);

    void fetchNewsListWithPage(ParamInfo<NewsListInfo> paramInfo, String categoryId, int pageNo, int pageSize,String cityCode);


}
