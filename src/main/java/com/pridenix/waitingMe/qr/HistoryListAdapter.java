/*
 * Adapter that draws each HistoryMessageVo row with its content, a type label and a relative date.
 * Today's day, month and year are read once when the adapter is built, and each row's stored date
 * is compared against them. setHistoryList appends rather than replaces, so callers build a new
 * adapter to reload. getView reuses row views through a tag-held view holder.
 */
package com.pridenix.waitingMe.qr;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrano.pridenix.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryListAdapter extends BaseAdapter {
    List<HistoryMessageVo> historyList = new ArrayList<HistoryMessageVo>();
    LayoutInflater mInflater;
    Activity activity;
    /**
     * Today is fixed when the adapter is created; an adapter that lives past midnight still
     * compares rows against the earlier day.
     */
    Calendar calendar = Calendar.getInstance();
    int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 numbers shown in the 月 labels.
     */
    int monthNow = calendar.get(Calendar.MONTH) + 1 ;
    int yearNow = calendar.get(Calendar.YEAR);


    public List<HistoryMessageVo> getHistoryList() {
        return historyList;
    }
    /**
     * Adds to the current rows instead of replacing them, then tells the list to redraw.
     */
    public void setHistoryList(List<HistoryMessageVo> historyList) {
        this.historyList.addAll(historyList);
        notifyDataSetChanged();
    }
    public HistoryListAdapter(Activity activity) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
    }
    @Override
    public int getCount() {
        return historyList.size();
    }
    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable across list changes.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder viewHolder = null;
        // A null convertView means no recycled row exists, so one is inflated and its three text
        // views are cached in the tag.
        if (convertView == null) {
            viewHolder = new HistoryViewHolder();
            convertView = mInflater.inflate(R.layout.history_list_item, null);
            viewHolder.content = (TextView) convertView.findViewById(R.id.history_content);
            viewHolder.type = (TextView) convertView.findViewById(R.id.history_type);
            viewHolder.time = (TextView) convertView.findViewById(R.id.history_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HistoryViewHolder) convertView.getTag();
        }
        try{
            String type = historyList.get(position).getType();
            String history = historyList.get(position).getContent();
            int day		   = historyList.get(position).getDay();
            int month      = historyList.get(position).getMonth();
            int year       = historyList.get(position).getYear();

            // Type "1" gets the 网址 label and "2" the 文本信息 label; the content text is set only in
            // these two branches.
            if ("1".equals(type)) {
                viewHolder.type.setText("网址");
                viewHolder.content.setText(history);
            } else if ("2".equals(type)) {
                viewHolder.type.setText("文本信息");
                viewHolder.content.setText(history);
            }
                  String date = "";
                  // Example: if today is the 15th, a row dated the 13th of the same month and year
                  // gives 15 − 13 = 2 and shows 前天. A row from the previous month shows month and
                  // day, and a row from another year also shows the year.
                  if (year == yearNow){
                  		if (month == monthNow){
                  			// A row with a later day in this month gives a negative difference,
                  			// which falls through to the month and day form.
                  			if (dayNow - day == 0){
                  				date = "今天";
                  			} else if (1 == (dayNow - day)){
                                date = "昨天";
                  			} else if (2 == (dayNow - day)){
                                date = "前天";
                  			} else {
                  				date = month + "月" + day + "日";
                  			}
                  		} else {
                  			date = month + "月" + day + "日";
                  		}
                  } else {
                  	    date = year + "年" + month + "月" + day + "日";
                  }
            viewHolder.time.setText(date);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class HistoryViewHolder {
        public TextView content;
        public TextView time;
        public TextView type;
    }

}
