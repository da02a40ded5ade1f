/*
 * Reads and writes small values through Android SharedPreferences in private mode. The typed
 * getters and setters all use the one file named by perfence, and their parameter called file is
 * really the entry key. clearSharedPreference and the array pair take the file name from the
 * caller, and the array pair stores a String[] as one #-joined string. Writes use commit, so they
 * reach storage before the method returns, and its boolean result is ignored.
 */
package com.raldenex.libs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Set;

public class PreferenceUtils {
    /**
     * File name used by every typed getter and setter, so their entries are found only by reading
     * through them or by opening this same file.
     */
    public static final String perfence = "huahua";

    /**
     * Removes every entry in the caller-named file, including array values stored there by
     * setSharedPreference.
     */
    public static void clearSharedPreference(Context context, String file){
        SharedPreferences perferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        Editor edit = perferences.edit();
        edit.clear();
        edit.commit();
    }

    public static boolean getBoolean(Context context, String file,boolean defaultValue){
        SharedPreferences perferences = context.getSharedPreferences(perfence, Context.MODE_PRIVATE);
        return perferences.getBoolean(file, defaultValue);
    }

    public static int getInt(Context context, String file,int defaultValue){
        SharedPreferences perferences = context.getSharedPreferences(perfence, Context.MODE_PRIVATE);
        return perferences.getInt(file, defaultValue);
    }

    public static long getLong(Context context, String file,long defaultValue){
        SharedPreferences perferences = context.getSharedPreferences(perfence, Context.MODE_PRIVATE);
        return perferences.getLong(file, defaultValue);
    }

    public static Set<String> getSet(Context context, String file){
        SharedPreferences perferences = context.getSharedPreferences(perfence, Context.MODE_PRIVATE);
        // Returns null, not an empty set, when the key has never been written.
        return perferences.getStringSet(file, null);
    }

    public static String[] getSharedPreference(Context context, String file, String key){
        SharedPreferences perferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // A missing key reads as an empty string, which split turns into a one-element array
        // holding an empty string rather than an empty array.
        String values = perferences.getString(key, "");
        // split drops trailing empty strings, so the stored form a#b# comes back as [a, b]; any #
        // inside an element also splits that element in two.
        return values.split("#");

    }

    public static String getString(Context context, String file,String defaultValue){

        SharedPreferences perferences = context.getSharedPreferences(perfence, Context.MODE_PRIVATE);

        String aString = perferences.getString(file, defaultValue);

        return aString;

    }

    public static void setBoolean(Context context, String file,boolean value){
        SharedPreferences perferences = context.getSharedPreferences(perfence, Context.MODE_PRIVATE);
        Editor edit = perferences.edit();
        edit.putBoolean(file, value);
        edit.commit();
    }

    public static void setInt(Context context, String file,int value){
        SharedPreferences perferences = context.getSharedPreferences(perfence, Context.MODE_PRIVATE);
        Editor edit = perferences.edit();
        edit.putInt(file, value);
        edit.commit();
    }

    public static void setLong(Context context, String file,long value){
        SharedPreferences perferences = context.getSharedPreferences(perfence, Context.MODE_PRIVATE);
        Editor edit = perferences.edit();
        edit.putLong(file, value);
        edit.commit();
    }

    public static void setSet(Context context, String file,Set<String> values){
        SharedPreferences perferences = context.getSharedPreferences(perfence, Context.MODE_PRIVATE);
        Editor edit = perferences.edit();
        edit.putStringSet(file, values);
        edit.commit();
    }

    public static void setSharedPreference(Context context, String file, String key,
                                           String[] value){
        SharedPreferences perferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        String values = "";
        // A null or empty array writes nothing, so the previous value under key stays in place.
        if(null !=value && value.length >0){
            for(String eachValue : value){
                // Every element gets a trailing #, e.g. {x, y} becomes x#y#, which
                // getSharedPreference splits back into two elements.
                values += eachValue+"#";
            }
            Editor edit = perferences.edit();
            edit.putString(key, values);
            edit.commit();

        }
    }

    public static String setString(Context context, String file, String value){

        SharedPreferences perferences = context.getSharedPreferences(perfence, Context.MODE_PRIVATE);

        Editor edit = perferences.edit();

        edit.putString(file, value);

        edit.commit();

        // Returns the key it wrote under, not the stored value.
        return file;

    }
}
