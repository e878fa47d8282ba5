/*
 * Carries a named status with an id and 26 on/off switches between processes as an Android
 * Parcelable. Callers build one either with StateBuilder, which starts every switch at false and
 * sets only the ones named, or with the full constructor. After that the fields are private and
 * have no setters. writeToParcel writes the id, the name and then one byte per switch, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order, so the two lists
 * must change together.
 */
package com.velrerix.cruzr.serverlibutil.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class State implements Parcelable {

	/**
	 * Numeric id of this status; StateBuilder requires it up front together with name.
	 */
	private int statusId;

	/**
	 * May be null, since Parcel.writeString and readString carry a null through unchanged.
	 */
	private String name;

	// 单击开关
	private boolean click;

	// 语音唤醒开关
	private boolean wakeup;

	// 语音打断开关
	private boolean interrupt;

	// 音源定位旋转开关
	private boolean rotation;

	// 视觉唤醒开关
	private boolean visualWakeup;

	// 视觉打断开关
	private boolean visualSignalInterrupt;

	// 离线命令词启用
	private boolean command;

	// 闲聊命令词启用
	private boolean chatCommand;

	// 无限制命令词启用
	private boolean noLimitCommand;

	// 离线命令词噪音状态
	private boolean commandNoisy;

	// 闲聊命令词噪音状态
	private boolean chatCommandNoisy;

	// 无限制命令词噪音状态
	private boolean noLimitCommandNoisy;

	// 判断是否系统提示类语音
	private boolean sysTips;

	// 指令类语音
	private boolean order;

	// 自动回充
	private boolean autoRechage;

	// 定时关机
	private boolean timingShutdown;

	// 自动关机
	private boolean autoShutdown;

	// 迎宾
	private boolean welcome;

	// 自动待机
	private boolean autoStandby;

	// 巡航
	private boolean autoCruise;

	// 电子皮肤
	private boolean eletSkin;

	// 遥控器
	private boolean remoteCrl;

	// 软急停
	private boolean emgeStop;

	// 物理急停
	private boolean physicalEmgeStop;

	// ForceOTA
	private boolean forceOta;

	// 一键关闭
	private boolean turnOffPower;

	/**
	 * Takes all 28 values by position: the id, the name, then the 26 switches in field order.
	 * Because the booleans sit side by side, swapping two arguments still compiles, whereas
	 * StateBuilder names each one.
	 */
	public State(int statusId, String name, boolean click, boolean wakeup,
			boolean interrupt, boolean rotation, boolean visualWakeup,
			boolean visualSignalInterrupt, boolean command,
			boolean chatCommand, boolean noLimitCommand,
			boolean commandNoisy, boolean chatCommandNoisy,
			boolean noLimitCommandNoisy, boolean sysTips, boolean order,
			boolean autoRechage, boolean timingShutdown, boolean autoShutdown,
			boolean welcome, boolean autoStandby, boolean autoCruise,
			boolean eletSkin, boolean remoteCrl, boolean emgeStop,
			boolean physicalEmgeStop, boolean forceOta, boolean turnOffPower) {
		this.statusId = statusId;
		this.name = name;
		this.click = click;
		this.wakeup = wakeup;
		this.interrupt = interrupt;
		this.rotation = rotation;
		this.visualWakeup = visualWakeup;
		this.visualSignalInterrupt = visualSignalInterrupt;
		this.command = command;
		this.chatCommand = chatCommand;
		this.noLimitCommand = noLimitCommand;
		this.commandNoisy = commandNoisy;
		this.chatCommandNoisy = chatCommandNoisy;
		this.noLimitCommandNoisy = noLimitCommandNoisy;
		this.sysTips = sysTips;
		this.order = order;
		this.autoRechage = autoRechage;
		this.timingShutdown = timingShutdown;
		this.autoShutdown = autoShutdown;
		this.welcome = welcome;
		this.autoStandby = autoStandby;
		this.autoCruise = autoCruise;
		this.eletSkin = eletSkin;
		this.remoteCrl = remoteCrl;
		this.emgeStop = emgeStop;
		this.physicalEmgeStop = physicalEmgeStop;
		this.forceOta = forceOta;
		this.turnOffPower = turnOffPower;
	}

	/**
	 * Reads fields in the exact order writeToParcel writes them; a mismatch would shift every
	 * later switch onto the wrong field.
	 */
	protected State(Parcel in) {
		statusId = in.readInt();
		name = in.readString();
		// A switch reads as true for any nonzero byte; for example, click written as true goes out
		// as 1 and comes back as 1 != 0, which is true.
		click = in.readByte() != 0;
		wakeup = in.readByte() != 0;
		interrupt = in.readByte() != 0;
		rotation = in.readByte() != 0;
		visualWakeup = in.readByte() != 0;
		visualSignalInterrupt = in.readByte() != 0;
		command = in.readByte() != 0;
		chatCommand = in.readByte() != 0;
		noLimitCommand = in.readByte() != 0;
		commandNoisy = in.readByte() != 0;
		chatCommandNoisy = in.readByte() != 0;
		noLimitCommandNoisy = in.readByte() != 0;
		sysTips = in.readByte() != 0;
		order = in.readByte() != 0;
		autoRechage = in.readByte() != 0;
		timingShutdown = in.readByte() != 0;
		autoShutdown = in.readByte() != 0;
		welcome = in.readByte() != 0;
		autoStandby = in.readByte() != 0;
		autoCruise = in.readByte() != 0;
		eletSkin = in.readByte() != 0;
		remoteCrl = in.readByte() != 0;
		emgeStop = in.readByte() != 0;
		physicalEmgeStop = in.readByte() != 0;
		forceOta = in.readByte() != 0;
		// Last read, so turnOffPower must stay last here and in writeToParcel.
		turnOffPower = in.readByte() != 0;
	}

	/**
	 * Parcelable expects this public static field named CREATOR; a receiving process uses it to
	 * turn a Parcel back into a State.
	 */
	public static final Creator<State> CREATOR = new Creator<State>() {
		@Override
		public State createFromParcel(Parcel in) {
			return new State(in);
		}

		@Override
		public State[] newArray(int size) {
			// A new array of the given size with every element null.
			return new State[size];
		}
	};

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes, in order, one int, one String and 26 bytes, each switch as 1 for true or 0 for
		// false.
		dest.writeInt(statusId);
		dest.writeString(name);
		dest.writeByte((byte) (click ? 1 : 0));
		dest.writeByte((byte) (wakeup ? 1 : 0));
		dest.writeByte((byte) (interrupt ? 1 : 0));
		dest.writeByte((byte) (rotation ? 1 : 0));
		dest.writeByte((byte) (visualWakeup ? 1 : 0));
		dest.writeByte((byte) (visualSignalInterrupt ? 1 : 0));
		dest.writeByte((byte) (command ? 1 : 0));
		dest.writeByte((byte) (chatCommand ? 1 : 0));
		dest.writeByte((byte) (noLimitCommand ? 1 : 0));
		dest.writeByte((byte) (commandNoisy ? 1 : 0));
		dest.writeByte((byte) (chatCommandNoisy ? 1 : 0));
		dest.writeByte((byte) (noLimitCommandNoisy ? 1 : 0));
		dest.writeByte((byte) (sysTips ? 1 : 0));
		dest.writeByte((byte) (order ? 1 : 0));
		dest.writeByte((byte) (autoRechage ? 1 : 0));
		dest.writeByte((byte) (timingShutdown ? 1 : 0));
		dest.writeByte((byte) (autoShutdown ? 1 : 0));
		dest.writeByte((byte) (welcome ? 1 : 0));
		dest.writeByte((byte) (autoStandby ? 1 : 0));
		dest.writeByte((byte) (autoCruise ? 1 : 0));
		dest.writeByte((byte) (eletSkin ? 1 : 0));
		dest.writeByte((byte) (remoteCrl ? 1 : 0));
		dest.writeByte((byte) (emgeStop ? 1 : 0));
		dest.writeByte((byte) (physicalEmgeStop ? 1 : 0));
		dest.writeByte((byte) (forceOta ? 1 : 0));
		// Adding a switch means adding a write here and a read at the same position in the Parcel
		// constructor.
		dest.writeByte((byte) (turnOffPower ? 1 : 0));
	}

	/**
	 * No setter exists, so the id and name stay as constructed or as read from the Parcel.
	 */
	public int getStatusId() {
		return statusId;
	}

	public String getName() {
		return name;
	}

	/**
	 * Each is-getter returns its switch as stored; a State built through StateBuilder reports
	 * false for any switch the builder never set.
	 */
	public boolean isClick() {
		return click;
	}

	public boolean isWakeup() {
		return wakeup;
	}

	public boolean isInterrupt() {
		return interrupt;
	}

	public boolean isRotation() {
		return rotation;
	}

	public boolean isVisualWakeup() {
		return visualWakeup;
	}

	public boolean isVisualSignalInterrupt() {
		return visualSignalInterrupt;
	}

	public boolean isCommand() {
		return command;
	}

	public boolean isChatCommand() {
		return chatCommand;
	}

	public boolean isNoLimitCommand() {
		return noLimitCommand;
	}

	/**
	 * The three Noisy getters are separate from the matching command, chatCommand and
	 * noLimitCommand getters, and the class does not tie one to the other.
	 */
	public boolean isCommandNoisy() {
		return commandNoisy;
	}

	public boolean isChatCommandNoisy() {
		return chatCommandNoisy;
	}

	public boolean isNoLimitCommandNoisy() {
		return noLimitCommandNoisy;
	}

	public boolean isSysTips() {
		return sysTips;
	}

	public boolean isOrder() {
		return order;
	}

	public boolean isAutoRechage() {
		return autoRechage;
	}

	public boolean isTimingShutdown() {
		return timingShutdown;
	}

	public boolean isAutoShutdown() {
		return autoShutdown;
	}

	public boolean isWelcome() {
		return welcome;
	}

	public boolean isAutoStandby() {
		return autoStandby;
	}

	public boolean isAutoCruise() {
		return autoCruise;
	}

	public boolean isEletSkin() {
		return eletSkin;
	}

	public boolean isRemoteCrl() {
		return remoteCrl;
	}

	public boolean isEmgeStop() {
		return emgeStop;
	}

	public boolean isPhysicalEmgeStop() {
		return physicalEmgeStop;
	}

	public boolean isForceOta() {
		return forceOta;
	}

	/**
	 * Last of the 26 switch getters, in the same order as the fields and the Parcel layout.
	 */
	public boolean isTurnOffPower() {
		return turnOffPower;
	}

	/**
	 * Mutable helper that collects values and passes them to the 28-argument constructor; it is
	 * nested static, so it needs no State instance.
	 */
	public static class StateBuilder {
		/**
		 * Builder fields mirror State's one to one; primitives stay false or 0 until a setter or
		 * the constructor sets them.
		 */
		private int statusId;

		private String name;

		// 单击开关
		private boolean click;

		// 语音唤醒开关
		private boolean wakeup;

		// 语音打断开关
		private boolean interrupt;

		// 音源定位旋转开关
		private boolean rotation;

		// 视觉唤醒开关
		private boolean visualWakeup;

		// 视觉打断开关
		private boolean visualSignalInterrupt;

		// 离线命令词启用
		private boolean command;

		// 闲聊命令词启用
		private boolean chatCommand;

		// 无限制命令词启用
		private boolean noLimitCommand;

		// 离线命令词噪音状态
		private boolean commandNoisy;

		// 闲聊命令词噪音状态
		private boolean chatCommandNoisy;

		// 无限制命令词噪音状态
		private boolean noLimitCommandNoisy;

		// 判断是否系统提示类语音
		private boolean sysTips;

		// 指令类语音
		private boolean order;

		// 自动回充
		private boolean autoRechage;

		// 定时关机
		private boolean timingShutdown;

		// 自动关机
		private boolean autoShutdown;

		// 迎宾
		private boolean welcome;

		// 自动待机
		private boolean autoStandby;

		// 巡航
		private boolean autoCruise;

		// 电子皮肤
		private boolean eletSkin;

		// 遥控器
		private boolean remoteCrl;

		// 软急停
		private boolean emgeStop;

		// 物理急停
		private boolean physicalEmgeStop;

		// ForceOTA
		private boolean forceOta;

		// 一键关闭
		private boolean turnOffPower;

		/**
		 * Id and name are the only values taken up front, and every switch starts false.
		 */
		public StateBuilder(int statusId, String name){
			this.statusId = statusId;
			this.name = name;
		}
		/**
		 * Replaces the id given to the constructor; each setter stores its value and returns this
		 * builder so calls can chain.
		 */
		public StateBuilder statusId(int statusId) {
			this.statusId = statusId;
			return this;
		}

		/**
		 * name may be null here too, and then stays null in the built State.
		 */
		public StateBuilder name(String name) {
			this.name = name;
			return this;
		}

		/**
		 * For example, new StateBuilder(1, "x").click(true).wakeup(true).createState() gives a
		 * State with click and wakeup true and the other 24 switches false.
		 */
		public StateBuilder click(boolean click) {
			this.click = click;
			return this;
		}

		public StateBuilder wakeup(boolean wakeup) {
			this.wakeup = wakeup;
			return this;
		}

		public StateBuilder interrupt(boolean interrupt) {
			this.interrupt = interrupt;
			return this;
		}

		public StateBuilder rotation(boolean rotation) {
			this.rotation = rotation;
			return this;
		}

		public StateBuilder visualWakeup(boolean visualWakeup) {
			this.visualWakeup = visualWakeup;
			return this;
		}

		public StateBuilder visualSignalInterrupt(boolean visualSignalInterrupt) {
			this.visualSignalInterrupt = visualSignalInterrupt;
			return this;
		}

		public StateBuilder command(boolean command) {
			this.command = command;
			return this;
		}

		public StateBuilder chatCommand(boolean chatCommand) {
			this.chatCommand = chatCommand;
			return this;
		}

		public StateBuilder noLimitCommand(boolean noLimitCommand) {
			this.noLimitCommand = noLimitCommand;
			return this;
		}

		/**
		 * Calling a setter twice keeps only the last value, and no setter checks the others.
		 */
		public StateBuilder commandNoisy(boolean commandNoisy) {
			this.commandNoisy = commandNoisy;
			return this;
		}

		public StateBuilder chatCommandNoisy(boolean chatCommandNoisy) {
			this.chatCommandNoisy = chatCommandNoisy;
			return this;
		}

		public StateBuilder noLimitCommandNoisy(boolean noLimitCommandNoisy) {
			this.noLimitCommandNoisy = noLimitCommandNoisy;
			return this;
		}

		public StateBuilder sysTips(boolean sysTips) {
			this.sysTips = sysTips;
			return this;
		}

		public StateBuilder order(boolean order) {
			this.order = order;
			return this;
		}

		public StateBuilder autoRechage(boolean autoRechage) {
			this.autoRechage = autoRechage;
			return this;
		}

		public StateBuilder timingShutdown(boolean timingShutdown) {
			this.timingShutdown = timingShutdown;
			return this;
		}

		public StateBuilder autoShutdown(boolean autoShutdown) {
			this.autoShutdown = autoShutdown;
			return this;
		}

		public StateBuilder welcome(boolean welcome) {
			this.welcome = welcome;
			return this;
		}

		public StateBuilder autoStandby(boolean autoStandby) {
			this.autoStandby = autoStandby;
			return this;
		}

		public StateBuilder autoCruise(boolean autoCruise) {
			this.autoCruise = autoCruise;
			return this;
		}

		public StateBuilder eletSkin(boolean eletSkin) {
			this.eletSkin = eletSkin;
			return this;
		}

		public StateBuilder remoteCrl(boolean remoteCrl) {
			this.remoteCrl = remoteCrl;
			return this;
		}

		public StateBuilder emgeStop(boolean emgeStop) {
			this.emgeStop = emgeStop;
			return this;
		}

		public StateBuilder physicalEmgeStop(boolean physicalEmgeStop) {
			this.physicalEmgeStop = physicalEmgeStop;
			return this;
		}

		public StateBuilder forceOta(boolean forceOta) {
			this.forceOta = forceOta;
			return this;
		}

		/**
		 * Last switch setter; like the rest, it has no effect on a State already created.
		 */
		public StateBuilder turnOffPower(boolean turnOffPower) {
			this.turnOffPower = turnOffPower;
			return this;
		}

		/**
		 * Builds a fresh State from the current values on every call, so one builder can make
		 * several States, and later setter calls leave States already made unchanged.
		 */
		public State createState() {
			// Arguments follow the constructor's parameter order exactly; reordering either list
			// would silently swap switches.
			return new State(statusId, name, click, wakeup, interrupt, rotation, visualWakeup, visualSignalInterrupt, command, chatCommand, noLimitCommand, commandNoisy, chatCommandNoisy, noLimitCommandNoisy,
					sysTips, order, autoRechage, timingShutdown, autoShutdown, welcome, autoStandby, autoCruise, eletSkin, remoteCrl, emgeStop, physicalEmgeStop, forceOta, turnOffPower);
		}
	}
}
