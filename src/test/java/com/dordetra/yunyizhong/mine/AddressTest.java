/*
 * Tests the delivery addresses reached from the settings screen of the Mine tab. User 1 starts
 * with one address. The first test adds a second one through the form and its region picker, edits
 * it, makes it the default and deletes the first. It then sets MyDeliverData.isPickingAddress and
 * picks the remaining address, which is placed in MyDeliverData.address. The second test, for user
 * 2, fills the form one field per save and checks the toast each missing or wrong field gets.
 * Tapping add finishes the manager, so each save is followed by opening the manager started next.
 */
package com.dordetra.yunyizhong.mine;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvimex.library.base.views.address.selector.wheelview.WheelView;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.mine.activity.AddressManagerActivity;
import com.dordetra.yunyizhong.mine.activity.AddressToAddActivity;
import com.dordetra.yunyizhong.mine.activity.SettingActivity;
import com.dordetra.yunyizhong.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 34: the delivery addresses, from the settings screen (and picked for an order). */
public class AddressTest extends AccountTestBase {

    /**
     * Logs the user in, opens settings from the Mine tab and then the address manager from there.
     */
    private static AddressManagerActivity openFromSettings(String userId) {
        MainActivity main = openMine(userId);
        click(main, R.id.ivSet_mine_fragment);
        click(openStarted(SettingActivity.class), R.id.relReceiptAddress_setting_activity);
        return openStarted(AddressManagerActivity.class);
    }

