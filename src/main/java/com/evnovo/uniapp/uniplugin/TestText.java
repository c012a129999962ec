/*
 * A Weex component backed by a TextView. initComponentHostView builds the black, size-20 view, and
 * each time the page sets the "tel" property, setTel shows the value and fires an onTel event that
 * carries it back to the page.
 */
package com.evnovo.uniapp.uniplugin;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;

public class TestText extends WXComponent<TextView> {

    public TestText(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected TextView initComponentHostView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(20);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    @WXComponentProp(name = "tel")
    public void setTel(String tel) {
        getHostView().setText("tel: " + tel);

        Map<String, Object> data = new HashMap<>();
        Map<String, String> detail = new HashMap<>();
        detail.put("tel", tel);

        // The event payload nests the value under detail, so tel "123" fires {detail: {tel:
        // "123"}}.
        data.put("detail", detail);

        fireEvent("onTel", data);
    }
}
