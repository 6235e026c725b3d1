// Stand-in for xUtils' @Column (com.lidroid.xutils.db.annotation), which no registry serves: names
// the column a field is stored in for the DbUtils stand-in, which reads it at run time.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
	String column();
}
