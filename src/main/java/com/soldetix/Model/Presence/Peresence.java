/*
 * Gson model of a presence record; its strings start as "", so any key missing from the JSON
 * leaves "" rather than null.
 */
package com.soldetix.Model.Presence;

import com.google.gson.annotations.SerializedName;

public class Peresence {

    @SerializedName("userid")
    public String userid= "";

    @SerializedName("priority")
    public int priority;

    @SerializedName("package_id")
    public String package_id = "";

    @SerializedName("ch")
    public String ch = "";

}
