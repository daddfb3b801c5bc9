/*
 * Coroutine error handler that, on Android versions before API 28, forwards an exception to the
 * thread's uncaught-exception pre-handler, which it finds by reflection on Thread. The reflective
 * lookup result is cached in _preHandler, with the handler itself serving as the not-yet-looked-up
 * marker. Any failure while looking up or invoking the pre-handler is rethrown unchecked out of
 * handleException.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ThreadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineErrorHandler {

    /* Holds `this` until the pre-handler lookup has run, then the found method or null. */
    @Nullable2
    private volatile Object _preHandler;

    public ThreadExceptionHandler() {
        super(CoroutineErrorHandler.KEY);
        // The self-reference marks the lookup as pending; null cannot serve here since it means no
        // pre-handler exists.
        this._preHandler = this;
    }

    public final Method getUncaughtPreHandler() {
        Object obj = this._preHandler;
        if (obj != this) {
            return (Method) obj;
        }
        Method method = null;
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
            // Only a public static method is accepted, since it is invoked with a null receiver.
            if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                method = declaredMethod;
            }
        } catch (Throwable th) {
            // hidden API not available; no pre-handler
        }
        // A failed lookup is cached as null too, so it is not repeated on later calls.
        this._preHandler = method;
        return method;
    }

    @Override
    public void handleException(@NonNull2 CoroutineContext context, @NonNull2 Throwable exception) {
        Method uncaughtPreHandler;
        try {
            if (Build.VERSION.SDK_INT < 28 && (uncaughtPreHandler = getUncaughtPreHandler()) != null) {
                Object objInvoke = uncaughtPreHandler.invoke(null, new Object[0]);
                if (objInvoke instanceof Thread.UncaughtExceptionHandler) {
                    ((Thread.UncaughtExceptionHandler) objInvoke).uncaughtException(Thread.currentThread(), exception);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /* Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
