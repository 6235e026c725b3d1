// Working replacement for uCrop's crop screen (com.yalantis.ucrop), which no registry serves. It
// shows no crop frame: it cuts the largest centred square out of the source image (the callers
// crop avatars), writes it as a JPEG to the destination Uri and finishes with RESULT_OK and that
// Uri, or with RESULT_CANCELED when the image cannot be read or written.
// Manifest: <activity android:name="com.yalantis.ucrop.UCropActivity" />
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap src;
            InputStream in = getContentResolver().openInputStream(input);
            try {
                src = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            int side = Math.min(src.getWidth(), src.getHeight());
            Bitmap cropped = Bitmap.createBitmap(src, (src.getWidth() - side) / 2,
                    (src.getHeight() - side) / 2, side, side);
            OutputStream out = getContentResolver().openOutputStream(output);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
