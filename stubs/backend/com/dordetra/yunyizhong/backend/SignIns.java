// Part of the stand-in of the app's server (stubs/backend): the daily sign-in.
package com.dordetra.yunyizhong.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each user's sign-in days (seeded as days before the start, then added by signinlog/add): one
 * sign-in a day, by this machine's calendar; a second the same day is refused.
 */
final class SignIns {

    /** Seeded sign-ins: the user signed in that many days before the stand-in started. */
    static final class Past {
        String user_id;
        List<Integer> days_ago;
    }

    private final Users users;
    private final Map<String, Set<LocalDate>> days = new HashMap<>();

    SignIns(Seed seed, Users users) {
        this.users = users;
        if (seed.sign_ins != null) {
            for (Past past : seed.sign_ins) {
                for (int ago : past.days_ago) {
                    of(past.user_id).add(LocalDate.now().minusDays(ago));
                }
            }
        }
    }

    /** signinlog/add: signs the user in for today. */
    Object add(ApiRequest r) {
        Users.User user = users.require(r);
        if (!of(user.id).add(LocalDate.now())) {
            throw new ApiError(400, "今天已经签到过了");
        }
        return null;
    }

    /** The strip of the sign-in page: three days back and today, oldest first, each {"have_sign": yes/no}. */
    List<Object> recentDays(Users.User user) {
        List<Object> list = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int ago = 3; ago >= 0; ago--) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("have_sign", Wallet.yesNo(of(user.id).contains(today.minusDays(ago))));
            list.add(day);
        }
        return list;
    }

    private Set<LocalDate> of(String userId) {
        return days.computeIfAbsent(userId, id -> new HashSet<>());
    }
}
