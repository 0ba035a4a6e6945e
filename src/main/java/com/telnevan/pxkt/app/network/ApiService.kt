/*
 * Declares, for Retrofit, the HTTP endpoints the app calls, plus fixed web addresses and page
 * templates in a companion object. Each suspend method maps one server path to a Kotlin call.
 * @Query and @Path values go into the URL, @Field values go into a form-encoded body, and the
 * reply is converted into an ApiResponse that wraps a bean from the ui packages. None of these
 * methods takes an organ id, token or guid. MyHeadInterceptor is written to add those to each
 * request it sees. The H5 templates are format strings whose %s slots callers fill in a fixed
 * order.
 */
package com.telnevan.pxkt.app.network

import com.telnevan.pxkt.app.base.ApiResponse
import com.telnevan.pxkt.app.base.ApiResponseNoSuccess
import com.telnevan.pxkt.ui.fragment.course.bean.ClassCatalogTeacherBean
import com.telnevan.pxkt.ui.fragment.course.bean.CourseBean
import com.telnevan.pxkt.ui.fragment.course.bean.CourseCatalogBean
import com.telnevan.pxkt.ui.fragment.course.bean.CourseDetailBean
import com.telnevan.pxkt.ui.fragment.course.bean.CreateOrderBean
import com.telnevan.pxkt.ui.fragment.course.bean.FaceRecordsBean
import com.telnevan.pxkt.ui.fragment.course.bean.SearchItemBean
import com.telnevan.pxkt.ui.fragment.home.bean.ClassInfoBean
import com.telnevan.pxkt.ui.fragment.home.bean.HomeBean
import com.telnevan.pxkt.ui.fragment.home.bean.NoticeBean
import com.telnevan.pxkt.ui.fragment.home.bean.TeacherData
import com.telnevan.pxkt.ui.fragment.login.bean.LoginBean
import com.telnevan.pxkt.ui.fragment.me.bean.CertificateBean
import com.telnevan.pxkt.ui.fragment.me.bean.CollectionBean
import com.telnevan.pxkt.ui.fragment.me.bean.LearningDurationBean
import com.telnevan.pxkt.ui.fragment.me.bean.LiveBean
import com.telnevan.pxkt.ui.fragment.me.bean.LivePlanBean
import com.telnevan.pxkt.ui.fragment.me.bean.OrderBean
import com.telnevan.pxkt.ui.fragment.me.bean.PingGuBean
import com.telnevan.pxkt.ui.fragment.me.bean.ReceiptBean
import com.telnevan.pxkt.ui.fragment.me.bean.TrainBean
import com.telnevan.pxkt.ui.fragment.me.bean.TrainTypeBean
import com.telnevan.pxkt.ui.fragment.me.bean.UserInfo
import com.telnevan.pxkt.ui.fragment.study.bean.ExamInfoBean
import com.telnevan.pxkt.ui.fragment.study.bean.StudyClassBean
import com.telnevan.pxkt.ui.fragment.study.bean.StudySearchBean
import com.telnevan.pxkt.ui.fragment.study.bean.StudyVideoBean
import com.telnevan.pxkt.ui.fragment.video.bean.CheckFaceBean
import com.telnevan.pxkt.ui.fragment.video.bean.OssParameter

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * Holds the plain string addresses used outside Retrofit. They are reached as
     * ApiService.H5_pay and so on, without creating an instance of the interface.
     */
    companion object {
        /**
         * Unlike its siblings, H5_information is a var, so code anywhere can replace it at
         * runtime. The const vals are inlined at compile time into their callers. Its three %s
         * slots are filled positionally as token, Guid, OrganId. For example,
         * String.format(H5_information, t, g, o) puts t after token=, g after Guid= and o after
         * OrganId=. Passing fewer than three arguments throws MissingFormatArgumentException,
         * while extra arguments are silently ignored.
         */
        var H5_information: String = "https://h5.portal.example/#/pages/appInformation?token=%s&Guid=%s&OrganId=%s"
        /**
         * Fill positionally as OrderNo, token, Guid. The order number comes first here, but token
         * comes first in H5_information, so reusing one argument list for both templates mislabels
         * the values without any error.
         */
        const val H5_pay: String = "https://h5.portal.example/#/pages/appPay?OrderNo=%s&token=%s&Guid=%s"
        /**
         * Four slots, filled as OrderId, OrderNo, token, Guid. Both an order id and an order
         * number are needed, and swapping them still yields a well-formed link. Because all four
         * are %s, any object is accepted through its toString(). A null argument is written as the
         * text "null" rather than failing.
         */
        const val H5_invoice: String = "https://h5.portal.example/#/pages/appInvoicing?OrderId=%s&OrderNo=%s&token=%s&Guid=%s"

        // 隐私协议
        const val PRIVATE_URL: String = "https://api.portal.example/static/Privacy.html";

        // 用户协议
        const val USE_URL: String = "https://api.portal.example/static/Agreement.html";
        /**
         * The API host, with no trailing slash and no path. If it is given to Retrofit as the base
         * URL, the builder rejects it unless it ends in '/'. The leading-slash method paths then
         * hang directly off this host. The two static agreement pages above share this host but
         * are written out in full, so changing SERVER_URL does not move them.
         */
        const val SERVER_URL: String = "https://api.portal.example"
        /**
         * The web-page host. The three H5 templates above embed the same host as literal text
         * instead of building on this constant. Changing this value therefore leaves those
         * templates pointing where they did.
         */
        const val SERVER_URL_H5: String = "https://h5.portal.example"

    }

    //登录-手机号登录验证码
    @GET("/Api/AppLogin/SendMobileMsg")
    suspend fun getMobileCodeChangePhone(
        @Query("param") param: String,
    ): ApiResponse<Any>

    //我的-绑定手机号验证码（与修改手机号的旧号验证码同一接口）
    @GET("/Api/AppLogin/SendMobileMsg")
    suspend fun getCodeBindPhone(
        @Query("param") param: String,
    ): ApiResponse<Any>

    //登录-验证现手机号和验证码正确性，并发送新手机号验证码
    @GET("/Api/AppLogin/VerifyExisMobile")
    suspend fun getNewMobileCodeChangePhone(
        @Query("param") param: String,
        @Query("oldMobile") oldMobile: String,
        @Query("oldCode") oldCode: String,
    ): ApiResponse<Any>

    /**
     * Login codes come from LoginSendMobileMsg, a different path from SendMobileMsg.
     * getMobileCodeChangePhone and getCodeBindPhone both hit SendMobileMsg with identical
     * parameters and differ only by method name. Only the query key param carries the phone input,
     * so the caller decides what string goes there.
     */
    @GET("/Api/AppLogin/LoginSendMobileMsg")
    suspend fun getMobileCode(
        @Query("param") param: String,
    ): ApiResponse<Any>

    //登录-修改手机号
    @FormUrlEncoded
    @POST("/Api/Login/ChangeBindMemberMobile")
    suspend fun changePhone(
        @Field("mobile") mobile: String,
        @Field("validCode") validCode: String,
    ): ApiResponse<Any>

    //登录
    @FormUrlEncoded
    @POST("/Api/Login/AppLogin")
    suspend fun login(
        @Field("Device") device: String,
        @Field("client") client: String,
        @Field("userName") userName: String,
        @Field("userPwd") userPwd: String,
    ): ApiResponse<LoginBean>

    //登录-动态登录
    @FormUrlEncoded
    @POST("/Api/Login/AppMobileLogIn")
    suspend fun loginByMobileCode(
        @Field("Device") device: String,
        @Field("client") client: String,
        @Field("mobile") mobile: String,
        @Field("validCode") validCode: String,
    ): ApiResponse<LoginBean>

    //登录-获取验证码
    @GET("/Api/Login/ResetingValidMobile")
    suspend fun restPwd1(
        @Query("mobile") mobile: String,
        @Query("validCode") validCode: String,
    ): ApiResponse<String>

    //登录-重置密码
    @FormUrlEncoded
    @POST("/Api/Login/ChangeMemberPwdByToken")
    suspend fun restPwd2(
        @Field("token") token: String,
        @Field("pwd") pwd: String,
        @Field("newPwd") newPwd: String,
    ): ApiResponse<Any>

    //登录-人脸登录
    @FormUrlEncoded
    @POST("/api/FaceVerify/LoginByFaceVerify")
    suspend fun faceLogin(
        @Field("device") device: String,
        @Field("client") client: String,
        @Field("idCard") idCard: String,
        @Field("faceBase64") faceBase64: String,
    ): ApiResponse<LoginBean>

    //我的-绑定手机号
    @FormUrlEncoded
    @POST("/Api/Login/BindMemberMobile")
    suspend fun bindPhone(
        @Field("mobile") mobile: String,
        @Field("validCode") validCode: String,
    ): ApiResponse<Any>

    //我的-获取用户个人信息
    @POST("/Api/Login/GetStudentInfo")
    suspend fun userInfo(): ApiResponse<UserInfo>

    //我的-注销用户
    @POST("/Api/Org_Student/UserDelete")
    suspend fun userDelete(): ApiResponse<Any>

    //我的-修改个人密码
    @FormUrlEncoded
    @POST("/Api/Org_Student/ChengePassWord")
    suspend fun changePassWord(
        @Field("OldPwd") OldPwd: String,
        @Field("NewPwd") NewPwd: String,
        @Field("RetPwd") RetPwd: String,
    ): ApiResponse<Any>

    //我的-获取学员班级
    @GET("/Api/Org_Student/GetStuClassList")
    suspend fun getStudyClass(
        @Query("year") year: String,
        @Query("costype") costype: String,
        @Query("iscompleted") iscompleted: String,
    ): ApiResponse<List<StudyClassBean>>

    //我的-根据班级id获取学员课程
    @GET("/Api/Org_Student/GetHnStuClassCosList")
    suspend fun getStudyClassCourse(
        @Query("StuClassId") stuClassId: String,
    ): ApiResponse<List<ClassInfoBean>>

    //我的-获取学员课程
    @GET("/Api/Course/GetStuCosInfo")
    suspend fun getStudyCourse(
        @Query("year") year: String,
        @Query("jobtype") jobtype: String,
        @Query("costype") costype: String,
        @Query("iscompleted") iscompleted: String,
    ): ApiResponse<List<ClassInfoBean>>

    //我的-获取学员班级或课程 培训类型和筛选条件
    @GET("/Api/FirstPage/GetStuCenterCriteriaMerge")
    suspend fun getStudySearch(
        @Query("proType") proType: String,
    ): ApiResponse<StudySearchBean>

    //我的-提交选择培训类型
    @FormUrlEncoded
    @POST("/Api/Org_Student/SaveStuJobType")
    suspend fun saveTrainType(
        @Field("year") year: String,
        @Field("jobType") jobType: String,
        @Field("jobTypeName") jobTypeName: String,
    ): ApiResponse<Any>

    //我的-发票通知
    @GET("/Api/Recepit/GetSendRecepitLog")
    suspend fun getReceiptList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<List<ReceiptBean>>

    //我的-获取取学员收藏
    @GET("/Api/Course/GetStuCollectCos")
    suspend fun getStuCollect(
        @Query("productType") productType: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<CollectionBean>

    //我的-获取购物车
    @GET("/Api/ShopCart/GetStuShopCart")
    suspend fun getShopCartList(
        @Query("proType") proType: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<CollectionBean>

    //学习证明
    @GET("/api/StuStudy/GetStuLearnCertificateHourse")
    suspend fun getCertificateList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("isApp") isApp: String
    ): ApiResponse<List<CertificateBean>>


    //我的-获取学习时长
    @GET("/api/StuStudy/GetStuLearnHoursList")
    suspend fun getStuLearnHoursList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("isApp") isApp: String,
    ): ApiResponse<LearningDurationBean>

    //我的-获取学习时长 人脸记录
    @GET("/api/StuStudy/GetStuLearnPeriodData")
    suspend fun getStuLearnPeriodData(
        @Query("productType") productType: String,
        @Query("productId") productId: String,
        @Query("basecourseId") basecourseId: String,
        @Query("id") id: String,
    ): ApiResponse<List<FaceRecordsBean>>

    //我的-获取互动
    @GET("/api/StuStudy/GetCosLiveList")
    suspend fun getLiveList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<LiveBean>

    //我的-获取计划
    @GET("/api/StuStudy/GetCosPlanDetail")
    suspend fun getLivePlan(
        @Query("productType") productType: String,
        @Query("productId") productId: String,
    ): ApiResponse<List<LivePlanBean>>

    //我的-获取培训类型
    @GET("/Api/FirstPage/GetCosAbttribute")
    suspend fun getTrainType(): ApiResponse<List<TrainTypeBean>>

    //我的-获取培训专业
    @GET("/api/FirstPage/GetQueryCriteriaMerge")
    suspend fun getSearchItem(): ApiResponse<SearchItemBean>

    //我的-获取参评
    @GET("/Api/QuestionPaper/GetPaperEvaluats")
    suspend fun getPingGu(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<PingGuBean>

    //我的-获取需要开票记录
    @GET("/Api/Recepit/GetNeedReceiptOrders")
    suspend fun getNeedReceiptOrders(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<OrderBean>

    //我的-获取开通未完成课程申请的订单
    @GET("/Api/Order/GetList")
    suspend fun getOrder(
        @Query("orderState") orderState: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<OrderBean>

    //第三方-授权
    @GET("/Api/Quick/AppAuthCallbackBading/{id}")
    suspend fun addBinding(
        @Path("id") id: String,
        @Query("authCode") authCode: String,
        @Query("openId") openId: String,
    ): ApiResponse<Any>

    //第三方-解除绑定
    @GET("/Api/Quick/RemoveBinding")
    suspend fun removeBinding(
        @Query("id") id: String,
    ): ApiResponse<Any>

    //第三方-第三方授权登录
    @GET("/Api/Quick/AppAuthCallbackLogin/{id}")
    suspend fun authCallback(
        @Path("id") id: String,
        @Query("authCode") authCode: String,
        @Query("Device") device: String,
        @Query("client") client: String,
        @Query("openId") openId: String,
    ): ApiResponse<LoginBean>

    //公共-取消订单
    @FormUrlEncoded
    @POST("/Api/H5Order/Cancel")
    suspend fun cancelOrder(
        @Field("orderNo") orderNo: String,
    ): ApiResponse<Any>

    //班级-获取班级详情
    @GET("/api/Class/GetClassInfo")
    suspend fun getClassDetail(
        @Query("id") courseId: String,
    ): ApiResponse<ClassInfoBean>

    //班级-班级章节
    @GET("/api/Class/GetClassRelCos")
    suspend fun getClassCatalogAndTeacher(
        @Query("id") courseId: String,
    ): ApiResponse<ClassCatalogTeacherBean>

    //班级-获取班级列表
    @GET("/Api/class/GetClassList")
    suspend fun getClassList(
        @Query("jobType") jobType: String,
        @Query("year") year: String,
        @Query("classOne") classOne: String,
        @Query("classTwo") classTwo: String,
        @Query("sortField") sortField: String,
        @Query("sortType") sortType: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<CourseBean>

    //课程-获取课程详情
    @GET("/Api/Course/GetCourseInfor")
    suspend fun getCourseDetail(
        @Query("courseId") courseId: String,
    ): ApiResponse<CourseDetailBean>

    //课程-获取课程章节
    @GET("/Api/Course/GetCosPeriodsByCourseId")
    suspend fun getCourseCatalog(
        @Query("courseId") courseId: String,
    ): ApiResponse<List<CourseCatalogBean>>

    //课程-获取课程列表
    @GET("/Api/Course/GetCourseList")
    suspend fun getCourseList(
        @Query("jobType") jobType: String,
        @Query("year") year: String,
        @Query("classOne") classOne: String,
        @Query("classTwo") classTwo: String,
        @Query("sortField") sortField: String,
        @Query("sortType") sortType: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<CourseBean>

    //课程-收藏
    @FormUrlEncoded
    @POST("/Api/Course/SaveCollection")
    suspend fun saveCollection(
        @Field("productId") productId: String,
        @Field("proType") proType: String,
        @Field("type") type: String,
    ): ApiResponse<CourseDetailBean>

    //课程-加入购物车
    @FormUrlEncoded
    @POST("/Api/Course/SaveShopCart")
    suspend fun addShopCart(
        @Field("productId") productId: String,
        @Field("proType") proType: String,
        @Field("type") type: String,
    ): ApiResponse<CourseDetailBean>

    //课程-查询
    @GET("/Api/FirstPage/SeachData")
    suspend fun searchCourse(
        @Query("name") name: String,
        @Query("searchTypeValue") searchTypeValue: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<CourseBean>

    //考试-获取考试记录
    @GET("/Api/Exam/GetAppExamRecord")
    suspend fun getExamRecordUrl(
        @Query("paperId") paperId: String,
        @Query("basecourseId") basecourseId: String,
        @Query("productId") productId: String,
        @Query("productType") productType: String,
    ): ApiResponse<ExamInfoBean>

    //考试
    @GET("/Api/Exam/InitAppPerssionUrl")
    suspend fun getStartExamUrl(
        @Query("paperId") paperId: String,
        @Query("basecourseId") basecourseId: String,
        @Query("productId") productId: String,
        @Query("productType") productType: String,
    ): ApiResponse<ExamInfoBean>

    //创建订单
    @FormUrlEncoded
    @POST("/Api/Order/BuyNow")
    suspend fun createOrderByCourse(
        @Field("productId") productId: String,
        @Field("productType") productType: String,
    ): ApiResponse<CreateOrderBean>

    /**
     * This is the only method whose body is a raw RequestBody sent with JSON headers, so the
     * caller must serialize the order itself; nothing here checks the content. The source=app pair
     * is fixed in the path. Because the body is not a FormBody, MyHeadInterceptor does not touch
     * it. Instead it appends organId and app=true to the query, so the final query reads
     * source=app, then organId, then app=true.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/Api/Order/Create?source=app")
    suspend fun createOrder(@Body info: RequestBody): ApiResponse<CreateOrderBean>

    //老师-老师列表
    @GET("/Api/Teacher/GetTeacherList?pageSize=15")
    suspend fun getTeacherList(
        @Query("pageIndex") pageIndex: Int,
    ): ApiResponse<TeacherData>

    //培训规则
    @GET("/Api/OrgManage/GetOrgTrainRuleForH5App")
    suspend fun getTrain( ): ApiResponse<List<TrainBean>>

    //首页-获取列表
    @GET("/Api/FirstPage/GetFirstPageMergeData")
    suspend fun getMainPageData(): ApiResponse<HomeBean>

    //首页-获取公告列表
    @GET("/Api/FirstPage/GetArticle?pageSize=15")
    suspend fun getNoticeList(
        @Query("pageIndex") pageIndex: Int,
        @Query("catalogId") catalogId: String,
    ): ApiResponseNoSuccess<List<NoticeBean>>

    //公用接口-图片中上传阿里云的配置
    @GET("/Api/AliOSS/GetOSSConfig")
    suspend fun getOSSParameter(): ApiResponse<OssParameter>

    //公用接口-获取服务器时间
    @GET("/Api/AppLogin/GetTimestamp")
    suspend fun getServerTime(): ApiResponse<Long>

    //课程观看-获取播放地址
    @GET("/Api/StuStudy/GetCosStudyUrl")
    suspend fun getPlayData(
        @Query("protype") type: String,
        @Query("productId") productId: String,
        @Query("basecourseld") courseId: String,
    ): ApiResponse<StudyVideoBean>

    //公用接口-人脸提交进入
    @FormUrlEncoded
    @POST("/Api/FaceVerify/UploadCard")
    suspend fun uploadCard(
        @Field("base64") base64: String,
    ): ApiResponse<Any>

    //公用接口-人脸比对
    @FormUrlEncoded
    @POST("/Api/FaceVerify/VerfiyFaceAuth")
    suspend fun verfiyFaceAuth(
        @Field("headBase64") headBase64: String,
    ): ApiResponse<Any>

    //课程观看-SaveStuStudyVideoLog
    @FormUrlEncoded
    @POST("/Api/Org_Student/SaveStuStudyVideoLog")
    suspend fun saveStuStudyVideoLog(
        @Field("source") source: String,
        @Field("videoName") videoName: String,
        @Field("videoUrl") videoUrl: String,
        @Field("productType") productType: String,
        @Field("productId") productId: String,
        @Field("basecourseId") basecourseId: String,
        @Field("cwcode") cwcode: String,
        @Field("catalogId") catalogId: String,
        @Field("checkPosition") checkPosition: String,
        @Field("videoDuration") videoDuration: String
    ): ApiResponse<Any>

    //课程观看-缺卡补录
    @FormUrlEncoded
    @POST("/Api/Org_Student/HebeiSuppleFaceCheck")
    suspend fun hebeiSuppleFaceCheck(
        @Field("source") source: String,
        @Field("productId") productId: String,
        @Field("class_num") class_num: String,
        @Field("productType") productType: String,
        @Field("courseId") courseId: String,
        @Field("id") id: String,
        @Field("facecheckNum") facecheckNum: String,
        @Field("catalogId") catalogId: String,
        @Field("catalog_id") catalog_id: String,
        @Field("base64_img") base64_img: String,
        @Field("currentCheckVideoTime") currentCheckVideoTime: String,
    ): ApiResponse<Any>

    //课程观看-获取人脸次数
    @GET("/Api/Org_Student/CheckStuFaceRecord")
    suspend fun checkStuFaceRecord(
        @Query("catalogId") catalogId: String,
        @Query("productId") productId: String,
        @Query("videoTime") videoTime: String,
    ): ApiResponse<List<CheckFaceBean>>
}
