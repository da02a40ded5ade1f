/*
 * Generic list adapter that inflates a row layout named at construction and fills it from
 * SysPassNewValue records without per-screen binding code. When a row is created its view tree is
 * walked once to collect text views, web images, circle images, local images and buttons by exact
 * class. On each bind, every collected view whose tag is a number from 1 to 30 gets the record's
 * matching arg, and buttons tagged 1 to 12 get the matching onClickN listener with the position
 * stored under R.id.button_tag1. The subclass hook setspecialControl runs before these tag-driven
 * writes, and the row ends up tagged with its record.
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
import com.raldenex.model.SysPassNewValue;
import com.github.snowdream.android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class baseRecyleViewAdapter extends RecyclerView.Adapter<IViewHolder> {
    /**
     * Shared with the caller by reference; addAll rewrites it in place rather than replacing it.
     */
    private List<SysPassNewValue> list = null;
    /**
     * Listeners onClick1 to onClick12 go to buttons whose tag reads "1" to "12"; one left null
     * leaves those buttons with no click handler.
     */
    protected View.OnClickListener onClick1;
    protected View.OnClickListener onClick2;
    protected View.OnClickListener onClick3;
    protected View.OnClickListener onClick4;
    protected View.OnClickListener onClick5;
    protected View.OnClickListener onClick6;
    protected View.OnClickListener onClick7;
    protected View.OnClickListener onClick8;
    protected View.OnClickListener onClick9;
    protected View.OnClickListener onClick10;
    protected View.OnClickListener onClick11;
    protected View.OnClickListener onClick12;
    private Context mContext = null;
    private LayoutInflater mInflater;
    /**
     * Name, not id, of the row layout; onCreateViewHolder resolves it in the app package each time
     * it runs.
     */
    private String mchildrenLayout = "";
    /**
     * Set only through setScrolling; protected so subclasses can read it.
     */
    protected boolean isScrolling=false;
    private Activity mActivity=null;
    //保持常量不变 开始
    private static final char[] mJunkCode1 = "0123456789abcdef".toCharArray();
    public static String mJunkCode2="204046330839890";
    public static String mJunkCode3="0";
    public static String mJunkCode4="电话";
    public static String mJunkCode5="%E7%94%B5%E8%AF%9D";
    //保持常量不变 结束


    public static List<View> getAllChildren(ViewGroup viewGroup,Class<?> mcls) {
        // Depth-first walk that adds each child before its descendants. With a class given, only
        // views whose runtime class equals it are kept, so subclasses are left out: a Button is
        // not collected for TextView.class. A null class collects every descendant. The root
        // itself is never included.
        List<View> listModuls=new ArrayList<View>();
        int children = viewGroup.getChildCount();
        for (int i = 0; i < children; i++) {
            View child = viewGroup.getChildAt(i);
            if (mcls!=null) {

                if (child.getClass().equals(mcls)){
                    listModuls.add(child);
                }
            }else{
                listModuls.add(child);
            }
            // Nested groups are searched whether or not the group itself matched, so a TextView
            // inside a LinearLayout inside the row is still found.
            if (child instanceof ViewGroup) {
                listModuls.addAll(getAllChildren((ViewGroup) child,mcls));
            }
        }
        return listModuls;
    }




    /**
     * The context is cast to Activity unconditionally, so a non-Activity context throws
     * ClassCastException here.
     */
    public baseRecyleViewAdapter(Context context,List<SysPassNewValue> fromServerresListData,String childrenLayout) {
        mActivity=(Activity)context;
        mContext=context;
        list = fromServerresListData;
        mInflater = LayoutInflater.from(context);
        mchildrenLayout=childrenLayout;
    }

    /**
     * Replaces contents in place, so the list passed to the constructor is cleared too. Passing
     * that same list keeps its contents, since they are copied before the clear.
     */
    public void addAll(List<SysPassNewValue> objectList) {
        List<SysPassNewValue> copy = new ArrayList<SysPassNewValue>(objectList);
        list.clear();
        list.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating: 3 dp at density 1.5 gives 4.5 + 0.5 =
     * 5.0, so 5 px, where plain truncation would give 4.
     */
    public int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (((float) dp) * density + 0.5f);
    }



    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists.
     */
    private int getIdFromR(String idName, String typeName, String packageName) {
        return mContext.getResources().getIdentifier(idName, typeName, packageName);
    }


    /**
     * Maps a drawable name taken from record data to its id in the app's own package, or 0 when
     * there is none.
     */
    public int getResource(String pResourceName) {
        return mContext.getResources().getIdentifier(pResourceName, "drawable", mContext.getPackageName());
    }

    /**
     * Reads the record at position, lets the subclass hook run, then writes into the views the
     * ViewHolder collected. Because the tag-driven writes come after the hook, a view both tagged
     * and set by the hook shows the tagged value.
     */
    @Override
    public void onBindViewHolder(IViewHolder holder, int position) {
        SysPassNewValue obj = list.get(position);
        String col1 = obj.getArg1();
        String col2 = obj.getArg2();
        String col3 = obj.getArg3();
        String col4 = obj.getArg4();
        String col5 = obj.getArg5();
        String col6 = obj.getArg6();
        String col7 = obj.getArg7();
        String col8 = obj.getArg8();
        String col9 = obj.getArg9();
        String col10 = obj.getArg10();

        String col11 = obj.getArg11();
        String col12 = obj.getArg12();
        String col13 = obj.getArg13();
        String col14 = obj.getArg14();
        String col15 = obj.getArg15();
        String col16 = obj.getArg16();
        String col17 = obj.getArg17();
        String col18 = obj.getArg18();
        String col19 = obj.getArg19();
        String col20 = obj.getArg20();

        String col21 = obj.getArg21();
        String col22 = obj.getArg22();
        String col23 = obj.getArg23();
        String col24 = obj.getArg24();
        String col25 = obj.getArg25();
        String col26 = obj.getArg26();
        String col27 = obj.getArg27();
        String col28 = obj.getArg28();
        String col29 = obj.getArg29();
        String col30 = obj.getArg30();
        // Tag "n" selects listCol[n-1], which is argN: a view tagged "7" receives getArg7().
        String[] listCol=new String[]{
                col1,col2,col3,col4,col5,col6,col7,col8,col9,col10,col11,col12,col13,col14,col15,col16,col17,col18,col19,col20,
                col21,col22,col23,col24,col25,col26,col27,col28,col29,col30
        };

        this.setspecialControl(obj,position,((ViewHolder) holder).itemView);

        //通过循环方式写入指定的值
        //文本值写入
        int listTextViewCount=((ViewHolder) holder).listTextView.size();
        for (int i = 0; i < listTextViewCount; i++) {
            TextView textView=((TextView)((ViewHolder) holder).listTextView.get(i));
            if (textView==null){
                break;//该列表textview字段属于空则退出
            }
            // Views with no tag are skipped; a tag that is not a String throws ClassCastException
            // at this cast, and a number outside 1 to 30 leaves the text as it was.
            String textTag=(String)textView.getTag();
            if(textTag==null){
                continue;
            }
            // Matching is on the exact text of each number, so tags such as "07" or " 7" match
            // nothing.
            for (int iCol = 1; iCol <= 30; iCol++) {
                if (textTag.equals(String.valueOf(iCol))){
                    textView.setText(listCol[iCol-1]);
                }
            }
        }
        //网络图像值写入
        int listImageViewCount=((ViewHolder) holder).listWebImageView.size();
        // Web images with no tag or an empty tag are skipped.
        for (int i = 0; i < listImageViewCount; i++) {
            WebImageView textView=((WebImageView)((ViewHolder) holder).listWebImageView.get(i));
            int id=textView.getId();
            if(textView.getTag()==null){
                Log.i("adapterlog","webImage getTag  IS null");
                continue;//tag为空则跳过
            }
            String textTag=String.valueOf(textView.getTag());
            if(textTag==null){
                textTag="";
            }
            if(textTag.equals("")){
                continue;
            }
            for (int iCol = 1; iCol <= 30; iCol++) {
                if (textTag.equals(String.valueOf(iCol))){
                    // The record value is passed as stored, with no base image path prepended.
                    AndroidUtils.setWebImageView(((ViewHolder) holder).itemView, id, listCol[iCol-1]);
                }
            }
        }
        //网络图像值写入 圆形
        int listImageCircleViewCount=((ViewHolder) holder).listCircleNetworkImage.size();
        for (int i = 0; i < listImageCircleViewCount; i++) {
            CircleNetworkImage textView=((CircleNetworkImage)((ViewHolder) holder).listCircleNetworkImage.get(i));
            int id=textView.getId();
            // Here the tag is cast, unlike the web image loop, so a non-String tag throws; null
            // becomes empty and is skipped.
            String textTag=(String)textView.getTag();
            if(textTag==null){
                textTag="";
            }
            if(textTag.equals("")){
                continue;
            }
            for (int iCol = 1; iCol <= 30; iCol++) {
                if (textTag.equals(String.valueOf(iCol))){
                    AndroidUtils.setWebImageCircleView(((ViewHolder) holder).itemView, id, listCol[iCol-1]);
                }
            }
        }
        //本地图像值写入
        int listNetworkImageViewCount=((ViewHolder) holder).listImageView.size();
        for (int i = 0; i < listNetworkImageViewCount; i++) {
            // The matched arg is a drawable name resolved by getResource; a name with no drawable
            // gives id 0.
            ImageView textView=((ImageView)((ViewHolder) holder).listImageView.get(i));
            int id=textView.getId();
            String textTag=(String)textView.getTag();
            if(textTag==null){
                continue;
            }
            for (int iCol = 1; iCol <= 30; iCol++) {
                if (textTag.equals(String.valueOf(iCol))){
                    ((android.widget.ImageView)((ViewHolder) holder).itemView.findViewById(id)).setImageResource(getResource(listCol[iCol-1]));
                }
            }
        }

        //按钮控件写入
        int listButtonCount=((ViewHolder) holder).listButton.size();
        for (int i = 0; i < listButtonCount; i++) {
            Button textView=((Button)((ViewHolder) holder).listButton.get(i));
            int id=textView.getId();
            // String.valueOf turns a missing tag into the text "null", which matches none of the
            // numbers below, so an untagged button keeps whatever listener it already had.
            String clickTag=String.valueOf(textView.getTag());
            if (clickTag==null){
                continue;
            }
            // The position goes under the key R.id.button_tag1 because the plain tag holds the
            // number that picks the listener; overwriting it would break that lookup on the next
            // bind. A handler reads the position with getTag(R.id.button_tag1). The button is
            // found again by id, so that id must identify it within the row.
            if (clickTag.equals("1")){
                ((Button)((ViewHolder) holder).itemView.findViewById(id)).setTag(R.id.button_tag1,position);
                ((Button)((ViewHolder) holder).itemView.findViewById(id)).setOnClickListener(onClick1);
            }
            if (clickTag.equals("2")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setOnClickListener(onClick2);
            }
            if (clickTag.equals("3")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setOnClickListener(onClick3);
            }

            if (clickTag.equals("4")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setOnClickListener(onClick4);
            }
            if (clickTag.equals("5")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setOnClickListener(onClick5);
            }

            if (clickTag.equals("6")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setOnClickListener(onClick6);
            }
            if (clickTag.equals("7")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setOnClickListener(onClick7);
            }
            if (clickTag.equals("8")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setOnClickListener(onClick8);
            }
            if (clickTag.equals("9")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setOnClickListener(onClick9);
            }
            if (clickTag.equals("10")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setOnClickListener(onClick10);
            }
            if (clickTag.equals("11")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setOnClickListener(onClick11);
            }
            if (clickTag.equals("12")) {
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setTag(R.id.button_tag1, position);
                ((Button) ((ViewHolder) holder).itemView.findViewById(id)).setOnClickListener(onClick12);
            }
        }
        ((ViewHolder) holder).itemView.setTag(obj);
    }

    /**
     * A layout name with no resource resolves to 0, which inflate cannot load. attachToRoot is
     * false so the parent's layout params apply while RecyclerView attaches the row.
     */
    @Override
    public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int listItemId = getIdFromR(mchildrenLayout, "layout",mContext.getPackageName());

        if (mInflater==null){
            Log.i("adapterlog","mInflater is null");
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(listItemId, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Setters only store the listener; rows already bound keep the old one until they are rebound,
     * for example after notifyDataSetChanged.
     */
    public void setOnClick1(View.OnClickListener onClick1) {
        this.onClick1 = onClick1;
    }
    public void setOnClick2(View.OnClickListener onClick2) {
        this.onClick2 = onClick2;
    }
    public void setOnClick3(View.OnClickListener onClick3) {
        this.onClick3 = onClick3;
    }
    public void setOnClick4(View.OnClickListener onClick4) {
        this.onClick4 = onClick4;
    }
    public void setOnClick5(View.OnClickListener onClick5) {
        this.onClick5 = onClick5;
    }
    public void setOnClick6(View.OnClickListener onClick6) {
        this.onClick6 = onClick6;
    }
    public void setOnClick7(View.OnClickListener onClick7) {
        this.onClick7 = onClick7;
    }
    public void setOnClick8(View.OnClickListener onClick8) {
        this.onClick8 = onClick8;
    }
    public void setOnClick9(View.OnClickListener onClick9) {
        this.onClick9 = onClick9;
    }
    public void setOnClick10(View.OnClickListener onClick10) {
        this.onClick10 = onClick10;
    }
    public void setOnClick11(View.OnClickListener onClick11) {
        this.onClick11 = onClick11;
    }
    public void setOnClick12(View.OnClickListener onClick12) {
        this.onClick12 = onClick12;
    }

    /**
     * Collects widgets once per holder, so the tree walk is not repeated when a recycled row is
     * rebound. The row root must be a ViewGroup or the casts throw.
     */
    static class ViewHolder extends IViewHolder {
        List<View> listTextView=null;
        List<View> listWebImageView=null;
        List<View> listCircleNetworkImage=null;
        List<View> listImageView=null;
        List<View> listButton=null;

        public ViewHolder(View itemView) {
            super(itemView);
            // Exact class matching keeps the lists apart: a plain TextView lands only in
            // listTextView, and a Button, though it extends TextView, only in listButton.
            listTextView= getAllChildren((ViewGroup)itemView,TextView.class);
            listWebImageView= getAllChildren((ViewGroup)itemView,WebImageView.class);
            listCircleNetworkImage= getAllChildren((ViewGroup)itemView,CircleNetworkImage.class);
            listImageView= getAllChildren((ViewGroup)itemView,ImageView.class);
            listButton= getAllChildren((ViewGroup) itemView,Button.class);
        }
    }
    //供子类重写，设置特殊控件
    public void setspecialControl(SysPassNewValue obj,int position,View view){
    }

    public void setScrolling(boolean scrolling) {
        this.isScrolling = scrolling;
    }

}
