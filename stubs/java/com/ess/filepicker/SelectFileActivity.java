// Stand-in for FilePicker's chooser screen (com.ess.filepicker): opens the system picker, copies the
// chosen files into the cache and returns them as EssFile under "extra_result_selection".
package com.ess.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.ess.filepicker.model.EssFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectFileActivity extends Activity {
    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_FILE_TYPES = "file_types";
    private static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    private static final String TAG = "SelectFileActivity";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // 系统选择器已经打开
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("*/*");
        String[] types = mimeTypes(getIntent().getStringArrayExtra(EXTRA_FILE_TYPES));
        if (types.length > 0) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<EssFile> files = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
            for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
                String path = toPath(uri);
                if (path != null) {
                    files.add(new EssFile(path));
                }
            }
        }
        if (files.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, files));
        }
        finish();
    }

    private String[] mimeTypes(String[] fileTypes) {
        List<String> types = new ArrayList<>();
        if (fileTypes != null) {
            for (String ext : fileTypes) {
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (type != null && !types.contains(type)) {
                    types.add(type);
                }
            }
        }
        return types.toArray(new String[0]);
    }

    /** file: 直接取路径, content: 复制到缓存目录下 */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        // The returned path points at a copy in this cache folder, not at the picked file itself
        // as the library's own file browser gives, and a later pick with the same name overwrites
        // that copy.
        File dir = new File(getCacheDir(), "filepicker");
        dir.mkdirs();
        File dest = new File(dir, new File(String.valueOf(name)).getName());
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return dest.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "文件复制失败: " + uri, e);
            return null;
        }
    }
}
