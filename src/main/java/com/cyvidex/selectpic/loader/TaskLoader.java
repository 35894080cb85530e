/*
 * Runs caller-supplied work on a background thread pool and hands each result back to the main
 * thread. execute submits a Task to the executor. runTask calls Task.run on a pool thread, wraps
 * the task with its result in a TaskResult and sends it as a Message to a Handler bound to the
 * main looper. That handler then calls the same task's postOnMain with the result. One shared
 * instance is created lazily on first use.
 */
package com.cyvidex.selectpic.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 数据加载管理器
 */

public class TaskLoader {

    public static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
    public static final int MAX_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;

    /**
     * The queue is unbounded, so once the core threads are busy, new tasks wait in the queue.
     * Threads above the core count stop after one idle second.
     */
    private ExecutorService executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    private Handler handler;
    private static TaskLoader instance;

    private TaskLoader(Context context) {
        Looper looper = context.getApplicationContext().getMainLooper();
        // Bound to the main looper, so handleMessage and every postOnMain call run on the UI
        // thread.
        handler = new Handler(looper) {
            @Override
            public void handleMessage(final Message msg) {
                TaskResult taskResult = (TaskResult) msg.obj;

                if (taskResult != null && taskResult.getTask() != null) {
                    taskResult.getTask().postOnMain(taskResult.getResult());
                }
            }
        };
    }

    /**
     * The context is used only on the first call, to reach the main looper. Later calls return the
     * existing instance whatever context they pass.
     */
    public static TaskLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (TaskLoader.class) {
                if (instance == null) {
                    instance = new TaskLoader(context);
                }
            }
        }
        return instance;
    }

    private void runTask(Task task) {
        TaskResult taskResult = new TaskResult();

        // This runs on a pool thread. If run throws, no message is sent and postOnMain is not
        // called for this task.
        Object result = task.run();

        taskResult.setResult(result);
        taskResult.setTask(task);

        Message message = Message.obtain();
        message.obj = taskResult;
        handler.sendMessage(message);
    }


    /**
     * A null task is ignored.
     */
    public void execute(Task task) {
        if (task != null) {
            executor.submit(() -> runTask(task));
        }
    }

    /**
     * run is called off the main thread; postOnMain later receives its return value on the main
     * thread.
     */
    public interface Task<T> {
        T run();

        void postOnMain(T result);
    }

    private class TaskResult {
        private Object result;
        private Task task;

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

}
