/*
 * Holds one transaction record as Jackson reads it from JSON, with each field bound by its
 * @JsonProperty key. It has no logic beyond plain accessors and a toString that labels values with
 * the JSON key names.
 */
package com.soldetix.Model.AddTransactionHistory;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Data {

	@JsonProperty("transaction_id")
	private String transactionId;

	@JsonProperty("createdAt")
	private String createdAt;

	@JsonProperty("transaction_status")
	private String transactionStatus;

	/**
	 * Only user_id and id are ints; a key missing from the JSON leaves them at 0, while the String
	 * fields stay null.
	 */
	@JsonProperty("user_id")
	private int userId;

	/**
	 * is_selected and is_paid are kept as the raw strings received; nothing here turns them into
	 * booleans.
	 */
	@JsonProperty("is_selected")
	private String isSelected;

	/**
	 * The amount is kept as text, so any arithmetic on it needs parsing first.
	 */
	@JsonProperty("transaction_amount")
	private String transactionAmount;

	@JsonProperty("id")
	private int id;

	@JsonProperty("is_paid")
	private String isPaid;

	@JsonProperty("package_id")
	private String packageId;

	@JsonProperty("updatedAt")
	private String updatedAt;

	public void setTransactionId(String transactionId){
		this.transactionId = transactionId;
	}

	public String getTransactionId(){
		return transactionId;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setTransactionStatus(String transactionStatus){
		this.transactionStatus = transactionStatus;
	}

	public String getTransactionStatus(){
		return transactionStatus;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setIsSelected(String isSelected){
		this.isSelected = isSelected;
	}

	public String getIsSelected(){
		return isSelected;
	}

	public void setTransactionAmount(String transactionAmount){
		this.transactionAmount = transactionAmount;
	}

	public String getTransactionAmount(){
		return transactionAmount;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setIsPaid(String isPaid){
		this.isPaid = isPaid;
	}

	public String getIsPaid(){
		return isPaid;
	}

	public void setPackageId(String packageId){
		this.packageId = packageId;
	}

	public String getPackageId(){
		return packageId;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	/**
	 * Labels use the JSON key names rather than the field names, and a null String prints inside
	 * the quotes, as in transaction_id = 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"transaction_id = '" + transactionId + '\'' + 
			",createdAt = '" + createdAt + '\'' + 
			",transaction_status = '" + transactionStatus + '\'' + 
			",user_id = '" + userId + '\'' + 
			",is_selected = '" + isSelected + '\'' + 
			",transaction_amount = '" + transactionAmount + '\'' + 
			",id = '" + id + '\'' + 
			",is_paid = '" + isPaid + '\'' + 
			",package_id = '" + packageId + '\'' + 
			",updatedAt = '" + updatedAt + '\'' + 
			"}";
		}
}
