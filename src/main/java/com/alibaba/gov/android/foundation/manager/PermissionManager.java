/*
 * Collects permission names into one process-wide set that can be read back as an array.
 */
package com.alibaba.gov.android.foundation.manager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PermissionManager {
    private Set<String> mPermissionSet=new HashSet<>();

    private static class PermissionManagerHolder{
        private static final PermissionManager sInstance=new PermissionManager();
    }

    private PermissionManager(){}

    public static PermissionManager getInstance(){
        return PermissionManagerHolder.sInstance;
    }


    public void addPermissions(String[] permissions){
        // Null or empty arrays are ignored. Duplicates collapse in the set, so getPermissions
        // returns each name once, in no fixed order.
        if(permissions!=null&&permissions.length>0){
            Collections.addAll(mPermissionSet,permissions);
        }
    }

    public String[] getPermissions(){
        return mPermissionSet.toArray(new String[]{});
    }

}
