/*
 * Row adapter over image path strings: the setspecialControl override loads R.id.webiv_list_image
 * from the application's web image path followed by the row's string, and a null string throws at
 * toString. setLoginStatus only stores a flag.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;

import java.util.List;

public class base_image_AllListAdapter extends basenImageListRecyleViewAdapter {


    boolean ihaslogin=false;
    public void setLoginStatus(boolean iflogin){
        ihaslogin=iflogin;
    }
    public base_image_AllListAdapter(Context context,List<String> fromServerresListData,String childrenLayout) {
        super(context,fromServerresListData,childrenLayout);
    }


    @Override
    public void setspecialControl(String imagePath,int position,View view){
        AndroidUtils.setWebImageView(view,R.id.webiv_list_image, SPCApplication.getInstance().getWebImagePath()+imagePath.toString());
    }
}
