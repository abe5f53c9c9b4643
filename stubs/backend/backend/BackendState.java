/* Part of the backend stand-in: what the server knows, in memory. */
package backend;

import com.alibaba.fastjson.JSONObject;

import cn.jpush.android.api.PushServer;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class BackendState {
    /** Doctors by id; each one is the DocInfo the app reads, plus "password" (its MD5) and "token". */
    public final Map<String, JSONObject> doctors = new LinkedHashMap<>();
    /** The last SMS code sent to each phone number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Phone numbers whose SMS code was checked (user/token). */
    public final Set<String> verifiedMobiles = new HashSet<>();
    /** Orders and notices, each the MessageNotice the app reads, plus "doctorId" and "price" (fen). */
    public final List<JSONObject> messages = new ArrayList<>();
    /** Patients by phone number: the PatientInfo the app reads. */
    public final Map<String, JSONObject> patients = new LinkedHashMap<>();
    /** Each doctor's patients, by doctor id: the patients' phone numbers. */
    public final Map<String, Set<String>> doctorPatients = new HashMap<>();
    /** Patients' requests to become a doctor's patient (PatientRequestInfo), with "doctorId". */
    public final List<JSONObject> requests = new ArrayList<>();
    /** Patients' medical records (PatientRecord), each with the patient's "userId". */
    public final List<JSONObject> records = new ArrayList<>();
    /** Each doctor's wallet, by doctor id: "balance", "totalIncome", "cashOut" (fen), "alipayUserId". */
    public final Map<String, JSONObject> wallets = new HashMap<>();
    /** Wallet transactions (TransactionRecord), each with "doctorId". */
    public final List<JSONObject> transactions = new ArrayList<>();
    /** Gifts patients gave (RewardRecordModel), each with "doctorId". */
    public final List<JSONObject> rewards = new ArrayList<>();
    /** Each doctor's collected drugs (ids) and private drugs (MediaInfo), by doctor id. */
    public final Map<String, Set<String>> collections = new HashMap<>();
    public final Map<String, List<JSONObject>> privateDrugs = new HashMap<>();
    /** Medication records of the doctor's patients (MyMediaRecord), each with "doctorId". */
    public final List<JSONObject> medications = new ArrayList<>();
    /** Messages the app reported after sending them on the IM (im/message/sendMsg). */
    public final List<JSONObject> chatLog = new ArrayList<>();
    /** Files it serves under files/: uploads and the app's installer. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** How many requests each path got, for tests that count polling. */
    public final Map<String, Integer> hits = new HashMap<>();
    /** The app version it offers (AppVersionModel). */
    public JSONObject appVersion = new JSONObject();
    private int nextId = 1000;

    synchronized void clear(JSONObject data) {
        appVersion = (JSONObject) data.getJSONObject("appVersion").clone();
        doctors.clear();
        smsCodes.clear();
        verifiedMobiles.clear();
        messages.clear();
        patients.clear();
        doctorPatients.clear();
        requests.clear();
        records.clear();
        wallets.clear();
        transactions.clear();
        rewards.clear();
        collections.clear();
        privateDrugs.clear();
        medications.clear();
        chatLog.clear();
        files.clear();
        hits.clear();
        nextId = 1000;
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** A registered doctor, not yet reviewed (flag 1) and not taking patients (state 0). */
    public synchronized JSONObject addDoctor(String mobile, String passwordMd5) {
        JSONObject doctor = new JSONObject(new LinkedHashMap<String, Object>());
        doctor.put("id", newId());
        doctor.put("mobile", mobile);
        doctor.put("password", passwordMd5);
        doctor.put("flag", 1);
        doctor.put("state", 0);
        doctors.put(doctor.getString("id"), doctor);
        return doctor;
    }

    /**
     * An order a patient placed for the doctor (type 2: to this doctor, 3: to any doctor), open
     * (statue 1) until the doctor takes or refuses it.
     */
    public synchronized JSONObject addOrder(String doctorId, int orderType, String patientName, String patientMobile, int priceFen, String description) {
        JSONObject patient = addPatient(patientName, patientMobile);
        JSONObject order = new JSONObject(new LinkedHashMap<String, Object>());
        String id = newId();
        order.put("id", id);
        order.put("orderId", "O" + id);
        order.put("orderItemId", "I" + id);
        order.put("doctorId", doctorId);
        order.put("orderType", orderType);
        order.put("statue", 1);
        order.put("userName", patientName);
        order.put("mobile", patientMobile);
        order.put("doctorMobile", doctors.get(doctorId).getString("mobile"));
        order.put("patientSex", patient.getIntValue("sex"));
        order.put("patientAge", patient.getString("age"));
        order.put("price", priceFen);
        order.put("description", description);
        order.put("msgType", "text");
        order.put("content", description);
        order.put("receiveStartTime", String.valueOf(System.currentTimeMillis()));
        messages.add(0, order);
        //下单即推送给医生 (以医生 id 为别名)
        JSONObject pushed = (JSONObject) order.clone();
        pushed.remove("price");
        pushed.remove("doctorId");
        PushServer.push(doctorId, pushed.toJSONString(), "");
        return order;
    }

    /** A patient, known by phone number; the same number gives the same patient. */
    public synchronized JSONObject addPatient(String name, String mobile) {
        JSONObject patient = patients.get(mobile);
        if (patient == null) {
            patient = new JSONObject(new LinkedHashMap<String, Object>());
            patient.put("id", newId());
            patient.put("name", name);
            patient.put("nickname", name);
            patient.put("mobile", mobile);
            patient.put("sex", 1);
            patient.put("age", "30");
            patients.put(mobile, patient);
        }
        return patient;
    }

    public synchronized JSONObject wallet(String doctorId) {
        return wallets.computeIfAbsent(doctorId, id -> {
            JSONObject wallet = new JSONObject(new LinkedHashMap<String, Object>());
            wallet.put("balance", 0L);
            wallet.put("totalIncome", 0L);
            wallet.put("cashOut", 0L);
            return wallet;
        });
    }

    /** Money in or out of the doctor's wallet (type 1 income, 2 cash-out), kept as a transaction. */
    public synchronized JSONObject addTransaction(String doctorId, int type, long amountFen, String remark) {
        JSONObject wallet = wallet(doctorId);
        wallet.put("balance", wallet.getLongValue("balance") + (type == 1 ? amountFen : -amountFen));
        wallet.put(type == 1 ? "totalIncome" : "cashOut", wallet.getLongValue(type == 1 ? "totalIncome" : "cashOut") + amountFen);
        JSONObject transaction = new JSONObject(new LinkedHashMap<String, Object>());
        transaction.put("id", newId());
        transaction.put("doctorId", doctorId);
        transaction.put("type", type);
        transaction.put("amount", String.valueOf(amountFen));
        transaction.put("remark", remark);
        transaction.put("createTime", minutes(new Date()));
        transactions.add(0, transaction);
        return transaction;
    }

    /** A gift a patient gave for an order; its price (fen) goes to the doctor's wallet. */
    public synchronized JSONObject addReward(String doctorId, String patientName, String patientMobile, String orderId, int giftNum, int priceFen) {
        JSONObject reward = new JSONObject(new LinkedHashMap<String, Object>());
        reward.put("id", Integer.parseInt(newId()));
        reward.put("doctorId", doctorId);
        reward.put("userName", patientName);
        reward.put("mobile", patientMobile);
        reward.put("orderId", Integer.parseInt(orderId.replaceAll("\\D", "")));
        reward.put("giftNum", giftNum);
        reward.put("price", priceFen);
        reward.put("totalPrice", giftNum * priceFen);
        reward.put("createTime", minutes(new Date()));
        rewards.add(0, reward);
        addTransaction(doctorId, 1, (long) giftNum * priceFen, patientName + "赠送礼物");
        return reward;
    }

    /** A drug the doctor prescribed to a patient. */
    public synchronized JSONObject addMedication(String doctorId, String patientName, String drugName) {
        JSONObject record = new JSONObject(new LinkedHashMap<String, Object>());
        record.put("id", newId());
        record.put("doctorId", doctorId);
        record.put("userName", patientName);
        record.put("drugName", drugName);
        record.put("createTime", minutes(new Date()));
        medications.add(0, record);
        return record;
    }

    /** A patient of the doctor's. */
    public synchronized JSONObject addDoctorPatient(String doctorId, String name, String mobile) {
        JSONObject patient = addPatient(name, mobile);
        doctorPatients.computeIfAbsent(doctorId, id -> new LinkedHashSet<>()).add(mobile);
        return patient;
    }

    /** A visit in the patient's medical records. */
    public synchronized JSONObject addRecord(String patientMobile, String hospital, String doctorName, String complaint) {
        JSONObject record = new JSONObject(new LinkedHashMap<String, Object>());
        record.put("id", newId());
        record.put("userId", patients.get(patientMobile).getString("id"));
        record.put("createTime", String.valueOf(System.currentTimeMillis()));
        record.put("caseDay", "2026-12-01");
        record.put("caseTime", "09:30");
        record.put("hospitalName", hospital);
        record.put("departmentName", "内科");
        record.put("doctorName", doctorName);
        record.put("chiefComplaint", complaint);
        record.put("modal", 1);
        records.add(0, record);
        return record;
    }

    /** A patient asks to become the doctor's patient; the request waits (applyStatue 1). */
    public synchronized JSONObject addRequest(String doctorId, String name, String mobile) {
        JSONObject patient = addPatient(name, mobile);
        JSONObject request = new JSONObject(new LinkedHashMap<String, Object>());
        request.put("id", patient.getString("id"));
        request.put("doctorId", doctorId);
        request.put("nickname", name);
        request.put("mobile", mobile);
        request.put("createTime", minutes(new Date()));
        request.put("applyStatue", 1);
        requests.add(0, request);
        return request;
    }

    public synchronized JSONObject order(String orderId) {
        for (JSONObject order : messages) {
            if (orderId.equals(order.getString("orderId"))) {
                return order;
            }
        }
        return null;
    }

    /** A time in the form the app's lists show ("yyyy-MM-dd HH:mm"). */
    static String minutes(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** The installer of the offered version, built when first asked for. */
    synchronized String installerName() {
        String name = "doctor-" + appVersion.getString("versionNo") + ".apk";
        files.computeIfAbsent(name, n -> ("APK " + appVersion.toJSONString()).getBytes(StandardCharsets.UTF_8));
        return name;
    }

    public synchronized JSONObject doctorByMobile(String mobile) {
        for (JSONObject doctor : doctors.values()) {
            if (doctor.getString("mobile").equals(mobile)) {
                return doctor;
            }
        }
        return null;
    }
}
