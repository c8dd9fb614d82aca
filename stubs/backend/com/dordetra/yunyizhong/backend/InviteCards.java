// Part of the stand-in of the app's server (stubs/backend): the backgrounds of the invitation card.
package com.dordetra.yunyizhong.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pictures a user's invitation card can be drawn on (seed invite_backgrounds) and the user's
 * QR code: a placeholder picture of this server named after the user's invitation code.
 */
final class InviteCards {

    private final List<String> backgrounds;
    private final Users users;

    InviteCards(Seed seed, Users users) {
        this.backgrounds = seed.invite_backgrounds;
        this.users = users;
    }

    /** ad/get_invite_code_backgrounds */
    Object backgrounds(ApiRequest r) {
        Users.User user = users.require(r);
        List<Object> list = new ArrayList<>();
        for (String background : backgrounds) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("banner_url", r.image(background));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("qrcode_url", r.image("img:qrcode_" + Users.inviteCode(user)));
        return data;
    }
}
