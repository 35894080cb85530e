// Stand-in for the courier app's backend, which can't be had here: the pickup endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.*;
import server.ServerStandIn.Fail;
import server.ServerStandIn.Req;
import server.State.*;
import static server.ServerStandIn.*;
import static server.State.*;

final class PickupApi {
  private PickupApi() { }
  static final Set<String> CAN_PICK = Set.of(PENDING, P_PROBLEM), CAN_PROBLEM = Set.of(PENDING, P_PROBLEM, OUT, D_PROBLEM);

  static void register(ServerStandIn s) {
    State st = s.st;
    String p = CommonApi.LM;
    // P1 task lists per seller: wait, pickup (in the range), abnormal (filtered)
    s.post(p + "pickup/queryPickupTaskList", r -> {
      String from = r.s("startDateTime"), to = r.s("endDateTime");
      Set<String> types = set(r.s("problemType")), reasons = set(r.s("problemReason"));
      List<Waybill> ws = switch (r.s("taskStatus")) {
        case "pickup" -> st.mine(r.user, PICKED).stream().filter(w -> within(w.pickedUpDate, from, to)).toList();
        case "abnormal" -> st.mine(r.user, P_PROBLEM).stream().filter(w -> within(w.problemDate, from, to)
            && (types.isEmpty() || types.contains(w.problemType)) && (reasons.isEmpty() || reasons.contains(w.problemReason))).toList();
        default -> st.mine(r.user, PENDING);
      };
      Map<String, List<Waybill>> groups = new LinkedHashMap<>();
      for (Waybill w : ws) groups.computeIfAbsent(w.sellerId + "|" + w.orderType, k -> new ArrayList<>()).add(w);
      List<Map<String, Object>> out = new ArrayList<>();
      for (List<Waybill> g : groups.values()) {
        Seller sl = seller(st, g.get(0));
        List<Object> units = st.units(g);
        out.add(pick(sl, "address clientCode clientName mobile phone sellerId seller consignor confirmBy",
            "currentDistance", distance(r.d("currentLatitude"), r.d("currentLongitude"), sl.lat, sl.lng), "orderType", g.get(0).orderType,
            "pickupDataDTOS", units.stream().map(u -> dto(st, u, r.lang)).toList(), "pickupScene", "", "taskCount", units.size(),
            "waybillCount", g.size(), "taskFlow", flow(st, sl, g.get(0).orderType)));
      }
      out.sort(Comparator.comparingDouble(x -> (Double) x.get("currentDistance")));
      return out;
    });
    // P2 counters (picked up: in the range, or today)
    s.post(p + "pickup/taskListTabCounts", r -> {
      String from = r.s("startDateTime"), to = r.s("endDateTime"), today = day(now());
      return m("waitCount", st.mine(r.user, PENDING).size(), "problemCount", st.mine(r.user, P_PROBLEM).size(),
          "pickedUpCount", st.mine(r.user, PICKED).stream().filter(w -> from.isEmpty() && to.isEmpty()
              ? day(w.pickedUpDate).equals(today) : within(w.pickedUpDate, from, to)).count());
    });
    // P3 waybill detail
    s.post(p + "pickup/queryWaybillDetail", r -> {
      Waybill w = own(st, r, r.s("waybillNo"));
      Seller sl = seller(st, w);
      Map<String, Object> d = pick(w, "consignee consigneeAddress consigneeArea consigneeCity consigneeCountry consigneeMobile consigneePhone consigneeProvince "
          + "consigneeZipCode labelOrderCode orderType pickedUpDate pickupDate problemDate problemReason problemType referenceNo totalCount waybillNo weight",
          "clientCode", sl.clientCode, "clientName", sl.clientName, "consignor", sl.consignor, "consignorContact", sl.consignor, "consigneeContact", w.consignee,
          "electronicSign", pic(st, r, w, w.sign, "SIGN"), "orderTypeDesc", st.orderTypeDesc(w.orderType), "taskStatus", stage(w.status),
          "pictureInfoList", w.photos.stream().map(k -> pic(st, r, w, k, "PHOTO")).toList(), "problemReasonDesc", st.reasonText(w.problemReason, r.lang),
          "problemTypeDesc", w.problemType);
      pick(sl, "address area city country mobile phone province zipCode").forEach((k, v) -> d.put("consignor" + k.substring(0, 1).toUpperCase() + k.substring(1), v));
      return d;
    });
    // P4 pickup scan check; P12 problem scan check (any open parcel). Checks change nothing.
    s.post(p + "pickup/checkScan", r -> {
      String n = r.s("scanNumber"), ot = r.s("orderType");
      Object unit = st.find(n);
      V v = st.verdict(r.user, n, unit, CAN_PICK);
      if (v.ok() && !ot.isEmpty() && st.kids(unit).stream().anyMatch(w -> !w.orderType.equals(ot))) v = new V(1, "ORDER_TYPE", n + " is not a " + ot + " order", "fail");
      return scanRes(st, n, unit, v, r.s("scanDate"));
    });
    s.post(p + "pickup/problem/checkScan", r -> {
      String n = r.s("scanNumber");
      return scanRes(st, n, st.find(n), st.verdict(r.user, n, st.find(n), CAN_PROBLEM), now());
    });
    // P5 may the waybill go in the bag; P6 is the bag number usable; P7 seal the bag
    s.post(p + "packet/checkScan", r -> {
      String n = r.s("waybillNo");
      return scanRes(st, n, st.find(n), packable(st, r.user, r.s("bagNumber"), n, st.find(n), r.s("consigneePhone"), r.s("orderType")), now());
    });
    s.post(p + "packet/bagNumberCheck", r -> yes(bagProblem(st, r.s("number"))));
    s.post(p + "packet/packetSubmit", r -> {
      String bagNo = r.s("bagNumber"), err = packet(st, r.user, bagNo, r.list("waybillNos"), r.s("scanDate"));
      Bag b = err == null ? st.bags.get(bagNo) : null;
      Map<String, Object> res = yes(err);
      res.putAll(m("bagNumber", bagNo, "waybillNos", b == null ? r.list("waybillNos") : b.waybillNos, "labelOrderCode", "",
          "labelOrderCodes", b == null ? List.of() : st.kids(b).stream().map(w -> pick(w, "waybillNo labelOrderCode")).toList()));
      return res;
    });
    // P8 seller pickup codes (JSON array)
    s.post(p + "pickup/checkSellerPickupCode", r -> {
      String err = r.array().isEmpty() ? "No seller given" : null;
      for (JsonObject o : objs(r.array())) {
        Seller sl = st.sellers.get(str(o, "sellerId"));
        if (err == null && sl == null) err = "Unknown seller " + str(o, "sellerId", "seller");
        else if (err == null && !sl.pickupCode.isEmpty() && !sl.pickupCode.equals(str(o, "pickupCode").trim())) err = "Wrong pickup code for " + sl.seller;
      }
      return yes(err);
    });
    // P9 batch pickup submit: an async job
    s.post(p + "pickup/batchPickupSubmit", r -> {
      List<String> photos = r.list("optionalFileUrls");
      String sign = r.s("signFileUrl");
      return submit(st, r, r.a("pickUpInfos"), PENDING, (n, d) -> pickUp(st, r.user, n, d, photos, sign));
    });
    // P10 sellers of the scanned numbers needing a pickup code (JSON array)
    s.post(p + "pickup/listValidateSeller", r -> {
      Map<String, Seller> all = new LinkedHashMap<>();
      for (JsonObject o : objs(r.array())) for (Waybill w : st.kids(st.find(str(o, "number")))) all.putIfAbsent(w.sellerId, seller(st, w));
      return m("confirmBy", String.join(", ", all.values().stream().map(x -> x.confirmBy).filter(x -> !x.isEmpty()).distinct().toList()),
          "items", all.values().stream().filter(x -> !x.pickupCode.isEmpty()).map(x -> pick(x, "sellerId seller")).toList());
    });
    // P11 problem report: an async job
    s.post(p + "pickup/problem/batchProblemSubmit", r -> {
      String reason = r.s("problemReason");
      List<String> photos = r.list("optionalFileUrls");
      Reason rs = st.reason(reason);
      if (rs == null) throw new Fail("Unknown problem reason " + reason);
      if (rs.forceUploadProof == 1 && photos.isEmpty()) throw new Fail("This problem reason needs a photo");
      return submit(st, r, r.a("problemInfos"), PENDING, (n, d) -> problem(st, r.user, n, reason, d, photos, r.s("scheduleDate")));
    });
  }

