package com.android.mltcode.paycertificationapi;

/**
 * Task based on {@link com.android.mltcode.paycertificationapi.BaseTask} that, when started with a
 * non-zero interval, runs a {@link RollOverWorker} daemon thread.
 * <p>
 * 基于 {@link com.android.mltcode.paycertificationapi.BaseTask} 的任务，
 * 启动时若设置了非零间隔，则运行 {@link RollOverWorker} 守护线程。
 * </p>
 */
public class AutoRollOverTask extends BaseTask {

    public static final String ROLL_OVER_TAG = "RollOver";

    public static final String OK_TAG = "OK";

    /**
     * The roll over worker thread started by {@link #start()}.
     * <p>
     * 由 {@link #start()} 启动的滚动覆盖工作线程。
     */
    public RollOverWorker worker;
    /**
     * The roll over interval; 0 means no worker is started.
     * <p> 滚动覆盖间隔，为 0 时不启动工作线程 </p>
     */
    public int interval = 0;

    /**
     * Set the roll over interval
     * <p> 设置滚动覆盖间隔 </p>
     *
     * @param interval the roll over interval
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Get the roll over interval
     * <p> 获取滚动覆盖间隔 </p>
     *
     * @return interval the roll over interval
     */
    public int getInterval() {
        return interval;
    }

    /**
     * Start the task and the auto roll over worker thread
     * <p> 启动任务及自动滚动覆盖工作线程 </p>
     */
    @Override
    public void start() {
        //Start the task
        //启动任务
        super.start();

        //If the interval set, start the worker
        //如果设置了间隔，则启动工作程序
        if (interval != 0) {

            //Let the old worker quit, and create the new worker
            //让 old worker 退出，创建 new worker
            if (worker != null) {
                // interrupt() only asks the thread to stop and does not wait, so the old worker
                // may still be running when the new one starts.
                worker.interrupt();
            }
            worker = new RollOverWorker(this, interval);
            // As a daemon thread, the worker does not keep the JVM alive on its own.
            worker.setDaemon(true);

            //Start the new worker
            //启动新的工作程序
            worker.start();
        }
    }
}
