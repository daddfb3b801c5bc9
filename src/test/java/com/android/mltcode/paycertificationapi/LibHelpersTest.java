/*
 * Exercises small helpers, one test each: a Volley retry policy's back-off and give-up, a
 * time-sliced semaphore, a Jackson format matcher that replays bytes already read, a named log
 * thread pool with a reverse comparator, XPath text predicates with their visitor, and text
 * helpers for words, regex groups and static field lookup. The tests share no state. Each builds
 * its own objects and checks only returned values and thrown exceptions.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.format.MatchStrength;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** The small library helpers brought in on their served libraries: their rules and error paths. */
public class LibHelpersTest {

    /**
     * With an initial timeout of 100 and a multiplier of 1, the first retry raises the timeout to
     * 200 and is allowed, because the count 1 does not pass the limit 1. The second call pushes
     * the count past the limit and rethrows the same error object, yet the timeout has still
     * grown, to 400.
     */
    @Test
    public void retryPolicyBacksOffThenRethrowsWhenRetriesAreSpent() throws Exception {
        VolleyRetryPolicy policy = new VolleyRetryPolicy(100, 1, 1f);
        VolleyError error = new VolleyError("timeout");
        policy.retry(error);
        assertEquals(1, policy.getCurrentRetryCount());
        assertEquals(200, policy.getCurrentTimeout());
        assertSame(error, assertThrows(VolleyError.class, () -> policy.retry(error)));
        assertEquals(400, policy.getCurrentTimeout());
    }

    /**
     * A limit of 0 is refused at construction. With 2 permits per one-hour period, the blocking
     * acquire and one tryAcquireNow use both, so a third attempt is refused without waiting. The
     * hour-long period keeps the count from refilling meanwhile. After shutdown even acquire fails
     * with IllegalStateException.
     */
    @Test
    public void timedSemaphoreRefusesPastItsLimitAndAfterShutdown() throws Exception {
        assertThrows(IllegalArgumentException.class, () -> new TimedSemaphore(0, TimeUnit.SECONDS, 1));
        TimedSemaphore semaphore = new TimedSemaphore(1, TimeUnit.HOURS, 2);
        semaphore.acquire();
        assertTrue(semaphore.tryAcquireNow());
        assertFalse(semaphore.tryAcquireNow());
        assertEquals(0, semaphore.getAvailablePermits());
        semaphore.shutdown();
        assertThrows(IllegalStateException.class, semaphore::acquire);
    }

    /**
     * The matcher gets the whole array but is told only its first 3 bytes were consumed, while the
     * stream supplies the rest from offset 3. The parser must splice both to see one object with
     * field a = 12. A matcher with no factory yields a null parser rather than throwing.
     */
    @Test
    public void matcherParsesTheBytesAlreadyReadFollowedByTheRestOfTheStream() throws Exception {
        byte[] all = "{\"a\":12}".getBytes(StandardCharsets.UTF_8);
        ByteArrayInputStream rest = new ByteArrayInputStream(all, 3, all.length - 3);
        DataFormatMatcher matcher = new DataFormatMatcher(rest, all, 0, 3, new JsonFactory(), MatchStrength.SOLID_MATCH);
        JsonParser parser = matcher.createParser();
        parser.nextToken();
        assertEquals("a", parser.nextFieldName());
        assertEquals(12, parser.nextIntValue(0));
        assertEquals(null, new DataFormatMatcher(null, all, 0, 3, null, MatchStrength.NO_MATCH).createParser());
    }

    /**
     * Reversing the reverse comparator must give natural order, so 1 compares below 2.
     */
    @Test
    public void logPoolNamesItsThreadsAndReversedReverseIsNaturalOrder() throws Exception {
        CompletableFuture<String> name = new CompletableFuture<>();
        LogThreadPool.execute(() -> name.complete(Thread.currentThread().getName()));
        assertTrue(name.get(5, TimeUnit.SECONDS).startsWith("LogLoopThreadPool-"));
        @SuppressWarnings({"unchecked", "rawtypes"}) java.util.Comparator natural = ReverseComparableComparator.INSTANCE.reversed();
        assertTrue(natural.compare(1, 2) < 0);
    }

    @Test
    public void textPredicatesPrintAsXPathAndHandThemselvesToTheirVisitorMethod() throws Exception {
        assertEquals("[text()='a']", new EqualsExpr("a").toString());
        assertEquals("[text()!='b']", new NotEqualPredicate("b").toString());
        List<String> seen = new ArrayList<>();
        XPathVisitor visitor = new XPathVisitor() {
            @Override public void visitEquals(EqualsExpr expr) { seen.add("= " + expr.getText()); }
            @Override public void visitNotEqual(NotEqualPredicate expr) { seen.add("!= " + expr.getText()); }
        };
        new EqualsExpr("a").visit(visitor);
        new NotEqualPredicate("b").visit(visitor);
        assertEquals(Arrays.asList("= a", "!= b"), seen);
    }

    /**
     * Letters, digits and underscores stay together, so c_1 is one word while the comma, space and
     * bang only separate. Input made only of separators gives an empty array, but empty input is
     * refused. The replacement $2-$1 swaps the two captured words, and a null input to execute
     * comes back null.
     */
    @Test
    public void textHelpersSplitWordsReplaceByGroupsAndResolveStaticFields() {
        assertEquals(Arrays.asList("ab", "c_1"), Arrays.asList(new WordTokenizer().tokenize("ab, c_1!")));
        assertEquals(0, new WordTokenizer().tokenize("--").length);
        assertThrows(IllegalArgumentException.class, () -> new WordTokenizer().tokenize(""));
        Transformer3<String, String> swap = new RegexReplacer("(\\w+)-(\\w+)", "$2-$1");
        assertEquals("b-a", swap.apply("a-b"));
        assertEquals(null, swap.execute(null));
        assertEquals(String.valueOf(Math.PI), StaticFieldResolver.INSTANCE.lookup("java.lang.Math.PI"));
        assertEquals(null, StaticFieldResolver.INSTANCE.lookup("PI"));
        assertEquals(null, StaticFieldResolver.INSTANCE.lookup("java.lang.Math.NOPE"));
    }
}
