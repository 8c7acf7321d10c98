// Stand-in for the Facebook SDK's share dialog: it starts the share screen for result with the
// content in the Intent (extras "content_url" and "quote" for a link, "photos" for photos); the
// screen's result reaches, through the CallbackManager, the callback registered on the dialog
// that started it.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

public class ShareDialog {
    private static final String ACTION_SHARE = "com.facebook.SHARE";
    private static final int REQUEST_CODE = 0xFB02;
    private static int dialogs;

    private final Activity activity;
    private final int requestCode = REQUEST_CODE + dialogs++;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(requestCode, callback, data -> new Sharer.Result());
    }

    /** The dialog shares links and photos. */
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class || contentType == SharePhotoContent.class;
    }

    public void show(ShareLinkContent content) {
        activity.startActivityForResult(new Intent(ACTION_SHARE)
                .putExtra("content_url", String.valueOf(content.getContentUrl()))
                .putExtra("quote", content.getQuote()), requestCode);
    }

    public void show(SharePhotoContent content) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (SharePhoto photo : content.getPhotos()) {
            bitmaps.add(photo.getBitmap());
        }
        activity.startActivityForResult(new Intent(ACTION_SHARE).putParcelableArrayListExtra("photos", bitmaps), requestCode);
    }
}
