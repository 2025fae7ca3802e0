/*
 * Category entry bound from JSON. categoryName, countCategories and id have getters only, since
 * Jackson fills the annotated private fields directly; room_count and count_id also have setters.
 */
package com.soldetix.Model.Category;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataItem {

	@JsonProperty("category_name")
	private String categoryName;

	@JsonProperty("count_categories")
	private int countCategories;

	@JsonProperty("id")
	private int id;

	/**
	 * Count keys missing from the JSON leave these ints at 0.
	 */
	@JsonProperty("room_count")
	private int room_count;

	@JsonProperty("count_id")
	private int count_id;


	public String getCategoryName(){
		return categoryName;
	}

	public int getCountCategories(){
		return countCategories;
	}

	public int getId(){
		return id;
	}

	public int getRoom_count() {
		return room_count;
	}

	public void setRoom_count(int room_count) {
		this.room_count = room_count;
	}

	public int getCount_id() {
		return count_id;
	}

	public void setCount_id(int count_id) {
		this.count_id = count_id;
	}

}
