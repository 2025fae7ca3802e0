/*
 * Maps the reply's success flag, message and the created room through Jackson's annotated fields.
 */
package com.soldetix.Model.room.Create;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.soldetix.Model.room.List.DataItem;

/**
 * Answer of createRoom: the random chat room made for the first message.
 */
public class CreateRoomResponse {

	/**
	 * A missing key leaves the flag false.
	 */
	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

	/**
	 * Uses the same DataItem type as RoomListResponse entries, so a new room has the shape
	 * RoomAdapter binds. Null when the key is missing.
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
