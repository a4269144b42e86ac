/*
 * Shows the profile passed in the launching Intent and lets the user change nickname, email, sex
 * and head image, sending the changes to the server. onCreate fills the views from the profile and
 * starts a background thread that downloads the current head image into the shared bitmap field.
 * Tapping the image opens a camera-or-gallery sheet. onActivityResult sends either picture to the
 * system crop screen, whose 250x250 result replaces bitmap and sets isUploadHead. Tapping a sex
 * button saves at once through uploadUserInfo. The title-bar save button first posts the Base64
 * head image when isUploadHead is set, then saves the text fields.
 */
package com.belrano.pridenix.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.PersonnalBean;
import com.belrano.pridenix.bean.PersonnalModifyActivityBean;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.http.AsyncHttpClient;
import com.belrano.pridenix.http.AsyncHttpResponseHandler;
import com.belrano.pridenix.http.RequestParams;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.nettask.MyAsyncTask;
import com.belrano.pridenix.nettask.TaskConfig;
import com.belrano.pridenix.util.BitmapUtils;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.view.ActionSheetDialog;
import com.belrano.pridenix.view.ActionSheetDialog.OnSheetItemClickListener;
import com.belrano.pridenix.view.ActionSheetDialog.SheetItemColor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.Header;

/**
 * 个人信息修改页面
 * @ClassName: PersonCenterModifyActivity 
 */
