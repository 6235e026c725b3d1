package com.norderio.task;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-off background job: execute() runs doProcess() on a worker thread, then resultProcess()
 * on the main thread.
 */
public abstract class ITask {

    public abstract ITask doProcess();

    public abstract void resultProcess();

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ITask task = doProcess();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        (task != null ? task : ITask.this).resultProcess();
                    }
                });
            }
        }).start();
    }
}
