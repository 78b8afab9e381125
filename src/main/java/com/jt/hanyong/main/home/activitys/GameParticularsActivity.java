/*
 * Shows one game's details fetched from the server and drives a single download button that can
 * download, pause, resume, install or open the game's APK. onCreate binds views, reads
 * downloadUrl, packageName and gameId from the launching Intent, posts the detail request and
 * registers downloadListener with Downloader. onResume then repaints the button from the
 * installed-package list or from the DownloadDao record for downloadUrl. Downloader callbacks
 * persist each task to DownloadDao and repaint the button through applyTaskStatus, while the click
 * handler reads the stored status to choose the next Downloader call. onDestroy unregisters the
 * listener, and isActivityDestroyed stops a late detail response from touching views.
 */
package com.jt.hanyong.main.home.activitys;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.db.DownloadDao;
import com.jt.hanyong.db.entity.DownloadGame;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.GameDetailBean;
import com.jt.hanyong.main.home.adapters.GameParticularsAdapter;
import com.jt.hanyong.ui.DownloadProgressButton;
import com.jt.hanyong.ui.XCGameRoundImageView;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;

import java.io.File;
import java.util.List;

import org.download.core.DownloadTask;
import org.download.core.Downloader;
import org.download.core.listener.DownloadListener;
import org.download.core.listener.adapter.SimpleDownloadListener;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @classname：GameParticularsActivity
 * @description：游戏详情展示界面
 */

public class GameParticularsActivity extends AppCompatActivity {

    //游戏截图
    private RecyclerView screenshotList;
    /**
     * Created only inside a successful detail response, so it stays null until the server answers
     * with code 0.
     */
    private GameParticularsAdapter particularsAdapter;

    private TextView introText;
    private TextView nameText;
    private TextView typeText;
    private TextView sizeText;
    private TextView producerText;

    //游戏logo
    private XCGameRoundImageView photoImage;
    private ImageView backButton;

    private ImageView gameImage;

    /**
     * Overwritten in initData by the "downloadUrl" Intent extra, so this initial value lasts only
     * until onCreate runs; the URL is the key for every DownloadDao lookup and Downloader call on
     * this screen.
     */
    private String downloadUrl = "http://shouji.360tpcdn.com/171026/e8339deb1aa4294a0d200222ae10b1d9/com.tencent.mobileqq_744.apk";

    /**
     * Sent as the "id" body parameter of both requests; because it is sent as gameId + "", a
     * missing extra goes out as the text "null".
     */
    private String gameId;

    /**
     * Assigned from the stored DownloadGame status in onResume and from task.getProgress() in each
     * listener callback.
     */
    private int downloadStatus;
    private DownloadDao downloadDbManager;

    /**
     * Replaced by the "packageName" Intent extra in initData; it is matched against installed
     * apps' package names and passed to openApp.
     */
    private String packageName = "com.android.calendar";

    //0 下载  1 等待  4  下载中   5  下载完成  6  暂停   7  错误   8  取消下载
    //下载按钮
    private DownloadProgressButton downloadButton;
    /**
     * Written only by refreshInstallState: reset to 0, then STATE_OPEN if the package is
     * installed, otherwise STATE_INSTALL.
     */
    private int buttonState = 0;
    private boolean isActivityDestroyed = false;
    /**
     * Custom status codes that applyDownloadStatus and the click handler compare against a
     * DownloadGame status alongside the DownloadTask constants.
     */
    private final int STATE_OPEN = 23;
    private final int STATE_RESERVED = 24;
    private final int STATE_INSTALL = 25;

