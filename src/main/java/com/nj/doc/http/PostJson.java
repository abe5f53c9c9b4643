/*
 * Builds the string-to-string parameter maps that the app's HTTP requests send, with one static
 * factory per request. Each factory creates a fresh HashMap, fills it first through publicinfo
 * with the app id, version code and current time, and then adds its own fields, so a later field
 * with the same key replaces a shared one. Numbers become decimal strings, and some password and
 * code values pass through MD5Util.getStringMd5 before they are stored. Optional fields are left
 * out entirely when StringHelper.notEmpty rejects them, and no state is kept between calls.
 */
package com.nj.doc.http;

import com.nj.doc.base.MyApp;
import com.nj.doc.util.MD5Util;
import com.nj.doc.util.StringHelper;

import java.util.HashMap;
import java.util.Map;

public class PostJson {

    /**
     * Writes the three fields every request shares into the caller's map, which must be non-null
     * and mutable. Each factory calls this before its own puts, so it can override any of these
     * keys. The timestamp is read on every call, so two maps built a moment apart carry different
     * values.
     */
    public static void publicinfo(Map<String, String> object) {
        // A fixed value; getad later replaces it with its own appid argument.
        object.put("appid", "2");
        // Depends on MyApp.getInstance() already returning the live application object when any
        // factory runs.
        object.put("version", "" + MyApp.getInstance().getVersionCode());
        object.put("timestamp", "" + System.currentTimeMillis());
    }

    /**
     * Used for requests that need only the shared fields.
     */
    public static Map<String, String> nodata() {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        return object;
    }

