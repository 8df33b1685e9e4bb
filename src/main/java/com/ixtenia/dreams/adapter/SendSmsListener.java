/*
 * Opens a messaging app with the row's answer placed into the smsContent format when the send
 * button is clicked.
 */
package com.ixtenia.dreams.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixtenia.dreams.R;
import com.ixtenia.dreams.bean.DreamsBean;

class SendSmsListener implements View.OnClickListener {
    private final DreamsBean bean;
    private final Activity activity;
    final QuestionAdapter adapter;

    SendSmsListener(QuestionAdapter adapter, Activity activity, final DreamsBean bean) {
		this.adapter = adapter;
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The smsto: scheme with no number leaves the recipient empty for the user to choose, and
        // the sms_body extra supplies the message text.
        Uri uri = Uri.parse("smsto:");
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", activity.getString(R.string.smsContent, bean.getAnswer()));
        activity.startActivity(it);
    }
}
