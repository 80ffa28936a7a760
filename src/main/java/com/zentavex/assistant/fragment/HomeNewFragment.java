/*
 * Builds the home screen: a self-advancing banner carousel, three fixed video tiles, a search bar
 * pinned to the top while the page scrolls, and a grid of subjects chosen by a stored level type
 * of 1, 2 or 3. onCreateView inflates the layout and runs initView, which binds the views, pins
 * the search bar, scales the video images, wires the listeners and fills the grid once. onStart
 * then rebuilds the video sets and the banner each time the fragment starts, and onResume and
 * onPause start and stop the banner timer. Most taps log a MobclickAgent event and open another
 * activity; subject choices go through gotoSubject. The stored value "chooseSubjectType" links
 * fillData, the grid listener and the more-subject result, and tempFile carries the photo path
 * from openCamera to onActivityResult.
 */
package com.zentavex.assistant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abel.util.UIUtil;
import com.google.zxing.client.android.CaptureActivity;
import com.zentavex.assistant.BaseApplication;
import com.zentavex.assistant.R;
import com.zentavex.assistant.SubjectConfig;
import com.zentavex.assistant.activity.AboutUsActivity;
import com.zentavex.assistant.activity.IntroduceActivity;
import com.zentavex.assistant.activity.MainNewActivity;
import com.zentavex.assistant.activity.MoreSubjectActivity;
import com.zentavex.assistant.activity.PersonalCenterActivity;
import com.zentavex.assistant.activity.QueryQuestionListActivity;
import com.zentavex.assistant.activity.SearchActivity;
import com.zentavex.assistant.activity.SpecialTopicActivity;
import com.zentavex.assistant.activity.VideoPlayActivity;
import com.zentavex.assistant.adapter.HomeBannerAdapter;
import com.zentavex.assistant.adapter.HomeGridViewAdapter;
import com.zentavex.assistant.crop.CropActivity;
import com.zentavex.assistant.util.BitmapUtil;
import com.zentavex.assistant.util.HomeSubjectUtil;
import com.zentavex.assistant.util.LogUtil;
import com.zentavex.assistant.view.Banner;
import com.zentavex.assistant.view.ExamPaper;
import com.zentavex.assistant.view.VideoSet;
import com.zentavex.assistant.widget.CircleFlowIndicator;
import com.zentavex.assistant.widget.MyGridView;
import com.zentavex.assistant.widget.PullHeaderScrollView;
import com.zentavex.assistant.widget.SildingLayout;
import com.zentavex.assistant.widget.ViewFlow;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements PullHeaderScrollView.OnScrollListener so the scroll view reports its offset to
 * onScroll, which moves the pinned search bar.
 */
