/*
 * Shows the downloads stored by DownloadDao in a ListView. From there the user can start an item
 * through the downloader, remove ticked items in an edit mode, or play a finished item in
 * VideoPlayActivity. The downloads list is shared by the adapter, the click handlers and update,
 * and list positions are the keys of the checkedStates map. While the screen is started it
 * observes DownloadObservable. For most notifications it replaces the matching entry and redraws
 * only that visible row through refreshItem. For state 7 it removes the entry and its file and
 * rebinds the whole list. Edit mode is entered from the edit button or a long press, and left by
 * the cancel button or Back.
 */
package com.jt.hanyong.main.home.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.valnetro.multifiledownloader.DownloadInfo;
import com.github.valnetro.multifiledownloader.database.DownloadDao;
import com.github.valnetro.multifiledownloader.h;
import com.github.valnetro.multifiledownloader.observable.DownloadObservable;
import com.github.valnetro.multifiledownloader.util.FileUtils;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.main.living.livingplay.helper.LivingPlayHelper;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.XCRoundImageView;
import com.jt.hanyong.vrplayer.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer so that DownloadObservable can push each changed DownloadInfo into update.
 */
public class MyDownloadActivity extends SwipeBackActivity implements Observer {

    private ImageView returnButton;
    private LinearLayout choiceLayout;
    private TextView editButton;
    private TextView cancelEditButton;
    /**
     * Downloads ticked in edit mode. Its size is the count shown on the delete button, and its
     * entries are handed to the downloader when delete is pressed.
     */
    private ArrayList<DownloadInfo> selectedDownloads = new ArrayList<>();//选中的
    /**
     * Rows of the adapter in list order. update finds entries with indexOf, so an index here is
     * also the ListView position.
     */
    private ArrayList<DownloadInfo> downloads;//下载任务列表
    /**
     * Last isall value parsed from a played item, copied into the player intent as plear_mode.
     */
    private int playMode;//播放模式
    /**
     * When true, getView shows each row's checkbox instead of its progress text.
     */
    private boolean choiceMode = false;//编辑模式
    /**
     * Toggled only by the select-all button; ticking single checkboxes does not change it.
     */
    private boolean allSelected;//全选状态标识
    /**
     * Checkbox state by list position. init seeds it and getView reads it back, because recycled
     * row views cannot keep their own checked state.
     */
    HashMap<Integer, Boolean> checkedStates = new HashMap<>();
    private Button selectAllButton;
    private Button deleteButton;
    private ListView listView;
    private ImageView backgroundView;//无下载视频时的背景

    /**
     * Set in init; a(download) is called from the row button, b(download) from the delete button
     * and a() from onDestroy.
     */
    private h downloader;
    private DownloadAdapter adapter;
    private LivingPlayHelper livingPlayer;
    private int count;

