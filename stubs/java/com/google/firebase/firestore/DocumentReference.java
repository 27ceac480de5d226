// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore), not the
// library: set(obj) turns the object into a field map the way Firestore does (a Map as it is,
// otherwise its public getters and fields, nested objects likewise), stores it in the in-memory
// FirebaseFirestore stand-in, replacing any document with the same id, and returns a completed Task.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public Task<Void> set(Object data) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        FirebaseFirestore.write(collection, id, toMap(data));
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(Object data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<Object, Object> e : ((Map<Object, Object>) data).entrySet()) {
                // Unlike the library, which rejects maps whose keys are not strings, this stub
                // turns any key into a string with String.valueOf.
                fields.put(String.valueOf(e.getKey()), toValue(e.getValue()));
            }
            return fields;
        }
        for (Method m : data.getClass().getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                    || m.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = m.getName();
            String property;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2 && m.getReturnType() == boolean.class) {
                property = name.substring(2);
            } else {
                continue;
            }
            // Only the first letter is lowered here, so getURL gives uRL, where the library lowers
            // the whole leading run of capitals and gives url; annotations such as Exclude or
            // PropertyName are not read either.
            property = Character.toLowerCase(property.charAt(0)) + property.substring(1);
            try {
                fields.put(property, toValue(m.invoke(data)));
            } catch (Exception e) {
                throw new RuntimeException("Could not serialize " + property, e);
            }
        }
        for (Field f : data.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || fields.containsKey(f.getName())) {
                continue;
            }
            try {
                fields.put(f.getName(), toValue(f.get(data)));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return fields;
    }

    private static Object toValue(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Date || value instanceof com.google.firebase.Timestamp) {
            return value;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) value) {
                list.add(toValue(o));
            }
            return list;
        }
        return toMap(value);
    }
}