    /**
     * 生命周期-创建
     *
     * @param savedInstanceState Bundle传递的数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run before initData, which touches screenshotList, and before
        // bindClickListeners, which sets listeners on the bound buttons.
        setContentView(R.layout.activity_game_particulars);
        bindViews();
        initData();
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the package is installed the button already reads 打开 and the stored record is
        // ignored; otherwise the helper has set 下载 and the first stored record for downloadUrl, if
        // any, overrides it.
        if (!updateButtonIfInstalled(downloadButton, packageName)) {
            List<DownloadGame> downloadGames = downloadDbManager.findTasksByUrl(downloadUrl);
            if (downloadGames != null && downloadGames.size() > 0) {
                downloadStatus = downloadGames.get(0).getStutas();
                applyDownloadStatus(downloadGames.get(0));
            } else {
                downloadButton.setState(0);
                downloadButton.setCurrentText("下载");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets an HTTP response that arrives after destruction return before touching any view.
        isActivityDestroyed = true;
        // Pairs with the registration in initData so Downloader stops calling back into a
        // destroyed activity.
        Downloader.unregisterDownloadStatusListener(downloadListener);
    }

    /**
     * 数据的初始化
     */
    private void initData() {
        screenshotList.setFocusable(false);
        downloadUrl = getIntent().getStringExtra("downloadUrl");
        packageName = getIntent().getStringExtra("packageName");
        gameId = getIntent().getStringExtra("gameId");
        // Needs gameId, so it must stay after the Intent extras are read.
        loadGameDetail();
        Downloader.registerDownloadStatusListener(downloadListener);
        // onResume reads downloadDbManager, which is safe only because onCreate always runs first.
        downloadDbManager = DownloadDao.getInstance();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        screenshotList.setLayoutManager(layoutManager);
    }

    /**
     * Used by onResume to paint the button from a stored DownloadGame rather than a live task.
     * State 1 shows a progress bar, state 2 is used for paused, and every other case uses state 0
     * with a text label. For a downloading record whose getCurrentdownloadposition() is 42, the
     * text reads "42%" and the bar is set to 42.
     */
    private void applyDownloadStatus(DownloadGame downloadGame) {
        switch (downloadGame.getStutas()) {
            case DownloadTask.STATUS_UNKNOWN:
                downloadButton.setState(0);
                downloadButton.setCurrentText("下载");
                break;
            case DownloadTask.STATUS_WAITING:
                downloadButton.setState(0);
                downloadButton.setCurrentText("等待");
                break;
            case DownloadTask.STATUS_DOWNLOADING:
                downloadButton.setState(1);
                downloadButton.setCurrentText(downloadGame.getCurrentdownloadposition() + "%");
                downloadButton.setProgress(downloadGame.getCurrentdownloadposition());
                break;
            case DownloadTask.STATUS_COMPLETED:
                downloadButton.setState(0);
                downloadButton.setCurrentText("完成");
                // The "完成" label is immediately replaced by 打开 or 安装, depending on whether the
                // package is installed.
                refreshInstallState();
                break;
            case DownloadTask.STATUS_PAUSED:
                downloadButton.setState(2);
                downloadButton.setCurrentText("暂停");
                break;
            case DownloadTask.STATUS_ERROR:
                downloadButton.setState(0);
                downloadButton.setCurrentText("错误");
                break;

            case STATE_OPEN:
                downloadButton.setState(0);
                downloadButton.setCurrentText("打开");
                break;

            case STATE_INSTALL:
                downloadButton.setState(0);
                downloadButton.setCurrentText("安装");
                break;

            default:
                downloadButton.setState(0);
                downloadButton.setCurrentText("下载");
                break;
        }
    }


    /**
     * Scans the installed-app list for packageName. With a match the button becomes 打开 and
     * buttonState STATE_OPEN; with none, including an empty list, it becomes 安装 and STATE_INSTALL.
     */
    private void refreshInstallState() {
        buttonState = 0;
        List<ResolveInfo> resolveInfos = ToastUtils2.getInstalledApps(this);
        int size = resolveInfos.size();
        for (int i = 0; i < size; i++) {
            if (resolveInfos.get(i).activityInfo.packageName.equals(packageName)) {
                buttonState = STATE_OPEN;
                downloadButton.setState(0);
                downloadButton.setCurrentText("打开");
                return;
            }
        }
        // Reached only when no installed package matched, because a match returns early.
        if (buttonState != STATE_OPEN) {
            buttonState = STATE_INSTALL;
            downloadButton.setState(0);
            downloadButton.setCurrentText("安装");
        }
    }

