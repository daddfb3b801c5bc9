/*
 * Static factories for value conversions. Four conversions (to-string, upper-case, trim and
 * lower-case) are built once as public static final instances, and their getters hand out those
 * same objects, so every caller shares them. Every other factory builds a new conversion on each
 * call. Overloads differ in whether a default value, a default text, patterns or value lists are
 * given. Several overloads delegate to a fuller one and pass null for what they lack.
 */
package com.android.mltcode.paycertificationapi;

import com.univocity.parsers.conversions.EnumSelector;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class Conversions {

	/**
	 * Built once when the class loads, and getToStringConversionInstance returns this same object
	 * on every call.
	 */
	public static final ToStringConversion toStringConversionInstance = new ToStringConversion();

	public static final UpperCaseConversion upperCaseConversionInstance = new UpperCaseConversion();

	public static final TrimConversion trimConversionInstance = new TrimConversion();

	public static final LowerCaseConversion lowerCaseConversionInstance = new LowerCaseConversion();

	/**
	 * Returns the shared instance, not a new one, so any state it holds is seen by all callers.
	 */
	public static LowerCaseConversion getLowerCaseConversionInstance() {
		return lowerCaseConversionInstance;
	}

	/**
	 * Passes the default value, its text and the patterns straight to DateConversion.
	 * createDateConversionWithDefault differs only in sending null as the text.
	 */
	public static DateConversion createDateConversionWithText(Date defaultValue, String defaultText, String ... patterns) {
		return new DateConversion(defaultValue, defaultText, patterns);
	}

	/**
	 * The fullest enum overload. The shorter selector overloads call it and pass null for
	 * whichever of default value, default text and custom element they lack.
	 */
	public static <T extends Enum<T>> EnumConversion<T> createEnumConversion(Class<T> enumType, T defaultValue,
																								String defaultText,
																								String customElement,
																								EnumSelector ... selectors) {
		return new EnumConversion<>(enumType, defaultValue, defaultText, customElement, selectors);
	}

	/**
	 * Each single string is wrapped in a one-element array, so ("Y", "N") becomes {"Y"} and {"N"},
	 * the same shape the array overloads take.
	 */
	public static BooleanConversion createBooleanConversion(Boolean defaultValue, String defaultText, String trueValue, String falseValue) {
		return new BooleanConversion(defaultValue, defaultText, new String[]{trueValue}, new String[]{falseValue});
	}

	public static IntegerConversion createIntegerConversion() {
		return new IntegerConversion();
	}

	public static CalendarConversion createCalendarConversionWithText(Calendar defaultValue, String defaultText, String ... patterns) {
		return new CalendarConversion(defaultValue, defaultText, patterns);
	}

	public static <T extends Enum<T>> EnumConversion<T> createEnumConversion(Class<T> enumType) {
		return new EnumConversion<>(enumType);
	}

	public static BigDecimalConversion createBigDecimalConversionWithText(BigDecimal defaultValue, String defaultText, String ... patterns) {
		return new BigDecimalConversion(defaultValue, defaultText, patterns);
	}

	public static LongConversion createLongConversion() {
		return new LongConversion();
	}

	/**
	 * Same as the WithText variant, but with null as the default text.
	 */
	public static DateConversion createDateConversionWithDefault(Date defaultValue, String ... patterns) {
		return new DateConversion(defaultValue, null,patterns);
	}

	public static BooleanConversion createBooleanConversion(String trueValue, String falseValue) {
		return new BooleanConversion(new String[]{trueValue}, new String[]{falseValue});
	}

	public static <T extends Enum<T>> EnumConversion<T> createEnumConversion(Class<T> enumType, EnumSelector ... selectors) {
		// Delegates with null default value, null default text and null custom element, keeping
		// only the selectors.
		return createEnumConversion(enumType, null, null, null, selectors);
	}

	/**
	 * Returns an anonymous subclass whose configureFormatter hook makes no change to the
	 * DecimalFormat it receives.
	 */
	public static FormattedNumberConversion<Number> createFormattedNumberConversion(String ... patterns) {
		return new FormattedNumberConversion<Number>(patterns) {
			@Override
			public void configureFormatter(DecimalFormat format) {
				// No extra formatter configuration.
			}
		};
	}

	public static StringPairConversion createStringPairConversion(String first, String second) {
		return new StringPairConversion(first, second);
	}

	public static BigDecimalConversion createBigDecimalConversionWithDefault(BigDecimal defaultValue, String ... patterns) {
		return new BigDecimalConversion(defaultValue, null,patterns);
	}

	public static ShortConversion createShortConversion() {
		return new ShortConversion();
	}

	public static ByteConversion createByteConversion() {
		return new ByteConversion();
	}

	public static FloatConversion createFloatConversion() {
		return new FloatConversion();
	}

	public static BooleanConversion createBooleanConversion(String[] trueValues, String[] falseValues) {
		return new BooleanConversion(trueValues,falseValues);
	}

	/**
	 * Same as the untyped factory, except that the returned conversion is typed to the given
	 * Number subclass T.
	 */
	public static <T extends Number> FormattedNumberConversion<T> createFormattedNumberConversion(Class<T> numberType, String ... patterns) {
		return new FormattedNumberConversion<T>(patterns) {
			@Override
			public void configureFormatter(DecimalFormat format) {
				// No extra formatter configuration.
			}
		};
	}

	public static CharacterConversion createCharacterConversion() {
		return new CharacterConversion();
	}

	public static DoubleConversion createDoubleConversion() {
		return new DoubleConversion();
	}

	public static CalendarConversion createCalendarConversion(String ... patterns) {
		return new CalendarConversion(patterns);
	}


	public static CharacterConversion createCharacterConversion(Character defaultValue, String defaultText) {
		return new CharacterConversion(defaultValue,defaultText);
	}

	public static BooleanConversion createBooleanConversion(Boolean defaultValue, String defaultText, String[] trueValues, String[] falseValues) {
		return new BooleanConversion(defaultValue, defaultText, trueValues, falseValues);
	}


	public static CalendarConversion createCalendarConversionWithDefault(Calendar defaultValue, String ... patterns) {
		return new CalendarConversion(defaultValue, null,patterns);
	}

	/**
	 * Builds a new TrimConversion with the given length, separate from the shared
	 * trimConversionInstance.
	 */
	public static TrimConversion createTrimConversion(int length) {
		return new TrimConversion(length);
	}

	public static UpperCaseConversion getUpperCaseConversionInstance() {
		return upperCaseConversionInstance;
	}

	public static DateConversion createDateConversion(String ... patterns) {
		return new DateConversion(patterns);
	}

	public static TrimConversion getTrimConversionInstance() {
		return trimConversionInstance;
	}

	public static CharacterConversion createCharacterConversion(Character defaultValue) {
		// Passes null as the default text, like the other default-only factories.
		return new CharacterConversion(defaultValue,null);
	}

	public static ToStringConversion getToStringConversionInstance() {
		return toStringConversionInstance;
	}

	public static BigIntegerConversion createBigIntegerConversion() {
		return new BigIntegerConversion();
	}

	public static <T extends Enum<T>> EnumConversion<T> createEnumConversion(Class<T> enumType, String customElement, EnumSelector ... selectors) {
		// Keeps the custom element but passes null for both the default value and the default
		// text.
		return createEnumConversion(enumType, null,null, customElement, selectors);
	}

	public static NullConversion createNullConversion() {
		return new NullConversion();
	}

	public static StringListConversion createStringListConversion(String ... values) {
		return new StringListConversion(values);
	}

	public static BigDecimalConversion createBigDecimalConversion(String ... patterns) {
		return new BigDecimalConversion(patterns);
	}

	public static BooleanConversion createBooleanConversion() {
		// Passes "true" and "false" as the single true and false values to the two-string
		// overload.
		return createBooleanConversion("true", "false");
	}
}
