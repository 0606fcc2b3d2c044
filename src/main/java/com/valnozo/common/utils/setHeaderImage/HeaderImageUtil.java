package com.valnozo.common.utils.setHeaderImage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * 选择图片：拍照或从相册选择（可先裁剪），得到的 Bitmap 交给 OnGetBitmap。
 * 调用方需在 onActivityResult 中调用 onResultActiivty。
 */
public class HeaderImageUtil {

	public static final int REQUEST_CAMERA = 0x1101; // 拍照
	public static final int REQUEST_GALLERY = 0x1102; // 相册
	public static final int REQUEST_CROP = 0x1103; // 裁剪

	private Activity activity;
	private boolean zoom = false; // 是否先裁剪
	private OnGetBitmap onGetBitmap;

	public HeaderImageUtil(Activity activity) {
		this.activity = activity;
	}

	public void setZoom(boolean zoom) {
		this.zoom = zoom;
	}

	public void setOnGetBitmap(OnGetBitmap onGetBitmap) {
		this.onGetBitmap = onGetBitmap;
	}

	/**
	 * 弹出选择框：拍照 / 从相册选择
	 */
	public void showDialog() {
		new AlertDialog.Builder(activity)
				.setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
						} else {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
							activity.startActivityForResult(intent, REQUEST_GALLERY);
						}
					}
				}).show();
	}

	/**
	 * 处理拍照、相册、裁剪的返回结果。拍照结果带 uri 时才能裁剪，否则直接用返回的缩略图。
	 */
	public void onResultActiivty(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		Uri uri = data.getData();
		switch (requestCode) {
		case REQUEST_CAMERA:
			if (zoom && uri != null) {
				crop(uri);
			} else {
				deliver((Bitmap) data.getParcelableExtra("data"));
			}
			break;
		case REQUEST_GALLERY:
			if (uri == null) {
				return;
			}
			if (zoom) {
				crop(uri);
			} else {
				deliver(decode(uri));
			}
			break;
		case REQUEST_CROP:
			deliver((Bitmap) data.getParcelableExtra("data"));
			break;
		}
	}

	// 裁剪为正方形，结果以 "data" 返回
	private void crop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, REQUEST_CROP);
	}

	private Bitmap decode(Uri uri) {
		InputStream in = null;
		try {
			in = activity.getContentResolver().openInputStream(uri);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void deliver(Bitmap bitmap) {
		if (bitmap != null && onGetBitmap != null) {
			onGetBitmap.getBitmap(bitmap);
		}
	}

	/**
	 * 取得图片的回调
	 */
	public interface OnGetBitmap {
		void getBitmap(Bitmap bitmap);
	}
}
