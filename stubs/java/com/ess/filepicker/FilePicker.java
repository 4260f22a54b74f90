// Stand-in for FilePicker (com.ess.filepicker): entry of the file chooser, which here is the
// system document picker behind SelectFileActivity.
package com.ess.filepicker;

import android.app.Activity;

public class FilePicker {
    private final Activity activity;

    private FilePicker(Activity activity) {
        this.activity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    public SelectCreator chooseForMimeType() {
        return new SelectCreator(activity);
    }
}
