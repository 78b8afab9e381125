/*
 * Runs app downloads one at a time. startDownload queues a request, creates or reuses a
 * DownloadInfo per app id, and submits a DownloadTask to the single-thread executor only while the
 * static downloading flag is false. Each task fetches the file through xUtils with resumable
 * transfer and reports state and progress to the registered listeners. When a request ends,
 * onFinished clears the flag, drops the head of the queue and starts the next queued item. The
 * queue, the info and task maps and the flag are shared state that every path keeps in step.
 */
package com.jt.hanyong.main.download;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import com.jt.hanyong.model.DownloadAppInfo;
import com.jt.hanyong.model.DownloadInfo;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 下载管理类
 */
public class DownloadManager {

    /**
     * startDownload sets WAITING, the task sets STARTED, the request callbacks set FINISHED or
     * FAILED, and pauseDownload sets PAUSED; STATE_NONE is not assigned in this class.
     */
    public static final int STATE_NONE = 0; // 没有下载
    public static final int STATE_WAITING = 1; // 排队等待下载的状态
    public static final int STATE_STARTED = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_FAILED = 4; // 下载失败的时候
    public static final int STATE_FINISHED = 5;
    /**
     * Static and shared by every task. It is set true when a task is submitted and in onStarted,
     * and false in onFinished, and
     * startDownload only submits a new task while it is false.
     */
    public static boolean downloading = false; // 下载的变量,是否正在下载

    /**
     * Created when the class loads, and the private constructor leaves getInstance as the only way
     * to reach it.
     */
    private static DownloadManager instance = new DownloadManager();

    /**
     * Only touched inside synchronized methods of this instance, so another thread adding or
     * removing a listener cannot interleave with a notify loop.
     */
    private ArrayList<DownloadListener> listeners; // 回调的监听者：记得解绑

    /**
     * Keyed by app id, and no entry is removed in this class, so a later startDownload for a
     * paused or failed app reuses the same info and its state.
     */
    private ConcurrentHashMap<String, DownloadInfo> infos; // 下载的对象信息集合

    /**
     * Keyed by app id: an entry is added on submit and removed in onFinished, so pauseDownload
     * finds a task only until its request ends.
     */
    private ConcurrentHashMap<String, DownloadTask> tasks; // 当前正在下载的任务集合
    /**
     * Overwritten on each submit, so it holds only the most recently submitted task.
     */
    private DownloadTask currentTask; // 请求队列的下载任务

    // 做一个请求队列
    private ArrayDeque<DownloadAppInfo> requestQueue;


    public static DownloadManager getInstance() {
        return instance;
    }
    private DownloadManager() {
        listeners = new ArrayList<>();
        infos = new ConcurrentHashMap<>();
        tasks = new ConcurrentHashMap<>();
        requestQueue = new ArrayDeque<>();
    }

