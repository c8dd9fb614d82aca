/*
 * Walks the personal-information screen opened by tapping the avatar on the Mine tab. One test
 * changes every field, then reopens the screen and asks the server directly, so it proves the
 * values came back from the server rather than from the open screen. The avatar is checked by
 * downloading the stored logo URL and comparing its bytes with the picked file. The other test
 * shows that a rejected age and a failed upload leave both local and server state unchanged. Each
 * test must set `main` before calling `open()`.
 */
package com.dordetra.yunyizhong.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.base.model.UserInfoBean;
import com.dordetra.yunyizhong.mine.activity.NicknameActivity;
import com.dordetra.yunyizhong.mine.activity.PersonalInformationActivity;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 33: the avatar (picked, uploaded to OSS), nickname, sex and age go to the server and come back. */
public class PersonalInformationTest extends AccountTestBase {

    /**
     * The Mine tab activity that `open()` clicks from; each test assigns it first, and a second
     * `open()` reuses it to reload the screen.
     */
    private MainActivity main;

    private PersonalInformationActivity open() throws Exception {
        click(main, R.id.ivMyLogo_mine_fragment);
        PersonalInformationActivity info = openStarted(PersonalInformationActivity.class);
        // The age row stays empty until the profile request answers, so a non-empty age marks the
        // data as loaded.
        waitUntil(() -> !text(info, R.id.tvAge_personalInfomation_activity).isEmpty());
        return info;
    }

    /** Taps the avatar, chooses the gallery and picks the file there. */
    private static void pickAvatar(PersonalInformationActivity info, File picture) {
        click(info, R.id.rel_headImg);
        click(popup().findViewById(R.id.tvPhoto_image_upload_popup));
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        // The picker request must ask for images; the result then carries the file's URI as if the
        // gallery had returned it.
        assertEquals("image/*", gallery.intent.getType());
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Edits a value on the nickname screen, as the row's tap opens it, and returns it. */
    private static void edit(PersonalInformationActivity info, int row, int requestCode, String value) throws Exception {
        // The count is taken before the tap, so the wait below needs a new "保存成功" toast and is not
        // fooled by the one left from the previous save.
        int toasts = ShadowToast.shownToastCount();
        click(info, row);
        // Nickname and age share the nickname screen; the request code, 4103 or 4104, tells the
        // caller which field the returned value belongs to.
        NicknameActivity edit = openForResult(info, NicknameActivity.class, requestCode);
        type(edit, R.id.editNickname_nickname_activity, value);
        click(edit, R.id.butComplete_nickname_activity);
        assertTrue(edit.isFinishing());
        returnResult(info, edit);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts && "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editedProfileIsShownAgainAfterReload() throws Exception {
        main = openMine("1");
        PersonalInformationActivity info = open();
        assertEquals("云小医", text(info, R.id.tvName_personalInfomation_activity));
        assertEquals("女", text(info, R.id.tvSex_personalInfomation_activity));
        assertEquals("30", text(info, R.id.tvAge_personalInfomation_activity));

        File picture = new File(info.getCacheDir(), "me.png");
        // The bytes are arbitrary text, so the download below can compare them exactly.
        Files.write(picture.toPath(), "my face".getBytes(StandardCharsets.UTF_8));
        pickAvatar(info, picture);
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String logo = UtilsSPLogin.getUserLogo();
        // The stored logo is a URL; fetching it and reading back "my face" proves the upload
        // reached storage.
        try (Response uploaded = new OkHttpClient().newCall(new Request.Builder().url(logo).build()).execute()) {
            assertEquals("my face", uploaded.body().string());
        }

        edit(info, R.id.rel_name, 4103, "小医生");
        assertEquals("小医生", text(info, R.id.tvName_personalInfomation_activity));
        assertEquals("小医生", UtilsSPLogin.getUserNickname());
        edit(info, R.id.rel_age, 4104, "31");
        // Any new toast after the sex choice marks the server's answer, since no specific text is
        // asserted here.
        int toasts = ShadowToast.shownToastCount();
        click(info, R.id.rel_gender);
        click(popup().findViewById(R.id.tvMan_popup));
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);

        PersonalInformationActivity again = open();
        assertEquals("小医生", text(again, R.id.tvName_personalInfomation_activity));
        assertEquals("男", text(again, R.id.tvSex_personalInfomation_activity));
        assertEquals("31", text(again, R.id.tvAge_personalInfomation_activity));
        // Read straight from the server so the logo is checked apart from what the screen shows.
        UserInfoBean.DataBean saved = AppInstance.rxApi.getUserInfo("1", UtilsSPLogin.getUserToken()).blockingFirst().getData();
        assertEquals(logo, saved.getLogo());
    }

    @Test
    public void anAgeOfThreeDigitsAndAFailedUploadChangeNothing() throws Exception {
        main = openMine("2");
        PersonalInformationActivity info = open();
        click(info, R.id.rel_age);
        NicknameActivity edit = openForResult(info, NicknameActivity.class, 4104);
        // 100 has three digits and is refused before any request: a toast shows and the edit
        // screen stays open.
        type(edit, R.id.editNickname_nickname_activity, "100");
        click(edit, R.id.butComplete_nickname_activity);
        assertEquals("年龄不符合，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // The file is never written, so the upload must fail.
        pickAvatar(info, new File(info.getCacheDir(), "gone.png"));
        waitUntil(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", UtilsSPLogin.getUserLogo());
        // User 2's seeded age of 45 is unchanged on the server after the refused edit.
        assertEquals("45", AppInstance.rxApi.getUserInfo("2", UtilsSPLogin.getUserToken()).blockingFirst().getData().getAge());
    }
}
