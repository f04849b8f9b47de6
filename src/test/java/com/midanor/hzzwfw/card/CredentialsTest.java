package com.midanor.hzzwfw.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.midanor.zjzwfw.feature.account.LoginPresenter;

import io.reactivex.observers.TestObserver;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The old home's certificates, as its card strip opens them for a signed-in person
 * (CredentialsActivity.newIntent): the person's linked certificates of the region, marked linked;
 * "add" opens the page of every certificate, whose search finds the ones not linked.
 */
@RunWith(RobolectricTestRunner.class)
public class CredentialsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** As PersonalProfileTest: the user signs out and the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void linkedCertificatesThenAddAndSearch() throws Exception {
        TestObserver<?> signIn = new LoginPresenter(RuntimeEnvironment.getApplication()).personLogin("13900000000", "Portal@2026", null).test();
        Await.waitFor(() -> signIn.valueCount() == 1);

        CredentialsActivity mine = Robolectric.buildActivity(CredentialsActivity.class,
                CredentialsActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View card = firstRow(mine.findViewById(R.id.rv_content), 2);
        assertEquals("居民身份证", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已关联", ((TextView) card.findViewById(R.id.tv_status)).getText().toString());

        mine.findViewById(R.id.tv_add_credentials).performClick();
        Intent add = shadowOf(mine).getNextStartedActivity();
        assertEquals(AddCredentialsActivity.class.getName(), add.getComponent().getClassName());
        AddCredentialsActivity adding = Robolectric.buildActivity(AddCredentialsActivity.class, add).setup().get();
        adding.findViewById(R.id.cl_search).performClick();
        SearchCredentialsActivity search = Robolectric.buildActivity(SearchCredentialsActivity.class,
                shadowOf(adding).getNextStartedActivity()).setup().get();
        EditText name = search.findViewById(R.id.et_search_credentials);
        name.setText("驾驶");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = firstRow(search.findViewById(R.id.rv_content), 1);
        assertEquals("机动车驾驶证", ((TextView) found.findViewById(R.id.tv_credentials_add)).getText().toString());
    }

    /** The list's first row, bound, once the list holds that many rows. */
    private static View firstRow(RecyclerView list, int rows) throws InterruptedException {
        Await.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        return row.itemView;
    }
}
