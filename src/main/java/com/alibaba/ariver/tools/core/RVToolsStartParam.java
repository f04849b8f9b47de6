/*
 * Immutable start parameters for a tools session, assembled by the nested Builder. The constructor
 * copies the builder's fields and derives the app name from the app model's info. The manager
 * reads the start mode, role, app id and client bundle from it during install and later queries.
 */
package com.alibaba.ariver.tools.core;

import android.support.annotation.Keep;

import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tools.core.permission.Role;

@Keep
public class RVToolsStartParam {
    private Role mRole;
    private StartClientBundle mTinyAppStartClientBundle;
    private RVToolsStartMode mStartMode;
    private String mCurrentAppId;
    private AppModel mAppModel;
    /**
     * Stays "" unless both the app model and its info model are present. In that case it takes
     * whatever name the info model returns.
     */
    private String mAppName = "";

    /**
     * Takes a snapshot of the builder's fields at this moment, so later builder calls do not
     * affect this object.
     */
    public RVToolsStartParam(Builder builder) {
        this.mRole = builder.mRole;
        this.mTinyAppStartClientBundle = builder.mTinyAppStartClientBundle;
        this.mStartMode = builder.mStartMode;
        this.mCurrentAppId = builder.mCurrentAppId;
        this.mAppModel = builder.mAppModel;

        if (null != mAppModel) {
            AppInfoModel appInfoModel = mAppModel.getAppInfoModel();
            if (null != appInfoModel) {
                mAppName = appInfoModel.getName();
            }
        }
    }

    public AppModel getAppModel() {
        return mAppModel;
    }

    public String getAppName() {
        return mAppName;
    }

    public Role getRole() {
        return mRole;
    }

    public StartClientBundle getTinyAppStartClientBundle() {
        return mTinyAppStartClientBundle;
    }

    public RVToolsStartMode getStartMode() {
        return mStartMode;
    }

    public String getCurrentAppId() {
        return mCurrentAppId;
    }

    @Keep
    public static class Builder {
        /**
         * Defaults to THIRD_PART_USER when role is never called.
         */
        private Role mRole = Role.THIRD_PART_USER;
        private StartClientBundle mTinyAppStartClientBundle;
        /**
         * Has no default. The manager's install switches on it, so it must be set before the param
         * is used.
         */
        private RVToolsStartMode mStartMode;
        private String mCurrentAppId;
        private AppModel mAppModel;

        public Builder role(Role role) {
            this.mRole = role;
            return this;
        }

        public Builder startClientBundle(StartClientBundle startClientBundle) {
            this.mTinyAppStartClientBundle = startClientBundle;
            // The app id is taken from the bundle's appId here and has no setter of its own.
            // Without this call the current app id stays null, and the bundle must be non-null.
            this.mCurrentAppId = startClientBundle.appId;
            return this;
        }

        public Builder startMode(RVToolsStartMode startMode) {
            this.mStartMode = startMode;
            return this;
        }

        public Builder appModel(AppModel appModel) {
            this.mAppModel = appModel;
            return this;
        }

        /**
         * Each call builds a new independent param from the builder's current fields.
         */
        public RVToolsStartParam build() {
            return new RVToolsStartParam(this);
        }
    }
}
