/*
 * Holds a title and a drawable for one action entry; the constructors take the title from a string
 * resource or as given, and the drawable from a resource id or as given.
 */
package com.raldenex.libs;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {  
    public CharSequence mTitle;  
    public Drawable mDrawable;

    public ActionItem(Context context, int titleId, int drawableId) {  
        mTitle = context.getResources().getText(titleId);
        mDrawable = context.getResources().getDrawable(drawableId);
    }

    public ActionItem(Context context, CharSequence title, int drawableId) {
        mTitle = title;
        mDrawable = context.getResources().getDrawable(drawableId);
    }

    public ActionItem(Drawable drawable, CharSequence title) {
        mDrawable = drawable;
        mTitle = title;
    }
}
