/*
 * Runs a subclass's o() off the main thread and hands its result to onPostExecute on the main
 * thread. P wraps o() as a Callable that first sets the running thread's priority to S. Q is a
 * FutureTask over P whose done() posts the result to handler R with code 1. If o() threw, done()
 * posts null instead. R then calls onPostExecute and marks O as finished.
 */
package com.sina.weibo.sdk.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * 实现后台任务的管理
 */
public abstract class c<Params, Progress, Result> {

    /**
     * 发送给主线程的执行结果
     */
    private static final class a_2<Data> {
        final c W;
        final Data[] X;

        /**
         * Pairs the task whose callback must run with the result values; the handler reads only
         * the first element.
         */
        a_2(c task, Data... data) {
            W = task;
            X = data;
        }
    }

    public static final class b {
        /**
         * 还未被执行
         */
        public static final int Y = 1;
        /**
         * 执行中
         */
        public static final int Z = 2;
        /**
         * 已执行完
         */
        public static final int aa = 3;
        private static final int[] ab = new int[]{Y, Z, aa};

        /**
         * Returns a clone, so callers cannot change the shared state list.
         */
        public static int[] p() {
            return (int[]) ab.clone();
        }

        protected b() {

        }
    }

    private static abstract class d<Params, Result> implements Callable<Result> {
        Params[] ac;
        int priority = 10;

        private d() {
        }
    }

    private abstract class c_2 extends FutureTask<Result> implements Comparable<Object> {
        int priority;

        public c_2(d callable) {
            super(callable);
            this.priority = callable.priority;
        }
    }

    /**
     * Holds one of the b state constants. It is volatile so the main thread's write after
     * onPostExecute is visible to other threads.
     */
    volatile int O = b.Y;
    /**
     * Priority passed to Process.setThreadPriority on the worker thread before o() runs.
     */
    int S = 5;
    Params[] T;

    Handler R = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unchecked")
        @Override
        public final void handleMessage(Message msg) {
            a_2 result = (a_2) msg.obj;
            // Only code 1 (a finished result) is handled; any other code is ignored.
            switch (msg.what) {
                case 1:
                    result.W.onPostExecute(result.X[0]);
                    result.W.O = b.aa;
                    // Drops the message's reference to the result holder once it is delivered.
                    msg.obj = null;
                    break;
                default:
                    break;
            }
        }

    };

    final d<Params, Result> P = new d<Params, Result>() {
        @Override
        public final Result call() {
            // This applies to the thread executing call(), so it changes the priority of whichever
            // worker runs the task.
            android.os.Process.setThreadPriority(S);
            return o();
        }
    };

    final FutureTask<Result> Q = new c_2(P) {

        @Override
        protected void done() {
            try {
                // 当后台任务执行完成发送执行结果
                R.obtainMessage(1, new a_2(c.this, get()))
                        .sendToTarget();
            } catch (InterruptedException e) {
                // An interrupted get() posts nothing, so onPostExecute is not called and O is not
                // set to finished.
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
                // Delivers null so onPostExecute still runs when o() threw.
                R.obtainMessage(1, new a_2(c.this, (Result) null))
                        .sendToTarget();
            }
        }


        @Override
        public int compareTo(Object another) {
            // This assumes the other element is also a c_2. For example, priorities 10 and 5
            // return -1, so the 10 sorts first in ascending order.
            c_2 other = (c_2) another;

            if (this.priority > other.priority)
                return -1;
            else if (this.priority == other.priority)
                return 0;
            else
                return 1;
        }
    };

    /**
     * 需要在后台执行的程序，需要返回值
     */
    protected abstract Result o();

    /**
     * 当后台任务执行完会调用该方法
     */
    protected void onPostExecute(Result result) {
    }
}
