package com.ali.zw.foundation.jupiter.hybrid.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;

import com.ali.zw.biz.search.activity.SearchVoiceActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.fastjson.JSONObject;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * device.audio and device.contacts, called by a page the app opened through its bridge (zlbCall):
 * a voice message is recorded, downloaded and played from the app's recordings folder only, voice
 * input opens the voice search; a contact the user picks comes back to the page with its number.
 */
@RunWith(RobolectricTestRunner.class)
public class PageAudioAndContactsTest {

    private Application app;
    private OpenedPages.H5Page h5;

    @Before
    public void openPage() throws Exception {
        PortalServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        h5 = new OpenedPages.H5Page(app, PortalServer.baseUrl() + "/h5/guide/1");
    }

    /** The plugins keep the recorder and the player in the older container's statics. */
    @After
    public void letGoOfTheDevices() {
        Hybrid.recorder = null;
        Hybrid.mMediaPlayer = null;
        Hybrid.mTime = 0;
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void voiceMessagesAreRecordedDownloadedAndPlayedFromTheRecordingsFolder() throws Exception {
        assertEquals("true", h5.call("device.audio.startRecord", new JSONObject()).getJSONObject("data").getString("result"));
        ShadowMediaRecorder recorder = shadowOf(Hybrid.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        Await.waitFor(() -> { // its timer counts the seconds of the wall clock; under two seconds is too short to keep
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return Hybrid.mTime > 1;
        });
        h5.send("device.audio.stopRecord", new JSONObject());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());

        String download = h5.send("device.audio.download", params("mediaId", PortalServer.baseUrl() + "/h5/media/1.aac"));
        String local = h5.answerInTime(download).getJSONObject("data").getString("localAudioId");
        File file = new File(new File(Environment.getExternalStorageDirectory(), "recordAudio"), local);
        assertEquals(1024, file.length());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        assertEquals("true", h5.call("device.audio.play", params("localAudioId", local)).getJSONObject("data").getString("result"));
        assertTrue(Hybrid.mMediaPlayer.isPlaying());
        h5.call("device.audio.pause", params("localAudioId", local));
        assertTrue(!Hybrid.mMediaPlayer.isPlaying());
        h5.call("device.audio.stop", params("localAudioId", local));
        assertNull(Hybrid.mMediaPlayer);

        assertEquals("未知错误：localAudioId 参数错误",
                h5.call("device.audio.play", params("localAudioId", "../../x.aac")).getString("errorMessage"));
        assertNull("nothing outside the folder is played", Hybrid.mMediaPlayer);

        h5.send("device.audio.voicedictation", new JSONObject());
        Intent voice = shadowOf(h5.page).getNextStartedActivity();
        assertEquals(SearchVoiceActivity.class.getName(), voice.getComponent().getClassName());
        assertTrue(voice.getBooleanExtra("BridgeVoice", false));
    }

    @Test
    public void aRecordingStoppedInItsFirstSecondIsRefusedAndLetsGoOfTheMicrophone() {
        h5.call("device.audio.startRecord", new JSONObject());
        ShadowMediaRecorder recorder = shadowOf(Hybrid.recorder);
        assertEquals("未知错误：录音时间太短", h5.call("device.audio.stopRecord", new JSONObject()).getString("errorMessage"));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
    }

    @Test
    public void pickedContactComesBackWithItsNumberAndNoPickIsAnError() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);

        String read = h5.send("device.contacts.read", new JSONObject());
        ShadowActivity.IntentForResult asked = shadowOf(h5.page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, asked.intent.getType());
        shadowOf(h5.page).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "7")));
        JSONObject contact = h5.answer(read).getJSONObject("data");
        assertEquals("王小明", contact.getString("name"));
        assertEquals("13900001234", contact.getString("phoneNumber"));

        String none = h5.send("device.contacts.read", new JSONObject());
        shadowOf(h5.page).receiveResult(shadowOf(h5.page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("未知错误：用户未选择联系人", h5.answer(none).getString("errorMessage"));
    }

    private static JSONObject params(String key, String value) {
        return new JSONObject().fluentPut("params", new JSONObject().fluentPut(key, value));
    }

    /** The phone's contacts: one person with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, "data1"});
            if ("7".equals(uri.getLastPathSegment())) {
                rows.addRow(new Object[]{"王小明", "13900001234"});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
