/*
 * Lists media files, one row each with a thumbnail or music icon, duration, name, size and last
 * modification time. Swiping a row reveals a delete button that removes the file from storage and
 * its entry from the list, while tapping the row opens the player for that file.
 */
package com.landalia.pluginffmpeg.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.plugincommonbase.utils.FileUtils;
import com.landalia.plugincommonbase.utils.TimeFormatUtils;
import com.client.clientpintu03.R;
import com.landalia.pluginffmpeg.SwipeMenuLayout;
import com.landalia.pluginffmpeg.activity.PlayerActivity;
import com.landalia.pluginffmpeg.bean.MediaBean;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.MediaViewHolder> {

    private Context context;
    private List<MediaBean> mediaList;
    private LayoutInflater inflater;

    public MediaListAdapter(Context context) {
        this.context = context;
        // Starts empty so getItemCount works before any list is set.
        this.mediaList = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setMediaList(List<MediaBean> mediaList) {
        // No copy is made, so deletions through the rows also remove entries from the caller's
        // list.
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_media_rcy_view, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        MediaBean item = mediaList.get(position);

        // 类型2为音频，设置音乐图标；类型1为视频，使用视频缩略图
        // A recycled row drops the other type's picture first.
        if (item.getType() == 2) {
            Glide.with(context).clear(holder.thumbView);
            holder.thumbView.setBackgroundResource(R.mipmap.yinle);
        } else if (item.getType() == 1) {
            holder.thumbView.setBackgroundResource(0);
            // Video rows show a frame from the local file, loaded by Glide from a file URI.
            Glide.with(context).load(Uri.fromFile(new File(item.getFilePath()))).into(holder.thumbView);
        }

        // 时长
        holder.durationText.setText(String.format(context.getString(R.string.media_duration), TimeFormatUtils.formatDuration(item.getDuration())));

        // 文件名称
        holder.nameText.setText(String.format(context.getString(R.string.file_name), item.getFileName()));

        // 文件大小
        holder.sizeText.setText(String.format(context.getString(R.string.file_size), FileUtils.formatFileSize(context, item.getFileSize())));

        // 上次修改时间
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.getLastModifyTime());
        // The pattern gives year-month-day and 24-hour time in the default time zone.
        holder.modifyTimeText.setText(String.format(context.getString(R.string.modify_time), dateString));

        // 删除按钮
        holder.deleteButton.setOnClickListener(v -> {
            // The file on disk is deleted before the row is removed from the list.
            FileUtils.deleteFile(item.getFilePath());
            // 关闭侧滑菜单
            holder.swipeLayout.closeMenu();
            // 绑定时的位置在之前的删除后可能已失效，按当前下标通知
            int index = mediaList.indexOf(item);
            // indexOf and remove use the same equality, so they match one entry; a negative index
            // means the item was already gone and no removal is notified.
            mediaList.remove(item);
            if (index >= 0) {
                notifyItemRemoved(index);
            }
            Toast.makeText(context, R.string.file_has_deleted, Toast.LENGTH_SHORT).show();
        });

        // 点击item
        holder.contentView.setOnClickListener(v -> {
            // Opens the player on the path of the item bound to this row.
            PlayerActivity.start(context, item.getFilePath());
        });
    }

    /**
     * Static, so it holds no adapter reference; each child view is looked up once when the row is
     * created.
     */
    static class MediaViewHolder extends RecyclerView.ViewHolder {
        private SwipeMenuLayout swipeLayout;
        private View contentView;
        private ImageView thumbView;
        private View deleteButton;

        private TextView nameText;
        private TextView durationText;
        private TextView sizeText;
        private TextView modifyTimeText;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            // The swipe layout whose menu the delete handler closes.
            swipeLayout = itemView.findViewById(R.id.root_view);
            contentView = itemView.findViewById(R.id.main_content_view);
            thumbView = itemView.findViewById(R.id.img_icon);
            nameText = itemView.findViewById(R.id.txt_file_name);
            durationText = itemView.findViewById(R.id.txt_file_duration);
            sizeText = itemView.findViewById(R.id.txt_file_size);
            deleteButton = itemView.findViewById(R.id.btnDelete);
            modifyTimeText = itemView.findViewById(R.id.txt_last_modify);
        }
    }
}
