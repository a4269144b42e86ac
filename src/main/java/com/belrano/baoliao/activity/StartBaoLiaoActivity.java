/*
 * Lets the user compose a report and submit it. Photos are picked one at a time with the system
 * picker, their content URIs are collected in photos, and PhotoAdapter shows them. Submit needs a
 * non-blank title and content. saveDisclose then saves the text fields, uploads each photo as
 * base64 under the returned dis_id, and on success returns to BaoLiaoActivity. The task is kept in
 * saveTask so onDestroy can close it.
 */
package com.belrano.baoliao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.belrano.baoliao.bean.BaoLiaoSaveVo;
import com.belrano.baoliao.bean.BaseVo;
import com.belrano.baoliao.bean.ImageItem;
import com.belrano.baoliao.imp.RemoteImpl;
import com.belrano.baoliao.task.MyAsyncTask;
import com.belrano.baoliao.widget.MyGridView;
import com.belrano.pridenix.R;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.util.PxAndDip;
import com.belrano.pridenix.util.TextUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * 我要爆料：标题、内容、城市、笔名和手机里的图片，先保存爆料再逐张上传图片
 */
public class StartBaoLiaoActivity extends AbstractActivity implements View.OnClickListener {

	private EditText title;
	private EditText content;
	private EditText city;
	private EditText penName;
	/** 已选的图片 */
	private ArrayList<ImageItem> photos = new ArrayList<ImageItem>();
	private PhotoAdapter photoAdapter;
	private FinalBitmap fb;
	private MyAsyncTask<BaseVo> saveTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_bao_liao_baoliao);
		titleView.setText(getString(R.string.start_baoliao));
		title = (EditText) findViewById(R.id.start_baoliao_title);
		content = (EditText) findViewById(R.id.start_baoliao_content);
		city = (EditText) findViewById(R.id.start_baoliao_city);
		penName = (EditText) findViewById(R.id.start_baoliao_pen_name);
		fb = FinalBitmap.create(this);
		photoAdapter = new PhotoAdapter();
		((MyGridView) findViewById(R.id.start_baoliao_gv)).setAdapter(photoAdapter);
		findViewById(R.id.start_baoliao_add_pic).setOnClickListener(this);
		findViewById(R.id.start_baoliao_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_baoliao_add_pic:
			// Once photos reaches EDIT_MAXPHOTO_NUM, a toast is shown instead of the picker.
			if (photos.size() >= Constants.EDIT_MAXPHOTO_NUM) {
				showShortToastMessage(Constants.EDIT_MAXPHOTO);
			} else {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, Constants.PHOTO);
			}
			break;
		case R.id.start_baoliao_submit:
			// Input is trimmed, so spaces alone count as empty; city and pen name are not checked.
			if (title.getText().toString().trim().length() == 0) {
				showShortToastMessage(getString(R.string.start_baoliao_no_title));
			} else if (content.getText().toString().trim().length() == 0) {
				showShortToastMessage(getString(R.string.start_baoliao_no_content));
			} else {
				saveDisclose();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result without a URI, adds nothing.
		if (requestCode == Constants.PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
			ImageItem item = new ImageItem();
			// The content URI string is stored, and readPhoto parses it back to open the stream.
			item.imagePath = data.getData().toString();
			// Thumbnail and image are the same URI, so the grid shows the picked picture itself.
			item.thumbnailPath = item.imagePath;
			item.isSelected = true;
			photos.add(item);
			photoAdapter.notifyDataSetChanged();
		}
	}

	/** 保存爆料，成功后带上 dis_id 逐张上传图片，回到列表顶部看到新爆料 */
	private void saveDisclose() {
		saveTask = new MyAsyncTask<BaseVo>(this, getString(R.string.start_baoliao_sending), true) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				// Fields are trimmed again here, so what is sent matches what was validated.
				BaoLiaoSaveVo saved = RemoteImpl.getInstance().saveDisclose(title.getText().toString().trim(),
						content.getText().toString().trim(), city.getText().toString().trim(),
						penName.getText().toString().trim());
				// A save code other than "0" stops before any upload and becomes the result.
				if (!"0".equals(saved.getCode())) {
					return saved;
				}
				// Photos are sent in the order picked. The first upload whose code is not "0" ends
				// the loop and becomes the result, so later photos are not sent and earlier
				// uploads are not undone.
				for (ImageItem photo : photos) {
					Map<String, Object> image = new HashMap<String, Object>();
					image.put("dis_id", saved.getDis_id());
					image.put("pic", TextUtil.base64String(readPhoto(photo)));
					BaseVo uploaded = RemoteImpl.getInstance().uploadDisImage(image);
					if (!"0".equals(uploaded.getCode())) {
						return uploaded;
					}
				}
				// Every upload passed, so the save result with code "0" is returned.
				return saved;
			}

			@Override
			public void after(BaseVo result) {
				if ("0".equals(result.getCode())) {
					showShortToastMessage(getString(R.string.start_baoliao_success));
					Intent intent = new Intent(StartBaoLiaoActivity.this, BaoLiaoActivity.class);
					// CLEAR_TOP brings back an existing BaoLiaoActivity in the back stack and
					// removes the activities above it; finish also ends this one.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				} else {
					// Shows the message from whichever call failed, the save or an upload.
					showShortToastMessage(result.getMessage());
				}
			}

			@Override
			public void exception() {
				showShortToastMessage("网络异常");
			}
		};
		saveTask.execute();
	}

	private byte[] readPhoto(ImageItem photo) throws Exception {
		InputStream in = getContentResolver().openInputStream(Uri.parse(photo.imagePath));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		// Reads 8 KB at a time until read returns -1 at end of stream; the whole photo is held in
		// memory before base64 encoding.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// saveTask is still null here if nothing was submitted.
		closeAsynctask(saveTask);
	}

	/** 已选图片的缩略图 */
	private class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused as-is; only new views get the 72dp square size, centre
			// crop and placeholder background.
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(StartBaoLiaoActivity.this);
				int side = PxAndDip.dip2px(StartBaoLiaoActivity.this, 72);
				imageView.setLayoutParams(new AbsListView.LayoutParams(side, side));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setBackgroundResource(R.drawable.morentu_11);
			}
			// FinalBitmap loads the picked URI into the cell.
			fb.display(imageView, photos.get(position).thumbnailPath);
			return imageView;
		}
	}
}
