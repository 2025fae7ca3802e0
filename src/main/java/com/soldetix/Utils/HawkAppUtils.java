/*
 * Wraps Hawk key-value storage behind one instance created eagerly at class load. It stores a
 * login flag, an intro flag and the AuthenticationResponse under the string keys declared here.
 * The boolean getters default to false when nothing is stored, and clear removes every Hawk entry,
 * not only these keys.
 */
package com.soldetix.Utils;

import com.soldetix.Model.Authentication.AuthenticationResponse;
import com.orhanobut.hawk.Hawk;

public class HawkAppUtils {
    private static final HawkAppUtils ourInstance = new HawkAppUtils();
    public static String ACCESSTOKEN = "ACCESSTOKEN";
    public static String ISINTRO = "ISINTRO";
    public static String USERDATA = "USERDATA";
    public static String ISLOGIN = "ISLOGIN";

    public static HawkAppUtils getInstance() {
        return ourInstance;
    }

    private HawkAppUtils() {
    }

    public boolean getIsLogin() {
        return Hawk.get(ISLOGIN, false);
    }

    public void setIsLogin(boolean login) {
        Hawk.put(ISLOGIN, login);
    }


    public void clear() {
        Hawk.deleteAll();
    }


    public boolean getIsIntro() {
        return Hawk.get(ISINTRO, false);
    }

    public void setIsIntro(boolean isIntro) {
        Hawk.put(ISINTRO, isIntro);
    }

    /**
     * Returns null when no user data has been stored.
     */
    public AuthenticationResponse getUserInfo() {
        return Hawk.get(USERDATA);
    }

    public void setUserInfo(AuthenticationResponse userInfo) {
        Hawk.put(USERDATA, userInfo);
    }

    /**
     * Reads the token from the stored AuthenticationResponse, not from the ACCESSTOKEN key; with
     * no user data it returns an empty string.
     */
    public String getACCESSTOKEN() {
        if (Hawk.contains(USERDATA)) {
            AuthenticationResponse authenticationResponse = Hawk.get(USERDATA);
            return authenticationResponse.getToken();
        } else {
            return "";
        }
    }
}
