// Stand-in for xUtils' @Table (com.lidroid.xutils.db.annotation), which no registry serves: names
// the table a class is stored in for the DbUtils stand-in, which reads it at run time.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	String name();
}
