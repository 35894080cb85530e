// Stand-in for the courier app's backend, which can't be had here: the delivery endpoints.
package server;

import java.util.*;
import server.ServerStandIn.Fail;
import server.ServerStandIn.Req;
import server.State.*;
import static server.ServerStandIn.*;
import static server.State.*;

final class DeliveryApi {
  private DeliveryApi() { }
  static final Set<String> CAN_DELIVER = Set.of(OUT, D_PROBLEM);
  static final String CONSIGNEE = "consignee consigneeAddress consigneeMobile consigneePhone ";

  static void register(ServerStandIn s) {
    State st = s.st;
    String p = CommonApi.LM + "delivery/";
    // D1 out-for-delivery scan: the scan itself takes the parcels out for delivery
    s.post(p + "delivery/scan", r -> {
      String n = r.s("scanNumber"), err = outForDelivery(st, r.user, n, now());
      return PickupApi.scanRes(st, n, st.find(n), err == null ? OK : st.verdict(r.user, n, st.find(n), Set.of(ASSIGNED)), now());
    });
    // D2 what still waits for the out-for-delivery scan
    s.post(p + "delivery/queryNeedDeliveryScan", r -> {
      List<Waybill> ws = st.mine(r.user, ASSIGNED);
      return m("deliveryWaybillCount", ws.size(), "queryAssignResultDTOS", st.units(ws).stream().map(u -> m("childQueryAssignResultDTOS", u instanceof Bag
          ? st.kids(u).stream().map(w -> m("childQueryAssignResultDTOS", List.of(), "labelOrderCode", w.labelOrderCode, "scanNumber", w.waybillNo, "scanNumberType", "waybill")).toList()
          : List.of(), "labelOrderCode", u instanceof Waybill w ? w.labelOrderCode : "", "scanNumber", no(u), "scanNumberType", type(u))).toList());
    });
    // D3 / D6 sign and return-sign checks (no state change); D6 asks to confirm the return
    s.post(p + "delivered/scan", r -> signCheck(st, r, false));
    s.post(p + "returnDelivered/scan", r -> signCheck(st, r, true));
    // D4 / D7 batch sign submits (jobs); D5 / D8 one synchronous re-delivery
    s.post(p + "delivered/deliveredDataSubmit", r -> batch(st, r, false));
    s.post(p + "returnDelivered/returnDeliveredDataSubmit", r -> batch(st, r, true));
    s.post(p + "delivered/syncDeliveredDataSubmit", r -> sync(st, r, false));
    s.post(p + "returnDelivered/syncReturnDeliveredDataSubmit", r -> sync(st, r, true));
    // D9 counters (delivered: on the day asked, else today)
    s.post(p + "delivery/queryDeliveryTabCount", r -> {
      String d = day(r.s("deliveredDateTime")).isEmpty() ? day(r.s("scanTimeEndLocal")) : day(r.s("deliveredDateTime")), on = d.isEmpty() ? day(now()) : d;
      return m("deliveryCount", st.mine(r.user, OUT).size(), "problemCount", st.mine(r.user, D_PROBLEM).size(),
          "deliveredCount", st.mine(r.user, DELIVERED, RETURNED).stream().filter(w -> day(w.deliveredDate).equals(on)).count());
    });
    // D10 problem detail
    s.post(p + "problem/queryProblemDetail", r -> {
      Waybill w = PickupApi.own(st, r, r.s("waybillNo"));
      return pick(w, CONSIGNEE + "consigneeArea consigneeCity consigneeProvince labelOrderCode orderType problemDate problemReason problemType totalCount waybillNo weight",
          "orderTypeDesc", st.orderTypeDesc(w.orderType), "problemReasonDesc", st.reasonText(w.problemReason, r.lang), "problemTypeDesc", w.problemType,
          "problemVoucherUrls", w.problemPhotos.stream().map(k -> st.url(r.host, k)).toList(), "whetherReturnScan", w.whetherReturn);
    });
    // D11 lists; D12 / D13 parcel or bag detail
    s.post(p + "delivery/queryDeliveryList", r -> list(st, r));
    s.post(p + "delivered/queryDeliveredDetail", r -> detail(st, r));
    s.post(p + "delivery/queryDeliveryDetail", r -> detail(st, r));
  }