public class PersonCenterModifyActivity extends AbstractActivity implements
		OnClickListener {

	private ImageView personcenter_modify_head_icon;
	private EditText personcenter_modify_nickname;
	private RadioButton personcenter_modify_radiobutton1;
	private RadioButton personcenter_modify_radiobutton2;
	private TextView personcenter_modify_phonenum_tv;
	private EditText personcenter_modify_email_tv;
	
	/**
	 * Profile from the launching Intent; when it is null no view is bound, so only the two
	 * title-bar buttons respond to clicks.
	 */
	private PersonnalBean personnalbean;
	private PersonnalModifyActivityBean modifybean;
	/**
	 * Request codes that tell onActivityResult which of the three started screens has returned.
	 */
	private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 相册
	private static final int PHOTO_REQUEST_CUT = 3;// 裁剪结果
	/**
	 * The camera writes its photo to this fixed name in external storage, and onActivityResult
	 * rebuilds the same path to crop the photo and then delete it.
	 */
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	private File tempFile;
	/**
	 * Written by the download thread and by the crop result, and read by upload; whichever of the
	 * first two finishes last decides what is posted.
	 */
	private Bitmap bitmap;
	/**
	 * Set in onActivityResult so the crop result knows whether a camera temp file has to be
	 * deleted.
	 */
	private boolean isFromCamara;
	protected TaskConfig config = new TaskConfig();
	private boolean isShow = true;
	private String loadingInfo = "正在上传图片...";
	/**
	 * Set when a cropped image arrives and cleared on each save, so one crop is posted at most
	 * once.
	 */
	private boolean isUploadHead;
	/**
	 * Holds the last sex value sent; it stays "" until a sex button is tapped, so a save without a
	 * tap sends an empty sex.
	 */
	private String sex = "";
	private String email = "";
	private String nickName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isTemplate = true;
		super.onCreate(savedInstanceState);
		personnalbean = (PersonnalBean)getIntent().getSerializableExtra("personnalbean");
		setContentView(R.layout.activity_personcenter_modify);
		title_bar_iv_left.setBackgroundResource(R.drawable.title_back);
		title_bar_iv_right.setVisibility(View.GONE);
		title_bar_tv_right.setVisibility(View.VISIBLE);
		titleView.setText("个人修改页面");
		title_bar_iv_left.setOnClickListener(this);
		title_bar_tv_right.setOnClickListener(this);
		if (personnalbean != null) {
			initView();
			initEvent();
			downLoadImage();
		}

		FlyUtil.addAppActivity(this);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void downLoadImage() {
		//网络图片加载比较耗时，需要在子线程中完成
		class Mythread extends Thread{
			@Override
			public void run() {
				//根据图片网络地址，下载图片
				try {
					// A null or malformed address throws MalformedURLException, which, like any
					// IOException here, is only printed and leaves the placeholder image.
					URL url = new URL(personnalbean.getImg());
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// Only the connect wait is capped, at 5000 ms; any status other than 200
					// leaves both the view and bitmap unchanged.
					conn.setConnectTimeout(5000);
					int code = conn.getResponseCode();
					if(code == 200){
						InputStream is = conn.getInputStream();
						bitmap = BitmapFactory.decodeStream(is);
						
						//图片是在子线程中下载的，要显示在iv中需要切换到主线程
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								personcenter_modify_head_icon.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
							}
						});
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Mythread mythread = new Mythread();
		mythread.start();//开启子线程
	}

	private void initView() {
		personcenter_modify_head_icon = (ImageView) findViewById(R.id.personcenter_modify_head_icon);
		personcenter_modify_nickname = (EditText) findViewById(R.id.personcenter_modify_nickname);
		personcenter_modify_radiobutton1 = (RadioButton) findViewById(R.id.personcenter_modify_radiobutton1);
		personcenter_modify_radiobutton2 = (RadioButton) findViewById(R.id.personcenter_modify_radiobutton2);
		personcenter_modify_phonenum_tv = (TextView) findViewById(R.id.personcenter_modify_phonenum_tv);
		personcenter_modify_email_tv = (EditText) findViewById(R.id.personcenter_modify_email_tv);
		
		// Each of the three text fields falls back to a Constants value when the profile value is
		// null or empty; e.g. a null nickname shows Constants.nickname.
		if(!"".equals(personnalbean.getNike_name()) && personnalbean.getNike_name() != null){
			personcenter_modify_nickname.setText(personnalbean.getNike_name());
		}else{
			personcenter_modify_nickname.setText(Constants.nickname);
		}
		
		if(!"".equals(personnalbean.getEmail()) && personnalbean.getEmail() != null){
			personcenter_modify_email_tv.setText(personnalbean.getEmail());
		}else{
			personcenter_modify_email_tv.setText(Constants.pEmail);
		}
		
		if(!"".equals(personnalbean.getUser_name()) && personnalbean.getUser_name() != null){
			personcenter_modify_phonenum_tv.setText(personnalbean.getUser_name());
		}else{
			personcenter_modify_phonenum_tv.setText(Constants.userName);
		}
		
		// Any value other than "1", including null, selects the second button.
		if("1".equals(personnalbean.getSex())){//男
			personcenter_modify_radiobutton1.setChecked(true);
			personcenter_modify_radiobutton2.setChecked(false);
		}else{//女
			personcenter_modify_radiobutton1.setChecked(false);
			personcenter_modify_radiobutton2.setChecked(true);
		}
		setSexRadioButton();
	}

	/**
	 * Turns the checked state into the two button images and then unchecks both. The shown choice
	 * therefore lives only in the drawables, and each caller must set the checked state right
	 * before calling.
	 */
	private void setSexRadioButton() {
		if(personcenter_modify_radiobutton1.isChecked()){
			personcenter_modify_radiobutton1.setButtonDrawable(R.drawable.personcenter_modify_sex_nan_checked);
			personcenter_modify_radiobutton2.setButtonDrawable(R.drawable.personcenter_modify_sex_nv_normal);
			personcenter_modify_radiobutton1.setChecked(false);
			personcenter_modify_radiobutton2.setChecked(false);
		}else{
			personcenter_modify_radiobutton1.setButtonDrawable(R.drawable.personcenter_modify_sex_nan_normal);
			personcenter_modify_radiobutton2.setButtonDrawable(R.drawable.personcenter_modify_sex_nv_checked);
			personcenter_modify_radiobutton1.setChecked(false);
			personcenter_modify_radiobutton2.setChecked(false);
		}
	}

	private void initEvent() {
		personcenter_modify_head_icon.setOnClickListener(this);
		personcenter_modify_nickname.setOnClickListener(this);
		personcenter_modify_phonenum_tv.setOnClickListener(this);
		personcenter_modify_email_tv.setOnClickListener(this);
		personcenter_modify_radiobutton1.setOnClickListener(this);
		personcenter_modify_radiobutton2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personcenter_modify_head_icon:
			new ActionSheetDialog(PersonCenterModifyActivity.this).builder()
			.setCancelable(false).setCanceledOnTouchOutside(false)
			.addSheetItem("拍照", SheetItemColor.Blue,
					new OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							//使用系统的相机来拍照
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 判断存储卡是否可用，存储照片文件
							if (hasSdcard()) {
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(Environment
												.getExternalStorageDirectory(),
												PHOTO_FILE_NAME)));
							}
							startActivityForResult(intent,
									PHOTO_REQUEST_CAMERA);
						}

					}).addSheetItem("从手机相册选取", SheetItemColor.Blue,
					new OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							//从手机的相册中去拿到图片
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							//打开相册选择，选择照片
							startActivityForResult(intent,
									PHOTO_REQUEST_GALLERY);
						}
					}).show();
			break;
		// A sex tap saves immediately with the current text fields; the button images change only
		// after the server answers with code "0" and setSex runs.
		case R.id.personcenter_modify_radiobutton1://nan
			sex = "1";
			email = personcenter_modify_email_tv.getText().toString();
			nickName = personcenter_modify_nickname.getText().toString();
			uploadUserInfo(sex,email,nickName);
			break;
		case R.id.personcenter_modify_radiobutton2://nv
			sex = "2";
			email = personcenter_modify_email_tv.getText().toString();
			nickName = personcenter_modify_nickname.getText().toString();
			uploadUserInfo(sex,email,nickName);
			break;
		case R.id.personcenter_modify_phonenum_tv:
			showShortToastMessage("电话不能修改");
			break;
		case R.id.title_bar_iv_left:
			finish();
			break;
		case R.id.title_bar_tv_right: //保存当前的页面
			if(personnalbean != null){
				// upload is asynchronous, so the flag is cleared and the text save starts without
				// waiting for the image post; a failed image post is not retried by the next save.
				if(isUploadHead){
					upload();
				}
				isUploadHead = false;
				nickName = personcenter_modify_nickname.getText().toString();
				email = personcenter_modify_email_tv.getText().toString();
				uploadUserInfo(sex,email,nickName);
			}else{
				showShortToastMessage("不能保存数据，服务器返回数据异常");
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The parameters shadow the fields of the same names, and the background call uses the
	 * parameters.
	 */
	private void uploadUserInfo(String sex,String email,String nickName) {
		MyAsyncTask<PersonnalModifyActivityBean> task = new MyAsyncTask<PersonnalModifyActivityBean>(this, true) {
			@Override
			public PersonnalModifyActivityBean execInBackground(Void... params) throws Exception {
				return RemoteImpl.getInstance().modifyUserInfo(nickName , sex, email);
			}

			@Override
			public void after(PersonnalModifyActivityBean result) {
				// A null result or an exception shows a failure toast; a non-null result whose
				// code is not "0" shows nothing and leaves modifybean as it was.
				if (result == null) {
					showShortToastMessage("修改失败");
				} else if (result.getCode().equals("0")) {
					showShortToastMessage("保存成功");
					modifybean = result;
					setSex();
				}
			}

			@Override
			public void exception() {
				showShortToastMessage("修改失败");
			}
		};
		task.execute();

	}

	/**   
	 * @Description: 根据修改结果设置性别按钮状态
	 */
	protected void setSex() {
		// Only "1" and "0" change the buttons; any other returned value leaves them as they were.
		if ("1".equals(modifybean.getSex())) {
			personcenter_modify_radiobutton1.setChecked(true);
			personcenter_modify_radiobutton2.setChecked(false);
			setSexRadioButton();
		} else if ("0".equals(modifybean.getSex())) {
			personcenter_modify_radiobutton1.setChecked(false);
			personcenter_modify_radiobutton2.setChecked(true);
			setSexRadioButton();
		}
		
	}

	// 判断sdcard是否存在
	private boolean hasSdcard() {
		// True only when external storage is mounted; the camera path needs it both when the photo
		// is requested and when it is read back.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public void upload() {
		try {
			// The bytes are JPEG at quality 100, then Base64 with DEFAULT flags, which insert a
			// line break every 76 characters; they are sent as a text form field.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			baos.flush();
			baos.close();
			byte[] bytes = baos.toByteArray();
			bytes = Base64.encode(bytes, Base64.DEFAULT);
			String bitmapString = new String(bytes, "utf-8");
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("por", "901");
			params.put("userId", Constants.pId);
			params.put("pic",bitmapString);
			// A fresh dialog is stored before showing, so the dismiss calls in the callbacks act
			// on this one.
			initDialog();
			showDialog();
			client.post("http://app-server.example/app/", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] responseBody) {
							try {
								// Both status branches dismiss the dialog; the non-200 toast
								// appends the status code.
								if(statusCode == 200){
									dismissDialog();
									showShortToastMessage("上传头像成功");
								}else{
									Toast.makeText(PersonCenterModifyActivity.this, "上传头像失败"+statusCode, Toast.LENGTH_SHORT).show();
									dismissDialog();
								}
							} catch (Exception e) {
								showShortToastMessage("上传头像异常");
								e.printStackTrace();
							}
						}
						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
							Toast.makeText(PersonCenterModifyActivity.this, "上传头像失败 "+" > "+statusCode, Toast.LENGTH_SHORT).show();
							dismissDialog();
						}
					});
		} catch (Exception e) {
			// Compression and encoding fail before the dialog is shown, so such an exception is
			// only printed and nothing is sent.
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the dialog held in config; showDialog and dismissDialog act on whichever dialog was
	 * stored last.
	 */
	private void initDialog() {
		ProgressDialog progressDialog = new ProgressDialog(PersonCenterModifyActivity.this);
		progressDialog.setMessage(loadingInfo);
		config.setProgressDialog(progressDialog);
	}

	/**
	 * Asks the system crop screen for a square 250x250 JPEG. With return-data true, the bitmap
	 * comes back in the result Intent's "data" extra, which onActivityResult reads.
	 */
	private void crop(Uri uri) {
		// 裁剪照片的意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 从相册上去获取图片
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			// The gallery result is used whenever data is non-null, without checking resultCode;
			// the camera branch needs RESULT_OK because its photo is in a file, not in data.
			if (data != null) {
				Uri uri = data.getData();
				isFromCamara = false;
				crop(uri);
			}
		} else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) {
			// 从相机上去获取图片
			if (hasSdcard()) {
				// Rebuilds the same path that onClick passed as EXTRA_OUTPUT, since the camera
				// result does not carry the location.
				tempFile = new File(Environment.getExternalStorageDirectory(),
						PHOTO_FILE_NAME);
				isFromCamara = true;
				crop(Uri.fromFile(tempFile));
			} else {
				Toast.makeText(PersonCenterModifyActivity.this, "没有sd卡", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (requestCode == PHOTO_REQUEST_CUT) {
			try {
				// A cancelled crop gives null data. The resulting exception skips the lines below,
				// so the temp file is kept and isUploadHead keeps its old value.
				bitmap = data.getParcelableExtra("data");
				personcenter_modify_head_icon.setImageBitmap(bitmap);
				// 从相机上回来删除拍照的头像
				if (isFromCamara) {
					tempFile.delete();
				}
				isUploadHead = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Every request code, handled here or not, is passed on to the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 加载数据的提示
	public void showDialog() {
		// Shows the stored dialog only when it exists and is not already visible; an exception
		// from show is only printed.
		if (isShow) {
			if (config != null) {
				if (config.getProgressDialog() != null) {
					if (!config.getProgressDialog().isShowing()) {
						try {
							config.getProgressDialog().show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Mirrors showDialog: dismisses only a stored dialog that is currently visible.
	 */
	public void dismissDialog() {
		if (isShow) {
			if (config != null) {
				if (config.getProgressDialog() != null) {
					if (config.getProgressDialog().isShowing()) {
						config.getProgressDialog().dismiss();
					}
				}
			}
		}
	}
}
