/*
 * Shows short toasts centred on screen from a string or a string resource; only the string
 * overload skips a null context.
 */
package com.raldenex.libs;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context,int resid){
        show(context,context.getResources().getString(resid));


    }

    public static void show(Context context,String msg){

        if(context!=null){
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }



    }
}
