package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * A coroutine context element that is handed the exceptions its coroutines do not catch; it is
 * kept in a context under {@link #KEY}.
 */
public interface CoroutineErrorHandler extends CoroutineExceptionHandler {
    CoroutineContext.Key<CoroutineExceptionHandler> KEY = CoroutineExceptionHandler.Key;
}
