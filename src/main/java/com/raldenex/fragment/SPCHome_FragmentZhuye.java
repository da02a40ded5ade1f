/*
 * Builds and drives the home screen fragment: a pull-to-refresh list whose header holds a picture
 * carousel, category buttons, picture tiles and four horizontal item strips. onCreateView inflates
 * the root and the header once, wires the click listeners, then fires two list requests. Their
 * callbacks run getCarouselList, which feeds the carousel through initialize, and
 * getBroadCastPicList, which routes each returned row by the number from getIntValue3 to a header
 * view or to one of the four section lists. Picture tiles carry their target id as a view tag set
 * during that routing, and their listeners read the tag at click time to open a detail or search
 * activity. Strip item buttons call back into onClick with a position tag that indexes the
 * matching section list, so the lists must stay as the last response left them.
 */
package com.raldenex.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.http.CircleNetworkImage;
import com.android.http.WebImageView;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.barcode.zxing.spcActivityCapture;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.base_shouyeList_chuangyizhanchen_ListAdapter;
import com.raldenex.adapter.base_shouyeList_huodongwuliao_ListAdapter;
import com.raldenex.adapter.base_shouyeList_jicaishangcheng_ListAdapter;
import com.raldenex.adapter.base_shouyeList_yutaotao_ListAdapter;
import com.raldenex.adapter.main_Pingdan_Adapter;
import com.raldenex.category.MingXing_Search;
import com.raldenex.category.activityclass_Search;
import com.raldenex.category.jicaiCityclass_Search;
import com.raldenex.category.makespaceclass_Search;
import com.raldenex.category.materialclass_Search;
import com.raldenex.category.performingclass_Search;
import com.raldenex.category.prcompanyclass_Search;
import com.raldenex.category.roomclass_Search;
import com.raldenex.category.yijianHeCheng_LeftNav;
import com.raldenex.category.yutaotaoclass_Search;
import com.raldenex.findgoods.findgoods_chat_withserver;
import com.raldenex.libs.ADInfo;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.CycleViewPager;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.ViewFactory;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.modeldetail.activity_detail;
import com.raldenex.modeldetail.activitymaterial_detail;
import com.raldenex.modeldetail.activityroom_detail;
import com.raldenex.modeldetail.makespace_detail;
import com.raldenex.modeldetail.mingxing_detail;
import com.raldenex.modeldetail.performing_detail;
import com.raldenex.modeldetail.prcompany_detail;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.util.data.JsonUtils;
import com.util.data.Result;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForListYTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

