/*
 * Shows another user's profile page: a header with name, gender, avatar and follow and fan counts,
 * a follow toggle, an optional live-room entry, and two swipeable tabs (data and video) under a
 * MagicIndicator tab bar. onCreate reads the intent, builds the two fragments, wires views and
 * listeners, then creates a PersonalHomePresenter that is handed this activity and both fragments.
 * The presenter reports back through the HomeView callbacks: showHome fills the header, and the
 * loading, empty and no-network callbacks are used here to set the follow state. The shared
 * `following` flag is flipped on each follow click and then reset by whichever callback the
 * presenter invokes.
 */
package com.jt.hanyong.main.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jt.hanyong.R;
import com.jt.hanyong.base.BaseFragment;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.base.UmengActivity;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.responsebean.PersonalHomePagerBean;
import com.jt.hanyong.main.living.livingplay.LivingPlayActivity;
import com.jt.hanyong.main.personal.adapter.PersonalHomePagerAdapter;
import com.jt.hanyong.main.personal.contract.PersonalHomeContract;
import com.jt.hanyong.main.personal.fragment.DataHomePagerFragment;
import com.jt.hanyong.main.personal.fragment.VideoHomePagerFragment;
import com.jt.hanyong.main.personal.presenter.PersonalHomePresenter;
import com.jt.hanyong.ui.CircleImageView;
import com.jt.hanyong.ui.PlayView;
import com.jt.hanyong.utils.DoubleScrollView;
import com.jt.hanyong.utils.DoubleScrollViewPager;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 个人主页
 */
public class HomePagerActivity extends UmengActivity implements PersonalHomeContract.HomeView {

    private static final int REQUEST_TYPE_FANS = 2;
    private static final int REQUEST_TYPE_ATTENTION = 3;
    /**
     * LIVING_STATE_LIVE is compared with the "LivingState" extra and LIVING_STATE_ON with
     * "listType"; both equal 1.
     */
    private static final int LIVING_STATE_LIVE = 1;
    private static final int LIVING_STATE_ON = 1;

    /**
     * Built once when the class loads, in the same order the fragments are added (data, then
     * video), so tab index i matches pager page i.
     */
    private final static String[] tabTitles = new String[]{ToastUtils2.getString(R.string.home_pager_data), ToastUtils2.getString(R.string.home_pager_video)};
    private List<String> tabTitleList;

    private List<BaseFragment> fragments;
    private PersonalHomePagerAdapter pagerAdapter;

    private MagicIndicator magicIndicator;
    private ImageView returnImage;
    private DoubleScrollViewPager viewPager;
    private TextView attentionNumberText;
    private TextView fanNumberText;
    private TextView nameText;
    private ImageView genderImage;
    private ImageView headImage;
    private TextView attentionText;
    private LinearLayout addAttentionLayout;
    private DataHomePagerFragment dataFragment;
    private VideoHomePagerFragment videoFragment;

    private DoubleScrollView scrollView;
    private LinearLayout magicLayout;

    /**
     * True when the viewed user is shown as followed; it decides which way the next follow click
     * goes.
     */
    private boolean following;

    private PersonalHomePresenter presenter;

    /**
     * Id of the profile owner, taken from the "fanId" extra (0 if absent); it keys the fragments,
     * fan loading and follow requests.
     */
    private int userId;
    /**
     * Compared with LIVING_STATE_ON in the live button handler: 1 opens the live room, any other
     * value closes this page.
     */
    private int listType; 

    
    private CircleImageView livingHeadImage;
    private Button livingButton;
    private LinearLayout livingLayout;
    protected String livingPlayUrl;
    private String channelId;
    private String groupId;
    private String headUrl;
    private String channelName;
    private String roomImg;
    private int livingUid;
    private int videoId;
    private int liveYid;
    private int giftGroup;
    private PlayView playView;
    private String extraText;

    /**
     * Read from the "LivingState" extra; only LIVING_STATE_LIVE makes initViews show the live
     * section.
     */
    private int livingState;

