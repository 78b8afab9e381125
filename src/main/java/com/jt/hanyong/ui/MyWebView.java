/*
 * A WebView that, after every draw, runs the registered DrawCallback two seconds later through the
 * handler obtained from ToastUtils2.
 */
package com.jt.hanyong.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.jt.hanyong.utils.ToastUtils2;

public class MyWebView extends WebView{
    DrawCallback drawCallback;
    public void setDf(DrawCallback df) {
        this.drawCallback=df;
    }

	public MyWebView(Context context, AttributeSet attrs) {
				super(context, attrs);
				
	}
	
	public MyWebView(Context context) {
			super(context);
	}

	/**
	 * Each draw posts its own task, so frequent redraws queue one callback per draw, each firing
	 * 2000 ms after that draw.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//2s后触发回调
		ToastUtils2.getHandler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// The field is read when the task runs, so a callback set or cleared after
					// posting still takes effect.
					if(null!=drawCallback){
						drawCallback.onDelayedDraw();
					}
					
				}
			}, 2000);
		
	}
	
	//自定义的回调接口，绘制后延时2s触发
	public interface DrawCallback {
		void onDelayedDraw();
	}

}
