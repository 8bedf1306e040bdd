/*
 * Supplies the exception handlers as a fixed one-element iterator and wraps any failure to build
 * it in ServiceConfigurationError, the error a service loader lookup raises; it also joins two
 * strings.
 */
package app.coroutines;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class ServiceLoaderUtil {

   /**
    * A null argument shows up as the text null in the result.
    */
   public static String concat(String first, String second) {
      return (first + second).toString();
   }

   public static Iterator loadExceptionHandlers() {
      try {
         return Arrays.asList(new ExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }
}
