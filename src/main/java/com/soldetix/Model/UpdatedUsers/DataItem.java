/*
 * Jackson model for one user record, filled from the snake_case keys named in @JsonProperty and
 * read back through getters and setters. The flags have mixed types. isBlock is an int that
 * defaults to 0, while is_report and is_admin_block are Strings that stay null when absent, so
 * callers must compare them differently.
 */
package com.soldetix.Model.UpdatedUsers;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("all")
public class DataItem{

	@JsonProperty("phone_no")
	private String phoneNo;

	@JsonProperty("isBlock")
	private int isBlock;

	/**
	 * The JSON key is spelled county_code, so a response that uses any other spelling leaves this
	 * field null.
	 */
	@JsonProperty("county_code")
	private String countyCode;

	@JsonProperty("name")
	private String name;

	@JsonProperty("mobile_no")
	private String mobileNo;

	@JsonProperty("profile_pic")
	private String profilePic;

	/**
	 * The snake_case field and accessor names here match their JSON keys directly.
	 */
	@JsonProperty("chat_language")
	private String chat_language;

	@JsonProperty("is_report")
	private String is_report;

	@JsonProperty("is_admin_block")
	private String is_admin_block;

	@JsonProperty("id")
	private int id;

	public void setPhoneNo(String phoneNo){
		this.phoneNo = phoneNo;
	}

	public String getPhoneNo(){
		return phoneNo;
	}

	public void setIsBlock(int isBlock){
		this.isBlock = isBlock;
	}

	public int getIsBlock(){
		return isBlock;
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

	public String getChat_language() {
		return chat_language;
	}

	public void setChat_language(String chat_language) {
		this.chat_language = chat_language;
	}

	public String getIs_report() {
		return is_report;
	}

	public void setIs_report(String is_report) {
		this.is_report = is_report;
	}
	public String getIs_admin_block() {
		return is_admin_block;
	}

	public void setIs_admin_block(String is_admin_block) {
		this.is_admin_block = is_admin_block;
	}

	@Override
 	public String toString(){
		// Seven fields are printed in quotes, so id 3 gives ",id = '3'". chat_language and the
		// report and admin-block flags are left out.
		return 
			"DataItem{" + 
			"phone_no = '" + phoneNo + '\'' + 
			",isBlock = '" + isBlock + '\'' + 
			",county_code = '" + countyCode + '\'' + 
			",name = '" + name + '\'' + 
			",mobile_no = '" + mobileNo + '\'' + 
			",profile_pic = '" + profilePic + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
