/*
 * Backs a ranked game list in which each row shows rank, name, size, type and icon, plus a
 * download button whose label and click action depend on install state and on the stored download
 * record. While binding, the adapter first checks the installed-apps list given to the
 * constructor. Only when the package is absent does it scan the DownloadDao records for one whose
 * URL matches the game's source URL, and map that record's status to a label. A button click
 * consults the same two sources to open the app, install the file, or start or pause the download,
 * and it reports the game id to the server only when no record exists yet. Clicking elsewhere in
 * the row opens the details screen.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.db.DownloadDao;
import com.jt.hanyong.db.entity.DownloadGame;
import com.jt.hanyong.events.MediaItemBean;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.GameListBean;
import com.jt.hanyong.main.home.activitys.GameParticularsActivity;
import com.jt.hanyong.ui.DownloadProgressButton;
import com.jt.hanyong.ui.XCGameRoundImageView;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;

import java.io.File;
import java.util.List;

import org.download.core.DownloadTask;
import org.download.core.Downloader;
import org.download.core.listener.DownloadListener;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FragmentGameAdapter extends RecyclerView.Adapter {
    /**
     * Custom status codes stored in DownloadDao records next to the DownloadTask status codes.
     * They are switched on together in updateTaskButton, so they must differ from every
     * DownloadTask constant used there or that switch will not compile.
     */
    private final int statusOpened = 23;         //已打开
    private final int statusDone = 24;
    private final int statusInstall = 25;          //安装状态
    /**
     * Rows in display order, where position i shows rank i + 1. The list is held by reference and
     * is not copied.
     */
    private List<GameListBean.ResultBean> games;
    public Context context;

    private MediaItemBean manager;

    public static int selectedIndex;

    /**
     * Installed apps as given at construction. Every install check compares package names against
     * this list, and the adapter never refreshes it itself.
     */
    private final List<ResolveInfo> installedApps;
    /**
     * Private and never assigned in this class, so it stays 0.
     */
    private int currentState = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createGameViewHolder.
        bindGameItem((FragmentGameViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGameViewHolder(parent, viewType);
    }


    public FragmentGameAdapter(Context context, List<GameListBean.ResultBean> games, MediaItemBean manager, List<ResolveInfo> installedApps) {
        this.context = context;
        this.games = games;
        this.manager = manager;
        this.installedApps = installedApps;
    }



    public FragmentGameViewHolder createGameViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_game_item, parent, false);
        return new FragmentGameViewHolder(view);
    }

    /**
     * Looks up the child views once per inflated row so that rebinding does no further view
     * searches.
     */
    public class FragmentGameViewHolder extends RecyclerView.ViewHolder {
        private final XCGameRoundImageView photo;
        private final TextView numText;
        private final LinearLayout rootLayout;
        private final TextView nameText;
        private final TextView typeText;
        private final TextView sizeText;
        private final DownloadProgressButton downloadButton;

        public FragmentGameViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.xcr_fragment_game_photo);
            numText = itemView.findViewById(R.id.tv_fragment_game_num);
            rootLayout = itemView.findViewById(R.id.ll_Root_game);
            nameText = itemView.findViewById(R.id.tv_fragment_game_name);
            typeText = itemView.findViewById(R.id.tv_fragment_game_type);
            sizeText = itemView.findViewById(R.id.tv_fragment_game_size);
            downloadButton = itemView.findViewById(R.id.round_flikerbar);
        }
    }

    /**
     * The click listeners capture position and read games at that index when they fire, so rows
     * must be rebound after the list changes.
     */
    public void bindGameItem(final FragmentGameViewHolder holder, final int position) {
        holder.nameText.setText(games.get(position).getGameName());
        // Positions 0 to 2 (ranks 1 to 3) are drawn bold in one color, and later ranks are drawn
        // plain in another. Both branches set all three properties because a recycled view keeps
        // whatever the previous row set.
        if (position + 1 <= 3) {
            holder.numText.setText(position + 1 + "");
            holder.numText.getPaint().setFakeBoldText(true);
            holder.numText.setTextColor(Color.parseColor("#fffe5c23"));
        } else {
            holder.numText.setText(position + 1 + "");
            holder.numText.getPaint().setFakeBoldText(false);
            holder.numText.setTextColor(Color.parseColor("#ffa1a1a1"));
        }
        // getReason is shown as a size in megabytes, so a value of 35 is displayed as "35M".
        holder.sizeText.setText(games.get(position).getReason() + "M");
        holder.typeText.setText(games.get(position).getTypetwoname());
        Glide.with(context).load(ApiUrls.GAME_IMAGE_URL + games.get(position).getImglcon()).asBitmap().into(holder.photo);
        // The button is reset to the idle "download" label before the checks below, so a recycled
        // button never shows the previous game's state.
        holder.downloadButton.setState(0);
        holder.downloadButton.setCurrentText("下载");
        // An installed package gets the "open" label and the database is not consulted. Appending
        // "" turns a null package name into the string "null", so equals never throws.
        if (!refreshButtonState(holder.downloadButton, games.get(position).getPagename() + "")) {
            // All stored tasks are loaded on every bind and matched by download URL. If several
            // records match, each one updates the button and the last one wins.
            List<DownloadGame> currentGames_db = DownloadDao.getInstance().findAllTasks();
            if (currentGames_db != null && currentGames_db.size() > 0) {
                for (int i = 0; i < currentGames_db.size(); i++) {
                    if (currentGames_db.get(i).getDownloadurl().equals(games.get(position).getSourceUrl() + "")) {
                        // refreshButtonState has already found no installed match for the same
                        // name, so this call also returns false and updateTaskButton sets the
                        // final label.
                        if (!refreshTaskButton(currentGames_db.get(i), holder.downloadButton, games.get(position).getPagename() + "")) {
                            updateTaskButton(currentGames_db.get(i), holder.downloadButton, games.get(position).getPagename() + "");
                        }
                    }
                }
            }
        }

        // Passes the URL, package name and id to the details screen as strings.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下载地址   downloadUrl    包名 packageName
                Intent intent = new Intent(context, GameParticularsActivity.class);
                intent.putExtra("downloadUrl", games.get(position).getSourceUrl() + "");
                intent.putExtra("packageName", games.get(position).getPagename() + "");
                intent.putExtra("gameId", games.get(position).getId() + "");
                context.startActivity(intent);
            }
        });


        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Installed apps are launched directly, and no download record is looked at.
                if (isPackageInstalled(games.get(position).getPagename() + "")) {
                    ToastUtils2.openApp(games.get(position).getPagename() + "", context);
                } else {
                    // Only the first record found for the URL decides what the click does.
                    List<DownloadGame> downloadGames = DownloadDao.getInstance().findTasksByUrl(games.get(position).getSourceUrl() + "");

                    if (downloadGames != null && downloadGames.size() > 0) {
                        // From error, paused or unknown status the click calls start on the URL.
                        if (downloadGames.get(0).getStutas() == DownloadTask.STATUS_ERROR || downloadGames.get(0).getStutas() == DownloadTask.STATUS_PAUSED || downloadGames.get(0).getStutas() == DownloadTask.STATUS_UNKNOWN) {
                            Downloader.start("" + games.get(position).getSourceUrl());
                        } else if (downloadGames.get(0).getStutas() == DownloadTask.STATUS_DOWNLOADING || downloadGames.get(0).getStutas() == 9 || downloadGames.get(0).getStutas() == DownloadTask.STATUS_PREPARED || downloadGames.get(0).getStutas() == DownloadTask.STATUS_PREPARING) {
                            Downloader.start("" + games.get(position).getSourceUrl());
                            Downloader.pause("" + games.get(position).getSourceUrl());
                        } else if (downloadGames.get(0).getStutas() == statusInstall || downloadGames.get(0).getStutas() == DownloadTask.STATUS_COMPLETED) {  //安装
                            File file = new File(downloadGames.get(0).filepath);
                            // A missing file is reported with a toast and the download is started
                            // again from the same URL.
                            if (!file.exists()) {
                                ToastUtils2.showToast("文件损坏或者文件已删除");
                                Downloader.start("" + games.get(position).getSourceUrl());
                            } else {
                                ToastUtils2.installApk(downloadGames.get(0).filepath);

                            }
                        } else if (downloadGames.get(0).getStutas() == statusOpened) {  //打开
                            // A record already marked statusOpened launches the app by its package
                            // name.
                            ToastUtils2.openApp(games.get(position).getPagename() + "", context);
                        } else if (downloadGames.get(0).getStutas() == DownloadTask.STATUS_FILE_NOT_EXIST) {
                            // For code 8, Downloader.start runs only from onDeleteSuccess; the other two
                            // callbacks do nothing.
                            Downloader.delete(games.get(position).getSourceUrl() + "", true, new Downloader.DeleteListener() {

                                @Override
                                public void onDeletePrepared(DownloadTask task) {

                                }

                                @Override
                                public void onDeleteSuccess(DownloadTask task) {
                                    Downloader.start("" + games.get(position).getSourceUrl());
                                }

                                @Override
                                public void onDeleteFailed(DownloadTask task, DownloadListener.Holder e) {

                                }
                            });
                        }
                    } else {
                        // With no record for the URL this is a first download. Only this branch
                        // reports the game id, so resumed or restarted downloads are not reported.
                        Downloader.start("" + games.get(position).getSourceUrl());
                        postGameId("" + games.get(position).getId());
                    }
                }

            }
        });


    }


    /**
     * Works like refreshButtonState, but on a match it also writes statusOpened into the record so
     * that later clicks open the app. Returns true if the package is installed.
     */
    private boolean refreshTaskButton(DownloadGame mDownloadGame, DownloadProgressButton progressButton, String packageName) {
        boolean isOpen = false;
        for (int i = 0; i < installedApps.size(); i++) {
            if (!installedApps.get(i).activityInfo.packageName.equals(packageName)) {
                continue;
            } else {
                DownloadDao.getInstance().updateStatus(mDownloadGame, statusOpened);
                progressButton.setState(0);
                progressButton.setCurrentText("打开");
                isOpen = true;
                break;
            }
        }
        // When no installed app matches, the label falls back to "download" so that
        // updateTaskButton can overwrite it.
        if (!isOpen) {
            progressButton.setState(0);
            progressButton.setCurrentText("下载");
        }
        return isOpen;
    }

    /**
     * Linear scan of installedApps by exact package name. It sets the "open" or "download" label
     * and returns whether a match was found; an empty list gives false.
     */
    private boolean refreshButtonState(DownloadProgressButton progressButton, String packageName) {
        boolean isOpen = false;
        for (int i = 0; i < installedApps.size(); i++) {
            if (installedApps.get(i).activityInfo.packageName.equals(packageName)) {
                progressButton.setState(0);
                progressButton.setCurrentText("打开");
                isOpen = true;
                break;
            }

        }

        if (!isOpen) {
            progressButton.setState(0);
            progressButton.setCurrentText("下载");
        }
        return isOpen;
    }

    /**
     * The same package-name scan without touching the UI, used at click time.
     */
    private boolean isPackageInstalled(String packageName) {
        boolean isOpen = false;
        for (int i = 0; i < installedApps.size(); i++) {
            if (installedApps.get(i).activityInfo.packageName.equals(packageName)) {
                isOpen = true;
                break;
            }

        }
        return isOpen;
    }


    @Override
    public int getItemCount() {
        // games must be non-null; the row count follows its size.
        return games.size();
    }

    /**
     * Maps a stored record status to a label. The waiting, preparing and downloading cases also
     * call Downloader.start, so merely binding such a row issues a start for its URL.
     */
    private void updateTaskButton(DownloadGame mDownloadGame, DownloadProgressButton progressButton, String packageName) {
        switch (mDownloadGame.getStutas()) {
            case DownloadTask.STATUS_UNKNOWN:
                progressButton.setState(0);
                progressButton.setState(2);
                progressButton.setCurrentText("下载");
                break;
            case DownloadTask.STATUS_WAITING:
            case DownloadTask.STATUS_PREPARING:
            case DownloadTask.STATUS_PREPARED:    //等待
                progressButton.setState(0);
                progressButton.setCurrentText("等待");
                Downloader.start("" + mDownloadGame.getDownloadurl());
                break;
            case DownloadTask.STATUS_DOWNLOADING: {  //下载中
                // The stored position is treated as a percentage. For example, 42.7 shows "42%"
                // because of the int cast, while the progress bar gets 42.7.
                float currentposition4 = mDownloadGame.getCurrentdownloadposition();
                progressButton.setState(1);
                progressButton.setCurrentText(((int) currentposition4) + "%");
                progressButton.setProgress(currentposition4);
                Downloader.start("" + mDownloadGame.getDownloadurl());
                break;
            }
            case DownloadTask.STATUS_COMPLETED:   //安装
                progressButton.setState(0);
                progressButton.setCurrentText("安装");
                updateInstallButton(mDownloadGame, progressButton, packageName);
                break;
            case DownloadTask.STATUS_PAUSED:     //暂停
                progressButton.setState(2);
                progressButton.setCurrentText("暂停");
                // Only the paused case sets a text color.
                progressButton.setTextColor(Color.parseColor("#ffffffff"));
                break;
            case DownloadTask.STATUS_ERROR:   //下载错误
                progressButton.setState(0);
                progressButton.setCurrentText("错误");
                break;
            case statusOpened:   //打开
                progressButton.setState(0);
                progressButton.setCurrentText("打开");
                break;
            case statusInstall:  //安装状态
                progressButton.setState(0);
                progressButton.setCurrentText("安装");
                updateInstallButton(mDownloadGame, progressButton, packageName);
                break;
            // Any status not listed above shows "download".
            default:
                progressButton.setState(0);
                progressButton.setCurrentText("下载");
                break;
        }
    }

    /**
     * If the package is now installed, the record becomes statusOpened and the label reads "open".
     * Otherwise the record becomes statusInstall and the label reads "install".
     */
    private void updateInstallButton(DownloadGame mDownloadGame, DownloadProgressButton progressButton, String packageName) {
        for (int i = 0; i < installedApps.size(); i++) {
            if (installedApps.get(i).activityInfo.packageName.equals(packageName)) {
                DownloadDao.getInstance().updateStatus(mDownloadGame, statusOpened);
                progressButton.setState(0);
                progressButton.setCurrentText("打开");
                return;
            }
        }
        // Because currentState stays 0, this condition holds every time it is reached.
        if (currentState != statusOpened) {
            DownloadDao.getInstance().updateStatus(mDownloadGame, statusInstall);
            progressButton.setState(0);
            progressButton.setCurrentText("安装");
        }
    }

    /**
     * Reports a download of the given game id to the server. Without a network the user gets a
     * toast, and the report is dropped rather than retried.
     */
    private void postGameId(final String gameId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
        } else {
            RequestParams params = new RequestParams(ApiUrls.GAME_DOWNLOAD_REPORT_URL);
            params.addHeader("token", "YOUR_API_TOKEN");
            params.addBodyParameter("id", gameId + "");
            // The post is asynchronous. Its result is only logged and errors are only printed, so
            // nothing in the list changes when it finishes.
            x.http().post(params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    com.b.a.j.b("" + result);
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

}
