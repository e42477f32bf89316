// Stand-in for the vendor's REST servers (cannot be had here): one small HTTP server on 127.0.0.1
// answering the *.do endpoints that PQApiService, ImageApiService, PrintApiService and the legacy
// NetWorks call, with real state kept in memory (users, verification codes, settings, templates,
// folders, share codes, products, product types, feedback, uploaded images) and the catalogue
// (banners, help, devices, label sizes, fonts, logos, official templates, app update, documents) read from
// stubs/server/catalogue.json. Replies use the envelope the app's converters parse:
// {"returnCode":10001,"message":..,"data":..}; failures carry another returnCode and the message
// (or, for 10006, the user) in "data".
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public class LabelServer {
    static final int OK = 10001, NO_WECHAT_USER = 10002, BAD_PASSWORD = 10003, NOT_FOUND = 10004,
            UPDATE_REQUIRED = 10005, EXPIRED = 10006, EXISTS = 10007, BAD_CODE = 10008;

    /** A failed call: returnCode plus what goes into "data". */
    static class Fail extends RuntimeException {
        final int code;
        final JsonElement data;

        Fail(int code, String message) {
            this(code, new JsonPrimitive(message));
        }

        Fail(int code, JsonElement data) {
            super(data.toString());
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its parameters (query, form or multipart text) and uploaded files. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        String s(String... keys) {
            for (String k : keys) {
                String v = p.get(k);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        int i(String... keys) {
            try {
                return Integer.parseInt(s(keys).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Random random = new Random();
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, JsonObject> templates = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> folders = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> productTypes = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> feedback = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private HttpServer http;
    private String url;
    private JsonObject cat;

    public static void main(String[] args) throws IOException {
        LabelServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    public static LabelServer start(int port) throws IOException {
        LabelServer s = new LabelServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.url = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        s.cat = JsonParser.parseString(s.readCatalogue().replace("{base}", s.url)).getAsJsonObject();
        s.routes();
        s.seed();
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool());
        s.http.start();
        return s;
    }

    public String url() {
        return url;
    }

    /** The stand-in's outbox: the last verification code sendSms.do / sendEmail.do "sent" to this phone or e-mail. */
    public synchronized String sentCode(String contact) {
        return codes.get(contact);
    }

    /** A newer app is out: logins from older versions get 10005, and getAppUpdate.do offers this version. */
    public synchronized void releaseAppVersion(int versionCode) {
        cat.addProperty("minVersionCode", versionCode);
        cat.getAsJsonObject("appUpdate").addProperty("androidVersion", versionCode);
    }

    public void stop() {
        http.stop(0);
    }

    private String readCatalogue() throws IOException {
        File f = new File(System.getProperty("print.server.catalogue", "stubs/server/catalogue.json"));
        if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        try (InputStream in = LabelServer.class.getResourceAsStream("/server/catalogue.json")) {
            if (in == null) throw new IOException("catalogue.json not found (stubs/server/ or classpath)");
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private void seed() {
        for (JsonElement e : cat.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(u.get("id").getAsInt(), u);
        }
        for (JsonElement e : cat.getAsJsonArray("productTypes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            productTypes.put(t.get("productTypeId").getAsInt(), t);
        }
        // The catalogue's own pictures (its logos): one solid shape each in its colour, on white.
        for (Map.Entry<String, JsonElement> e : cat.getAsJsonObject("pictures").entrySet()) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, 320, 160);
            g.setColor(java.awt.Color.decode(e.getValue().getAsString()));
            g.fillOval(20, 10, 280, 140);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", out);
            } catch (IOException x) {
                throw new IllegalStateException(x);
            }
            images.put(e.getKey(), out.toByteArray());
        }
    }

    // ---------------------------------------------------------------- the table of handlers

    private void routes() {
        // account
        routes.put("sendSms.do", r -> sendCode(r.s("phone"), r.s("type")));
        routes.put("sendEmail.do", r -> sendCode(r.s("emailaddress", "email"), r.s("type")));
        routes.put("addUser.do", this::addUser);
        routes.put("addUserByDirect.do", this::addUser);
        routes.put("loginUser.do", this::login);
        routes.put("loginUserByMyshopee.do", this::login);
        routes.put("getUserById.do", r -> userOut(user(r.i("userId", "id"))));
        routes.put("setUserByType.do", this::setUserByType);
        routes.put("setUser.do", r -> {
            JsonObject u = user(r.i("userId", "id"));
            r.p.forEach((k, v) -> { if (!k.equals("id") && !k.equals("userId")) u.addProperty(k, v); });
            return "success";
        });
        routes.put("setPassWord.do", r -> {
            JsonObject u = findUser(x -> matches(x, r.s("phone", "email", "userName")));
            if (u == null) throw new Fail(NOT_FOUND, "user not found");
            setPassword(u, r.s("password", "passWord"));
            return "success";
        });
        routes.put("cancellationUserById.do", r -> { removeUser(user(r.i("id", "userId"))); return "success"; });
        routes.put("delUser.do", r -> { removeUser(user(r.i("userId", "id"))); return "success"; });
        routes.put("getUsersByValid.do", r -> String.valueOf(findUser(x -> matches(x, r.s("userName", "phone", "email"))) != null));
        routes.put("loginByWechat.do", r -> {
            JsonObject u = findUser(x -> r.s("code").equals(str(x, "openid")));
            if (u == null) throw new Fail(NO_WECHAT_USER, r.s("code"));
            return userOut(u);
        });
        routes.put("bindWechat.do", r -> {
            JsonObject u = findUser(x -> matches(x, r.s("account")));
            if (u == null) {
                u = newUser(r.s("account"), "123456");
                u.addProperty(r.s("account").contains("@") ? "email" : "phone", r.s("account"));
            }
            u.addProperty("openid", r.s("openid"));
            return userOut(u);
        });
        routes.put("getAgentUser.do", r -> page(filter(users.values(), u ->
                r.s("agentTypeId").equals(str(u, "attributionUserId")) && (contains(u, r.s("where"), "userName", "name", "phone", "email"))), r));
        routes.put("delAgentUser.do", r -> {
            JsonObject u = user(r.i("userId"));
            if (!r.s("agentTypeId").equals(str(u, "attributionUserId"))) throw new Fail(NOT_FOUND, "not a sub-user");
            removeUser(u);
            return "success";
        });
        routes.put("setAgentUser.do", r -> { user(r.i("userId")).addProperty("attributionUserId", r.s("agentTypeId")); return "success"; });
        routes.put("getUserSetting.do", r -> {
            JsonObject u = users.get(r.i("userId"));
            JsonObject o = new JsonObject();
            o.addProperty("home_value", u != null ? str(u, "homeValue") : cat.get("homeValue").getAsString());
            o.addProperty("setting_value", u != null ? str(u, "settingValue") : cat.get("settingValue").getAsString());
            return o;
        });
        routes.put("setUserSetting.do", r -> {
            JsonObject u = users.get(r.i("userId"));
            if (u == null) return "success";
            String key = r.i("setType") == 1 ? "settingValue" : r.i("setType") == 2 ? "homeValue" : r.i("setType") == 4 ? "productTemplateId" : "setting" + r.s("setType");
            u.addProperty(key, r.s("setValue"));
            return "success";
        });
        // templates, folders, share codes
        routes.put("addTemplateAddMirror.do", r -> saveTemplate(r, true));
        routes.put("updTemplateaddmirror.do", r -> gson.toJson(saveTemplate(r, false)));
        routes.put("getTemplateListUser.do", this::userTemplates);
        routes.put("getTemplateList.do", this::userTemplates);
        routes.put("getTemplate.do", this::userTemplates);
        routes.put("getTemplateDetail.do", r -> templateOut(template(r.i("templateId", "id"))));
        routes.put("getBatchTemplateDetail.do", r -> {
            JsonArray a = new JsonArray();
            for (int id : idList(r.s("templateIds", "templateIdList", "templateId"))) a.add(templateOut(template(id)));
            return a;
        });
        routes.put("getTemplateIdByTemplateName.do", r -> {
            JsonObject t = first(templates.values(), x -> str(x, "userId").equals(r.s("userId")) && str(x, "templateName").equals(r.s("templateName")));
            JsonObject o = new JsonObject();
            o.addProperty("templateId", t == null ? 0 : t.get("templateId").getAsInt());
            return o;
        });
        routes.put("delTemplateAndRes.do", r -> { for (int id : idList(r.s("templateIds", "templateIdList", "templateId"))) templates.remove(id); return "success"; });
        routes.put("delTemplate.do", r -> { for (int id : idList(r.s("templateId", "templateIds"))) templates.remove(id); return "success"; });
        routes.put("copyTemplate.do", r -> {
            JsonObject t = template(r.i("templateId")).deepCopy();
            int id = ids.incrementAndGet();
            t.addProperty("templateId", id);
            t.addProperty("templateName", str(t, "templateName") + "(1)");
            t.addProperty("shareCode", shareCode());
            t.addProperty("ctime", now());
            templates.put(id, t);
            return templateOut(t);
        });
        routes.put("updTemplateByType.do", r -> {
            JsonObject t = template(r.i("templateId"));
            if (r.i("typeId") == 1) t.addProperty("templateName", r.s("value"));
            else t.addProperty(r.s("field", "typeId"), r.s("value"));
            return "success";
        });
        routes.put("getTemplateByShareCode.do", r -> {
            List<JsonObject> l = filter(templates.values(), t -> r.s("shareCode").equalsIgnoreCase(str(t, "shareCode")));
            if (l.isEmpty()) l = filter(objects(cat.getAsJsonArray("officialTemplates")), t -> r.s("shareCode").equalsIgnoreCase(str(t, "shareCode")));
            // A consumable's RFID tag carries the code of its official template (read by the printer).
            if (l.isEmpty()) l = filter(objects(cat.getAsJsonArray("officialTemplates")), t -> t.has("rfidCode") && r.s("shareCode").equalsIgnoreCase(str(t, "rfidCode")));
            if (l.isEmpty()) throw new Fail(NOT_FOUND, "share code not found");
            JsonArray a = new JsonArray();
            for (JsonObject t : l) a.add(templateOut(t));
            return a;
        });
        routes.put("createFolder.do", r -> {
            int id = ids.incrementAndGet();
            JsonObject f = new JsonObject();
            f.addProperty("folderId", id);
            f.addProperty("folderName", r.s("folderName", "title"));
            f.addProperty("userId", r.s("userId", "printUserId"));
            f.addProperty("comment", r.s("folderColor"));
            folders.put(id, f);
            return String.valueOf(id);
        });
        routes.put("renameFolder.do", r -> { folder(r).addProperty("folderName", r.s("newFolderName", "folderName", "title")); return "success"; });
        routes.put("deleteFolder.do", r -> {
            int id = folder(r).get("folderId").getAsInt();
            folders.remove(id);
            for (JsonObject t : templates.values()) if (t.get("folderId").getAsInt() == id) t.addProperty("folderId", 0);
            return "success";
        });
        routes.put("getUserFolderTree.do", r -> filter(folders.values(), f -> str(f, "userId").equals(r.s("userId"))));
        routes.put("batchMoveTemplatesToFolder.do", r -> {
            int to = r.i("targetFolderId", "templateFolderId", "folderId");
            for (int id : idList(r.s("templateIds", "templateIdList"))) template(id).addProperty("folderId", to);
            return "success";
        });
        routes.put("getTemplateCateByUserId.do", r -> cat.get("templateCates"));
        routes.put("getTempCateOffice.do", r -> cat.get("tempCateOffice"));
        routes.put("getTempCate.do", r -> cat.get("tempCateOffice"));
        routes.put("getTemplateListOffice.do", r -> page(filter(objects(cat.getAsJsonArray("officialTemplates")), t ->
                (r.i("templateCateId") == 0 || r.i("templateCateId") == t.get("templateCateId").getAsInt())
                        && contains(t, r.s("where"), "templateName") && sizeMatches(t, r)), r));
        routes.put("getTemplateDefaultNew.do", r -> filter(objects(cat.getAsJsonArray("officialTemplates")), t -> str(t, "sceneType").equals(r.s("sceneType"))));
        routes.put("getTemplateDefault.do", routes.get("getTemplateDefaultNew.do"));
        routes.put("getTemplateDefaultDetail.do", r -> {
            JsonObject u = users.get(r.i("userId"));
            int id = u == null ? 0 : u.has("productTemplateId") ? Integer.parseInt(str(u, "productTemplateId")) : 0;
            JsonObject t = templates.containsKey(id) ? templates.get(id)
                    : first(objects(cat.getAsJsonArray("officialTemplates")), x -> x.get("templateId").getAsInt() == id);
            if (t == null) throw new Fail(NOT_FOUND, "no default template");
            return templateOut(t);
        });
        routes.put("getLabelSize.do", r -> cat.get("labelSizes"));
        // products
        routes.put("addProductReturnId.do", r -> {
            JsonObject p = saveProduct(r, new JsonObject(), ids.incrementAndGet());
            JsonObject o = new JsonObject();
            o.addProperty("msg", "success");
            o.add("productId", p.get("productId"));
            o.add("goodsId", p.get("productId"));
            return o;
        });
        routes.put("addProduct.do", r -> { saveProduct(r, new JsonObject(), ids.incrementAndGet()); return "success"; });
        routes.put("updProduct.do", r -> { saveProduct(r, product(r.i("productId", "id")), r.i("productId", "id")); return "success"; });
        routes.put("delProduct.do", r -> {
            for (int id : idList(r.s("productId", "productIds", "id"))) products.remove(id);
            return "success";
        });
        routes.put("getProductByWhere.do", r -> {
            List<JsonObject> all = sortProducts(filter(products.values(), p -> str(p, "userId").equals(r.s("userId"))
                    && contains(p, r.s("where"), "goodsName", "code") && contains(p, r.s("productTypeName"), "productTypeName")
                    && contains(p, r.s("trademarkName"), "trademark") && contains(p, r.s("specName"), "spec")
                    && contains(p, r.s("areaName"), "area") && priceMatches(p, r)), r);
            // every row carries the count of all matches: the list screen shows the first row's sumQty
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : page(all, r)) { JsonObject o = p.deepCopy(); o.addProperty("sumQty", all.size()); out.add(o); }
            return out;
        });
        routes.put("getProductByCode.do", r -> productByCode(r.s("code"), null));
        routes.put("getProductByCodeInfo.do", r -> {
            try {
                return productByCode(r.s("code"), r.s("userId"));
            } catch (Fail notSaved) {
                // A code the user has not saved yet is no error: productId 0 with the code, and the app opens its product form.
                JsonObject p = new JsonObject();
                p.addProperty("productId", 0);
                p.addProperty("code", r.s("code"));
                return p;
            }
        });
        routes.put("getCodeSearchByLocalAndWeb.do", r -> productByCode(r.s("code"), null));
        routes.put("getProductTypeByWhere.do", r -> filter(productTypes.values(), t ->
                (str(t, "userId").equals(r.s("userId")) || str(t, "userId").equals("0")) && contains(t, r.s("where"), "productTypeName")));
        routes.put("addProductType.do", r -> String.valueOf(addProductType(r.s("productTypeName"), r.s("userId")).get("productTypeId")));
        routes.put("updProductType.do", r -> { productType(r).addProperty("productTypeName", r.s("productTypeName")); return "success"; });
        routes.put("delProductType.do", r -> { productTypes.remove(productType(r).get("productTypeId").getAsInt()); return "success"; });
        routes.put("getProductAttributeByWhere.do", r -> {
            String field = new String[]{"spec", "spec", "punit", "trademark", "manuName", "area"}[Math.max(0, Math.min(5, r.i("typeId")))];
            Map<String, JsonObject> out = new LinkedHashMap<>();
            for (JsonObject p : products.values()) {
                String v = str(p, field);
                if (str(p, "userId").equals(r.s("userId")) && !v.isEmpty() && v.contains(r.s("where")) && !out.containsKey(v)) {
                    JsonObject a = new JsonObject();
                    a.addProperty("id", String.valueOf(out.size() + 1));
                    a.addProperty("name", v);
                    a.addProperty("comment", field);
                    out.put(v, a);
                }
            }
            return new ArrayList<>(out.values());
        });
        // feedback and images
        routes.put("addfeedback.do", r -> {
            int id = ids.incrementAndGet();
            JsonObject f = new JsonObject();
            r.p.forEach(f::addProperty);
            f.addProperty("feedbackId", id);
            f.addProperty("id", id);
            f.addProperty("ctime", now());
            feedback.put(id, f);
            return "success";
        });
        routes.put("addOpinion.do", routes.get("addfeedback.do"));
        routes.put("getfeedbacklist.do", r -> page(filter(feedback.values(), f -> str(f, "userId").equals(r.s("userId"))), r));
        routes.put("getfeedbackdetail.do", r -> {
            JsonObject f = feedback.get(r.i("feedbackId", "id"));
            if (f == null) throw new Fail(NOT_FOUND, "feedback not found");
            return f;
        });
        routes.put("uploadImageRes.do", r -> {
            JsonArray a = new JsonArray();
            r.files.forEach((name, bytes) -> {
                images.put(name, bytes);
                JsonObject i = new JsonObject();
                i.addProperty("name", name);
                i.addProperty("type", 0);
                i.addProperty("path", "images/" + name);
                i.addProperty("url", url + "images/" + name);
                a.add(i);
            });
            JsonObject o = new JsonObject();
            o.addProperty("message", "success");
            o.addProperty("count", a.size());
            o.add("images", a);
            return o;
        });
        Handler upload = r -> {
            String name = "";
            for (Map.Entry<String, byte[]> e : r.files.entrySet()) images.put(name = e.getKey(), e.getValue());
            return url + "images/" + name;
        };
        routes.put("upLoadImage.do", upload);
        routes.put("upLoadTemplateImage.do", upload);
        routes.put("addImageTY.do", upload);
        routes.put("deleteImage.do", r -> { images.remove(r.s("imageName")); return "success"; });
        routes.put("deleteTemplateImage.do", r -> { images.remove(r.s("imageName", "templatePhoto")); return "success"; });
        // OCR of a photo: the codes (QR, barcodes) printed in it are read back with ZXing, each as a text block.
        routes.put("getOCRByGLMOCR.do", r -> ocr(r.files.values().stream().findFirst().orElse(new byte[0])));
        // catalogue
        routes.put("getBannerTY.do", r -> filter(objects(cat.getAsJsonArray("banners")), b -> r.s("BannerType").isEmpty() || str(b, "bannerType").equals(r.s("BannerType"))));
        routes.put("getBanner.do", r -> cat.get("banners"));
        routes.put("getBluetoothByWhere.do", r -> cat.get("devices"));
        routes.put("getDevice.do", r -> filter(objects(cat.getAsJsonArray("devices")), d -> contains(d, r.s("where"), "deviceName", "anotherName")));
        routes.put("getHelp.do", r -> filter(objects(cat.getAsJsonArray("help")), h -> r.s("type").isEmpty() || r.s("type").equals("0") || str(h, "type").equals(r.s("type"))));
        routes.put("getFont.do", r -> cat.get("fonts"));
        routes.put("getLogo.do", r -> cat.get("logos"));
        routes.put("getAppUpdate.do", r -> cat.get("appUpdate"));
        routes.put("getFirmwareUpdate.do", r -> cat.get("firmwareUpdate"));
        routes.put("getChineseSearch.do", r -> filter(objects(cat.getAsJsonArray("chineseSearch")), c -> contains(c, r.s("query"), "name")));
        routes.put("getSystemLog.do", r -> "success");
        routes.put("addVideoUrl.do", r -> "success");
    }

    // ---------------------------------------------------------------- OCR

    /** The GLM-OCR answer for an image: one "text" layout block (bbox_2d = left, top, right, bottom) per code found in it. */
    private JsonObject ocr(byte[] image) {
        java.awt.image.BufferedImage img;
        try {
            img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
        } catch (IOException e) {
            img = null;
        }
        if (img == null) throw new Fail(BAD_CODE, "not an image");
        int w = img.getWidth(), h = img.getHeight();
        com.google.zxing.LuminanceSource source = new com.google.zxing.RGBLuminanceSource(w, h, img.getRGB(0, 0, w, h, null, 0, w));
        Map<com.google.zxing.DecodeHintType, Object> hints = new HashMap<>();
        hints.put(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE);
        com.google.zxing.Result[] found;
        try {
            found = new com.google.zxing.multi.GenericMultipleBarcodeReader(new com.google.zxing.MultiFormatReader())
                    .decodeMultiple(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source)), hints);
        } catch (com.google.zxing.NotFoundException e) {
            throw new Fail(NOT_FOUND, "no text found in the image");
        }
        JsonArray details = new JsonArray();
        for (com.google.zxing.Result res : found) {
            float l = w, t = h, rt = 0, b = 0;
            for (com.google.zxing.ResultPoint p : res.getResultPoints()) {
                l = Math.min(l, p.getX()); t = Math.min(t, p.getY()); rt = Math.max(rt, p.getX()); b = Math.max(b, p.getY());
            }
            JsonObject d = new JsonObject();
            d.addProperty("index", details.size());
            d.addProperty("label", "text");
            d.addProperty("native_label", "text");
            JsonArray box = new JsonArray();
            // A 1-D code's points lie on one scan line: its box is a line of its text across the bars (a letter about 2/3 as wide as the line is high).
            float line = b - t < 1 ? 1.5f * (rt - l) / res.getText().length() : 0;
            for (float v : new float[]{l, t - line / 2, Math.max(rt, l + 1), Math.max(b + line / 2, t + 1)}) box.add(Math.round(v));
            d.add("bbox_2d", box);
            d.addProperty("content", res.getText());
            details.add(d);
        }
        JsonObject o = new JsonObject();
        o.addProperty("num_pages", 1);
        o.addProperty("width", w);
        o.addProperty("height", h);
        o.add("layout_details", details);
        return o;
    }

    // ---------------------------------------------------------------- accounts

    /** type 0: registration (the account must be new), 1: password reset (it must exist). */
    private String sendCode(String contact, String type) {
        if (contact.isEmpty()) throw new Fail(BAD_CODE, "phone or e-mail is empty");
        JsonObject known = findUser(x -> matches(x, contact));
        if (type.equals("0") && known != null) throw new Fail(EXISTS, "user already exists");
        if (type.equals("1") && known == null) throw new Fail(NOT_FOUND, "user not found");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(contact, code);
        return code;
    }

    private Object addUser(Req r) {
        String name = r.s("userName", "phone", "email");
        if (name.isEmpty()) throw new Fail(BAD_CODE, "user name is empty");
        if (findUser(x -> matches(x, name)) != null) throw new Fail(EXISTS, "user already exists");
        JsonObject u = newUser(name, r.s("passWord", "password").isEmpty() ? "123456" : r.s("passWord", "password"));
        for (String k : new String[]{"name", "phone", "email", "address", "comment", "userPhoto", "userPhotoUrl", "templateCateIds"})
            if (r.p.containsKey(k)) u.addProperty(k, r.p.get(k));
        if (name.contains("@") && str(u, "email").isEmpty()) u.addProperty("email", name);
        if (!name.contains("@") && str(u, "phone").isEmpty()) u.addProperty("phone", name);
        if (!r.s("agentTypeId").isEmpty() && !r.s("agentTypeId").equals("0")) u.addProperty("attributionUserId", r.s("agentTypeId"));
        return String.valueOf(u.get("id").getAsInt());
    }

    private JsonObject newUser(String name, String password) {
        int id = ids.incrementAndGet();
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("userId", id);
        u.addProperty("userName", name);
        u.addProperty("username", name);
        setPassword(u, password);
        for (String k : new String[]{"name", "phone", "email", "address", "comment", "userPhoto", "userPhotoUrl", "openid", "templateCateIds"})
            u.addProperty(k, "");
        u.addProperty("whetherAgent", 0);
        u.addProperty("agentTypeId", id);
        u.addProperty("attributionUserId", "0");
        u.addProperty("endTime", "2099-12-31 23:59:59");
        u.addProperty("ctime", now());
        u.addProperty("homeValue", cat.get("homeValue").getAsString());
        u.addProperty("settingValue", cat.get("settingValue").getAsString());
        users.put(id, u);
        return u;
    }

    private Object login(Req r) {
        JsonObject u = findUser(x -> matches(x, r.s("userName")));
        if (u == null) throw new Fail(NOT_FOUND, "user not found");
        if (!str(u, "passWord").equals(r.s("passWord"))) throw new Fail(BAD_PASSWORD, "wrong password");
        if (r.i("versionCode") < cat.get("minVersionCode").getAsInt()) throw new Fail(UPDATE_REQUIRED, "please update the app");
        if (str(u, "endTime").compareTo(now()) < 0) throw new Fail(EXPIRED, userOut(u));
        return userOut(u);
    }

    private Object setUserByType(Req r) {
        JsonObject u = user(r.i("userId"));
        switch (r.i("setType")) {
            case 1: u.addProperty("phone", r.s("setValue")); break;
            case 2: u.addProperty("email", r.s("setValue")); break;
            case 3: setPassword(u, r.s("setValue")); break;
            default:
                for (String k : new String[]{"name", "address", "comment", "userPhoto", "userPhotoUrl", "templateCateIds"})
                    if (r.p.containsKey(k)) u.addProperty(k, r.p.get(k));
        }
        return "success";
    }

    private void setPassword(JsonObject u, String password) {
        u.addProperty("passWord", password);
        u.addProperty("password", password);
    }

    private boolean matches(JsonObject u, String name) {
        return !name.isEmpty() && (name.equals(str(u, "userName")) || name.equals(str(u, "phone")) || name.equals(str(u, "email")));
    }

    private JsonObject userOut(JsonObject u) {
        JsonObject o = u.deepCopy();
        JsonObject up = cat.getAsJsonObject("appUpdate");
        for (String k : new String[]{"call", "copyright", "iM1", "iM2", "maxLocalTemps", "androidUrl", "androidVersion"})
            if (!o.has(k) && up.has(k)) o.add(k, up.get(k));
        o.addProperty("userPhotoPath", str(u, "userPhotoUrl"));
        return o;
    }

    private JsonObject findUser(Predicate<JsonObject> p) {
        return first(users.values(), p);
    }

    private JsonObject user(int id) {
        JsonObject u = users.get(id);
        if (u == null) throw new Fail(NOT_FOUND, "user not found");
        return u;
    }

    private void removeUser(JsonObject u) {
        int id = u.get("id").getAsInt();
        users.remove(id);
        templates.values().removeIf(t -> t.get("userId").getAsInt() == id);
        products.values().removeIf(p -> p.get("userId").getAsInt() == id);
        folders.values().removeIf(f -> str(f, "userId").equals(String.valueOf(id)));
    }

    // ---------------------------------------------------------------- templates

    private Object saveTemplate(Req r, boolean add) {
        int id = add ? ids.incrementAndGet() : r.i("templateId");
        JsonObject t = add ? new JsonObject() : template(id);
        r.p.forEach(t::addProperty);
        t.addProperty("templateId", id);
        t.addProperty("userId", r.i("userId"));
        t.addProperty("folderId", r.i("folderId"));
        if (!r.s("templatePhotoUrl").isEmpty()) t.addProperty("templatePhoto", r.s("templatePhotoUrl"));
        if (!r.s("backgroundPhotoUrl").isEmpty() || r.p.containsKey("backgroundPhotoUrl")) t.addProperty("backgroundPhoto", r.s("backgroundPhotoUrl"));
        JsonObject f = folders.get(r.i("folderId"));
        t.addProperty("folderName", f == null ? "" : str(f, "folderName"));
        if (add) {
            t.addProperty("shareCode", shareCode());
            t.addProperty("ctime", now());
            templates.put(id, t);
        }
        JsonObject o = new JsonObject();
        o.addProperty("msg", "success");
        o.addProperty("templateId", id);
        o.addProperty("shareCode", str(t, "shareCode"));
        return o;
    }

    private Object userTemplates(Req r) {
        int folder = r.i("folderId"); // 0 or -1: every folder
        List<JsonObject> l = filter(templates.values(), t -> str(t, "userId").equals(r.s("userId"))
                && (folder <= 0 || t.get("folderId").getAsInt() == folder)
                && contains(t, r.s("where"), "templateName") && sizeMatches(t, r));
        if (r.i("sortmethod") == 1) java.util.Collections.reverse(l);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : page(l, r)) out.add(templateOut(t));
        return out;
    }

    /** A stored template as SavePrintStyleBean reads it: the JSON text fields become arrays. */
    private JsonObject templateOut(JsonObject t) {
        JsonObject o = t.deepCopy();
        for (String k : new String[]{"templateContent", "dataJson"}) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    o.add(k, JsonParser.parseString(e.getAsString()));
                } catch (RuntimeException ex) {
                    o.add(k, new JsonArray());
                }
                if (!o.get(k).isJsonArray()) o.add(k, new JsonArray());
            }
        }
        return o;
    }

    private JsonObject template(int id) {
        JsonObject t = templates.get(id);
        if (t == null) t = first(objects(cat.getAsJsonArray("officialTemplates")), x -> x.get("templateId").getAsInt() == id);
        if (t == null) throw new Fail(NOT_FOUND, "template not found");
        return t;
    }

    private JsonObject folder(Req r) {
        JsonObject f = folders.get(r.i("folderId", "templateFolderId"));
        if (f == null) throw new Fail(NOT_FOUND, "folder not found");
        return f;
    }

    private String shareCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 8; i++) b.append(chars.charAt(random.nextInt(chars.length())));
            String c = b.toString();
            if (first(templates.values(), t -> c.equals(str(t, "shareCode"))) == null) return c;
        }
    }

    private boolean sizeMatches(JsonObject t, Req r) {
        return (r.i("width") == 0 || r.i("width") == num(t, "width")) && (r.i("height") == 0 || r.i("height") == num(t, "height"));
    }

    // ---------------------------------------------------------------- products

    private JsonObject saveProduct(Req r, JsonObject p, int id) {
        r.p.forEach(p::addProperty);
        p.addProperty("productId", id);
        p.addProperty("id", id);
        p.addProperty("userId", r.i("userId"));
        if (r.p.containsKey("productTypeName")) p.addProperty("goodsType", r.s("productTypeName"));
        if (r.p.containsKey("uint")) p.addProperty("punit", r.s("uint"));
        // a real server answers every product field (the app's ProductBean), "" when unset
        for (String k : new String[]{"goodsName", "goodsType", "code", "spec", "trademark", "punit", "price", "price2", "manuName", "manuAddress", "area", "note", "img"})
            if (!p.has(k)) p.addProperty(k, "");
        if (!p.has("ctime")) p.addProperty("ctime", now());
        String type = r.s("productTypeName");
        if (!type.isEmpty() && first(productTypes.values(), t -> type.equals(str(t, "productTypeName")) && str(t, "userId").equals(r.s("userId"))) == null)
            addProductType(type, r.s("userId"));
        products.put(id, p);
        return p;
    }

    private JsonObject product(int id) {
        JsonObject p = products.get(id);
        if (p == null) throw new Fail(NOT_FOUND, "product not found");
        return p;
    }

    private JsonObject productByCode(String code, String userId) {
        JsonObject p = first(products.values(), x -> !code.isEmpty() && code.equals(str(x, "code")) && (userId == null || userId.equals(str(x, "userId"))));
        if (p == null) throw new Fail(NOT_FOUND, "product not found");
        return p;
    }

    private JsonObject addProductType(String name, String userId) {
        int id = ids.incrementAndGet();
        JsonObject t = new JsonObject();
        t.addProperty("productTypeId", id);
        t.addProperty("productTypeName", name);
        t.addProperty("userId", userId);
        productTypes.put(id, t);
        return t;
    }

    private JsonObject productType(Req r) {
        JsonObject t = productTypes.get(r.i("productTypeId"));
        if (t == null) throw new Fail(NOT_FOUND, "product type not found");
        return t;
    }

    private boolean priceMatches(JsonObject p, Req r) {
        double price = dbl(str(p, "price"), 0);
        return price >= dbl(r.s("priceBegin"), -Double.MAX_VALUE) && price <= dbl(r.s("priceEnd"), Double.MAX_VALUE);
    }

    private List<JsonObject> sortProducts(List<JsonObject> l, Req r) {
        String key = r.s("sort");
        if (!key.isEmpty()) l.sort((a, b) -> str(a, key).compareTo(str(b, key)));
        if (r.i("sortmethod") == 1) java.util.Collections.reverse(l);
        return l;
    }

    // ---------------------------------------------------------------- helpers

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String k) {
        return (int) dbl(str(o, k), 0);
    }

    private static double dbl(String s, double dflt) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static boolean contains(JsonObject o, String what, String... keys) {
        if (what.isEmpty()) return true;
        for (String k : keys) if (str(o, k).contains(what)) return true;
        return false;
    }

    private static List<Integer> idList(String s) {
        List<Integer> l = new ArrayList<>();
        for (String part : s.replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!part.isEmpty()) l.add(Integer.parseInt(part));
        return l;
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static List<JsonObject> filter(Iterable<JsonObject> in, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : in) if (p.test(o)) l.add(o);
        return l;
    }

    private static JsonObject first(Iterable<JsonObject> in, Predicate<JsonObject> p) {
        for (JsonObject o : in) if (p.test(o)) return o;
        return null;
    }

    /** page is 0-based; a pageSize of 0 or none means all. */
    private static List<JsonObject> page(List<JsonObject> l, Req r) {
        int size = r.i("pageSize", "pagesize");
        if (size <= 0) return l;
        int from = Math.min(l.size(), r.i("page") * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/images/") || path.contains("/image_yunstyle/")) { // uploaded images, by name
                byte[] b = images.get(name);
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/octet-stream", b);
                return;
            }
            if (path.equals("/files/app.apk")) { // the update package (getAppUpdate.do's androidUrl): a zip naming the released version
                send(ex, 200, "application/vnd.android.package-archive", appPackage());
                return;
            }
            if (path.startsWith("/files/")) { // font downloads (getFont.do's downUrl) and their previews (its fontUrl)
                JsonObject listed = catalogueFont(name);
                boolean isPreview = listed != null && name.equals(fileName(str(listed, "fontUrl")));
                File font = fontFile(isPreview ? fileName(str(listed, "downUrl")) : name);
                // A listed font the machine lacks is a copy of DejaVu Sans (fonts-dejavu-core) under the listed name.
                if (font == null && listed != null) font = fontFile("DejaVuSans.ttf");
                if (font == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else if (isPreview) send(ex, 200, "image/png", preview(font, str(listed, "fontName")));
                else send(ex, 200, "application/octet-stream", Files.readAllBytes(font.toPath()));
                return;
            }
            if (path.startsWith("/agreement/")) { // the app's documents (PrintAppUtil.getAgreement), as web pages
                JsonElement page = cat.getAsJsonObject("documents").get(name.replace(".html", ""));
                if (page == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", page.getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex);
            if (path.equals("/imgs")) { // legacy RetrofitUtils.uploadImage: a bare {"image": url}
                JsonObject o = new JsonObject();
                o.addProperty("image", (String) routes.get("upLoadImage.do").handle(r));
                sendJson(ex, o);
                return;
            }
            Handler h = routes.get(name);
            JsonObject out = new JsonObject();
            if (h == null) {
                out.addProperty("returnCode", NOT_FOUND);
                out.addProperty("data", "no such endpoint: " + name);
            } else {
                try {
                    Object data;
                    synchronized (this) {
                        data = h.handle(r);
                    }
                    out.addProperty("returnCode", OK);
                    out.addProperty("message", "success");
                    out.add("data", gson.toJsonTree(data));
                } catch (Fail f) {
                    out.addProperty("returnCode", f.code);
                    out.add("data", f.data);
                } catch (RuntimeException e) {
                    out.addProperty("returnCode", 500);
                    out.addProperty("data", String.valueOf(e));
                }
            }
            sendJson(ex, out);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The font of the catalogue whose download or preview is /files/[name], or null. */
    private JsonObject catalogueFont(String name) {
        for (JsonObject type : objects(cat.getAsJsonArray("fonts")))
            for (JsonObject f : objects(type.getAsJsonArray("fontMX")))
                if (name.equals(fileName(str(f, "downUrl"))) || name.equals(fileName(str(f, "fontUrl")))) return f;
        return null;
    }

    private static String fileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** The font's name drawn in the font itself (Java2D), as a PNG: the picture the font list shows. */
    private static byte[] preview(File font, String text) throws IOException {
        java.awt.Font f;
        try {
            f = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, font).deriveFont(36f);
        } catch (java.awt.FontFormatException e) {
            throw new IOException(e);
        }
        java.awt.image.BufferedImage probe = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.FontMetrics m = probe.createGraphics().getFontMetrics(f);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.stringWidth(text) + 8, m.getHeight() + 8, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(f);
        g.drawString(text, 4, 4 + m.getAscent());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private synchronized byte[] appPackage() throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(str(cat.getAsJsonObject("appUpdate"), "androidVersion").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** A font file of this name under /usr/share/fonts (Debian's font packages), or null. */
    private static File fontFile(String name) throws IOException {
        File fonts = new File("/usr/share/fonts");
        if (!fonts.isDirectory()) return null;
        try (java.util.stream.Stream<java.nio.file.Path> all = Files.walk(fonts.toPath())) {
            return all.filter(p -> p.getFileName().toString().equals(name)).map(java.nio.file.Path::toFile).findFirst().orElse(null);
        }
    }

    private void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        decodeForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        else if (type.contains("json") && body.length > 0 && body[0] == '{') {
            JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet().forEach(e ->
                    r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else decodeForm(new String(body, StandardCharsets.UTF_8), r.p); // form bodies (also those sent as "application/json")
        return r;
    }

    private static void decodeForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the delimiter and its CRLF
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (file != null) r.files.put(file, content);
            else if (name != null) r.p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = headers.indexOf('"', i) + 1;
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
