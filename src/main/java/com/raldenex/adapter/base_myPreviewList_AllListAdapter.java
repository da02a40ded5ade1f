/*
 * Fills a row from a SysPassNewValue record in the setspecialControl override: a web image from
 * the image path plus varValue7, text from varValue1 to varValue6 with 人 after the third and 平方米
 * after the fourth, and a button labelled with a fixed prefix and a masked varValue8.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class base_myPreviewList_AllListAdapter extends basenNewRecyleViewAdapter {

    boolean ihaslogin=false;

    public void setLoginStatus(boolean iflogin){
        ihaslogin=iflogin;
    }

    public base_myPreviewList_AllListAdapter(Context context,List<SysPassNewValue> fromServerresListData,String childrenLayout) {
        super(context,fromServerresListData,childrenLayout);
    }

    /**
     * A new formatter per call, since SimpleDateFormat is not thread-safe.
     */
    public static String dateToString(Date data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(data);
    }

    /**
     * Keeps the first three characters and those at indexes 9 and 10, with six stars between:
     * "12345678901" becomes "123******01". A null value or one shorter than 11 gives eleven stars,
     * and characters past index 10 are dropped.
     */
    private String getshowtelephone(String tel){
        String telnew="***********";
        if (tel==null || tel.length()<11){
            telnew="***********";;
        }else{
            telnew=tel.substring(0,3)+"******"+tel.substring(9,11);
        }
        return telnew;
    }

    @Override
    public void setspecialControl(SysPassNewValue publicdatajb, int position, View view){
        String imagePath=SPCApplication.getInstance().getWebImagePath()+publicdatajb.getVarValue7();
        AndroidUtils.setWebImageView(view,R.id.im_fenguan_mainimage_browse_item_image,imagePath);

        ((TextView)view.findViewById(R.id.tv_mycollection_goods_itemname)).setText(publicdatajb.getVarValue1());

        ((TextView)view.findViewById(R.id.tv_fenguan_detail_leixing)).setText(publicdatajb.getVarValue2());

        ((TextView)view.findViewById(R.id.tv_fencang_detail_rongna_renshu)).setText(publicdatajb.getVarValue3()+"人");

        ((TextView)view.findViewById(R.id.tv_fenguan_detail_fenhuichang_area)).setText(publicdatajb.getVarValue4()+"平方米");

        ((TextView)view.findViewById(R.id.tv_fencang_detail_free_device)).setText(publicdatajb.getVarValue5());

        ((TextView)view.findViewById(R.id.tv_fencang_detail_nofree_device)).setText(publicdatajb.getVarValue6());

        // getshowtelephone accepts null, so a missing varValue8 still yields a label, while a null
        // text field above shows as "null".
        String tel=publicdatajb.getVarValue8();
        String places="联系商家"+getshowtelephone(tel);
        ((Button)view.findViewById(R.id.bt_activityroom_start_query_text)).setText(places);
    }
}
