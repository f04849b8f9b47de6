package com.alibaba.gov.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.usercenter.IUserCenter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.login.ILoginResultHandler;
import com.alibaba.gov.android.login.api.ZWLoginApi;
import com.alibaba.gov.android.user.UserInfoManager;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.me.setting.SystemSettingActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import com.taobao.android.dinamicx.DXRootView;
import cn.com.norronix.Cards;
import java.io.OutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * The user centre as the app reaches it: the "me" tab's fragment from IUserCenter shows the
 * server's PERSON_HOME page, and loads it again for the user who signs in while it is open
 * (its address asks for the login broadcast: _login_receive_); its user card's tap takes a new
 * avatar (the sheet shows its three choices), which the server keeps and the card then carries; epgov://setting opens the settings with the configured rows and the new-version mark,
 * clears the app's cache and opens the app's share page for the user, and signing out there (after the confirmation)
 * clears the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCenterTest {

    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void meTabShowsThePersonHomePage() throws Exception {
        IUserCenter userCenter = ServiceManager.getInstance().getService(IUserCenter.class.getName());
        Fragment me = userCenter.getFragmentManager().createFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();

        RecyclerView list = null;
        for (int i = 0; i < 150 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = findList(me.getView());
            Thread.sleep(20);
        }
        assertNotNull(list);
        assertEquals(2, list.getAdapter().getItemCount()); // the user card and the entries
    }

    @After
    public void signOut() throws Exception {
        UserInfoManager.getInstance().clearUserInfo();
        PortalServer.forgetAvatar("13900000000"); // the avatar the person sent goes
    }

    @Test
    public void mePageReloadsForTheUserWhoSignsIn() throws Exception {
        IUserCenter userCenter = ServiceManager.getInstance().getService(IUserCenter.class.getName());
        Fragment me = userCenter.getFragmentManager().createFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        Await.waitFor(() -> {
            RecyclerView list = findList(me.getView());
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        assertFalse(texts(me.getView()).contains("张三")); // the user card signed out

        // a sign-in (here at the server) hands its session to the user manager, then the login
        // result handler tells the app's pages
        signIn();
        ((ILoginResultHandler) ServiceManager.getInstance().getService(ILoginResultHandler.class.getName())).loginSuccess();
        Await.waitFor(() -> texts(me.getView()).contains("张三"));
    }

    private static void signIn() {
        IZWHttpService http = ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        UserInfo user = new UserInfo();
        user.setToken(JSONObject.parseObject((String) http.executeSync(new ZWLoginApi("13900000000", "Portal@2026")).getResult())
                .getJSONObject("data").getString("gsid"));
        UserInfoManager.getInstance().injectUserInfo(user);
    }

    /** The user card's tap (the page's avatorUpload event): a photo picked from the gallery, cropped and sent as the avatar. */
    @Test
    public void theUserCardTakesACroppedPictureAsTheAvatar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IUserCenter userCenter = ServiceManager.getInstance().getService(IUserCenter.class.getName());
        Fragment me = userCenter.getFragmentManager().createFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        Await.waitFor(() -> texts(me.getView()).contains("张三"));
        for (DXRootView card : Cards.of(host)) {
            if (texts(card).contains("张三")) {
                card.performClick();
            }
        }
        DialogFragment[] choice = new DialogFragment[1];
        Await.waitFor(() -> (choice[0] = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("upload")) != null
                && choice[0].getDialog() != null);
        Dialog sheet = choice[0].getDialog();
        assertEquals(Arrays.asList("从相册选择", "拍照", "取消"), texts(sheet.getWindow().getDecorView()));
        sheet.findViewById(com.ali.zw.jupiter.R.id.tv_album).performClick();

        Intent album = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        ContentValues photo = new ContentValues(); // a picture of the gallery
        photo.put(MediaStore.MediaColumns.DISPLAY_NAME, "photo.jpg");
        photo.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        shadowOf(host).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo)));
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        try (OutputStream cropped = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, cropped);
        }
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Await.waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // the page loads again, and its user card carries the picture the server keeps
        String[] picture = new String[1];
        Await.waitFor(() -> {
            for (DXRootView card : Cards.of(host)) {
                if (texts(card).contains("张三")) {
                    picture[0] = card.getDXRuntimeContext().getData().getJSONObject("fields").getString("avatarUrl");
                }
            }
            return picture[0] != null && !picture[0].isEmpty();
        });
        try (java.io.InputStream served = new java.net.URL(picture[0]).openStream()) {
            assertEquals(0xFF, served.read()); // the cropped JPEG
            assertEquals(0xD8, served.read());
        }
    }

    @Test
    public void anOrganisationKeepsItsAvatar() throws Exception {
        UserInfo organisation = new UserInfo();
        organisation.setToken("token-of-an-organisation");
        organisation.setUserType(2);
        UserInfoManager.getInstance().injectUserInfo(organisation);
        Fragment me = ((IUserCenter) ServiceManager.getInstance().getService(IUserCenter.class.getName())).getFragmentManager().createFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        Await.waitFor(() -> !Cards.of(host).isEmpty());
        Cards.of(host).get(0).performClick(); // the user card
        assertEquals("法人不支持更新头像", ShadowToast.getTextOfLatestToast());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("avator_upload"));
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void settingsShowTheConfiguredRowsAndSigningOutClearsTheUser() throws Exception {
        IUserManagerService users = ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        UserInfo user = new UserInfo();
        user.setToken("token-of-a-signed-in-user");
        users.injectUserInfo(user);
        IRouterService router = ServiceManager.getInstance().getService(IRouterService.class.getName());
        router.goToUri(host, "epgov://setting");
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        for (int id : new int[]{R.id.rl_reset_password, R.id.rl_clear_cache, R.id.rl_feedback, R.id.rl_about_us, R.id.rl_log_upload, R.id.rl_share_us}) {
            assertEquals(View.VISIBLE, settings.findViewById(id).getVisibility());
        }
        // the version check as the page shows: the server's newer version marks the about row
        Await.waitFor(() -> settings.findViewById(R.id.tv_new_version).getVisibility() == View.VISIBLE);

        settings.findViewById(R.id.tv_finish).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(users.getUserInfo().getToken());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsOpenWithARowTheyDoNotHave() {
        JSONArray rows = ((JSONObject) AppConfig.getConfig("UserCenter", AppConfig.MODULE_CONFIG)).getJSONArray("systemSettingList");
        rows.add("nightMode"); // a row of a newer config
        try {
            ((IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName())).goToUri(host, "epgov://setting");
            SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_feedback).getVisibility());
        } finally {
            rows.remove("nightMode");
        }
    }

    @Test
    public void settingsClearTheCacheAndShareTheAppsPageOfTheUser() throws Exception {
        UserInfo user = new UserInfo();
        user.setToken("token-of-a-signed-in-user");
        ((IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName())).injectUserInfo(user);
        File cached = new File(host.getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        ((IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName())).goToUri(host, "epgov://setting");
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        settings.findViewById(R.id.rl_clear_cache).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("已经清除[0-9.]+[KMG]?B缓存"));
        Await.waitFor(() -> !cached.exists());

        settings.findViewById(R.id.rl_share_us).performClick();
        assertEquals(PortalServer.baseUrl() + "/h5/share?token=token-of-a-signed-in-user",
                OpenedPages.nextUrl(RuntimeEnvironment.getApplication()));
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
