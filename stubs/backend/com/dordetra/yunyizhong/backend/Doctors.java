// Part of the stand-in of the app's server (stubs/backend): health counselling (doctors, chat time, chat orders).
package com.dordetra.yunyizhong.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The doctors a user can consult, with the counselling page's pictures, and each user's chat
 * time: one free chat (consultation.free_seconds) and the chats bought with a doctor
 * (buy_one_chat, consultation.chat_seconds each, credited once the order is paid, see
 * {@link #chatPaid}). The app asks get_rest_time right before it opens a chat, so an answer
 * with time left starts that chat: it spends a bought chat with that doctor first, else the free
 * one. Every chat started and every chat bought is kept in the user's history.
 */
final class Doctors {

    /** A doctor, as seeded; status "online" or "offline". */
    static final class Doctor {
        String doctor_id;
        String name;
        String major;
        String logo;
        String status;
    }

    /** The seeded terms: free seconds per user, seconds a bought chat gives, its fee in cents. */
    static final class Terms {
        int free_seconds;
        int chat_seconds;
        String fee;
    }

    /** An order for one chat with a doctor (buy_one_chat). */
    static final class ChatOrder {
        final String orderNum;
        final String userId;
        final String doctorId;
        final int fee;
        boolean paid;

        ChatOrder(String orderNum, String userId, String doctorId, int fee) {
            this.orderNum = orderNum;
            this.userId = userId;
            this.doctorId = doctorId;
            this.fee = fee;
        }
    }

    private static final class Account {
        boolean freeUsed;
        final Map<String, Integer> paidChats = new HashMap<>();
        /** Doctor ids, the latest consulted last. */
        final Set<String> history = new LinkedHashSet<>();
    }

    private final List<Doctor> doctors;
    private final List<Seed.Picture> banners;
    private final List<Seed.Picture> adverts;
    private final Terms terms;
    private final Users users;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, ChatOrder> orders = new HashMap<>();
    private int nextOrder = 1;

    Doctors(Seed seed, Users users) {
        this.doctors = seed.doctors;
        this.banners = seed.pictures.doctor_list_banner;
        this.adverts = seed.pictures.doctor_list_ad;
        this.terms = seed.consultation;
        this.users = users;
    }

    /** ad/get_doctor_list_pic: the counselling page's banners and adverts. */
    Object pictures(ApiRequest r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("doctor_list_banner", Catalog.banners(r, banners));
        data.put("doctor_list_ad", Catalog.banners(r, adverts));
        return data;
    }

    /** doctor/get_list: every doctor. */
    Object list(ApiRequest r) {
        List<Object> list = new ArrayList<>();
        for (Doctor doctor : doctors) {
            Map<String, Object> item = item(r, doctor);
            item.put("status", doctor.status);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    /** doctor/get_rest_time: the seconds of the chat that starts now with doctor_id, "0" when none is left. */
    Object restTime(ApiRequest r) {
        Users.User user = users.require(r);
        Doctor doctor = doctor(r);
        Account account = account(user);
        int seconds = 0;
        int paid = account.paidChats.getOrDefault(doctor.doctor_id, 0);
        if (paid > 0) {
            account.paidChats.put(doctor.doctor_id, paid - 1);
            seconds = terms.chat_seconds;
        } else if (!account.freeUsed) {
            account.freeUsed = true;
            seconds = terms.free_seconds;
        }
        if (seconds > 0) {
            remember(account, doctor);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("time_long", String.valueOf(seconds));
        return data;
    }

    /** doctor/buy_one_chat: an unpaid order for one chat with doctor_id. */
    Object buyOneChat(ApiRequest r) {
        Users.User user = users.require(r);
        Doctor doctor = doctor(r);
        ChatOrder order = new ChatOrder(String.format("CHAT%06d", nextOrder++), user.id, doctor.doctor_id,
                Integer.parseInt(terms.fee));
        orders.put(order.orderNum, order);
        remember(account(user), doctor);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_num", order.orderNum);
        data.put("fee_actual", String.valueOf(order.fee));
        return data;
    }

    /** doctor/get_my_history_chat_log: the doctors the user consulted or bought a chat with, latest first. */
    Object history(ApiRequest r) {
        Account account = account(users.require(r));
        List<Object> list = new ArrayList<>();
        for (String id : account.history) {
            list.add(0, item(r, byId(id)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    /** The chat order of that number, or null: what the payment of an order number looks up. */
    ChatOrder chatOrder(String orderNum) {
        return orders.get(orderNum);
    }

    /** Settles a chat order (once): the user gets one chat with its doctor. False if unknown or already paid. */
    boolean chatPaid(String orderNum) {
        ChatOrder order = orders.get(orderNum);
        if (order == null || order.paid) {
            return false;
        }
        order.paid = true;
        Map<String, Integer> paid = accounts.get(order.userId).paidChats;
        paid.put(order.doctorId, paid.getOrDefault(order.doctorId, 0) + 1);
        return true;
    }

    private Account account(Users.User user) {
        return accounts.computeIfAbsent(user.id, id -> new Account());
    }

    private static void remember(Account account, Doctor doctor) {
        account.history.remove(doctor.doctor_id);
        account.history.add(doctor.doctor_id);
    }

    private Doctor doctor(ApiRequest r) {
        Doctor doctor = byId(r.text("doctor_id"));
        if (doctor == null) {
            throw new ApiError(400, "医生不存在");
        }
        return doctor;
    }

    private Doctor byId(String id) {
        for (Doctor doctor : doctors) {
            if (doctor.doctor_id.equals(id)) {
                return doctor;
            }
        }
        return null;
    }

    private static Map<String, Object> item(ApiRequest r, Doctor doctor) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("doctor_id", doctor.doctor_id);
        item.put("name", doctor.name);
        item.put("major", doctor.major);
        item.put("logo", r.image(doctor.logo));
        return item;
    }
}
