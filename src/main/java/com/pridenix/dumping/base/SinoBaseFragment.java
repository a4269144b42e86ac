/*
 * Fragment base that queues SinoAsyncTasks and starts them all together, plus a toast helper.
 */
package com.pridenix.dumping.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动页面的 Fragment：先用 addTask 排好请求，再用 executeTask 一起执行
 */
public class SinoBaseFragment extends Fragment {

	private List<SinoAsyncTask> tasks = new ArrayList<SinoAsyncTask>();

	public void addTask(SinoAsyncTask task) {
		tasks.add(task);
	}

	@SuppressWarnings("unchecked")
	public void executeTask() {
		for (SinoAsyncTask task : tasks) {
			// An AsyncTask runs only once, and the list is cleared below, so each new run needs a
			// new task added.
			task.execute();
		}
		tasks.clear();
	}

	public void showToast(String msg) {
		// getActivity is null once the fragment is detached, so call this only while it is
		// attached.
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
}
