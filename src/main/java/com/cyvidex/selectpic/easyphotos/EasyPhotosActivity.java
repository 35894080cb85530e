/*
 * Opens the system content picker once in onCreate. onActivityResult then turns the returned Uris
 * into local paths with toLocalPath, trims them to the count from the launching intent and
 * finishes. The count and GIF extras set by EasyPhotos.start shape the picker request.
 */
package com.cyvidex.selectpic.easyphotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvidex.selectpic.easyphotos.models.album.entity.Photo;
import com.cyvidex.selectpic.utils.SelectPicUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in album screen (see EasyPhotos): asks the system picker for pictures and returns at most
 * the requested count of them as Photo entries with local file paths. Cancelling returns nothing.
 */
public class EasyPhotosActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the picker is already open.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is offered only when more than one picture is wanted; a count of 1
        // gives a single pick.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EasyPhotos.EXTRA_COUNT, 1) > 1);
        if (!getIntent().getBooleanExtra(EasyPhotos.EXTRA_GIF, false)) {
            // Without GIFs the picker is limited to these still formats.
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for any other request is ignored, and the screen stays open.
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            // A multi-pick answer comes as ClipData, and then getData is not looked at. A single
            // pick comes only through getData.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int count = getIntent().getIntExtra(EasyPhotos.EXTRA_COUNT, 1);
            ArrayList<Photo> photos = new ArrayList<>();
            for (Uri uri : uris) {
                // Pictures past the count are refused.
                if (photos.size() >= count) {
                    break;
                }
                String path = toLocalPath(uri);
                // Unreadable pictures are dropped and don't use up the count. With a count of 3
                // and five picks where the second fails, the first, third and fourth are returned.
                if (path != null) {
                    photos.add(new Photo(path));
                }
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        }
        // Cancelling, or getting no data, sets no result, so the caller sees RESULT_CANCELED with
        // no intent.
        finish();
    }

    /**
     * A file Uri gives its own path; other content is copied into the cache folder first. Null if
     * it cannot be read.
     */
    private String toLocalPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            // The path is used as is, with no copy.
            return uri.getPath();
        }
        File dir = new File(SelectPicUtils.getCacheDirectory(this), "selectpic/album");
        dir.mkdirs();
        // Each copy gets a random name, so copies never overwrite each other.
        File file = new File(dir, UUID.randomUUID().toString() + ".jpg");
        // try-with-resources closes both streams, even when the copy fails.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any read or write failure gives null, and the caller drops that picture.
            e.printStackTrace();
            return null;
        }
    }
}
