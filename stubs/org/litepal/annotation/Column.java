// Stand-in for LitePal (not served by any registry): the column annotation; ignore = true keeps a field out of its table.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /**
     * LitePal's own Column also offers nullable, unique, defaultValue and index.
     */
    boolean ignore() default false;
}
