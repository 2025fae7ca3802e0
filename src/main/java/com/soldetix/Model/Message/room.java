/*
 * Holds the room object nested inside a Message, filled by Gson from the key in each
 * @SerializedName. It covers room and user ids, a joined-room user id, package, cell, series and
 * cell position ids, category, package and display names, a message text, a character and a
 * language. There are only getters and setters, so a missing key leaves an int at 0 and a String
 * null.
 */
package com.soldetix.Model.Message;

import com.google.gson.annotations.SerializedName;

public class room {
    @SerializedName("id")
    private int id;

    /**
     * Separate from join_room_user_id. Each comes from its own key, and neither is derived from
     * the other.
     */
    @SerializedName("user_id")
    private int user_id;

    public int getJoin_room_user_id() {
        return join_room_user_id;
    }

    public void setJoin_room_user_id(int join_room_user_id) {
        this.join_room_user_id = join_room_user_id;
    }

    @SerializedName("join_room_user_id")
    private int join_room_user_id;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    @SerializedName("category_name")
    private String category_name;

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    /**
     * A separate value from Message's own package_id. Gson fills each from the key at its own
     * level of the JSON, so the two can differ.
     */
    @SerializedName("package_id")
    private int package_id;

    @SerializedName("cell_id")
    private int cell_id;

    @SerializedName("series_id")
    private int series_id;

    /**
     * message and character reuse key names that Message also has at the top level. These fields
     * hold only the values nested under room.
     */
    @SerializedName("message")
    private String message;

    @SerializedName("character")
    private String character;

    @SerializedName("name")
    private String name;
    @SerializedName("package_name")
    private String package_name;
    @SerializedName("cell_position_id")
    private int cell_position_id;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getSeries_id() {
        return series_id;
    }

    public void setSeries_id(int series_id) {
        this.series_id = series_id;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    @SerializedName("language")
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCell_id() {
        return cell_id;
    }

    public void setCell_id(int cell_id) {
        this.cell_id = cell_id;
    }

    public int getCell_position_id() {
        return cell_position_id;
    }

    public void setCell_position_id(int cell_position_id) {
        this.cell_position_id = cell_position_id;
    }
}
