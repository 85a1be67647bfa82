/*
 * Part of the backend stand-in (stubs/server): the state and the answers. The state is in memory,
 * seeded from data/seed.json (users, wallpapers, comments, categories, tags, albums, hot words,
 * templates, tasks, messages, subscription items, config); every answer is computed from the
 * request body, the "common" header's sessionId and that state, in the JSON shapes of the app's
 * request and response models. Codes follow com.syvitia.im.core.constant.ErrCode: 509 for a
 * session it does not know (ResultHandleFunction turns it into LoginExpiredException), 403 when the
 * user has neither VIP nor coins, 201/202 for a wallpaper/comment that is gone.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Backend {
    /** The storage bucket handed out in FireBaseInfo (the Storage stand-in keeps objects by path only). */
    static final String BUCKET = "livephoto-stand-in";
    /** FireBaseInfo.env: the object prefix before path that the app leaves out of stored paths. */
    static final String ENV = "livephoto/";
    private static final int PAGE = 10;

    static final class User {
        long id;
        String deviceId;
        String nickname;
        String avatar;
        String frontCover;
        int integral;
        int subscriptionType;
        String invitationCode;
        String invitedCode;
        long registrationTime;
        int blacklistType;
        String pushToken;
        int msgBadge;
        /** The newest wallpaper id when the user last opened the newest list (0: never). */
        long seenNewest;
        Set<Long> following = new LinkedHashSet<>();
        Set<Long> likedWallpapers = new LinkedHashSet<>();
        /** When each liked wallpaper was liked (ms); a seeded like without a time counts as recent. */
        Map<Long, Long> likedAt = new HashMap<>();
        Set<Long> likedAlbums = new LinkedHashSet<>();
        Set<Long> likedComments = new LinkedHashSet<>();
        Set<Long> purchasedWallpapers = new LinkedHashSet<>();
        Set<Long> purchasedTemplates = new LinkedHashSet<>();
        Set<Long> readMessages = new LinkedHashSet<>();
        Map<String, Integer> tasksDone = new HashMap<>();
        List<JsonObject> ledger = new ArrayList<>();
    }

    static final class Wallpaper {
        long id;
        long userId;
        String title;
        String desc;
        long categoryId;
        List<Long> tagIds = new ArrayList<>();
        long albumId;
        long templateId;
        int free;
        int integral;
        String cover;
        String video;
        long duration;
        long size;
        long publishTime;
        float top;
        int isOriginal = 1;
        /** The review state PublishPaperHolder reads: 1 passed, 3 under review, 4 rejected. */
        int status = 1;
        int enterCount;
        /** 0 a wallpaper, 2 a sponsored task card (with its integralTask: button text and link). */
        int contentType;
        JsonObject integralTask;
    }

    static final class Comment {
        long id;
        long wallpaperId;
        long userId;
        String content;
        long createTime;
    }

    static final class Message {
        long id;
        String type;
        /** The receiver; 0 for a notice to every user. */
        long userId;
        long createUserId;
        long wallpaperId;
        long commentId;
        String title;
        String content;
        long createTime;
    }

    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final String base;
    private final List<User> users;
    private final List<Wallpaper> wallpapers;
    /** The sponsored task cards that the recommended feed ends with. */
    private final List<Wallpaper> offers;
    private final List<Comment> comments;
    private final List<Message> messages;
    private final JsonArray categories;
    private final JsonArray tags;
    private final JsonArray albums;
    private final JsonArray hotWords;
    private final JsonArray templateCategories;
    private final JsonArray templates;
    private final JsonArray taskCategories;
    private final JsonArray subscriptionItems;
    /** The answer of /sys/getConfig (StandInServer.config() lets a test change it). */
    final JsonObject config;
    /** Reports and feedback (/wallpaper/report, /user/report, /support/feedback ...), each with its "path". */
    final List<JsonObject> reports = new ArrayList<>();
    /** The analytics agent's events (AppConfig.appId's /stat/event), as sent. */
    final JsonArray statEvents = new JsonArray();
    private final Map<String, Long> sessions = new HashMap<>();
    private long nextId = 1000;

    /** Per request: the user of the session, or null without one. */
    private User viewer;

    Backend(String base, String seedText) {
        this.base = base;
        JsonObject seed = JsonParser.parseString(seedText.replace("${base}", base)).getAsJsonObject();
        users = gson.fromJson(seed.get("users"), new TypeToken<List<User>>() { }.getType());
        wallpapers = gson.fromJson(seed.get("wallpapers"), new TypeToken<List<Wallpaper>>() { }.getType());
        offers = gson.fromJson(seed.get("offers"), new TypeToken<List<Wallpaper>>() { }.getType());
        comments = gson.fromJson(seed.get("comments"), new TypeToken<List<Comment>>() { }.getType());
        messages = gson.fromJson(seed.get("messages"), new TypeToken<List<Message>>() { }.getType());
        categories = seed.getAsJsonArray("categories");
        tags = seed.getAsJsonArray("tags");
        albums = seed.getAsJsonArray("albums");
        hotWords = seed.getAsJsonArray("hotWords");
        templateCategories = seed.getAsJsonArray("templateCategories");
        templates = seed.getAsJsonArray("templates");
        taskCategories = seed.getAsJsonArray("taskCategories");
        subscriptionItems = seed.getAsJsonArray("subscriptionItems");
        config = seed.getAsJsonObject("config");
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** Answers one API call; null for a path the backend does not have. */
    synchronized JsonObject handle(String path, String commonHeader, String body) {
        JsonObject req;
        try {
            JsonElement parsed = body.trim().isEmpty() ? null : JsonParser.parseString(body);
            req = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return envelope(-2, "body is not JSON", new JsonObject());
        }
        viewer = null;
        String sessionId = "";
        try {
            JsonElement common = commonHeader == null ? null : JsonParser.parseString(commonHeader);
            if (common != null && common.isJsonObject() && common.getAsJsonObject().has("sessionId")) {
                sessionId = common.getAsJsonObject().get("sessionId").getAsString();
            }
        } catch (RuntimeException ignored) {
            // an unreadable header counts as no session
        }
        try {
            if (!sessionId.isEmpty() && !path.equals("/user/getUserId")) {
                Long userId = sessions.get(sessionId);
                if (userId == null) {
                    throw new ApiError(509, "login expired you need login again!");
                }
                viewer = user(userId);
            }
            JsonElement data = answer(path, req);
            return data == null ? null : envelope(0, "success", data);
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage(), new JsonObject());
        }
    }

    private JsonElement answer(String p, JsonObject r) {
        switch (p) {
            // account
            case "/user/getUserId": return getUserId(r);
            case "/user/getInfo": return getUserInfo(r);
            case "/user/updateInfo": return updateInfo(r);
            case "/user/follow": return follow(r, true);
            case "/user/cancelFollow": return follow(r, false);
            case "/user/getFollowList":
                return userPage(users.stream().filter(u -> me().following.contains(u.id)).collect(Collectors.toList()), r);
            case "/user/getFansList":
                return userPage(users.stream().filter(u -> u.following.contains(me().id)).collect(Collectors.toList()), r);
            case "/user/getRecUserList":
                return userPage(users.stream().filter(u -> u.id != me().id && !me().following.contains(u.id))
                        .sorted(Comparator.comparingLong(u -> -fans(u))).collect(Collectors.toList()), r);
            // coins, tasks, purchases, VIP
            case "/user/taskReport": return taskReport(r);
            case "/user/getIntegralTaskList": return taskList();
            case "/user/getIntegral": return integral();
            case "/user/getCrystalHistoryList": return ledger(r, false);
            case "/user/getIntegralHistoryList": return ledger(r, true);
            case "/user/setInvitedCode": return setInvitedCode(r);
            case "/user/getInvitedIntegralStatistics": return inviteStatistics();
            case "/v2/user/purchase": return purchase(r);
            case "/user/subscription/googleVerifyReceipt": return verifyReceipt();
            case "/sys/getSubscriptionItemList": return obj("list", subscriptionItems);
            case "/sys/getConfig": return config;
            // feeds
            case "/wallpaper/getNewPaperList":
                if (viewer != null && lng(r, "pageIndex") <= 1) {
                    viewer.seenNewest = snapId();
                }
                return paperPage(sorted(w -> true, byNewest()), r, "new");
            case "/wallpaper/getFollowPaperList":
                if (me().following.isEmpty()) {
                    throw new ApiError(301, "follow someone first");
                }
                return paperPage(sorted(w -> me().following.contains(w.userId), byNewest()), r, "follow");
            case "/wallpaper/getRecommendPaperList": return recommend(r);
            case "/wallpaper/getInfoRecommend": return infoRecommend(r);
            case "/wallpaper/getNewPaperCount": return newPaperCount(r);
            case "/wallpaper/getUserPaperList": return userPaperList(r);
            case "/wallpaper/getOwnPaperList":
                return paperPage(sorted(w -> w.userId == me().id, byNewest()), r, "own");
            case "/wallpaper/getAlbumPaperList": return albumPaperList(r);
            case "/wallpaper/getFeaturedCategoryList": return featuredCategories(r);
            case "/wallpaper/getFeaturedPaperList": {
                // the category's tabs: "new" newest first, else by the likes of the last timeInterval days (-1: all)
                long category = lng(r, "categoryId");
                long days = lng(r, "timeInterval");
                Comparator<Wallpaper> order = "new".equals(str(r, "tab")) ? byNewest()
                        : Comparator.comparingLong((Wallpaper w) -> -likes(w, days)).thenComparingLong(w -> -w.id);
                return paperPage(sorted(w -> category <= 0 || w.categoryId == category, order), r, "featured");
            }
            case "/wallpaper/getTagPaperList": {
                long tag = lng(r, "tagId");
                return paperPage(sorted(w -> w.tagIds.contains(tag), byLikes()), r, "tag");
            }
            case "/wallpaper/getTemplatePaperList": {
                long template = lng(r, "templateId");
                return paperPage(sorted(w -> w.templateId == template, byNewest()), r, "template");
            }
            // one wallpaper
            case "/wallpaper/getInfo": {
                Wallpaper w = paper(lng(r, "wallpaperId"));
                w.enterCount++;
                return obj("wallpaper", paperJson(w));
            }
            case "/v2/wallpaper/getMoreInfo": return moreInfo(r);
            case "/wallpaper/delete": return deletePaper(r);
            case "/wallpaper/like": return likePaper(r, true);
            case "/wallpaper/cancelLike": return likePaper(r, false);
            case "/wallpaper/publish": return publish(r);
            case "/wallpaper/getWallpaperCategoryList": return obj("list", categories);
            // comments
            case "/wallpaper/getCommentList": return commentList(r);
            case "/wallpaper/comment": return comment(r);
            case "/wallpaper/deleteComment": return deleteComment(r);
            case "/wallpaper/likeComment": return likeComment(r, true);
            case "/wallpaper/cancelLikeComment": return likeComment(r, false);
            // albums
            case "/album/like": return likeAlbum(r, true);
            case "/album/cancelLike": return likeAlbum(r, false);
            // search
            case "/search/hotword": return hotWord(r);
            case "/search/wallpaper": return searchPapers(r);
            case "/search/user": {
                String key = keyword(r);
                return userPage(users.stream().filter(u -> contains(u.nickname, key)).collect(Collectors.toList()), r);
            }
            case "/search/tag": return searchTags(r);
            case "/search/album": return searchAlbums(r);
            case "/search/recommendTag": return recommendTags();
            // templates
            case "/wallpaper/getTemplateCategoryList": return obj("list", templateCategories);
            case "/wallpaper/getCategoryTemplateList": {
                long category = lng(r, "categoryId");
                return templatePage(t -> t.get("categoryId").getAsLong() == category, r);
            }
            case "/wallpaper/getRecommendTemplateList": return templatePage(t -> true, r);
            case "/wallpaper/getTemplateInfo": return obj("template", templateJson(template(lng(r, "templateId"))));
            case "/v2/wallpaper/getTemplateMoreInfo": {
                JsonObject t = template(lng(r, "templateId"));
                if (!templateOpen(t, me())) {
                    throw new ApiError(403, "buy this template first");
                }
                return obj("template", templateJson(t));
            }
            // files, messages, push, reports
            case "/file/token": return fileToken(r);
            case "/message/getMessageList": return messageList(r);
            case "/message/getNewMessageCount": return newMessageCount();
            case "/push/register":
                me().pushToken = str(r, "token");
                return new JsonObject();
            case "/push/updateBadge":
                me().msgBadge = (int) lng(r, "msgBadge");
                return new JsonObject();
            // analytics: the agent's batch of events
            case "/stat/event":
                if (r.has("data") && r.get("data").isJsonArray()) {
                    statEvents.addAll(r.getAsJsonArray("data"));
                }
                return new JsonObject();
            case "/wallpaper/report":
            case "/wallpaper/reportComment":
            case "/user/report":
            case "/support/feedback":
                r.addProperty("path", p);
                r.addProperty("reporterId", me().id);
                reports.add(r);
                return new JsonObject();
            default:
                return null;
        }
    }

    // ---- account ----

    private JsonElement getUserId(JsonObject r) {
        String deviceId = str(r, "deviceId");
        if (deviceId.isEmpty()) {
            throw new ApiError(-2, "deviceId is missing");
        }
        User u = users.stream().filter(x -> deviceId.equals(x.deviceId)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.id = ++nextId;
            u.deviceId = deviceId;
            u.nickname = "User" + u.id;
            u.avatar = base + "/media/avatar1.png";
            u.invitationCode = Long.toString(u.id * 7919L, 36).toUpperCase(Locale.ROOT);
            u.registrationTime = System.currentTimeMillis();
            users.add(u);
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", session);
        o.addProperty("userId", String.valueOf(u.id));
        o.addProperty("mustLogin", false);
        return o;
    }

    /** The user's state as held (StandInServer.user). */
    JsonObject userState(long id) {
        JsonObject o = gson.toJsonTree(user(id)).getAsJsonObject();
        o.add("wallpapers", gson.toJsonTree(wallpapers.stream().filter(w -> w.userId == id).map(w -> w.id).collect(Collectors.toList())));
        return o;
    }

    private JsonElement getUserInfo(JsonObject r) {
        long id = lng(r, "userId");
        User u = id == 0 ? me() : users.stream().filter(x -> x.id == id).findFirst()
                .orElseThrow(() -> new ApiError(501, "no such user"));
        return obj("user", userJson(u));
    }

    private JsonElement updateInfo(JsonObject r) {
        User me = me();
        String nickname = str(r, "nickname");
        if (!nickname.isEmpty()) {
            if (users.stream().anyMatch(u -> u != me && nickname.equalsIgnoreCase(u.nickname))) {
                throw new ApiError(513, "nickname is used");
            }
            me.nickname = nickname;
        }
        if (!str(r, "avatar").isEmpty()) {
            me.avatar = str(r, "avatar");
        }
        if (!str(r, "frontCover").isEmpty()) {
            me.frontCover = str(r, "frontCover");
        }
        return new JsonObject();
    }

    private JsonElement follow(JsonObject r, boolean follow) {
        User me = me();
        User other = user(lng(r, "userId"));
        if (other == me) {
            throw new ApiError(-2, "you can not follow yourself");
        }
        if (follow && me.following.add(other.id)) {
            message("follow", other.id, me.id, 0, 0);
        } else if (!follow && me.following.remove(other.id)) {
            messages.removeIf(m -> m.type.equals("follow") && m.userId == other.id && m.createUserId == me.id);
        }
        return new JsonObject();
    }

    // ---- coins, tasks, purchases ----

    private JsonObject task(long taskId) {
        for (JsonElement c : taskCategories) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("taskList")) {
                if (t.getAsJsonObject().get("id").getAsLong() == taskId) {
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static int maxCount(JsonObject task) {
        JsonObject condition = task.getAsJsonObject("conditionParam");
        return condition == null || !condition.has("maxCompleteCount") ? 1 : condition.get("maxCompleteCount").getAsInt();
    }

    private static String today(long taskId) {
        return LocalDate.now() + ":" + taskId;
    }

    private JsonElement taskReport(JsonObject r) {
        User me = me();
        long taskId = lng(r, "taskId");
        JsonObject task = task(taskId);
        if (task == null) {
            throw new ApiError(-2, "no such task");
        }
        int done = me.tasksDone.getOrDefault(today(taskId), 0);
        if (maxCount(task) <= 0 || done >= maxCount(task)) {
            throw new ApiError(403, "task already done");
        }
        me.tasksDone.put(today(taskId), done + 1);
        int coins = task.get("integral").getAsInt();
        earn(me, coins, task.get("name").getAsString(), 0);
        return obj("integral", String.valueOf(coins));
    }

    private JsonElement taskList() {
        User me = me();
        JsonArray list = new JsonArray();
        for (JsonElement c : taskCategories) {
            JsonObject category = c.getAsJsonObject().deepCopy();
            for (JsonElement t : category.getAsJsonArray("taskList")) {
                JsonObject task = t.getAsJsonObject();
                int done = me.tasksDone.getOrDefault(today(task.get("id").getAsLong()), 0);
                task.addProperty("completeStatus", maxCount(task) > 0 && done >= maxCount(task) ? 1 : 2);
            }
            list.add(category);
        }
        JsonObject o = obj("list", list);
        o.addProperty("totalCount", list.size());
        o.addProperty("count", list.size());
        o.addProperty("isEnd", 1);
        o.addProperty("refreshTime", System.currentTimeMillis());
        return o;
    }

    private void earn(User u, int coins, String why, long actUserId) {
        u.integral += coins;
        JsonObject e = new JsonObject();
        e.addProperty("id", ++nextId);
        e.addProperty("crystal", coins);
        e.addProperty("changeDesc", why);
        e.addProperty("createTime", System.currentTimeMillis() / 1000); // seconds, as the history rows read it
        e.addProperty("userId", u.id);
        e.addProperty("actUserId", actUserId);
        u.ledger.add(0, e);
    }

    private JsonElement integral() {
        JsonObject o = new JsonObject();
        o.addProperty("integral", me().integral);
        o.addProperty("crystal", me().integral);
        o.addProperty("count", 0);
        o.addProperty("isEnd", 1);
        return o;
    }

    /** The coin history: CrystalDetail items, or for the raw history call TaskDetailInfo items. */
    private JsonElement ledger(JsonObject r, boolean asTaskDetails) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject e : me().ledger) {
            if (asTaskDetails) {
                JsonObject d = new JsonObject();
                d.add("id", e.get("id"));
                d.add("historyDate", e.get("createTime"));
                d.add("integral", e.get("crystal"));
                d.add("changeName", e.get("changeDesc"));
                items.add(d);
            } else {
                items.add(e);
            }
        }
        return page(items, r);
    }

    private JsonElement setInvitedCode(JsonObject r) {
        User me = me();
        String code = str(r, "invitedCode");
        User inviter = users.stream().filter(u -> code.equalsIgnoreCase(u.invitationCode)).findFirst()
                .orElseThrow(() -> new ApiError(400, "invitation code is not valid"));
        if (inviter == me || me.invitedCode != null) {
            throw new ApiError(409, inviter == me ? "you can not invite yourself" : "invitation code already set");
        }
        me.invitedCode = inviter.invitationCode;
        JsonObject task = task(6);
        int coins = task == null ? 0 : task.get("integral").getAsInt();
        earn(me, coins, "Invited by " + inviter.nickname, inviter.id);
        earn(inviter, coins, "Invited " + me.nickname, me.id);
        return obj("inviteUserNickName", inviter.nickname);
    }

    private JsonElement inviteStatistics() {
        User me = me();
        List<User> invited = users.stream().filter(u -> me.invitationCode.equals(u.invitedCode)).collect(Collectors.toList());
        int coins = me.ledger.stream().filter(e -> invited.stream().anyMatch(u -> u.id == e.get("actUserId").getAsLong()))
                .mapToInt(e -> e.get("crystal").getAsInt()).sum();
        JsonObject o = new JsonObject();
        o.addProperty("inviteIntegral", coins);
        o.addProperty("inviteCount", invited.size());
        return o;
    }

    /** consumeType 1 buys a template, 2 a wallpaper: free for VIP users, else paid in coins, else 403. */
    private JsonElement purchase(JsonObject r) {
        User me = me();
        long target = lng(r, "targetId");
        int type = (int) lng(r, "consumeType");
        int price;
        Set<Long> bought;
        String title;
        if (type == 1) {
            JsonObject t = template(target);
            if (templateOpen(t, me)) {
                return new JsonObject();
            }
            price = t.get("integral").getAsInt();
            bought = me.purchasedTemplates;
            title = t.get("title").getAsString();
        } else if (type == 2) {
            Wallpaper w = paper(target);
            if (paperOpen(w, me)) {
                return new JsonObject();
            }
            price = w.integral;
            bought = me.purchasedWallpapers;
            title = w.title;
        } else {
            throw new ApiError(-2, "unknown consumeType");
        }
        if (me.subscriptionType == 0) {
            if (me.integral < price) {
                throw new ApiError(403, "not enough coins");
            }
            earn(me, -price, "Bought " + title, 0);
        }
        bought.add(target);
        return new JsonObject();
    }

    /** The billing stand-in never pays, so no receipt is verified: not subscribed. */
    private JsonElement verifyReceipt() {
        me();
        JsonObject o = new JsonObject();
        o.addProperty("expire", 0);
        o.addProperty("status", 1);
        o.addProperty("subscriptionType", 0);
        return o;
    }

    // ---- wallpapers ----

    private Wallpaper paper(long id) {
        return Stream.concat(wallpapers.stream(), offers.stream()).filter(w -> w.id == id).findFirst()
                .orElseThrow(() -> new ApiError(201, "wallpaper does not exist"));
    }

    private boolean paperOpen(Wallpaper w, User u) {
        return w.free == 1 || u != null && (u.subscriptionType != 0 || u.id == w.userId || u.purchasedWallpapers.contains(w.id));
    }

    private List<Wallpaper> sorted(Predicate<Wallpaper> filter, Comparator<Wallpaper> order) {
        return wallpapers.stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    private static Comparator<Wallpaper> byNewest() {
        return Comparator.comparingLong((Wallpaper w) -> -w.publishTime).thenComparingLong(w -> -w.id);
    }

    private Comparator<Wallpaper> byLikes() {
        return Comparator.comparingLong((Wallpaper w) -> -likes(w)).thenComparingLong(w -> -w.id);
    }

    private long likes(Wallpaper w) {
        return likes(w, 0);
    }

    /** The likes given in the last days (all of them for days <= 0). */
    private long likes(Wallpaper w, long days) {
        long since = days > 0 ? System.currentTimeMillis() - days * 86_400_000L : Long.MIN_VALUE;
        return users.stream().filter(u -> u.likedWallpapers.contains(w.id)
                && u.likedAt.getOrDefault(w.id, Long.MAX_VALUE) >= since).count();
    }

    private JsonElement recommend(JsonObject r) {
        Set<Long> exclude = new LinkedHashSet<>();
        if (r.has("excludeTopWallpaperIds") && r.get("excludeTopWallpaperIds").isJsonArray()) {
            r.getAsJsonArray("excludeTopWallpaperIds").forEach(e -> exclude.add(e.getAsLong()));
        }
        Comparator<Wallpaper> order = Comparator.comparingDouble((Wallpaper w) -> -w.top).thenComparing(byLikes());
        List<Wallpaper> feed = sorted(w -> !exclude.contains(w.id), order);
        feed.addAll(offers);
        return paperPage(feed, r, "recommend");
    }

    private JsonElement infoRecommend(JsonObject r) {
        long id = lng(r, "wallpaperId");
        Wallpaper of = id == 0 ? null : paper(id);
        return paperPage(sorted(w -> of == null || w != of && (w.categoryId == of.categoryId
                || w.tagIds.stream().anyMatch(of.tagIds::contains)), byLikes()), r, "infoRecommend");
    }

    private long snapId() {
        return wallpapers.stream().mapToLong(w -> w.id).max().orElse(0);
    }

    private JsonElement newPaperCount(JsonObject r) {
        long snap;
        try {
            snap = Long.parseLong(str(r, "snapId"));
        } catch (NumberFormatException e) {
            // no snapshot given: the newest wallpaper the user has seen in the newest list
            snap = viewer == null ? snapId() : viewer.seenNewest;
        }
        long since = snap;
        return obj("count", wallpapers.stream().filter(w -> w.id > since).count());
    }

    private JsonElement userPaperList(JsonObject r) {
        User u = user(lng(r, "userId"));
        List<Wallpaper> list = sorted(w -> w.userId == u.id, byNewest());
        JsonObject o = paperPage(list, r, "user");
        o.addProperty("totalCount", list.size());
        o.addProperty("refreshTime", System.currentTimeMillis());
        o.addProperty("newCount", 0);
        return o;
    }

    private JsonElement albumPaperList(JsonObject r) {
        long albumId = lng(r, "albumId");
        JsonObject album = find(albums, albumId);
        if (album == null) {
            throw new ApiError(201, "album does not exist");
        }
        if (lng(r, "pageIndex") <= 1) {
            album.addProperty("enterCount", album.get("enterCount").getAsInt() + 1);
        }
        return paperPage(sorted(w -> w.albumId == albumId, byNewest()), r, "album");
    }

    private JsonElement featuredCategories(JsonObject r) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement c : categories) {
            JsonObject o = c.getAsJsonObject().deepCopy();
            long id = o.get("id").getAsLong();
            List<Wallpaper> list = sorted(w -> w.categoryId == id, byLikes());
            o.addProperty("wallpaperTotalCount", list.size());
            o.add("wallpaperList", contentList(list.subList(0, Math.min(3, list.size())), "featured"));
            items.add(o);
        }
        return page(items, r);
    }

    private JsonElement moreInfo(JsonObject r) {
        Wallpaper w = paper(lng(r, "wallpaperId"));
        if (!paperOpen(w, me())) {
            throw new ApiError(403, "VIP or coins needed");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        o.add("video", videoJson(w.video, w.duration, w.size));
        o.addProperty("purchaseStatus", 1);
        return o;
    }

    private JsonElement deletePaper(JsonObject r) {
        Wallpaper w = paper(lng(r, "wallpaperId"));
        if (w.userId != me().id) {
            throw new ApiError(403, "only the author can delete it");
        }
        wallpapers.remove(w);
        comments.removeIf(c -> c.wallpaperId == w.id);
        messages.removeIf(m -> m.wallpaperId == w.id);
        return new JsonObject();
    }

    private JsonElement likePaper(JsonObject r, boolean like) {
        User me = me();
        Wallpaper w = paper(lng(r, "wallpaperId"));
        if (like && me.likedWallpapers.add(w.id)) {
            me.likedAt.put(w.id, System.currentTimeMillis());
            message("like", w.userId, me.id, w.id, 0);
        } else if (!like && me.likedWallpapers.remove(w.id)) {
            messages.removeIf(m -> m.type.equals("like") && m.wallpaperId == w.id && m.createUserId == me.id);
        }
        return new JsonObject();
    }

    /** PublishInfo: the video and image urls are the storage paths the app uploaded to. */
    private JsonElement publish(JsonObject r) {
        User me = me();
        JsonObject video = r.has("video") && r.get("video").isJsonObject() ? r.getAsJsonObject("video") : new JsonObject();
        JsonArray versions = video.has("videoVersions") ? video.getAsJsonArray("videoVersions") : new JsonArray();
        JsonArray images = r.has("images") ? r.getAsJsonArray("images") : new JsonArray();
        if (versions.size() == 0 || images.size() == 0) {
            throw new ApiError(-2, "video and cover are needed");
        }
        Wallpaper w = new Wallpaper();
        w.id = ++nextId;
        w.userId = me.id;
        w.title = str(r, "title");
        w.desc = str(r, "desc");
        w.categoryId = lng(r, "categoryId");
        w.templateId = lng(r, "templateId");
        w.free = (int) lng(r, "free");
        w.integral = (int) lng(r, "integral");
        w.isOriginal = (int) lng(r, "isOriginal");
        w.cover = str(images.get(0).getAsJsonObject(), "url");
        w.video = str(versions.get(0).getAsJsonObject(), "url");
        w.size = lng(versions.get(0).getAsJsonObject(), "size");
        w.duration = lng(video, "duration");
        w.publishTime = System.currentTimeMillis();
        w.status = 3; // under review
        if (r.has("tags") && r.get("tags").isJsonArray()) {
            for (JsonElement t : r.getAsJsonArray("tags")) {
                String name = str(t.getAsJsonObject(), "displayContent");
                if (!name.isEmpty()) {
                    w.tagIds.add(tagId(name));
                }
            }
        }
        wallpapers.add(w);
        return paperJson(w);
    }

    private long tagId(String name) {
        for (JsonElement t : tags) {
            if (t.getAsJsonObject().get("displayContent").getAsString().equalsIgnoreCase(name)) {
                return t.getAsJsonObject().get("id").getAsLong();
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", ++nextId);
        t.addProperty("displayContent", name);
        tags.add(t);
        return nextId;
    }

    // ---- comments ----

    private Comment comment(long wallpaperId, long commentId) {
        return comments.stream().filter(c -> c.id == commentId && c.wallpaperId == wallpaperId).findFirst()
                .orElseThrow(() -> new ApiError(202, "comment does not exist"));
    }

    private JsonElement commentList(JsonObject r) {
        Wallpaper w = paper(lng(r, "wallpaperId"));
        List<JsonElement> items = comments.stream().filter(c -> c.wallpaperId == w.id)
                .sorted(Comparator.comparingLong((Comment c) -> -c.createTime).thenComparingLong(c -> -c.id))
                .map(this::commentJson).collect(Collectors.toList());
        JsonObject o = page(items, r);
        o.remove("count");
        o.remove("tips");
        o.remove("snapId");
        return o;
    }

    private JsonElement comment(JsonObject r) {
        User me = me();
        Wallpaper w = paper(lng(r, "wallpaperId"));
        String content = str(r, "content").trim();
        if (content.isEmpty()) {
            throw new ApiError(-2, "comment is empty");
        }
        Comment c = new Comment();
        c.id = ++nextId;
        c.wallpaperId = w.id;
        c.userId = me.id;
        c.content = content;
        c.createTime = System.currentTimeMillis();
        comments.add(c);
        message("comment", w.userId, me.id, w.id, c.id);
        return obj("comment", commentJson(c));
    }

    private JsonElement deleteComment(JsonObject r) {
        Comment c = comment(lng(r, "wallpaperId"), lng(r, "commentId"));
        if (c.userId != me().id && paper(c.wallpaperId).userId != me().id) {
            throw new ApiError(403, "only the writer or the author can delete it");
        }
        comments.remove(c);
        messages.removeIf(m -> m.commentId == c.id);
        users.forEach(u -> u.likedComments.remove(c.id));
        return new JsonObject();
    }

    private JsonElement likeComment(JsonObject r, boolean like) {
        Comment c = comment(lng(r, "wallpaperId"), lng(r, "commentId"));
        if (like) {
            me().likedComments.add(c.id);
        } else {
            me().likedComments.remove(c.id);
        }
        return new JsonObject();
    }

    private JsonElement likeAlbum(JsonObject r, boolean like) {
        long id = lng(r, "albumId");
        if (find(albums, id) == null) {
            throw new ApiError(201, "album does not exist");
        }
        if (like) {
            me().likedAlbums.add(id);
        } else {
            me().likedAlbums.remove(id);
        }
        return new JsonObject();
    }

    // ---- search ----

    private static String keyword(JsonObject r) {
        return str(r, "keywords").trim().toLowerCase(Locale.ROOT);
    }

    private static boolean contains(String text, String key) {
        return key.isEmpty() || text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }

    private JsonElement hotWord(JsonObject r) {
        String key = keyword(r);
        List<JsonElement> list = new ArrayList<>();
        hotWords.forEach(h -> {
            if (contains(h.getAsJsonObject().get("displayContent").getAsString(), key)) {
                list.add(h);
            }
        });
        list.sort(Comparator.comparingInt(h -> -h.getAsJsonObject().get("searchCount").getAsInt()));
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return obj("list", array);
    }

    private JsonElement searchPapers(JsonObject r) {
        String key = keyword(r);
        if (!key.isEmpty()) {
            JsonObject word = null;
            for (JsonElement h : hotWords) {
                if (h.getAsJsonObject().get("displayContent").getAsString().equalsIgnoreCase(key)) {
                    word = h.getAsJsonObject();
                }
            }
            if (word == null) {
                word = new JsonObject();
                word.addProperty("id", ++nextId);
                word.addProperty("displayContent", key);
                word.addProperty("type", 1);
                word.addProperty("status", 1);
                word.addProperty("searchCount", 0);
                hotWords.add(word);
            }
            word.addProperty("searchCount", word.get("searchCount").getAsInt() + 1);
        }
        return paperPage(sorted(w -> contains(w.title, key) || contains(w.desc, key)
                || w.tagIds.stream().anyMatch(t -> contains(find(tags, t).get("displayContent").getAsString(), key)), byLikes()), r, "search");
    }

    private JsonElement searchTags(JsonObject r) {
        String key = keyword(r);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement t : tags) {
            JsonObject o = t.getAsJsonObject().deepCopy();
            if (contains(o.get("displayContent").getAsString(), key)) {
                long id = o.get("id").getAsLong();
                o.addProperty("wallpaperCount", wallpapers.stream().filter(w -> w.tagIds.contains(id)).count());
                items.add(o);
            }
        }
        return page(items, r);
    }

    private JsonElement searchAlbums(JsonObject r) {
        String key = keyword(r);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement a : albums) {
            JsonObject o = a.getAsJsonObject().deepCopy();
            if (contains(o.get("title").getAsString(), key) || contains(o.get("desc").getAsString(), key)) {
                long id = o.get("id").getAsLong();
                JsonArray images = new JsonArray();
                sorted(w -> w.albumId == id, byNewest()).stream().limit(2).forEach(w -> images.add(image(w.cover)));
                o.add("images", images);
                o.addProperty("likeCount", users.stream().filter(u -> u.likedAlbums.contains(id)).count());
                o.addProperty("isLiked", viewer != null && viewer.likedAlbums.contains(id) ? 1 : 0);
                items.add(o);
            }
        }
        int size = (int) lng(r, "pageSize");
        return page(items, (int) lng(r, "pageIndex"), size > 0 ? size : PAGE);
    }

    private JsonElement recommendTags() {
        List<JsonObject> list = new ArrayList<>();
        tags.forEach(t -> list.add(t.getAsJsonObject()));
        list.sort(Comparator.comparingLong(t -> -wallpapers.stream()
                .filter(w -> w.tagIds.contains(t.get("id").getAsLong())).count()));
        JsonArray array = new JsonArray();
        list.forEach(t -> array.add(obj("displayContent", t.get("displayContent"))));
        return obj("list", array);
    }

    // ---- templates ----

    private JsonObject template(long id) {
        JsonObject t = find(templates, id);
        if (t == null) {
            throw new ApiError(201, "template does not exist");
        }
        return t;
    }

    private boolean templateOpen(JsonObject t, User u) {
        return t.get("free").getAsInt() == 1
                || u != null && (u.subscriptionType != 0 || u.purchasedTemplates.contains(t.get("id").getAsLong()));
    }

    /** TemplateContentInfo; the resource zip is named only once the template is free, bought or VIP. */
    private JsonObject templateJson(JsonObject t) {
        JsonObject o = t.deepCopy();
        long id = o.get("id").getAsLong();
        boolean open = templateOpen(t, viewer);
        o.addProperty("wallpaperCount", wallpapers.stream().filter(w -> w.templateId == id).count());
        o.addProperty("purchaseStatus", open ? 1 : 0);
        if (!open) {
            o.addProperty("resourceUrl", "");
        }
        return o;
    }

    private JsonElement templatePage(Predicate<JsonObject> filter, JsonObject r) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement t : templates) {
            if (filter.test(t.getAsJsonObject())) {
                JsonObject item = new JsonObject();
                item.addProperty("type", "template");
                item.add("content", templateJson(t.getAsJsonObject()));
                items.add(item);
            }
        }
        return page(items, r);
    }

    // ---- files ----

    /** FileTokenInfo: the FireBaseInfo for an upload of the given type, encrypted as the app decrypts it. */
    private JsonElement fileToken(JsonObject r) {
        User me = me();
        String folder;
        try {
            if (str(r, "secretkey").isEmpty()) {
                throw new IllegalArgumentException("no secretkey");
            }
            long type = JsonParser.parseString(FileTokenCipher.decrypt(str(r, "data"))).getAsJsonObject().get("type").getAsLong();
            folder = type == 1 ? "avatar/" : type == 3 ? "feedback/" : type == 5 ? "wallpaper/" : null;
        } catch (Exception e) {
            throw new ApiError(-2, "file token request can not be read");
        }
        if (folder == null) {
            throw new ApiError(-2, "unknown file type");
        }
        long now = System.currentTimeMillis();
        JsonObject info = new JsonObject();
        info.addProperty("bucket", BUCKET);
        info.addProperty("path", folder + me.id + "/");
        info.addProperty("firebaseToken", "stand-in-token-" + me.id + "-" + now);
        info.addProperty("domain", base + "/storage/");
        info.addProperty("epochMilliSecond", now);
        info.addProperty("env", ENV);
        try {
            return obj("result", FileTokenCipher.encrypt(info.toString()));
        } catch (Exception e) {
            throw new ApiError(-1, "file token can not be made");
        }
    }

    /** A URL as the app fetches it: seed media are absolute, uploaded paths live in the storage. */
    private String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return base + "/storage/" + ENV + (path.startsWith("/") ? path.substring(1) : path);
    }

    // ---- messages ----

    private void message(String type, long to, long from, long wallpaperId, long commentId) {
        if (to == from) {
            return;
        }
        Message m = new Message();
        m.id = ++nextId;
        m.type = type;
        m.userId = to;
        m.createUserId = from;
        m.wallpaperId = wallpaperId;
        m.commentId = commentId;
        m.createTime = System.currentTimeMillis();
        messages.add(m);
    }

    private List<Message> inbox(User me, String type) {
        return messages.stream().filter(m -> m.type.equals(type) && (m.userId == me.id || m.userId == 0))
                .sorted(Comparator.comparingLong((Message m) -> -m.createTime).thenComparingLong(m -> -m.id))
                .collect(Collectors.toList());
    }

    /** MessageListResp for one type (like, follow, comment, notify); the page is then read. */
    private JsonElement messageList(JsonObject r) {
        User me = me();
        List<Message> list = inbox(me, str(r, "type"));
        List<JsonElement> items = list.stream().map(m -> messageJson(m, me)).collect(Collectors.toList());
        JsonObject o = page(items, r);
        int from = Math.max((int) lng(r, "pageIndex") - 1, 0) * PAGE;
        list.stream().skip(from).limit(PAGE).forEach(m -> me.readMessages.add(m.id));
        JsonObject answer = new JsonObject();
        answer.add("list", o.get("list"));
        answer.add("isEnd", o.get("isEnd"));
        return answer;
    }

    private JsonElement newMessageCount() {
        User me = me();
        JsonObject o = new JsonObject();
        for (String type : new String[]{"like", "notify", "follow", "comment"}) {
            o.addProperty("new" + Character.toUpperCase(type.charAt(0)) + type.substring(1) + "Count",
                    inbox(me, type).stream().filter(m -> !me.readMessages.contains(m.id)).count());
        }
        return o;
    }

    private JsonObject messageJson(Message m, User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("type", m.type.equals("like") ? 1 : m.type.equals("follow") ? 2 : m.type.equals("comment") ? 3 : 4);
        o.addProperty("userId", me.id);
        o.addProperty("wallpaperId", m.wallpaperId);
        o.addProperty("commentId", m.commentId);
        o.addProperty("createUserId", m.createUserId);
        o.addProperty("createTime", m.createTime / 1000); // seconds, as the message rows read it
        o.addProperty("isRead", me.readMessages.contains(m.id) ? 1 : 0);
        o.addProperty("status", 1);
        o.addProperty("title", m.title);
        o.addProperty("content", m.content);
        User from = users.stream().filter(u -> u.id == m.createUserId).findFirst().orElse(null);
        if (from != null) {
            o.add("user", userJson(from));
        }
        Wallpaper w = wallpapers.stream().filter(x -> x.id == m.wallpaperId).findFirst().orElse(null);
        if (w != null) {
            JsonObject p = new JsonObject();
            JsonObject full = paperJson(w);
            for (String key : new String[]{"id", "status", "publishTime", "templateId", "isOriginal", "userId",
                    "title", "categoryId", "images", "video", "integral"}) {
                p.add(key, full.get(key));
            }
            o.add("wallpaper", p);
        }
        comments.stream().filter(c -> c.id == m.commentId).findFirst().ifPresent(c -> {
            JsonObject small = new JsonObject();
            small.addProperty("id", c.id);
            small.addProperty("content", c.content);
            o.add("comment", small);
        });
        return o;
    }

    // ---- JSON of the state, as the viewer sees it ----

    List<String> pushTokens() {
        return users.stream().map(u -> u.pushToken).filter(t -> t != null).collect(Collectors.toList());
    }

    /** The comments on a wallpaper (CommentInfo), oldest first; the liking users are counted. */
    JsonArray comments(long wallpaperId) {
        JsonArray out = new JsonArray();
        comments.stream().filter(c -> c.wallpaperId == wallpaperId).forEach(c -> out.add(commentJson(c)));
        return out;
    }

    private User me() {
        if (viewer == null) {
            throw new ApiError(509, "login expired you need login again!");
        }
        return viewer;
    }

    private User user(long id) {
        return users.stream().filter(u -> u.id == id).findFirst().orElseThrow(() -> new ApiError(501, "no such user"));
    }

    private long fans(User u) {
        return users.stream().filter(x -> x.following.contains(u.id)).count();
    }

    /** UserInfo (and SearchUserInfo, which has the same fields). */
    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("userType", 0);
        o.addProperty("accountType", 0);
        o.addProperty("nickname", u.nickname);
        o.addProperty("userRoleType", 0);
        o.addProperty("avatar", url(u.avatar));
        o.addProperty("frontCover", url(u.frontCover));
        o.addProperty("gmtTimezone", 0);
        o.addProperty("wallpaperCount", wallpapers.stream().filter(w -> w.userId == u.id).count());
        o.addProperty("isFollowed", viewer != null && viewer.following.contains(u.id) ? 1 : 0);
        o.addProperty("fansCount", fans(u));
        o.addProperty("followCount", u.following.size());
        o.addProperty("likeCount", wallpapers.stream().filter(w -> w.userId == u.id).mapToLong(this::likes).sum());
        o.addProperty("integral", u.integral);
        o.addProperty("registrationTime", u.registrationTime);
        o.addProperty("invitationCode", u.invitationCode);
        o.addProperty("invitedCode", u.invitedCode);
        o.addProperty("subscriptionType", u.subscriptionType);
        o.addProperty("blacklistType", u.blacklistType);
        o.addProperty("shareUrl", base + "/page/share?userId=" + u.id);
        return o;
    }

    private JsonObject image(String path) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url(path));
        o.addProperty("width", 544);
        o.addProperty("height", 960);
        return o;
    }

    private JsonObject videoJson(String path, long duration, long size) {
        JsonObject version = new JsonObject();
        version.addProperty("url", url(path));
        version.addProperty("size", size);
        version.addProperty("resolution", 1);
        JsonArray versions = new JsonArray();
        versions.add(version);
        JsonObject o = new JsonObject();
        o.addProperty("duration", duration);
        o.addProperty("voiced", 0);
        o.add("videoVersions", versions);
        return o;
    }

    /** WallpaperEntry. */
    private JsonObject paperJson(Wallpaper w) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        o.addProperty("likeCount", likes(w));
        o.addProperty("enterCount", w.enterCount);
        o.addProperty("isLiked", viewer != null && viewer.likedWallpapers.contains(w.id) ? 1 : 0);
        o.addProperty("categoryId", w.categoryId);
        o.addProperty("commentCount", comments.stream().filter(c -> c.wallpaperId == w.id).count());
        o.addProperty("contentType", w.contentType);
        if (w.integralTask != null) {
            o.add("integralTask", w.integralTask);
        }
        o.addProperty("free", w.free);
        o.addProperty("integral", w.integral);
        o.addProperty("status", w.status);
        o.addProperty("userId", w.userId);
        o.addProperty("publishTime", w.publishTime / 1000); // seconds, as the labels read it
        o.addProperty("desc", w.desc);
        o.addProperty("title", w.title);
        o.addProperty("shareCount", 0);
        o.addProperty("isOriginal", w.isOriginal);
        o.addProperty("top", w.top);
        o.addProperty("distCount", 0);
        o.addProperty("shareUrl", base + "/page/share?wallpaperId=" + w.id);
        o.addProperty("taskId", 0);
        o.addProperty("newPublish", 0);
        o.addProperty("purchaseStatus", w.free != 1 && paperOpen(w, viewer) ? 1 : 0);
        users.stream().filter(u -> u.id == w.userId).findFirst().ifPresent(u -> o.add("author", userJson(u)));
        JsonArray images = new JsonArray();
        images.add(image(w.cover));
        o.add("images", images);
        o.add("video", videoJson(w.video, w.duration, w.size));
        JsonArray tagList = new JsonArray();
        w.tagIds.forEach(id -> {
            JsonObject t = find(tags, id);
            if (t != null) {
                tagList.add(t);
            }
        });
        o.add("tags", tagList);
        o.addProperty("templateId", w.templateId);
        o.add("labelImgIds", new JsonArray());
        return o;
    }

    /** CommentInfo. */
    private JsonObject commentJson(Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("wallpaperId", c.wallpaperId);
        o.addProperty("userId", c.userId);
        o.addProperty("content", c.content);
        o.addProperty("likeCount", users.stream().filter(u -> u.likedComments.contains(c.id)).count());
        o.addProperty("isLiked", viewer != null && viewer.likedComments.contains(c.id) ? 1 : 0);
        o.addProperty("createTime", c.createTime / 1000); // seconds, as the comment rows read it
        o.addProperty("status", 1);
        users.stream().filter(u -> u.id == c.userId).findFirst().ifPresent(u -> o.add("user", userJson(u)));
        return o;
    }

    /** ContentListInfo items: {type "wallpaper", contentSource, content WallpaperEntry}. */
    private JsonArray contentList(List<Wallpaper> list, String source) {
        JsonArray array = new JsonArray();
        for (Wallpaper w : list) {
            JsonObject item = new JsonObject();
            item.addProperty("type", "wallpaper");
            item.addProperty("contentSource", source);
            item.add("content", paperJson(w));
            array.add(item);
        }
        return array;
    }

    private JsonObject paperPage(List<Wallpaper> list, JsonObject r, String source) {
        List<JsonElement> items = new ArrayList<>();
        contentList(list, source).forEach(items::add);
        return page(items, r);
    }

    private JsonObject userPage(List<User> list, JsonObject r) {
        return page(list.stream().map(this::userJson).collect(Collectors.toList()), r);
    }

    private JsonObject page(List<JsonElement> items, JsonObject r) {
        return page(items, (int) lng(r, "pageIndex"), PAGE);
    }

    /** One page (pageIndex from 1) of a list answer: {list, count, isEnd, tips, snapId}. */
    private JsonObject page(List<JsonElement> items, int pageIndex, int size) {
        int from = Math.max(pageIndex - 1, 0) * size;
        JsonArray list = new JsonArray();
        items.stream().skip(from).limit(size).forEach(list::add);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("count", list.size());
        o.addProperty("isEnd", from + size >= items.size() ? 1 : 0);
        o.addProperty("tips", "");
        o.addProperty("snapId", String.valueOf(snapId()));
        return o;
    }

    // ---- small helpers ----

    private static JsonObject find(JsonArray array, long id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    private static String str(JsonObject r, String key) {
        JsonElement e = r.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static long lng(JsonObject r, String key) {
        try {
            return (long) Double.parseDouble(str(r, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
