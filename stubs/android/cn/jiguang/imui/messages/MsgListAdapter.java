/*
 * Stand-in for Aurora IMUI (cn.jiguang.imui), which no registry serves: the chat's rows, newest
 * first (the list is drawn from the bottom), each with its author, text or picture and status.
 */
package cn.jiguang.imui.messages;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;

public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {
    private final String senderId;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private OnMsgClickListener<MESSAGE> msgClickListener;
    private OnMsgLongClickListener<MESSAGE> msgLongClickListener;
    private OnAvatarClickListener<MESSAGE> avatarClickListener;
    private OnMsgStatusViewClickListener<MESSAGE> statusViewClickListener;
    private OnLoadMoreListener loadMoreListener;

    /**
     * This stub ignores the holders argument and builds every row as the same plain LinearLayout
     * in ViewHolder, unlike Aurora IMUI, whose adapter takes its row holders and layouts from
     * HoldersConfig.
     */
    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    //更早的消息加在末尾
    public void addToEnd(List<MESSAGE> messages) {
        int start = items.size();
        items.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(items.size() / 18, items.size());
        }
    }

    public void updateMessage(MESSAGE message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMsgId().equals(message.getMsgId())) {
                items.set(i, message);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        msgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        msgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        avatarClickListener = listener;
    }

    public void setMsgStatusViewClickListener(OnMsgStatusViewClickListener<MESSAGE> listener) {
        statusViewClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MESSAGE message = items.get(position);
        int type = message.getType();
        boolean send = type % 2 == 0 && type != IMessage.MessageType.EVENT.ordinal();
        holder.row.setGravity(send ? Gravity.END : Gravity.START);
        imageLoader.loadAvatarImage(holder.avatar, message.getFromUser() == null ? null : message.getFromUser().getAvatarFilePath());
        boolean image = type == IMessage.MessageType.SEND_IMAGE.ordinal() || type == IMessage.MessageType.RECEIVE_IMAGE.ordinal();
        holder.picture.setVisibility(image ? View.VISIBLE : View.GONE);
        if (image && message.getMediaFilePath() != null) {
            imageLoader.loadImage(holder.picture, message.getMediaFilePath());
        }
        holder.text.setText(image ? message.getProgress() : message.getText());
        boolean failed = message.getMessageStatus() == IMessage.MessageStatus.SEND_FAILED;
        holder.status.setVisibility(failed ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgClickListener != null) msgClickListener.onMessageClick(message);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (msgLongClickListener != null) msgLongClickListener.onMessageLongClick(v, message);
                return msgLongClickListener != null;
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarClickListener != null) avatarClickListener.onAvatarClick(message);
            }
        });
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusViewClickListener != null) statusViewClickListener.onStatusViewClick(message);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        final ImageView avatar;
        final TextView text;
        final ImageView picture;
        final TextView status;

        ViewHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            avatar = new ImageView(parent.getContext());
            text = new TextView(parent.getContext());
            picture = new ImageView(parent.getContext());
            status = new TextView(parent.getContext());
            status.setText("!");
            row.addView(avatar, new LinearLayout.LayoutParams(80, 80));
            row.addView(text);
            row.addView(picture, new LinearLayout.LayoutParams(240, 240));
            row.addView(status);
        }
    }

    public static class HoldersConfig {
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(View view, MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnMsgStatusViewClickListener<MESSAGE extends IMessage> {
        void onStatusViewClick(MESSAGE message);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalCount);
    }
}
