/*
 * Maps the reply's success flag, message and data object through Jackson's annotated private
 * fields.
 */
package com.soldetix.Model.AddTransactionHistory;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer of purchasePackage: the recorded purchase.
 */
public class AddTransactionResponse {

	/**
	 * A body without this key leaves the flag false, so it reads as a failure.
	 */
	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

	/**
	 * Null when the key is missing or null.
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
