/* Part of the backend stand-in: what the server knows, in memory. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class BackendState {
    /** Doctors by id; each one is the DocInfo the app reads, plus "password" (its MD5) and "token". */
    public final Map<String, JSONObject> doctors = new LinkedHashMap<>();
    /** The last SMS code sent to each phone number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Phone numbers whose SMS code was checked (user/token). */
    public final Set<String> verifiedMobiles = new HashSet<>();
    private int nextId = 1000;

    synchronized void clear() {
        doctors.clear();
        smsCodes.clear();
        verifiedMobiles.clear();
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

    public synchronized JSONObject doctorByMobile(String mobile) {
        for (JSONObject doctor : doctors.values()) {
            if (doctor.getString("mobile").equals(mobile)) {
                return doctor;
            }
        }
        return null;
    }
}
