// Stand-in for the courier app's backend, which can't be had here: sign-in, user, permissions,
// password, base data, pickup rule, jobs, offline sync, upload token, languages, app version, configs.
package server;

import com.google.gson.JsonObject;
import java.util.*;
import server.ServerStandIn.Fail;
import server.ServerStandIn.Req;
import server.State.*;
import static server.ServerStandIn.*;

final class CommonApi {
  private CommonApi() { }
  static final String LM = "lm/express/driver/v1/driver/";
  /** An action on one scan number: null on success, else why not. */
  interface Apply { String run(String number, String scanDate); }

  static void register(ServerStandIn s) {
    State st = s.st;
    // L1 sign-in (form, Basic client credential); see the note atop ServerStandIn
    s.on("POST", "ucenter/cyvidex/login", false, r -> {
      String auth = r.header("Authorization");
      if (!auth.isEmpty() && !auth.equals("Basic QU5EUk9JRDpBTkRST0lE")) throw new Fail("10003", "Unknown client");
      User u = st.users.get(r.s("userCode"));
      if (u == null || !u.enabled || !passwordOk(u, r.s("password"))) throw new Fail("10002", "Incorrect user code or password");
      String token = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
      st.sessions.put(token, u.userCode);
      return m("accessToken", token, "refreshToken", refresh);
    });
    // L2 the signed-in user
    s.on("GET", "deliveryapp/baseConfig/info", true, r -> pick(r.user,
        "id userCode userName driverCode ocName country firstLogin profilePhotoUrl dtlUserCode mobile phone vendorName vendorCode", "resource", List.of()));
    // L3 permission tree: a directory per menu group, the user's codes as children
    s.on("GET", "permission/resource/auth/resource", true, r -> {
      List<Object> tree = new ArrayList<>();
      if (!r.s("system").equals("CYVIDEX") || !r.s("parentCode").equals("DriverPortal")) return tree;
      for (Map.Entry<String, List<String>> g : st.seed.menus.entrySet()) {
        List<Object> kids = new ArrayList<>();
        for (String c : g.getValue()) if (r.user.permissions == null || r.user.permissions.contains(c))
          kids.add(m("code", c, "id", g.getKey() + "-" + c, "parentId", g.getKey(), "sortNo", kids.size() + 1, "systemResourceCode", "CYVIDEX", "title", c, "type", "RESOURCE_MENU"));
        if (!kids.isEmpty()) tree.add(m("children", kids, "code", g.getKey(), "id", g.getKey(), "parentId", "DriverPortal", "sortNo", tree.size() + 1,
            "systemResourceCode", "CYVIDEX", "title", g.getKey(), "type", "RESOURCE_DIR"));
      }
      return tree;
    });
    // L4 logout ends the session; L5 password change clears the first-login flag
    s.on("DELETE", "ucenter/system/logout", true, r -> st.sessions.remove(r.token) != null);
    s.on("PUT", "ucenter/system/updatePassword", true, r -> {
      String newPw = r.s("newPassword");
      if (newPw.isEmpty()) throw new Fail("10005", "The new password is empty");
      if (!passwordOk(r.user, r.s("oldPassword"))) throw new Fail("10006", "The old password is incorrect");
      if (!isCipher(newPw)) r.user.password = newPw;
      r.user.firstLogin = false;
      return true;
    });
    // U1 upload credentials
    s.on("GET", "ipep/oss/getStsSignature", true, r -> m("AccessKeyId", "STS." + st.next("K"), "AccessKeySecret", UUID.randomUUID().toString(),
        "SecurityToken", r.user.userCode + "." + UUID.randomUUID(), "Expiration", "2099-01-01T00:00:00Z", "StatusCode", "200"));
    // R1 language packs (no sign-in); the files are served by ServerStandIn
    s.on("GET", "hermes/language/config/getPackageInfo", false, r -> {
      String project = r.s("project");
      List<Object> out = new ArrayList<>();
      for (Lang l : st.seed.languages) out.add(pick(l, "langType langTypeName lastUpdDate", "id", 0, "project", project, "version", "", "choose", false,
          "packageUrl", "http://" + r.host + "/hermes/language/package/" + (project.isEmpty() ? "app" : project) + "/" + l.langType + ".properties"));
      return out;
    });
    // V1 latest app version (any method); its file is .../res/appVersion/download/app-<v>.apk
    s.on("*", "res/appVersion/getLastVersion", false, r -> pick(st.seed.appVersion, "desc force versionName",
        "downloadUrl", "http://" + r.host + "/res/appVersion/download/app-" + st.seed.appVersion.versionName + ".apk"));
    // C9 print config; C6 global config (its path is the placeholder the app sends as is)
    s.on("GET", "dms/dapp/global/config/getConfig", true, r -> st.seed.printConfig);
    s.on("GET", "PATH_GET_GLOBAL_CONFIG", true, r -> st.seed.globalConfig);
    // C5 country config of the user's country; C7 punch config; C8 dictionary entries of a type code
    s.on("POST", "PATH_GET_COUNTRY_CONFIG", true, r -> st.seed.countryConfigs.get(r.user.country));
    s.on("GET", "PATH_GET_PUNCH_CONFIG", true, r -> st.seed.punchConfig);
    s.on("GET", "PATH_GET_DIC_DATA_BY_TYPE_CODE", true, r -> st.seed.deliveredTypes.stream().filter(t -> t.typeCode.equals(r.s("typeCode")))
        .map(t -> m("dataCode", t.dataCode, "dataValue", State.text(t.text, r.lang), "langType", r.lang)).toList());
    // C1 base data; reason texts in the caller's language first
    s.post(LM + "base/queryBaseData", r -> {
      List<Object> types = new ArrayList<>(), intercepts = new ArrayList<>(), groups = new ArrayList<>();
      for (DeliveredType t : st.seed.deliveredTypes) types.add(pick(t, "typeCode dataCode", "typeValue", State.text(t.text, r.lang), "choose", false));
      for (Waybill w : st.waybills.values()) if (w.intercepted) intercepts.add(pick(w, "consigneeCountry waybillNo", "mainWaybillNo", w.waybillNo));
      for (ProblemGroup g : st.seed.problemGroups) {
        List<Object> infos = new ArrayList<>();
        for (Reason x : g.reasons) {
          List<Object> texts = new ArrayList<>(List.of(m("lang", r.lang, "reason", State.text(x.text, r.lang))));
          x.text.forEach((k, v) -> { if (!k.equals(r.lang)) texts.add(m("lang", k, "reason", v)); });
          infos.add(m("businessCountry", "", "clearSchedule", 0, "clientReasons", texts, "forceUploadProof", x.forceUploadProof, "limitCallCount", "",
              "problemReasonCode", x.code, "problemReasonType", g.type, "reasons", texts, "scheduleInputCtrl", 0, "sortNo", infos.size() + 1,
              "triggerStrategy", "", "type", ""));
        }
        groups.add(m("problemReasonType", g.type, "problemInfoList", infos));
      }
      return m("barcodeRuleDTO", st.seed.barcodeRule, "deliveredTypeList", types, "interceptInfoList", intercepts, "problemInfoGroupReasonTypeList", groups);
    });
    // C2 pickup rule; C3 / C4 job progress (form fields)
    s.post(LM + "base/queryPickupRule", r -> m("lmPickupRule", st.seed.pickupRule));
    s.post(LM + "common/data/queryJobExecResult", r -> progress(st, r, r.s("jobId")));
    s.post(LM + "common/data/queryOfflineBatchCommitResult", r -> progress(st, r, r.s("jobBatchId")));
    // O1 offline submit; O2 submitted records of a type and day, paged
    s.post(LM + "offline/offlineSubmit", r -> offline(st, r));
    s.post(LM + "offline/queryPageSubmittedOfflineRecord", r -> {
      String type = r.s("scanType"), ot = r.s("driverOrderType"), up = r.s("uploadStatus").replace(".0", ""), from = r.s("createdTimeStart"), to = r.s("createdTimeEnd");
      List<Rec> hits = st.records.stream().filter(x -> x.owner.equals(r.user.userCode) && (type.isEmpty() || x.scanType.equals(type))
          && (ot.isEmpty() || x.driverOrderType.equals(ot)) && (up.isEmpty() || up.equals("" + x.uploadStatus)) && PickupApi.within(x.uploadDate, from, to)).toList();
      int size = r.d("showCount") < 1 ? 20 : (int) r.d("showCount"), page = Math.max(1, (int) r.d("currentPage"));
      List<Object> rows = new ArrayList<>();
      for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) rows.add(row(hits.get(i)));
      return m("pagination", m("showCount", size, "totalPage", (hits.size() + size - 1) / size, "totalResult", hits.size(), "currentPage", page, "scrollId", ""),
          "results", rows);
    });
  }

  static boolean isCipher(String pw) {
    try { return Base64.getDecoder().decode(pw.trim().replace(' ', '+')).length == 128; } catch (IllegalArgumentException e) { return false; }
  }
  static boolean passwordOk(User u, String pw) { return !pw.isEmpty() && (pw.equals(u.password) || isCipher(pw)); }

  /** Finished (handleStatus 2) once polled more than jobPollsBeforeDone times. */
  static Object progress(State st, Req r, String id) {
    Job j = st.jobs.get(id);
    if (j == null || !j.owner.equals(r.user.userCode)) throw new Fail("10007", "Unknown job " + id);
    int total = j.ok.size() + j.fail.size();
    boolean done = ++j.polls > st.seed.jobPollsBeforeDone;
    return pick(j, "jobId jobBatchId", "totalCount", total, "handleSuccessCount", done ? j.ok.size() : 0, "handleFailCount", done ? j.fail.size() : 0,
        "handleStatus", done ? 2 : 1, "handlingCount", done ? 0 : total, "successResults", done ? j.ok : List.of(), "failResults", done ? j.fail : List.of());
  }

  static Map<String, Object> row(Rec x) {
    return pick(x, "scanNumber uploadDate scanNumberType uploadStatus transactionId", "offlineScanRecordDetail", x.children.entrySet().stream().map(c ->
        pick(x, "uploadDate uploadStatus transactionId", "scanNumber", c.getKey(), "scanNumberType", c.getValue(), "offlineScanRecordDetail", List.of())).toList());
  }

  /** Replays each list as its online submit would (bags first): one record per scan, one batch job. */
  static Object offline(State st, Req r) {
    User u = r.user;
    JsonObject b = r.o();
    List<Map<String, Object>> ok = new ArrayList<>(), fail = new ArrayList<>();
    for (JsonObject it : objs(arr(b, "packetList")))
      for (JsonObject bag : objs(arr(it, "items"))) {
        String no = str(bag, "bagNumber"), err = PickupApi.packet(st, u, no, strs(bag, "waybillNos"), str(bag, "scanDate"));
        Rec rec = record(st, u, "1000", "", no, "bag", "", err, ok, fail);
        for (String w : strs(bag, "waybillNos")) rec.children.put(w, "waybill");
      }
    for (JsonObject it : objs(arr(b, "pickupList"))) {
      String scene = str(it, "pickupScene").isEmpty() ? "FM" : str(it, "pickupScene");
      replay(st, u, it, "pickUpInfos", "100", scene, ok, fail, (n, d) -> PickupApi.pickUp(st, u, n, d, strs(it, "optionalFileUrls"), str(it, "signFileUrl")));
    }
    for (JsonObject it : objs(arr(b, "problemList")))
      replay(st, u, it, "problemInfos", "3400", "", ok, fail, (n, d) -> PickupApi.problem(st, u, n, str(it, "problemReason"), d,
          strs(it, "optionalFileUrls"), str(it, "scheduleDate")));
    for (JsonObject it : objs(arr(b, "deliveryList")))
      replay(st, u, it, "scanNumberInfoDTOS", "500", "", ok, fail, (n, d) -> DeliveryApi.outForDelivery(st, u, n, d));
    for (String[] k : new String[][]{{"deliveredList", "1200"}, {"returnDeliveredList", "1300"}})
      for (JsonObject it : objs(arr(b, k[0])))
        replay(st, u, it, "scanNumberInfoDTOS", k[1], "", ok, fail, (n, d) -> DeliveryApi.deliver(st, u, n, k[1].equals("1300"), str(it, "deliveredType"),
            strs(it, "proofOfDeliveryUrlList"), str(it, "electricSignatureUrl"), str(it, "deliveredCustomName"),
            num(it, "latitude"), num(it, "longitude"), d));
    Job j = st.job(u, true, ok, fail);
    return m("jobBatchId", j.jobBatchId, "exeCycle", st.seed.exeCycle, "expiresTimes", st.seed.expiresTimes);
  }

  /** Replays an item's top-level scans; one whose parentId is a listed (bag) number is its child. */
  static void replay(State st, User u, JsonObject item, String list, String scanType, String orderType,
           List<Map<String, Object>> ok, List<Map<String, Object>> fail, Apply a) {
    List<JsonObject> scans = objs(arr(item, list));
    for (JsonObject sc : scans) {
      String parent = str(sc, "parentId");
      if (!parent.isEmpty() && scans.stream().anyMatch(x -> parent.equals(str(x, "scanNumber")))) continue;
      String no = str(sc, "scanNumber"), date = str(sc, "scanDate"), type = str(sc, "scanNumberType");
      Object unit = st.find(no);
      Rec rec = record(st, u, scanType, orderType, no, !type.isEmpty() ? type : unit == null ? "waybill" : State.type(unit), str(sc, "transactionId"),
          a.run(no, date.isEmpty() ? State.now() : date), ok, fail);
      for (JsonObject c : scans) if (c != sc && str(c, "parentId").equals(no)) rec.children.put(str(c, "scanNumber"), "waybill");
      if (rec.children.isEmpty() && unit instanceof Bag bag) for (Waybill w : st.kids(bag)) rec.children.put(w.waybillNo, "waybill");
    }
  }

  static Rec record(State st, User u, String scanType, String orderType, String no, String type, String tx, String err,
           List<Map<String, Object>> ok, List<Map<String, Object>> fail) {
    Rec rec = new Rec();
    rec.scanType = scanType; rec.driverOrderType = orderType; rec.scanNumber = no; rec.scanNumberType = type; rec.uploadDate = State.now();
    rec.transactionId = tx.isEmpty() ? st.next("T") : tx; rec.owner = u.userCode; rec.uploadStatus = err == null ? 1 : 0;
    st.records.add(rec);
    (err == null ? ok : fail).add(m("number", no, "message", err == null ? "OK" : err));
    return rec;
  }
}
