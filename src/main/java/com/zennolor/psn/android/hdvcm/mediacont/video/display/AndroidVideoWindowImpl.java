/*
 * Wraps a SurfaceView as a video output, either handing out its raw Surface or drawing through an
 * OpenGL ES renderer, chosen by whether the view is a GLSurfaceView. init() must run first: it
 * registers surface callbacks that tell the listener when the surface is ready or destroyed, and
 * in GL mode it creates the Renderer, attaches it to the view and sets render-when-dirty mode. In
 * GL mode, callers supply a native display handle through setOpenGLESDisplay and ask for frames
 * with requestRender. The Renderer draws on the GL thread, and one lock guards the handle, size
 * and shader handle across threads.
 */
package com.zennolor.psn.android.hdvcm.mediacont.video.display;

import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zennolor.psn.android.hdvcm.mediacont.Log;

import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * VideoWindow implementation for Android rendering surface.
 */
@SuppressWarnings("unused")
public class AndroidVideoWindowImpl {

	/**
	 * Fixed at construction and true exactly when the view is a GLSurfaceView; it selects the path
	 * that the callbacks and accessors take.
	 */
	private boolean useGLrendering;
	private SurfaceView mVideoRenderingView;
	private Renderer renderer;
	/**
	 * Set by surfaceChanged and cleared by surfaceDestroyed, only in non-GL mode and under this
	 * object's monitor.
	 */
	private Surface mSurface;
	
	public interface VideoWindowListener {
		
		/**
		 * @param window        The video window.
		 * @param view          The SurfaceView passed to the constructor.
		 */
		void onVideoRenderingSurfaceReady(AndroidVideoWindowImpl window, SurfaceView view);
		
		/**
		 * @param window        The video window.
		 */
		void onVideoRenderingSurfaceDestroyed(AndroidVideoWindowImpl window);
	}
	private VideoWindowListener mListener;

	
	/**
	 * Constructor.
	 * 
	 * @param view      The view to render video into. If it is a GLSurfaceView, rendering is done through OpenGL ES.
	 */
	public AndroidVideoWindowImpl(SurfaceView view) {
		mVideoRenderingView = view;
		useGLrendering = view instanceof GLSurfaceView;
		mSurface = null;
		mListener = null;
	}

	@Override
	protected void finalize() throws Throwable {
		Log.d("@@@ AndroidVideoWindowImpl finalize. hash= ", this.hashCode());
		super.finalize();
	}

	/**
	 * Must be called before setOpenGLESDisplay, lockRenderer or unlockRenderer, because those use
	 * renderer, which is only created here and only in GL mode.
	 */
	public void init() {
		mVideoRenderingView.getHolder().addCallback(new SurfaceHolder.Callback() {

			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				Log.i("gstreamer", "Video display surface is being changed.");
				if( !useGLrendering ) {
					synchronized( AndroidVideoWindowImpl.this ) {
						mSurface = holder.getSurface();
					}
				}
				// Runs on every surfaceChanged, so the listener can be told the surface is ready
				// more than once, for example after each resize.
				if( mListener != null ) {
					mListener.onVideoRenderingSurfaceReady(AndroidVideoWindowImpl.this, mVideoRenderingView);
				}
				Log.w("gstreamer", "Video display surface changed");
			}

			public void surfaceCreated(SurfaceHolder holder) {
				Log.w("gstreamer", "Video display surface created");
			}

			public void surfaceDestroyed(SurfaceHolder holder) {
				if( !useGLrendering ) {
					synchronized( AndroidVideoWindowImpl.this ) {
						mSurface = null;
					}
				}
				if( mListener != null ) {
					mListener.onVideoRenderingSurfaceDestroyed(AndroidVideoWindowImpl.this);
				}
				// In GL mode the native shader is released only after the listener has been told
				// the surface is going away.
				if(  useGLrendering ) {
					renderer.onRelease();
				}
				Log.d("gstreamer", "Video display surface destroyed");
			}
		});

