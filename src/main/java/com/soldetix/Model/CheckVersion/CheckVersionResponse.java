/*
 * Maps the reply's success flag, message and one data object through Jackson's annotated fields.
 */
package com.soldetix.Model.CheckVersion;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer of getPackagesVersion.
 */
public class CheckVersionResponse {

	/**
	 * A missing key leaves the flag false.
	 */
	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

	/**
	 * Null when the key is absent or null in the body.
	 */
	@JsonProperty("data")
	private Data data;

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

	public void setData(Data data){
		this.data = data;
	}

	public Data getData(){
		return data;
	}
}
