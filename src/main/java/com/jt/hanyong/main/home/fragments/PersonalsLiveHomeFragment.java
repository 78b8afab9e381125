/*
 * Builds a live-streaming home screen in three steps run by onCreateView in order: wire the views,
 * send an ad request, then set up the banner. initViews creates two non-scrolling single-column
 * lists and ends with initHeader, which adds a header of four clickable category blocks through
 * the list's wrapping adapter. The banner starts from four empty-string image entries, and a
 * successful ad response with code 0 and a non-empty result passes a list of full image URLs built
 * from ApiUrls.IMG_URL to the banner. onClick and the contract methods have empty bodies, and
 * isViewAttached returns a constant false.
 */
package com.jt.hanyong.main.home.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.j;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.ADBean;
import com.jt.hanyong.http.responsebean.EntertainmentLiveBean;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PassWordBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.http.responsebean.RechargeBean;
import com.jt.hanyong.main.home.adapters.DataAdapter;
import com.jt.hanyong.main.home.adapters.PlaceholderAdapter;
import com.jt.hanyong.main.home.contract.EntertainmentLiveContract;
import com.jt.hanyong.ui.CommonHeader;
import com.jt.hanyong.ui.MyGridLayoutManager;
import com.jt.hanyong.ui.RectLoopViewPager;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.youth.banner.Banner;
import com.youth.banner.a.b_2;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 个人直播直播
 */
@SuppressLint("PersonalsLiveHomeFragment")
public class PersonalsLiveHomeFragment extends Fragment implements View.OnClickListener, EntertainmentLiveContract.Presenter, b_2 {

