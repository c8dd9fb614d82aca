// Part of the stand-in of the app's server (stubs/backend): the messages users receive.
package com.dordetra.yunyizhong.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Each user's messages (msg/get_list, newest first) and their read state (msg/read). */
final class Messages {

    /** Seed: a message some days before the server's start; type "sys" is a system message. */
    static final class Message {
        String user_id;
        String type;
        String from;
        String content;
        String target_url;
        boolean read;
        int days_ago;
    }

    private static final class Stored {
        String id;
        Message m;
        long time;
        boolean read;
    }

    private final Users users;
    private final List<Stored> messages = new ArrayList<>();

    Messages(Seed seed, Users users) {
        this.users = users;
        long now = System.currentTimeMillis() / 1000;
        for (Message m : seed.messages) {
            Stored s = new Stored();
            s.id = String.valueOf(messages.size() + 1);
            s.m = m;
            s.time = now - m.days_ago * 86400L;
            s.read = m.read;
            messages.add(s);
        }
        messages.sort(Comparator.comparingLong((Stored s) -> s.time).reversed());
    }

    /** v1_0_0.msg/get_list: create_time in seconds since 1970. */
    Object list(ApiRequest r) {
        Users.User user = users.require(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Stored s : messages) {
            if (s.m.user_id.equals(user.id)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("msg_id", s.id);
                item.put("type", s.m.type);
                item.put("from", s.m.from);
                item.put("content", s.m.content);
                item.put("target_url", s.m.target_url);
                item.put("is_read", Wallet.yesNo(s.read));
                item.put("create_time", String.valueOf(s.time));
                list.add(item);
            }
        }
        return Paging.list(Paging.page(list, r));
    }

    /** v1_0_0.msg/read: marks one of the user's messages read. */
    Object read(ApiRequest r) {
        Users.User user = users.require(r);
        for (Stored s : messages) {
            if (s.id.equals(r.text("msg_id")) && s.m.user_id.equals(user.id)) {
                s.read = true;
                return null;
            }
        }
        throw new ApiError(400, "消息不存在");
    }
}
