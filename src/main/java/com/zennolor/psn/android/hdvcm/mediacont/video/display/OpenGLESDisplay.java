package com.zennolor.psn.android.hdvcm.mediacont.video.display;

/**
 * Native entry points. Every handle is passed as an int, and the Java callers treat 0 as "no
 * instance".
 */
@SuppressWarnings("unused")
public class OpenGLESDisplay {

	/**
	 * @param ptr opengl display
	 * @param width opengl surface width
	 * @param height opengl surface height
	 * @param shader pointer to opengl renderer
	 * @return pointer to opengl rendering instance
	 */
	public static native int init(int ptr, int width, int height, int shader);
	
	/**
	 * @param shader pointer to opengl renderer
	 */
	public static native void release(int shader);

	/**
	 * @param ptr opengl display which enables to set texture image.
	 * @param width opengl surface width
	 * @param height opengl surface height
	 * @param shader pointer to opengl renderer
	 */
	public static native void render(int ptr, int width, int height, int shader);
}
