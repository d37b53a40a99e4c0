package com.quanomex.coconut.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.quanomex.coconut.server.StandInServer.m;
import static com.quanomex.coconut.server.StandInServer.now;
import static com.quanomex.coconut.server.StandInServer.text;

/** A user of the stand-in server, with what the app's flows keep on the server side. */
class Account {
    /** Experience (KHR bet) from which each level starts. */
    static final long[] LEVELS = {0, 100000, 500000, 2000000, 10000000};

    final int id;
    final String uid;
    final long regTime = now();
    String phone, username, pwd, payPwd, fbId, tiktokId, avator = "", vip = "0", signDay = "", shareDay = "", pendingOrder;
    long wallet, bonus, points;
    boolean cancelled, payPwdReset;
    int linkVer;
    Account inviter;
    final List<Account> downlines = new ArrayList<>();
    /** Log entries, oldest first; wallet entries carry "kind": 1 transfer, 2 bet, 3 top-up, 4 withdraw. */
    final List<Map<String, Object>> walletLog = new ArrayList<>(), bonusLog = new ArrayList<>(), pointLog = new ArrayList<>();
    final List<Map<String, Object>> news = new ArrayList<>(), records = new ArrayList<>(), tickets = new ArrayList<>(), coupons = new ArrayList<>();
    final List<Games.Order> orders = new ArrayList<>();

    Account(int id) {
        this.id = id;
        this.uid = String.valueOf(10000000 + id);
    }

    long experience() {
        long e = 0;
        for (Games.Order o : orders) if (!"2".equals(o.status)) e += o.net;
        return e;
    }

    int level() {
        int l = 0;
        for (long min : LEVELS) if (experience() >= min) l++;
        return l;
    }

    /** The user as LoginBean / RegisterBean carry it. */
    Map<String, Object> info(String token) {
        return m("phone", phone == null ? "" : phone, "uid", uid, "username", username, "is_fb", fbId == null ? "0" : "1",
                "token", token, "wallet", String.valueOf(wallet), "bonus", String.valueOf(bonus), "avator", avator,
                "fb_times", phone == null ? "1" : "2", "level", String.valueOf(level()), "user_status", "1",
                "vip_status", vip, "is_google_review", "0");
    }

    Map<String, Object> log(StandInServer s, List<Map<String, Object>> log, Object... kv) {
        Map<String, Object> e = m("id", String.valueOf(s.nextId()), "add_time", String.valueOf(now()), "status", "1");
        e.putAll(m(kv));
        log.add(e);
        return e;
    }

    void points(StandInServer s, long delta, String info) {
        points += delta;
        Map<String, Object> e = log(s, pointLog, "types", delta >= 0 ? "1" : "2", "info", info, "points", String.valueOf(Math.abs(delta)), "time", String.valueOf(now()));
        e.put("log_id", e.get("id"));
    }

    void message(StandInServer s, String title, String content, String cate) {
        news.add(m("id", String.valueOf(s.nextId()), "title", title, "content", content, "news_cate", cate, "is_read", "0",
                "create_time", text(now()), "send_time", String.valueOf(now()), "pending", cate));
    }

    Map<String, Object> find(List<Map<String, Object>> items, String key, String id) {
        for (Map<String, Object> e : items) if (String.valueOf(e.get(key)).equals(id)) return e;
        throw new StandInServer.Fail("_3006", "Record not found");
    }
}
