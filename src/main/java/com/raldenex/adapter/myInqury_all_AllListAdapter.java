/*
 * Fills one row of an inquiry list whose field labels and layout depend on the item's channel id.
 * For each row, setspecialControl first blanks every label/value pair through init. It then writes
 * the labels and values for channel 1 or channel 2, taking them from the item's numbered string
 * fields. Last, it shows the item's add time cut to its first ten characters. dateToString is a
 * standalone helper that formats a Date as year-month-day.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.R;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Row binder for the inquiry list; the base adapter calls setspecialControl once per bound row
 * with that row's item and view.
 */
public class myInqury_all_AllListAdapter extends basenNewRecyleViewAdapter {
    boolean ihaslogin = false;

    public myInqury_all_AllListAdapter(Context mContext, List<SysPassNewValue> items, String type) {
        super(mContext, items, type);
    }

    /**
     * Formats with the pattern yyyy-MM-dd, so the result is always ten characters, for example
     * four-digit year, dash, two-digit month, dash, two-digit day. A new SimpleDateFormat is built
     * on each call, so no formatter instance is shared between callers.
     */
    public static String dateToString(Date data) {
        String strTime = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        strTime = formatter.format(data);
        return strTime;
    }
    /**
     * Clears every title and value TextView the two channel layouts use. Row views are recycled,
     * so a field the next item does not set would otherwise keep the previous item's text. For
     * example, channel 1 never writes title42/title43, so without this a channel 1 row could show
     * a channel 2 row's artists and headcount.
     */
    private void init(View contentView) {

                AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title_xundang_type, "");
                AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title1, "");
                AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title1_value, "");
                AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title2, "");
                AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title2_value, "");
        AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title3, "");
        AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title3_value, "");
        AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title21, "");
        AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title21_value, "");
        AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title22, "");
        AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title22_value, "");
        AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title23, "");
        AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title23_value, "");

        AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title31, "");
        AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title31_value, "");

        AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title41, "");
        AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title41_value, "");
                AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title42, "");
                AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title42_value, "");
        AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title43, "");
        AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title43_value, "");

    }

    /**
     * Reads all needed fields up front, trims the add time, clears the row, and then fills it by
     * channel. A channel id other than 1 or 2 leaves every field blank except the date line.
     */
    @Override
    public void setspecialControl(SysPassNewValue item, int position, View contentView) {
        int mConId;
        mConId =  item.getChannelId();
        String mVarValue1s = item.getVarValue1();
        String mVarValue2s = item.getVarValue2();
        String mVarValue3s = item.getVarValue3();
        String mVarValue4s = item.getVarValue4();
        String mVarValue5s = item.getVarValue5();
        String mVarValue6s = item.getVarValue6();
        String mVarValue7s = item.getVarValue7();
        String mVarValue8s = item.getVarValue8();
        String mVarValue9s = item.getVarValue9();
        String mVarValue40 = item.getVarValue40();
        String mVarValue35 = item.getVarValue35();
        String mVarValue36 = item.getVarValue36();
        // A value of ten or more characters keeps only its first ten, for example a date followed
        // by a time keeps just the date part. A shorter value is shown unchanged.
        String adddate = item.getAddTime();
        if(adddate.length()>=10)
        {
            adddate = adddate.substring(0, 10);
        }
        // Must run before the channel branches, because they only overwrite the fields they use
        // and rely on the rest already being empty.
        init(contentView);
        // Channel 1 is the celebrity/star inquiry layout. Title21 shows the duration (value 7) and
        // title23 shows the headcount (value 9). The other artists (value 8) go in row 41, and
        // rows 42 and 43 stay empty.
        if(mConId == 1) {
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title_xundang_type, "名人明星询档");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title1, "活动城市:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title1_value, mVarValue3s);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title2, "主办单位:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title2_value, mVarValue1s);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title3, "开始日期:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title3_value, mVarValue2s);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title21, "活动时长:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title21_value, mVarValue7s);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title22, "活动名称:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title22_value, mVarValue4s);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title23, "活动人数:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title23_value, mVarValue9s);

            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title31, "活动内容:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title31_value, mVarValue6s);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title41, "其它艺人:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title41_value, mVarValue8s);
        }
        // Channel 2 is the performing-resource inquiry layout. It differs from channel 1 in row
        // 21, which shows the contact phone (value 40), and in row 23, which shows the venue
        // (value 5). Duration, main artists and headcount move down to rows 41–43.
        if(mConId == 2) {
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title_xundang_type, "演艺资源询档");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title1, "活动城市:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title1_value, mVarValue3s);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title2, "主办单位:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title2_value, mVarValue1s);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title3, "开始日期:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title3_value, mVarValue2s);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title21, "联系手机:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title21_value, mVarValue40);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title22, "活动名称:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title22_value, mVarValue4s);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title23, "活动场所:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title23_value, mVarValue5s);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title31, "活动内容:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title31_value, mVarValue6s);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title41, "活动时长:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title41_value, mVarValue7s);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title42, "主要艺人:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title42_value, mVarValue8s);
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title43, "活动人数:");
            AndroidUtils.setTextView(contentView, R.id.hh_tv_xundagn_title43_value, mVarValue9s);
        }
        // Set outside both branches, so every row shows its trimmed add time whatever the channel.
        AndroidUtils.setTextView(contentView,R.id.tv_tv_xundagn_title_below_date, adddate);
    }

}
