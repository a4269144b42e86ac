/*
 * Shows the user's message list: onCreate sets up the title bar and the list adapter, then
 * loadMessages asks RemoteImpl for page pageNum inside a MyAsyncTask. The reply's code picks the
 * outcome: "0" appends the items to the list, while "1" and any other code each show a toast.
 */
package com.belrano.pridenix.activity;

import andbase.view.pullview.AbPullToRefreshView;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.belrano.pridenix.R;
import com.belrano.pridenix.adapter.MessageAdapter;
import com.belrano.pridenix.bean.MyMessagesBean;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.nettask.MyAsyncTask;

import java.util.ArrayList;

public class MessageActivity extends AbstractActivity {
	private MessageAdapter adapter;
	private int pageNum=1;

private ArrayList<MyMessagesBean.MyMessagesBeanItem> messages = new ArrayList<MyMessagesBean.MyMessagesBeanItem>();
private ListView listView;
private AbPullToRefreshView refreshView;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.message_activity);
	titleView.setText("我的消息");
	title_bar_iv_left.setBackgroundResource(R.drawable.title_back);
	title_bar_iv_left.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			MessageActivity.this.finish();
			
		}
	});
	title_bar_iv_right.setVisibility(View.INVISIBLE);
	listView = (ListView) findViewById(R.id.lv_message);
adapter = new MessageAdapter(this);
listView.setAdapter(adapter);
	loadMessages();


}
private void loadMessages() {
	MyAsyncTask<MyMessagesBean> asyncTask = new MyAsyncTask<MyMessagesBean>(this,
			false) {

		@Override
		public MyMessagesBean execInBackground(Void... params)
				throws Exception {

			// pageNum starts at 1 and is sent as the string "1".
			return RemoteImpl.getInstance().getMessage(String.valueOf(pageNum));
		}

		// Left empty, so this class does nothing further when the request fails.
		@Override
		public void exception() {


		}

		@Override
		public void after(MyMessagesBean result) {
			
			// A null result is ignored. On success the items are appended to messages, and the
			// whole accumulated list is handed to the adapter before it redraws.
			if (result != null) {
				if (result.getCode().equals("0")) {
					messages.addAll(result.getList());
					adapter.setDataList(messages);
					adapter.notifyDataSetChanged();
					
				} else if (result.getCode().equals("1")) {
					// 请求失败
					Toast.makeText(MessageActivity.this, "请求失败",
							Toast.LENGTH_SHORT).show();
				} else {
					// 没有数据
					Toast.makeText(MessageActivity.this, "没有消息",
							Toast.LENGTH_SHORT).show();
				}
			}
		

		}

	};
	asyncTask.execute();
}
}
