/*
 * Formats text views: checks inputs for content and for matching passwords with toasts on failure,
 * appends a count to a reminder label, and styles address and total-price strings with size, bold
 * and color spans.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;

import java.util.Date;

/**
 * 
 * textview常规操作类
 */
public class TextViewUtil {
	
	/**
	 * 检查输入框内容是否为空，若为空返回false
	 * @param textView
	 * @return
	 */
	public static boolean hasText(TextView textView){
		if(textView != null && textView.getText() != null){
			// Trimming makes whitespace-only input count as empty.
			String text = textView.getText().toString().trim();
			if(text != null && !text.equals("")){
				return true;
			}
		}
		return false;
	}

    public static String getDay(Context context, Date date) {
        String[] weekdays = context.getResources().getStringArray(R.array.week);
        // Date.getDay returns 0 for Sunday through 6 for Saturday, so the week array needs seven
        // entries starting with Sunday.
        return weekdays[date.getDay()];
    }

    /**
     * 检查两个输入框内容是否相同
     * 先检查是否为空，若为空提示吐司，再检查是否相同
     * @param context
     * @param input1
     * @param input2
     * @return
     */
    public static boolean isSamePassword(Context context, TextView input1, TextView input2){
        // Checks run in order and only the first failure shows a toast.
        if(!hasText(input1)){
           ToastUtil.showToast(context,R.string.noPass);
        } else if(!hasText(input2)){
            ToastUtil.showToast(context,R.string.noVerifyCode);

        } else if(!input1.getText().toString().equals(input2.getText().toString())) {
            // Comparison uses the untrimmed text, so "abc " and "abc" do not match.
            ToastUtil.showToast(context, R.string.passNotFit);

        } else {
            return true;
        }
        return false;
    }

    public static void setReminderView(LinearLayout reminderView, int reminderCount) {
        // A count of zero or less leaves the label and the icon untouched.
        if (reminderCount > 0) {
            TextView reminder = (TextView) reminderView.findViewById(R.id.tvReminder);
            String string = reminder.getText().toString();
            if (string == null) {
                string = "";
            }
            StringBuffer buffer = new StringBuffer(string);
            // The suffix is appended to the label's current text, so a label "Msg" with 3 becomes
            // "Msg(3)", and each further call adds another suffix.
            buffer.append("(" + reminderCount + ")");
            reminderView.findViewById(R.id.ivReminder).setVisibility(View.VISIBLE);
            reminder.setText(buffer.toString());
        }
    }

    public static void setAddress(TextView tvAddress, String contanctPerson, String contactMobile, String address) {
        // A contact name rejected by StringUtil.isNotEmpty falls back to the normalUser string,
        // and such a mobile to an empty string.
        if (!StringUtil.isNotEmpty(contanctPerson)) {
            contanctPerson = tvAddress.getContext().getString(R.string.normalUser);
        }
        if (!StringUtil.isNotEmpty(contactMobile)) {
            contactMobile = "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(tvAddress.getContext().getString(R.string.userInfo, contanctPerson, contactMobile));

        // endIndex marks the end of the first line, before the newline, so only the contact line
        // gets the larger size.
        int endIndex = stringBuffer.length();
        stringBuffer.append("\n").append(tvAddress.getContext().getString(R.string.consignee, address));

        SpannableString spannableString = new SpannableString(stringBuffer);
        spannableString.setSpan(new AbsoluteSizeSpan(tvAddress.getContext().getResources().getDimensionPixelSize(R.dimen.TextSize17)), 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.setText(spannableString);
    }

    /**
     * Both span methods need the formatted totalMoney text to contain a full-width colon; without
     * one lastIndexOf gives -1 and setSpan throws.
     */
    public static SpannableString getPaySpan(Context context, double bill) {
        String s = context.getString(R.string.totalMoney, bill);
        SpannableString ssTotal = new SpannableString(s);
        // The amount from the last full-width colon to the end is enlarged and bolded.
        ssTotal.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.TextSize17)), s.lastIndexOf("："), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssTotal.setSpan(new StyleSpan(Typeface.BOLD), s.lastIndexOf("："), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssTotal;
    }

    public static SpannableString getTotalSpan(Context context, double bill) {
        String s = context.getString(R.string.totalMoney, bill);
        SpannableString ssTotal = new SpannableString(s);
        ssTotal.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.TextSize17)), s.lastIndexOf("："), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssTotal.setSpan(new StyleSpan(Typeface.BOLD), s.lastIndexOf("："), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Unlike getPaySpan, this also grays the label up to and including the colon, hence the +
        // 1.
        ssTotal.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray)), 0, s.lastIndexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssTotal;
    }
}
