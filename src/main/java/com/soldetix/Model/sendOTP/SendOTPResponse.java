/*
 * Holds the JSON reply to a one-time-code send request. Jackson fills it through the @JsonProperty
 * keys, and callers read it back through plain getters and setters.
 */
package com.soldetix.Model.sendOTP;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SendOTPResponse {

	@JsonProperty("carrier")
	private String carrier;

	@JsonProperty("success")
	private boolean success;

	/**
	 * This is a primitive boolean, so a reply without is_cellphone leaves it false rather than
	 * null. The same holds for success.
	 */
	@JsonProperty("is_cellphone")
	private boolean isCellphone;

	@JsonProperty("message")
	private String message;

	@JsonProperty("uuid")
	private String uuid;

	/**
	 * This is a boxed Long, so it stays null when the key is absent, unlike the two booleans.
	 * Callers must check for null before unboxing.
	 */
	@JsonProperty("seconds_to_expire")
	private Long secondsToExpire;

	public void setCarrier(String carrier){
		this.carrier = carrier;
	}

	public String getCarrier(){
		return carrier;
	}

	public void setSuccess(boolean success){
		this.success = success;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setIsCellphone(boolean isCellphone){
		this.isCellphone = isCellphone;
	}

	public boolean isIsCellphone(){
		return isCellphone;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setUuid(String uuid){
		this.uuid = uuid;
	}

	public String getUuid(){
		return uuid;
	}

	public void setSecondsToExpire(Long secondsToExpire){
		this.secondsToExpire = secondsToExpire;
	}

	public Long getSecondsToExpire(){
		return secondsToExpire;
	}

	/**
	 * Prints every field, message and uuid included, each wrapped in single quotes. A null field
	 * prints as null.
	 */
	@Override
 	public String toString(){
		return 
			"SendOTPResponse{" + 
			"carrier = '" + carrier + '\'' + 
			",success = '" + success + '\'' + 
			",is_cellphone = '" + isCellphone + '\'' + 
			",message = '" + message + '\'' + 
			",uuid = '" + uuid + '\'' + 
			",seconds_to_expire = '" + secondsToExpire + '\'' + 
			"}";
		}
}