  static Map<String, Object> yes(String err) { return m("isSuccess", err == null, "errorMessage", err == null ? "" : err); }

  /** Runs the action per {scanNumber, scanDate}; answers with the job reporting the outcome. */
  static Object submit(State st, Req r, JsonArray infos, String pendingState, CommonApi.Apply a) {
    List<Map<String, Object>> ok = new ArrayList<>(), fail = new ArrayList<>();
    for (JsonObject i : objs(infos)) {
      String n = str(i, "scanNumber"), d = str(i, "scanDate"), err = a.run(n, d.isEmpty() ? now() : d);
      (err == null ? ok : fail).add(m("number", n, "message", err == null ? "OK" : err));
    }
    if (ok.isEmpty() && fail.isEmpty()) throw new Fail("Nothing to submit");
    Job j = st.job(r.user, false, ok, fail);
    return m("exeCycle", st.seed.exeCycle, "expiresTimes", st.seed.expiresTimes, "jobId", j.jobId,
        "pendingPickupCount", st.mine(r.user, pendingState).size(), "shippingCompany", "", "workId", "W" + j.jobId);
  }

  static String pickUp(State st, User u, String n, String date, List<String> photos, String sign) {
    V v = st.verdict(u, n, st.find(n), CAN_PICK);
    if (!v.ok()) return v.info();
    for (Waybill w : st.kids(st.find(n))) { w.status = PICKED; w.pickedUpDate = date; w.photos = new ArrayList<>(photos); w.sign = sign; }
    return null;
  }

