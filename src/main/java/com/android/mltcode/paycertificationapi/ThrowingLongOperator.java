package com.android.mltcode.paycertificationapi;

import java.util.Objects;

/**
 * 接受一个 long 参数并返回 long 结果的操作，可抛出 {@code E}。
 */
public interface ThrowingLongOperator<E extends Throwable> {

    /**
     * Returns a function that always returns its input argument.
     *
     * 返回始终返回其输入参数的函数
     *
     * @return a function that always returns its input argument
     */
    static <E extends Throwable> ThrowingLongOperator<E> identity() {
        return l -> l;
    }

    /**
     * Constant function, which always returns zero.
     */
    ThrowingLongOperator ZERO = l -> 0;

    /**
     * Returns {@link #ZERO} 返回始终返回零的常量function
     *
     * @return 返回一个常量的function
     */
    static <E extends Throwable> ThrowingLongOperator<E> zero() {
        // ZERO never throws, so returning it under any E is sound despite the unchecked raw type.
        return ZERO;
    }


    /**
     * 将该函数应用于给定的参数
     *
     * @param operand the function argument
     * @return the function result
     */
    long applyAsLong(long operand) throws E;

    /**
     * 返回先应用此函数、再应用 {@code after} 的组合函数
     *
     * @param after 应用后执行的操作
     * @return 描述了两个连续的复合操作
     * @throws NullPointerException 如果指定了{@code after}为空
     */
    default ThrowingLongOperator<E> andThen(ThrowingLongOperator<E> after) {
        // A null is rejected when the functions are composed, not when the result runs.
        Objects.requireNonNull(after);
        // Runs this first, then after. With f = x + 1 and g = x * 2, f.andThen(g) on 3 gives 8. If
        // f throws, g never runs.
        return (l) -> {
            ThrowingLongOperator<E> start = this;
            return start.applyAfter(after, l);
        };
    }

    /**
     * 返回先应用 {@code before}、再应用此函数的组合函数
     *
     * @param before 在起始函数之前执行的操作
     * @return 描述了两个连续的复合操作
     * @throws NullPointerException 如果指定了{@code before}为空
     */
    default ThrowingLongOperator<E> compose(ThrowingLongOperator<E> before) {
        Objects.requireNonNull(before);
        // Runs before first, then this. With f = x + 1 and g = x * 2, f.compose(g) on 3 gives 7.
        return (l) -> {
            ThrowingLongOperator<E> start = this;
            return start.applyBefore(before, l);
        };
    }

    /**
     * 先应用 {@code before}，再将此函数应用到其结果
     *
     * @param before 在起始函数之前执行的操作
     * @param operand 函数的参数
     *
     * @return 函数结果
     */
    default long applyBefore(ThrowingLongOperator<E> before, long operand) throws E {
        return applyAsLong(before.applyAsLong(operand));
    }

    /**
     * 先应用此函数，再将 {@code after} 应用到其结果
     *
     * @param after 之后应用的操作
     * @param operand 操作的参数
     *
     * @return 函数结果
     */
    default long applyAfter(ThrowingLongOperator<E> after, long operand) throws E {
        return after.applyAsLong(applyAsLong(operand));
    }
}
