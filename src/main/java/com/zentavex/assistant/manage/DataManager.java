/*
 * Gathers the app's data access in one class. Most methods put their arguments into a string-keyed
 * map, post it through HttpHelper to a remote API, and pass the raw response string to
 * ZentavexManagerJson, which builds a ReturnData whose status field is 0 on success. A few reads
 * check local storage first: question banks go through BankDBManager, knowledge-point categories
 * through LocalDataManager, and the first page of ask lists through the ACache held by the
 * singleton. PageDBManager keeps a stored page number for one of the question queries. Two static
 * helpers read subjects and grades from the database and from resources without any network call.
 */
package com.zentavex.assistant.manage;

import android.content.Context;
import android.net.Uri;

import com.abel.cache.ACache;
import com.abel.util.BitmapUtil;
import com.zentavex.assistant.BaseApplication;
import com.zentavex.assistant.R;
import com.zentavex.assistant.db.BankDBManager;
import com.zentavex.assistant.db.PageDBManager;
import com.zentavex.assistant.db.SubjectDBManager;
import com.zentavex.assistant.util.LogUtil;
import com.zentavex.assistant.view.AskAnswer;
import com.zentavex.assistant.view.CircleAsk;
import com.zentavex.assistant.view.ExamPaper;
import com.zentavex.assistant.view.ExamQuestion;
import com.zentavex.assistant.view.FeedbackItem;
import com.zentavex.assistant.view.Grade;
import com.zentavex.assistant.view.KnowlegePoint;
import com.zentavex.assistant.view.PaperProvince;
import com.zentavex.assistant.view.QBank;
import com.zentavex.assistant.view.ReturnData;
import com.zentavex.assistant.view.Subject;
import com.zentavex.assistant.view.TestPaper;
import com.zentavex.assistant.view.Video;
import com.zentavex.assistant.view.VideoComment;
import com.zentavex.assistant.view.VideoSet;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据管理类
 * 
 */
public class DataManager {

	/**
	 * Shared instance. It stays null until the first getInstance call creates it, and every later
	 * call returns that same object.
	 */
	public static DataManager mDataManager;
	/**
	 * The cache comes from the application context when the instance is built. getAskLists reads
	 * it for page 0 and writes to it after fetching page 1.
	 */
	private ACache mCache = ACache.get(BaseApplication.getInstance().getApplicationContext());

	/**
	 * Lazy creation: the first call constructs the manager, and that also obtains mCache, so the
	 * cache exists only after this has run once.
	 */
	public static DataManager getInstance() {
		if (mDataManager == null) {
			mDataManager = new DataManager();
		}
		return mDataManager;
	}

	/**
	 * A new SubjectDBManager is created on each call, and the subjects for grade g come from it
	 * with no network request.
	 */
	public static List<Subject> getSubjectList(Context context, Grade g) {
		SubjectDBManager subjectDBManager = new SubjectDBManager(context);
		return subjectDBManager.getSubjects(g);
	}
	
	/**
	 * Builds grades from the grade_all string array with no database or network access. Position i
	 * becomes Grade(i, i+1, label), so the third label gives Grade(2, 3, label).
	 */
	public static List<Grade> getSubjectList(Context context) {
		
	   List<Grade> grades=new ArrayList<Grade>();
	   // The order of the resource array fixes the numbers each grade gets, so reordering the
	   // array renumbers the grades.
	   String[] gs = context.getResources().getStringArray(R.array.grade_all);
	   for(int i=0;i<gs.length;i++){
		   grades.add(new Grade(i, i+1,gs[i]));
	   }
	   return grades;
	}

