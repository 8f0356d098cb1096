/*
 * Exercises the shipping-address list and the add-or-edit screen against a newly registered user.
 * The addresses helper opens the list with an operate flag in its bundle, and chooseRegion drives
 * the region picker dialog. The tests type into fields, press buttons by their labels, and compare
 * toasts, the shown rows and the user's stored addresses rows. The first test runs add,
 * validation, default switching, edit and delete as one sequence, so each step relies on the rows
 * the one before left. The second test seeds an address through a direct call and checks the
 * result intent in choose mode.
 */
package com.seldanix.finger.mine;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.mine.Mine.follow;
import static com.seldanix.finger.mine.Mine.open;
import static com.seldanix.finger.mine.Mine.tap;
import static com.seldanix.finger.mine.Mine.text;
import static com.seldanix.finger.mine.Mine.toast;
import static com.seldanix.finger.mine.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.widget.SwitchButton;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.mine.AddOrEditAddressActivity;
import com.seldanix.finger.activity.mine.MyShipAddressActivity;
import com.seldanix.finger.bean.mine.AddressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Shipping addresses — add several, set the default, edit one, delete, choose one. */
@RunWith(AppRunner.class)
public class AddressTest {

    /**
     * Operate 0 opens the plain list. TYPE_CHOOSE opens it for picking, where a tapped row is
     * handed back to the caller.
     */
    private static MyShipAddressActivity addresses(int operate) {
        Bundle bundle = new Bundle();
        bundle.putInt(MyShipAddressActivity.EXTRAS_OPERATE, operate);
        return open(MyShipAddressActivity.class, bundle);
    }

    /** Picks province, city and district in the picker by their places in each list. */
    private static void chooseRegion(AddOrEditAddressActivity edit, int... places) {
        // The picker reloads with the next level after each click, so the loop waits until the
        // adapter has more than place entries before clicking. For example, places 0, 0, 1 pick
        // the first province, its first city, then that city's second district.
        edit.findViewById(R.id.choose_layout).performClick();
        Dialog picker = Mine.dialog();
        ListView list = picker.findViewById(R.id.lv_address);
        for (int place : places) {
            assertTrue(waitFor(() -> list.getAdapter().getCount() > place));
            list.performItemClick(null, place, place);
        }
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        MyShipAddressActivity list = addresses(0);
        // An account with no addresses shows the no-address layout once loading ends.
        assertTrue(waitFor(() -> list.findViewById(R.id.layout_no_address).getVisibility() == View.VISIBLE));

        tap(list, "添加新地址");
        AddOrEditAddressActivity add = follow(list, AddOrEditAddressActivity.class);
        // Save checks the name first, then the phone format, then the region. Each toast appears
        // only once the earlier field is valid, and a seven-digit phone is refused.
        tap(add, "保存");
        assertTrue(toast("请输入收货人姓名"));
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_mobile, "1380000");
        tap(add, "保存");
        assertTrue(toast("请输入正确的收货人联系电话"));
        type(add, R.id.et_mobile, "13800000001");
        type(add, R.id.et_address, "麓山南路1号");
        tap(add, "保存");
        assertTrue(toast("请选择收货人地址"));
        chooseRegion(add, 0, 0, 1);
        assertEquals("湖南省", text(add, R.id.tv_province));
        assertEquals("岳麓区", text(add, R.id.tv_area));
        tap(add, "保存");
        assertTrue(toast("添加成功"));
        // A successful add finishes the screen.
        assertTrue(add.isFinishing());

        // An empty bundle carries no address extra, so the screen opens in add mode.
        AddOrEditAddressActivity second = open(AddOrEditAddressActivity.class, new Bundle());
        type(second, R.id.et_name, "李四");
        type(second, R.id.et_mobile, "13800000002");
        type(second, R.id.et_address, "天河路2号");
        chooseRegion(second, 2, 0, 0);
        ((SwitchButton) second.findViewById(R.id.sb_default)).setChecked(true);
        // Toasts are reset so that the first add's success toast cannot satisfy the next check.
        ShadowToast.reset();
        tap(second, "保存");
        assertTrue(toast("添加成功"));

        // Rows keep insertion order. Index 1 is the second address, and its orDefault of 2 marks
        // it as the default.
        List<JSONObject> rows = me.rows("addresses");
        assertEquals(2, rows.size());
        assertEquals("天河区", rows.get(1).getString("dname"));
        assertEquals(2, rows.get(1).getIntValue("orDefault"));

        MyShipAddressActivity shown = addresses(0);
        RecyclerView recycler = shown.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> recycler.getAdapter().getItemCount() == 2));
        // The default address is listed first, so the shown text starts with the second contact's
        // name.
        assertTrue(Mine.shown(recycler), Mine.shown(recycler).startsWith("李"));

        // Row 1 is therefore the first address.
        Mine.row(recycler, 1).findViewById(R.id.tv_edit).performClick();
        AddOrEditAddressActivity edit = follow(shown, AddOrEditAddressActivity.class);
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        // In edit mode the region, the default switch and the delete button must all be on screen;
        // getGlobalVisibleRect returns true only when part of the view is visible.
        for (int id : new int[]{R.id.tv_area, R.id.sb_default, R.id.tv_delete}) {
            assertTrue(edit.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        type(edit, R.id.et_name, "张三丰");
        ((SwitchButton) edit.findViewById(R.id.sb_default)).setChecked(true);
        tap(edit, "保存");
        assertTrue(toast("修改成功"));
        rows = me.rows("addresses");
        assertEquals("张三丰", rows.get(0).getString("name"));
        assertEquals("岳麓区", rows.get(0).getString("dname"));
        assertEquals(2, rows.get(0).getIntValue("orDefault"));
        assertEquals(1, rows.get(1).getIntValue("orDefault"));

        // The delete screen is opened with the stored row converted to an AddressBean through
        // fastjson, the way the edit screen receives an address.
        Bundle bundle = new Bundle();
        bundle.putSerializable(AddOrEditAddressActivity.EXTRAS_ADDRESS,
                com.alibaba.fastjson.JSON.parseObject(rows.get(1).toJSONString(), AddressBean.class));
        AddOrEditAddressActivity delete = open(AddOrEditAddressActivity.class, bundle);
        tap(delete, "删除收货地址");
        assertTrue(toast("删除成功"));
        assertEquals(1, me.rows("addresses").size());
    }

    @Test
    public void choosingAnAddressHandsItBack() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // The address is added by a direct server call with region codes and orDefault 2. The
        // URL-encoded name is expected back on the bean.
        me.call("user/addUserAddress?name=%E7%8E%8B%E4%BA%94&phone=13800000003&pcode=110000&ccode=110100"
                + "&dcode=110105&address=1&orDefault=2", "");
        MyShipAddressActivity choose = addresses(MyShipAddressActivity.TYPE_CHOOSE);
        RecyclerView recycler = choose.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> recycler.getAdapter().getItemCount() == 1));
        // In choose mode, tapping a row finishes the list and puts the address in the bean extra
        // of the result intent.
        Mine.row(recycler, 0).performClick();
        assertTrue(choose.isFinishing());
        AddressBean bean = (AddressBean) shadowOf(choose).getResultIntent().getSerializableExtra("bean");
        assertEquals("王五", bean.getName());
        assertEquals("朝阳区", bean.getDname());
    }
}
