package com.quanomex.coconut.server;

import com.quanomex.coconut.server.StandInServer.Fail;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.quanomex.coconut.server.StandInServer.ZONE;
import static com.quanomex.coconut.server.StandInServer.m;
import static com.quanomex.coconut.server.StandInServer.now;
import static com.quanomex.coconut.server.StandInServer.num;
import static com.quanomex.coconut.server.StandInServer.ok;
import static com.quanomex.coconut.server.StandInServer.page;
import static com.quanomex.coconut.server.StandInServer.text;
import static com.quanomex.coconut.server.StandInServer.time;

/** The stand-in's account paths: launch, sign-up and login, profile, money, messages, points, agents. */
class Accounts {
    static final long INVITE_REWARD = 1000, INVITE_QUOTA = 10, SIGN_IN_POINTS = 10, SHARE_POINTS = 5;
    /** Top-up amount from which a top-up earns the points. */
    static final long[][] TOP_UP_POINTS = {{10000, 10}, {50000, 60}, {100000, 150}};
    /** Points mall: coupons bought with points (type 1 takes off_rates off, 2 is a rebate rate). */
    static final List<Map<String, Object>> MALL = List.of(
            m("mall_id", "1", "play_type", "5", "type", "1", "min_money", "10000", "off_rates", "1000", "times", "1", "points", "100", "date", "7"),
            m("mall_id", "2", "play_type", "3", "type", "1", "min_money", "20000", "off_rates", "3000", "times", "1", "points", "250", "date", "7"),
            m("mall_id", "3", "play_type", "1", "type", "1", "min_money", "5000", "off_rates", "500", "times", "3", "points", "150", "date", "15"),
            m("mall_id", "4", "play_type", "5", "type", "2", "min_money", "5000", "off_rates", "0.05", "times", "-1", "points", "500", "date", "30"));