	/**
	 * Local-first lookup of question banks for one grade and subject. The server is asked only
	 * when the database has nothing stored for that pair.
	 */
	public ReturnData<List<QBank>> getQbank(int gradeId, int subjectId) {
		
		ReturnData<List<QBank>> rd;
		
		// A zero id short-circuits before any database or network access. For example, gradeId 3
		// with subjectId 0 returns status 0 with an empty list.
		if (subjectId==0 || gradeId==0) {
			rd= new ReturnData<List<QBank>>(0);
			rd.setData(new ArrayList<QBank>());
			return rd;
		}

        BankDBManager bankDBManager = BankDBManager.getInstance(BaseApplication.getInstance());

        // Reads the banks stored earlier under this grade and subject pair.
        List<QBank> qBanks = bankDBManager.queryByGS(gradeId,subjectId);

        // Placeholder success result, used only on the local path. The network path replaces it
        // with the parsed response.
        rd= new ReturnData<List<QBank>>(0, "");
        // Only a non-null, non-empty local list is served. Null or empty falls through to the
        // server.
        if (null!=qBanks && qBanks.size()>0 ){
            LogUtil.d("getQbank list" + qBanks.size());
            rd.setData(qBanks);

        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("grade_id", "" + gradeId);
            params.put("subject_id", "" + subjectId);
            // The request sends the ids as strings, for example "3" and "5".
            String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/get_question_bank",params, null);
            rd= ZentavexManagerJson.parseQBank(returnStr);
            // Only a successful response is written to the database under the same grade and
            // subject, so the next call for that pair is answered locally.
            if (rd.status==0){
                bankDBManager.insert(rd.getData(), gradeId, subjectId);

                LogUtil.d("getQbank insert" + rd.getData().size());
            }
        }

		return rd;
		
	}

	/**
	 * Knowledge-point categories for a bank, read through LocalDataManager first. Only a null list
	 * triggers a network request; an empty non-null list is returned as it is.
	 */
	public ReturnData<List<KnowlegePoint>> getKnowlegePointCategories(int bankId) {
		ReturnData<List<KnowlegePoint>> rd;
		LocalDataManager localData=LocalDataManager.getInstance(BaseApplication.getInstance().getApplicationContext());
		List<KnowlegePoint> list= localData.getKnowlegePointCategories(bankId);
		if (list!=null)
		{
			rd = new ReturnData<List<KnowlegePoint>>(0);
			rd.setData(list);
			
		} else
		{
		Map<String, String> params = new HashMap<String, String>();
		params.put("bank_id", "" + bankId);
		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/get_knowledge_type",params, null);
		rd = ZentavexManagerJson.parseKnowlegeType(returnStr);
		// Saves only a successful, non-empty result. An empty server answer is not stored, so it
		// is requested again on the next call.
		if (rd.status==0 && rd.getData()!=null && rd.getData().size()>0)
		    localData.saveKnowlegePointCategories(bankId, rd.getData());
		}
		return rd;
	}
	
