/*
 * A Gson TypeToken that captures the generic ArrayList<ShopProgress> type, so JSON can be parsed
 * into that list.
 */
package com.symevik.kevenflyair.ui.activitys

import com.google.gson.reflect.TypeToken
import com.symevik.kevenflyair.bean.ShopProgress

import java.util.ArrayList

class ShopProgressCachedListToken : TypeToken<ArrayList<ShopProgress>>()
