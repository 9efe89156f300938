// Stand-in for the app's backend server (not served): the personal centre's endpoints (orders and
// paying them, avatar upload, feedback, inner referral orders and refunds, recruitment contacts).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Data under the seed's keys "personalProducts" (what can be ordered, by Sign), "personalOrders"
 * (orders, per JwSn; Paid stays false: the pay stand-ins answer unpaid), "personalFeedbackTypes",
 * "personalFeedbacks", "personalReferOrders" and "personalEntContacts" (per SiteCode); coupons
 * are HomeApi's "coupons" and "couponClaims".
 */
public class PersonalApi implements BackendServer.Api {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/Jw/Pay.ashx", this::pay);
        server.route("/Jw/WeiXinPay.ashx", this::weiXinPay);
        server.route("/Jw/UploadPicture.ashx", this::uploadPicture);
        server.route("/WxMini/Handle.ashx", this::feedback);
        server.route("/Jw/InnerRefer/Product.ashx", this::referProduct);
        server.route("/Jw/InnerRefer/Info.ashx", r -> Envelope.ok(referInfo(r.param("gsitecode", ""))));
        server.route("/Jw/InnerRefer/Drawback.ashx", this::referDrawback);
        server.route("/Jw/ApplyRecord.ashx", this::applyRecord);
        server.route("/Jw/Product.ashx", this::product);
        server.route("/Jw/EduVerify.ashx", this::eduVerify);
        server.route("/Jw/VipRelate.ashx", this::vipRelate);
        server.route("/Jw/EntContact.ashx", r -> Envelope.ok(store.where("personalEntContacts",
                c -> r.siteCode().equals(Store.str(c, "SiteCode")))));
    }

    private JsonObject account(Request r) {
        return store.accountByToken(r.token());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /**
     * PAY_RELATE: AddOrder (Sign, PayType, Count, CouponId) → ConfirmData, its total the price (times
     * Count for a product without a package size) less the coupon; the unpaid list; one order.
     */
    private Object pay(Request r) {
        JsonObject account = account(r);
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String jwSn = Store.str(account, "JwSn");
        String action = r.param("Action", "");
        if ("AddOrder".equalsIgnoreCase(action)) {
            JsonObject product = store.find("personalProducts", "Sign", r.param("Sign", ""));
            if (product == null) {
                product = store.find("jobCompetitionProducts", "Sign", r.param("Sign", ""));
            }
            if (product == null) {
                return Envelope.fail("产品不存在");
            }
            // a product with its own Count (days, uses) is one package at its price, and the count
            // sent is that size; else Count is how many are bought (the VIP cards)
            int count = product.has("Count") ? 1 : Math.max(1, r.intParam("Count", 1));
            double price = product.get("Price").getAsDouble();
            double total = Math.max(0, price * count - couponOff(jwSn, r.param("CouponId", "")));
            JsonObject order = new JsonObject();
            order.addProperty("JwSn", jwSn);
            order.addProperty("OrderNum", "P" + System.currentTimeMillis() + store.newId());
            order.addProperty("ProductName", Store.str(product, "Name"));
            order.addProperty("PayIcon", Store.str(product, "Icon"));
            order.addProperty("Pay", String.format(Locale.ROOT, "%.2f", price));
            order.addProperty("ProductCount", String.valueOf(count));
            order.addProperty("TotalPrice", String.format(Locale.ROOT, "%.2f", total));
            order.addProperty("PostDate", now());
            order.addProperty("PayType", r.param("PayType", ""));
            order.addProperty("CouponId", r.param("CouponId", ""));
            order.addProperty("Paid", false);
            store.add("personalOrders", order);
            return Envelope.ok(confirmData(order, r));
        }
        if ("GetOrderDetail".equalsIgnoreCase(action)) {
            JsonObject order = order(jwSn, r.param("OrderNo", ""));
            return order == null ? Envelope.fail("订单不存在") : Envelope.ok(orderLog(order, r));
        }
        List<JsonObject> unpaid = new ArrayList<>();
        for (JsonObject order : store.where("personalOrders", o -> jwSn.equals(Store.str(o, "JwSn")) && !o.get("Paid").getAsBoolean())) {
            unpaid.add(orderLog(order, r));
        }
        return Envelope.ok(unpaid);
    }

    /** The amount of a coupon the account has claimed and not used, within its valid hours; else 0. */
    private double couponOff(String jwSn, String couponId) {
        JsonObject coupon = store.find("coupons", "CouponId", couponId);
        long now = System.currentTimeMillis() / 1000;
        boolean valid = coupon != null && !store.where("couponClaims", c -> jwSn.equals(Store.str(c, "JwSn"))
                && couponId.equals(Store.str(c, "CouponId")) && !c.get("IsUsed").getAsBoolean()
                && c.get("ReceiveTime").getAsLong() + coupon.get("ValidHours").getAsLong() * 3600 > now).isEmpty();
        return valid ? coupon.get("Price").getAsDouble() : 0;
    }

    private JsonObject order(String jwSn, String orderNum) {
        JsonObject order = store.find("personalOrders", "OrderNum", orderNum);
        return order != null && jwSn.equals(Store.str(order, "JwSn")) ? order : null;
    }

    /** The order as OrderLog reads it, with the Alipay merchant fields the app pays with. */
    private JsonObject orderLog(JsonObject order, Request r) {
        JsonObject log = order.deepCopy();
        log.remove("JwSn");
        JsonObject merchant = store.settings("personalMerchant");
        log.addProperty("PARTNER", Store.str(merchant, "PARTNER"));
        log.addProperty("SELLER", Store.str(merchant, "SELLER"));
        log.addProperty("RSA_PRIVATE", "");
        log.addProperty("RETURNCALL_URL", "http://" + r.header("Host") + "/Jw/PayNotify.ashx");
        return log;
    }

    private JsonObject confirmData(JsonObject order, Request r) {
        JsonObject log = orderLog(order, r);
        JsonObject data = new JsonObject();
        data.addProperty("OrderNum", Store.str(order, "OrderNum"));
        data.addProperty("ProName", Store.str(order, "ProductName"));
        data.addProperty("Pay", Store.str(order, "TotalPrice"));
        for (String key : new String[]{"PARTNER", "SELLER", "RSA_PRIVATE", "RETURNCALL_URL"}) {
            data.addProperty(key, Store.str(log, key));
        }
        if ("2".equals(r.param("PayType", ""))) {
            data = merge(data, weiXinOrder(order));
        }
        return data;
    }

    private static JsonObject merge(JsonObject a, JsonObject b) {
        for (String key : b.keySet()) {
            a.add(key, b.get(key));
        }
        return a;
    }

    /** What WeChat Pay would need for this order (prepay id made up here: no WeChat server runs). */
    private JsonObject weiXinOrder(JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("partnerid", Store.str(store.settings("personalMerchant"), "WXPARTNER"));
        data.addProperty("prepayid", "wx" + Store.str(order, "OrderNum"));
        data.addProperty("packagevalue", "Sign=WXPay");
        data.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign here is just the order number's Java hash code in hex. WeChat Pay instead
        // expects a signature computed over the payment fields with the merchant's API key, so
        // WeChat's own check would not accept this value.
        data.addProperty("sign", Integer.toHexString(Store.str(order, "OrderNum").hashCode()));
        return data;
    }

    private Object weiXinPay(Request r) {
        JsonObject account = account(r);
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        JsonObject order = order(Store.str(account, "JwSn"), r.param("OrderNo", ""));
        return order == null ? Envelope.fail("订单不存在") : Envelope.ok(weiXinOrder(order));
    }

    /** CHECK_PICTURE Action=UpPic: a preset avatar (Defpic) or an uploaded file "Files" → its URL. */
    private Object uploadPicture(Request r) {
        JsonObject account = account(r);
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String url;
        if (!r.param("Defpic", "").isEmpty()) {
            url = "http://" + r.header("Host") + "/avatar/" + r.param("Defpic");
        } else if (!r.files().isEmpty()) {
            url = "http://" + r.header("Host") + "/avatar/" + Store.str(account, "JwSn") + "_" + store.newId() + ".jpg";
        } else {
            return Envelope.fail("请选择图片");
        }
        account.addProperty("Pic", url);
        return Envelope.ok(url);
    }

    /** WxMini/Handle.ashx: get_feedback_type, jw_feedback (Content, CategoryCode), get_feedback_list. */
    private Object feedback(Request r) {
        String action = r.param("Action", "");
        if ("get_feedback_type".equalsIgnoreCase(action)) {
            return Envelope.ok(store.list("personalFeedbackTypes"));
        }
        JsonObject account = account(r);
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String jwSn = Store.str(account, "JwSn");
        if ("jw_feedback".equalsIgnoreCase(action)) {
            JsonObject type = store.find("personalFeedbackTypes", "Code", r.param("CategoryCode", ""));
            if (type == null) {
                return Envelope.fail("请选择反馈类型");
            }
            if (r.param("Content", "").trim().isEmpty()) {
                return Envelope.fail("请填写反馈内容");
            }
            JsonObject item = new JsonObject();
            item.addProperty("JwSn", jwSn);
            item.addProperty("CategoryName", Store.str(type, "Name"));
            item.addProperty("Content", r.param("Content").trim());
            item.addProperty("CreateTime", now());
            item.addProperty("Reply", "");
            store.add("personalFeedbacks", item);
            return Envelope.ok(null, "提交成功");
        }
        List<JsonObject> mine = store.where("personalFeedbacks", f -> jwSn.equals(Store.str(f, "JwSn")));
        java.util.Collections.reverse(mine);
        return Envelope.ok(mine);
    }

    /** GET_INNER_REFER_PRODUCT_INFO Action=getmyorder → ListResponse of the account's referral orders. */
    /** The seed's referral programme text ("extras" referInfo) with the site's programme number. */
    private JsonObject referInfo(String siteCode) {
        JsonObject info = store.settings("extras").getAsJsonObject("referInfo").deepCopy();
        info.addProperty("No", "IR" + siteCode);
        return info;
    }

    private Object referProduct(Request r) {
        JsonObject account = account(r);
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String jwSn = Store.str(account, "JwSn");
        if ("getpaylist".equalsIgnoreCase(r.param("Action", ""))) {
            return Envelope.ok(store.where("personalProducts", p -> "refer".equals(Store.str(p, "Kind"))));
        }
        if ("savesetting".equalsIgnoreCase(r.param("Action", ""))) {
            JsonObject product = store.find("personalProducts", "Sign", r.param("Sign", ""));
            if (product == null || !"refer".equals(Store.str(product, "Kind")) || !r.has("ResSn")) {
                return Envelope.fail("请选择内推卡和简历");
            }
            JsonObject setting = new JsonObject();
            setting.addProperty("JwSn", jwSn);
            for (String key : new String[]{"WorkPlace", "JobCate", "ResSn", "Sign", "No"}) {
                setting.addProperty(key, r.param(key, ""));
            }
            store.add("personalReferSettings", setting);
            return Envelope.ok("");
        }
        if (!"getmyorder".equalsIgnoreCase(r.param("Action", ""))) {
            return Envelope.fail("不支持的操作");
        }
        JsonArray datas = new JsonArray();
        for (JsonObject order : store.where("personalReferOrders", o -> jwSn.equals(Store.str(o, "JwSn")))) {
            datas.add(order);
        }
        JsonObject data = new JsonObject();
        data.addProperty("Count", datas.size());
        data.add("Datas", datas);
        return Envelope.ok(data);
    }

    /** GET_INNER_REFER_DRAWBACK_INFO: get (No) → title, card count, money; submit → status 退款中. */
    private Object referDrawback(Request r) {
        JsonObject account = account(r);
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        JsonObject order = store.find("personalReferOrders", "No", r.param("No", ""));
        if (order == null || !Store.str(account, "JwSn").equals(Store.str(order, "JwSn"))) {
            return Envelope.fail("订单不存在");
        }
        if ("submit".equalsIgnoreCase(r.param("Action", ""))) {
            if (!"进行中".equals(Store.str(order, "Status"))) {
                return Envelope.fail("该订单不能申请退款");
            }
            for (String key : new String[]{"Account", "UserName", "Mobile"}) {
                if (r.param(key, "").isEmpty()) {
                    return Envelope.fail("请填写完整的退款信息");
                }
                order.addProperty("Drawback" + key, r.param(key));
            }
            order.addProperty("Status", "退款中");
            return Envelope.ok(null, "提交成功");
        }
        JsonObject data = new JsonObject();
        data.addProperty("Title", Store.str(order, "Title"));
        data.addProperty("CardCount", Store.str(order, "CardCount"));
        data.addProperty("Money", Store.str(order, "Money"));
        return Envelope.ok(data);
    }

    private static final String[] APPLY_STATES = {"未查阅", "已查阅", "待沟通", "面试", "不合适"};

    /** Application records: Action=list (State "" = all) → items; Action=del (Ids) removes them. */
    private Object applyRecord(Request r) {
        JsonObject account = account(r);
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String jwSn = Store.str(account, "JwSn");
        if ("del".equalsIgnoreCase(r.param("Action", ""))) {
            List<String> ids = java.util.Arrays.asList(r.param("Ids", "").split(","));
            int removed = store.remove("jobApplications", a -> jwSn.equals(Store.str(a, "JwSn")) && ids.contains(Store.str(a, "Time")));
            return removed == 0 ? Envelope.fail("投递记录不存在") : Envelope.ok(removed);
        }
        String state = r.param("State", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : store.where("jobApplications", a -> jwSn.equals(Store.str(a, "JwSn")))) {
            String own = Store.str(a, "State").isEmpty() ? "0" : Store.str(a, "State");
            if (!state.isEmpty() && !state.equals(own)) {
                continue;
            }
            JsonObject job = store.find("jobs", "JobSn", Store.str(a, "JobSn"));
            JsonObject ent = store.find("companies", "EntSn", Store.str(a, "EntSn"));
            JsonObject item = new JsonObject();
            item.addProperty("Id", Store.str(a, "Time"));
            item.addProperty("JobName", job == null ? "" : Store.str(job, "JobName"));
            item.addProperty("JobMoney", job == null ? "" : Store.str(job, "JobMoney"));
            item.addProperty("EntName", ent == null ? "" : Store.str(ent, "EntName"));
            item.addProperty("ApplyTime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(Long.parseLong(Store.str(a, "Time")))));
            item.addProperty("StateName", APPLY_STATES[Integer.parseInt(own)]);
            items.add(item);
        }
        return Envelope.ok(items);
    }

    private JsonObject autoApply(String jwSn) {
        JsonObject all = store.settings("personalAutoApply");
        if (!all.has(jwSn)) {
            JsonObject setting = new JsonObject();
            setting.addProperty("Bought", false);
            setting.addProperty("State", false);
            setting.addProperty("JobCategory", "");
            setting.addProperty("City", "");
            all.add(jwSn, setting);
        }
        return all.getAsJsonObject(jwSn);
    }

    /** GET_JOB_DETAIL_PRODUCT product=autoapply → whether the account has bought auto-apply. */
    private Object product(Request r) {
        JsonObject account = account(r);
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        if (!"autoapply".equalsIgnoreCase(r.param("product", ""))) {
            return Envelope.fail("产品不存在");
        }
        return Envelope.ok(autoApply(Store.str(account, "JwSn")).get("Bought").getAsBoolean());
    }

    /** VIP_RELATE: getautoapplylist, getautoapplysetting, setautoapplystate (State), editautoapplyinfo. */
    private Object vipRelate(Request r) {
        JsonObject account = account(r);
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String action = r.param("action", r.param("Action", ""));
        JsonObject setting = autoApply(Store.str(account, "JwSn"));
        if ("getautoapplylist".equalsIgnoreCase(action)) {
            JsonObject data = new JsonObject();
            JsonArray datas = new JsonArray();
            store.list("personalAutoApplyProducts").forEach(datas::add);
            data.addProperty("Count", datas.size());
            data.add("Datas", datas);
            return Envelope.ok(data);
        }
        if (!setting.get("Bought").getAsBoolean()) {
            return Envelope.fail("请先开通自动投递服务");
        }
        if ("setautoapplystate".equalsIgnoreCase(action)) {
            setting.addProperty("State", "true".equalsIgnoreCase(r.param("State", "")));
            return Envelope.ok(r.param("State"));
        }
        if ("editautoapplyinfo".equalsIgnoreCase(action)) {
            setting.addProperty("JobCategory", r.param("JobCategory", ""));
            setting.addProperty("City", r.param("City", ""));
            return Envelope.ok("");
        }
        return Envelope.ok(setting);
    }

    /** Education verification: Action=list; add (photo "Files" required) and edit go back to 审核中. */
    private Object eduVerify(Request r) {
        JsonObject account = account(r);
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        String jwSn = Store.str(account, "JwSn");
        String action = r.param("Action", "list");
        if ("list".equalsIgnoreCase(action)) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject e : store.where("personalEduVerify", e -> jwSn.equals(Store.str(e, "JwSn")))) {
                JsonObject copy = e.deepCopy();
                copy.remove("JwSn");
                mine.add(copy);
            }
            return Envelope.ok(mine);
        }
        JsonObject record;
        if ("add".equalsIgnoreCase(action)) {
            if (r.files().isEmpty()) {
                return Envelope.fail("请上学历图片");
            }
            record = new JsonObject();
            record.addProperty("JwSn", jwSn);
            record.addProperty("Id", store.newId());
            store.add("personalEduVerify", record);
        } else {
            record = store.find("personalEduVerify", "Id", r.param("Id", ""));
            if (record == null || !jwSn.equals(Store.str(record, "JwSn"))) {
                return Envelope.fail("认证记录不存在");
            }
            if ("审核通过".equals(Store.str(record, "ShowState"))) {
                return Envelope.fail("审核通过的记录不能修改");
            }
        }
        for (String key : new String[]{"Learn", "School", "Specialty", "Graduationtime", "CertificateNo"}) {
            record.addProperty(key, r.param(key, ""));
        }
        if (!r.files().isEmpty()) {
            record.addProperty("ImgUrl", "http://" + r.header("Host") + "/edu/" + Store.str(record, "Id") + ".jpg");
        }
        record.addProperty("ShowState", "审核中");
        return Envelope.ok(null, "提交成功");
    }
}
