// Stand-in for the device's media provider (authority "media"), which Robolectric lacks. The SDK 35
// framework asks it, through MediaStore.scanFile, for a content URI when an app below target 30 puts a
// file:// output on an IMAGE_CAPTURE intent. It answers that call only: each scanned file gets the
// next id under the external files collection. Registered per test by TestEnv.
package wuye.stub.device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class MediaProviderStandIn extends ContentProvider {

	private long lastId;

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		if (!"scan_file".equals(method)) {
			return null;
		}
		Bundle out = new Bundle();
		// Unlike the device's provider, nothing is scanned: any path just gets the next id.
		out.putParcelable(Intent.EXTRA_STREAM, MediaStore.Files.getContentUri("external", ++lastId));
		return out;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
