package com.telvitra.hearthealth.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The signed-in user, as the page gave it, kept in SharedPreferences.
 */
public class UserInfoSP {
    private static final String KEY_USER = "user";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static void saveUser(Context context, String userJson) {
        sp(context).edit().putString(KEY_USER, userJson).apply();
    }

    /**
     * @return the stored user, or null when nobody is signed in
     */
    public static JsonObject getUser(Context context) {
        String user = sp(context).getString(KEY_USER, null);
        return user == null ? null : JsonParser.parseString(user).getAsJsonObject();
    }

    public static void clear(Context context) {
        sp(context).edit().remove(KEY_USER).apply();
    }
}