    public HomePagerActivity() {
        tabTitleList = Arrays.asList(tabTitles);
        fragments = new ArrayList<>();
        extraText = "";
        // Placeholder default; readIntentExtras replaces it with whatever the "LivingPlayUrl"
        // extra holds.
        livingPlayUrl = "rtmp://APP_ID.liveplay.myqcloud.com/live/STREAM_ID";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pager);
        // userId must be set before readIntentExtras, because both fragments are created with it
        // there.
        userId = getIntent().getIntExtra("fanId", 0);
        listType=getIntent().getIntExtra("listType",0);
        // Must run before initViews: initViews reads livingState, and the pager adapter is built
        // over the fragments list this fills.
        readIntentExtras();
        initViews();
        initMagicIndicator();
        initListeners();
        
        new PersonalHomePresenter(ServiceLocator.getNetworkManager(), this, dataFragment, videoFragment);
        if (UserManager.getLoginBean() != null) {
            // presenter is only assigned in attachView, so that must have run before this line.
            // Fans load only for a logged-in user; the page's data loads once the data tab has
            // its views (DataHomePagerFragment.onCreateView).
            presenter.loadFans(userId);
        }
        
    }

	private void initViews() {
		magicIndicator = (MagicIndicator) findViewById(R.id.home_pager_indicator);
		viewPager = (DoubleScrollViewPager) findViewById(R.id.vp_home_pager);
		pagerAdapter = new PersonalHomePagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);

		returnImage = (ImageView) findViewById(R.id.img_home_pager_return);
		attentionNumberText = (TextView) findViewById(R.id.tv_home_pager_attention_number);
		fanNumberText = (TextView) findViewById(R.id.tv_home_pager_fan_number);
		nameText = (TextView) findViewById(R.id.tv_home_pager_name);
		genderImage = (ImageView) findViewById(R.id.img_home_pager_gender);
		headImage = (ImageView) findViewById(R.id.home_pager_head);
		livingHeadImage = (CircleImageView) findViewById(R.id.img_home_pager_living_head);
		livingButton = (Button) findViewById(R.id.btn_home_pager_living);
		livingLayout = (LinearLayout) findViewById(R.id.ll_home_pager_living);
		attentionText = (TextView) findViewById(R.id.tv_home_pager_attention);
		addAttentionLayout = (LinearLayout) findViewById(R.id.ll_home_pager_add_attention);
		if (UserManager.getLoginBean() != null) {
			// The follow button is hidden on one's own page and shown on anyone else's; with no
			// login its visibility is left as the layout declares it.
			if (userId == UserManager.getLoginBean().getResult().getUser().getUid()) {
				addAttentionLayout.setVisibility(View.GONE);
			} else {
				addAttentionLayout.setVisibility(View.VISIBLE);
			}
		}
		
		scrollView = (DoubleScrollView)findViewById(R.id.personal_home_scrollview);
		// 设置title_view和容器view
		scrollView.setupTitleView(findViewById(R.id.ll_home_pager_head));
		scrollView.setContentView(findViewById(R.id.layoutContentBottom));
		
		magicLayout = (LinearLayout)findViewById(R.id.ll_home_pager_magic);

		playView = (PlayView) findViewById(R.id.home_pager_play);

		// The play animation started here is stopped in onDestroy.
		if (livingState == LIVING_STATE_LIVE) {
			livingLayout.setVisibility(View.VISIBLE);
			playView.startAnimations();
		} else {
			livingLayout.setVisibility(View.GONE);
		}
		
	}

	private void initListeners() {

		returnImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
				// Zero enter animation and a slide-right exit, so the page appears to slide out
				// the way it came.
				overridePendingTransition(0, R.anim.base_slide_right_out);
			}

		});

		addAttentionLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Without a login only a prompt is shown and `following` is left unchanged.
				if (UserManager.getLoginBean() == null) {
					ToastUtils2.show(ToastUtils2.getString(R.string.common_login));
				} else if (following) {
					following = false;
					presenter.loadCollect(userId);
				} else {
					following = true;
					presenter.loadCollect(userId);

				}
			}
		});

		livingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With listType 1, the stored live-room extras are forwarded to
				// LivingPlayActivity. "LivingUid" carries this page's userId, not the livingUid
				// field.
				if (listType==LIVING_STATE_ON) {
					Intent intent = new Intent(HomePagerActivity.this, LivingPlayActivity.class);
					intent.putExtra("LivingPlayUrl", livingPlayUrl);
					intent.putExtra("ChannelId", channelId);
					intent.putExtra("LivingUid", userId);
					intent.putExtra("GroupID", groupId);
					intent.putExtra("Head", headUrl);
					intent.putExtra("ChannelName", channelName);
					intent.putExtra("RoomImg", roomImg);
					intent.putExtra("GiftGroup", giftGroup);
					intent.putExtra("vid", videoId);
					intent.putExtra("Yid", liveYid);
					startActivity(intent);
				}else{
					HomePagerActivity.this.finish();
				}
				
			}
		});
		
		// Delayed one second so the views have been measured; getMeasuredHeight would return 0
		// before layout.
		scrollView.postDelayed(new Runnable(){

            @Override
            public void run() {
            	
            	/**
				第一个fragment的滚动控件 */
            	scrollView.setContentInnerScrollableView(pagerAdapter.getScrollableView(0));
            	// The pager gets the scroll view height minus the tab bar height. For example,
            	// 1800 − 120 = 1680 px, so a page fills the screen below the bar once the header
            	// has scrolled away.
            	viewPager.setTagHeight(scrollView.getMeasuredHeight()-magicLayout.getMeasuredHeight());
            }

        }, 1000);
		
		// The indicator is not bound to the pager, so every pager event is forwarded by hand to
		// keep the tab bar in step.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				magicIndicator.onPageSelected(position);
				
				/** 设置该fragment的滚动控件
				 */
				scrollView.setContentInnerScrollableView(pagerAdapter.getScrollableView(position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				magicIndicator.onPageScrollStateChanged(state);
			}
		});
		
	}

	private void readIntentExtras() {
		Intent extras = getIntent();
		livingPlayUrl = extras.getStringExtra("LivingPlayUrl");
		channelId = extras.getStringExtra("ChannelId");
		groupId = extras.getStringExtra("GroupID");
		headUrl = extras.getStringExtra("Head");
		channelName = extras.getStringExtra("ChannelName");
		roomImg = extras.getStringExtra("RoomImg");
		// Missing int extras default to 0; a livingState of 0 keeps the live section hidden.
		giftGroup = extras.getIntExtra("GiftGroup", 0);
		livingUid = extras.getIntExtra("LivingUid", 0);
		videoId = extras.getIntExtra("vid", 0);
		liveYid = extras.getIntExtra("Yid", 0);
		livingState = extras.getIntExtra("LivingState", 0);

		// The null checks add each fragment at most once, data first and then video, matching the
		// tab title order.
		if (dataFragment == null) {
			dataFragment = DataHomePagerFragment.newInstance(userId);
			fragments.add(dataFragment);
		}
		if (videoFragment == null) {
			videoFragment = VideoHomePagerFragment.newInstanceWithType(userId);
			fragments.add(videoFragment);
		}
	}

	private void initMagicIndicator() {

		CommonNavigator commonNavigator = new CommonNavigator(ToastUtils2.getContext());
		// Adjust mode spreads the titles across the full width, each with the weight of 1 returned
		// by getTitleWeight.
		commonNavigator.setAdjustMode(true);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {

			@Override
			public int getCount() {
				return tabTitleList.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
				SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
				simplePagerTitleView.setNormalColor(Color.parseColor("#212121"));
				simplePagerTitleView.setSelectedColor(Color.parseColor("#5daeff"));
				simplePagerTitleView.setTextSize(13);
				simplePagerTitleView.setText(tabTitleList.get(index));
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Tapping a title moves the pager; the pager listener then updates the
						// indicator and the scroll target.
						viewPager.setCurrentItem(index);
					}
				});
				badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

				return badgePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setColors(Color.parseColor("#5daeff"));
				// In MODE_WRAP_CONTENT the line follows the title text width, so this fixed 30 dp
				// width does not take effect.
				indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
				indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
				return indicator;
			}

			@Override
			public float getTitleWeight(Context context, int index) {
				return 1.0F;
			}
		});
		magicIndicator.setNavigator(commonNavigator);
		LinearLayout titleContainer = commonNavigator.getTitleContainer();
		// Dividers go only between titles, so two tabs get a single gap.
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

		// A ColorDrawable built with no color is transparent, so this divider only adds 25 dp of
		// space between titles.
		titleContainer.setDividerDrawable(new ColorDrawable() {
			@Override
			public int getIntrinsicWidth() {
				return UIUtil.dip2px(ToastUtils2.getContext(), 25.0);
			}
		});
	}

	@Override
	public void attachView(PersonalHomeContract.Presenter presenter) {
		// The cast means only a PersonalHomePresenter can attach; any other Presenter would throw
		// ClassCastException here.
		this.presenter = (PersonalHomePresenter) presenter;
	}

	@Override
	public boolean isViewAttached() {
		return true;
	}

	@Override
	public void hideLoading() {
		// hideLoading and showLoading both mark the user as followed and offer "cancel attention";
		// showEmpty and showNoNetwork below do the reverse.
		following = true;
		attentionText.setText(ToastUtils2.getString(R.string.home_pager_cancel_attention));
	}

	@Override
	public void showEmpty() {
		following = false;
		attentionText.setText(ToastUtils2.getString(R.string.home_pager_add_attention));
	}

	@Override
	public void showLoading() {
		following = true;
		attentionText.setText(ToastUtils2.getString(R.string.home_pager_cancel_attention));
	}

	@Override
	public void showNoNetwork() {
		following = false;
		attentionText.setText(ToastUtils2.getString(R.string.home_pager_add_attention));
	}

	@Override
	public void showHome(PersonalHomePagerBean bean) {

		nameText.setText(bean.getResult().getUser().getUsername());
		// Sex 0 shows the male icon; any other value shows the female icon.
		if (bean.getResult().getUser().getSex() == 0) {
			genderImage.setImageResource(R.mipmap.personal_home_pager_icon_gender_man);
		} else {
			genderImage.setImageResource(R.mipmap.personal_home_pager_icon_gender_woman);
		}
		// The same head path feeds both the small live avatar and the large header image; each has
		// its own default when the path is null.
		if (bean.getResult().getUser().getHead() != null) {
			Glide.with(this).load(ApiUrls.imageBaseUrl + bean.getResult().getUser().getHead()).asBitmap().into(livingHeadImage);
		} else {
			livingHeadImage.setImageResource(R.drawable.img_default_head);
		}

		if (bean.getResult().getUser().getHead() != null) {
			Glide.with(this).load(ApiUrls.imageBaseUrl + bean.getResult().getUser().getHead()).asBitmap().into(headImage);
		} else {
			headImage.setImageResource(R.mipmap.recommend_seat_background1);
		}

		if (bean.getResult().getUser() != null) {
			// The counts are shown as a label plus the number, with getMn for follows and getFn
			// for fans.
			attentionNumberText.setText(ToastUtils2.getString(R.string.home_pager_attention_num) + bean.getResult().getMn());
		}
		if (bean.getResult().getUser() != null) {
			fanNumberText.setText(ToastUtils2.getString(R.string.home_pager_fan_number) + bean.getResult().getFn());
		}
	}
    

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation started in initViews; the null check covers teardown before the view
        // was found.
        if (playView != null) {
            playView.stopAnimations();
        }
    }
}
