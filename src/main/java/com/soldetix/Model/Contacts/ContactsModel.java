package com.soldetix.Model.Contacts;

import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.PhoneNumber;
import com.soldetix.Model.ContactResponse.DataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the contacts list, kept in Hawk under "contacts" (Gson): a device contact, and for a
 * registered one the server user (dataItem) its number belongs to.
 */
public class ContactsModel {

	/**
	 * Gson stores the contacts list by field name, so renaming a field drops that value from rows
	 * saved earlier.
	 */
	private Contact contact;
	private DataItem dataItem;
	private String name;
	private String username;
	private boolean registered;
	private boolean online;
	/**
	 * Starts empty, not null, though the setter can still store null.
	 */
	private List<PhoneNumber> phonenumber = new ArrayList<>();

	public Contact getContact(){
		return contact;
	}

	public void setContact(Contact contact){
		this.contact = contact;
	}

	public DataItem getDataItem(){
		return dataItem;
	}

	public void setDataItem(DataItem dataItem){
		this.dataItem = dataItem;
	}

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getUsername(){
		return username;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public boolean getRegistered(){
		return registered;
	}

	public void setRegistered(boolean registered){
		this.registered = registered;
	}

	public void setOnline(boolean online){
		this.online = online;
	}

	public List<PhoneNumber> getPhonenumber(){
		return phonenumber;
	}

	public void setPhonenumber(List<PhoneNumber> phonenumber){
		this.phonenumber = phonenumber;
	}
}
