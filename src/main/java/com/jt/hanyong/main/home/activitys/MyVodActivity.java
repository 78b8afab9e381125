/*
 * Lists locally saved videos from VodDao in a RecyclerView through MyVodListAdapter, and offers a
 * delete-all action. On creation the views are found and the stored records are loaded. Records
 * whose file no longer exists are removed from both the store and the list before the adapter is
 * built. Delete-all asks for confirmation, removes each existing file, calls store.dropDatabase()
 * and empties the shown list.
 */
package com.jt.hanyong.main.home.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.db.VodDao;
import com.jt.hanyong.db.entity.DownloadVod;
import com.jt.hanyong.main.home.adapters.MyVodListAdapter;
import com.jt.hanyong.ui.BackDialogBuilder;
import com.jt.hanyong.ui.SwipeBackActivity;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class MyVodActivity extends SwipeBackActivity {
    private RecyclerView recyclerView;
    private MyVodListAdapter adapter;
    private ImageView backButton;
    private ImageView emptyView;
    private List<DownloadVod> vodList;
    private TextView deleteButton;
    /**
     * One VodDao instance serves the load, the deletion of single records and the final drop.
     */
    private VodDao store = new VodDao();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vod);
        // The order matters: initList needs the found views and creates adapter, which the
        // delete-all handler later notifies.
        findViews();
        initList();
        setListeners();
    }

    // 初始化View
    private void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_vod_list);
        backButton = (ImageView) findViewById(R.id.img_vod_return);
        emptyView = (ImageView) findViewById(R.id.img_activity_vod_bg);
        deleteButton = (TextView) findViewById(R.id.tv_vod_delete);
    }

    // 初始化数据
    private void initList() {
        vodList = store.findAllVods();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Visibility is first set from the unpruned list and checked again after pruning below.
        if (vodList != null && vodList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (vodList != null) {
            // An explicit Iterator lets entries be removed during the loop. Each missing file also
            // removes its record from the store by vid.
            for (Iterator<DownloadVod> it = vodList.iterator(); it.hasNext(); ) {
                DownloadVod vod = it.next();
                if (!new File(vod.getVodurl()).exists()) {
                    store.deleteVod(vod.getVid());
                    it.remove();
                }
            }
            // For example, two records whose files are both gone leave an empty list, so the empty
            // image is shown again here.
            if (vodList.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            }
            // The adapter is created only for a non-null list, which is why the delete handler
            // checks vodList before using it.
            adapter = new MyVodListAdapter(this, vodList);
            recyclerView.setAdapter(adapter);
        }

    }

    // 设置监听
    private void setListeners() {
        // 返回操作
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Plays the slide-out animation for the closing screen, with no enter animation.
                MyVodActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        // 清空全部缓存
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BackDialogBuilder(MyVodActivity.this)
                        .build()
                        .setTitle(getString(R.string.common_tip))
                        .setMessage("确定全部删除吗？")
                        .setNegativeButton(getString(R.string.common_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton(getString(R.string.common_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Files are deleted one at a time before the store is dropped, and
                                // the exists check skips any that are already gone. After that,
                                // the list is cleared, the adapter is notified and the empty image
                                // is shown.
                                if (vodList != null) {
                                    for (int i = 0; i < vodList.size(); i++) {
                                        if (new File(vodList.get(i).getVodurl()).exists()) {
                                            new File(vodList.get(i).getVodurl()).delete();
                                        }
                                    }
                                    store.dropDatabase();
                                    vodList.clear();
                                    adapter.notifyDataSetChanged();
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        })
                        .show();
            }
        });
    }
}
