package com.midanor.dtdataengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.zjzwfw.me.meFragment.MeFragment;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.hzzwfw.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A new avatar from the "我的" tab, signed in: the photo picked from the album is cropped, and the
 * crop is sent for review through the data layer's user repository (changeZJAvatar); once the
 * server has it, the picture is kept as the last signed-in avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {

    private String token;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** As MeTabTest: the user signs out and the app's user manager goes with the app. */
    @After
    public void endApp() throws Exception {
        if (token != null) {
            PortalServer.undoSignIn(token);
        }
        PortalServer.forgetAvatar(SignedIn.PHONE); // the avatar sent for review goes
        SharedPreferencesUtil.getSharedPreferences().edit().remove("last_login_success_avatar").commit();
        SignedIn.out();
    }

    private static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void aCroppedPhotoIsSentForReviewAndKeptAsTheAvatar() throws Exception {
        SignedIn.person();
        token = AccountHelper.accessToken;

        MainActivity main = OpenedPages.meTab(RuntimeEnvironment.getApplication(), "330300");
        MeFragment me = OpenedPages.me(main);

        // The avatar asks for the camera and storage, then offers the camera or the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        me.getView().findViewById(R.id.iv_avatar).performClick();
        DialogFragment[] choice = new DialogFragment[1];
        Await.waitFor(() -> (choice[0] = (DialogFragment) me.getChildFragmentManager().findFragmentByTag("avatar")) != null
                && choice[0].getDialog() != null);
        choice[0].getDialog().findViewById(com.ali.zw.jupiter.R.id.tv_album).performClick();
        Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());

        File photo = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"));
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(photo), crop.getData());

        // The crop is written where the crop screen was told to put it.
        picture(new File(Environment.getExternalStorageDirectory(), "small.jpg"));
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
        String[] kept = new String[1];
        Await.waitFor(() -> !(kept[0] = SharedPreferencesUtil.getString("last_login_success_avatar", "")).isEmpty());
        assertTrue(new File(kept[0]).isFile());
    }
}
