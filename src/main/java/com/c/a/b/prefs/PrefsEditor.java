/*
 * Collects preference changes in a pending map under the editor's own lock, then applies them to
 * the shared store's value map on commit. Commit takes the global store lock first and then the
 * editor lock. It applies a requested clear before the pending entries, asks the store to save,
 * and returns that save result. Store values change in memory before saving, so they stay updated
 * even when the save fails.
 */
package com.c.a.b.prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PrefsEditor
  implements Editor
{
  final PrefsStore store;
  /**
   * A later put for the same key overwrites the earlier one, so only the last value per key
   * reaches the store.
   */
  private final Map pending;
  /**
   * Set by clear() and reset by commit once the store's values are wiped.
   */
  private boolean clearRequested;
  
  public PrefsEditor(PrefsStore paramSharedPref)
  {
    this.store = paramSharedPref;
    this.pending = new HashMap();
    this.clearRequested = false;
  }
  
  @Override
  public final Editor clear()
  {
    synchronized (this)
    {
      this.clearRequested = true;
      return this;
    }
  }
  
  @Override
  public final Editor putFloat(String paramString, float paramFloat)
  {
    synchronized (this)
    {
      this.pending.put(paramString, Float.valueOf(paramFloat));
      return this;
    }
  }
  
  @Override
  public final Editor putInt(String paramString, int paramInt)
  {
    synchronized (this)
    {
      this.pending.put(paramString, Integer.valueOf(paramInt));
      return this;
    }
  }
  
  @Override
  public final Editor putLong(String paramString, long paramLong)
  {
    synchronized (this)
    {
      this.pending.put(paramString, Long.valueOf(paramLong));
      return this;
    }
  }
  
  @Override
  public final Editor putString(String paramString1, String paramString2)
  {
    synchronized (this)
    {
      this.pending.put(paramString1, paramString2);
      return this;
    }
  }
  
  @Override
  public final Editor putBoolean(String paramString, boolean paramBoolean)
  {
    synchronized (this)
    {
      this.pending.put(paramString, Boolean.valueOf(paramBoolean));
      return this;
    }
  }
  
  @Override
  public final boolean commit()
  {
    List localList = null;
    Set localSet = null;
    boolean bool1;
    boolean bool2;
    // Holding the store lock across apply and save keeps another commit from interleaving its
    // changes with this one.
    synchronized (StoreLock.lock)
    {
      bool1 = this.store.listeners.size() > 0;
      if (bool1)
      {
        localList = new ArrayList();
        localSet = new HashSet(this.store.listeners.keySet());
      }
      synchronized (this)
      {
        // The clear runs before the pending entries, so clear().putInt("a", 1) followed by commit
        // leaves a store holding only "a".
        if (this.clearRequested)
        {
          this.store.values.clear();
          this.clearRequested = false;
        }
        Iterator localIterator = this.pending.entrySet().iterator();
        while (localIterator.hasNext())
        {
          Map.Entry localEntry = (Map.Entry)localIterator.next();
          String key = (String)localEntry.getKey();
          Object value = localEntry.getValue();
          // the editor itself marks a key for removal
          if (value == this) {
            this.store.values.remove(key);
          } else {
            this.store.values.put(key, localEntry.getValue());
          }
          if (bool1) {
            localList.add(key);
          }
        }
        // Emptied after applying, so a second commit with no new puts changes nothing in memory
        // but still saves.
        this.pending.clear();
      }
      bool2 = this.store.save();
      if (bool2) {
        this.store.onSaved();
      }
    }
    if (bool1) {
      for (int i = -1 + localList.size(); i >= 0; i--)
      {
        String str = (String)localList.get(i);
        Iterator localIterator2 = localSet.iterator();
        while (localIterator2.hasNext())
        {
          boolean bool3 = localIterator2.next() != null;
          PrefsStore localSharedPref = this.store;
          if (!bool3) {}
        }
      }
    }
    return bool2;
  }
}
