/*
 * Writes the current UTC time into the Date header of each exchange, in both a synchronous and an
 * asynchronous filter form. setDateHeader tries the shared DateUtils formatter first. Only if that
 * throws IllegalArgumentException does it use the fixed-pattern, US-locale, UTC formatter declared
 * here.
 */
package com.android.mltcode.paycertificationapi;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import reactor.core.publisher.Ool;

public class DateHeaderFilter implements ExchangeFilter {

    /**
     * Fallback {@linkplain DateTimeFormatter} for the Date header value.
     */
    public static final DateTimeFormatter HTTP_DATE_FORMATTER = DateTimeFormatter
            .ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'")
            .withZone(ZoneOffset.UTC)
            .withLocale(Locale.US);


    public static void setDateHeader(ExchangeContext context) {
        // The time is read once, so either formatter renders the same instant.
        final OffsetDateTime dateTime = OffsetDateTime.now(ZoneOffset.UTC);
        try {
            context.getHeaders().set(HttpHeader.DATE, DateUtils.format(dateTime));
        } catch (IllegalArgumentException ex) {
            // Fall back to the local formatter if the shared one rejects the value
            context.getHeaders().set(HttpHeader.DATE, HTTP_DATE_FORMATTER.format(dateTime));
        }
    }

    @Override
    public Ool<ExchangeResult> filterAsync(ExchangeContext context, LazyResponse lazy) {
        // The header is set inside the supplier given to Ool.aa000laO, so it runs only when that
        // supplier runs, and always just before lazy.get().
        return Ool.aa000laO(() -> {
            setDateHeader(context);
            return lazy.get();
        });
    }

    @Override
    public ExchangeResult filter(ExchangeContext context, FilterChain filterChain) {
        // The header is set before proceed so that later filters and the request itself see it.
        setDateHeader(context);
        return filterChain.proceed();
    }
}
