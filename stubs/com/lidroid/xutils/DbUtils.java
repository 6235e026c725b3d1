// Stand-in for xUtils' DbUtils (com.lidroid.xutils), which no registry serves: keeps beans in
// Android's SQLite (database xUtils.db), one table per @Table class, one TEXT column per
// @Column/@Id field, the @Id column as primary key.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
    private static DbUtils sInstance;
    private final SQLiteDatabase db;

    private DbUtils(Context context) {
        db = context.getApplicationContext().openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null);
    }

    public static synchronized DbUtils create(Context context) {
        if (sInstance == null) {
            sInstance = new DbUtils(context);
        }
        return sInstance;
    }

    public void saveOrUpdate(Object entity) throws DbException {
        try {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Field> e : columns(entity.getClass()).entrySet()) {
                Object value = e.getValue().get(entity);
                // Every value is stored as its String.valueOf text in a TEXT column, so true is
                // saved as "true", where xUtils gives int, long and boolean fields INTEGER columns
                // and stores a boolean as 1 or 0.
                values.put(e.getKey(), value == null ? null : String.valueOf(value));
            }
            // No id is ever generated: the entity is written with the id it holds, where xUtils
            // fills an int or long @Id left at 0 from an autoincrement column.
            db.insertWithOnConflict(table(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        try {
            Field id = idField(entity.getClass());
            Object value = id.get(entity);
            db.delete(table(entity.getClass()), id.getAnnotation(Id.class).column() + "=?",
                    new String[]{value == null ? null : String.valueOf(value)});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        List<T> list = new ArrayList<>();
        try {
            Map<String, Field> columns = columns(type);
            // All rows are read, with no where, order or limit, though an xUtils Selector can
            // carry all three.
            try (Cursor c = db.query(table(type), null, null, null, null, null, null)) {
                while (c.moveToNext()) {
                    T bean = type.newInstance();
                    for (Map.Entry<String, Field> e : columns.entrySet()) {
                        int i = c.getColumnIndex(e.getKey());
                        if (i >= 0 && !c.isNull(i)) {
                            set(e.getValue(), bean, c.getString(i));
                        }
                    }
                    list.add(bean);
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return list;
    }

    private static void set(Field f, Object bean, String text) throws IllegalAccessException {
        Class<?> t = f.getType();
        Object v = text;
        // Only int, long, boolean and double fields and their boxes are converted, while xUtils
        // also converts float, short, Date and more; another non-String field gets the String,
        // f.set throws, and findAll reports a DbException.
        if (t == int.class || t == Integer.class) {
            v = Integer.valueOf(text);
        } else if (t == long.class || t == Long.class) {
            v = Long.valueOf(text);
        } else if (t == boolean.class || t == Boolean.class) {
            v = Boolean.valueOf(text);
        } else if (t == double.class || t == Double.class) {
            v = Double.valueOf(text);
        }
        f.set(bean, v);
    }

    private final Set<Class<?>> created = new HashSet<>();

    /** The table of the class, created on first use. */
    private String table(Class<?> type) {
        Table t = type.getAnnotation(Table.class);
        String name = t == null || t.name().isEmpty() ? type.getName().replace('.', '_') : t.name();
        if (!created.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name + "\" (");
            Field id = idField(type);
            String sep = "";
            for (String column : columns(type).keySet()) {
                sql.append(sep).append('"').append(column).append("\" TEXT");
                if (id != null && column.equals(id.getAnnotation(Id.class).column())) {
                    sql.append(" PRIMARY KEY");
                }
                sep = ", ";
            }
            db.execSQL(sql.append(')').toString());
            created.add(type);
        }
        return '"' + name + '"';
    }

    private static Field idField(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Id.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static Map<String, Field> columns(Class<?> type) {
        Map<String, Field> map = new LinkedHashMap<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                String name = f.isAnnotationPresent(Column.class) ? f.getAnnotation(Column.class).column()
                        : f.isAnnotationPresent(Id.class) ? f.getAnnotation(Id.class).column() : null;
                if (name != null && !map.containsKey(name)) {
                    f.setAccessible(true);
                    map.put(name, f);
                }
            }
        }
        return map;
    }
}
