// Stand-in for the maker's HTTP server (Api.BASE_URL): a small working server on 127.0.0.1 that keeps what the app
// sends it (teams, their members and markers, stocks, device states, WeChat verification codes, the BLE addresses and IMEIs given out, users, uploads, AI drawing jobs, blood glucose runs, the watches
// reported) and answers from that and from the configs kept for it (the models it knows) (a WAV it transcribes is heard for its length), in the envelope the app reads
// ({"code":200,"msg":...,"data":...}); a request it refuses gets an HTTP error with its code.
package com.telnevio.smartv3.network.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** The path prefix of the app's API on the server: Api.BASE_URL is the server's address plus this. */
    public static final String ROOT = "/kotlinweb";

    private static StandInServer running;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Map<String, Object>> teams = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> markers = new LinkedHashMap<>();
    private final Map<String, List<String>> stocks = new LinkedHashMap<>();
    private final Map<String, Object> deviceStates = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> uploads = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The object store's signed PUT URLs not used yet: the file's name and the query that signs it. */
    private final Map<String, String> signedPuts = new LinkedHashMap<>();
    private final Map<String, String> payAddresses = new LinkedHashMap<>();
    /** The new BLE addresses given out by /mac_ota_tools/find, by the address each watch had. */
    private final Map<String, String> bleAddresses = new LinkedHashMap<>();
    /** The IMEIs given out by /imei/checkAvailable, by the address of the watch each went to. */
    private final Map<String, String> imeis = new LinkedHashMap<>();
    private final List<Map<String, Object>> firmware = new ArrayList<>();
    private final Map<String, String> agps = new LinkedHashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> weather = new ArrayList<>();
    private final Map<String, Map<String, Object>> quotes = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> jobs = new LinkedHashMap<>();
    /** The watches reported to /ble_device/update2, by address; the configs kept by watch name and by address; the keyed configs. */
    private final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> deviceConfigs = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> macConfigs = new LinkedHashMap<>();
    private final Map<String, Object> configs = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> apps = new LinkedHashMap<>();
    /** The blood glucose runs sent to /glicemia/analysis, by their measurement id. */
    private final Map<String, Map<String, Object>> glucoseRuns = new LinkedHashMap<>();
    /** The WeChat verification codes sent to /wx/codeVerificationLogin, by watch address. */
    private final Map<String, String> wxCodes = new LinkedHashMap<>();
    private int nextId = 1;

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the server once on a free port of 127.0.0.1 and returns it. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return running;
    }

    /** What Api.BASE_URL is set to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    /** Keeps a file that the server serves at baseUrl() + "/files/" + name, as a firmware or route download. */
    public synchronized String putFile(String name, byte[] content) {
        files.put(name, content);
        return baseUrl() + "/files/" + name;
    }

    /** Keeps a firmware image for the watches named [bleName]; the newest kept is the one offered. */
    public synchronized void putFirmware(String bleName, String version, String fileName, byte[] image) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("bleName", bleName);
        f.put("version", version);
        f.put("fileName", fileName);
        f.put("fileSize", image.length);
        f.put("fileUrl", putFile(fileName, image));
        firmware.add(f);
    }

    /** Keeps the AGPS file offered to the watches named [bleName] (latest_agps answers its address); the last kept is offered. */
    public synchronized String putAgps(String bleName, byte[] file) {
        String url = putFile("agps_" + bleName, file);
        agps.put(bleName, url);
        return url;
    }

    /**
     * Keeps the weather reported at a place: its fields as the app reads them (temperature, maxTemperature,
     * minTemperature, weatherCode, windSpeed, humidity). A place asked for gets the report kept nearest to it.
     */
    public synchronized void putWeather(double lat, double lon, Map<String, Object> fields) {
        Map<String, Object> w = new LinkedHashMap<>(fields);
        w.put("lat", lat);
        w.put("lon", lon);
        weather.add(w);
    }

    /** Keeps the latest quote of the stock [code]: its close, change and change in percent, as the lists answer them. */
    public synchronized void putQuote(String code, double close, double change, double changePercentage) {
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("realTimeClose", close);
        q.put("realTimeChange", change);
        q.put("realTimeChangePercentage", changePercentage);
        quotes.put(code, q);
    }

    /**
     * A drawing job done: a 240 x 240 PNG in one colour taken from the query and style, served as a file.
     * Its sign is the job id.
     */
    private Map<String, Object> drawing(String jobId, String query, String style) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = (query + "|" + style).hashCode() & 0xFFFFFF;
        for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> job = new LinkedHashMap<>();
        job.put("jobId", jobId);
        job.put("status", 1);
        job.put("imgUrls", List.of(putFile(jobId + ".png", png.toByteArray())));
        job.put("imageSign", jobId);
        return job;
    }

    /**
     * Keeps the configuration of the watches named [bleName] (DeviceConfigInfo's fields), answered when one is reported;
     * the model is then in the online device list.
     */
    public synchronized void putDeviceConfig(String bleName, Map<String, Object> config) {
        deviceConfigs.put(bleName, config);
    }

    /** Keeps the settings given to the one watch at [address]: its config's macConfig. */
    public synchronized void putMacConfig(String address, Map<String, Object> macConfig) {
        macConfigs.put(address, macConfig);
    }

    /** Keeps the resource catalog (AppFileDetail's fields, each file once) /appx/appSearch answers for the watches named [bleName]. */
    public synchronized void putApps(String bleName, List<Map<String, Object>> catalog) {
        putApps(bleName, "", catalog);
    }

    /** Keeps the catalog of the app module [appModuleId] (the app store's modules, each with its apps as "appx") for the watches named [bleName]. */
    public synchronized void putApps(String bleName, String appModuleId, List<Map<String, Object>> catalog) {
        apps.put(bleName + "/" + appModuleId, catalog);
    }

    /** Keeps the value /config/selectByKey answers for [key]. */
    public synchronized void putConfig(String key, Object value) {
        configs.put(key, value);
    }

    /** The blood glucose runs sent for analysis (their fields as sent, and the measurement id given), oldest first. */
    public synchronized List<Map<String, Object>> glucoseRuns() {
        return new ArrayList<>(glucoseRuns.values());
    }

    /** The forms posted to the upload [path] (a path ending in /upload, as the app names it), oldest first. */
    public synchronized List<Map<String, String>> uploads(String path) {
        return new ArrayList<>(uploads.getOrDefault(path, new ArrayList<>()));
    }

    /** The WeChat verification code last sent for the watch at [address], or null. */
    public synchronized String wxCode(String address) {
        return wxCodes.get(address);
    }

    /** What the app last reported of the watch at [address], or null. */
    public synchronized Map<String, String> device(String address) {
        return devices.get(address);
    }

    /** A request the server refuses: its HTTP status, and the code and message of the answer's body. */
    private static final class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        int status;
        byte[] answer;
        String type = "application/json; charset=utf-8";
        try {
            if (!path.startsWith(ROOT + "/")) throw new Refused(404, "no such path");
            path = path.substring(ROOT.length());
            if (path.startsWith("/files/") && "PUT".equals(exchange.getRequestMethod())) {
                // A put to a URL signed by /ali/getTempSignedPutUrl, once: the file is kept under its name.
                String name = path.substring("/files/".length());
                synchronized (this) {
                    String signature = signedPuts.get(name);
                    if (signature == null || !signature.equals(exchange.getRequestURI().getRawQuery())) throw new Refused(403, "not signed");
                    signedPuts.remove(name);
                    files.put(name, body);
                }
                answer = new byte[0];
            } else if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring("/files/".length()));
                }
                if (file == null) throw new Refused(404, "no such file");
                answer = file;
                type = "application/octet-stream";
            } else {
                Map<String, String> form = parse(exchange, body);
                Object data;
                synchronized (this) {
                    data = answer(path, form);
                }
                Map<String, Object> envelope = new LinkedHashMap<>();
                envelope.put("code", 200);
                envelope.put("msg", "success");
                envelope.put("data", data);
                answer = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            }
            status = 200;
        } catch (Refused r) {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", r.status);
            envelope.put("msg", r.getMessage());
            answer = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            status = r.status;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private Object answer(String path, Map<String, String> form) throws Refused {
        if (path.startsWith("/sport/team/")) return team(path.substring("/sport/team/".length()), form);
        switch (path) {
            case "/finance_stock/user_add": {
                List<String> list = stocks.computeIfAbsent(need(form, "identity"), k -> new ArrayList<>());
                String stockId = need(form, "stockId");
                if (list.contains(stockId)) throw new Refused(409, "stock already added");
                list.add(stockId);
                return null;
            }
            case "/finance_stock/user_remove": {
                List<String> list = stocks.get(need(form, "identity"));
                if (list == null || !list.remove(need(form, "stockId"))) throw new Refused(404, "no such stock");
                return null;
            }
            case "/finance_stock/user_show": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (String id : stocks.getOrDefault(need(form, "identity"), new ArrayList<>())) out.add(stock(id));
                return out;
            }
            case "/finance_stock/search": {
                List<Map<String, Object>> out = new ArrayList<>();
                String key = need(form, "queryKey");
                for (List<String> list : stocks.values()) {
                    for (String id : list) if (id.contains(key) && out.stream().noneMatch(s -> id.equals(s.get("stockId")))) out.add(stock(id));
                }
                return out;
            }
            case "/pay/getDeviceState":
                return deviceState(need(form, "macAddress"));
            case "/wechat/pay/getDeviceState": {
                // A watch may take WeChat Pay when the server keeps its model (its online device list).
                Map<String, Object> s = deviceState(need(form, "macAddress"));
                s.put("isLegalDevice", deviceConfigs.containsKey(form.get("bleName")) ? 1 : 0);
                return s;
            }
            case "/pay/getPayMacAddress": {
                // Each watch is given the next free payment address, and keeps it.
                String mac = need(form, "macAddress");
                payAddresses.computeIfAbsent(mac, k -> String.format("02:00:00:00:%02X:%02X", payAddresses.size() / 256, payAddresses.size() % 256));
                return deviceState(mac);
            }
            case "/weather_info/realtime": {
                double lat = Double.parseDouble(need(form, "lat"));
                double lon = Double.parseDouble(need(form, "lon"));
                Map<String, Object> nearest = null;
                double best = Double.MAX_VALUE;
                for (Map<String, Object> w : weather) {
                    double d = Math.pow(lat - (double) w.get("lat"), 2) + Math.pow(lon - (double) w.get("lon"), 2);
                    if (d < best) {
                        best = d;
                        nearest = w;
                    }
                }
                if (nearest == null) throw new Refused(404, "no weather reported");
                return nearest;
            }
            case "/ble_firmware_version/latest": {
                Map<String, Object> latest = null;
                for (Map<String, Object> f : firmware) if (need(form, "bleName").equals(f.get("bleName"))) latest = f;
                if (latest == null) throw new Refused(404, "no firmware for this watch");
                return latest;
            }
            case "/ble_extra_pack_version/latest_agps": {
                String url = agps.get(need(form, "bleName"));
                if (url == null) throw new Refused(404, "no AGPS file for this watch");
                return Map.of("fileUrl", url, "fileName", "agps");
            }
            case "/ali/getTempSignedPutUrl": {
                // The object store: a URL the user may put the file to once; the file is then served at it without its query.
                need(form, "identity");
                String name = need(form, "uploadOSSFilePath");
                String signature = "signature=" + java.util.UUID.randomUUID();
                signedPuts.put(name, signature);
                return baseUrl() + "/files/" + name + "?" + signature;
            }
            case "/kangyang/set/password": {
                Map<String, Object> user = users.computeIfAbsent(need(form, "identity"), k -> new LinkedHashMap<>());
                user.put("password", need(form, "password"));
                return null;
            }
            case "/ai/audioTranscriptions": {
                // The stand-in recognizer hears how long a 16 kHz mono WAV speaks; silence gives no text.
                byte[] wav = java.util.Base64.getDecoder().decode(need(form, "audio"));
                int loud = 0;
                for (int i = 44; i + 1 < wav.length; i += 2) if (Math.abs((short) ((wav[i] & 0xFF) | (wav[i + 1] << 8))) > 500) loud++;
                Map<String, Object> text = new LinkedHashMap<>();
                text.put("createText", loud == 0 ? "" : String.format(java.util.Locale.ROOT, "[%.1f s of speech]", (wav.length - 44) / 32000.0));
                return text;
            }
            case "/wx/codeVerificationLogin":
                wxCodes.put(need(form, "macAddress"), need(form, "code"));
                return null;
            case "/pay/changeDeviceState":
            case "/wechat/pay/changeDeviceState": {
                String mac = need(form, "macAddress");
                deviceStates.put(mac, Integer.parseInt(need(form, "state")));
                return deviceState(mac);
            }
            case "/mac_ota_tools/find": {
                // A watch is given the next free address (12 hex digits) and keeps it; a watch that already
                // has a given address is answered with it, which tells the tool it is done.
                String mac = need(form, "macAddress");
                if (bleAddresses.containsValue(mac)) return Map.of("mac", mac);
                return Map.of("mac", bleAddresses.computeIfAbsent(mac, k -> String.format("0A00000000%02X", bleAddresses.size() + 1)));
            }
            case "/imei/checkAvailable": {
                // A watch is given the next free number of 15 digits and keeps it.
                return Map.of("imei", imeis.computeIfAbsent(need(form, "mac"), k -> String.format("86000000000%04d", imeis.size() + 1)));
            }
            case "/offlineMap/checkAuth":
                // The offline map licence server: this stand-in grants no licence.
                throw new Refused(403, "no licence");
            case "/tuya/checkAvailable":
                // The Tuya key licence server: this stand-in issues no key.
                throw new Refused(403, "no licence");
            case "/baiduDuer/aigc_create_job": {
                // The picture is drawn at once; the job is then found done.
                String jobId = "J" + (nextId++);
                jobs.put(jobId, drawing(jobId, need(form, "query"), need(form, "style")));
                return Map.of("jobId", jobId);
            }
            case "/baiduDuer/aigc_find_job": {
                Map<String, Object> job = jobs.get(need(form, "jobId"));
                if (job == null) throw new Refused(404, "no such job");
                return job;
            }
            case "/ai/generateImg":
                return drawing("J" + (nextId++), need(form, "text"), need(form, "model"));
            case "/order/create": {
                // An order starts unpaid: nothing here takes a payment.
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("orderNum", "O" + (nextId++));
                order.put("identity", need(form, "identity"));
                order.put("orderType", need(form, "orderType"));
                order.put("eleId", form.getOrDefault("eleId", ""));
                order.put("elePath", form.getOrDefault("elePath", ""));
                order.put("amount", Double.parseDouble(form.getOrDefault("amount", "0")));
                order.put("payStatus", 0);
                order.put("createdAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
                orders.add(order);
                return order;
            }
            case "/order/select": {
                String identity = need(form, "identity");
                String orderType = need(form, "orderType");
                int pageNum = Integer.parseInt(need(form, "pageNum"));
                int pageSize = Integer.parseInt(need(form, "pageSize"));
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> order : orders) {
                    if (identity.equals(order.get("identity")) && orderType.equals(order.get("orderType"))) mine.add(order);
                }
                int from = Math.min((pageNum - 1) * pageSize, mine.size());
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("content", mine.subList(from, Math.min(from + pageSize, mine.size())));
                page.put("pageNum", pageNum);
                page.put("total", mine.size());
                return page;
            }
            case "/order/delete": {
                String identity = need(form, "identity");
                String orderNum = need(form, "orderNum");
                if (!orders.removeIf(o -> identity.equals(o.get("identity")) && orderNum.equals(o.get("orderNum")))) throw new Refused(404, "no such order");
                return null;
            }
            case "/ble_device/update2": {
                // The watch reported is kept; the answer is the config of its model with the settings for its address.
                String address = need(form, "macAddress");
                devices.put(address, form);
                Map<String, Object> kept = deviceConfigs.get(need(form, "bleName"));
                if (kept == null && !macConfigs.containsKey(address)) throw new Refused(404, "no config for this watch");
                Map<String, Object> config = kept == null ? new LinkedHashMap<>() : new LinkedHashMap<>(kept);
                if (macConfigs.containsKey(address)) config.put("macConfig", macConfigs.get(address));
                return config;
            }
            case "/appConfigInfo/get_tp_device_listObject": {
                // The online device list: each model a config is kept for, by its name.
                need(form, "projectId");
                List<Map<String, Object>> models = new ArrayList<>();
                for (Map.Entry<String, Map<String, Object>> e : deviceConfigs.entrySet()) {
                    Map<String, Object> model = new LinkedHashMap<>(e.getValue());
                    model.put("bleName", e.getKey());
                    models.add(model);
                }
                return models;
            }
            case "/appx/appSearch":
                // The resource catalog kept for the watches of that name and the module asked for (empty for others).
                return apps.getOrDefault(need(form, "bleName") + "/" + form.getOrDefault("appModuleId", ""), List.of());
            case "/config/selectByKey": {
                String key = need(form, "key");
                if (!configs.containsKey(key)) throw new Refused(404, "no such key");
                return configs.get(key);
            }
            case "/appuser/update": {
                Map<String, Object> user = users.computeIfAbsent(need(form, "identity"), k -> new LinkedHashMap<>());
                user.putAll(form);
                return user;
            }
            case "/glicemia/analysis": {
                // A run's PPG packets are kept under a new measurement id; asked with that id, the kept run is answered.
                String measurementId = form.get("measurement_id");
                if (measurementId != null) {
                    Map<String, Object> run = glucoseRuns.get(measurementId);
                    if (run == null) throw new Refused(404, "no such measurement");
                    return run;
                }
                need(form, "ppgData");
                Map<String, Object> run = new LinkedHashMap<>(form);
                run.put("measurement_id", "BG" + nextId++);
                glucoseRuns.put((String) run.get("measurement_id"), run);
                return run;
            }
            case "/appuser/info": {
                Map<String, Object> user = users.get(need(form, "identity"));
                if (user == null) throw new Refused(404, "no such user");
                return user;
            }
            default:
                if (path.endsWith("/upload")) {
                    List<Map<String, String>> kept = uploads.computeIfAbsent(path, k -> new ArrayList<>());
                    kept.add(form);
                    return kept.size();
                }
                throw new Refused(404, "no such path");
        }
    }

    private Object team(String action, Map<String, String> form) throws Refused {
        String identity = need(form, "identity");
        switch (action) {
            case "create": {
                Map<String, Object> team = new LinkedHashMap<>();
                long teamId = nextId++;
                team.put("id", teamId);
                team.put("teamId", teamId);
                team.put("teamName", need(form, "teamName"));
                team.put("ownerId", identity);
                team.put("status", 0);
                // A team sport unless the request names its type (a live sport is type 2).
                team.put("type", 1);
                team.put("shareCode", "T" + teamId);
                team.put("createdAt", form.getOrDefault("startTime", ""));
                team.put("members", new ArrayList<>(List.of(member(identity, 1))));
                setTeamFields(team, form);
                teams.put(String.valueOf(teamId), team);
                return asSeenBy(team, identity);
            }
            case "myTeams": {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> team : teams.values()) {
                    if (findMember(team, identity) == null) continue;
                    if (form.containsKey("type") && !form.get("type").equals(String.valueOf(team.get("type")))) continue;
                    mine.add(0, asSeenBy(team, identity));
                }
                int size = Integer.parseInt(form.getOrDefault("pageSize", "20"));
                int from = (Integer.parseInt(form.getOrDefault("pageNum", "1")) - 1) * size;
                return new ArrayList<>(mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
            }
            case "detail":
                return asSeenBy(team(form), identity);
            case "join": {
                Map<String, Object> team = team(form);
                if (findMember(team, identity) == null) members(team).add(member(identity, 0));
                return asSeenBy(team, identity);
            }
            case "leave": {
                Map<String, Object> team = team(form);
                if (!members(team).remove(findMember(team, identity))) throw new Refused(404, "not a member");
                return null;
            }
            case "dissolve": {
                Map<String, Object> team = owned(form, identity);
                teams.remove(String.valueOf(team.get("teamId")));
                return null;
            }
            case "update":
                return asSeenBy(setTeamFields(owned(form, identity), form), identity);
            case "route/delete": {
                Map<String, Object> team = owned(form, identity);
                team.remove("route");
                team.remove("routeInfo");
                return asSeenBy(team, identity);
            }
            case "status/update": {
                Map<String, Object> team = owned(form, identity);
                team.put("status", Integer.parseInt(need(form, "status")));
                return asSeenBy(team, identity);
            }
            case "sportStatus/update":
            case "location/report": {
                Map<String, Object> self = findMember(team(form), identity);
                if (self == null) throw new Refused(403, "not a member");
                for (Map.Entry<String, String> e : form.entrySet()) {
                    if (!e.getKey().equals("teamId") && !e.getKey().equals("identity")) self.put(e.getKey(), e.getValue());
                }
                return self;
            }
            case "marker/add": {
                Map<String, Object> team = team(form);
                Map<String, Object> marker = new LinkedHashMap<>();
                String id = String.valueOf(nextId++);
                marker.put("id", id);
                marker.put("teamId", String.valueOf(team.get("teamId")));
                marker.put("userId", identity);
                for (String key : List.of("name", "type", "lng", "lat", "address")) if (form.containsKey(key)) marker.put(key, form.get(key));
                markers.put(id, marker);
                return marker;
            }
            case "marker/list": {
                String teamId = String.valueOf(team(form).get("teamId"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> m : markers.values()) if (teamId.equals(m.get("teamId"))) out.add(m);
                return out;
            }
            case "marker/update": {
                Map<String, Object> marker = marker(form);
                marker.put("name", need(form, "name"));
                return marker;
            }
            case "marker/delete":
                markers.remove(marker(form).get("id"));
                return null;
            default:
                throw new Refused(404, "no such path");
        }
    }

    /** The fields of a team the owner may set; the route's file details go into its routeInfo. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> setTeamFields(Map<String, Object> team, Map<String, String> form) {
        for (String key : List.of("teamName", "sportType", "startTime", "endTime", "route")) if (form.containsKey(key)) team.put(key, form.get(key));
        if (form.containsKey("type")) team.put("type", Integer.parseInt(form.get("type")));
        for (String key : List.of("routePreview", "routeFile", "fileSize", "fileDistance", "routeClimb")) {
            if (!form.containsKey(key)) continue;
            Map<String, Object> info = (Map<String, Object>) team.computeIfAbsent("routeInfo", k -> new LinkedHashMap<String, Object>());
            info.put(key, form.get(key));
        }
        return team;
    }

    /** A team as the user [identity] reads it: whether they lead it, and how many are in it. */
    private static Map<String, Object> asSeenBy(Map<String, Object> team, String identity) {
        Map<String, Object> seen = new LinkedHashMap<>(team);
        seen.put("currUserId", identity);
        seen.put("isLeader", identity.equals(team.get("ownerId")) ? 1 : 0);
        seen.put("memberCount", members(team).size());
        return seen;
    }

    private Map<String, Object> team(Map<String, String> form) throws Refused {
        Map<String, Object> team = teams.get(need(form, "teamId"));
        if (team == null) throw new Refused(404, "no such team");
        return team;
    }

    private Map<String, Object> owned(Map<String, String> form, String identity) throws Refused {
        Map<String, Object> team = team(form);
        if (!identity.equals(team.get("ownerId"))) throw new Refused(403, "only the team's owner may do that");
        return team;
    }

    private Map<String, Object> marker(Map<String, String> form) throws Refused {
        Map<String, Object> marker = markers.get(need(form, "markerId"));
        if (marker == null) throw new Refused(404, "no such marker");
        return marker;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> members(Map<String, Object> team) {
        return (List<Map<String, Object>>) team.get("members");
    }

    private static Map<String, Object> findMember(Map<String, Object> team, String identity) {
        for (Map<String, Object> m : members(team)) if (identity.equals(m.get("userId"))) return m;
        return null;
    }

    private static Map<String, Object> member(String identity, int leader) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", identity);
        m.put("leaderFlag", leader);
        m.put("sportStatus", 0);
        m.put("userStatus", 3);
        return m;
    }

    private Map<String, Object> stock(String id) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("stockId", id);
        s.put("code", id);
        if (quotes.containsKey(id)) s.putAll(quotes.get(id));
        return s;
    }

    private Map<String, Object> deviceState(String mac) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("macAddress", mac);
        s.put("state", deviceStates.getOrDefault(mac, 0));
        if (payAddresses.containsKey(mac)) s.put("payAddress", payAddresses.get(mac));
        return s;
    }

    private static String need(Map<String, String> form, String key) throws Refused {
        String value = form.get(key);
        if (value == null || value.isEmpty()) throw new Refused(400, key + " is required");
        return value;
    }

    /** The form of the body (or the query of a GET); a JSON object body is read as a form of its fields. */
    @SuppressWarnings("unchecked")
    private Map<String, String> parse(HttpExchange exchange, byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) text = text.isEmpty() ? query : query + "&" + text;
        if (text.trim().startsWith("{")) {
            Map<String, Object> json = gson.fromJson(text, Map.class);
            for (Map.Entry<String, Object> e : json.entrySet()) if (e.getValue() != null) form.put(e.getKey(), String.valueOf(e.getValue()));
            return form;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
