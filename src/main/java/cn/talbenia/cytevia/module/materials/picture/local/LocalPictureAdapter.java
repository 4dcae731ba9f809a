/*
 * Grid adapter for local photos in square cells, each about a third of the screen width. Entries
 * whose id is "-1", "-2" or "-3" are drawn as camera, jigsaw or marketing-camera tiles. Any other
 * entry is drawn as a thumbnail with a preview icon. Tapping the icon opens
 * LocalPicturePreviewActivity: the photo list goes through ListStore.instance, and the start index
 * goes in an intent extra. Both are shifted past the leading tiles.
 */
package cn.talbenia.cytevia.module.materials.picture.local;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.DeviceInfo;
import app.common.Logger;
import app.common.StringUtils;
import app.common.UiUtils;
import app.image.ImageLoader;
import app.resources.ColorResourceIds;
import app.resources.DrawableRes;
import app.resources.LayoutConstants;
import app.resources.ViewIds;
import app.state.ListStore;

import cn.talbenia.cytevia.lib.common.domain.Photo;
import cn.talbenia.cytevia.module.materials.picture.SelectPictureActivity;
import cn.talbenia.cytevia.module.materials.picture.preview.local.LocalPicturePreviewActivity;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class LocalPictureAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Typed as Context, but used as the activity: it inflates rows, starts the preview, and is
	 * checked against SelectPictureActivity.
	 */
	private Context activity;
	private Fragment fragment;
	private int productType;
	private List photos;
	private int itemWidth;
	private int itemHeight;
	private boolean hasHeader;

	public LocalPictureAdapter(Context context, Context activity, Fragment fragment, List photos, int productType,
			boolean hasHeader) {
		this.context = context;
		this.activity = activity;
		this.fragment = fragment;
		this.photos = photos;
		this.productType = productType;
		// For example, a 1080 px screen at density 3 makes 10dp equal to 30 px, so (1080 - 30) / 3
		// = 350 px for both width and height.
		itemWidth = (DeviceInfo.getScreenWidth() - UiUtils.dpToPx(10)) / 3;
		itemHeight = itemWidth;
		this.hasHeader = hasHeader;
	}

	/**
	 * 预览按钮的点击事件
	 */
	private void onPreviewClick(int position, View v) {
		// Taps repeated on the same view id are dropped, so a double tap opens one preview.
		if (UiUtils.isRepeatClickDefault(v.getId())) {
			return;
		}
		openPreview(position);
	}

	private void openPreview(int position) {
		try {
			Intent intent = new Intent(activity, LocalPicturePreviewActivity.class);
			List partList = new ArrayList();
			// The shift applies only when the first entry is the "-1" camera tile. With hasHeader,
			// one leading entry is dropped; without it, two are dropped. For example, a tap at
			// position 5 with hasHeader false sends position 3 and the list from index 2.
			if (photos != null && !photos.isEmpty() && "-1".equals(((Photo) photos.get(0)).getId())) {
				// Copies the references into a new list, so the subList views handed to ListStore
				// read from this copy.
				partList.addAll(photos);
				if (hasHeader) {
					intent.putExtra("position", position - 1);
					ListStore.instance.setLocalPreviewPhotos(partList.subList(1, partList.size()));
				} else {
					intent.putExtra("position", position - 2);
					ListStore.instance.setLocalPreviewPhotos(partList.subList(2, partList.size()));
				}

			} else {
				intent.putExtra("position", position);
				ListStore.instance.setLocalPreviewPhotos(photos);
			}

			intent.putExtra("is_local_picture", true);
			intent.putExtra("product_type", productType);
			activity.startActivity(intent);
		} catch (Exception e) {
			Logger.errorThrowable(e);
		}
	}

	public void setPhotos(List photos) {
		if (photos == null || photos.size() == 0) {
			// A null or empty argument installs a fresh empty list, which leaves the caller's list
			// untouched.
			this.photos = new ArrayList();
		} else {
			this.photos = photos;
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so callers must read photos from their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LocalPictureViewHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(LayoutConstants.item_select_picture, null);
			holder = new LocalPictureViewHolder();
			holder.gifImage = (GifImageView) convertView.findViewById(ViewIds.tb);
			holder.coverImage = (ImageView) convertView.findViewById(ViewIds.iv_local_image);
			holder.containerView = convertView.findViewById(ViewIds.ll_local_container);
			holder.nameText = (TextView) convertView.findViewById(ViewIds.tv_local_name);
			// Assumes the image's parent is a RelativeLayout. The size is set only once, when the
			// view is created, because every cell has the same size.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.gifImage
					.getLayoutParams();
			layoutParams.height = itemHeight;
			layoutParams.width = itemWidth;
			holder.gifImage.setLayoutParams(layoutParams);
			holder.previewIcon = (ImageView) convertView.findViewById(ViewIds.img_preview);
			convertView.setTag(holder);
		} else {
			holder = (LocalPictureViewHolder) convertView.getTag();
		}
		
		// Guards the get call below when the list is empty.
		if (photos.size() > 0) {
			final Photo photo = (Photo) photos.get(position);
			if ("-1".equals(photo.getId())) {
				// Action tiles hide the thumbnail and the preview icon and show the icon-and-label
				// container.
				holder.previewIcon.setVisibility(View.GONE);
				holder.gifImage.setVisibility(View.INVISIBLE);
				holder.containerView.setVisibility(View.VISIBLE);
				holder.coverImage.setImageResource(DrawableRes.ic_camera_local);
				holder.nameText.setText("相机");
			} else if ("-2".equals(photo.getId())) {
				holder.previewIcon.setVisibility(View.GONE);
				holder.gifImage.setVisibility(View.INVISIBLE);
				holder.containerView.setVisibility(View.VISIBLE);
				holder.coverImage.setImageResource(DrawableRes.ic_jigsaw_local);
				holder.nameText.setText("拼图");
			} else if ("-3".equals(photo.getId())) {
				holder.previewIcon.setVisibility(View.GONE);
				holder.gifImage.setVisibility(View.INVISIBLE);
				holder.containerView.setVisibility(View.VISIBLE);
				holder.coverImage.setImageResource(DrawableRes.ic_camera_water_local);
				holder.nameText.setText("营销相机");
			} else {
				// A photo entry shows the thumbnail and hides the action container. This reverses
				// a recycled tile's state.
				holder.gifImage.setVisibility(View.VISIBLE);
				holder.containerView.setVisibility(View.GONE);

				holder.gifImage.setBackgroundColor(UiUtils.getColorById(ColorResourceIds.stroll_item_img_bg));
				holder.previewIcon.setVisibility(View.VISIBLE);
				// The image is decoded at 60dp by 60dp instead of the full cell size.
				ImageLoader.loadResized(activity, photo.getPicUri(), holder.gifImage, UiUtils.dpToPx(60),
						UiUtils.dpToPx(60));
				
				// The listener is rebound on each bind so it captures this cell's position.
				holder.previewIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onPreviewClick(position, v);
					}
				});
				
				holder.previewIcon.setVisibility(View.VISIBLE);
				// The icon is shown again here and then hidden only when the host is a
				// SelectPictureActivity whose "from_where" extra equals "value_from_ld_editor".
				if (activity instanceof SelectPictureActivity) {
					SelectPictureActivity selectImageActivity = (SelectPictureActivity) activity;
					String fromWhere = selectImageActivity.getIntent().getStringExtra("from_where");
					if (!StringUtils.isEmpty(fromWhere) && fromWhere.equals("value_from_ld_editor")) {
						holder.previewIcon.setVisibility(View.GONE);
					}
				}
			}
		}
		
		return convertView;
	}

	static class LocalPictureViewHolder {
		GifImageView gifImage;
		ImageView previewIcon;
		ImageView coverImage;
		TextView nameText;
		View containerView;
	}
}
