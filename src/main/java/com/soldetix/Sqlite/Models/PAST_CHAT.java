/*
 * A plain data holder for one entry of the past-chat list: fields are set and read through getters
 * and setters with no checks, and nothing here loads or saves them. It mixes stored columns with
 * display fields taken from the contact, plus an unread flag.
 */
package com.soldetix.Sqlite.Models;

/**
 * One row of tbl_past_chat (the last message of a conversation), joined with the contact's name, number and picture for the list.
 */
public class PAST_CHAT {

    int id;
    int user_id;
    int phonebook_id;
    /**
     * String fields start as "" so an unset one reads as "", not null.
     */
    String message = "";
    /**
     * A long, like CHAT.chat_id, unlike the int ids here.
     */
    long chat_id;
    String createdAt = "";
    String updatedAt = "";
    String name = "";
    String profile_pic = "";
    String number = "";
    /**
     * A plain boolean, unlike the int flags of the other models; false until set.
     */
    boolean unread;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getPhonebook_id() {
        return phonebook_id;
    }

    public void setPhonebook_id(int phonebook_id) {
        this.phonebook_id = phonebook_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getChat_id() {
        return chat_id;
    }

    public void setChat_id(long chat_id) {
        this.chat_id = chat_id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean getUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
