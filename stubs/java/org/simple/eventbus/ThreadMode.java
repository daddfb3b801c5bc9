/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: the thread mode a
 * subscriber's method is called in, the only part the project's subscription class names.
 */
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST, ASYNC
}
