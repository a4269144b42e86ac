/*
 * Fetches the newest version in a background task and compares its name with the installed one. If
 * the server's version is newer, a dialog opens, and its update button passes the download address
 * to an ACTION_VIEW intent. The manual flag is passed to the task and also decides whether the
 * up-to-date and failure cases get a toast; automatic checks stay silent in those cases.
 */
package com.belrano.newversion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.nettask.MyAsyncTask;
import com.belrano.pridenix.util.VersionUtil;

/**
 * 检查新版本：服务器上的版本比本机新时提示下载；手动检查时没有新版本也告诉用户
 */
public class CheckVersion {

	private Activity activity;
	private boolean manual;

	public CheckVersion(Activity activity, boolean manual) {
		this.activity = activity;
		this.manual = manual;
	}

	public void getVersion() {
		new MyAsyncTask<VersionVo>(activity, manual) {

			@Override
			public VersionVo execInBackground(Void... params) throws Exception {
				return RemoteImpl.getInstance().getNewVersion();
			}

			@Override
			public void after(VersionVo result) {
				// A null result counts as no update, so a manual check then reports that the app
				// is already current.
				if (result != null && isNewer(result.getVersion(), VersionUtil.getVersionName(activity))) {
					showUpdate(result);
				} else if (manual) {
					Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {
				if (manual) {
					Toast.makeText(activity, "检查更新失败", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	private void showUpdate(final VersionVo version) {
		new AlertDialog.Builder(activity).setTitle("发现新版本 " + version.getVersion())
				.setMessage(version.getContent())
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
					}
				}).setNegativeButton("以后再说", null).show();
	}

	/** 逐段比较版本名，如 1.2.10 比 1.2.9 新 */
	static boolean isNewer(String server, String local) {
		if (server == null) {
			return false;
		}
		String[] s = server.split("\\.");
		String[] l = local.split("\\.");
		// The shorter name is padded with zeros: 1.2 against 1.2.0 compares 0 with 0 and is not
		// newer, while 1.3 against 1.2.9 stops at 3 > 2 and is newer.
		for (int i = 0; i < Math.max(s.length, l.length); i++) {
			int a = part(s, i);
			int b = part(l, i);
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}

	private static int part(String[] parts, int i) {
		// Non-digits are stripped, so "10-beta" reads as 10, and a part with no digits reads as 0.
		String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
}
