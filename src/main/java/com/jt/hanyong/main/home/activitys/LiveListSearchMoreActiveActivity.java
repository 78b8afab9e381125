/*
 * Shows a paged, pull-to-refresh list of live-stream companies that match a search keyword from
 * the launching intent, and takes a tapped live entry through status checks, payment or reward,
 * and on to LivePlayActivity. The activity sends requests through the CompanySearchPresenter it
 * builds in initViews, and the presenter answers through the contract callbacks implemented here.
 * The fields page, loadingMore and searchResult are shared by the refresh, load-more and result
 * callbacks. Together they decide whether a response replaces or extends the companies list that
 * the adapter shows.
 */
package com.jt.hanyong.main.home.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.GiveRewardBean;
import com.jt.hanyong.http.responsebean.LiveListSearchCompanyBean;
import com.jt.hanyong.http.responsebean.LvbStatusBean;
import com.jt.hanyong.http.responsebean.PayStatus;
import com.jt.hanyong.http.responsebean.RechargeBean;
import com.jt.hanyong.main.home.contract.LiveSearchCompanyContract;
import com.jt.hanyong.main.home.adapters.LiveListSearchMoreActiveAdapter;
import com.jt.hanyong.main.home.presenter.CompanySearchPresenter;
import com.jt.hanyong.main.personal.activity.BalanceActivity;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.MessageDialogBuilder;
import com.jt.hanyong.ui.MyGridLayoutManager;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.VerticalSwipeRefreshLayout;
import com.jt.hanyong.ui.ActionSheetDialog;
import com.jt.hanyong.utils.MyRecyclerView;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;
import com.jt.hanyong.vrplayer.LivePlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LiveSearchCompanyContract.Presenter, whose callbacks below receive the results of the
 * requests made through the presenter field.
 */
public class LiveListSearchMoreActiveActivity extends SwipeBackActivity implements LiveSearchCompanyContract.Presenter{

