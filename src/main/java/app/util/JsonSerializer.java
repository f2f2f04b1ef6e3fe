/*
 * Builds JSON-like text by hand from Java values. At top level a string passes through trimmed and
 * unquoted, a number loses a zero fraction, and maps, arrays and collections recurse. Any other
 * object is described by reflection as a record with its class name, its declared fields and their
 * values, the fields of each superclass up to Object, and its declared methods with their
 * signatures. The private helpers call one another and call back into toJson for leaf values,
 * which are then quoted with JSONObject.quote. Null and empty inputs become "", "[]" or "{}"
 * rather than JSON null.
 */
package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class JsonSerializer {
    /**
     * Json Boolean包装
     */
    private static String toJsonBoolean(Boolean v) {
        // A null Boolean is written as false.
        return v == null ? "false" : v.toString();
    }

    /**
     * JSON NUMBER包装
     */
    private static String toJsonNumber(Number v) {
        // Whole values print in integer form: 3.0 gives "3" and 2.5 gives "2.5". A null gives an
        // empty string.
        return v == null ? "" : v.doubleValue() == v.longValue() ? String
                .valueOf(v.longValue()) : String.valueOf(v.doubleValue());
    }

    public static String toJson(Object o) {
        if (o == null)
            return "";
        else if (o instanceof CharSequence) {
            if (((CharSequence) o) == null)
                return "";
            // The text is trimmed, and the literal text null becomes an empty string.
            String v = ((CharSequence) o).toString().trim();
            if ("null".equals(v))
                return "";
            else
                return v;
        } else if (o instanceof Map)
            return mapToJson((Map) o);
        else if (o instanceof Object[])
            return arrayToJson((Object[]) o);
        else if (o instanceof Collection)
            return collectionToJson((Collection) o);
        else if (o instanceof Number)
            return toJsonNumber((Number) o);
        else if (o instanceof Boolean)
            return toJsonBoolean((Boolean) o);
        else if (o instanceof Character)
            return o.toString();

        // DTO && Object
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Reached only for objects that match none of the types above.
        Class<?> pojoCls = o.getClass();
        sb.append("\"java-class\":");
        sb.append("\"" + pojoCls.getName() + "\",");
        sb.append("\"fields\":");
        sb.append(fieldsToJson(o, pojoCls));
        sb.append(",");
        sb.append("\"super-fields\":");
        sb.append("[");
        // Each superclass's field array has its outer brackets cut off and is followed by a comma,
        // so inherited fields from every level join one flat array. A class with no fields yields
        // "[]", which cuts down to "" and adds no comma.
        Class<?> superCls = pojoCls.getSuperclass();
        while (superCls != null && superCls != Object.class) {
            String json_sup = fieldsToJson(o, superCls);
            json_sup = json_sup.substring(1, json_sup.length() - 1);
            sb.append(json_sup);
            if (json_sup.length() > 0)
                sb.append(",");
            superCls = superCls.getSuperclass();
        }
        // This removes the comma left after the last non-empty superclass. With no inherited
        // fields the last char is "[" and nothing changes.
        if (sb.charAt(sb.length() - 1) == ',')
            sb = new StringBuilder(sb.substring(0, sb.length() - 1));
        sb.append("],");
        // getDeclaredMethods includes private methods but not inherited ones.
        Method[] methodes = pojoCls.getDeclaredMethods();// 只有本类作用域
        sb.append("\"methods\":");
        sb.append("[");
        if (methodes != null && methodes.length != 0) {
            for (int i = 0; i < methodes.length && Object.class != null; i++) {
                sb.append("{");
                sb.append("\"name\":\"" + methodes[i].getName() + "\",");
                // Modifiers are written as the raw bit mask from java.lang.reflect.Modifier. For
                // example, public static gives 9.
                sb.append("\"java-modifiers\":"
                        + (methodes[i].getModifiers()) + ",");
                sb.append("\"return-class\":\""
                        + methodes[i].getReturnType().getName() + "\",");
                // Concatenating a Class uses its toString, so this reads "class a.B", unlike the
                // bare names used elsewhere.
                sb.append("\"declare-class\":\""
                        + methodes[i].getDeclaringClass() + "\",");

                Class<?>[] paramCls = methodes[i].getParameterTypes();
                // All parameter types go into one quoted string. For example, (int, String) gives
                // "int,java.lang.String", and a method with no parameters gives "".
                sb.append("\"parameters-classes\":\"");
                if ((paramCls != null) && paramCls.length > 0) {
                    for (int j = 0; j < paramCls.length; j++) {
                        sb.append(paramCls[j].getName());
                        if (j != paramCls.length - 1) {
                            sb.append(",");
                        } else {
                            sb.append("\"");
                        }
                    }
                } else {
                    sb.append("\"");
                }

                // The last method also closes the array. An empty method list is closed by the
                // else branch instead.
                if (i != methodes.length - 1) {
                    sb.append("},");
                } else {
                    sb.append("}");
                    sb.append("]");
                }
            }
        } else {
            sb.append("]");
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Lists every field declared directly in pojoCls, including private and static ones, with its
     * value read from o.
     */
    private static String fieldsToJson(Object o, Class<?> pojoCls) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Field[] fields = pojoCls.getDeclaredFields();
        if (fields == null || fields.length == 0)
            sb.append("]");
        else {
            for (int i = 0; i < fields.length; i++) {
                sb.append("{");
                sb.append("\"name\":\"" + fields[i].getName() + "\",");
                sb.append("\"modifiers\":" + (fields[i].getModifiers()) + ",");
                sb.append("\"class\":\"" + fields[i].getType().getName() + "\",");
                sb.append("\"declare-class\":\""
                        + pojoCls.getName() + "\",");
                sb.append("\"value\":");
                // setAccessible lets private fields be read. A failed read leaves the value null,
                // which is written as "".
                fields[i].setAccessible(true);
                Object itemV = null;
                try {
                    itemV = fields[i].get(o);
                } catch (Exception e) {
                }
                // Null values, a field that refers to the object itself, and static fields are all
                // written as "". The self check stops direct recursion only: a cycle through
                // another object still recurses.
                if (itemV == null || itemV == o || Modifier.isStatic(fields[i].getModifiers()))
                    sb.append("\"\"");
                else {
                    if (itemV instanceof Map) {
                        sb.append(mapToJson((Map) itemV));
                    } else if (itemV instanceof Object[])
                        sb.append(arrayToJson((Object[]) itemV));
                    else if (itemV instanceof Collection)
                        sb.append(collectionToJson((Collection) itemV));
                    else if (itemV instanceof Number)
                        sb.append(toJsonNumber((Number) itemV));
                    else if (itemV instanceof Boolean)
                        sb.append(toJsonBoolean((Boolean) itemV));
                    else {
                        // Any other object is serialized through toJson and then quoted, so a
                        // nested record ends up as one escaped JSON string.
                        sb.append(JSONObject.quote(toJson(itemV)));
                    }
                }

                // The closing bracket is written with the last field, which is why the empty case
                // closes it separately above.
                if (i != fields.length - 1) {
                    sb.append("},");
                } else {
                    sb.append("}");
                    sb.append("]");
                }
            }
        }
        return sb.toString();
    }

    /**
     * java.util.Collection串包装
     */
    private static String collectionToJson(Collection list) {
        // Collection elements have no Boolean branch, so true becomes the quoted string "true"
        // here, while a Boolean field is written as a bare true.
        if (list == null || list.size() <= 0) {
            return "[]";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object o = it.next();
                if (o == null)
                    sb.append("\"\"");
                else if (o instanceof Map)
                    sb.append(mapToJson((Map) o));
                else if (o instanceof Object[])
                    sb.append(arrayToJson((Object[]) o));
                else if (o instanceof Collection)
                    sb.append(collectionToJson((Collection) o));
                else if (o instanceof Number)
                    sb.append(toJsonNumber((Number) o));
                else
                    sb.append(JSONObject.quote(toJson(o)));
                sb.append(",");
            }
            // Removes the comma after the last element. It always exists here because the list is
            // not empty.
            return sb.substring(0, sb.length() - 1) + "]";
        }
    }

    /**
     * java.util.Map串包装
     */
    @SuppressWarnings("rawtypes")
    private static String mapToJson(Map map) {
        if (map == null || map.size() <= 0) {
            return "{}";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            for (Object pk : map.keySet()) {
                // Keys are converted with String.valueOf, so a null key becomes the text null.
                sb.append(JSONObject.quote(String.valueOf(pk)) + ":");
                Object o = map.get(pk);
                if (o == null)
                    sb.append("\"\"");
                else if (o instanceof Map)
                    sb.append(mapToJson((Map) o));
                else if (o instanceof Object[])
                    sb.append(arrayToJson((Object[]) o));
                else if (o instanceof Collection)
                    sb.append(collectionToJson((Collection) o));
                else if (o instanceof Number)
                    sb.append(toJsonNumber((Number) o));
                else
                    sb.append(JSONObject.quote(toJson(o)));
                sb.append(",");
            }
            // Replaces the trailing comma with the closing brace.
            return sb.substring(0, sb.length() - 1) + "}";
        }
    }

    /**
     * 数组列包装
     */
    private static String arrayToJson(Object[] tVals) {
        // A null or empty array gives "[]". Otherwise elements are handled as in collectionToJson,
        // with the last comma removed.
        if (tVals != null && tVals.length > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (int i = 0; i < tVals.length; i++) {
                Object o = tVals[i];
                if (o == null)
                    sb.append("\"\"");
                else if (o instanceof Map)
                    sb.append(mapToJson((Map) o));
                else if (o instanceof Object[])
                    sb.append(arrayToJson((Object[]) o));
                else if (o instanceof Collection)
                    sb.append(collectionToJson((Collection) o));
                else if (o instanceof Number)
                    sb.append(toJsonNumber((Number) o));
                else
                    sb.append(JSONObject.quote(toJson(o)));
                sb.append(",");
            }
            return sb.substring(0, sb.length() - 1) + "]";
        } else {
            return "[]";
        }

    }
}
