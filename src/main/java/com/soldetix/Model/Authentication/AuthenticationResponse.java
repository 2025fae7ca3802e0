package com.soldetix.Model.Authentication;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.soldetix.Model.ContactResponse.DataItem;

/**
 * Answer of signupv3: the signed-in user and the token that later calls carry; stored in Hawk as the user info.
 */
public class AuthenticationResponse {

	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

	/**
	 * Null when the answer has no token key. Later calls need it.
	 */
	@JsonProperty("token")
	private String token;

	/**
	 * Same user type as contact lookups and profiles. Null when absent.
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

	public void setToken(String token){
		this.token = token;
	}

	public String getToken(){
		return token;
	}

	public void setData(DataItem data){
		this.data = data;
	}

	public DataItem getData(){
		return data;
	}
}
