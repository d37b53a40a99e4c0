package com.quanomex.coconut.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanomex.coconut.server.StandInServer.Fail;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.quanomex.coconut.server.StandInServer.ZONE;
import static com.quanomex.coconut.server.StandInServer.digit;
import static com.quanomex.coconut.server.StandInServer.m;
import static com.quanomex.coconut.server.StandInServer.now;
import static com.quanomex.coconut.server.StandInServer.num;
import static com.quanomex.coconut.server.StandInServer.ok;
import static com.quanomex.coconut.server.StandInServer.page;
import static com.quanomex.coconut.server.StandInServer.text;

/**
 * The stand-in's play paths: the hall's draws (a fixed daily schedule, results taken from a hash
 * of the session), football matches (a fixed set of events and teams, kick-offs every day), games,
 * scratch tickets, and the orders placed on them, settled once their draw or match is over.
 */
class Games {
    static final long ODD_2D = 90, ODD_3D = 800, ODD_5D = 80000;
    /** Draw hours (GMT+7) of each day's sessions; sales stop STOP seconds before a draw. */
    static final int[] HOURS = {9, 11, 13, 15, 17, 19, 21, 23};
    static final long STOP = 120, MATCH = 6300, CLOSE = 300;
    static final String[] EVENTS = {"World Cup", "Premier League", "Champions League"};
    static final String[][] TEAMS = {
            {"Brazil", "Argentina", "France", "Germany", "Spain", "England", "Portugal", "Netherlands"},
            {"Red Lions", "Blue Eagles", "Green Wolves", "Black Bears", "White Sharks", "Gold Tigers", "Silver Hawks", "Iron Bulls"},
            {"North FC", "South FC", "East United", "West United", "River City", "Harbor Town", "Mountain SC", "Valley SC"}};
    static final String[][] PLAYS = {{"1", "1X2"}, {"2", "Handicap"}, {"3", "Over/Under 2.5"}, {"4", "Correct Score"}};
    static final String[][] SCORES = {{"1:0", "2:0", "2:1", "3:0", "3:1", "3:2"}, {"0:0", "1:1", "2:2", "3:3"}, {"0:1", "0:2", "1:2", "0:3", "1:3", "2:3"}};
    static final String[][] GAMES = {{"25", "Scratch cards"}, {"31", "Lucky slots"}, {"32", "Fishing"}, {"33", "Baccarat"}};
    /** Scratch tickets: serial, prize level (0 = no prize), amount. */
    static final String[][] TICKETS = {{"SC240001", "3", "10000"}, {"SC240002", "0", "0"}, {"SC240003", "2", "50000"},
            {"SC240004", "1", "200000"}, {"SC240005", "0", "0"}, {"SC240006", "3", "10000"}};

    /** A lottery order (issue set) or a football bet (contest set). */
    static class Order {
        final long id;
        final long time = now();
        final Account owner;
        String issue, contest, play, role, roleName, gameName, odd, status = "0";
        long total, net, payOut;
        List<Map<String, Object>> lines = new ArrayList<>();
        Map<String, Object> coupon;

        Order(StandInServer s, Account owner) {
            this.id = s.nextId();
            this.owner = owner;
            owner.orders.add(this);
        }

        String product() {
            return issue != null ? String.valueOf(lines.get(0).get("bet_type")) : "Football";
        }
    }

