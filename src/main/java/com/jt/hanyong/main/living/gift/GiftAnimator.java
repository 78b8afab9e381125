/*
 * Plays the gift picture of the first queued message in an ImageView through Glide and, when that
 * picture is an animated GIF, works out how long one play lasts. One shared instance comes from
 * getInstance, and setMessages must give it a non-empty list before showGift does anything.
 * showGift starts the load, returns the first message at once and leaves the list unchanged. When
 * the GIF is ready, the listener sums its frame delays into totalDuration and passes that value to
 * scheduleHide.
 */
package com.jt.hanyong.main.living.gift;

import android.widget.ImageView;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.jt.hanyong.http.responsebean.MessageBean;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GiftAnimator {

    private static GiftAnimator instance;
    private List<MessageBean> messages;
    /**
     * Length in milliseconds of the last GIF shown, written from Glide's ready callback.
     */
    int totalDuration;

    /**
     * Synchronized so that two threads calling at the same moment still get a single instance.
     */
    public static synchronized GiftAnimator getInstance() {
        if (instance == null) {
            instance = new GiftAnimator();
        }
        return instance;
    }

    public MessageBean showGift(final ImageView view) {
        MessageBean data = null;
        // With a null or empty list nothing is loaded and null is returned.
        if (messages != null && messages.size() > 0) {

            // DiskCacheStrategy.SOURCE keeps the downloaded original in Glide's disk cache; each
            // callback returns false, so Glide still handles the result and places it in the
            // target itself.
            Glide.with(ToastUtils2.getAppContext()).load(messages.get(0).getGiftPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // A still image leaves totalDuration unchanged and schedules nothing.
                    if (!(resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable)) {
                        return false;
                    }
                    com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable = (com.bumptech.glide.load.resource.gif.GifDrawable) resource;
                    GifDecoder decoder = gifDrawable.getDecoder();
                    // Sum the delays of all frames to get the animation length
                    totalDuration = 0;
                    // Each decoder delay is in milliseconds, so 10 frames of 80 ms give 800.
                    for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                        totalDuration += decoder.getDelay(i);
                    }
                    GiftAnimator.this.scheduleHide(totalDuration);
                    return false;
                }
            }).into(new GlideDrawableImageViewTarget(view, 1));

            // This message is returned before the image has loaded, because Glide loads
            // asynchronously.
            data = messages.get(0);
        }
        return data;
    }

    private void scheduleHide(int delay) {
        // Each call makes its own Timer, whose task cancels that Timer after the given number of
        // milliseconds and so ends its background thread.
        final Timer delayTimer = new Timer();
        TimerTask delayTask = new TimerTask() {
            @Override
            public void run() {
                delayTimer.cancel();
            }
        };
        delayTimer.schedule(delayTask, delay);
    }

    public void setMessages(List<MessageBean> messages) {
        // The list itself is kept, not copied, so showGift sees any later changes the caller makes
        // to it.
        this.messages = messages;
    }
}
