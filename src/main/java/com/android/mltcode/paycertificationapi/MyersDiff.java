/*
 * Computes a character-level edit script between two strings using a divide-and-conquer
 * middle-snake search. diff() runs buildDiff over both full strings. buildDiff asks
 * findMiddleSnake for a run of matching characters near the middle of the current ranges, recurses
 * on the parts before and after it, and emits keeps for the run itself. When no useful split
 * exists, it walks the ranges directly. forwardV and reverseV are scratch arrays shared by every
 * findMiddleSnake call, and each call overwrites them.
 */
package com.android.mltcode.paycertificationapi;

public class MyersDiff {

    public final String oldText;
    public final String newText;
    public final int[] forwardV;
    public final int[] reverseV;

    public MyersDiff(String oldText, String newText) {
        this.oldText = oldText;
        this.newText = newText;
        // One slot per diagonal offset of the full strings plus two spare; recursive calls work on
        // smaller ranges and reuse the same arrays.
        forwardV = new int[oldText.length() + newText.length() + 2];
        reverseV = new int[oldText.length() + newText.length() + 2];
    }

    /**
     * Appends operations to result in text order, left part first, then the snake, then the right
     * part; old indices are [oldStart, oldEnd) and new indices are [newStart, newEnd).
     */
    public final void buildDiff(int oldStart, int oldEnd, int newStart, int newEnd, DiffResult<Character> result) {
        Snake snake = findMiddleSnake(oldStart, oldEnd, newStart, newEnd);
        // 结束条件， 要么没有蛇尾或者蛇头位为中
        if (snake == null || (snake.getStart() == oldEnd && snake.getDiagonal() == oldEnd - newEnd) || (snake.getEnd() == oldStart && snake.getDiagonal() == oldStart - newStart)) {
            // Base case: either range is empty (snake is null), or the snake sits at the very end
            // or very start of the region, so splitting would make no progress.
            int oldIndex = oldStart, newIndex = newStart;
            while (oldIndex < oldEnd || newIndex < newEnd) {
                if (oldIndex < oldEnd && newIndex < newEnd && oldText.charAt(oldIndex) == newText.charAt(newIndex)) {
                    result.addKeep(new KeepOp<>(oldText.charAt(oldIndex)));
                    oldIndex++;
                    newIndex++;
                } else {
                    // On a mismatch, the choice between deleting and inserting uses the whole
                    // range lengths, not what remains; e.g. old "ab" vs new "b": 2 > 1, so 'a' is
                    // deleted, then 'b' == 'b' is kept.
                    if (oldEnd - oldStart > newEnd - newStart) { //是否删除字符
                        result.addDelete(new DeleteOp<>(oldText.charAt(oldIndex)));
                        oldIndex++;
                    } else {
                        result.addInsert(new InsertOp<>(newText.charAt(newIndex)));
                        newIndex++;
                    }
                }
            }
        } else {
            // 中间蛇身段
            buildDiff(oldStart, snake.getStart(), newStart, snake.getStart() - snake.getDiagonal(), result);
            // On a snake old[i] equals new[i - diagonal], so the matched run can be read from the
            // old text alone.
            for (int i = snake.getStart(); i < snake.getEnd(); i++) {
                result.addKeep(new KeepOp<>(oldText.charAt(i)));
            }
            // The diagonal is x - y, so the new-text coordinate of the snake end is end -
            // diagonal.
            buildDiff(snake.getEnd(), oldEnd, snake.getEnd() - snake.getDiagonal(), newEnd, result);
        }
    }

    /**
     * Walks along the diagonal y = x - diagonal from start while characters match, returning the
     * matched run [start, current) with current exclusive.
     */
    public final Snake findSnake(int start, int diagonal, int oldEnd, int newEnd) {
        int current = start;
        while (current - diagonal < newEnd && current < oldEnd) {
            if (oldText.charAt(current) == newText.charAt(current - diagonal)) {
                current++;
            } else {
                break;
            }
        }
        return new Snake(start, current, diagonal);
    }

    public DiffResult<Character> diff() {
        DiffResult<Character> result = new DiffResult<>();
        buildDiff(0, oldText.length(), 0, newText.length(),
                result);
        return result;
    }

