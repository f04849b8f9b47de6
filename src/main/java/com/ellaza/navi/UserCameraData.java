package com.ellaza.navi;

import android.graphics.Point;

public class UserCameraData extends CameraData {

	/**
	 * The constructors do not enforce these limits; name and userData are stored unchanged.
	 */
	public static final int MAX_USER_CAMERA_NAME_LENGTH = 31; // 自定义电子眼名称最大长度
	public static final int MAX_USER_CAMERA_USERDATA_LENGTH = 255; // 自定义电子眼userData最大长度

	public String name; // 名称 不超过 MAX_USER_CAMERA_NAME_LENGTH
	/**
	 * id is 0 for cameras built by the public constructors. Only the private constructor sets
	 * another value.
	 */
	public int id; // id
	public String userData; // 用户自定义数据 不超过 MAX_USER_CAMERA_USERDATA_LENGTH

	/**
	 * 自定义电子眼
	 * 
	 * @param pos
	 *            经纬度
	 * @param headingAngle
	 *            方向角 [0-359]
	 * @param speedLimit
	 *            限速
	 * @param name
	 *            名称 不超过 MAX_USER_CAMERA_NAME_LENGTH
	 */
	public UserCameraData(Point pos, int headingAngle, short speedLimit,
			String name) {
		super(pos.x, pos.y, headingAngle, speedLimit, (short) 0, (short) 0, 0, 0, true);
		this.name = name;
		this.id = 0;
		this.userData = null;
	}


	/**
	 * 自定义电子眼
	 * 
	 * @param pos
	 *            经纬度
	 * @param headingAngle
	 *            方向角 [0-359]
	 * @param speedLimit
	 *            限速
	 * @param name
	 *            名称 不超过 MAX_USER_CAMERA_NAME_LENGTH
	 * @param userData
	 *            用户自定义数据 不超过 MAX_USER_CAMERA_USERDATA_LENGTH
	 */
	public UserCameraData(Point pos, int headingAngle, short speedLimit,
			String name, String userData) {
		super(pos.x, pos.y, headingAngle, speedLimit, (short) 0, (short) 0, 0, 0, true);
		this.name = name;
		this.id = 0;
		this.userData = userData;
	}

	/**
	 * 由原生层构造, 空的userData按null处理.
	 *
	 * @param type
	 *            {@link com.ellaza.navi.CameraData.Type}
	 */
	private UserCameraData(int mapPosX, int mapPosY,
			int headingAngle, int speedLimit,
			short type, short cameraRange,
			int speedLimitInSimulation, String name,
			int id, String userData) {
		super(mapPosX, mapPosY, headingAngle,
				speedLimit, type, cameraRange,
				speedLimitInSimulation, 0, true);
		this.name = name;
		this.id = id;
		// userData must be non-null here. An empty string becomes null, so null means "no user
		// data" in every constructor.
		this.userData = userData.length() == 0 ? null: userData;
	}
	
	/**
	 * Appends CameraData's own toString inside the brackets.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		builder.append("UserCameraData [name=");
		builder.append(name);
		builder.append(", id=");
		builder.append(id);
		builder.append(", userData=");
		builder.append(userData);
		builder.append(", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}
}
