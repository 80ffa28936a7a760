/*
 * Stand-in for CustomDialog of the com.abel helper library, which no registry serves: a dialog
 * with a title, a message and two buttons (android.R.id.button1 confirms, button2 cancels),
 * built by its Builder, with only the members the app calls.
 */
package com.abel.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {

		private final Context context;
		private int title;
		private int message;
		private int positiveText;
		private int negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(int title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(context);
			dialog.setTitle(title);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setPadding(32, 16, 32, 16);
			TextView text = new TextView(context);
			text.setText(message);
			layout.addView(text);
			layout.addView(button(dialog, android.R.id.button1, positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE));
			layout.addView(button(dialog, android.R.id.button2, negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE));
			dialog.setContentView(layout);
			return dialog;
		}

		private Button button(final CustomDialog dialog, int id, int text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = new Button(context);
			button.setId(id);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(dialog, which);
				}
			});
			return button;
		}
	}
}
