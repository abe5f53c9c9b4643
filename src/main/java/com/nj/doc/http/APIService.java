/*
 * Declares the backend HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation and resolves each relative path against its base URL. Each method returns an
 * RxJava Observable of its response type, and the request runs only when that Observable is
 * subscribed. Most methods are form-encoded POSTs whose field names and values come entirely from
 * the caller's map. The names the server expects therefore live in the calling code, not here.
 */
package com.nj.doc.http;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.entiy.AdResponse;
import com.nj.doc.entiy.BdingInfoResponse;
import com.nj.doc.entiy.CityInfo;
import com.nj.doc.entiy.CommObjResponse;
import com.nj.doc.entiy.CommResponse;
import com.nj.doc.entiy.DepartmentResponse;
import com.nj.doc.entiy.DictListResponse;
import com.nj.doc.entiy.DocIncomeResponse;
import com.nj.doc.entiy.DocReceiptResponse;
import com.nj.doc.entiy.DrugSubTypeInfoResponse;
import com.nj.doc.entiy.DrugTypeInfoResponse;
import com.nj.doc.entiy.GiftDetailModel;
import com.nj.doc.entiy.HospitalListResponse;
import com.nj.doc.entiy.LogionResponse;
import com.nj.doc.entiy.MediaDetailResponse;
import com.nj.doc.entiy.MessageNoticeResponse;
import com.nj.doc.entiy.MyCenterInfoResponse;
import com.nj.doc.entiy.MyMediaRecordResponse;
import com.nj.doc.entiy.MyMediaResponse;
import com.nj.doc.entiy.MyPatientResponse;
import com.nj.doc.entiy.MyPrpvateDrugResponse;
import com.nj.doc.entiy.NoticeListResponse;
import com.nj.doc.entiy.OnChatResponse;
import com.nj.doc.entiy.OrderResponse;
import com.nj.doc.entiy.PatientInfoResponse;
import com.nj.doc.entiy.PatientRecordResponse;
import com.nj.doc.entiy.PatientRequestResponse;
import com.nj.doc.entiy.PayOauthResponse;
import com.nj.doc.entiy.RegDocResponse;
import com.nj.doc.entiy.TransactionResponse;
import com.nj.doc.entiy.TypeDrugeResponse;
import com.nj.doc.entiy.UploadPicResponse;
import com.nj.doc.entiy.UserInfoResponse;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface APIService {

    //登陆
    @FormUrlEncoded
    @POST("doctor/token")
    Observable<LogionResponse> dologion(@FieldMap Map<String, String> params);

    //验证验证码
    @FormUrlEncoded
    @POST("user/token")
    Observable<BaseResponse> checkcode(@FieldMap Map<String, String> params);

    //获取验证码
    @FormUrlEncoded
    @POST("api/v1/sms/sendCode")
    Observable<CommResponse> getmsgcode(@FieldMap Map<String, String> params);

    /**
     * 医生注册
     */
    @FormUrlEncoded
    @POST("api/v1/doctor/applyDoctor")
    Observable<RegDocResponse> registerdoc(@FieldMap Map<String, String> params);

    /**
     * 医生服务城市
     */
    @FormUrlEncoded
    @POST("v1/api/cities/getCities")
    Observable<CityInfo> getcityinfo(@FieldMap Map<String, String> params);

    /**
     * 机构
     */
    @FormUrlEncoded
    @POST("api/v1/merchant/getMerchantByPage")
    Observable<HospitalListResponse> findhospital(@FieldMap Map<String, String> params);

    /**
     * 机构下科室
     */
    @POST("api/v1/department/getDepartmentByMerchantId/{merchantId}")
    Observable<DepartmentResponse> findhospitaldepartment(@Path("merchantId") String merchantId);

    /**
     * 字典公共方法
     *type
     * red_packet(红包)
     * merchant(商户)
     * elderly_need(老人需求)
     * doc_type(治疗医生类型)
     *doc_pro(专业)
     *doc_school(学校)
     * bank(银行卡)
     * doc_degree(学位)
     * doc_edu(学历)
     * doc_title(医生职称)
     * druge_use_unit(药品单位)

     */
    @FormUrlEncoded
    @POST("v1/api/index/getDict")
    Observable<DictListResponse> dict(@FieldMap Map<String, String> params);

    /**
     * 所有科室（包括子科室）
     */
    @FormUrlEncoded
    @POST("api/v1/department/listDepartment")
    Observable<DepartmentResponse> queryalldepart(@FieldMap Map<String, String> params);

    /**
     * 广告
     */
    @FormUrlEncoded
    @POST("v1/api/advert/getList")
    Observable<AdResponse> getAdback(@FieldMap Map<String, String> params);

    //上传图片
    @Multipart
    @POST("v1/api/file/upload")
    Observable<UploadPicResponse> uploadpic(@QueryMap Map<String, String> classname,
                                            @Part MultipartBody.Part file);

    /**
     * 完善个人信息
     */
    @FormUrlEncoded
    @POST("api/v1/doctor/editDoctor")
    Observable<UserInfoResponse> updatedocinfo(@FieldMap Map<String, String> params);

    /**
     * 消息提示列表
     */
    @FormUrlEncoded
    @POST("v1/api/push/message/getList")
    Observable<MessageNoticeResponse> querynoticemesg(@FieldMap Map<String, String> params);

    /**
     * 推送列表(推送弹框)
     */
    @FormUrlEncoded
    @POST("api/v1/dispatch/dispatchOrderDetail")
    Observable<OrderResponse> accorderradom(@FieldMap Map<String, String> params);

    /**
     * 来单 接单
     */
    @FormUrlEncoded
    @POST("api/v1/dispatch/receiptOrderNotify/{orderId}")
    Observable<CommResponse> takenodirectional(@Path("orderId") String orderId, @FieldMap Map<String, String> params);


    //获取新闻列表
    @FormUrlEncoded
    @POST("v1/api/push/message/getList")
    Observable<NoticeListResponse> getnoticelist(@FieldMap Map<String, String> params);

    //发送消息
    @FormUrlEncoded
    @POST("v1/api/im/message/sendMsg")
    Observable<CommResponse> sendmessage(@FieldMap Map<String, String> params);
    /**
     * 定时订单结束时间
     */
    @FormUrlEncoded
    @POST("api/v1/dispatch/getOrderServerTime")
    Observable<OnChatResponse> queryorderendtime(@FieldMap Map<String, String> params);

    /**
     * 订单再次接待
     */
    @FormUrlEncoded
    @POST("api/v1/dispatch/saveOrderServerTime")
    Observable<CommObjResponse> begionorder(@FieldMap Map<String, String> params);
    /**
     * 查询用户绑定提现信息
     */
    @FormUrlEncoded
    @POST("api/v1/order/selectUserInfoCashTake")
    Observable<BdingInfoResponse> bdinfo(@FieldMap Map<String, String> params);
    /**
     * 拒绝接单
     */
    @FormUrlEncoded
    @POST("api/v1/dispatch/refuseOrder")
    Observable<CommResponse> refushorder(@FieldMap Map<String, String> params);
    /**
     * 关闭接待
     */
    @FormUrlEncoded
    @POST("api/v1/dispatch/closeOrder")
    Observable<CommObjResponse> closeorder(@FieldMap Map<String, String> params);
    /**
     * 查询患者信息(根据手机号或者userid)
     */
    @FormUrlEncoded
    @POST("api/v1/member/getUserInfoByParam")
    Observable<PatientInfoResponse> seekerinfo(@FieldMap Map<String, String> params);
    /**
     * 查询患者病历
     */
    @FormUrlEncoded
    @POST("api/v1/medical/listRecord")
    Observable<PatientRecordResponse> swrecord(@FieldMap Map<String, String> params);
    /**
     * 查询药品类型
     */
    @FormUrlEncoded
    @POST("api/v1/drugCata/listMainProductCategory")
    Observable<DrugTypeInfoResponse> getdrugmainlist(@FieldMap Map<String, String> params);
    /**
     * 查询药品子 类型
     */
    @FormUrlEncoded
    @POST("api/v1/drugCata/listSubProductCategory")
    Observable<DrugSubTypeInfoResponse> getdrugsublist(@FieldMap Map<String, String> params);
    /**
     * 查询类型下的药品
     */
    @FormUrlEncoded
    @POST("api/v1/drugProduct/listProduct")
    Observable<TypeDrugeResponse> querytypedruge(@FieldMap Map<String, String> params);
    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("api/v1/drugProduct/collectDrug")
    Observable<CommResponse> collectdrug(@FieldMap Map<String, String> params);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("api/v1/drugProduct/deleteCollectDrug")
    Observable<CommResponse> cancelcollect(@FieldMap Map<String, String> params);

    /**
     * 药品详情
     */
    @FormUrlEncoded
    @POST("api/v1/drugProduct/drugDetail")
    Observable<MediaDetailResponse> getdrugdetail(@FieldMap Map<String, String> params);
    /**
     * 查询交易记录
     */
    @FormUrlEncoded
    @POST("api/v1/transaction/queryTransaction")
    Observable<TransactionResponse> tractionrecord(@FieldMap Map<String, String> params);
    /**
     * 我的药箱
     */
    @FormUrlEncoded
    @POST("api/v1/drugProduct/myDrug")
    Observable<MyMediaResponse> mymediabox(@FieldMap Map<String, String> params);
    /**
     * 用药记录
     */
    @FormUrlEncoded
    @POST("api/v1/medical/listPatientDrugRecord")
    Observable<MyMediaRecordResponse> mymedicationuseinfo(@FieldMap Map<String, String> params);
    /**
     * 添加私人药方
     */
    @FormUrlEncoded
    @POST("api/v1/drugProduct/privateAddDrug")
    Observable<CommResponse> adddruge(@FieldMap Map<String, String> params);
    /**
     * 私有处方列表
     */
    @FormUrlEncoded
    @POST("api/v1/drugProduct/queryPrivateDrug")
    Observable<MyPrpvateDrugResponse> getprivatedruglist(@FieldMap Map<String, String> params);
    /**
     * 工作台 的需求列表
     */
    @FormUrlEncoded
    @POST("api/v1/memberDoctorApply/applyDoctorList")
    Observable<PatientRequestResponse> getpatientrequest(@FieldMap Map<String, String> params);
    /**
     * 工作台 的收治或者拒绝
     */
    @FormUrlEncoded
    @POST("api/v1/memberDoctorApply/doctorConfirm")
    Observable<CommResponse> apppatientrequest(@FieldMap Map<String, String> params);
    /**
     *我的患者
     */
    @FormUrlEncoded
    @POST("api/v1/member/getUserInfoByDoctorId")
    Observable<MyPatientResponse> getmypatient(@FieldMap Map<String, String> params);
    /**
     * 个人信息页面
     */
    @FormUrlEncoded
    @POST("api/v1/doctor/getDoctorReceiptAndP")
    Observable<MyCenterInfoResponse> getmycenterinfo(@FieldMap Map<String, String> params);
    /**
     *  获取收入信息
     */
    @FormUrlEncoded
    @POST("api/v1/transaction/queryDoctorIncome")
    Observable<DocIncomeResponse> querydocincome(@FieldMap Map<String, String> params);
    /**
     *  获取接诊信息
     */
    @FormUrlEncoded
    @POST("api/v1/doctor/getDoctorReceipt")
    Observable<DocReceiptResponse> getDoctorReceipt(@FieldMap Map<String, String> params);
    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("api/v1/doctor/updatePassWord")
    Observable<CommResponse> updatepass(@FieldMap Map<String, String> params);
    /**
     * 校验手机号码可不可以修改
     */
    @FormUrlEncoded
    @POST("api/v1/doctor/checkUpdateMobile")
    Observable<CommResponse> changemobile(@FieldMap Map<String, String> params);
    /**
     * 修改接诊患者设置
     */
    @FormUrlEncoded
    @POST("api/v1/doctor/editReceivePatient")
    Observable<CommResponse> changepatient(@FieldMap Map<String, String> params);

    /**
     * 提现到账户
     */
    @FormUrlEncoded
    @POST("aliPay/getfullAppUrl")
    Observable<PayOauthResponse> auth(@FieldMap Map<String, String> params);
    /**
     * 提现获取openId
     */
    @FormUrlEncoded
    @POST("aliPay/redirect_uri")
    Observable<CommObjResponse> authback(@FieldMap Map<String, String> params);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("aliPay/transfer")
    Observable<CommObjResponse> cashout(@FieldMap Map<String, String> params);

    /**
     * 查看礼品详情
     */
    @GET("order/reward/detail")
    Observable<GiftDetailModel> querygiftdetail(@QueryMap Map<String, String> ent);


}
