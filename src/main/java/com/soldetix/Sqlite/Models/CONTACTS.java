/*
 * A plain data holder for one contact: each field is a column of the contact list, read and
 * written through getters and setters with no checks. The nested REGISTERED enum pairs YES and NO
 * with the codes 1 and 0, but the is_register field stores the constant's name rather than its
 * code.
 */
package com.soldetix.Sqlite.Models;

/**
 * One row of tbl_contactlist: a phone-book contact or a server user the app chats with.
 */
public class CONTACTS {

    int id;
    /**
     * String fields start as "" so an unset field reads as "", not null.
     */
    String contact_no = "";
    String contact_name = "";
    int user_id;
    String username = "";
    /**
     * Text, not an int: it holds "YES" or "NO", so compare it with name(); toString gives "1" or
     * "0" and would not match that stored text.
     */
    String is_register = "";
    String profile_pic = "";
    String email_id = "";
    String about = "";
    int phonebook_id;
    int is_local;
    String chat_language = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIs_register() {
        return is_register;
    }

    public void setIs_register(String is_register) {
        this.is_register = is_register;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public int getPhonebook_id() {
        return phonebook_id;
    }

    public void setPhonebook_id(int phonebook_id) {
        this.phonebook_id = phonebook_id;
    }

    public int getIs_local() {
        return is_local;
    }

    public void setIs_local(int is_local) {
        this.is_local = is_local;
    }

    public String getChat_language() {
        return chat_language;
    }

    public void setChat_language(String chat_language) {
        this.chat_language = chat_language;
    }

    /**
     * is_register holds the constant's name().
     */
    public enum REGISTERED {
        YES(1), NO(0);

        private final int code;

        private REGISTERED(int code) {
            this.code = code;
        }

        public int toInt() {
            return code;
        }

        @Override
        public String toString() {
            // Returns the code as text, so "" + YES is "1", while YES.name() is "YES".
            return String.valueOf(this.code);
        }
    }
}