//主页面界面，首页界面
public class SPCHome_FragmentZhuye extends Fragment implements
		OnClickListener, OnItemClickListener, OnLoadMoreListener, OnRefreshListener
		, EasyPermissions.PermissionCallbacks {
	/**
	 * Request code for the scanner activity: passed to startActivityForResult in checkCamera and
	 * compared in onActivityResult.
	 */
	private final int SCANER_CODE = 1;
	/**
	 * Request code compared in onActivityResult; together with result code 1 it updates the city
	 * text and calls onRefresh. The client service button in onCreateView also starts its activity
	 * with request code 2, so a result code of 1 from that screen takes the same branch.
	 */
	private final int SELECT_CITY = 2;
	private LoadMoreFooterView loadMoreFooterView;
	/**
	 * Root view of the fragment, kept across onCreateView calls so the layout and header are
	 * inflated once. Many click paths take their intent context from it, so it must be set before
	 * any listener fires.
	 */
	private View view = null;
	public Activity mActivity;
	/**
	 * Header inflated once in onCreateView; every image, text and tag lookup in
	 * getBroadCastPicList, getpicturebykindData and declareFunctionClick goes through it, so those
	 * methods need onCreateView to have run first.
	 */
	private View headerView = null;
	/**
	 * Looked up in initialize from the fragment manager and read by mAdCycleViewListener, so a
	 * carousel click only works after a carousel response has arrived.
	 */
	private CycleViewPager cycleViewPager = null;
	private main_Pingdan_Adapter pdan_mAdapter;
	/**
	 * Backing list handed to main_Pingdan_Adapter in onCreateView; the adapter receives this same
	 * list object on every onCreateView call.
	 */
	private List<SysPassNewValue> pd_NewsList = new ArrayList<>();

	private View includeTitle;
	private View includeData;
	private IRecyclerView iRecyclerView;
	/**
	 * Page counter for the bottom list; onRefresh puts it back to 1.
	 */
	private int hd_currentPage = 1;
	/**
	 * Created anew by each showMyDialog call and dismissed by closeMyDialog, so the pair is
	 * expected to run in that order.
	 */
	public CustomProgressDialog dialog;
	private String sanShopId = "-1";
	private String guanGaoShopId = "0";
	/**
	 * Read once when the fragment is built, from the application singleton. Each getVarValue38
	 * path is appended to it by plain concatenation: a base of "X/" and a value of "a.jpg" give
	 * "X/a.jpg", so the base must carry its own trailing separator.
	 */
	private String gs_webimagepath = SPCApplication.getInstance().getWebImagePath();
	private boolean firstopen=true;
	private boolean isFirst=false;
	private PopupWindow popupWindow;
	/**
	 * Permission set checked again in onPermissionsDenied.
	 */
	String[] params = {Manifest.permission.CAMERA};
	/**
	 * Window alpha shared between the dismiss thread in poponDismissListener, which raises it, and
	 * mHandler, which applies it on the handler's thread.
	 */
	private float alpha = 1;
	public static final int WRITE_EXTERNAL_STORAGE=100;
	private static final int RC_CAMERA = 222;
	//消息1：按当前透明度刷新窗口背景
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 does anything; it applies the alpha field rather than message.obj, so
			// a message still in the queue applies whatever value the field holds by the time it
			// is handled.
			switch (msg.what) {
				case 1:
					backgroundAlpha(alpha);
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Three parallel five-slot arrays describing carousel page i: imageUrls holds the full picture
	 * path, imageType the type string that triggerclick switches on, and imageIds the target id.
	 * initialize fills all three, and the carousel listener reads them at the same index.
	 */
	private String[] imageType={"","","","","",};
	private String[] imageUrls={"","","","","",};
	private String[] imageIds={"","","","","",};

	//基材商城
	private List<com.util.data.SysPassNewValue> jicaiCityList= new ArrayList<com.util.data.SysPassNewValue>();
	//陟逋涂涂
	private List<com.util.data.SysPassNewValue> yutaotaoList= new ArrayList<com.util.data.SysPassNewValue>();
	//活动物料
	private List<com.util.data.SysPassNewValue> huodongwuliaoList= new ArrayList<com.util.data.SysPassNewValue>();
	//创意展陈
	private List<com.util.data.SysPassNewValue> chuangyizhanchenList= new ArrayList<com.util.data.SysPassNewValue>();

	/**
	 * When the camera is already granted it opens the scanner for a result; otherwise it asks with
	 * a rationale, and the annotation makes the library re-enter this method after a grant, which
	 * then takes the first branch.
	 */
	@AfterPermissionGranted(RC_CAMERA)
	private void checkCamera(){
		if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
			Intent intent = new Intent(getContext(), spcActivityCapture.class);
			startActivityForResult(intent, SCANER_CODE);
			getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		} else {
			EasyPermissions.requestPermissions(this,"为了您能够正常使用扫一扫功能，悠悠需要获得相机权限",RC_CAMERA, Manifest.permission.CAMERA);
		}
	}

	/**
	 * Sets the global ImageLoader configuration: stub, empty-URI and failure placeholders, plus
	 * memory and disc caching by default. It runs on every onCreateView, before any carousel
	 * picture is loaded through the library.
	 */
	private void configImageLoader() {
		// 初始化ImageLoader
		@SuppressWarnings("deprecation")
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_stub) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.spc_shouye_guanggao_default) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.icon_error) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.build(); // 创建配置过得DisplayImageOption对象

		// LIFO processing loads the most recently requested pictures first, and the thread
		// priority sits two steps below normal so decoding yields to the UI. Only one size per URI
		// is kept in the memory cache, and disc files are named by the MD5 of their URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity())
				.defaultDisplayImageOptions(defaultOptions)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Handles the category 90 response. Each row's getIntValue3 number, as a string, picks its
	 * target, and every check is a separate if rather than an else-if, so one row can hit more
	 * than one block: 70650 both sets the img_zhuye_chuangyi_zhanchen tile and joins
	 * chuangyizhanchenList. After the loop the four strips get fresh adapters over the rebuilt
	 * lists, and the progress dialog opened by getBroadCastPic is closed on each exit path.
	 */
	private void getBroadCastPicList(Result<List<com.util.data.SysPassNewValue>> list) {
		String bsIdValue="";
		Log.i("luktel555","bsIdValue=读取首页的广告图片");

		// A null result or null data closes the dialog and returns before the lists are cleared,
		// so the strips keep their previous rows.
		if(list==null){
			closeMyDialog();
			return;
		}
		if(list.getData()==null){
			closeMyDialog();
			return;
		}
		// Cleared before the loop so each response replaces the section contents instead of
		// appending to them; onClick indexes these lists by adapter position, so they must match
		// what the adapters show.
		jicaiCityList.clear();
		yutaotaoList.clear();
		huodongwuliaoList.clear();
		chuangyizhanchenList.clear();

		for(int i=0;i<list.getData().size();i++){
			//获取bsId
			bsIdValue = (list.getData().get(i).getIntValue3())+"";
			//获取图片标题
			String imgtitle = (list.getData().get(i).getVarValue1());
			//获取图片路径
			String imgpath = gs_webimagepath+ (list.getData().get(i).getVarValue38());
			//获取图片目标ID
			String imgutil = (list.getData().get(i).getVarValue2());
			list.getData().get(i).getVarValue5();
			// Extra text of the row; stored only as varValue4 of the section items.
			String imgorderuser = (list.getData().get(i).getText1());



			// Row 70701 is only logged here; it is also collected by the strip block further down.
			if(bsIdValue.equals("70701")){
				String s=list.getData().get(i).getVarValue1();
				Log.i("test222222","getVarValue1");
				Log.i("test222222","getVarValue1="+s);

				String s1=list.getData().get(i).getText1();
				Log.i("test222222","getText1");
				Log.i("test222222","getText1="+s1);
			}


			// An empty target id becomes "0", the value every click handler treats as not set.
			if(imgutil.equals("")){imgutil="0";};
			if(imgutil.isEmpty()){imgutil="0";};

			// Codes 70100 to 70109 each load one header category picture; they set no tag, because
			// the category buttons open fixed screens.
			if(bsIdValue.equals("70102")){
				//明星推荐
				AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_mingxing_mingren,imgpath);

			}

			if(bsIdValue.equals("70100")){
				//方案库
				AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_huodong_fangan,imgpath);
			}

			if(bsIdValue.equals("70103")){
				//演艺资源
				AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_yangyi_zhiyuan,imgpath);
			}

			if(bsIdValue.equals("70104")){
				//活动物料
				AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_huodong_wuliao,imgpath);
			}

			if(bsIdValue.equals("70650")){
				//创意展陈
				AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_chuangyi_zhanchen,imgpath);
			}

			if(bsIdValue.equals("70107")){
				//活动场馆
				AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_huodong_changguan,imgpath);
			}

			if(bsIdValue.equals("70108")){
				//公关公司
				AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_gongguangongsi,imgpath);
			}

			if(bsIdValue.equals("70109")){
				//校园行
				AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_school,imgpath);
			}

			if(bsIdValue.equals("70101")){
				//一键创作
				AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_yijianchuangzuo,imgpath);
			}

			if(bsIdValue.equals("70106")){
				//涂涂世界
				AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_yutaotao,imgpath);
			}

			if(bsIdValue.equals("70105")){
				//集采尚城
				AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_jicaishangcheng,imgpath);
			}




			// Codes 70200, 70201 and 70300 fill the three pictures of the id_shouye_broadcast1
			// block and tag each with its target id. The tag is what the left and right listeners
			// read, and their handlers call toString on it directly, so they expect this row to
			// have arrived before a tap.
			if(bsIdValue.equals("70200")){//贵宾厅左侧图片
				View view=headerView.findViewById(R.id.id_shouye_broadcast1);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_fanganku_left,imgpath);
				((WebImageView)headerView.findViewById(R.id.webimg_zhuye_fanganku_left)).setTag(imgutil);
			}


			if(bsIdValue.equals("70201")){//贵宾厅右侧图片
				View view=headerView.findViewById(R.id.id_shouye_broadcast1);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_fanganku_right,imgpath);
				((WebImageView)headerView.findViewById(R.id.webimg_zhuye_fanganku_right)).setTag(imgutil);
			}


			if(bsIdValue.equals("70300")){//贵宾厅底部图片
				View view=headerView.findViewById(R.id.id_shouye_broadcast1);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_fanganku_bottom,imgpath);
				((WebImageView)headerView.findViewById(R.id.webimg_zhuye_fanganku_bottom)).setTag(imgutil);
			}




			// Codes 70400 to 70406 fill seven pictures in the id_shouye_broadcast2 block and tag
			// each with its target id; listeners for img2 to img7 open a detail page, while img1
			// turns the tag into a search keyword.
			if(bsIdValue.equals("70400")){//名星广场第一张图片
				View view=headerView.findViewById(R.id.id_shouye_broadcast2);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_mingxingziyuan_img1,imgpath);
				((WebImageView)headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img1)).setTag(imgutil);
			}

			if(bsIdValue.equals("70401")){//名星广场第二张图片
				View view=headerView.findViewById(R.id.id_shouye_broadcast2);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_mingxingziyuan_img2,imgpath);
				((WebImageView)headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img2)).setTag(imgutil);
			}




			if(bsIdValue.equals("70402")){//名星广场第三张图片
				View view=headerView.findViewById(R.id.id_shouye_broadcast2);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_mingxingziyuan_img3,imgpath);
				((WebImageView)headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img3)).setTag(imgutil);
			}




			if(bsIdValue.equals("70403")){//名星广场第四张图片
				View view=headerView.findViewById(R.id.id_shouye_broadcast2);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_mingxingziyuan_img4,imgpath);
				((WebImageView)headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img4)).setTag(imgutil);
			}


			if(bsIdValue.equals("70404")){//名星广场第五张图片
				View view=headerView.findViewById(R.id.id_shouye_broadcast2);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_mingxingziyuan_img5,imgpath);
				((WebImageView)headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img5)).setTag(imgutil);
			}


			if(bsIdValue.equals("70405")){//名星广场第六张图片
				View view=headerView.findViewById(R.id.id_shouye_broadcast2);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_mingxingziyuan_img6,imgpath);
				((WebImageView)headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img6)).setTag(imgutil);
			}


			if(bsIdValue.equals("70406")){//名星广场第七张图片
				View view=headerView.findViewById(R.id.id_shouye_broadcast2);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_mingxingziyuan_img7,imgpath);
				((WebImageView)headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img7)).setTag(imgutil);
			}



			// Code 70500 fills the large picture of the id_shouye_broadcast3 block and tags it;
			// its listener turns the tag into a search keyword, with "0" sent as an empty keyword.
			if(bsIdValue.equals("70500")){//演艺资源
				View view=headerView.findViewById(R.id.id_shouye_broadcast3);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_yanyiziyuan_img1,imgpath);
				((WebImageView)headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_img1)).setTag(imgutil);
			}


			// Codes 70501 to 70504 fill circular pictures with a title each and tag them with the
			// target id; their listeners pass a tag other than "0" on to jumpYangYiZhiYuan.
			if(bsIdValue.equals("70501")){//演艺资源
				View view=headerView.findViewById(R.id.id_shouye_broadcast3);
				AndroidUtils.setWebImageCircleView(view, R.id.webimg_zhuye_yanyiziyuan_right_img2,imgpath);
				((CircleNetworkImage)headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_right_img2)).setTag(imgutil);
				((TextView)view.findViewById(R.id.tv_sy_yanyiziyuan_title1)).setText(imgtitle);
			}

			if(bsIdValue.equals("70502")){//演艺资源
				View view=headerView.findViewById(R.id.id_shouye_broadcast3);
				AndroidUtils.setWebImageCircleView(view, R.id.webimg_zhuye_yanyiziyuan_img2,imgpath);
				((CircleNetworkImage)headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_img2)).setTag(imgutil);
				((TextView)view.findViewById(R.id.tv_sy_yanyiziyuan_title2)).setText(imgtitle);
			}

			if(bsIdValue.equals("70503")){//演艺资源
				View view=headerView.findViewById(R.id.id_shouye_broadcast3);
				AndroidUtils.setWebImageCircleView(view, R.id.webimg_zhuye_yanyiziyuan_img3,imgpath);
				((CircleNetworkImage)headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_img3)).setTag(imgutil);
				((TextView)view.findViewById(R.id.tv_sy_yanyiziyuan_title3)).setText(imgtitle);
			}

			if(bsIdValue.equals("70504")){//演艺资源
				View view=headerView.findViewById(R.id.id_shouye_broadcast3);
				AndroidUtils.setWebImageCircleView(view, R.id.webimg_zhuye_yanyiziyuan_img4,imgpath);
				((CircleNetworkImage)headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_img4)).setTag(imgutil);
				((TextView)view.findViewById(R.id.tv_sy_yanyiziyuan_title4)).setText(imgtitle);
			}


			// Codes 70600 to 70602 only load pictures in the id_shouye_broadcast4 block; no tag is
			// set and declareFunctionClick binds no listener to them.
			if(bsIdValue.equals("70600")){//愛招商
				View view=headerView.findViewById(R.id.id_shouye_broadcast4);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_school4_img1,imgpath);
			}

			if(bsIdValue.equals("70601")){//愛招商
				View view=headerView.findViewById(R.id.id_shouye_broadcast4);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_school4_img2,imgpath);
			}

			if(bsIdValue.equals("70602")){//愛招商
				View view=headerView.findViewById(R.id.id_shouye_broadcast4);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_school4_img3,imgpath);
			}

			//基材商城
			if(	(bsIdValue.equals("70701"))||
					(bsIdValue.equals("70702"))||
					(bsIdValue.equals("70703"))||
					(bsIdValue.equals("70704"))||
					(bsIdValue.equals("70705"))||
					(bsIdValue.equals("70706"))||
					(bsIdValue.equals("70707"))||
					(bsIdValue.equals("70708"))||
					(bsIdValue.equals("70709"))||
					(bsIdValue.equals("70710"))
					) {
				//基材商城
				com.util.data.SysPassNewValue info1=new com.util.data.SysPassNewValue();
				//图片目标ID
				info1.setVarValue1(imgutil);
				//图片标题
				info1.setVarValue2(imgtitle);
				//图片路径
				info1.setVarValue3(imgpath);
				// Each section item uses the same field layout: varValue1 target id, varValue2
				// title, varValue3 full picture path, varValue4 extra text. onClick reads
				// varValue1 back by position.
				info1.setVarValue4(imgorderuser);
				// The four section lists are cleared before the loop, so each call rebuilds them
				// from this response.
				jicaiCityList.add(info1);
			}

			//涂涂世界
			if(	(bsIdValue.equals("70610"))||
					(bsIdValue.equals("70611"))||
					(bsIdValue.equals("70612"))||
					(bsIdValue.equals("70613"))||
					(bsIdValue.equals("70614"))||
					(bsIdValue.equals("70615"))||
					(bsIdValue.equals("70616"))||
					(bsIdValue.equals("70617"))||
					(bsIdValue.equals("70618"))||
					(bsIdValue.equals("70619"))
					) {
				// Codes 70610 to 70619 build items for yutaotaoList with the same field layout as
				// the block above.
				com.util.data.SysPassNewValue info1=new com.util.data.SysPassNewValue();
				//图片目标ID
				info1.setVarValue1(imgutil);
				//图片标题
				info1.setVarValue2(imgtitle);
				//图片路径
				info1.setVarValue3(imgpath);
				info1.setVarValue4(imgorderuser);

				Log.i("yutaotao888",imgtitle+"  "+imgpath);

				yutaotaoList.add(info1);
			}

			//活动物料
			if(	(bsIdValue.equals("70630"))||
					(bsIdValue.equals("70631"))||
					(bsIdValue.equals("70632"))||
					(bsIdValue.equals("70633"))||
					(bsIdValue.equals("70634"))||
					(bsIdValue.equals("70635"))||
					(bsIdValue.equals("70636"))||
					(bsIdValue.equals("70637"))||
					(bsIdValue.equals("70638"))||
					(bsIdValue.equals("70639"))
					) {
				// Codes 70630 to 70639 build items for huodongwuliaoList.
				com.util.data.SysPassNewValue info1=new com.util.data.SysPassNewValue();
				//图片目标ID
				info1.setVarValue1(imgutil);
				//图片标题
				info1.setVarValue2(imgtitle);
				//图片路径
				info1.setVarValue3(imgpath);
				info1.setVarValue4(imgorderuser);
				huodongwuliaoList.add(info1);
			}

			//创意展陈
			if(	(bsIdValue.equals("70650"))||
					(bsIdValue.equals("70651"))||
					(bsIdValue.equals("70652"))||
					(bsIdValue.equals("70653"))||
					(bsIdValue.equals("70654"))||
					(bsIdValue.equals("70655"))||
					(bsIdValue.equals("70656"))||
					(bsIdValue.equals("70657"))||
					(bsIdValue.equals("70658"))||
					(bsIdValue.equals("70659"))
					) {
				// Codes 70650 to 70659 build items for chuangyizhanchenList; 70650 has also set
				// the header tile above.
				com.util.data.SysPassNewValue info1=new com.util.data.SysPassNewValue();
				//图片目标ID
				info1.setVarValue1(imgutil);
				//图片标题
				info1.setVarValue2(imgtitle);
				//图片路径
				info1.setVarValue3(imgpath);
				info1.setVarValue4(imgorderuser);
				chuangyizhanchenList.add(info1);
			}



			//场馆推荐
			if(bsIdValue.equals("70660")){//场馆推荐
				// Codes 70660 to 70665 fill six venue cards in the id_shouye_broadcast8 block:
				// picture, title, a tag on the picture and the same id as the tag of the card
				// button. Only the buttons get listeners in declareFunctionClick, and they go
				// through jumpRoom.
				View view=headerView.findViewById(R.id.id_shouye_broadcast8);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_room8_tuijian1,imgpath);
				AndroidUtils.setTextView(view, R.id.tv_zhuye_room8_tuijian1,imgtitle);
				AndroidUtils.setWebImageTag(view, R.id.webimg_zhuye_room8_tuijian1,imgutil);
				((Button)view.findViewById(R.id.bt_zhuye_room8_tuijian1)).setTag(imgutil);
			}


			//场馆推荐
			if(bsIdValue.equals("70661")){//场馆推荐
				View view=headerView.findViewById(R.id.id_shouye_broadcast8);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_room8_tuijian2,imgpath);
				AndroidUtils.setTextView(view, R.id.tv_zhuye_room8_tuijian2,imgtitle);
				AndroidUtils.setWebImageTag(view, R.id.webimg_zhuye_room8_tuijian2,imgutil);
				((Button)view.findViewById(R.id.bt_zhuye_room8_tuijian2)).setTag(imgutil);
			}


			//场馆推荐
			if(bsIdValue.equals("70662")){//场馆推荐
				View view=headerView.findViewById(R.id.id_shouye_broadcast8);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_room8_tuijian3,imgpath);
				AndroidUtils.setTextView(view, R.id.tv_zhuye_room8_tuijian3,imgtitle);
				AndroidUtils.setWebImageTag(view, R.id.webimg_zhuye_room8_tuijian3,imgutil);
				((Button)view.findViewById(R.id.bt_zhuye_room8_tuijian3)).setTag(imgutil);

			}


			//场馆推荐
			if(bsIdValue.equals("70663")){//场馆推荐
				View view=headerView.findViewById(R.id.id_shouye_broadcast8);

				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_room8_tuijian4,imgpath);
				AndroidUtils.setTextView(view, R.id.tv_zhuye_room8_tuijian4,imgtitle);
				AndroidUtils.setWebImageTag(view, R.id.webimg_zhuye_room8_tuijian4,imgutil);
				((Button)view.findViewById(R.id.bt_zhuye_room8_tuijian4)).setTag(imgutil);

			}



			//场馆推荐
			if(bsIdValue.equals("70664")){//场馆推荐
				View view=headerView.findViewById(R.id.id_shouye_broadcast8);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_room8_tuijian5,imgpath);
				AndroidUtils.setTextView(view, R.id.tv_zhuye_room8_tuijian5,imgtitle);
				AndroidUtils.setWebImageTag(view, R.id.webimg_zhuye_room8_tuijian5,imgutil);
				((Button)view.findViewById(R.id.bt_zhuye_room8_tuijian5)).setTag(imgutil);

			}


			//场馆推荐
			if(bsIdValue.equals("70665")){//场馆推荐
				View view=headerView.findViewById(R.id.id_shouye_broadcast8);
				AndroidUtils.setWebImageView(view, R.id.webimg_zhuye_room8_tuijian6,imgpath);
				AndroidUtils.setTextView(view, R.id.tv_zhuye_room8_tuijian6,imgtitle);
				AndroidUtils.setWebImageTag(view, R.id.webimg_zhuye_room8_tuijian6,imgutil);
				((Button)view.findViewById(R.id.bt_zhuye_room8_tuijian6)).setTag(imgutil);
			}






		}


		// With the lists rebuilt, each strip gets a new horizontal adapter over its field list.
		// setOnClick1(this) routes the item buttons back to this fragment's onClick, which
		// resolves the position against the same list.
		View view5 = headerView.findViewById(R.id.id_shouye_broadcast5);
		// Strips 5 and 6 reach hx_recyclerView through an inner container, while strips 7 and 9
		// search their section view directly. Every lookup is scoped to its section view because
		// the four strips share the id hx_recyclerView.
		RecyclerView recyclerView5= (RecyclerView) view5.findViewById(R.id.xl_browse_jicaishangcheng_PulllistView).findViewById(R.id.hx_recyclerView);
		base_shouyeList_jicaishangcheng_ListAdapter adapter = new base_shouyeList_jicaishangcheng_ListAdapter(getContext(), jicaiCityList,"item_shouye_jicaishangcheng5_adapter");
		adapter.setOnClick1(this);
		recyclerView5.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
		recyclerView5.setAdapter(adapter);



		View view6 = headerView.findViewById(R.id.id_shouye_broadcast6);
		RecyclerView recyclerView6= (RecyclerView) view6.findViewById(R.id.xl_browse_yutaotao_PulllistView).findViewById(R.id.hx_recyclerView);
		base_shouyeList_yutaotao_ListAdapter adapter6 = new base_shouyeList_yutaotao_ListAdapter(getContext(), yutaotaoList,"item_shouye_yutaotao6_adapter");
		adapter6.setOnClick1(this);
		recyclerView6.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
		recyclerView6.setAdapter(adapter6);



		View view7 = headerView.findViewById(R.id.id_shouye_broadcast7);
		RecyclerView recyclerView7= (RecyclerView) view7.findViewById(R.id.hx_recyclerView);
		base_shouyeList_huodongwuliao_ListAdapter adapter7 = new base_shouyeList_huodongwuliao_ListAdapter(getContext(), huodongwuliaoList,"item_shouye_huodongwuliao7_adapter");
		adapter7.setOnClick1(this);
		recyclerView7.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
		recyclerView7.setAdapter(adapter7);




		View view9 = headerView.findViewById(R.id.id_shouye_broadcast9);
		RecyclerView recyclerView9= (RecyclerView) view9.findViewById(R.id.hx_recyclerView);
		base_shouyeList_chuangyizhanchen_ListAdapter adapter9 = new base_shouyeList_chuangyizhanchen_ListAdapter(getContext(), chuangyizhanchenList,"item_shouye_chuangyizhancheng9_adapter");
		adapter9.setOnClick1(this);
		recyclerView9.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
		recyclerView9.setAdapter(adapter9);






		// Balances the showMyDialog call made just before this method in the getBroadCastPic
		// callback.
		closeMyDialog();
	}

	/**
	 * A null list or null data leaves the carousel as it was. Only the first five rows are read; missing
	 * rows leave their url, type and id as "", and extra rows are ignored.
	 */
	private void getCarouselList(Result<List<com.util.data.SysPassNewValue>> list) {
		// Unlike the broadcast handler there is no dialog to close here, so a missing result just
		// returns.
		if(list==null||list.getData()==null){
			return;
		}
		Log.i("yser", "getList======================start");
		Log.i("yser", "getList" + list.getMsg());
		Log.i("yser", "getList" + String.valueOf(list.getData()));
		Log.i("yser", "getList toJson:" + JsonUtils.toJson(list));

		String s0="";
		String s1="";
		String s2="";
		String s3="";
		String s4="";
		String t0="";
		String t1="";
		String t2="";
		String t3="";
		String t4="";
		String i0="";
		String i1="";
		String i2="";
		String i3="";
		String i4="";
		// Each row is matched by index, so position in the response decides the carousel slot.
		for (int i = 0; i < list.getData().size(); i++) {
			Log.i("yser", "" + list.getData().get(i).getVarValue38());


			if(i==0){
				// Slot 0 as an example: with a base of "X/" and a getVarValue38 of "a.jpg", s0 is
				// "X/a.jpg"; t0 takes the row's getVarValue2 as the click type, and i0 takes
				// getIntValue3 as text, so 12 becomes "12".
				s0 = gs_webimagepath+ (list.getData().get(i).getVarValue38());
				t0=list.getData().get(i).getVarValue2();
				i0=String.valueOf(list.getData().get(i).getIntValue3());
			}

			if(i==1){
				s1 = gs_webimagepath+ (list.getData().get(i).getVarValue38());
				t1=list.getData().get(i).getVarValue2();
				i1=String.valueOf(list.getData().get(i).getIntValue3());
			}

			if(i==2){
				s2 = gs_webimagepath+ (list.getData().get(i).getVarValue38());
				t2=list.getData().get(i).getVarValue2();
				i2=String.valueOf(list.getData().get(i).getIntValue3());
			}

			if(i==3){
				s3 = gs_webimagepath+ (list.getData().get(i).getVarValue38());
				t3=list.getData().get(i).getVarValue2();
				i3=String.valueOf(list.getData().get(i).getIntValue3());
			}

			if(i==4){
				s4 = gs_webimagepath+ (list.getData().get(i).getVarValue38());
				t4=list.getData().get(i).getVarValue2();
				i4=String.valueOf(list.getData().get(i).getIntValue3());
			}

		}
		// Hands all fifteen values to initialize, which stores them in the shared arrays and
		// rebuilds the carousel pages.
		initialize(s0,s1, s2, s3, s4,t0,t1, t2, t3, t4,i0,i1, i2, i3, i4);
	}

	/**
	 * Asks for one article of a given type id; the callback passes the same kind on so
	 * getpicturebykindData knows which header picture to set.
	 */
	private void getpicturebykind(String kind) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/data");
		map.put("method", "getArticleByTypeId");
		map.put("channelid", "1");
		map.put("typeid", kind);
		new sendOrderToServerForValueYTask(new GetTaskListener<Result<com.util.data.SysPassNewValue> >(){
			@Override
			public void onGetTaskPostExecute(String key,YGetTask<Result<com.util.data.SysPassNewValue>> getTask) {
				getpicturebykindData(getTask.getValue(),kind);


			}
		}, map
		).execute();
	}

	/**
	 * Maps a type id to one header picture and loads the returned article's picture into it; a
	 * kind with no branch changes nothing.
	 */
	private void getpicturebykindData(Result<com.util.data.SysPassNewValue> value, String kind) {
		Log.i("yser", "getdata======================start");
		Log.i("yser", "getData1" + value.getMsg());
		Log.i("yser", "getData1" + String.valueOf(value.getData()));

		// Built the same way as the other picture paths: the image base path followed by
		// getVarValue38.
		String s =gs_webimagepath + (value.getData().getVarValue38());
		Log.i("yser", "=============================================");
		Log.i("yser", ""+s);
		if(kind.equals("50001")){
			AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_mingxing_mingren,s);
		}
		if(kind.equals("50002")){
			AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_huodong_fangan,s);
		}
		if(kind.equals("50003")){
			AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_yangyi_zhiyuan,s);
		}
		if(kind.equals("50004")){
			AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_huodong_wuliao,s);
		}
		if(kind.equals("50005")){
			AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_chuangyi_zhanchen,s);
		}
		if(kind.equals("50006")){
			AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_huodong_changguan,s);
		}
		if(kind.equals("50007")){
			AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_gongguangongsi,s);
		}

		if(kind.equals("50009")){
			AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_school,s);
		}



		if(kind.equals("10009")){
		}




		if(kind.equals("60004")){
			AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_yijianchuangzuo,s);
		}
		if(kind.equals("60005")){
			AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_yutaotao,s);
		}

	}

	/**
	 * Opens the material detail screen for an id with goodstitle "2" and the slide-in transition.
	 */
	private void gotoyutatotao(String id) {
		Intent intentUpdate = new Intent(view.getContext(), activitymaterial_detail.class);
		Bundle bundle = new Bundle();
		bundle.putString("goodsId", id);
		bundle.putString("goodstitle", "2");
		intentUpdate.putExtras(bundle);
		startActivity(intentUpdate);
		getMyActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}

	////////////////////////////////////////////////////////
	// 初始化广告栏数据
	////////////////////////////////////////////////////////
	private void initialize(String s0, String s1, String s2, String s3, String s4,
							String t0, String t1, String t2, String t3, String t4,
							String i0, String i1, String i2, String i3, String i4
	) {
		// Stores the fifteen values in the shared arrays, then builds the carousel. ADInfo entries
		// are made from the first four URLs only, and the view list wraps them with a copy of the
		// last before and a copy of the first after. With URLs u0 to u3 the views are u3, u0, u1,
		// u2, u3, u0, six in all, which lets the cycling pager loop seamlessly. The fifth slot is
		// stored but not shown.
		List<ImageView> views = new ArrayList<ImageView>();
		List<ADInfo> infos = new ArrayList<ADInfo>();
		imageUrls[0]=s0;
		imageUrls[1]=s1;
		imageUrls[2]=s2;
		imageUrls[3]=s3;
		imageUrls[4]=s4;


		imageType[0]=t0;
		imageType[1]=t1;
		imageType[2]=t2;
		imageType[3]=t3;
		imageType[4]=t4;


		imageIds[0]=i0;
		imageIds[1]=i1;
		imageIds[2]=i2;
		imageIds[3]=i3;
		imageIds[4]=i4;

		// 获取fragment中的图片轮转
		cycleViewPager = (CycleViewPager) getFragmentManager()
				.findFragmentById(R.id.fragment_zhuye_cycle_viewpager_content1);

		// The bound is fixed at 4, so slot 4 of the arrays never gets a page.
		for (int i = 0; i < 4; i++) {
			ADInfo info = new ADInfo();
			info.setUrl(imageUrls[i]);
			info.setContent("图片-->" + i);
			infos.add(info);
		}
		// 将最后一个ImageView添加进来
		views.add(ViewFactory.getImageView(getActivity(),
				infos.get(infos.size() - 1).getUrl()));
		// Real pages follow the leading wrap copy, so view position p shows ADInfo p - 1.
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(getActivity(), infos.get(i)
					.getUrl()));
		}
		// 将第一个ImageView添加进来
		views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getUrl()));

		// 设置循环，在调用setData方法前调用
		cycleViewPager.setCycle(true);

		// The listener passed here is mAdCycleViewListener; it is a field set when the fragment is
		// constructed, so it exists before the first carousel response.
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		// Turns on automatic paging, with the interval set just below.
		cycleViewPager.setWheel(true);

		// 设置轮转的时间间隔
		cycleViewPager.setTime(2000);
		// 设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();
	}

	// 轮播图点击：循环模式下首部多了一张补位图片，所以位置要减一
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			// Positions include the leading wrap copy, so position 1 (the first real page) maps to
			// index 0 of imageType and imageIds. Outside cycle mode a tap does nothing.
			if (cycleViewPager.isCycle()) {
				position = position - 1;
				triggerclick(imageType[position],imageIds[position]);
			}

		}

	};

	/**
	 * Dispatches a carousel tap by type string to a detail screen, passing the id as goodsId.
	 * Types "3" and "7" both open activitymaterial_detail, with goodstitle "2" and "1"
	 * respectively. Type "4" and any other value fall through and open nothing. Unlike the jump
	 * helpers it applies no transition animation.
	 */
	public void triggerclick(String type,String id){
		View view=this.view;
		// An empty id, which is what a missing carousel slot holds, ends the tap with no screen
		// opened.
		if((id.equals(""))||(id==null)){
			return;
		}
		//明星
		if(type.equals("1")){
			Intent intent = new Intent(view.getContext(), mingxing_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", id);
			intent.putExtras(bundle);
			startActivity(intent);
		}

		//方案
		else if(type.equals("2")){
			Intent intent = new Intent(view.getContext(), activity_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", id);
			intent.putExtras(bundle);
			startActivity(intent);
		}


		//会涂涂
		else if(type.equals("3")){
			Intent intentUpdateYTaoTao = new Intent(view.getContext(), activitymaterial_detail.class);
			Bundle bundleYTaoTao = new Bundle();
			bundleYTaoTao.putString("goodsId", id);
			bundleYTaoTao.putString("goodstitle", "2");
			intentUpdateYTaoTao.putExtras(bundleYTaoTao);
			startActivity(intentUpdateYTaoTao);
		}

		//工作室-场景
		else if(type.equals("5")){
			Intent intentUpdateYTaoTao = new Intent(view.getContext(), makespace_detail.class);
			Bundle bundleYTaoTao = new Bundle();
			bundleYTaoTao.putString("goodsId", id);
			intentUpdateYTaoTao.putExtras(bundleYTaoTao);
			startActivity(intentUpdateYTaoTao);
		}

		//演艺
		else if(type.equals("6")){
			Intent intentUpdateYTaoTao = new Intent(view.getContext(), performing_detail.class);
			Bundle bundleYTaoTao = new Bundle();
			bundleYTaoTao.putString("goodsId", id);
			intentUpdateYTaoTao.putExtras(bundleYTaoTao);
			startActivity(intentUpdateYTaoTao);
		}

		//基材
		else if(type.equals("7")){
			Intent intentUpdate = new Intent(view.getContext(), activitymaterial_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", id);
			bundle.putString("goodstitle", "1");
			intentUpdate.putExtras(bundle);
			startActivity(intentUpdate);
		}

		//场馆
		else if(type.equals("8")){
			Intent intentUpdateYTaoTao1 = new Intent(view.getContext(), activityroom_detail.class);
			Bundle bundleYTaoTao1 = new Bundle();
			bundleYTaoTao1.putString("goodsId", id);
			intentUpdateYTaoTao1.putExtras(bundleYTaoTao1);
			startActivity(intentUpdateYTaoTao1);
		}

		//公关
		else if(type.equals("9")){
			Intent intentUpdate = new Intent(view.getContext(), prcompany_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", id);
			intentUpdate.putExtras(bundle);
			startActivity(intentUpdate);
		}
	}


	/**
	 * 按照类别获取图片
	 */
	public void getCarouselIcon() {
		// Requests the list for category 1 of channel 2 and sends the response to getCarouselList;
		// no progress dialog is used.
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/data");

		map.put("method", "getArticleListByCategoryId");//Api
		map.put("channelid", "2");
		map.put("categoryid", "1");//分类ID
		new sendOrderToServerForListYTask(
				// 回调接口
				new GetTaskListener<Result<List<com.util.data.SysPassNewValue>>>() {
					@Override
					public void onGetTaskPostExecute(String key,
													 YGetTask<Result<List<com.util.data.SysPassNewValue>>> getTask) {
						getCarouselList(getTask.getValue());
					}
				}, map
		).execute();
	}


	//////////////////////////////////////////////////
	//bsId
	//2.一键创作：70101
	//3.明星推荐：70102
	//4.演艺资源：70103
	//5.活动物料：70104
	//6.集采尚城：70105
	//7.涂涂世界：70106
	//8.活动场馆：70107
	//9.公关公司：70108
	//10校园行：70109
	//11.贵宾厅：70200
	//12.明星广场：70400
	//13.愛招商：70600
	//14.基材商城：70701
	//15.创意展陈：70650
	//16.活动物料：70630
	//17.涂涂世界：70610
	//18.活动场馆：70660
	////////////////////////////////////////////////


	/**
	 * 按照类别获取图片
	 */
	public void getBroadCastPic() {
		// Requests the list for category 90 of channel 2, whose rows carry the bsId codes listed
		// above.
		Map<String, String> map = new HashMap<>();
		map.put("URL", "interface/data");

		map.put("method", "getArticleListByCategoryId");//Api
		map.put("channelid", "2");
		map.put("categoryid", "90");//分类ID
		new sendOrderToServerForListYTask(
				// 回调接口
				new GetTaskListener<Result<List<com.util.data.SysPassNewValue>>>() {
					@Override
					public void onGetTaskPostExecute(String key,
													 YGetTask<Result<List<com.util.data.SysPassNewValue>>> getTask) {
						// The dialog opens only when the response arrives, just before parsing;
						// getBroadCastPicList closes it on every path.
						showMyDialog();
						getBroadCastPicList(getTask.getValue());
					}
				}, map
		).execute();
	}

	/**
	 * Reads the target id from the view tag; an empty tag shows a toast, otherwise it opens the
	 * star detail screen with the slide transition. The tag must be set before the click.
	 */
	private void jumpMingXin(View v) {
		String str=v.getTag().toString();
		if((str==null)||(str.equals(""))){
			ToastUtils.show(getContext(),"没有设置对应的值");
		}else{
			Intent intentRadarMap = new Intent(view.getContext(), mingxing_detail.class);
			Bundle bundleRadarMap = new Bundle();
			bundleRadarMap.putString("goodsId", str);
			intentRadarMap.putExtras(bundleRadarMap);
			startActivity(intentRadarMap);
			getMyActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		}
	}

	/**
	 * Same tag check as jumpMingXin, but it opens the material detail screen with goodstitle "2".
	 */
	private void jumpYuTaoTao(View v) {
		String str=v.getTag().toString();

		if((str==null)||(str.equals(""))){
			ToastUtils.show(getContext(),"没有设置对应的值");
		}else{
			Intent intentUpdate = new Intent(view.getContext(), activitymaterial_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", str);
			bundle.putString("goodstitle", "2");
			intentUpdate.putExtras(bundle);
			startActivity(intentUpdate);
			getMyActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		}

	}

	/**
	 * Used by the circular performer pictures after they have already filtered "0", so only the
	 * empty check is left here; it opens the performing detail screen.
	 */
	private void jumpYangYiZhiYuan(View v) {
		String str=v.getTag().toString();

		if((str==null)||(str.equals(""))){
			ToastUtils.show(getContext(),"没有设置对应的值");
		}else{
			Intent intentUpdate = new Intent(view.getContext(), performing_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", str);
			intentUpdate.putExtras(bundle);
			startActivity(intentUpdate);
			getMyActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		}
	}

	/**
	 * Same tag check; opens the material detail screen with goodstitle "1".
	 */
	private void jumpMaterial(View v) {
		String str=v.getTag().toString();

		if((str==null)||(str.equals(""))){
			ToastUtils.show(getContext(),"没有设置对应的值");
		}else{
			Intent intentUpdate = new Intent(view.getContext(), activitymaterial_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", str);
			bundle.putString("goodstitle", "1");
			intentUpdate.putExtras(bundle);
			startActivity(intentUpdate);
			getMyActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		}
	}

	/**
	 * Used by the six venue buttons after they have filtered "0"; it opens the venue detail screen
	 * with the button's tag as goodsId.
	 */
	private void jumpRoom(View v) {
		String str=v.getTag().toString();

		if((str==null)||(str.equals(""))){
			ToastUtils.show(getContext(),"没有设置对应的值");
		}else{
			Intent intentUpdateYTaoTao1 = new Intent(view.getContext(), activityroom_detail.class);
			Bundle bundleYTaoTao1 = new Bundle();
			bundleYTaoTao1.putString("goodsId", str);
			intentUpdateYTaoTao1.putExtras(bundleYTaoTao1);
			startActivity(intentUpdateYTaoTao1);
			getMyActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		}
	}

	/**
	 * Opens the activity detail screen for an id, taking the intent context from the cached root
	 * view.
	 */
	private void openActivityCaseDetail(String kindnumber) {
		View view=this.view;
		Intent intentRadarMap = new Intent(view.getContext(), activity_detail.class);
		Bundle bundleRadarMap = new Bundle();
		bundleRadarMap.putString("goodsId", kindnumber);
		intentRadarMap.putExtras(bundleRadarMap);
		startActivity(intentRadarMap);
		getMyActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);

	}

	/**
	 * Opens the star detail screen for an id; the star tiles call it once they have excluded "0".
	 */
	private void openMingXinDetail(String kindnumber) {
		View view=this.view;
		Intent intentRadarMap = new Intent(view.getContext(), mingxing_detail.class);
		Bundle bundleRadarMap = new Bundle();
		bundleRadarMap.putString("goodsId", kindnumber);
		intentRadarMap.putExtras(bundleRadarMap);
		startActivity(intentRadarMap);
		getMyActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);

	}

	//显示自定义的进度条
	private void showMyDialog(){
		// Creates and shows a new progress dialog with no dimming, anchored to the top-left
		// corner. Its top is pushed down by 41dp and its height is the screen height minus 41dp
		// and 78dp. If dip2px returns 123 and 234 pixels for those on a 1920-pixel screen, the
		// height is 1920 - 123 - 234 = 1563 and y is 123.
		dialog = new CustomProgressDialog(getActivity(), "正在加载中",R.drawable.spinner);
		dialog.show();
		Window mWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		mWindow.setGravity(Gravity.LEFT | Gravity.TOP);
		AndroidUtils.getStatusBarHeight(getMyActivity().getApplicationContext());
		Display defaultDisplay = getMyActivity().getWindowManager().getDefaultDisplay();
		defaultDisplay.getWidth();
		int heightPixels = defaultDisplay.getHeight();
		int y_offset = AndroidUtils.dip2px(getMyActivity().getApplicationContext(),41);
		int dialog_height = heightPixels - y_offset- AndroidUtils.dip2px(getMyActivity().getApplicationContext(),78);
		lp.height = dialog_height;
		lp.y=y_offset;
		mWindow.setAttributes(lp);
	}

	//关闭自定义的进度条
	public void closeMyDialog(){
		//关闭自定义的进度条
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 1);
	}

	//声明函数
	public void declareFunctionClick(){
		//名星名人
		((Button) headerView
				.findViewById(R.id.btn_zhuye_image_mingxinmingren)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), MingXing_Search.class);
					Bundle bundle = new Bundle();
					// Most search screens here get shopType "jzl"; the two jicaiCityclass_Search
					// buttons pass "jicai" instead.
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}

			}
		});
		//贵宾厅
		((Button) headerView
				.findViewById(R.id.btn_zhuye_huodong_fangan)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), activityclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});

		//表演者之家
		((Button) headerView
				.findViewById(R.id.btn_zhuye_text_yangyi_zhiyuan)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), performingclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});

		//活动物料
		((Button) headerView
				.findViewById(R.id.btn_zhuye_huodong_wuliao)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), materialclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});

		//创意展陈
		((Button) headerView
				.findViewById(R.id.btn_zhuye_chuangyi_zhanchen)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), makespaceclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});


		//场馆
		((Button) headerView
				.findViewById(R.id.btn_zhuye_huodong_changguan)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), roomclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});

		//公关公司
		((Button) headerView
				.findViewById(R.id.btn_zhuye_gongguangongsi)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), prcompanyclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});


		//一键合成
		((Button) headerView
				.findViewById(R.id.btn_zhuye_yijianhecheng)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), yijianHeCheng_LeftNav.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});



		//陟逋涂涂
		((Button) headerView
				.findViewById(R.id.btn_zhuye_yutaotao)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), yutaotaoclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});


		//基材尚城
		((Button) headerView
				.findViewById(R.id.btn_zhuye_jicaishangcheng)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), jicaiCityclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jicai");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});




		//校园行
		((Button) headerView
				.findViewById(R.id.btn_zhuye_school)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					// The school button opens nothing; it only shows a toast.
					ToastUtils.show(getMyActivity(),"正在升级中");
				}
			}
		});


		//		更多明星推荐
		((Button) headerView
				.findViewById(R.id.bt_shouye_mingxin_more)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), MingXing_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					// An empty keyword is passed so the search screen opens unfiltered.
					bundle.putString("keywords","");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});

		//辅助点击
		//1
		((WebImageView)headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img1)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is set in getBroadCastPicList; a missing tag counts as "0". "0" means no target
				// id, and here it becomes an empty keyword search instead of a detail page.
				String str=v.getTag()==null?"0":v.getTag().toString();
				String val="";
				if(str.equals("0")){val="";}else{val=str;}
				Intent intent = new Intent(v.getContext(), MingXing_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				bundle.putString("keywords",val);
				intent.putExtras(bundle);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});

		//2
		((WebImageView)headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img2)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tiles 2 to 7 treat a missing tag as "0" and show a toast for it, so a tap before
				// the broadcast response arrives is harmless.
				String str=v.getTag()==null?"0":v.getTag().toString();
				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					openMingXinDetail(str);
				}

			}
		});

		//3
		((WebImageView)headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img3)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag()==null?"0":v.getTag().toString();

				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					openMingXinDetail(str);
				}
			}
		});

		//4
		((WebImageView)headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img4)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag()==null?"0":v.getTag().toString();

				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					openMingXinDetail(str);
				}
			}
		});

		//5
		((WebImageView)headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img5)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag()==null?"0":v.getTag().toString();

				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					openMingXinDetail(str);
				}
			}
		});

		//6
		((WebImageView)headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img6)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag()==null?"0":v.getTag().toString();

				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					openMingXinDetail(str);
				}
			}
		});


		//7
		((WebImageView)headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img7)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag()==null?"0":v.getTag().toString();

				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					openMingXinDetail(str);
				}
			}
		});



		//更多方案
		((Button) headerView
				.findViewById(R.id.bt_shouye_fanganku_more)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), activityclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});


		//贵宾厅1
		((WebImageView)headerView.findViewById(R.id.webimg_zhuye_fanganku_left)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The left and right tiles call toString on the tag directly, so they expect
				// getBroadCastPicList to have tagged them; "0" shows a toast.
				String str=v.getTag().toString();
				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					openActivityCaseDetail(str);
				}

			}
		});

		//贵宾厅2
		((WebImageView)headerView.findViewById(R.id.webimg_zhuye_fanganku_right)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag().toString();
				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					openActivityCaseDetail(str);
				}
			}
		});


		//一键合成3
		((WebImageView)headerView.findViewById(R.id.webimg_zhuye_fanganku_bottom)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bottom tile ignores its tag and opens the same screen as the yijianhecheng
				// button.
				Intent intent = new Intent(v.getContext(), yijianHeCheng_LeftNav.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intent.putExtras(bundle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
		});



		//更多集采尚城
		((Button) headerView
				.findViewById(R.id.bt_shouye_jicaishangcheng_more)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), jicaiCityclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jicai");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});


		//更多陟逋涂涂
		((Button) headerView
				.findViewById(R.id.bt_shouye_yutaotao_more)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), yutaotaoclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});


		//更多演艺资源
		((Button) headerView
				.findViewById(R.id.bt_shouye_yangyiziyuan_more)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), performingclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});


		//更多活动物料
		((Button) headerView
				.findViewById(R.id.bt_shouye_huodongwuliao_more)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), materialclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});

		//更多场馆
		((Button) headerView
				.findViewById(R.id.bt_shouye_room_more)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), roomclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});

		//更多创意展陈
		((Button) headerView
				.findViewById(R.id.bt_shouye_chuangyizhanchen_more)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(v.getContext(), makespaceclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});




		//演艺资源 1
		((WebImageView)headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_img1)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Like star tile 1, the tag becomes a search keyword, and "0" becomes an empty
				// keyword.
				String str=v.getTag().toString();

				String val="";
				if(str.equals("0")){val="";}else{val=str;}
				Intent intent = new Intent(v.getContext(), performingclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				bundle.putString("keywords",val);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});


		//演艺资源 2
		((CircleNetworkImage)headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_right_img2)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Circle pictures show a toast for "0" and otherwise hand the view to
				// jumpYangYiZhiYuan, which reads the same tag again.
				String str=v.getTag().toString();
				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					jumpYangYiZhiYuan(v);
				}
			}
		});


		//演艺资源 3
		((CircleNetworkImage)headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_img2)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag().toString();
				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					jumpYangYiZhiYuan(v);
				}
			}
		});


		//演艺资源 4
		((CircleNetworkImage)headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_img2)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag().toString();
				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					jumpYangYiZhiYuan(v);
				}
			}
		});


		//演艺资源 5
		((CircleNetworkImage)headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_img3)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag().toString();
				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					jumpYangYiZhiYuan(v);
				}
			}
		});


		//演艺资源 6
		((CircleNetworkImage)headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_img4)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag().toString();
				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					jumpYangYiZhiYuan(v);
				}
			}
		});





		//场馆推荐1
		((Button) headerView
				.findViewById(R.id.bt_zhuye_room8_tuijian1)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Venue buttons carry the tag set alongside their card picture; "0" shows a toast,
				// and any other value goes to jumpRoom.
				String str=v.getTag().toString();
				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					jumpRoom(v);
				}
			}
		});

		//场馆推荐 2
		((Button) headerView
				.findViewById(R.id.bt_zhuye_room8_tuijian2)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag().toString();
				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					jumpRoom(v);
				}
			}
		});


		//场馆推荐 3
		((Button) headerView
				.findViewById(R.id.bt_zhuye_room8_tuijian3)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag().toString();
				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					jumpRoom(v);
				}
			}
		});


		//场馆推荐4
		((Button) headerView
				.findViewById(R.id.bt_zhuye_room8_tuijian4)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag().toString();
				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					jumpRoom(v);
				}
			}
		});


		//场馆推荐 5
		((Button) headerView
				.findViewById(R.id.bt_zhuye_room8_tuijian5)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag().toString();
				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					jumpRoom(v);
				}
			}
		});


		//场馆推荐6
		((Button) headerView
				.findViewById(R.id.bt_zhuye_room8_tuijian6)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=v.getTag().toString();
				if(str.equals("0")){
					ToastUtils.show(getMyActivity(),"未设置对应的值");
				}else{
					jumpRoom(v);
				}
			}
		});





	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored so that getMyActivity can provide the window, the display and the transition
		// animations.
		this.mActivity = activity;
	}

	public Activity getMyActivity() {
		return mActivity;
	}

	/**
	 * A scan result with RESULT_OK only reads the extra. Request SELECT_CITY with result code 1
	 * writes the application's current city into the title and resets paging through onRefresh.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 相机扫描返回的结果
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == SCANER_CODE) {
				data.getExtras().getString("result");
			}
		}

		// 选择城市
		if (requestCode == SELECT_CITY && resultCode == 1) {
			((TextView) includeTitle.findViewById(R.id.tv_huahua_cur_city))
					.setText(SPCApplication.getInstance().getSelectCurCity());
			onRefresh();
		}
	}

	/**
	 * Item buttons in the four strips land here, because each adapter got setOnClick1(this). The
	 * position is stored as an Integer under R.id.button_tag1, and a missing or non-Integer tag
	 * ends the click. Each section opens activitymaterial_detail with its own goodstitle: "3" for
	 * chuangyizhanchen, "1" for huodongwuliao, "2" for yutaotao and "4" for jicai.
	 */
	@Override
	public void onClick(View v) {
		// A repeated fast tap is dropped before any section is matched.
		if (!AndroidUtils.isNotFastClick()) {return;}
		if (R.id.bt_app_head_select_clientserver == view.getId()) {
			Intent intent = new Intent(view.getContext(),
					findgoods_chat_withserver.class);
			Bundle bundle = new Bundle();
			bundle.putString("source", "wode");
			intent.putExtras(bundle);
			startActivityForResult(intent, 2);
			return;
		}



		//创意展陈
		//点击了【立即查看】
		if (R.id.bt_shouye_chuangyizhanchen9 == v.getId()) {
			// The position tag indexes chuangyizhanchenList; unlike the other sections, this one
			// sends an id of "0" through to the detail screen.
			Object tag=v.getTag(R.id.button_tag1);
			if(tag==null){
				return;
			}
			if(!(tag instanceof Integer)){
				return;
			}
			int tag1=(Integer)tag;

			String id = chuangyizhanchenList.get(tag1).getVarValue1();

			Intent intentUpdate = new Intent(view.getContext(), activitymaterial_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", id);
			bundle.putString("goodstitle", "3");
			intentUpdate.putExtras(bundle);
			startActivity(intentUpdate);
			getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		}



		//活动物料
		if (R.id.bt_shouye_huodongwuliao_detail == v.getId()) {
			Object tag=v.getTag(R.id.button_tag1);
			if(tag==null){
				return;
			}
			if(!(tag instanceof Integer)){
				return;
			}
			// Position 2, for example, reads huodongwuliaoList.get(2) and its varValue1, so the
			// list must be the same one the adapter is showing.
			int tag1=(Integer)tag;

			String id = huodongwuliaoList.get(tag1).getVarValue1();

			// An empty target id, stored as "0", opens nothing.
			if(id.equals("")||id.equals("0")){
				return;
			}

			Intent intentUpdate = new Intent(view.getContext(), activitymaterial_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", id);
			bundle.putString("goodstitle", "1");
			intentUpdate.putExtras(bundle);
			startActivity(intentUpdate);
			getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		}


		//陟逋涂涂
		if (R.id.bt_shouye_yutaotao_detail == v.getId()) {
			Object tag=v.getTag(R.id.button_tag1);
			if(tag==null){
				return;
			}
			if(!(tag instanceof Integer)){
				return;
			}
			int tag1=(Integer)tag;

			// Reads varValue1 of the yutaotao item at the tapped position.
			String id = yutaotaoList.get(tag1).getVarValue1();

			if(id.equals("")||id.equals("0")){
				return;
			}

			Intent intentUpdate = new Intent(view.getContext(), activitymaterial_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", id);
			bundle.putString("goodstitle", "2");
			intentUpdate.putExtras(bundle);
			startActivity(intentUpdate);
			getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		}



		//集采尚城
		if (R.id.bt_shouye_jicaishangcheng5 == v.getId()) {
			Object tag=v.getTag(R.id.button_tag1);
			if(tag==null){
				return;
			}
			if(!(tag instanceof Integer)){
				return;
			}
			int tag1=(Integer)tag;
			// Reads varValue1 of the jicai item at the tapped position.
			String id = jicaiCityList.get(tag1).getVarValue1();

			if(id.equals("")||id.equals("0")){
				return;
			}

			Intent intentUpdate = new Intent(view.getContext(), activitymaterial_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", id);
			bundle.putString("goodstitle", "4");
			intentUpdate.putExtras(bundle);
			startActivity(intentUpdate);
			getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		}


	}



	/**
	 * Checks camera access by opening the camera and writing back its own parameters; any
	 * exception returns false. Camera.open returns null when there is no back camera, and the
	 * resulting failure is caught as well. An opened camera is released before returning, so the
	 * check does not hold the device.
	 */
	public boolean isCameraUseable(){
		boolean canUse = true;
		Camera mCamera = null;
		try {
			mCamera = Camera.open();
			Camera.Parameters mParameters;
			mParameters = mCamera.getParameters();
			mCamera.setParameters(mParameters);
		}catch(Exception e){
			canUse = false;
		}
		if(mCamera != null){
			mCamera.release();
		}
		return canUse;
	}





	/**
	 * 创建Fragment的视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The root view is kept across onCreateView calls. It is detached from its old parent
		// first because a view can have only one parent. The header is inflated only once; listeners
		// and adapters are rebuilt on each call against the cached root.
		AndroidUtils.removeParentView(view);
		// The layout is inflated only when no cached root exists; later calls reuse it and re-run
		// the wiring below.
		if (view == null) {
			view  = inflater.inflate(R.layout.fragment_main, null);
		}

		// Title bar include; onActivityResult also writes the city text into it.
		includeTitle = view.findViewById(R.id.linelayout_main_include);

		//设置标题

		((TextView) includeTitle.findViewById(R.id.tv_spc_head_shouye_title)).setText("首页");


		//主页面【右上角】的进入在线客服的按钮
		Button bt_app_head_select_clientserver=(Button)includeTitle.findViewById(R.id.bt_app_head_select_clientserver);
		// Opens the client service chat with source "wode" for a result, guarded against fast
		// repeat taps.
		bt_app_head_select_clientserver.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AndroidUtils.isNotFastClick()) {
					Intent intent = new Intent(view.getContext(),
							findgoods_chat_withserver.class);
					Bundle bundle = new Bundle();
					bundle.putString("source", "wode");
					intent.putExtras(bundle);
					startActivityForResult(intent, 2);
				}
			}
		});


		includeData = view.findViewById(R.id.id_shouye_pullrefreshrecycleView);



		iRecyclerView = (IRecyclerView) includeData
				.findViewById(R.id.system_irecycleview);

		// The same object viewed as a plain RecyclerView, used for the layout manager and the item
		// animator.
		RecyclerView recyclerView = iRecyclerView;

		//设置布局管理器
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		//添加headerView

		if (headerView == null) {
			// The header container supplies layout params while attach is false, and addHeaderView
			// inserts the header. The null guard keeps the header from being added twice when the
			// root view is reused.
			headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_head, iRecyclerView.getHeaderContainer(), false);

			// 添加头部试图到获取，表示头部图片轮转
			iRecyclerView.addHeaderView(headerView);
		}

		// A change duration of 0 makes item updates redraw without a cross-fade.
		recyclerView.getItemAnimator().setChangeDuration(0);

		//设置额外的按钮功能
		declareFunctionClick();

		loadMoreFooterView = (LoadMoreFooterView) iRecyclerView
				.getLoadMoreFooterView();
		// The load-more footer starts hidden; onRefresh and onLoadMore then drive its status.
		loadMoreFooterView.setVisibility(View.INVISIBLE);

		// A new adapter over the shared pd_NewsList; setOnClick1(this) routes its clicks to this
		// fragment's onClick.
		pdan_mAdapter = new main_Pingdan_Adapter(getActivity(), pd_NewsList,
				"item_main_aa_ing");
		pdan_mAdapter.setOnClick1(this);
		iRecyclerView.setIAdapter(pdan_mAdapter);

		// 为recyclerView设置下拉刷新和加载更多
		iRecyclerView.setOnRefreshListener(this);
		iRecyclerView.setOnLoadMoreListener(this);

		// Resets the footer and page counter; onRefresh needs the footer fetched just above.
		onRefresh();

		//初期化图片加载的东西
		//一个全局的配置，配置加载图片
		configImageLoader();

		//获取轮转图
		getCarouselIcon();

		//获取首页广播图片
		getBroadCastPic();

		return view;
	}



	/**
	 * On popup dismiss, a background thread raises the window alpha by 0.01 about every 4 ms and
	 * posts message 1 for each step, so mHandler applies the change on its own thread. Starting
	 * from 0.5 that takes about 50 steps, roughly 200 ms, and the loop stops once alpha reaches 1.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener{

		@Override
		public void onDismiss() {
			//在dismiss中恢复透明度
			new Thread(new Runnable() {
				@Override
				public void run() {
					while(alpha<1){
						try {
							Thread.sleep(4);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Log.d("HeadPortrait", "alpha:" + alpha);
						Message message = mHandler.obtainMessage();
						message.what = 1;
						alpha += 0.01f;
						message.obj = alpha;
						mHandler.sendMessage(message);
					}
				}
			}).start();
		}

	}


	/**
	 * Sets the activity window's alpha and adds FLAG_DIM_BEHIND; it needs onAttach to have stored
	 * the activity.
	 */
	@SuppressWarnings("deprecation")
	public void backgroundAlpha(float bgAlpha)
	{
		WindowManager.LayoutParams lp = getMyActivity().getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getMyActivity().getWindow().setAttributes(lp);
		getMyActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}



	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Returns at once when the footer reports that it cannot load more; otherwise it only switches
	 * the footer to the loading state.
	 */
	@Override
	public void onLoadMore() {
		if (!loadMoreFooterView.canLoadMore()) {
			return;
		}
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
	}

	/**
	 * Hides the footer and resets the page counter to 1; it fetches no data itself.
	 */
	@Override
	public void onRefresh() {
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
		hd_currentPage = 1;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
		// onPermissionsDenied and re-runs any method annotated for this request code.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		//同意授权
	}

	/**
	 * If any permission was permanently denied, it opens the app settings dialog with a rationale;
	 * otherwise the method returns without further action.
	 */
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		//拒绝授权
		//判断权限是否被授权
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			new AppSettingsDialog.Builder(this)
					.setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
					.setTitle("必需权限")
					.build().show();
		} else{
			if (!EasyPermissions.hasPermissions(getContext(), params)) {
				return;
			}
		}
	}
}