  static String outForDelivery(State st, User u, String n, String date) {
    V v = st.verdict(u, n, st.find(n), Set.of(ASSIGNED));
    if (!v.ok()) return v.info();
    for (Waybill w : st.kids(st.find(n))) { w.status = OUT; w.deliveryDate = date; }
    return null;
  }

  /** Out (or a delivery problem), and a return parcel iff signing a return. */
  static V signable(State st, User u, String n, Object unit, boolean ret) {
    V v = st.verdict(u, n, unit, CAN_DELIVER);
    if (v.ok() && st.kids(unit).stream().anyMatch(w -> w.whetherReturn != ret))
      v = new V(1, "RETURN_MISMATCH", n + (ret ? " is not a return parcel" : " is a return parcel: use the return sign scan"), "fail");
    return v;
  }

  static String deliver(State st, User u, String n, boolean ret, String type, List<String> pod, String sign, String name, double lat, double lng, String date) {
    if (st.seed.deliveredTypes.stream().noneMatch(t -> t.dataCode.equals(type))) return "Unknown sign type " + type;
    V v = signable(st, u, n, st.find(n), ret);
    if (!v.ok()) return v.info();
    for (Waybill w : st.kids(st.find(n))) {
      w.status = ret ? RETURNED : DELIVERED; w.deliveredDate = date; w.deliveredType = type; w.pod = new ArrayList<>(pod);
      w.podSign = sign; w.deliveredCustomName = name; w.podLat = lat; w.podLng = lng;
    }
    return null;
  }

  static Object signCheck(State st, Req r, boolean ret) {
    String n = r.s("scanNumber");
    V v = signable(st, r.user, n, st.find(n), ret);
    Map<String, Object> res = PickupApi.scanRes(st, n, st.find(n), v, now());
    res.putAll(m("whetherReturnScan", ret && v.ok(), "returnScanMessage", ret && v.ok() ? "Return " + n + " to the sender?" : ""));
    return res;
  }

  static Object batch(State st, Req r, boolean ret) {
    String type = r.s("deliveredType"), sign = r.s("electricSignatureUrl"), name = r.s("deliveredCustomName");
    if (st.seed.deliveredTypes.stream().noneMatch(t -> t.dataCode.equals(type))) throw new Fail("Unknown sign type " + type);
    List<String> pod = r.list("proofOfDeliveryUrlList");
    double lat = r.d("latitude"), lng = r.d("longitude");
    return PickupApi.submit(st, r, r.a("scanNumberInfoDTOS"), OUT, (n, d) -> deliver(st, r.user, n, ret, type, pod, sign, name, lat, lng, d));
  }

  /** SignUploadRes: status 0 when signed. */
  static Object sync(State st, Req r, boolean ret) {
    String n = r.s("scanNumber"), err = deliver(st, r.user, n, ret, r.s("deliveredType"), r.list("proofOfDeliveryUrlList"),
        r.s("electricSignatureUrl"), r.s("deliveredCustomName"), r.d("latitude"), r.d("longitude"), now());
    return PickupApi.scanRes(st, n, st.find(n), err == null ? OK : new V(1, "REFUSED", err, "fail"), now());
  }

