/*
 * Retrofit requests for hot words, search and keyword upload; the paths start with a slash, so
 * they resolve from the host root and ignore any path in the base URL.
 */
package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.SearchHotWordsInfo;
import com.midanor.dtdataengine.bean.SearchInfo;
import com.midanor.dtdataengine.body.CommitHotWord;
import com.midanor.dtdataengine.body.SearchBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Hot words are read by GET and uploaded by POST on one path.
 */
@Deprecated
public interface SearchService {

    /**
     * 获取搜索热词
     */
    @GET("/api/v1/appSearch/hotwords")
    Call<SearchHotWordsInfo> searchHotWords(@Query("regionCode") String regionCodeStr);


    /**
     * 获取搜索内容
     */
    @POST("/api/v1/appSearch/search")
    Call<SearchInfo> search(@Body SearchBody searchBody);


    /**
     * 上传搜索关键字
     */
    @POST("/api/v1/appSearch/hotwords")
    Call<CommonInfo> commitHotWords(@Body CommitHotWord commitHotWord);

}
