// Stand-in for the uCrop library's crop screen (com.yalantis.ucrop.UCropActivity), which no
// registry here serves. It shows nothing: it cuts the largest centred part of the picture with the
// asked aspect ratio (the whole picture when none is asked), writes it as a JPEG to the output Uri
// and returns RESULT_OK with that Uri, or UCrop.RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    /** Pictures are read at no more than this many pixels on their longer side. */
    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap picture = decode(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
            Bitmap cropped = crop(picture, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f));
            try (OutputStream out = open(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private Bitmap decode(Uri input) throws IOException {
        if (input == null) throw new FileNotFoundException("no picture to crop");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap picture;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            picture = BitmapFactory.decodeStream(in, null, options);
        }
        if (picture == null) throw new IOException("not a picture: " + input);
        return picture;
    }

    private static Bitmap crop(Bitmap picture, float ratioX, float ratioY) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (ratioX <= 0f || ratioY <= 0f) return picture;
        float ratio = ratioX / ratioY;
        int cropWidth = Math.min(width, Math.round(height * ratio));
        int cropHeight = Math.min(height, Math.round(cropWidth / ratio));
        return Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
    }

    private OutputStream open(Uri output) throws IOException {
        if (output == null) throw new FileNotFoundException("no output for the crop");
        if (ContentResolver.SCHEME_FILE.equals(output.getScheme())) return new FileOutputStream(output.getPath());
        OutputStream out = getContentResolver().openOutputStream(output);
        if (out == null) throw new FileNotFoundException("cannot write " + output);
        return out;
    }
}
