/*
 * Converts action tags between three forms: plain text " #name# ", a coloured span for display,
 * and a "##{json}##" string that carries the action's id and name. Only strings contained in the
 * rich parser manager's data are treated as tags; any other string passes through unchanged.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ActionInfo;
import com.evnovo.evnevia.ui.old.shoot.manager.RichParserManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionParser extends AbstractRichParser{

	@Override
	public String getRichText(String obj) {
		// The spaces around the hashes are part of the tag: toRichString strips two characters
		// from each end, and getRichPattern expects them.
		return  " #" + obj + "# ";
	}

	@Override
	public SpannableString getRichSpannable(Context ctx, String richString) {
		if(TextUtils.isEmpty(richString)){
			return  new SpannableString("");
		}else if(!RichParserManager.getManager().getData().contains(richString)){
			return new SpannableString(richString);
		}else{
			SpannableString spanString=new SpannableString(richString);
			//设置前景色span
			ForegroundColorSpan span = new ForegroundColorSpan(ctx.getResources().getColor(R.color.main_font_color));
			spanString.setSpan(span, 0, richString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			return spanString;
		}
	}

	@Override
	public String toRichString(Context ctx, String str, HashMap<String, ActionInfo> data) {
		if(TextUtils.isEmpty(str)){
			return "";
		}else if(!RichParserManager.getManager().getData().contains(str)){
			return str;
		}else{
			// Drops the leading " #" and trailing "# ", so " #Bake# " gives key "Bake"; a tag with
			// no entry in data is returned as it was.
			String name = str.substring(2,str.length()-2);
			ActionInfo actionInfo = data.get(name);
			if (actionInfo==null){
				return str;
			}
			JSONObject object = new JSONObject();
			try {
				object.put("id",actionInfo.id);
				object.put("name",actionInfo.name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return new StringBuffer().append("##").append(object.toString()).append("##").toString();
		}
	}

	@Override
	public String getRichPattern() {
		// The match is non-greedy, so " #a#  #b# " yields two tags rather than one spanning both.
		return " #.*?# ";
	}
}
