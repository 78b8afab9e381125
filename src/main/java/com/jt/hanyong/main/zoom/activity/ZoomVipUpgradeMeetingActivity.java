/*
 * Screen for choosing a paid meeting tier and starting its purchase, with the user's current tier
 * kept in preferences under the key "vip" (0 to 3). onCreate builds the views, registers the
 * activity with a new VipZoomPresenter, shows a tip dialog for the stored tier and asks the
 * presenter for tier data, whose results come back through the callback methods at the bottom.
 * Tapping one of the three tier images sets the shared fields level and amount from the cached
 * priceBean. The release button compares level with the stored tier and either shows a refusal
 * dialog or calls showVipOption on the presenter. onSpecialPriceLoaded checks the returned price
 * against the stored account balance and offers recharge or purchase, while onVipLoaded and
 * onResume rewrite the tier labels from preferences.
 */
package com.jt.hanyong.main.zoom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.hanyong.R;
import com.jt.hanyong.base.ServiceLocator;
import com.jt.hanyong.http.responsebean.SpecialVipPriceBean;
import com.jt.hanyong.http.responsebean.VipBean;
import com.jt.hanyong.http.responsebean.VipPriceBean;
import com.jt.hanyong.http.responsebean.ZoomPurchaseBean;
import com.jt.hanyong.main.personal.activity.BalanceActivity;
import com.jt.hanyong.main.zoom.contract.VipPriceListContract;
import com.jt.hanyong.main.zoom.presenter.VipZoomPresenter;
import com.jt.hanyong.ui.SwipeBackActivity;
import com.jt.hanyong.ui.ZoomStartDialog;
import com.jt.hanyong.ui.ZoomVipDialog;
import com.jt.hanyong.utils.PrefsHelper;
import com.jt.hanyong.utils.ToastUtils2;
import com.jt.hanyong.utils.UserManager;

/**
 * Zoom视频会议 -> VIP升级
 */
