/*
 * Carries one chat message as Gson maps it to and from JSON. Each annotated field binds to the key
 * in its @SerializedName, the nested room object goes into a room instance, and the public
 * unannotated fields are also serialized under their Java names. Values set at construction
 * (messageType as the TEXT code, empty push and unknown-contact texts, isExist true) remain when a
 * key is absent, because Gson builds the object through the no-argument constructor. The nested
 * Type enum pairs names with integer codes.
 */
package com.soldetix.Model.Message;

import com.soldetix.Sqlite.Models.CHAT;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Message {
    @SerializedName("cell_id")
    private int cellId;
    @SerializedName("cell_position_id")
    private int cellPositionID;
    @SerializedName("ch")
    private int ch;
    @SerializedName("message_type")
    private int messageType = CHAT.MESSAGE_TYPE.TEXT.toInt();
    @SerializedName("package_id")
    private int packageId;
    @SerializedName("message")
    private String message;
    @SerializedName("phone")
    private String phone;
    @SerializedName("character")
    private String character;
    @SerializedName("senderId")
    private String senderId;
    /**
     * setIds stores the given list itself and getIds returns that same list, so a change made
     * through either reference shows in the other.
     */
    @SerializedName("ids")
    private List<String> ids;
    @SerializedName("room")
    private room room;
    /**
     * Public and unannotated: Gson still reads and writes it under the key pushtitle, and code can
     * change it directly as well as through setPushtitle.
     */
    public String pushtitle = "";
    public String unknow_contact_notification = "";

    public room getRoom() {
        return room;
    }

    public void setRoom(com.soldetix.Model.Message.room room) {
        this.room = room;
    }

    @SerializedName("userid")
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public String getPushtitle() {
        return pushtitle;
    }

    public void setPushtitle(String pushtitle) {
        this.pushtitle = pushtitle;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String unknow_contact_title = "";

    /**
     * Starts true and has no accessor, so it is read and written directly. Gson includes it under
     * the key isExist.
     */
    public Boolean isExist = true;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCellId() {
        return cellId;
    }

    public void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    @SerializedName("series_id")
    private int seriesId;
    /**
     * A long, so it holds values beyond the int range of the other numeric fields.
     */
    @SerializedName("timetoken")
    private long timetoken;

    public long getTimetoken() {
        return timetoken;
    }

    public void setTimetoken(long timetoken) {
        this.timetoken = timetoken;
    }

    public int getCellPositionID() {
        return cellPositionID;
    }

    public void setCellPositionID(int cellPositionID) {
        this.cellPositionID = cellPositionID;
    }

    public int getCh() {
        return ch;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    @SerializedName("sender_name")
    private String sender_name;

    public Boolean getBlocked() {
        return isBlocked;
    }

    public void setBlocked(Boolean blocked) {
        isBlocked = blocked;
    }

    /**
     * Boxed, so it stays null when isBlocked is absent and getBlocked can return null. Unboxing
     * that result into a boolean throws NullPointerException.
     */
    @SerializedName("isBlocked")
    private Boolean isBlocked;

    public int getPackageversion() {
        return packageversion;
    }

    public void setPackageversion(int packageversion) {
        this.packageversion = packageversion;
    }

    @SerializedName("package_version")
    private int packageversion;

    /**
     * Prints sender, text, package, cell and series fields only. Room, ids, timetoken, cell
     * position, ch, sender name and block state do not appear.
     */
    @Override
    public String toString() {
        return "Message{" +
                "senderId = '" + senderId + '\'' +
                ",character = '" + character + '\'' +
                ",phone = '" + phone + '\'' +
                ",message_type = '" + messageType + '\'' +
                ",package_id = '" + packageId + '\'' +
                ",message = '" + message + '\'' +
                ",cell_id = '" + cellId + '\'' +
                ",series_id = '" + seriesId + '\'' +
                "}";
    }

    /**
     * Codes run 0, 1, 3, 4, 5 with 2 unused, so match a code by value, not by ordinal. For READ,
     * toInt() gives 3 while ordinal() gives 2.
     */
    public enum Type {
        MESSAGE(0),
        UPDATE(1),
        READ(3),
        DELIVERED(4),
        BLCKEDUNBLOKED(5);
        private final int code;

        Type(int code) {
            this.code = code;
        }

        public int toInt() {
            return code;
        }

        /**
         * Returns the code, not the constant name: "" + Type.READ yields "3".
         */
        @Override
        public String toString() {
            return String.valueOf(code);
        }
    }

}
