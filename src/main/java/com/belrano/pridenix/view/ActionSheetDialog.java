/*
 * Builds a dialog anchored to the bottom whose vertical list holds the added items and a final
 * cancel row. builder must run before any other call, since it creates the dialog and the layout.
 * addSheetItem only stores rows, and show attaches them in order, appends cancel and displays the
 * dialog.
 */
package com.belrano.pridenix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 从屏幕底部弹出的选项列表，最下面是“取消”
 */
public class ActionSheetDialog {
	private Context context;
	private Dialog dialog;
	private LinearLayout content;
	private List<TextView> items = new ArrayList<TextView>();

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		// This grey shows through each row's 1px top margin as divider lines.
		content.setBackgroundColor(Color.parseColor("#EEEEEE"));
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Full width at the bottom, with height fitted to the rows.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/** which 从 1 开始，按添加的顺序 */
	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, final OnSheetItemClickListener listener) {
		// Captured per item before the add; e.g. a third call sees size 2 and gets 3.
		final int which = items.size() + 1;
		TextView item = item(strItem, color.getName());
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(which);
				// The listener is called first, then the dialog closes, for whichever row was
				// tapped.
				dialog.dismiss();
			}
		});
		items.add(item);
		return this;
	}

	public void show() {
		for (TextView item : items) {
			content.addView(item);
		}
		// Cancel uses the same row style in dark grey, with a 16px top margin to set it apart from
		// the items.
		TextView cancel = item("取消", "#333333");
		((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = 16;
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		content.addView(cancel);
		dialog.show();
	}

	private TextView item(String text, String color) {
		TextView item = new TextView(context);
		item.setText(text);
		item.setTextSize(18);
		item.setTextColor(Color.parseColor(color));
		item.setGravity(Gravity.CENTER);
		item.setBackgroundColor(Color.WHITE);
		// Padding and margins are in pixels, with no density conversion.
		item.setPadding(0, 30, 0, 30);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = 1;
		item.setLayoutParams(params);
		return item;
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	public enum SheetItemColor {
		/**
		 * The only color defined; its hex string goes straight to Color.parseColor in item.
		 */
		Blue("#037BFF");

		private String name;

		SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
