/*
 * Builds the personal-center tab: it inflates its layout once, keeps it in cachedView, binds click
 * handlers that mostly open other activities, and toggles between a logged-in scroll view and a
 * logged-out layout based on the "isLogin" preference. When a user is stored, onResume, page
 * visibility and an EventBus IntValueBean with value 0 all post a USER_INFO request with the token
 * and uid. The response fills the follow and fan counts, stores the balance as "account" and sets
 * a certification label. For status 2 a second request stores the failure remark that the
 * certification click handler later turns into a message. The VIP label comes from the "vip" int
 * in PrefsHelper, and SpUtils flags decide when the registration gift dialogs appear.
 */
package com.jt.hanyong.main.home.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jt.hanyong.R;
import com.jt.hanyong.application.User;
import com.jt.hanyong.application.VrApplication;
import com.jt.hanyong.events.IntValueBean;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.http.HttpCallback;
import com.jt.hanyong.http.responsebean.CertificateFailBean;
import com.jt.hanyong.http.responsebean.ChannelStatusBean;
import com.jt.hanyong.http.responsebean.UserInfoBean;
import com.jt.hanyong.main.home.activitys.MyDownloadActivity;
import com.jt.hanyong.main.personal.activity.AboutUsActivity;
import com.jt.hanyong.main.personal.activity.AttentionActivity;
import com.jt.hanyong.main.personal.activity.AuthenticationActivity;
import com.jt.hanyong.main.personal.activity.BalanceActivity;
import com.jt.hanyong.main.personal.activity.CollectActivity;
import com.jt.hanyong.main.personal.activity.ContributingActivity;
import com.jt.hanyong.main.personal.activity.FanActivity;
import com.jt.hanyong.main.personal.activity.HelpFeedbackActivity;
import com.jt.hanyong.main.personal.activity.HistoryActivity;
import com.jt.hanyong.main.personal.activity.InformationActivity;
import com.jt.hanyong.main.personal.activity.LoginActivity;
import com.jt.hanyong.main.personal.activity.OpenVipActivity;
import com.jt.hanyong.main.personal.activity.PersonalActivity;
import com.jt.hanyong.main.personal.activity.RecordActivity;
import com.jt.hanyong.main.personal.activity.SettingActivity;
import com.jt.hanyong.main.personal.activity.SubscribeActivity;
import com.jt.hanyong.main.personal.takepic.PermissionChecker;
import com.jt.hanyong.main.personal.takepic.PhotoPicker;
import com.jt.hanyong.main.zoom.activity.MineZoomActivity;
import com.jt.hanyong.ui.BackDialogBuilder;
import com.jt.hanyong.ui.VerifiedDialog;
import com.jt.hanyong.utils.DialogBuilder;
import com.jt.hanyong.utils.EventBusHelper;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;
import com.jt.hanyong.utils.updateapk.RegisterGiftDialog;
import com.jt.hanyong.utils.updateapk.UpdateManager;
import com.jt.hanyong.vrplayer.utils.SpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyFragment extends Fragment
{

	private static final String TAG = MyFragment.class.getSimpleName();

	/**
	 * 存储与相机权限
	 */
	static final String[] PERMISSIONS = new String[]{
			"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"
	};

	private PermissionChecker takePicHelper;
	private Uri photoUri;
	private PhotoPicker takePicDialog;

	/**
	 * Declared but not assigned anywhere in this class; image loading here goes through Glide.
	 */
	private ImageOptions imageOptions;

	private static final int STATE_NONE = -1, STATE_OFF = 0, STATE_ON = 1, STATE_TWO = 2;
	private static final int LEVEL_0 = 0, LEVEL_1 = 1, LEVEL_2 = 2, LEVEL_3 = 3, LEVEL_4 = 4;

	private Button loginButton;//退出登陆
	private TextView nameText;//昵称
	private TextView registerNoText, registerYesText, registerGiveNumText;//注册
	private TextView registerYesButton;
	private TextView spareText;
	private LinearLayout personalInfoLayout;//个人信息
	private LinearLayout historyLayout;//历史
	private LinearLayout vodHistoryLayout;//点播历史
	private ImageView settingIcon;//设置
	private LinearLayout certificationLayout;//认证
	private LinearLayout spareLayout;
	private LinearLayout contributionLayout;//投稿
	private LinearLayout signLayout;//签到
	private LinearLayout payLayout;//账户余额
	private LinearLayout videoLayout;//视频
	private LinearLayout collectLayout;//收藏
	private LinearLayout inviteLayout;//邀请好友
	private LinearLayout helpLayout;//帮助与反馈
	private LinearLayout weLayout;//关于我们
	private LinearLayout inviteSecondLayout;
	private LinearLayout helpSecondLayout;
	private LinearLayout aboutUsLayout;
	private LinearLayout attentionLayout;//关注
	private LinearLayout fanLayout;//粉丝
	private TextView attentionCountText;//关注数量
	private TextView fanCountText;//粉丝数量
	private LinearLayout vipLayout, openVipLayout;//开通会员
	private LinearLayout subscribeLayout;//订阅
	private ImageView informationIcon;//订阅
	private LinearLayout orderLayout;
	private LinearLayout extraLayout, reservedLayout;
	private LinearLayout meetLayout;//zoom会议
	private ScrollView loggedInScroll;
	private LinearLayout unLoginLayout;

	/**
	 * Null until the first successful USER_INFO response; until then the certification click
	 * handler does nothing because it checks for null first.
	 */
	private UserInfoBean userInfo;//用户信息
	/**
	 * Defaults to 0, so if the certification row is tapped before the failure-reason request
	 * returns, the dialog shows the first failure message.
	 */
	private int certificationFailRemark;//认证失败原因

	private RelativeLayout headerLayout;
	private RelativeLayout footerLayout;
	private ImageView headImage;//头像
	private TextView certificationText;//认证是否成功
	private TextView vipRankText;//会员等级
	private ImageView vipIcon;

	private ChannelStatusBean channelStatus;
	private int pendingCount;
	private boolean hasLoaded = false;
	/**
	 * Mirrors the "isLogin" preference and is refreshed only by refreshLoginState, so it can lag
	 * behind UserManager.getUser() between refreshes.
	 */
	private boolean loggedIn;
	/**
	 * Holds the inflated root across view re-creation so findViews, listener binding, the head
	 * load and the update check run once per fragment instance.
	 */
	private View cachedView;
	/**
	 * Created at the end of the first onCreateView; onResume, loadUserInfo callbacks and the
	 * logout handler all use it, so they rely on onCreateView having run first.
	 */
	private PrefsHelper prefs;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		View v;
		// A reused view may still be attached to the container it was added to last time; a view
		// can have only one parent, so it must be detached before the framework adds it again or
		// Android throws IllegalStateException.
		if (cachedView != null)
		{
			ViewGroup parent = (ViewGroup) cachedView.getParent();
			if (parent != null)
			{
				parent.removeView(cachedView);
			}
			v = cachedView;
		}
		else
		{
			// attachToRoot is false because the framework attaches the returned view to the
			// container itself.
			View view = inflater.inflate(R.layout.fragment_my, container, false);
			v = view;
			cachedView = view;
			findViews(view);
			bindClickListeners();
			loadHead();
			checkAppUpdate();
			prefs = new PrefsHelper(ToastUtils2.getContext());
		}
		return v;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Registration happens on every resume, while unregistering happens only in onDestroy, so
		// the fragment keeps receiving events while paused.
		EventBusHelper.register(this);
		if (UserManager.getUser() != null)
		{
			// loadUserInfo is asynchronous; refreshLoginState and updateVipLabel below use values
			// already in preferences and do not wait for the response.
			loadUserInfo();
			refreshLoginState();
			updateVipLabel();
			// The avatar URL is ApiUrls.IMAGE_HOST with the user's head path appended;
			// loadUserInfo repeats this load when its response arrives.
			Glide.with(this).load(ApiUrls.IMAGE_HOST + UserManager.getUser()//加载头像
					.getResult().getUser().getHead()).asBitmap().into(headImage);
		}

		// "isRegist" stays true until the gift dialog is dismissed (see showRegisterDialog), so
		// the dialog reappears on each resume until the user closes it.
		Boolean isRegister = (Boolean) SpUtils.get(getActivity(), "isRegist", false);
		if (isRegister)
		{
			// The gift amount is read from the "registerGift" preference with 1 as the default and
			// turned into a String by concatenation with an empty string.
			String registerGive = UserManager.getPref(getActivity(), "registerGift", 1) + "";
			showRegisterDialog(registerGive + "");
		}
	}

	/**
	 * Maps the stored "vip" level to a label: 0 shows the purchase prompt and hides the icon, 1 to
	 * 3 show the matching level name with the icon visible. Any other value, such as 4 or -1,
	 * falls through every branch and leaves the label and icon as they were.
	 */
	private void updateVipLabel()
	{
		if (prefs.getInt("vip") == 0)
		{
			vipRankText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip));
			vipIcon.setVisibility(View.GONE);
		}
		else if (prefs.getInt("vip") == 1)
		{
			vipRankText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_one_name));
			vipIcon.setVisibility(View.VISIBLE);
		}
		else if (prefs.getInt("vip") == 2)
		{
			vipRankText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_two_name));
			vipIcon.setVisibility(View.VISIBLE);
		}
		else if (prefs.getInt("vip") == 3)
		{
			vipRankText.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_three_name));
			vipIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called by a pager when this page is shown or hidden; only the shown case does work. It
	 * reloads user info when a user is stored and, the first time the page is shown with no user,
	 * shows the register gift dialog and sets "RegisterDialogShow" so it never shows again on this
	 * device.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser)
		{
			if (UserManager.getUser() != null)
			{
				loadUserInfo();
			}
			Boolean isShow = ((Boolean) SpUtils.get(getActivity(), "RegisterDialogShow", false));
			if (!isShow && (UserManager.getUser() == null))
			{
				RegisterGiftDialog.getInstance().show(getContext(), false, registerGiveNumText);
				SpUtils.put(getContext(), "RegisterDialogShow", true);
			}
		}

	}

	/**
	 * Requires UserManager.getUser() to be non-null; every caller checks this first. Sends the
	 * token as a header and the uid as a body field, then on a response with code 0 updates
	 * counts, balance, certification label and avatar. Other codes change nothing, and errors are
	 * only printed.
	 */
	private void loadUserInfo()
	{
		RequestParams params = new RequestParams(ApiUrls.USER_INFO);
		params.addHeader("token", UserManager.getUser().getResult().getToken());
		params.addBodyParameter("uid", UserManager.getUser().getResult().getUser().getUid() + "");
		x.http().post(params, new HttpCallback()
		{
			@Override
			public void onSuccess(String s)
			{
				userInfo = new Gson().fromJson(s, UserInfoBean.class);
				if (userInfo.getCode() == 0)
				{
					attentionCountText.setText(userInfo.getResult().getMn() + "");
					fanCountText.setText(userInfo.getResult().getFn() + "");
					// Stores the server balance so other screens can read "account" without
					// another request; logout resets it to 0.
					prefs.putIntAsString("account", userInfo.getResult().getMoney());

					// auther 0 means under review, 1 verified, 2 failed, and any other value (such
					// as -1) is shown as unverified; only the failed case starts the second
					// request for the reason.
					if (userInfo.getResult().getAuther() == 0)
					{
						certificationText.setText("审核中");
					}
					else if (userInfo.getResult().getAuther() == 1)
					{
						certificationText.setText("已认证");
					}
					else if (userInfo.getResult().getAuther() == 2)
					{
						certificationText.setText("审核失败");
						// The reason arrives asynchronously into certificationFailRemark, so the
						// certification dialog uses the default 0 until this request completes.
						loadCertificateFailReason();
					}
					else
					{
						certificationText.setText("未认证");
					}

					Glide.with(getActivity()).load(ApiUrls.IMAGE_HOST + UserManager.getUser().getResult().getUser()
							.getHead()).asBitmap().into(headImage);

				}
			}

			@Override
			public void onError(Throwable throwable, boolean b)
			{
				throwable.printStackTrace();
			}

			@Override
			public void onFinished()
			{

			}
		});
	}

	/**
	 * Asks UpdateManager to check for a new build only when VrApplication.isUpDetaAPK is false;
	 * onDestroy releases the same singleton.
	 */
	private void checkAppUpdate()
	{
		if (!VrApplication.isUpDetaAPK)
			UpdateManager.getInstance().show(getContext(), true, registerGiveNumText);
	}

	/**
	 * Shows a centered gift dialog with the amount inserted into its message. Each call reassigns
	 * registerYesButton to the new dialog's button.
	 */
	private void showRegisterDialog(String registerGive)
	{
		final DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_register_yes, null);
		dialogBuilder.setContentView(view);
		dialogBuilder.setGravity(Gravity.CENTER);
		dialogBuilder.show();
		registerYesButton = (TextView) view.findViewById(R.id.tv_register_yes_but);
		final TextView textView = (TextView) view.findViewById(R.id.tv_register_tishi);
		textView.setText("恭喜你，获得" + registerGive + "蛙豆");
		registerYesButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dialogBuilder.getDialog().dismiss();

			}
		});
		// Any dismissal, whether from the button or otherwise, clears "isRegist", so onResume
		// stops showing this dialog afterwards.
		dialogBuilder.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{

				SpUtils.put(getActivity(), "isRegist", false);
			}
		});

	}

	/**
	 * 加载认证失败的原因
	 */
	private void loadCertificateFailReason()
	{
		// Guarded on a stored user because the token and uid come from it; this request takes the
		// token from the nested user object.
		if (UserManager.getUser() != null)
		{
			RequestParams params = new RequestParams(ApiUrls.CERTIFICATE_FAIL);
			params.addHeader("token", UserManager.getUser().getResult().getUser().getToken());
			params.addBodyParameter("uid", UserManager.getUser().getResult().getUser().getUid() + "");
			x.http().post(params, new HttpCallback()
			{
				@Override
				public void onSuccess(String s)
				{
					CertificateFailBean certificateFailBean;
					certificateFailBean = new Gson().fromJson(s, CertificateFailBean.class);
					com.b.a.j.b(s + "");
					// Only a response with code 0 updates the remark; other codes keep the
					// previous value.
					if (certificateFailBean.getCode() == 0)
					{
						certificationFailRemark = certificateFailBean.getResult().getRemark();
					}
				}

				@Override
				public void onError(Throwable throwable, boolean b)
				{
					// Unlike loadUserInfo, a network failure here is shown to the user as a toast.
					ToastUtils2.show("服务端连接失败");
				}

				@Override
				public void onFinished()
				{

				}
			});
		}
	}

	/**
	 * Must run after findViews because every listener is set on a field that findViews assigns;
	 * each handler opens its activity with the right-slide transition unless noted.
	 */
	private void bindClickListeners()
	{
		loginButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Logout clears the stored user, marks "isLogin" false and zeroes the VIP level,
				// both meeting flags and the balance before refreshing. refreshLoginState then
				// reads "isLogin" as false and shows the logged-out layout.
				UserManager.clearUser();
				UserManager.putPref(getActivity(), "isLogin", false);
				prefs.putInt2("vip", 0);
				prefs.putInt2("meet_join", 0);
				prefs.putInt2("meet_open", 0);
				prefs.putIntAsString("account", 0);
				ToastUtils2.show("登出成功");
				refreshLoginState();
			}
		});

		/***登陆***/
		personalInfoLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Uses the cached loggedIn flag, so a logged-in user goes to PersonalActivity and
				// anyone else goes to LoginActivity.
				if (loggedIn)
				{
					Intent intent = new Intent(getActivity(), PersonalActivity.class);
					startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}

			}
		});

		/***立即注册***/
		registerYesText.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The "register" extra tells LoginActivity which mode to open in; the handler
				// below sends "login" instead.
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("register", true);
				startActivity(intent);
			}
		});

		/***立即登陆***/
		registerNoText.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("login", true);
				startActivity(intent);
			}
		});

		/***历史***/
		historyLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), HistoryActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***点播历史***/
		vodHistoryLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), MyDownloadActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***认证***/
		certificationLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Both branches apply the same rule to auther: 0 or 1 does nothing; 2 shows the
				// failure reason with an option to resubmit as type 2; anything else opens
				// AuthenticationActivity as type 1. Status -1 first shows VerifiedDialog and runs
				// the rule only on confirm, so -1 then confirm takes the last branch and opens
				// type 1.
				if (userInfo != null && userInfo.getResult() != null)
					if (userInfo.getResult().getAuther() == -1)
					{
						new VerifiedDialog(getActivity()).build()
								.setCanceledOnTouchOutside(true).setCancelButton("", new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
							}
						}).setConfirmPayButton("", new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if (userInfo != null && userInfo.getResult() != null)

									if (userInfo.getResult().getAuther() == 0 || userInfo.getResult()
											.getAuther() == 1)
									{

									}
									else if (userInfo.getResult().getAuther() == 2)
									{
										String verified = null;
										// certificationFailRemark 0 to 4 selects the first to
										// fifth failure string; for example remark 3 gives
										// authentic_state_fail_four. Any other value leaves the
										// message null.
										if (certificationFailRemark == 0)
										{
											verified = ToastUtils2.getString(R.string.authentic_state_fail_one);
										}
										else if (certificationFailRemark == 1)
										{
											verified = ToastUtils2.getString(R.string.authentic_state_fail_two);
										}
										else if (certificationFailRemark == 2)
										{
											verified = ToastUtils2.getString(R.string.authentic_state_fail_three);
										}
										else if (certificationFailRemark == 3)
										{
											verified = ToastUtils2.getString(R.string.authentic_state_fail_four);
										}
										else if (certificationFailRemark == 4)
										{
											verified = ToastUtils2.getString(R.string.authentic_state_fail_five);
										}

										BackDialogBuilder builder = new BackDialogBuilder(getActivity());
										builder.builder().setCancelable(true).setTitle(ToastUtils2.getString(R.string.common_tip))
												.setMsg(verified)
												.setNegativeButton(ToastUtils2.getString(R.string.common_cancel), new View.OnClickListener()
												{
													@Override
													public void onClick(View v)
													{

													}
												}).setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new View.OnClickListener()
										{
											@Override
											public void onClick(View v)
											{
												Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
												// type 2 opens the authentication screen for a
												// resubmission after failure, while the fallback
												// branch below uses type 1 for a first submission.
												intent.putExtra("isRelease", false);
												intent.putExtra("type", 2);
												startActivity(intent);
												getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
											}
										}).show();


									}
									else
									{
										Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
										intent.putExtra("isRelease", false);
										intent.putExtra("type", 1);
										startActivity(intent);
										getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
									}
							}
						}).show();

					}
					else
					{
						// Same decision as the confirm handler above, run directly because the
						// user is not in the -1 state.
						if (userInfo != null && userInfo.getResult() != null)

							if (userInfo.getResult().getAuther() == 0 || userInfo.getResult().getAuther() == 1)
							{

							}
							else if (userInfo.getResult().getAuther() == 2)
							{
								String verified = null;
								if (certificationFailRemark == 0)
								{
									verified = ToastUtils2.getString(R.string.authentic_state_fail_one);
								}
								else if (certificationFailRemark == 1)
								{
									verified = ToastUtils2.getString(R.string.authentic_state_fail_two);
								}
								else if (certificationFailRemark == 2)
								{
									verified = ToastUtils2.getString(R.string.authentic_state_fail_three);
								}
								else if (certificationFailRemark == 3)
								{
									verified = ToastUtils2.getString(R.string.authentic_state_fail_four);
								}
								else if (certificationFailRemark == 4)
								{
									verified = ToastUtils2.getString(R.string.authentic_state_fail_five);
								}

								BackDialogBuilder builder = new BackDialogBuilder(getActivity());
								builder.builder().setCancelable(true).setTitle(ToastUtils2.getString(R.string.common_tip))
										.setMsg(verified)
										.setNegativeButton(ToastUtils2.getString(R.string.common_cancel), new View.OnClickListener()
										{
											@Override
											public void onClick(View v)
											{

											}
										}).setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
										intent.putExtra("isRelease", false);
										intent.putExtra("type", 2);
										startActivity(intent);
										getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
									}
								}).show();


							}
							else
							{
								Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
								intent.putExtra("isRelease", false);
								intent.putExtra("type", 1);
								startActivity(intent);
								getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
							}
					}
			}
		});

		/***投稿***/
		contributionLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), ContributingActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***签到***/
		signLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ToastUtils2.show("程序员正在吃饭，请稍等");
				// No activity is started here; only a toast is shown and the transition override
				// is still called.
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***帐户余额***/
		payLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), BalanceActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***视频***/
		videoLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), RecordActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***收藏***/
		collectLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), CollectActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);

			}
		});

		/***邀请好友***/
		inviteLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ToastUtils2.show("程序员正在修改，请稍等");
			}
		});

		/***帮助与反馈***/
		helpLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***关于我们***/
		weLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ToastUtils2.show("程序员正在修改，请稍等");
			}
		});

		/**重复邀请好友**/
		inviteSecondLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ToastUtils2.show("程序员正在修改，请稍等");
			}
		});

		/**重复帮助与反馈***/
		helpSecondLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***重复关于我们***/
		aboutUsLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), AboutUsActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***关于我们***/
		weLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), AboutUsActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***设置***/
		settingIcon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), SettingActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***关注***/
		attentionLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), AttentionActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***粉丝***/
		fanLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), FanActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***开通会员***/
		vipLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), OpenVipActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***开通会员***/
		openVipLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), OpenVipActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***订阅***/
		subscribeLayout.setOnClickListener(new View.OnClickListener()
		{
			// subscribeLayout opens InformationActivity, while informationIcon below opens
			// SubscribeActivity.
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), InformationActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***重复订阅***/
		informationIcon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), SubscribeActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		/***我的会议***/
		meetLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), MineZoomActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});


	}

	/***认证***/
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCertificationParam(IntValueBean event)
	{

		// Delivered on the main thread because it may update views through loadUserInfo; only
		// value 0 triggers a reload, and only when a user is stored.
		if (event.getValue() == 0)
		{

			if (UserManager.getUser() != null)
			{
				loadUserInfo();
			}

		}

	}

	/**
	 * Reads the login flag from preferences rather than from UserManager, so the visible layout
	 * follows "isLogin" even if a user object is still stored. The name is updated only when a
	 * user exists, so after logout the previous name stays in the hidden layout.
	 */
	private void refreshLoginState()
	{
		loggedIn = (Boolean) UserManager.getPref(getActivity(), "isLogin", false);
		if (UserManager.getUser() != null)
		{
			nameText.setText(UserManager.getUser().getResult().getUser().getUsername() + "");
		}

		updateLoginViews();
	}

	private void updateLoginViews()
	{
		// Exactly one of the two root layouts is visible at a time.
		if (loggedIn)
		{
			loggedInScroll.setVisibility(View.VISIBLE);
			unLoginLayout.setVisibility(View.GONE);
		}
		else
		{
			loggedInScroll.setVisibility(View.GONE);
			unLoginLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Looks up every view the other methods use; called once from onCreateView, so these
	 * references stay tied to cachedView.
	 */
	private void findViews(View view)
	{
		loginButton = (Button) view.findViewById(R.id.btn_my_login);
		personalInfoLayout = (LinearLayout) view.findViewById(R.id.ll_root_my_personal_info);
		historyLayout = (LinearLayout) view.findViewById(R.id.ll_root_history);
		vodHistoryLayout = (LinearLayout) view.findViewById(R.id.ll_root_vod_history);
		loggedInScroll = (ScrollView) view.findViewById(R.id.my_logined);
		unLoginLayout = (LinearLayout) view.findViewById(R.id.my_un_login);
		certificationLayout = (LinearLayout) view.findViewById(R.id.ll_my_certification);
		contributionLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_my_one_contribution);
		videoLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_my_two_video);
		meetLayout = (LinearLayout) view.findViewById(R.id.ll_root_meet);
		collectLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_my_two_collect);
		inviteLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_my_three_invite);
		inviteSecondLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_my_three_invite1);
		helpLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_my_three_help);
		helpSecondLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_my_three_help1);
		weLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_my_three_we);
		aboutUsLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_my_three_we1);
		signLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_my_one_sign);
		payLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_my_one_pay);
		vipLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_my_one_vip);
		openVipLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_open);
		subscribeLayout = (LinearLayout) view.findViewById(R.id.ll_fragment_my_three_subscribe);
		informationIcon = (ImageView) view.findViewById(R.id.ll_fragment_my_three_information);
		nameText = (TextView) view.findViewById(R.id.tv_my_name);

		settingIcon = (ImageView) view.findViewById(R.id.tv_fragment_set);
		headImage = (ImageView) view.findViewById(R.id.iv_head);
		registerNoText = (TextView) view.findViewById(R.id.tv_register_no);
		registerYesText = (TextView) view.findViewById(R.id.tv_register_yes);
		registerGiveNumText = (TextView) view.findViewById(R.id.tv_register_give_num);
		certificationText = (TextView) view.findViewById(R.id.tv_my_certification);

		// Created with the current activity; only the fields set here are available to the rest of
		// the class.
		takePicDialog = new PhotoPicker(getActivity());
		attentionLayout = (LinearLayout) view.findViewById(R.id.ll_personal_attention);
		fanLayout = (LinearLayout) view.findViewById(R.id.ll_personal_fan);
		attentionCountText = (TextView) view.findViewById(R.id.tv_personal_attention);
		fanCountText = (TextView) view.findViewById(R.id.tv_personal_fan);
		vipRankText = (TextView) view.findViewById(R.id.tv_personal_rank);
		vipIcon = (ImageView) view.findViewById(R.id.img_vip);


	}


	@Override
	public void onDestroy()
	{
		// Unregisters from EventBus here rather than in onPause, matching the registration in
		// onResume, and releases the shared UpdateManager started by checkAppUpdate.
		super.onDestroy();
		EventBusHelper.unregister(this);
		UpdateManager.getInstance().release();
	}

	/**
	 * Creates the permission checker for the current activity and, if a user is stored, loads the
	 * avatar into headImage; with no user the image is left unchanged.
	 */
	public void loadHead()
	{
		takePicHelper = new PermissionChecker(getActivity());

		final User user = UserManager.getUser();
		if (user != null)
		{
			Glide.with(this).load(ApiUrls.IMAGE_HOST + user.getResult().getUser().getHead()).asBitmap().into(headImage);
		}
	}
}
