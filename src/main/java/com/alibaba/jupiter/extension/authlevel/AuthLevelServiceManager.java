package com.alibaba.jupiter.extension.authlevel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.authlevel.api.AppInfoApi;
import com.alibaba.jupiter.extension.tool.UserTools;

public class AuthLevelServiceManager implements IAuthLevelService {
    @Override
    public VerifyResult verifyAuthLevel(String url) {
        if (TextUtils.isEmpty(url)) {
            return VerifyResult.SUCCESS;
        }

        if (!url.contains("/web/mgop/")) {
            return VerifyResult.SUCCESS;
        }

        // The id is the sixth "/"-separated part of the address without its query or fragment; a
        // part that is not a number names no app (-1).
        int id = getAppIdFromUrl(url);
        if(id == -1) {
            return VerifyResult.SUCCESS;
        }

        if(!UserTools.isLogin()) {
            return new VerifyResult(false, VerifyResult.ERROR_CODE_NOT_LOGIN, "应用未登录");
        }

        // Runs a blocking request, so this must not be called on the main thread. An empty result
        // means no level requirement, which passes; a failed or malformed query (null) is held to
        // SENIOR.
        String requiredLevel = getAppAuthLevelById(id);
        if(requiredLevel == null || requiredLevel.equals("SENIOR")) {
            String level = UserTools.getAuthLevel();
            // Only auth level "3" satisfies a SENIOR requirement.
            if(!level.equals("3")) {
                return new VerifyResult(false, VerifyResult.ERROR_CODE_VERIFY_FAIL, "用户等级验证失败");
            }
        }

        return VerifyResult.SUCCESS;
    }

    private int getAppIdFromUrl(String url) {
        String str = url.replaceFirst("://", "").split("[?#]")[0];
        String[] arr = str.split("/");
        if(arr.length < 6) {
            return -1;
        }

        try {
            return Integer.parseInt(arr[5]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String getAppAuthLevelById(int id) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null) {
            ZWResponse response = httpService.executeSync(new AppInfoApi(new int[]{id}));
            try {
                JSONObject jsonObject = JSON.parseObject(response.getResult());
                if (jsonObject != null && jsonObject.getBoolean("success")) {
                    JSONArray arr = jsonObject.getJSONArray("data");
                    for(int i = 0; i < arr.size(); ++i) {
                        // Unboxing throws when an entry lacks appId; the catch below turns that
                        // into a failed query (null).
                        if(arr.getJSONObject(i).getInteger("appId") == id) {
                            return arr.getJSONObject(i).getString("level");
                        }
                    }
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    private AuthLevelServiceManager() {

    }

    public static final AuthLevelServiceManager getInstance() {
        return AuthLevelServiceManager.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final AuthLevelServiceManager INSTANCE = new AuthLevelServiceManager();
    }
}
