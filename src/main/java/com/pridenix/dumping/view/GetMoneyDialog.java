/*
 * Builds the reward dialog. Builder setters only store values, and builder() creates a new dialog
 * and fills in its title, amount, content and toast texts. It also sets the text and visibility of
 * both buttons and loads the image when a URL is set. One listener serves the left, right and
 * close views: it dismisses the dialog and then routes to the matching GetMoneyOnSureClick method.
 * Calling builder() twice yields two separate dialogs with the same content.
 */
package com.pridenix.dumping.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pridenix.dumping.R;

/**
 * 捞到饺子后的领取框，用 Builder 设置内容
 */
public class GetMoneyDialog extends Dialog {

	public interface GetMoneyOnSureClick {
		void onCloseClick();

		void onBtnLeftClick();

		void onBtnRightClick();
	}

	/**
	 * Private, so dialogs come only from Builder.builder(). The layout is set here so that
	 * findViewById works right after construction.
	 */
	private GetMoneyDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dumpling_dialog_money);
	}

	public static class Builder {
		private Context context;
		/**
		 * Both buttons start visible. Pass View.VISIBLE, View.INVISIBLE or View.GONE to change
		 * that.
		 */
		private int btnLeftVisible = View.VISIBLE;
		private int btnRightVisible = View.VISIBLE;
		private String btnLeftText;
		private String btnRightText;
		private String money;
		private String toast;
		private String title;
		private String imgUrl;
		private String content;
		private GetMoneyOnSureClick onClick;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setBtnLeftVISIBLE(int visible) {
			btnLeftVisible = visible;
			return this;
		}

		public Builder setBtnRightVISIBLE(int visible) {
			btnRightVisible = visible;
			return this;
		}

		public Builder setBtnLeftText(String text) {
			btnLeftText = text;
			return this;
		}

		public Builder setBtnRightText(String text) {
			btnRightText = text;
			return this;
		}

		public Builder setMoney(String money) {
			this.money = money;
			return this;
		}

		public Builder setToast(String toast) {
			this.toast = toast;
			return this;
		}

		public Builder setOnClick(GetMoneyOnSureClick onClick) {
			this.onClick = onClick;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/** 明星头像的网络地址 */
		public Builder setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
			return this;
		}

		public Builder setContent(String content) {
			this.content = content;
			return this;
		}

		public GetMoneyDialog builder() {
			final GetMoneyDialog dialog = new GetMoneyDialog(context);
			((TextView) dialog.findViewById(R.id.money_title)).setText(title);
			((TextView) dialog.findViewById(R.id.money_amount)).setText(money);
			((TextView) dialog.findViewById(R.id.money_content)).setText(content);
			((TextView) dialog.findViewById(R.id.money_toast)).setText(toast);
			// A null or empty URL skips loading and leaves the image view as the layout defines
			// it. ImageLoader must already be initialised whenever a URL is given.
			if (!TextUtils.isEmpty(imgUrl)) {
				ImageLoader.getInstance().displayImage(imgUrl, (ImageView) dialog.findViewById(R.id.money_img));
			}
			TextView left = (TextView) dialog.findViewById(R.id.money_btn_left);
			TextView right = (TextView) dialog.findViewById(R.id.money_btn_right);
			left.setText(btnLeftText);
			left.setVisibility(btnLeftVisible);
			right.setText(btnRightText);
			right.setVisibility(btnRightVisible);
			// Captures the callback at build time, so calling setOnClick on the builder afterwards
			// does not change dialogs that are already built.
			final GetMoneyOnSureClick click = onClick;
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the null check, so any of the three views
					// closes it even when there is no callback.
					dialog.dismiss();
					if (click == null) {
						return;
					}
					if (v.getId() == R.id.money_btn_left) {
						click.onBtnLeftClick();
					} else if (v.getId() == R.id.money_btn_right) {
						click.onBtnRightClick();
					} else {
						click.onCloseClick();
					}
				}
			};
			left.setOnClickListener(listener);
			right.setOnClickListener(listener);
			dialog.findViewById(R.id.money_close).setOnClickListener(listener);
			return dialog;
		}
	}
}
