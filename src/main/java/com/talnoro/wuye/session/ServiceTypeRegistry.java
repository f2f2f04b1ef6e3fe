/*
 * Keeps a fixed table of 14 UserPermission entries keyed by id and turns a list of ids into
 * entries in the same order. Each service has a query entry and an update entry that share one
 * second constructor value, such as 18 for ids 3 and 7.
 */
package com.talnoro.wuye.session;

import com.talnoro.wuye.model.UserPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ServiceTypeRegistry {
    private static ServiceTypeRegistry instance;
    private Map itemsById;

    private ServiceTypeRegistry() {
        itemsById = new HashMap();
        loadItems();
    }

    public static ServiceTypeRegistry getInstance() {
        if (instance == null) {
            instance = new ServiceTypeRegistry();
        }
        return instance;
    }

    /**
     * Clears the map before refilling it, so repeated calls always leave the same 14 entries.
     */
    private void loadItems() {
        if (itemsById == null) {
            itemsById = new HashMap();
        }
        itemsById.clear();
        itemsById.put(Integer.valueOf(1), new UserPermission(1, 1, "query", "报修"));
        itemsById.put(Integer.valueOf(2), new UserPermission(2, 2, "query", "送水"));
        itemsById.put(Integer.valueOf(3), new UserPermission(3, 18, "query", "访客"));
        itemsById.put(Integer.valueOf(4), new UserPermission(4, 25, "query", "清洁"));
        itemsById.put(Integer.valueOf(5), new UserPermission(5, 1, "update", "报修"));
        itemsById.put(Integer.valueOf(6), new UserPermission(6, 2, "update", "送水"));
        itemsById.put(Integer.valueOf(7), new UserPermission(7, 18, "update", "访客"));
        itemsById.put(Integer.valueOf(8), new UserPermission(8, 25, "update", "清洁"));
        itemsById.put(Integer.valueOf(9), new UserPermission(9, 910, "query", "净菜"));
        itemsById.put(Integer.valueOf(10), new UserPermission(10, 910, "update", "净菜"));
        itemsById.put(Integer.valueOf(101), new UserPermission(101, 909, "query", "小卖部"));
        itemsById.put(Integer.valueOf(102), new UserPermission(102, 909, "update", "小卖部"));
        itemsById.put(Integer.valueOf(11), new UserPermission(11, 30, "update", "公告"));
        itemsById.put(Integer.valueOf(12), new UserPermission(12, 30, "query", "公告"));
    }

    public final List getItemsByIds(List ids) {
        // Null or empty input returns null, not an empty list.
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        List serviceItems = new ArrayList(ids.size());
        for (Iterator i = ids.iterator(); i.hasNext();) {
            // Each id must be a non-null Integer. Another type fails this cast, and a null id
            // misses the map and then fails at intValue.
            Integer serviceId = (Integer) i.next();
            // An emptied map is refilled before each lookup.
            boolean loaded = itemsById != null && itemsById.size() > 0;
            if (!loaded) {
                loadItems();
            }
            UserPermission tmp = (UserPermission) itemsById.get(serviceId);
            if (tmp != null) {
                serviceItems.add(tmp);
            } else {
                // Unknown ids still yield an entry, so the result has one entry per input id: [1,
                // 99] gives the query entry for 1 and a default entry with id 99 and value 0.
                serviceItems.add(new UserPermission(serviceId.intValue(), 0, "default", "默认"));
            }
        }
        return serviceItems;
    }
}
