package com.library.light.func.lightmessenger;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Two-button dialog; the listener receives true for submit and false for cancel.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	public interface ConfirmListener {
		public abstract void onResult(Dialog dialog, boolean confirmed);
	}

	private Context context;
	private TextView contentView, titleView, submitButton, cancelButton;
	private String message, submitText, cancelText, titleText;
	private ConfirmListener listener;

	public ConfirmDialog(Context context, int themeResId, String message,
						 ConfirmListener listener) {
		super(context, themeResId);
		this.context = context;
		this.message = message;
		this.listener = listener;

	}

	public ConfirmDialog setTitleText(String title){
		this.titleText=title;
		return this;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_commom);
		// Outside taps cannot dismiss it, so one of the two buttons must close it.
		setCanceledOnTouchOutside(false);
		initViews();
	}

	private void initViews() {
		contentView = findViewById(R.id.content);
		titleView = findViewById(R.id.title);
		submitButton = findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		cancelButton = findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		contentView.setText(message);

		// Empty texts leave the layout's defaults; setters must run before the first show, since
		// initViews reads the fields only in onCreate.
		if (!TextUtils.isEmpty(submitText))
			submitButton.setText(submitText);
		if (!TextUtils.isEmpty(cancelText))
			cancelButton.setText(cancelText);
		if (!TextUtils.isEmpty(titleText))
			titleView.setText(titleText);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.cancel:
				if (listener != null)
					listener.onResult(this, false);
				dismiss();
				break;
			// Submit does not dismiss; the listener has to call dismiss itself.
			case R.id.submit:
				if (listener != null)
					listener.onResult(this, true);
				break;
			default:
				break;
		}

	}
}
