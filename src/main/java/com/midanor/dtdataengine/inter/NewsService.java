/*
 * Three GET requests for news categories and news lists; the two list requests share one path and
 * differ only in sending pageNo and pageSize.
 */
package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.bean.NewsInfo;
import com.midanor.dtdataengine.bean.NewsListInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

@Deprecated
public interface NewsService {

    /**
     * Retrofit omits a query parameter whose value is null, so a null cityCode is simply not sent.
     */
    @GET("app_api/home/getNewsCategory")
    Call<NewsInfo> fetchNewsCategoryData(@Query(value = "cityCode") String cityCode);

    //没分页
    @GET("app_api/home/newsList")
    Call<NewsListInfo> fetchNewsListData(@Query(value = "categoryId") String categoryId,@Query(value = "cityCode") String cityCode);

    //分页
    @GET("app_api/home/newsList")
    Call<NewsListInfo> fetchNewsListDataWithPage(@Query(value = "categoryId") String categoryId, @Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize,@Query(value = "cityCode") String cityCode);


}
