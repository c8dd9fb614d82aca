// Part of the stand-in of the app's server (stubs/backend): binding a user to the inviter of a code.
package com.dordetra.yunyizhong.backend;

/**
 * A user enters another user's invitation code (see {@link Users#inviteCode}) once; the owner of
 * the code becomes the user's inviter (pid), which never changes afterwards; entering the same
 * inviter's code again is accepted (the one-cent gifts ask for it on every purchase).
 */
final class Inviters {

    private final Users users;

    Inviters(Users users) {
        this.users = users;
    }

    /** userpid/set_pid: binds the owner of invite_code as the user's inviter. */
    Object setPid(ApiRequest r) {
        Users.User user = users.require(r);
        Users.User inviter = users.inviterFor(user, r.text("invite_code"));
        if (inviter.id.equals(user.pid)) {
            return null;
        }
        if (!"0".equals(user.pid)) {
            throw new ApiError(400, "已绑定邀请人，不能重复绑定");
        }
        user.pid = inviter.id;
        return null;
    }
}
