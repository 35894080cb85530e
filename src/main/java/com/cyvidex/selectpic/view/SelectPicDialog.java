/*
 * Bottom-anchored dialog with take photo, pick from album and cancel buttons, which reports the
 * tapped choice to a SelectImgListener as TYPE_CAMERA, TYPE_ALBUM or TYPE_CANCEL. The constructor
 * inflates the layout, and init then stretches the window to the screen width at the bottom with
 * its own animation and binds the three buttons. With hideAlbum set, the album button and its
 * divider are hidden. A button tap only calls the listener and does not dismiss the dialog by
 * itself.
 */
package com.cyvidex.selectpic.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvidex.selectpic.R;

public class SelectPicDialog extends Dialog implements View.OnClickListener {
	public SelectImgListener listener;
	/**
	 * Public, non-final codes passed to SelectImgListener.oClick.
	 */
	public static int TYPE_ALBUM = 1;
	public static int TYPE_CAMERA = 2;
	public static int TYPE_CANCEL = 0;

	public interface SelectImgListener {
		public void oClick(int type);
	}

	private final boolean hideAlbum;

	public SelectPicDialog(Activity context, int theme, boolean hideAlbum) {
		super(context, theme);
		this.hideAlbum = hideAlbum;
		setContentView(R.layout.dialog_select_pic);
		init();
	}

	private void init() {
		int w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = w;
		window.setWindowAnimations(R.style.select_pic_dialog_anim);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		bindButtons();
	}

	private void bindButtons() {
		TextView takePhotoButton = (TextView)findViewById(R.id.take_photo);
		takePhotoButton.setText(getContext().getString(R.string.select_pic_take_photo));
		
		TextView pickPhotoButton = (TextView)findViewById(R.id.pick_photo);
		pickPhotoButton.setText(getContext().getString(R.string.select_pic_pick_photo));
		
		TextView cancelButton = (TextView)findViewById(R.id.cancel);
		cancelButton.setText(getContext().getString(R.string.select_pic_cancel));
		
		takePhotoButton.setOnClickListener(this);
		pickPhotoButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);


		// With the album row gone, the camera button gets a background drawable made for a lone
		// button.
		if(hideAlbum){
			pickPhotoButton.setVisibility(View.GONE);
			
			findViewById(R.id.pick_photo_divider).setVisibility(View.GONE);
			
			takePhotoButton.setBackgroundResource(R.drawable.take_photo_single_bg);
		}
	}

	public void setListener(SelectImgListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls listener without a null check, so setListener has to run before any button can be
	 * tapped. Touching outside cancels the dialog without notifying the listener.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.take_photo) {
			listener.oClick(TYPE_CAMERA);
		} else if (id == R.id.pick_photo) {
			listener.oClick(TYPE_ALBUM);
		} else if (id == R.id.cancel) {
			listener.oClick(TYPE_CANCEL);
		} 
	}
}
