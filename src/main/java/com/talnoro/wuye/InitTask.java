/*
 * Background start-up work: installs the crash handler with a "crash" cache directory path, read
 * through the static application instance that onCreate sets before starting this task, then
 * adjusts logger settings.
 */
package com.talnoro.wuye;

import com.talnoro.wuye.cache.CacheFileUtils;
import com.talnoro.wuye.crash.CrashHandler;
import com.talnoro.wuye.util.Logger;

final class InitTask
  implements Runnable
{
  final WUYEApplication application;
  
  InitTask(WUYEApplication application)
  {
    this.application = application;
  }
  
  @Override
  public final void run()
  {
    CrashHandler.getInstance().init(this.application.getApplicationContext(), CacheFileUtils.getCacheFile(WUYEApplication.instance, "crash").getAbsolutePath());
    Logger.enableAllLevels();
    Logger.disableLogs();
  }
}
