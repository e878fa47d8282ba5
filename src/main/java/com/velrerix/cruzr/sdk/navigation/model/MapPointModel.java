/*
 * Holds one map point as a mutable bean: its name, its map, its type, its map coordinates and
 * heading, its display position, a description and its role flags. Getters return fields as stored
 * and setters overwrite them, with no parsing or checks. The KEY_ constants give a table name plus
 * one string per field. Their spelling mixes snake case (map_id, map_x) and camel case (pointName,
 * mapName), so they must be matched exactly rather than derived from field names.
 */
package com.velrerix.cruzr.sdk.navigation.model;

public class MapPointModel {
	public static final String KEY_TABLE = "mappointmodel";
	public static final String KEY_ID = "id";
	public static final String KEY_POINT_NAME = "pointName";
	public static final String KEY_MAP_ID = "map_id";
	public static final String KEY_MAP_NAME = "mapName";
	public static final String KEY_POINT_TYPE = "pointType";
	public static final String KEY_MAP_X = "map_x";
	public static final String KEY_MAP_Y = "map_y";
	public static final String KEY_THETA = "theta";
	public static final String KEY_DISPLAY_X = "display_x";
	public static final String KEY_DISPLAY_Y = "display_y";
	public static final String KEY_DESCRIPTION = "description";
	public static final String KEY_IS_STANDBY = "is_standby";
	public static final String KEY_IS_WELCOME = "is_welcome";
	public static final String KEY_IS_CRUISER = "is_cruiser";
	public static final String KEY_CRUISER_INDEX = "cruiser_index";



	/**
	 * The constant names are lower snake case, so name() yields strings such as "charge_position".
	 * pointType itself is a plain String, and nothing here ties it to this enum.
	 */
	public static enum EnumPointType {
		normal_position,
		travel_position,
		charge_position;
	}

	/**
	 * Holds 0 until setId is called.
	 */
	private int id; //表中唯一值
	private String pointName;
	private int mapId;
	private String mapName;
	private String pointType;
	/**
	 * Coordinates and heading are strings that default to "0", so a fresh point reads as the
	 * origin with zero heading. displayX and displayY have no default and stay null until set.
	 */
	private String mapX = "0";
	private String mapY = "0";
	private String theta = "0";
	private String displayX;
	private String displayY;
	private String description;
	/**
	 * The three role flags start false.
	 */
	private boolean isStandby;
	private boolean isWelcome;
	private boolean isCruiser;
	/**
	 * Starts at -1, unlike the other int fields, which start at 0.
	 */
	private int cruiserIndex = -1;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}

	public String getPointType() {
		return pointType;
	}

	public void setPointType(String pointType) {
		this.pointType = pointType;
	}

	public String getMapX() {
		return mapX;
	}

	public void setMapX(String mapX) {
		this.mapX = mapX;
	}

	public String getMapY() {
		return mapY;
	}

	public void setMapY(String mapY) {
		this.mapY = mapY;
	}

	public String getTheta() {
		return theta;
	}

	public void setTheta(String theta) {
		this.theta = theta;
	}

	public String getDisplayX() {
		return displayX;
	}

	public void setDisplayX(String displayX) {
		this.displayX = displayX;
	}

	public String getDisplayY() {
		return displayY;
	}

	public void setDisplayY(String displayY) {
		this.displayY = displayY;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isStandby() {
		return isStandby;
	}

	public void setStandby(boolean standby) {
		isStandby = standby;
	}

	public boolean isWelcome() {
		return isWelcome;
	}

	public void setWelcome(boolean welcome) {
		isWelcome = welcome;
	}

	public boolean isCruiser() {
		return isCruiser;
	}

	public void setCruiser(boolean cruiser) {
		isCruiser = cruiser;
	}

	public int getCruiserIndex() {
		return cruiserIndex;
	}

	public void setCruiserIndex(int cruiserIndex) {
		this.cruiserIndex = cruiserIndex;
	}
}