		if( useGLrendering ) {
			renderer = new Renderer();
			((GLSurfaceView)mVideoRenderingView).setRenderer(renderer);
			((GLSurfaceView)mVideoRenderingView).setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		}
	}

	/**
	 * Frees the native shader only when init created a renderer in GL mode; otherwise this does
	 * nothing.
	 */
	public void release() {
		if( renderer != null ) renderer.onRelease();
	}
	
	public void setListener(VideoWindowListener listener) {
		mListener = listener;
	}
	
	/**
	 * Returns the view's Surface, to render video on.
	 */
	public Surface getSurface() {
		if( useGLrendering ) {
			Log.e("gstreamer", "View class does not match Video display filter used (you must use a non-GL View)");
		}
		return mVideoRenderingView.getHolder().getSurface();
	}

	/**
	 * Sets the opengl display to render.
	 * 
	 * @param ptr opengl display to attach to
	 */
	public void setOpenGLESDisplay(int ptr) {
		if( !useGLrendering ) {
			Log.e("gstreamer", "View class does not match Video display filter used (you must use a GL View)");
		}
		renderer.setOpenGLESDisplay(ptr);
		Log.d("gstreamer", "setOpenGLESDisplay");
	}
	
	/**
	 * Requests an opengl rendering event.
	 * 
	 */
	public void requestRender() {
		((GLSurfaceView)mVideoRenderingView).requestRender();
	}

	/**
	 * Takes the same ReentrantLock that drawing, resizing and release use, so a caller can hold
	 * frames off while it changes native state; every call must be matched by unlockRenderer on
	 * the same thread.
	 */
	public void lockRenderer() {
		renderer.lock();
	}
	
	public void unlockRenderer() {
		renderer.unlock();
	}
	
	/**
	 * Maps a rotation code to degrees in quarter turns, so 2 gives 180; any value outside 0 to 3
	 * falls to default and gives 0.
	 */
	public static int rotationToAngle(int rotation) {  
		switch( rotation ) {
		default:
		case 0:
			return 0;
		case 1:
			return 90;
		case 2:
			return 180;
		case 3:
			return 270;
		}
	}


	/**
	 * Called on the GLSurfaceView's render thread; ptr, width, height and shaderPtr are read and
	 * written under mLock so that calls from other threads don't interleave with a frame.
	 */
	private static class Renderer implements GLSurfaceView.Renderer {

		int width;     // width /height supplied to onSurfaceChanged().
		int height;
		/**
		 * 0 means no native renderer exists; init is given the old value and returns the one to
		 * keep.
		 */
		int shaderPtr = 0;	// native OpenGLESRenderer instance.
		private ReentrantLock mLock = new ReentrantLock();
		int ptr = 0;        // pointer to native OpenGLESDisplay instance.
		
		public void lock() {
			mLock.lock();
		}
		
		public void unlock() {
			mLock.unlock();
		}

		public void setOpenGLESDisplay(int p) {
			Log.d("AndroidVideoWindowImpl.Renderer#setOpenGLESDisplay enter. ptr="+p+" "+this+Thread.currentThread().getName());
			lock();
			ptr = p;
			unlock();
			Log.d("AndroidVideoWindowImpl.Renderer#setOpenGLESDisplay leave. "+this+Thread.currentThread().getName());
		}

		public Renderer() {
			shaderPtr = 0;
		}

		public void onDrawFrame(GL10 gl) {
			lock();
			// Until a display handle is set, each frame is skipped, and the lock is released
			// before returning so other callers are not blocked.
			if(ptr==0) {
				unlock();
				return;
			}
			OpenGLESDisplay.render(ptr,width,height,shaderPtr);
			unlock();
		}

		public void onSurfaceChanged(GL10 gl, int width1, int height1) {
			Log.d("AndroidVideoWindowImpl.Renderer#onSurfaceChanged enter. shader="+shaderPtr+" "+this+Thread.currentThread().getName());
			lock();
			this.width = width1;
			this.height = height1;    		
			// Passes 0 as the display with the current shaderPtr and stores the returned handle,
			// so the next resize or release uses it.
			shaderPtr = OpenGLESDisplay.init(0, width1, height1, shaderPtr);
			unlock();
			Log.d("AndroidVideoWindowImpl.Renderer#onSurfaceChanged leave. shader="+shaderPtr+" "+this+Thread.currentThread().getName());
		}

		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			Log.d("AndroidVideoWindowImpl.Renderer#onSurfaceCreated. "+this+Thread.currentThread().getName());
		}

		public void onRelease() {
			Log.d("AndroidVideoWindowImpl.Renderer#onRelease enter. shader="+shaderPtr+" "+this+Thread.currentThread().getName());
			lock();
			OpenGLESDisplay.release(shaderPtr);
			// Reset to 0 so a later onSurfaceChanged starts with no renderer.
			shaderPtr = 0;
			unlock();
			Log.d("AndroidVideoWindowImpl.Renderer#onRelease leave. "+this+Thread.currentThread().getName());
		}
	}
	
}
