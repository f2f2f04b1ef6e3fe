/*
 * Sets up process-wide services at start: the application publishes itself as a static instance
 * and configures the image loader with a disk cache. It also records screen size and status bar
 * height in static fields, creates capture directories, starts background initialization and loads
 * user session data. Static helpers give other code the context, version details, a cache
 * directory with an external-storage fallback, and the current user's roles read from the
 * database. On low memory and on termination it stops the image loader, and on termination it also
 * cancels pending requests.
 */
package com.talnoro.wuye;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.cleanup.ApiClient;
import com.talnoro.wuye.cleanup.RequestManager;
import com.talnoro.wuye.config.CapturePaths;
import com.talnoro.wuye.db.UserInfoManager;
import com.talnoro.wuye.session.ServiceTypeRegistry;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.util.StorageUtils;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.List;

public class WUYEApplication extends Application
{
  public static WUYEApplication instance = null;
  public static int screenWidth = 0;
  public static int screenHeight = 0;
  
  public static int statusBarHeight = 0;
  
  /**
   * Returns 0 if the package manager cannot find this package.
   */
  public static int getVersionCode(Context context)
  {
    int i = 0;
    try
    {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      i = packageInfo.versionCode;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    return i;
  }
  
  /**
   * Null until onCreate has run and set instance.
   */
  public static Context getContext()
  {
    if (instance == null) {
      return null;
    }
    return instance.getApplicationContext();
  }
  
  /**
   * Picks a cache root in this order: the app's external cache dir when storage is mounted and the
   * platform provides one, else a per-package path built under external storage. When storage is
   * not mounted it uses the internal cache. The dirName is appended and the directory is created
   * if missing.
   */
  public static File getDiskCacheDir(Context context, String dirName)
  {
    String cacheRoot;
    if (StorageUtils.isStorageMounted()) {
      File externalDir;
      if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)) {
        externalDir = context.getExternalCacheDir();
      } else {
        externalDir = null;
      }
      if (externalDir == null)
      {
        String dataPath = "/Android/data/" + context.getPackageName() + "/cache/";
        externalDir = new File(Environment.getExternalStorageDirectory().getPath() + dataPath);
        externalDir.mkdirs();
      }
      cacheRoot = externalDir != null ? externalDir.getPath() : context.getCacheDir().getPath();
    } else {
      cacheRoot = context.getCacheDir().getPath();
    }
    File dir = new File(cacheRoot + File.separator + dirName);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return dir;
  }
  
  /**
   * Returns null if the package lookup fails.
   */
  public static String getVersionName(Context context)
  {
    String str = null;
    try
    {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      str = packageInfo.versionName;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    return str;
  }
  
  /**
   * Opens the user database, looks up role ids for the session's user id, maps them to registry
   * items, then closes the database before returning them.
   */
  public static List getUserRoles()
  {
    UserInfoManager userInfoManager = new UserInfoManager();
    userInfoManager.openDatabase();
    List roleIds = userInfoManager.getAllRoleByUserId(UserSessionManager.getInstance().getUserId());
    List roles = ServiceTypeRegistry.getInstance().getItemsByIds(roleIds);
    userInfoManager.closeDatabase();
    return roles;
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    // Set first so getContext and later steps, including InitTask, can reach the application.
    instance = this;
    StatService.registerActivityLifecycleCallbacks(this);
    File imageCacheDir = getDiskCacheDir(getApplicationContext(), "images");
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    // Three loader threads below normal priority, a 2 MB memory cache, a 50 MB disk cache size, an
    // unlimited disk cache in the images directory, and file names built from URL hash codes.
    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2).memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024).memoryCacheExtraOptions(screenWidth, screenHeight).denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.FIFO).defaultDisplayImageOptions(options).diskCache(new UnlimitedDiskCache(imageCacheDir)).diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).build();
    ImageLoader.getInstance().init(config);
    WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    // Pixel width and height from the default display are kept in static fields for use elsewhere.
    windowManager.getDefaultDisplay().getMetrics(metrics);
    screenWidth = metrics.widthPixels;
    screenHeight = metrics.heightPixels;
    try
    {
      // status bar height is read from the hidden internal dimen resource
      Class dimenClass = Class.forName("com.android.internal.R$dimen");
      // The field's value is a resource id that is read reflectively, converted through its string
      // form, and then resolved to pixels. Any listed failure is printed and leaves
      // statusBarHeight at 0.
      Object dimen = dimenClass.newInstance();
      String str = dimenClass.getField("status_bar_height").get(dimen).toString();
      int i = Integer.parseInt(str);
      statusBarHeight = getResources().getDimensionPixelSize(i);
    }
    catch (NumberFormatException e)
    {
      e.printStackTrace();
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    } catch (Resources.NotFoundException e)
    {
      e.printStackTrace();
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (InstantiationException e)
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    catch (NoSuchFieldException e)
    {
      e.printStackTrace();
    }
    // Ensures both capture directories exist at start-up.
    StorageUtils.getOrCreateDir(CapturePaths.captureDir);
    StorageUtils.getOrCreateDir(CapturePaths.captureDirAlt);
    // Crash handler and logger setup run off the main thread, so they may finish after onCreate
    // returns.
    new Thread(new InitTask(this)).start();
    UserSessionManager.getInstance().loadUserData(getApplicationContext());
  }
  
  @Override
  public void onLowMemory()
  {
    super.onLowMemory();
    ImageLoaderHelper imageLoaderHelper = ImageLoaderHelper.getInstance();
    // Stop failures are printed and swallowed so that low-memory handling does not throw.
    if (imageLoaderHelper != null) {
      try
      {
        imageLoaderHelper.stop();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void onTerminate()
  {
    super.onTerminate();
    // Stops and then destroys the loader, then cancels pending requests through both request
    // classes.
    ImageLoaderHelper.getInstance().stop();
    ImageLoaderHelper.getInstance().destroy();
    RequestManager.cancelAll();
    ApiClient.getInstance();
    ApiClient.cancelAll();
  }
}
