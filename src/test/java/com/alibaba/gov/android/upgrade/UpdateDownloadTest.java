package com.alibaba.gov.android.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.alibaba.gov.android.api.upgrade.IUpgradeService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.upgrade.ui.UpdateActivity;
import com.alibaba.gov.android.upgrade.ui.UpdateDialogFragment;
import com.alibaba.gov.android.upgrade.utils.DownloadService;
import com.eldero.android.zhejiang.activity.R;

import cn.com.norronix.Taps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.PortalServer;

/**
 * The upgrade's download, as the offer's dialog leads to it: "update" opens UpdateActivity with the
 * server's package address, the page binds DownloadService, "download" fetches the package from the
 * server stand-in into Downloads with progress, and "install" hands it to the system installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateDownloadTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theOfferedPackageIsDownloadedAndHandedToTheInstaller() throws Exception {
        PortalServer.ensureStarted();
        // as on a device, the public Downloads directory lies in the external storage (the installer's file root)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ((IUpgradeService) ServiceManager.getInstance().getService(IUpgradeService.class.getName())).checkNewVersion(main);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        UpdateDialogFragment offer = (UpdateDialogFragment) main.getSupportFragmentManager().findFragmentByTag("update");
        Taps.onScreen(offer.getDialog().findViewById(R.id.iv_update));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PortalServer.baseUrl() + "/download/app-4.6.0.apk", open.getStringExtra("url"));

        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        UpdateActivity page = Robolectric.buildActivity(UpdateActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PausedExecutorService downloads = new PausedExecutorService(); // the download waits until the page is looked at
        ShadowPausedAsyncTask.overrideExecutor(downloads);
        Taps.onScreen(page.findViewById(R.id.btn_download));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_updating).getVisibility());
        downloads.runAll();
        Button install = page.findViewById(R.id.btn_install);
        await(() -> page.findViewById(R.id.ll_after).getVisibility() == View.VISIBLE);
        assertEquals("点击安装", install.getText().toString());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app-4.6.0.apk");
        assertEquals(49152, apk.length());

        Taps.onScreen(install);
        Intent installer = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getData().toString().endsWith("app-4.6.0.apk"));
    }

    /** A package the server does not have: the download fails and the page offers it again; no address at all is refused. */
    @Test
    public void aFailedDownloadReturnsToTheOffer() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        UpdateActivity page = Robolectric.buildActivity(UpdateActivity.class, new Intent(app, UpdateActivity.class)
                .putExtra("url", PortalServer.baseUrl() + "/download/app-9.9.9.apk").putExtra("version", "9.9.9")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btn_download).performClick();
        await(() -> page.findViewById(R.id.ll_before).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_before).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_updating).getVisibility());

        UpdateActivity noAddress = Robolectric.buildActivity(UpdateActivity.class, new Intent(app, UpdateActivity.class)).setup().get();
        noAddress.findViewById(R.id.btn_download).performClick();
        assertEquals("下载地址有误，更新失败", ShadowToast.getTextOfLatestToast());
    }
}
