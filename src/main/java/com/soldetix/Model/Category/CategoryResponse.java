/*
 * Maps the reply's success flag, message and category list through Jackson's annotated fields.
 */
package com.soldetix.Model.Category;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * Answer of getcategoryv8: the categories of the catalogue.
 */
public class CategoryResponse {

	/**
	 * A missing key leaves the flag false, which counts as failure.
	 */
	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

	/**
	 * Null rather than an empty list when the key is absent, so callers check for null before
	 * iterating.
	 */
	@JsonProperty("data")
	private List<DataItem> data;

	public void setSuccess(boolean success){
		this.success = success;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setData(List<DataItem> data){
		this.data = data;
	}

	public List<DataItem> getData(){
		return data;
	}
}
