/*
 * Maps a JSON reply about block status through Jackson. Each private field takes the key named in
 * its @JsonProperty, and plain getters and setters expose it, with no other logic.
 */
package com.soldetix.Model.CheckBlock;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CheckBlockResponse {

	/**
	 * Kept as the JSON text, not parsed to boolean.
	 */
	@JsonProperty("isBlock")
	private String isBlock;

	@JsonProperty("BlockedByMe")
	private String BlockedByMe;

	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

	@JsonProperty("is_language")
	private String is_language;

	public String getIsBlock(){
		return isBlock;
	}

	public void setIsBlock(String isBlock) {
		this.isBlock = isBlock;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage(){
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getBlockedByMe() {
		return BlockedByMe;
	}

	public void setBlockedByMe(String blockedByMe) {
		BlockedByMe = blockedByMe;
	}

	public String getIs_language() {
		return is_language;
	}

	public void setIs_language(String is_language) {
		this.is_language = is_language;
	}

	/**
	 * Includes only isBlock, success and message. BlockedByMe and is_language are left out of the
	 * text.
	 */
	@Override
 	public String toString(){
		return 
			"CheckBlockResponse{" + 
			"isBlock = '" + isBlock + '\'' + 
			",success = '" + success + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
