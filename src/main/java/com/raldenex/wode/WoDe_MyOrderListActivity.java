/*
 * Shows the user's orders as tabs, one MyOrder_FragmentList per entry of TITLE, inside a ViewPager
 * driven by a TabPageIndicator. onCreate builds the pager through initView, then selects the
 * starting tab from the "ordertype" intent extra. BasePagerAdapter records the page the pager
 * marks as primary in mCurrentFragment and curPosition. onActivityResult uses both to tell that
 * fragment to reload with its tab title.
 */
package com.raldenex.wode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseFragmentActivity;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CommonUtils;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.TabPageIndicator;
import com.raldenex.libs.ToastUtils;

/**
 * @ClassName: WoDe_MyOrderListActivity
 * @Description: 展示我的订单列表
 */
public class WoDe_MyOrderListActivity extends BaseFragmentActivity implements View.OnClickListener {

    private View includeTitle;
    private String orderType = "all";
    /**
     * Tab labels. The pager has one page per entry, and each page's fragment receives its label
     * under "TITLES".
     */
    private static final String[] TITLE = new String[]{"全部 ", "待付款", "待发货", "待收货", "已完成"};
    private FragmentPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private TabPageIndicator mIndicator;
    private int firstopen = 0;
    private BasePagerAdapter adapter;
    /**
     * Index of the primary page, written by BasePagerAdapter.setPrimaryItem.
     */
    private int curPosition = 0;


    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.wode_myorder_listlishi_view_pager);
        // Keeps up to three pages on each side of the current one alive, so switching among nearby
        // tabs does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mIndicator = (TabPageIndicator) findViewById(R.id.vpi_id_indicator_myorder);
        adapter = new BasePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The indicator reads its tabs from the pager, so the adapter must be set first.
        mIndicator.setViewPager(mViewPager);
        setTabPagerIndicator();
        notFirstOpen = false;
    }

    /**
     * Set to false once initView has built the pager.
     */
    boolean notFirstOpen = true;

    /**
     * Styles the tab strip. The divider, underline and selected text share the txtzishe color,
     * unselected text is gray, and the text size is 16 sp converted to pixels.
     */
    private void setTabPagerIndicator() {
        mIndicator
                .setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_NOSAME);
        mIndicator.setDividerColor(getResources().getColor(R.color.txtzishe));

        mIndicator.setDividerPadding(CommonUtils.dip2px(getApplicationContext(), 10));
        mIndicator.setIndicatorColor((getResources().getColor(R.color.txtzishe)));
        mIndicator.setTextColorSelected((getResources().getColor(R.color.txtzishe)));
        mIndicator.setTextColor(Color.parseColor("#797979"));
        mIndicator.setTextSize(CommonUtils.sp2px(getApplicationContext(), 16));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When any started activity returns, the primary page's fragment reloads using its tab
        // label. This needs setPrimaryItem to have run so the current fragment is set. Example: on
        // the third tab curPosition is 2, so updateData receives TITLE[2].
        super.onActivityResult(requestCode, resultCode, data);
        ((MyOrder_FragmentList) adapter.getCurrentFragment()).updateData(TITLE[curPosition]);
    }

    @Override
    public void onClick(View v) {
        if (!AndroidUtils.isNotFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_spc_head_return:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            default:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wode_myorderlist);
        ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));// 颜色
        ChengJinShiBarUtil.StatusBarLightMode(this, true);// 图标

        StopSecondSetupApk signInfo = new StopSecondSetupApk(this);
        if (!signInfo.getSignInfo()) {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            this.finish();
        } else {


            includeTitle = (View) findViewById(R.id.spc_wode_myorder_list_history_head);
            TextView tit = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
            tit.setText("我的订单 ");

            Button bt1 = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
            bt1.setOnClickListener(this);
            // initView must run before the intent is read, because the tab selection below uses
            // mViewPager.
            initView();

            Intent intent = getIntent();
            orderType = intent.getStringExtra("ordertype");
            // Each recognised "ordertype" code chooses a tab; for example, "3" selects position 3.
            // "0" and unrecognised codes stay on position 0.
            int position = 0;
            if (orderType.equals("0")) {
                orderType = "全部";
            }
            if (orderType.equals("1")) {
                orderType = "待拼单";
                position = 1;
            }
            if (orderType.equals("2")) {
                orderType = "待发货";
                position = 2;
            }
            if (orderType.equals("3")) {
                orderType = "待收货";
                position = 3;
            }
            if (orderType.equals("5")) {
                orderType = "待退款";
                position = 4;
            }
            if (orderType.equals("6")) {
                orderType = "已退款";
                position = 5;
            }
            mViewPager.setCurrentItem(position);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * @ClassName: BasePagerAdapter
     * @Description: 订单列表适配器
     */
    class BasePagerAdapter extends FragmentPagerAdapter {
        //当前的fragment
        Fragment mCurrentFragment = null;
        /**
         * The Fragment that will be managed by the adapter.
         */
        Fragment fragment = null;
        String[] titles = TITLE;

        public BasePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }

        /**
         * FragmentPagerAdapter calls this only when it holds no fragment for the position, so each
         * tab gets a new MyOrder_FragmentList carrying its TITLE label under "TITLES".
         */
        @Override
        public Fragment getItem(int position) {
            fragment = new MyOrder_FragmentList();
            Bundle bundle = new Bundle();
            bundle.putString("TITLES", TITLE[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public void setPrimaryItem(ViewGroup viewpager, int position, Object object) {
            // Records the page the pager marks as current before delegating, so onActivityResult
            // can reach that fragment and its index.
            mCurrentFragment = (Fragment) object;
            curPosition = position;
            super.setPrimaryItem(viewpager, position, object);
        }
    }
}
