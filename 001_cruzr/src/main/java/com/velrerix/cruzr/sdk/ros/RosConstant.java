package com.velrerix.cruzr.sdk.ros;

/**
 * 此类为Ros意图类常量
 *
 */
public class RosConstant {
	
	/**
	 * 模式
	 *
	 */
	public class Mode{
		/**
		 * 正常
		 */
		public static final int NORMAL = 1;
		/**
		 * 低功耗
		 */
		public static final int LOW_POWER = 2;
		/**
		 * 安防
		 */
		public static final int SECURITY = 3;
	}
	
	/**
	 * 状态
	 */
	public class Status{
		/**
		 * 激活
		 */
		public static final int ACTIVATION = 1;
		/**
		 * 待命
		 */
		public static final int STANDBY = 2;
		/**
		 * 关机
		 */
		public static final int POWER_OFF = 3;
	}
	
	/**
	 * 九种提示表情
	 *
	 */
	public class Effect{
		/**
		 * 白色的灯光由暗到亮，持续闪动
		 */
		public static final int BREATH = 1;
		/**
		 * 红色的灯光闪一次
		 */
		public static final int FLASH_ONCE = 2;
		/**
		 * 红色的灯光闪两次 
		 */
		public static final int FLASH_TWICE = 3;
		/**
		 * 绿色的灯光长亮3秒 
		 */
		public static final int LONG_LIGHT_3_SECONDS = 4;
		/**
		 * 绿色的灯光一直长亮 
		 */
		public static final int LONG_LASTING = 5;
		/**
		 * 橙色跑马灯，持续报警 
		 */
		public static final int WARN = 6;
		/**
		 * 播放音乐的灯光
		 */
		public static final int MUSIC = 7;
		/**
		 * 白色灯光从左到右扫描
		 */
		public static final int POWER_ON = 8;
		/**
		 * 白色灯光从右到左扫描
		 */
		public static final int POWER_OFF = 9;
	}
	
	/**
	 * 指定颜色
	 *
	 */
	public class Color{
		/** 红色 */
		public static final int RED = 1;
		/** 橙色 */
		public static final int ORANGE = 2;
		/** 绿色 */
		public static final int GREEN = 3;
		/** 青色 */
		public static final int BLAZER = 4;
		/** 蓝色 */
		public static final int BLUE = 5;
		/** 紫色 */
		public static final int VIOLET = 6;
		/** 白色 */
		public static final int WHITE = 7;
	}

	/**
	 * Action progress codes run from 0 to 5, while the other groups in this class start at 1.
	 */
	public class Action{

		public static final int ACTION_START = 0;// 开始执行
		public static final int ACTION_ON_GOING = 1;  // 运行中
		public static final int ACTION_FINISHED = 2;  // 运行结束
		public static final int ACTION_BE_IMPEDED = 3; // action被阻碍
		public static final int ACTION_FAILED = 4;  // 运行失败
		public static final int ACTION_DEVICE_CONFLICT = 5; //设备占用冲突
	}

	/**
	 * 运动关节
	 */
	public class Joint {
		/**
		 * Each value is the joint name string itself, not an index, and the trailing comment gives
		 * its allowed range.
		 */
		public static final String LSHOULDER_PITCH = "LShoulderPitch"; // 角度范围-2.08567 ~ 2.08567
		/**
		 * Left and right roll ranges mirror each other: LShoulderRoll is -0.314159 to 1.32645 and
		 * RShoulderRoll is -1.32645 to 0.314159, so a mirrored pose negates roll values.
		 */
		public static final String LSHOULDER_ROLL = "LShoulderRoll";  // 角度范围-0.314159 ~ 1.32645
		public static final String LSHOULDER_YAW = "LShoulderYaw"; // 角度范围-2.08567 ~ 2.08567
		/**
		 * The elbow roll ranges mirror in the same way: left is -1.54462 to 0.0349066 and right is
		 * -0.0349066 to 1.54462.
		 */
		public static final String LELBOW_ROLL = "LElbowRoll"; // 角度范围-1.54462 ~ 0.0349066
		public static final String LELBOW_YAW = "LElbowYaw"; // 角度范围-2.08567 ~ 2.08567
		public static final String LWRIST_ROLL = "LWristRoll"; // 角度范围-1.82387 ~ 1.82387
		public static final String RSHOULDER_PITCH = "RShoulderPitch"; // 角度范围-2.08567 ~ 2.08567
		public static final String RSHOULDER_ROLL = "RShoulderRoll"; // 角度范围-1.32645 ~ 0.314159
		public static final String RSHOULDER_YAW = "RShoulderYaw"; // 角度范围-2.08567 ~ 2.08567
		public static final String RELBOW_ROLL = "RElbowRoll"; // 角度范围-0.0349066 ~ 1.54462
		public static final String RELBOW_YAW = "RElbowYaw"; // 角度范围-2.08567 ~ 2.08567
		public static final String RWRIST_ROLL = "RWristRoll"; // 角度范围-1.82387 ~ 1.82387
		public static final String HEAD_YAW = "HeadYaw"; // 角度范围-1.145916 ~ 1.145916
		public static final String HEAD_PITCH = "HeadPitch"; // 角度范围-0.331613 ~ 0.331613 （前：正，后：符）
		/**
		 * The hand joints carry no range comment.
		 */
		public static final String LHAND = "LHand";
		public static final String RHAND = "RHand";

	}

	/**
	 * Values 1 to 3 recur in Mode, Status and Power, so the enclosing group, not the number, gives
	 * the meaning.
	 */
	public class Power {

		/**
		 * Power off is 1 here but 3 in Status, so the two must not be mixed.
		 */
		public static final int POWER_CMD_OFF       = 1;
		public static final int POWER_CMD_STANDBY   = 2;
		public static final int POWER_CMD_RESTORE   = 3;
	}
}
