/*
 * Lets a user join a Zoom meeting after entering a nickname and, when one is required, the meeting
 * password. It also handles the charge for a paid meeting. On first creation the activity
 * initializes the Zoom SDK and registers itself as a meeting listener once that succeeds. The join
 * button asks the presenter for the meeting type. The presenter answers through onPayMoneyLoaded,
 * which may ask the user to confirm the charge before calling the presenter again. It then answers
 * through onMeetingStarted, which joins through the SDK and saves the nickname and meeting ids in
 * prefs. For zoomType 1, a later meeting event reports the start back to the presenter using the
 * bean saved in startMeetingBean.
 */
package com.jt.hanyong.main.zoom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.IsZoomPayMoneyBean;
import com.jt.hanyong.http.responsebean.StartMeetingBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.main.personal.activity.BalanceActivity;
import com.jt.hanyong.main.zoom.Constants;
import com.jt.hanyong.main.zoom.contract.StartMeetingContract;
import com.jt.hanyong.main.zoom.presenter.ZoomJoinPresenter;
import com.jt.hanyong.ui.LoadingDialog;
import com.jt.hanyong.ui.ZoomStartDialog;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * Serves as the view for ZoomJoinPresenter and as the SDK's initialize and meeting listener, so
 * the presenter results and the SDK callbacks all arrive here and share the fields below.
 */
