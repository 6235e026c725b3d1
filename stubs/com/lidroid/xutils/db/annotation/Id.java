// Stand-in for xUtils' @Id (com.lidroid.xutils.db.annotation), which no registry serves: names
// the primary-key column of a field for the DbUtils stand-in, which reads it at run time.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
	String column();
}
