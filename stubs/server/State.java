// Stand-in for the courier app's backend, which can't be had here: its in-memory state (users,
// sessions, sellers, waybills, bags, jobs, offline records, uploads), seeded from seed.json.
package server;

import com.google.gson.Gson;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.*;

public final class State {
  public static final String PENDING = "PENDING_PICKUP", PICKED = "PICKED_UP", P_PROBLEM = "PICKUP_PROBLEM",
      ASSIGNED = "ASSIGNED_FOR_DELIVERY", OUT = "OUT_FOR_DELIVERY", DELIVERED = "DELIVERED",
      RETURNED = "RETURN_DELIVERED", D_PROBLEM = "DELIVERY_PROBLEM";
  static final Map<String, String> STATE_TEXT = Map.of(PENDING, "awaiting pickup", PICKED, "already picked up",
      P_PROBLEM, "reported as a pickup problem", ASSIGNED, "not out for delivery yet", OUT, "already out for delivery",
      DELIVERED, "already delivered", RETURNED, "already returned to sender", D_PROBLEM, "reported as a delivery problem");

  public static class User {
    public String id = "", userCode = "", password = "", userName = "", driverCode = "", ocName = "", country = "",
        dtlUserCode = "", mobile = "", phone = "", vendorName = "", vendorCode = "", profilePhotoUrl = "", station = "";
    public boolean firstLogin, enabled = true;
    public List<String> permissions; // null = every code in menus
  }
  public static class Seller {
    public String sellerId = "", seller = "", consignor = "", clientCode = "", clientName = "", address = "", province = "",
        city = "", area = "", country = "", zipCode = "", mobile = "", phone = "", pickupCode = "", confirmBy = "";
    public double lat, lng;
  }
  public static class Waybill {
    public String waybillNo = "", labelOrderCode = "", referenceNo = "", sellerId = "", orderType = "", driver = "",
        status = "", bagNumber = "", consignee = "", consigneeAddress = "", consigneeProvince = "", consigneeCity = "",
        consigneeArea = "", consigneeCountry = "", consigneeZipCode = "", consigneePhone = "", consigneeMobile = "";
    public double lat, lng, weight;
    public int totalCount = 1;
    public boolean intercepted, whetherReturn;
    public String interceptReason = "", interceptHandleTips = "", pickupDate = "", pickedUpDate = "", assignDate = "",
        deliveryDate = "", deliveredDate = "", problemDate = "", problemType = "", problemReason = "", scheduleDate = "",
        sign = "", deliveredType = "", deliveredCustomName = "", podSign = "";
    public List<String> photos = new ArrayList<>(), problemPhotos = new ArrayList<>(), pod = new ArrayList<>();
    public double podLat, podLng;
  }
  public static class Bag { public String bagNumber = "", createdBy = "", scanDate = ""; public List<String> waybillNos = new ArrayList<>(); }
  public static class Reason { public String code = ""; public int forceUploadProof; public Map<String, String> text = new LinkedHashMap<>(); }
  public static class ProblemGroup { public String type = ""; public List<Reason> reasons = new ArrayList<>(); }
  public static class DeliveredType { public String dataCode = "", typeCode = ""; public Map<String, String> text = new LinkedHashMap<>(); }
  public static class Lang { public String langType = "", langTypeName = "", lastUpdDate = ""; public Map<String, String> texts = new TreeMap<>(); }
  public static class BarcodeRule { public int minLength = 1, maxLength = 64; public boolean supportLetter = true; }
  public static class Version { public String versionName = "", desc = ""; public boolean force; }
  public static class Job { public String jobId = "", jobBatchId = "", owner = ""; public int polls; public List<Map<String, Object>> ok, fail; }
  public static class Rec {
    public String scanType = "", driverOrderType = "", scanNumber = "", scanNumberType = "", uploadDate = "",
        transactionId = "", owner = "";
    public int uploadStatus;
    public Map<String, String> children = new LinkedHashMap<>(); // bag children: number -> type
  }
  public record Obj(byte[] data, String type) {}

  /** Everything the seed file holds. */
  public static class Seed {
    public List<User> users = List.of();
    public List<Seller> sellers = List.of();
    public List<Waybill> waybills = List.of();
    public List<Bag> bags = List.of();
    public List<ProblemGroup> problemGroups = List.of();
    public List<DeliveredType> deliveredTypes = List.of();
    public BarcodeRule barcodeRule = new BarcodeRule();
    public Map<String, Integer> pickupRule = new LinkedHashMap<>();
    public Map<String, List<String>> menus = new LinkedHashMap<>();
    public Map<String, String> orderTypes = new LinkedHashMap<>();
    public List<Lang> languages = List.of();
    public Version appVersion = new Version();
    public Map<String, Integer> printConfig = new LinkedHashMap<>();
    public Map<String, Object> globalConfig = new LinkedHashMap<>();
    public Map<String, Map<String, String>> countryConfigs = new LinkedHashMap<>();
    public Map<String, Object> punchConfig = new LinkedHashMap<>();
    public String bucket = "driver-bucket", exeCycle = "1000", expiresTimes = "30000";
    public int jobPollsBeforeDone;
  }

  public Seed seed;
  public final Map<String, User> users = new LinkedHashMap<>();
  public final Map<String, Seller> sellers = new LinkedHashMap<>();
  public final Map<String, Waybill> waybills = new LinkedHashMap<>();
  public final Map<String, Bag> bags = new LinkedHashMap<>();
  public final Map<String, String> sessions = new HashMap<>(); // access token -> userCode
  public final Map<String, Job> jobs = new LinkedHashMap<>();
  public final List<Rec> records = new ArrayList<>();
  public final Map<String, Obj> objects = new LinkedHashMap<>(); // request path -> bytes
  private int seq;

