/*
 * Binds one grid cell of a product section. The cell's root view is sized to a third of the screen
 * width minus 20dp, with a 150dp height. varValue3 is loaded as a web image, and the title and a
 * currency-prefixed price are set from varValue2 and varValue4. Because the superclass reuses
 * views, the size and all three fields are rewritten on each bind.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ScreenUtils;
import com.util.data.SysPassNewValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class base_shouyeList_yutaotao_ListAdapter extends basenNewRecyleViewAdapter {

    boolean ihaslogin=false;

    public base_shouyeList_yutaotao_ListAdapter(Context context, List<SysPassNewValue> list, String role_id) {
        super(context, list, role_id);
    }

    /**
     * Creates a new formatter on each call; a null date throws.
     */
    public static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
    /**
     * Stores the flag; it starts false.
     */
    public void setLoginStatus(boolean _ihaslogin){
        ihaslogin=_ihaslogin;
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int Position, View convertview) {


        ViewGroup.LayoutParams lp=convertview.getRootView().getLayoutParams();
        // The value is computed through the inherited dp2px and is truncated by integer division.
        // If dp2px(20) is 40 on a 720px screen, the width is 226px.
        lp.width = (ScreenUtils.getScreenWidth(getActivity())-dp2px(getActivity(),20))/3;//3是要显示格子的列数
        lp.height=  dp2px(getActivity(),150);
        // The LayoutParams object is changed in place and then set again so the view picks up the
        // new size.
        convertview.getRootView().setLayoutParams(lp);

        String imagePath = SPCApplication.getInstance().getWebImagePath();
        String varValue3 = item.getVarValue3();
        // varValue3 is used as the image address unchanged; the imagePath read just above is not
        // joined to it.
        AndroidUtils.setWebImageView(convertview,R.id.wbb_shouye_yutaotao_list_image,varValue3);

        String varValue2 =item.getVarValue2();
        TextView tv_username = (TextView) convertview.findViewById(R.id.tv_yutaotao_product_oneline_titles);
        tv_username.setText(varValue2);

        String varValue4 =item.getVarValue4();
        TextView tv_price = (TextView) convertview.findViewById(R.id.tv_yutaotao_price);
        // A null varValue4 would show as "￥null", because the String is concatenated directly.
        tv_price.setText("￥"+varValue4);

    }
}
