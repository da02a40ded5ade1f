/*
 * Binds one download record to its row. It builds an image address from the application's web
 * image path and varValue38, labels varValue1 as a bill number, and turns intValue3 into one of
 * two status labels. It then writes these, the title, intValue1 with a unit suffix and the add
 * time into five TextViews and one web image view. setspecialControl is the per-row hook the
 * superclass calls.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class base_mydownloadrecord_AllListAdapter extends basenNewRecyleViewAdapter {

    boolean ihaslogin=false;

    public base_mydownloadrecord_AllListAdapter(Context context, List<SysPassNewValue> list, String role_id) {
        super(context, list, role_id);
    }

    /**
     * A fresh formatter per call keeps calls independent of each other; the pattern gives 24-hour
     * time with seconds.
     */
    public static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
    public void setLoginStatus(boolean _ihaslogin){
        ihaslogin=_ihaslogin;
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int Position, View convertview) {

        // The base path comes from the application singleton, so it is read again on every bind.
        String webimagepath = SPCApplication.getInstance().getWebImagePath();
        // Plain concatenation with no separator added between the base path and varValue38. A null
        // varValue38 would append the text "null".
        String imagePath =  webimagepath+item.getVarValue38();
        String billcode ="单号:"+ item.getVarValue1();
        String title = item.getVarValue2();
        String addtime = item.getAddTime();
        int value = item.getIntValue1();
        // Only intValue3 equal to 1 selects the first label. 0, 2 or any other value falls through
        // to the second.
        String jifenzhuangtai = item.getIntValue3()==1?"未支付":"已支付";

        TextView tv_jiaoyi_billcode = (TextView) convertview.findViewById(R.id.tv_downfile_fromcode);
        tv_jiaoyi_billcode.setText(billcode);

        TextView tv_fromcode = (TextView) convertview.findViewById(R.id.tv_downfile_billstatus);
        tv_fromcode.setText(jifenzhuangtai);

        TextView tv_beizhu = (TextView) convertview.findViewById(R.id.tv_tichengamtlist_jiaoyi_titles);
        tv_beizhu.setText(title);

        TextView tv_Date = (TextView) convertview.findViewById(R.id.spc_parking_textview_money);
        // The int is turned into text before the unit is appended, so 30 shows as "30" followed by
        // the unit.
        tv_Date.setText(String.valueOf(value)+"娱豆");

        TextView tv_Time = (TextView) convertview.findViewById(R.id.spc_parking_textview_jiaoyi_datetime);
        tv_Time.setText(addtime);

        // The image view is found by id inside convertview, so the row layout must contain that id
        // for the image to be set.
        AndroidUtils.setWebImageView(convertview, R.id.im_category_room_image_Log,imagePath);
    }

}
