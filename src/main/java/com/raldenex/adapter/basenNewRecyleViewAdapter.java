/*
 * Binds a list of SysPassNewValue records to RecyclerView rows whose layout is chosen by resource
 * name and whose views are driven by their tags. Each row is inflated from one named layout, and
 * its view holder collects descendant views of five exact classes once. On bind, the record's
 * thirty text fields fill text, web-image, circle-image and drawable views tagged "1" to "30".
 * Buttons tagged "1" to "12" get the row position and one of twelve click listeners. Subclasses
 * hook in through setspecialControl, which runs before the tag passes, and the record list is
 * shared with the caller by reference.
 */
package com.raldenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.http.CircleNetworkImage;
import com.android.http.WebImageView;
import com.aspsine.irecyclerview.IViewHolder;
import com.raldenex.R;
import com.raldenex.libs.AndroidUtils;
import com.github.snowdream.android.util.Log;
import com.util.data.SysPassNewValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners are read during binding, so each setOnClickN call only reaches rows bound after it;
 * subclasses add per-layout binding by overriding setspecialControl.
 */
public class basenNewRecyleViewAdapter extends RecyclerView.Adapter<IViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Set by casting the constructor's Context, so both constructors throw ClassCastException
     * unless they are given an Activity.
     */
    private Activity mActivity = null;
    /**
     * Held by reference; within this class only addAll calls notifyDataSetChanged, so changes the
     * owner makes directly to this list need their own notify call.
     */
    private List<SysPassNewValue> list = null;
    private Context mContext = null;
    /**
     * A layout resource name, not an id; onCreateViewHolder resolves it through getIdentifier
     * under the app package for every new row.
     */
    private String mchildrenLayout = "";
    private String mchildrenLayout1 = "";
    private String mchildrenLayout2 = "";
    protected boolean isScrolling = false;


    public basenNewRecyleViewAdapter(Context context, List<SysPassNewValue> list, String childrenLayout) {
        this.mActivity = (Activity) context;
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        this.mchildrenLayout = childrenLayout;
    }


    public basenNewRecyleViewAdapter(Context context, List<SysPassNewValue> list, String childrenLayout, String group1Layout, String group2Layout) {
        this.mActivity = (Activity) context;
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        this.mchildrenLayout = childrenLayout;
        this.mchildrenLayout1 = group1Layout;
        this.mchildrenLayout2 = group2Layout;
    }


    /**
     * Walks the tree depth first in pre-order and returns matching descendants, never the parent
     * itself. A match needs the exact runtime class, so a Button is not returned for
     * TextView.class, and a null clz returns every descendant. For a LinearLayout holding TextView
     * A and a FrameLayout holding TextView B, asking for TextView.class yields [A, B]. Matching
     * ViewGroups are still searched further.
     */
    public static List<View> getAllChildren(ViewGroup parent, Class<?> clz) {
        int nCount = parent.getChildCount();
        List<View> listView = new ArrayList<View>();
        for (int i = 0; i < nCount; i++) {
            View child = parent.getChildAt(i);
            if (clz != null) {
                if (child.getClass().equals(clz)) {
                    listView.add(child);
                }
            } else {
                listView.add(child);
            }

            if (child instanceof ViewGroup) {
                listView.addAll(getAllChildren((ViewGroup) child, clz));
            }
        }
        return listView;
    }

    /**
     * The argument names are shifted: kind is passed as the resource name and strVariableName as
     * the resource type, in getIdentifier's order. Resources.getIdentifier returns 0 when nothing
     * matches.
     */
    private int getIdFromR(String kind, String strVariableName, String strPackageName) {
        return mContext.getResources().getIdentifier(kind, strVariableName, strPackageName);
    }

    /**
     * Replaces the contents of the list held since construction, so the caller's original list
     * changes too. Passing that same list object keeps its contents, since they are copied before
     * the clear.
     */
    public void addAll(List<SysPassNewValue> list) {
        List<SysPassNewValue> copy = new ArrayList<SysPassNewValue>(list);
        this.list.clear();
        this.list.addAll(copy);
        notifyDataSetChanged();
    }


    /**
     * Converts dp to pixels, rounding to nearest for non-negative input: at density 1.5, 3 dp
     * gives 4.5 + 0.5 = 5.0, so 5; at density 2.0, 10 dp gives 20.
     */
    public int dp2px(Context context, int dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * m + 0.5f);
    }


    /**
     * Scans itemView once when the holder is made, so views added to the row later are never
     * bound. itemView must be a ViewGroup or the casts fail. Because matching is by exact class, a
     * Button appears only in listButton and not in listTextView, and each list keeps tree
     * pre-order.
     */
    static class ViewHolder extends IViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            listTextView = getAllChildren((ViewGroup) itemView, TextView.class);
            listWebImageView = getAllChildren((ViewGroup) itemView, WebImageView.class);
            listCircleNetworkImage = getAllChildren((ViewGroup) itemView, CircleNetworkImage.class);
            listImageView = getAllChildren((ViewGroup) itemView, ImageView.class);
            listButton = getAllChildren((ViewGroup) itemView, Button.class);
        }

        List<View> listTextView = null;
        List<View> listWebImageView = null;
        List<View> listCircleNetworkImage = null;
        List<View> listImageView = null;
        List<View> listButton = null;
    }


    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Counts the shared list directly, so the count follows any change to it even before a notify
     * call.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up a drawable by its file name in the app package; an unknown name yields 0.
     */
    public int getResource(String imageName) {
        return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
    }

    @Override
    public void onBindViewHolder(IViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, as long as the list is
        // not changed without a notify.
        final SysPassNewValue sysValue = list.get(position);
        String varValue1 = sysValue.getVarValue1();
        String varValue2 = sysValue.getVarValue2();
        String varValue3 = sysValue.getVarValue3();
        String varValue4 = sysValue.getVarValue4();
        String varValue5 = sysValue.getVarValue5();
        String varValue6 = sysValue.getVarValue6();
        String varValue7 = sysValue.getVarValue7();
        String varValue8 = sysValue.getVarValue8();
        String varValue9 = sysValue.getVarValue9();

        String varValue10 = sysValue.getVarValue10();
        String varValue11 = sysValue.getVarValue11();
        String varValue12 = sysValue.getVarValue12();
        String varValue13 = sysValue.getVarValue13();
        String varValue14 = sysValue.getVarValue14();
        String varValue15 = sysValue.getVarValue15();
        String varValue16 = sysValue.getVarValue16();
        String varValue17 = sysValue.getVarValue17();
        String varValue18 = sysValue.getVarValue18();
        String varValue19 = sysValue.getVarValue19();
        String varValue20 = sysValue.getVarValue20();


        String varValue21 = sysValue.getVarValue21();
        String varValue22 = sysValue.getVarValue22();
        String varValue23 = sysValue.getVarValue23();
        String varValue24 = sysValue.getVarValue24();
        String varValue25 = sysValue.getVarValue25();
        String varValue26 = sysValue.getVarValue26();
        String varValue27 = sysValue.getVarValue27();
        String varValue28 = sysValue.getVarValue28();
        String varValue29 = sysValue.getVarValue29();
        String varValue30 = sysValue.getVarValue30();


        // 30 slots for tags "1".."30"
        final String[] dataValue = {varValue1, varValue2, varValue3, varValue4, varValue5,
                varValue6, varValue7, varValue8, varValue9, varValue10,
                varValue11, varValue12, varValue13, varValue14, varValue15,
                varValue16, varValue17, varValue18, varValue19, varValue20,
                varValue21, varValue22, varValue23, varValue24, varValue25,
                varValue26, varValue27, varValue28, varValue29, varValue30};


        // The hook runs first, so the tag passes below overwrite whatever it puts into tagged
        // views; only untagged views keep what it sets.
        setspecialControl(sysValue, position, ((ViewHolder) holder).itemView);
        // The cast needs a holder made by onCreateViewHolder; any other IViewHolder throws
        // ClassCastException.
        int textViewLong = ((ViewHolder) holder).listTextView.size();
        for (int i = 0; i < textViewLong; i++) {
            TextView textView = (TextView) ((ViewHolder) holder).listTextView.get(i);
            // The loop stops at the first null entry instead of skipping it.
            if (textView == null) {
                break;
            }
            // Text view tags must be Strings; any other tag type throws ClassCastException here.
            String tag = (String) textView.getTag();
            if (tag == null) {
                continue;
            }
            // Tag "7" selects dataValue[6], the value of getVarValue7. Tags outside "1" to "30",
            // or written like "07", match nothing and leave the text as it was.
            for (int tagindex = 1; tagindex <= 30; tagindex++) {
                if (tag.equals(String.valueOf(tagindex))) {
                    textView.setText(dataValue[tagindex - 1]);
                }
            }
        }
        int webimageViewLong = ((ViewHolder) holder).listWebImageView.size();
        for (int i = 0; i < webimageViewLong; i++) {
            WebImageView webImageView = (WebImageView) ((ViewHolder) holder).listWebImageView.get(i);
            int resId = webImageView.getId();
            // Web image tags may be any object because String.valueOf is used below, so an Integer
            // 3 works like "3". The null check comes first because String.valueOf would turn null
            // into "null".
            if (webImageView.getTag() == null) {
                Log.i("lanlan", "webImage getTag  IS null");
                continue;
            }
            String tag = String.valueOf(webImageView.getTag());
            if (tag == null) {
                tag = "";
            }
            if (tag.equals("")) {
                continue;
            }
            for (int tagindex = 1; tagindex <= 30; tagindex++) {
                if (tag.equals(String.valueOf(tagindex))) {
                    // The field value is passed as the image address, and the view is found again
                    // by its id inside the row.
                    AndroidUtils.setWebImageView(((ViewHolder) holder).itemView, resId, dataValue[tagindex - 1]);
                }
            }
        }


        int circlewebimageViewLong = ((ViewHolder) holder).listCircleNetworkImage.size();
        for (int i = 0; i < circlewebimageViewLong; i++) {
            CircleNetworkImage webImageView = (CircleNetworkImage) ((ViewHolder) holder).listCircleNetworkImage.get(i);
            int resId = webImageView.getId();
            // Circle image tags must be Strings for this cast; null and empty tags skip the view.
            String tag = (String) webImageView.getTag();
            if (tag == null) {
                tag = "";
            }
            if (tag.equals("")) {
                continue;
            }
            for (int tagindex = 1; tagindex <= 30; tagindex++) {
                if (tag.equals(String.valueOf(tagindex))) {
                    AndroidUtils.setWebImageCircleView(((ViewHolder) holder).itemView, resId, dataValue[tagindex - 1]);
                }
            }
        }

        int imageViewLong = ((ViewHolder) holder).listImageView.size();
        for (int i = 0; i < imageViewLong; i++) {
            ImageView imageView = (ImageView) ((ViewHolder) holder).listImageView.get(i);
            int resId = imageView.getId();
            String tag = (String) imageView.getTag();
            if (tag == null) {
                continue;
            }
            // The field value is taken as a drawable name, e.g. "ic_a" resolves to that drawable's
            // id through getResource, and the result is set on the view found by id.
            for (int tagindex = 1; tagindex <= 30; tagindex++) {
                if (tag.equals(String.valueOf(tagindex))) {
                    ((ImageView) ((ViewHolder) holder).itemView.findViewById(resId)).setImageResource(getResource(dataValue[tagindex - 1]));
                }
            }
        }


        // Only buttons get listeners; the button's tag picks one of the twelve listener fields.
        int buttonViewLong = ((ViewHolder) holder).listButton.size();
        for (int i = 0; i < buttonViewLong; i++) {
            Button buttonView = (Button) ((ViewHolder) holder).listButton.get(i);
            int resId = buttonView.getId();
            // String.valueOf turns a missing tag into the text "null", which matches none of the
            // cases below, so that button is left alone.
            String tag = String.valueOf(buttonView.getTag());
            if (tag == null) {
                continue;
            }
            // The row position is stored under R.id.button_tag1 so a shared listener can tell
            // which row was clicked by reading that keyed tag; a listener that was never set
            // passes null and removes any earlier one.
            if (tag.equals("1")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setOnClickListener(onClick1);
            }
            if (tag.equals("2")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setOnClickListener(onClick2);
            }
            if (tag.equals("3")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setOnClickListener(onClick3);
            }
            if (tag.equals("4")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setOnClickListener(onClick4);
            }
            if (tag.equals("5")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setOnClickListener(onClick5);
            }
            if (tag.equals("6")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setOnClickListener(onClick6);
            }
            if (tag.equals("7")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setOnClickListener(onClick7);
            }
            if (tag.equals("8")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setOnClickListener(onClick8);
            }
            if (tag.equals("9")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setOnClickListener(onClick9);
            }
            if (tag.equals("10")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setOnClickListener(onClick10);
            }
            if (tag.equals("11")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setOnClickListener(onClick11);
            }
            if (tag.equals("12")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(resId)).setOnClickListener(onClick12);
            }
        }

        ((ViewHolder) holder).itemView.setTag(sysValue);
    }

    /**
     * Empty hook called by onBindViewHolder with the record, its position and the row view;
     * subclasses override it to fill views that the tags do not cover.
     */
    public void setspecialControl(SysPassNewValue sysValue, int position, View itemView) {

    }

    @Override
    public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted: every row inflates mchildrenLayout, looked up by name under
        // the app package.
        int idR = getIdFromR(mchildrenLayout, "layout", mContext.getPackageName());
        View view;
        if (mInflater == null) {
            Log.i("lanlan", "mInflater is null");
        }
        // The inflater comes from the parent's context, so the mInflater check above only logs;
        // attachToRoot is false because RecyclerView adds the row itself.
        view = LayoutInflater.from(parent.getContext()).inflate(idR, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Twelve click listeners matched to button tags "1" to "12"; each stays null until its setter
     * is called.
     */
    protected View.OnClickListener onClick1 = null;
    protected View.OnClickListener onClick2 = null;
    protected View.OnClickListener onClick3 = null;
    protected View.OnClickListener onClick4 = null;
    protected View.OnClickListener onClick5 = null;
    protected View.OnClickListener onClick6 = null;
    protected View.OnClickListener onClick7 = null;
    protected View.OnClickListener onClick8 = null;
    protected View.OnClickListener onClick9 = null;
    protected View.OnClickListener onClick10 = null;
    protected View.OnClickListener onClick11 = null;
    protected View.OnClickListener onClick12 = null;


    /**
     * Takes effect for rows bound afterwards; rows already shown keep their old listener until
     * they are rebound.
     */
    public void setOnClick1(View.OnClickListener v) {
        this.onClick1 = v;
    }

    public void setOnClick2(View.OnClickListener v) {
        this.onClick2 = v;
    }

    public void setOnClick3(View.OnClickListener v) {
        this.onClick3 = v;
    }

    public void setOnClick4(View.OnClickListener v) {
        this.onClick4 = v;
    }

    public void setOnClick5(View.OnClickListener v) {
        this.onClick5 = v;
    }


    public void setOnClick6(View.OnClickListener v) {
        this.onClick6 = v;
    }

    public void setOnClick7(View.OnClickListener v) {
        this.onClick7 = v;
    }

    public void setOnClick8(View.OnClickListener v) {
        this.onClick8 = v;
    }

    public void setOnClick9(View.OnClickListener v) {
        this.onClick9 = v;
    }

    public void setOnClick10(View.OnClickListener v) {
        this.onClick10 = v;
    }


    public void setOnClick11(View.OnClickListener v) {
        this.onClick11 = v;
    }

    public void setOnClick12(View.OnClickListener v) {
        this.onClick12 = v;
    }

    /**
     * Stores the flag in the protected isScrolling field for subclasses to read.
     */
    public void setScrolling(boolean isScroll) {
        isScrolling = isScroll;
    }

    private static final char[] mJunkCode1 = "0123456789abcdef".toCharArray();

    public static String mJunkCode2 = "204046330839890";
    public static String mJunkCode3 = "0";
    public static String mJunkCode4 = "电话";
    public static String mJunkCode5 = "%E7%94%B5%E8%AF%9D";

}
