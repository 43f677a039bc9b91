/*
 * Shows message-centre entries in a RecyclerView list, where each row has a title, a description,
 * a short publish time, an image and an unread dot. The adapter inflates item_message_layout and
 * hands each MessageEntity to a MyMessageViewHolder, which fills the row and remembers the entity.
 * Tapping a row marks that shared entity as read in memory and opens MessageDetailsActivity. The
 * list passed in is used directly, so later changes to it show only after the caller notifies the
 * adapter.
 */
package com.telsarel.honghelogistics.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsarel.honghelogistics.R;
import com.telsarel.honghelogistics.data.entity.MessageEntity;
import com.telsarel.honghelogistics.ui.activity.MessageDetailsActivity;
import com.telsarel.honghelogistics.utils.DateUtils;
import com.telsarel.honghelogistics.utils.GlideUtils;
import com.telsarel.honghelogistics.utils.StringUtils;
import com.telsarel.honghelogistics.utils.UIUtils;
import com.telsarel.honghelogistics.widget.srecyclewrview.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 消息中心ApdterView
 */
public class MyMessageAdapter extends BaseRecyclerViewAdapter<MyMessageAdapter.MyMessageViewHolder> {
    /**
     * Used both to inflate rows and to start the details screen.
     */
    private Activity activity;
    private List<MessageEntity> mData;

    public MyMessageAdapter(Activity activity, List<MessageEntity> data) {
        this.activity = activity;
        this.mData = data;
    }

    @Override
    public MyMessageViewHolder getViewHolder(View view) {
        return new MyMessageViewHolder(view);
    }

    @Override
    public View getItemView(int viewType, ViewGroup parent) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_message_layout, parent, false);
        return view;
    }

    @Override
    public void onBindViewHolder(MyMessageViewHolder holder, int position) {
        // The position passed on is not used by bindData; only the entity decides what the row
        // shows.
        holder.bindData(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * One instance is reused across rows, so bindData must set every view each time, including
     * clearing the time and toggling the dot.
     */
    class MyMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_message_title, tv_message_content, tv_message_time;
        ImageView iv_message_icon;
        /**
         * The entity most recently bound; onClick reads it, so a tap always acts on the current
         * row.
         */
        MessageEntity mMessageEntity;
        ImageView iv_message_isread;

        public MyMessageViewHolder(View itemView) {
            super(itemView);
            tv_message_title = (TextView) itemView.findViewById(R.id.tv_message_title);
            tv_message_content = (TextView) itemView.findViewById(R.id.tv_message_content);
            tv_message_time = (TextView) itemView.findViewById(R.id.tv_message_time);
            iv_message_icon = (ImageView) itemView.findViewById(R.id.iv_message_icon);
            iv_message_isread = (ImageView) itemView.findViewById(R.id.iv_message_isread);
            // The whole row is the click target, handled by this holder's onClick.
            itemView.setOnClickListener(this);
        }

        public void bindData(MessageEntity messageEntity, int position) {
            mMessageEntity = messageEntity;
            tv_message_title.setText(messageEntity.getNewsTitle());
            // The description goes through UIUtils.showTextWithColor with the red_message colour,
            // a 0 and the two characters as arguments, and the returned text is set on the content
            // view.
            tv_message_content.setText(UIUtils.showTextWithColor(messageEntity.getNewsDesc(), UIUtils.getColor(R.color.red_message), 0, '新', '务'));
            String time = messageEntity.getPublishTime();
            // Times shorter than 16 characters are not shown.
            if (!StringUtils.isEmpty(time) && time.length() >= 16) {
                // When DateUtils.isNow(time) is true, characters 11 to 15 are shown, otherwise 5
                // to 9; for a time laid out as yyyy-MM-dd HH:mm this gives HH:mm or MM-dd.
                tv_message_time.setText(DateUtils.isNow(time) ? time.substring(11, 16) : time.substring(5, 10));
            } else {
                tv_message_time.setText("");
            }
            // A true DStatus means read, so the dot is hidden; false shows it.
            iv_message_isread.setVisibility(mMessageEntity.isDStatus() ? View.GONE : View.VISIBLE);
            GlideUtils.setImageView(messageEntity.getPicUrl(), iv_message_icon);
        }

        @Override
        public void onClick(View v) {
            // A news ID of 0 is treated as having no detail page, so the tap does nothing.
            if (mMessageEntity != null && mMessageEntity.getNewsID() != 0) {
                // The dot is hidden at once on tap, and the entity is marked read for later binds.
                iv_message_isread.setVisibility(View.GONE);
                mMessageEntity.setDStatus(true);
                activity.startActivity(MessageDetailsActivity.newIntent(activity, mMessageEntity.getNewsID()));
            }
        }
    }

}
