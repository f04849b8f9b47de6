// Stand-in for the Ariver mini-program container SDK (closed): an app's basic information (id, name,
// version, description, logo, developer version, the package's download URL), as its appinfo JSON gives it.
package com.alibaba.ariver.resource.api.models;

import java.io.Serializable;

public class AppInfoModel implements Serializable {
    private String appId;
    private String name;
    private String version;
    private String packageUrl;
    private String desc;
    private String logo;
    private String developerVersion;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getPackageUrl() { return packageUrl; }
    public void setPackageUrl(String packageUrl) { this.packageUrl = packageUrl; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getDeveloperVersion() { return developerVersion; }
    public void setDeveloperVersion(String developerVersion) { this.developerVersion = developerVersion; }
}
