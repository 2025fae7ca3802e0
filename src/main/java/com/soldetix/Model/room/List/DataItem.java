/*
 * Jackson model for one room-list entry; it is Serializable, and its private fields are filled
 * straight from the keys in @JsonProperty. Most fields have only getters, because Jackson writes
 * annotated private fields directly. Only the three category ids and cell_position_id can be
 * changed afterwards, through setters. An entry carries up to three categories, each an int id
 * paired with a String name.
 */
package com.soldetix.Model.room.List;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@SuppressWarnings("all")
public class DataItem implements Serializable
{
	@JsonProperty("category_name")
	private String categoryName;

	@JsonProperty("profile_pic")
	private String profilePic;

	@JsonProperty("language")
	private String language;

	@JsonProperty("join_room_user_id")
	private int joinRoomUserId;

	@JsonProperty("package_id")
	private int packageId;

	@JsonProperty("message")
	private String message;

	@JsonProperty("series_id")
	private int seriesId;

	@JsonProperty("createdAt")
	private String createdAt;

	@JsonProperty("character")
	private String character;

	/**
	 * The type is Object, so Jackson stores whatever the JSON holds here: null, a String, a
	 * Number, a Map or a List. Callers must check the type before using it.
	 */
	@JsonProperty("deletedAt")
	private Object deletedAt;

	@JsonProperty("user_id")
	private int userId;

	@JsonProperty("package_name")
	private String packageName;

	@JsonProperty("name")
	private String name;

	/**
	 * Holds a JSON boolean, read through isDeleteButton(); if the key is missing it stays false.
	 */
	@JsonProperty("delete_button")
	private boolean deleteButton;

	@JsonProperty("id")
	private int id;

	@JsonProperty("cell_id")
	private int cellId;

	@JsonProperty("updatedAt")
	private String updatedAt;

	@JsonProperty("cell_position_id")
	private int cell_position_id;

	@JsonProperty("series_name")
	private String series_name;

	@JsonProperty("category_id")
	private int category_id;

	@JsonProperty("category_id_two")
	private int category_id_two;

	@JsonProperty("category_id_three")
	private int category_id_three;

	@JsonProperty("category_name_two")
	private String category_name_two;

	@JsonProperty("category_name_three")
	private String category_name_three;

	/**
	 * The second and third category names have no setters, so after parsing they can only be read.
	 * Categories missing from the JSON give null names and 0 ids.
	 */
	public String getCategory_name_two() {
		return category_name_two;
	}

	public String getCategory_name_three() {
		return category_name_three;
	}

	public int getCategory_id() {
		return category_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public int getCategory_id_two() {
		return category_id_two;
	}

	public void setCategory_id_two(int category_id_two) {
		this.category_id_two = category_id_two;
	}

	public int getCategory_id_three() {
		return category_id_three;
	}

	public void setCategory_id_three(int category_id_three) {
		this.category_id_three = category_id_three;
	}

	public boolean isDeleteButton() {
		return deleteButton;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getProfilePic() {
		return profilePic;
	}

	public String getLanguage() {
		return language;
	}

	public int getJoinRoomUserId() {
		return joinRoomUserId;
	}

	public int getPackageId() {
		return packageId;
	}

	public String getMessage() {
		return message;
	}

	public int getSeriesId() {
		return seriesId;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getCharacter() {
		return character;
	}

	public Object getDeletedAt() {
		return deletedAt;
	}

	public int getUserId() {
		return userId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public int getCellId() {
		return cellId;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public int getCell_position_id() {
		return cell_position_id;
	}

	public void setCell_position_id(int cell_position_id) {
		this.cell_position_id = cell_position_id;
	}

	public String getSeries_name() {
		return series_name;
	}
}
