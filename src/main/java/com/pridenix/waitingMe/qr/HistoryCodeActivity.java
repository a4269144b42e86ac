/*
 * Lists saved scan history, stored as JSON under the key "historyListStr", parsed with fastjson
 * into HistoryListVo and shown through a HistoryListAdapter capped at 50 rows. Each onResume
 * builds a new adapter, rebinds views, reloads data and reattaches listeners, so returning from
 * another screen shows the current store. Tapping a row opens QrStrResultActivity with the row's
 * content as "captureResult". The right title button asks for confirmation, then deletes the
 * stored key and shows the empty-state text.
 */
package com.pridenix.waitingMe.qr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrano.pridenix.R;
import com.belrano.pridenix.activity.AbstractActivity;
import com.belrano.pridenix.util.SharePermanceUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryCodeActivity extends AbstractActivity{

    private HistoryListAdapter adapter;

    private TextView 		  noData;
    private ListView 		  history;

    private HistoryListVo 	  historyMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("历史记录");
        // The right title button gets the same drawable as the left one; its clear-history click
        // is attached in onResume.
        title_bar_iv_right.setBackgroundResource(R.drawable.title_back);
        title_bar_iv_left.setBackgroundResource(R.drawable.title_back);
        title_bar_iv_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
        setContentView(R.layout.activity_history_code);
    }

    @Override
    protected void onResume() {
        // setHistoryList appends to the adapter's list, so a new adapter on every resume keeps
        // rows from doubling each time the screen returns.
        adapter = new HistoryListAdapter(this);
        // init must run before getHistoryData, because setListView uses noData and the list view
        // that init binds.
        init();
        getHistoryData();
        setOnClickListener();
        super.onResume();
    }

    private void setOnClickListener() {
        title_bar_iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showDialog(HistoryCodeActivity.this, "确定要清空历史记录吗？", "确定", R.color.blue1, "取消", R.color.blue1, new AbstractActivity.DialogOnClickListener(){

                    @Override
                    public void onSure(View arg0) {
                        // deleteHistory already switches to the empty state through setListView;
                        // these two lines set the same visibility again.
                        deleteHistory();
                        title_bar_iv_right.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCancle(View arg0) {
                        showShortToastMessage("已取消");
                    }

                });
            }
        });
        history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(HistoryCodeActivity.this ,QrStrResultActivity.class);
                // position indexes the adapter's list, which holds at most the 50 rows shown.
                intent.putExtra("captureResult", adapter.getHistoryList().get(position).getContent());
                startActivity(intent);
            }
        });
    }

    private void init() {
        noData 		= (TextView) findViewById(R.id.no_data);
        history    	= (ListView) findViewById(R.id.history_list);
        history.setAdapter(adapter);
    }

    /**
     * Removes the stored JSON, then binds a new empty adapter and passes an empty HistoryListVo,
     * which sends setListView down its empty branch.
     */
    private void deleteHistory() {
        SharePermanceUtil.removeString(getApplicationContext(), "historyListStr");
        adapter = new HistoryListAdapter(this);
        init();
        historyMessage = new HistoryListVo();
        setListView(historyMessage);
    }

    private void setListView(HistoryListVo historyMessage) {
        List<HistoryMessageVo> historyList = historyMessage.getJson();
        // getJson can be null when the parsed JSON set it so, hence the null check beside the
        // empty check.
        if ( historyList != null && !historyList.isEmpty()){
            // 最多显示50条记录
            if (historyList.size() > 50) {
                List<HistoryMessageVo> historyListLimit = new ArrayList<HistoryMessageVo>();
                // Keeps the first 50 in stored order: with 73 stored, indices 0 to 49 are shown
                // and the other 23 stay only in storage.
                for (int i = 0; i < 50; i++) {
                    historyListLimit.add(historyList.get(i));
                }
                adapter.setHistoryList(historyListLimit);
            } else {
                adapter.setHistoryList(historyList);
            }
        } else {
            title_bar_iv_right.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    private void getHistoryData() {
        try {
            String data = SharePermanceUtil.getString(getApplicationContext(), "historyListStr");
            // A missing key comes back as "" and is treated the same as no history.
            if (data != null && data.length() > 0) {
                historyMessage = JSON.parseObject(data,HistoryListVo.class);
                setListView(historyMessage);
            } else {
                title_bar_iv_right.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
