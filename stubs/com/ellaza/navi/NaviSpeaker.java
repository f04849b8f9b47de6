// Stand-in for the Mapbar voice prompter (closed SDK). There is no speech engine here: prompts are
// queued, logged and dropped on stop.
package com.ellaza.navi;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

public class NaviSpeaker {

    private static final Deque<String> sQueue = new ArrayDeque<>();

    public static synchronized void enqueue(String text) {
        sQueue.add(text);
        Log.i("NaviSpeaker", text);
    }

    public static synchronized void stop() {
        sQueue.clear();
    }

    /** The prompts not yet spoken. */
    public static synchronized String[] pending() {
        return sQueue.toArray(new String[0]);
    }
}