  /** Clears everything and loads the seed file again. */
  public synchronized void load(Path seedFile) throws java.io.IOException {
    seed = new Gson().fromJson(Files.readString(seedFile), Seed.class);
    users.clear(); sellers.clear(); waybills.clear(); bags.clear(); sessions.clear(); jobs.clear(); records.clear(); objects.clear();
    seq = 0;
    String now = now();
    seed.users.forEach(u -> users.put(u.userCode, u));
    seed.sellers.forEach(s -> sellers.put(s.sellerId, s));
    for (Waybill w : seed.waybills) {
      waybills.put(w.waybillNo, w);
      if (w.pickupDate.isEmpty() && w.status.contains("PICK")) w.pickupDate = now;
      if (w.pickedUpDate.isEmpty() && w.status.equals(PICKED)) w.pickedUpDate = now;
      if (w.assignDate.isEmpty() && !w.status.contains("PICK")) w.assignDate = now;
      if (w.deliveryDate.isEmpty() && (w.status.equals(OUT) || w.status.equals(D_PROBLEM))) w.deliveryDate = now;
      if (w.problemDate.isEmpty() && w.status.endsWith("PROBLEM")) w.problemDate = now;
      if (w.deliveredDate.isEmpty() && (w.status.equals(DELIVERED) || w.status.equals(RETURNED))) w.deliveredDate = now;
    }
    for (Bag b : seed.bags) { bags.put(b.bagNumber, b); b.waybillNos.forEach(n -> waybills.get(n).bagNumber = b.bagNumber); }
  }

  public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
  static String day(String date) { return date == null || date.length() < 10 ? "" : date.substring(0, 10); }
  synchronized String next(String prefix) { return prefix + (++seq) + Long.toString(System.nanoTime() % 100000, 36).toUpperCase(); }

  /** A scanned number: a waybill (by number or label) or a bag, else null. */
  Object find(String n) {
    if (waybills.containsKey(n)) return waybills.get(n);
    if (bags.containsKey(n)) return bags.get(n);
    return n.isEmpty() ? null : waybills.values().stream().filter(w -> n.equals(w.labelOrderCode)).findFirst().orElse(null);
  }
  List<Waybill> kids(Object unit) {
    if (unit instanceof Waybill w) return List.of(w);
    if (unit instanceof Bag b) return b.waybillNos.stream().map(waybills::get).filter(Objects::nonNull).toList();
    return List.of();
  }
  static String no(Object unit) { return unit instanceof Bag b ? b.bagNumber : ((Waybill) unit).waybillNo; }
  static String type(Object unit) { return unit instanceof Bag ? "bag" : "waybill"; }

  /** Task units of a set of waybills: a bag when all its parcels are in the set, else the waybill. */
  List<Object> units(Collection<Waybill> set) {
    List<Object> out = new ArrayList<>();
    Set<String> seen = new HashSet<>();
    for (Waybill w : set) {
      Bag b = bags.get(w.bagNumber);
      if (b != null && set.containsAll(kids(b))) { if (seen.add(b.bagNumber)) out.add(b); }
      else out.add(w);
    }
    return out;
  }
  List<Waybill> mine(User u, String... states) {
    return waybills.values().stream().filter(w -> w.driver.equals(u.userCode) && Arrays.asList(states).contains(w.status)).toList();
  }

  /** The outcome of a scan check: status 0 accepts. */
  record V(int status, String code, String info, String voice) {
    boolean ok() { return status == 0; }
  }
  static final V OK = new V(0, "", "", "success");

  /** Every parcel of the unit must be this driver's, not intercepted, and in an allowed state. */
  V verdict(User u, String num, Object unit, Set<String> allowed) {
    if (unit == null) return new V(1, "NOT_FOUND", "Unknown number " + num, "fail");
    List<Waybill> ws = kids(unit);
    if (ws.isEmpty()) return new V(1, "EMPTY_BAG", "Bag " + num + " holds no parcels", "fail");
    for (Waybill w : ws) {
      if (!w.driver.equals(u.userCode)) return new V(1, "NOT_YOURS", w.waybillNo + " is not assigned to you", "fail");
      if (w.intercepted) return new V(2, "INTERCEPT", w.waybillNo + " is intercepted: " + w.interceptReason, "intercept");
      if (!allowed.contains(w.status)) return new V(1, "WRONG_STATE", w.waybillNo + " is " + STATE_TEXT.get(w.status), "fail");
    }
    return OK;
  }

  Reason reason(String code) {
    return seed.problemGroups.stream().flatMap(g -> g.reasons.stream()).filter(r -> r.code.equals(code)).findFirst().orElse(null);
  }
  String reasonText(String code, String lang) { Reason r = reason(code); return r == null ? "" : text(r.text, lang); }
  static String text(Map<String, String> t, String lang) {
    return t.getOrDefault(lang, t.getOrDefault("en_US", t.isEmpty() ? "" : t.values().iterator().next()));
  }
  String orderTypeDesc(String t) { return seed.orderTypes.getOrDefault(t, t); }

  /** A job (batch: an offline batch) reporting per-number results. */
  Job job(User u, boolean batch, List<Map<String, Object>> ok, List<Map<String, Object>> fail) {
    Job j = new Job();
    j.owner = u.userCode; j.ok = ok; j.fail = fail;
    jobs.put(batch ? (j.jobBatchId = next("B")) : (j.jobId = next("J")), j);
    return j;
  }

  /** Absolute address of an uploaded object key. */
  String url(String host, String key) {
    if (key.isEmpty() || key.startsWith("http")) return key;
    for (String p : objects.keySet()) if (p.endsWith("/" + key)) return "http://" + host + p;
    return "http://" + host + "/" + seed.bucket + "/" + key;
  }
}
