/*
 * Displays a bitmap that callers must store in the static bitmap field before starting it; the
 * image travels through that shared static, not the intent.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.dordetra.yunyizhong.R;

public class AlvimexActivity extends Activity{
	public static Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alvimex);
		ImageView imageView=(ImageView) findViewById(R.id.alvimex);
		imageView.setImageBitmap(bitmap);
	}
}
