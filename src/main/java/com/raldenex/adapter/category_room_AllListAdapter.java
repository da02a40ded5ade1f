/*
 * Binds one SysPassNewValue record to a room list row. The row gets a main image, the name, and
 * getVarValue17 and getVarValue18 joined by two spaces. Up to three thumbnails from getStrList1
 * then fill three included sub-layouts that share one inner image id. Every thumbnail slot is
 * reset with a null URL before the list is read, and a masked form of getVarValue20 is also built.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

public class category_room_AllListAdapter extends basenNewRecyleViewAdapter {
    boolean ihaslogin = false;
    public category_room_AllListAdapter(Context context , List<SysPassNewValue> initialValues,String type) {
        super(context, initialValues,type);
    }
    public void setLoginStatus(boolean islogin){
        ihaslogin = islogin;
    }
        @Override
        public void setspecialControl(SysPassNewValue data, int myposition, View convertView) {
            String weburlimg = SPCApplication.getInstance().getWebImagePath();
            String  itemname = data.getVarValue1();
            String  zonghe = data.getVarValue2();
            String  price = data.getDecValue1();
            String  stocknum = data.getVarValue3();
            String  chelei = data.getVarValue5();
            String  imgpath = weburlimg+data.getVarValue38();
            String  deladdress = data.getVarValue17();
            String  delday = data.getVarValue18();
            String  phonenumber = data.getVarValue20();
            // The list entries are image paths relative to the web image path; each entry is
            // prefixed with the base path below.
            List<String> listitemimage= data.getStrList1();
            AndroidUtils.setWebImageView(convertView,R.id.im_category_room_image_Log,imgpath);
            AndroidUtils.setTextView(convertView,R.id.tv_category_room_itemname,itemname);
            AndroidUtils.setTextView(convertView,R.id.txt_room_textView2,deladdress+"  "+delday);
            // masked phone number: first three and last three digits kept
            String starstring = "";
            String endstring = "";
            // With 6 or fewer characters both parts stay empty and the result is just "******".
            // For "1234567890" the result is "123******890". A null getVarValue20 throws here.
            if (phonenumber.length() > 6) {
                starstring = phonenumber.substring(0, 3);
                endstring = phonenumber.substring(phonenumber.length() - 3, phonenumber.length());
            }
            String fulltelltophone = starstring + "******" + endstring;
            // The three thumbnail slots are cleared first, so a null or empty list leaves them empty.
            int[] slots = {R.id.include_room_tuijian1, R.id.include_room_tuijian2, R.id.include_room_tuijian3};
            // The first lookup finds the included layout and the second finds the image inside it.
            // All three slots reuse the same inner id, so it must be searched per slot, not on the
            // whole row.
            for (int slot : slots)
                AndroidUtils.setWebImageView(convertView.findViewById(slot), R.id.img_room_tuijian_item_function, null);
            // Thumbnails are the last views bound, so this early return skips no other field.
            // Anything added below it would not be set for rows without images.
            if (listitemimage == null || listitemimage.size() == 0) return;
            // Caps the count at three: five images give 3 and the extra entries are ignored, while
            // one image gives 1.
            int length = (listitemimage.size() >= 3) ? 3 : listitemimage.size();
            // Index 0, 1 and 2 go to the first, second and third included slot. With two images,
            // the third slot stays empty.
            for (int i = 0; i <  length; i++) {
                if (i == 0)
                    AndroidUtils.setWebImageView(convertView.findViewById(R.id.include_room_tuijian1),R.id.img_room_tuijian_item_function,weburlimg+ listitemimage.get(i).toString());
                if (i == 1)
                    AndroidUtils.setWebImageView(convertView.findViewById(R.id.include_room_tuijian2),R.id.img_room_tuijian_item_function,weburlimg+ listitemimage.get(i).toString());
                if (i == 2)
                    AndroidUtils.setWebImageView(convertView.findViewById(R.id.include_room_tuijian3),R.id.img_room_tuijian_item_function,weburlimg+ listitemimage.get(i).toString());
            }

        }

    }
