/*
 * Runs under Robolectric with a plain Application and exercises the HTTP client stack without a
 * network. A FilterChain walks a PolicyChain over a FilterList, calling each filter's intercept
 * and finally a sender function used in place of the transport. The shared ExchangeContext carries
 * the request whose headers the filters change. Helper classes count token requests and script a
 * 401-then-200 server. Further tests cover retry classification, reflective exception factories, a
 * first-item blocking subscriber, a loopback TCP connection for the MQTT module and event-bus
 * subscription equality.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.azure.core.exception.HttpResponseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.SocketFactory;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

/** The HTTP filter chain with its bearer token, the retry rules, exception factories, blocking
 * subscriber, the MQTT TCP module and the event-bus subscription, as their library's callers use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetTest {

    /**
     * Header that each stamp filter appends its name to, so the sender can read the order in which
     * the filters ran.
     */
    static final HttpHeaderName WHO = new HttpHeaderName("X-Who");

    /** A credential that counts its calls and hands out "t1", "t2", ... valid for an hour. */
    static class CountingCredential implements TokenCredential {
        /**
         * Incremented on each getToken call, so the next token text is t followed by this count,
         * and tests can assert how often a token was fetched.
         */
        final AtomicInteger calls = new AtomicInteger();

        @Override
        public Mono<AccessToken> getToken(TokenRequestContext request) {
            return Mono.fromCallable(() -> new AccessToken("t" + calls.incrementAndGet(), OffsetDateTime.now().plusHours(1)));
        }
    }

    /** A sender that answers 401 with a challenge first, then 200, recording the Authorization it saw. */
    static class ChallengingSender implements java.util.function.Function<ExchangeContext, ExchangeResult> {
        /**
         * One entry per send, holding the Authorization value the request carried (null if none).
         * Its size picks the reply: the first send gets 401 with a Bearer challenge, and every
         * later send gets 200.
         */
        final List<String> seen = new ArrayList<>();
        final List<ExchangeResult> answers = new ArrayList<>();

        @Override
        public ExchangeResult apply(ExchangeContext context) {
            seen.add(context.getRequest().getHeaders().getValue(HttpHeaderName.AUTHORIZATION));
            HttpHeaders headers = new HttpHeaders();
            if (seen.size() == 1) headers.set(HttpHeaderName.WWW_AUTHENTICATE, "Bearer");
            // The body is one byte. Overriding close to move the position to the end makes a
            // closed body read -1, which is how the challenged answer is shown to have been
            // closed.
            ExchangeResult result = new ExchangeResult(seen.size() == 1 ? 401 : 200, headers, new ByteArrayInputStream(new byte[1]) {
                @Override
                public void close() {
                    pos = count;
                }
            });
            answers.add(result);
            return result;
        }
    }

    /**
     * Wraps a new request for the URL. Each exchange needs its own context because filters change
     * its headers.
     */
    static ExchangeContext context(String url) throws Exception {
        return new ExchangeContext(new HttpRequest(new URL(url)));
    }

    /** A filter that stamps its name on the request, to show the order filters run in. */
    static ExchangeFilter stamp(String name) {
        // The synchronous path appends the name, comma-separated, after any earlier value. The
        // asynchronous path only passes the exchange on and stamps nothing.
        return new ExchangeFilter() {
            @Override
            public ExchangeResult intercept(ExchangeContext context, FilterChain chain) {
                HttpHeaders headers = context.getRequest().getHeaders();
                String before = headers.getValue(WHO);
                headers.set(WHO, before == null ? name : before + "," + name);
                return chain.proceed();
            }

            @Override
            public Mono<ExchangeResult> interceptAsync(ExchangeContext context, LazyResponse next) {
                return next.process();
            }
        };
    }

    /**
     * Both runs reuse one bearer filter. The sender sees first,last, so both stamps ran in list
     * order around the bearer. Both runs carry Bearer t1 and the credential is called once, so the
     * filter keeps the hour-long token and reuses it across exchanges.
     */
    @Test
    public void aBearerFilterSignsAnHttpsExchangeAndReusesItsToken() throws Exception {
        CountingCredential credential = new CountingCredential();
        BearerTokenCredentials bearer = new BearerTokenCredentials(credential, "scope/.default");
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ExchangeContext ctx = context("https://example.test/a");
            ExchangeResult result = new FilterChain(new PolicyChain(new FilterList(stamp("first"), bearer, stamp("last")), ctx),
                    c -> {
                        seen.add(c.getRequest().getHeaders().getValue(WHO) + " " + c.getRequest().getHeaders().getValue(HttpHeaderName.AUTHORIZATION));
                        return new ExchangeResult(200, new HttpHeaders(), null);
                    }).proceed();
            assertEquals(200, result.getStatusCode());
        }
        assertEquals(List.of("first,last Bearer t1", "first,last Bearer t1"), seen);
        assertEquals(1, credential.calls.get());
    }

    /**
     * Plain http is refused by the bearer filter on both the sync and async paths. The zero call
     * count shows the refusal comes before any token is requested.
     */
    @Test
    public void aPlainHttpExchangeFailsBeforeAnyToken() throws Exception {
        CountingCredential credential = new CountingCredential();
        BearerTokenCredentials bearer = new BearerTokenCredentials(credential, "s");
        ExchangeContext ctx = context("http://example.test/a");
        assertThrows(RuntimeException.class,
                () -> new FilterChain(new PolicyChain(new FilterList(bearer), ctx), c -> null).proceed());
        Mono<ExchangeResult> async = bearer.interceptAsync(ctx, new LazyResponse(new PolicyChain(new FilterList(), ctx), c -> null));
        assertThrows(RuntimeException.class, async::block);
        assertEquals(0, credential.calls.get());
    }

    /** A 401 with a challenge is resent once (the first answer closed) only when shouldRetry says so. */
    @Test
    public void aChallengedExchangeIsResentOnceWhenTheFilterAsks() throws Exception {
        // Before saying yes, the override fetches a new token into the request, so the resend
        // carries t2 while the first send carried t1. The async override does the same through
        // applyRequestAsync.
        BearerTokenCredentials retrying = new BearerTokenCredentials(new CountingCredential(), "s") {
            @Override
            public boolean shouldRetry(ExchangeContext request, ExchangeResult response) {
                applyRequestSync(request, new TokenRequestContext().addScopes("s"));
                return true;
            }

            @Override
            public Mono<Boolean> shouldRetryAsync(ExchangeContext request, ExchangeResult result) {
                return applyRequestAsync(request, new TokenRequestContext().addScopes("s")).thenReturn(true);
            }
        };
        ChallengingSender sender = new ChallengingSender();
        ExchangeContext ctx = context("https://example.test/a");
        ExchangeResult result = new FilterChain(new PolicyChain(new FilterList(retrying), ctx), sender).proceed();
        assertEquals(200, result.getStatusCode());
        assertEquals(List.of("Bearer t1", "Bearer t2"), sender.seen);
        // Reads -1 only after the overridden close ran, so the chain closed the challenged answer.
        assertEquals(-1, sender.answers.get(0).body.read());

        // The same through the asynchronous chain, made from a synchronous one by ProviderHolder.
        ChallengingSender asyncSender = new ChallengingSender();
        ExchangeContext asyncCtx = context("https://example.test/b");
        // The same retrying filter is reused, and its credential has already handed out tokens, so
        // only the send count is checked here.
        ExchangeResult asyncResult = ProviderHolder.create(
                new FilterChain(new PolicyChain(new FilterList(retrying), asyncCtx), asyncSender)).process().block();
        assertEquals(200, asyncResult.getStatusCode());
        assertEquals(2, asyncSender.seen.size());

        // Without the override the challenge is handed back as it came.
        ChallengingSender plainSender = new ChallengingSender();
        ExchangeContext plainCtx = context("https://example.test/c");
        BearerTokenCredentials plain = new BearerTokenCredentials(new CountingCredential(), "s");
        assertEquals(401, new FilterChain(new PolicyChain(new FilterList(plain), plainCtx), plainSender).proceed().getStatusCode());
        assertEquals(1, plainSender.seen.size());
    }

    /**
     * The copy is taken after one step and shares that position, so both return null next. The
     * original, having reported its end once, throws on any further call.
     */
    @Test
    public void aPolicyChainEndsWithNullThenRefuses() throws Exception {
        ExchangeFilter only = stamp("a");
        PolicyChain chain = new PolicyChain(new FilterList(only), context("https://example.test"));
        assertSame(only, chain.nextPolicy());
        PolicyChain copy = chain.clone();
        assertNull(chain.nextPolicy());
        assertThrows(IllegalStateException.class, chain::nextPolicy);
        assertNull(copy.nextPolicy());
    }

    /**
     * Only retry classification is checked; the count and delay exist only to satisfy the
     * interface. The lists show 408, 429 and 5xx are retried, except 501 and 505, while success
     * and other 4xx codes are not.
     */
    @Test
    public void theRetryRulesRetryServerAndTimeoutFailuresButNotErrors() {
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getMaxRetries() {
                return 3;
            }

            @Override
            public Duration getRetryDelay(int retryCount) {
                return Duration.ofMillis(retryCount);
            }
        };
        int[] retried = {408, 429, 500, 503, 599};
        int[] notRetried = {200, 400, 404, 501, 505};
        for (int status : retried) {
            assertTrue(String.valueOf(status), policy.shouldRetry(new ExchangeError(new ExchangeResult(status, new HttpHeaders(), null), null)));
        }
        for (int status : notRetried) {
            // The response decides even though a retriable failure is also recorded.
            assertFalse(String.valueOf(status), policy.shouldRetry(new ExchangeError(new ExchangeResult(status, new HttpHeaders(), null), new IOException())));
        }
        // With no response, the throwable decides: an IOException is retried, an Error such as
        // OutOfMemoryError is not.
        assertTrue(policy.shouldRetry(new ExchangeError(null, new IOException("reset"))));
        assertFalse(policy.shouldRetry(new ExchangeError(null, new OutOfMemoryError())));
    }

    /**
     * Gives the factory a (String, ExchangeResult, Integer) constructor to find. A negative code
     * throws after super, which provides the failing-constructor case below.
     */
    public static class NotFoundException extends HttpResponseException {
        public final ExchangeResult result;

        public NotFoundException(String message, ExchangeResult result, Integer code) {
            super(message, null, code);
            if (code < 0) throw new IllegalArgumentException("no such code");
            this.result = result;
        }
    }

    /**
     * The factory is cached per pair of exception class and value type, so the second request
     * returns the same object. The message, the response and the value 7 all reach the new
     * exception. When the constructor throws for -1, the failure surfaces as IllegalStateException
     * carrying the given message.
     */
    @Test
    public void anExceptionFactoryBuildsTheExceptionAndIsCached() {
        ExchangeResult response = new ExchangeResult(404, new HttpHeaders(), null);
        ExceptionFactories factories = new ExceptionFactories();
        ExceptionFactory factory = factories.getOrCreateFactory(NotFoundException.class, Integer.class);
        assertSame(factory, factories.getOrCreateFactory(NotFoundException.class, Integer.class));
        NotFoundException ex = ExceptionFactories.createException(factory, "missing", response, 7);
        assertEquals("missing", ex.getMessage());
        assertSame(response, ex.result);
        assertEquals(7, ex.getValue());
        // No (String, ExchangeResult, String) constructor: the lookup fails unchecked.
        assertThrows(RuntimeException.class, () -> ExceptionFactories.createFactory(NotFoundException.class, String.class));
        // A constructor that fails comes back unchecked with the intended message and its cause.
        IllegalStateException failed = assertThrows(IllegalStateException.class,
                () -> ExceptionFactories.createException(factory, "bad", response, -1));
        assertEquals("bad", failed.getMessage());
    }

    /**
     * blockingGet returns the first of 1000 items and leaves the subscriber disposed. It rethrows
     * an error signal as it came and returns null for an empty source. A value already received is
     * kept even when an error follows.
     */
    @Test
    public void aBlockFirstSubscriberReturnsTheFirstItemOrTheError() {
        BlockFirstSubscriber<Integer> first = new BlockFirstSubscriber<>();
        Flux.range(1, 1000).subscribe(first);
        assertEquals(Integer.valueOf(1), first.blockingGet());
        assertTrue(first.isDisposed());

        BlockFirstSubscriber<Integer> failing = new BlockFirstSubscriber<>();
        Mono.<Integer>error(new IllegalStateException("boom")).subscribe(failing);
        assertEquals("boom", assertThrows(IllegalStateException.class, failing::blockingGet).getMessage());

        BlockFirstSubscriber<Integer> empty = new BlockFirstSubscriber<>();
        Flux.<Integer>empty().subscribe(empty);
        assertNull(empty.blockingGet());

        // An error after the value is dropped.
        BlockFirstSubscriber<Integer> late = new BlockFirstSubscriber<>();
        late.onNext(5);
        late.onError(new IllegalStateException("late"));
        assertEquals(Integer.valueOf(5), late.blockingGet());
    }

    /**
     * The server binds an ephemeral loopback port with backlog 1, and start connects the module to
     * it. Bytes written and flushed through the module arrive at the accepted peer in order. A
     * byte the peer writes is read back through the module's input stream.
     */
    @Test
    public void theTcpModuleConnectsAndCarriesBytes() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            TcpNetworkModule module = new TcpNetworkModule(SocketFactory.getDefault(), "127.0.0.1", server.getLocalPort(), "test");
            module.setConnectTimeout(5);
            assertEquals("tcp://127.0.0.1:" + server.getLocalPort(), module.getServerURI());
            module.start();
            try (Socket peer = server.accept()) {
                OutputStream out = module.getOutputStream();
                out.write(new byte[]{0x10, 0x02});
                out.flush();
                InputStream in = peer.getInputStream();
                assertEquals(0x10, in.read());
                assertEquals(0x02, in.read());
                peer.getOutputStream().write(0x20);
                assertEquals(0x20, module.getInputStream().read());
            }
            module.stop();
        }
        // Binding and then closing a server socket leaves a port with nothing listening, so start
        // fails with the reason code 32103 asserted below. stop is still called after the failed
        // start, and the test fails if it throws.
        int closedPort;
        try (ServerSocket gone = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closedPort = gone.getLocalPort();
        }
        TcpNetworkModule refused = new TcpNetworkModule(SocketFactory.getDefault(), "127.0.0.1", closedPort, "test");
        assertEquals(32103, assertThrows(MqttException.class, refused::start).getReasonCode());
        refused.stop();
    }

    /**
     * Handler looked up by reflection in the subscription test; its body is not run there.
     */
    public void onEvent(Object event) {
    }

    public void onOther(Object event) {
    }

    /**
     * Subscriptions are equal only when both the subscriber instance and the handler method match.
     * A different method, or a second NetTest instance, makes them unequal.
     */
    @Test
    public void aSubscriptionEqualsOneOfTheSameSubscriberAndMethod() throws Exception {
        SubscriberInfo onEvent = new SubscriberInfo(NetTest.class.getMethod("onEvent", Object.class),
                org.simple.eventbus.ThreadMode.MAIN, new SubscriberPriority(0));
        SubscriberInfo onOther = new SubscriberInfo(NetTest.class.getMethod("onOther", Object.class),
                org.simple.eventbus.ThreadMode.MAIN, new SubscriberPriority(0));
        assertEquals(new EventSubscription(this, onEvent), new EventSubscription(this, onEvent));
        assertFalse(new EventSubscription(this, onEvent).equals(new EventSubscription(this, onOther)));
        assertFalse(new EventSubscription(this, onEvent).equals(new EventSubscription(new NetTest(), onEvent)));
    }
}