public class HomeNewFragment extends BaseFragment implements
		PullHeaderScrollView.OnScrollListener {
	private LinearLayout mSearchLayout;
	private Activity mActivity;
	/**
	 * Display size from UIUtil.getDisplaySize, set in initView; element 0 is used as the screen
	 * width when sizing the banner.
	 */
	private int[] mScreen;
	private LinearLayout mTopSearchLayout;
	private SildingLayout mHomeParentLayout;
	private TextView mSeniorChineseTv;
	private TextView mSeniorMathTv;
	private TextView mSeniorChemistryTv;
	private TextView mSeniorGeographyTv;
	private TextView mSeniorBiologyTv;
	private TextView mSeniorHistoryTv;
	private TextView mSeniorPhysicalTv;
	private TextView mSearchTv;
	private ImageView mUserSettingIv1;
	private ImageView mUserSettingIv2;
	private ImageView mScannerIv;

	private TextView mMoreSubjectTv;
	private TextView mChooseSubjectTv;
	
	private ImageView mMoreTv;
	private ImageView mVideoIv1;
	private ImageView mVideoIv2;
	private ImageView mVideoIv3;

	private PullHeaderScrollView mPullHeaderScrollView;
	private ViewFlow mViewFlow;
	private HomeBannerAdapter mBannerAdapter;
	private RelativeLayout mLayoutBanner; // banner的容器
	private FragmentTabHost mTabHost;

	private LinearLayout mSubjectLayout1;
	private LinearLayout mSubjectLayout2;
	private MyGridView mSubjectGridView;
	/**
	 * Grid icons and labels are kept in step: fillData adds to both lists in pairs, so index i of
	 * each describes grid item i, and the grid click listener depends on that order.
	 */
	private List<Integer> mSubjectListImg;
	private List<String> mSubjectListInfo;
	private HomeGridViewAdapter homeGridViewAdapter;

	/**
	 * Rebuilt on every onStart; the banner click handler maps the carousel's growing position back
	 * onto this list.
	 */
	private List<Banner> mBannerList;

	/**
	 * Camera output file, set by openCamera and read by onActivityResult to start cropping; both
	 * build the same fixed path.
	 */
	private File tempFile;

	// 图片类型
	private static final String BANNER_TYPE_VIDEOSET = "videoSet"; // 视频
	private static final String BANNER_TYPE_QUESTION = "question"; // 试题
	private static final String BANNER_TYPE_PAPER = "paper"; // 试卷
	/**
	 * The request codes are distinct so onActivityResult can tell the camera result from the
	 * subject picker result.
	 */
	private static final int PHOTO_REQUEST_TAKE_PICTURE = 10000; // 拍照
	private static final int PHOTO_REQUEST_CROP_PICTURE = 10001; // 裁剪
	private static final int REQUESTCODE_SUBJECT = 10002; // 选择学科

	// 视频封面图
	private static final String VIDEO_PIC1 = "http://video1.media.example:88/img/%E7%9F%A5%E8%AF%86%E7%82%B9/%E6%B5%99%E6%B1%9F%E9%AB%98%E8%80%83%E5%8C%96%E5%AD%A6%E4%B8%93%E9%A2%98%E8%AE%B2%E8%A7%A3.jpg";
	private static final String VIDEO_PIC2 = "http://video1.media.example:88/img/%E7%9F%A5%E8%AF%86%E7%82%B9/%E6%96%B0%E8%AF%BE%20%E6%A0%87%E2%85%A1%E9%AB%98%E8%80%83%E5%8C%96%E5%AD%A6%E4%B8%93%E9%A2%98%E8%AE%B2%E8%A7%A3.jpg";
	private static final String VIDEO_PIC3 = "http://video1.media.example:88/img/%E7%9F%A5%E8%AF%86%E7%82%B9/%E8%83%8C%E6%99%AF%E9%AB%98%E8%80%83%E5%8C%96%E5%AD%A6%E4%B8%93%E9%A2%98%E8%AE%B2%E8%A7%A3.jpg";
	private static final String BANNER_XXWY_PIC = "http://video1.media.example:88/img/%E7%9F%A5%E8%AF%86%E7%82%B9/111121.jpg";
	private static final String BANNER_GZDL_PIC = "http://video1.media.example:88/img/%E7%9F%A5%E8%AF%86%E7%82%B9/%E5%8C%97%E4%BA%AC%E9%AB%98%E8%80%83%E5%9C%B0%E7%90%86%E4%B8%93%E9%A2%98%E8%AE%B2%E8%A7%A3.jpg";
	private static final String BANNER_CZWL_PIC = "http://video1.media.example:88/img/%E7%9F%A5%E8%AF%86%E7%82%B9/284827.jpg";

	/**
	 * Built by initVideoSet on each onStart and opened by the three video tiles through gotoVideo.
	 */
	private VideoSet mVideoSet1;
	private VideoSet mVideoSet2;
	private VideoSet mVideoSet3;

	/**
	 * mActivity is set before initView, which reads it for the display size and dip conversion;
	 * mRootView is kept so initBitmap can later find the flow indicator.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mActivity = getActivity();
		LogUtil.d("xbin1:onCreateView");
		mRootView = inflater.inflate(R.layout.fragment_home_layout_new, null);
		initView(mRootView);
		return mRootView;
	}

	/**
	 * Handles two results; any other request code, the crop result included, only reaches the
	 * super call.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == PHOTO_REQUEST_TAKE_PICTURE) { 
			// tempFile is only assigned in openCamera, so if this fragment instance was recreated
			// while the camera was open it is null here; rebuilding the same fixed path still
			// points at the captured photo.
			if (tempFile == null) {
				tempFile = new File(Environment.getExternalStorageDirectory()
						.getPath() + "/zentavex/" + "temp.jpg");
			}
			cropPhoto(Uri.fromFile(tempFile), 200);
		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == REQUESTCODE_SUBJECT) { // 选择学科
			// The picker returns a subject id (default 1) and a level type (default 0); the type
			// is stored under the key that fillData and the grid listener read.
			gotoSubject(data.getIntExtra("id", 1));
			mApp.setShareValues("chooseSubjectType",
					data.getIntExtra("type", 0));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 切换到相应学科
	 * @param subjectId
	 */
	private void gotoSubject(int subjectId) {
		// Records the subject on the application, logs the choice, then switches the host's tab
		// host to index 1; mTabHost must already be set by initView.
		HomeSubjectUtil.setAppSubject(mApp, subjectId);
		MobclickAgent.onEvent(getActivity(), "event_course_select");
		mTabHost.setCurrentTab(1);
	}
	
	
	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 * @param size
	 */
	private void cropPhoto(Uri uri, int size) {
		Intent intent = new Intent(mActivity,CropActivity.class);
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		startActivityForResult(intent, PHOTO_REQUEST_CROP_PICTURE);
	}

	private void initSubject() {

	}

	/**
	 * 初始化视频信息
	 */
	private void initVideoSet() {
		// Runs on every onStart, so the tiles always open freshly built video sets.
		mVideoSet1 = new VideoSet(354, "浙江省高考化学", 322, VIDEO_PIC1);
		mVideoSet2 = new VideoSet(350, "安徽省高考化学", 339, VIDEO_PIC2);
		mVideoSet3 = new VideoSet(352, "北京市高考化学", 448, VIDEO_PIC3);
	}

	/**
	 * 初始化banner
	 */
	private void initBitmap() {
		// Builds the banner list, sizes its container, then attaches adapter, indicator, timer
		// span and click handling; it needs mScreen, mLayoutBanner, mViewFlow and mRootView from
		// initView.
		initBannerData();
		int screenWidth = mScreen[0];
		// Keeps a 720:466 aspect ratio at full screen width; multiplying before the integer
		// division keeps precision. For a 1080-pixel width: 466 * 1080 = 503280, divided by 720
		// gives a height of 699.
		int screenHeight = (466 * screenWidth) / 720;
		mLayoutBanner.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				screenHeight));
		mBannerAdapter = new HomeBannerAdapter(getActivity(), mBannerList);
		mViewFlow.setAdapter(mBannerAdapter);
		mViewFlow.setmSideBuffer(mBannerList.size()); // 实际图片张数，

		CircleFlowIndicator indic = (CircleFlowIndicator) mRootView
				.findViewById(R.id.viewflowindic);
		mViewFlow.setFlowIndicator(indic);
		// Auto-advance interval in milliseconds; the timer itself is started in onResume and
		// stopped in onPause.
		mViewFlow.setTimeSpan(5000);
		// Starting far from position 0 leaves room to swipe backwards; the start is a multiple of
		// the list size, so it shows the first banner, e.g. 3 banners give 3000 and 3000 % 3 = 0.
		mViewFlow.setSelection(mBannerList.size() * 1000); // 设置初始位置

		mViewFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LogUtil.d("mViewFlow.setOnItemClickListener position="
						+ position + " id=" + id);
				// Positions keep growing, so the modulo maps them back to a list index: with 3
				// banners, position 3004 gives 3004 % 3 = 1, the second banner. initBannerData
				// adds three entries before this listener is set, so the size is not zero here.
				int tPosition = position % mBannerList.size();
				Banner banner = mBannerList.get(tPosition);
				MobclickAgent.onEvent(getActivity(), "event_banner");
				// Each branch casts banner.data to the type its type string implies, so a banner's
				// data must match its type; a banner of any other type does nothing after the
				// analytics event.
				if (BANNER_TYPE_QUESTION.equals(banner.type)) { // 试题
					ExamPaper paper = (ExamPaper) banner.data;
					// The application's current subject is set from the paper before the question
					// list opens.
					mApp.setSubject(paper.getSubject());
					Intent intent = new Intent(mActivity,
							QueryQuestionListActivity.class);
					intent.putExtra("paper", paper);
					startActivity(intent);
				} else if (BANNER_TYPE_VIDEOSET.equals(banner.type)) { // 视频
					VideoSet videoSet = (VideoSet) banner.data;
					Intent intent = new Intent(mActivity, VideoPlayActivity.class);
					intent.putExtra("videoSet", videoSet);
					startActivity(intent);
				}else if(BANNER_TYPE_PAPER.equals(banner.type)){ // 试卷
					ExamPaper paper = (ExamPaper) banner.data;
					mApp.setSubject(paper.getSubject());
					Intent intent = new Intent(mActivity,
							QueryQuestionListActivity.class);
					intent.putExtra("paper", paper);
					intent.putExtra("from", 4);
					startActivity(intent);
				}else if("zentavex".equals(banner.type)){ // 产品简介
					Intent intent = new Intent(mActivity,IntroduceActivity.class);
					startActivity(intent);
				}else if("about".equals(banner.type)){ // 关于我们
					Intent intent = new Intent(mActivity,AboutUsActivity.class);
					startActivity(intent);
				}else if("download".equals(banner.type)){ // 下载链接
					Intent intent = new Intent(Intent.ACTION_VIEW);     
					// The string form of the banner data is parsed as a URI and handed to whatever
					// app can view it.
					intent.setData(Uri.parse(banner.data.toString()));   
					startActivity(intent);
				}
			}

		});

	}

	/**
	 * 填充初始化话数据
	 */
	private void initBannerData() {
		// Besides the three banners, this switches the page to the grid layout: the two fixed
		// subject rows are hidden, the grid shown and the scanner icon set. It runs on every
		// onStart through initBitmap.
		mBannerList = new ArrayList<Banner>();
		mBannerList.add(new Banner(R.drawable.app_banner_1,
				BANNER_TYPE_VIDEOSET, new VideoSet(291,
						"二年级上册", 359, BANNER_XXWY_PIC)));
		mBannerList.add(new Banner(R.drawable.app_banner_2,
				BANNER_TYPE_VIDEOSET, new VideoSet(235,
						"功和机械效率", 284, BANNER_CZWL_PIC)));
		mBannerList.add(new Banner(R.drawable.app_banner_3,
				BANNER_TYPE_QUESTION, new ExamPaper(374,"高考题", 42672,
						"圆锥曲线", SubjectConfig.SUBJECT_MATH,
						SubjectConfig.GRADE_SENIOR)));
		 

		mSubjectLayout1.setVisibility(View.GONE);
		mSubjectLayout2.setVisibility(View.GONE);
		mSubjectGridView.setVisibility(View.VISIBLE);
		mScannerIv.setImageResource(R.drawable.home_btn_scanner);
	}

	/**
	 * Rebuilds the video sets and the banner before super.onStart, so each return to this fragment
	 * gets a new banner list and adapter.
	 */
	@Override
	public void onStart() {
		initSubject();
		initVideoSet();
		initBitmap();
		super.onStart();
	}

	/**
	 * Banner auto-scrolling is started here and stopped in onPause, so the timer only runs while
	 * the fragment is resumed.
	 */
	@Override
	public void onResume() {
		LogUtil.d("xbin1:onResume");
		mViewFlow.startAutoFlowTimer();
		super.onResume();
	}

	@Override
	public void onPause() {
		LogUtil.d("xbin1:onPause");
		mViewFlow.stopAutoFlowTimer();
		super.onPause();
	}

	@Override
	public void onStop() {
		LogUtil.d("xbin1:onStop");
		super.onStop();
	}

	/**
	 * Looks up every view from the inflated root and creates the grid's empty lists and adapter,
	 * which fillData fills later; every later setup step uses the fields assigned here.
	 */
	private void setupView(View view) {
		mLayoutBanner = (RelativeLayout) view
				.findViewById(R.id.flayout_home_banner);
		mViewFlow = (ViewFlow) view.findViewById(R.id.viewflow_home_banner);
		mPullHeaderScrollView = (PullHeaderScrollView) view
				.findViewById(R.id.home_pullheader_scrollview);
		mSearchLayout = (LinearLayout) view.findViewById(R.id.home_search);
		mTopSearchLayout = (LinearLayout) view
				.findViewById(R.id.home_search_layout);
		mHomeParentLayout = (SildingLayout) view
				.findViewById(R.id.home_parent_layout);
		mVideoIv1 = (ImageView) view.findViewById(R.id.home_video_iv1);
		mVideoIv2 = (ImageView) view.findViewById(R.id.home_video_iv2);
		mVideoIv3 = (ImageView) view.findViewById(R.id.home_video_iv3);
		mChooseSubjectTv = (TextView) view.findViewById(R.id.home_choose_subject_tv);
		mSearchTv = (TextView) view.findViewById(R.id.home_search_tv);
		mUserSettingIv1 = (ImageView) view
				.findViewById(R.id.home_user_setting_iv1);
		mUserSettingIv2 = (ImageView) view
				.findViewById(R.id.home_user_setting_iv2);
		mScannerIv = (ImageView) view.findViewById(R.id.home_scanner_iv);
		mSeniorChineseTv = (TextView) view
				.findViewById(R.id.home_senior_chinese_tv);
		mSeniorMathTv = (TextView) view.findViewById(R.id.home_senior_math_tv);
		mSeniorChemistryTv = (TextView) view
				.findViewById(R.id.home_senior_chemistry_tv);
		mMoreSubjectTv = (TextView) view
				.findViewById(R.id.home_more_subject_tv);
		mSeniorGeographyTv = (TextView) view
				.findViewById(R.id.home_senior_geography_tv);
		mSeniorBiologyTv = (TextView) view
				.findViewById(R.id.home_senior_biology_tv);
		mSeniorHistoryTv = (TextView) view
				.findViewById(R.id.home_senior_history_tv);
		mSeniorPhysicalTv = (TextView) view
				.findViewById(R.id.home_senior_physical_tv);

		mSubjectLayout1 = (LinearLayout) view.findViewById(R.id.subject_layout1);
		mSubjectLayout2 = (LinearLayout) view.findViewById(R.id.subject_layout2);
		mSubjectGridView = (MyGridView) view.findViewById(R.id.home_grid_id);
		mSubjectListInfo = new ArrayList<String>();
		mSubjectListImg = new ArrayList<Integer>();
		homeGridViewAdapter = new HomeGridViewAdapter(getActivity(),
				mSubjectListInfo, mSubjectListImg);
		mSubjectGridView.setAdapter(homeGridViewAdapter);
		mSubjectGridView.setOnItemClickListener(onItemClickListener);
		mMoreTv = (ImageView) view.findViewById(R.id.home_more_video_iv);
	}

	/**
	 * Pins the top search bar: it stays at the in-page search bar's top until the scroll offset
	 * passes it, then follows the offset. With a search bar top of 400 px, scrollY 150 keeps it at
	 * 400 and scrollY 600 puts it at 600. Its left edge is 10 dp in pixels and its right edge the
	 * search bar width.
	 */
	@Override
	public void onScroll(int scrollY) {
		int top = Math.max(scrollY, mSearchLayout.getTop());
		mTopSearchLayout.layout(UIUtil.dip2px(mActivity, 10), top,
				mSearchLayout.getWidth(), top + mTopSearchLayout.getHeight());
	}

	/**
	 * 初始化视频图标
	 */
	private void initHomeVideo() {
		// Scales two drawables to the display width for the three video tiles; the third tile
		// reuses the first bitmap. Element 0 of getDisplaySize is the value initBitmap treats as
		// the screen width.
		Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.home_video_img1);
		Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.home_video_img2);
		mVideoIv1.setImageBitmap(BitmapUtil.zoomImg(bitmap1,
				UIUtil.getDisplaySize(mActivity)[0]));
		mVideoIv2.setImageBitmap(BitmapUtil.zoomImg(bitmap2,
				UIUtil.getDisplaySize(mActivity)[0]));
		mVideoIv3.setImageBitmap(BitmapUtil.zoomImg(bitmap1,
				UIUtil.getDisplaySize(mActivity)[0]));
	}

	/**
	 * Casts the host to MainNewActivity to get its tab host, so this fragment must be hosted by
	 * that activity; setupView comes first because each later step uses what it assigns.
	 */
	private void initView(View view) {
		mTabHost = ((MainNewActivity)getActivity()).getTabHost();
		mScreen = UIUtil.getDisplaySize(mActivity);
		setupView(view);
		mPullHeaderScrollView.setOnScrollListener(this);
		// Re-applies the manual search bar position after every layout pass, since a layout pass
		// places the view back by its layout parameters.
		mHomeParentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						onScroll(mPullHeaderScrollView.getScrollY());
					}

				});

		mHomeParentLayout.setTouchView(mPullHeaderScrollView);
		initHomeVideo();
		addListener();
		// fillData runs once per created view on the fresh lists from setupView, so entries are
		// not doubled.
		fillData();
	}

	/**
	 * 填充页面数据
	 */
	private void fillData() {
		// Shows the current subject name, then fills the grid for the stored level type, treating
		// a stored 0 as 3. Every branch ends with the more-subjects entry, giving 3, 7 or 10 items
		// for types 1, 2 and 3; any other type gets only that entry.
		mChooseSubjectTv.setText(BaseApplication.getInstance().getSubject().getName());
		int optType;
		if (mApp.getShareIntValues("chooseSubjectType") == 0){
			optType = 3;
		}else{
			optType = mApp.getShareIntValues("chooseSubjectType");
		}
		switch (optType) {
		case 1: // 小学
			mSubjectListInfo.add("小学语文");
			mSubjectListImg.add(R.drawable.icon_xx_yw);

			mSubjectListInfo.add("小学数学");
			mSubjectListImg.add(R.drawable.icon_xx_sx);

			break;
		case 2: // 初中
			mSubjectListInfo.add("初中语文");
			mSubjectListImg.add(R.drawable.icon_cz_yw);

			mSubjectListInfo.add("初中数学");
			mSubjectListImg.add(R.drawable.icon_cz_sx);

			mSubjectListInfo.add("初中物理");
			mSubjectListImg.add(R.drawable.icon_cz_wl);

			mSubjectListInfo.add("初中化学");
			mSubjectListImg.add(R.drawable.icon_cz_hx);

			mSubjectListInfo.add("初中英语");
			mSubjectListImg.add(R.drawable.home_btn_english);
			
			mSubjectListInfo.add("初中科学");
			mSubjectListImg.add(R.drawable.icon_cz_kx);

			break;
		case 3: // 高中
			mSubjectListInfo.add("高中语文");
			mSubjectListImg.add(R.drawable.home_btn_gzyw);

			mSubjectListInfo.add("高中数学");
			mSubjectListImg.add(R.drawable.home_btn_gzsx);

			mSubjectListInfo.add("高中物理");
			mSubjectListImg.add(R.drawable.home_btn_gzwl);

			mSubjectListInfo.add("高中化学");
			mSubjectListImg.add(R.drawable.home_btn_gzhx);

			mSubjectListInfo.add("高中英语");
			mSubjectListImg.add(R.drawable.home_btn_english);

			mSubjectListInfo.add("高中地理");
			mSubjectListImg.add(R.drawable.home_btn_gzdl);

			mSubjectListInfo.add("高中生物");
			mSubjectListImg.add(R.drawable.home_btn_gzsw);

			mSubjectListInfo.add("高中历史");
			mSubjectListImg.add(R.drawable.home_btn_gzls);

			mSubjectListInfo.add("高中政治");
			mSubjectListImg.add(R.drawable.home_btn_gzzz);

			break;
		}
		mSubjectListInfo.add("更多学科");
		mSubjectListImg.add(R.drawable.home_more_subject);
		// The adapter is notified once both lists are complete, so it sees matching lengths.
		homeGridViewAdapter.notifyDataSetChanged();
	}

	/**
	 * One shared click listener handles every tap by view id; the sliding layout's left gesture
	 * opens the personal center and its right gesture opens the camera.
	 */
	private void addListener() {
		MyOnClickListener listener = new MyOnClickListener();
		mUserSettingIv1.setOnClickListener(listener);
		mSearchTv.setOnClickListener(listener);
		mScannerIv.setOnClickListener(listener);
		mSeniorChineseTv.setOnClickListener(listener);
		mSeniorMathTv.setOnClickListener(listener);
		mSeniorChemistryTv.setOnClickListener(listener);
		mMoreTv.setOnClickListener(listener);
		mSeniorGeographyTv.setOnClickListener(listener);
		mSeniorBiologyTv.setOnClickListener(listener);
		mSeniorHistoryTv.setOnClickListener(listener);
		mSeniorPhysicalTv.setOnClickListener(listener);
		mMoreSubjectTv.setOnClickListener(listener);
		mVideoIv1.setOnClickListener(listener);
		mVideoIv2.setOnClickListener(listener);
		mVideoIv3.setOnClickListener(listener);
		mHomeParentLayout.setOnSildingListener(new SildingLayout.OnSildingListener() {

			@Override
			public void openLeftActivty() {
				setting();
			}

			@Override
			public void openRightActivity() {
				openCamera();
			}
		});
		mMoreTv.setOnClickListener(listener);
		mChooseSubjectTv.setOnClickListener(listener);
	}

	/**
	 * The fixed subject text views go straight to gotoSubject with ids that also appear in the
	 * grid listener's default branch; the choose-subject label only logs an event.
	 */
	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.home_user_setting_iv1:
				setting();
				break;
			case R.id.home_choose_subject_tv:
				MobclickAgent.onEvent(getActivity(), "event_search_select");
				break;
			case R.id.home_search_tv:
				search();
				break;
			case R.id.home_scanner_iv:
				scanner();
				break;
			case R.id.home_senior_chinese_tv:
				gotoSubject(31);
				break;
			case R.id.home_senior_math_tv:
				gotoSubject(32);
				break;
			case R.id.home_senior_chemistry_tv:
				gotoSubject(34);
				break;
			case R.id.home_more_subject_tv:
				more_subject();
				break;
			case R.id.home_senior_physical_tv:
				gotoSubject(33);
				break;
			case R.id.home_senior_geography_tv:
				gotoSubject(37);
				break;
			case R.id.home_senior_biology_tv:
				gotoSubject(35);
				break;
			case R.id.home_senior_history_tv:
				gotoSubject(36);
				break;
			case R.id.home_video_iv1:
				gotoVideo(mVideoSet1);
				break;
			case R.id.home_video_iv2:
				gotoVideo(mVideoSet2);
				break;
			case R.id.home_video_iv3:
				gotoVideo(mVideoSet3);
				break;
			case R.id.home_more_video_iv:
				MobclickAgent
						.onEvent(getActivity(), "event_special_subject_more");
				Intent intent = new Intent();
				intent.setClass(getActivity(), SpecialTopicActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}

		}

	}
 

	/**
	 * 打开相机拍照
	 */
	private void openCamera() {
		// Creates the app folder on external storage if missing and points the camera at a fixed
		// temp.jpg inside it, so each capture overwrites the last; the result arrives in
		// onActivityResult under the take-picture code.
		MobclickAgent.onEvent(mActivity, "event_pic_search");
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		File destDir = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/zentavex/");
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		tempFile = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/zentavex/" + "temp.jpg");
		LogUtil.d("tempFile=" + tempFile.getAbsolutePath());
		// The camera writes the full picture to tempFile, which onActivityResult then sends to
		// cropping.
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		startActivityForResult(openCameraIntent, PHOTO_REQUEST_TAKE_PICTURE);
		// The slide animation is set right after starting the camera so it applies to that
		// transition.
		getActivity().overridePendingTransition(R.anim.enter_righttoleft,
				R.anim.out_righttoleft);
	}

	/**
	 * 设置按钮点击出发
	 */
	private void setting() {
		// Shared by the settings icon and the sliding layout's left gesture.
		MobclickAgent.onEvent(getActivity(), "event_user_center");
		Intent intent = new Intent();
		intent.setClass(mActivity, PersonalCenterActivity.class);
		startActivity(intent);
	}

	/**
	 * 搜索按钮点击触发 
	 */
	private void search() {
		MobclickAgent.onEvent(getActivity(), "event_search_input");
		Intent intent = new Intent();
		intent.setClass(mActivity, SearchActivity.class);
		startActivity(intent);
	}

	/**
	 * 扫描按钮点击触发
	 */
	private void scanner() {
		// Opens the ZXing capture screen without waiting for a result.
		MobclickAgent.onEvent(mActivity, "event_QR_code"); 
		Intent intent = new Intent(mActivity, CaptureActivity.class);
		startActivity(intent);
	}

	
	/**
	 * 跳转到更多学科
	 */
	private void more_subject() {
		// Started for a result so onActivityResult receives the chosen subject id and level type.
		Intent intent = new Intent();
		intent.setClass(mActivity, MoreSubjectActivity.class);
		startActivityForResult(intent, REQUESTCODE_SUBJECT); 
	}
	
	
	/**
	 * 跳转到视频播放页面
	 * 
	 * @param videoSet
	 */
	private void gotoVideo(VideoSet videoSet) {
		// Uses the same "videoSet" extra key as the banner's video branch, so VideoPlayActivity
		// reads both the same way.
		MobclickAgent.onEvent(getActivity(), "event_special_subject_select");
		Intent intent = new Intent();
		intent.setClass(mActivity, VideoPlayActivity.class);
		intent.putExtra("videoSet", videoSet);
		startActivity(intent);
	}

	/**
	 * 学科的点击按钮
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		// Maps a grid position back to a subject id by the level type and the order in which
		// fillData added items, so the two must change together. The last position in each branch,
		// 2, 6 or 9, is the more-subjects entry, matching grids of 3, 7 and 10 items.
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			int optType = mApp.getShareIntValues("chooseSubjectType");
			switch (optType) {
			case 1: // 小学
				switch (position) {
				case 0:
					gotoSubject(11);
					break;
				case 1:
					gotoSubject(12);
					break;
				case 2:
					more_subject();
					break;
				}
				break;
			case 2: // 初中
				switch (position) {
				case 0:
					gotoSubject(20);
					break;
				case 1:
					gotoSubject(21);
					break;
				case 2:
					gotoSubject(22);
					break;
				case 3:
					gotoSubject(23);
					break;
				case 4:
					gotoSubject(25);
					break;
				case 5:
					gotoSubject(24);
					break;
				case 6:
					more_subject();
					break;
				}
				break;
			// This branch covers type 3 and also a stored 0, which fillData shows as the type 3
			// list, so positions line up.
			default: // 高中
				switch (position) {
				case 0:
					gotoSubject(31);
					break;
				case 1:
					gotoSubject(32);
					break;
				case 2:
					gotoSubject(33);
					break;
				case 3:
					gotoSubject(34);
					break;
				case 4:
					gotoSubject(39);
					break;
				case 5:
					gotoSubject(37);
					break;
				case 6:
					gotoSubject(35);
					break;
				case 7:
					gotoSubject(36);
					break;
				case 8:
					gotoSubject(38);
					break;
				case 9:
					more_subject();
					break;
				}
				break;
			}

		}
	};

}
