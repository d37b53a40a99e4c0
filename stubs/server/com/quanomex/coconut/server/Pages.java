package com.quanomex.coconut.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.quanomex.coconut.server.StandInServer.ZONE;
import static com.quanomex.coconut.server.StandInServer.m;
import static com.quanomex.coconut.server.StandInServer.num;
import static com.quanomex.coconut.server.StandInServer.text;

/** The stand-in's plain web pages (GET, and the forms they post) and pictures under the base URL. */
class Pages {
    static final String[][] ANNOUNCEMENTS = {
            {"Welcome", "Welcome! Top up your wallet and place your first bet in the hall."},
            {"Draw schedule", "Sessions are drawn every day at 09:00, 11:00, 13:00, 15:00, 17:00, 19:00, 21:00 and 23:00 (GMT+7)."},
            {"Football guessing", "Guess the result, the handicap, the goals or the exact score of today's matches."},
            {"Points mall", "Sign in every day and collect points to buy coupons in the points mall."},
            {"Play responsibly", "Set yourself a budget and keep to it."}};

    /** The announcements, oldest first: one a day, the last one today at 09:00. */
    static List<Map<String, Object>> announcements() {
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDate today = LocalDate.now(ZONE);
        for (int i = 0; i < ANNOUNCEMENTS.length; i++) {
            long at = today.minusDays(ANNOUNCEMENTS.length - 1 - i).atTime(9, 0).toEpochSecond(ZONE);
            list.add(m("id", String.valueOf(i + 1), "title", ANNOUNCEMENTS[i][0], "news_cate", "0", "is_read", "0", "create_time", text(at)));
        }
        return list;
    }

    /** A page (String), a picture (byte[]) or null when the path names none. */
    static Object page(StandInServer s, String path, StandInServer.Req q, boolean post) {
        if (path.matches("img/[\\w-]+\\.png")) {
            int color = 0x404040 | Integer.parseInt(StandInServer.hash(path).substring(0, 6), 16) & 0x7f7f7f;
            return path.contains("banner") ? StandInServer.png(360, 150, color, "", 0) : StandInServer.png(96, 96, color, "", 0);
        }
        String[] p = path.split("/");
        if (p.length < 2 || !"frontend".equals(p[0])) return null;
        switch (p[1]) {
            case "topup":
            case "withdraw":
                if (p.length > 2 && "description".equals(p[2]))
                    return html("Withdrawal", "<p>Withdrawals are paid to your account within one working day. The amount can't be more than your wallet.</p>");
                return money(s, q, "topup".equals(p[1]), post);
            case "message":
                int id = (int) num(q.s("id"));
                if (id < 1 || id > ANNOUNCEMENTS.length) return null;
                return html(ANNOUNCEMENTS[id - 1][0], "<p>" + ANNOUNCEMENTS[id - 1][1] + "</p>");
            case "discover":
                return discover(p.length > 3 ? p[3] : "");
            case "about_us":
                return html("About us", "<p>Lottery draws, football guessing and games. Hotline: 012 345678.</p>");
            case "agreement":
                return html("User agreement", "<p>By using the app you agree to play within the law and your means.</p>");
            case "privacy":
                return html("Privacy policy", "<p>We keep your phone number, your orders and your balances to run your account.</p>");
            case "download":
                return html("Update", "<p>Version " + s.latestVer + " of the app is available.</p>");
            case "game":
                return html(Games.game(q.s("id")), "<p>The game is loading.</p>");
            case "invite":
                Account inviter = s.byUid(q.s("code").split("-")[0]);
                return html("Invitation", "<p>" + (inviter == null ? "This invitation is not valid."
                        : esc(inviter.username) + " invites you. Register with the invitation code " + inviter.uid + ".") + "</p>");
            default:
                return null;
        }
    }

    private static String discover(String page) {
        switch (page) {
            case "how_to_play":
                return html("How to play", "<p>Pick the digits of 2D, 3D or 5D and the prizes A to D you play on. Each session is drawn at "
                        + "09:00, 11:00, 13:00, 15:00, 17:00, 19:00, 21:00 and 23:00 (GMT+7); sales close two minutes before.</p><p>A win pays "
                        + Games.ODD_2D + " times the amount on 2D, " + Games.ODD_3D + " times on 3D and " + Games.ODD_5D + " times on 5D.</p>");
            case "level_description":
                StringBuilder b = new StringBuilder("<p>Your level grows with the amount you bet:</p><ul>");
                for (int i = 0; i < Account.LEVELS.length; i++) b.append("<li>Lv").append(i + 1).append(": from KHR ").append(Account.LEVELS[i]).append("</li>");
                return html("Level description", b + "</ul><p>Each level brings coupons.</p>");
            case "point_description":
                return html("Points", "<p>Sign in every day for " + Accounts.SIGN_IN_POINTS + " points, share for " + Accounts.SHARE_POINTS
                        + " points, and top up for more. Spend them on coupons in the points mall.</p>");
            default:
                return html("Discover", "<ul><li><a href=\"how_to_play\">How to play</a></li><li><a href=\"level_description\">Levels</a></li>"
                        + "<li><a href=\"point_description\">Points</a></li></ul>");
        }
    }

    /** The top-up or withdraw page of the token's account; its form posts the amount back here. */
    private static String money(StandInServer s, StandInServer.Req q, boolean topUp, boolean post) {
        String title = topUp ? "Top up" : "Withdraw";
        Account a = s.tokens.get(q.s("token"));
        if (a == null || a.cancelled) return html(title, "<p>Your login has expired, please log in again.</p>");
        String note = "";
        if (post) {
            long amount = num(q.s("amount"));
            if (amount <= 0 || !topUp && amount > a.wallet) {
                note = "<p>Please enter an amount" + (topUp ? "" : " up to your wallet") + ".</p>";
            } else if (topUp) {
                a.wallet += amount;
                a.log(s, a.walletLog, "kind", 3, "money", String.valueOf(amount), "froms", "Online banking", "order_id", "TU" + s.nextId());
                long points = 0;
                for (long[] t : Accounts.TOP_UP_POINTS) if (amount >= t[0]) points = t[1];
                if (points > 0) a.points(s, points, "Top-up reward");
                note = "<p>KHR " + amount + " added to your wallet.</p>";
            } else {
                a.wallet -= amount;
                a.log(s, a.walletLog, "kind", 4, "money", String.valueOf(amount), "order_id", "WD" + s.nextId());
                note = "<p>KHR " + amount + " withdrawn.</p>";
            }
        }
        return html(title, note + "<p>" + esc(a.username) + " (" + a.uid + "), wallet: KHR " + a.wallet + "</p>"
                + "<form method=\"post\"><input name=\"amount\" type=\"number\" placeholder=\"Amount (KHR)\"><button type=\"submit\">" + title + "</button></form>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title></head><body style=\"font-family:sans-serif;color:#202020;background:#ffffff\"><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
