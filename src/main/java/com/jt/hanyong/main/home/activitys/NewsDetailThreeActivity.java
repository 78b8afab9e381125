/*
 * Shows one news item as a swipeable gallery of zoomable images, with a caption for each image, a
 * comment count and a comment box. onCreate reads the news id from the intent, binds the views,
 * requests the detail and wires the listeners. The detail reply fills imageList and builds one
 * PhotoView per image before ImagePagerAdapter is attached, and both the page listener and the
 * adapter read those two lists. Tapping an image shows or hides the top, caption and send bars,
 * but not while a drag is under way, which barsVisible tracks. Comments are posted with the
 * logged-in user's token, and the shown count goes up by one when a comment is accepted.
 */
package com.jt.hanyong.main.home.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.j;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.application.User;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.NewsDetialBean;
import com.jt.hanyong.utils.StringUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class NewsDetailThreeActivity extends AppCompatActivity {

    private RelativeLayout topLayout;
    private LinearLayout textLayout;
    private LinearLayout sendLayout;
    private TextView descriptionText;
    private TextView pageCountText;
    private TextView commentCountText;
    private EditText commentInput;
    private ImageView closeButton;
    private ImageView shareButton;
    private ImageView messageButton;
    private ViewPager viewPager;
    private List<PhotoView> photoViews;
    private List<NewsDetialBean.ResultBean.ListBean> imageList;
    private LinearLayout emptyView;
    // False while the user drags the pager, so a swipe does not toggle the bars
    private boolean barsVisible = true;
    /**
     * Read from the "newsid" extra, and 0 when the extra is missing. It is sent as the detail id
     * and as the comment's infoId, and it is passed on to CommtActivity.
     */
    private int newsId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsId = getIntent().getIntExtra("newsid", 0);
        setContentView(R.layout.item_detail_three_more);
        findViews();
        initData();
        setListeners();
    }

    private void findViews() {
        closeButton = (ImageView) findViewById(R.id.img_detail_three_more_close);
        shareButton = (ImageView) findViewById(R.id.img_detail_three_more_sharing);
        messageButton = (ImageView) findViewById(R.id.img_detail_three_more_xiaoxi);
        pageCountText = (TextView) findViewById(R.id.tv_detail_three_more_num);
        descriptionText = (TextView) findViewById(R.id.tv_detail_three_more);
        commentCountText = (TextView) findViewById(R.id.tv_new_comment);
        commentInput = (EditText) findViewById(R.id.et_detail_three_more_ping);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        emptyView = (LinearLayout) findViewById(R.id.ll_live_list_search_more_entertainment_no_data);
        topLayout = (RelativeLayout) findViewById(R.id.rl_root_view_top);
        textLayout = (LinearLayout) findViewById(R.id.ll_root_view_text);
        sendLayout = (LinearLayout) findViewById(R.id.ll_root_view_send);
    }

    private void initData() {
        loadDetail();
    }

    /**
     * Only the top bar's visibility decides the new state, so the three bars always flip together
     * to the same state.
     */
    private void toggleBars() {
        if (topLayout.getVisibility() != View.VISIBLE) {
            topLayout.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.VISIBLE);
            sendLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            sendLayout.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        // The empty view appears when the network is off or the request fails, and tapping it retries the detail
        // request.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Keeps up to 20 pages on each side of the current one attached, so in a gallery of that
        // size the PhotoViews are not removed and re-added while swiping.
        viewPager.setOffscreenPageLimit(20);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so on the third of five images this shows "3/5". The
                // caption comes from the same image's entry.
                pageCountText.setText((position + 1) + "/" + imageList.size());
                descriptionText.setText("" + imageList.get(position).getImgtext());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING and 2 is SCROLL_STATE_SETTLING. Taps
                // are ignored from the start of a drag until the pager begins to settle.
                if (state == 1) {
                    barsVisible = false;
                } else if (state == 2) {
                    barsVisible = true;
                }
            }
        });
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsDetailThreeActivity.this, CommtActivity.class);
                intent.putExtra("newsId", "" + newsId);
                startActivity(intent);
            }
        });
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is what arrives for an Enter key press. The listener returns true for
                // every action, so the editor never handles any action itself.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {

                    // Empty text is refused with a toast before login is checked. Without a
                    // current user nothing is sent.
                    if (!TextUtils.isEmpty(commentInput.getText().toString())) {
                        if (UserManager.getCurrentUser() != null) {
                            postComment(UserManager.getCurrentUser(), commentInput.getText().toString());
                            ToastUtils2.hideSoftInput(commentInput);
                        } else {
                            ToastUtils2.showToast("请先登录");
                        }
                    } else {
                        ToastUtils2.showToast("发送内容不能为空");
                    }

                }
                return true;
            }
        });
    }

    private void postComment(User u, String content) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
        } else {

            // Sends the user's token as a header, the news id as infoId, the text passed through
            // StringUtils.encode, and the user's uid.
            RequestParams request = new RequestParams(ApiUrls.ADD_NEWS_COMMENT);
            request.addHeader("token", u.getResult().getToken());
            request.addBodyParameter("infoId", "" + newsId);
            request.addBodyParameter("comment", StringUtils.encode(content));
            request.addBodyParameter("uid", "" + u.getResult().getUser().getUid());

            x.http().post(request, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    j.b("" + result);
                    // Only an accepted comment clears the input, bumps the count and shows the
                    // success toast; a refused one keeps the text for another try.
                    if (new Gson().fromJson(result, NewsDetialBean.class).getCode() != 0) {
                        ToastUtils2.showToast("评论失败");
                        return;
                    }
                    commentInput.setText("");
                    // Made visible because loadDetail hides the counter when the news had no
                    // comments.
                    commentCountText.setVisibility(View.VISIBLE);
                    try {
                        // The count is raised locally without reloading the detail. For example,
                        // "4" becomes "5", and any text that does not parse as an integer becomes
                        // "1".
                        commentCountText.setText("" + (Integer.parseInt(commentCountText.getText().toString()) + 1));
                    } catch (Exception e) {
                        commentCountText.setText("1");
                    }
                    ToastUtils2.showToast("评论成功");
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    ToastUtils2.showToast("评论失败");
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });

        }

    }

    private void loadDetail() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.showToast("请打开网络");
            // The empty view is shown so that a tap on it can retry once the network is back.
            emptyView.setVisibility(View.VISIBLE);
        } else {

            RequestParams requestParams = new RequestParams(ApiUrls.NEWS_DETAIL);
            requestParams.addHeader("token", "YOUR_API_TOKEN");
            requestParams.addBodyParameter("id", newsId + "");

            x.http().post(requestParams, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    j.b(result + "");
                    NewsDetialBean bean = new Gson().fromJson(result, NewsDetialBean.class);
                    // A reply with a non-zero code leaves the screen as it was, and the empty view
                    // is not shown.
                    if (bean.getCode() == 0) {
                        emptyView.setVisibility(View.GONE);
                        imageList = bean.getResult().getList();
                        if (bean.getResult().getCommentCount() == 0) {
                            // INVISIBLE rather than GONE keeps the counter's space in the layout.
                            commentCountText.setVisibility(View.INVISIBLE);
                        } else {
                            commentCountText.setText("" + bean.getResult().getCommentCount());
                        }

                        pageCountText.setText("1" + "/" + imageList.size());
                        descriptionText.setText("" + imageList.get(0).getImgtext());
                        // A fresh list on each successful load, so a retried load replaces earlier
                        // views. Each PhotoView is inflated from news_root_view and loaded by
                        // Glide from NEWS_IMAGE_HOST plus that image's path.
                        photoViews = new ArrayList<>();
                        for (int i = 0; i < imageList.size(); i++) {
                            PhotoView photoView = (PhotoView) ToastUtils2.inflate(R.layout.news_root_view);
                            Glide.with(NewsDetailThreeActivity.this)
                                    .load(ApiUrls.NEWS_IMAGE_HOST
                                            + imageList.get(i).getImg()).asBitmap().into(photoView);
                            photoViews.add(photoView);
                        }
                        // Attached only after photoViews is filled, so the pager's page count
                        // equals imageList.size().
                        viewPager.setAdapter(new ImagePagerAdapter());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    emptyView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinished() {
                    super.onFinished();

                }
            });
        }
    }


    /**
     * Serves the PhotoViews built by loadDetail by position instead of inflating new ones.
     * instantiateItem attaches the tap listener and adds the view, destroyItem removes it, and
     * each view is its own page key.
     */
    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = photoViews.get(position);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (barsVisible) {
                        toggleBars();
                    }
                }

                // no @Override: PhotoView 1.2.4 has no onOutsidePhotoTap(), so this is never called
                public void onOutsidePhotoTap() {
                    if (barsVisible) {
                        toggleBars();
                    }
                }
            });
            container.addView(photoView);
            return photoView;
        }

        @Override
        public int getCount() {
            // Zero pages until loadDetail has built photoViews.
            return photoViews != null ? photoViews.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(photoViews.get(position));
        }

    }
}
