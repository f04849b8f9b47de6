/*
 * Fetches the user's favorites of one type from the user service and routes the list according to
 * which activity owns the controller. getCollectionNewsList posts the type with status codes 57
 * and -57 and uses the type as the request tag. After login, each favorite is stored locally,
 * keyed by user id and url. In the bridge activity the list goes to the page if it is resumed. In
 * the record screen the tag picks which of three lists to fill. Result codes 3 and 20 open the
 * login screen.
 */
package com.midanor.zhengwuwang.controller_user;

import com.ali.zw.framework.dao.User;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.record.RecordCollectionActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetCollectionNewsListController extends BaseController {

    public GetCollectionNewsListController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void getCollectionNewsList(String token,String type){
        Map<String,String> param = new HashMap<>();
        param.put("type", type);

        String params = ApiConstant.BASE_USER_URL + "app_api/favorites/select?token="+token;

        // The type is the request's tag, which its reply carries back.
        VolleyRequestUtil.RequestPostJsonString(params, type,
                param, 57, -57);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message){
        // Only the success code is handled, and a -57 reply matches no case.
        switch (message.getmStatusCode()){
            case 57:
                setData(message);
                break;
        }
    }
    private void setData(CallbackMessage message){
        Gson gson = new Gson();
        GetCollectionNewsInfo getCollectionNewsInfo =
                gson.fromJson(message.getmMessage(),GetCollectionNewsInfo.class);
        if(getCollectionNewsInfo.isSuccess()){
            //登录之后，查询云端的新闻，然后存储到数据库中

            if(mBaseActivity instanceof LoginActivity){
                // Each entry is stored with key 收藏列表 plus user id plus url, and the favorite's id
                // as text. For example, user 7, url u and id 12 give key 收藏列表7u and value "12".
                // insertOrReplace overwrites a row with the same key.
                if ((getCollectionNewsInfo.getData() != null)) {
                    for (int i = 0; i <getCollectionNewsInfo.getData().size(); i++){
                        ZhengwuwangApplication.getDaoSession().getUserDao()
                                .insertOrReplace(new User("收藏列表"+AccountHelper.userId+
                                        getCollectionNewsInfo.getData().get(i).getUrl(),
                                        getCollectionNewsInfo.getData().get(i).getId()+""));
                    }
                }
            }
            else if((mBaseActivity instanceof BridgeActivity)){
              // The list is passed on only while isCurrentResumed() returns true.
              if (isCurrentResumed()){
                  ((BridgeActivity)mBaseActivity).getCollectionList(getCollectionNewsInfo);
              }

            }else if (mBaseActivity instanceof RecordCollectionActivity){
                // The tag returned with the reply selects the list: 新闻 fills the right list, 办事指南
                // the left and 政策解读 the middle. Any other type is dropped.
                if ("新闻".equals(message.getStatusTag())){
                    ((RecordCollectionActivity)mBaseActivity).getRightCollectionList(getCollectionNewsInfo);
                }
                else if ("办事指南".equals(message.getStatusTag())){
                    ((RecordCollectionActivity)mBaseActivity).getLeftCollectionList(getCollectionNewsInfo);
                }
                else if ("政策解读".equals(message.getStatusTag())){
                    ((RecordCollectionActivity)mBaseActivity).getMiddleCollectionList(getCollectionNewsInfo);
                }
            }
        }
        else {
            // Code 3 shows a toast before redirecting, while code 20 redirects with no message.
            // Other failures do nothing.
            if (3 == getCollectionNewsInfo.getResultCode()){
                Tools.showToast("该账号已在另一台设备上登录");
                turnToActivityWithFinish(LoginActivity.class,"tokenInvalid");
            }else if(20 == getCollectionNewsInfo.getResultCode()){
                turnToActivityWithFinish(LoginActivity.class,"loginInvalid");
            }
        }
    }
}
