/*
 * Shows one row per ImageBean folder, with its name, image count and a cover loaded from its top
 * image path. setFolders swaps or empties the backing list and redraws.
 */
package cn.talbenia.cytevia.module.materials.picture;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.UiUtils;
import app.image.ImageLoader;
import app.resources.LayoutConstants;
import app.resources.ViewIds;

import cn.talbenia.cytevia.lib.common.domain.ImageBean;

import java.util.List;

public class PictureFolderAdapter extends BaseAdapter {
	private Context context;
	private List folders;

	public PictureFolderAdapter(Context context, List folders) {
		this.context = context;
		this.folders = folders;
	}

	public void setFolders(List folders) {
		if (folders == null || folders.size() == 0) {
			// A null or empty argument clears the current list in place instead of replacing it,
			// so the list passed to the constructor is emptied. That list must therefore not be
			// null.
			this.folders.clear();
		} else {
			// A non-empty argument replaces the reference, and later reads use the caller's new
			// list.
			this.folders = folders;
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FolderViewHolder holder;
		
		if (convertView == null) {
			holder = new FolderViewHolder();
			convertView = UiUtils.inflateLayout(LayoutConstants.item_photo_path);
			holder.folderName = (TextView) convertView.findViewById(ViewIds.name);
			holder.imageCount = (TextView) convertView.findViewById(ViewIds.quantity);
			holder.coverImage = (ImageView) convertView.findViewById(ViewIds.cover);
			convertView.setTag(holder);
		} else {
			holder = (FolderViewHolder) convertView.getTag();
		}
		
		ImageBean folder = (ImageBean) folders.get(position);
		holder.folderName.setText(folder.getFolderName());
		// Appending "" turns the int count into text. setText with a bare int would be treated as
		// a resource id.
		holder.imageCount.setText(folder.getImageCounts() + "");
		// With no top image path the cover image is cleared.
		if (folder.getTopImagePath() != null) {
			ImageLoader.loadUriNoAnimation(context, Uri.parse(folder.getTopImagePath()), holder.coverImage);
		} else {
			holder.coverImage.setImageDrawable(null);
		}
		
		return convertView;
	}

	class FolderViewHolder {
		TextView folderName;
		TextView imageCount;
		ImageView coverImage;
	}
}