  /** D11: delivery / abnormal / delivered; by consignee (groupMethod 1) or one row per number (2). */
  static Object list(State st, Req r) {
    Set<String> stages = PickupApi.set(r.s("deliveryTaskStatus")), types = PickupApi.set(r.s("orderType")),
        ptypes = PickupApi.set(r.s("problemType")), reasons = PickupApi.set(r.s("problemReason"));
    String from = r.s("startDateTime"), to = r.s("endDateTime"), onDay = day(r.s("deliveredDateTime"));
    List<Waybill> ws = new ArrayList<>();
    for (Waybill w : st.mine(r.user, OUT, D_PROBLEM, DELIVERED, RETURNED)) {
      String stage = w.status.equals(OUT) ? "delivery" : w.status.equals(D_PROBLEM) ? "abnormal" : "delivered";
      String date = stage.equals("delivery") ? w.deliveryDate : stage.equals("abnormal") ? w.problemDate : w.deliveredDate;
      if ((stages.isEmpty() ? stage.equals("delivery") : stages.contains(stage)) && (types.isEmpty() || types.contains(w.orderType))
          && (ptypes.isEmpty() || ptypes.contains(w.problemType)) && (reasons.isEmpty() || reasons.contains(w.problemReason))
          && PickupApi.within(date, from, to) && (onDay.isEmpty() || !stage.equals("delivered") || day(date).equals(onDay))) ws.add(w);
    }
    Map<String, List<Object>> groups = new LinkedHashMap<>();
    for (Object u : st.units(ws)) {
      Waybill f = st.kids(u).get(0);
      groups.computeIfAbsent(r.d("groupMethod") == 2 ? no(u) : String.join("|", f.consignee, f.consigneePhone, f.consigneeAddress, "" + f.whetherReturn, f.status),
          k -> new ArrayList<>()).add(u);
    }
    List<Map<String, Object>> out = new ArrayList<>();
    for (List<Object> g : groups.values()) {
      Waybill f = st.kids(g.get(0)).get(0);
      Map<String, Object> item = unitDto(st, g.get(0), r.lang); // the group's fields are its first unit's
      item.putAll(m("deliveryDate", f.deliveryDate, "currentDistance", distance(r.d("currentLatitude"), r.d("currentLongitude"), f.lat, f.lng),
          "num", g.stream().mapToInt(u -> st.kids(u).size()).sum(), "queryDeliveryStatusDTOS", g.stream().map(u -> unitDto(st, u, r.lang)).toList(),
          "scanNumber", no(g.get(0)), "whetherNoTask", false, "taskFlows", List.of()));
      out.add(item);
    }
    out.sort(Comparator.comparing(x -> (String) x.get("deliveryDate")));
    return out;
  }

  static Map<String, Object> unitDto(State st, Object u, String lang) {
    Waybill f = st.kids(u).get(0);
    return pick(f, CONSIGNEE + "assignDate deliveredDate orderType problemReason problemType whetherReturn", "area", f.consigneeArea,
        "city", f.consigneeCity, "country", f.consigneeCountry, "province", f.consigneeProvince, "labelOrderCode", u instanceof Bag ? "" : f.labelOrderCode,
        "latitude", f.lat, "longitude", f.lng, "noTaskDelivered", 0, "orderTypeDesc", st.orderTypeDesc(f.orderType),
        "problemReasonDesc", st.reasonText(f.problemReason, lang), "problemRegistrationDate", f.problemDate, "problemTypeDesc", f.problemType,
        "returnScanLabel", f.whetherReturn ? "RETURN" : "", "scanNumberType", type(u), "taskId", "D" + no(u), "taskNo", no(u), "waybillNo", no(u),
        "waybillInfoList", st.kids(u).stream().map(w -> pick(w, "assignDate deliveredDate labelOrderCode whetherReturn waybillNo", "problemRegistrationDate", w.problemDate)).toList());
  }

  /** DeliveredDetailBean of a waybill or a bag (summed). */
  static Object detail(State st, Req r) {
    Waybill f = PickupApi.own(st, r, r.s("waybillNo"));
    Object unit = st.find(r.s("waybillNo"));
    List<Waybill> ws = st.kids(unit);
    return pick(f, CONSIGNEE + "deliveredDate deliveredType orderType assignDate", "labelOrderCode", unit instanceof Bag ? "" : f.labelOrderCode,
        "deliveredTypeDesc", st.seed.deliveredTypes.stream().filter(t -> t.dataCode.equals(f.deliveredType)).map(t -> State.text(t.text, r.lang)).findFirst().orElse(""),
        "orderTypeDesc", st.orderTypeDesc(f.orderType), "proofOfDelivery", f.pod.stream().map(k -> st.url(r.host, k)).toList(),
        "signature", st.url(r.host, f.podSign), "totalCount", ws.stream().mapToInt(w -> w.totalCount).sum(), "waybillNo", no(unit),
        "weight", ws.stream().mapToDouble(w -> w.weight).sum());
  }
}
