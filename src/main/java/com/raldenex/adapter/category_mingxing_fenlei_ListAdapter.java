/*
 * Binds one SysPassNewValue record to a text-only row. When the base adapter calls
 * setspecialControl, the method writes getVarValue1 into the row's single word view.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.R;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

public class category_mingxing_fenlei_ListAdapter extends basenNewRecyleViewAdapter {
    boolean ihaslogin = false;
    public category_mingxing_fenlei_ListAdapter(Context context , List<SysPassNewValue> initialValues,String type) {
        super(context, initialValues,type);
    }
    public void setLoginStatus(boolean islogin){
        ihaslogin = islogin;
    }
        @Override
        public void setspecialControl(SysPassNewValue data, int position, View convertView) {
            String classid = String.valueOf(data.getConId());
            // Only getVarValue1 reaches the row, so this layout shows no image or price.
            AndroidUtils.setTextView(convertView, R.id.hh_one_button_nopic_word, data.getVarValue1());
        }

    }
