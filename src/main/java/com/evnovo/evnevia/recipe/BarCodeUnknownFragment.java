/*
 * Shown when a scanned barcode matches no rice, offering either to leave or to pick a rice by
 * hand. The views are looked up in onCreateView and get their listeners in onActivityCreated. Back
 * finishes the activity, and the manual button hands off to the scanner activity's
 * toChooseManually, so setBarCodeScannerActivity must be called before that button is tapped.
 */
package com.evnovo.evnevia.recipe;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.evnovo.evnevia.R;

public class BarCodeUnknownFragment extends Fragment implements OnClickListener{
	
	
	private ImageButton manually,btn_back;
	private BarcodeScannerActivity barcodeScannerActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_barcodeunkown, container,false);
		manually=(ImageButton)view.findViewById(R.id.barcodeunkown_manually);
		btn_back=(ImageButton)view.findViewById(R.id.btn_back);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listeners are attached here rather than in onCreateView, relying on the views found
		// there.
		manually.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}
	
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			getActivity().finish();
			break;
		case R.id.barcodeunkown_manually:
			barcodeScannerActivity.toChooseManually();
			break;
		default:
			break;
		}
		
	}
	
	public void setBarCodeScannerActivity(BarcodeScannerActivity barcodeScannerActivity){
		this.barcodeScannerActivity=barcodeScannerActivity;
	}
	
	

}
