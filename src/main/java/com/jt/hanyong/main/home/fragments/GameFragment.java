/*
 * Shows a paged, filterable list of games for one top-level type and keeps each row's download
 * state up to date. Creating the view first requests the second-level categories. That request's
 * success or error then starts the first page load, and success also builds the category
 * drop-down. Swipe-to-refresh, the hot and time sort buttons and the drop-down choices go back to
 * page one and install a fresh adapter. Scrolling to the end appends the next page while the
 * server's page info reports more pages. Between onResume and onPause a download listener saves
 * task progress through the download DAO and redraws the list.
 */
package com.jt.hanyong.main.home.fragments;

import android.annotation.SuppressLint;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.debug.log.Logger;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.model.DownloadInfo;
import com.jt.hanyong.db.DownloadDao;
import com.jt.hanyong.db.entity.DownloadGame;
import com.jt.hanyong.events.MediaItemBean;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.GameListBean;
import com.jt.hanyong.http.responsebean.GameTypeTwoBean;
import com.jt.hanyong.main.download.DownloadManager;
import com.jt.hanyong.main.home.adapters.FragmentGameAdapter;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.download.core.DownloadTask;
import org.download.core.Downloader;
import org.download.core.listener.DownloadListener;
import org.download.core.listener.adapter.SimpleDownloadListener;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The suppressed check is about the constructor that takes an argument; Android recreates
 * fragments through the no-argument constructor, which leaves typeOneId at 0.
 */
@SuppressLint("ValidFragment")
public class GameFragment extends Fragment {

    private VerticalSwipeRefreshLayout refreshLayout;
    private MyRecyclerView gameList;
    private LinearLayout emptyView;
    private Button kindButton;
    private Button hotButton;
    private Button timeButton;
    private FragmentGameAdapter adapter;
    /**
     * Rows behind the current adapter. A full reload replaces this reference with the server's
     * result list, and load-more appends to it.
     */
    private List<GameListBean.ResultBean> games = new ArrayList<>();
    private DownloadInfo localStore = new DownloadInfo();
    private MediaItemBean imageConfig = new MediaItemBean();
    /**
     * 1-based page sent as mPager. It is raised before a load-more request and lowered again if
     * that request errors or returns a non-zero code, so it matches the last page actually
     * received.
     */
    private int pageNumber = 1;
    /**
     * Paging data from the last successful response. While it is null, as before the first page
     * arrives, scrolling to the end loads nothing.
     */
    private GameListBean.PageBean pageInfo;
    private DownloadManager dataManager;
    /**
     * Installed apps, handed to every adapter built here. Refilling it in place on resume lets the
     * existing adapter see the change without being rebuilt.
     */
    private List<ResolveInfo> resolvedApps = new ArrayList<>();
    /**
     * Top-level type id, sent as typeoneId with game list requests and as tid with the category
     * request.
     */
    private int typeOneId;

    /**
     * Stays null until the category request succeeds, so the kind button does nothing before then.
     */
    private PopupWindow categoryPopup;
    /**
     * 0 stands for all categories; the game request then sends no typetwo parameter.
     */
    private int categoryId;
    /**
     * Holds one of the three constants below. The default value adds no order parameters to the
     * request.
     */
    private int sortMode = 0;
    private final int sortHot      = 1;    // 热度排序
    private final int sortTime     = 2;   // 时间排序
    private final int sortDefault  = 0;


    public GameFragment(int typeOneId) {
        super();
        this.typeOneId = typeOneId;
    }

    @SuppressLint("ValidFragment")
    public GameFragment(){
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        gameList = (MyRecyclerView) view.findViewById(R.id.rl_fragment_game);
        emptyView = (LinearLayout) view.findViewById(R.id.ll_attention_no_data);
        kindButton = (Button) view.findViewById(R.id.btn_kind_game);
        timeButton = (Button) view.findViewById(R.id.btn_time_asc_game);
        hotButton = (Button) view.findViewById(R.id.btn_hot_asc_game);
        refreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.srl_game_refresh);

