// Stand-in for the DinamicX SDK (a closed server-driven view engine): a template name, version and url.
package com.taobao.android.dinamicx.template.download;

public class DXTemplateItem {
    public String name;
    public long version;
    public String templateUrl;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DXTemplateItem)) {
            return false;
        }
        DXTemplateItem other = (DXTemplateItem) o;
        return version == other.version && (name == null ? other.name == null : name.equals(other.name))
                && (templateUrl == null ? other.templateUrl == null : templateUrl.equals(other.templateUrl));
    }

    @Override
    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + (int) version;
    }

    @Override
    public String toString() {
        return "DXTemplateItem{name=" + name + ", version=" + version + ", templateUrl=" + templateUrl + "}";
    }
}
