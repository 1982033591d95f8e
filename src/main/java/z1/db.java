package z1;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ij(a = {il.IMPLICIT_UPPER_BOUNDS, il.EXCEPTION_PARAMETER})
@in
@jj(a = cy.class)
@SuppressWarnings("unused")
public @interface db {
}
