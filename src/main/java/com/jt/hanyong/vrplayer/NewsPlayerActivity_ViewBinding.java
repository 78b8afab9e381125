/*
 * Binds views of a NewsPlayerActivity layout to the activity's fields, routes clicks on ten views
 * to its single onViewClicked handler, and fills its models field with the model_types string
 * array. The constructor looks up each view by id, fails if a required view is missing or has the
 * wrong type, and keeps each clickable view in a private field. unbind clears the target's view
 * fields, detaches every stored listener and drops the target; calling it again throws
 * IllegalStateException.
 */
package com.jt.hanyong.vrplayer;

import android.content.res.Resources;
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

public class NewsPlayerActivity_ViewBinding<T extends NewsPlayerActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each clickable view is held so unbind can remove its listener.
   */
  private View angleView;

  private View projectView;

  private View modelView;

  private View hudView;

  private View voiceView;

  private View fullView;

  private View backView;

  private View playLayoutView;

  private View fwView;

  private View retryView;

  @UiThread
  public NewsPlayerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing or the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.angle, "field 'mAngleBtn' and method 'onViewClicked'");
    target.mAngleBtn = Utils.castView(view, R.id.angle, "field 'mAngleBtn'", TextView.class);
    angleView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so rapid taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.project, "field 'mProjectBtn' and method 'onViewClicked'");
    target.mProjectBtn = Utils.castView(view, R.id.project, "field 'mProjectBtn'", TextView.class);
    projectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.model, "field 'mModelBtn' and method 'onViewClicked'");
    target.mModelBtn = Utils.castView(view, R.id.model, "field 'mModelBtn'", TextView.class);
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hud, "field 'mHudBtn' and method 'onViewClicked'");
    target.mHudBtn = Utils.castView(view, R.id.hud, "field 'mHudBtn'", TextView.class);
    hudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mPlayBtn is bound as a field only; click handling for this area is attached to
    // play_btn_layout further down.
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.voice_btn, "field 'mVoiceBtn' and method 'onViewClicked'");
    target.mVoiceBtn = Utils.castView(view, R.id.voice_btn, "field 'mVoiceBtn'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full, "field 'mFull' and method 'onViewClicked'");
    target.mFull = Utils.castView(view, R.id.iv_full, "field 'mFull'", ImageView.class);
    fullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound as fields only and get no click handling.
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
    // The last four clickable views get a listener but no target field, so these private fields
    // are the only references unbind has to them.
    view = Utils.findRequiredView(source, R.id.player_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_btn_layout, "method 'onViewClicked'");
    playLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fw, "method 'onViewClicked'");
    fwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "method 'onViewClicked'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Uses the source view's resources to fill models with the model_types array; unbind leaves
    // models in place.
    Resources res = source.getResources();
    target.models = res.getStringArray(R.array.model_types);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field the constructor assigned, so the activity stops referencing the
    // views.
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

    // Each listener is removed before its view is dropped, so a view that outlives this binding no
    // longer calls back into the target.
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
    backView.setOnClickListener(null);
    backView = null;
    playLayoutView.setOnClickListener(null);
    playLayoutView = null;
    fwView.setOnClickListener(null);
    fwView = null;
    retryView.setOnClickListener(null);
    retryView = null;

    // Clearing the target last makes any further unbind call fail the guard above.
    this.target = null;
  }
}
