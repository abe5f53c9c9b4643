/* Part of the backend stand-in: the doctor's wallet, the Alipay binding, cash-outs and gifts. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.Backend.Refused;

import static backend.Routes.doctor;
import static backend.Routes.ofDoctor;
import static backend.Routes.page;
import static backend.Routes.required;

final class WalletRoutes {
    static final String ALIPAY_APP_ID = "2021000000000001";

    private WalletRoutes() {
    }

    static void register(Backend backend) {
        BackendState state = backend.state;
        //金额以元返回
        backend.route("api/v1/transaction/queryDoctorIncome", request -> {
            String doctorId = doctor(state, required(request, "user_id")).getString("id");
            synchronized (state) {
                JSONObject wallet = state.wallet(doctorId);
                Map<String, Object> income = new LinkedHashMap<>();
                income.put("doctorId", doctorId);
                income.put("balance", wallet.getLongValue("balance") / 100.0);
                income.put("totalIncome", wallet.getLongValue("totalIncome") / 100.0);
                income.put("cashOut", wallet.getLongValue("cashOut") / 100.0);
                income.put("giftNum", ofDoctor(state.rewards, doctorId).stream()
                        .mapToInt(r -> r.getIntValue("giftNum")).sum());
                return income;
            }
        });
        backend.route("api/v1/transaction/queryTransaction", request -> {
            String doctorId = doctor(state, required(request, "user_id")).getString("id");
            synchronized (state) {
                return page(ofDoctor(state.transactions, doctorId), request);
            }
        });
        //提现账户: type 1 支付宝, 2 微信; isBind 0 表示已绑定
        backend.route("api/v1/order/selectUserInfoCashTake", request -> {
            String doctorId = doctor(state, required(request, "doctorId")).getString("id");
            synchronized (state) {
                List<Map<String, Object>> accounts = new ArrayList<>();
                for (int type = 1; type <= 2; type++) {
                    Map<String, Object> account = new LinkedHashMap<>();
                    account.put("type", type);
                    account.put("isBind", type == 1 && state.wallet(doctorId).containsKey("alipayUserId") ? 0 : 1);
                    accounts.add(account);
                }
                return accounts;
            }
        });
        //支付宝授权串
        backend.route("aliPay/getfullAppUrl", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("oauth2Url", "apiname=com.alipay.account.auth&app_id=" + ALIPAY_APP_ID + "&biz_type=openservice&scope=kuaijie&target_id=" + UUID.randomUUID());
            return data;
        });
        //授权回调: 绑定支付宝账户
        backend.route("aliPay/redirect_uri", request -> {
            String doctorId = doctor(state, required(request, "doctor_id")).getString("id");
            if (!ALIPAY_APP_ID.equals(request.get("app_id"))) {
                throw new Refused(Backend.FAIL, "应用不匹配");
            }
            required(request, "app_auth_code");
            String userId = required(request, "user_id");
            synchronized (state) {
                state.wallet(doctorId).put("alipayUserId", userId);
            }
            return null;
        });
        //提现到支付宝: 须已绑定, 金额 (元) 大于 0 且不超过余额
        backend.route("aliPay/transfer", request -> {
            String doctorId = doctor(state, required(request, "doctorId")).getString("id");
            long fen;
            try {
                fen = new BigDecimal(required(request, "totalAmount")).movePointRight(2).longValueExact();
            } catch (ArithmeticException | NumberFormatException e) {
                throw new Refused(Backend.FAIL, "金额格式不正确");
            }
            synchronized (state) {
                JSONObject wallet = state.wallet(doctorId);
                if (!wallet.containsKey("alipayUserId")) {
                    throw new Refused(Backend.FAIL, "请先绑定支付宝");
                }
                if (fen <= 0 || fen > wallet.getLongValue("balance")) {
                    throw new Refused(Backend.FAIL, "余额不足");
                }
                state.addTransaction(doctorId, 2, fen, "提现到支付宝");
            }
            return null;
        });
        backend.route("patient/order/reward/getStatistic", request -> {
            String doctorId = doctor(state, required(request, "doctorId")).getString("id");
            synchronized (state) {
                List<JSONObject> rewards = ofDoctor(state.rewards, doctorId);
                Map<String, Object> total = new LinkedHashMap<>();
                total.put("giftSum", rewards.stream().mapToInt(r -> r.getIntValue("giftNum")).sum());
                total.put("spend", rewards.stream().mapToInt(r -> r.getIntValue("totalPrice")).sum());
                total.put("income", rewards.stream().mapToInt(r -> r.getIntValue("totalPrice")).sum());
                return total;
            }
        });
        backend.route("patient/order/reward/page", request -> {
            String doctorId = doctor(state, required(request, "doctorId")).getString("id");
            synchronized (state) {
                return page(ofDoctor(state.rewards, doctorId), request);
            }
        });
    }
}
