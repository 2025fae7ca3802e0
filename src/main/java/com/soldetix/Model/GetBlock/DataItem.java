/*
 * Maps one JSON object from the blocked-users list onto four fields through Jackson.
 * BlockedContactsAdapter reads the name and picture for each row.
 */
package com.soldetix.Model.GetBlock;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A user the signed-in user blocked.
 */
public class DataItem {

	/**
	 * A primitive, so a missing key leaves 0 rather than null.
	 */
	@JsonProperty("id")
	private int id;

	@JsonProperty("name")
	private String name;

	@JsonProperty("phone_no")
	private String phoneNo;

	/**
	 * Passed straight to Glide by BlockedContactsAdapter. A missing or broken link shows the
	 * default user icon.
	 */
	@JsonProperty("profile_pic")
	private String profilePic;

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setPhoneNo(String phoneNo){
		this.phoneNo = phoneNo;
	}

	public String getPhoneNo(){
		return phoneNo;
	}

	public void setProfilePic(String profilePic){
		this.profilePic = profilePic;
	}

	public String getProfilePic(){
		return profilePic;
	}
}