public class ZoomVipUpgradeMeetingActivity extends SwipeBackActivity implements VipPriceListContract.VipPriceListPresenter {
    private ImageView tvHistoryReturn;
    private ImageView imgZoomVipHeizuan, imgZoomVipHeijin, imgZoomVipHei;
    private TextView tvZoomVipUpgradeName, tvZoomVipUpgradeLevel, tvZoomVipUpgradeLevelPeopleNum, tvZoomUpgradeMeetingAmount, tvZoomUpgradeMeetingPeopleNumber;
    private Button btnReleaseClick;
    private VipZoomPresenter mPresenter;
    /**
     * level is the tier picked by tapping an image (1, 2 or 3) and stays 0 until the first tap;
     * amount is the true price shown for that tier and keeps its last value when no price data is
     * loaded.
     */
    private int amount, level;
    private PrefsHelper prefs;
    /**
     * Last price response whose code was 0; null until one arrives, and the tier taps read their
     * per-tier prices from it.
     */
    private VipPriceBean priceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_vip_upgrade_meeting);

        // Created before showVipTitle and the click handlers, all of which read the stored tier
        // through it.
        prefs = new PrefsHelper(ZoomVipUpgradeMeetingActivity.this);
        // bindViews constructs the presenter, but mPresenter is assigned only in attachView.
        // That assignment has to have happened before the presenter call below.
        bindViews();
        bindClickListeners();
        // Runs before any server data arrives, so the dialog reflects the tier stored by an
        // earlier onVipLoaded.
        showVipTitle();
        mPresenter.showVipLevel(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after BalanceActivity opened from the
        // recharge dialog, so the labels follow the latest stored tier.
        refreshUserInfo();
    }

    /**
     * 根据当前VIP等级显示提示
     */
    private void showVipTitle() {
        // Only stored tiers 0 to 3 get a dialog; any other value shows nothing.
        if (prefs.getInt("vip") == 0) {
            showTipDialog(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip));
        } else if (prefs.getInt("vip") == 1) {
            showTipDialog(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_one_name));
        } else if (prefs.getInt("vip") == 2) {
            showTipDialog(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_two_name));
        } else if (prefs.getInt("vip") == 3) {
            showTipDialog(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_three_name));
        }
    }

    /**
     * 显示当前等级对应的提示dialog
     *
     * @param vipLevelFirst 当前等级名称
     */
    private void showTipDialog(String vipLevelFirst) {
        // The message is the prefix string, then the tier name passed in, then the suffix string,
        // e.g. the VIP2 name for a stored tier of 2.
        new ZoomVipDialog(this)
                .build()
                .setCancelable(true)
                .setMessage(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_three_name_tip) + vipLevelFirst + ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_three_name_tip_rack))
                .show();
    }

    private void bindClickListeners() {
        tvHistoryReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each of the three tier images runs the same steps: highlight itself and reset the other
        // two, set level and the seat count text, then take that tier's price from priceBean. Here
        // tier 3 shows 100 seats and reads get_$3.
        imgZoomVipHeizuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgZoomVipHeizuan.setBackgroundResource(R.mipmap.zoom_vip_heizuan_yes);
                imgZoomVipHeijin.setBackgroundResource(R.mipmap.zoom_vip_heijin_no);
                imgZoomVipHei.setBackgroundResource(R.mipmap.zoom_vip_hei_no);
                level = 3;
                tvZoomUpgradeMeetingPeopleNumber.setText("100");
                // Without a loaded price, amount keeps its previous value, so a tap before any
                // successful response shows 0 followed by the unit string.
                if (priceBean != null && priceBean.getResult() != null) {
                    amount = priceBean.getResult().get_$3().getTruePrice();
                }
                tvZoomUpgradeMeetingAmount.setText(amount + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            }
        });

        imgZoomVipHeijin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgZoomVipHeizuan.setBackgroundResource(R.mipmap.zoom_vip_heizuan_no);
                imgZoomVipHeijin.setBackgroundResource(R.mipmap.zoom_vip_heijin_yes);
                imgZoomVipHei.setBackgroundResource(R.mipmap.zoom_vip_hei_no);
                // Tier 2 pairs with 50 seats and get_$2, matching the 50 shown in the labels for a
                // stored vip of 2.
                level = 2;
                tvZoomUpgradeMeetingPeopleNumber.setText("50");
                if (priceBean != null && priceBean.getResult() != null) {
                    amount = priceBean.getResult().get_$2().getTruePrice();
                }
                tvZoomUpgradeMeetingAmount.setText(amount + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            }
        });

        imgZoomVipHei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgZoomVipHeizuan.setBackgroundResource(R.mipmap.zoom_vip_heizuan_no);
                imgZoomVipHeijin.setBackgroundResource(R.mipmap.zoom_vip_heijin_no);
                imgZoomVipHei.setBackgroundResource(R.mipmap.zoom_vip_hei_yes);
                // Tier 1 pairs with 25 seats and get_$1.
                level = 1;
                tvZoomUpgradeMeetingPeopleNumber.setText("25");
                if (priceBean != null && priceBean.getResult() != null) {
                    amount = priceBean.getResult().get_$1().getTruePrice();
                }
                tvZoomUpgradeMeetingAmount.setText(amount + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
            }
        });

        btnReleaseClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected level above the stored tier calls showVipOption with the current and
                // target tier names, while the same or a lower level only shows a refusal dialog;
                // e.g. stored 1 and level 3 passes the VIP1 and VIP3 names.
                if (prefs.getInt("vip") == 0) {
                    // With stored tier 0, any level other than 1 or 2, including the initial 0
                    // before any tap, takes the last branch and passes the VIP3 name.
                    if (level == 1) {
                        mPresenter.showVipOption(level, ToastUtils2.getString(R.string.zoom_meeting_purchase_vip), ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_one_name));
                    } else if (level == 2) {
                        mPresenter.showVipOption(level, ToastUtils2.getString(R.string.zoom_meeting_purchase_vip), ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_two_name));
                    } else {
                        mPresenter.showVipOption(level, ToastUtils2.getString(R.string.zoom_meeting_purchase_vip), ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_three_name));
                    }
                } else if (prefs.getInt("vip") == 1) {
                    if (level == 0) {
                        showConfirmDialog("你已是VIP1,不能购买普通会员");
                    } else if (level == 1) {
                        showConfirmDialog("你已是VIP1,无需购买VIP1");
                    } else if (level == 2) {
                        mPresenter.showVipOption(level, ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_one_name), ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_two_name));
                    } else {
                        mPresenter.showVipOption(level, ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_one_name), ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_three_name));
                    }
                } else if (prefs.getInt("vip") == 2) {
                    if (level == 0) {
                        showConfirmDialog("你已是VIP2,不能购买普通会员");
                    } else if (level == 1) {
                        showConfirmDialog("你已是VIP2,不能购买VIP1");
                    } else if (level == 2) {
                        showConfirmDialog("你已是VIP2,无需购买VIP2");
                    } else {
                        mPresenter.showVipOption(level, ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_two_name), ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_three_name));
                    }
                } else if (prefs.getInt("vip") == 3) {
                    // Stored tier 3 refuses every level; a stored value outside 0 to 3 matches
                    // none of the outer branches, so the tap does nothing.
                    if (level == 0) {
                        showConfirmDialog("你已是VIP3,不能购买普通会员");
                    } else if (level == 1) {
                        showConfirmDialog("你已是VIP3,不能购买VIP1");
                    } else if (level == 2) {
                        showConfirmDialog("你已是VIP3,不能购买VIP2");
                    } else {
                        showConfirmDialog("你已是VIP3,无需购买VIP3");
                    }
                }
            }
        });
    }

    /**
     * Message-only dialog: both button listeners are empty, so neither choice triggers further
     * work here.
     */
    private void showConfirmDialog(String mString) {
        final ZoomStartDialog dialog = new ZoomStartDialog(this)
                .build()
                .setMessage(mString);
        // cancel button
        dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setPositiveButton(ToastUtils2.getString(R.string.common_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();

    }

    /**
     * Must run after setContentView, since each lookup searches the inflated layout.
     */
    private void bindViews() {
        tvHistoryReturn = (ImageView) findViewById(R.id.tv_history_return);
        imgZoomVipHeizuan = (ImageView) findViewById(R.id.img_zoom_vip_heizuan);
        imgZoomVipHeijin = (ImageView) findViewById(R.id.img_zoom_vip_heijin);
        imgZoomVipHei = (ImageView) findViewById(R.id.img_zoom_vip_hei);
        tvZoomVipUpgradeName = (TextView) findViewById(R.id.tv_zoom_vip_upgrade_name);
        tvZoomVipUpgradeLevel = (TextView) findViewById(R.id.tv_zoom_vip_upgrade_level);
        tvZoomUpgradeMeetingAmount = (TextView) findViewById(R.id.tv_zoom_upgrade_meeting_amount);
        tvZoomVipUpgradeLevelPeopleNum = (TextView) findViewById(R.id.tv_zoom_vip_upgrade_level_people_num_rack);
        btnReleaseClick = (Button) findViewById(R.id.btn_release_click);
        tvZoomUpgradeMeetingPeopleNumber = (TextView) findViewById(R.id.tv_zoom_upgrade_meeting_people_number);
        // The returned object is not stored. The activity gets it back through attachView.
        new VipZoomPresenter(ServiceLocator.getNetworkManager(), this);
    }

    /**
     * 显示用户名称，等级，人数
     */
    private void refreshUserInfo() {
        // Skips all label updates when any link in the user info chain is null; the greeting
        // additionally needs a non-null username.
        if (UserManager.getUserInfo() != null && UserManager.getUserInfo().getResult() != null
                && UserManager.getUserInfo().getResult().getUser() != null) {
            if (UserManager.getUserInfo().getResult().getUser().getUsername() != null) {
                tvZoomVipUpgradeName.setText(UserManager.getUserInfo().getResult().getUser().getUsername() + ",你好 ");
            }
            // Maps the stored tier to a name and seat text: 0 shows the no-seat string, 1 gives
            // 25, 2 gives 50, and any other value, not only 3, falls to the last branch with 100.
            if (prefs.getInt("vip") == 0) {
                tvZoomVipUpgradeLevel.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip));
                tvZoomVipUpgradeLevelPeopleNum.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_number_no));
            } else if (prefs.getInt("vip") == 1) {
                tvZoomVipUpgradeLevel.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_one_name));
                tvZoomVipUpgradeLevelPeopleNum.setText("25" + ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_people));
            } else if (prefs.getInt("vip") == 2) {
                tvZoomVipUpgradeLevel.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_two_name));
                tvZoomVipUpgradeLevelPeopleNum.setText("50" + ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_people));
            } else {
                tvZoomVipUpgradeLevel.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_three_name));
                tvZoomVipUpgradeLevelPeopleNum.setText("100" + ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_people));
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void loadData() {
        // Only shows the network prompt toast; nothing is requested here.
        ToastUtils2.showToast(ToastUtils2.getString(R.string.open_network));
    }

    @Override
    public void onVipPriceLoaded(VipPriceBean b) {
        // A response with a nonzero code is ignored, leaving priceBean at its earlier value, so
        // tier taps keep showing the old or zero amount.
        if (b.getCode() == 0) {
            priceBean = b;
        }

    }

    @Override
    public void onPayError(Throwable t) {

    }

    @Override
    public void onLoadError(Throwable t) {
        ToastUtils2.showToast("VIP升级" + ToastUtils2.getString(R.string.network_error));
    }

    @Override
    public void onSubmitError(Throwable t) {

    }

    @Override
    public void onVipLoaded(VipBean b) {
        // The five values are written to prefs first and the branch below reads vip back from
        // prefs, so these labels and all later button checks use the server's tier; a nonzero code
        // stores nothing and leaves the labels as they are.
        if (b.getCode() == 0) {
            prefs.putInt2("vip", b.getResult().getVip());
            prefs.putInt2("meet_join", b.getResult().getJoin());
            prefs.putInt2("meet_open", b.getResult().getOpen());
            prefs.putInt2("meet_capacity", b.getResult().getMeetCapacity());
            prefs.putInt2("meet_last_day", b.getResult().getLaveDay());
            if (prefs.getInt("vip") == 0) {
                tvZoomVipUpgradeLevel.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip));
                tvZoomVipUpgradeLevelPeopleNum.setText(ToastUtils2.getString(R.string.tv_zoom_meeting_number_no));
            } else if (prefs.getInt("vip") == 1) {
                tvZoomVipUpgradeLevel.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_one_name));
                tvZoomVipUpgradeLevelPeopleNum.setText("25" + ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_people));
            } else if (prefs.getInt("vip") == 2) {
                tvZoomVipUpgradeLevel.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_two_name));
                tvZoomVipUpgradeLevelPeopleNum.setText("50" + ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_people));
            } else {
                tvZoomVipUpgradeLevel.setText(ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_three_name));
                tvZoomVipUpgradeLevelPeopleNum.setText("100" + ToastUtils2.getString(R.string.zoom_meeting_purchase_vip_people));
            }
        }
    }

    @Override
    public void onPurchaseLoaded(ZoomPurchaseBean b) {
        if (b.getCode() == 0) {
            // After success it calls loadVipInfo; onVipLoaded is the callback here that writes the
            // new tier into prefs and updates the labels.
            ToastUtils2.showToast(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_success));
            mPresenter.loadVipInfo();
        } else {
            ToastUtils2.showToast(b.getMsg());
        }
    }

    @Override
    public void onSpecialPriceLoaded(SpecialVipPriceBean b, String vip, String vipJoinNumber) {
        // A nonzero code shows no dialog at all.
        if (b.getCode() == 0) {
            // Balance check: the stored account string is parsed as an int and the returned price
            // subtracted, e.g. account "80" and price 100 gives -20 and the recharge branch, while
            // "150" gives 50 and the purchase branch. A non-numeric account string makes
            // Integer.valueOf throw NumberFormatException.
            if ((Integer.valueOf(prefs.getString("account")) - b.getResult()) < 0) {
                // The two sub-branches differ only in the message key: tier 0 users get the plain
                // purchase wording, others the upgrade wording.
                if (prefs.getInt("vip") == 0) {
                    final ZoomStartDialog dialog = new ZoomStartDialog(this)
                            .build()
                            .setMessage(ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number) + b.getResult()
                                    + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog) + "," + ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_fail));
                    // cancel button
                    dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.setPositiveButton(ToastUtils2.getString(R.string.common_recharge_money), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the balance screen; onResume refreshes the labels when the
                            // user comes back.
                            startActivity(new Intent(ZoomVipUpgradeMeetingActivity.this, BalanceActivity.class));
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }
                    });
                    dialog.show();
                } else {
                    final ZoomStartDialog dialog = new ZoomStartDialog(this)
                            .build()
                            .setMessage(ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_upgrade) + b.getResult()
                                    + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog) + "," + ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase_fail));
                    // cancel button
                    dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.setPositiveButton(ToastUtils2.getString(R.string.common_recharge_money), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(ZoomVipUpgradeMeetingActivity.this, BalanceActivity.class));
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }
                    });
                    dialog.show();
                }

            } else {
                // Enough balance: the message joins the tier name and seat count passed in with
                // the price, again choosing the wording by whether the stored tier is 0.
                if (prefs.getInt("vip") == 0) {
                    final ZoomStartDialog dialog = new ZoomStartDialog(this)
                            .build()
                            .setMessage(ToastUtils2.getString(R.string.zoom_meeting_common_upgrade_rank) + vip + ToastUtils2.getString(R.string.zoom_meeting_common_upgrade_rank_purchase) + vipJoinNumber + ","
                                    + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number) + b.getResult()
                                    + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
                    // cancel button
                    dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.setPositiveButton(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // level is read when the button is clicked and sent as a decimal
                            // string, e.g. "3".
                            mPresenter.showError(level + "");
                        }
                    });
                    dialog.show();
                } else {
                    final ZoomStartDialog dialog = new ZoomStartDialog(this)
                            .build()
                            .setMessage(ToastUtils2.getString(R.string.zoom_meeting_common_upgrade_rank) + vip + ToastUtils2.getString(R.string.zoom_meeting_common_upgrade_rank_purchase) + vipJoinNumber + ","
                                    + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_upgrade) + b.getResult()
                                    + ToastUtils2.getString(R.string.zoom_meeting_common_no_purchase_join_number_frog));
                    // cancel button
                    dialog.setNegativeButton(ToastUtils2.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.setPositiveButton(ToastUtils2.getString(R.string.zoom_meeting_reduce_number_purchase), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.showError(level + "");
                        }
                    });
                    dialog.show();
                }

            }
        }
    }

    @Override
    public void attachView(VipPriceListContract.VipPriceListView presenter) {
        // The cast requires the argument to be a VipZoomPresenter; any other implementation throws
        // ClassCastException.
        mPresenter = (VipZoomPresenter) presenter;
    }

    @Override
    public boolean isViewAttached() {
        // Returns false in every case.
        return false;
    }
}
