/*
 * Maps the reply's success flag, message and room list through Jackson's annotated fields.
 */
package com.soldetix.Model.room.List;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * Answer of listRoomv7: the open random chat rooms.
 */
public class RoomListResponse {

	/**
	 * A missing key leaves the flag false.
	 */
	@JsonProperty("success")
	private boolean success;

	@JsonProperty("message")
	private String message;

	/**
	 * These entries are what RoomAdapter binds. Null rather than empty when the key is absent, so
	 * check before use.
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
