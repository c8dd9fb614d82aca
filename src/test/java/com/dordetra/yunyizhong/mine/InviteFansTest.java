/*
 * Tests the invitation card screen and the refusal shown to guests. A member opens the card pager
 * from the Mine tab and reads the invite code on the first card. With the storage permission
 * granted and external storage mounted, the member taps share. A card image is saved in the app
 * folder, and because WeChat is not installed in the test environment a toast says so. A guest
 * tapping share on the daily-benefits page gets a toast, and only the link's main screen is
 * started.
 */
package com.dordetra.yunyizhong.mine;

import android.Manifest;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alvimex.library.base.views.viewpager.carditem.CardPagerAdapter;
import com.alvimex.library.util.UtilsFile;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.mine.activity.InviteFansActivity;
import com.dordetra.yunyizhong.mine.activity.SignInActivity;
import com.dordetra.yunyizhong.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Job 46: the invitation card with the QR code and the invite code, shared to WeChat. */
public class InviteFansTest extends MineTestBase {

    /** The cards the screen saved; none while the folder is missing. */
    private static int screenshots() {
        // Counts the files whose names start with "aaa" in the app folder. File.list returns null
        // when the folder does not exist, which counts as zero.
        String[] saved = new File(UtilsFile.getAppDir()).list((dir, name) -> name.startsWith("aaa"));
        return saved == null ? 0 : saved.length;
    }

    @Test
    public void aMemberSharesTheInvitationCardAndIsToldWeChatIsMissing() throws Exception {
        loginAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.my));
        click(main.findViewById(R.id.lin_Invite_fans));
        InviteFansActivity screen = next(main, InviteFansActivity.class);
        ViewPager pager = screen.findViewById(R.id.vpPager_invite_fans_activitiy);
        // Three cards must be loaded before reading; the invite code is taken from the first card.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Idling first lets pending main-thread work for the cards run before a card's view is
        // read.
        idle();
        TextView code = ((CardPagerAdapter<?>) pager.getAdapter()).getCardView(0).findViewById(R.id.tvShare_invite_fan_item);
        assertEquals("64", code.getText().toString()); // user 1: hex(1 + 99)

        // The share path writes the card to external storage, so the permission and a mounted
        // state are set before tapping.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device's storage, in Robolectric's temporary folder
        // Counting before sharing makes the check depend only on the one new file, not on files
        // left from earlier.
        int saved = screenshots();
        click(screen.findViewById(R.id.tvShare_invite_fans_activitiy));
        // Saving and the toast happen in delayed main-thread work; advancing the looper by 500 ms
        // lets them run.
        idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(saved + 1, screenshots());
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestsAreToldOnlyMembersInvite() {
        loginAs("2");
        SignInActivity signIn = openLink("yunyizhong://scheme?page=daily_benefits", SignInActivity.class);
        click(signIn.findViewById(R.id.tvShare_sign_in_activity));
        assertEquals("仅益粉才可以邀请粉丝", ShadowToast.getTextOfLatestToast());
        // The first started intent is the link's MainActivity; the second read is null, so no
        // invitation screen was started.
        assertEquals(MainActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(signIn).getNextStartedActivity()); // the link's main screen, no invitation
    }
}
