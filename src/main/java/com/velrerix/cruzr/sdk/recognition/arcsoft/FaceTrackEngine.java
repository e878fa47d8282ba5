/*
 * Holds a handle from the native face_track library, created in the constructor and passed to
 * every native call. After release zeroes the handle, detect returns -1, but setModuleEnable first
 * creates a fresh handle.
 */
package com.velrerix.cruzr.sdk.recognition.arcsoft;

public class FaceTrackEngine {
	private long nativeHandle = 0;
	public FaceTrackEngine()
	{
		if (nativeHandle == 0) {
			nativeHandle = init();
		}
	}
	
	public int release()
	{
		if (nativeHandle != 0) {
	        release(nativeHandle);
	        // Zeroing the handle makes a repeated release do nothing.
	        nativeHandle = 0;
		}
		return 0;
	}
	
	public int setModuleEnable(int enable) {
		if (nativeHandle == 0) {
			nativeHandle = init();
		}
		return setModuleEnable(nativeHandle, enable);
	}

	public int detect(Object data, int format, int width, int height, byte[] resultInfo) {
		if (nativeHandle != 0) {
			return detect(nativeHandle, data, format, width, height, resultInfo);
		}
		return -1;
	}
	

	private native long init();
	
	private native int release(long nativeHandle);

	private native int detect(long nativeHandle, Object data, int format, int width, int height, byte[] resultInfo);
	
	public native int setModuleEnable(long nativeHandle, int enable);

	static {

		// This runs once when the class initializes, so the library is loaded before any instance
		// can call a native method.
		System.loadLibrary("face_track");
	}
}
