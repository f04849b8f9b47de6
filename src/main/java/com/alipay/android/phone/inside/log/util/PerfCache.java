/*
 * Declares a static map of items, each holding a type, a code and a list of remarks. Both start
 * overloads have empty bodies and leave the map unchanged.
 */
package com.alipay.android.phone.inside.log.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerfCache
{
  private static Map<String, PerfCacheItem> mCacheItem = new HashMap<>();

  public void start(String type, String code)
  {
  }

  public void start(String type, String code, String... remarks)
  {
  }

  class PerfCacheItem
  {
    public String mType;
    public String mCode;
    public List<String> mRemarks;

    PerfCacheItem()
    {
    }
  }
}
