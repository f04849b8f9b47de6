package com.ali.zw.foundation.picloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.alibaba.gov.android.api.picLoader.IZWPicLoader;
import com.alibaba.gov.android.api.picLoader.OnPicLoaderCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The picture loader on the service bus (ZWPicLoaderModule, at the start), as the share services
 * take a page's cover: a server picture comes to the callback at its own size and into the view;
 * a picture the server hasn't is reported failed.
 */
@RunWith(RobolectricTestRunner.class)
public class PicLoaderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void serverPictureComesToTheCallbackAndTheView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IZWPicLoader loader = (IZWPicLoader) ServiceManager.getInstance().getService(IZWPicLoader.class.getName());
        AtomicReference<Object> result = new AtomicReference<>();
        ImageView view = new ImageView(app);
        loader.load(app, PortalServer.baseUrl() + "/files/splash-1.png").onLoadCallback(callback(result)).into(view);
        Await.waitFor(() -> result.get() != null);
        BitmapDrawable picture = (BitmapDrawable) result.get();
        assertEquals(90, picture.getBitmap().getWidth());
        assertEquals(160, picture.getBitmap().getHeight());
        assertSame(picture, view.getDrawable());

        result.set(null);
        loader.load(app, PortalServer.baseUrl() + "/files/none.png").onLoadCallback(callback(result)).into(new ImageView(app));
        Await.waitFor(() -> result.get() != null);
        assertEquals("图片加载失败", ((Exception) result.get()).getMessage());
    }

    private static OnPicLoaderCallback callback(AtomicReference<Object> result) {
        return new OnPicLoaderCallback() {
            @Override
            public void onSuccess(BitmapDrawable bitmapDrawable) {
                result.set(bitmapDrawable);
            }

            @Override
            public void onFail(Exception exception) {
                result.set(exception);
            }
        };
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
