/*
 * Holds voice-name string constants for choosing a speech synthesis voice, grouped under the
 * nested IflySpeech class.
 */
package com.velrerix.cruzr.sdk.speech;

/**
 * 语音常量
 *
 */
public class SpeechConstant {
	
	public class IflySpeech{
		/**
		 * 讯飞小燕
		 */
		public static final String XIAO_YAN_ = "xiaoyan";  
		/**
		 * 讯飞小峰
		 */
		public static final String XIAO_FENG = "xiaofeng"; 
		/**
		 * 硬件语音合成
		 */
		public static final String XIAO_HONG = "ybxf1"; 
		
	}
}