	/**
	 * Video sets for a grade and subject, fetched on every call with no local cache.
	 */
	public ReturnData<List<VideoSet>> getVideoSetList(int gradeId,int subjectId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("grade_id", "" +gradeId);
		params.put("subject_id", "" +subjectId);
		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/get_video_set_lists",
				params, null);
		ReturnData<List<VideoSet>> rd = ZentavexManagerJson
				.parseVideoSetList(returnStr);
		return rd;
	}

	/**
	 * The set id is sent under the sid key, and the response is parsed as a video list.
	 */
	public ReturnData<List<Video>> getVideoList(int setId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sid", "" + setId);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/get_videolist_collection_by_sid", params, null);
		return ZentavexManagerJson.parseVideoList(returnStr);
	}

	/**
	 * Comments for one video, fetched fresh on every call.
	 */
	public ReturnData<List<VideoComment>> getVideoCommentList(int videoId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("video_id", "" + videoId);

        String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/get_video_comment", params, null);
        return ZentavexManagerJson.parseVideoCommentList(returnStr);
    }

	/**
	 * Sends grade, subject and the current video id, and parses the response as the related-video
	 * list.
	 */
	public ReturnData<List<Video>> getVideoRelationList(int gradeId,
			int subjectId, int videoId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("grade_id", "" + gradeId);
		params.put("subject_id", "" + subjectId);
		params.put("video_id", "" + videoId);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/get_related_video_list", params, null);
		return ZentavexManagerJson.parseRelativeVideoList(returnStr);
	}

	/**
	 * Caller-controlled paging: num becomes the size parameter and page is sent unchanged.
	 */
	public ReturnData<List<ExamQuestion>> getQuestionList(int knowlegeId,
			int num, int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("knowledge_id", "" + knowlegeId);
		params.put("size", "" + num);
		params.put("page", "" + page);
		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/get_questions", params, null);
		ReturnData<List<ExamQuestion>> rd = ZentavexManagerJson
				.parseQuestions(returnStr);
		return rd;
	}

	/**
	 * Same question query, but the page number comes from PageDBManager for this knowledge point,
	 * grade and subject instead of from the caller.
	 */
	public ReturnData<List<ExamQuestion>> getQuestionList(int gradeId, int subjectId,int knowlegeId,
			int num) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("knowledge_id", "" + knowlegeId);
		params.put("size", "" + num);

        PageDBManager pageDBcache = PageDBManager.getInstance(BaseApplication.getInstance().getBaseContext());
        // Looks up the page number stored for this knowledge point, grade and subject.
        int page = pageDBcache.queryByKpOrSub(knowlegeId,gradeId,subjectId);

		params.put("page", "" + page);
		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/get_questions", params, null);
		ReturnData<List<ExamQuestion>> rd = ZentavexManagerJson
				.parseQuestions(returnStr);

        // Writes back only when the parsed response reports page 1. The value saved is the page
        // that was sent in the request, stored under the same three keys.
        if (rd.page==1){
            pageDBcache.saveByKpOrSub(knowlegeId, gradeId, subjectId, page);
        }
		return rd;
	}

    // 获取所有的试卷
    public ReturnData<List<TestPaper>> getTestPaperAll(int gradeId, int subjectId,int province)
    {
        // Page size is fixed at 20 results for this paper listing.
        Map<String, String> params = new HashMap<String, String>();
        params.put("grade_id", ""+gradeId);
        params.put("subject_id", ""+subjectId);
        params.put("size", "20");
        // A province of 0 means no filter: the key is left out of the request instead of being
        // sent as "0".
        if (province!=0)
          params.put("paper_province", ""+province);
        String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/get_papers", params, null);
        ReturnData<List<TestPaper>> testPapers = ZentavexManagerJson
                .parseGetPaper(returnStr);

        return testPapers;
    }

    public  ReturnData<List<PaperProvince>> getTestPaperProvince(int gradeId, int subjectId)
    {
        // Asks which provinces have papers for this grade and subject. The parsed list pairs with
        // the province filter of getTestPaperAll.
        Map<String, String> params = new HashMap<String, String>();
        params.put("grade_id", ""+gradeId);
        params.put("subject_id", ""+subjectId);

        String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/get_province_which_has_papers", params, null);
        ReturnData<List<PaperProvince>> provinces = ZentavexManagerJson
                .parseProvinceList(returnStr);

        return provinces;
    }


	public ReturnData<String> submitComment(int videoId, String content) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("video_id", ""+videoId);
		// Reads the current user's uid when the call is made, so it relies on BaseApplication
		// having a current user set.
		params.put("user_id", ""+ BaseApplication.getInstance().getCurrentUser().getUid());
		params.put("content", content);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/submit_comment", params, null);
		return ZentavexManagerJson.parse(returnStr);
	}

	/**
	 *	获取套卷中的题目列表
	 *
	 * @param paperId
	 * @return
	 */
	public ReturnData<List<ExamQuestion>> getQuestionsFromPaper(int paperId)
    {
        // Loads the questions inside one paper by its id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("paper_id", ""+paperId);

        String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/get_paper_by_id", params, null);
        return ZentavexManagerJson.parseQuestionsFromPaper(returnStr);
    }


	/**
	 * The type string is forwarded unchanged and decides what kind of item id refers to on the
	 * server side.
	 */
	public ReturnData<String> submitFavority(String type,int id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("id", ""+id);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/favorite", params, null);
		return ZentavexManagerJson.parse(returnStr);
	}

	public ReturnData<List<KnowlegePoint>> getFavKnowlegePoint(
			int gradeId, int subjectId, int bankId) {
		// Favourite knowledge points, narrowed by grade, subject and bank together.
		Map<String, String> params = new HashMap<String, String>();
		params.put("grade_id", ""+gradeId);
		params.put("subject_id", ""+subjectId);
		params.put("bank_id", ""+bankId);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/favorite_question_knowledge_lists", params, null);
		return ZentavexManagerJson.parseFavKnowlegePoint(returnStr);
	}

	public ReturnData<List<VideoSet>> getFavVideoSets(int gradeId,int subjectId) {
		// Favourite video sets for a grade and subject.
		Map<String, String> params = new HashMap<String, String>();
		params.put("grade_id", ""+gradeId);
		params.put("subject_id", ""+subjectId);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/favorite_video_set_lists", params, null);
		return ZentavexManagerJson.parseFavVideoSet(returnStr);
	}

	public ReturnData<List<Video>> getFavVideos(int gradeId,int subjectId) {
		// Favourite single videos. The parameters match getFavVideoSets; the endpoint and parser
		// differ.
		Map<String, String> params = new HashMap<String, String>();
		params.put("grade_id", ""+gradeId);
		params.put("subject_id", ""+subjectId);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/favorite_video_lists", params, null);
		return ZentavexManagerJson.parseFavVideoList(returnStr);
	}

	public ReturnData<List<ExamQuestion>> getQuestionsFromRandom(int gradeId,int subjectId) {
		// Practice questions for a grade and subject. The same parser as getQuestionList is used.
		Map<String, String> params = new HashMap<String, String>();
		params.put("grade_id", ""+gradeId);
		params.put("subject_id", ""+subjectId);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/get_train_question", params, null);
		return ZentavexManagerJson.parseQuestions(returnStr);
	}

	public ReturnData<List<ExamQuestion>> getQuestionsFromFav(ExamPaper paper) {
		Map<String, String> params = new HashMap<String, String>();
		// The paper object supplies all three parameters. getGrade() and getSubject() are
		// dereferenced directly, so both must be set on the paper.
		params.put("knowledge_id", ""+paper.getKnowledgePointId());
		params.put("grade_id", ""+paper.getGrade().getId());
		params.put("subject_id", ""+paper.getSubject().getId());

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/favorite_question_list_by_knowledge", params, null);
		return ZentavexManagerJson.parseQuestionsFromFav(returnStr);
	}

	public ReturnData<List<KnowlegePoint>> getFavKnowlegePoint() {
		return null;
	}

	public ReturnData<List<Video>> getVideoById(int mVideoId) {
		// The argument is sent under the question_id key, so the lookup is by that id. The
		// response is parsed as a video list.
		Map<String, String> params = new HashMap<String, String>();
		params.put("question_id", ""+mVideoId);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/get_video_detail_by_question_id", params, null);
		return ZentavexManagerJson.parseVideo(returnStr);
	}

	public ReturnData<List<ExamQuestion>> getSearchResult(Map<String, String> params) {

		// The caller builds the whole parameter map, which is posted as given.
		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/question_search", params, null);
		return ZentavexManagerJson.parseSearchResult(returnStr);
	}
	//video_id  api/update_video_views
	public ReturnData<String> updateVideoViews(int id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("video_id", ""+id);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/update_video_views", params, null);
		return ZentavexManagerJson.parse(returnStr);
	} 
	//api/update_user_info
	public ReturnData<String> updateUser(String type,String value) {
		Map<String, String> params = new HashMap<String, String>();
		// The type argument becomes the parameter key itself, so updateUser(k, v) posts the single
		// field k=v.
		params.put(type, value);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/update_user_info", params, null);
		return ZentavexManagerJson.parse(returnStr);
	} 
	
	//api/favorite_remove
	public ReturnData<String> removeFav(String type, int value) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		// Removal sends the id under detail_id, while submitFavority and checkFav send it under
		// id.
		params.put("detail_id", ""+value);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/favorite_remove", params, null);
		return ZentavexManagerJson.parse(returnStr);
	}
	public ReturnData<String> checkFav(String type, int value) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		// Same type/id pair as submitFavority. The server's answer is parsed as a plain string
		// result.
		params.put("id", ""+value);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/check_favorite", params, null);
		return ZentavexManagerJson.parse(returnStr);
	}

	// 图搜
	// 上传本地图片
	public ReturnData<List<ExamQuestion>> uploadPic(Uri mImageUri) {
		// Starts from the URI's path. That path works directly only for file URIs, so content URIs
		// are handled just below.
		File file = new File(mImageUri.getPath());
		// A content URI has no direct file path. Its bytes are copied through the ContentResolver
		// into the cache directory first.
		if ("content".equals(mImageUri.getScheme())) {// 相册的图片先复制到缓存文件
			// A fixed file name, so each search overwrites the previous picture
			// (REPLACE_EXISTING).
			file = new File(BaseApplication.getInstance().getCacheDir(), "search_pic.jpg");
			try {
				InputStream in = BaseApplication.getInstance().getContentResolver().openInputStream(mImageUri);
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				in.close();
			} catch (Exception e) {
				// Any failure to open or copy the image ends the search with status -1, and
				// nothing is uploaded.
				return new ReturnData<List<ExamQuestion>>(-1);
			}
		}
		// IdentityHashMap compares keys by reference, not by equals. The only part here is the
		// "pic" file.
		IdentityHashMap<String,File> fileMap = new IdentityHashMap<String,File>();
		fileMap.put("pic", file);// 上传的图片
		// No form fields are sent, only the picture part. The matching questions come back in the
		// same format as getQuestionList.
		String returnStr = HttpHelper.sendPostWithFile("http://api.studyhub.example/api/search_by_pic", null, null, fileMap);
		ReturnData<List<ExamQuestion>> result = ZentavexManagerJson.parseQuestions(returnStr);
		return result;
	}
	
	public ReturnData<String> praiseQuestion(String type,int qid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("tid", ""+qid);
		// The action is fixed to "1". checkPraise lets the caller choose the action value.
		params.put("action", "1");

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/give_praise", params, null);
		return ZentavexManagerJson.parse(returnStr);
	}
	// 查询点赞状态
	public ReturnData<Integer> checkPraise(int type, int mVideoId, int action) {
		Map<String, String> params = new HashMap<String, String>();
		// All three ints are sent as decimal strings. The raw response is logged before parsing
		// into an Integer result.
		params.put("type", String.valueOf(type));
		params.put("tid", String.valueOf(mVideoId));
		params.put("action", String.valueOf(action));

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/check_praise", params, null);
		LogUtil.e("check_praise->"+returnStr);
		return ZentavexManagerJson.parsePraise(returnStr);
	}

	public ReturnData<String> feedback(String uid, String content, String contact, String feedbackid)
	{
		ReturnData<String> rd;
		// Any exception while building the request, posting or parsing becomes status -1 instead
		// of propagating.
		try {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("content", content);
		params.put("contact", contact);
		params.put("feedbackid", feedbackid);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/feedback", params, null);
		rd=ZentavexManagerJson.parseFeedBack(returnStr);}
		catch (Exception e)
		{rd=new ReturnData<String>(-1);}
		return rd;
	}
	
	public ReturnData<List<FeedbackItem>> getNewFeedback(String uid, int newMsg)
	{
		ReturnData<List<FeedbackItem>> rd;
		try {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/feedback_new_list", params, null);
		// newMsg is passed on to the parser together with the response. A failure gives status -1.
		rd = ZentavexManagerJson.parseFeedBackNewList(returnStr, newMsg);}
		catch (Exception e)
		{rd=new ReturnData<List<FeedbackItem>>(-1);}
		return rd;
	}
	
	public ReturnData<String> submitCircleAsk(int grade, int subject,String title,String content,String position
			,String longitude,String latitude, String[] ask_pic,int ask_id) {
		ReturnData<String> rd;
		try {
			Map<String, String> params = new HashMap<String, String>();			
			params.put("grade", String.valueOf(grade));
			params.put("subject", String.valueOf(subject));
			params.put("title", title);
			params.put("content", content);
			params.put("position", position);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			// Only a positive ask_id is sent. Zero or a negative value leaves the key out of the
			// request.
			if(ask_id > 0){
				params.put("ask_id", ""+ask_id);
			}
			List<File> filemap = new ArrayList<File>();

			// Null entries in ask_pic are skipped. Each remaining path goes through
			// BitmapUtil.checkFile with its index as the name argument, so the picture at index 2
			// gets "2".
			if(ask_pic!=null&& ask_pic.length>0){
				for(int i=0;i<ask_pic.length;i++){
					if(ask_pic[i]!=null){
						LogUtil.d("-----upload pic="+ask_pic[i]);
				        File cacheFile = BitmapUtil.checkFile(BaseApplication.getInstance(),new File(ask_pic[i]),""+i);
				  		filemap.add(cacheFile);
					}
				}								
			}
			    // Every file in filemap is sent under the field name "ask_pic[]", next to the text
			    // parameters.
			    String returnStr = HttpHelper.sendPostWithFile("http://api.studyhub.example/api/ask_save",params, null,filemap,"ask_pic[]");
				rd = ZentavexManagerJson.parseFeedBack(returnStr);	
		    } catch (Exception e)
		    {e.printStackTrace();rd=new ReturnData<String>(-1);}
		return rd;
	}
	

	/**
	 * 分页，按照回答情况，排序获取帖子列表；page为0时读取缓存
	 * @param grade_id
	 * @param subject_id
	 * @param title
	 * @param filter  回答情况
	 * @param page
	 * @param size
	 * @param order 排序方式
	 * @return
	 */
	public ReturnData<List<CircleAsk>> getAskLists(int grade_id, int subject_id, String title, int filter, int page ,int size,int order) {
		 // The key depends only on grade and subject, for example "ask_3_5". Title, filter and
		 // order are not part of it, so the cached list is whichever page 1 was stored last for
		 // that pair.
		 String cache_key="ask_"+grade_id+"_"+subject_id;
		ReturnData<List<CircleAsk>> asks;
		// Page 0 is a cache-only read with no network call. It reports status 0 even when nothing
		// is cached, and the data is then left unset.
		if(page==0){
			 asks =new ReturnData<List<CircleAsk>>();
			 // The cached object is cast to a list of CircleAsk, as it was stored below.
			 List<CircleAsk>  tmpasks=(List<CircleAsk>) mCache.getAsObject(cache_key);
			 asks.status = 0;
			 if(tmpasks!=null)
				 asks.setData(tmpasks);			
			 return asks;
		}
		try {
			Map<String, String> params = new HashMap<String, String>();			
			params.put("grade", String.valueOf(grade_id));
			params.put("subject", String.valueOf(subject_id));
			params.put("title", title);					
			params.put("right_answer", String.valueOf(filter));
			params.put("page", String.valueOf(page));			
			params.put("size", String.valueOf(size));
			params.put("order", String.valueOf(order));

		    String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/ask_lists", params, null);
			asks = ZentavexManagerJson.getAskLists(returnStr);	
    	} catch (Exception e)
    	{e.printStackTrace();return new ReturnData<List<CircleAsk>>(-1);}
		// Only a successful, non-empty first page is cached, which is what page 0 later returns.
		if(asks.status==0 && asks.getData()!=null 
			&& asks.getData().size()>0 && page==1)
			mCache.put(cache_key,(Serializable) asks.getData());
		return asks;
	}
	
	
	public ReturnData<AskAnswer> saveAskAnswer(int ask_id,String content,File bitmap,int uid) {
		ReturnData<AskAnswer> rd;
		try {
			Map<String, String> params = new HashMap<String, String>();			
			params.put("ask_id", String.valueOf(ask_id));
			params.put("content", content);
			params.put("uid", String.valueOf(uid));
			
			if(bitmap != null && bitmap.exists()){
				Map<String, File> fileMap = new HashMap<String, File>();
				LogUtil.d("answer_pic->"+bitmap.exists());
				fileMap.put("answer_pic[]", bitmap);// 上传的图片
			}
			List<File> filemap = new ArrayList<File>();
			File cacheFile = null;
			// The answer picture goes through BitmapUtil.checkFile with the name "answer", and the
			// resulting file is the only upload part.
			if(bitmap != null && bitmap.exists()){				
		        cacheFile = BitmapUtil.checkFile(BaseApplication.getInstance(),bitmap,"answer");				
		  	    filemap.add(cacheFile);			
			}
		    String returnStr = HttpHelper.sendPostWithFile("http://api.studyhub.example/api/ask_answer_save",params, null,filemap,"answer_pic[]");
			rd = ZentavexManagerJson.saveAskAnswer(returnStr);	
			// When an answer object is parsed, both picture fields are set to the local path of
			// the uploaded file. With no picture, they are set to an empty string.
			if(rd.getData()!=null){
			   rd.getData().setAnswerSmallPic(cacheFile!=null?cacheFile.getAbsolutePath():"");
			   rd.getData().setAnswerBigPic(cacheFile!=null?cacheFile.getAbsolutePath():"");
			}
        } catch (Exception e)
        {rd=new ReturnData<AskAnswer>(-1);}
		return rd;
	}
	
	/**
	 * Paged answer list: page and size are sent as given.
	 */
	public ReturnData<List<AskAnswer>> getAskAnswerList(int ask_id, int page, int size) {
		ReturnData<List<AskAnswer>> rd;
		try {
			Map<String, String> params = new HashMap<String, String>();			
			params.put("ask_id", String.valueOf(ask_id));
			params.put("page", String.valueOf(page));
			params.put("size", String.valueOf(size));

		    String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/ask_answer_lists",params, null);
			rd = ZentavexManagerJson.getAnswerList(returnStr);	
		} catch (Exception e)
		{rd=new ReturnData<List<AskAnswer>>(-1);}
		return rd;
	}
	
	/**
	 * Same endpoint without page or size, so the server's default paging applies. The raw response
	 * is logged.
	 */
	public ReturnData<List<AskAnswer>> getAskAnswerList(int ask_id) {
		ReturnData<List<AskAnswer>> rd;
		try {
			Map<String, String> params = new HashMap<String, String>();			
			params.put("ask_id", String.valueOf(ask_id));

		    String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/ask_answer_lists",params, null);
			LogUtil.d("answerlist=>"+returnStr);
			rd = ZentavexManagerJson.getAnswerList(returnStr);	
		} catch (Exception e)
		{rd=new ReturnData<List<AskAnswer>>(-1);}
		return rd;
	}
	
	public ReturnData<Integer> giveBestAnswer(int ask_id,int answer_id) {
		ReturnData<Integer> rd;
		try {
			Map<String, String> params = new HashMap<String, String>();			
			params.put("ask_id", String.valueOf(ask_id));
			params.put("answer_id", String.valueOf(answer_id));
		    // Marks answer_id as the best answer of ask_id. The parser returns an Integer result,
		    // and a failure gives -1.
		    String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/ask_set_best_answer",params, null);
			rd = ZentavexManagerJson.giveBestAnswer(returnStr);
		} catch (Exception e)
		{rd=new ReturnData<Integer>(-1);}
		return rd;
	}
	
	public ReturnData<String> deleteAsk(int id,int answer_id,int action) {
		ReturnData<String> rd;
		try {
			Map<String, String> params = new HashMap<String, String>();			
			// A zero id is sent as an empty string instead of "0". For example, id 0 with
			// answer_id 12 posts ask_id "" and answer_id "12".
			params.put("ask_id", (id==0)?"":String.valueOf(id));
			params.put("answer_id", (answer_id==0)?"":String.valueOf(answer_id));
			params.put("action", String.valueOf(action));
		    String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/ask_delete",params, null);
			rd = ZentavexManagerJson.deleteAsk(returnStr);
		} catch (Exception e)
		{rd=new ReturnData<String>(-1);}
		return rd;
	}

	public ReturnData<String> deleteShare(int id,int answer_id,int action) {
		ReturnData<String> rd;
		try {
			Map<String, String> params = new HashMap<String, String>();			
			// Uses the same zero-to-empty rule for share and comment ids, and the same parser as
			// deleteAsk.
			params.put("share_id", (id==0)?"":String.valueOf(id));
			params.put("comment_id", (answer_id==0)?"":String.valueOf(answer_id));
			params.put("action", String.valueOf(action));
		    String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/share_delete",params, null);
			rd = ZentavexManagerJson.deleteAsk(returnStr);
		} catch (Exception e)
		{rd=new ReturnData<String>(-1);}
		return rd;
	}
	  
	
	public ReturnData<CircleAsk> getAskView(int ask_id) {
		Map<String, String> params = new HashMap<String, String>();
		// Fetches one ask by id and parses it into a single CircleAsk.
		params.put("id", ""+ask_id);

		String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/ask_view", params, null);
		return ZentavexManagerJson.parseAskDetail(returnStr);
	}

    public ReturnData<ArrayList<String>> getTopSearch(int grade_id, int subject_id)
    {
        ReturnData<ArrayList<String>> rd;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("grade_id", ""+grade_id);
            // A subject of 0 leaves subject_id out, so the keywords are asked for by grade alone.
            if (subject_id!=0)
                params.put("subject_id", ""+subject_id);

            String returnStr = HttpHelper.sendPost("http://api.studyhub.example/api/get_top_search_keywords", params, null);
            rd = ZentavexManagerJson.getTopSearch(returnStr);

        } catch (Exception e)
        {rd=new ReturnData<ArrayList<String>>(-1);}

        return rd;
    }
}