    /**
     * The list gets its adapter once the addresses have loaded; callers read rows only after that.
     */
    private static RecyclerView list(AddressManagerActivity manager) throws Exception {
        RecyclerView list = manager.findViewById(R.id.recyclerView_receiving_address_activity);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static String address(View row) {
        return ((TextView) row.findViewById(R.id.tvAddress_item_receiving_address)).getText().toString();
    }

    /** Opens the picker, turns its three wheels and confirms. */
    private static void pickRegion(AddressToAddActivity form, int province, int city, int district) {
        click(form, R.id.tvAddress_add_address_activity);
        View picker = popup();
        ((WheelView) picker.findViewById(R.id.wv_address_province)).setCurrentItem(province);
        ((WheelView) picker.findViewById(R.id.wv_address_city)).setCurrentItem(city);
        ((WheelView) picker.findViewById(R.id.wv_address_area)).setCurrentItem(district);
        click(picker.findViewById(R.id.btn_myinfo_sure));
    }

    private static AddressToAddActivity openForm(AddressManagerActivity manager) throws Exception {
        click(manager, R.id.ivAddOrder_receiving_address_activity);
        // Tapping add finishes the manager, so after saving, the test opens the manager started
        // next.
        assertTrue(manager.isFinishing());
        AddressToAddActivity form = openStarted(AddressToAddActivity.class);
        waitForLoading(); // the regions
        return form;
    }

    @Test
    public void addEditMakeDefaultDeleteAndPickForAnOrder() throws Exception {
        AddressManagerActivity manager = openFromSettings("1");
        // User 1's only address at first, found by its contact name.
        assertEquals("北京 北京 朝阳 建国路88号3单元502", address(row(list(manager), R.id.tvName_item_receiving_address, "云小医")));

        AddressToAddActivity form = openForm(manager);
        assertEquals("新增地址", text(form, R.id.tvTitle_add_address_activity));
        type(form, R.id.editName_add_address_activity, "云妈妈");
        type(form, R.id.editPhone_add_address_activity, "13800000009");
        pickRegion(form, 1, 1, 0); // 浙江 宁波, then its first district
        assertEquals("浙江 宁波 海曙", text(form, R.id.tvAddress_add_address_activity));
        type(form, R.id.editHouseNumber_add_address_activity, "中山东路1号");
        click(form, R.id.tvSave_add_address_activity);
        waitUntil(form::isFinishing);
        // The saved form started a new manager, whose list now holds two addresses.
        RecyclerView list = list(openStarted(AddressManagerActivity.class));
        assertEquals(2, list.getAdapter().getItemCount());

        // Editing opens the same form with a different title and the address kept; only the house
        // number changes.
        click(row(list, R.id.tvName_item_receiving_address, "云妈妈").findViewById(R.id.tvUpdate_item_receiving_address));
        AddressToAddActivity edit = openStarted(AddressToAddActivity.class);
        assertEquals("修改地址", text(edit, R.id.tvTitle_add_address_activity));
        type(edit, R.id.editHouseNumber_add_address_activity, "中山东路2号");
        click(edit, R.id.tvSave_add_address_activity);
        waitUntil(edit::isFinishing);
        AddressManagerActivity edited = openStarted(AddressManagerActivity.class);
        list = list(edited);
        View mother = row(list, R.id.tvName_item_receiving_address, "云妈妈");
        assertEquals("浙江 宁波 海曙 中山东路2号", address(mother));

        // Ticking the check box makes the address the default through a request, whose loading
        // dialog is waited out.
        click(mother.findViewById(R.id.radioButton_item_receiving_address));
        waitForLoading();
        click(row(list, R.id.tvName_item_receiving_address, "云小医").findViewById(R.id.tvDelete_item_receiving_address));
        click(popup().findViewById(R.id.tvDetermine_popup));
        // list was reassigned above, so the lambda needs this unchanged copy.
        RecyclerView left = list;
        waitUntil(() -> left.getAdapter().getItemCount() == 1);
        View only = row(left, R.id.tvName_item_receiving_address, "云妈妈");
        // After the delete, the remaining address stays ticked as the default.
        assertTrue(((AppCompatCheckBox) only.findViewById(R.id.radioButton_item_receiving_address)).isChecked());

        MyDeliverData.isPickingAddress = true; // as the order screen's address row opens the list
        // With the flag set, a tap on the row's container picks the address and finishes the
        // screen instead of editing it.
        AddressManagerActivity pick = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        click(row(list(pick), R.id.tvName_item_receiving_address, "云妈妈").findViewById(R.id.rlytContainer_item_receiving_address));
        assertTrue(pick.isFinishing());
        // The picked address is in MyDeliverData.address; its first entry carries the region id
        // checked here.
        assertEquals("330203", MyDeliverData.address.getList().get(0).getRegion_id());
    }

    @Test
    public void requiredFieldsAndAWrongPhoneAreRefused() throws Exception {
        AddressToAddActivity form = openForm(openFromSettings("2"));
        // Each step holds the expected toast and the field filled before the save click. Fields
        // stay filled, so every click fails on the next missing field, and the last one fails on
        // the seven-digit phone.
        String[][] steps = {{"联系人不能为空", null}, {"手机号不能为空", "name"}, {"地址不能为空", "phone"},
                {"门牌号不能为空", "region"}, {"手机号码格式不正确", "house"}};
        for (String[] step : steps) {
            if ("name".equals(step[1])) {
                type(form, R.id.editName_add_address_activity, "健康达人");
            } else if ("phone".equals(step[1])) {
                type(form, R.id.editPhone_add_address_activity, "1380000");
            } else if ("region".equals(step[1])) {
                // Indexes 2, 1, 1 give 广东 深圳 南山, as the saved address below shows.
                pickRegion(form, 2, 1, 1);
            } else if ("house".equals(step[1])) {
                type(form, R.id.editHouseNumber_add_address_activity, "科技园1栋");
            }
            click(form, R.id.tvSave_add_address_activity);
            waitUntil(() -> step[0].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(form.isFinishing());
        // With an eleven-digit phone every field passes, and the form saves and finishes.
        type(form, R.id.editPhone_add_address_activity, "13800000002");
        click(form, R.id.tvSave_add_address_activity);
        waitUntil(form::isFinishing);
        assertEquals("广东 深圳 南山 科技园1栋", address(row(list(openStarted(AddressManagerActivity.class)), R.id.tvName_item_receiving_address, "健康达人")));
    }
}
