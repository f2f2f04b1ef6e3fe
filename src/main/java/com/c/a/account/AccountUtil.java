/*
 * Returns the stored account's id, or a fixed fallback string when no account is loaded or its id
 * is empty.
 */
package com.c.a.account;

import android.content.Context;

import com.vendor.sdk.common.util.StringUtil;

public final class AccountUtil
{
  public static String getAccountId(Context paramContext)
  {
    Account localAccount = AccountStore.load(paramContext);
    if ((localAccount != null) && (!StringUtil.isEmpty(localAccount.getId())))
      return localAccount.getId();
    return "ffffffffffffffffffffffff";
  }
}
