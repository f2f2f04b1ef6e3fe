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
  
  public static int getVersionCode(Context paramContext)
  {
    int i = 0;
    try
    {
      PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0);
      i = localPackageInfo.versionCode;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      localNameNotFoundException.printStackTrace();
    }
    return i;
  }
  
  public static Context getContext()
  {
    if (instance == null) {
      return null;
    }
    return instance.getApplicationContext();
  }
  
  public static File getDiskCacheDir(Context paramContext, String paramString)
  {
    String str1;
    if (StorageUtils.isStorageMounted()) {
      File localFile;
      // External cache dir exists from API 8; older devices build the path by hand below.
      if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)) {
        localFile = paramContext.getExternalCacheDir();
      } else {
        localFile = null;
      }
      if (localFile == null)
      {
        // Example: package "com.x" gives "<external root>/Android/data/com.x/cache/".
        String str2 = "/Android/data/" + paramContext.getPackageName() + "/cache/";
        localFile = new File(Environment.getExternalStorageDirectory().getPath() + str2);
        localFile.mkdirs();
      }
      // This null test is always true here, since the fallback above always assigns a new File.
      str1 = localFile != null ? localFile.getPath() : paramContext.getCacheDir().getPath();
    } else {
      str1 = paramContext.getCacheDir().getPath();
    }
    // The subdirectory is created when missing; the result of mkdirs is not checked, so the
    // directory may still not exist.
    File localFile = new File(str1 + File.separator + paramString);
    if (!localFile.exists()) {
      localFile.mkdirs();
    }
    return localFile;
  }
  
  public static String getVersionName(Context paramContext)
  {
    String str = null;
    try
    {
      PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0);
      str = localPackageInfo.versionName;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      localNameNotFoundException.printStackTrace();
    }
    return str;
  }
  
  public static List getUserRoles()
  {
    UserInfoManager localUserInfoManager = new UserInfoManager();
    localUserInfoManager.openDatabase();
    List localList = localUserInfoManager.getAllRoleByUserId(UserSessionManager.getInstance().getUserId());
    List localArrayList2 = ServiceTypeRegistry.getInstance().getItemsByIds(localList);
    // The database is closed only on the normal path; an exception from the lookups above leaves
    // it open.
    localUserInfoManager.closeDatabase();
    return localArrayList2;
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    // Set first so getContext() works for code started later in this method and in InitTask.
    instance = this;
    StatService.registerActivityLifecycleCallbacks(this);
    File localFile = getDiskCacheDir(getApplicationContext(), "images");
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    // Uses screenWidth and screenHeight, which are still 0 on first launch because they are only
    // read below.
    ImageLoaderConfiguration localImageLoaderConfiguration = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2).memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024).memoryCacheExtraOptions(screenWidth, screenHeight).denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.FIFO).defaultDisplayImageOptions(options).diskCache(new UnlimitedDiskCache(localFile)).diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).build();
    ImageLoader.getInstance().init(localImageLoaderConfiguration);
    WindowManager localWindowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
    screenWidth = localDisplayMetrics.widthPixels;
    screenHeight = localDisplayMetrics.heightPixels;
    try
    {
      // status bar height is read from the hidden internal dimen resource
      Class localClass = Class.forName("com.android.internal.R$dimen");
      Object localObject = localClass.newInstance();
      // The field holds a resource id; its string form is parsed back to an int id.
      String str = localClass.getField("status_bar_height").get(localObject).toString();
      int i = Integer.parseInt(str);
      // On any failure below, statusBarHeight stays 0.
      statusBarHeight = getResources().getDimensionPixelSize(i);
    }
    catch (NumberFormatException localNumberFormatException)
    {
      localNumberFormatException.printStackTrace();
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      localIllegalArgumentException.printStackTrace();
    } catch (Resources.NotFoundException localNotFoundException)
    {
      localNotFoundException.printStackTrace();
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      localClassNotFoundException.printStackTrace();
    }
    catch (InstantiationException localInstantiationException)
    {
      localInstantiationException.printStackTrace();
    }
    catch (IllegalAccessException localIllegalAccessException)
    {
      localIllegalAccessException.printStackTrace();
    }
    catch (NoSuchFieldException localNoSuchFieldException)
    {
      localNoSuchFieldException.printStackTrace();
    }
    StorageUtils.getOrCreateDir(CapturePaths.captureDir);
    StorageUtils.getOrCreateDir(CapturePaths.captureDirAlt);
    // Crash handler and logging setup run off the main thread, so early crashes may not be caught.
    new Thread(new InitTask(this)).start();
    UserSessionManager.getInstance().loadUserData(getApplicationContext());
  }
  
  @Override
  public void onLowMemory()
  {
    super.onLowMemory();
    ImageLoaderHelper localImageLoaderHelper = ImageLoaderHelper.getInstance();
    if (localImageLoaderHelper != null) {
      try
      {
        localImageLoaderHelper.stop();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
  
  @Override
  public void onTerminate()
  {
    super.onTerminate();
    // Unlike onLowMemory, this has no null check on the helper instance.
    ImageLoaderHelper.getInstance().stop();
    ImageLoaderHelper.getInstance().destroy();
    RequestManager.cancelAll();
    // Its return value is unused; the call only forces the instance to exist before cancelAll.
    ApiClient.getInstance();
    ApiClient.cancelAll();
  }
}
