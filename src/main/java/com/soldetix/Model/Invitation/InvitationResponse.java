/*
 * Carries only the reply's success flag and message, mapped from JSON by Jackson through the
 * annotated fields.
 */
package com.soldetix.Model.Invitation;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer of invitePackage.
 */
public class InvitationResponse {

	/**
	 * A missing key leaves the flag false, read as failure.
	 */
	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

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
}
