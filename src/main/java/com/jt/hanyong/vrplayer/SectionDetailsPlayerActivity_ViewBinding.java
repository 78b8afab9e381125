/*
 * Binds views found in a SectionDetailsPlayerActivity's layout into its fields, using
 * ButterKnife's Utils helpers, and routes clicks from nine views to the activity's single
 * onViewClicked handler. The constructor does all lookups in one pass and also copies a string
 * array resource into the activity's models field. unbind undoes the view work: it nulls the bound
 * view fields, detaches every click listener it attached and drops the target. The two must run in
 * that order, once each, and a second unbind throws IllegalStateException.
 */
package com.jt.hanyong.vrplayer;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jt.hanyong.R;

public class SectionDetailsPlayerActivity_ViewBinding<T extends SectionDetailsPlayerActivity> implements Unbinder {
  /**
   * Held from construction until unbind, and null afterwards; unbind checks for null to reject a
   * repeat call.
   */
  protected T target;

  /**
   * Each view* field keeps a view that got a click listener, so unbind can detach it later,
   * including views the activity has no field for.
   */
  private View viewAngle;

  private View viewProject;

  private View viewModel;

  private View viewHud;

  private View viewVoice;

  private View viewPlayerBack;

  private View viewPlayBtnLayout;

  private View viewFw;

  private View viewRetry;

  @UiThread
  public SectionDetailsPlayerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string only feeds
    // that error message, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.angle, "field 'mAngleBtn' and method 'onViewClicked'");
    target.mAngleBtn = Utils.castView(view, R.id.angle, "field 'mAngleBtn'", TextView.class);
    viewAngle = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, so every wired
    // view shares one handler that tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project, "field 'mProjectBtn' and method 'onViewClicked'");
    target.mProjectBtn = Utils.castView(view, R.id.project, "field 'mProjectBtn'", TextView.class);
    viewProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.model, "field 'mModelBtn' and method 'onViewClicked'");
    target.mModelBtn = Utils.castView(view, R.id.model, "field 'mModelBtn'", TextView.class);
    viewModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hud, "field 'mHudBtn' and method 'onViewClicked'");
    target.mHudBtn = Utils.castView(view, R.id.hud, "field 'mHudBtn'", TextView.class);
    viewHud = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mPlayBtn is bound without a listener; taps on playback are handled through play_btn_layout
    // further down.
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.voice_btn, "field 'mVoiceBtn' and method 'onViewClicked'");
    target.mVoiceBtn = Utils.castView(view, R.id.voice_btn, "field 'mVoiceBtn'", ImageView.class);
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields take no clicks; findRequiredViewAsType does lookup and type check in one step
    // and throws if either fails.
    target.mFull = Utils.findRequiredViewAsType(source, R.id.iv_full, "field 'mFull'", ImageView.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'mCurrentTime'", TextView.class);
    target.mPlayerSeekBar = Utils.findRequiredViewAsType(source, R.id.player_seek_bar, "field 'mPlayerSeekBar'", SeekBar.class);
    target.mMaxTime = Utils.findRequiredViewAsType(source, R.id.max_time, "field 'mMaxTime'", TextView.class);
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", FrameLayout.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressWheel.class);
    target.mPlayerVideoView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerVideoView'", SnailPlayerVideoView2.class);
    target.mPlayerLayout = Utils.findRequiredViewAsType(source, R.id.play_layout, "field 'mPlayerLayout'", FrameLayout.class);
    target.mHudText = Utils.findRequiredViewAsType(source, R.id.hud_text, "field 'mHudText'", TextView.class);
    // The target has no field for these four views, so this binding holds the only reference and
    // they exist here just to forward clicks.
    view = Utils.findRequiredView(source, R.id.player_back, "method 'onViewClicked'");
    viewPlayerBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_btn_layout, "method 'onViewClicked'");
    viewPlayBtnLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fw, "method 'onViewClicked'");
    viewFw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "method 'onViewClicked'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The models array is read once at bind time from resources; unbind leaves it in place since
    // it holds no views.
    final Resources res = source.getResources();
    target.models = res.getStringArray(R.array.model_types);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the null check and every later write use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from keeping views alive after unbind.
    target.mAngleBtn = null;
    target.mProjectBtn = null;
    target.mModelBtn = null;
    target.mHudBtn = null;
    target.mPlayBtn = null;
    target.mVoiceBtn = null;
    target.mFull = null;
    target.mCurrentTime = null;
    target.mPlayerSeekBar = null;
    target.mMaxTime = null;
    target.mControlLayout = null;
    target.mErrorText = null;
    target.mProgressBar = null;
    target.mPlayerVideoView = null;
    target.mPlayerLayout = null;
    target.mHudText = null;

    // Listeners are removed before the references are dropped, so none of these views can still
    // call onViewClicked on the target.
    viewAngle.setOnClickListener(null);
    viewAngle = null;
    viewProject.setOnClickListener(null);
    viewProject = null;
    viewModel.setOnClickListener(null);
    viewModel = null;
    viewHud.setOnClickListener(null);
    viewHud = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewPlayerBack.setOnClickListener(null);
    viewPlayerBack = null;
    viewPlayBtnLayout.setOnClickListener(null);
    viewPlayBtnLayout = null;
    viewFw.setOnClickListener(null);
    viewFw = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;

    // Cleared last, which makes any further unbind call fail the check above.
    this.target = null;
  }
}
