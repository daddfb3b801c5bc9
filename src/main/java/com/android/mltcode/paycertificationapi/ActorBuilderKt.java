/*
 * Builds an actor coroutine that owns a channel and hands it back as a SendChannel for posting
 * messages. actorWithDefaults fills omitted arguments from a bit mask and forwards them to actor.
 * actor merges the scope and given contexts, creates the channel, picks a lazy or an eagerly
 * started coroutine, attaches the optional completion handler and starts it.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ActorScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.LazyActorCoroutine;
import kotlinx.coroutines.channels.SendChannel;

public final class ActorBuilderKt {

    // Each set bit of the mask replaces the matching argument with its default value.
    public static SendChannel actorWithDefaults(CoroutineScope coroutineScope, CoroutineContext coroutineContext, int i, CoroutineStart coroutineStart, Function1 function1, Function2 function2, int i2, Object obj) {
        // For example, a mask of 5 resets the context to EmptyCoroutineContext and the start mode
        // to CoroutineStart.DEFAULT, while the given capacity and completion handler are kept.
        return actor(coroutineScope, (i2 & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (i2 & 2) != 0 ? 0 : i, (i2 & 4) != 0 ? CoroutineStart.DEFAULT : coroutineStart, (i2 & 8) != 0 ? null : function1, function2);
    }

    @NonNull2
    @ObsoleteCoroutinesApi
    public static final <E> SendChannel<E> actor(@NonNull2 CoroutineScope coroutineScope, @NonNull2 CoroutineContext coroutineContext, int i, @NonNull2 CoroutineStart coroutineStart, @Nullable2 Function1<? super Throwable, Unit> function1, @NonNull2 Function2<? super ActorScope<E>, ? super Continuation<? super Unit>, ? extends Object> function2) {
        ActorCoroutine lazyActorCoroutine;
        CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(coroutineScope, coroutineContext);
        // Mask 6 leaves the overflow policy and the undelivered-element handler at their defaults,
        // so only capacity i is set; a capacity of 0 gives a rendezvous channel.
        Channel channel = ChannelKt.Channel$default(i, null, null, 6, null);
        // A lazy start needs LazyActorCoroutine, which receives the block here; on the eager path
        // the block reaches the coroutine only through start below.
        if (coroutineStart.isLazy()) {
            lazyActorCoroutine = new LazyActorCoroutine(newContext, channel, function2);
        } else {
            lazyActorCoroutine = new ActorCoroutine(newContext, channel, true);
        }
        if (function1 != null) {
            lazyActorCoroutine.invokeOnCompletion(function1);
        }
        lazyActorCoroutine.start(coroutineStart, lazyActorCoroutine, function2);
        return lazyActorCoroutine;
    }
}
