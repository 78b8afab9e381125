// Small replacement for the Banner (youth) library, written for this app.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.a.b_2;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image pager with dots and an optional title, which can turn pages on a timer.
 * Setters (all return this): d(style) 0 = no indicator, otherwise dots; a(ImageLoader) the
 * loader; a(List) the images; b(List) the titles (null = none); a(int) the delay in ms;
 * a(boolean) auto play; b(gravity) of the dots, 5 = left, 6 = centre, 7 = right;
 * a(b_2) the click listener; c(int) the pager's offscreen page limit; a() builds the pages.
 */
public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout dots;
    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> pages = new ArrayList<>();
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ImageLoader imageLoader;
    private b_2 listener;
    private int style = 1;
    private int delay = 2000;
    private boolean autoPlay = true;
    private int gravity = 6;
    private boolean started;
    private boolean attached;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // From the last page this wraps to page 0 with a smooth scroll, so the pager runs
                // back across every page; the Banner library instead pads its pages so that it
                // loops on seamlessly.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
            }
            scheduleNext();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        titleView.setVisibility(GONE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        titleParams.bottomMargin = dp(16);
        titleView.setPadding(dp(10), 0, dp(10), 0);
        addView(titleView, titleParams);

        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        dots.setPadding(dp(10), dp(4), dp(10), dp(4));
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Indicator style: 0 hides the dots, any other value shows them. */
    public Banner d(int style) {
        // Every nonzero style draws the same dots here, and the library's number-indicator styles
        // are not drawn.
        this.style = style;
        return this;
    }

    public Banner a(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** The images, one page each; every entry is handed to the ImageLoader as the path. */
    public Banner a(List<?> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        return this;
    }

    /** The page titles; null or an empty list shows none. */
    public Banner b(List<?> titles) {
        this.titles.clear();
        if (titles != null) {
            for (Object title : titles) {
                this.titles.add(title == null ? "" : String.valueOf(title));
            }
        }
        return this;
    }

    public Banner a(int delayMillis) {
        this.delay = delayMillis;
        return this;
    }

    public Banner a(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (started) {
            scheduleNext();
        }
        return this;
    }

    /** Gravity of the dots: 5 = left, 6 = centre, 7 = right. */
    public Banner b(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public Banner a(b_2 listener) {
        this.listener = listener;
        return this;
    }

    public Banner c(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    /** Builds the pages from the images and starts auto play. */
    public Banner a() {
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.a(position);
                    }
                }
            });
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), imageView);
            }
            pages.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildDots();
        showPosition(0);
        started = true;
        scheduleNext();
        return this;
    }

    private void buildDots() {
        dots.removeAllViews();
        dots.setGravity(gravity == 5 ? Gravity.LEFT : (gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL));
        dots.setVisibility(style == 0 || pages.size() < 2 ? GONE : VISIBLE);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
    }

    private void showPosition(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            dots.getChildAt(i).setBackground(circle);
        }
        // A title shows whenever one is set for the page, whatever the style, whereas the library
        // shows titles only in its title styles.
        if (position >= 0 && position < titles.size() && titles.get(position).length() > 0) {
            titleView.setText(titles.get(position));
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    /**
     * Auto play keeps running while the user touches the pager, unlike the library, which stops it
     * on touch and starts it again on release.
     */
    private void scheduleNext() {
        handler.removeCallbacks(turnPage);
        if (started && attached && autoPlay && pages.size() > 1 && delay > 0) {
            handler.postDelayed(turnPage, delay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
