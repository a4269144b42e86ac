/*
 * Lists news comments, one row per item with the commenter's nickname, content and time. The
 * adapter keeps the list passed in and grows or empties it through addData and clearData, each of
 * which notifies the list view.
 */
package com.belrano.pridenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.NewsGetCommentBean;

import java.util.ArrayList;

/**
 * @Description: 新闻评论列表适配器
 */
public class NoImgCommentAdapter extends BaseAdapter {

    /**
     * Never null after construction, since the constructor substitutes an empty list.
     */
    private ArrayList<NewsGetCommentBean.NewsGetCommentItemBean> commentList;
    private LayoutInflater layoutInflater;

    public NoImgCommentAdapter(Context context, ArrayList<NewsGetCommentBean.NewsGetCommentItemBean> commentList) {
        super();
        // The caller's list is kept, not copied, so addData and clearData also change it.
        this.commentList = commentList == null ? new ArrayList<NewsGetCommentBean.NewsGetCommentItemBean>()
                : commentList;
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addData(ArrayList<NewsGetCommentBean.NewsGetCommentItemBean> commentList) {
        // Null or empty input is ignored and triggers no refresh.
        if (commentList == null || commentList.isEmpty()) {
            return;
        }
        this.commentList.addAll(commentList);
        this.notifyDataSetChanged();
    }

    public void clearData() {
        if (commentList != null) {
            commentList.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return commentList == null ? 0 : commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewholer = null;
        // The row is built once with its three text views cached in a holder on the tag; recycled
        // rows reuse them.
        if (convertView == null) {
            viewholer = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.news_comment_list_item, null);
            viewholer.userName = (TextView) convertView.findViewById(R.id.userName);
            viewholer.content = (TextView) convertView.findViewById(R.id.commentContent);
            viewholer.time = (TextView) convertView.findViewById(R.id.commentTime);
            convertView.setTag(viewholer);
        } else {
            viewholer = (ViewHolder) convertView.getTag();
        }
        // All three fields are set on every bind so a recycled row never keeps old text.
        NewsGetCommentBean.NewsGetCommentItemBean bean = commentList.get(position);
        viewholer.userName.setText(bean.getNike_name());
        viewholer.content.setText(bean.getContent());
        viewholer.time.setText(bean.getCreate_time());
        return convertView;
    }

    /**
     * Caches the three text views of one row.
     */
    class ViewHolder {
        TextView userName, content, time;
    }
}