    /**
     * This is the one list instance handed to the adapter in initViews. It is only changed in
     * place with clear and addAll, never reassigned, so notifyDataSetChanged is enough for the
     * adapter to show the new contents.
     */
    private List<LiveListSearchCompanyBean.ResultBean.CompanyBean> companies = new ArrayList<LiveListSearchCompanyBean.ResultBean.CompanyBean>();
    /**
     * Holds the last successful response. Load-more reads its total page count and does nothing
     * while it is still null, that is, before the first page has loaded successfully.
     */
    private LiveListSearchCompanyBean searchResult;//搜索结果
    private LiveListSearchMoreActiveAdapter adapter;
    /**
     * True while the request in flight is for a following page. A success then appends instead of
     * replacing, and a failure rolls page back by one.
     */
    private boolean loadingMore;
    /**
     * The 1-based number of the last requested page. Refresh resets it to 1, and load-more
     * increments it before sending the request.
     */
    private int page = 1;
    private String searchKeyword;
    private LinearLayout noDataLayout;
    private VerticalSwipeRefreshLayout refreshLayout;
    private MyRecyclerView recyclerView;
    private TextView returnButton,titleView;
    /**
     * Filled only by attachView.
     */
    private CompanySearchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list_search_active);
        // The same keyword is shown as the title in initViews and sent with every page request.
        searchKeyword = getIntent().getStringExtra("search_more");
        // initViews must run before the first request, because the presenter field is filled only
        // through attachView while CompanySearchPresenter is being constructed inside initViews;
        // until then presenter is null.
        initViews();
        //加载数据
        LoadingDialog.showLoading(LiveListSearchMoreActiveActivity.this,
                ToastUtils2.getString(R.string.common_loading_data));
        // Refresh and load-more send the same fixed arguments 10 and 3 with this keyword, so every
        // page comes from the same query. The loading dialog is hidden again by loadCompany or
        // refreshCompany.
        presenter.showCompanyPage(page,10, 3, searchKeyword);
        bindListeners();
    }

    private void bindListeners(){
        //点击事件
        adapter.setOnItemClickListener(new LiveListSearchMoreActiveAdapter.OnItemClickListener() {
            @Override
            public void onClick(LiveListSearchCompanyBean.ResultBean.CompanyBean company) {
                // Only status 1 goes on to the presenter. Any other value shows the not-started
                // toast and sends no request.
                if(company.getLvbStatus() == 1){//正在直播
                    presenter.showCompanyExtra(company);
                }else{//直播尚未开始
                    ToastUtils2.showToast("直播尚未开始，敬请期待");
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 with loadingMore false makes onCompanyLoaded replace
                // the list instead of appending to it.
                page = 1;
                loadingMore = false;
                presenter.showCompanyPage(page,10, 3, searchKeyword);
                // Makes the list visible again in case it was hidden while a refresh runs.
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        //加载
        recyclerView.setLoadingData(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips the request while a refresh or an earlier page load is running, because
                // load-more sets the refreshing flag itself, and also skips it before any
                // successful result.
                if (!refreshLayout.isRefreshing() && searchResult != null) {
                    // For example, with totalPage 3 and page 3 nothing is requested. With page 2,
                    // page becomes 3 and that page is requested.
                    if (searchResult.getPage().getTotalPage() <= page) {
                        loadingMore = false;
                    } else {
                        // Setting the spinner marks the request as in flight, so further scroll
                        // triggers are ignored until loadCompany clears it.
                        refreshLayout.setRefreshing(true);
                        loadingMore = true;
                        page += 1;
                        presenter.showCompanyPage(page,10, 3, searchKeyword);
                    }
                }
            }
        });
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveListSearchMoreActiveActivity.this.finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initViews(){
        noDataLayout = (LinearLayout) findViewById(R.id.ll_live_home_no_data);
        refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.vsr_live_home__refresh);
        recyclerView = (MyRecyclerView) findViewById(R.id.rv_live_home_recycler);
        // A grid with one column, so each company takes a full row.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(LiveListSearchMoreActiveActivity.this,1);
        returnButton = (TextView) findViewById(R.id.tv_live_list_search_more_active_return);
        titleView = (TextView) findViewById(R.id.tv_search_live_more);
        titleView.setText(searchKeyword);
        recyclerView.setLayoutManager(gridLayoutManager);//设置布局管理器
        adapter = new LiveListSearchMoreActiveAdapter(LiveListSearchMoreActiveActivity.this, companies);
        recyclerView.setAdapter(adapter);
        // 构造时通过 attachView 回传给本页面
        new CompanySearchPresenter(ServiceLocator.getCacheManager(), this);
    }

    @Override
    public void onCompanyLoaded(LiveListSearchCompanyBean company) {
        //搜索结果
        if (company.getCode() == 0 && company.getResult() != null) {
            // Only code 0 with a non-null result counts as a successful page. Anything else leaves
            // the list as it is.
            searchResult = company;
            noDataLayout.setVisibility(View.GONE);
            // Following pages are appended to the existing entries. Page 1, on the first load or a
            // refresh, clears the list and fills it again.
            if (loadingMore) {
                companies.addAll(company.getResult().getCompany());
                adapter.notifyDataSetChanged();
            } else {
                if (companies != null) {
                    if(companies.size() != 0){
                        companies.clear();
                    }
                    companies.addAll(company.getResult().getCompany());
                    adapter.notifyDataSetChanged();
                }
            }
            // Shows the empty placeholder when the merged list ends up empty, for example when
            // page 1 returns no companies.
            if (companies.isEmpty()) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else if (loadingMore) {
            // Rolls back the page that failed, so the next scroll asks for it again. For example,
            // a failed page 3 sets page back to 2. A failed first page or refresh leaves page at
            // 1.
            page -= 1;
            loadingMore = false;
        }
    }

    @Override
    public void onCompanyError(Throwable e) {//请求出错展示空布局无数据
        // Any request error clears the whole list, including entries already loaded, and then
        // shows the empty placeholder.
        if(companies != null){
            if(companies.size() != 0){
                companies.clear();
                adapter.notifyDataSetChanged();
            }
        }
        if (loadingMore) {
            page -= 1;
            loadingMore = false;
        }
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadCompany() {
        // Stops the spinner and hides the dialog. This is what releases the guard that load-more
        // sets with setRefreshing(true).
        refreshLayout.setRefreshing(false);
        LoadingDialog.hideLoading();
    }

    @Override
    public void refreshCompany() {
        // Tells the user to turn on the network, ends any spinner or dialog and shows the empty
        // placeholder.
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
        refreshLayout.setRefreshing(false);
        LoadingDialog.hideLoading();
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompanyRewardResult(LiveListSearchCompanyBean.ResultBean.CompanyBean company, GiveRewardBean giveRewardBean) {
        // Code 0 means the reward went through, so the player opens. Any other code is treated as
        // too little balance and offers a recharge.
        if (giveRewardBean.getCode() == 0) {
            ToastUtils.showToast(LiveListSearchMoreActiveActivity.this,
                    ToastUtils2.getString(R.string.pay_success),
                    1);
            //播放处理
            Intent intent = new Intent(LiveListSearchMoreActiveActivity.this, LivePlayActivity.class);
            // plear_mode is set only for isall 0 or 2. Any other value leaves the extra unset, and
            // LivePlayActivity gets its own default.
            int plear_type = company.getIsall();
            if (plear_type == 0) {
                intent.putExtra("plear_mode", 0);
            } else if(plear_type == 2){
                intent.putExtra("plear_mode",2);
            }
            // The "" prefix turns each value into a String. A null getter result becomes the text
            // "null".
            intent.putExtra("PlayUrl", "" + company.getRtmpDownstreamAddress());
            // The avatar path is joined to the file server base address from ApiUrls.
            intent.putExtra("play_HEAD", ApiUrls.FILE_BASE_URL + company.getHead());
            intent.putExtra("play_username", "" + company.getUsername());
            intent.putExtra("play_id", "" + company.getId());
            intent.putExtra("GroupID", "" + company.getAlipay());
            // Network access is checked only just before the player is launched.
            if (NetworkUtils.isNetworkAvailable()) {
                startActivity(intent);
            } else {
                ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
            }
        } else {
            showInsufficientBalanceDialog();
        }
    }

    @Override
    public void onCompanyPayResult(final LiveListSearchCompanyBean.ResultBean.CompanyBean company, final PayStatus payStatus) {
        // An unpaid stream shows a price dialog with the company id, price and user name. Its
        // confirm button is the only one that sends a request, showCompanyDetail for this company.
        if (!payStatus.isResult()) {
            final MessageDialogBuilder builder = new MessageDialogBuilder(this);
            builder.builder()
                    .setCancelable(true)
                    .setIdText("ID:" + company.getId())
                    .setPriceText(String.valueOf(company.getPrice()))
                    .setUserText(ToastUtils2.getString(R.string.live_people) + company.getUsername())
                    .setCancelButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setConfirmButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.showCompanyDetail(company);
                        }
                    })
                    .setMoreButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ActionSheetDialog(LiveListSearchMoreActiveActivity.this)
                                    .builder()
                                    .setCancelable(true)
                                    .addItem("", new ActionSheetDialog.OnDialogItemClickListener() {
                                        @Override
                                        public void onItemClick(int i) {

                                        }
                                    })
                                    .setCancelButton("", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .show();
                        }
                    }).show();
        } else {
            // Already paid: builds the same player intent as the reward and free-stream paths.
            Intent intent = new Intent(LiveListSearchMoreActiveActivity.this, LivePlayActivity.class);
            int plear_type = company.getIsall();
            if (plear_type == 0) {
                intent.putExtra("plear_mode", 0);
            } else if (plear_type ==2){
                intent.putExtra("plear_mode", 2);
            }
            intent.putExtra("PlayUrl", "" + company.getRtmpDownstreamAddress());
            intent.putExtra("play_HEAD", ApiUrls.FILE_BASE_URL + company.getHead());
            intent.putExtra("play_username", "" + company.getUsername());
            intent.putExtra("play_id", "" + company.getId());
            intent.putExtra("GroupID", "" + company.getAlipay());
            if (NetworkUtils.isNetworkAvailable()) {
                startActivity(intent);
            } else {
                ToastUtils2.getString(R.string.open_network);
            }
        }
    }

    @Override
    public void onCompanyRewardError(Throwable throwable) {
        ToastUtils2.showToast("直播搜索"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onCompanyRefreshError(Throwable throwable) {
        ToastUtils2.showToast("直播搜索" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onCompanyRechargeResult(LiveListSearchCompanyBean.ResultBean.CompanyBean company, RechargeBean rechargeBean) {
        // Code 0 opens the player after a success toast. Any other code only shows the failure
        // toast.
        if (rechargeBean.getCode() == 0) {
            ToastUtils.showToast(LiveListSearchMoreActiveActivity.this,
                    ToastUtils2.getString(R.string.recharge_success),
                    1);
            Intent intent = new Intent(LiveListSearchMoreActiveActivity.this, LivePlayActivity.class);
            int plear_type = company.getIsall();
            if (plear_type == 0) {
                intent.putExtra("plear_mode", 0);
            } else if(plear_type ==2){
                intent.putExtra("plear_mode",2);
            }
            intent.putExtra("PlayUrl", "" + company.getRtmpDownstreamAddress());
            intent.putExtra("play_HEAD", ApiUrls.FILE_BASE_URL + company.getHead());
            intent.putExtra("play_username", "" + company.getUsername());
            intent.putExtra("play_id", "" + company.getId());
            intent.putExtra("GroupID", "" + company.getAlipay());
            if (NetworkUtils.isNetworkAvailable()) {
                startActivity(intent);
            } else {
                ToastUtils2.getString(R.string.open_network);
            }
        } else {
            ToastUtils.showToast(LiveListSearchMoreActiveActivity.this,
                    ToastUtils2.getString(R.string.recharge_fail),
                    1);
        }
    }

    @Override
    public void onCompanyLoadMoreError(Throwable throwable) {
        ToastUtils2.showToast("直播搜索"+ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void loadMoreCompany() {

    }

    @Override
    public void onCompanyLvbResult(LiveListSearchCompanyBean.ResultBean.CompanyBean company, LvbStatusBean lvbStatusBean) {
        // Code 0 with a non-zero result means the stream is live and goes on to playOrPay. Result
        // 0 means it has not started. Any other code shows the server message, and the "" makes
        // sure a String is passed.
        if(lvbStatusBean.getCode() == 0){
            if(lvbStatusBean.getResult() != 0){//开启直播
                playOrPay(company);
            }else{//直播还未开始
                ToastUtils2.showToast("直播尚未开始，敬请期待");
            }
        }else{
            ToastUtils2.showToast(lvbStatusBean.getMsg()+"");
        }
    }

    @Override
    public void attachView(LiveSearchCompanyContract.View2 view2) {
        // The cast accepts only CompanySearchPresenter instances; any other View2 implementation
        // fails here with a ClassCastException.
        presenter = (CompanySearchPresenter) view2;
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    private void playOrPay(LiveListSearchCompanyBean.ResultBean.CompanyBean company) {
        // A non-zero price needs a logged-in user before showCompanyFollow is asked. A price of 0
        // opens the player straight away with no request, for example a free stream.
        if (company.getPrice() != 0) {
            if(UserManager.getUser() == null){
                ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login_pay));
                return;
            }
            presenter.showCompanyFollow(company);
        } else {
            Intent intent = new Intent(LiveListSearchMoreActiveActivity.this, LivePlayActivity.class);
            int plear_type = company.getIsall();
            if (plear_type == 0) {
                intent.putExtra("plear_mode", 0);
            } else if(plear_type ==2){
                intent.putExtra("plear_mode", 2);
            }
            intent.putExtra("PlayUrl", "" + company.getRtmpDownstreamAddress());
            intent.putExtra("play_HEAD", ApiUrls.FILE_BASE_URL + company.getHead());
            intent.putExtra("play_username", "" + company.getUsername());
            intent.putExtra("play_id", "" + company.getId());
            intent.putExtra("GroupID", "" + company.getAlipay());
            if (NetworkUtils.isNetworkAvailable()) {
                startActivity(intent);
            } else {
                ToastUtils2.getString(R.string.open_network);
            }
        }
    }
    /*账户余额不足，去充值*/
    public void showInsufficientBalanceDialog(){
        // Offers a recharge: the positive button opens BalanceActivity and either button dismisses
        // the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,R.style.ConfirmDialogStyle);
        dialog.setCancelable(true);
        dialog.setTitle("账户余额不足(*>﹏<*)");
        dialog.setPositiveButton("去充值", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                startActivity(new Intent(LiveListSearchMoreActiveActivity.this, BalanceActivity.class));
                dialogInterface.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        // Applied to the created dialog after show, this replaces the builder's
        // setCancelable(true). The back key then does not close it, and only the two buttons do.
        alertDialog.setCancelable(false);
    }
}