    static void register(StandInServer s) {
        Map<String, StandInServer.Route> r = s.routes;
        StandInServer.Route hall = q -> ok("data", hall(s, q.base));
        r.put("hall/GetData", q -> ok("data", sessions()));
        r.put("hall/GetData20", hall);
        r.put("hall/GetSRData", q -> ok("data", results("", 6)));
        r.put("hall/GetResultData", q -> ok("data", results(q.s("last_issue"), 10)));
        r.put("order/getNowResult", q -> ok("data", result(lastDrawn())));
        r.put("coupon/GetActive", q -> {
            Account a = q.user();
            List<Map<String, Object>> lines = lines(q.need("order_info"));
            a.pendingOrder = q.s("order_info");
            long[] t = totals(lines);
            List<Map<String, Object>> usable = new ArrayList<>();
            for (Map<String, Object> c : a.coupons) if (usable(c, t)) usable.add(c);
            return ok("data", m("order_data", m("1", "" + t[1], "2", "" + t[2], "3", "" + t[3], "4", "" + t[4], "5", "" + t[5]), "coupon", usable));
        });
        r.put("order", q -> {
            Account a = q.user();
            if (a.pendingOrder == null) throw new Fail("_3007", "No bets to submit");
            lottery(s, a, q.need("issue"), a.pendingOrder, q.s("coupon_id"));
            a.pendingOrder = null;
            return ok("message", "Order placed");
        });
        r.put("order/PayOrder", q -> {
            lottery(s, q.user(), q.need("issue"), q.need("order_info"), "");
            return ok("message", "Order placed");
        });
        r.put("order/GetOrderList", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : q.user().orders) {
                String type = q.s("type");
                if ("3".equals(type) && !"0".equals(o.status) || "4".equals(type) && !"1".equals(o.status) || "2".equals(type) && o.time < now() - 7 * 86400) continue;
                list.add(m("order_id", String.valueOf(o.id), "issue", o.issue == null ? "" : o.issue, "bet_time", text(o.time),
                        "net_pay", String.valueOf(o.net), "pay_out", String.valueOf(o.payOut), "status", o.status));
            }
            return ok("data", page(list, "order_id", q.s("last_order"), null));
        });
        r.put("order/GetOrderInfo", q -> {
            Order o = null;
            for (Order x : q.user().orders) if (String.valueOf(x.id).equals(q.s("order_id"))) o = x;
            if (o == null) throw new Fail("_3006", "Order not found");
            Map<String, Object> d = m("order_id", String.valueOf(o.id), "issue", o.issue == null ? "" : o.issue, "bet_time", text(o.time),
                    "net_pay", String.valueOf(o.net), "status", o.status, "pay_out", String.valueOf(o.payOut), "bet_time_sort", o.time, "add_time", String.valueOf(o.time));
            if (o.issue != null) {
                Map<String, Object> draw = m("issue", o.issue, "lottery_time", String.valueOf(drawTime(o.issue)), "now_time", String.valueOf(now()));
                if (drawTime(o.issue) <= now()) draw.putAll(result(o.issue));
                d.putAll(m("lottery_data", draw, "coupon_info", o.coupon, "original_info", o.lines));
            } else {
                String[] teams = teams(o.contest);
                d.putAll(m("home", teams[0], "guest", teams[1], "game_name", o.gameName, "role_name", o.roleName, "amount", String.valueOf(o.total),
                        "odd", o.odd, "type", o.play, "event_info", EVENTS[o.contest.charAt(8) - '1']));
                if (!"0".equals(o.status)) d.putAll(m("home_score", "" + score(o.contest)[0], "guest_score", "" + score(o.contest)[1]));
            }
            return ok("data", d);
        });

        // football
        r.put("ball/GetEvent", q -> {
            List<Map<String, Object>> events = new ArrayList<>();
            for (int e = 0; e < EVENTS.length; e++) events.add(m("id", String.valueOf(e + 1), "name", EVENTS[e]));
            return ok("data", events);
        });
        r.put("ball/GetContest", q -> {
            List<String> ids = upcoming(q.s("event_id"), false);
            List<Map<String, Object>> list = new ArrayList<>();
            int from = (int) Math.max(0, (num(q.s("page")) - 1) * 10);
            for (int i = from; i < Math.min(ids.size(), from + 10); i++) list.add(contest(ids.get(i), q.base));
            return ok("data", list, "gamerole", roles());
        });
        r.put("ball/GetContestInfo", q -> ok("data", List.of(contest(contestId(q.need("contest_id")), q.base)), "gamerole", roles()));
        r.put("ball/order", q -> {
            Account a = q.user();
            JsonArray bets = array(q.need("order_info"));
            List<Map<String, Object>> sent = new ArrayList<>(), changed = new ArrayList<>();
            long total = 0;
            for (JsonElement e : bets) {
                JsonObject b = e.getAsJsonObject();
                String id = contestId(str(b, "contest_id"));
                if (now() >= start(id) - CLOSE) throw new Fail("_3002", "Betting on this match has closed");
                String[] option = option(id, str(b, "game_id"), str(b, "role_id"));
                long amount = (long) num2(str(b, "amount"));
                if (amount <= 0) throw new Fail("_3002", "Please enter a correct amount");
                total += amount;
                Map<String, Object> bet = m("contest_id", id, "game_id", option[0], "role_id", option[1], "amount", String.valueOf(amount),
                        "odd", option[3], "role_name", option[2], "game_name", play(option[0]), "flag_odds_change", 0);
                sent.add(bet);
                if (num2(str(b, "odd")) != num2(option[3])) {
                    bet.put("flag_odds_change", 1);
                    changed.add(bet);
                }
            }
            if (!changed.isEmpty()) throw new Fail("_4101", "The odds have changed, please check your bets", changed);
            if (total > a.wallet) throw new Fail("_3004", "Insufficient balance, please top up");
            for (Map<String, Object> bet : sent) {
                Order o = new Order(s, a);
                o.contest = (String) bet.get("contest_id");
                o.play = (String) bet.get("game_id");
                o.role = (String) bet.get("role_id");
                o.roleName = (String) bet.get("role_name");
                o.gameName = (String) bet.get("game_name");
                o.odd = (String) bet.get("odd");
                o.total = o.net = num(bet.get("amount"));
                a.wallet -= o.net;
                a.log(s, a.walletLog, "kind", 2, "money", String.valueOf(o.net), "info", "Football bet", "order_id", String.valueOf(o.id), "bet_time", text(o.time));
            }
            return ok("data", sent);
        });

        // VIP and games
        r.put("vip/home", q -> {
            Account a = vip(q.user());
            List<String> ids = upcoming("", true);
            List<Map<String, Object>> big = new ArrayList<>(), small = new ArrayList<>();
            for (String[] g : GAMES) (big.size() < 2 ? big : small).add(m("id", g[0], "type", "1", "img", q.base + "img/game_" + g[0] + ".png"));
            Map<String, Object> fg = m("key", "FG", "info", m("display_status", "1", "Description", "Guess the match", "now_time", String.valueOf(now()),
                    "ball", balls(s, ids, q.base), "money_list", amounts()));
            return ok("data", m("info", m("wallet", String.valueOf(a.wallet), "announcement", winners(s)),
                    "list", List.of(fg, m("key", "AG", "info", m("big_list", big, "small_list", small)))));
        });
        r.put("vip/NowNextBall", q -> ok("data", balls(s, upcoming("", true), q.base)));
        r.put("vip/game", q -> {
            vip(q.user());
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] g : GAMES) list.add(m("game_id", g[0], "game_name", g[1], "game_img", q.base + "img/game_" + g[0] + ".png"));
            return ok("data", list);
        });
        r.put("vip/TipInfo", q -> ok("message", "1".equals(q.user().vip) ? "You are a VIP member"
                : "Accept the VIP invitation in your messages to join VIP"));
        r.put("game/GetGameUrl", q -> {
            q.user();
            String name = game(q.need("game_id"));
            return ok("message", name, "url", q.base + "frontend/game/index?id=" + q.s("game_id") + "&token=" + q.s("token"), "screen", "1",
                    "if_btn", "1", "if_call", "0", "logout_url", "", "status_bar", "1", "screen_rotation", "0");
        });
        r.put("game/logout", q -> {
            q.user();
            return ok();
        });
        r.put("card/scanToCash", q -> {
            Account a = q.user();
            String[] t = null;
            for (String[] x : TICKETS) if (q.need("scan_info").contains(x[0])) t = x;
            if (t == null) throw new Fail("_3006", "This ticket is not valid");
            if ("0".equals(t[1])) throw new Fail("_5005", "Sorry, this ticket did not win");
            Map<String, Object> paid = null;
            for (Account x : s.accounts) for (Map<String, Object> e : x.tickets) if (t[0].equals(e.get("s_serial_num"))) paid = e;
            if (paid == null) {
                paid = m("id", String.valueOf(s.nextId()), "s_name", "Scratch card", "s_serial_num", t[0], "s_safe_code", StandInServer.hash(t[0]).substring(0, 6).toUpperCase(),
                        "level", t[1], "amount", t[2], "cash_status", "2", "cash_time", String.valueOf(now()));
                a.tickets.add(paid);
                a.wallet += num(t[2]);
                a.log(s, a.walletLog, "kind", 2, "money", t[2], "info", "Scratch card prize", "order_id", t[0]);
            }
            Map<String, Object> d = new LinkedHashMap<>(paid);
            for (String k : new String[]{"level", "amount", "cash_status", "cash_time"}) d.put(k, num(paid.get(k)));
            return ok("data", d);
        });
    }

    // ---- draws ----

    static String issue(LocalDate d, int i) {
        return d.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + String.format("%02d", i + 1);
    }

    static long drawTime(String issue) {
        int i = issue.matches("\\d{10}") ? Integer.parseInt(issue.substring(8)) - 1 : -1;
        if (i < 0 || i >= HOURS.length) throw new Fail("_3002", "Unknown session " + issue);
        return LocalDate.parse(issue.substring(0, 8), java.time.format.DateTimeFormatter.BASIC_ISO_DATE).atTime(HOURS[i], 0).toEpochSecond(ZONE);
    }

    /** The session by draws later (negative: earlier). */
    static String shift(String issue, int by) {
        drawTime(issue);
        LocalDate d = LocalDate.parse(issue.substring(0, 8), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        int i = Integer.parseInt(issue.substring(8)) - 1 + by;
        for (; i < 0; i += HOURS.length) d = d.minusDays(1);
        for (; i >= HOURS.length; i -= HOURS.length) d = d.plusDays(1);
        return issue(d, i);
    }

    /** The first session still on sale. */
    static String openIssue() {
        String x = issue(LocalDate.now(ZONE), 0);
        while (drawTime(x) - STOP <= now()) x = shift(x, 1);
        return x;
    }

    static String lastDrawn() {
        String x = shift(openIssue(), -1);
        while (drawTime(x) > now()) x = shift(x, -1);
        return x;
    }

    /** The five-digit number a prize (A to D) of a session drew. */
    static String number(String issue, char prize) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 5; i++) b.append(digit(issue + prize, i));
        return b.toString();
    }

    static Map<String, Object> result(String issue) {
        return m("issue", issue, "lottery_time", String.valueOf(drawTime(issue)), "A1", number(issue, 'A'), "B2", number(issue, 'B'),
                "C3", number(issue, 'C'), "D4", number(issue, 'D'));
    }

    /** Drawn sessions before last (or the latest ones), newest first, back to 30 days ago. */
    static List<Map<String, Object>> results(String last, int count) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String x = last.isEmpty() ? lastDrawn() : shift(last, -1); list.size() < count && drawTime(x) > now() - 30 * 86400; x = shift(x, -1))
            list.add(result(x));
        return list;
    }

    static List<Map<String, Object>> amounts() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String a : new String[]{"1000", "5000", "10000", "50000"}) list.add(m("money", a, "status", list.isEmpty() ? "1" : "0"));
        return list;
    }

    /** The sessions of the day still on sale (today's, or tomorrow's once today's last has closed), each with its draw once drawn. */
    static List<Map<String, Object>> sessions() {
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDate day = LocalDate.parse(openIssue().substring(0, 8), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        for (int i = 0; i < HOURS.length; i++) {
            String x = issue(day, i);
            Map<String, Object> session = m("issue", x, "stop_time", String.valueOf(drawTime(x) - STOP), "lottery_time", String.valueOf(drawTime(x)));
            if (drawTime(x) <= now()) session.put("lottery_data", result(x));
            list.add(session);
        }
        return list;
    }

    static Map<String, Object> hall(StandInServer s, String base) {
        String open = openIssue(), next = shift(open, 1);
        List<String> ids = upcoming("", true);
        List<Map<String, Object>> games = new ArrayList<>(), banners = new ArrayList<>();
        for (String[] g : GAMES)
            games.add(m("game_id", g[0], "game_name", g[1], "game_img", base + "img/game_" + g[0] + ".png", "type", "1", "remark", "", "game_info", ""));
        for (int i = 1; i <= 2; i++) banners.add(m("banner_id", "" + i, "img_path", base + "img/banner" + i + ".png", "type", "0", "info", ""));
        return m("now_time", String.valueOf(now()),
                "issue", m("now", m("issue", open, "stop_time", String.valueOf(drawTime(open) - STOP)),
                        "next", m("issue", next, "stop_time", String.valueOf(drawTime(next) - STOP)), "money", amounts()),
                "ball", m("now", ids.isEmpty() ? null : ball(s, ids.get(0), base), "next", ids.size() < 2 ? null : ball(s, ids.get(1), base),
                        "money", amounts(), "info", ""),
                "banner_info", banners, "lottery_user", winners(s), "game", games);
    }

    /** The latest winning orders of all users. */
    static List<Map<String, Object>> winners(StandInServer s) {
        List<Order> won = new ArrayList<>();
        for (Account a : s.accounts) for (Order o : a.orders) if (o.payOut > 0) won.add(o);
        won.sort(Comparator.comparingLong(o -> -o.id));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : won.subList(0, Math.min(10, won.size())))
            list.add(m("username", o.owner.username, "money", String.valueOf(o.payOut), "type", o.product(), "mark", ""));
        return list;
    }

    // ---- lottery orders ----

    static JsonArray array(String json) {
        try {
            JsonArray a = JsonParser.parseString(json).getAsJsonArray();
            if (a.size() > 0) return a;
        } catch (RuntimeException ignored) {
        }
        throw new Fail("_3007", "No bets to submit");
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    /** The bets of an order_info, each priced: amount x combinations x prizes. */
    static List<Map<String, Object>> lines(String orderInfo) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (JsonElement e : array(orderInfo)) {
            JsonObject b = e.getAsJsonObject();
            String prize = str(b, "prize"), play = str(b, "bet_extends"), bet = str(b, "bet");
            long amount = num(str(b, "amount").replace(",", "")), times = "ALL".equals(prize) ? 4 : prize.length();
            if ("p".equals(play)) for (String g : bet.split("\\|", -1)) times *= g.isEmpty() ? 0 : g.split(",").length;
            if (amount <= 0 || times <= 0) throw new Fail("_3002", "Please check your bets");
            lines.add(m("bet_type", str(b, "bet_type"), "prize", prize, "amount", String.valueOf(amount), "bet_amount", String.valueOf(amount * times),
                    "bet", bet, "times", String.valueOf(times), "pay_out", "0", "play", play));
        }
        return lines;
    }

    /** Totals by coupon play type: 1 big/small, 2 odd/even, 3 3D, 4 5D+, 5 all. */
    static long[] totals(List<Map<String, Object>> lines) {
        long[] t = new long[6];
        for (Map<String, Object> l : lines) {
            long v = num(l.get("bet_amount"));
            String bet = (String) l.get("bet");
            if ("Big".equals(bet) || "Small".equals(bet)) t[1] += v;
            if ("Odd".equals(bet) || "Even".equals(bet)) t[2] += v;
            if ("3D".equals(l.get("bet_type"))) t[3] += v;
            if ("5D+".equals(l.get("bet_type"))) t[4] += v;
            t[5] += v;
        }
        return t;
    }

    static boolean usable(Map<String, Object> c, long[] totals) {
        int type = (int) num(c.get("play_type"));
        return "active".equals(c.get("status")) && num(c.get("until")) > now() && type >= 1 && type <= 5 && totals[type] >= num(c.get("min_money"));
    }

    static void lottery(StandInServer s, Account a, String issue, String orderInfo, String couponId) {
        if (drawTime(issue) - STOP <= now()) throw new Fail("_3002", "Session " + issue + " has closed");
        List<Map<String, Object>> lines = lines(orderInfo);
        long total = totals(lines)[5], off = 0, rebate = 0;
        Map<String, Object> coupon = couponId.isEmpty() ? null : a.find(a.coupons, "coupon_id", couponId);
        if (coupon != null) {
            if (!usable(coupon, totals(lines))) throw new Fail("_3002", "This coupon can't be used for this order");
            if ("1".equals(coupon.get("type"))) off = Math.min(total, num(coupon.get("off_rates")));
            if ("2".equals(coupon.get("type"))) rebate = Math.round(total * num2(String.valueOf(coupon.get("off_rates"))));
        }
        if (total - off > a.wallet) throw new Fail("_3004", "Insufficient balance, please top up");
        Order o = new Order(s, a);
        o.issue = issue;
        o.lines = lines;
        o.total = total;
        o.net = total - off;
        a.wallet -= o.net;
        a.log(s, a.walletLog, "kind", 2, "money", String.valueOf(o.net), "info", o.product() + " bet", "order_id", String.valueOf(o.id), "bet_time", text(o.time));
        if (coupon != null) {
            o.coupon = new LinkedHashMap<>(coupon);
            long times = num(coupon.get("times"));
            if (times > 0) coupon.put("times", String.valueOf(times - 1));
            if (times == 1) coupon.put("status", "used");
            if (rebate > 0) {
                a.bonus += rebate;
                a.log(s, a.bonusLog, "money", String.valueOf(rebate), "types", "1", "froms", "Coupon rebate", "info", "Coupon rebate");
            }
        }
    }

    /** What one bet line won on a drawn session. */
    static long pay(String issue, Map<String, Object> l) {
        String prize = (String) l.get("prize"), bet = (String) l.get("bet"), play = (String) l.get("play"), type = (String) l.get("bet_type");
        long amount = num(l.get("amount")), won = 0;
        for (char p : ("ALL".equals(prize) ? "ABCD" : prize).toCharArray()) {
            String n = number(issue, p);
            int two = Integer.parseInt(n.substring(0, 2));
            if ("q".equals(play)) {
                boolean hit = "Big".equals(bet) ? two >= 50 : "Small".equals(bet) ? two < 50 : "Odd".equals(bet) ? two % 2 == 1 : two % 2 == 0;
                if (hit) won += amount * 19 / 10;
            } else if ("i".equals(play)) {
                String[] range = bet.split("-");
                long lo = num(range[0]), hi = range.length > 1 ? num(range[1]) : lo;
                if (two >= lo && two <= hi) won += amount * ODD_2D / (hi - lo + 1);
            } else {
                String digits = "2D".equals(type) ? n.substring(0, 2) : "3D".equals(type) ? n.substring(2) : n;
                String[] groups = bet.split("\\|");
                boolean hit = groups.length == digits.length();
                for (int i = 0; hit && i < groups.length; i++) hit = ("," + groups[i] + ",").contains("," + digits.charAt(i) + ",");
                if (hit) won += amount * ("2D".equals(type) ? ODD_2D : "3D".equals(type) ? ODD_3D : ODD_5D);
            }
        }
        return won;
    }

    /** Settles the account's orders whose draw or match is over, paying what they won. */
    static void settle(StandInServer s, Account a) {
        for (Order o : a.orders) {
            if (!"0".equals(o.status)) continue;
            if (o.issue != null && drawTime(o.issue) <= now()) {
                for (Map<String, Object> l : o.lines) {
                    long won = pay(o.issue, l);
                    l.put("pay_out", String.valueOf(won));
                    o.payOut += won;
                }
            } else if (o.contest != null && start(o.contest) + MATCH <= now()) {
                if (wins(o.contest, o.role, o.roleName)) o.payOut = Math.round(o.net * num2(o.odd));
            } else {
                continue;
            }
            o.status = "1";
            if (o.payOut > 0) {
                a.wallet += o.payOut;
                a.log(s, a.walletLog, "kind", 2, "money", String.valueOf(o.payOut), "info", "Prize", "order_id", String.valueOf(o.id), "bet_time", text(o.time));
            }
        }
    }

    // ---- football ----

    static String contestId(String id) {
        if (!id.matches("\\d{8}[1-3][0-3]")) throw new Fail("_3006", "Match not found");
        return id;
    }

    static long start(String id) {
        LocalDate d = LocalDate.parse(id.substring(0, 8), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        return d.atTime(12 + 3 * (id.charAt(9) - '0'), 20 * (id.charAt(8) - '1')).toEpochSecond(ZONE);
    }

    static String[] teams(String id) {
        String[] t = TEAMS[id.charAt(8) - '1'];
        int k = id.charAt(9) - '0', day = LocalDate.parse(id.substring(0, 8), java.time.format.DateTimeFormatter.BASIC_ISO_DATE).getDayOfYear();
        return new String[]{t[(2 * k + day) % 8], t[(2 * k + 1 + day) % 8]};
    }

    /** Today's and tomorrow's matches (of one event, or all): those still open for bets, or not yet over. */
    static List<String> upcoming(String event, boolean open) {
        List<String> ids = new ArrayList<>();
        LocalDate today = LocalDate.now(ZONE);
        for (LocalDate d : new LocalDate[]{today, today.plusDays(1)})
            for (int e = 1; e <= EVENTS.length; e++)
                for (int k = 0; k < 4; k++) {
                    String id = issue(d, 0).substring(0, 8) + e + k;
                    long end = open ? start(id) - CLOSE : start(id) + MATCH;
                    if ((event.isEmpty() || event.equals("" + e)) && end > now()) ids.add(id);
                }
        ids.sort(Comparator.comparingLong(Games::start));
        return ids;
    }

    /** Each option of a match: play id, role id, role name, odd. */
    static List<String[]> options(String id) {
        List<String[]> o = new ArrayList<>();
        int h = digit(id, 0);
        o.add(new String[]{"1", "11", "Home", odd(1.5 + h * 0.1)});
        o.add(new String[]{"1", "12", "Draw", odd(3.2)});
        o.add(new String[]{"1", "13", "Away", odd(4.0 - h * 0.2)});
        o.add(new String[]{"2", "21", "Home -0.5", odd(1.9)});
        o.add(new String[]{"2", "22", "Away +0.5", odd(1.9)});
        o.add(new String[]{"3", "31", "Over 2.5", odd(1.85)});
        o.add(new String[]{"3", "32", "Under 2.5", odd(1.95)});
        for (String[] group : SCORES)
            for (String score : group) o.add(new String[]{"4", "4" + score.replace(":", ""), score, odd(5 + 2 * (score.charAt(0) - '0' + score.charAt(2) - '0'))});
        return o;
    }

    static String[] option(String id, String play, String role) {
        for (String[] o : options(id)) if (o[0].equals(play) && o[1].equals(role)) return o;
        throw new Fail("_3002", "This option is not offered");
    }

    static String play(String id) {
        for (String[] p : PLAYS) if (p[0].equals(id)) return p[1];
        return "";
    }

    static Map<String, Object> oddInfo(String[] o) {
        return m("role_name", o[2], "role_id", o[1], "role_name_id", o[0], "odd", o[3]);
    }

    static List<Map<String, Object>> odds(String id, String play) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] o : options(id)) if (o[0].equals(play)) list.add(oddInfo(o));
        return list;
    }

    static List<Map<String, Object>> roles() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] p : PLAYS) list.add(m("id", p[0], "name", p[1], "level", "1", "upid", "0", "sort", p[0], "status", "1"));
        return list;
    }

    /** A match as the football pages read it (WorldCupContestInfoBean.DataBean). */
    static Map<String, Object> contest(String id, String base) {
        List<List<Map<String, Object>>> scores = new ArrayList<>();
        for (String[] group : SCORES) {
            List<Map<String, Object>> g = new ArrayList<>();
            for (String score : group) g.add(oddInfo(option(id, "4", "4" + score.replace(":", ""))));
            scores.add(g);
        }
        // the correct score goes in bodan_info only: the pages add it to game_info themselves
        List<Map<String, Object>> games = new ArrayList<>();
        for (String[] p : PLAYS)
            if (!"4".equals(p[0])) games.add(m("game_name", p[1], "role_name_id", p[0], "flag_bodan", 0, "odd_info", odds(id, p[0])));
        Map<String, Object> c = head(id, base);
        c.putAll(m("bodan_info", m("game_name", PLAYS[3][1], "role_name_id", "4", "odd_info", scores), "item_status", now() < start(id) ? 1 : 2,
                "game_info", games, "home_logo", base + "img/team_home.png", "guest_logo", base + "img/team_guest.png"));
        return c;
    }

    static Map<String, Object> head(String id, String base) {
        String[] t = teams(id);
        return m("game_type", "1", "home", t[0], "guest", t[1], "start_time", String.valueOf(start(id)), "stop_bet_time", String.valueOf(start(id) - CLOSE),
                "rangfen", "0.5", "status", now() < start(id) ? "1" : "2", "event_info", EVENTS[id.charAt(8) - '1'], "contest_id", id);
    }

    /** A match as the hall and VIP pages show it, with what all users bet on it. */
    static Map<String, Object> ball(StandInServer s, String id, String base) {
        Map<String, Long> byRole = new LinkedHashMap<>();
        long total = 0;
        for (Account a : s.accounts)
            for (Order o : a.orders)
                if (id.equals(o.contest)) {
                    byRole.merge(o.role, o.net, Long::sum);
                    total += o.net;
                }
        List<Map<String, Object>> list = new ArrayList<>();
        byRole.forEach((role, amount) -> list.add(m("roles_id", role, "amount", String.valueOf(amount))));
        Map<String, Object> b = head(id, base);
        b.putAll(m("game_bet_amount", m("total", String.valueOf(total), "list", list), "recommend_index", "3",
                "game_info", m("game_name", PLAYS[0][1], "role_name_id", "1", "odd_info", odds(id, "1")),
                "game_img_home", base + "img/team_home.png", "game_img_guest", base + "img/team_guest.png"));
        return b;
    }

    static Map<String, Object> balls(StandInServer s, List<String> ids, String base) {
        List<Map<String, Object>> next = new ArrayList<>();
        for (int i = 1; i < Math.min(ids.size(), 6); i++) next.add(ball(s, ids.get(i), base));
        return m("now", ids.isEmpty() ? null : ball(s, ids.get(0), base), "next", next);
    }

    static int[] score(String id) {
        return new int[]{digit(id + "score", 0) % 4, digit(id + "score", 1) % 4};
    }

    static boolean wins(String id, String role, String roleName) {
        int h = score(id)[0], g = score(id)[1];
        switch (role) {
            case "11":
            case "21":
                return h > g;
            case "12":
                return h == g;
            case "13":
                return h < g;
            case "22":
                return g >= h;
            case "31":
                return h + g > 2;
            case "32":
                return h + g <= 2;
            default:
                return roleName.equals(h + ":" + g);
        }
    }

    static String odd(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static double num2(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Account vip(Account a) {
        if (!"1".equals(a.vip)) throw new Fail("_3013", "VIP is not open for your account");
        return a;
    }

    static String game(String id) {
        for (String[] g : GAMES) if (g[0].equals(id)) return g[1];
        throw new Fail("_3006", "Game not found");
    }
}
