package com.soldetix.Model.Block;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer of addBlock, which blocks the given user or, when already blocked, unblocks them.
 */
public class BlockResponse {

	/**
	 * One call both blocks and unblocks, so success alone doesn't tell which happened.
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
