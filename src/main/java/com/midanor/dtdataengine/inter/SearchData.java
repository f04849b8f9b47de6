package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.SearchHotWordsInfo;
import com.midanor.dtdataengine.bean.SearchInfo;
import com.midanor.dtdataengine.body.CommitHotWord;
import com.midanor.dtdataengine.body.SearchBody;

/**
 * @describe:搜索相关的API
 */
@Deprecated
public interface SearchData {

    /**
     * 获取搜索热词
     *
     * @param regionCode
     * @param callback
     */
    void searchHotWords(String regionCode, IRequestCallback<SearchHotWordsInfo> callback);

    /**
     * 获取搜索内容
     *
     * @param searchBody
     * @param callback
     */
    void search(SearchBody searchBody, IRequestCallback<SearchInfo> callback);

    /**
     * 上传搜索关键字
     *
     * @param commitHotWord
     * @param callback
     */
    void commitHotWord(CommitHotWord commitHotWord, IRequestCallback<CommonInfo> callback);

}
