/*
 * Small working replacement for the simple-crop-image library's crop screen, which no registry
 * serves. It has no crop UI: it cuts the largest centred part of the picture at "image-path" with
 * the aspect aspectX:aspectY, writes it back to that path and finishes with RESULT_OK and
 * "image-path"; a picture that does not decode or write ends with RESULT_CANCELED.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("image-path");
		Bitmap picture = BitmapFactory.decodeFile(path);
		setResult(RESULT_CANCELED);
		if (picture != null) {
			long aspectX = getIntent().getIntExtra("aspectX", 1);
			long aspectY = getIntent().getIntExtra("aspectY", 1);
			int width = picture.getWidth();
			int height = picture.getHeight();
			if (width * aspectY > height * aspectX)
				width = (int) (height * aspectX / aspectY);
			else
				height = (int) (width * aspectY / aspectX);
			Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
					(picture.getHeight() - height) / 2, width, height);
			try (FileOutputStream out = new FileOutputStream(path)) {
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
				setResult(RESULT_OK, new Intent().putExtra("image-path", path));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