    //下载状态监听
    private DownloadListener downloadListener = new SimpleDownloadListener() {
        @Override
        public void onWaiting(DownloadTask task, int retryTimes) {
            if (task != null) {
                downloadStatus = task.getProgress();
            }
        }

        @Override
        public void onStart(DownloadTask task) {
            if (task != null) {
                // Inserts a row the first time a URL starts and only updates afterwards, so one
                // URL does not gain several rows.
                List<DownloadGame> models = DownloadDao.getInstance().findTasksByUrl(task.getUrl());
                if (models == null || models.size() <= 0) {
                    DownloadDao.getInstance().saveTask(task);
                } else {
                    DownloadDao.getInstance().updateProgress(task, task.getProgress());
                }
                applyTaskStatus(task);
                downloadStatus = task.getProgress();
            }
        }

        @Override
        public void onResumed(DownloadTask task) {
            if (task != null) {
                DownloadDao.getInstance().updateProgress(task, task.getProgress());
                downloadStatus = task.getProgress();
            }
        }

        @Override
        public void onStopped(DownloadTask task) {
            if (task != null) {
                // Saves the whole task instead of updating progress, and does not repaint the
                // button.
                DownloadDao.getInstance().saveTask(task);
                downloadStatus = task.getProgress();
            }
        }

        @Override
        public void onProgress(DownloadTask task, float speed, long remainingSeconds) {
            if (task != null) {
                DownloadDao.getInstance().updateProgress(task, task.getProgress());
                downloadStatus = task.getProgress();
                applyTaskStatus(task);
            }
        }

        @Override
        public void onPaused(DownloadTask task) {
            if (task != null) {
                DownloadDao.getInstance().updateProgress(task, task.getProgress());
                downloadStatus = task.getProgress();
                applyTaskStatus(task);
            }
        }

        @Override
        public void onComplete(DownloadTask task) {
            if (task != null) {
                DownloadDao.getInstance().updateProgress(task, task.getProgress());
                downloadStatus = task.getProgress();
                applyTaskStatus(task);
                // Other downloads finishing while this screen is open are only persisted; the
                // install step is for this screen's URL.
                if (!task.getUrl().equals(downloadUrl)) {
                    return;
                }
                File file = new File(task.getFilePath());
                // A missing APK shows a toast and restarts the download instead of launching the
                // installer.
                if (!file.exists()) {
                    ToastUtils2.showToast("文件损坏或者文件已删除");
                    Downloader.start(downloadUrl);
                } else {
                    ToastUtils2.installApk(task.getFilePath());
                }
            }

        }

        @Override
        public void onFailed(String url, DownloadTask task, DownloadListener.Holder reason) {
            if (task != null) {
                DownloadDao.getInstance().updateProgress(task, task.getProgress());
                downloadStatus = task.getProgress();
                applyTaskStatus(task);
            }
        }
    };

