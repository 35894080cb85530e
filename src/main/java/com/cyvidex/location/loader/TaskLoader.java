/*
 * Runs background work on a shared thread pool and delivers each result back on the main thread.
 * submit runs a Task's run on a pool thread, packs the return value and the task into a
 * TastResult, and sends it as a Message to a Handler on the main looper, which calls postOnMain.
 * getInstance creates one instance per process, lazily.
 */
package com.cyvidex.location.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskLoader {

    private static TaskLoader sTaskLoader;
    /**
     * Both sizes come from the processor count: with 4 processors the core size is 5 and the
     * maximum is 9, and idle threads beyond the core exit after KEEP_ALIVE seconds.
     */
    public static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
    public static final int MAXIMUM_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
    public static final int KEEP_ALIVE = 1;
    private ExecutorService executorService = new ThreadPoolExecutor(CORE_POOL_SIZE, //corePoolSize 线程池维护线程的最少数量
            MAXIMUM_POOL_SIZE, //maximumPoolSize 线程池维护线程的最大数量
            KEEP_ALIVE,  //keepAliveTime 线程池维护线程所允许的空闲时间
            TimeUnit.SECONDS, //时间单位
            new LinkedBlockingQueue<>());

    private Handler mHandler;
    private Context context;
    private TaskLoader(Context context) {
        // Holding the application context instead of the caller's keeps a short-lived context such
        // as an Activity from being retained by the singleton.
        this.context = context.getApplicationContext();
        Looper looper = context.getMainLooper();
        mHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                TastResult tastResult = (TastResult) msg.obj;
                Task task = tastResult.getTask();
                task.postOnMain(tastResult.getResult());
            }
        };
    }

    public static TaskLoader getInstance(Context context) {
        // The first caller's context builds the instance; contexts passed on later calls are
        // ignored.
        if (sTaskLoader == null) {
            synchronized (TaskLoader.class) {
                if (sTaskLoader == null) {
                    sTaskLoader = new TaskLoader(context);
                }
            }
        }
        return sTaskLoader;
    }

    public void schedule(Runnable runnable,long initialDelay,long period,TimeUnit timeUnit){
        // Each call creates a new one-thread scheduler; with a fixed delay, the period is counted
        // from the end of one run to the start of the next.
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
        scheduledExecutorService.scheduleWithFixedDelay(runnable,initialDelay,period,timeUnit);
    }
    public void submit(Task task) {
        // A null task is ignored, so neither run nor postOnMain is called for it.
        if(task != null) {
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    TastResult tastResult = new TastResult();
                    // If run throws, the task gets a null result, as when it finds nothing.
                    Object o = null;
                    try {
                        o = task.run();
                    } catch (RuntimeException ignored) {
                    }
                    tastResult.setResult(o);
                    tastResult.setTask(task);
                    // Message.obtain reuses a pooled message; the Handler's handleMessage on the
                    // main looper casts obj back to TastResult.
                    Message message = Message.obtain();
                    message.obj = tastResult;
                    mHandler.sendMessage(message);
                }
            });
        }
    }

    private class TastResult<T> {

        private Object result;

        private Task<T> task;

        public Object getResult() {
            return result;
        }

        public Task getTask() {
            return task;
        }

        public void setResult(Object result) {
            this.result = result;
        }

        public void setTask(Task task) {
            this.task = task;
        }
    }

    /**
     * run executes on a pool thread, and postOnMain then receives its value on the main thread, so
     * only postOnMain may touch UI.
     */
    public interface Task<T> {
        T run();
        void postOnMain(T t);
    }
}