        // Starts the category request. The first game list load is chained to its success or
        // error.
        initControls();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after the first load result or an offline attempt, so an earlier
        // resume just registers the listener.
        if(adapter != null){
            List<ResolveInfo> resolveInfos = ToastUtils2.getInstalledApps(ToastUtils2.getContext());
            resolvedApps.clear();
            resolvedApps.addAll(resolveInfos);
            adapter.notifyDataSetChanged();
        }
        // Paired with the unregister in onPause, so download events reach this list only while the
        // fragment is resumed.
        Downloader.registerDownloadStatusListener(downloadListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        Downloader.unregisterDownloadStatusListener(downloadListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        gameList.setLayoutManager(manager);
        gameList.setHasFixedSize(true);

        // Runs after onCreateView, because it uses refreshLayout and gameList as bound there.
        initListeners();
    }

    private void initListeners() {

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps the current category and sort and reloads from page one.
                pageNumber = 1;
                loadGames(false , categoryId , sortMode);

            }
        });

        gameList.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, pageNumber 2 becomes 3 and loads; at pageNumber 3
                // nothing is requested.
                if(pageInfo != null && pageInfo.getTotalPage() > pageNumber){
                    ++pageNumber;
                    loadGames(true , categoryId , sortMode);
                }
            }
        });
    }

    private void initControls(){

        dataManager = DownloadManager.getInstance();
        // The installed-app list is filled before any adapter is created, so the first adapter
        // already has it.
        List<ResolveInfo> resolveInfos = ToastUtils2.getInstalledApps(ToastUtils2.getContext());
        resolvedApps.clear();
        resolvedApps.addAll(resolveInfos);

        // The category request drives the first game load from its callbacks, so no game request
        // is made here.
        loadCategories();

        kindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(categoryPopup != null){

                    categoryPopup.showAsDropDown(kindButton , 0 ,2);
                }
            }
        });

        hotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the sort already in use is ignored, and so is any tap during a refresh.
                // This keeps two first-page loads from overlapping.
                if(sortMode != sortHot && !refreshLayout.isRefreshing() ){

                    refreshLayout.setRefreshing(true);
                    pageNumber = 1;
                    sortMode = sortHot;
                    loadGames(false , categoryId, sortMode);
                }
            }
        });

        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(sortMode != sortTime && !refreshLayout.isRefreshing() ){

                    refreshLayout.setRefreshing(true);
                    pageNumber = 1;
                    sortMode = sortTime;
                    loadGames(false , categoryId, sortMode);
                }
            }
        });
    }

    /**
     * Item 0 of the list is the all-categories entry, so list positions are one ahead of the
     * indexes in categories.
     */
    private void showCategoryPopup(List<String> names , final List<GameTypeTwoBean.ResultBean> categories){

        View popupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow, null);
        ListView listView = (ListView) popupView.findViewById(R.id.lsvMore);

        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.item_spinselect, names);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes on every tap, even when a refresh in progress blocks the
                // reload.
                categoryPopup.dismiss();
                if(position == 0 ){

                    if( !refreshLayout.isRefreshing()  ){

                        categoryId = 0;
                        refreshLayout.setRefreshing(true);
                        pageNumber = 1;

                        loadGames(false , categoryId, sortMode);
                        kindButton.setText("全部分类");
                    }

                }else{

                    if( !refreshLayout.isRefreshing()  ){

                        // Example: tapping position 3 picks categories index 2, the third server
                        // category.
                        categoryId = categories.get(position - 1).getId();
                        refreshLayout.setRefreshing(true);
                        pageNumber = 1;
                        loadGames(false , categoryId, sortMode);
                        kindButton.setText(categories.get(position -1).getName());

                    }

                }
            }
        });

        // 创建一个PopuWidow对象
        categoryPopup = new PopupWindow(popupView, 360, 550);

        // 可以通过getContentView().getMeasuredWidth()来获取
        int weidth = categoryPopup.getContentView().getMeasuredWidth();
        int height = categoryPopup.getContentView().getMeasuredHeight();


        // 设置popupWindow显示的动画
        categoryPopup.setAnimationStyle(R.style.popup_window_anim);
        // 设置popupWindow的背景
        categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));

        // Focusable plus outside-touchable, with the background set above, lets a tap outside or
        // the back key dismiss the popup.
        categoryPopup.setFocusable(true);

        categoryPopup.setOutsideTouchable(true);
        // 刷新状态
        categoryPopup.update();

    }

    /**
     * The task is not used: every download event redraws all rows.
     */
    private void refreshDownloadItem(DownloadTask task ) {
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 游戏列表数据
     * @param loadMore
     */

    private void loadGames(final boolean loadMore , int categoryId  , int sortMode){


        // Offline: the rows are cleared, an empty adapter and the empty view are shown, and the
        // spinner stops.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils2.showToast("请打开网络");
            //数据加载失败界面
            emptyView.setVisibility(View.VISIBLE);
            games.clear();
            adapter = new FragmentGameAdapter(getContext(),games,imageConfig,resolvedApps);
            gameList.setAdapter(adapter);
            refreshLayout.setRefreshing(false);
        } else {

            RequestParams params = new RequestParams(ApiUrls.GAME_LIST_URL);
            params.addHeader("token","YOUR_API_TOKEN");
            params.addBodyParameter("sourceNum", "100001");
            params.addBodyParameter("mPager", pageNumber + "");
            params.addBodyParameter("typeoneId", typeOneId+"");

            // The category filter is sent only for a specific category.
            if(categoryId != 0){

                params.addBodyParameter("typetwo", categoryId + "");
            }

            // Hot sort orders by clinkandupload and time sort by publisdate, both descending. The
            // default sort sends neither parameter.
            if(this.sortMode == sortHot){

                params.addBodyParameter("asc","desc");
                params.addBodyParameter("order","clinkandupload");

            } else if (this.sortMode == sortTime){

                params.addBodyParameter("asc","desc");
                params.addBodyParameter("order","publisdate");
            }

            x.http().post(params, new HttpCallback(){
                @Override
                public void onSuccess(String result) {
                    Logger.debug(result+ "");

                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);

                    Gson gson = new Gson();
                    GameListBean bean = gson.fromJson(result, GameListBean.class);

                    // A non-zero code leaves the rows unchanged. For load-more it also rolls back
                    // the page number raised before the request.
                    if(bean.getCode() == 0){

                        pageInfo = bean.getPage();

                        if (loadMore) {

                            if(games != null) {
                                // New rows are appended to the list the current adapter was built
                                // with.
                                games.addAll(bean.getResult());
                            }

                        } else {
                            games.clear();
                            // A full load adopts the server's list as the backing list and builds
                            // a new adapter around it.
                            games = bean.getResult();

                            //最热游戏列表
                            adapter = new FragmentGameAdapter(getContext(),games ,imageConfig ,resolvedApps);
                            gameList.setAdapter(adapter);
                        }
                    } else if (loadMore) {
                        --pageNumber;
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The error path hides the whole refresh layout behind the empty view; the
                    // next successful response shows it again.
                    ex.printStackTrace();
                    if (loadMore) {
                        --pageNumber;
                    }
                    //数据加载失败界面
                    emptyView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);

                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // onFinished follows both success and error, so the spinner always stops here.
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }



    /**
     * 游戏分类数据
     */

    private void loadCategories(){
        // Offline: there are no categories, the popup stays null and no game load starts from
        // here.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils2.showToast("请打开网络");
        } else {
            RequestParams params = new RequestParams(ApiUrls.GAME_TYPE_URL);
            params.addHeader("token","YOUR_API_TOKEN");
            params.addBodyParameter("sourceNum","100001");
            params.addBodyParameter("tid",typeOneId+"");

            x.http().post(params, new HttpCallback(){

                @Override
                public void onSuccess(String result) {
                    Logger.debug(result+ "");
                    Gson gson = new Gson();
                    GameTypeTwoBean bean = gson.fromJson(result,GameTypeTwoBean.class);

                    if(bean.getCode() == 0){

                        // The initial game load starts once categories arrive. If this
                        // request fails, the error handler starts it instead.
                        loadGames(false , categoryId , sortMode);

                        List<String> names  = new ArrayList<>();
                        // Added first so that position 0 means all categories in the click
                        // handler.
                        names.add("全部分类");
                        for(int i = 0; i<bean.getResult().size();i++){

                            names.add(bean.getResult().get(i).getName());
                        }

                        showCategoryPopup(names , bean.getResult());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    // If categories fail to load, games still load unfiltered, but no drop-down is
                    // created.
                    loadGames(false , categoryId , sortMode);
                }

            });
        }

    }


    /**
     * Each callback saves the task's progress, copies it into the adapter's static selectedIndex
     * and redraws the list. onWaiting is the one callback that writes nothing to the database.
     */
    private DownloadListener downloadListener = new SimpleDownloadListener() {

        @Override
        public void onComplete(DownloadTask task) {
            if (task != null) {
                DownloadDao.getInstance().updateProgress(task, task.getProgress());
                FragmentGameAdapter.selectedIndex = task.getProgress();
                refreshDownloadItem(task );

                // The installer is launched only if the downloaded file is on disk.
                File f = new File( task.getFilePath() );
                if( f.exists() ){
                    ToastUtils2.installApk( task.getFilePath() );
                }
            }
        }

        @Override
        public void onStart(DownloadTask task) {
            if(task != null ){
                // A task whose URL already has a database record gets its progress updated;
                // otherwise a new record is saved.
                List<DownloadGame> games = DownloadDao.getInstance().findTasksByUrl(task.getUrl());
                if(games != null && games.size() > 0){
                    DownloadDao.getInstance().updateProgress(task, task.getProgress());
                }else{
                    DownloadDao.getInstance().saveTask( task );
                }
                refreshDownloadItem(task );
            }
        }

        @Override
        public void onPaused(DownloadTask task) {
            if(task != null ){
                DownloadDao.getInstance().updateProgress(task, task.getProgress());
                FragmentGameAdapter.selectedIndex = task.getProgress();
                refreshDownloadItem(task );
            }
        }

        @Override
        public void onStopped(DownloadTask task) {
            if(task != null ){
                DownloadDao.getInstance().updateProgress(task, task.getProgress());
                // A stopped task has its progress updated and is also saved again.
                DownloadDao.getInstance().saveTask( task );
                FragmentGameAdapter.selectedIndex = task.getProgress();
                refreshDownloadItem(task );
            }
        }

        @Override
        public void onProgress(DownloadTask task, float progress, long l1) {
            if(task != null ){
                DownloadDao.getInstance().updateProgress(task, task.getProgress());
                FragmentGameAdapter.selectedIndex = task.getProgress();
                refreshDownloadItem(task );
            }
        }

        @Override
        public void onResumed(DownloadTask task) {
            if(task != null ){
                DownloadDao.getInstance().updateProgress(task, task.getProgress());
                FragmentGameAdapter.selectedIndex = task.getProgress();
                refreshDownloadItem(task );
            }
        }

        @Override
        public void onWaiting(DownloadTask task, int i) {
            if(task != null){
                FragmentGameAdapter.selectedIndex = task.getProgress();
                refreshDownloadItem(task );
            }
        }

        @Override
        public void onFailed(String btnId, DownloadTask task, DownloadListener.Holder mediaViewHolder) {
            if(task != null ){
                DownloadDao.getInstance().updateProgress(task, task.getProgress());
                FragmentGameAdapter.selectedIndex = task.getProgress();
                refreshDownloadItem(task );
            }
        }
    };
}
