/*
 * Lets a web page pick one contact and receive its name and phone number. read asks for
 * READ_CONTACTS, then opens the system picker for phone entries. onActivityResult queries the
 * picked entry and answers through the callback stored in mIJSCallback. A second read before the
 * first result arrives replaces that stored callback, so only the later caller is answered.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.framework.permission.PermissionProposer;

public class EGContactsPlugin extends ApiPlugin {
    /**
     * Request code that links the picker result in onActivityResult back to this plugin.
     */
    private static final int REQUEST_READ_CONTACTS = 2333;
    IJSCallback mIJSCallback;

    @Override
    public boolean execute(String action, JSONObject params, IJSCallback callback) {
        if ("read".equals(action)) {
            read(params, callback);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with other request codes are ignored here. A cancelled pick, null result data, a
        // null URI or a null cursor each report that no contact was chosen.
        if (requestCode == REQUEST_READ_CONTACTS) {
            if (resultCode != Activity.RESULT_OK) {
                mIJSCallback.onFailure("用户未选择联系人");
                return;
            } else {
                try {
                    if (data != null) {
                        Uri contactData = data.getData();
                        Cursor cursor = null;
                        String contactName = null;
                        String phoneNumber = null;
                        if (contactData != null) {
                            cursor = mContext.getContentResolver().query(contactData, new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                        }
                        if (cursor != null) {
                            // If the cursor holds several rows, the values of the last row are
                            // kept. With no rows, both fields stay null and success is still
                            // reported.
                            while (cursor.moveToNext()) {
                                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                                // The number is read by the raw column name data1.
                                phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));
                            }
                            cursor.close();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", contactName);
                            jsonObject.put("phoneNumber", phoneNumber);
                            mIJSCallback.onSuccess(jsonObject);
                        } else {
                            mIJSCallback.onFailure("用户未选择联系人");
                        }
                    } else {
                        mIJSCallback.onFailure("用户未选择联系人");
                    }
                } catch (Exception e) {
                    mIJSCallback.onFailure(e.getMessage());
                }

            }
        }

    }

    public void read(JSONObject params, final IJSCallback callback) {
        mIJSCallback = callback;
        // If permission is denied, the callback gets error code 6 with the name of the missing
        // permission, and no picker is opened.
        PermissionProposer.buildPermissionTask(mContext, new String[]{Manifest.permission.READ_CONTACTS}).setTaskOnPermissionGranted(new Runnable() {
            @Override
            public void run() {
                readContacts();
            }
        }).setTaskOnPermissionDenied(new Runnable() {
            @Override
            public void run() {
                mIJSCallback.onFailure(6, "应用权限不足 :READ_CONTACTS");
            }
        }).execute();
    }


    /**
     * 读取联系人
     */

    private void readContacts() {

        // mContext must be an Activity for the cast below. The picker's answer comes back to
        // onActivityResult with REQUEST_READ_CONTACTS.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_READ_CONTACTS);
    }


}
