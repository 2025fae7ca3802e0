/*
 * Maps the reply's success flag, message and a single user entry through Jackson's annotated
 * fields.
 */
package com.soldetix.Model.UserProfile;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.soldetix.Model.ContactResponse.DataItem;

/**
 * Answer of getUserProfileV1: one user's public profile.
 */
public class UserProfileResponse {

	/**
	 * A missing key leaves the flag false.
	 */
	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

	/**
	 * Same DataItem type as each entry of ContactsResponse, so both replies fill the same user
	 * shape. Null when the key is missing.
	 */
	@JsonProperty("data")
	private DataItem data;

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

	public void setData(DataItem data){
		this.data = data;
	}

	public DataItem getData(){
		return data;
	}
}
