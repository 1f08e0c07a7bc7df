/*
 * Describes a method by name, parameter types and an optional expected return type, and looks it
 * up among the public methods of an object's runtime class. Three invoke variants share that
 * lookup and differ in how a missing method and exceptions from the target reach the caller.
 */
package reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ReflectiveMethod<T> {

  /**
   * Null skips the return-type check, so any return type is accepted.
   */
  public final Class<?> returnType;
  /**
   * Null makes findMethod return null for every class.
   */
  public final String methodName;
  public final Class[] parameterTypes;

  public ReflectiveMethod(Class<?> returnType, String methodName,Class... parameterTypes) {
    this.returnType = returnType;
    this.methodName = methodName;
    this.parameterTypes = parameterTypes;
  }

  // Returns the public method with the given name and parameter types, or null when it is
  // missing or its return type does not fit.
  public final Method findMethod(Class<?> cls) {
    if (methodName == null) {
      return null;
    }

    Method method;
    try {
      method = cls.getMethod(methodName, parameterTypes);
      if ((method.getModifiers() & Modifier.PUBLIC) == 0) {
        method = null;
      }
    } catch (NoSuchMethodException e) {
      method = null;
    }
    if (method != null && returnType != null) {
      Class<?> foundReturnType = method.getReturnType();
      // A supertype accepts subtypes: an expected Object matches a method returning String, but an
      // expected String rejects a method returning Object.
      if (!returnType.isAssignableFrom(foundReturnType)) {
        method = null;
      }
    }
    return method;
  }

  public Object invokeOrThrow(T instance,Object... args) throws InvocationTargetException {
    // A null instance throws NullPointerException here. A missing method ends in AssertionError,
    // and exceptions from the target reach the caller wrapped in InvocationTargetException.
    Method method = findMethod(instance.getClass());
    if (method != null) {
      try {
        return method.invoke(instance, args);
      } catch (IllegalAccessException iae) {
        AssertionError ae = new AssertionError("Unexpectedly could not call: " + method);
        ae.initCause(iae);
        throw ae;
      }
    }
    throw new AssertionError("Method " + methodName + " not supported for object " + instance);
  }

  /**
   * Null comes back when the method is missing or inaccessible, but also when it returns null or
   * is void. Runtime exceptions from the target are rethrown unwrapped, and checked ones become an
   * AssertionError.
   */
  public Object invokeQuietly(T instance,Object... args) {
    try {
      Method method = findMethod(instance.getClass());
      if (method != null) {
        try {
          return method.invoke(instance, args);
        } catch (IllegalAccessException ignored) {
        }
      }
      return null;
    } catch (InvocationTargetException ite) {
      Throwable cause = ite.getTargetException();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      AssertionError ae = new AssertionError("Unexpected exception");
      ae.initCause(cause);
      throw ae;
    }
  }

  /**
   * Unlike invokeQuietly, a missing method still throws AssertionError through invokeOrThrow,
   * while the target's exceptions are unwrapped the same way.
   */
  public Object invokeRethrowing(T instance,Object... args) {
    try {
      return invokeOrThrow(instance, args);
    } catch (InvocationTargetException ite) {
      Throwable cause = ite.getTargetException();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      AssertionError ae = new AssertionError("Unexpected exception");
      ae.initCause(cause);
      throw ae;
    }
  }
}
