/*
 * Shows message-center items as rows with the item's content and creation time, a fixed label and
 * a hidden button. The list is replaced or read through setDataList and getDataList, and the
 * adapter never calls notifyDataSetChanged itself, so callers must do so after changing it.
 */
package com.belrano.pridenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.MyMessagesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.belrano.pridenix.adapter
 * @Description: 消息中心适配器
 */

public class MessageAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before any data is set.
     */
    private List<MyMessagesBean.MyMessagesBeanItem> vos = new ArrayList<MyMessagesBean.MyMessagesBeanItem>();
    private LayoutInflater mInflater;

    private Context context;

    public MessageAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return vos.size();
    }

    @Override
    public Object getItem(int position) {
        return vos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated against the parent without attaching; each child is then fetched
        // through ViewHolder.getViewById on every bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.message_item, parent, false);
        }
        TextView tv_messagecontent = (TextView) ViewHolder.getViewById(convertView, R.id.tv_messagecontent);
        TextView message_time = (TextView) ViewHolder.getViewById(convertView, R.id.message_time);
        Button btn_message = (Button) ViewHolder.getViewById(convertView, R.id.btn_message);
        TextView tv_message = (TextView) ViewHolder.getViewById(convertView, R.id.tv_message);

        tv_messagecontent.setText(vos.get(position).getContent());
        message_time.setText(vos.get(position).getCreate_time());
        // Every row gets the same label and no visible button, whatever the item holds.
        tv_message.setText("系统消息");
        btn_message.setVisibility(View.GONE);

        return convertView;
    }


    public void setDataList(List<MyMessagesBean.MyMessagesBeanItem> list) {
        vos = list;
    }

    public List<MyMessagesBean.MyMessagesBeanItem> getDataList() {
        return this.vos;
    }

    /**
     * Clears the list object in place, so a list passed to setDataList is emptied for its caller
     * too.
     */
    public void clearDataList() {
        vos.clear();
    }
}
