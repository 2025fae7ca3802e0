/*
 * Maps the reply's success flag, message and blocked-user list through Jackson's annotated fields.
 */
package com.soldetix.Model.GetBlock;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * Answer of getBlockUser: the users the signed-in user blocked.
 */
public class GetBlockResponse {

	/**
	 * A missing key leaves the flag false.
	 */
	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

	/**
	 * Null when the key is missing. BlockedContactsAdapter calls size() on the list it is given,
	 * so a null list must not be passed to it.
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
