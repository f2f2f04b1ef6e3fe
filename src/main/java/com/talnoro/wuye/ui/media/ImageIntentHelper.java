/*
 * Opens the system gallery picker or the camera to get an image, with results going back to the
 * activity under request code 0x66 for the gallery and 0x65 for the camera. Both methods throw
 * IllegalArgumentException for a null activity. When external storage is not mounted, they show a
 * toast instead of launching anything.
 */
package com.talnoro.wuye.ui.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.StorageUtils;

import java.io.File;

public final class ImageIntentHelper
{

    public static void openGallery(Activity activity)
    {
    	if (activity == null)
        {
            Logger.logInfoWithTag("IntentsHelper", "调用系统相册-->activity为空");
            throw new IllegalArgumentException("activity 为空");
        }
    	 if (StorageUtils.isStorageMounted())
         {
             Intent intent = new Intent(Intent.ACTION_PICK, null);
             // The picker is limited to images on external storage, of any image MIME type.
             intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
             activity.startActivityForResult(intent, 0x66);
             return;
         } 
         else
         {
            Toast.makeText(activity, "请插入sd卡", Toast.LENGTH_LONG).show();
            return;
         }
    }
    
    public static void openCamera(Activity activity,String filePath)
    {
    	 if (activity == null)
         {
             Logger.logInfoWithTag("IntentsHelper", "调用系统相机-->activity为空");
             throw new IllegalArgumentException("activity 为空");
         }
    	 if (StorageUtils.isStorageMounted())
         {
	    	 File file = new File(filePath);
	    	 Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    	 // The camera writes the photo to filePath, so the caller reads the picture from that
	    	 // file. filePath must not be null, because new File throws on null.
	    	 intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
	    	 activity.startActivityForResult(intent, 0x65);
         }
         else
         {
             Toast.makeText(activity, "请插入sd卡", Toast.LENGTH_LONG).show();
         }
    }
}
