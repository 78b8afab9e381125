/*
 * Feeds a RecyclerView of news items, with an optional header and footer view wrapped around the
 * list rows. getItemCount adds one row for each of headerView and footerView, and getItemViewType
 * turns each row's template type into one of three inflated layouts or an empty view.
 * onBindViewHolder then fills the layout and attaches click listeners. A click opens either the
 * advertising screen or an Intent from createDetailIntent, then posts the news id through
 * recordNewsView. The constructor stores the list reference and every count, type and bind reads
 * it live, so all three methods must apply the same header offset.
 */
package com.jt.hanyong.main.home.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.j;
import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.NewsListBean;
import com.jt.hanyong.main.home.activitys.NewsAdActivity;
import com.jt.hanyong.main.home.activitys.NewsDetail2Activity;
import com.jt.hanyong.main.home.activitys.NewsDetailThreeActivity;
import com.jt.hanyong.utils.NetworkUtils;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.vrplayer.NewsPlayerActivity;

import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row view types: header and footer are the optional wrapper views, TYPE_NORMAL rows get an
     * empty view, and the other three select an inflated news layout.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_ONE_IMAGE = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_THREE_IMAGE = 5;


    /**
     * Optional view shown as adapter row 0; while it is non-null every list entry sits one adapter
     * position later.
     */
    private View headerView;

    /**
     * Optional view shown as the last adapter row, after all list entries.
     */
    private View footerView;
    private Context context;
    /**
     * Read live by getItemCount, getItemViewType and onBindViewHolder, so whoever changes this
     * list must also call the matching RecyclerView notify method.
     */
    private List<NewsListBean.ResultBean> newsList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private HashMap<Integer, Integer> typeCache;
    private List<String> labels;

    public NewsAdapter(Context context, List<NewsListBean.ResultBean> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports a new row at position 0 so RecyclerView shifts the existing rows down by one
        // rather than keeping them at their old positions.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // The field is set first so getItemCount already counts the footer: with 8 news and no
        // header the count is 9 and the insertion is reported at row 8.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(final int position) {

        // Template types map to layouts: 1 and 3 to video, 2 and 4 to one image, 5 and 6 to three
        // images. The header and footer rows are checked first, and item rows are offset by the
        // header row when one is set.
        final int index = headerView == null ? position : position - 1;
        // Example with header, footer and 5 news: getItemCount is 7, row 0 is the header, row 6
        // the footer, and rows 1 to 5 read list indexes 0 to 4. For row 0 index is -1, but the
        // header check returns before the list is read.
        if (position == 0 && headerView != null) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1 && footerView != null) {
            return TYPE_FOOTER;
        } else if (newsList.get(index).getTemplateType() == 1 || newsList.get(index).getTemplateType() == 3) {
            return TYPE_VIDEO;
        } else if (newsList.get(index).getTemplateType() == 2 || newsList.get(index).getTemplateType() == 4) {
            return TYPE_ONE_IMAGE;
        } else if (newsList.get(index).getTemplateType() == 5 || newsList.get(index).getTemplateType() == 6) {
            return TYPE_THREE_IMAGE;
        } else {
            // Template types outside 1 to 6 fall through here; onCreateViewHolder gives such rows
            // an empty view and onBindViewHolder leaves them unbound.
            return TYPE_NORMAL;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ONE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_one, parent, false);
            holder = new OneImageHolder(view);
        }else if (viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_two, parent, false);
            holder = new VideoItemHolder(view);
        } else if (viewType == TYPE_THREE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_three, parent, false);
            holder = new ThreeImageHolder(view);
        } else if (headerView != null && viewType == TYPE_HEADER) {
            // Header and footer views are wrapped as they are, so SortHolder does no view lookups
            // for them.
            holder = new SortHolder(headerView);
        } else if (footerView != null && viewType == TYPE_FOOTER) {
            holder = new SortHolder(footerView);
        } else {
            // TYPE_NORMAL rows get a blank View with no content, so they render as empty rows.
            holder = new SortHolder(new View(parent.getContext()));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int adapterPosition) {
        // Maps the adapter position to a list index. For the header row this gives -1, but that
        // row matches none of the branches below, so the list is never read with it.
        final int position = headerView == null ? adapterPosition : adapterPosition - 1;

        if (getItemViewType(adapterPosition) == TYPE_ONE_IMAGE) {
            // The instanceof check guards the casts below against a holder of a different layout.
            if (holder instanceof OneImageHolder) {

                // Both branches set both views because holders are recycled: a holder last bound
                // to an advertising row and reused for a plain item would otherwise keep the old
                // visibility.
                if (newsList.get(position).getIsadvertising() == 0) {
                    ((OneImageHolder) holder).liveStateText.setVisibility(View.VISIBLE);
                    ((OneImageHolder) holder).glowImage.setVisibility(View.INVISIBLE);
                } else {
                    ((OneImageHolder) holder).liveStateText.setVisibility(View.GONE);
                    ((OneImageHolder) holder).glowImage.setVisibility(View.VISIBLE);
                }


                // INVISIBLE rather than GONE keeps the badge's space, so topped and untopped rows
                // lay out the same.
                if (newsList.get(position).getIstop() == 0) {
                    ((OneImageHolder) holder).topBadge.setVisibility(View.INVISIBLE);
                } else {
                    ((OneImageHolder) holder).topBadge.setVisibility(View.VISIBLE);
                }


                ((OneImageHolder) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound, so the click reads whatever
                        // entry sits at that index in newsList at click time.
                        if (newsList.get(position).getIsadvertising() == 1) {
                            Intent intent = new Intent(context, NewsAdActivity.class);
                            // String concatenation turns a null URL into the text null instead of
                            // a null extra.
                            intent.putExtra("ADUrl", "" + newsList.get(position).getAdvertisingUrl());
                            context.startActivity(intent);
                        } else {
                            // Example: template type 2 uses the one-image layout, but
                            // createDetailIntent sends it to NewsPlayerActivity together with the
                            // newPlayUrl extra added next.
                            Intent intent = createDetailIntent(newsList.get(position).getTemplateType(), newsList.get(position).getId());
                            intent.putExtra("newPlayUrl", "" + newsList.get(position).getVideoUrl());
                            context.startActivity(intent);
                        }
                        // Runs after either screen is started, so every click on the row posts a
                        // view record for its id.
                        recordNewsView("" + newsList.get(position).getId());
                    }
                });

                ((OneImageHolder) holder).introText.setText("" + newsList.get(position).getTitle());

                ((OneImageHolder) holder).numberText.setText("" + newsList.get(position).getAttention());
                // With no user the name is not set, so nameText keeps whatever text the holder
                // already had.
                if (newsList.get(position).getUser() != null) {
                    ((OneImageHolder) holder).nameText.setText("" + newsList.get(position).getUser().getUsername());
                }

                // The URL is NEWS_IMAGE_URL followed by the first list entry's img path; asBitmap
                // makes Glide decode it as a still bitmap.
                Glide.with(context).load(ApiUrls.NEWS_IMAGE_URL + newsList.get(position).getList().get(0).getImg()).asBitmap().into(((OneImageHolder) holder).photoImage);


            }
        } else if (getItemViewType(adapterPosition) == TYPE_VIDEO) {
            if (holder instanceof VideoItemHolder) {
                // Only non-advertising rows change the play button: template 1 shows it and
                // template 3 hides it, while advertising rows leave its visibility as it was.
                if (newsList.get(position).getIsadvertising() == 0) {
                    ((VideoItemHolder) holder).glowImage.setVisibility(View.INVISIBLE);
                    if (newsList.get(position).getTemplateType() == 1) {
                        ((VideoItemHolder) holder).playButton.setVisibility(View.VISIBLE);
                    } else {
                        ((VideoItemHolder) holder).playButton.setVisibility(View.GONE);
                    }
                } else {
                    ((VideoItemHolder) holder).glowImage.setVisibility(View.VISIBLE);
                }


                if (newsList.get(position).getIstop() == 0) {
                    ((VideoItemHolder) holder).topBadge.setVisibility(View.INVISIBLE);
                } else {
                    ((VideoItemHolder) holder).topBadge.setVisibility(View.VISIBLE);
                }
                ((VideoItemHolder) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newsList.get(position).getIsadvertising() == 1) {
                            Intent intent = new Intent(context, NewsAdActivity.class);
                            intent.putExtra("ADUrl", "" + newsList.get(position).getAdvertisingUrl());
                            context.startActivity(intent);
                        } else {
                            Intent intent = createDetailIntent(newsList.get(position).getTemplateType(), newsList.get(position).getId());
                            intent.putExtra("newPlayUrl", "" + newsList.get(position).getVideoUrl());
                            context.startActivity(intent);
                        }
                        recordNewsView("" + newsList.get(position).getId());
                    }
                });
                ((VideoItemHolder) holder).playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newsList.get(position).getIsadvertising() == 1) {
                            Intent intent = new Intent(context, NewsAdActivity.class);
                            intent.putExtra("ADUrl", "" + newsList.get(position).getAdvertisingUrl());
                            context.startActivity(intent);
                        } else {
                            Intent intent = createDetailIntent(newsList.get(position).getTemplateType(), newsList.get(position).getId());
                            intent.putExtra("newPlayUrl", "" + newsList.get(position).getVideoUrl());
                            context.startActivity(intent);
                        }
                        recordNewsView("" + newsList.get(position).getId());
                    }
                });

                ((VideoItemHolder) holder).titleText.setText("" + newsList.get(position).getTitle());
                if (newsList.get(position).getUser() != null) {
                    ((VideoItemHolder) holder).nameText.setText("" + newsList.get(position).getUser().getUsername());
                }
                ((VideoItemHolder) holder).countText.setText("" + newsList.get(position).getAttention());
                // The image is loaded only when the entry has at least one list item; otherwise
                // photoImage keeps its current image.
                if (newsList.get(position).getList() != null && newsList.get(position).getList().size() > 0) {
                    Glide.with(context).load(ApiUrls.NEWS_IMAGE_URL + newsList.get(position).getList().get(0).getImg()).asBitmap().into(((VideoItemHolder) holder).photoImage);
                }

            }
        } else if (getItemViewType(adapterPosition) == TYPE_THREE_IMAGE) {
            if (holder instanceof ThreeImageHolder) {
                if (newsList.get(position).getIsadvertising() == 0) {
                    ((ThreeImageHolder) holder).glowImage.setVisibility(View.INVISIBLE);
                } else {
                    ((ThreeImageHolder) holder).glowImage.setVisibility(View.VISIBLE);
                }

                if (newsList.get(position).getIstop() == 0) {
                    ((ThreeImageHolder) holder).topBadge.setVisibility(View.INVISIBLE);
                } else {
                    ((ThreeImageHolder) holder).topBadge.setVisibility(View.VISIBLE);
                }
                ((ThreeImageHolder) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newsList.get(position).getIsadvertising() == 1) {
                            Intent intent = new Intent(context, NewsAdActivity.class);
                            intent.putExtra("ADUrl", "" + newsList.get(position).getAdvertisingUrl());
                            context.startActivity(intent);
                        } else {
                            // Unlike the other two layouts, no newPlayUrl extra is added here;
                            // template 5 opens NewsDetail2Activity and template 6 opens
                            // NewsDetailThreeActivity.
                            context.startActivity(createDetailIntent(newsList.get(position).getTemplateType(), newsList.get(position).getId()));
                        }
                        recordNewsView("" + newsList.get(position).getId());
                    }
                });

                ((ThreeImageHolder) holder).titleText.setText("" + newsList.get(position).getTitle());
                if (newsList.get(position).getUser() != null) {
                    ((ThreeImageHolder) holder).authorText.setText("" + newsList.get(position).getUser().getUsername());
                }
                ((ThreeImageHolder) holder).liveStateText.setText(newsList.get(position).getImgnum() + "图");
                // personalLiveLayout appears only for template 6, the only three-image type that
                // opens NewsDetailThreeActivity.
                if (newsList.get(position).getTemplateType() != 6) {
                    ((ThreeImageHolder) holder).personalLiveLayout.setVisibility(View.GONE);
                } else {
                    ((ThreeImageHolder) holder).personalLiveLayout.setVisibility(View.VISIBLE);
                }

                ((ThreeImageHolder) holder).countText.setText("" + newsList.get(position).getAttention());
                // The three images are loaded only when the list has at least three entries; with
                // two entries none of the three ImageViews gets a new image.
                if (newsList.get(position).getList() != null && newsList.get(position).getList().size() > 2) {

                    Glide.with(context).load(ApiUrls.NEWS_IMAGE_URL + newsList.get(position).getList().get(0).getImg()).asBitmap().into(((ThreeImageHolder) holder).image1);
                    Glide.with(context).load(ApiUrls.NEWS_IMAGE_URL + newsList.get(position).getList().get(1).getImg()).asBitmap().into(((ThreeImageHolder) holder).image2);
                    Glide.with(context).load(ApiUrls.NEWS_IMAGE_URL + newsList.get(position).getList().get(2).getImg()).asBitmap().into(((ThreeImageHolder) holder).image3);

                }


            }
        }

    }

    @Override
    public int getItemCount() {
        // One extra row each for headerView and footerView: with 10 news and both set, the count
        // is 12.
        if (headerView == null && footerView == null) {
            return newsList.size();
        } else if (headerView == null && footerView != null) {
            return newsList.size() + 1;
        } else if (headerView != null && footerView == null) {
            return newsList.size() + 1;
        } else {
            return newsList.size() + 2;
        }
    }

    /**
     * onCreateViewHolder builds this holder from headerView, footerView or an empty view. Either
     * way all fields stay null.
     */
    class SortHolder extends RecyclerView.ViewHolder {
        RecyclerView sortList;
        private TextView titleText;

        private RelativeLayout sortMoreLayout;

        private TextView numText;

        private TextView messageText;
        private RelativeLayout moreLayout;

        public SortHolder(View view) {
            super(view);
            if (view == headerView) {
            } else if (view == footerView) {
            } else {
                sortList = (RecyclerView) view.findViewById(R.id.rv_video_sort_list);
                titleText = (TextView) view.findViewById(R.id.tv_video_sort_title);
                sortMoreLayout = (RelativeLayout) view.findViewById(R.id.rl_main_sort_more);
                numText = (TextView) view.findViewById(R.id.tv_video_sort_num);
                messageText = (TextView) view.findViewById(R.id.tv_video_message);
                moreLayout = (RelativeLayout) view.findViewById(R.id.rl_more);
            }
        }
    }

    /**
     * Holds the views of item_news_one. onCreateViewHolder builds it only from that inflated
     * layout, so the header and footer branches in its constructor never match and all lookups
     * run.
     */
    class OneImageHolder extends RecyclerView.ViewHolder {


        private LinearLayout rootLayout;
        private TextView introText;
        private TextView nameText;
        private ImageView topImage;
        private ImageView topBadge;
        private ImageView glowImage;
        private ImageView photoImage;
        private TextView liveStateText;
        private TextView numberText;

        public OneImageHolder(View view) {
            super(view);

            if (view == headerView) {

            } else if (view == footerView) {
            } else {
                rootLayout = (LinearLayout) view.findViewById(R.id.ll_item_root_news);
                introText = (TextView) view.findViewById(R.id.tv_consult_introduce);
                nameText = (TextView) view.findViewById(R.id.tv_consult_name);
                topImage = (ImageView) view.findViewById(R.id.img_consult_two_top);
                topBadge = (ImageView) view.findViewById(R.id.img_consult_top);
                photoImage = (ImageView) view.findViewById(R.id.img_consult_photo);
                glowImage = (ImageView) view.findViewById(R.id.img_consult_two_guang);
                numberText = (TextView) view.findViewById(R.id.tv_consult_number);
                liveStateText = (TextView) view.findViewById(R.id.tv_live_home_live_state);
            }
        }
    }

    /**
     * Holds the views of item_news_two, used for templates 1 and 3; like OneImageHolder, it is
     * only built from the inflated layout, so all lookups run.
     */
    class VideoItemHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;
        private ImageView photoImage;
        private ImageView glowImage;
        private TextView nameText;
        private TextView titleText;
        private ImageButton playButton;
        private ImageView topImage;
        private ImageView topBadge;
        private TextView countText;

        public VideoItemHolder(View view) {
            super(view);

            if (view == headerView) {
            } else if (view == footerView) {
            } else {
                rootLayout = (LinearLayout) view.findViewById(R.id.ll_item_root_news);
                photoImage = (ImageView) view.findViewById(R.id.img_consult_two_photo);
                glowImage = (ImageView) view.findViewById(R.id.img_consult_two_guang);
                nameText = (TextView) view.findViewById(R.id.tv_consult_two_name);
                titleText = (TextView) view.findViewById(R.id.tv_consult_two_title);
                playButton = (ImageButton) view.findViewById(R.id.ib_start);
                topImage = (ImageView) view.findViewById(R.id.img_consult_two_top);
                topBadge = (ImageView) view.findViewById(R.id.img_consult_top);
                countText = (TextView) view.findViewById(R.id.tv_consult_two_number);
            }
        }
    }

    /**
     * Holds the views of item_news_three, used for templates 5 and 6, including the three image
     * slots and the layout shown only for template 6.
     */
    class ThreeImageHolder extends RecyclerView.ViewHolder {

        private LinearLayout rootLayout;
        private TextView titleText;
        private TextView authorText;
        private ImageView topImage;

        private TextView liveStateText;

        private ImageView image1;
        private ImageView image2;
        private ImageView image3;

        private TextView countText;

        private ImageView glowImage;

        private ImageView topBadge;

        private LinearLayout personalLiveLayout;

        public ThreeImageHolder(View view) {
            super(view);

            if (view == headerView) {
            } else if (view == footerView) {
            } else {
                rootLayout = (LinearLayout) view.findViewById(R.id.ll_item_root_news);
                titleText = (TextView) view.findViewById(R.id.tv_consult_two_title);
                authorText = (TextView) view.findViewById(R.id.tv_consult_two_name);
                topImage = (ImageView) view.findViewById(R.id.img_consult_two_top);
                liveStateText = (TextView) view.findViewById(R.id.tv_live_home_live_state);
                glowImage = (ImageView) view.findViewById(R.id.img_consult_two_guang);
                countText = (TextView) view.findViewById(R.id.tv_consult_two_number);
                image1 = (ImageView) view.findViewById(R.id.iv_news_img1);
                image2 = (ImageView) view.findViewById(R.id.iv_news_img2);
                topBadge = (ImageView) view.findViewById(R.id.img_consult_top);
                image3 = (ImageView) view.findViewById(R.id.iv_news_img3);
                personalLiveLayout = (LinearLayout) view.findViewById(R.id.ll_personal_live_state);
            }
        }
    }


    /**
     * Picks the detail screen from the template type: 1 and 2 open NewsPlayerActivity, 3 to 5 open
     * NewsDetail2Activity and 6 opens NewsDetailThreeActivity, each with the id as the int extra
     * newsid. The adapter's own listeners are attached only to rows with templates 1 to 6, so
     * those are the only types it passes here.
     */
    public Intent createDetailIntent(int type, int newsId) {
        Intent intent = null;
        if (type == 1) {
            intent = new Intent(context, NewsPlayerActivity.class);
        } else if (type == 2) {
            intent = new Intent(context, NewsPlayerActivity.class);
        } else if (type == 3) {
            intent = new Intent(context, NewsDetail2Activity.class);
        } else if (type == 4) {
            intent = new Intent(context, NewsDetail2Activity.class);
        } else if (type == 5) {
            intent = new Intent(context, NewsDetail2Activity.class);
        } else if (type == 6) {

            intent = new Intent(context, NewsDetailThreeActivity.class);
        }
        intent.putExtra("newsid", newsId);
        return intent;
    }


    /**
     * Posts the news id to NEWS_VIEW_URL when a network is available and only shows a toast
     * otherwise, so offline clicks record nothing. xUtils sends the request asynchronously, so the
     * click handler returns before any response arrives.
     */
    private void recordNewsView(String newsId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils2.show("请打开网络");
        } else {
            RequestParams params = new RequestParams(ApiUrls.NEWS_VIEW_URL);
            params.addHeader("token", "YOUR_API_TOKEN");
            // The id travels as the form parameter infoId, next to a fixed SourceNum value.
            params.addBodyParameter("infoId", "" + newsId);
            params.addBodyParameter("SourceNum", "100001");
            x.http().post(params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    j.b("" + result);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Failures are only printed; the screen has already been opened, so nothing is
                    // retried or shown to the user.
                    throwable.printStackTrace();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        }
    }
}