    static void register(StandInServer s) {
        Map<String, StandInServer.Route> r = s.routes;
        r.put("other/init", q -> {
            Account a = s.tokens.get(q.s("token"));
            String init = StandInServer.hash("init" + s.nextId());
            s.sessions.put(init, new TreeMap<>());
            String status = older(q.s("ver"), s.minVer) ? "2" : older(q.s("ver"), s.latestVer) ? "1" : "0";
            String lang = "?lang={lang}&token={token}&ver={version}";
            return ok("message", "0".equals(status) ? "Success" : "Version " + s.latestVer + " is available, please update",
                    "data", m("switch_info", "1", "ball_switch_info", "1", "init_token", init, "user_status", a == null ? "0" : "1",
                            "user_agreement", q.base + "frontend/agreement", "private_police", q.base + "frontend/privacy",
                            "about_us", q.base + "frontend/about_us", "contact_number", "012 345678",
                            "ver_info", m("status", status, "message", "0".equals(status) ? "" : "Version " + s.latestVer, "url", q.base + "frontend/download"),
                            "ip_switch", s.ipSwitch, "tripartite", m("is_appid", "0", "is_fb", "1", "is_tiktok", "1"),
                            "odd", m("2D", String.valueOf(Games.ODD_2D), "3D", String.valueOf(Games.ODD_3D), "5D", String.valueOf(Games.ODD_5D)),
                            "payment_service", m("topup_url", q.base + "frontend/topup/index" + lang, "withdraw_url", q.base + "frontend/withdraw/index" + lang)));
        });
        r.put("other/Logout", q -> {
            s.tokens.remove(q.s("token"));
            return ok();
        });
        r.put("other/skipdownload", q -> {
            s.skipIds.add(q.need("skip_id"));
            return ok();
        });

        // sign-up: a temporary token, the phone's SMS code, then username and password
        r.put("login/register", q -> {
            String tump = StandInServer.hash("reg" + s.nextId());
            s.sessions.put(tump, new TreeMap<>());
            return ok("tump_token", tump);
        });
        r.put("login/getImgCaptcha", q -> {
            session(s, q.s("tump_token"));
            return s.captcha(q.s("tump_token"));
        });
        r.put("login/getPhoneCaptcha", q -> {
            session(s, q.s("tump_token"));
            freePhone(s, q.s("mobile_number"), null);
            s.sendSms(q.s("mobile_number"));
            return ok();
        });
        r.put("login/checkPhoneCaptcha", q -> {
            Map<String, String> reg = session(s, q.s("tump_token"));
            String mobile = q.need("mobile_number");
            freePhone(s, mobile, null);
            s.checkCaptcha(q.s("tump_token"), q.s("img_captcha"));
            s.checkSms(mobile, q.s("captcha"));
            if (!q.s("inviter_number").isEmpty() && s.byUid(q.s("inviter_number")) == null) throw new Fail("_3006", "The inviter does not exist");
            reg.put("mobile", mobile);
            reg.put("inviter", q.s("inviter_number"));
            return ok();
        });
        r.put("login/registerEnd", q -> {
            Map<String, String> reg = session(s, q.s("tump_token"));
            if (reg.get("mobile") == null) throw new Fail("_3007", "Please verify your phone number first");
            freePhone(s, reg.get("mobile"), null);
            Account a = create(s, q.need("username"), q.need("password"), reg.get("inviter"));
            a.phone = reg.get("mobile");
            s.sessions.remove(q.s("tump_token"));
            return ok("data", a.info(s.newToken(a)));
        });
        r.put("login/login", q -> {
            String account = q.need("account");
            Account a = s.byPhone(account) != null ? s.byPhone(account) : s.byUid(account);
            if (a == null || a.pwd == null || !a.pwd.equals(q.s("password"))) throw new Fail("_3001", "Wrong account or password");
            if (a.cancelled) throw new Fail("_3011", "This account has been cancelled");
            return ok("data", a.info(s.newToken(a)));
        });
        r.put("login/fbRegister", q -> {
            String fb = q.need("fb_id");
            boolean tiktok = "3".equals(q.s("type"));
            Account a = null;
            for (Account x : s.accounts) if (fb.equals(tiktok ? x.tiktokId : x.fbId)) a = x;
            if (a == null) {
                a = create(s, q.s("username").isEmpty() ? "user" + fb : q.s("username"), null, q.s("inviter_number"));
                if (tiktok) a.tiktokId = fb;
                else a.fbId = fb;
                a.avator = q.s("avator");
            }
            if (a.cancelled) throw new Fail("_3011", "This account has been cancelled");
            return ok("data", a.info(s.newToken(a)));
        });
        r.put("login/getBindCaptcha", q -> {
            freePhone(s, q.s("mobile_number"), q.user());
            s.sendSms(q.s("mobile_number"));
            return ok();
        });
        StandInServer.Route bindPhone = q -> {
            Account a = q.user();
            freePhone(s, q.need("mobile_number"), a);
            s.checkSms(q.s("mobile_number"), q.s("captcha"));
            a.phone = q.s("mobile_number");
            return ok("data", m("is_pwd", a.pwd == null ? "1" : "0"));
        };
        r.put("login/bindPhone", bindPhone);
        r.put("login/bindSetPwd", q -> {
            q.user().pwd = q.need("password");
            return ok();
        });

        // forgotten password, keyed by the launch's init_token
        r.put("login/GetPICaptcha", q -> {
            session(s, q.s("init_token"));
            return s.captcha(q.s("init_token"));
        });
        r.put("login/GetPPCaptcha", q -> {
            session(s, q.s("init_token"));
            registered(s, q.s("mobile_number"));
            s.sendSms(q.s("mobile_number"));
            return ok();
        });
        r.put("login/CheckPPCaptcha", q -> {
            Map<String, String> init = session(s, q.s("init_token"));
            registered(s, q.need("mobile_number"));
            s.checkCaptcha(q.s("init_token"), q.s("img_captcha"));
            s.checkSms(q.s("mobile_number"), q.s("captcha"));
            init.put("mobile", q.s("mobile_number"));
            return ok();
        });
        r.put("login/ChangeNewPwd", q -> {
            Map<String, String> init = session(s, q.s("init_token"));
            if (init.get("mobile") == null) throw new Fail("_3007", "Please verify your phone number first");
            registered(s, init.remove("mobile")).pwd = q.need("password");
            return ok("message", "Password changed, please log in");
        });

        // profile
        r.put("me/GetUserInfo", q -> ok("data", q.user().info(q.s("token"))));
        r.put("me/valicatePwd", q -> {
            if (!q.need("pwd").equals(q.user().pwd)) throw new Fail("_3001", "Wrong password");
            return ok();
        });
        r.put("me/UpPwd", q -> {
            q.user().pwd = q.need("password");
            return ok();
        });
        r.put("me/UpUsername", q -> {
            q.user().username = q.need("username");
            return ok();
        });
        r.put("me/UpPhoneCaptcha", q -> {
            freePhone(s, q.s("mobile_number"), q.user());
            s.sendSms(q.s("mobile_number"));
            return ok();
        });
        r.put("me/UpPhone", bindPhone);
        r.put("me/changeBindFb", q -> {
            Account a = q.user();
            String fb = q.need("fb_id");
            for (Account x : s.accounts) if (fb.equals(x.fbId) && x != a) throw new Fail("_3002", "This Facebook account is bound to another user");
            a.fbId = fb;
            if (!q.s("avator").isEmpty()) a.avator = q.s("avator");
            return ok();
        });
        r.put("me/accountCancel", q -> {
            Account a = q.user();
            if (!q.s("pwd").isEmpty() && !q.s("pwd").equals(a.pwd)) throw new Fail("_3001", "Wrong password");
            if (a.wallet + a.bonus > 0) throw new Fail("_3008", "Please withdraw your balance of KHR " + (a.wallet + a.bonus) + " first");
            for (Games.Order o : a.orders) if ("0".equals(o.status)) throw new Fail("_3010", "You have orders that are not settled yet");
            if (!"1".equals(q.s("status"))) throw new Fail("_3012", "A cancelled account can't be used again. Cancel this account?");
            a.cancelled = true;
            s.tokens.values().removeIf(x -> x == a);
            return ok();
        });
        r.put("me/GetLevel", q -> {
            Account a = q.user();
            int level = a.level();
            List<Map<String, Object>> max = new ArrayList<>(), min = new ArrayList<>();
            for (int l = 1; l <= Account.LEVELS.length; l++) {
                List<Map<String, Object>> rewards = new ArrayList<>();
                rewards.add(m("level", String.valueOf(l), "play_type", "5", "type", "1", "min_money", String.valueOf(10000 * l),
                        "off_rates", String.valueOf(1000 * l), "times", String.valueOf(l), "expire", "30 days"));
                (l <= level ? min : max).add(m("level", String.valueOf(l), "reward", rewards));
            }
            long next = level < Account.LEVELS.length ? Account.LEVELS[level] : Account.LEVELS[level - 1];
            return ok("data", m("user_info", m("username", a.username, "level", String.valueOf(level),
                    "experience", String.valueOf(a.experience()), "experience_max", String.valueOf(next)), "reward", m("min", min, "max", max)));
        });

        // wallet and bonus
        r.put("me/GetWalletLog", q -> {
            Account a = q.user();
            List<Map<String, Object>> log = new ArrayList<>();
            for (Map<String, Object> e : a.walletLog) if (q.s("type").isEmpty() || q.s("type").equals(String.valueOf(e.get("kind")))) log.add(e);
            return ok("data", m("bonus", String.valueOf(a.bonus), "wallet", String.valueOf(a.wallet), "available_cash", String.valueOf(a.wallet),
                    "log_info", page(log, "id", q.s("last_id"), null)));
        });
        r.put("me/GetBonusLog", q -> {
            Account a = q.user();
            List<Map<String, Object>> log = new ArrayList<>();
            for (Map<String, Object> e : a.bonusLog) if (!q.s("type").matches("[12]") || q.s("type").equals(e.get("types"))) log.add(e);
            return ok("data", m("bonus", String.valueOf(a.bonus), "wallet", String.valueOf(a.wallet), "available_cash", String.valueOf(a.wallet),
                    "log_info", page(log, "id", q.s("last_id"), null)));
        });
        r.put("me/BtoW", q -> {
            Account a = q.user();
            long money = q.money("money");
            if (money > a.bonus) throw new Fail("_3004", "Insufficient bonus");
            a.bonus -= money;
            a.wallet += money;
            a.log(s, a.bonusLog, "money", String.valueOf(money), "types", "2", "to", "Wallet", "info", "Bonus to wallet");
            a.log(s, a.walletLog, "kind", 1, "money", String.valueOf(money), "type", "1", "froms", "Bonus", "info", "Bonus to wallet");
            return ok("message", "KHR " + money + " moved to your wallet");
        });

        // transfers and the payment password
        r.put("transfer/checkUser", q -> ok("username", payee(s, q).username));
        r.put("transfer/transfer", q -> {
            Account a = q.user(), to = payee(s, q);
            long amount = q.money("amount");
            if (a.payPwd == null) throw new Fail("_6016", "Please set a payment password first");
            if (!a.payPwd.equals(q.s("paypwd"))) throw new Fail("_6015", "Wrong payment password");
            if (amount > a.wallet) throw new Fail("_3004", "Insufficient balance");
            a.wallet -= amount;
            to.wallet += amount;
            a.log(s, a.walletLog, "kind", 1, "money", String.valueOf(amount), "type", "6", "to", to.username, "uid", to.uid, "remark", q.s("remark"));
            to.log(s, to.walletLog, "kind", 1, "money", String.valueOf(amount), "type", "1", "froms", a.username, "uid", a.uid, "remark", q.s("remark"));
            to.message(s, "Transfer received", a.username + " (" + a.uid + ") sent you KHR " + amount + ". " + q.s("remark"), "0");
            return ok("message", "Transfer successful");
        });
        r.put("transfer/checkPayPwd", q -> ok("ident", q.user().payPwd != null ? 1 : 0));
        r.put("transfer/setPayPwd", q -> {
            Account a = q.user();
            if (a.payPwd != null && !a.payPwdReset) throw new Fail("_6016", "The payment password is already set");
            if (!q.need("paypwd").equals(q.s("repeat"))) throw new Fail("_6014", "The two passwords are different");
            a.payPwd = q.s("paypwd");
            a.payPwdReset = false;
            return ok("message", "Payment password set");
        });
        r.put("transfer/resetPayPwd", q -> {
            Account a = q.user();
            if (a.payPwd == null || !a.payPwd.equals(q.s("old_paypwd"))) throw new Fail("_6015", "Wrong payment password");
            if (!q.need("new_paypwd").equals(q.s("repeat"))) throw new Fail("_6014", "The two passwords are different");
            a.payPwd = q.s("new_paypwd");
            return ok("message", "Payment password changed");
        });
        r.put("transfer/getPayPwdCaptcha", q -> {
            if (!q.s("mobile_number").equals(q.user().phone)) throw new Fail("_3002", "This is not your bound phone number");
            s.sendSms(q.s("mobile_number"));
            return ok();
        });
        r.put("transfer/checkPayPwdCaptcha", q -> {
            Account a = q.user();
            if (!q.s("mobile_number").equals(a.phone)) throw new Fail("_3002", "This is not your bound phone number");
            s.checkSms(a.phone, q.s("captcha"));
            a.payPwdReset = true;
            return ok();
        });

        // messages and activity records
        r.put("message/getAnnouncementList", q -> ok("data", page(Pages.announcements(), "id", q.s("last_id"), q.s("limit"))));
        r.put("message/getNewsList", q -> ok("data", page(q.user().news, "id", q.s("last_id"), q.s("limit"))));
        r.put("message/getNewsContent", q -> {
            Account a = q.user();
            Map<String, Object> n = a.find(a.news, "id", q.s("id"));
            n.put("is_read", "1");
            Map<String, Object> d = new java.util.LinkedHashMap<>(n);
            d.putAll(m("news_type", "1", "news_show", "1", "extend", m("vip_status", n.get("pending"))));
            return ok("data", d);
        });
        StandInServer.Route unread = q -> {
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> e : q.user().records) if ("0".equals(e.get("is_read"))) ids.add((String) e.get("record_id"));
            return ok("data", m("unread_records_id", ids));
        };
        r.put("message/getUnreadMessageId", unread);
        r.put("card/list", q -> {
            Account a = q.user();
            List<Map<String, Object>> list = new ArrayList<>(a.tickets);
            for (Map<String, Object> e : a.records)
                list.add(m("id", e.get("record_id"), "s_name", e.get("promotion_name") + ": " + e.get("prize_name"), "amount", "0",
                        "cash_status", "1".equals(e.get("status")) ? "2" : "0", "cash_time", e.get("create_time")));
            list.sort(Comparator.comparingLong(e -> num(e.get("id"))));
            return ok("data", m("list", page(list, "id", q.s("last_id"), null)));
        });
        r.put("activity/GetRecordInfo", q -> {
            Account a = q.user();
            Map<String, Object> e = a.find(a.records, "record_id", q.s("record_id"));
            e.put("is_read", "1");
            return ok("data", e);
        });
        r.put("vip/confirm", q -> {
            Account a = q.user();
            a.vip = "1".equals(q.s("status")) ? "1" : "0";
            for (Map<String, Object> n : a.news) n.put("pending", "0");
            return ok("message", "1".equals(a.vip) ? "Welcome to VIP" : "You declined the VIP invitation");
        });