    //内容选择
    private boolean selectable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);
        listView = (ListView) findViewById(R.id.listView);
        choiceLayout = (LinearLayout) findViewById(R.id.ll_history_choice);
        editButton = (TextView) findViewById(R.id.tv_vod_bian);
        cancelEditButton = (TextView) findViewById(R.id.tv_vod_cun);
        selectAllButton = (Button) findViewById(R.id.btn_all);
        deleteButton = (Button) findViewById(R.id.btn_delete);
        returnButton = (ImageView) findViewById(R.id.img_vod_return);
        backgroundView = (ImageView) findViewById(R.id.img_activity_record_bg);
        // init loads the downloads and wires the buttons before the adapter exists. Its listeners
        // only use adapter when clicked, which is after this line has assigned it.
        init();
        adapter = new DownloadAdapter();
        listView.setAdapter(adapter);
    }


    /**
     * Loads the stored downloads, sets the empty background and seeds checkedStates, then attaches
     * the header and bottom-bar listeners.
     */
    private void init() {
        downloader = h.a(this);
        downloads = new ArrayList<>();
        downloads = DownloadDao.queryAll(MyDownloadActivity.this);
        //控制背景显示
        if (downloads != null && downloads.size() > 0) {
            backgroundView.setVisibility(View.GONE);
        } else {
            backgroundView.setVisibility(View.VISIBLE);
        }

        // Every position starts unchecked; for example, three downloads give keys 0, 1 and 2, each
        // mapped to false.
        for (int i = 0; i < downloads.size(); i++) {
            checkedStates.put(i, false);
        }
        // 删除选中的任务
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each selected download goes to downloader.b. The downloads list itself is only
                // shortened in update, when a state-7 notification arrives for an entry.
                for (int i = 0; i < selectedDownloads.size(); i++) {
                    downloader.b(selectedDownloads.get(i));
                }
                // The selection is reset at once, so the button reads 删除(0) and select-all starts
                // from the unticked state.
                for (int m = 0; m < downloads.size(); m++) {
                    checkedStates.put(m, false);
                }
                selectedDownloads.clear();
                deleteButton.setText("删除(" + selectedDownloads.size() + ")");
                allSelected = false;
                selectAllButton.setText("全选");
            }
        });
        // 编辑
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the header buttons and shows the bottom bar, then rebinds so every row
                // shows its checkbox.
                editButton.setVisibility(View.GONE);
                cancelEditButton.setVisibility(View.VISIBLE);
                choiceLayout.setVisibility(View.VISIBLE);
                choiceMode = true;
                adapter.notifyDataSetChanged();
            }
        });
        // 取消编辑
        cancelEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves edit mode without clearing selectedDownloads or checkedStates, so the
                // same ticks show again on the next edit.
                editButton.setVisibility(View.VISIBLE);
                cancelEditButton.setVisibility(View.GONE);
                choiceLayout.setVisibility(View.GONE);
                choiceMode = false;
                adapter.notifyDataSetChanged();
            }
        });
        // 返回
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 全选
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first press ticks every position and copies the whole list into
                // selectedDownloads. The next press unticks every position and empties the
                // selection.
                if (!allSelected) {
                    selectAllButton.setText("取消全选");
                    for (int n = 0; n < downloads.size(); n++) {
                        checkedStates.put(n, true);
                    }
                    allSelected = true;
                    selectedDownloads.clear();
                    selectedDownloads.addAll(downloads);
                    deleteButton.setText("删除(" + selectedDownloads.size() + ")");
                } else {
                    for (int l = 0; l < downloads.size(); l++) {
                        checkedStates.put(l, false);
                    }
                    allSelected = false;
                    selectAllButton.setText("全选");
                    selectedDownloads.clear();
                }
                // Rebinding applies the new checkedStates values to every visible checkbox.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The observer is registered only between onStart and onStop, so no notifications are
        // handled while the screen is stopped.
        DownloadObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DownloadObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The notified object is matched with indexOf, which relies on DownloadInfo equality. A
        // download not in this list gives -1 and is ignored.
        DownloadInfo info = (DownloadInfo) arg;
        final int index = downloads.indexOf(info);
        Log.i("Mira", "index = " + index + " bean = " + info.toString());
        final int state = info.downloadState;
        if (index == -1) {
            return;
        }
        // State 7 drops the row and deletes the file at info.path. delete() just returns false
        // when no file is there, and any exception is only printed.
        if (state == 7) {// 任务已删除
            downloads.remove(index);
            // 删除文件
            try {
                File file = new File(info.path);
                boolean flag = file.delete();
                Log.i("Mira", "删除 state = " + flag);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Removing an entry shifts every later position, so the whole list is rebound instead
            // of a single row.
            adapter.notifyDataSetChanged();
            if (downloads.isEmpty()) {
                backgroundView.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other state stores the new object at the same position and redraws just that
            // row, without a full rebind on each notification.
            downloads.set(index, info);
            refreshItem(index, info);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode and restores the header buttons; only outside edit mode does
        // it close the screen.
        if (choiceMode) {
            choiceMode = false;
            choiceLayout.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            cancelEditButton.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Binds downloads to item_down rows. A position is both the index into downloads and the key
     * into checkedStates.
     */
    private class DownloadAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return downloads.size();
        }

        @Override
        public Object getItem(int position) {
            return getDownload(position);
        }

        public DownloadInfo getDownload(int position) {
            return downloads.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated once and tagged with its ViewHolder; a recycled row takes its
            // holder back from the tag.
            if (convertView == null) {
                convertView = LinearLayout.inflate(MyDownloadActivity.this, R.layout.item_down, null);
                holder = new ViewHolder(convertView);
                holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
                holder.statusText = (TextView) convertView.findViewById(R.id.button_start);
                holder.progressText = (TextView) convertView.findViewById(R.id.text_progress);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                holder.startButton = (ImageButton) convertView.findViewById(R.id.ib_start);
                holder.iconView = (XCRoundImageView) convertView.findViewById(R.id.xiv_img);
                holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_root_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final DownloadInfo download = downloads.get(position);
            holder.nameText.setText(download.appName);
            // These resets are needed because a recycled row may still carry views hidden by the
            // state-4 branch.
            holder.startAltText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            // Pause artwork is shown only for state 2; every other state shows play.
            holder.startButton.setBackgroundResource(download.downloadState == 2 ? R.drawable.btn_selector_player_pause_big : R.drawable.btn_selector_player_play_big);
            // Maps the numeric state to its status text. A state not listed here keeps whatever
            // text the recycled row last had.
            switch (download.downloadState) {
                case -1:
                    holder.statusText.setText("点击下载");
                    break;
                case 1:
                    holder.statusText.setText("等待下载");
                    break;
                case 2:
                    holder.statusText.setText("正在下载");
                    break;
                case 3:
                    holder.statusText.setText("继续下载");
                    break;
                // Finished items hide the status, progress text and bar, and show the alternative
                // label instead.
                case 4:// 下载完成
                    holder.startAltText.setVisibility(View.VISIBLE);
                    holder.statusText.setVisibility(View.GONE);
                    holder.progressText.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.startButton.setBackgroundResource(R.drawable.btn_selector_player_play_big);
                    break;
                case 5:
                    holder.statusText.setText("下载错误");
                    break;
                case 6:
                    holder.statusText.setText("连接中");
                    break;
            }

            // The start button hands this row's download to downloader.a whatever its state.
            holder.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloader.a(download);
                }
            });
            // This listener is set before setChecked below, so restoring a recycled box's value
            // can also run it. Removing before adding keeps selectedDownloads free of duplicates
            // in that case.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedDownloads.remove(download);
                        selectedDownloads.add(download);
                        checkedStates.put(position, true);
                        deleteButton.setText("删除(" + selectedDownloads.size() + ")");
                    } else {
                        selectedDownloads.remove(download);
                        checkedStates.put(position, false);
                        deleteButton.setText("删除(" + selectedDownloads.size() + ")");
                    }
                    // Rebinds so the new count and the ticks show on all visible rows.
                    adapter.notifyDataSetChanged();
                }
            });
            // A long press anywhere on the row enters edit mode the same way the edit button does.
            holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    choiceMode = true;
                    adapter.notifyDataSetChanged();
                    choiceLayout.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                    cancelEditButton.setVisibility(View.VISIBLE);
                    return true;
                }
            });
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only finished items (state 4) open the player. The item is read from
                    // downloads when tapped, and its local path goes in as PlayUrl with PlayType
                    // 0.
                    if (downloads.get(position).downloadState == 4) {
                        Intent intent = new Intent(MyDownloadActivity.this, VideoPlayActivity.class);
                        intent.putExtra("desc", downloads.get(position).appName);
                        intent.putExtra("PlayType", 0); //本地播放
                        intent.putExtra("PlayUrl", downloads.get(position).path);
                        intent.putExtra("isMyVod", true);
                        // isall is parsed as an int and forwarded as plear_mode only for 0 to 3.
                        // For example, "2" gives plear_mode 2, while 5 leaves the extra unset.
                        playMode = Integer.parseInt(downloads.get(position).isall);
                        if (playMode == 0) {
                            intent.putExtra("plear_mode", 0);
                        } else if (playMode == 2) {
                            intent.putExtra("plear_mode", 2);
                        } else if (playMode == 1) {
                            intent.putExtra("plear_mode", 1);
                        } else if (playMode == 3) {
                            intent.putExtra("plear_mode", 3);
                        }
                        startActivity(intent);
                    }
                }
            });
            // Shows current/total, with both sizes formatted by FileUtils.formatFileSize.
            holder.progressText.setText(FileUtils.formatFileSize(download.currentSize)
                    + "/"
                    + FileUtils.formatFileSize(download.totalSize));
            // Both byte counts are narrowed to int for the bar; for example, 52428800 of 104857600
            // fills it halfway.
            holder.progressBar.setMax((int) download.totalSize);

            holder.progressBar.setProgress((int) download.currentSize);

            // The icon is loaded as a bitmap from ApiUrls.IMAGE_BASE_URL followed by appIcon.
            Glide.with(MyDownloadActivity.this).load(ApiUrls.IMAGE_BASE_URL + download.appIcon)

                    .asBitmap()
                    .into(holder.iconView);
            // Edit mode swaps the progress text for the checkbox.
            if (choiceMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.GONE);
            } else {
                holder.progressText.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
            }
            // The box is restored from checkedStates by position, so each position bound here
            // needs a key in that map.
            holder.checkBox.setChecked(checkedStates.get(position));
            return convertView;
        }
    }

    /**
     * Caches a row's views. Its constructor is the only place that looks up startAltText and
     * checkBox, and getView reads them from here.
     */
    private static class ViewHolder {
        LinearLayout rootLayout;
        XCRoundImageView iconView;
        TextView nameText;
        TextView statusText;
        TextView startAltText;
        TextView progressText;
        ProgressBar progressBar;
        ImageButton startButton;
        CheckBox checkBox;

        ViewHolder(View convertView) {
            nameText = (TextView) convertView.findViewById(R.id.text_name);
            startButton = (ImageButton) convertView.findViewById(R.id.ib_start);
            statusText = (TextView) convertView.findViewById(R.id.button_start);
            startAltText = (TextView) convertView.findViewById(R.id.button_start_a);
            progressText = (TextView) convertView.findViewById(R.id.text_progress);
            progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            iconView = (XCRoundImageView) convertView.findViewById(R.id.xiv_img);
            checkBox = (CheckBox) convertView.findViewById(R.id.cb_checkBox);
            rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_root_view);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void refreshItem(final int index, final DownloadInfo download) {
        int visiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (index < visiblePosition || index > lastVisiblePosition) {

            return;
        }
        // ListView children are counted from the first visible row; for example, first visible 5
        // and index 7 give child 2.
        ViewHolder holder = (ViewHolder) listView.getChildAt(index - visiblePosition).getTag();
        // Each case sets its own button artwork. Only the state-4 case changes view visibility
        // here.
        switch (download.downloadState) {
            case -1:
                holder.statusText.setText("点击下载");
                holder.startButton.setBackgroundResource(R.drawable.btn_selector_player_play_big);
                break;
            case 1:
                holder.statusText.setText("等待下载");
                holder.startButton.setBackgroundResource(R.drawable.btn_selector_player_play_big);
                break;
            case 2:
                holder.statusText.setText("正在下载");
                holder.startButton.setBackgroundResource(R.drawable.btn_selector_player_pause_big);
                break;
            case 3:
                holder.statusText.setText("继续下载");
                holder.startButton.setBackgroundResource(R.drawable.btn_selector_player_play_big);
                break;
            case 4:// 下载完成
                holder.startAltText.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.startButton.setBackgroundResource(R.drawable.btn_selector_player_play_big);
                break;
            case 5:
                holder.statusText.setText("下载错误");
                holder.startButton.setBackgroundResource(R.drawable.btn_selector_player_play_big);
                break;
            case 6:
                holder.statusText.setText("连接中");
                holder.startButton.setBackgroundResource(R.drawable.btn_selector_player_play_big);
                break;
        }
        // Listeners are attached again, bound to this download and index in the same way as in
        // getView.
        holder.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloader.a(download);
            }
        });
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                choiceMode = true;
                choiceLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                editButton.setVisibility(View.GONE);
                cancelEditButton.setVisibility(View.VISIBLE);
                return true;
            }
        });
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored in edit mode here; otherwise a finished item opens the player
                // as it does in getView.
                if (!choiceMode) {
                    if (downloads.get(index).downloadState == 4) {
                        Intent intent = new Intent(MyDownloadActivity.this, VideoPlayActivity.class);
                        intent.putExtra("desc", downloads.get(index).appName);
                        intent.putExtra("PlayType", 0); //本地播放
                        intent.putExtra("PlayUrl", downloads.get(index).path);
                        intent.putExtra("isMyVod", true);
                        // Same mapping as in getView: isall values 0 to 3 are copied to
                        // plear_mode.
                        playMode = Integer.parseInt(downloads.get(index).isall);
                        if (playMode == 0) {
                            intent.putExtra("plear_mode", 0);
                        } else if (playMode == 2) {
                            intent.putExtra("plear_mode", 2);
                        } else if (playMode == 1) {
                            intent.putExtra("plear_mode", 1);
                        } else if (playMode == 3) {
                            intent.putExtra("plear_mode", 3);
                        }
                        startActivity(intent);
                    }
                } else {
                    return;
                }

            }
        });
        holder.nameText.setText(download.appName);
        holder.progressText.setText(FileUtils.formatFileSize(download.currentSize)
                + "/"
                + FileUtils.formatFileSize(download.totalSize));
        holder.progressBar.setMax((int) download.totalSize);
        holder.progressBar.setProgress((int) download.currentSize);
        // Only checkbox visibility follows edit mode here; the checked state and the progress text
        // are left unchanged.
        if(choiceMode){
            holder.checkBox.setVisibility(View.VISIBLE);
        }else {
            holder.checkBox.setVisibility(View.GONE);
        }
        Glide.with(this).load(ApiUrls.IMAGE_BASE_URL + download.appIcon).asBitmap().into(holder.iconView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downloader.a();
    }

}
