/*
 * Shows a rice product found by a barcode scan and lets the user pick it or add it, handing the
 * choice back to the hosting scanner activity. The rice is read from BarcodeScannerActivity when
 * the view is created, so setBarcodeScannerActivity must be called before that. The rice's type id
 * (1 to 3, default 1) selects a built-in image, name and description. The rice's own name then
 * replaces the built-in name, and a downloaded picture, also cached to external storage, is drawn
 * over the built-in image. The add button and the popup's confirm message both build the result
 * Intent through setChooseRice, with result codes 2 and 99, and then finish the activity.
 */
package com.evnovo.evnevia.recipe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.model.RiceItem;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.popup.WarnPopupWindow;
import com.evnovo.evnevia.abc.image.BitmapLoadCallback;
import com.evnovo.evnevia.abc.image.BitmapLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The buttons are wired to the listener field below; the fragment's own onClick matches no ids and
 * does nothing.
 */
public class BarCodeFoundFragment extends Fragment implements
		OnClickListener, OnKeyListener {

	public static final String FRAG_NAME = "frag_barcode_found";
	private static final String TAG = BarCodeFoundFragment.class.getSimpleName();

	private TextView barcodefund_ricename;
	/**
	 * May be set through setRice or newInstance, but onCreateView always replaces it with the
	 * activity's rice.
	 */
	private Rice rice;
	private long origin_rice_type;
	private ImageButton ibtn_addcupboard, ibtn_eatit;
	private CookingSetup dbUtilsHelper;
	private BarcodeScannerActivity barcodeScannerActivity;
	private boolean downloadFlag = false;
	private boolean newmode = false;

	private WarnPopupWindow warnpopupwindow;
	private ImageView btn_back,iv_rice_image;
	private TextView tv_ricename , tv_ricecontent;
	/**
	 * riceType is 1, 2 or 3 for the built-in rice kinds, and falls back to 1 when the rice has no
	 * type id.
	 */
	private int type,riceType;
	/**
	 * Holds the most recent item built by setChooseRice.
	 */
	private RiceItem chooseRice;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Needs barcodeScannerActivity already set and a non-null rice, since every later step
		// dereferences it.
		rice = barcodeScannerActivity.getRice();

		new BitmapLoader(getActivity()).load(rice.getPic(),
				new BitmapLoadCallback() {

					@Override
					public void onSuccess(Bitmap bitmap) {
						// The bitmap is cached to disk before it is shown, so the image file is
						// rewritten on every successful load.
						saveBannerBitmap(bitmap);
						iv_rice_image.setImageBitmap(bitmap);
						iv_rice_image.setScaleType(ScaleType.CENTER_CROP);
					}

					@Override
					public void onFail(int errorCode) {

					}
				});

		View view = inflater.inflate(R.layout.fragment_barcode_found,
				container, false);
		btn_back = (ImageView) view.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(listener);
		iv_rice_image = (ImageView) view.findViewById(R.id.iv_rice_image);
		tv_ricename = (TextView) view.findViewById(R.id.tv_ricename);
		tv_ricecontent = (TextView) view.findViewById(R.id.tv_ricecontent);
		ibtn_addcupboard = (ImageButton) view
				.findViewById(R.id.ibtn_addcupboard);
		ibtn_addcupboard.setOnClickListener(listener);
		ibtn_eatit = (ImageButton) view.findViewById(R.id.ibtn_eatit);
		ibtn_eatit.setOnClickListener(listener);

		/**
		 * riceType : 1 表示东北米 2表示丝苗米 3表示糯米
		 */

		if (rice.getRiceType() != null && rice.getRiceType().getId() != null){
			// The double cast unboxes the Long id and then narrows it to int.
			riceType =(int)( long)rice.getRiceType().getId();
		}else{
			riceType = 1;
		}

		// Runs before the next line, so the rice's own name overwrites the built-in name while the
		// built-in description stays.
		initRiceInfo();

		tv_ricename.setText(rice.getName());

		dbUtilsHelper = CookingSetup.getInstance(getActivity(), "0");
		// The popup reports back through the handler below with message codes 901 and 902.
		warnpopupwindow = new WarnPopupWindow(getActivity(), 11, "", handler);

		return view;
	}

	/**
	 * 初始化米的相关数据，主要包含米的名称，说明信息，图片等信息。
	 */
	private void initRiceInfo() {
		// A riceType other than 1, 2 or 3 leaves the image and both texts as the layout defines
		// them.
		if (riceType == 1) {
			iv_rice_image.setBackgroundResource(R.drawable.rice_dongbei);
			tv_ricename.setText(getResources().getString(
					R.string.rice_name_dongbei));
			tv_ricecontent.setText(getResources().getString(
					R.string.desc_dongbei));
		} else if (riceType == 2) {
			iv_rice_image.setBackgroundResource(R.drawable.rice_simiao);
			tv_ricename.setText(getResources()
					.getString(R.string.rice_name_simiao));
			tv_ricecontent.setText(getResources()
					.getString(R.string.desc_simiao));
		} else if (riceType == 3) {
			iv_rice_image.setBackgroundResource(R.drawable.rice_nuomi);
			tv_ricename.setText(getResources()
					.getString(R.string.rice_name_nuomi));
			tv_ricecontent.setText(getResources().getString(R.string.desc_nuomi));
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		getView().setOnKeyListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}

	}

	private OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				barcodeScannerActivity.finish();
				break;
			case R.id.ibtn_addcupboard:
				// 添加米种
				Toast.makeText(getContext(), "添加米种成功!", Toast.LENGTH_SHORT).show();

				// 如果是添加的话就直接存储到数据库里面。
				if (getArguments() != null && getArguments().getBoolean("add", false)) {
					RiceItem rcitem = new RiceItem();

					rcitem.setRiceId("" + rice.getId());
					rcitem.setRiceName(rice.getName());
					rcitem.setIconUrl(rice.getPic());

					// Later branches can overwrite earlier ones: a null rice type gives the name
					// "东北米" and the id "1", and a type with an id but no name ends with the id
					// "1".
					if (rice.getRiceType() != null && rice.getRiceType().getId() != null) {
						rcitem.setRiceTypeId("" + rice.getRiceType().getId());
					} else {
						rcitem.setRiceType("东北米");
					}

					if (rice.getRiceType() != null && rice.getRiceType().getName() != null) {
						rcitem.setRiceType("" +rice.getRiceType().getName());
					} else {
						rcitem.setRiceTypeId("1");
					}

					rcitem.setDeleted(false);
					rcitem.setSourceFrom("def");
					// The description stored is the text on screen, which initRiceInfo chose from
					// riceType.
					rcitem.setDescription(tv_ricecontent.getText().toString());

					dbUtilsHelper.saveRice(rcitem);
				}

				// Result code 2 marks a choice made with the add button, as opposed to 99 from the
				// popup.
				getActivity().setResult(2, setChooseRice());
				getActivity().finish();
				break;
			case R.id.ibtn_eatit:
				// The popup is anchored to a view of the activity's layout, so the fragment must
				// be hosted where R.id.result_view exists.
				warnpopupwindow.showAtLocation((View) getActivity().findViewById(R.id.result_view),
						Gravity.BOTTOM, 0, 0);
				
				break;

			default:
				break;
			}
		}
	};

	public void setRice(Rice rice) {
		this.rice = rice;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Both the down and up events of Back are consumed, so the activity never sees them, and
		// the back stack is popped only once, on the up event.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				getActivity().getSupportFragmentManager().popBackStack();
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 设定选择的米对象。
	 */
	private Intent setChooseRice() {
		// Builds the item with the same type fallbacks as the add path, then copies its fields
		// into a fresh Intent.
		chooseRice = new RiceItem();

		chooseRice.setRiceId("" + rice.getId());
		chooseRice.setRiceName(rice.getName());
		chooseRice.setIconUrl(rice.getPic());

		if (rice.getRiceType() != null && rice.getRiceType().getId() != null) {
			chooseRice.setRiceTypeId("" + rice.getRiceType().getId());
		} else {
			chooseRice.setRiceType("东北米");
		}

		if (rice.getRiceType() != null && rice.getRiceType().getName() != null) {
			chooseRice.setRiceType("" + rice.getRiceType().getName());
		} else {
			chooseRice.setRiceTypeId("1");
		}

		chooseRice.setDeleted(false);
		chooseRice.setSourceFrom("def");

		Intent intent = new Intent();

		/**
		 * 将选择的米数据放入返回的Intent中。
		 */
		intent.putExtra("riceid", chooseRice.getRiceId());
		intent.putExtra("ricename", chooseRice.getRiceName());
		intent.putExtra("ricetypeid", chooseRice.getRiceTypeId());
		intent.putExtra("ricetype", chooseRice.getRiceType());
		intent.putExtra("riceIconUrl", chooseRice.getIconUrl());
		// "ppties" carries the description text shown on screen, not a field of the rice.
		intent.putExtra("addrice", true);
		intent.putExtra("ppties", tv_ricecontent.getText()
				.toString());

		return intent;
	}

	/**
	 * type goes under "ricetype" and flag under "type"; a null rice is simply not set, and
	 * onCreateView supplies the rice anyway.
	 */
	public static BarCodeFoundFragment newInstance(Rice rice, long type,
			int flag) {
		BarCodeFoundFragment fragment = new BarCodeFoundFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("ricetype", type);
		bundle.putInt("type", flag);
		if (rice != null) {
			fragment.setRice(rice);
		}

		fragment.setArguments(bundle);
		return fragment;
	}

	public void setBarcodeScannerActivity(
			BarcodeScannerActivity barcodeScannerActivity) {
		this.barcodeScannerActivity = barcodeScannerActivity;
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1; the input stream is left open
	 * for the caller to close.
	 */
	private byte[] read2Byte(InputStream inStream) throws IOException {
		ByteArrayOutputStream bstream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			bstream.write(buffer, 0, len);
		}
		byte[] data = bstream.toByteArray();
		bstream.close();

		return data;
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 901 only closes the popup; 902 closes it and returns the chosen rice with result
			// code 99.
			case 901:
				warnpopupwindow.dismiss();
				break;
			case 902:
				warnpopupwindow.dismiss();
				getActivity().setResult(99, setChooseRice());
				getActivity().finish();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (warnpopupwindow != null) {
			// Releases the popup and drops the reference, so the handler must not receive popup
			// messages after the fragment is destroyed.
			warnpopupwindow.release();
			warnpopupwindow = null;
		}
	}

	/**
	 * 保存背景图片
	 */
	public void saveBannerBitmap(Bitmap bitmap) {
		// Images go to a directory under external storage, one file per rice id, for example
		// rice42.jpg for id 42.
		File savefile = new File(Environment.getExternalStorageDirectory(),
				".MIPOT/Bannerpic");
		FileOutputStream fos = null;
		if (!savefile.exists()) {
			savefile.mkdirs();
		}
		File file = new File(savefile, "rice" + rice.getId() + ".jpg");
		try {
			fos = new FileOutputStream(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the file cannot be opened, the exception is printed and nothing is written.
		if (fos != null) {
			// The image is written as JPEG at quality 40 out of 100.
			bitmap.compress(CompressFormat.JPEG, 40,
					fos);
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