        // tasks, points and coupons
        r.put("task/GetData", q -> {
            Account a = q.user();
            String today = time(now(), "yyyyMMdd");
            List<Map<String, Object>> config = new ArrayList<>();
            for (long[] c : TOP_UP_POINTS) config.add(m("money", String.valueOf(c[0]), "points", String.valueOf(c[1])));
            return ok("data", m("points", String.valueOf(a.points),
                    "signIn", m("user_status", "1", "task_status", today.equals(a.signDay) ? "1" : "0", "reward_type", "points", "reward", String.valueOf(SIGN_IN_POINTS), "activity_status", "1"),
                    "share", m("user_status", "1", "task_status", today.equals(a.shareDay) ? "1" : "0", "reward_type", "points", "reward", String.valueOf(SHARE_POINTS),
                            "multiple", "1", "share_url", link(q, a), "title", "Play with me", "quote", "Join me and get a welcome bonus"),
                    "topUp", m("user_status", "1", "task_status", "0", "config", config),
                    "invite", m("user_status", "1", "task_status", a.downlines.size() >= INVITE_QUOTA ? "1" : "0", "invite_num", String.valueOf(a.downlines.size()),
                            "total_invite_num", String.valueOf(INVITE_QUOTA), "reward_type", "bonus", "reward", String.valueOf(INVITE_REWARD))));
        });
        r.put("task/SignIn", q -> {
            Account a = q.user();
            if (time(now(), "yyyyMMdd").equals(a.signDay)) throw new Fail("_3002", "You have signed in today");
            a.signDay = time(now(), "yyyyMMdd");
            a.points(s, SIGN_IN_POINTS, "Daily sign-in");
            String id = String.valueOf(s.nextId());
            a.records.add(m("record_id", id, "prize_name", SIGN_IN_POINTS + " points", "prize_icon", q.base + "img/prize.png", "prize_sn", "SI" + id,
                    "create_time", String.valueOf(now()), "promotion_name", "Daily sign-in", "status", "1", "is_read", "0", "icon_big", q.base + "img/prize.png"));
            return ok("message", "Signed in: " + SIGN_IN_POINTS + " points");
        });
        r.put("task/Share", q -> {
            Account a = q.user();
            if (time(now(), "yyyyMMdd").equals(a.shareDay)) throw new Fail("_3002", "You have shared today");
            a.shareDay = time(now(), "yyyyMMdd");
            a.points(s, SHARE_POINTS, "Share");
            return ok();
        });
        r.put("points/GetMallInfo", q -> {
            q.user();
            return ok("data", MALL);
        });
        r.put("points/BuyCoupon", q -> {
            Account a = q.user();
            Map<String, Object> item = a.find(MALL, "mall_id", q.s("mall_id"));
            long number = q.money("number"), cost = num(item.get("points")) * number;
            if (cost > a.points) throw new Fail("_3004", "Not enough points");
            a.points(s, -cost, "Bought " + number + " coupon(s)");
            long until = now() + 86400 * num(item.get("date"));
            for (int i = 0; i < number; i++) {
                Map<String, Object> c = new java.util.LinkedHashMap<>(item);
                c.remove("mall_id");
                c.putAll(m("coupon_id", String.valueOf(s.nextId()), "status", "active", "expire", time(until, "dd-MM-yyyy"), "until", until));
                a.coupons.add(c);
            }
            return ok();
        });
        r.put("points/GetLog", q -> ok("data", page(q.user().pointLog, "log_id", q.s("last_log_id"), null)));
        r.put("coupon/GetData", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : q.user().coupons) {
                if ("active".equals(c.get("status")) && num(c.get("until")) < now()) c.put("status", "expired");
                if (q.s("type").isEmpty() || q.s("type").equals(c.get("status"))) list.add(c);
            }
            return ok("data", page(list, "coupon_id", q.s("last_coupon_id"), null));
        });

        // agents: the accounts registered with this one as inviter, and 1% of what they bet
        r.put("agent/link", q -> ok("data", m("link", link(q, q.user()), "lable", "Invite friends", "quote", "Join me and get a welcome bonus")));
        r.put("agent/change", q -> {
            Account a = q.user();
            a.linkVer++;
            return ok("data", m("link", link(q, a), "lable", "Invite friends", "quote", "Join me and get a welcome bonus"));
        });
        r.put("agent/pm", q -> {
            Account a = q.user();
            String today = time(now(), "yyyyMMdd");
            long todayBet = 0, totalBet = 0, todayUsers = 0, active = 0;
            for (Account d : a.downlines) {
                boolean played = false;
                for (Games.Order o : d.orders) {
                    totalBet += o.net;
                    if (today.equals(time(o.time, "yyyyMMdd"))) {
                        todayBet += o.net;
                        played = true;
                    }
                }
                if (played) active++;
                if (today.equals(time(d.regTime, "yyyyMMdd"))) todayUsers++;
            }
            return ok("data", m("today_commission", String.valueOf(todayBet / 100), "total_commission", String.valueOf(totalBet / 100),
                    "today_user", String.valueOf(todayUsers), "active", String.valueOf(active), "total_user", String.valueOf(a.downlines.size())));
        });
        r.put("agent/day", q -> {
            TreeMap<String, long[]> days = new TreeMap<>();
            for (Games.Order o : downlineOrders(q.user())) {
                String day = time(o.time, "yyyy-MM-dd");
                if ((q.s("start").isEmpty() || day.compareTo(q.s("start")) >= 0) && (q.s("end").isEmpty() || day.compareTo(q.s("end")) <= 0))
                    days.computeIfAbsent(day, k -> new long[1])[0] += o.net;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            long total = 0;
            for (Map.Entry<String, long[]> e : days.entrySet()) {
                total += e.getValue()[0] / 100;
                list.add(m("id", e.getKey().replace("-", ""), "date", LocalDate.parse(e.getKey()).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                        "amount", String.valueOf(e.getValue()[0]), "commission", String.valueOf(e.getValue()[0] / 100)));
            }
            return ok("data", m("total", String.valueOf(total), "list", page(list, "id", q.s("last_id"), null)));
        });
        r.put("offline/all", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Games.Order o : downlineOrders(q.user()))
                list.add(m("id", String.valueOf(o.id), "username", o.owner.username, "amount", String.valueOf(o.net),
                        "commission", String.valueOf(o.net / 100), "create_time", text(o.time)));
            return ok("data", page(list, "id", q.s("last_id"), null));
        });
        r.put("offline/product", q -> {
            TreeMap<String, Long> sums = new TreeMap<>();
            for (Games.Order o : downlineOrders(q.user())) if (thisMonth(o.time)) sums.merge(o.product(), o.net, Long::sum);
            List<Map<String, Object>> list = new ArrayList<>();
            sums.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                    .forEach(e -> list.add(m("name", e.getKey(), "amount", String.valueOf(e.getValue()))));
            return ok("data", list);
        });
        r.put("offline/downline", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account d : q.user().downlines) list.add(m("id", String.valueOf(d.id), "username", d.username, "avator", d.avator, "amount", String.valueOf(bet(d)[1])));
            list.sort(Comparator.comparingLong(e -> -num(e.get("amount"))));
            return ok("data", list);
        });
        r.put("offline/info", q -> {
            Account d = downline(q.user(), q.s("id"), q.s("uid"));
            long[] b = bet(d);
            return ok("data", m("id", String.valueOf(d.id), "uid", d.uid, "username", d.username, "avator", d.avator,
                    "register_time", time(d.regTime, "yyyy-MM-dd HH:mm:ss"), "today", count(b[0]), "month", count(b[1]), "total", count(b[2])));
        });
        r.put("offline/record", q -> {
            Account d = downline(q.user(), q.s("user_id"), "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Games.Order o : d.orders)
                list.add(m("id", String.valueOf(o.id), "amount", String.valueOf(o.net), "commission", String.valueOf(o.net / 100), "create_time", text(o.time)));
            return ok("data", page(list, "id", q.s("last_id"), q.s("limit")));
        });
        r.put("trial_fund/info", q -> {
            Account a = q.user();
            LocalDate first = LocalDate.now(ZONE).withDayOfMonth(1);
            long n = Math.min(a.downlines.size(), INVITE_QUOTA);
            return ok("data", m("status", "1", "start_time", first + " 00:00:00", "stop_time", first.plusMonths(1).minusDays(1) + " 23:59:59",
                    "amount", String.valueOf(INVITE_REWARD), "number", String.valueOf(a.downlines.size()), "quota", String.valueOf(INVITE_QUOTA),
                    "balance", String.valueOf(n * INVITE_REWARD)));
        });
        r.put("trial_fund/list", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account d : q.user().downlines) list.add(m("user_id", String.valueOf(d.id), "uid", d.uid, "register_time", time(d.regTime, "yyyy-MM-dd HH:mm:ss")));
            return ok("data", page(list, "user_id", q.s("last_user_id"), null));
        });
    }

    /** A new account; an inviter named by uid gets the invite bonus while under its quota. */
    static Account create(StandInServer s, String username, String pwd, String inviterUid) {
        Account a = new Account(s.accounts.size() + 1);
        a.username = username;
        a.pwd = pwd;
        s.accounts.add(a);
        Account inviter = inviterUid == null || inviterUid.isEmpty() ? null : s.byUid(inviterUid);
        if (inviter != null) {
            a.inviter = inviter;
            inviter.downlines.add(a);
            if (inviter.downlines.size() <= INVITE_QUOTA) {
                inviter.bonus += INVITE_REWARD;
                inviter.log(s, inviter.bonusLog, "money", String.valueOf(INVITE_REWARD), "types", "1", "froms", a.username, "uid", a.uid, "info", "Invite reward");
            }
        }
        a.message(s, "Welcome", "Welcome, " + username + "! Your ID is " + a.uid + ".", "0");
        a.message(s, "VIP invitation", "You are invited to join VIP: football guessing and hot games. Join now?", "1");
        return a;
    }

    private static Map<String, String> session(StandInServer s, String token) {
        Map<String, String> session = s.sessions.get(token);
        if (session == null) throw new Fail("_3007", "Your session has expired, please open the page again");
        return session;
    }

    private static void freePhone(StandInServer s, String mobile, Account self) {
        Account a = s.byPhone(mobile);
        if (a != null && a.cancelled) throw new Fail("_3011", "The account of this phone number has been cancelled");
        if (a != null && a != self) throw new Fail("_3002", "This phone number is already registered");
    }

    private static Account registered(StandInServer s, String mobile) {
        Account a = s.byPhone(mobile);
        if (a == null || a.cancelled) throw new Fail("_3006", "This phone number is not registered");
        return a;
    }

    private static Account payee(StandInServer s, StandInServer.Req q) {
        Account to = s.byUid(q.need("uid"));
        if (to == null || to.cancelled) throw new Fail("_3006", "The user does not exist");
        if (to == q.user()) throw new Fail("_3002", "You can't transfer to yourself");
        return to;
    }

    private static Account downline(Account a, String id, String uid) {
        for (Account d : a.downlines) if (String.valueOf(d.id).equals(id) || d.uid.equals(uid)) return d;
        throw new Fail("_3006", "This user is not one of your users");
    }

    private static String link(StandInServer.Req q, Account a) {
        return q.base + "frontend/invite?code=" + a.uid + (a.linkVer == 0 ? "" : "-" + a.linkVer);
    }

    static List<Games.Order> downlineOrders(Account a) {
        List<Games.Order> list = new ArrayList<>();
        for (Account d : a.downlines) list.addAll(d.orders);
        list.sort(Comparator.comparingLong(o -> o.id));
        return list;
    }

    private static boolean thisMonth(long sec) {
        return time(sec, "yyyyMM").equals(time(now(), "yyyyMM"));
    }

    /** What an account bet today, this month and in all. */
    private static long[] bet(Account d) {
        long[] b = new long[3];
        for (Games.Order o : d.orders) {
            if (time(o.time, "yyyyMMdd").equals(time(now(), "yyyyMMdd"))) b[0] += o.net;
            if (thisMonth(o.time)) b[1] += o.net;
            b[2] += o.net;
        }
        return b;
    }

    private static Map<String, Object> count(long amount) {
        return m("amount", String.valueOf(amount), "commission", String.valueOf(amount / 100));
    }

    private static boolean older(String ver, String than) {
        String[] a = ver.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? num(a[i]) : 0, y = i < b.length ? num(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }
}
