/*
 * Fills room rows with a logo, a name, a two-part line and up to three recommended images from a
 * nested list, through the base adapter's setspecialControl hook. All three recommendation images
 * are first given a null address, then set from the first entries of the list. This keeps recycled
 * rows from showing images from an earlier record.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassList;
import com.util.data.SysPassNewValue;

import java.util.List;

public class category_material_shop_AllListAdapter extends basenNewRecyleViewAdapter {
    boolean ihaslogin = false;

    public category_material_shop_AllListAdapter(Context context, List<SysPassNewValue> list, String childernItem) {
        super(context, list, childernItem);
    }

    public void setLoginStatus(boolean isLogin) {
        this.ihaslogin = isLogin;
    }

    @Override
    public void setspecialControl(SysPassNewValue sysValue, int position, View itemView) {
        String IMAGEURL = SPCApplication.getInstance().getWebImagePath();
        String imageName = sysValue.getVarValue25();//图片
        String itemName = sysValue.getVarValue24();
        String varValue9 = sysValue.getVarValue9();
        String varValue10 = sysValue.getVarValue10();
        String varValue1 = sysValue.getVarValue1();
        // A raw list; each entry used below is cast to SysPassList, so other element types throw
        // ClassCastException.
        List list=sysValue.getList1();

        AndroidUtils.setWebImageView(itemView, R.id.im_category_room_image_Log, IMAGEURL + imageName);
        AndroidUtils.setTextView(itemView, R.id.tv_category_room_itemname, itemName);
        // Joins getVarValue9 and getVarValue10 with two spaces between them.
        AndroidUtils.setTextView(itemView, R.id.txt_room_textView2, varValue9+"  "+varValue10);
        String str1="",str2="";
        // Values longer than six characters keep their first and last three, e.g. "abcdefghij"
        // becomes "abc******hij", while six or fewer give just "******". A null value throws
        // NullPointerException.
        if(varValue1.length()>6) {
            str1 = varValue1.substring(0, 3);
            str2 = varValue1.substring(varValue1.length() - 3, varValue1.length());
        }
        String masked = str1+"******"+str2;

        // Each include container holds its own img_room_tuijian_item_function, so the image is
        // looked up inside each container, and each is given a null address before any entry is
        // applied.
        int[] tuijianContainers = {R.id.include_room_tuijian1, R.id.include_room_tuijian2, R.id.include_room_tuijian3};
        for (int containerId : tuijianContainers) {
            AndroidUtils.setWebImageView(itemView.findViewById(containerId), R.id.img_room_tuijian_item_function, null);
        }

        // A null or empty list leaves all three containers with their null address.
        if(list!=null&&list.size()!=0) {
            int tuijian_count = 0;
            // Caps the count at three: five entries show the first three, and two entries fill
            // only containers one and two.
            if (list.size() >= 3) {
                tuijian_count = 3;
            } else {
                tuijian_count = list.size();
            }
            // With fewer than three entries, the remaining containers stay cleared.
            for (int i = 0; i < tuijian_count; i++) {
                 // Index i picks the container in order, and each image address is the base path
                 // plus the entry's getVarValue8.
                 if(i==0){
                     AndroidUtils.setWebImageView(itemView.findViewById(R.id.include_room_tuijian1), R.id.img_room_tuijian_item_function,IMAGEURL + ((SysPassList)list.get(i)).getVarValue8());
                 }
                if(i==1){
                    AndroidUtils.setWebImageView(itemView.findViewById(R.id.include_room_tuijian2), R.id.img_room_tuijian_item_function,IMAGEURL + ((SysPassList)list.get(i)).getVarValue8());
                }
                if(i==2){
                    AndroidUtils.setWebImageView(itemView.findViewById(R.id.include_room_tuijian3), R.id.img_room_tuijian_item_function,IMAGEURL + ((SysPassList)list.get(i)).getVarValue8());
                }
            }
        }


    }


}