public class SearchJoinZoomActivity extends AppCompatActivity
		 implements Constants, StartMeetingContract.StartMeetingPresenter, MeetingServiceListener, ZoomSDKInitializeListener {
	private static final String zoomTag = "ZoomUS VR";

	/**
	 * Set only in attachView, which casts its argument to ZoomJoinPresenter; the object built in
	 * readIntentExtras is not stored here directly.
	 */
	private ZoomJoinPresenter presenter;
	private PrefsHelper prefs;

	private ImageView returnImage;
	private TextView mineText;
	private EditText joinNameInput;
	private EditText joinPasswordInput;
	private Button joinButton;
	private LinearLayout payLayout;
	private LinearLayout passwordLayout;
	private TextView payText;

	private int meetingId;
	private int zoomId;
	private int userId;
	private int userUuid;
	private String hostId;
	private String startUrl;
	private String joinUrl;
	private int meetingType;
	/**
	 * Null or empty means no password is needed; bindViews then hides the password row, and the
	 * join button skips the password check.
	 */
	private String zoomPassword;
	/**
	 * Price of the meeting; 0 hides the pay row and lets onPayMoneyLoaded proceed without a
	 * confirmation dialog.
	 */
	private int zoomPrice;
	private String hyMeetId;
	/**
	 * 1 selects the "hall" prefs keys and the start report in onMeetingEvent; any other value uses
	 * the "special" keys.
	 */
	private int zoomType;
	/**
	 * Stays null until onMeetingStarted gets a successful result; onMeetingEvent checks for null
	 * before using it.
	 */
	private StartMeetingBean startMeetingBean;
	private boolean isJoining = false;
	private int currentUid;
	private int isVipZoom;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_zoom);
		prefs = new PrefsHelper(this);
		//读取Intent传进来的参数
		readIntentExtras();
		//绑定控件
		bindViews();
		//绑定事件
		bindListeners();
		// A null bundle means a fresh start, so the SDK is initialized and the listener is
		// registered in onZoomSDKInitializeResult. On recreation the listener is registered at
		// once instead.
		if (savedInstanceState == null) {
			//初始化SDK
			ZoomSDK zoomSDK = ZoomSDK.getInstance();
			zoomSDK.initialize(this, "YOUR_APP_KEY", "YOUR_APP_SECRET", "www.zoomus.cn", this);
		} else {
			registerMeetingListener();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after onCreate, so a non-empty saved value here replaces the nickname that
		// bindViews restored. onMeetingStarted writes this key on both zoomType branches.
		if (!TextUtils.isEmpty(prefs.getString("last_start_join_name_hall"))) {
			joinNameInput.setText(prefs.getString("last_start_join_name_hall"));
		}
	}

	/**
	 * Reads the extras the caller put on the Intent. Missing int extras fall back to 0 and missing
	 * strings to null, so a missing zoom_price counts as free.
	 */
	private void readIntentExtras() {

		meetingId = getIntent().getIntExtra("id", 0);
		zoomId = getIntent().getIntExtra("zoom_id", 0);
		userId = getIntent().getIntExtra("uid", 0);
		userUuid = getIntent().getIntExtra("uuid", 0);
		hostId = getIntent().getStringExtra("host_id");
		startUrl = getIntent().getStringExtra("start_url");
		joinUrl = getIntent().getStringExtra("join_url");
		meetingType = getIntent().getIntExtra("type", 0);
		zoomPassword = getIntent().getStringExtra("zoom_password");
		zoomPrice = getIntent().getIntExtra("zoom_price", 0);
		hyMeetId = getIntent().getStringExtra("hymeetid");
		zoomType = getIntent().getIntExtra("zoom_type", 0);
		currentUid = getIntent().getIntExtra("current_uid", 0);
		isVipZoom = getIntent().getIntExtra("isvipzoom", 0);
		// The presenter instance is not kept here; the presenter field is filled only when
		// attachView is called with it.
		new ZoomJoinPresenter(ServiceLocator.getCacheManager(), ServiceLocator.getNetworkManager(), this);
	}

	private void bindViews() {
		returnImage = (ImageView) findViewById(R.id.img_zoom_return);
		mineText = (TextView) findViewById(R.id.tv_zoom_mine);
		joinNameInput = (EditText) findViewById(R.id.edt_zoom_meeting_join_name);
		joinPasswordInput = (EditText) findViewById(R.id.edt_zoom_meeting_join_password);
		joinButton = (Button) findViewById(R.id.btn_zoom_start_join_meeting);
		payLayout = (LinearLayout) findViewById(R.id.ll_zoom_meeting_pay);
		passwordLayout = (LinearLayout) findViewById(R.id.ll_zoom_meeting_join_password);

		payText = (TextView) findViewById(R.id.tv_zoom_meeting_pay);

		// Prefills the nickname from the last join of the same zoomType: the hall key for type 1,
		// the special key otherwise.
		if (zoomType == 1) {
			if (!TextUtils.isEmpty(prefs.getString("last_join_name_hall"))) {
				joinNameInput.setText(prefs.getString("last_join_name_hall"));
			}
		} else {
			if (!TextUtils.isEmpty(prefs.getString("last_join_name_special"))) {
				joinNameInput.setText(prefs.getString("last_join_name_special"));
			}
		}

		// For example, zoom_price 30 shows the pay row with the text "30蛙豆"; a price of 0 hides
		// the row.
		if (zoomPrice == 0) {
			payLayout.setVisibility(View.GONE);
		} else {
			payLayout.setVisibility(View.VISIBLE);
			payText.setText(zoomPrice + "蛙豆");
		}
		// Row visibility mirrors whether a password was passed in. The join check reads this
		// visibility, so zoomPassword is never null when it is compared.
		if (TextUtils.isEmpty(zoomPassword)) {
			passwordLayout.setVisibility(View.GONE);
		} else {
			passwordLayout.setVisibility(View.VISIBLE);
		}
	}

	private void bindListeners() {
		returnImage.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Slide-out animation is set just before finish so the screen leaves to
						// the right.
						overridePendingTransition(0, R.anim.base_slide_right_out);
						finish();
					}
				});

		mineText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SearchJoinZoomActivity.this, MineZoomActivity.class));
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
		});

		joinButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failure: SDK ready, nickname
				// non-empty, then the password when its row is shown.
				if (!ZoomSDK.getInstance().isInitialized()) {
					ToastUtils2.showToast(ToastUtils2.getString(R.string.network_bad));
					return;
				} else  if (TextUtils.isEmpty(joinNameInput.getText().toString())) {
					ToastUtils2.showToast("昵称不能为空");
					return;
				} else {
					if (passwordLayout.getVisibility() == View.VISIBLE) {
						if (TextUtils.isEmpty(joinPasswordInput.getText().toString())) {
							ToastUtils2.showToast("密码不能为空");
							return;
						} else if (!zoomPassword.equals(joinPasswordInput.getText().toString())) {
							ToastUtils2.showToast("密码不对");
							return;
						}
					}
					// Hands over to the presenter; its answer comes back through onPayMoneyLoaded.
					presenter.showMeetingType(zoomId);
				}
			}
		});
    }

	@Override
	public void attachView(StartMeetingContract.StartMeetingView presenter) {
		this.presenter = (ZoomJoinPresenter) presenter;
	}

	@Override
	public void loadData() {

	}

	@Override
	public boolean isViewAttached() {
		// Always returns false, whatever the attach state.
		return false;
	}

	@Override
	public void onMeetingEvent(int meetingEvent, int meetingErrorCode, int internalErrorCode) {
		//当会议状态发生改变的时候返回的回调，例如正在等待，会议开始，准备加入，会议加入等等状态
		if (meetingEvent == 3 && meetingErrorCode == 4)
			Toast.makeText(this, "Version of ZoomSDK is too low!", Toast.LENGTH_LONG).show();
		// Only for zoomType 1, and only after onMeetingStarted has saved a bean, does event code 2
		// report the start to the presenter. It passes the current uid, the zoom id and the price
		// as strings, plus the record id from that bean.
		if (meetingEvent == 2 && zoomType == 1 && startMeetingBean != null) {
			presenter.startMeeting(startMeetingBean.getResult().getCurrentuid() + "", startMeetingBean.getResult().getZoomid() + "",zoomPrice + "",startMeetingBean.getResult().getId());
			presenter.hideLoading3();
		}
	}

	@Override
	public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
		// A non-zero errorCode means initialization failed; the listener is then never registered,
		// and the join button keeps refusing because isInitialized stays false.
		if(errorCode != 0){
			//若失败则进行提示
			ToastUtils2.showToast(ToastUtils2.getString(R.string.network_bad));
		}
		else {
			//若成功则注册监听函数
			registerMeetingListener();
		}
	}

	private void registerMeetingListener() {
		// 获得ZoomSDK中的MeetingService
		MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
		// The meeting service can be null, so the listener is added only when the service exists.
		if(meetingService != null){
			//将需要监听的监听函数加入MeetingService中
			meetingService.addListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		ZoomSDK zoomSDK = ZoomSDK.getInstance();
		// Removes the listener only when the SDK is initialized, so the SDK does not keep calling
		// back into a destroyed activity.
		if(zoomSDK.isInitialized()){
			zoomSDK.getMeetingService().removeListener(this);
		}
		super.onDestroy();
	}

    @Override
    public void onMeetingStarted(StartMeetingBean result) {
        if (result.getCode() == 0) {
            // Saved so that a later onMeetingEvent can report the meeting start for zoomType 1.
            startMeetingBean = result;
            //加入会议
            MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
            JoinMeetingOptions opts = new JoinMeetingOptions();
            opts.no_driving_mode = true;
            String meetingNo = result.getResult().getHymeetid();
            // The SDK joins by the zoom id, while the hymeetid from the result goes into
            // custom_meeting_id.
            opts.custom_meeting_id = meetingNo;
            opts.no_invite = true;

            // Joining needs both a logged-in user and a non-null result; otherwise only the login
            // message is shown.
            if (UserManager.getUser() != null && result.getResult() != null) {
                // Passes the typed password text, which is empty when the password row is hidden.
                meetingService.joinMeeting(this, result.getResult().getZoomid()+"", joinNameInput.getText().toString(),
                        joinPasswordInput.getText().toString(), opts);
                // After the join request, saves the meeting id and the nickname under the keys for
                // this zoomType, plus a zoom_type marker of "1" or "2". It then asks the presenter
                // for the meeting info with the record id and current uid.
                if (zoomType == 1) {
                    prefs.putString2("last_id_hall", result.getResult().getHymeetid());
                    prefs.putString2("zoom_type", "1");
					prefs.putString2("last_join_name_hall", joinNameInput.getText().toString());
					prefs.putString2("last_start_join_name_hall", joinNameInput.getText().toString());
					presenter.showMeetingInfo(startMeetingBean.getResult().getId(), startMeetingBean.getResult().getCurrentuid()+"");
                } else {
					presenter.showMeetingInfo(result.getResult().getId(), result.getResult().getCurrentuid()+"");
                    prefs.putString2("last_id_special", result.getResult().getHymeetid());
                    prefs.putString2("last_join_name_special", joinNameInput.getText().toString());
					prefs.putString2("last_start_join_name_hall", joinNameInput.getText().toString());
					prefs.putString2("zoom_type", "2");
					presenter.showMeetingInfo(startMeetingBean.getResult().getId(), startMeetingBean.getResult().getCurrentuid()+"");
                } 
            } else {
                ToastUtils2.showToast(ToastUtils2.getString(R.string.common_login));
            }
        } else {
            ToastUtils2.showToast(result.getMsg());
        }
    }

    @Override
    public void showLoading() {
        ToastUtils2.showToast(ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void dismissLoading() {
        // Closes the loading dialog that onPayMoneyLoaded shows before calling
        // presenter.showError.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onPayMoneyLoaded(IsZoomPayMoneyBean result) {
        // A result of 0 leads into the pricing steps below, a result of 1 skips them and proceeds
        // directly, and any other value only shows the server message.
        if (result.getResult() == 0) {
            // zoomType 2 and both VIP states of other types run the same steps: a non-zero price
            // asks for confirmation first, and a zero price proceeds at once.
            if (zoomType == 2) {
                if (zoomPrice != 0) {
                    ZoomStartDialog dialog = new ZoomStartDialog(SearchJoinZoomActivity.this).build()
                            .setMessage(ToastUtils2.getString(R.string.zoom_meeting_reduce_money_yes_or_no) + zoomPrice + ToastUtils2.getString(R.string.zoom_meeting_reduce_money_wa_dou));
                    dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel),new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {}
                    });
                    dialog.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Expects the cached "account" prefs value to be an integer string.
                            // For example, an account of 50 and a price of 80 give -30, so the
                            // top-up dialog appears; an account of 100 gives 20, so the flow goes
                            // on.
                            if (Integer.valueOf(prefs.getString("account")) - zoomPrice < 0) {
                            	ZoomStartDialog dialog1 = new ZoomStartDialog(SearchJoinZoomActivity.this).build()
                                        .setMessage(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_fail));
                                dialog1.setNegativeButton(ToastUtils2.getString(R.string.cancel),new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {}
                                });
                                dialog1.setPositiveButton(ToastUtils2.getString(R.string.common_recharge_money), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the balance screen for a top-up; the join does not
                                        // continue on its own afterwards.
                                        startActivity(new Intent(SearchJoinZoomActivity.this, BalanceActivity.class));
                                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                    }
                                });
                                dialog1.show();
                            } else {
                                // Shows the loading dialog before the request; dismissLoading
                                // hides it when the presenter reports back.
                                LoadingDialog.showLoading(SearchJoinZoomActivity.this, ToastUtils2.getString(R.string.common_loading_data));
                                presenter.showError(hyMeetId + "");
                            }
                        }
                    }); 
                    dialog.show(); 
                } else {
                    LoadingDialog.showLoading(SearchJoinZoomActivity.this, ToastUtils2.getString(R.string.common_loading_data));
                    presenter.showError(hyMeetId + "");
                }
            } else {
                // The "vip" value read here is the one cached by onVipLoaded; a value of 0 and any
                // other value both go through the same price confirmation.
                if (prefs.getInt("vip") == 0) {
                    if (zoomPrice != 0) {
                        ZoomStartDialog dialog = new ZoomStartDialog(SearchJoinZoomActivity.this).build()
                                .setMessage(ToastUtils2.getString(R.string.zoom_meeting_reduce_money_yes_or_no) + zoomPrice + ToastUtils2.getString(R.string.zoom_meeting_reduce_money_wa_dou));
                        dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel),new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {}
                        });
                        dialog.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same balance check as the zoomType 2 branch: if the cached
                                // account minus zoomPrice is negative, the top-up dialog is shown
                                // instead of continuing.
                                if (Integer.valueOf(prefs.getString("account")) - zoomPrice < 0) {
                                    ZoomStartDialog dialog1 = new ZoomStartDialog(SearchJoinZoomActivity.this).build()
                                            .setMessage(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_fail));
                                    dialog1.setNegativeButton(ToastUtils2.getString(R.string.cancel),new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {}
                                    });
                                    dialog1.setPositiveButton(ToastUtils2.getString(R.string.common_recharge_money), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(SearchJoinZoomActivity.this, BalanceActivity.class));
                                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                        }
                                    });
                                    dialog1.show();
                                } else {
                                    LoadingDialog.showLoading(SearchJoinZoomActivity.this, ToastUtils2.getString(R.string.common_loading_data));
                                    presenter.showError(hyMeetId + "");
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        LoadingDialog.showLoading(SearchJoinZoomActivity.this, ToastUtils2.getString(R.string.common_loading_data));
                        presenter.showError(hyMeetId + "");
                    }
                } else {
                    if (zoomPrice != 0) {
                        ZoomStartDialog dialog = new ZoomStartDialog(SearchJoinZoomActivity.this).build()
                                .setMessage(ToastUtils2.getString(R.string.zoom_meeting_reduce_money_yes_or_no) + zoomPrice + ToastUtils2.getString(R.string.zoom_meeting_reduce_money_wa_dou));
                        dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel),new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {}
                        });
                        dialog.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same balance check again for the non-zero vip case, so every
                                // paid path checks the balance before continuing.
                                if (Integer.valueOf(prefs.getString("account")) - zoomPrice < 0) {
                                    ZoomStartDialog dialog1 = new ZoomStartDialog(SearchJoinZoomActivity.this).build()
                                            .setMessage(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_fail));
                                    dialog1.setNegativeButton(ToastUtils2.getString(R.string.cancel),new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {}
                                    });
                                    dialog1.setPositiveButton(ToastUtils2.getString(R.string.common_recharge_money), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(SearchJoinZoomActivity.this, BalanceActivity.class));
                                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                        }
                                    });
                                    dialog1.show();
                                } else {
                                    LoadingDialog.showLoading(SearchJoinZoomActivity.this, ToastUtils2.getString(R.string.common_loading_data));
                                    presenter.showError(hyMeetId + "");
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        // A free meeting for a VIP user goes straight to the request, like the
                        // other free paths.
                        LoadingDialog.showLoading(SearchJoinZoomActivity.this, ToastUtils2.getString(R.string.common_loading_data));
                        presenter.showError(hyMeetId + "");
                    }
                }
            }
        } else if (result.getResult() == 1) {
            // A result of 1 goes straight to the request, with no price dialog or balance check,
            // whatever the price.
            LoadingDialog.showLoading(SearchJoinZoomActivity.this, ToastUtils2.getString(R.string.common_loading_data));
            presenter.showError(hyMeetId + "");
        } else {
            ToastUtils2.showToast(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any failed request shows the same join network-error toast; the Throwable itself is not
        // shown.
        ToastUtils2.showToast("加入会议" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onVipLoaded(VipBean result) {
        // Saves the VIP data only on code 0. The "vip" key is what onPayMoneyLoaded reads when
        // choosing its branch.
        if (result.getCode() == 0) {
            prefs.putInt2("vip", result.getResult().getVip());
			prefs.putInt2("meet_join", result.getResult().getJoin());
			prefs.putInt2("meet_open", result.getResult().getOpen());
			prefs.putInt2("meet_capacity", result.getResult().getMeetCapacity());
			prefs.putInt2("meet_last_day", result.getResult().getLaveDay());
		}
    }
}