  /** Open parcels go to their stage's problem state; the type is the reason's group. */
  static String problem(State st, User u, String n, String reason, String date, List<String> photos, String schedule) {
    String group = st.seed.problemGroups.stream().filter(g -> g.reasons.stream().anyMatch(x -> x.code.equals(reason))).map(g -> g.type).findFirst().orElse(null);
    if (group == null) return "Unknown problem reason " + reason;
    V v = st.verdict(u, n, st.find(n), CAN_PROBLEM);
    if (!v.ok()) return v.info();
    for (Waybill w : st.kids(st.find(n))) {
      w.status = CAN_PICK.contains(w.status) ? P_PROBLEM : D_PROBLEM;
      w.problemType = group; w.problemReason = reason; w.problemDate = date; w.problemPhotos = new ArrayList<>(photos); w.scheduleDate = schedule;
    }
    return null;
  }

  static String packet(State st, User u, String bagNo, List<String> nos, String date) {
    String err = bagProblem(st, bagNo);
    if (err != null) return err;
    Map<String, Waybill> ws = new LinkedHashMap<>();
    for (String n : nos) {
      Waybill first = ws.isEmpty() ? null : ws.values().iterator().next();
      V v = packable(st, u, bagNo, n, st.find(n), first == null ? "" : first.consigneePhone, first == null ? "" : first.orderType);
      if (!v.ok()) return v.info();
      ws.put(((Waybill) st.find(n)).waybillNo, (Waybill) st.find(n));
    }
    if (ws.isEmpty()) return "No waybills to pack";
    Bag b = new Bag();
    b.bagNumber = bagNo; b.createdBy = u.userCode; b.scanDate = date.isEmpty() ? now() : date; b.waybillNos = new ArrayList<>(ws.keySet());
    st.bags.put(bagNo, b);
    ws.values().forEach(w -> w.bagNumber = bagNo);
    return null;
  }

  /** A pending waybill of this driver, in no other bag, with the bag's phone and order type. */
  static V packable(State st, User u, String bagNo, String n, Object unit, String phone, String ot) {
    if (unit instanceof Bag) return new V(1, "IS_BAG", n + " is a bag", "fail");
    V v = st.verdict(u, n, unit, Set.of(PENDING));
    if (!v.ok()) return v;
    Waybill w = (Waybill) unit;
    if (!w.bagNumber.isEmpty() && !w.bagNumber.equals(bagNo)) return new V(1, "IN_BAG", n + " is already in bag " + w.bagNumber, "fail");
    if (!phone.isEmpty() && !phone.equals(w.consigneePhone)) return new V(1, "OTHER_CONSIGNEE", n + " is for another consignee", "fail");
    if (!ot.isEmpty() && !ot.equals(w.orderType)) return new V(1, "ORDER_TYPE", n + " is not a " + ot + " order", "fail");
    return OK;
  }

  /** Why a bag number can't be used (barcode rule, number taken), or null. */
  static String bagProblem(State st, String n) {
    BarcodeRule rule = st.seed.barcodeRule;
    if (n.length() < rule.minLength || n.length() > rule.maxLength) return "Bag number must have " + rule.minLength + " to " + rule.maxLength + " characters";
    if (!n.matches(rule.supportLetter ? "[A-Za-z0-9]+" : "[0-9]+")) return "Bag number " + n + " breaks the barcode rule";
    return st.find(n) != null ? "Number " + n + " is already in use" : null;
  }

