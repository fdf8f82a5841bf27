/*
 * A camera preview SurfaceView that resizes its layout to keep a frame's aspect ratio inside a
 * maximum box, 80 by 80 until setMaxSize changes it. setPreviewSize works out the fitted size and,
 * only when it differs from the current surface frame, updates the layout params and asks the
 * parent to lay out again. The lifecycle overrides only log.
 */
package com.zennolor.psn.android.hdvcm.mediacont.video.display;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zennolor.psn.android.hdvcm.mediacont.Log;

/**
 * Camera preview display.
 * The preview size keeps the given aspect ratio within the maximum size.
 */
public class Preview extends SurfaceView {

	private int mMaxWidth;
	private int mMaxHeight;
	private Handler mHandler;

	public Preview(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHandler = new Handler();
		mMaxWidth = 80;
		mMaxHeight = 80;
		SurfaceHolder holder = getHolder();
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	public boolean setPreviewSize(int width, int height) {
		Rect frame = getHolder().getSurfaceFrame();
		float h = height;
		float w = width;
		
		float ar = w / h;
		// A frame wider than the box pins width to the maximum and scales height; otherwise height
		// is pinned. Example: 640×480 in 80×80 gives ar 1.333 > 1, so h = 80 × 0.75 = 60 and w =
		// 80.
		if( ar > (float)mMaxWidth / (float)mMaxHeight ) {
			h = mMaxWidth * (h / w);
			w = mMaxWidth;
		} else {
			w = mMaxHeight * ar;
			h = mMaxHeight;
		}
		
		Log.d("setPreviewSize current: width=" + frame.width() + " height=" + frame.height() + " new: width=" + w + " height=" + h);
		// Compares truncated integer sizes; true means a relayout was requested, false means the
		// frame already matched.
		if( frame.width() != (int)w || frame.height() != (int)h ) {
			getLayoutParams().height = (int)h;
			getLayoutParams().width = (int)w;
			((View)getParent()).requestLayout();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Takes effect only on the next setPreviewSize call; the current layout is not changed here.
	 */
	public void setMaxSize(int width, int height) {
		mMaxWidth = width;
		mMaxHeight = height;
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Log.d("tracelog: Preview onAttachedToWindow()");
		return;
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.d("tracelog: Preview onDetachedFromWindow()");
		return;
	}
	
	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		Log.d("tracelog: Preview onWindowVisibilityChanged() visibility="+visibility);
		return;
	}
}
