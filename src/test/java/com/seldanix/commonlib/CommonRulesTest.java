/*
 * Checks the app's shared rules under AppRunner by feeding fixed inputs and asserting the app
 * codes, strings or order that come back. answer() drives a BaseObserver with a raw body and
 * returns whichever ApiException reached its onError. Other tests call ExceptionEngine,
 * OnePointInputFilter, IDCardValidate, ContactsBean sorting, data binding and
 * CalculateDistanceUtils directly.
 */
package com.seldanix.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.seldanix.commonlib.bean.ContactsBean;
import com.seldanix.commonlib.databinding.ItemTextListBinding;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.ExceptionEngine;
import com.seldanix.commonlib.utils.IDCardValidate;
import com.seldanix.commonlib.utils.OnePointInputFilter;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.utils.CalculateDistanceUtils;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Response;

/** The rules the jobs rest on: the server envelope, errors, input filters, the contact sort, binding. */
@RunWith(AppRunner.class)
public class CommonRulesTest {

    /** Feeds one answer to a BaseObserver: the app code it gives, or 200 for onSuccess. */
    private static ApiException answer(String body) {
        // A one-slot array lets the anonymous observer write back. Its code 200 stays only when
        // onError never fires, which is how the success path is told apart.
        ApiException[] seen = {new ApiException(null, 200)};
        // onNext is called directly on this thread, so the assertions rely on it reaching onError
        // or onSuccess before returning.
        new BaseObserver<String>() {
            @Override
            public void onError(ApiException e) {
                seen[0] = e;
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
            }
        }.onNext(body);
        return seen[0];
    }

    @Test
    public void theEnvelopeStatusMapsToTheAppCodes() {
        // A 401 status gives 1007, while a body with success false and status 200 gives 1006. An
        // empty body gives 1005.
        assertEquals(200, answer("{\"success\":true,\"status\":200,\"data\":1}").code);
        assertEquals(1007, answer("{\"success\":false,\"status\":401,\"message\":\"x\"}").code);
        assertEquals(1008, answer("{\"success\":false,\"status\":406}").code);
        // Status 409 also replaces the server's message "x" with the fixed unregistered text
        // checked below.
        ApiException unregistered = answer("{\"success\":false,\"status\":409,\"message\":\"x\"}");
        assertEquals(1009, unregistered.code);
        assertEquals("该账号未注册", unregistered.msg);
        assertEquals(424, answer("{\"success\":false,\"status\":424}").code);
        assertEquals(1006, answer("{\"success\":false,\"status\":200,\"message\":\"坏\"}").code);
        assertEquals(1005, answer("").code);
    }

    @Test
    public void failuresOfTheStreamMapToTheAppCodes() {
        // An HTTP 500 failure gives 1003, and an exception of no listed kind, such as
        // IllegalStateException, falls to 1000.
        assertEquals(1003, ExceptionEngine.handlerException(
                new HttpException(Response.error(500, ResponseBody.create(null, "")))).code);
        assertEquals(1004, ExceptionEngine.handlerException(new UnknownHostException()).code);
        assertEquals(1002, ExceptionEngine.handlerException(new JSONException("x")).code);
        assertEquals(1001, ExceptionEngine.handlerException(new ConnectException()).code);
        assertEquals(1000, ExceptionEngine.handlerException(new IllegalStateException()).code);
    }

    @Test
    public void amountsTakeOnePointAndTwoDecimalsAndIdCardsTheirChecksum() {
        OnePointInputFilter filter = new OnePointInputFilter();
        SpannableStringBuilder dest = new SpannableStringBuilder("12.3");
        // A null result means the filter keeps the typed text: "4" at the end of "12.3" gives
        // "12.34".
        assertNull(filter.filter("4", 0, 1, dest, 4, 4));
        // An empty result drops the typed text: a "5" after "12.34" would be a third decimal, and
        // the next line's "." would be a second point.
        assertEquals("", filter.filter("5", 0, 1, new SpannableStringBuilder("12.34"), 5, 5).toString());
        assertEquals("", filter.filter(".", 0, 1, dest, 4, 4).toString());
        // The two numbers differ only in their last character, so only the check character decides
        // the result.
        assertTrue(IDCardValidate.isIDCard("11010519491231002X"));
        assertFalse(IDCardValidate.isIDCard("110105194912310021"));
    }

    @Test
    public void contactsSortByPinyinWithOthersLast() {
        List<ContactsBean> contacts = new ArrayList<>();
        for (String name : new String[]{"张三", "123", "阿明", "bob"}) {
            ContactsBean bean = new ContactsBean();
            bean.setNickname(name);
            // The index letter is the first letter of the pinyin, upper-cased; "123" yields "1".
            bean.setNicknameLett(bean.getPinyin().substring(0, 1).toUpperCase());
            contacts.add(bean);
        }
        Collections.sort(contacts);
        List<String> names = new ArrayList<>();
        for (ContactsBean bean : contacts) names.add(bean.getNickname());
        // Letters A, B and Z come in order, and the name whose index is not a letter comes last.
        assertEquals("[阿明, bob, 张三, 123]", names.toString());
    }

    @Test
    public void aDataBoundLayoutBindsItsVariableAndAWrongTagIsRefused() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ItemTextListBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_text_list, null, false);
        binding.setItemData("长沙");
        // Without this call the binding's update is not applied yet, so the text view would still
        // be empty.
        binding.executePendingBindings();
        assertEquals("长沙", binding.tvContent.getText().toString());
        View root = inflater.inflate(R.layout.item_text_list, null);
        // This tag does not match any generated layout, so bind must refuse the view.
        root.setTag("layout/unknown_0");
        try {
            DataBindingUtil.bind(root);
            // This error is not an IllegalArgumentException, so the catch below does not swallow
            // it.
            throw new AssertionError("a wrong tag was bound");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("View is not a binding layout"));
        }
    }

    @Test
    public void distancesAreGreatCircleMetres() {
        double metres = CalculateDistanceUtils.getDistance(116.4074, 39.9042, 121.4737, 31.2304);
        // Passes for any result within 8000 m of 1,067,000 m.
        assertEquals(1067000, metres, 8000);
    }
}
