/*
 * Holds shared string keys and a few integer codes as public static fields, so a value written
 * under one of these names elsewhere can be read back under the same name. The fields are static
 * but not final, so any class can reassign one and every reader then sees the new value.
 */
package com.soldetix.Utils;

public class ConstantValues {

    public static String IS_REGISTERED = "IS_REGISTERED";
    public static String IS_FIST_TIME_ON_CHAT = "IS_FIST_TIME_ON_CHAT";
    public static String SESSION_EXPIRE = "SESSION_EXPIRE";
    public static String LOGGEDIN_SUCCESS = "LOGGEDIN_SUCCESS";
    public static String CAMERA_PERMISSION = "CAMERA_PERMISSION";
    public static String GALLARY_PERMISSION = "GALLARY_PERMISSION";
    public static String CONTACT_PERMISSION = "CONTACT_PERMISSION";
    public static String PUSH_TOKEN = "PUSH_TOKEN";
    public static String PUSH_VIBRATE = "PUSH_VIBRATE";
    public static String PUSH_SOUND = "PUSH_SOUND";
    public static String LAST_MESSAGE_ACTION = "LAST_MESSAGE_ACTION";
    /**
     * CHAT_CH_KEY, PRIORITY and PACKAGE_MESSAGE_CACHE hold text that ends in an underscore and
     * differs from the field name, so callers get exactly these strings and not the field names.
     */
    public static String CHAT_CH_KEY = "chat_ch_";
    public static String PRIORITY = "PRIORITY_";
    public static String USER = "USER";
    public static String BOTUSER = "BOTUSER";
    public static String CHAT_PACKAGE = "CHAT_PACKAGE";
    public static String KEY_CREATED_ROOM = "KEY_CREATED_ROOM";
    /**
     * The stored text is 'profile_pic_dire', which is not the field name; code that reads this key
     * must use this exact string.
     */
    public static String PROFILE_PIC_DIR = "profile_pic_dire";
    public static String LANGUAGE = "LANGUAGE";
    public static String PREFERRED_CHAT_LANGUAGE = "PREFERRED_CHAT_LANGUAGE";
    public static String PREFERRED_CHAT_LANGUAGE_POSITION = "PREFERRED_CHAT_LANGUAGE_POSITION";
    public static String IS_CHANGED_LANGUAGE = "IS_CHANGED_LANGUAGE";
    public static String NAVIGATE_BACK = "NAVIGATE_BACK";
    public static String FROM_CHAT = "FROM_CHAT";
    public static String IS_UPDATE_PACKAGE = "IS_UPDATE_PACKAGE";
    /**
     * REQUEST_INAPP_PRODUCT is an int code rather than a key string, so it is compared as a
     * number.
     */
    public static int REQUEST_INAPP_PRODUCT = 1111;
    public static String PACKAGE_ID = "PACKAGE_ID";
    public static String KEEP_SERIES = "KEEP_SERIES";
    public static String SERIES_ID = "SERIES_ID";
    public static String PACKAGE_MESSAGE_CACHE = "PACKAGE_MESSAGE_CACHE_";
    public static String IS_FROM_CONTACT = "IS_FROM_CONTACT";
    public static String IS_SERIES_SELECTION_MODE = "IS_SERIES_SELECTION_MODE";
    public static String KEY_ROOM_ID = "KEY_ROOM_ID";
    public static String KEY_ROOM = "KEY_ROOM";
    public static String IS_PAST_CHAT = "IS_PAST_CHAT";
    public static String KEY_START_CHAT = "KEY_START_CHAT";
    public static String KEY_TO_SELECT_ROOM = "KEY_TO_SELECT_ROOM";
    public static String IS_REPORTED = "IS_REPORTED";
    public static String KEY_JOIN_CHAT = "KEY_JOIN_CHAT";
    public static String SERIES_LISTING = "SERIES_LISTING";
    /**
     * SETTINGS and PAST_CHAT are distinct small ints (2 and 1), so code that compares against them
     * can tell the two cases apart.
     */
    public static int SETTINGS = 2;
    public static int PAST_CHAT = 1;


}