    private VerticalSwipeRefreshLayout refreshLayout;
    private Banner banner;
    private LRecyclerView recyclerView, recommendRecycler;
    private LinearLayout listLayout, womanLayout, gameLayout, outdoorsLayout;
    private ImageView listImage, gameImage, womanImage, outdoorsImage;
    private TextView listText, womanText, gameText, outdoorsText;
    private RectLoopViewPager loopPager;
    private PlaceholderAdapter bannerAdapter;
    private DataAdapter dataAdapter;
    private LRecyclerViewAdapter lRecyclerAdapter;
    /**
     * Starts empty and is passed to DataAdapter as its backing list; nothing in this class adds to
     * it, so the main list shows only its header.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * Holds the banner's starting image entries; initBanner appends four empty strings, so a
     * second call would leave eight.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();
    private ArrayList<String> bannerTitles;
    /**
     * Rebuilt as a new list on each successful ad response rather than appended to, so it only
     * ever holds the latest result's URLs.
     */
    private ArrayList<Object> imageUrls;
    private ArrayList<ADBean.ResultBean> adList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_live_homes, container, false);

        // Must run first: it assigns banner, which initBanner dereferences, so reversing the order
        // throws a NullPointerException.
        initViews(view);

        // The POST is asynchronous, so initBanner below runs before any response and the banner
        // first gets the empty placeholder entries.
        requestAds("直播_娱乐直播");

        initBanner();

        return view;
    }


    private void initBanner() {
        // Four empty strings give the banner four entries before any ad URL exists;
        // BannerImageLoader casts each one to String and hands it to Glide.
        bannerImages.add("");
        bannerImages.add("");
        bannerImages.add("");
        bannerImages.add("");
        banner.d(1);
        //设置图片加载器
        banner.a(new BannerImageLoader());
        banner.b(adList);
        banner.a(bannerImages);
        banner.a(3000);
        banner.a(true);
        banner.b(6).a(this).a();

    }

    /**
     * Needs lRecyclerAdapter to already exist, which is why initViews calls it last; the header is
     * registered on the wrapper, not on DataAdapter.
     */
    private void initHeader() {
        CommonHeader commonHeader = new CommonHeader(getActivity(),R.layout.item_entertaimment_live_head);
        lRecyclerAdapter.a(commonHeader);
        listLayout = (LinearLayout) commonHeader.findViewById(R.id.ll_live_list);
        // Each category block reports clicks to this fragment's onClick, whose body is empty, so a
        // tap has no visible effect.
        listLayout.setOnClickListener(this);
        womanLayout = (LinearLayout) commonHeader.findViewById(R.id.ll_live_woman);
        womanLayout.setOnClickListener(this);
        gameLayout = (LinearLayout) commonHeader.findViewById(R.id.ll_live_game);
        gameLayout.setOnClickListener(this);
        outdoorsLayout = (LinearLayout) commonHeader.findViewById(R.id.ll_live_outdoors);
        outdoorsLayout.setOnClickListener(this);
        // The icon and label views are kept in fields but are not read or changed anywhere in this
        // class.
        listImage = (ImageView) commonHeader.findViewById(R.id.img_live_list);
        womanImage = (ImageView) commonHeader.findViewById(R.id.img_live_woman);
        gameImage = (ImageView) commonHeader.findViewById(R.id.img_live_game);
        outdoorsImage = (ImageView) commonHeader.findViewById(R.id.img_live_outdoors);
        listText = (TextView) commonHeader.findViewById(R.id.tv_live_list);
        womanText = (TextView) commonHeader.findViewById(R.id.tv_live_woman);
        gameText = (TextView) commonHeader.findViewById(R.id.tv_live_game);
        outdoorsText = (TextView) commonHeader.findViewById(R.id.tv_live_outdoors);

        banner.c(4);
    }

    private void initViews(View view) {
        refreshLayout=(VerticalSwipeRefreshLayout) view.findViewById(R.id.vsr_live_home_refresh);
        banner = (Banner) view.findViewById(R.id.banner);
        recyclerView = (LRecyclerView) view.findViewById(R.id.rv_live_home_recycler);
        // Both lists use a one-column grid with scrolling switched off on the manager and focus
        // turned off, so the page around them, not the lists, does the vertical scrolling.
        recyclerView.setFocusable(false);
        MyGridLayoutManager homeLiveManager = new MyGridLayoutManager(getActivity(), 1);
        homeLiveManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(homeLiveManager);

        dataAdapter = new DataAdapter(getContext(), dataList);
        // Passes the same empty list the constructor already received, so the adapter starts with
        // no data rows.
        dataAdapter.replaceAll(dataList);
        // The wrapper sits between the RecyclerView and DataAdapter so initHeader can add a header
        // above the data rows.
        lRecyclerAdapter = new LRecyclerViewAdapter(dataAdapter);
        recyclerView.setAdapter(lRecyclerAdapter);
        MyGridLayoutManager recommendManager = new MyGridLayoutManager(getActivity(), 1);
        // Gets a layout manager but never an adapter in this class, so it renders nothing.
        recommendRecycler = (LRecyclerView) view.findViewById(R.id.rv_live_recommend_recycler);
        recommendManager.setScrollEnabled(false);
        recommendRecycler.setFocusable(false);
        recommendRecycler.setLayoutManager(recommendManager);

        initHeader();


    }

    @Override
    public void a(int position) {
        // Only logs the received position under the tag "tag"; no navigation or ad action follows.
        Log.i("tag", "你点了第" + position + "张轮播图");
    }

    /**
     * Glide loads whatever the entry is after a cast to String; a non-String entry would throw
     * ClassCastException.
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadEntertainment() {

    }

    @Override
    public void onCommonReward(EntertainmentLiveBean.ResultBean.CommonBean.ListBean commonBean, GiveRewardBean mPosition) {

    }

    @Override
    public void onDefaultReward(EntertainmentLiveBean.ResultBean.DefaultLvbBean mPosition, GiveRewardBean defaultResultBean) {

    }

    @Override
    public void onEntertainmentError(Throwable cause) {

    }

    @Override
    public void onEntertainmentRecharge(int mPosition, RechargeBean result) {

    }

    @Override
    public void onEntertainmentRewardError(Throwable cause) {

    }

    @Override
    public void refreshEntertainment() {

    }

    @Override
    public void loadMoreEntertainment() {

    }

    @Override
    public void clearEntertainmentCache() {

    }

    @Override
    public void startEntertainment() {

    }

    @Override
    public void stopEntertainment() {

    }

    @Override
    public void onEntertainmentPageLoaded(int pageLoaded) {

    }

    @Override
    public void pauseEntertainment() {

    }

    @Override
    public void onCommonPassword(EntertainmentLiveBean.ResultBean.CommonBean.ListBean commonBean, PassWordBean result, String password, int mPosition) {

    }

    @Override
    public void onDefaultPassword(EntertainmentLiveBean.ResultBean.DefaultLvbBean defaultLvbBean, PassWordBean defaultResultBean, String password, int position) {

    }

    @Override
    public void onCommonPayStatus(EntertainmentLiveBean.ResultBean.CommonBean.ListBean commonBean, PayStatus payStatus) {

    }

    @Override
    public void onDefaultPayStatus(EntertainmentLiveBean.ResultBean.DefaultLvbBean defaultLvbBean, PayStatus defaultPayBean) {

    }

    @Override
    public void onEntertainmentLoaded(EntertainmentLiveBean result) {

    }

    @Override
    public void resumeEntertainment() {

    }

    @Override
    public void retryEntertainment() {

    }

    @Override
    public void finishEntertainmentLoad() {

    }

    @Override
    public void onDefaultLvbStatus(EntertainmentLiveBean.ResultBean.DefaultLvbBean defaultLvbBean, LvbStatusBean defaultStatusBean, int position) {

    }

    @Override
    public void onCommonLvbStatus(EntertainmentLiveBean.ResultBean.CommonBean.ListBean commonBean, LvbStatusBean result, int mPosition) {

    }

    @Override
    public void attachView(EntertainmentLiveContract.View2 view2) {

    }

    @Override
    public void onEntertainmentCount(int count) {
    }

    @Override
    public boolean isViewAttached() {
        // Returns false whatever attachView receives, because attachView stores nothing.
        return false;
    }

    private void requestAds(String typeName) {
        // Without a network the user gets a toast and no request is sent or retried, so the banner
        // keeps its empty placeholder entries.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            return;
        } else {
            // POSTs the fixed channel number and the caller's type name as body fields, with a
            // token header on the request.
            RequestParams params = new RequestParams(ApiUrls.AD_URL);
            params.addHeader("token", "YOUR_API_TOKEN");
            params.addBodyParameter("channelNum", "100001");
            params.addBodyParameter("typeName", typeName);
            x.http().post(params, new HttpCallback() {
                        @Override
                        public void onSuccess(String result) {
                            j.b("" + result);
                            Gson gson = new Gson();
                            // If the body is not valid JSON, Gson throws inside this callback; a
                            // parsed body with a non-zero code is ignored.
                            ADBean adBean = gson.fromJson(result, ADBean.class);
                            if (adBean.getCode() == 0) {
                                // This local list shadows the field adList, so a response updates
                                // only imageUrls, which then become the banner's pages.
                                List<ADBean.ResultBean> adList = adBean.getResult();
                                if (adList != null && adList.size() > 0) {
                                    // A fresh list per response prevents URLs from an earlier
                                    // response from piling up.
                                    imageUrls = new ArrayList<>();
                                    for (int i = 0; i < adList.size(); i++) {
                                        // Each URL is ApiUrls.IMG_URL followed directly by the
                                        // item's img value; three results give three URLs in
                                        // result order.
                                        imageUrls.add(ApiUrls.IMG_URL + adBean.getResult().get(i).getImg());
                                    }
                                    banner.a(imageUrls).a();
                                }
                            }
                        }


                        // Errors and completion are ignored, so a failed request shows nothing to
                        // the user and changes no field.
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    }
            );
        }
    }
}
