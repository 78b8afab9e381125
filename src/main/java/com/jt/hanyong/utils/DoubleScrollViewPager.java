/*
 * A ViewPager that can be forced to a fixed height in pixels by setTagHeight. A height of zero or
 * less keeps the measure spec from the parent. requestLayout makes the new height apply on the
 * next layout pass.
 */
package com.jt.hanyong.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class DoubleScrollViewPager extends ViewPager {
	private int tagHeight;
	public DoubleScrollViewPager(Context context) {
		super(context);
	}

	public DoubleScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	public void setTagHeight(int height){
		tagHeight = height;
		requestLayout();
		
		
	}
	
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		heightMeasureSpec = tagHeight > 0? MeasureSpec.makeMeasureSpec(tagHeight, MeasureSpec.EXACTLY) :heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