    public static Map<String, String> authcodeback(String app_id, String doctor_id, String appAuthCode, String user_id) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("app_id", app_id);
        object.put("doctor_id", doctor_id);
        object.put("app_auth_code", appAuthCode);
        object.put("user_id", user_id);
        return object;
    }

    public static Map<String, String> queryorderendtime(String orderId) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("orderId", orderId);
        return object;
    }


    /**
     * The map holds the result of MD5Util.getStringMd5 for the password, never the raw argument;
     * registerdoc builds the same two keys the same way.
     */
    public static Map<String, String> retrpassword(String mobile, String password) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("mobile", mobile);
        object.put("password", MD5Util.getStringMd5(password));
        return object;
    }

    /**
     * Mobile is always present, while code and token are each added only when
     * StringHelper.notEmpty accepts them. The code is stored as its MD5Util digest and the token
     * as given. For example, an empty code with a non-empty token yields the shared fields plus
     * mobile and token only.
     */
    public static Map<String, String> dologion(String mobile, String code, String token) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("mobile", mobile);
        if (StringHelper.notEmpty(code)) {
            object.put("code", MD5Util.getStringMd5(code));
        }
        if (StringHelper.notEmpty(token)) {
            object.put("token", token);
        }
        return object;
    }

    /**
     * Paging ints are stored as text, so current 1 and size 20 become "1" and "20".
     */
    public static Map<String, String> getchatlist(String userId, int current, int size) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("userId", userId);
        object.put("current", "" + current);
        object.put("size", "" + size);
        return object;
    }

    /**
     * The channel is a fixed string, the same one checkcode sends, so a code requested here is
     * checked there under the same channel.
     */
    public static Map<String, String> getmsgcode(String mobile) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("mobile", mobile);
        object.put("channel", "aliSmsProcess");
        return object;
    }

    public static Map<String, String> changemobile(String mobile, String smsCode) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("mobile", mobile);
        object.put("smsCode", smsCode);
        return object;
    }

    /**
     * Because this put runs after publicinfo, the caller's appid replaces the shared "2"; passing
     * null stores a null value under that key, since HashMap accepts nulls.
     */
    public static Map<String, String> getad(String appid, int adPost) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("appid", appid);
        object.put("adPost", "" + adPost);
        return object;
    }

    /**
     * The doctor id goes under the plain key "id", not "doctorId".
     */
    public static Map<String, String> getmycenter(String doctorId) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("id", doctorId);
        return object;
    }

    public static Map<String, String> getdocid(String doctorId) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("doctorId", doctorId);
        return object;
    }

    public static Map<String, String> cashout(String doctorId, String totalAmount) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("doctorId", doctorId);
        object.put("totalAmount", totalAmount);
        return object;
    }

    public static Map<String, String> getuserid(String user_id) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("user_id", user_id);
        return object;
    }

    public static Map<String, String> takenodirectional(String doctorId, String orderItmeId) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("doctorId", doctorId);
        object.put("orderItmeId", orderItmeId);
        return object;
    }

    /**
     * Concatenating with "" turns a null userId into the text "null" rather than leaving the value
     * null.
     */
    public static Map<String, String> apppatientrequest(String doctorId, String userId, int state) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("doctorId", doctorId);
        object.put("userId", "" + userId);
        object.put("state", "" + state);
        return object;
    }

    /**
     * pageIndex and pageSize are sent under the keys current and size, as in the other paged
     * builders.
     */
    public static Map<String, String> getdocidpage(String doctorId, int pageIndex, int pageSize) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("doctorId", doctorId);
        object.put("current", "" + pageIndex);
        object.put("size", "" + pageSize);
        return object;
    }

    /**
     * The doctorId argument is stored under "user_id".
     */
    public static Map<String, String> gettransaction(String doctorId, int pageIndex, int pageSize) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("user_id", doctorId);
        object.put("current", "" + pageIndex);
        object.put("size", "" + pageSize);
        return object;
    }

    /**
     * The doctorId argument is stored under "userId".
     */
    public static Map<String, String> getnoticelist(String doctorId, int pageIndex, int pageSize) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("userId", doctorId);
        object.put("current", "" + pageIndex);
        object.put("size", "" + pageSize);
        return object;
    }

    public static Map<String, String> getdrugid(String drugId) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("drugId", drugId);
        return object;
    }

    /**
     * The int argument is stored as text under the key "statue".
     */
    public static Map<String, String> changepatient(String doctorId, int statiu) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("doctorId", doctorId);
        object.put("statue", "" + statiu);
        return object;
    }

    /**
     * Unlike dologion, the code is stored as given, without a digest.
     */
    public static Map<String, String> checkcode(String mobile, String code) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("mobile", mobile);
        object.put("code", code);
        object.put("channel", "aliSmsProcess");
        return object;
    }

    public static Map<String, String> registerdoc(String mobile, String password) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("mobile", mobile);
        object.put("password", MD5Util.getStringMd5(password));
        return object;
    }

    /**
     * cityId is the only optional field; when it is rejected, the request carries paging alone.
     */
    public static Map<String, String> findhospital(int current, int size, String cityId) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("current", "" + current);
        object.put("size", "" + size);
        if (StringHelper.notEmpty(cityId)) {
            object.put("cityId", cityId);
        }
        return object;
    }

    public static Map<String, String> queryDictcode(String code) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("code", code);
        return object;
    }

    public static Map<String, String> querydruglist(String parentId) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("parentId", parentId);
        return object;
    }

    public static Map<String, String> collectdruge(String doctorId, String drugId) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("doctorId", doctorId);
        object.put("drugId", drugId);
        return object;
    }

    /**
     * Keywords are added only when StringHelper.notEmpty accepts them, so the "" + prefix never
     * meets a null here; categoryId is always put, even when null.
     */
    public static Map<String, String> querytypedruge(String categoryId, int pageIndex, int pageSize, String keywords) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("categoryId", categoryId);
        object.put("current", "" + pageIndex);
        object.put("size", "" + pageSize);
        if (StringHelper.notEmpty(keywords)) {
            object.put("keywords", "" + keywords);
        }
        return object;
    }

    public static Map<String, String> getaskdetailinfo(String userid) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("userid", userid);
        return object;
    }

    public static Map<String, String> accorderradom(String doctorId, String orderItmeId) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("doctorId", doctorId);
        object.put("orderItmeId", orderItmeId);
        return object;
    }

    public static Map<String, String> orderdetail(String orderId, String orderType, String orderItemId) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("orderId", orderId);
        object.put("orderType", orderType);
        object.put("orderItemId", orderItemId);
        return object;
    }

    /**
     * Either identifier may be left out, and each is checked on its own. With both rejected, only
     * the shared and paging fields remain.
     */
    public static Map<String, String> patient(String userId, String mobile, int pageIndex, int pageSize) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        if (StringHelper.notEmpty(userId)) {
            object.put("userId", userId);
        }
        if (StringHelper.notEmpty(mobile)) {
            object.put("mobile", mobile);
        }
        object.put("current", "" + pageIndex);
        object.put("size", "" + pageSize);
        return object;
    }

    /**
     * userId is stored under the key "id", and each of the two fields is optional.
     */
    public static Map<String, String> patientinfo(String userId, String mobile) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        if (StringHelper.notEmpty(userId)) {
            object.put("id", userId);
        }
        if (StringHelper.notEmpty(mobile)) {
            object.put("mobile", mobile);
        }
        return object;
    }

    /**
     * The orderIds argument is stored under the singular key "orderId" without being split.
     */
    public static Map<String, String> refushorderradom(String doctorId, String orderIds, String reasons) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("doctorId", doctorId);
        object.put("orderId", orderIds);
        object.put("reasons", reasons);
        return object;
    }

    /**
     * The type is always "image"; only the int tag varies, stored as text.
     */
    public static Map<String, String> uploadpic(int tag) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("type", "image");
        object.put("tag", "" + tag);
        return object;
    }

    /**
     * Argument names differ from the keys sent: name goes to drugName, guige to standards, factory
     * to factoryName, dosages to dosage and instructio to description.
     */
    public static Map<String, String> addprivatedata(String doctorId, String name, String guige, String factory, String dosages, String price, String instructio) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("doctorId", doctorId);
        object.put("drugName", name);
        object.put("standards", guige);
        object.put("factoryName", factory);
        object.put("dosage", dosages);
        object.put("price", price);
        object.put("description", instructio);
        return object;
    }

    /**
     * Text fields are put unconditionally, so a null argument is stored as a null value. The four
     * image or certificate paths, headImage, doctorCertPath, engageCertPath, idcardFrontImage and
     * idcardBlankImage, are added only when non-empty, which leaves them out of the request
     * otherwise.
     */
    public static Map<String, String> editdocinfo(String id, String name, String sex, String departmentId, String role, String title, String headImage, String merchantId, String description, String summary, String goodat, String idcard,
                                                  String departmentName, String merchantName, String workState, String doctorCertNo, String engageCertNo, String doctorCertPath, String engageCertPath, String idcardFrontImage, String idcardBlankImage) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("id", id);
        object.put("name", name);
        object.put("sex", sex);
        object.put("departmentId", departmentId);
        object.put("role", role);
        object.put("title", title);
        if (StringHelper.notEmpty(headImage)) {
            object.put("headImage", headImage);
        }
        object.put("merchantId", merchantId);
        object.put("description", description);
        object.put("summary", summary);
        object.put("goodat", goodat);
        object.put("idcard", idcard);
        object.put("departmentName", departmentName);
        object.put("merchantName", merchantName);
        object.put("workState", workState);
        object.put("doctorCertNo", doctorCertNo);
        object.put("engageCertNo", engageCertNo);
        if (StringHelper.notEmpty(doctorCertPath)) {
            object.put("doctorCertPath", doctorCertPath);
        }
        if (StringHelper.notEmpty(engageCertPath)) {
            object.put("engageCertPath", engageCertPath);
        }
        if (StringHelper.notEmpty(idcardFrontImage)) {
            object.put("idcardFrontImage", idcardFrontImage);
        }
        if (StringHelper.notEmpty(idcardBlankImage)) {
            object.put("idcardBlankImage", idcardBlankImage);
        }
        return object;
    }

    /**
     * targetType and fromType are always "user", whatever ids are passed, and msgFail is sent as
     * the decimal text of the int.
     */
    public static Map<String, String> sendmessage(String orderId, String msgType, String targetId, String targetName, String fromName, String fromId, String text, int msgFail) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("orderId", orderId);
        object.put("msgType", msgType);
        object.put("targetId", targetId);
        object.put("targetType", "user");
        object.put("targetName", targetName);
        object.put("fromName", fromName);
        object.put("fromType", "user");
        object.put("fromId", fromId);
        object.put("text", text);
        object.put("msgFail", "" + msgFail);
        return object;
    }

    public static Map<String, String> querygiftdetail(String orderId) {
        Map<String, String> object = new HashMap<>();
        publicinfo(object);
        object.put("orderId", orderId);
        return object;
    }
}