    /**
     * 按钮绑定监听者
     */
    private void bindClickListeners() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Branches on the installed state first, so an installed game opens whatever its stored
        // download status is.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPackageInstalled(packageName)) {
                    ToastUtils2.openApp(packageName, GameParticularsActivity.this);//此处传入应用的包名
                } else {
                    List<DownloadGame> downloadGames = DownloadDao.getInstance().findTasksByUrl(downloadUrl);
                    if (downloadGames != null && downloadGames.size() > 0) {
                        // Error, paused and unknown records all resume or restart through
                        // Downloader.start.
                        if (downloadGames.get(0).getStutas() == DownloadTask.STATUS_ERROR || downloadGames.get(0).getStutas() == DownloadTask.STATUS_PAUSED || downloadGames.get(0).getStutas() == DownloadTask.STATUS_UNKNOWN) {
                            Downloader.start(downloadUrl);
                        } else if (downloadGames.get(0).getStutas() == DownloadTask.STATUS_DOWNLOADING || downloadGames.get(0).getStutas() == DownloadTask.STATUS_WAITING || downloadGames.get(0).getStutas() == DownloadTask.STATUS_PREPARED || downloadGames.get(0).getStutas() == DownloadTask.STATUS_PREPARING) {
                            Downloader.pause(downloadUrl);
                        } else if (downloadGames.get(0).getStutas() == STATE_INSTALL || downloadGames.get(0).getStutas() == DownloadTask.STATUS_COMPLETED) {
                            File file = new File(downloadGames.get(0).filepath);
                            if (!file.exists()) {
                                ToastUtils2.showToast("文件损坏或者文件已删除");
                                Downloader.start(downloadUrl);
                            } else {
                                ToastUtils2.installApk(downloadGames.get(0).filepath);
                            }
                        } else if (downloadGames.get(0).getStutas() == STATE_OPEN) {
                            ToastUtils2.openApp(packageName, GameParticularsActivity.this);//此处传入应用的包名
                        } else if (downloadGames.get(0).getStutas() == DownloadTask.STATUS_FILE_NOT_EXIST) {
                            // Removes the stale task, passing true, and starts the download again
                            // only once deletion succeeds; a failed deletion does nothing.
                            Downloader.delete(downloadUrl, true, new Downloader.DeleteListener() {
                                @Override
                                public void onDeletePrepared(DownloadTask task) {
                                }

                                @Override
                                public void onDeleteSuccess(DownloadTask task) {
                                    if (task != null) {
                                        Downloader.start(downloadUrl);
                                    }
                                }

                                @Override
                                public void onDeleteFailed(DownloadTask task, DownloadListener.Holder errorInfo) {

                                }
                            });
                        }
                    } else {
                        // No stored record means a first download; this is the only path that
                        // reports a click to the server.
                        Downloader.start(downloadUrl);
                        recordGameClick(gameId);
                    }
                }

            }
        });
    }

    /**
     * 控件的寻找绑定
     */
    private void bindViews() {
        screenshotList = (RecyclerView) findViewById(R.id.rv_game_screenshot);
        producerText = (TextView) findViewById(R.id.tv_game_particulars_produce);
        nameText = (TextView) findViewById(R.id.tv_game_particulars_name);
        typeText = (TextView) findViewById(R.id.tv_game_particulars_type);
        sizeText = (TextView) findViewById(R.id.tv_game_particulars_size);
        introText = (TextView) findViewById(R.id.tv_game_particulars_introduce);
        photoImage = (XCGameRoundImageView) findViewById(R.id.xcr_game_particulars_photo);
        backButton = (ImageView) findViewById(R.id.tv_history_return);

        gameImage = (ImageView) findViewById(R.id.img_game_im);

        downloadButton = (DownloadProgressButton) findViewById(R.id.round_flikerbar);
    }


    /**
     * Does the same scan as isPackageInstalled but also paints the button: 打开 on a match (returns
     * true), 下载 otherwise (returns false).
     */
    private boolean updateButtonIfInstalled(DownloadProgressButton button, String pkg) {
        List<ResolveInfo> resolveInfos = ToastUtils2.getInstalledApps(this);
        int size = resolveInfos.size();
        for (int i = 0; i < size; i++) {
            if (resolveInfos.get(i).activityInfo.packageName.equals(pkg)) {
                button.setState(0);
                button.setCurrentText("打开");
                return true;
            }
        }
        button.setState(0);
        button.setCurrentText("下载");
        return false;
    }

    /**
     * 检查某个包名的程序是否安装成功
     *
     * @param packageName 包名
     * @return true代表成功，false代表失败
     */
    private boolean isPackageInstalled(String packageName) {
        List<ResolveInfo> resolveInfos = ToastUtils2.getInstalledApps(this);
        int size = resolveInfos.size();
        for (int i = 0; i < size; i++) {
            if (resolveInfos.get(i).activityInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载游戏详情
     */
    private void loadGameDetail() {
        // Without a network the detail views stay empty and the request is not retried.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            return;
        }

        RequestParams params = new RequestParams(ApiUrls.GAME_DETAIL_URL);
        // Both requests send the same token header; this one also sends a fixed sourceNum.
        params.addHeader("token", "YOUR_API_TOKEN");
        params.addBodyParameter("sourceNum", "100001");
        params.addBodyParameter("id", gameId + "");

        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                com.b.a.j.b(result + "");
                // Set by onDestroy, so a response that arrives late skips every view update below.
                if (isActivityDestroyed) {
                    return;
                }
                Gson gson = new Gson();
                GameDetailBean bean = gson.fromJson(result, GameDetailBean.class);
                // Any code other than 0 is dropped without a message, leaving the views unfilled.
                if (bean.getCode() == 0) {
                    introText.setText(bean.getResult().getGameInfo().getBytwo());
                    nameText.setText(bean.getResult().getGameInfo().getGameName());
                    typeText.setText(bean.getResult().getGameInfo().getReason() + "");
                    // The click count is shown with a "次下载" suffix, e.g. 120 becomes "120次下载".
                    sizeText.setText(bean.getResult().getGameInfo().getClickCont() + "次下载");
                    producerText.setText(bean.getResult().getGameInfo().getUploadName());
                    // Both image fields are relative paths appended to IMAGE_BASE_URL before
                    // loading.
                    Glide.with(GameParticularsActivity.this).load(ApiUrls.IMAGE_BASE_URL + bean.getResult().getGameInfo().getImglcon()).asBitmap().into(photoImage);
                    Glide.with(GameParticularsActivity.this).load(ApiUrls.IMAGE_BASE_URL + bean.getResult().getGameInfo().getImgtran()).asBitmap().into(gameImage);
                    particularsAdapter = new GameParticularsAdapter(GameParticularsActivity.this, bean.getResult().getList());
                    screenshotList.setAdapter(particularsAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }


    /**
     * Paints the button from a live task, but only when its URL equals downloadUrl. It compares
     * task.getProgress() with the DownloadTask status constants, and unlike applyDownloadStatus it
     * has no case for STATE_OPEN or STATE_INSTALL.
     */
    private void applyTaskStatus(DownloadTask task) {
        if (task.getUrl().equals(downloadUrl)) {
            switch (task.getProgress()) {
                case DownloadTask.STATUS_DOWNLOADING:
                    // The ratio is d() divided by j(), or 0 when j() is 0, which avoids dividing
                    // by zero. With d() = 30 and j() = 120 the ratio is 0.25, so the text reads
                    // "25%" and the bar is set to 25.0; the int cast truncates, so 0.259 shows
                    // "25%".
                    float ratio = task.j() != 0 ? 1.00f * ((float) task.d() / (float) task.j()) : 0f;
                    downloadButton.setState(1);
                    downloadButton.setCurrentText((int) (ratio * 100) + "%");
                    downloadButton.setProgress(ratio * 100);
                    break;
                case DownloadTask.STATUS_COMPLETED:
                    downloadButton.setState(0);
                    downloadButton.setCurrentText("完成");
                    refreshInstallState();
                    break;
                case DownloadTask.STATUS_PAUSED:
                    downloadButton.setState(0);
                    downloadButton.setCurrentText("暂停");
                    break;
                case DownloadTask.STATUS_ERROR:
                    downloadButton.setState(0);
                    downloadButton.setCurrentText("错误");
                    break;
                case DownloadTask.STATUS_UNKNOWN:
                    downloadButton.setState(0);
                    downloadButton.setCurrentText("下载");
                    break;
                case DownloadTask.STATUS_WAITING:
                    downloadButton.setState(0);
                    downloadButton.setCurrentText("等待");
                    break;
                default:
                    downloadButton.setState(0);
                    downloadButton.setCurrentText("下载");
                    break;
            }
        }
    }

    /**
     * 记录游戏点击
     *
     * @param gameId 游戏id
     */
    private void recordGameClick(String gameId) {
        // A click reported without a network is dropped after the toast and never sent later.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            return;
        }

        RequestParams params = new RequestParams(ApiUrls.GAME_CLICK_URL);
        params.addHeader("token", "YOUR_API_TOKEN");
        params.addBodyParameter("id", gameId + "");

        x.http().post(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                com.b.a.j.b(result + "");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
