// Stand-in for PictureSelector 2.0: PictureSelector, opens the system picker for an activity or support
// fragment, turns the returned Uris into LocalMedia and previews one picked file.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    // 选图结果里的 content:// 要复制成文件，此时只有 Intent，所以记下应用的 Context
    private static Context sAppContext;
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        sAppContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Builds the list from the returned Uris and copies each content item into the cache again on
     * every call, while the library reads back the list its own gallery put in the Intent.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                list.add(toMedia(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            list.add(toMedia(data.getData()));
        }
        return list;
    }

    private static LocalMedia toMedia(Uri uri) {
        String path = uri.toString();
        String type = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else if (sAppContext != null) {
            ContentResolver resolver = sAppContext.getContentResolver();
            try {
                File dir = PictureFileUtils.getCacheDir(sAppContext);
                dir.mkdirs();
                File file = new File(dir, System.currentTimeMillis() + "_" + uri.getLastPathSegment());
                InputStream in = resolver.openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                path = file.getAbsolutePath();
                type = resolver.getType(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(path);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext != null ? ext.toLowerCase() : "");
        }
        return new LocalMedia(path, type != null ? type : "image/jpeg");
    }

    /** 用系统查看器打开第 position 个文件 */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        // Only the item at position is shown, with no paging through medias as the library's
        // preview offers.
        LocalMedia media = medias.get(position);
        File file = new File(media.getPath());
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } catch (RuntimeException e) {
            // 文件不在 FileProvider 的路径里
            uri = file.exists() ? Uri.fromFile(file) : Uri.parse(media.getPath());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, media.getPictureType());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }
}
