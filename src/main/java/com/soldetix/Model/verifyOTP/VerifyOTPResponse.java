package com.soldetix.Model.verifyOTP;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer of the phone verification check: success only for the code sent to the number.
 */
public class VerifyOTPResponse {

	/**
	 * A missing flag reads as false, so an unreadable answer counts as a wrong code.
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
