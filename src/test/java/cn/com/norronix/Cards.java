package cn.com.norronix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.android.dinamicx.DXRootView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The cards of a server-driven page (DinamicX stand-in views) that a page shows. */
public final class Cards {

    /** The page's cards, in order. */
    public static List<DXRootView> of(Activity page) {
        List<DXRootView> found = new ArrayList<>();
        find(page.getWindow().getDecorView(), found);
        return found;
    }

    /** Each card's texts, sorted and joined by a space (a card's fields have no set order). */
    public static List<String> texts(Activity page) {
        List<String> texts = new ArrayList<>();
        for (DXRootView card : of(page)) {
            List<String> fields = new ArrayList<>();
            for (int i = 0; i < card.getChildCount(); i++) {
                fields.add(((TextView) card.getChildAt(i)).getText().toString());
            }
            Collections.sort(fields);
            texts.add(String.join(" ", fields));
        }
        return texts;
    }

    /** Waits (the page's script engine retries on the clock) until the page's cards start with these. */
    public static void shows(Activity page, String... first) throws InterruptedException {
        try {
            Await.waitFor(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                List<String> cards = texts(page);
                return cards.size() >= first.length && cards.subList(0, first.length).equals(Arrays.asList(first));
            });
        } catch (AssertionError notShown) {
            throw new AssertionError("the page shows " + texts(page));
        }
    }

    private static void find(View view, List<DXRootView> found) {
        if (view instanceof DXRootView) {
            found.add((DXRootView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
