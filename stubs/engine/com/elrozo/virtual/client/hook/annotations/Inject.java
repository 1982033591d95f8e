// Stands in for the virtual-space engine's @Inject: names the class whose nested method proxies a hook adds.
package com.elrozo.virtual.client.hook.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Inject {
    Class<?> value();
}
