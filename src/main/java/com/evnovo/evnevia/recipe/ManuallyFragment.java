/*
 * Lets the user add a rice type by hand by taking a photo, typing a name and brand, and submitting
 * it to the server for the current cooker. The camera writes a full-size JPEG under .MIPOT/MIpot.
 * onActivityResult shrinks it through convertToSuiteBitmap, and saveMyBitmap re-encodes it into
 * .MIPOT/MIpotPicture under the same timestamp name. The add button then uploads that file and
 * submits the rice with the returned image URL. The address field links these steps, and
 * setBarcodeScannerActivity must run before the view is created because that activity supplies the
 * device, the layout key and the popups' owner.
 */
package com.evnovo.evnevia.recipe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.RiceItem;
import com.evnovo.evnevia.abc.popup.LoadingPopupWindow;
import com.evnovo.evnevia.abc.popup.ProductAreaPopupWindow;
import com.evnovo.evnevia.abc.popup.WarnPopupWindow;
import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.abc.util.NetworkUtil2;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.BaseFragment;
import com.evnovo.evnevia.common.StatusPoller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ManuallyFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	private RiceItem rice;
	private static final String TAG = "CMK.ManuallyFragment";
	private final String TAG_CN = "添加米种";
	private EditText et_rice_name;
	private EditText et_rice_brand;
	/**
	 * Filled only by the handler, which writes a fixed place name for each of the codes 101 to
	 * 105.
	 */
	private EditText tv_rice_producearea;

	private ImageView iv_rice_picture;
	private ImageButton ibtn_takephoto;
	private ProductAreaPopupWindow popupwindow;
	private WarnPopupWindow warnpopupwindow;
	private LoadingPopupWindow loadPopupWindow;

	private File mipotfile;
	private File image;
	/**
	 * Timestamp base name shared by the camera file, the compressed copy and the upload path;
	 * lastAddress keeps the last name that decoded so a failed capture can roll back to it.
	 */
	private String address;
	private String lastAddress;
	private String filePath;
	/**
	 * Null until a capture decodes, and the add button refuses to submit while it is null.
	 */
	private Bitmap photobitmap = null;
	/**
	 * Soft handle on the same bitmap, rebuilt from photobitmap whenever it is null or has been
	 * cleared before use.
	 */
	private SoftReference<Bitmap> bitmapcache;

	private long enterTime;
	private long exitTime;
	private BarcodeScannerActivity barcodeScannerActivity;
	private JSONObject objectricetype;
	private List<RiceItem> rices;
	private List<RiceItem> chooseRiceslist = new ArrayList<RiceItem>();
	private RiceItem chooseRice;
	private String barCode;
	private String name, brand, producearea;
	private String strrice, strkey;
	private StatusPoller miioDevice;
	private boolean netstate = true;
	private Intent intent;
	private ImageButton ibtn_add_rice;
	private RelativeLayout ll_input_rice;
	private LinearLayout ll_takephoto, ll_input_rice_image, title_bar;;
	private ImageView btn_back;
	private TextView actionbar_title;
	private String key;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_input_rice, container,
				false);
		et_rice_name = (EditText) rootView.findViewById(R.id.et_rice_name);
		et_rice_brand = (EditText) rootView.findViewById(R.id.et_rice_brand);
		tv_rice_producearea = (EditText) rootView
				.findViewById(R.id.tv_rice_producearea);
		ibtn_takephoto = (ImageButton) rootView
				.findViewById(R.id.ibtn_takephoto);
		iv_rice_picture = (ImageView) rootView
				.findViewById(R.id.iv_rice_picture);
		btn_back = (ImageView) rootView.findViewById(R.id.btn_back);
		ibtn_add_rice = (ImageButton) rootView.findViewById(R.id.ibtn_add_rice);
		ll_takephoto = (LinearLayout) rootView.findViewById(R.id.ll_takephoto);
		ll_input_rice_image = (LinearLayout) rootView
				.findViewById(R.id.ll_input_rice_image);
		ll_input_rice = (RelativeLayout) rootView
				.findViewById(R.id.ll_input_rice);
		title_bar = (LinearLayout) rootView.findViewById(R.id.title_bar);
		actionbar_title = (TextView) rootView.findViewById(R.id.actionbar_title);
		// The device id used for the duplicate check and the submit request comes from this
		// object.
		if (barcodeScannerActivity != null) {
			miioDevice = barcodeScannerActivity.getMiioDevices();
		}
		Analytics.trackPage(TAG_CN);
		if (getArguments() != null) {
			barCode = getArguments().getString("barCode");
		}
		// Moving focus to the container when it is touched takes focus away from the text fields;
		// returning false lets the touch continue to the children.
		ll_input_rice.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ll_input_rice.setFocusable(true);
				ll_input_rice.setFocusableInTouchMode(true);
				ll_input_rice.requestFocus();
				return false;
			}
		});
		// onResume compares this value with "gone" and "visiable" to choose the layout; any other
		// value leaves the layout unchanged.
		key = barcodeScannerActivity.getKey();
		return rootView;
	}

	public void onResume() {
		super.onResume();
		enterTime = System.currentTimeMillis();
		// "gone" hides the photo area and shows a grey title bar with a text title, while
		// "visiable" shows the photo area under a dark title bar with no text.
		if("gone".equals(key)) {
			ll_input_rice_image.setVisibility(View.GONE);
			title_bar.setBackgroundColor(0xFFEFEFF0);
			actionbar_title.setText("手动添加");
		}
		if("visiable".equals(key)){
			ll_input_rice_image.setVisibility(View.VISIBLE);
			title_bar.setBackgroundColor(0xFF5F6064);
			actionbar_title.setText("");
			btn_back.setBackgroundResource(R.drawable.select_btn_back);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		exitTime = System.currentTimeMillis();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ibtn_takephoto.setOnClickListener(this);
		ibtn_add_rice.setOnClickListener(this);
		ll_takephoto.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			Analytics.onPageEnd(TAG_CN);
			getActivity().finish();
			break;
		case R.id.ll_takephoto:
			Analytics.trackEvent(TAG_CN, "拍摄米种照片");
			onGoCamera();
			break;
		// Hides the soft keyboard first so the area picker is not covered, and gives the picker
		// the handler so a choice reaches cases 101 to 105.
		case R.id.tv_rice_producearea:
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getWindow()
					.peekDecorView().getWindowToken(), 0);
			popupwindow = new ProductAreaPopupWindow(barcodeScannerActivity,
					handler);
			popupwindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			break;
		// The network check runs before anything else, so an offline device never reaches the
		// popups or the upload.
		case R.id.ibtn_add_rice:
			name = et_rice_name.getText().toString().trim();
			Analytics.trackEvent(TAG_CN, "确认添加米种：" + name);
			if (!NetworkUtil2.isNetworkAvailable(getActivity())) {
				Toast.makeText(getActivity(), "请检查您的网络！", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			brand = et_rice_brand.getText().toString().trim();
			// Checks run in the order photo, name, brand. Each shows a warning popup with its own
			// code and stops at the first failure. TextUtils.isEmpty also covers the empty-string
			// test in front of it.
			if (photobitmap == null) {
				warnpopupwindow = new WarnPopupWindow(barcodeScannerActivity,
						91, "", handler);
				warnpopupwindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
				break;
			}
			if (name.equals("") || TextUtils.isEmpty(name)) {
				warnpopupwindow = new WarnPopupWindow(barcodeScannerActivity,
						92, "", handler);
				warnpopupwindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
				break;
			}
			if (brand.equals("") || TextUtils.isEmpty(brand)) {
				warnpopupwindow = new WarnPopupWindow(barcodeScannerActivity,
						93, "", handler);
				warnpopupwindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
				break;
			}
			// Looks the name up among the rices already stored locally for this device and stops
			// with a toast if one matches, so each name is submitted at most once.
			RiceItem rice = CookingSetup.getInstance(barcodeScannerActivity,
					miioDevice.getDeviceId()).findRiceByName(name);
			if (rice != null) {
				Toast.makeText(getActivity(),
						"您已经收藏过 \"" + rice.getRiceName() + "\" 了", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			// Points at the compressed copy that saveMyBitmap wrote for the current address, not
			// at the full-size camera file, which onActivityResult has already deleted.
			final File imageFile = new File(Environment
					.getExternalStorageDirectory(), ".MIPOT/MIpotPicture/"
					+ address + ".jpg");
			final ApiClient client = new ApiClient(getActivity());
			// Upload the photo first, then submit the rice with the uploaded image
			client.uploadImage(imageFile, new ResultCallback<String>() {

				@Override
				public void onSuccess(final String imageUrl) {
					client.submitRice(barCode, name, brand, miioDevice.getDeviceId(),
							imageUrl, new ResultCallback<RiceItem>() {

								@Override
								public void onSuccess(RiceItem riceItem) {
									// Stores the item the server returned, keyed by
									// DeviceManager2's device id rather than miioDevice's.
									CookingSetup.getInstance(getActivity(),
											DeviceManager2.getInstance().getDeviceId())
											.saveRice(riceItem);
									if (loadPopupWindow != null
											&& loadPopupWindow.isShowing()) {
										loadPopupWindow.dismiss();
									}
									warnpopupwindow = new WarnPopupWindow(
											barcodeScannerActivity, 6, "",
											handler);
									warnpopupwindow.showAtLocation(rootView,
											Gravity.BOTTOM, 0, 0);
									// The local file is deleted and the activity finished only
									// when the user dismisses the success popup.
									warnpopupwindow
											.setOnDismissListener(new PopupWindow.OnDismissListener() {
												@Override
												public void onDismiss() {
													imageFile.delete();
													barcodeScannerActivity
															.finish();
													warnpopupwindow.release();
												}
											});
								}

								// On a failed submit the compressed file stays on disk, so
								// pressing add again uploads it again.
								@Override
								public void onFailure(int errorCode, String message) {
									if (loadPopupWindow != null
											&& loadPopupWindow.isShowing()) {
										loadPopupWindow.dismiss();
									}
									Toast.makeText(getActivity(),
											"提交米信息失败, 请稍后再试.",
											Toast.LENGTH_SHORT).show();
								}
							});
				}

				@Override
				public void onFailure(int errorCode, String message) {
					if (loadPopupWindow != null
							&& loadPopupWindow.isShowing()) {
						loadPopupWindow.dismiss();
					}
					Toast.makeText(getActivity(),
							"提交米信息失败, 请稍后再试.",
							Toast.LENGTH_SHORT).show();
				}
			});
			netstate = false;
			// Created and shown right after the upload call starts. Each callback dismisses it
			// only if it is showing, and it is not shown at all once the activity is finishing.
			loadPopupWindow = new LoadingPopupWindow(barcodeScannerActivity);
			loadPopupWindow.setMessage("正在同步添加，请等待...");
			loadPopupWindow.setTouchable(false);
			loadPopupWindow.setFocusable(false);
			loadPopupWindow.setOutsideTouchable(false);
			if (loadPopupWindow != null && !loadPopupWindow.isShowing()) {

				if (!barcodeScannerActivity.isFinishing()) {
					loadPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0,
							0);
				}
			}
			break;
		}
	}

	/**
	 * Must be called before onCreateView, which reads the device and the key from this activity.
	 */
	public void setBarcodeScannerActivity(
			BarcodeScannerActivity barcodeScannerActivity) {
		this.barcodeScannerActivity = barcodeScannerActivity;
	}

	public void setChooseRice(RiceItem rice) {
		this.chooseRice = rice;
	}

	/**
	 * The camera writes straight into image through a FileProvider URI under the authority
	 * "<package>.fileprovider", with write permission granted. Request code 100 is the one
	 * onActivityResult handles.
	 */
	private void onGoCamera() {
		Intent intent = new Intent();
		intent.setAction("android.media.action.IMAGE_CAPTURE");
		mipotfile = new File(Environment.getExternalStorageDirectory(),
				".MIPOT/MIpot");
		if (!mipotfile.exists()) {
			mipotfile.mkdirs();
		}
		// Produces a 14-character name from the current time; the previous name is saved first so
		// onActivityResult can restore it.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss");
		lastAddress = address;
		address = format.format(new Date());
		image = new File(mipotfile, address + ".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
				getActivity().getPackageName() + ".fileprovider", image));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		getActivity().startActivityForResult(intent, 100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked: a cancelled capture leaves no file, the decode fails and
		// address falls back to lastAddress.
		switch (requestCode) {
		case 100:
			if (!convertToSuiteBitmap(mipotfile.getPath() + "/" + address
					+ ".jpg")) {
				address = lastAddress;
			} else {
				lastAddress = address;
				// Reads the compressed copy back for display, then recycles the downsampled bitmap
				// and deletes the full-size camera file. Only the copy in MIpotPicture remains for
				// upload.
				if ((bitmapcache == null) || (bitmapcache.get() == null)) {
					bitmapcache = new SoftReference<Bitmap>(photobitmap);
				}
				String filePath = saveMyBitmap(address);
				if ((photobitmap != null) && (!photobitmap.isRecycled())) {
					iv_rice_picture.setBackgroundDrawable(new BitmapDrawable(
							BitmapFactory.decodeFile(filePath)));
					photobitmap.recycle();
				}
				image.delete();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Frees the downsampled bitmap's pixels when the fragment stops; the field itself stays
		// non-null.
		if ((photobitmap != null) && (!photobitmap.isRecycled())) {
			photobitmap.recycle();
		}
	}

	/**
	 * Decodes at a quarter of each side in RGB_565 at 2 bytes per pixel. For example, a 4000×3000
	 * photo becomes 1000×750, about 1.5 MB instead of 48 MB at ARGB_8888. Returns false when the
	 * file is missing or cannot be decoded.
	 */
	public boolean convertToSuiteBitmap(String path) {
		boolean flag = true;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inTempStorage = new byte[100 * 1024];
		opts.inSampleSize = 4;
		opts.inDensity = 240;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inJustDecodeBounds = false;
		opts.inInputShareable = true;
		// The first decode only tests that the file decodes, and the bitmap from the second call
		// is the one kept.
		if (BitmapFactory.decodeFile(path, opts) != null) {
			photobitmap = BitmapFactory.decodeFile(path, opts);
			bitmapcache = new SoftReference<Bitmap>(photobitmap);
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * Writes photobitmap as a quality-40 JPEG named after bitName. The path is returned even when
	 * the stream could not be opened or there was no bitmap, in which case nothing was written
	 * there.
	 */
	public String saveMyBitmap(String bitName) {
		File f = new File(Environment.getExternalStorageDirectory(),
				".MIPOT/MIpotPicture");
		if (!f.exists()) {
			f.mkdirs();
		}
		f = new File(f, bitName + ".jpg");
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (fOut != null && photobitmap != null) {
			if ((bitmapcache == null) || (bitmapcache.get() == null)) {
				bitmapcache = new SoftReference<Bitmap>(photobitmap);
			}
			// Compresses through the soft reference, which was just rebuilt if it had been
			// cleared.
			bitmapcache.get().compress(Bitmap.CompressFormat.JPEG, 40, fOut);
			try {
				fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return f.getPath();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the last warning popup so it does not outlive the fragment.
		if (warnpopupwindow != null) {
			warnpopupwindow.release();
			warnpopupwindow = null;
		}
	}

	/**
	 * Receives codes from the warning and area popups built with it: 901 to 905 close the warning
	 * popup, and 101 to 105 fill in the production area.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 901:
				warnpopupwindow.dismiss();
				break;
			case 902:
				warnpopupwindow.dismiss();
				break;
			// Unlike the other warning codes, 903 also closes the whole scanner activity.
			case 903:
				warnpopupwindow.dismiss();
				barcodeScannerActivity.finish();
				break;
			case 904:
				warnpopupwindow.dismiss();
				break;
			case 905:
				warnpopupwindow.dismiss();
				break;
			// Each area code writes a fixed place name, with a leading space, into both
			// producearea and the area field.
			case 101:
				producearea = " 吉林";
				tv_rice_producearea.setText(producearea);
				break;
			case 102:
				producearea = " 黑龙江";
				tv_rice_producearea.setText(producearea);
				break;
			case 103:
				producearea = " 浙江";
				tv_rice_producearea.setText(producearea);
				break;
			case 104:
				producearea = " 湖南";
				tv_rice_producearea.setText(producearea);
				break;
			case 105:
				producearea = " 安徽";
				tv_rice_producearea.setText(producearea);
				break;
			}
		}
	};
}