  /** Every scan check's answer (pickup, packet, problem, delivery, sign): status 0 accepts. */
  static Map<String, Object> scanRes(State st, String n, Object unit, V v, String date) {
    List<Waybill> ws = unit == null ? List.of() : st.kids(unit);
    Waybill f = ws.isEmpty() ? new Waybill() : ws.get(0), icp = ws.stream().filter(w -> w.intercepted).findFirst().orElse(new Waybill());
    boolean bag = unit instanceof Bag;
    return m("blockCode", v.code(), "blockInfo", v.info(), "scanNumber", unit == null ? n : no(unit), "scanNumberType", unit == null ? "waybill" : type(unit),
        "scanNumberTypeDesc", bag ? "Bag" : "Waybill", "scanNumberCount", ws.size(), "interceptReason", icp.interceptReason,
        "interceptHandleTips", icp.interceptHandleTips, "waybillNoList", ws.stream().map(w -> w.waybillNo).toList(), "status", v.status(),
        "scanDate", date, "labelOrderCode", bag ? "" : f.labelOrderCode, "voiceType", v.voice(), "consigneePhone", f.consigneePhone,
        "orderType", f.orderType, "isReceive", v.ok() ? 1 : 0, "taskId", unit == null ? "" : (f.status.contains("PICK") ? "P" : "D") + no(unit),
        "labelOrderCodes", bag ? ws.stream().map(w -> pick(w, "waybillNo labelOrderCode")).toList() : List.of(),
        "waybillNoInfos", bag ? ws.stream().map(w -> m("scanNumber", w.waybillNo, "scanNumberType", "waybill", "labelOrderCode", w.labelOrderCode)).toList() : List.of());
  }

  static Map<String, Object> dto(State st, Object unit, String lang) {
    List<Waybill> ws = st.kids(unit);
    Waybill f = ws.get(0);
    boolean bag = unit instanceof Bag;
    return pick(f, "pickedUpDate pickupDate problemDate problemReason problemType", "problemReasonDesc", st.reasonText(f.problemReason, lang),
        "problemTypeDesc", f.problemType, "taskNo", no(unit), "taskId", "P" + no(unit), "taskNoType", type(unit), "taskStatus", stage(f.status),
        "labelOrderCode", bag ? "" : f.labelOrderCode, "waybillCount", ws.size(), "waybillInfo", info(st, f),
        "waybillInfoList", bag ? ws.stream().map(w -> info(st, w)).toList() : List.of());
  }

  /** WaybillInfo: the parcel with its seller's (pickup) address. */
  static Map<String, Object> info(State st, Waybill w) {
    return pick(seller(st, w), "address area city clientCode country mobile phone province", "labelOrderCode", w.labelOrderCode,
        "latitude", seller(st, w).lat, "longitude", seller(st, w).lng, "orderType", w.orderType, "orderTypeDesc", st.orderTypeDesc(w.orderType),
        "referenceNo", w.referenceNo, "sellerId", w.sellerId, "waybillNo", w.waybillNo);
  }

  static Map<String, Object> pic(State st, Req r, Waybill w, String key, String type) {
    String name = st.users.containsKey(w.driver) ? st.users.get(w.driver).userName : "";
    return m("createDate", w.pickedUpDate, "createUserCode", w.driver, "createUserName", name, "id", key.isEmpty() ? "" : Integer.toHexString(key.hashCode()),
        "isDelete", 0, "lastUpdDate", w.pickedUpDate, "lastUpdUserCode", w.driver, "lastUpdUserName", name, "orgId", 0, "pictureType", type,
        "pictureUrl", st.url(r.host, key), "recordVersion", 0, "taskId", "P" + w.waybillNo, "taskNo", w.waybillNo, "taskType", "PICKUP");
  }

  /** Task steps: scan; code (FM seller with one); photo, signature (FM, or per pickup rule). */
  static List<String> flow(State st, Seller s, String orderType) {
    boolean fm = "FM".equals(orderType);
    List<String> f = new ArrayList<>(List.of("OP_500"));
    if (fm && !s.pickupCode.isEmpty()) f.add("OP_501");
    if (fm || st.seed.pickupRule.getOrDefault("isUploadPOD", 0) == 1) f.add("OP_502");
    if (fm || st.seed.pickupRule.getOrDefault("isElectricSignature", 0) == 1) f.add("OP_503");
    return f;
  }
  static String stage(String status) { return status.equals(PENDING) ? "wait" : status.equals(PICKED) ? "pickup" : status.equals(P_PROBLEM) ? "abnormal" : status; }
  static Seller seller(State st, Waybill w) { return st.sellers.getOrDefault(w.sellerId, new Seller()); }
  /** This driver's waybill by number or label (a bag: its first waybill). */
  static Waybill own(State st, Req r, String n) {
    Object unit = st.find(n);
    List<Waybill> ws = unit == null ? List.of() : st.kids(unit);
    if (ws.isEmpty() || !ws.get(0).driver.equals(r.user.userCode)) throw new Fail("10004", "Waybill " + n + " not found");
    return ws.get(0);
  }
  static boolean within(String date, String from, String to) {
    return (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0);
  }
  static Set<String> set(String csv) {
    Set<String> s = new HashSet<>();
    for (String x : csv.split(",")) if (!x.isBlank()) s.add(x.trim());
    return s;
  }
}