    /**
     * Returns null if either range is empty. Otherwise it extends forward paths from the top-left
     * and reverse paths from the bottom-right, one edit count d at a time, until they overlap on a
     * diagonal, then re-finds the snake from the reverse endpoint.
     */
    public final Snake findMiddleSnake(int oldStart, int oldEnd, int newStart, int newEnd) {

        int n = oldEnd - oldStart;
        int m = newEnd - newStart;
        if (n == 0 || m == 0) {
            return null;
        }
        // The reverse search is centred on diagonal n - m; its parity decides whether overlap is
        // checked in the forward pass or the reverse pass.
        final int oddMiddle = n - m;
        // 偏移，目的是为了数组下标里面不会出现负数
        int max = (n + m);
        // max is half of n + m rounded up, e.g. n=3, m=2 gives 5, then 6, then 3; it is both the
        // array offset and the largest d tried.
        if (max % 2 != 0) {
            max += 1;
        }
        max /= 2;
        // Seeds so that at d = 0, k = 0 the first branch copies oldStart as the starting x.
        forwardV[max + 1] = oldStart;
        // Seeds so the first reverse step subtracts one and starts at x = oldEnd.
        reverseV[max + 1] = oldEnd + 1;
        for (int d = 0; d <= max; d++) {
            for (int k = -d; k <= d; k += 2) {
                // At the lower edge, or when the right neighbour reached further, x is copied from
                // diagonal k+1 (a step in new). Otherwise x is taken from k-1 plus one (a step in
                // old).
                if (k == -d || (k != d && forwardV[k + max - 1] < forwardV[k + max + 1])) {
                    // forward 模式演进
                    forwardV[k + max] = forwardV[k + max + 1];
                } else {
                    // forward 模式演进
                    forwardV[k + max] = forwardV[k + max - 1] + 1;
                }
                // 新的x
                int x = forwardV[k + max];
                // 新的y
                int y = x - oldStart + newStart - k;
                // Follows matching characters along the diagonal; y is derived from the relative
                // diagonal k by shifting both starts.
                while (x < oldEnd && y < newEnd && oldText.charAt(x) == newText.charAt(y)) {
                    x++;
                    y++;
                    forwardV[k + max] = x;
                }
                // 判断相遇
                if (oddMiddle % 2 != 0 && k >= oddMiddle - d && k <= oddMiddle + d) { //有条中线
                    // The paths overlap once the reverse x on this diagonal is at or before the
                    // forward x; k is turned into an absolute x - y diagonal by adding oldStart -
                    // newStart.
                    if (reverseV[k + max - oddMiddle] <= forwardV[k + max]) {
                        return findSnake(reverseV[k + max - oddMiddle], k + oldStart - newStart, oldEnd, newEnd);
                    }
                }
            }
            for (int k = oddMiddle - d; k <= oddMiddle + d; k += 2) {
                // Mirror of the forward choice, using the reverse array indexed relative to the
                // centre diagonal oddMiddle.
                if (k == oddMiddle - d || (k != oddMiddle + d && reverseV[k + max - oddMiddle + 1] <= reverseV[k + max - oddMiddle - 1])) {
                    // reverse 模式演进
                    reverseV[k + max - oddMiddle] = reverseV[k + max - oddMiddle + 1] - 1;
                } else {
                    // reverse 模式演进
                    reverseV[k + max - oddMiddle] = reverseV[k + max - oddMiddle - 1];
                }
                // 新的x
                int x = reverseV[k + max - oddMiddle] - 1;
                // 新的y
                int y = x - oldStart + newStart - k;
                // Walks backwards while characters match, storing the lowest matched x so the
                // value marks where the reverse path begins.
                while (x >= oldStart && y >= newStart && oldText.charAt(x) == newText.charAt(y)) {
                    reverseV[k + max - oddMiddle] = x;
                    x--;
                    y--;
                }
                // 判断相遇
                if (oddMiddle % 2 == 0 && k >= -d && k <= d) { //有条中线
                    // Overlap test for the even case, done after the reverse step so both paths
                    // have used the same d.
                    if (reverseV[k + max - oddMiddle] <= forwardV[k + max]) {
                        return findSnake(reverseV[k + max - oddMiddle], k + oldStart - newStart, oldEnd, newEnd);
                    }
                }
            }
        }
        // Reached only if no overlap was found for any d up to max.
        throw new RuntimeException("Internal Error");
    }

    /**
     * 蛇身对象
     */
    public static class Snake {
        /**
         * start and end are old-text indices with end exclusive; diagonal is x - y for every point
         * of the run.
         */
        public final int start;
        public final int end;
        public final int diagonal;

        public Snake(int start, int end, int diagonal) {
            this.start = start;
            this.end = end;
            this.diagonal = diagonal;
        }

        public int getDiagonal() {
            return diagonal;
        }

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }
    }
}
