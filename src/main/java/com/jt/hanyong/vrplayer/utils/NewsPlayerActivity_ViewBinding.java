/*
 * Connects the player activity's fields and click handling to views found under a given layout
 * root, following the ButterKnife Unbinder contract. The constructor looks up each view by id,
 * casts it into the matching target field, and wires ten clickable views to target.onViewClicked
 * through debounced listeners, keeping those views so unbind can later detach them. It also copies
 * the model_types string array into target.models. unbind reverses the field and listener wiring
 * and may run only once per binding.
 */
package com.jt.hanyong.vrplayer.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jt.hanyong.R;
import com.jt.hanyong.vrplayer.ProgressWheel;
import com.jt.hanyong.vrplayer.SnailPlayerVideoView2;

/**
 * T lets the binding serve NewsPlayerActivity or a subclass; the target fields it writes must be
 * reachable from this package.
 */
public class NewsPlayerActivity_ViewBinding<T extends NewsPlayerActivity> implements Unbinder {
  protected T target;

  /**
   * Views that received a click listener, held so unbind can clear each listener; views bound
   * without a click handler are not kept here.
   */
  private View angleView;

  private View projectView;

  private View modelView;

  private View hudView;

  private View voiceView;

  private View fullView;

  private View playerBackView;

  private View playBtnLayoutView;

  private View fwView;

  private View retryView;

  /**
   * Runs on the UI thread; every lookup below fails if source lacks the requested id.
   */
  @UiThread
  public NewsPlayerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method so a missing or mistyped view produces a
    // readable error from the library.
    view = Utils.findRequiredView(source, R.id.angle, "field 'mAngleBtn' and method 'onViewClicked'");
    target.mAngleBtn = Utils.castView(view, R.id.angle, "field 'mAngleBtn'", TextView.class);
    angleView = view;
    // Every click listener forwards the clicked view to the same target.onViewClicked, so that
    // method has to tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project, "field 'mProjectBtn' and method 'onViewClicked'");
    target.mProjectBtn = Utils.castView(view, R.id.project, "field 'mProjectBtn'", TextView.class);
    projectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.model, "field 'mModelBtn' and method 'onViewClicked'");
    target.mModelBtn = Utils.castView(view, R.id.model, "field 'mModelBtn'", TextView.class);
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hud, "field 'mHudBtn' and method 'onViewClicked'");
    target.mHudBtn = Utils.castView(view, R.id.hud, "field 'mHudBtn'", TextView.class);
    hudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // play_btn is bound as a field only; clicks for it are wired on play_btn_layout further down.
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.voice_btn, "field 'mVoiceBtn' and method 'onViewClicked'");
    target.mVoiceBtn = Utils.castView(view, R.id.voice_btn, "field 'mVoiceBtn'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full, "field 'mFull' and method 'onViewClicked'");
    target.mFull = Utils.castView(view, R.id.iv_full, "field 'mFull'", ImageView.class);
    fullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLiErrorView = Utils.findRequiredViewAsType(source, R.id.ll_live_list_search_more_entertainment_no_data, "field 'mLiErrorView'", LinearLayout.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'mCurrentTime'", TextView.class);
    target.mPlayerSeekBar = Utils.findRequiredViewAsType(source, R.id.player_seek_bar, "field 'mPlayerSeekBar'", SeekBar.class);
    target.mMaxTime = Utils.findRequiredViewAsType(source, R.id.max_time, "field 'mMaxTime'", TextView.class);
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", FrameLayout.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressWheel.class);
    target.mPlayerVideoView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerVideoView'", SnailPlayerVideoView2.class);
    target.mPlayerLayout = Utils.findRequiredViewAsType(source, R.id.play_layout, "field 'mPlayerLayout'", FrameLayout.class);
    target.mHudText = Utils.findRequiredViewAsType(source, R.id.hud_text, "field 'mHudText'", TextView.class);
    // These four views get a click handler but no target field; the local field is the only
    // reference kept.
    view = Utils.findRequiredView(source, R.id.player_back, "method 'onViewClicked'");
    playerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_btn_layout, "method 'onViewClicked'");
    playBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fw, "method 'onViewClicked'");
    fwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "method 'onViewClicked'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Read from resources rather than from a view; unbind leaves this array in place.
    target.models = source.getResources().getStringArray(R.array.model_types);
  }

  /**
   * Annotated CallSuper so an overriding subclass must call this; a second call throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields first drops its references to the views, so the activity no
    // longer holds them after unbinding.
    target.mAngleBtn = null;
    target.mProjectBtn = null;
    target.mModelBtn = null;
    target.mHudBtn = null;
    target.mPlayBtn = null;
    target.mVoiceBtn = null;
    target.mFull = null;
    target.mLiErrorView = null;
    target.mCurrentTime = null;
    target.mPlayerSeekBar = null;
    target.mMaxTime = null;
    target.mControlLayout = null;
    target.mErrorText = null;
    target.mProgressBar = null;
    target.mPlayerVideoView = null;
    target.mPlayerLayout = null;
    target.mHudText = null;

    // Removing each listener breaks the path from the view back to target through the anonymous
    // listener.
    angleView.setOnClickListener(null);
    angleView = null;
    projectView.setOnClickListener(null);
    projectView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    hudView.setOnClickListener(null);
    hudView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    fullView.setOnClickListener(null);
    fullView = null;
    playerBackView.setOnClickListener(null);
    playerBackView = null;
    playBtnLayoutView.setOnClickListener(null);
    playBtnLayoutView = null;
    fwView.setOnClickListener(null);
    fwView = null;
    retryView.setOnClickListener(null);
    retryView = null;

    // Nulling target marks the binding as cleared, which the check at the top of unbind relies on.
    this.target = null;
  }
}
