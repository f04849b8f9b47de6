package com.eldero.android.platform.thirdgit.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The older app's dialog: an optional title, a content line (with a spinner for progress dialogs)
 * and up to two buttons whose clicks go to a ButtonCallback. Built through Builder.
 */
public class MaterialDialog extends Dialog {

	private final LinearLayout root;
	private final LinearLayout body;
	private final TextView titleView;
	private final TextView contentView;
	private final LinearLayout buttons;

	public MaterialDialog(Context context) {
		super(context);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		titleView = new TextView(context);
		titleView.setTextSize(18);
		titleView.setVisibility(View.GONE);
		body = new LinearLayout(context);
		body.setOrientation(LinearLayout.HORIZONTAL);
		body.setGravity(Gravity.CENTER_VERTICAL);
		contentView = new TextView(context);
		contentView.setPadding(pad, 0, 0, 0);
		body.addView(contentView);
		buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.END);
		root.addView(titleView);
		root.addView(body);
		root.addView(buttons);
		setContentView(root);
	}

	/** The view that holds the dialog's content line. */
	public View getMyContentView() {
		return body;
	}

	/** Puts a spinner at the start of the given content view. */
	public void setProgressBar(View content) {
		if (content instanceof ViewGroup) {
			((ViewGroup) content).addView(new ProgressBar(getContext()), 0);
		}
	}

	private void applyTheme(Theme t) {
		int fg = t == Theme.DARK ? Color.WHITE : Color.parseColor("#212121");
		root.setBackgroundColor(t == Theme.DARK ? Color.parseColor("#303030") : Color.WHITE);
		titleView.setTextColor(fg);
		contentView.setTextColor(fg);
	}

	private Button addButton(CharSequence text, int color, View.OnClickListener listener) {
		Button b = new Button(getContext());
		b.setText(text);
		if (color != 0) {
			b.setTextColor(color);
		}
		b.setOnClickListener(listener);
		buttons.addView(b, 0);
		return b;
	}

	/** Clicks of the dialog's buttons. */
	public static abstract class ButtonCallback {
		public void onPositive(MaterialDialog dialog) {
		}

		public void onNegative(MaterialDialog dialog) {
		}
	}

	public static class Builder {
		private final Context context;
		private Theme theme = Theme.LIGHT;
		private CharSequence title;
		private CharSequence content;
		private boolean progress;
		private boolean cancelable = true;
		private CharSequence positiveText;
		private CharSequence negativeText;
		private int negativeColor;
		private ButtonCallback callback;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder theme(Theme theme) {
			this.theme = theme;
			return this;
		}

		public Builder title(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder content(CharSequence content) {
			this.content = content;
			return this;
		}

		public Builder content(int resId) {
			return content(context.getText(resId));
		}

		/** An indeterminate spinner beside the content (max is then ignored). */
		public Builder progress(boolean indeterminate, int max) {
			this.progress = true;
			return this;
		}

		/** Circular (false) or horizontal (true) spinner; the circular one is shown either way. */
		public Builder progressIndeterminateStyle(boolean horizontal) {
			return this;
		}

		public Builder cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder positiveText(CharSequence text) {
			this.positiveText = text;
			return this;
		}

		public Builder negativeText(CharSequence text) {
			this.negativeText = text;
			return this;
		}

		public Builder negativeColor(int color) {
			this.negativeColor = color;
			return this;
		}

		public Builder callback(ButtonCallback callback) {
			this.callback = callback;
			return this;
		}

		public MaterialDialog build() {
			final MaterialDialog d = new MaterialDialog(context);
			d.applyTheme(theme);
			if (title != null) {
				d.titleView.setText(title);
				d.titleView.setVisibility(View.VISIBLE);
			}
			if (content != null) {
				d.contentView.setText(content);
			} else {
				d.contentView.setVisibility(View.GONE);
			}
			if (progress) {
				d.setProgressBar(d.body);
			}
			if (negativeText != null) {
				d.addButton(negativeText, negativeColor, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null) {
							callback.onNegative(d);
						}
						d.dismiss();
					}
				});
			}
			if (positiveText != null) {
				d.addButton(positiveText, 0, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null) {
							callback.onPositive(d);
						}
						d.dismiss();
					}
				});
			}
			d.setCancelable(cancelable);
			return d;
		}

		public MaterialDialog show() {
			MaterialDialog d = build();
			d.show();
			return d;
		}
	}
}
