/*
 * Declares a library-scoped contract for dispatching an event of any type with an optional
 * callback, plus a visitChild hook taking nodes, an index and a node list.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface Dispatcher {
    <T> void dispatch(T event, @Nullable Callback<T> optionalCallback);

    void visitChild(Node node, int i, List<Node> list, Node node2);
}
