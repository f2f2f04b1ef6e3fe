/*
 * Converts JSON responses for three order states into an OrderList whose orders list holds a
 * three-level tree. Each top-level table0 row becomes a CartData, its tableChecks rows become
 * SupplierOrder entries in that order's supplierList, and their tableDetalis rows become Commodity
 * entries in each supplier's goodsList. The three static parsers walk the tree the same way and
 * copy the same goods fields. They differ only in which order and supplier fields they read. Each
 * returns null for empty text or a JSON error; otherwise it returns a filled bean.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderList extends BaseResponseBean
{
    /**
     * Created empty in the constructor, and none of the three parsers adds to it; parsed orders go
     * only into orders.
     */
    public List<CartData> orderLists;
    /**
     * Receives one CartData per table0 row in array order, so orders.get(i) comes from table0[i].
     */
    public List<CartData> orders;
    
    /**
     * Both lists start empty so the parsers can append without null checks, and a response without
     * table0 still yields non-null, empty lists.
     */
    public OrderList()
    {
        orderLists = new ArrayList<CartData>();
        orders = new ArrayList<CartData>();
    }
    
    /**  待付款  */
    public static OrderList parseNoPay(String json)
    {
        // The raw response is logged before the empty check, so even empty input leaves a log
        // line.
        Logger.logInfo("------------->>parseNoPay json:" + json);
        // Null and empty text are treated alike and return null before any JSON parsing is tried.
        if (TextUtils.isEmpty(json))
        {
            return null;
        }
        try
        {
            // Text that is not a JSON object throws JSONException here, and the catch below turns
            // that into a null result.
            JSONObject jObj = new JSONObject(json);
            OrderList bean = new OrderList();
            // fillFields gets the top-level object before table0 is read, so it runs even when
            // table0 is missing or empty.
            fillFields(bean, jObj);
            // optJSONArray gives null for a missing or non-array table0, and the bean is then
            // returned with an empty orders list.
            JSONArray array = jObj.optJSONArray("table0");
            if (array != null && array.length() > 0)
            {
                for (int i = 0; i < array.length(); i++)
                {
                    // getJSONObject throws when this element is not an object, and the method
                    // then returns null.
                    JSONObject object = array.getJSONObject(i);
                    CartData order = new CartData();
                    // optDouble yields NaN for a missing key, while optInt and optLong yield 0, so
                    // an absent total shows as NaN rather than 0.
                    order.dPriceSum = object.optDouble("dPriceSum");
                    order.iCount = object.optInt("iCount");
                    order.iCheckNoId = object.optInt("iCheckNoId");
                    order.sCheckNo = object.optString("sCheckNo");
                    // Only this parser reads dtTimeout; parseNoGet and parseFinish read dtPay into
                    // payTime instead.
                    order.dtTimeout = object.optLong("dtTimeout");
                    if (object != null && object.length() > 0)
                    {
                        // A missing or empty tableChecks leaves supplierList empty, but the order
                        // is still added below.
                        JSONArray array2 = object.optJSONArray("tableChecks");
                        if (array2 != null && array2.length() > 0)
                        {
                            JSONObject object2 = null;
                            for (int j = 0; j < array2.length(); j++)
                            {
                                // As in the outer loop, a non-object entry throws here and the
                                // whole parse returns null, dropping every order already built.
                                object2 = array2.getJSONObject(j);
                                SupplierOrder company = new SupplierOrder();
                                company.companyId = object2.optInt("iCompany");
                                company.companyName = object2.optString("sCompany");
                                company.codeId = object2.optInt("iCodeId");
                                company.supplierName = object2.optString("sSupplierName");
                                company.placeName = object2.optString("sPlaceName");
                                company.priceSum = object2.optDouble("dPriceSum");
                                company.count = object2.optInt("iCount");
                                if (object2 != null && object2.length() > 0)
                                {
                                    // The key is spelled tableDetalis; optJSONArray returns null
                                    // for any other spelling, which would leave every goodsList
                                    // empty.
                                    JSONArray goodsArray = object2.optJSONArray("tableDetalis");
                                    if (goodsArray != null && goodsArray.length() > 0)
                                    {
                                        JSONObject goodsObject = null;
                                        for (int k = 0; k < goodsArray.length(); k++)
                                        {
                                            goodsObject = goodsArray.getJSONObject(k);
                                            Commodity goods = new Commodity();
                                            goods.checkNo = goodsObject.optString("sCheckNo");
                                            // The iShelfId value is stored in goodsStatus.
                                            goods.goodsStatus = goodsObject.optInt("iShelfId");
                                            goods.goodsId = goodsObject.optInt("iGoodsId");
                                            goods.name = goodsObject.optString("sName");
                                            goods.imagePath = goodsObject.optString("sImgPath");
                                            goods.priceSum = goodsObject.optDouble("dPriceSum");
                                            goods.count = goodsObject.optInt("iCount");
                                            goods.type = goodsObject.optInt("iType");
                                            goods.typeName = goodsObject.optString("sTypeName");
                                            goods.sell = goodsObject.optInt("iSell");
                                            goods.price = goodsObject.optDouble("dPrice");
                                            // Goods are appended in array order to the supplier
                                            // built in this pass of the loop.
                                            company.goodsList.add(goods);
                                        }
                                    }
                                }
                                // The supplier is attached only after its goods loop ends. For
                                // example, one order with two tableChecks rows holding 3 and 1
                                // tableDetalis rows ends with two suppliers whose goodsList sizes
                                // are 3 and 1.
                                order.supplierList.add(company);
                            }
                        }
                    }
                    // Each table0 row yields exactly one order, even when it has no tableChecks.
                    bean.orders.add(order);
                }
            }
            return bean;
        }
        catch (JSONException e)
        {
            // The error is only printed; the caller gets null, the same result as for empty input.
            e.printStackTrace();
        }
        return null;
    }
    
    /**  待收货  */
    public static OrderList parseNoGet(String json)
    {
        // Follows the same walk as parseNoPay; only the order and supplier fields copied differ.
        Logger.logInfo("---->>parseNoGet json:" + json);
        if (TextUtils.isEmpty(json))
        {
            return null;
        }
        try
        {
            JSONObject jObj = new JSONObject(json);
            OrderList bean = new OrderList();
            fillFields(bean, jObj);
            JSONArray array = jObj.optJSONArray("table0");
            if (array != null && array.length() > 0)
            {
                for (int i = 0; i < array.length(); i++)
                {
                    JSONObject object = array.getJSONObject(i);
                    CartData order = new CartData();
                    order.dPriceSum = object.optDouble("dPriceSum");
                    order.iCount = object.optInt("iCount");
                    order.iCheckNoId = object.optInt("iCheckNoId");
                    order.sCheckNo = object.optString("sCheckNo");
                    // dtPay takes the place of the dtTimeout that parseNoPay reads.
                    order.payTime = object.optLong("dtPay");
                    if (object != null && object.length() > 0)
                    {
                        JSONArray array2 = object.optJSONArray("tableChecks");
                        if (array2 != null && array2.length() > 0)
                        {
                            JSONObject object2 = null;
                            for (int j = 0; j < array2.length(); j++)
                            {
                                object2 = array2.getJSONObject(j);
                                SupplierOrder company = new SupplierOrder();
                                company.companyId = object2.optInt("iCompany");
                                company.companyName = object2.optString("sCompany");
                                // sCode is read here and in parseFinish but not for unpaid orders.
                                company.code = object2.optString("sCode");
                                // Only this parser copies sDelay; optString gives an empty string
                                // when it is missing.
                                company.delay = object2.optString("sDelay");
                                company.codeId = object2.optInt("iCodeId");
                                company.supplierName = object2.optString("sSupplierName");
                                company.placeName = object2.optString("sPlaceName");
                                company.priceSum = object2.optDouble("dPriceSum");
                                company.count = object2.optInt("iCount");
                                if (object2 != null && object2.length() > 0)
                                {
                                    JSONArray goodsArray = object2.optJSONArray("tableDetalis");
                                    if (goodsArray != null && goodsArray.length() > 0)
                                    {
                                        JSONObject goodsObject = null;
                                        for (int k = 0; k < goodsArray.length(); k++)
                                        {
                                            goodsObject = goodsArray.getJSONObject(k);
                                            Commodity goods = new Commodity();
                                            goods.checkNo = goodsObject.optString("sCheckNo");
                                            goods.goodsStatus = goodsObject.optInt("iShelfId");
                                            goods.goodsId = goodsObject.optInt("iGoodsId");
                                            goods.name = goodsObject.optString("sName");
                                            goods.imagePath = goodsObject.optString("sImgPath");
                                            goods.priceSum = goodsObject.optDouble("dPriceSum");
                                            goods.count = goodsObject.optInt("iCount");
                                            goods.type = goodsObject.optInt("iType");
                                            goods.typeName = goodsObject.optString("sTypeName");
                                            goods.sell = goodsObject.optInt("iSell");
                                            goods.price = goodsObject.optDouble("dPrice");
                                            company.goodsList.add(goods);
                                        }
                                    }
                                }
                                order.supplierList.add(company);
                            }
                        }
                    }
                    // One CartData per table0 row, added in array order as in parseNoPay.
                    bean.orders.add(order);
                }
            }
            return bean;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    /**  已完成  */
    public static OrderList parseFinish(String json)
    {
        // Same walk again, with extra supplier fields for completed orders.
        Logger.logInfo("---->>parseFinish json:" + json);
        if (TextUtils.isEmpty(json))
        {
            return null;
        }
        try
        {
            JSONObject jObj = new JSONObject(json);
            OrderList bean = new OrderList();
            fillFields(bean, jObj);
            JSONArray array = jObj.optJSONArray("table0");
            if (array != null && array.length() > 0)
            {
                for (int i = 0; i < array.length(); i++)
                {
                    JSONObject object = array.getJSONObject(i);
                    CartData order = new CartData();
                    order.dPriceSum = object.optDouble("dPriceSum");
                    order.iCount = object.optInt("iCount");
                    order.iCheckNoId = object.optInt("iCheckNoId");
                    order.sCheckNo = object.optString("sCheckNo");
                    // Like parseNoGet, this reads dtPay rather than dtTimeout.
                    order.payTime = object.optLong("dtPay");
                    if (object != null && object.length() > 0)
                    {
                        JSONArray array2 = object.optJSONArray("tableChecks");
                        if (array2 != null && array2.length() > 0)
                        {
                            JSONObject object2 = null;
                            for (int j = 0; j < array2.length(); j++)
                            {
                                object2 = array2.getJSONObject(j);
                                SupplierOrder company = new SupplierOrder();
                                company.companyId = object2.optInt("iCompany");
                                company.companyName = object2.optString("sCompany");
                                company.code = object2.optString("sCode");
                                company.codeId = object2.optInt("iCodeId");
                                company.supplierName = object2.optString("sSupplierName");
                                company.placeName = object2.optString("sPlaceName");
                                company.priceSum = object2.optDouble("dPriceSum");
                                company.count = object2.optInt("iCount");
                                // dtUsed and iCommented are read only for finished orders; when
                                // the keys are missing, optLong and optInt give 0.
                                company.dtUsed = object2.optLong("dtUsed");
                                company.commented = object2.optInt("iCommented");
                                if (object2 != null && object2.length() > 0)
                                {
                                    JSONArray goodsArray = object2.optJSONArray("tableDetalis");
                                    if (goodsArray != null && goodsArray.length() > 0)
                                    {
                                        JSONObject goodsObject = null;
                                        for (int k = 0; k < goodsArray.length(); k++)
                                        {
                                            goodsObject = goodsArray.getJSONObject(k);
                                            Commodity goods = new Commodity();
                                            goods.checkNo = goodsObject.optString("sCheckNo");
                                            goods.goodsStatus = goodsObject.optInt("iShelfId");
                                            goods.goodsId = goodsObject.optInt("iGoodsId");
                                            goods.name = goodsObject.optString("sName");
                                            goods.imagePath = goodsObject.optString("sImgPath");
                                            goods.priceSum = goodsObject.optDouble("dPriceSum");
                                            goods.count = goodsObject.optInt("iCount");
                                            goods.type = goodsObject.optInt("iType");
                                            goods.typeName = goodsObject.optString("sTypeName");
                                            goods.sell = goodsObject.optInt("iSell");
                                            goods.price = goodsObject.optDouble("dPrice");
                                            company.goodsList.add(goods);
                                        }
                                    }
                                }
                                order.supplierList.add(company);
                            }
                        }
                    }
                    bean.orders.add(order);
                }
            }
            return bean;
        }
        catch (JSONException e)
        {
            // The error is printed and null is returned, as in the other two parsers.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString()
    {
        // The "lists" label prints the orders field.
        return "GoodsListBean [orderLists=" + orderLists + ", lists=" + orders + "]";
    }
}
