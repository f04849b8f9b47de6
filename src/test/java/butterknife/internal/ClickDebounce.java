package butterknife.internal;

/**
 * ButterKnife ignores clicks until the main looper has run the re-enabling post of the last one;
 * a test that ends before that leaves every later @OnClick swallowed, as the looper is reset
 * between tests. Tests that click ButterKnife-bound views call reset() first.
 */
public final class ClickDebounce {

    private ClickDebounce() {
    }

    public static void reset() {
        DebouncingOnClickListener.enabled = true;
    }
}