    // 添加一个下载监听者
    // 同步方法  防止多个监听者同时作用的时候
    public synchronized void addListener(DownloadListener listener) {
        // Null and duplicates are ignored, so a listener registered twice is still called once per
        // event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // 对外暴露的一个删除监听者的方法
    public synchronized void removeListener(DownloadListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * 下载状态发生改变时的回调
     * @param info
     */
    public synchronized void notifyStateChanged(DownloadInfo info) {
        // 循环调用每一个监听者实现的方法
        for (DownloadListener listener : listeners) {
            // Runs on whichever thread calls it: the caller of startDownload or pauseDownload, the
            // pool thread in run, or the thread xUtils delivers callbacks on.
            listener.onStateChanged(info);
        }
    }

    /**
     * 下载进度发生改变时的回调
     * @param info
     */
    public synchronized void notifyProgress(DownloadInfo info) {
        // 循环调用每一个监听者实现的方法
        for (DownloadListener listener : listeners) {
            listener.onProgress(info);
        }
    }

    /**
     * 下载
     *
     * @param isAddQueue 为true表示已在队列中，不再重复入队
     */
    public synchronized void startDownload(DownloadAppInfo appInfo, boolean isAddQueue) {

        // onFinished passes true because the item it restarts is already at the head of the queue,
        // and offering it again would queue it twice.
        if (!isAddQueue) {
            // ArrayDeque rejects null, so a null appInfo with isAddQueue false throws here, before
            // the null check below.
            requestQueue.offer(appInfo);
        }
        // 如果当前没有执行任务
        if (!downloading && appInfo != null) {

            // 判断 infos 中是否存在对应的DownloadInfo
            DownloadInfo downloadInfo = infos.get(appInfo.id);

            // Only a first request builds new info from the app info; otherwise the stored info
            // and its progress are reused.
            if (downloadInfo == null) {
                // 新建DownloadInfo --》加入到infos中 --》 生成相应的DownloadTask --》 加入tasks中 --》 将任务给executor去执行
                downloadInfo = DownloadInfo.fromAppInfo(appInfo);
            }

            // 每次都可能切换一个下载状态，你必须要告诉外界你的下载状态发生了改变
            downloadInfo.state = STATE_WAITING;
            // 通知监听器：下载状态改变
            notifyStateChanged(downloadInfo);
            // 将下载信息放入集合
            infos.put(appInfo.id, downloadInfo);
            // 创建要执行的任务
            currentTask = new DownloadTask(downloadInfo);
            // Set at submission, not only in onStarted, so a second startDownload arriving before
            // this task runs is queued but not submitted.
            downloading = true;
            // 提交任务给执行器
            ExecutorProvider.getExecutor().execute(currentTask);
            // 将任务加入任务集合
            tasks.put(appInfo.id, currentTask);
        }
    }

    /**
     * 暂停下载
     *
     * @param appInfo
     */
    public synchronized void pauseDownload(DownloadAppInfo appInfo) {
        if (appInfo != null) {
            // 根据下载的对象信息获取所要执行的任务
            DownloadInfo downloadInfo = infos.get(appInfo.id);
            // Only WAITING and STARTED entries change; a finished, failed or already paused entry
            // is left as it is.
            if (downloadInfo != null) {
                // 如果当前是等待 或者开始 --》 点击需要改为暂停
                if (downloadInfo.state == STATE_WAITING || downloadInfo.state == STATE_STARTED) {
                    // 暂停下载 实际上就是将任务移除
                    DownloadTask downloadTask = tasks.get(appInfo.id);

                    // removeTask only takes a task out of the pool's waiting queue. A task that
                    // has already started is stopped by cancelling its request.
                    if (downloadTask != null) {
                        // 通过执行器移除对应的task
                        ExecutorProvider.getExecutor().removeTask(
                                downloadTask);
                        // cancelable stays null until run has made the request, so null means the
                        // task has not reached that point. For a waiting task, clearing the flag
                        // lets the next startDownload submit. A cancelled request ends in
                        // onFinished, which clears the flag and moves the queue on.
                        if (downloadTask.cancelable != null) {
                            downloadTask.cancelable.cancel();
                        } else if (downloadInfo.state == STATE_WAITING) {
                            downloading = false;
                        }
                    }
                    // 更改downloadInfo的状态
                    downloadInfo.state = STATE_PAUSED;
                    // 通知状态改变
                    notifyStateChanged(downloadInfo);
                }
            }
        }
    }

    /**
     * 根据下载对象获取下载信息
     *
     * @param appInfo
     * @return
     */
    public DownloadInfo getDownloadInfo(DownloadAppInfo appInfo) {
        // Returns null for a null app or for an app never passed to startDownload.
        return appInfo != null ? infos.get(appInfo.id) : null;
    }


    /**
     * 一个下载任务
     *
     */
    class DownloadTask implements Runnable {

        private DownloadInfo info;

        /**
         * Written on the pool thread in run and read by pauseDownload on the caller's thread,
         * hence volatile; it stays null until the get call returns.
         */
        volatile Callback.Cancelable cancelable;

        public DownloadTask(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            // Set before the request, so a pause arriving now switches it to PAUSED and is caught
            // by the check at the end of run.
            info.state = STATE_STARTED;
            notifyStateChanged(info); // 先通知状态改变 --》 再开始网络请求
            RequestParams requestParams = new RequestParams(info.url); //请求路径
            requestParams.setAutoResume(true); // 开启断点续传
            // 可以去指定保存的路径,和文件名称
            requestParams.setSaveFilePath(info.savePath);
            requestParams.setCancelFast(true);
            requestParams.setCacheMaxAge(15 * 1000); // 设置缓存
            // 开始下载App
            cancelable = x.http().get(requestParams, new Callback.ProgressCallback<File>() {

                @Override
                public void onStarted() {
                    // 维护DownloadInfo的状态信息
                    downloading = true;
                    info.state = STATE_STARTED;
                    notifyStateChanged(info);
                }

                @Override
                public void onWaiting() {
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // current/total
                    if (total > 0) {
                        // Integer percent computed in long arithmetic: current 512 of total 2048
                        // gives 51200 / 2048 = 25. When total is zero or less, the old progress is
                        // kept but listeners are still notified.
                        info.progress = (current * 100 / total);
                    }
                    notifyProgress(info);
                }

                @Override
                public void onSuccess(File file) {
                    info.state = STATE_FINISHED;
                    notifyStateChanged(info);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    info.state = STATE_FAILED;
                    notifyStateChanged(info);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancellation alike. poll removes the head,
                    // taken to be this download, and peek passes the next one, or null when the
                    // queue is empty, which startDownload ignores.
                    downloading = false;
                    // 最后需要去移除调这个任务
                    tasks.remove(info.id);

                    // 下载出队
                    requestQueue.poll();
                    // 出队之后应该重新去开始下载
                    startDownload(requestQueue.peek(), true);
                }
            });
            // Covers a pause that arrived after run set STARTED but before cancelable was
            // assigned, when pauseDownload had nothing to cancel.
            if (info.state == STATE_PAUSED) {
                cancelable.cancel();
            }
        }
    }

    /**
     * 下载状态和进度的回调监听者
     */
    public interface DownloadListener {
        /**
         * 下载状态改变时回调
         * @param info 这个info记录了状态的改变
         */
        void onStateChanged(DownloadInfo info);
        // 下载进度的监听
        void onProgress(DownloadInfo info);
    }
}
