/*
 * Displays a contribution ranking. onCreate sets up a vertical RecyclerView and calls
 * loadContributions, which asks CONTRIBUTION_LIST for page 1 of 100 entries using the logged-in
 * user's token and uid. On a response with code 0, the list goes to a new ContributingItemAdapter.
 * createRankView supplies a header showing the top three entries with names, totals and
 * Glide-loaded avatars. The background image is shown only when the result is missing or empty,
 * and without a network connection a toast is shown and nothing is requested.
 */
package com.jt.hanyong.main.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.j;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.ContributionBean;
import com.jt.hanyong.main.home.adapters.ContributingItemAdapter;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ContributingActivity extends SwipeBackActivity {
    private RecyclerView recyclerView;
    private ImageView returnButton;
    private ContributingItemAdapter adapter;
    private ImageView firstFrame;
    private ImageView secondFrame;
    private ImageView thirdFrame;
    private ImageView silverPhoto;
    private ImageView copperPhoto;
    private TextView name1;
    private TextView name2;
    private TextView name3;
    private TextView num1;
    private TextView num2;
    private TextView num3;
    private View itemView;
    private LinearLayout rootLayout;
    private ImageView backgroundImage;

    private List<String> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contributing_list);

        recyclerView = (RecyclerView) findViewById(R.id.rv_contributing_list);
        returnButton = (ImageView) findViewById(R.id.tv_history_return);
        backgroundImage = (ImageView) findViewById(R.id.img_activity_contributing_bg);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直方向

        recyclerView.setLayoutManager(layoutManager);
        // The request is asynchronous, so the list stays empty until onSuccess installs an
        // adapter.
        loadContributions();


        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadContributions() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.show("请打开网络");
        } else {
            RequestParams params = new RequestParams(ApiUrls.CONTRIBUTION_LIST);
            // Precondition: a user must be logged in, since the token and uid are read from the
            // stored login info; prefixing "" turns each value into a string.
            params.addHeader("token", "" + UserManager.getLoginInfo().getResult().getToken());
            params.addBodyParameter("uid", "" + UserManager.getLoginInfo().getResult().getUser().getUid());
            // Only page 1, with 100 entries, is ever requested by this screen.
            params.addBodyParameter("pager", "1");
            params.addBodyParameter("count", "100");
            x.http().get(params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    j.b("" + result);
                    // Any code other than 0 leaves the screen as it was.
                    ContributionBean bean = new Gson().fromJson(result, ContributionBean.class);
                    if (bean.getCode() == 0) {
                        // A null result becomes an empty list, so the adapter and createRankView
                        // always get a non-null list. For example, a response without a result
                        // gives size 0: the background shows and the header takes its size-0
                        // branch.
                        List<ContributionBean.ResultBean> array = bean.getResult() != null
                                ? bean.getResult() : new ArrayList<ContributionBean.ResultBean>();

                        if (bean.getResult()!=null&&bean.getResult().size()>0){
                            backgroundImage.setVisibility(View.GONE);
                        }else {
                            backgroundImage.setVisibility(View.VISIBLE);
                        }

                        // A fresh adapter is built on each successful load, and its header is
                        // attached before it is installed on the RecyclerView.
                        adapter = new ContributingItemAdapter(ContributingActivity.this, array);

                        // 添加头部布局
                        adapter.setHeaderView(createRankView(array));

                        recyclerView.setAdapter(adapter);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failures are only printed; the list and background keep their current state.
                    ex.printStackTrace();
                }
            });
        }
    }

    /**
     * Inflates the podium header and fills it from the first three entries of array, which must
     * not be null. Slots beyond the list size are made INVISIBLE rather than GONE, so the
     * remaining slots keep their places in the layout.
     */
    public View createRankView(List<ContributionBean.ResultBean> array) {
        LayoutInflater lf = LayoutInflater.from(this);
        // Inflated with a null parent, so the XML root's layout parameters are not applied.
        View headView = lf.inflate(R.layout.activity_contributong_item_a, null, false);
        //头像
        firstFrame = (ImageView) headView.findViewById(R.id.im_contributing_img_out);
        thirdFrame = (ImageView) headView.findViewById(R.id.im_contributing_img3);
        secondFrame = (ImageView) headView.findViewById(R.id.im_contributing_img2);

        //奖牌..
        copperPhoto = (ImageView) headView.findViewById(R.id.iv_photo_copper);
        silverPhoto = (ImageView) headView.findViewById(R.id.iv_photo_silver);

        //名字
        name1 = (TextView) headView.findViewById(R.id.tv_contributing_name1);
        name2 = (TextView) headView.findViewById(R.id.tv_contributing_name2);
        name3 = (TextView) headView.findViewById(R.id.tv_contributing_name3);

        //贡献总数
        num1 = (TextView) headView.findViewById(R.id.tv_contributing_num1);
        num2 = (TextView) headView.findViewById(R.id.tv_contributing_num2);
        num3 = (TextView) headView.findViewById(R.id.tv_contributing_num3);

        rootLayout = (LinearLayout) headView.findViewById(R.id.ll_contributing_rool);

        // Hiding depends on the exact size. With 1 entry, the second and third slots and both
        // medals are hidden. With 2, only the third slot and the copper medal are hidden. With 0,
        // the third slot, the copper medal and the whole ll_contributing_rool layout are hidden.
        // With 3 or more, nothing is hidden.
        if (array.size()== 1){
            secondFrame.setVisibility(View.INVISIBLE);
            name2.setVisibility(View.INVISIBLE);
            num2.setVisibility(View.INVISIBLE);

            thirdFrame.setVisibility(View.INVISIBLE);
            name3.setVisibility(View.INVISIBLE);
            num3.setVisibility(View.INVISIBLE);

            copperPhoto.setVisibility(View.INVISIBLE);
            silverPhoto.setVisibility(View.INVISIBLE);
        }else if (array.size() == 2){
            thirdFrame.setVisibility(View.INVISIBLE);
            name3.setVisibility(View.INVISIBLE);
            num3.setVisibility(View.INVISIBLE);

            copperPhoto.setVisibility(View.INVISIBLE);
        }else if (array.size() == 0){
            thirdFrame.setVisibility(View.INVISIBLE);
            name3.setVisibility(View.INVISIBLE);
            num3.setVisibility(View.INVISIBLE);

            copperPhoto.setVisibility(View.INVISIBLE);
            rootLayout.setVisibility(View.INVISIBLE);
        }


        //数据的展示
        if (array.size() >= 1) {
            name1.setText(array.get(0).getUsername());
            num1.setText("" + array.get(0).getTotal());
            // Glide is bound to the application rather than the activity, so the load follows the
            // application's lifetime.
            Glide.with(this.getApplication()).load(ApiUrls.IMAGE_HOST + array.get(0).getHead()).
                    asBitmap().into(firstFrame);
        }
        if (array.size() >= 2) {
            name2.setText(array.get(1).getUsername());
            num2.setText("" + array.get(1).getTotal());
            Glide.with(this.getApplication()).load(ApiUrls.IMAGE_HOST + array.get(1).getHead()).
                    asBitmap().into(secondFrame);
        }
        if (array.size() >= 3) {
            name3.setText(array.get(2).getUsername());
            num3.setText("" + array.get(2).getTotal());
            Glide.with(this.getApplication()).load(ApiUrls.IMAGE_HOST + array.get(2).getHead()).
                    asBitmap().into(thirdFrame);
        }

        return headView;

    }
}
