/*
 * Maps one contact entry from JSON through Jackson: phone and mobile numbers, county code, name,
 * profile picture, id, a block flag and a user name. Each field is bound by its @JsonProperty key,
 * apart from user_name.
 */
package com.soldetix.Model.ContactResponse;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Implements Serializable. All fields are Strings or ints, which Java serialization handles
 * without extra code.
 */
public class DataItem implements Serializable {

	@JsonProperty("phone_no")
	private String phoneNo;

	@JsonProperty("county_code")
	private String countyCode;

	@JsonProperty("name")
	private String name;

	@JsonProperty("mobile_no")
	private String mobileNo;

	@JsonProperty("profile_pic")
	private String profilePic;

	@JsonProperty("id")
	private int id;

	/**
	 * An int here, while CheckBlockResponse holds isBlock as a String. The JSON value must be
	 * numeric for Jackson to bind it, and it stays 0 when the key is absent.
	 */
	@JsonProperty("isBlock")
	private int isBlock;

	public void setPhoneNo(String phoneNo){
		this.phoneNo = phoneNo;
	}

	public String getPhoneNo(){
		return phoneNo;
	}

	public void setCountyCode(String countyCode){
		this.countyCode = countyCode;
	}

	public String getCountyCode(){
		return countyCode;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setMobileNo(String mobileNo){
		this.mobileNo = mobileNo;
	}

	public String getMobileNo(){
		return mobileNo;
	}

	public void setProfilePic(String profilePic){
		this.profilePic = profilePic;
	}

	public String getProfilePic(){
		return profilePic;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public int getIsBlock() {
		return isBlock;
	}

	public void setIsBlock(int isBlock) {
		this.isBlock = isBlock;
	}

	private String user_name;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	/**
	 * Leaves out isBlock and user_name.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"phone_no = '" + phoneNo + '\'' + 
			",county_code = '" + countyCode + '\'' + 
			",name = '" + name + '\'' + 
			",mobile_no = '" + mobileNo + '\'' + 
			",profile_pic = '" + profilePic + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
